/*
 * Shows admin jobs in a RecyclerView, drawing jobs with a header as header rows and the rest as
 * JobAdminViewHolder rows. Searches go through an AdminJobActivityFilter that is built lazily from
 * filterList and given this adapter. refreshItem resets the shown list, the search source and the
 * cached filter together, so the next search is built over the new data.
 */
package com.evlafen.ui.admin.adapter;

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
import com.evlafen.ui.admin.AdminJobActivityFilter;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobAdminListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The list shown now. The filter or refreshItem may replace it, while filterList keeps the
     * full list, replaced only by refreshItem.
     */
    public List<AdminJobData.Jobs> jobInfoList;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    private int status[];
    private AdminJobActivityFilter filter;
    private List<AdminJobData.Jobs> filterList;

    private StatusChangeListner listner;

    /**
     * A callback with no arguments that a caller can register through setStatusChangeListner.
     */
    public interface StatusChangeListner {
        void statusChanged();
    }

    public JobAdminListAdapter(Context context, List<AdminJobData.Jobs> jobInfoList, View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Both fields start as the same list object, so the filter's source is the full list
        // passed in.
        this.filterList = jobInfoList;
    }

    public Filter getFilter() {
        if (filter == null) {
            // Built on first use from the constructor's list, and again after refreshItem from the
            // new one.
            filter = new AdminJobActivityFilter((ArrayList<AdminJobData.Jobs>) filterList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return jobInfoList != null ? jobInfoList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Header rows are those whose header is neither null nor ""; for example, header "Today"
        // gives VIEW_HEADER (1) and a null header gives VIEW_JOBS (2).
        return (!TextUtils.isEmpty(jobInfoList.get(position).header)) ? VIEW_HEADER : VIEW_JOBS;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not a second view type lookup, picks the bind, so each holder gets
        // what it needs: the whole job for job rows and only the header text for header rows.
        if (holder instanceof JobAdminViewHolder) {
            ((JobAdminViewHolder) holder).onBind(jobInfoList.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            View itemView = inflater.inflate(R.layout.view_holder_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.view_holder_job_admin_allocate_list, parent, false);
            return new JobAdminViewHolder(itemView);
        }
    }

    /**
     * Replaces the shown list and the one later searches run over, and redraws all rows. A null
     * list shows no rows.
     */
    public void refreshItem(List<AdminJobData.Jobs> joblist) {
        this.jobInfoList = joblist;
        this.filterList = joblist;
        filter = null;
        // Every row is redrawn because the new list can differ from the old one in size and order.
        notifyDataSetChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner) {
        this.listner = listner;
    }


}
