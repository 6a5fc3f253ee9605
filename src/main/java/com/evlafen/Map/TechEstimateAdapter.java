/*
 * Lists estimate jobs in a RecyclerView and supports text search through TechEstimateFilter.
 * Header rows and job rows share one list. A job whose AttendedBy is empty is drawn as a header
 * showing its header text; every other job uses TechEstimateViewHolder with the click listener
 * passed in. jobInfoList is what is shown, and both the filter and refreshItem replace it.
 * filterList is the full source that the filter searches.
 */
package com.evlafen.Map;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.JobListTech;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TechEstimateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public List<JobListTech.Jobs> jobInfoList;
    private int[] status;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private StatusChangeListner listner;

    private List<JobListTech.Jobs> filterList;
    TechEstimateFilter filter;

    /**
     * Header and job view types: getItemViewType picks one per item and onCreateViewHolder
     * inflates the matching layout.
     */
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;

    public interface StatusChangeListner {
        void statusChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner) {
        this.listner = listner;
    }

    public TechEstimateAdapter(Context context, List<JobListTech.Jobs> jobInfoList, View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // filterList keeps this list as the filter source until refreshItem hands in a new one.
        this.filterList = jobInfoList;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once per source list; refreshItem drops it.
        if (filter == null) {
            // The raw cast needs filterList to be an ArrayList at runtime, as the list the
            // fragment passes in is.
            filter = new TechEstimateFilter((ArrayList) filterList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty is true for both null and "", so either one makes this item a header
        // row.
        if (TextUtils.isEmpty(jobInfoList.get(position).AttendedBy)) {
            return VIEW_HEADER;
        } else {
            return VIEW_JOBS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatches on the holder class that was created for the item's view type, so a header
        // holder gets only the header text.
        if (viewHolder instanceof TechEstimateViewHolder)
            ((TechEstimateViewHolder) viewHolder).onBind(jobInfoList.get(i), listener);
        else if (viewHolder instanceof HeaderViewHolder)
            ((HeaderViewHolder) viewHolder).onBind(jobInfoList.get(i).header);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_HEADER) {
            View view = this.inflater.inflate(R.layout.view_holder_header, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.tech_estimate_viewholder, viewGroup, false);
            return new TechEstimateViewHolder(view);
        }
    }

    /**
     * Replaces the shown list and the filter's source.
     */
    public void refreshItem(List<JobListTech.Jobs> list) {
        this.jobInfoList = list;
        this.filterList = list;
        // Dropping the filter makes getFilter build a new one over the new list; otherwise
        // searches would keep running over the old data.
        filter = null;
        notifyDataSetChanged();
    }
}
