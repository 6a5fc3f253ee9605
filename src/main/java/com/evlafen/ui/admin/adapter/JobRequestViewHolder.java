/*
 * Binds one help request row, showing its phone number and creation date and making both the close
 * view and the row layout clickable.
 */
package com.evlafen.ui.admin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.HelpRequestList;

public class JobRequestViewHolder extends RecyclerView.ViewHolder {

    TextView phoneText, dateText, closeRequestView;

    LinearLayout requestLayout;

    public JobRequestViewHolder(@NonNull View itemView) {
        super(itemView);
        this.phoneText = itemView.findViewById(R.id.id_PhoneNum);
        this.dateText = itemView.findViewById(R.id.id_date);
        this.closeRequestView = itemView.findViewById(R.id.closereq);
        requestLayout = itemView.findViewById(R.id.mobile1);

    }

    public void onBind(HelpRequestList.Detail helpRequestData, View.OnClickListener listener) {

        phoneText.setText(helpRequestData.phoneNumber);
        dateText.setText(helpRequestData.dateCreated);
        // Both views get the same listener and the same request as their tag, so the listener must
        // tell them apart by the view it receives, while either tag yields the same request.
        closeRequestView.setOnClickListener(listener);
        closeRequestView.setTag(helpRequestData);
        requestLayout.setOnClickListener(listener);
        requestLayout.setTag(helpRequestData);
    }
}
