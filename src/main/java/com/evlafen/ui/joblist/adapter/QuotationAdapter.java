/*
 * Shows quotation line items (model, HSN, quantity, rate, basic total, GST, tax amount, grand
 * total) in rows, reading from one of two lists chosen by the flag given at construction. With
 * flag 1 rows come from quotationList and each has a cancel image that removes its item and tells
 * the OnImageClickListener. With flag 2 rows come from quotationList1 and the cancel image is
 * hidden, so the list is read-only. getItemCount and onBindViewHolder both branch on the same
 * flag, so the count and the bound data come from the same list.
 */
package com.evlafen.ui.joblist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.OnImageClickListener;
import com.evlafen.model.QuotationList;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.MyViewHolder> {

    private List<QuotationList> quotationList;
    private List<QuotationList> quotationList1;
    public OnImageClickListener onImageClickListener;
    private int flag=0;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtModel,txtHsn,txtQty,txtRate,txtTotalBasic,txtGst,txtTaxAmount,txtTotalAmount;

        public ImageView cancelImg;
        public MyViewHolder(View view) {
            super(view);
            txtModel = view.findViewById(R.id.model);
            txtHsn = view.findViewById(R.id.hsn);
            txtQty = view.findViewById(R.id.qty);
            txtRate = view.findViewById(R.id.rate);
            txtTotalBasic = view.findViewById(R.id.totbasic);
            txtGst = view.findViewById(R.id.gst);
            txtTaxAmount = view.findViewById(R.id.taxamount);
            txtTotalAmount = view.findViewById(R.id.totalamount);
            cancelImg = view.findViewById(R.id.cancel);

        }
    }


    /**
     * Both lists are kept by reference, so removals made here change the caller's list. The flag
     * picks which one drives the rows.
     */
    public QuotationAdapter(List<QuotationList> quotationList,OnImageClickListener onImageClickListener,List<QuotationList> quotationList1,int flag) {
        this.quotationList = quotationList;
        this.onImageClickListener=onImageClickListener;
        this.quotationList1 = quotationList1;
        this.flag=flag;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotation_list_row, parent, false);

        return new QuotationAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final QuotationAdapter.MyViewHolder holder, final int position) {
        // Each field is set as the model's string as-is; the row formats nothing and computes
        // nothing.
        if (flag==1){
            holder.txtModel.setText(quotationList.get(position).getmodel());
            holder.txtHsn.setText(quotationList.get(position).gethsn());
            holder.txtQty.setText(quotationList.get(position).getquantity());
            holder.txtRate.setText(quotationList.get(position).getprice());
            holder.txtTotalBasic.setText(quotationList.get(position).gettotalBasic());
            holder.txtGst.setText(quotationList.get(position).getgst());
            holder.txtTaxAmount.setText(quotationList.get(position).gettaxAmount());
            holder.txtTotalAmount.setText(quotationList.get(position).gettotalAmount());

        holder.cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed first, then the listener is told, then RecyclerView;
                // onSumClick receives the flag value (1), not an amount. notifyItemRangeChanged
                // rebinds the rows after the removed one so their click listeners capture their
                // new positions.
                quotationList.remove(position);
                onImageClickListener.onSumClick(flag);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, quotationList.size());
            }
        });
        }
        // With flag 2 the cancel image is hidden because these rows cannot be removed.
        if (flag==2){
            holder.txtModel.setText(quotationList1.get(position).getmodel());
            holder.txtHsn.setText(quotationList1.get(position).gethsn());
            holder.txtQty.setText(quotationList1.get(position).getquantity());
            holder.txtRate.setText(quotationList1.get(position).getprice());
            holder.txtTotalBasic.setText(quotationList1.get(position).gettotalBasic());
            holder.txtGst.setText(quotationList1.get(position).getgst());
            holder.txtTaxAmount.setText(quotationList1.get(position).gettaxAmount());
            holder.txtTotalAmount.setText(quotationList1.get(position).gettotalAmount());

            holder.cancelImg.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        // Any flag other than 1 counts quotationList1, while onBindViewHolder binds nothing for
        // such flags.
        return flag == 1 ? quotationList.size() : quotationList1.size();

    }
}
