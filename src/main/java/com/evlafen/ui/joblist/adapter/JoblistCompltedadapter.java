package com.evlafen.ui.joblist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.Map.TechCompletedFilter;
import com.evlafen.R;
import com.evlafen.model.JobListTech;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a job list where rows with an empty AttendedBy render as section headers and the rest as
 * completed-job rows; supports filtering through TechCompletedFilter.
 */
public class JoblistCompltedadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    public List<JobListTech.Jobs> jobInfoList;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private List<JobListTech.Jobs> filterList;
    TechCompletedFilter filter;
    private int[] status;
    private StatusChangeListner listner;

    public JoblistCompltedadapter(Context context, List<JobListTech.Jobs> info, View.OnClickListener listener) {
        jobInfoList = info;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // jobInfoList and filterList start as the same list; refreshItem later replaces both, so
        // the filter works from the newest list given.
        this.filterList = info;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The cast requires the list to be an ArrayList, otherwise the first getFilter call
            // throws ClassCastException. The filter is built once per list and reused.
            filter = new TechCompletedFilter((ArrayList<JobListTech.Jobs>) filterList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return (null != jobInfoList ? jobInfoList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty AttendedBy marks the row as a header, so the model list must interleave
        // header entries with job entries.
        return TextUtils.isEmpty(jobInfoList.get(position).AttendedBy) ? VIEW_HEADER : VIEW_JOBS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JobTechCompleteViewHolder) { // view holder for normal items
            ((JobTechCompleteViewHolder) holder).onBind(jobInfoList.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) { // view holder for header items
            ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            // Inflate the layout according to the view type
            View view = inflater.inflate(R.layout.view_holder_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_holder_job_tech_complist, parent, false);
            return new JobTechCompleteViewHolder(view);
        }
    }

    /**
     * Swaps the displayed list and filterList and redraws every row.
     */
    public void refreshItem(List<JobListTech.Jobs> jobInfoList) {
        this.jobInfoList = jobInfoList;
        this.filterList = jobInfoList;
        filter = null;
        notifyDataSetChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner) {
        this.listner = listner;
    }


    public interface StatusChangeListner {
        public void statusChanged();
    }

}
