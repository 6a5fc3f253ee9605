package com.evlafen.ui.admin.adapter.inprogress;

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
import com.evlafen.ui.admin.AdminJobInProgressFilter;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for in-progress admin jobs, mixing header rows and job rows in one list.
 */
public class JobAdminListInProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public List<AdminJobData.Jobs> jobInfoList;
    public List<AdminJobData.Jobs> filterList;

    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private StatusChangeListner listner;
    private int[] status;
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    AdminJobInProgressFilter filter;


    public JobAdminListInProgressAdapter(Context context, List<AdminJobData.Jobs> jobInfoList, View.OnClickListener l) {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(context);
        this.listener = l;
        // Both fields start as the same list; the filter keeps searching the list given here even
        // after filtering replaces jobInfoList, until refreshItem replaces both.
        this.filterList=jobInfoList;
    }

    @Override
    public Filter getFilter() {

        if (filter==null){

            // The filter is created once per list, so it keeps the list from construction time or
            // from refreshItem; the cast fails unless that list is an ArrayList.
            filter=new AdminJobInProgressFilter((ArrayList<AdminJobData.Jobs>) filterList,this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of failing.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // A row with a non-empty header becomes a header row; null or empty means a job row.
        String groupHeader = jobInfoList.get(position).header;
        return !TextUtils.isEmpty(groupHeader) ? VIEW_HEADER : VIEW_JOBS;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder type decides the bind path; a holder of neither type is left unbound.
        if (holder instanceof JobAdminInProgressViewHolder)
            ((JobAdminInProgressViewHolder) holder).onBind(jobInfoList.get(position), listener);
        else if (holder instanceof HeaderViewHolder)
            ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEW_HEADER) {
            View v = inflater.inflate(R.layout.view_holder_header, parent, false);

            return new HeaderViewHolder(v);

        } else {
            View v = inflater.inflate(R.layout.view_holder_job_admin_inprogresslist, parent, false);

            return new JobAdminInProgressViewHolder(v);
        }
    }

    /**
     * Replaces the shown list wholesale and redraws every row; the filter's source list is
     * replaced too.
     */
    public void refreshItem(List<AdminJobData.Jobs> joblst) {
        this.jobInfoList = joblst;
        this.filterList = joblst;
        filter = null;
        notifyDataSetChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner) {
        this.listner = listner;
    }

    public interface StatusChangeListner extends View.OnClickListener {
        void statusChanged();
    }
}
