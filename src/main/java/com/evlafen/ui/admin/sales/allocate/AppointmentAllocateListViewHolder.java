/*
 * Holds one row of the appointment allocation list and fills it from a job record. The constructor
 * finds the row's views once, then the adapter calls onBind for each visible position. The
 * change-status control carries its job as a tag, and all rows share one click listener that tells
 * them apart by that tag.
 */
package com.evlafen.ui.admin.sales.allocate;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;

public class AppointmentAllocateListViewHolder extends RecyclerView.ViewHolder {
    private TextView  lblJobName;
    private TextView lblStatusHeading,lblStatus,lblJobdetail,lblCommitedDate,lblCommitedDate1,lblWarrrantystatus,lblType,lblAssignDate,lblEmpName;
    private LinearLayout lnrJobs;
    private Button btnViewDetails;
    private TextView btnChangeStatus;
    private TextView lblAssignDate1;
    private LinearLayout reopenlayout1,reopenlayout;

    public AppointmentAllocateListViewHolder(View itemView) {
        super(itemView);

        lblJobName=itemView.findViewById(R.id.lblJobName);
        lblAssignDate=itemView.findViewById(R.id.lblAssignedDate);
        lblStatus=itemView.findViewById(R.id.lblStatus);
        lblStatusHeading=itemView.findViewById(R.id.lblStatusHeading);
        lblEmpName=itemView.findViewById(R.id.lblEmpName);
        lblType=itemView.findViewById(R.id.lblType);
        lnrJobs=itemView.findViewById(R.id.lnrJob);
        reopenlayout = itemView.findViewById(R.id.reopenlayout);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        btnViewDetails=itemView.findViewById(R.id.btnViewDetails);
        lblAssignDate1=itemView.findViewById(R.id.lblAssignedDate1);
        reopenlayout1=itemView.findViewById(R.id.reopenlayout1);
    }

    public void onBind(AdminSalesInfo.Jobs jobInfo, View.OnClickListener listener) {

        lblJobName.setText(jobInfo.customerId);
        lblAssignDate.setText(jobInfo.appointmentId);

        // Rows are recycled, so both branches set visibility. A job with a null or empty
        // attendedby hides the heading and the value. The else branch has to show them again, or a
        // row reused after such a job would stay hidden.
        if (jobInfo.attendedby == null || jobInfo.attendedby.equals("")) {
            lblStatusHeading.setVisibility(View.GONE);
            lblStatus.setVisibility(View.GONE);
        }else {
            lblStatus.setText(jobInfo.attendedby);
            lblStatusHeading.setVisibility(View.VISIBLE);
            lblStatus.setVisibility(View.VISIBLE);
        }


        lblType.setText(jobInfo.customerInfo);
        lblEmpName.setText(jobInfo.callDate);
        lblAssignDate1.setText(jobInfo.committedon);
        // The tag is reset on every bind, so a recycled row reports the job it shows now and not
        // an earlier one.
        btnChangeStatus.setTag(jobInfo);

        btnChangeStatus.setOnClickListener(listener);
    }
}
