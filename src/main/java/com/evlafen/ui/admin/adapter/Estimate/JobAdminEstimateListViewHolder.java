/*
 * Holds the views of one estimated-job row and fills them from a job. The constructor looks each
 * view up once by id, since RecyclerView reuses holders. onBind then runs for every job shown in
 * that row, overwriting each text and wiring both buttons to the adapter's click listener.
 */
package com.evlafen.ui.admin.adapter.Estimate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminJobData;

public class JobAdminEstimateListViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName;
    private TextView lblEmpName;
    private TextView lblType;
    private TextView lblStatus;
    private TextView lblCommitedDate,lblCommitedDate1,allocateDate,lblAssignedDate1;
    private TextView btnChangeStatus;
    private Button btnViewDetails;
    private TextView jobtype,jobdetail;


    public JobAdminEstimateListViewHolder(View itemView) {
        super(itemView);

        allocateDate = itemView.findViewById(R.id.allocateDate);
        lblAssignedDate1 = itemView.findViewById(R.id.lblAssignedDate1);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        jobdetail  = itemView.findViewById(R.id.jobdetail);
        jobtype = itemView.findViewById(R.id.jobtype);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblType = itemView.findViewById(R.id.lblType);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        btnViewDetails = itemView.findViewById(R.id.btnViewDetails);

    }

    public void onBind(AdminJobData.Jobs jobInfo, View.OnClickListener listener) {
        allocateDate.setText(jobInfo.CommittedOn);
        lblAssignedDate1.setText(jobInfo.JobDate);
        lblEmpName.setText(jobInfo.AttendedBy);
        lblJobName.setText(jobInfo.Complaint);
        jobdetail.setText(jobInfo.Jobdetail);
        jobtype.setText(jobInfo.JobType);
        // These labels show other data than their names suggest: lblStatus gets the machine
        // details and lblType the customer details, just as allocateDate gets CommittedOn.
        lblStatus.setText(jobInfo.MachineDetails);
        lblType.setText(jobInfo.CustomerDetail);
        // The tag lets the shared click listener find which job was tapped.
        btnChangeStatus.setTag(jobInfo);
        btnChangeStatus.setOnClickListener(listener);
        // Both buttons carry the same job and the same listener, so only the clicked view tells
        // the listener which action was chosen.
        btnViewDetails.setTag(jobInfo);
        btnViewDetails.setOnClickListener(listener);

    }

}
