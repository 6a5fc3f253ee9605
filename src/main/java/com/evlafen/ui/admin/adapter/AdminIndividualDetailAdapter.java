/*
 * Lists login history entries, one AdminIndividualDetailViewHolder row per entry from the
 * getadminlocations layout, and shows no rows for a null list.
 */
package com.evlafen.ui.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.GetAdminLocations;

import java.util.List;

public class AdminIndividualDetailAdapter extends RecyclerView.Adapter<AdminIndividualDetailViewHolder> {

    private List<GetAdminLocations.LoginHistory> locationlist;
    private LayoutInflater inflater;
    private View.OnClickListener listener;

    public AdminIndividualDetailAdapter(Context context, List<GetAdminLocations.LoginHistory> locationlist, View.OnClickListener listener) {
        this.locationlist = locationlist;
        inflater = LayoutInflater.from(context);
        this.listener = listener;


    }


    @Override
    public int getItemCount() {
        return locationlist != null ? locationlist.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull AdminIndividualDetailViewHolder holder, int position) {
        // The position is always below the size getItemCount reported, so get cannot run past the
        // end of the list.
        holder.onBind(locationlist.get(position),listener);

    }


    @NonNull
    @Override
    public AdminIndividualDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params but the row is not attached here, because RecyclerView
        // attaches rows itself.
        View view = inflater.inflate(R.layout.getadminlocations, parent, false);
        return new AdminIndividualDetailViewHolder(view);
    }

    /**
     * Replaces the list that getItemCount and onBindViewHolder read; a null list makes the count
     * zero.
     */
    public void refreshItem(List<GetAdminLocations.LoginHistory> locationList) {
        this.locationlist = locationList;
    }
}
