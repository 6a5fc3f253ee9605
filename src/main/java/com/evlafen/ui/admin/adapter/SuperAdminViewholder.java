/*
 * Binds one technician row, showing the employee name and id and making the row's layout clickable
 * with the entry as its tag.
 */
package com.evlafen.ui.admin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.Admin;

public class SuperAdminViewholder extends RecyclerView.ViewHolder {

    private TextView empname;
    private TextView empid;
    private TextView logintime;
    private TextView logouttime;
    private TextView loginaddress;
    private TextView logoutaddress;
    private LinearLayout linear;


    public SuperAdminViewholder(View itemView) {
        super(itemView);
        empname = itemView.findViewById(R.id.empname);
        empid = itemView.findViewById(R.id.empid);
        linear=itemView.findViewById(R.id.linear);


    }

    public void onBind(Admin.TechnicationList technicationList, View.OnClickListener listener) {
        // A null entry sets nothing, so a recycled holder keeps its earlier text, tag and
        // listener.
        if (technicationList !=null){
            empname.setText(technicationList.empname);
            empid.setText(technicationList.empid);
            // The entry rides on the tag so a shared listener can tell which technician was
            // tapped.
            linear.setTag(technicationList);
            linear.setOnClickListener(listener);
        }

    }
}
