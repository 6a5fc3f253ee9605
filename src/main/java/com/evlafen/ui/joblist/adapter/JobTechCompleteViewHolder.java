/*
 * Fills one job row from a JobListTech.Jobs record. Its views are looked up once in the
 * constructor, and onBind copies the record's text fields into labels and wires the view-details
 * control. The record is stored as that control's tag so a click listener shared by all rows can
 * tell which job was tapped.
 */
package com.evlafen.ui.joblist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.JobListTech;

public class JobTechCompleteViewHolder extends RecyclerView.ViewHolder {
    private TextView jobdetail,jobtype,lblJobName;
    private TextView lblAssignDate;
    private TextView lblStatus;
    private TextView lblEmpName;
    private TextView lblType;
    private TextView lblAllocatedto;
    private LinearLayout lnrJobs;
    private TextView lblCommitedDate;
    private TextView btnViewDetails;
    private TextView btnChangeStatus;
    private TextView lblReportNumber;
    private LinearLayout Reportlayout;


    public JobTechCompleteViewHolder(View itemView) {
        super(itemView);
        // Each lookup expects the row layout to contain this id; findViewById returns null for a
        // missing one, and the matching setText in onBind would then throw.
        jobdetail = itemView.findViewById(R.id.jobdetail);
        jobtype =itemView.findViewById(R.id.jobtype);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate =itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs =itemView.findViewById(R.id.lnrJob);
        lblCommitedDate =itemView.findViewById(R.id.lblCommitedOn);
        btnViewDetails =itemView.findViewById(R.id.btnViewDetails);
        lblReportNumber =itemView.findViewById(R.id.lblReportNumber);
        Reportlayout =itemView.findViewById(R.id.Reportlayout);
    }

    public void onBind(JobListTech.Jobs jobInfo, View.OnClickListener listener) {
        jobdetail.setText(jobInfo.Jobdetail);
        jobtype.setText(jobInfo.JobType);
        lblJobName.setText(jobInfo.Complaint);
        lblAssignDate.setText(jobInfo.JobDate);
        lblStatus.setText(jobInfo.MachineDetails);
        lblEmpName.setText(jobInfo.AttendedBy);
        lblType.setText(jobInfo.CustomerDetail);
        lblCommitedDate.setText(jobInfo.UpdatedOn);
        if (jobInfo.ReportNumber!=null && !jobInfo.ReportNumber.equals("")){
            Reportlayout.setVisibility(View.GONE);
            lblReportNumber.setText(jobInfo.ReportNumber);
        }else {
            Reportlayout.setVisibility(View.GONE);
        }
        // The view-details control is hidden for job_type 1 and 2 and shown for any other value,
        // e.g. 0 or 3.
        btnViewDetails.setVisibility(jobInfo.job_type == 1 || jobInfo.job_type == 2 ? View.GONE : View.VISIBLE);
        btnViewDetails.setOnClickListener(listener);
        // Tagging the record lets the shared listener read the clicked job back with
        // view.getTag().
        btnViewDetails.setTag(jobInfo);
    }
}
