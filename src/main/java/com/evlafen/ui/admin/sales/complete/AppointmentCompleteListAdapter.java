package com.evlafen.ui.admin.sales.complete;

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
 * Adapter for completed jobs; jobInfoList is what is shown, filterList is the full list the filter
 * searches.
 */
public class AppointmentCompleteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public List<AdminSalesInfo.Jobs> jobInfoList;
    private List<AdminSalesInfo.Jobs> filterList;
    private LayoutInflater inflater;
    private int[] status;
    private View.OnClickListener listener;
    private final int VIEW_HEADER=1;
    private final int VIEW_JOBS=2;


    public AppointmentCompleteListAdapter(Context c, List<AdminSalesInfo.Jobs> jobInfoList, View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        inflater = LayoutInflater.from(c);
        this.listener = listener;
        // The filter searches this list; refreshItem replaces it along with what is shown.
        filterList=jobInfoList;
    }

    private AppointmentCompleteFilter filter;

    @Override
    public Filter getFilter() {
        // The filter is built once per list: refreshItem drops it so the next search runs over
        // the new list.
        if(filter == null){
            // The cast only succeeds when the list passed to the constructor is an ArrayList.
            filter = new AppointmentCompleteFilter((ArrayList<AdminSalesInfo.Jobs>) filterList,this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This method binds the data to various ViewHolder.
        if (holder instanceof AppointmentCompleteListViewHolder) {
            ((AppointmentCompleteListViewHolder) holder).onBind(jobInfoList.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) {

        } else {

        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Nothing here returns VIEW_HEADER from getItemViewType, so every row is a job row unless
        // that is overridden.
        if(viewType==VIEW_HEADER)
        {
            view=inflater.inflate(R.layout.view_holder_header, parent, false);
            return new HeaderViewHolder(view);

        }else {
            view = inflater.inflate(R.layout.view_holder_appointments_open_list, parent, false);
            return new AppointmentCompleteListViewHolder(view);
        }
    }

    /**
     * Replaces the shown list and the list that later searches run over, and redraws.
     */
    public void refreshItem(List<AdminSalesInfo.Jobs> jobInfoList) {
        this.jobInfoList = jobInfoList;
        filterList = jobInfoList;
        filter = null;
        notifyDataSetChanged();
    }
}
