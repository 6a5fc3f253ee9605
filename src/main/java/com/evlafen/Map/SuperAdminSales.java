/*
 * Lists sales employees fetched from the server and opens the map screen for the one tapped.
 * onCreate binds the RecyclerView and calls getSalesEmployees. A usable response fills jobs, and
 * show() attaches a SuperAdminSalesAdapter with this activity as the row listener. Unlike
 * SuperAdminHome, it sets up no toolbar, and a tap passes only the "empid" extra to
 * MapsActivity11.
 */
package com.evlafen.Map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.Salesmodel;
import com.evlafen.ui.BaseAppcompatActivty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SuperAdminSales extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SuperAdminSalesAdapter adapter;
    String query = "";
    /**
     * Replaced by a new list on each response with a body; the adapter from show() holds a
     * reference to this latest list.
     */
    private ArrayList<Salesmodel.SalesEmployee> jobs;
    Retrofit retrofit;

    Api api;
    /**
     * Fetches "GetSalesEmployees" through getSalesEmployees; it has the same null-body and loading
     * behaviour as SuperAdminHome.
     */
    private void getSalesEmployees() {
        if (Helper.isConnected(SuperAdminSales.this)) {

            retrofit = Client.getClient();


            api = retrofit.create(Api.class);

            Call<Salesmodel> call = api.getSalesEmployees("GetSalesEmployees");

            call.enqueue(new Callback<Salesmodel>() {
                @Override
                public void onResponse(Call<Salesmodel> call, Response<Salesmodel> response) {
                    try {

                        // Retrofit never passes a null response; a null body, such as on an HTTP
                        // error, is reported.
                        if (response.body() != null) {


                            Salesmodel jobsResponseList = response.body();

                            jobs = new ArrayList<Salesmodel.SalesEmployee>();

                            // When the body has no list, no adapter is set and no alert is shown.
                            if (jobsResponseList.getSalesEmployees() != null) {
                                jobs.addAll(jobsResponseList.getSalesEmployees());
                                show();
                            }
                        } else {
                            Helper.showAlert(SuperAdminSales.this, "Try Again");
                        }
                        // Skipped when an exception is thrown.
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        // Exceptions anywhere in the block, including from show(), are only
                        // printed.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<Salesmodel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(SuperAdminSales.this, "Try Again");
                }


            });
        } else {
            Helper.showAlert(SuperAdminSales.this, "Internet is not connected");
        }

    }
    /**
     * Rebuilds the layout manager and adapter on each call; the new adapter reads jobs by
     * reference.
     */
    private void show() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        adapter = new SuperAdminSalesAdapter(getApplication(), jobs, this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.linear:
                // The cast relies on the tag set in SuperAdminSalesAdapter.onBindViewHolder, where
                // every row carries a Salesmodel.SalesEmployee.
                Salesmodel.SalesEmployee tag = (Salesmodel.SalesEmployee) v.getTag();
                Intent intent = new Intent(SuperAdminSales.this, MapsActivity11.class);

                // Only the id is sent; unlike SuperAdminHome, no "name" extra goes to the map
                // screen from here.
                intent.putExtra("empid", tag.empId);

                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_admin_sales);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Must be bound before getSalesEmployees, because show() uses it from the callback.
        recyclerView = findViewById(R.id.recyclerView);
        getSalesEmployees();
    }
}
