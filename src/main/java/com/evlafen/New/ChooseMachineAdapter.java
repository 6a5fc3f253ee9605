/*
 * Binds each MachineDetail to a checkbox row labelled with its machine code, tags the checkbox
 * with the machine, and forwards its clicks to the listener passed in. In "com" status every box
 * is checked and made unclickable. Otherwise a box is checked when its machine id is in the
 * selectedIds list, so a recycled row shows the right state.
 */
package com.evlafen.New;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.New.ChooseMachineModel.MachineDetail;
import com.evlafen.R;

import java.util.List;

public class ChooseMachineAdapter extends RecyclerView.Adapter<ChooseMachineAdapter.ViewHolder> {

    private List<MachineDetail> machines;
    Context context;
    View.OnClickListener clickListener;
    String status = "";
    /**
     * Only read here; the caller must keep it current for rebound rows to show the right state.
     */
    List<String> selectedIds;

    public ChooseMachineAdapter(Context context, List<MachineDetail> machines,View.OnClickListener clickListener,String status,List<String> selectedIds) {
        this.machines = machines;
        this.context = context;
        this.clickListener = clickListener;
        this.status = status;
        this.selectedIds = selectedIds;
    }

    @Override
    public int getItemCount() {
        // machines must be non-null, since size() is called on it directly.
        return machines.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.checkBox.setText(machines.get(position).getMachineCode());
        holder.checkBox.setTag(machines.get(position));
        holder.checkBox.setOnClickListener(this.clickListener);

        if (status.equalsIgnoreCase("com")) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setClickable(false);
        } else {
            // contains matches ids by equals, so a row is checked when an equal id string is in
            // the list.
            holder.checkBox.setChecked(selectedIds.contains(machines.get(position).getMachineid()));
        }
    }

    @Override
    public ChooseMachineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.choose_machines, parent, false);

        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.addcustomermachine);
        }

    }

}
