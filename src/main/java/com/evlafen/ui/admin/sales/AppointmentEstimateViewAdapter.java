/*
 * Feeds a RecyclerView with one estimate row per entry in a QuotationDetails model's
 * getOpenAppoinments() list. Each row shows the entry's description plus five labeled values: HSN,
 * quantity, rate, tax and amount. The labels are joined to the values by string concatenation in
 * onBindViewHolder.
 */
package com.evlafen.ui.admin.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.QuotationDetails;

public class AppointmentEstimateViewAdapter extends RecyclerView.Adapter<AppointmentEstimateViewAdapter.MyViewHolder>
{

    private QuotationDetails quotationDetails;

    public AppointmentEstimateViewAdapter(QuotationDetails quotationDetails)
    {
        this.quotationDetails = quotationDetails;
    }

    public int getItemCount()
    {
        // The model must hold a non-null list, since its size is read on each count.
        return quotationDetails.getOpenAppoinments().size();
    }

    public void onBindViewHolder(@NonNull AppointmentEstimateViewAdapter.MyViewHolder holder, int position)
    {
        holder.txtDescription.setText(quotationDetails.getOpenAppoinments().get(position).getDescription());
        // Labels are prepended by concatenation, so a rate of 250 shows as Price : 250 and a null
        // value shows as the text null.
        holder.txtHsn.setText("Hsn : "+quotationDetails.getOpenAppoinments().get(position).getHSN());
        holder.txtQty.setText("Quantity : "+quotationDetails.getOpenAppoinments().get(position).getQty());
        holder.txtRate.setText("Price : "+quotationDetails.getOpenAppoinments().get(position).getRate());
        holder.txtTax.setText("Tax : "+quotationDetails.getOpenAppoinments().get(position).getTax());
        holder.txtTotal.setText("Total : "+quotationDetails.getOpenAppoinments().get(position).getAmount());
    }

    @NonNull
    @Override
    public AppointmentEstimateViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each row is inflated from estimation_list_row without being attached, leaving the
        // RecyclerView to add it.
        View view = inflater.inflate(R.layout.estimation_list_row, parent, false);
        return new AppointmentEstimateViewAdapter.MyViewHolder(view);
    }

    /**
     * Caches the six TextViews of a row, matched to their ids in estimation_list_row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtDescription,txtHsn,txtQty,txtRate,txtTax,txtTotal;

        public MyViewHolder(View view)
        {
            super(view);
            txtDescription = view.findViewById(R.id.desript_id);
            txtHsn = view.findViewById(R.id.hsn_id);
            txtQty = view.findViewById(R.id.qty_id);
            txtRate = view.findViewById(R.id.rate_id);
            txtTax = view.findViewById(R.id.tax_id);
            txtTotal = view.findViewById(R.id.total_id);
        }
    }
}
