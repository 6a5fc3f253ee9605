package com.evlafen.ui.machinelist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.NoOfMachines;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.machinelist.adapter.CustomerListAdapter;

import java.util.ArrayList;

/**
 * The client's customers (extra "customers", from registration).
 */
public class MachineListActivity extends BaseAppcompatActivty implements View.OnClickListener {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_list);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CustomerListAdapter(this, (ArrayList<NoOfMachines.CustomerInfo>) getIntent().getSerializableExtra("customers"), this));
    }

    @Override
    public void onClick(View v) {
    }
}
