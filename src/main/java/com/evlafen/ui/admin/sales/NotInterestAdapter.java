package com.evlafen.ui.admin.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.NotInterest;

import java.util.List;

/**
 * Adapter for not-interested appointments; the field keeps the name calllaterlist.
 */
public class NotInterestAdapter extends RecyclerView.Adapter<NotInterestViewHolder> {
    private List<NotInterest.NotInterestAppoinment>calllaterlist;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    public NotInterestAdapter(Context mcontex, List<NotInterest.NotInterestAppoinment>calllaterlist, View.OnClickListener mlistener){
        this.calllaterlist = calllaterlist;
        inflater = LayoutInflater.from(mcontex);
        listener = mlistener;

    }
    @Override
    public int getItemCount() {
        // Treats a null list as zero rows.
        return calllaterlist != null ? calllaterlist.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NotInterestViewHolder holder, int position) {
        // The listener is passed through but NotInterestViewHolder does not attach it to anything.
        holder.onBind(calllaterlist.get(position), listener);
    }

    @NonNull
    @Override
    public NotInterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_holder_notinterestlist, parent, false);
        return new NotInterestViewHolder(view);
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter for the change to show.
     */
    public void refreshItem(List<NotInterest.NotInterestAppoinment>calllaterlist){
        this.calllaterlist =calllaterlist;
    }
}
