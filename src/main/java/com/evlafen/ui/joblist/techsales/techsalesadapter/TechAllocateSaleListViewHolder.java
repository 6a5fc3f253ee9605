/*
 * Holds the views of one sale row and fills them from an AdminSalesInfo.Jobs entry. The
 * constructor looks each view up once by id, so onBind, which runs again whenever the row is
 * recycled for another position, only sets text, visibility, the tag and the click listener. The
 * listener passed in is shared by every row.
 */
package com.evlafen.ui.joblist.techsales.techsalesadapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;

public class TechAllocateSaleListViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName, lblAssignDate, lblStatus, lblEmpName,
            lblCommitedDate, lblType, lblJobdetail, lblCommitedDate1, lblWarrrantystatus,lblAssignDate1;
    private LinearLayout lnrJobs,reopenlayout,reopenlayout1;

    private TextView btnChangeStatus;
    /**
     * Typed as Button, so the view with id btnViewDetails in the inflated layout must be a Button
     * or the lookup fails with a cast error.
     */
    private Button btnViewDetails;

    /**
     * Runs once per created holder; a missing id leaves its field null, and onBind dereferences
     * the label and change-status fields.
     */
    public TechAllocateSaleListViewHolder(View itemView) {
        super(itemView);
        lblJobName = itemView.findViewById(R.id.lblJobName);
        lblAssignDate = itemView.findViewById(R.id.lblAssignedDate);
        lblStatus = itemView.findViewById(R.id.lblStatus);
        lblEmpName = itemView.findViewById(R.id.lblEmpName);
        lblType = itemView.findViewById(R.id.lblType);
        lnrJobs = itemView.findViewById(R.id.lnrJob);
        reopenlayout = itemView.findViewById(R.id.reopenlayout);
        btnChangeStatus = itemView.findViewById(R.id.btnChangeStatus);
        btnViewDetails = itemView.findViewById(R.id.btnViewDetails);
        lblAssignDate1 = itemView.findViewById(R.id.lblAssignedDate1);
        reopenlayout1 = itemView.findViewById(R.id.reopenlayout1);
    }


    /**
     * Every call overwrites each value it writes, so a recycled row keeps none of its previous
     * entry's text; jobInfo must not be null.
     */
    public void onBind(AdminSalesInfo.Jobs jobInfo, View.OnClickListener listener) {

        lblJobName.setText(jobInfo.customerId);
        lblAssignDate.setText(jobInfo.appointmentId);
        lblStatus.setText(jobInfo.description);

        lblType.setText(jobInfo.customerInfo);
        lblEmpName.setText(jobInfo.callDate);
        lblAssignDate1.setText(jobInfo.committedon);

        // The change-status view opens the appointment's quotation; the tag lets the listener find
        // this row's appointment.
        btnChangeStatus.setVisibility(View.VISIBLE);
        // Resetting the tag on each bind keeps it matched to the current entry after recycling;
        // the listener reads it back with getTag.
        btnChangeStatus.setTag(jobInfo);
        // The same listener instance goes on every row, so it must tell rows apart by the tag, not
        // by the view object.
        btnChangeStatus.setOnClickListener(listener);

    }
}
