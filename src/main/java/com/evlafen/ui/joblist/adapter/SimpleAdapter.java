/*
 * Lists material rows whose quantity, price and line total can be edited, and reports a running
 * sum through OnImageClickListener callbacks. The int flag picks the mode: 1 edits dataListList
 * and reports to onImageClickListener, 2 shows dataListList1 read-only, and 3 edits dataListList2
 * and reports to onImageClickListener1. Each view holder also asks the Api for material serial
 * numbers when it is created and fills its spinner when the reply arrives. The increment and
 * decrement buttons change a row's model, recompute its total, call add() to sum all totals, and
 * redraw the list.
 */
package com.evlafen.ui.joblist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.Map.Api;
import com.evlafen.Map.Client;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.OnImageClickListener;
import com.evlafen.model.DataList;
import com.evlafen.model.SerialModel;
import com.evlafen.ui.BaseAppcompatActivty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.MyViewHolder> implements AdapterView.OnItemSelectedListener {

    /**
     * Scratch value shared by all holders: it holds the quantity just computed by the last
     * increment or decrement click.
     */
    public int i;
    private List<DataList> dataListList;
    private List<DataList> dataListList1;
    private List<DataList> dataListList2;

    public OnImageClickListener onImageClickListener;
    public OnImageClickListener onImageClickListener1;
    /**
     * getItemCount, onBindViewHolder, onClick and add all branch on this value, so it must match
     * the lists and listeners given to the constructor.
     */
    private int flag = 0;
    Context context;
    /**
     * Also handles the increment and decrement buttons through onClick. The spinner serialvalue
     * receives serial numbers asynchronously.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText,quantityText, itotalText, priceLabelText, priceText, quantityLabel,addSerialNumberButton;
        ImageView removeImage, decrementButton, incrementButton;
        public CheckBox checkBox;
        LinearLayout incDecLayout, hideRowLayout;
        private String matcode, empid;
        public final Spinner serialvalue;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_id);
            quantityText = itemView.findViewById(R.id.quantity_id);
            itotalText = itemView.findViewById(R.id.itotal_id);
            priceLabelText = itemView.findViewById(R.id.priceTextview_id);
            priceText = itemView.findViewById(R.id.price_id);
            priceText.requestFocus();
            addSerialNumberButton=itemView.findViewById(R.id.addserialnumber);
            addSerialNumberButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            // Runs once for each holder created; the employee id is read from AppPreferences
            // through the adapter's context, and the call is enqueued, so the spinner stays empty
            // until the response arrives.
            String empId = AppPreferences.getStringValue(context, "key_emp_id");
            Api api = Client.getClient().create(Api.class);
            Call<SerialModel> call = api.matSerial("GetMaterialSerialNumbers", "002", empId);
            call.enqueue(new Callback<SerialModel>() {
                @Override
                public void onResponse(Call<SerialModel> call, Response<SerialModel> response) {
                    if (response != null && response.body() != null && response.body() != null) {
                        SerialModel body = response.body();

                        if (body.getSerialNumberList() != null) {
                            List<String> spinnerList = new ArrayList<>();
                            // The empty first entry makes the spinner start on a blank choice
                            // above the returned serial numbers.
                            spinnerList.add("");
                            for (int i = 0; i < body.getSerialNumberList().size(); i++) {
                                spinnerList.add(body.getSerialNumberList().get(i).getMatSerial());
                            }
                            ArrayAdapter spinnernumberAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, spinnerList);
                            spinnernumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            serialvalue.setAdapter(spinnernumberAdapter);
                        }

                    }
                }

                @Override
                public void onFailure(Call<SerialModel> call, Throwable t) {
                    // On failure only the shared loading indicator is hidden; the spinner is left
                    // as it was.
                    BaseAppcompatActivty.hideLoading();
                }
            });
            checkBox = itemView.findViewById(R.id.chk);

            quantityLabel = itemView.findViewById(R.id.QuantityTextview_id);
            removeImage = itemView.findViewById(R.id.remove_id);
            incDecLayout = itemView.findViewById(R.id.incDec_layout);
            hideRowLayout = itemView.findViewById(R.id.hideRow_layout);
            decrementButton = itemView.findViewById(R.id.decrement_btn);
            decrementButton.setOnClickListener(this);
            incrementButton = itemView.findViewById(R.id.increment_btn);
            incrementButton.setOnClickListener(this);

            serialvalue = itemView.findViewById(R.id.addserial);
            serialvalue.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });


        }

        /**
         * For flag 1 the clicks edit dataListList; for every other flag they edit dataListList2,
         * so flag 2 rows rely on their buttons being hidden in onBindViewHolder.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case (R.id.increment_btn):
                    if (flag == 1) {
                        // Increments stop once the stored quantity reaches 30. A quantity string
                        // that is not a whole number throws NumberFormatException here.
                        if (Integer.parseInt(dataListList.get(getAdapterPosition()).getQuantity()) >= 30) {
                            break;
                        }

                        // Non-billable items ("0") only change the quantity, with no price check
                        // and no new sum.
                        if (dataListList.get(getAdapterPosition()) != null && dataListList.get(getAdapterPosition()).getBillable().equals("0")) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i + 1;
                            dataListList.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            notifyDataSetChanged();
                        } else if (!priceText.getText().toString().isEmpty() && !(Double.parseDouble(priceText.getText().toString()) <= 0)) {
                            // The new quantity comes from the shown text, not from the model, and
                            // the total uses the typed price: price "12.5" and quantity "3" give i
                            // = 4 and Itotal "50.0".
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i + 1;
                            dataListList.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            Double quantitytotal = Double.valueOf(Double.parseDouble(priceText.getText().toString())) * i;
                            dataListList.get(getAdapterPosition()).setItotal(String.valueOf(quantitytotal));
                            dataListList.get(getAdapterPosition()).setPrice(priceText.getText().toString());
                            dataListList.get(getAdapterPosition()).setP1(priceText.getText().toString());
                            add();
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "Enter Valid Price", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Same steps as flag 1 on dataListList2, except P1 is not updated.
                        if (Integer.parseInt(dataListList2.get(getAdapterPosition()).getQuantity()) >= 30) {
                            break;
                        }

                        if (dataListList2.get(getAdapterPosition()) != null && dataListList2.get(getAdapterPosition()).getBillable().equals("0")) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i + 1;
                            dataListList2.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            notifyDataSetChanged();
                        } else if (!priceText.getText().toString().isEmpty() && !(Double.parseDouble(priceText.getText().toString()) <= 0)) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i + 1;
                            dataListList2.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            Double quantitytotal = Double.valueOf(Double.parseDouble(priceText.getText().toString())) * i;
                            dataListList2.get(getAdapterPosition()).setItotal(String.valueOf(quantitytotal));
                            dataListList2.get(getAdapterPosition()).setPrice(priceText.getText().toString());
                            add();
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "Enter Valid Price", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case (R.id.decrement_btn):
                    if (flag==1){
                        // Decrements stop at a stored quantity of 0, so quantities never go below
                        // zero through these buttons.
                        if (Integer.parseInt(dataListList.get(getAdapterPosition()).getQuantity()) <= 0) {
                            break;
                        }

                        if (dataListList.get(getAdapterPosition()) != null && dataListList.get(getAdapterPosition()).getBillable().equals("0")) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i - 1;
                            dataListList.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            notifyDataSetChanged();
                        } else if (!priceText.getText().toString().isEmpty() && !(Double.parseDouble(priceText.getText().toString()) <= 0)) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i - 1;
                            dataListList.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            // Example: price "12.5" and quantity "4" give i = 3 and Itotal "37.5".
                            Double quantitytotal = Double.valueOf(Double.parseDouble(priceText.getText().toString())) * i;
                            dataListList.get(getAdapterPosition()).setItotal(String.valueOf(quantitytotal));
                            dataListList.get(getAdapterPosition()).setPrice(priceText.getText().toString());
                            dataListList.get(getAdapterPosition()).setP1(priceText.getText().toString());
                            add();
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "Enter Valid Price", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        if (Integer.parseInt(dataListList2.get(getAdapterPosition()).getQuantity()) <= 0) {
                            break;
                        }

                        if (dataListList2.get(getAdapterPosition()) != null && dataListList2.get(getAdapterPosition()).getBillable().equals("0")) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i - 1;
                            dataListList2.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            notifyDataSetChanged();
                        } else if (!priceText.getText().toString().isEmpty() && !(Double.parseDouble(priceText.getText().toString()) <= 0)) {
                            i = Integer.parseInt(quantityText.getText().toString());
                            i = i - 1;
                            dataListList2.get(getAdapterPosition()).setQuantity(String.valueOf(i));
                            Double quantitytotal = Double.valueOf(Double.parseDouble(priceText.getText().toString())) * i;
                            dataListList2.get(getAdapterPosition()).setItotal(String.valueOf(quantitytotal));
                            dataListList2.get(getAdapterPosition()).setPrice(priceText.getText().toString());
                            add();
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "Enter Valid Price", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sums the Itotal strings of the edited list and passes the result to the matching listener as
     * an int. With flag 1 the running total is cast to int after each addition, so fractions are
     * dropped per row: totals "10.6" and "10.6" give (int) 10.6 = 10, then (int) 20.6 = 20. Every
     * Itotal must parse as a number, or NumberFormatException is thrown.
     */
    public void add() {

        if (flag==1) {
            int total = 0;
            for (int i = 0; i < dataListList.size(); i++) {
                total = (int) ((double) total + Double.parseDouble(dataListList.get(i).getItotal()));
            }
            onImageClickListener.onSumClick(total);
        }
        else {
            Double charge = 0.0;
            for (int i = 0; i < dataListList2.size(); i++) {
                charge += Double.parseDouble(dataListList2.get(i).getItotal());
            }
            // Here the doubles are summed first and truncated once: "10.6" and "10.6" give 21.2,
            // reported as 21.
            onImageClickListener1.onSumClick(charge.intValue());
        }
    }


    /**
     * All three lists are kept by reference, so edits and removals change the caller's lists. The
     * context is used for toasts, preferences and the spinner adapters.
     */
    public SimpleAdapter(Context context, List<DataList> dataListList, OnImageClickListener onImageClickListener,
                         List<DataList> dataListList1, int flag, List<DataList> dataListList2,
                         OnImageClickListener onImageClickListener1) {
        this.context = context;
        this.dataListList = dataListList;
        this.onImageClickListener = onImageClickListener;
        this.dataListList1 = dataListList1;
        this.dataListList2 = dataListList2;
        this.onImageClickListener1 = onImageClickListener1;
        this.flag = flag;
    }



    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never reuses a
        // holder for another row. Each row therefore gets its own holder and its own serial-number
        // request.
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_row_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // In flag 1 the price field shows P1, which increment and decrement write back after a
        // valid price.
        if (flag==1) {
            holder.titleText.setText(dataListList.get(position).getTitle());
            holder.quantityText.setText(dataListList.get(position).getQuantity());
            holder.itotalText.setText(dataListList.get(position).getItotal());
            holder.priceText.setText(dataListList.get(position).getP1());
            holder.priceText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    holder.priceText.getText().toString();
                }
            });

            // Billable items ("1") show the editable price and the line total; all other items
            // show the quantity label and the increment/decrement layout instead.
            if (dataListList.get(position) != null && dataListList.get(position).getBillable().equals("1")) {
                holder.hideRowLayout.setVisibility(View.VISIBLE);
                holder.itotalText.setVisibility(View.VISIBLE);
                holder.quantityLabel.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
            } else {
                holder.incDecLayout.setVisibility(View.VISIBLE);
                holder.itotalText.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.GONE);
                holder.quantityLabel.setVisibility(View.VISIBLE);
            }

            holder.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets the title and code position before the item is removed.
                    // The sum is then recomputed from what is left, and the later rows are rebound
                    // so their captured positions stay current.
                    onImageClickListener.onImageClick(dataListList.get(position).getTitle().toString(), dataListList.get(position).getCodePos());
                    dataListList.remove(position);
                    add();
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, dataListList.size());
                }
            });
        }
        // Flag 2 is read-only: price entry, remove and both quantity buttons are hidden, and
        // billable rows show their quantity, total and price with prefixed labels.
        if (flag==2) {
            if (dataListList1.get(position) != null && dataListList1.get(position).getBillable().equals("1")) {
                holder.priceText.setVisibility(View.GONE);
                holder.titleText.setText(dataListList1.get(position).getTitle().toString());
                holder.quantityText.setText("Qty : " + dataListList1.get(position).getQuantity().toString());
                holder.itotalText.setText("Total : " + dataListList1.get(position).getItotal().toString());
                holder.priceLabelText.setText("Price : " + dataListList1.get(position).getP1().toString());
                holder.priceLabelText.setVisibility(View.VISIBLE);
                holder.removeImage.setVisibility(View.GONE);
            } else {
                holder.priceText.setVisibility(View.GONE);
                holder.titleText.setText(dataListList1.get(position).getTitle().toString());
                holder.quantityText.setText(dataListList1.get(position).getQuantity().toString());
                holder.quantityLabel.setVisibility(View.VISIBLE);
                holder.priceLabelText.setVisibility(View.GONE);
                holder.removeImage.setVisibility(View.GONE);
                holder.itotalText.setVisibility(View.GONE);
            }
            holder.decrementButton.setVisibility(View.GONE);
            holder.incrementButton.setVisibility(View.GONE);
        }
        // Flag 3 shows getPrice rather than P1 and always shows the row layout; removal reports to
        // onImageClickListener1 and re-sums dataListList2.
        if (flag == 3) {

            DataList dataList = dataListList2.get(position);
            holder.titleText.setText(dataList.getTitle());
            holder.quantityText.setText(dataList.getQuantity());
            holder.itotalText.setText(dataList.getItotal());
            holder.priceText.setText(dataList.getPrice());
            holder.hideRowLayout.setVisibility(View.VISIBLE);

            holder.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onImageClickListener1.onImageClick(dataListList2.get(position).getTitle().toString(), dataListList2.get(position).getCodePos());
                    dataListList2.remove(position);
                    add();
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, dataListList2.size());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // Every flag other than 1 or 2 counts dataListList2, matching the else branches in onClick
        // and add.
        return flag == 1? dataListList.size() : (flag==2? dataListList1.size() : dataListList2.size());
    }
}
