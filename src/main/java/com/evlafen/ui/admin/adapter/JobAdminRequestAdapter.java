/*
 * Lists help requests, one JobRequestViewHolder row per entry from the new_request_list layout. A
 * single click listener is handed to every row for its close control and its row layout.
 */
package com.evlafen.ui.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.HelpRequestList;

import java.util.ArrayList;
import java.util.List;

public class JobAdminRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HelpRequestList.Detail> helpList;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    private StatusChangeListner listner;

    /**
     * Implementations are also click listeners, so one object can serve both roles.
     */
    public interface StatusChangeListner extends View.OnClickListener {
        void statusChanged();
    }

    public JobAdminRequestAdapter(Context context, ArrayList<HelpRequestList.Detail> helpList, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.helpList = helpList;
        this.listener = listener;

    }


    @Override
    public int getItemCount() {
        return helpList.size();
    }


    /**
     * onCreateViewHolder makes only JobRequestViewHolder rows, so the cast below always holds.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((JobRequestViewHolder) holder).onBind(helpList.get(position), listener);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the parent's context rather than the stored inflater, and leaves the
        // row unattached because RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_request_list, parent, false);
        return new JobRequestViewHolder(view);
    }

    public void refreshItem(List<HelpRequestList.Detail> helpList) {
        this.helpList = helpList;
        // The new list replaces the old one outright, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner) {
        this.listner = listner;
    }


}
