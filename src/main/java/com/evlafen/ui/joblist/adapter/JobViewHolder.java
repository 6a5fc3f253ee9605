/*
 * Fills one job row from a JobList.JobInfo record and colours the status label by its text. It
 * also wires the view-details button to a shared click listener, tagged with the record. A null
 * record leaves every view as it was, including any text from an earlier bind of a recycled row.
 */
package com.evlafen.ui.joblist.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.JobList;

public class JobViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName;
    private TextView lblAssignDate;
    private TextView lblStatus;
    private TextView lblEmpName;
    private TextView lblType;
    private Button btnViewDetails;

    public JobViewHolder(View itemView) {
        super(itemView);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate =itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblType = itemView.findViewById(R.id.lblType);
        btnViewDetails =itemView.findViewById(R.id.btnViewDetails);
    }

    public void onBind(JobList.JobInfo jobInfo, View.OnClickListener listener) {
        if (jobInfo != null) {
            lblJobName.setText(jobInfo.Complaint);
            lblAssignDate.setText(jobInfo.Job_Date);
            lblStatus.setText(jobInfo.Status);
            lblType.setText(jobInfo.Type);
            // Status must be non-null here. Matching ignores case, so "OPEN" and "inprogress" both
            // take this branch. Reopen and any unmatched text get the same colour as Open, while
            // Completed and Closed each get their own.
            if (jobInfo.Status.equalsIgnoreCase("Open")||jobInfo.Status.equalsIgnoreCase("Inprogress")){
                lblStatus.setTextColor(Color.parseColor("#5CC615"));
            }
            else if(jobInfo.Status.equalsIgnoreCase("Completed")){
                lblStatus.setTextColor(Color.parseColor("#ff3333"));
            }
            else if (jobInfo.Status.equalsIgnoreCase("Reopen")){
                lblStatus.setTextColor(Color.parseColor("#5CC615"));
            }
            else if (jobInfo.Status.equalsIgnoreCase("Closed")){
                lblStatus.setTextColor(Color.parseColor("#3377ff"));
            }
            else {
                lblStatus.setTextColor(Color.parseColor("#5CC615"));
            }

            btnViewDetails.setOnClickListener(listener);
            // The tag carries the record so the listener can tell which job's button was clicked.
            btnViewDetails.setTag(jobInfo);

        }

    }


}
