/*
 * Binds one in-progress sale row from an AdminSalesInfo.Jobs entry. The constructor resolves every
 * view by id once, and onBind, called each time the row is reused for a new position, writes the
 * labels and attaches the entry plus a shared click listener to the change-status view.
 */
package com.evlafen.ui.joblist.techsales.techsalesadapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;

public class TechInprogSaleListViewHolder extends RecyclerView.ViewHolder {

    private TextView lblJobName, lblAssignDate, lblStatus, lblEmpName,
            lblCommitedDate, lblType, lblJobdetail, lblCommitedDate1, lblWarrrantystatus,lblAssignDate1;
    private LinearLayout lnrJobs,reopenlayout,reopenlayout1;

    /**
     * Typed as TextView, so a Button or any other TextView subclass under that id in the layout
     * also works.
     */
    private TextView btnChangeStatus;
    private Button btnViewDetails;

    /**
     * The layout must have every id found here, or the field stays null and onBind fails. The
     * btnViewDetails field also requires a Button in the layout.
     */
    public TechInprogSaleListViewHolder(View itemView) {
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
     * Each call replaces every label and the tag, so a recycled row shows nothing of its previous
     * entry; jobInfo must not be null.
     */
    public void onBind(AdminSalesInfo.Jobs jobInfo, View.OnClickListener listener) {

        lblJobName.setText(jobInfo.customerId);
        lblAssignDate.setText(jobInfo.appointmentId);
        lblStatus.setText(jobInfo.description);

        lblType.setText(jobInfo.customerInfo);
        lblEmpName.setText(jobInfo.callDate);
        lblAssignDate1.setText(jobInfo.committedon);

        // The tag is reset per bind because the view is reused across positions; without it the
        // listener would read an earlier entry.
        btnChangeStatus.setTag(jobInfo);
        // The listener is shared by all rows and identifies the row only through the tag set just
        // above.
        btnChangeStatus.setOnClickListener(listener);

    }
}
