/*
 * Binds one row of an admin sales list to a Jobs record from AdminSalesInfo. The constructor looks
 * up the row's views once. onBind then copies Jobs fields into those views for each position. It
 * also gives the change-status control the record as its tag, along with a shared click listener,
 * so that listener can tell which record was tapped.
 */
package com.evlafen.ui.admin.sales;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;

public class AppointmentOpenListViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName, lblAssignDate, lblStatus, lblStatusHeading, lblEmpName, lblType,lblCommitedDate,lblCommitedDate1, lblJobdetail,lblWarrrantystatus;
    private TextView btnChangeStatus;
    private LinearLayout lnrJobs,reopenlayout,reopenlayout1;
    private Button btnViewDetails;
    private TextView lblAssignDate1;

    public AppointmentOpenListViewHolder(View itemView) {
        super(itemView);

        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblStatusHeading = itemView.findViewById(R.id.lblStatusHeading);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);

        lnrJobs = itemView.findViewById(R.id.lnrJob);
        reopenlayout = itemView.findViewById(R.id.reopenlayout);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        btnViewDetails = itemView.findViewById(R.id.btnViewDetails);
        lblAssignDate1 = itemView.findViewById(R.id.lblAssignedDate1);
        reopenlayout1=itemView.findViewById(R.id.reopenlayout1);

    }

    public void onBind(AdminSalesInfo.Jobs jobs, View.OnClickListener listener){

        // Labels get their fields by position in the layout, not by matching names: the job-name
        // label shows customerId, the assigned-date label appointmentId, the type label
        // customerInfo, the employee label callDate and the second date label committedon.
        lblJobName.setText(jobs.customerId);
        lblAssignDate.setText(jobs.appointmentId);

        // Both branches set visibility because a recycled holder keeps the state of the row it
        // showed before. A null or empty attendedby hides the heading and the value together, so a
        // bare heading never shows.
        if (jobs.attendedby != null && !jobs.attendedby.equals("")){
            lblStatus.setText(jobs.attendedby);
            lblStatusHeading.setVisibility(View.VISIBLE);
            lblStatus.setVisibility(View.VISIBLE);
        } else{
            lblStatusHeading.setVisibility(View.GONE);
            lblStatus.setVisibility(View.GONE);
        }

        lblType.setText(jobs.customerInfo);
        lblEmpName.setText(jobs.callDate);
        lblAssignDate1.setText(jobs.committedon);
        btnChangeStatus.setTag(jobs);
        btnChangeStatus.setOnClickListener(listener);

    }
}
