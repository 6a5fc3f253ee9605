/*
 * Waits for the map fragment to deliver its GoogleMap, then fetches the employee's positions with
 * the show call and drops a marker for each. Fetching only from onMapReady makes sure mMap is set
 * before any marker is added.
 */
package com.evlafen.Map;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.ui.BaseAppcompatActivty;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One employee's tracked positions (extra "empid"; "name", when given, is the title) as markers
 * on the map, each titled with its time and address; the camera moves to the last one.
 */
public class MapsActivity11 extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps5);
        if (getIntent().getStringExtra("name") != null) {
            setTitle(getIntent().getStringExtra("name"));
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady back with the map; the fragment must exist in
        // activity_maps5 under R.id.map.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Offline, no request is made and only an alert appears; the map stays empty.
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            Client.getClient().create(Api.class).show("GetEmployeeLocations", getIntent().getStringExtra("empid")).enqueue(new Callback<ShowModel>() {
                @Override
                public void onResponse(Call<ShowModel> call, Response<ShowModel> response) {
                    BaseAppcompatActivty.hideLoading();
                    // A null body or list ends the handler silently, leaving the map without
                    // markers.
                    if (response.body() != null && response.body().getList() != null) {
                        for (ShowModel.List position : response.body().getList()) {
                            // Each latlan must hold a comma between two decimal numbers: "12.97,
                            // 77.59" splits into "12.97" and " 77.59", and trim removes the space
                            // before parsing.
                            String[] latlan = position.getLatlan().split(",");
                            LatLng at = new LatLng(Double.parseDouble(latlan[0].trim()), Double.parseDouble(latlan[1].trim()));
                            mMap.addMarker(new MarkerOptions().position(at).title(position.getTime() + ", " + position.getaddress()));
                            // Moving the camera on every marker leaves it on the list's final
                            // entry once the loop ends.
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(at));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ShowModel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(MapsActivity11.this, "Could not able to fetch locations");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }
}
