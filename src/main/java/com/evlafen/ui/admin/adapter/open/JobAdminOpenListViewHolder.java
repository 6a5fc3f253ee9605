/*
 * Binds one open job row. The constructor finds the row's views once, and onBind copies the job's
 * text into them, picks one of two layouts by whether anyone has attended the job, and tags both
 * buttons with the job.
 */
package com.evlafen.ui.admin.adapter.open;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminJobData;

public class JobAdminOpenListViewHolder extends RecyclerView.ViewHolder
{
    // ui
    private TextView jobdetail, jobtype, lblJobName, lblAssignDate, lblStatus, lblEmpName, lblJobdetail, lbljobdetail, lblType, demamndeddate;
    private TextView lblCommitedDate;
    private TextView lblCommitedDate1;
    private TextView btnChangeStatus;
    private LinearLayout lnrJobs, reopenlayout, reopenlayout1;
    private Button btnViewDetails;
    private TextView lblAssignDate1;
    private TextView lblWarrrantystatus;


    public JobAdminOpenListViewHolder(View itemView)
    {
        super(itemView);

        jobdetail = itemView.findViewById(R.id.jobdetail);
        jobtype = itemView.findViewById(R.id.jobtype);

        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);

        lblStatus = itemView.findViewById(R.id.lblStatus);
        lbljobdetail = itemView.findViewById(R.id.lbljobdetail);
        demamndeddate = itemView.findViewById(R.id.demandeddate);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs = itemView.findViewById(R.id.lnrJob);
        reopenlayout = itemView.findViewById(R.id.reopenlayout);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        btnViewDetails = itemView.findViewById(R.id.btnViewDetails);
        lblAssignDate1 = itemView.findViewById(R.id.lblAssignedDate1);
        reopenlayout1 = itemView.findViewById(R.id.reopenlayout1);
    }

    // bindviewholder
    public void onBind(AdminJobData.Jobs job, View.OnClickListener l)
    {
        jobdetail.setText(job.Jobdetail);
        jobtype.setText(job.JobType);
        lblJobName.setText(job.Complaint);
        lblAssignDate.setText(job.JobDate);
        lblStatus.setText(job.MachineDetails);
        lbljobdetail.setText(job.Jobdetail);
        lblType.setText(job.CustomerDetail);
        // demamndeddate shows CommittedOn, and lblStatus above shows MachineDetails rather than a
        // status.
        demamndeddate.setText(job.CommittedOn);

        // A null or empty AttendedBy counts as unattended: reopenlayout1 is shown with the job
        // date copied into lblAssignDate1, and reopenlayout is hidden. Otherwise the two swap.
        // Both branches set both layouts because a recycled holder keeps the last row's
        // visibility.
        if (job.AttendedBy == null || job.AttendedBy.equals("")) {
            reopenlayout1.setVisibility(View.VISIBLE);
            reopenlayout.setVisibility(View.GONE);
            lblAssignDate1.setText(job.JobDate);
        } else {
            reopenlayout1.setVisibility(View.GONE);
            reopenlayout.setVisibility(View.VISIBLE);
        }

        // Both buttons share one listener and carry the job as their tag, so the clicked view
        // alone tells the listener which button was pressed and which job it belongs to.
        btnChangeStatus.setTag(job);
        btnChangeStatus.setOnClickListener(l);
        btnViewDetails.setTag(job);
        btnViewDetails.setOnClickListener(l);

    }
}
