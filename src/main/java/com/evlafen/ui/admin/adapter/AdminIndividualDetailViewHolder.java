/*
 * Holds the text views of one login history row and fills them with an entry's employee name,
 * login and logout times, and login and logout addresses.
 */
package com.evlafen.ui.admin.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.GetAdminLocations;

public class AdminIndividualDetailViewHolder extends RecyclerView.ViewHolder {

    private TextView empname;
    private TextView empid;
    private TextView logintime;
    private TextView logouttime;
    private TextView loginaddress;
    private TextView logoutaddress;
    private LinearLayout linear;


    public AdminIndividualDetailViewHolder(View itemView) {
        super(itemView);
        empname = itemView.findViewById(R.id.adname);
        logintime = itemView.findViewById(R.id.logintime);
        loginaddress = itemView.findViewById(R.id.loginaddress);
        logouttime = itemView.findViewById(R.id.logouttime);
        logoutaddress=itemView.findViewById(R.id.logoutaddress);


    }

    /**
     * A null entry sets nothing, so a recycled holder keeps the text from its earlier bind.
     */
    public void onBind(GetAdminLocations.LoginHistory loginHistory, View.OnClickListener listener) {
        if (loginHistory !=null){
            // Values are set as given; a null string shows as an empty view.
            empname.setText(loginHistory.empname);
            logintime.setText(loginHistory.loginTime);
            logouttime.setText(loginHistory.logoutTime);
            loginaddress.setText(loginHistory.loginAddress);
            logoutaddress.setText(loginHistory.logoutAddress);
        }

    }
}
