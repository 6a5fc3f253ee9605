/*
 * Shows a searchable, pull-to-refresh list of appointments fetched with the
 * "GetAllocateAppoinments" request and opens AppointmentDetailsView for a tapped row.
 * onViewCreated calls init, which binds the views and starts getJobs before the refresh layout is
 * wired up. The response callback replaces jobs with a fresh list, builds a new adapter through
 * show and hands it the list. A row button's click carries its job in the view tag and starts the
 * detail screen with request code 2121. An OK result for that code, or a swipe, reloads the list
 * the same way.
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
import com.evlafen.ui.admin.sales.allocate.AppointmentAllocateListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAllocateAppointmentFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private TextView lblNoJobs;
    private ProgressBar progressBar;
    private AppointmentAllocateListAdapter adapter;
    private int[] status;
    private ArrayList<AdminSalesInfo.Jobs> jobs;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean reloadPending = false;
    SearchView searchView;
    private boolean isViewShown = false;


    /**
     * Fetches the list on a background call and shows a blocking loading dialog until a response
     * or failure arrives. Offline, an alert is shown, a pull's spinner stopped and the list left
     * as it was.
     */
    private void getJobs() {
        if (Helper.isConnected(getActivity())) {
            BaseAppcompatActivty.showLoadingDialog(getActivity());
            // A new API proxy is built on every load. enqueue returns at once, and Retrofit
            // delivers the callbacks on the Android main thread, so they may touch the views
            // directly.
            RestAdapter.getInstance().getRetrofit1().create(API.class).getAllOpenAppointments("GetAllocateAppoinments").enqueue(new Callback<AdminSalesInfo>() {
                @Override
                public void onResponse(Call<AdminSalesInfo> call, Response<AdminSalesInfo> response) {
                    BaseAppcompatActivty.hideLoading();
                    if (response != null) {
                        try {
                            BaseAppcompatActivty.hideLoading();
                            AdminSalesInfo salesInfo = response.body();
                            // Each response replaces jobs with a new list, so the adapter from
                            // show and the refreshItem call below share that same list instance.
                            jobs = new ArrayList<>();
                            if (salesInfo.OpenAppoinments != null) {
                                jobs.addAll(salesInfo.OpenAppoinments);
                                // show runs only when the body carries a list. Otherwise no
                                // adapter is built, and refreshItem goes to the adapter from an
                                // earlier load.
                                show();
                            }
                            if (reloadPending)
                                reloadPending = false;
                            swipeRefreshLayout.setRefreshing(false);
                            // After show this passes the list the new adapter already holds, which
                            // keeps any state the adapter derives from it in step.
                            adapter.refreshItem(jobs);
                        } catch (Exception ex) {
                            // An error status has no body and throws above, before the spinner
                            // is stopped.
                            swipeRefreshLayout.setRefreshing(false);
                            BaseAppcompatActivty.hideLoading();
                            ex.printStackTrace();
                        }
                    }
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<AdminSalesInfo> call, Throwable t) {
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

        // The first fetch starts here, before the listeners below are attached; its callback can
        // only run after init has returned.
        getJobs();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView's default behaviour;
                // filtering happens on every keystroke instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // Until a response has built an adapter, adapter is null, and the catch
                    // absorbs the exception so typing early has no effect.
                    adapter.getFilter().filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Assigned after the first getJobs call. The callbacks that stop its spinner run later on
        // the main thread, so they see it set.
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(AdminAllocateAppointmentFragment.this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    private void show() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Item changes never resize the RecyclerView itself, which lets it skip a relayout when
        // the list contents change.
        recyclerView.setHasFixedSize(true);
        // Passing this as the listener routes each row's button click back to onClick below.
        adapter = new AppointmentAllocateListAdapter(getActivity(), jobs, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2121 matches the request code used in onClick, so only results from the detail screen
        // trigger a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 2121) {
            getJobs();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChangeStatus) {
            // The cast relies on the adapter having stored the row's Jobs object in the button's
            // tag.
            AdminSalesInfo.Jobs job = (AdminSalesInfo.Jobs) v.getTag();
            Intent in = new Intent(getContext(), AppointmentDetailsView.class);
            in.putExtra("jobid", job.appointmentId);
            in.putExtra("customerInfo", job.customerInfo);
            in.putExtra("committedon", job.committedon);
            in.putExtra("attendedby", job.attendedby);
            // The estimate screen gets no flag extra; only this path sends "1".
            in.putExtra("flag", "1");
            startActivityForResult(in, 2121);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The allocate and estimate fragments inflate the same layout, so the view ids read in
        // init are shared between them.
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the inflated hierarchy, so it runs here rather than in onCreateView.
        init(view);
    }

    @Override
    public void onRefresh() {
        getJobs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onFailure is the only place that reads this visibility hint.
        isViewShown = isVisibleToUser;
    }
}
