/*
 * Feeds a RecyclerView with estimated jobs, and offers search through AdminEstimateFilter. Any
 * item with a non-empty header becomes a section header row, and every other item becomes a job
 * row. jobInfoList holds the rows shown and is public because the filter's publishResults replaces
 * it directly, while filterList holds what the filter searches. Both start as the same list,
 * refreshItem replaces both, and getFilter builds its filter from filterList only when none
 * exists.
 */
package com.evlafen.ui.admin.adapter.Estimate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminJobData;
import com.evlafen.ui.admin.adapter.open.JobAdminOpenListAdapter;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobAdminEstimatedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    /**
     * The two view type values only need to differ, because onCreateViewHolder picks a layout by
     * them.
     */
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;

    private LayoutInflater inflater;

    public List<AdminJobData.Jobs> jobInfoList;
    private View.OnClickListener listener;
    private JobAdminOpenListAdapter.StatusChangeListner listner;
    private AdminEstimateFilter filter;
    private List<AdminJobData.Jobs> filterList;


    private int[] status;

    /**
     * The filter keeps this list as its source until refreshItem hands in a new one.
     */
    public JobAdminEstimatedListAdapter(Context context, List<AdminJobData.Jobs> jobInfoList, View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.filterList=jobInfoList;
    }

    //GET FILTER
    public Filter getFilter() {
        // Built once per list, so it keeps the list given at construction or to refreshItem.
        if(filter == null)
        {
            // The cast needs the list given to the constructor or to refreshItem to be an
            // ArrayList, and any other List throws ClassCastException here.
            filter = new AdminEstimateFilter((ArrayList<AdminJobData.Jobs>) filterList, this);
        }

        return filter;

    }


    public int getItemCount() {
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so a header of "Pending" gives VIEW_HEADER
        // and a null header gives VIEW_JOBS.
        return !TextUtils.isEmpty(jobInfoList.get(position).header) ? VIEW_HEADER : VIEW_JOBS;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JobAdminEstimateListViewHolder) {
            ((JobAdminEstimateListViewHolder) holder).onBind(jobInfoList.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        // Every type other than VIEW_HEADER gets a job row, matching the holder classes that
        // onBindViewHolder checks.
        if (viewtype == VIEW_HEADER) {
            final View view = inflater.inflate(R.layout.view_holder_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }
        View view = inflater.inflate(R.layout.view_holder_admin_estimatelist, viewGroup, false);
        return new JobAdminEstimateListViewHolder(view);
    }

    /**
     * Swaps the shown list and the filter's source list.
     */
    public void refreshItem(List<AdminJobData.Jobs> jobInfos) {
        this.jobInfoList = jobInfos;
        this.filterList = jobInfos;
        // Without this reset the old filter would still search the previous list, and the next
        // search would show its stale jobs.
        filter = null;
        notifyDataSetChanged();
    }

    public interface StatusChangeListner {
        void statusChanged();
    }

    public void setStatusChangeListner(JobAdminOpenListAdapter.StatusChangeListner listner) {
        this.listner = listner;
    }
    
}
