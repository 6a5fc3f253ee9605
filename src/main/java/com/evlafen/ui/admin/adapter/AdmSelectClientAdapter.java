/*
 * Shows customers in a RecyclerView, drawing entries with a header as header rows and the rest as
 * AdminSelectClientViewHolder rows, and supports search through AdminSelectClientFilter. That
 * filter searches filterList, the list given to the constructor, and writes its matches back into
 * customerInfos before redrawing. So customerInfos is what is shown, while filterList keeps the
 * full set.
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
import com.evlafen.model.CustomerData;
import com.evlafen.ui.joblist.adapter.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AdmSelectClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder. Each search result replaces it,
     * and an empty query puts the full source list back.
     */
    public List<CustomerData.CustomerInfo> customerInfos;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private final int VIEW_HEADER = 1;
    private final int VIEW_JOBS = 2;
    private int status[];
    private AdminSelectClientFilter filter;
    public List<CustomerData.CustomerInfo> filterList;



    public AdmSelectClientAdapter(Context context, List<CustomerData.CustomerInfo> customerInfos, View.OnClickListener listener) {
        this.customerInfos = customerInfos;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.filterList = customerInfos;
    }

    /**
     * The filter is created on the first call and kept, so every later search runs over the list
     * it captured then, matching name or first mobile number without regard to case.
     */
    public Filter getFilter(){
        if (filter==null){
            filter = new AdminSelectClientFilter((ArrayList<CustomerData.CustomerInfo>) filterList,this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return customerInfos != null ? customerInfos.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // A row whose header is neither null nor "" becomes a header row, and any other becomes a
        // customer row; for example, header "A" gives VIEW_HEADER (1) and a null header gives
        // VIEW_JOBS (2).
        return (!TextUtils.isEmpty(customerInfos.get(position).header)) ? VIEW_HEADER : VIEW_JOBS;
    }





    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AdminSelectClientViewHolder) {
            ((AdminSelectClientViewHolder) holder).onBind(customerInfos.get(position), listener);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).onBind(customerInfos.get(position).header);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_HEADER) {
            View itemView = inflater.inflate(R.layout.view_holder_header, parent, false);
            return new HeaderViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.view_holder_admin_select_client, parent, false);
            return new AdminSelectClientViewHolder(itemView);
        }
    }

}
