/*
 * Supplies not-interested rows to a RecyclerView. onCreateViewHolder inflates the row layout into
 * a NotInterestViewHolder, and onBindViewHolder passes that holder the entry at each position
 * along with the constructor's listener.
 */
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
 * Adapter for not-interested appointments.
 */
public class NotInterestAdapter extends RecyclerView.Adapter<NotInterestViewHolder> {
    /**
     * Held by reference, so it is the same list the activity fills.
     */
    private List<NotInterest.NotInterestAppoinment>notInterestList;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    public NotInterestAdapter(Context context, List<NotInterest.NotInterestAppoinment>notInterestList, View.OnClickListener listener){
        this.notInterestList = notInterestList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;

    }
    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return notInterestList != null ? notInterestList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull NotInterestViewHolder holder, int position) {
        holder.onBind(notInterestList.get(position), listener);
    }

    @NonNull
    @Override
    public NotInterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView, which attaches the view itself.
        View view = inflater.inflate(R.layout.view_holder_notinterestlist, parent, false);
        return new NotInterestViewHolder(view);
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so visible rows update only
     * after a later notify or rebind.
     */
    public void refreshItem(List<NotInterest.NotInterestAppoinment>notInterestList){
        this.notInterestList =notInterestList;
    }
}
