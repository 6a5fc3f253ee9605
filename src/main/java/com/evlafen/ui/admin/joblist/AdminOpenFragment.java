/*
 * Lists every open job for an admin and lets the admin allocate one to a technician and a helper.
 * getJobs fetches the jobs, writes their count to the total label and has show() build a new
 * adapter; the search box filters that adapter and replaces the total with the filtered count.
 * Tapping a job's status button starts a chain: onClick fetches technicians into a single-choice
 * dialog, chooseHelper fetches helpers into a second dialog, and update sends the allocation and
 * reloads the list. The steps hand their picks on through the fields selectedJob, selectedTechId
 * and selectedHelperId. Each request shows one loading overlay that is created on first use and
 * then reused.
 */
package com.evlafen.ui.admin.joblist;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evlafen.ui.admin.adapter.open.JobAdminOpenListAdapter;
import com.evlafen.ui.admin.sales.AdminSalesActivity;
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
 * Receives the adapter's status callback and the refresh callbacks of both host activities, so a
 * status change in a row or either host's toolbar refresh reloads the list through getJobs.
 */
public class AdminOpenFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, JobAdminOpenListAdapter.StatusChangeListner, AdminJobHomeActivity.RefreshClickListener, AdminSalesActivity.RefreshClickListener {
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TextView lblNoMachines;
    private ArrayList<AdminJobData.Jobs> jobs;
    private JobAdminOpenListAdapter adapter;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    /**
     * Parallel arrays filled by chooseHelper: entry i of helperNames is shown in the dialog and
     * entry i of helperIds is its id, with index 0 the added "No Helper" entry.
     */
    String[] helperNames;
    String[] helperIds;
    /**
     * Reset to "" each time the helper dialog opens, then holds the id of the helper row tapped
     * last.
     */
    String selectedHelperId = "";
    private int[] status;
    private TextView totaljob;
    private AlertDialog dialog;
    int selectedIndex=0;
    HelperModel helperModel;

