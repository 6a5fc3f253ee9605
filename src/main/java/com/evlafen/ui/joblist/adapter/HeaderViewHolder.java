/*
 * Holds a list row whose whole item view must be a TextView, cast once in the constructor, and
 * writes one header string into it on each bind.
 */
package com.evlafen.ui.joblist.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView lblHeader;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        lblHeader = (TextView) itemView;
    }

    public void onBind(String header) {
        lblHeader.setText(header);
    }
}
