/*
 * Feeds a RecyclerView with one row per entry in an AppointmentDetails model's
 * getOpenAppoinments() list. Each row shows the entry's product, sub-description and quantity in
 * the appoitment_quotation_list_row layout, with the cancel image hidden.
 */
package com.evlafen.ui.admin.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AppointmentDetails;

public class AppointmentDetailsViewAdapter extends RecyclerView.Adapter<AppointmentDetailsViewAdapter.MyViewHolder>
{

    private AppointmentDetails appointmentDetails;

    public AppointmentDetailsViewAdapter(AppointmentDetails appointmentDetails)
    {
        this.appointmentDetails = appointmentDetails;
    }

    public int getItemCount()
    {
        // The count is read from the model on each call, so the model must hold a non-null list;
        // changes to that list appear after notifyDataSetChanged.
        return appointmentDetails.getOpenAppoinments().size();
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        holder.txtProduct.setText(appointmentDetails.getOpenAppoinments().get(position).getProduct());
        holder.txtdescription.setText(appointmentDetails.getOpenAppoinments().get(position).getSubDescription());
        holder.txtQty.setText(appointmentDetails.getOpenAppoinments().get(position).getQty());
        // Rows are recycled, so the cancel image is set to GONE on every bind and not only once.
        holder.cancelImg.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.appoitment_quotation_list_row, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once at creation, so binding needs no further findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtProduct,txtdescription,txtQty;
        public ImageView cancelImg;

        public MyViewHolder(View view)
        {
            super(view);
            txtProduct = view.findViewById(R.id.product);
            txtdescription = view.findViewById(R.id.description);
            txtQty = view.findViewById(R.id.quantity);
            cancelImg = view.findViewById(R.id.cancel);
        }
    }
}
