/*
 * Fills one customer row. The constructor looks up the row container and the name label once, and
 * onBind writes the customer's name and makes the container clickable.
 */
package com.evlafen.ui.machinelist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.NoOfMachines;

public class CustomerViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout cardView1;
    private TextView lblMachineName, Headline;


    public CustomerViewHolder(View itemView) {
        super(itemView);
        cardView1 = itemView.findViewById(R.id.cardView12);
        lblMachineName = itemView.findViewById(R.id.lblMachineName);

    }

    public void onBind(NoOfMachines.CustomerInfo customerInfo, View.OnClickListener onClickListener) {
        if (customerInfo != null) {

            lblMachineName.setText(customerInfo.getCustomerName());
            // The shared listener receives the clicked container, and this tag tells it which
            // customer was tapped.
            cardView1.setTag(customerInfo);
            cardView1.setOnClickListener(onClickListener);
        }

    }

}
