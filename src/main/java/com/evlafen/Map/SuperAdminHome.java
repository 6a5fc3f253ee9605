/*
 * Lists technicians fetched from the server and opens a map screen for the one tapped. onCreate
 * sets up the toolbar and the RecyclerView, then getTechnicians enqueues "GetTechnicationList".
 * When the body is usable, its list is copied into jobs and show() attaches a new
 * SuperAdminAdapter. The activity itself is the row click listener: onClick reads the technician
 * from the row's tag and starts MapsActivity11 with "empid" and "name" extras.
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

public class SuperAdminHome extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SuperAdminAdapter adapter;
    Toolbar toolbar;
    String query = "";
    /**
     * Replaced by a new list on each response with a body, so the adapter built in show() only
     * ever sees the latest fetch.
     */
    private ArrayList<TecModel.TechnicationList> jobs;
    Retrofit retrofit;

    Api api;



    /**
     * Without a connection nothing is sent and the list stays empty; otherwise the result arrives
     * later in the callback.
     */
    private void getTechnicians() {
        if (Helper.isConnected(SuperAdminHome.this)) {

            retrofit = Client.getClient();


            api = retrofit.create(Api.class);

            Call<TecModel> call = api.getTechnicians("GetTechnicationList");

            call.enqueue(new Callback<TecModel>() {
                @Override
                public void onResponse(Call<TecModel> call, Response<TecModel> response) {
                    try {

                        // Retrofit never passes a null response. A null body, such as on an HTTP
                        // error, is reported.
                        if (response.body() != null) {


                            TecModel jobsResponseList = response.body();

                            jobs = new ArrayList<TecModel.TechnicationList>();

                            // When the body has no list, no adapter is set and no alert is shown,
                            // so the screen stays empty.
                            if (jobsResponseList.getTechnicationList() != null) {
                                jobs.addAll(jobsResponseList.getTechnicationList());
                                show();
                            }
                        } else {
                            Helper.showAlert(SuperAdminHome.this, "Try Again");
                        }
                        // Also runs after the "Try Again" alert for a null body.
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        // Any exception from the block above, including one from show(), is only
                        // printed.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<TecModel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(SuperAdminHome.this, "Try Again");
                }


            });
        } else {
            Helper.showAlert(SuperAdminHome.this, "Internet is not connected");
        }

    }
    private void show() {
        // A fresh layout manager and adapter are set on every call, so calling show() again
        // rebuilds the list from jobs.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // Tells RecyclerView that item changes do not alter its own size, so it skips re-measuring
        // itself for them.
        recyclerView.setHasFixedSize(true);
        // Passes the application, not this activity, as the adapter's context.
        adapter = new SuperAdminAdapter(getApplication(), jobs, this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only SuperAdminAdapter rows use this id together with a tag; a click from any other
            // view is ignored.
            case R.id.linear:

                // The cast relies on the tag set in SuperAdminAdapter.onBindViewHolder.
                TecModel.TechnicationList tag = (TecModel.TechnicationList) v.getTag();
                Intent intent = new Intent(SuperAdminHome.this, MapsActivity11.class);
                // Reads the public empid field directly, while the name comes through its getter.
                intent.putExtra("empid", tag.empid);
                intent.putExtra("name", tag.getEmpname());
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_admin_homee);

        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Bound before getTechnicians, because show() uses it from the callback.
        recyclerView = findViewById(R.id.recyclerView);
        getTechnicians();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        if (menuItem.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
