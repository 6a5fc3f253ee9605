/*
 * Shows a scrolling list of customers. The adapter keeps the list given to its constructor and
 * reports its size. For each position it inflates a row into a CustomerViewHolder and binds that
 * customer to it. One caller-supplied click listener is passed to every row.
 */
package com.evlafen.ui.machinelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.NoOfMachines;

import java.util.ArrayList;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerViewHolder> {

    private ArrayList<NoOfMachines.CustomerInfo> customerInfos;
    private LayoutInflater inflater;
    private View.OnClickListener onClickListener;


    public CustomerListAdapter(Context context, ArrayList<NoOfMachines.CustomerInfo> customerInfos, View.OnClickListener onClickListener) {
        this.customerInfos = customerInfos;
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and nothing fails.
        return customerInfos != null ? customerInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(CustomerViewHolder customerViewHolder, int i) {
        customerViewHolder.onBind(customerInfos.get(i), onClickListener);
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row gets its layout parameters.
        View view = inflater.inflate(R.layout.view_holder_customer_list, viewGroup, false);
        return new CustomerViewHolder(view);
    }
}
