/*
 * Fetches the technician list from the server, shows it with TechDashAdapter, and opens
 * TechnicianDashboard for a tapped technician. onCreate sets up the toolbar and finds the
 * RecyclerView before getTechnicians runs, because show() in the callback needs recyclerView. The
 * Retrofit callback fills jobs and only then builds the adapter. No adapter exists until the first
 * reply that carries a non-null list.
 */
package com.evlafen.Map;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.TecModel;
import com.evlafen.ui.BaseAppcompatActivty;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechDashList extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TechDashAdapter adapter;
    private ArrayList<TecModel.TechnicationList> jobs;
    Api apiService;
    Retrofit retrofit;
    String queryText ="";
    Toolbar toolbar;

    /**
     * Checks connectivity first; when offline it only shows an alert and sends no request.
     */
    private void getTechnicians() {
        if (Helper.isConnected(TechDashList.this)) {
            retrofit = Client.getClient();
            apiService = retrofit.create(Api.class);
            // The string names the server-side action being requested.
            Call<TecModel> call = apiService.getTechnicians("GetTechnicationList");
            call.enqueue(new Callback<TecModel>() {
                @Override
                public void onResponse(Call<TecModel> call, Response<TecModel> response) {
                    try {
                        if (response != null) {

                            TecModel list = response.body();

                            // A new list is built on every reply, and show() then builds a new
                            // adapter around it.
                            jobs = new ArrayList<>();
                            if (list.getTechnicationList() != null) {
                                jobs.addAll(list.getTechnicationList());
                                show();
                            }

                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<TecModel> call, Throwable t) {
                }
            });
        } else {
            Helper.showAlert(TechDashList.this, "Internet is not connected");
        }
    }

    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The activity itself is the row click listener, handled in onClick below.
        adapter = new TechDashAdapter(getApplication(), jobs,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the row's linear view is wired to this listener, and its tag is the technician set
        // in TechDashAdapter.onBindViewHolder.
        if (v.getId() == R.id.linear)
        {

           TecModel.TechnicationList tag = (TecModel.TechnicationList) v.getTag();
            Intent intent = new Intent(this, TechnicianDashboard.class);
            // The technician is passed on through the "empid" and "empname" extras.
            intent.putExtra("empid", tag.empid);
            intent.putExtra("empname", tag.empname);
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_dash_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        recyclerView = findViewById(R.id.recyclerView);

        getTechnicians();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Reports RESULT_OK to any caller that started this screen for a result, then
                // closes it.
                setResult(RESULT_OK);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
