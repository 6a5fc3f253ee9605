/*
 * Lists the sales appointments that the signed-in employee has completed, fetched by the employee
 * id stored in preferences, with swipe to refresh. onCreateView sets up the refresh layout,
 * onViewCreated calls init, and init starts getJobs, whose response rebuilds the adapter through
 * show. Row clicks are received but not acted on, so the list can only be viewed.
 */
package com.evlafen.ui.joblist.techsales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.techsales.techsalesadapter.TechCompleteSaleListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechCompleteSaleListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView lblNoMachines;
    private TechCompleteSaleListAdapter adapter;
    private ArrayList<AdminSalesInfo.Jobs> jobs;
    boolean reloadPending = false;
    SearchView searchView;
    private int[] status;
    SwipeRefreshLayout refreshLayout;
    private boolean isViewShown = false;

    /**
     * Opens the loading dialog and fetches with the action "GetCompletedAppTech"; the reply is
     * read from the same OpenAppoinments field the allocated list uses.
     */
    private void getJobs(String empId) {
        if (Helper.isConnected(getActivity())) {
            BaseAppcompatActivty.showLoadingDialog(getActivity());
            Retrofit mClient = RestAdapter.getInstance().getRetrofit1();
            API mAPI = mClient.create(API.class);
            Call<AdminSalesInfo> call = mAPI.getTechCompleteAppointments("GetCompletedAppTech", empId);
            call.toString();
            call.enqueue(new Callback<AdminSalesInfo>() {
                @Override
                public void onResponse(@NonNull Call<AdminSalesInfo> call, @NonNull Response<AdminSalesInfo> response) {
                    if (null != response) {
                        try {
                            // A null body or missing OpenAppoinments throws inside this try; the
                            // catch stops the spinner and tells the user, leaving the old list.
                            BaseAppcompatActivty.hideLoading();

                            AdminSalesInfo salesInfo = response.body();
                            // A fresh list on each fetch, so a reload replaces the entries instead
                            // of appending to them.
                            jobs = new ArrayList<>();
                            jobs.addAll(salesInfo.OpenAppoinments);
                            // Must run before adapter.refreshItem below, because show creates the
                            // adapter that call uses.
                            show();
                            if (reloadPending) {
                                reloadPending = false;
                            }
                            refreshLayout.setRefreshing(false);
                            adapter.refreshItem(jobs);
                        } catch (Exception e) {
                            refreshLayout.setRefreshing(false);
                            BaseAppcompatActivty.hideLoading();
                            if (isViewShown)
                                Helper.showAlert(getActivity(), "Could not able to fetch job list");
                            e.printStackTrace();
                        }

                    }
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(@NonNull Call<AdminSalesInfo> call, @NonNull Throwable t) {
                    refreshLayout.setRefreshing(false);
                    BaseAppcompatActivty.hideLoading();
                    if (isViewShown) {

                    }
                }
            });
        } else {
            // Offline, no callback will run, so the swipe spinner is stopped here at once.
            refreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }


    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progress);
        lblNoMachines = view.findViewById(R.id.lblNoJobs);
        searchView = view.findViewById(R.id.tcSearch);


        status = getResources().getIntArray(R.array.status);


        String mEmpId = AppPreferences.getStringValue(getActivity(), "key_emp_id");

        getJobs(mEmpId);
    }

    /**
     * Creates a new adapter on every successful fetch and passes this fragment as its click
     * listener.
     */
    private void show() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new TechCompleteSaleListAdapter(getActivity(), jobs, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Receives the adapter's row clicks but does nothing with them, so completed jobs open
     * nothing.
     */
    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // refreshLayout is assigned here, before onViewCreated runs init, so getJobs and its
        // callbacks can already use it.
        View view = inflater.inflate(R.layout.activity_admin_jobs, container, false);
        refreshLayout = view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);

    }

    /**
     * Records visibility, so the alert for a failed fetch appears only while this fragment is
     * marked visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewShown = isVisibleToUser;

    }

    /**
     * Called by the swipe gesture; the spinner stops in the request callbacks, or at once when
     * offline.
     */
    @Override
    public void onRefresh() {
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
    }
}
