/*
 * Lists JobListTech.Jobs records as a mix of header rows and job rows, choosing the type per
 * position from AttendedBy. The adapter inflates view_holder_header or view_holder_job_tech_list
 * to match and binds by checking the holder's class. A TechAllocateFilter over filterList is
 * created on the first getFilter call and cached. refreshItem replaces both the shown list and
 * filterList, clears the cached filter and redraws everything, so filtering always runs against
 * the latest data handed in.
 */
package com.evlafen.ui.joblist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.Map.TechAllocateFilter;
import com.evlafen.R;
import com.evlafen.model.JobListTech;

import java.util.ArrayList;
import java.util.List;

public class JobTechListAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        private LayoutInflater inflater;
        /**
         * Rows currently shown; public, so it can be read or reassigned from outside the adapter.
         */
        public List<JobListTech.Jobs> jobInfoList;
        /**
         * List the filter is built from; initially the same reference as jobInfoList.
         */
        private List<JobListTech.Jobs> filterList;
        private View.OnClickListener listener;
        TechAllocateFilter filter;
        private final int VIEW_HEADER = 1;
        private final int VIEW_JOBS = 2;
        private StatusChangeListner listner;
        private int[] status;

        public JobTechListAdapter1(Context context, List<JobListTech.Jobs> jobInfoList, View.OnClickListener listener) {
            this.jobInfoList = jobInfoList;
            inflater = LayoutInflater.from(context);
            this.listener = listener;
            // Filtering works on the list given here until refreshItem hands in a new one.
            this.filterList = jobInfoList;
        }
        @Override
        public Filter getFilter() {
            if (filter == null) {
                // Casting to ArrayList means the list supplied must be an ArrayList instance, or
                // this line throws ClassCastException.
                filter = new TechAllocateFilter((ArrayList<JobListTech.Jobs>)  filterList, this);
            }
            return filter;
        }
        // A row whose AttendedBy is empty is treated as a header.

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof JobTechViewHolder) {
                ((JobTechViewHolder) holder).onBind(jobInfoList.get(position), listener);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).onBind(jobInfoList.get(position).header);

            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a record with AttendedBy "" or null becomes VIEW_HEADER and binds its
            // header text; a record with any name becomes VIEW_JOBS.
            return TextUtils.isEmpty(jobInfoList.get(position).AttendedBy) ? VIEW_HEADER : VIEW_JOBS;
        }

        @Override
        public int getItemCount() {
            // Null list means an empty view rather than an exception.
            return jobInfoList != null ? jobInfoList.size() : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Anything other than VIEW_HEADER falls through to the job layout.
            if (viewType == VIEW_HEADER) {
                View view = inflater.inflate(R.layout.view_holder_header, parent, false);
                return new HeaderViewHolder(view);
            }
            View view = inflater.inflate(R.layout.view_holder_job_tech_list, parent, false);
            return new JobTechViewHolder(view);
        }

        /**
         * Changes the shown list and filterList.
         */
        public void refreshItem(List<JobListTech.Jobs> jobInfoList) {
            this.jobInfoList = jobInfoList;
            this.filterList = jobInfoList;
            // Nulling the filter forces getFilter to build a fresh one; the cached one would keep
            // filtering the old list.
            filter = null;
            notifyDataSetChanged();
        }

        public void setStatusChangeListner(StatusChangeListner listner) {
            this.listner = listner;
        }

        public interface StatusChangeListner{
            void statusChanged();
        }

    }