    /**
     * Parallel arrays filled from the technician reply, so the dialog row at index i maps to
     * techIds[i].
     */
    String[] techNames;
    String[] techIds;
    String selectedTechId;
    @Override
    public void statusChanged() {
        getJobs();
    }
    SearchView searchView;
    public void setDataSavedListener(DataSavedListener dataSavedListener){ this.dataSavedListener= dataSavedListener; }
    /**
     * Taken from the tapped status button's tag in onClick and read by update for its JobId after
     * both dialogs are closed.
     */
    AdminJobData.Jobs selectedJob;
    public interface DataSavedListener{ public void onDataSaved(); }
    DataSavedListener dataSavedListener;
    @Override
    public void onRefresh() {
        getJobs();
    }
    @Override
    public void onRefreshClicked() {
        refreshRequested=true;
        getJobs();
    }
    boolean refreshRequested = false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }
    int jobCount;
    /**
     * Mirrors setUserVisibleHint, so failed-fetch alerts appear only while the fragment was last
     * reported visible to the user.
     */
    private boolean isViewShown=false;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // Registers with whichever of the two hosts this fragment is in.
        try {
            if (getActivity() instanceof AdminJobHomeActivity) {
                ((AdminJobHomeActivity)getActivity()).setOnRefreshlClickListener(this);
            }
            if (getActivity() instanceof AdminSalesActivity) {
                ((AdminSalesActivity)getActivity()).setOnRefreshlClickListener(this);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progress);
        lblNoMachines = view.findViewById(R.id.lblNoJobs);
        totaljob= view.findViewById(R.id.totaljob);
        searchView= view.findViewById(R.id.tcSearch);
        status = getResources().getIntArray(R.array.status);
        // The request is enqueued and its callback runs after init returns, so swipeRefreshLayout
        // is assigned by the time the response is handled.
        getJobs();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter stays null until the first successful load builds it in show(), so
                // the catch keeps typing in the search box from crashing before then.
                try {
                    adapter.getFilter().filter(newText);

                    // The listener gets the number of rows left after filtering; with 12 open jobs
                    // and a query that matches 3 of them, the total label shows 3.
                    adapter.getFilter().filter(newText, new Filter.FilterListener() {
                        public void onFilterComplete(int count) {
                            totaljob.setText(String.valueOf(count));
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false leaves SearchView's own handling of the text in place.
                return false;
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        // These colors cycle on the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
    }


    /**
     * Fetches all open jobs and rebuilds the list. It is called on first view, on swipe, on the
     * toolbar refresh, after a status change and after an allocation. With no connection it shows
     * an alert, stops a pull's spinner and makes no request.
     */
    private void getJobs() {
        if(Helper.isConnected(getActivity())) {
            showLoadingDialog(getActivity());
            API api = RestAdapter.getInstance().getRetrofit().create(API.class);
            Call<AdminJobData> call = api.getAllJobs("AdminGetAllOpenJobs");
            call.enqueue(new Callback<AdminJobData>() {
                @Override
                public void onResponse(Call<AdminJobData> call, Response<AdminJobData> response) {
                    if (response.body() != null && response.body().OpenJobs != null) {
                        try {
                            AdminJobData data = response.body();
                            // jobCount is the full count from the server, before any search
                            // filter.
                            jobCount=data.OpenJobs.size();
                            totaljob.setText(String.valueOf(jobCount));
                            // Each load builds a new list, so the adapter created in show() holds
                            // only this reply's rows.
                            jobs = new ArrayList<>();
                            if (data.OpenJobs != null) {
                                jobs.addAll(data.OpenJobs);
                                // show() attaches a new layout manager and a new adapter built
                                // around jobs, so the list starts again from the top after every
                                // reload.
                                show();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            adapter.refreshItem(jobs);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An error status or a reply without the list keeps the rows shown.
                        swipeRefreshLayout.setRefreshing(false);
                        if (isViewShown) {
                            Helper.showAlert(getActivity(), "Could not able to fetch job list");
                        }
                    }
                    // Runs after the catch in both branches, so the overlay closes even when
                    // updating the views throws.
                    hideLoading();
                }

                @Override
                public void onFailure(Call<AdminJobData> call, Throwable t) {
                    // Reached on a network error or a body that cannot be parsed: it stops the
                    // spinner and the overlay, and alerts only while the fragment is visible.
                    swipeRefreshLayout.setRefreshing(false);
                    hideLoading();
                    if(isViewShown)
                    Helper.showAlert(getActivity(), "Could not able to fetch job list");
                }
            });
        }
        else {
            // The first load runs from init before swipeRefreshLayout is assigned.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        this.isViewShown=isVisibleToUser;
    }

    /**
     * Dismisses but keeps the instance, so the next showLoadingDialog reuses it; the null check
     * covers calls made before any request has started.
     */
    final void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new JobAdminOpenListAdapter(getActivity(), jobs, AdminOpenFragment.this);
        adapter.setStatusChangeListner(AdminOpenFragment.this);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Builds the overlay only on the first call: a non-cancelable, full-screen window with the
     * custom layout and the gradient background. Later calls only show the same dialog again.
     */
    private void showLoadingDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            // The dialog is shown before setContentView, so the custom layout replaces the one
            // ProgressDialog sets up when it is first created.
            progressDialog.show();
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setContentView(R.layout.custom_loading);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
            lp.copyFrom(progressDialog.getWindow().getAttributes());
            // Match-parent width and height make the overlay cover the whole screen and take every
            // touch while a request runs.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            progressDialog.getWindow().setAttributes(lp);
            progressDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient_for_progress_bar_bg));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // On the first call the dialog is already showing; this call is the one that brings a
        // dismissed dialog back.
        progressDialog.show();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnViewDetails:
                JobListTech.Jobs job = (JobListTech.Jobs) view.getTag();
                Intent intent= new Intent(getActivity(), JobDetailsActivity.class);
                intent.putExtra("jobid", job.JobId);
                startActivity(intent);
                break;
            case R.id.btnAddJob:
                Intent intent1=new Intent(getActivity(), AdminCreateJobActivity.class);

                // Passes the host activity's "machines" extra on unchanged to the job creation
                // screen.
                intent1.putParcelableArrayListExtra("machines", getActivity().getIntent().getParcelableArrayListExtra("machines"));
                // Request code 123 identifies the result from AdminCreateJobActivity.
                startActivityForResult(intent1, 123);
                break;
            case R.id.btnChangeStatus:
                // The job is saved before the technician request because it has to outlive both
                // dialogs until update sends it.
                selectedJob= (AdminJobData.Jobs) view.getTag();
                showLoadingDialog(getActivity());
                API api = RestAdapter.getInstance().getRetrofit().create(API.class);
                Call<TechnicianList> call = api.getTechnicianList("GetAllTechnicians");
                call.enqueue(new Callback<TechnicianList>() {
                    @Override
                    public void onResponse(Call<TechnicianList> call, Response<TechnicianList> response) {
                        // With no body or no technician list, no dialog opens and only the overlay
                        // is closed.
                        if (response.body() != null){
                            TechnicianList techSelectionList= response.body();
                            if(techSelectionList.Technicians != null){
                                // Both arrays get the list's size, so index i of each refers to
                                // the same technician.
                                techNames= new String[techSelectionList.Technicians.size()];
                                techIds= new String[techSelectionList.Technicians.size()];
                                for(int i=0; i<techSelectionList.Technicians.size(); i++){
                                    techNames[i]= techSelectionList.Technicians.get(i).TechName;
                                    techIds[i]= techSelectionList.Technicians.get(i).TechID;
                                }
                                AlertDialog.Builder mBuilder = new
                                        AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Dark);
                                mBuilder.setTitle("Technician List");
                                // A checked index of -1 means no row starts selected.
                                // selectedTechId is null until a row is tapped.
                                selectedTechId = null;
                                mBuilder.setSingleChoiceItems(techNames, -1, new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                selectedTechId= techIds[i];
                                            }
                                        });
                                mBuilder.setPositiveButton("Next", new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // "Next" moves on to the helper dialog. The
                                                // technician choice is already stored in
                                                // selectedTechId; without one, Next is refused.
                                                if (selectedTechId == null) {
                                                    Toast.makeText(getActivity(), "Please select a technician", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // The builder's button closes the dialog in either
                                                    // branch, so after the toast the admin starts again
                                                    // from the status button.
                                                    chooseHelper();
                                                }
                                            }
                                        });
                                AlertDialog mDialog = mBuilder.create();
                                mDialog.show();

                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onFailure(Call<TechnicianList> call, Throwable t) {
                        hideLoading();

                        // Runs on a network or parse error; no dialog opens.
                        Toast.makeText(getActivity(), "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    /**
     * Last step. It sends the job, technician and helper ids. The helper id is "" if no helper row
     * was tapped in the helper dialog, and "0" if "No Helper" was picked.
     */
    public void update(){
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);

        showLoadingDialog(getActivity());
        Call<ResponseBody> call= api.allocateJobToTechnician("AllocateJobToTechnician", selectedJob.JobId, selectedTechId, selectedHelperId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Runs for any HTTP status the server returns. It reloads the list and shows
                    // the success toast only for a successful status.
                    getJobs();
                    // getJobs has already shown the shared overlay again when connected, so this
                    // call closes the overlay for the reload as well as for the allocation.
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
                hideLoading();
                Toast.makeText(getActivity(), "Could not re-allocate the job, kindly try after come time.", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Fetches helpers and puts a "No Helper" entry with id "0" in front of them. For example, 2
     * helpers from the server give arrays of length 3: index 0 is "No Helper"/"0" and indices 1
     * and 2 are the helpers. "Allocate" then calls update with whatever selectedHelperId holds.
     */
    public void chooseHelper(){
        showLoadingDialog(getActivity());
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        Call<HelperModel> call = api.getHelperList("GetHelperList");
        call.enqueue(new Callback<HelperModel>() {
            @Override
            public void onResponse(Call<HelperModel> call, Response<HelperModel> response) {
                if (response.body() != null) {
                    helperModel = response.body();
                    if (helperModel.getTechnicationList() != null) {
                        helperNames = new String[helperModel.getTechnicationList().size() + 1];
                        helperIds = new String[helperModel.getTechnicationList().size() + 1];
                        helperNames[0] = "No Helper";
                        helperIds[0] = "0";
                        for (int i = 0; i < helperModel.getTechnicationList().size(); i++) {

                            helperNames[i + 1] = helperModel.getTechnicationList().get(i).getEmpname();
                            helperIds[i + 1] = helperModel.getTechnicationList().get(i).getEmpid();

                        }
                        AlertDialog.Builder mBuilder = new
                                AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog_Dark);
                        mBuilder.setTitle("Helpers");
                        // Cleared so a helper picked during an earlier allocation is not sent
                        // again.
                        selectedHelperId = "";
                        mBuilder.setSingleChoiceItems(helperNames, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                selectedHelperId = helperIds[i];
                            }
                        });
                        mBuilder.setPositiveButton("Allocate", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                update();
                            }
                        });
                        AlertDialog mDialog = mBuilder.create();
                        mDialog.show();
                    }
                }
                // Runs whether or not a dialog was built, so the overlay closes even when the body
                // or its list is null.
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
