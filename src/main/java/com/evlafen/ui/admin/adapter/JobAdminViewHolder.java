/*
 * Binds one admin job row. The job detail, job type, complaint, committed and job dates, machine
 * details, attending employee and customer detail are copied into text views, and the status
 * button carries the job as its tag.
 */
package com.evlafen.ui.admin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminJobData;

public class JobAdminViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName;
    private TextView jobdetail;
    private TextView jobtype;
    private TextView lblAssignDate;
    private TextView lblAssignDate1;
    private TextView lblStatus;
    private TextView lblEmpName;
    private TextView lblType;
    private TextView lblCommitedDate;
    private TextView lblAllocatedto;
    private LinearLayout lnrJobs;


    private Button btnViewDetails;

    private TextView btnChangeStatus;

    public JobAdminViewHolder(View itemView) {
        super(itemView);
        jobdetail = itemView.findViewById(R.id.jobdetail);
        jobtype = itemView.findViewById(R.id.jobtype);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);
        lblAssignDate1 = itemView.findViewById(R.id.lblAssignedDate1);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs = itemView.findViewById(R.id.lnrJob);
        lblCommitedDate = itemView.findViewById(R.id.lblCommitedOn);

        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);

    }

    public void onBind(AdminJobData.Jobs job, View.OnClickListener listener) {
        jobdetail.setText(job.Jobdetail);
        jobtype.setText(job.JobType);
        lblJobName.setText(job.Complaint);
        // Data and view names do not line up: the committed date goes into lblAssignDate, the job
        // date into lblAssignDate1, machine details into lblStatus and customer detail into
        // lblType.
        lblAssignDate.setText(job.CommittedOn);
        lblAssignDate1.setText(job.JobDate);
        lblStatus.setText(job.MachineDetails);
        lblEmpName.setText(job.AttendedBy);
        lblType.setText(job.CustomerDetail);
        // The job rides on the button's tag so a shared listener can find which job a tap belongs
        // to; the tag and the listener are reset on each bind, so recycled rows point at their
        // current job.
        btnChangeStatus.setTag(job);
        btnChangeStatus.setOnClickListener(listener);


    }
}
