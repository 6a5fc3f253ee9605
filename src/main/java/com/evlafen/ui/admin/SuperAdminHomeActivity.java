/*
 * Loads the technician list from the server on creation and shows it in a vertical list.
 * SuperAdminLocationAdapter receives this activity as its click listener, and a tap on a row's
 * view with id linear reads the technician stored in that view's tag and opens
 * AdminIndividualDetails with its empid. The next button opens AdminJobHomeActivity independently
 * of the list. The technician list is shared between the response callback, which fills it, and
 * the adapter, which displays it.
 */
package com.evlafen.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.Admin;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.adapter.SuperAdminLocationAdapter;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuperAdminHomeActivity extends AppCompatActivity implements View.OnClickListener {

    String placeholder="";
    private RecyclerView recyclerView;
    private SuperAdminLocationAdapter adapter;
    /**
     * Each successful load appends to this list; it is loaded once, from init().
     */
    private ArrayList<Admin.TechnicationList> technicians=new ArrayList<>();
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_admin_home);
        // The extras are fetched but not used.
        getIntent().getExtras();
        init();
    }


    private void getTechnicians() {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            RestAdapter restAdapter = RestAdapter.getInstance();
            // Uses getRetrofit, not the getRetrofit1 client used by the appointment screen.
            API api = restAdapter.getRetrofit().create(API.class);
            api.getTechnicians("GetTechnicationList").enqueue(new Callback<Admin>() {
                @Override
                public void onResponse(Call<Admin> call, Response<Admin> response) {
                    // A response with no body, such as on an error status, leaves admin null and
                    // is reported.
                    Admin admin =  response.body();
                    try {
                        if (admin != null) {

                            technicians.addAll(admin.getTechnicationList());
                            // show() builds a fresh adapter over the filled list each time it
                            // runs.
                            show();
                        } else {
                            Helper.showAlert(SuperAdminHomeActivity.this, "Try Again");
                        }
                        BaseAppcompatActivty.hideLoading();
                    }
                   catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<Admin> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(SuperAdminHomeActivity.this, "Try Again");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        nextButton= findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(SuperAdminHomeActivity.this, AdminJobHomeActivity.class);
                startActivity(in);
            }
        });
        getTechnicians();
    }

    /**
     * Called only after the technicians have arrived, so the adapter starts with the full list.
     */
    private void show(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip relayout of the list itself when its contents change.
        recyclerView.setHasFixedSize(true);
        // Passing this as listener routes row taps to onClick below.
        adapter = new SuperAdminLocationAdapter(this, technicians, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.linear:
                // The cast relies on the adapter setting the technician as the tag of the linear
                // view.
                Admin.TechnicationList technicationList =(Admin.TechnicationList ) view.getTag();
                Intent in=new Intent(this,AdminIndividualDetails.class);
                // The details screen receives the technician's id under the key "empid".
                in.putExtra("empid",technicationList.empid);
                startActivity(in);
                break;
        }
    }
}
