/*
 * Binds one completed-sale row from an AdminSalesInfo.Jobs entry. View lookups happen once in the
 * constructor; onBind, run on every recycle, sets the labels and gives both action views the entry
 * as tag along with a shared listener, so that listener has to tell the two apart by view id.
 */
package com.evlafen.ui.joblist.techsales.techsalesadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;

public class TechCompleteSaleListViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName, lblAssignDate, lblStatus, lblEmpName,
            lblCommitedDate, lblType, lblJobdetail, lblCommitedDate1, lblWarrrantystatus,lblAssignDate1;
    private LinearLayout lnrJobs,reopenlayout,reopenlayout1;

    /**
     * Both action views are typed as TextView, which a Button also satisfies, so the layout may
     * use either widget for them.
     */
    private TextView btnChangeStatus,btnViewDetails;

    /**
     * A layout missing any id read by onBind leaves that field null and makes onBind throw.
     */
    public TechCompleteSaleListViewHolder(View itemView) {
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
     * Rewrites every label and tag on each call, so recycled rows never show the previous entry;
     * jobInfo must not be null.
     */
    public void onBind(AdminSalesInfo.Jobs jobInfo, View.OnClickListener listener) {

        lblJobName.setText(jobInfo.customerId);
        lblAssignDate.setText(jobInfo.appointmentId);
        lblStatus.setText(jobInfo.description);

        lblType.setText(jobInfo.customerInfo);
        lblEmpName.setText(jobInfo.callDate);
        lblAssignDate1.setText(jobInfo.committedon);

        // Both views carry the same entry, so whichever is tapped, the listener gets the row's
        // data from getTag.
        btnChangeStatus.setTag(jobInfo);
        btnViewDetails.setTag(jobInfo);

        // One listener instance serves both views and every row; it separates the actions by the
        // clicked view's id.
        btnChangeStatus.setOnClickListener(listener);
        btnViewDetails.setOnClickListener(listener);

    }
}
