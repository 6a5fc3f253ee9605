/*
 * Holds the views of one job row in a RecyclerView list and fills them from a JobListTech.Jobs
 * entry. The constructor looks each view up once. onBind then writes the job's text fields into
 * the views and attaches the caller's click listener to the change-status view, tagging that view
 * with the job so the listener can tell which row was clicked.
 */
package com.evlafen.Map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.JobListTech;

public class TechEstimateViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName,lblAssignDate,lblStatus,lblEmpName,lblType,lbljobdetail,
            lblAllocatedto,lblCommitedDate,btnViewDetails,registered;
    private LinearLayout lnrJobs,mobilelayout;
    private TextView btnChangeStatus,jobtype,jobdetail,allocateDate;

    public TechEstimateViewHolder(View itemView) {
        super(itemView);
        allocateDate =itemView.findViewById(R.id.allocateDate);
        jobdetail=itemView.findViewById(R.id.jobdetail);
        jobtype=itemView.findViewById(R.id.jobtype);
        registered=itemView.findViewById(R.id.registered);
        mobilelayout=itemView.findViewById(R.id.mobilelayout);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs = itemView.findViewById(R.id.lnrJob);
        lbljobdetail=itemView.findViewById(R.id.lbljobdetail);

        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        btnViewDetails = itemView.findViewById(R.id.travelallowance);
    }


    /**
     * Labels follow the code, not their ids: lblStatus receives MachineDetails, lblType receives
     * CustomerDetail and allocateDate receives CommittedOn. Because the tag is set on the same
     * view, the shared listener reads the job back with getTag().
     */
    public void onBind(JobListTech.Jobs job, View.OnClickListener listener) {

        allocateDate.setText(job.CommittedOn);
        jobdetail.setText(job.Jobdetail);
        jobtype.setText(job.JobType);
        lblJobName.setText(job.Complaint);
        lblAssignDate.setText(job.JobDate);
        lblStatus.setText(job.MachineDetails);
        lblEmpName.setText(job.AttendedBy);
        lblType.setText(job.CustomerDetail);
        lbljobdetail.setText(job.ComplaintDetails);
        btnChangeStatus.setTag(job);
        btnChangeStatus.setOnClickListener(listener);
    }
}
