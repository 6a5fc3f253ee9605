/*
 * Lists the sales appointments allocated to the signed-in employee, whose id is read from
 * preferences, and supports swipe to refresh. onCreateView sets up the refresh layout, and
 * onViewCreated then calls init, which reads the status codes and starts getJobs; its callbacks
 * rebuild the adapter through show. A tap on a job's change-status button remembers the
 * appointment id and opens EstimationSalesActivity with the customer id. When that screen returns
 * OK, onActivityResult flattens the returned lines into comma-joined strings, sends them with
 * updateAppointment and reloads the list.
 */
package com.evlafen.ui.joblist.techsales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evlafen.model.QuotationList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.techsales.techsalesadapter.TechAllocateSaleListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechAllocateSaleListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView lblNoMachines;
    private TechAllocateSaleListAdapter adapter;
    private ArrayList<AdminSalesInfo.Jobs> jobs;
    boolean reloadPending = false;
    SearchView searchView;
    /**
     * Status codes from the R.array.status resource; only index 2 is used here.
     */
    private int[] status;
    SwipeRefreshLayout refreshLayout;
    /**
     * Mirrors setUserVisibleHint, so the alert for a failed fetch appears only while this fragment
     * is marked visible.
     */
    private boolean isViewShown = false;
    /**
     * Set when a job's button opens the estimate screen and read in onActivityResult, so it names
     * the job the returned quotation belongs to.
     */
    private String appointmentId;

    /**
     * Fetches with the action "GetAllocatedAppTech"; on success the old list is replaced by a new
     * one and the adapter is rebuilt. No loading dialog is opened here, although the callbacks
     * close one.
     */
    private void getJobs(String empId) {
        if (Helper.isConnected(getActivity())) {

            Retrofit mClient = RestAdapter.getInstance().getRetrofit1();
            API mAPI = mClient.create(API.class);
            Call<AdminSalesInfo> call = mAPI.getTechAllocateAppointments("GetAllocatedAppTech", empId);
            call.toString();
            call.enqueue(new Callback<AdminSalesInfo>() {
                @Override
                public void onResponse(@NonNull Call<AdminSalesInfo> call, @NonNull Response<AdminSalesInfo> response) {
                    if (null != response) {

                        // A null body or missing OpenAppoinments throws inside this try; the catch
                        // stops the spinner and tells the user, and the list stays as it was.
                        try {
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
                            // Ends the swipe spinner on success; onFailure and the catch end it as
                            // well.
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


        // The status codes; onActivityResult sends the quotation under the estimate code.
        status = getResources().getIntArray(R.array.status);


        String mEmpId = AppPreferences.getStringValue(getActivity(), "key_emp_id");

        getJobs(mEmpId);
    }

    /**
     * Creates a new adapter on every successful fetch and passes this fragment as its click
     * listener, so the buttons in each row reach onClick.
     */
    private void show() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new TechAllocateSaleListAdapter(getActivity(), jobs, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.btnChangeStatus:

                // The tapped button carries its job as its tag; the customer id goes to the
                // estimate screen and the appointment id stays here.
                AdminSalesInfo.Jobs job = (AdminSalesInfo.Jobs) view.getTag();
                appointmentId = job.appointmentId;
                Intent intent = new Intent(getActivity(), EstimationSalesActivity.class);
                intent.putExtra("customerID", job.customerId);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * The quotation built in EstimationSalesActivity is sent for the appointment under the estimate
     * status code, which moves it to the admin's Quoted tab; the list then reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled estimate screen or any other request code leaves everything as it was.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            return;
        }
        ArrayList<String> quotationLines = new ArrayList<>();
        for (QuotationList line : data.<QuotationList>getParcelableArrayListExtra("mylist2")) {
            // Same eight-field order that EstimationSalesActivity.update uses, e.g.
            // "Fan,8414,120.5,3,18,361.50,65.07,426.57".
            quotationLines.add(line.getmodel() + "," + line.gethsn() + "," + line.getprice() + "," + line.getquantity() + ","
                    + line.getgst() + "," + line.gettotalBasic() + "," + line.gettaxAmount() + "," + line.gettotalAmount());
        }
        if (Helper.isConnected(getActivity())) {
            BaseAppcompatActivty.showLoadingDialog(getActivity());
            API mAPI = RestAdapter.getInstance().getRetrofit1().create(API.class);
            // Sends the rounded total text and the subject returned by the estimate screen, with
            // status[2] as the new status.
            mAPI.updateAppointment("updateAppointment", appointmentId, String.valueOf(status[2]), quotationLines,
                    data.getStringExtra("totAmount"), data.getStringExtra("sSubject"), null, null, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Quotation could not be sent", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getActivity(), "Quotation sent", Toast.LENGTH_SHORT).show();
                    // Any non-null body counts as success; its content is not read before the list
                    // reloads.
                    getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(getActivity(), "Quotation could not be sent", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewShown = isVisibleToUser;

    }

    /**
     * Triggered by the swipe gesture; the spinner is stopped in the request callbacks, or at once
     * when offline.
     */
    @Override
    public void onRefresh() {
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
    }
}
