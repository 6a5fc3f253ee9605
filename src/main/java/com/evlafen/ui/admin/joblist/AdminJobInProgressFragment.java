/*
 * Shows the admin's in-progress jobs and lets the admin re-allocate one to another technician and
 * helper. getJobs fetches the server's job list, builds the adapter over it and fills the count
 * label, and the search box filters that adapter and updates the count. Tapping a job's
 * change-status button starts a chain: selectedJob is stored, the technician list loads into a
 * dialog, then chooseHelper loads the helper list into a second dialog, and update posts the
 * choices and reloads. These steps pass their choices through the selectedJob,
 * selectedTechnicianId and selectedHelperId fields, and all network calls share one lazily built
 * progressDialog.
 */
package com.evlafen.ui.admin.joblist;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminJobData;
import com.evlafen.model.HelperModel;
import com.evlafen.model.JobListTech;
import com.evlafen.model.TechnicianList;
import com.evlafen.ui.admin.adapter.inprogress.JobAdminListInProgressAdapter;
import com.evlafen.ui.admin.AdminCreateJobActivity;
import com.evlafen.ui.jobdetails.JobDetailsActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click handler for the add, view-details and change-status buttons, as the
 * swipe-to-refresh listener, as the adapter's status callback and as the host activity's
 * refresh-button listener; each refresh path ends in getJobs.
 */
public class AdminJobInProgressFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, JobAdminListInProgressAdapter.StatusChangeListner, AdminJobHomeActivity.RefreshClickListener {
    SearchView searchView;
    /**
     * Parallel to helperIds: index i names the helper whose id is helperIds[i], and index 0 is the
     * "No Helper" row.
     */
    String[] helperNames;
    String[] helperIds;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the host's refresh button and cleared by the next successful load; no other code here
     * reads it.
     */
    boolean refreshRequested = false;
    /**
     * Job whose change-status button was tapped; update reads its JobId at the end of the dialog
     * chain.
     */
    AdminJobData.Jobs selectedJob;
    private JobAdminListInProgressAdapter adapter;
    private AlertDialog dialog;
    /**
     * Tracks the pager's visibility hint so that fetch-failure alerts appear only while this tab
     * is on screen.
     */
    private boolean isViewShown = false;
    HelperModel helperModel;
    private JobAdminListInProgressAdapter.StatusChangeListner mlistner;
    /**
     * Parallel to technicianIds and rebuilt on each change-status tap, so row i of the dialog maps
     * to technicianIds[i].
     */
    String[] technicianNames;
    String[] technicianIds;
    /**
     * Cleared when the technician dialog opens and set when a row in it is tapped.
     */
    String selectedTechnicianId;
    int counter = 0;
    /**
     * Emptied when the helper dialog opens, so a re-allocation confirmed without tapping a helper
     * sends "", never an earlier choice.
     */
    String selectedHelperId = "";
    /**
     * Replaced by a new list on every successful load rather than updated in place.
     */
    private ArrayList<AdminJobData.Jobs> jobs;
    private TextView lblNoMachines, totaljob;
    /**
     * Integer array loaded from resources in init.
     */
    private int[] status;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    private View.OnClickListener listner;

