/*
 * Shows one list that first holds the customers passed in the "customers" extra, then the machines
 * fetched for a tapped customer through the GetCustomerMachineList call. It moves between the two
 * by replacing the adapter of the same RecyclerView. The activity is the click listener for both
 * adapters: it tells the two card kinds apart by view id and reads each row's data from the view's
 * tag. A customer tap fills customerID and starts the fetch, and the reply fills machineInfos. A
 * later machine tap passes both, with the tapped machine's id, to JobListActivity.
 */
package com.evlafen.ui.machinelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.MachineList;
import com.evlafen.model.NoOfMachines;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.JobListActivity;
import com.evlafen.ui.machinelist.adapter.CustomerListAdapter;
import com.evlafen.ui.machinelist.adapter.MachineListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The client's customers (extra "customers", from registration); picking one lists its machines in
 * their place, and picking a machine opens its jobs.
 */
public class MachineListActivity extends BaseAppcompatActivty implements View.OnClickListener {
    /**
     * The same list view serves customers and then machines, so the screen stays the same and only
     * its rows change.
     */
    private RecyclerView recyclerView;
    /**
     * Set when a customer card is tapped, then read by getMachines and forwarded to the job list.
     */
    private String customerID;
    /**
     * Stays null until a reply with a body arrives for the chosen customer.
     */
    private ArrayList<MachineList.MachineInfo> machineInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The extra is cast unchecked to a list of CustomerInfo, and passing this as the listener
        // routes customer taps to onClick.
        recyclerView.setAdapter(new CustomerListAdapter(this, (ArrayList<NoOfMachines.CustomerInfo>) getIntent().getSerializableExtra("customers"), this));
    }

    /**
     * A reply without a body only hides the loading dialog, so the customer list stays on screen.
     */
    private void getMachines() {
        // Offline, no request is made and only an alert is shown.
        if (Helper.isConnected(this)) {
            showLoadingDialog(this);
            RestAdapter.getInstance().getRetrofit().create(API.class).getMachines("GetCustomerMachineList", customerID).enqueue(new Callback<MachineList>() {
                @Override
                public void onResponse(@NonNull Call<MachineList> call, @NonNull Response<MachineList> response) {
                    // Hidden before the body is checked, so the dialog closes on every reply,
                    // empty or not.
                    hideLoading();
                    if (response.body() != null) {
                        machineInfos = (ArrayList<MachineList.MachineInfo>) response.body().MachineInfo;
                        recyclerView.setAdapter(new MachineListAdapter(MachineListActivity.this, machineInfos, MachineListActivity.this));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MachineList> call, @NonNull Throwable t) {
                    hideLoading();
                    Helper.showAlert(MachineListActivity.this, "Could not able to fetch machine list, please try after some time.");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardView12:
                customerID = ((NoOfMachines.CustomerInfo) v.getTag()).getCustomerId();
                getMachines();
                break;
            // A machine card starts the job list with all fetched machines, the chosen customer
            // and the id of the tapped machine, which is read from the card's tag.
            case R.id.cardView1:
                startActivity(new Intent(this, JobListActivity.class).putParcelableArrayListExtra("machines", machineInfos)
                        .putExtra("customerID", customerID).putExtra("MachineID", ((MachineList.MachineInfo) v.getTag()).MachineId));
                break;
        }
    }
}
