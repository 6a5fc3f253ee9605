/*
 * Shows a technician's allocated jobs in a swipe-to-refresh list with a search box, and reloads
 * them when the list may be stale. Every reload goes through getJobs, which fetches the jobs for
 * the employee id stored under "key_emp_id", marks each with job_type 1, rebuilds the adapter
 * through show() and refreshes it. Reloads come from the first view creation, a swipe, the
 * adapter's statusChanged callback, and a RESULT_OK return under request code 123. The search box
 * filters the current adapter and writes the filtered count into the same counter that getJobs
 * fills with the total.
 */
package com.evlafen.ui.joblist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.JobListTech;
import com.evlafen.ui.joblist.adapter.JobTechListAdapter1;
import com.evlafen.ui.joblist.updatejob.UpdateJobActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechnicianJobListInProgressFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        JobTechListAdapter1.StatusChangeListner {

    /**
     * Assigned in onCreateView, which runs before onViewCreated calls init and so before any
     * getJobs call; each branch of getJobs stops this spinner.
     */
    SwipeRefreshLayout refreshLayout;
    private JobTechListAdapter1 adapter;
     SearchView searchView;
    /**
     * Replaced with a new list on each response that has a body; show() and refreshItem both hand
     * this list to the adapter.
     */
    ArrayList<JobListTech.Jobs> jobs;
    private ProgressBar progressBar;
    private TextView lblNoMachines,totaljob;
    private RecyclerView recyclerView;
    private AlertDialog dialog;
    int pendingCount = 0;
    private ProgressDialog progressDialog;
    private int[] status;


    /**
     * Runs the fetch asynchronously, and Retrofit's enqueue on Android delivers the callbacks on
     * the main thread, which lets them touch views directly. When offline it only stops the
     * spinner and alerts; no loading dialog is opened, so none needs hiding.
     */
    private void getJobs(String employcode) {
        if (Helper.isConnected(getActivity())) {
            showLoadingDialog(getActivity());
            Retrofit retrofit = RestAdapter.getInstance().getRetrofit();
            API service = retrofit.create(API.class);
            Call<JobListTech> call = service.getTechnicianJobs("GetTechnicianJobInfo", employcode);
            call.enqueue(new Callback<JobListTech>() {
                @Override
                public void onResponse(Call<JobListTech> call, Response<JobListTech> response) {
                    if (response != null && response.body() != null) {
                        JobListTech jobListTech = response.body();
                        // The counter shows the unfiltered total, e.g. 7 allocated jobs give "7"
                        // and a null list gives "0".
                        int total = jobListTech.AllocatedJobs != null ? jobListTech.AllocatedJobs.size() : 0;
                        totaljob.setText(String.valueOf(total));
                        jobs = new ArrayList<>();
                        try {
                            if (jobListTech.AllocatedJobs != null) {
                                for (int i = 0; i < jobListTech.AllocatedJobs.size(); i++) {
                                    JobListTech.Jobs job = jobListTech.AllocatedJobs.get(i);
                                    // Every job in this list is marked with job_type 1 before it
                                    // reaches the adapter.
                                    job.job_type=1;
                                    jobs.add(job);
                                }
                                // A fresh adapter is built over the new list on each load, so any
                                // earlier adapter and its filter state are dropped.
                                show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stops the spinner even if the loop above threw, because the exception is
                        // caught first.
                        refreshLayout.setRefreshing(false);
                        // If AllocatedJobs was null, show() never ran. On a first load the adapter
                        // is then still unassigned, and there is nothing to refresh.
                        if (adapter != null) {
                            adapter.refreshItem(jobs);
                        }
                    } else {
                        refreshLayout.setRefreshing(false);
                        Helper.showAlert(getActivity(), "Could not able to fetch job list");
                    }

                    // Dismisses the dialog opened by showLoadingDialog on both paths, with or
                    // without a body.
                    hideLoading();                }

                @Override
                public void onFailure(Call<JobListTech> call, Throwable t) {
                    hideLoading();
                    refreshLayout.setRefreshing(false);
                    Helper.showAlert(getActivity(),"Could not able to fetch job list");
                }


            });
        } else {
            refreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }


    /**
     * Does nothing if showLoadingDialog has not run yet.
     */
    private void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    private void init(View v) {
        recyclerView = v.findViewById(R.id.recyclerView);
        progressBar = v.findViewById(R.id.progress);
        lblNoMachines = v.findViewById(R.id.lblNoJobs);
        totaljob=v.findViewById(R.id.totaljob);
        searchView=v.findViewById(R.id.tcSearch);
         status = getResources().getIntArray(R.array.status);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {   try {
                adapter.getFilter().filter(newText);
                // The listener form reports how many rows match, and that number replaces the
                // total in the counter, e.g. a query matching 2 of 7 jobs shows "2".
                adapter.getFilter().filter(newText, new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {

                        totaljob.setText(String.valueOf(count));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
                return false;
            }

        });
        // Initial load; it runs here because the views it writes to are looked up just above.
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));

    }

    private void showLoadingDialog(Context context) {

        // A new dialog is created on each call and kept in progressDialog, so hideLoading
        // dismisses only the latest one.
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        if (progressDialog.getWindow() != null) {
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Set after the first show(): showing runs the dialog's own setup of its default view, and
        // this custom layout then replaces it.
        progressDialog.setContentView(R.layout.custom_loading);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Stretches the dialog window to fill the screen so the loading layout covers the whole
        // fragment; setCancelable(false) above keeps the back key from closing it.
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        Window window = progressDialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        progressDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient_for_progress_bar_bg));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code passed in onClick, so only a successful return from
        // UpdateJobActivity reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChangeStatus) {
            // Expects the clicked view's tag to hold the job for that row; its JobId goes to
            // UpdateJobActivity as the "jobid" extra.
            JobListTech.Jobs job = (JobListTech.Jobs) v.getTag();
            Intent i = new Intent(getActivity(), UpdateJobActivity.class);
            i.putExtra("jobid", job.JobId);
            startActivityForResult(i, 123);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_technician_job, container, false);

        refreshLayout = v.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);


        return v;
    }


    /**
     * Swipe gesture reload; getJobs clears the spinner in every outcome.
     */
    @Override
    public void onRefresh() {
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Called from getJobs once the list is rebuilt, and it sets the layout manager again each
     * time. The fragment is registered as the status change listener, so statusChanged reloads the
     * list.
     */
    public void show() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new JobTechListAdapter1(getActivity(), jobs, this);
        adapter.setStatusChangeListner(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adapter callback registered in show(); it reloads the whole list from the server rather than
     * updating one row.
     */
    @Override
    public void statusChanged() {
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
    }
}
