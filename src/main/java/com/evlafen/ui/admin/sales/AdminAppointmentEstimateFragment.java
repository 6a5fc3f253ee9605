/*
 * Shows a searchable, pull-to-refresh list of appointments fetched with the "GetQuoteAppoinments"
 * request and opens AdminAppointmentEstimateView for a tapped row. The flow mirrors the allocate
 * list: init binds the views and starts getJobs, and each response builds a new adapter over a
 * fresh jobs list. A row button click starts the estimate screen with request code 33, and an OK
 * result for that code or a swipe refetches the list.
 */
package com.evlafen.ui.admin.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.sales.estimate.AppointmentEstimateListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAppointmentEstimateFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private TextView lblNoJobs;
    private ProgressBar progressBar;
    private AppointmentEstimateListAdapter adapter;
    private int[] status;
    private ArrayList<AdminSalesInfo.Jobs> jobs;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean reloadPending = false;
    SearchView searchView;
    private boolean isViewShown = false;

    /**
     * Unlike the allocate list, this load never shows a loading dialog, yet it calls hideLoading
     * on every outcome. Offline, an alert is shown and a pull's spinner stopped.
     */
    private void getJobs() {
        if (Helper.isConnected(getActivity())) {
            // Retrofit runs the request in the background and posts onResponse or onFailure to the
            // main thread once it finishes.
            RestAdapter.getInstance().getRetrofit1().create(API.class).getAllOpenAppointments("GetQuoteAppoinments").enqueue(new Callback<AdminSalesInfo>() {
                @Override
                public void onResponse(Call<AdminSalesInfo> call, Response<AdminSalesInfo> response) {
                    if (response != null) {
                        try {
                            AdminSalesInfo salesInfo = response.body();
                            // Replaced on every response; show and refreshItem both receive this
                            // same new list.
                            jobs = new ArrayList<>();
                            if (salesInfo.OpenAppoinments != null) {
                                jobs.addAll(salesInfo.OpenAppoinments);
                                // Skipped when the body has no list, so no adapter is rebuilt and
                                // refreshItem reaches whatever adapter an earlier load left
                                // behind.
                                show();
                            }
                            if (reloadPending)
                                reloadPending = false;
                            swipeRefreshLayout.setRefreshing(false);
                            // If the body or its list was missing, this passes an empty list,
                            // clearing the rows shown.
                            adapter.refreshItem(jobs);
                        } catch (Exception ex) {
                            swipeRefreshLayout.setRefreshing(false);
                            BaseAppcompatActivty.hideLoading();
                            ex.printStackTrace();
                        }
                    }
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<AdminSalesInfo> call, Throwable t) {

                    // Stops the pull spinner on network or conversion failure; the list keeps its
                    // previous rows.
                    swipeRefreshLayout.setRefreshing(false);
                    BaseAppcompatActivty.hideLoading();
                    if (isViewShown) {

                    }
                }
            });
        } else {
            // The first load runs from init before swipeRefreshLayout is assigned.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }

    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progress);
        lblNoJobs = view.findViewById(R.id.lblNoJobs);
        searchView = view.findViewById(R.id.tcSearch);
        status = getResources().getIntArray(R.array.status);

        getJobs();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // Before the first successful load adapter is null, and the catch swallows the
                    // resulting exception.
                    adapter.getFilter().filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Set only after the first getJobs call; the callbacks run after init returns, so they
        // find it assigned.
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(AdminAppointmentEstimateFragment.this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    private void show() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // this becomes the adapter's click listener, so row buttons call onClick below.
        adapter = new AppointmentEstimateListAdapter(getActivity(), jobs, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the code passed to startActivityForResult in onClick. The estimate screen sets
        // RESULT_OK only after a reallocation request returns a body.
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            getJobs();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChangeStatus) {
            // The button's tag must hold the row's Jobs object, set by the adapter.
            AdminSalesInfo.Jobs job = (AdminSalesInfo.Jobs) v.getTag();
            Intent in = new Intent(getContext(), AdminAppointmentEstimateView.class);
            in.putExtra("jobid", job.appointmentId);
            in.putExtra("customerInfo", job.customerInfo);
            in.putExtra("committedon", job.committedon);
            in.putExtra("attendedby", job.attendedby);
            // Unlike the allocate list, no flag extra is sent here.
            startActivityForResult(in, 33);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Shares its layout with the allocate list, so both fragments find the same view ids.
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs once the view exists, which binds the views and starts the first load.
        init(view);
    }

    @Override
    public void onRefresh() {
        // A pull reloads through the same path as the first load.
        getJobs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read only inside onFailure.
        isViewShown = isVisibleToUser;
    }
}