    /**
     * Loads the jobs when the device is online; callbacks run on the main thread, so views are
     * touched directly.
     */
    private void getJobs() {
        if (Helper.isConnected(getActivity())) {
            showLoadingDialog(getActivity());
            API api = RestAdapter.getInstance().getRetrofit().create(API.class);
            Call<AdminJobData> call = api.getAllJobs("GetJobList");
            call.enqueue(new Callback<AdminJobData>() {
                @Override
                public void onResponse(Call<AdminJobData> call, Response<AdminJobData> response) {
                    if (response.body() != null && response.body().InProgressJobs != null) {
                        AdminJobData data = response.body();
                        int size = data.InProgressJobs.size();
                        // The label counts every in-progress job, e.g. a reply with 5 jobs shows
                        // "5"; the search filter later overwrites it with the match count.
                        totaljob.setText(String.valueOf(size));
                        jobs = new ArrayList<>();
                        try {
                            if (data.InProgressJobs != null) {
                                jobs.addAll(data.InProgressJobs);
                                // Builds a new adapter over the fresh list, so the adapter is null
                                // until the first successful reply.
                                show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (refreshRequested) {
                            refreshRequested = false;
                        }
                        // Needs no null check: the reply arrives after init has finished and
                        // assigned swipeRefreshLayout.
                        swipeRefreshLayout.setRefreshing(false);
                        adapter.refreshItem(jobs);
                    } else {
                        // An error status or a reply without the list keeps the rows shown.
                        swipeRefreshLayout.setRefreshing(false);
                        if (isViewShown) {
                            Helper.showAlert(getActivity(), "Could not able to fetch job list");
                        }
                    }
                    // Runs on both branches so the spinner never outlives a reply.
                    hideLoading();
                }

                @Override
                public void onFailure(Call<AdminJobData> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    hideLoading();
                    if (isViewShown) {
                        Helper.showAlert(getActivity(), "Could not able to fetch job list");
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

    /**
     * Dismisses but keeps the dialog, so showLoadingDialog reuses the same instance next time.
     */
    final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The order matters: getJobs is called before the swipe layout is looked up, which is why its
     * offline branch checks for null.
     */
    private void init(View view) {
        progressBar = view.findViewById(R.id.progress);
        lblNoMachines = view.findViewById(R.id.lblNoJobs);
        searchView = view.findViewById(R.id.tcSearch);
        status = getResources().getIntArray(R.array.status);
        totaljob = view.findViewById(R.id.totaljob);
        recyclerView = view.findViewById(R.id.recyclerView);
        getJobs();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter stays null until the first job list arrives, so typing earlier
                // throws here and is caught.
                try {
                    adapter.getFilter().filter(newText);
                    // The listener overload sets the count label to the number of matching rows,
                    // e.g. a query matching 2 of 5 jobs shows "2".
                    adapter.getFilter().filter(newText, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int count) {
                            totaljob.setText(String.valueOf(count));

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

    }

    /**
     * Called on each successful load; a new layout manager and adapter replace the old ones, and
     * the fragment becomes both click and status listener.
     */
    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new JobAdminListInProgressAdapter(getActivity(), jobs, this);
        recyclerView.setAdapter(adapter);
        adapter.setStatusChangeListner(this);
    }

    /**
     * Builds the full-screen loading dialog only on first use; later calls just show it again.
     */
    private void showLoadingDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.show();
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setContentView(R.layout.custom_loading);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            // Window attributes are widened to match the parent in both directions so the overlay
            // covers the whole screen.
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            Window window = progressDialog.getWindow();
            lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Replaces the transparent background set above with the gradient drawable.
            progressDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient_for_progress_bar_bg));

            progressDialog.setCanceledOnTouchOutside(false);

        }
        // Runs on every call, including when the dialog already exists and is only being re-shown.
        progressDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Forwards the host activity's "machines" extra to the create screen, using request
            // code 123 for the result.
            case R.id.btnAddJob:

                Intent intent = new Intent(getActivity(), AdminCreateJobActivity.class);
                intent.putParcelableArrayListExtra("machines", getActivity().getIntent().getParcelableArrayListExtra("machines"));
                startActivityForResult(intent, 123);
                break;

            case R.id.btnViewDetails:
                // The tapped view's tag carries the job; its JobId is sent to the details screen
                // under "jobid".
                JobListTech.Jobs job = (JobListTech.Jobs) v.getTag();
                Intent intent1 = new Intent(getActivity(), JobDetailsActivity.class);
                intent1.putExtra("jobid", job.JobId);
                startActivity(intent1);
                break;

            // Starts the re-allocation chain; unlike getJobs there is no connectivity check before
            // the request.
            case R.id.btnChangeStatus:
                selectedJob = (AdminJobData.Jobs) v.getTag();
                showLoadingDialog(getActivity());
                API api = RestAdapter.getInstance().getRetrofit().create(API.class);
                Call<TechnicianList> call = api.getTechnicianList("GetAllTechnicians");
                call.enqueue(new Callback<TechnicianList>() {
                    @Override
                    public void onResponse(Call<TechnicianList> call, Response<TechnicianList> response) {
                        // If the body or its Technicians list is null, the spinner is hidden and
                        // no dialog or message appears.
                        if (response.body() != null) {
                            TechnicianList data = response.body();
                            if (data.Technicians != null) {
                                // Both arrays take the list's size, e.g. 3 technicians give length
                                // 3, and a tap on row 1 stores technicianIds[1].
                                technicianNames = new String[data.Technicians.size()];
                                technicianIds = new String[data.Technicians.size()];
                                for (int i = 0; i < data.Technicians.size(); i++) {
                                    technicianNames[i] = data.Technicians.get(i).TechName;
                                    technicianIds[i] = data.Technicians.get(i).TechID;
                                }
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Dark);
                                alertDialog.setTitle("Technician List");
                                // -1 opens the list with no row checked; the selection is only
                                // stored when the admin taps a row, and Next is refused before.
                                selectedTechnicianId = null;
                                alertDialog.setSingleChoiceItems(technicianNames, -1, (dialog, which) -> {
                                            selectedTechnicianId = technicianIds[which];
                                        }
                                );
                                // The positive button closes the dialog even when no technician
                                // was picked, so after the toast the admin must tap change status
                                // again.
                                alertDialog.setPositiveButton("Next", (dialog, which) -> {
                                    // call get helper
                                    if (selectedTechnicianId == null) {
                                        Toast.makeText(getActivity(), "Please select a technician", Toast.LENGTH_LONG).show();
                                    } else {
                                        chooseHelper();
                                    }

                                });
                                alertDialog.create().show();
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<TechnicianList> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(getActivity(), "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated here, but all lookups and the first load happen in onViewCreated
        // through init.
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }

    @Override
    public void onRefresh() {
        // Swipe gesture path; it reloads without touching refreshRequested.
        getJobs();
    }

    @Override
    public void onRefreshClicked() {
        // Marks that the host's refresh button started this load.
        refreshRequested = true;
        getJobs();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init wires the views and starts the first load; then the fragment registers with the
        // host, which must be AdminJobHomeActivity or the cast fails.
        init(view);
        ((AdminJobHomeActivity) getActivity()).setOnRefreshlClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hint is stored; getJobs reads it when deciding whether to show failure alerts.
        this.isViewShown = isVisibleToUser;
    }

    @Override
    public void statusChanged() {
        // Called by the adapter after a job's status changes, so the list is reloaded from the
        // server.
        getJobs();
    }

    /**
     * Sends the re-allocation: the stored job's id, the chosen technician's id and the helper id,
     * which is "0" for the "No Helper" row or "" when no row was tapped.
     */
    public void update() {
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        showLoadingDialog(getActivity());
        Call<ResponseBody> call = api.allocateJobToAnotherTechnician("AllocateJobToAnotherTechnician", selectedJob.JobId, selectedTechnicianId,selectedHelperId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reloads the list after any server reply so the re-allocated job reflects its
                    // new state; only a successful reply reports success.
                    getJobs();
                    // Because getJobs reuses the single progressDialog, this dismissal also hides
                    // the spinner it just showed, so the reload continues without it.
                    hideLoading();
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Job re-allocated successfully", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not re-allocate the job, kindly try after come time.", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure skips the reload, leaving the list as it was.
                hideLoading();
                Toast.makeText(getActivity(), "Could not re-allocate the job, kindly try after come time.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Second step of the chain, reached only after a technician was picked; it loads helpers and
     * ends in update.
     */
    public void chooseHelper() {
        showLoadingDialog(getActivity());
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        Call<HelperModel> call = api.getHelperList("GetHelperList");
        call.enqueue(new Callback<HelperModel>() {

            @Override
            public void onResponse(Call<HelperModel> call, Response<HelperModel> response) {
                if (response.body() != null) {
                    helperModel = response.body();
                    if (helperModel.getTechnicationList() != null) {
                        // first entry lets the admin choose no helper
                        helperNames = new String[helperModel.getTechnicationList().size() + 1];
                        helperIds = new String[helperModel.getTechnicationList().size() + 1];
                        helperNames[0] = "No Helper";
                        helperIds[0] = "0";
                        for (int i = 0; i < helperModel.getTechnicationList().size(); i++) {
                            helperNames[i+1] = helperModel.getTechnicationList().get(i).getEmpname();
                            helperIds[i+1] = helperModel.getTechnicationList().get(i).getEmpid();
                        }
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Dark);
                        alertDialog.setTitle("Helpers");
                        selectedHelperId = "";
                        alertDialog.setSingleChoiceItems(helperNames, -1, (dialog, which) -> {
                            selectedHelperId = helperIds[which];
                        }
                        );
                        // Unlike the technician step, this button does not check that a row was
                        // tapped before calling update.
                        alertDialog.setPositiveButton("Re-Allocate", (dialog, which) -> {
                            update();

                        });
                        alertDialog.create().show();
                    }
                }
                // If the body or its list is null, only the spinner is hidden, and the chain ends
                // with no message.
                hideLoading();
            }

            @Override
            public void onFailure(Call<HelperModel> call, Throwable t) {
                hideLoading();
                Toast.makeText(getActivity(), "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
            }
        });

    }
}
