/*
 * Binds one in-progress job row. The constructor looks up the row's views once, and onBind fills
 * them from a job and wires the change-status button to a listener shared by all rows.
 */
package com.evlafen.ui.admin.adapter.inprogress;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminJobData;

public class JobAdminInProgressViewHolder extends RecyclerView.ViewHolder
{
    // ui
    private TextView jobdetail, jobtype, lblJobName, lblAssignDate, lblStatus, techFeed, lblEmpName, lblJobdetail, lblType, allocateDate;
    private TextView lblCommitedDate;
    private TextView btnChangeStatus;
    private LinearLayout lnrJobs;
    private Button btnViewDetails;
    private LinearLayout techl;


    /**
     * Runs once per inflated row; the looked-up views are reused each time RecyclerView recycles
     * this holder for another job.
     */
    public JobAdminInProgressViewHolder(View itemView)
    {
        super(itemView);
        techl = itemView.findViewById(R.id.techl);
        techFeed = itemView.findViewById(R.id.techFeed);
        allocateDate = itemView.findViewById(R.id.allocateDate);


        jobdetail = itemView.findViewById(R.id.jobdetail);
        jobtype = itemView.findViewById(R.id.jobtype);

        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);

        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblJobdetail = itemView.findViewById(R.id.lbljobdetail);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs = itemView.findViewById(R.id.lnrJob);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
    }

    // bindviewholder
    public void onBind(AdminJobData.Jobs job, View.OnClickListener l)
    {

        String feedback = job.TechnicianFeedback;

        // Both branches set visibility because a recycled holder may still show the previous job's
        // feedback block. An empty feedback hides it, and any other text shows it.
        if(feedback.equalsIgnoreCase("")){
            techl.setVisibility(View.GONE);
        }else {
            techl.setVisibility(View.VISIBLE);
            techFeed.setText(feedback);
        }

        jobdetail.setText(job.Jobdetail);
        jobtype.setText(job.JobType);
        lblJobName.setText(job.Complaint);
        lblAssignDate.setText(job.JobDate);
        allocateDate.setText(job.CommittedOn);
        lblEmpName.setText(job.AttendedBy);
        // Despite the label names, lblStatus shows the machine details and lblType the customer
        // details, while Jobdetail fills two views.
        lblStatus.setText(job.MachineDetails);
        lblJobdetail.setText(job.Jobdetail);
        lblType.setText(job.CustomerDetail);
        btnChangeStatus.setVisibility(View.VISIBLE);
        // The job is stored as the tag so the shared listener can read which row's job was clicked
        // from the view it receives.
        btnChangeStatus.setTag(job);
        btnChangeStatus.setOnClickListener(l);
    }
}
