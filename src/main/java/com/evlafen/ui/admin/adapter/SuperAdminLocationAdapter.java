/*
 * Lists technicians, one SuperAdminViewholder row per entry from the getadminlist layout, all
 * sharing one click listener.
 */
package com.evlafen.ui.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.Admin;

import java.util.List;

public class SuperAdminLocationAdapter extends RecyclerView.Adapter<SuperAdminViewholder> {

    private List<Admin.TechnicationList> locationlist;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    public SuperAdminLocationAdapter(Context context, List<Admin.TechnicationList> locationlist, View.OnClickListener listener) {
        this.locationlist = locationlist;
        inflater = LayoutInflater.from(context);
        this.listener = listener;


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs.
        return locationlist != null ? locationlist.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull SuperAdminViewholder holder, int position) {
        // The listener is passed to every row, and the holder tags the row with its entry for that
        // listener to read.
        holder.onBind(locationlist.get(position),listener);

    }


    @NonNull
    @Override
    public SuperAdminViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params but the row is left unattached, because RecyclerView
        // attaches it.
        View view = inflater.inflate(R.layout.getadminlist, parent, false);
        return new SuperAdminViewholder(view);
    }

    public void refreshItem(List<Admin.TechnicationList> locationList) {
        // Replaces the list that getItemCount and onBindViewHolder read; a null list makes the
        // count zero.
        this.locationlist = locationList;
    }
}
