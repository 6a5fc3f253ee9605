/*
 * Shows one technician's login history in a list. onCreate reads the "empid" extra, finds the
 * RecyclerView and calls getAdminLocations. That method checks for a connection, shows the shared
 * loading dialog and asks the server for the "GetTechLoginHistoryR" records of that employee. On a
 * reply with a body it adds the entries to loginHistory and calls show, which binds a vertical
 * list adapter over that same list.
 */
package com.evlafen.ui.admin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.GetAdminLocations;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdminIndividualDetails extends AppCompatActivity implements View.OnClickListener {
    private String empid = "";
    private RecyclerView recyclerView;
    private com.evlafen.ui.admin.adapter.AdminIndividualDetailAdapter adapter;
    /**
     * The activity owns this list, and each adapter built by show reads it directly.
     */
    private ArrayList<GetAdminLocations.LoginHistory> loginHistory = new ArrayList<>();

    /**
     * Without a connection only an alert is shown; with one, the dialog stays up until a callback
     * hides it.
     */
    private void getAdminLocations(String empid) {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            RestAdapter restAdapter = RestAdapter.getInstance();
            Retrofit retrofit = restAdapter.getRetrofit();
            API api = retrofit.create(API.class);
            Call<GetAdminLocations> call = api.getAdminIndividualLocations("GetTechLoginHistoryR", empid);
            call.enqueue(new Callback<GetAdminLocations>() {
                @Override
                public void onFailure(Call<GetAdminLocations> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    // Any transport failure is reported as the technician having no data.
                    Helper.showAlert(AdminIndividualDetails.this, "There Is No Data For This Technician");
                }

                @Override
                public void onResponse(Call<GetAdminLocations> call, Response<GetAdminLocations> response) {

                    // A null body skips the list, so the screen stays empty, and only the dialog
                    // is closed.
                    GetAdminLocations locations = response.body();
                    try {
                        if (response.body() != null) {
                            // Entries are appended to loginHistory rather than replacing them, so a second
                            // load would show every entry twice.
                            loginHistory.addAll(locations.getLoginHistory());
                            show();


                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            Helper.showAlert(AdminIndividualDetails.this, "Internet is not connected");


        }


    }

    /**
     * A new adapter is built on every call; it shares the loginHistory list rather than a copy.
     */
    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(AdminIndividualDetails.this);
        recyclerView.setLayoutManager(layoutManager);
        // Marks the RecyclerView's own size as fixed, so adapter changes do not make it re-measure
        // itself.
        recyclerView.setHasFixedSize(true);
        adapter = new com.evlafen.ui.admin.adapter.AdminIndividualDetailAdapter(AdminIndividualDetails.this, loginHistory, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The activity passes itself to the adapter as click listener, but clicks do nothing here.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_individual_details);
        Bundle bundle = getIntent().getExtras();
        empid = bundle.getString("empid");
        // The view is found before the request starts so that show can bind to it when the reply
        // comes.
        recyclerView = findViewById(R.id.recyclerView);
        getAdminLocations(empid);
    }
}
