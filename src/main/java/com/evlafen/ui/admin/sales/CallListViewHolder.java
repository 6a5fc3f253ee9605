/*
 * Displays one call-later appointment. The constructor finds the row's text views once, and onBind
 * fills them from a CallBackAppoinment. onBind also tags the change-status control with that
 * record and wires it to the listener, so the activity's onClick can read the record back.
 */
package com.evlafen.ui.admin.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.CallLater;

public class CallListViewHolder extends RecyclerView.ViewHolder {

    private TextView Appointmentid, Customerinfo, Status, CallDate, Followup;
    private TextView btnChangeStatus;

    public CallListViewHolder(@NonNull View itemView) {
        super(itemView);


        Appointmentid = itemView.findViewById(R.id.appid);
        Customerinfo = itemView.findViewById(R.id.customerinfo);
        Status = itemView.findViewById(R.id.status);
        CallDate = itemView.findViewById(R.id.calldate);
        Followup = itemView.findViewById(R.id.followup);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);

    }

    public void onBind(CallLater.CallBackAppoinment data, View.OnClickListener listener) {
        if (data != null) {
            Appointmentid.setText(data.getAppointmentId());
            Customerinfo.setText(data.getCustomerInfo());
            CallDate.setText(data.getCallDate());
            // The follow-up field shows who attended the appointment.
            Followup.setText(data.getAttendedby());
            // Tag and listener are set on every bind, since a recycled holder would otherwise
            // report the record of the row it showed earlier.
            btnChangeStatus.setTag(data);
            btnChangeStatus.setOnClickListener(listener);
            try {
                // A null or empty reason shows the substatus alone; otherwise it is shown as
                // "substatus,Reason : reason".
                if (data.getReason() == null || data.getReason().equals(""))
                    Status.setText(data.getSubstatus());
                else
                    Status.setText(data.getSubstatus()+",Reason : "+data.getReason());


            } catch (Exception ex) {
                // Any exception while building the status text is printed, and Status keeps the
                // text it had before.
                ex.printStackTrace();
            }
        }
    }
}
