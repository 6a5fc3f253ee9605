/*
 * Feeds the admin open-jobs list to a RecyclerView, mixing header rows and job rows in one list. A
 * row whose header text is non-empty is drawn as a header, and any other as a job. getFilter lends
 * the list to AdminOpenJobFilter, which writes its result back into jobInfoList. refreshItem swaps
 * in fresh data and drops the filter so the next search uses the new list.
 */
package com.evlafen.ui.admin.adapter.open;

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
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobAdminOpenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    public List<AdminJobData.Jobs> jobInfoList;
    /**
     * The unfiltered source for searches; jobInfoList may hold a filtered subset while this keeps
     * the full list.
     */
    private List<AdminJobData.Jobs> filterList;
    private AdminOpenJobFilter filter;

    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private StatusChangeListner listner;
    private int[] status;
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;

    public JobAdminOpenListAdapter(Context context, List<AdminJobData.Jobs> jobInfoList, View.OnClickListener l)
    {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(context);
        this.listener = l;
        // The filter searches this list until refreshItem hands in a new one.
        this.filterList=jobInfoList;
    }

    @Override
    public Filter getFilter() {
        // Created lazily and then kept; the cast requires the list passed in to be an ArrayList.
        if (filter==null){
            filter=new AdminOpenJobFilter((ArrayList<AdminJobData.Jobs>)filterList,this);
        }
        return filter;
    }

    @Override
    public int getItemCount()
    {

        // A null list shows no rows rather than failing.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }


    @Override
    public int getItemViewType(int position)
    {
        String groupHeader = jobInfoList.get(position).header;
        return !TextUtils.isEmpty(groupHeader) ? VIEW_HEADER : VIEW_JOBS;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {

        // Dispatch goes by the holder class created in onCreateViewHolder, so a header row gets
        // only its header text.
        if (holder instanceof JobAdminOpenListViewHolder)
            ((JobAdminOpenListViewHolder) holder).onBind(jobInfoList.get(position), listener);
        else if (holder instanceof HeaderViewHolder)
            ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {

        if (viewType == VIEW_HEADER)
        {
            View v = inflater.inflate(R.layout.view_holder_header, parent, false);

            return new HeaderViewHolder(v);

        }
        else
        {
            // Passing parent with attachToRoot false lets the row take its layout parameters from
            // the RecyclerView, which attaches it itself.
            View v = inflater.inflate(R.layout.view_holder_job_adminopen_list, parent, false);

            return new JobAdminOpenListViewHolder(v);
        }
    }

    /**
     * Swaps in a new list and redraws all rows; the filter is rebuilt to search the new list.
     */
    public void refreshItem(List<AdminJobData.Jobs> joblst)
    {
        this.jobInfoList = joblst;
        this.filterList = joblst;
        filter = null;
        notifyDataSetChanged();
    }

    public void setStatusChangeListner(StatusChangeListner listner)
    {
        this.listner = listner;
    }

    public interface StatusChangeListner
    {
        void statusChanged();
    }
}
