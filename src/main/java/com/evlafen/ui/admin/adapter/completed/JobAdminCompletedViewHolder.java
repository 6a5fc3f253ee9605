/*
 * Holds the views of one completed-job row and fills them from a job. The constructor finds each
 * view once by id. onBind runs each time the row shows a job: it sets the texts, handles the
 * report number, and gives three clickable views the job as a tag plus the shared click listener.
 */
package com.evlafen.ui.admin.adapter.completed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminCompletedJobData;

public class JobAdminCompletedViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName;
    private TextView lblEmpName;
    private TextView lblType;
    private TextView lblStatus;
    private TextView lblAssignDate;
    private TextView lblCompletedDate;
    private TextView lblReportNumber;
    private LinearLayout lnrJobs;
    private TextView btnChangeStatus;
    private TextView downloadfsr;
    private TextView btnViewDetails;
    private TextView jobtype;
    private TextView jobdetail;
    private LinearLayout Reportlayout;


    public JobAdminCompletedViewHolder(View itemView) {
        super(itemView);
        jobdetail = itemView.findViewById(R.id.jobdetail);
        jobtype    =itemView.findViewById(R.id.jobtype);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs=itemView.findViewById(R.id.lnrJob);
        lblReportNumber = itemView.findViewById(R.id.lblReportNumber);
        Reportlayout = itemView.findViewById(R.id.Reportlayout);
        lblCompletedDate = itemView.findViewById(R.id.lblCommitedOn);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        downloadfsr=itemView.findViewById(R.id.downloadfsr);
        btnViewDetails = itemView.findViewById(R.id.btnViewDetails);
    }

    public void onBind(AdminCompletedJobData.CompletedJobs jobInfo, View.OnClickListener listener) {
        jobdetail.setText(jobInfo.Jobdetail);
        jobtype.setText(jobInfo.JobType);
        lblJobName.setText(jobInfo.Complaint);
        lblAssignDate.setText(jobInfo.JobDate);
        lblStatus.setText(jobInfo.MachineDetails);
        lblEmpName.setText(jobInfo.AttendedBy);
        lblType.setText(jobInfo.CustomerDetail);
        // lblCompletedDate is filled from UpdatedOn, and lblStatus and lblType above are filled
        // from the machine and customer details.
        lblCompletedDate.setText(jobInfo.UpdatedOn);

        // Null and "" both take the else branch, so lblReportNumber is written only when a report
        // number exists, and Reportlayout is hidden either way.
        if(jobInfo.ReportNumber!=null && !jobInfo.ReportNumber.equals("")){
            Reportlayout.setVisibility(View.GONE);
            lblReportNumber.setText(jobInfo.ReportNumber);
        }else {
            Reportlayout.setVisibility(View.GONE);
        }

        // The button is made visible on every bind, so a reused row always shows it.
        btnViewDetails.setVisibility(View.VISIBLE);
        btnViewDetails.setOnClickListener(listener);
        btnViewDetails.setTag(jobInfo);

        // Three views share one listener and carry the same job, so the listener can tell them
        // apart only by the clicked view.
        btnChangeStatus.setTag(jobInfo);
        btnChangeStatus.setOnClickListener(listener);
        downloadfsr.setTag(jobInfo);
        downloadfsr.setOnClickListener(listener);

    }

}
