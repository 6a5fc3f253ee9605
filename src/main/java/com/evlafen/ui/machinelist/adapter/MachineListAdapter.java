/*
 * Shows a scrolling list of machines. Each position's entry is bound into a MachineViewHolder
 * built from the machine row layout. All rows share one caller-supplied click listener, and
 * refreshItem lets the caller swap in a new list later.
 */
package com.evlafen.ui.machinelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.MachineList;

import java.util.List;

public class MachineListAdapter extends RecyclerView.Adapter<MachineViewHolder> {

    private List<MachineList.MachineInfo> machineInfos;
    private LayoutInflater inflater;
    private View.OnClickListener onClickListener;


    public MachineListAdapter(Context context, List<MachineList.MachineInfo> machineInfos, View.OnClickListener onClickListener) {
        this.machineInfos = machineInfos;
        inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or refreshItem, gives zero rows.
        return machineInfos != null ? machineInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MachineViewHolder machineViewHolder, int i) {
        machineViewHolder.onBind(machineInfos.get(i), onClickListener);
    }

    @Override
    public MachineViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.view_holder_machine_list, viewGroup, false);
        return new MachineViewHolder(view);
    }

    /**
     * Replaces the whole list and tells RecyclerView that every row may have changed, so all
     * visible rows are rebound. For example, going from 3 entries to 5 redraws the list with 5
     * rows.
     */
    public void refreshItem(List<MachineList.MachineInfo> machineInfos) {
        this.machineInfos = machineInfos;
        notifyDataSetChanged();
    }
}
