/*
 * Shows the staged appointment lines in a horizontal list, each with product, description and
 * quantity, plus a cancel image that deletes its line. It keeps the list it was given, so a
 * deletion changes the activity's appointmentDataList directly and the next submission leaves that
 * line out.
 */
package com.evlafen.ui.admin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.AppointmentRegisterData;

import java.util.ArrayList;

public class AppointmentRegisterAdapter extends RecyclerView.Adapter< AppointmentRegisterAdapter.MyViewHolder> {
    /**
     * Shared with the activity rather than copied; the activity appends and notifies, and this
     * adapter removes.
     */
    ArrayList<AppointmentRegisterData> dataList;

    public AppointmentRegisterAdapter(ArrayList<AppointmentRegisterData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.txtProduct.setText(dataList.get(position).getProduct());
        holder.txtdescription.setText(dataList.get(position).getDescription());
        holder.txtQty.setText(dataList.get(position).getQuantity());
        holder.cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current position, not the one captured at bind time: a tap before the
                // later rows are rebound after a removal still removes the row tapped.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                dataList.remove(current);
                notifyItemRemoved(current);
                // Rebinds the rows from the removed index onward so their positions stay current;
                // removing index 1 of four lines leaves three and rebinds from index 1.
                notifyItemRangeChanged(current, dataList.size());
            }
        });
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)  {
        // Inflating against the parent without attaching lets the row layout's own size parameters
        // take effect.
        View itemView =LayoutInflater.from(parent.getContext()).inflate(R.layout.appoitment_quotation_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the row's four views so binding avoids repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtProduct, txtdescription,txtQty;
        public ImageView cancelImg;

        public MyViewHolder(View view) {
            super(view);
            txtProduct = view.findViewById(R.id.product);
            txtdescription= view.findViewById(R.id.description);
            txtQty= view.findViewById(R.id.quantity);
            cancelImg=view.findViewById(R.id.cancel);
        }
    }
}
