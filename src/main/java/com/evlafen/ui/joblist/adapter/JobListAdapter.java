/*
 * Binds a list of JobList.JobInfo records into rows inflated from view_holder_job_list, each
 * filled by JobViewHolder with one click listener shared by every row. A null list counts as zero
 * rows, and refreshItem swaps the list reference and redraws every row.
 */
package com.evlafen.ui.joblist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.JobList;

import java.util.List;

public class JobListAdapter extends RecyclerView.Adapter<JobViewHolder> {

    private LayoutInflater inflater;
    private List<JobList.JobInfo> jobInfoList;
    private View.OnClickListener listener;

    public JobListAdapter(Context context, List<JobList.JobInfo> jobInfoList, View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        holder.onBind(jobInfoList.get(position), listener);
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_holder_job_list, parent, false);
        return new JobViewHolder(view);
    }

    /**
     * Replaces the list wholesale and calls notifyDataSetChanged, so every row is rebound without
     * item animations; passing null leaves an empty list.
     */
    public void refreshItem(List<JobList.JobInfo> jobInfoList) {
        this.jobInfoList = jobInfoList;
        notifyDataSetChanged();
    }
}
