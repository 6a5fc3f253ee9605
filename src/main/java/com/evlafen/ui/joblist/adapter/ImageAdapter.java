/*
 * Shows images in one of two modes chosen by the int passed to the constructor. In mode 1 each
 * ImageModel's URI is loaded with Glide and every row gets a checkbox. The user's choice is stored
 * both on the model and in itemStateArray, keyed by adapter position, so MyViewHolder.bind can
 * restore it when a row is recycled. In mode 2 each string of the plain list is loaded and the
 * checkbox is hidden. getItemCount picks its list by the same mode, so the list matching the mode
 * must be non-null.
 */
package com.evlafen.ui.joblist.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.ImageModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    int selectedPosition=-1;
    Context context;
     List<ImageModel> imageList;
    public int selectedIndex;

    /**
     * Checked state per adapter position; a position that was never clicked has no entry and reads
     * as unchecked.
     */
    public SparseBooleanArray itemStateArray = new SparseBooleanArray();

    private ArrayList<String> arrayList;
    /**
     * Display mode: 1 uses imageList with checkboxes, 2 uses arrayList without them.
     */
    private int flag=0;


    public ImageAdapter(Context ctx, List<ImageModel> list, ArrayList<String> listarray, int f) {
        context = ctx;
        arrayList=listarray;
        imageList = list;
        flag=f;

    }

    @NonNull
    @Override
    public ImageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_list, parent, false);
        return new ImageAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if (flag==1) {
            Glide.with(context).load(imageList.get(position).getUri()).into(holder.image);
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.bind(position);

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state comes from the stored state rather than the box's own state:
                    // an absent or false entry becomes checked, and a true one unchecked. The
                    // result is written to both the model and itemStateArray.
                    int adapterPosition = holder.getAdapterPosition();
                    boolean isChecked = false;
                    if (!itemStateArray.get(adapterPosition, false)) {
                        holder.checkBox.setChecked(true);
                        isChecked = true;
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                    imageList.get(position).setChecked(isChecked);
                    itemStateArray.put(adapterPosition, isChecked);


                }
            });
        }
        if(flag==2)
        {
            Glide.with(context).load(arrayList.get(position)).into(holder.image);
            // Mode 2 rows offer no selection, so the box is removed from the layout.
            holder.checkBox.setVisibility(View.GONE);
        }



    }
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public int getItemCount() {

        // The count follows the same mode switch as binding: imageList for mode 1, arrayList for
        // anything else.
        if(flag==1) {
            return imageList.size();
        }
        else
        {
            return arrayList.size();
        }

    }


    public void getSelectedData() {
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isChecked()) {
            }
        }
    }
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        public CheckBox checkBox;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_id);
            checkBox = itemView.findViewById(R.id.chk);
        }
        public void bind(final int position) {


            // Restores the box from itemStateArray, so a recycled view does not keep the tick of
            // the row it showed before.
            if (itemStateArray.get(position, false) == false) {
                checkBox.setChecked(false);

            } else {
                checkBox.setChecked(true);

            }

        }

        @Override
        public void onClick(View view) {
            switch(view.getId())
            {

            }
        }
    }
}
