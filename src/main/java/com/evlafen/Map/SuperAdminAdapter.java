/*
 * Binds a list of technicians to RecyclerView rows inflated from R.layout.techmap, showing each
 * one's employee id and name. Each row's "linear" view carries its technician as the tag and
 * shares the one listener passed in. The listener therefore finds the clicked technician by
 * reading the tag rather than by position.
 */
package com.evlafen.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.TecModel;

import java.util.List;

public class SuperAdminAdapter extends RecyclerView.Adapter<SuperAdminAdapter.ViewHolder> {


    /**
     * Held by reference and not copied, so the count and the rows follow the caller's list; a null
     * list makes getItemCount throw.
     */
    private List<TecModel.TechnicationList> technicians;
    Context context;
    View.OnClickListener clickListener;

    public SuperAdminAdapter(Context context, List<TecModel.TechnicationList> technicians, View.OnClickListener clickListener){
        this.technicians = technicians;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return technicians.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.empid.setText(technicians.get(position).getEmpid());
        holder.empname.setText(technicians.get(position).getEmpname());
        // The tag is set on every bind because holders are recycled; otherwise a reused row would
        // report the technician it showed before.
        holder.linear.setTag(technicians.get(position));
        holder.linear.setOnClickListener(clickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so that the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.techmap, parent, false);


        return  new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView empid,empname, header, customerinfo, machineinfo, tx;
        private LinearLayout linear;


        /**
         * Looks up only empname, empid and linear; all three ids must exist in techmap, or binding
         * throws.
         */
        public ViewHolder(View view) {
            super(view);

            empname = view.findViewById(R.id.empname);
            empid = view.findViewById(R.id.empid);
            linear =  view.findViewById(R.id.linear);


        }
    }
}
