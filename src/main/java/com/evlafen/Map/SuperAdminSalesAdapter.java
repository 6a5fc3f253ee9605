/*
 * Binds sales employees to RecyclerView rows inflated from R.layout.techmap1, showing each one's
 * employee id and name. Each row's "linear" view carries its employee as the tag and shares the
 * listener passed in. That listener reads the tag to know who was tapped.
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
import com.evlafen.model.Salesmodel;

import java.util.List;

public class SuperAdminSalesAdapter extends RecyclerView.Adapter<SuperAdminSalesAdapter.ViewHolder> {


    /**
     * Held by reference, so the count and the rows follow the caller's list; a null list makes
     * getItemCount throw.
     */
    private List<Salesmodel.SalesEmployee> salesEmployees;
    Context context;
    View.OnClickListener clickListener;

    public SuperAdminSalesAdapter(Context context, List<Salesmodel.SalesEmployee> salesEmployees, View.OnClickListener clickListener){
        this.salesEmployees = salesEmployees;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return salesEmployees.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.empid.setText(salesEmployees.get(position).getEmpId());
        holder.empname.setText(salesEmployees.get(position).getEmpName());
        // Reset on every bind because holders are reused; a stale tag would point to an employee
        // shown earlier.
        holder.linear.setTag(salesEmployees.get(position));
        holder.linear.setOnClickListener(clickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates techmap1, not the techmap layout used by SuperAdminAdapter. attachToRoot is
        // false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.techmap1, parent, false);


        return  new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView empid,empname, header, customerinfo, machineinfo, tx;
        private LinearLayout linear;


        /**
         * Only empname, empid and linear are looked up; all three ids must exist in techmap1, or
         * binding throws.
         */
        public ViewHolder(View view) {
            super(view);

            empname = view.findViewById(R.id.empname);
            empid = view.findViewById(R.id.empid);
            linear =  view.findViewById(R.id.linear);


        }
    }
}
