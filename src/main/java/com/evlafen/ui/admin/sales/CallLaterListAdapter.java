/*
 * Supplies call-later rows to a RecyclerView. onCreateViewHolder inflates the row layout into a
 * CallListViewHolder. onBindViewHolder passes that holder the entry at the position and the
 * listener given to the constructor. The list is held by reference, so the adapter shows whatever
 * its owner puts in it.
 */
package com.evlafen.ui.admin.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.CallLater;

import java.util.List;

public class CallLaterListAdapter extends RecyclerView.Adapter<CallListViewHolder> {
    private List<CallLater.CallBackAppoinment>calllaterlist;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    public CallLaterListAdapter(Context context, List<CallLater.CallBackAppoinment>calllaterlist, View.OnClickListener listener){
        this.calllaterlist = calllaterlist;
        inflater = LayoutInflater.from(context);
        this.listener = listener;

    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return calllaterlist != null ? calllaterlist.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CallListViewHolder holder, int position) {
        holder.onBind(calllaterlist.get(position), listener);
    }

    @NonNull
    @Override
    public CallListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.view_holder_calllaterlist, parent, false);
        return new CallListViewHolder(view);
    }

    /**
     * Only replaces the reference. No notify method is called, so rows already on screen change
     * only when the adapter is next notified.
     */
    public void refreshItem(List<CallLater.CallBackAppoinment>calllaterlist){
        this.calllaterlist =calllaterlist;
    }
}
