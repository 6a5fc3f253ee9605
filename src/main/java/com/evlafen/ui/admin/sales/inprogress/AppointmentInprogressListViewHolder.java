/*
 * Shows one in-progress sales job in a list row and hands taps on its change-status button to a
 * listener that all rows share. Each child view is found by id once, in the constructor, so
 * recycled rows are only refilled. onBind maps the job's fields onto the labels and shows the
 * attended-by heading and value only when there is a name to show.
 */
package com.evlafen.ui.admin.sales.inprogress;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;

public class AppointmentInprogressListViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName;
    private TextView lblAssignDate;
    private TextView lblAssignDate1;
    private TextView lblStatus;
    private TextView lblStatusHeading;
    private TextView lblType;
    private TextView lblEmpName;
    private LinearLayout lnrJobs;
    private LinearLayout reopenlayout;
    private LinearLayout reopenlayout1;
    private TextView lblJobdetail;
    private TextView lblCommitedDate;
    private TextView lblCommitedDate1;
    private TextView lblWarrrantystatus;
    private TextView btnChangeStatus;
    private Button btnViewDetails;

    public AppointmentInprogressListViewHolder(View itemView) {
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
        reopenlayout1 = itemView.findViewById(R.id.reopenlayout1);

    }

    public void onBind (AdminSalesInfo.Jobs jobInfo, View.OnClickListener listener)
    {
        lblJobName.setText(jobInfo.customerId);
        lblAssignDate.setText(jobInfo.appointmentId);
        // A null or empty name hides the heading and the value together. Rows are recycled, so
        // both branches must set visibility, or a row reused from a job with a name would still
        // show it.
        if (jobInfo.attendedby != null && !jobInfo.attendedby.equals("")) {
            lblStatus.setText(jobInfo.attendedby);
            lblStatusHeading.setVisibility(View.VISIBLE);
            lblStatus.setVisibility(View.VISIBLE);
        } else {
            lblStatusHeading.setVisibility(View.GONE);
            lblStatus.setVisibility(View.GONE);
        }
        lblType.setText(jobInfo.customerInfo);
        lblEmpName.setText(jobInfo.callDate);
        lblAssignDate1.setText(jobInfo.committedon);
        // The tag carries the bound job to the shared listener, which can read it back from the
        // clicked view to act on that row's job.
        btnChangeStatus.setTag(jobInfo);
        btnChangeStatus.setOnClickListener(listener);

    }
}
