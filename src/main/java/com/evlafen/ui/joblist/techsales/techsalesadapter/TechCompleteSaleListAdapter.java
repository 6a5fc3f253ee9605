/*
 * Supplies a RecyclerView with one row per AdminSalesInfo.Jobs entry, inflating the completed-sale
 * row layout and binding it through TechCompleteSaleListViewHolder. The list reference set in the
 * constructor is read by getItemCount and onBindViewHolder, and refreshItem replaces it and
 * triggers a full rebind. One click listener is handed to every row.
 */
package com.evlafen.ui.joblist.techsales.techsalesadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.ui.admin.adapter.open.AdminOpenJobFilter;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.List;

public class TechCompleteSaleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    private LayoutInflater inflater;
    /**
     * Public and read by position on every bind, so outside changes to it need a notify call to
     * keep rows and count in step.
     */
    public List<AdminSalesInfo.Jobs> jobInfoList;
    private View.OnClickListener listener;
    private AdminOpenJobFilter filter;
    private List<AdminSalesInfo.Jobs> filterList;
    private int[] status;



    /**
     * Stores the list by reference, so later edits to it show only after a notify call; null gives
     * zero rows.
     */
    public TechCompleteSaleListAdapter(Context context, List<AdminSalesInfo.Jobs> jobInfoList,
                               View.OnClickListener listener) {
        this.jobInfoList = jobInfoList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.filterList=jobInfoList;
    }




    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public int getItemCount() {
        return jobInfoList != null ? jobInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position maps straight to a jobInfoList index, so the row count and the list size must
        // agree; header holders are left unbound.
        if (holder instanceof TechCompleteSaleListViewHolder)
            ((TechCompleteSaleListViewHolder) holder).onBind(jobInfoList.get(position), listener);

        else if (holder instanceof HeaderViewHolder) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Only viewType 1 selects the header layout; every other value inflates the completed-sale
        // row.
        if (viewType == VIEW_HEADER) {
            view = inflater.inflate(R.layout.view_holder_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            // The false flag defers attaching the view to RecyclerView while still applying
            // parent's layout params.
            view = inflater.inflate(R.layout.view_sales_complist, parent, false);
            return new TechCompleteSaleListViewHolder(view);
        }
    }



    /**
     * Swaps in the new list and rebinds all visible rows through notifyDataSetChanged, since no
     * per-item change is known.
     */
    public void refreshItem(List<AdminSalesInfo.Jobs> jobInfoList) {
        this.jobInfoList = jobInfoList;
        notifyDataSetChanged();
    }
}
