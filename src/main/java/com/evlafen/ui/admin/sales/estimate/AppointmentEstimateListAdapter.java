package com.evlafen.ui.admin.sales.estimate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list given at construction or to refreshItem for filtering and shows jobInfoList,
 * which the filter or refreshItem may swap out.
 */
public class AppointmentEstimateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private AppointmentEstimateFilter filter;
    public List<AdminSalesInfo.Jobs> jobInfoList;
    private List<AdminSalesInfo.Jobs> filterList;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    private int[] status;

    public AppointmentEstimateListAdapter(Context context, List<AdminSalesInfo.Jobs> jobInfoList
            , View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Both fields start as the same list; the filter may replace jobInfoList, and refreshItem
        // replaces both.
        this.filterList = jobInfoList;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The cast requires the list to be an ArrayList, or this throws ClassCastException.
            // refreshItem drops the filter, so the next search runs over the new list.
            filter = new AppointmentEstimateFilter((ArrayList<AdminSalesInfo.Jobs>) filterList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if ((holder instanceof AppointmentListViewHolder))
            ((AppointmentListViewHolder) holder).onBind(jobInfoList.get(position), listener);
        else if (holder instanceof HeaderViewHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        // No getItemViewType override is shown, so the view type is the default and every row
        // takes the job layout branch.
        if (viewType == VIEW_HEADER) {
            view = inflater.inflate(R.layout.view_holder_header, parent, false);
            vh = new HeaderViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.view_holder_appointments_allocate_inprogress_list, parent, false);
            vh = new AppointmentListViewHolder(view);
        }
        return vh;
    }

    /**
     * Replaces the displayed list and the list that later filter queries search.
     */
    public void refreshItem(List<AdminSalesInfo.Jobs> jobInfoList) {
        this.jobInfoList = jobInfoList;
        this.filterList = jobInfoList;
        this.filter = null;
        this.notifyDataSetChanged();
    }
}
