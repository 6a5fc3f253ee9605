/*
 * Displays one not-interested appointment. The constructor finds the row's text views once, and
 * onBind fills them from a NotInterestAppoinment, combining substatus and reason into the status
 * text.
 */
package com.evlafen.ui.admin.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.NotInterest;

public class NotInterestViewHolder extends RecyclerView.ViewHolder {

    private TextView Appointmentid, Customerinfo, Status, CallDate, Commitedon;


    public NotInterestViewHolder(@NonNull View itemView) {
        super(itemView);


        Appointmentid = itemView.findViewById(R.id.appid);
        Customerinfo = itemView.findViewById(R.id.customerinfo);
        Status = itemView.findViewById(R.id.status);
        CallDate = itemView.findViewById(R.id.calldate);
        Commitedon = itemView.findViewById(R.id.commiton);

    }

    public void onBind(NotInterest.NotInterestAppoinment data, View.OnClickListener listener) {
        // A null record leaves the views unchanged.
        if (data != null) {
            Appointmentid.setText(data.getAppointmentId());
            Customerinfo.setText(data.getCustomerInfo());
            CallDate.setText(data.getCallDate());
            Commitedon.setText(data.getCommittedon());

            // An empty reason shows the substatus alone; otherwise the text is "substatus,Reason :
            // reason". For example, substatus "Closed" and reason "Budget" give "Closed,Reason :
            // Budget". Any exception here is printed, and the status keeps its earlier text.
            try {
                if (data.getReason().equals(""))
                    Status.setText(data.getSubstatus());
                else
                    Status.setText(data.getSubstatus() + ",Reason : " + data.getReason());


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
