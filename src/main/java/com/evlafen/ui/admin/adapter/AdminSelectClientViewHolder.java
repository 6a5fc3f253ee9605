/*
 * Binds one customer row: the name, serial number, first mobile number and address go into text
 * views, and the whole card becomes the click target.
 */
package com.evlafen.ui.admin.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.CustomerData;

public class AdminSelectClientViewHolder extends RecyclerView.ViewHolder {

    private TextView aClientName;
    private TextView aClientSerial;
    private TextView aClientMobile;
    private TextView aClientAddress;
    private LinearLayout cardView;


    private LinearLayout reopenlayout;
    private LinearLayout reopenlayout1;
    private Button btnViewDetails;

    private ImageView btnChangeStatus;

    public AdminSelectClientViewHolder(View itemView) {
        super(itemView);
        aClientName = itemView.findViewById(R.id.name_id);
        aClientSerial = itemView.findViewById(R.id.aserial);
        aClientMobile = itemView.findViewById(R.id.amodel);
        aClientAddress = itemView.findViewById(R.id.adetails);
        cardView = itemView.findViewById(R.id.select_client_cardview);

    }

    public void onBind(CustomerData.CustomerInfo customerInfo, View.OnClickListener listener) {
        aClientName.setText(customerInfo.CustomerName);
        aClientSerial.setText(customerInfo.SerialNum);
        aClientMobile.setText(customerInfo.mobile1);
        aClientAddress.setText(customerInfo.Address);
        // The customer is stored as the card's tag, so one listener shared by all rows can tell
        // which customer was tapped by reading the tag of the view it receives.
        cardView.setTag(customerInfo);
        // The tag and the listener are set again on each bind, so a recycled holder always points
        // at the customer it now shows.
        cardView.setOnClickListener(listener);



    }
}
