/*
 * Lists the jobs returned by the AdminGetAllAllocatedJobs request, lets the admin search them, and
 * lets the admin move a job to another technician and helper. getJobs fetches the list with
 * Retrofit, stores it in jobs and builds a new JobAdminListAdapter over it. The first load starts
 * from onViewCreated; reloads come from a swipe, the host activity's refresh button, an adapter
 * status change or a finished reassignment. Reassigning is a chain that must run in order: the
 * technician dialog sets selectedTechnicianId, chooseHelper sets selectedHelperId, and update
 * sends both with selectedJob. All network calls share one progressDialog, created on first use
 * and afterwards only shown and dismissed.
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
import com.evlafen.ui.admin.AdminJobActivityFilter;
import com.evlafen.ui.admin.adapter.JobAdminListAdapter;
import com.evlafen.ui.admin.AdminCreateJobActivity;
import com.evlafen.ui.jobdetails.JobDetailsActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by AdminJobHomeActivity, since onViewCreated casts its activity to that type to
 * register for refresh clicks; it is also the adapter's status-change listener.
 */
public class AdminJobActivity extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
        , JobAdminListAdapter.StatusChangeListner, AdminJobHomeActivity.RefreshClickListener {

    /**
     * Set by onRefreshClicked and cleared by the next successful load.
     */
    boolean refreshRequested = false;
    /**
     * Parallel with technicianIds: the name shown at a dialog index and the id sent for it share
     * that index.
     */
    String[] technicianNames;
    String[] technicianIds;
    /**
     * Parallel with helperNames; slot 0 holds the "No Helper" entry whose id is "0", and helper k
     * from the server sits at k+1.
     */
    String[] helperIds;
    String[] helperNames;
    /**
     * Job whose status button was tapped last; update reassigns this job, so it must be set before
     * the dialog chain starts.
     */
    AdminJobData.Jobs selectedJob;
    String selectedTechnicianId;
    /**
     * Sent as the helper id; it stays "" when no helper row is tapped, which differs from choosing
     * "No Helper", which sends "0".
     */
    String selectedHelperId = "";
    HelperModel helperModel;
    private RecyclerView recyclerView;
    private int[] status;
    private ProgressBar progressBar;
    private TextView lblNoMachines;
    /**
     * Replaced by a new list on each successful load, and the adapter built in show is given that
     * list.
     */
    private ArrayList<AdminJobData.Jobs> jobs;
    private JobAdminListAdapter adapter;
    private ProgressDialog progressDialog;
    private AdminJobActivityFilter filter;
    private List<AdminJobData.Jobs> filterList;
    /**
     * Gates the fetch-error alerts in getJobs so they appear only while the host reports this page
     * visible; it is false until setUserVisibleHint sets it.
     */
    private boolean isViewShown = false;
    private AlertDialog dialog;
    int position = 0;
    SearchView searchView;
    private TextView totaljob;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Fetches the job list and rebuilds the list view from it; on success the count label shows
     * the number of jobs received, e.g. 12 jobs gives "12", before any search narrows it.
     */
    private void getJobs() {
        try {
            if (Helper.isConnected(getActivity())) {
                showLoadingDialog(getActivity());
                RestAdapter.getInstance().getRetrofit().create(API.class).getAllJobs("AdminGetAllAllocatedJobs").enqueue(new Callback<AdminJobData>() {
                    @Override
                    public void onResponse(Call<AdminJobData> call, Response<AdminJobData> response) {
                        // A null body, as from an error status, or a body without AllocatedJobs
                        // goes to the else branch.
                        if (response.body() != null && response.body().AllocatedJobs != null) {
                            try {
                                AdminJobData jobData = response.body();
                                int number = jobData.AllocatedJobs.size();
                                totaljob.setText(String.valueOf(number));
                                jobs = new ArrayList<>();
                                if (jobData.AllocatedJobs != null) {
                                    jobs.addAll(jobData.AllocatedJobs);
                                    // show replaces the adapter on every load, so the adapter
                                    // field already refers to the new one when refreshItem runs
                                    // below.
                                    show();
                                }
                                if (refreshRequested) {
                                    refreshRequested = false;
                                }
                                swipeRefreshLayout.setRefreshing(false);
                                // This only runs on the success path. Otherwise the refresh
                                // spinner is stopped in the else below or in onFailure.
                                adapter.refreshItem(jobs);

                            } catch (Exception e) {
                                // The exception is only printed; hideLoading after the branch
                                // still runs.
                                e.printStackTrace();
                            }
                        } else {
                            // An error status or a reply without the list keeps the rows shown.
                            swipeRefreshLayout.setRefreshing(false);
                            if (isViewShown) {
                                Helper.showAlert(getActivity(), "Could not able to fetch job list");
                            }
                        }
                        // Runs on both branches of the response, after the swipe spinner is
                        // stopped.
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
                // With no connection, no request is made and no loading dialog is shown; a pull's
                // spinner is stopped. The first load runs from init before swipeRefreshLayout is
                // assigned.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // Unlike the fetch-error alerts, this one is shown whether or not isViewShown is
                // set.
                Helper.showAlert(getActivity(), "Internet is not connected");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses without clearing progressDialog, so showLoadingDialog reuses the same dialog next
     * time; it does nothing when none was created yet.
     */
    final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Binds the views and starts the first load; the search and swipe setup after getJobs are in
     * place in time because Retrofit's enqueued callbacks run later on the main thread, after init
     * has returned.
     */
    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progress);
        lblNoMachines = view.findViewById(R.id.lblNoJobs);
        searchView = view.findViewById(R.id.tcSearch);
        status = getResources().getIntArray(R.array.status);
        totaljob = view.findViewById(R.id.totaljob);
        getJobs();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Before the first successful load adapter is null, so typing then throws and
                    // the exception is only printed.
                    adapter.getFilter().filter(newText);
                    // The second filter call carries a listener that writes the filtered count to
                    // the label, e.g. 3 matches out of 12 jobs shows "3".
                    adapter.getFilter().filter(newText, new Filter.FilterListener() {
                        @Override
                        public void onFilterComplete(int jobs_num) {
                            totaljob.setText(String.valueOf(jobs_num));
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });


        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        //Setting the color scheme of the refresh indicator
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }

    /**
     * Creates a new layout manager and adapter over jobs each time; this fragment is passed to the
     * adapter constructor and also registered as its status-change listener, so statusChanged
     * reloads the list.
     */
    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new JobAdminListAdapter(getActivity(), jobs, this);
        adapter.setStatusChangeListner(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the dialog only on the first call; later calls just show the same instance again.
     */
    private void showLoadingDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);

            // show comes before setContentView so ProgressDialog builds its own layout first and
            // custom_loading then replaces it.
            progressDialog.show();
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setContentView(R.layout.custom_loading);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            // Stretches the dialog window to fill the screen; the drawable set afterwards replaces
            // the transparent background set above.
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
            Window window = progressDialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            progressDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient_for_progress_bar_bg));
            progressDialog.setCanceledOnTouchOutside(false);

        }
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnViewDetails:
                // This tag is read as a JobListTech.Jobs while the status button's tag is read as
                // AdminJobData.Jobs; each button must carry the matching type or the cast throws.
                JobListTech.Jobs job = (JobListTech.Jobs) v.getTag();
                Intent intent1 = new Intent(getActivity(), JobDetailsActivity.class);
                intent1.putExtra("jobid", job.JobId);
                startActivity(intent1);
                break;
            case R.id.btnChangeStatus:
                // Starts the reassignment chain: technician list, technician dialog, chooseHelper,
                // then update.
                selectedJob = (AdminJobData.Jobs) v.getTag();
                showLoadingDialog(getActivity());
                API api = RestAdapter.getInstance().getRetrofit().create(API.class);
                api.getTechnicianList("GetAllTechnicians").enqueue(new Callback<TechnicianList>() {
                    @Override
                    public void onResponse(Call<TechnicianList> call, Response<TechnicianList> response) {
                        try {
                            if (response.body() != null) {
                                TechnicianList list = response.body();
                                // If Technicians is null, the loading dialog is dismissed with no
                                // dialog or message shown.
                                if (list.Technicians != null) {
                                    // Both arrays are sized from the same list, so an index picked
                                    // in the dialog maps straight to its id.
                                    technicianNames = new String[list.Technicians.size()];
                                    technicianIds = new String[list.Technicians.size()];
                                    for (int i = 0; i < list.Technicians.size(); i++) {
                                        technicianNames[i] = list.Technicians.get(i).TechName;
                                        technicianIds[i] = list.Technicians.get(i).TechID;
                                    }

                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Dark);
                                    builder.setTitle("Technician List");
                                    // No technician is preselected, and none is kept from an
                                    // earlier job: Next is refused until one is picked.
                                    selectedTechnicianId = null;
                                    builder.setSingleChoiceItems(technicianNames, -1, (dialog, which) -> {
                                        selectedTechnicianId = technicianIds[which];
                                    });

                                    // The dialog closes on Next either way, so after the toast the
                                    // admin must tap the status button again to pick a technician.
                                    builder.setPositiveButton("Next", (dialog, which) -> {
                                        if (selectedTechnicianId == null) {
                                            Toast.makeText(getActivity(), "Please select a technician", Toast.LENGTH_LONG).show();
                                        } else {
                                            chooseHelper();
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Could not able to fetch technician list, please try after some time.",
                                        Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<TechnicianList> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(getActivity(), "Could not able to fetch technician list, please try after some time."
                                , Toast.LENGTH_LONG).show();
                    }
                });
                break;

            case R.id.btnAddJob:
                Intent intent = new Intent(getActivity(), AdminCreateJobActivity.class);
                // The machine list is passed on from this activity's own intent. The request code
                // 123 identifies the AdminCreateJobActivity result.
                intent.putParcelableArrayListExtra("machines", getActivity().getIntent().getParcelableArrayListExtra("machines"));
                startActivityForResult(intent, 123);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }

    @Override
    public void onRefresh() {
        getJobs();
    }

    @Override
    public void onRefreshClicked() {
        refreshRequested = true;
        getJobs();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        ((AdminJobHomeActivity) getActivity()).setOnRefreshlClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewShown = isVisibleToUser;
    }

    @Override
    public void statusChanged() {
        getJobs();
    }

    /**
     * Reads selectedJob, selectedTechnicianId and selectedHelperId as left by the two dialogs, so
     * it only makes sense after chooseHelper's positive button. Retrofit sends every HTTP
     * response, success or error status, to onResponse; only network or conversion failures reach
     * onFailure.
     */
    public void update() {
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        showLoadingDialog(getActivity());
        api.allocateJobToAnotherTechnician("AllocateJobToAnotherTechnician", selectedJob.JobId, selectedTechnicianId, selectedHelperId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any HTTP response reloads the list; only a successful one reports success.
                    getJobs();
                    // Because the progress dialog is shared, this also dismisses the one getJobs
                    // just showed for the reload.
                    hideLoading();
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), "Job re-allocated successfully", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Could not re-allocate the job, kindly try after come time.",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoading();
                Toast.makeText(getActivity(), "Could not re-allocate the job, kindly try after come time.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Second step of reassignment: fetches helpers and offers them after a leading "No Helper"
     * entry; its positive button calls update.
     */
    public void chooseHelper() {
        showLoadingDialog(getActivity());
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);

        api.getHelperList("GetHelperList").enqueue(new Callback<HelperModel>() {
            @Override
            public void onResponse(Call<HelperModel> call, Response<HelperModel> response) {
                if (response.body() != null) {
                    helperModel = response.body();
                    if (helperModel.getTechnicationList() != null) {
                        // One extra slot up front: with 2 helpers both arrays have length 3, index
                        // 0 is "No Helper" with id "0", and tapping index 2 picks the second
                        // helper's id.
                        helperNames = new String[helperModel.getTechnicationList().size() + 1];
                        helperIds = new String[helperModel.getTechnicationList().size() + 1];
                        helperIds[0]="0";
                        helperNames[0] = "No Helper";
                        for (int i = 0; i < helperModel.getTechnicationList().size(); i++) {
                            helperNames[i+1] = helperModel.getTechnicationList().get(i).getEmpname();
                            helperIds[i+1]= helperModel.getTechnicationList().get(i).getEmpid();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Dark);
                        builder.setTitle("Helpers");
                        // No item is preselected (-1). If the user presses Re-Allocate without
                        // picking, selectedHelperId is "", never the helper of a previous job.
                        selectedHelperId = "";
                        builder.setSingleChoiceItems(helperNames, -1, (dialog, which) -> {
                            selectedHelperId = helperIds[which];
                        });

                        // update runs even when no row was tapped, sending selectedHelperId as "".
                        builder.setPositiveButton("Re-Allocate", (dialog, which) -> {
                            update();
                        });
                        builder.create().show();
                    }
                }
                // A null body or null helper list ends here with no dialog and no message.
                hideLoading();
            }

            @Override
            public void onFailure(Call<HelperModel> call, Throwable t) {
                hideLoading();
                Toast.makeText(getActivity(), "Could not able to fetch technician list, please try after some time."
                        , Toast.LENGTH_LONG).show();
            }
        });

    }
}
