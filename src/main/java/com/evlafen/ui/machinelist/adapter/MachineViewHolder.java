/*
 * Fills one machine row. The label shows the entry's MachineInfo text, and the row container
 * carries the entry as its tag along with the shared click listener.
 */
package com.evlafen.ui.machinelist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.MachineList;

public class MachineViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout cardView1;
    private TextView lblMachineName;

    public MachineViewHolder(View itemView) {
        super(itemView);
        cardView1 = itemView.findViewById(R.id.cardView1);
        lblMachineName = itemView.findViewById(R.id.lblMachineName);

    }

    public void onBind(MachineList.MachineInfo machineInfo, View.OnClickListener onClickListener) {
        // A null entry is skipped, so the row's views keep whatever was last set on them.
        if (machineInfo != null) {
            lblMachineName.setText(machineInfo.MachineInfo);
            cardView1.setTag(machineInfo);
            cardView1.setOnClickListener(onClickListener);
        }

    }

}
