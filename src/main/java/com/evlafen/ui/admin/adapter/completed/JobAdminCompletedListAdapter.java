/*
 * Feeds a RecyclerView with completed jobs, and offers search through AdminClosedJobFilter. An
 * item with a non-empty header shows as a section header row, and any other item shows as a job
 * row. jobInfoList is the shown list and is public so the filter's publishResults can replace it,
 * while filterList is what the filter searches. Both start as the constructor's list, refreshItem
 * replaces both and discards the filter, and getFilter builds a new filter from filterList on next
 * use.
 */
package com.evlafen.ui.admin.adapter.completed;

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
import com.evlafen.model.AdminCompletedJobData;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobAdminCompletedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;

    private LayoutInflater inflater;

    public List<AdminCompletedJobData.CompletedJobs> jobInfoList;
    private View.OnClickListener listener;
    private StatusChangeListner listner;
    private AdminClosedJobFilter filter;
    private List<AdminCompletedJobData.CompletedJobs> filterList;

    private int[] status;


    /**
     * This list becomes both the shown list and the filter's search source.
     */
    public JobAdminCompletedListAdapter(Context context, List<AdminCompletedJobData.CompletedJobs> jobInfoList, View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.filterList = jobInfoList;

    }

    //GET FILTER
    public Filter getFilter() {
        // Created on first use and reused until refreshItem hands in a new list.
        if (filter == null) {
            // Because of this cast, the list handed in must be an ArrayList, or getFilter throws
            // ClassCastException.
            filter = new AdminClosedJobFilter((ArrayList<AdminCompletedJobData.CompletedJobs>) filterList, this);
        }

        return filter;

    }

    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    public int getItemViewType(int position) {
        // For example, a header of "Closed" makes a header row, while a header of null or "" makes
        // a job row.
        return !TextUtils.isEmpty(jobInfoList.get(position).header) ? VIEW_HEADER : VIEW_JOBS;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class reflects the view type chosen in onCreateViewHolder, so this check
        // decides which bind to call.
        if (holder instanceof JobAdminCompletedViewHolder) {
            ((JobAdminCompletedViewHolder) holder).onBind(jobInfoList.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        if (viewtype == VIEW_HEADER) {
            final View view = inflater.inflate(R.layout.view_holder_header, viewGroup, false);
            return new HeaderViewHolder(view);
        }
        View view = inflater.inflate(R.layout.view_holder_job_admin_complist, viewGroup, false);
        return new JobAdminCompletedViewHolder(view);
    }

    /**
     * Changes the shown rows and what the filter searches.
     */
    public void refreshItem(List<AdminCompletedJobData.CompletedJobs> jobInfos) {
        this.jobInfoList = jobInfos;
        this.filterList = jobInfos;
        // Clearing the filter makes the next search use the new list, because the old filter would
        // keep returning jobs from the previous one.
        filter = null;
        notifyDataSetChanged();
    }

    public interface StatusChangeListner {
        void statusChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner) {
        this.listner = listner;
    }

}
