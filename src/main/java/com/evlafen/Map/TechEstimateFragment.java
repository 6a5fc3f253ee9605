/*
 * Shows the logged-in technician's estimate jobs with a search box, pull-to-refresh and a total
 * count. getJobs reads the employee id stored under "key_emp_id" and fetches jobs through
 * Retrofit. It marks each estimate job with job_type 2 and hands the list to TechEstimateAdapter.
 * Tapping a job's change-status button opens TechEstimateViewActivity with request code 123. A
 * RESULT_OK return, a swipe refresh or the adapter's statusChanged callback each reload through
 * getJobs. The search box filters the adapter and rewrites the count with the number of matches.
 */
package com.evlafen.Map;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.JobListTech;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechEstimateFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, TechEstimateAdapter.StatusChangeListner {

    private TextView totaljob;
    private RecyclerView recyclerView;
    private TechEstimateAdapter adapter;
    private int[] status;
    private AlertDialog dialog;
    SwipeRefreshLayout swipeRefreshLayout;
    private TextView lblNoMachines;
    private ProgressBar progressBar;
    ArrayList<JobListTech.Jobs> jobList;
    private ProgressDialog progressDialog;
    SearchView searchView;
    String searchText = "";
    String pendingQuery = "";
    int retryCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This layout holds the swipe container; init looks up the other views once onViewCreated
        // runs.
        View fragmentLayout = inflater.inflate(R.layout.fragment_technician_job, container, false);
        swipeRefreshLayout =  fragmentLayout.findViewById(R.id.swipe_container);
        // This fragment's onRefresh handles the pull gesture.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        return fragmentLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the lookups in init find the layout's views; it also
        // starts the first load.
        init(view);
    }

    private void init(View view) {
        totaljob = view.findViewById(R.id.totaljob);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progress);
        lblNoMachines = view.findViewById(R.id.lblNoJobs);
        Resources resource = getResources();
        status = resource.getIntArray(R.array.status);
        searchView =  view.findViewById(R.id.tcSearch);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {

                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on each text change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Before the first reply the adapter is still null, so getFilter throws here and
                // the catch absorbs it.
                try {
                    //FILTER AS YOU TYPE
                    adapter.getFilter().filter(newText);
                    // onFilterComplete receives the number of matching jobs after publishResults,
                    // and that number replaces the total shown.
                    adapter.getFilter().filter(newText, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            totaljob.setText(String.valueOf(count));
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                return false;
            }
        });

        // The employee id saved under "key_emp_id" selects whose jobs are fetched.
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));

    }


    private void getJobs(String userID) {
        if (Helper.isConnected(getActivity())) {
            // The full-screen dialog stays up until hideLoading runs in either callback.
            showLoadingDialog(getActivity());
            Retrofit retrofit = RestAdapter.getInstance().getRetrofit();
            API api = retrofit.create(API.class);
            // "GetTechnicianJobInfo" names the server action; only EstimateJobs from the reply is
            // used here.
            Call<JobListTech> call = api.getTechnicianJobs("GetTechnicianJobInfo", userID);
            call.enqueue(new Callback<JobListTech>() {
                @Override
                public void onResponse(Call<JobListTech> call, Response<JobListTech> response) {
                    if (response != null && response.body() != null) {
                        JobListTech jobList = response.body();
                        // The count comes from the full reply before any filter, so after a reload
                        // it shows the full total even if a query is typed.
                        int tCount = jobList.EstimateJobs != null ? jobList.EstimateJobs.size() : 0;
                        totaljob.setText(String.valueOf(tCount));
                       TechEstimateFragment.this.jobList = new ArrayList<>();
                        try {
                            if (jobList.EstimateJobs != null) {
                                for (int i = 0; i < jobList.EstimateJobs.size(); i++) {
                                    JobListTech.Jobs info = jobList.EstimateJobs.get(i);
                                    info.job_type = 2;
                                    TechEstimateFragment.this.jobList.add(info);
                                }

                                // A new adapter is built on every reply that has estimate jobs, so
                                // any earlier filter and its query no longer apply to the shown
                                // list.
                                TechEstimateFragment.this.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        // When EstimateJobs is null no new adapter is built, so an existing
                        // adapter gets the new empty list here and its old rows are cleared.
                        if (adapter != null) {
                            adapter.refreshItem(TechEstimateFragment.this.jobList);
                        }
                    } else {
                        // A null response or body leaves the shown list as it was and only reports
                        // the failure.
                        swipeRefreshLayout.setRefreshing(false);
                        Helper.showAlert(getActivity(), "Could not able to fetch job list");
                    }

                    hideLoading();
                }

                @Override
                public void onFailure(Call<JobListTech> call, Throwable t) {
                    hideLoading();
                    swipeRefreshLayout.setRefreshing(false);
                    Helper.showAlert(getActivity(), "Could not able to fetch job list");
                }

            });
        } else {
            // No callback will run when offline, so the spinner is stopped here.
            swipeRefreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }

    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The fragment acts as both the row click listener and the status-change listener.
        adapter = new TechEstimateAdapter(getActivity(), jobList, this);
        adapter.setStatusChangeListner(this);
        recyclerView.setAdapter(adapter);
    }


    private void hideLoading() {
        // Null before the first load, in which case there is nothing to dismiss.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void showLoadingDialog(Context context) {
        // A new dialog is created for each load; the field keeps only the latest, which
        // hideLoading dismisses.
        progressDialog = new ProgressDialog(context);

        progressDialog.show();

        if (progressDialog.getWindow() != null)
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.setContentView(R.layout.custom_loading);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // The window's attributes are copied, widened to MATCH_PARENT both ways and applied back,
        // so the dialog covers the screen.
        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        Window window = progressDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the whole screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // This background replaces the transparent one set earlier.
        progressDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient_for_progress_bar_bg));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    public void call_action(String phonenumber) {
        // ACTION_CALL places the call directly and requires the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phonenumber));
        startActivity(intent);
    }

    public boolean isPermissionGranted() {
        // From API 23 the permission is checked at run time. If it is missing, it is requested
        // with request code 1 and false is returned, so the caller must try again after the user
        // answers. Below API 23 it returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else {
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 123 matches the request code used in onClick, so only a RESULT_OK return from
        // TechEstimateViewActivity reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
        }

    }

    @Override
    public void onClick(View view) {

        // Only the change-status button is handled, and its tag must be a JobListTech.Jobs for the
        // cast below.
        if (view.getId() == R.id.btnChangeStatus)
        {
            JobListTech.Jobs tag = (JobListTech.Jobs) view.getTag();
            Intent intent = new Intent(getContext(), TechEstimateViewActivity.class);
            intent.putExtra("jobid", tag.JobId);
            intent.putExtra("customerInfo", tag.CustomerDetail);
            intent.putExtra("committedon", tag.CommittedOn);
            intent.putExtra("attendedby", tag.AttendedBy);
            // Started for a result so that onActivityResult can reload the list when that screen
            // returns RESULT_OK.
            startActivityForResult(intent,123);
        }

    }

    @Override
    public void onRefresh() {
        // Stops the spinner in onResponse or onFailure, or at once when offline.
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
    }

    @Override
    public void statusChanged() {
        // Reloads from the server after a job's status changes, using the same employee id as the
        // first load.
        getJobs(AppPreferences.getStringValue(getActivity(), "key_emp_id"));
    }
}
