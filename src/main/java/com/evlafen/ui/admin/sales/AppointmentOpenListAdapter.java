/*
 * Displays open appointments in a RecyclerView and supports search through AppointmentOpenFilter.
 * jobInfoList holds what is shown and is written by the filter, while filterList keeps the full
 * list that the filter searches. refreshItem resets both lists and drops the cached filter. Each
 * job row is bound through AppointmentOpenListViewHolder with the shared click listener.
 */
package com.evlafen.ui.admin.sales;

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

public class AppointmentOpenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable
{
    /**
     * Public because AppointmentOpenFilter replaces it with each filtered result.
     */
    public List<AdminSalesInfo.Jobs> jobInfoList;
    private int[] status;
    private LayoutInflater inflater;
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    private View.OnClickListener listener;
    /**
     * The complete list passed in. getFilter casts it to ArrayList, so callers must supply an
     * ArrayList.
     */
    private List<AdminSalesInfo.Jobs> filterList;
    private AppointmentOpenFilter filter;

    public AppointmentOpenListAdapter(Context context, List<AdminSalesInfo.Jobs> jobInfos, View.OnClickListener listener)
    {
        this.jobInfoList = jobInfos;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // At first, the shown list and the searchable list are the same object.
        filterList = jobInfos;
    }

    @Override
    public Filter getFilter()
    {
        if (filter == null)
        {
            // The filter is created once per list; refreshItem() drops it, so searches after a
            // refresh run against the new data.
            filter = new AppointmentOpenFilter((ArrayList<AdminSalesInfo.Jobs>) filterList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty instead of throwing.
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Header holders get nothing bound; only job rows receive data and the click listener.
        if (holder instanceof AppointmentOpenListViewHolder)
        {
            ((AppointmentOpenListViewHolder) holder).onBind(jobInfoList.get(position), listener);
        } else if (holder instanceof HeaderViewHolder)
        {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // A viewType equal to VIEW_HEADER inflates the header layout; every other value inflates
        // the job row.
        if (viewType == VIEW_HEADER)
        {
            View view = inflater.inflate(R.layout.view_holder_header, parent, false);
            return new HeaderViewHolder(view);
        }

        View view = inflater.inflate(R.layout.view_holder_appointments_open_list, parent, false);
        return new AppointmentOpenListViewHolder(view);
    }

    /**
     * Swaps in new data, also for later searches, and redraws everything; any active filter is not
     * re-applied.
     */
    public void refreshItem(List<AdminSalesInfo.Jobs> jobInfos)
    {
        this.jobInfoList = jobInfos;
        filterList = jobInfos;
        filter = null;
        notifyDataSetChanged();
    }
}
