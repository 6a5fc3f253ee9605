/*
 * Fills one job row from a JobListTech.Jobs record and wires its action controls. The constructor
 * looks up every child view once. onBind copies the record's text into labels and shows or hides
 * sections by job_type, check and TechnicianFeedback. It then attaches the shared click listener,
 * with the record as tag, to each tappable view, so one listener can act on whichever job was
 * tapped.
 */
package com.evlafen.ui.joblist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.JobListTech;

public class JobTechViewHolder extends RecyclerView.ViewHolder {
    private TextView jobdetail,jobtype,lblJobName;
    private TextView lblAssignDate;
    private TextView lblStatus;
    private TextView lblEmpName;
    private TextView lblType;
    private TextView lblAllocatedto;
    private LinearLayout lnrJobs;
    private TextView lblCommitedDate;
    private TextView btnViewDetails;
    private TextView btnChangeStatus,travelexpenses;
    private TextView lbljobdetail;
    private TextView mobile1,mobile2,techFeed,allocateDate, registered;
    private LinearLayout mobilelayout, techl,movejoblayout;



    public JobTechViewHolder(View itemView) {
        super(itemView);
        techl =itemView.findViewById(R.id.techl);
        techFeed =itemView.findViewById(R.id.techFeed);
        allocateDate =itemView.findViewById(R.id.allocateDate);
        jobdetail = itemView.findViewById(R.id.jobdetail);
        jobtype =itemView.findViewById(R.id.jobtype);
        mobile1 = itemView.findViewById(R.id.mobile1);
        mobile2 = itemView.findViewById(R.id.mobile2);
        registered = itemView.findViewById(R.id.registered);
        mobilelayout = itemView.findViewById(R.id.mobilelayout);
        movejoblayout = itemView.findViewById(R.id.movejoblayout);

        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate =itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs =itemView.findViewById(R.id.lnrJob);
        lbljobdetail = itemView.findViewById(R.id.lbljobdetail);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        // btnViewDetails is bound to the travelallowance id, so taps on that view reach the
        // listener with this job as tag.
        btnViewDetails =itemView.findViewById(R.id.travelallowance);
        travelexpenses=itemView.findViewById(R.id.travelexpenses);

    }

    public void onBind(JobListTech.Jobs jobInfo, View.OnClickListener listener) {
        // TechnicianFeedback must be non-null, since equalsIgnoreCase is called on it below.
        String techFeed1 = jobInfo.TechnicianFeedback;
        if (jobInfo.job_type == 1){
            techl.setVisibility(View.GONE);
        }else {
            techl.setVisibility(View.VISIBLE);
        }

        // techl's final visibility comes from this check, which runs after the job_type one: empty
        // feedback hides the section, and any other text shows it with that text.
        if (techFeed1.equalsIgnoreCase("")) {
            techl.setVisibility(View.GONE);
        } else {
            techl.setVisibility(View.VISIBLE);
            techFeed.setText(techFeed1);
        }
        allocateDate.setText(jobInfo.CommittedOn);
        mobile1.setText(jobInfo.mobile1);
        mobile2.setText(jobInfo.mobile2);
        jobdetail.setText(jobInfo.Jobdetail);
        jobtype.setText(jobInfo.JobType);
        lblJobName.setText(jobInfo.Complaint);
        lblAssignDate.setText(jobInfo.JobDate);
        lblStatus.setText(jobInfo.MachineDetails);
        lblEmpName.setText(jobInfo.AttendedBy);
        // Phone labels are clickable too, tagged with the whole record rather than the number
        // string.
        mobile1.setOnClickListener(listener);
        mobile1.setTag(jobInfo);


        mobile2.setOnClickListener(listener);
        mobile2.setTag(jobInfo);
        lblType.setText(jobInfo.CustomerDetail);
        lbljobdetail.setText(jobInfo.ComplaintDetails);
        // For job_type 1 or 3 the status, travel-expense, view-details, phone and move-job
        // controls are hidden; any other value, e.g. 2, shows them.
        btnChangeStatus.setVisibility(jobInfo.job_type == 1 || jobInfo.job_type == 3 ? View.GONE : View.VISIBLE);
        travelexpenses.setVisibility(jobInfo.job_type == 1 || jobInfo.job_type == 3 ? View.GONE : View.VISIBLE);
        btnViewDetails.setVisibility(jobInfo.job_type == 1 || jobInfo.job_type == 3 ? View.GONE : View.VISIBLE);
        mobilelayout.setVisibility(jobInfo.job_type == 1 || jobInfo.job_type == 3 ? View.GONE : View.VISIBLE);
        movejoblayout.setVisibility(jobInfo.job_type == 1 ||  jobInfo.job_type == 3 ? View.GONE : View.VISIBLE);
        boolean isTrue;
        // check is text, and only "true" in any letter case counts: "TRUE" shows the move-job
        // layout, while "yes" hides it. A null check throws.
        if (jobInfo.check.equalsIgnoreCase("true")) {
            isTrue = true;
        } else {
            isTrue = false;
        }

        // This overrides the job_type rule for movejoblayout, e.g. job_type 1 with check "true"
        // still shows it.
        if (isTrue){
            movejoblayout.setVisibility(View.VISIBLE);
        }else {
            movejoblayout.setVisibility(View.GONE);
        }

        // Every tappable view gets the same listener and the record as tag, so the listener can
        // tell the action from the view and the job from getTag().
        btnViewDetails.setOnClickListener(listener);
        btnViewDetails.setTag(jobInfo);

        movejoblayout.setOnClickListener(listener);
        movejoblayout.setTag(jobInfo);

        btnChangeStatus.setTag(jobInfo);
        btnChangeStatus.setOnClickListener(listener);
        travelexpenses.setTag(jobInfo);
        travelexpenses.setOnClickListener(listener);



    }

}
