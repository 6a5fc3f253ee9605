/*
 * Lists completed jobs from one Retrofit call. Pull-to-refresh, the host's refresh action and the
 * first view creation all go through getJobs, which checks connectivity and opens the shared
 * loading dialog. load then sends the request. show closes the dialog, stops the spinner, and
 * installs the new adapter and count. A subclass overrides load and onClick to reuse this page for
 * another list.
 */
package com.evlafen.ui.admin.joblist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.downloadutil.DownloadFile;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminCompletedJobData;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.adapter.completed.JobAdminCompletedListAdapter;
import com.evlafen.ui.jobdetails.JobDetailsActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin list of completed jobs, searchable; a row opens the job's details or downloads its field
 * service report.
 */
public class AdminCompletedFragment extends Fragment implements View.OnClickListener, AdminJobHomeActivity.RefreshClickListener {
    private RecyclerView recyclerView;
    private TextView totaljob;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Typed as Filterable so search works with whatever adapter a subclass supplies; null until
     * the first list loads.
     */
    private Filterable adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        totaljob = view.findViewById(R.id.totaljob);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this::getJobs);
        ((SearchView) view.findViewById(R.id.tcSearch)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the first load does nothing.
                if (adapter != null) {
                    // The filter reports how many rows match, and that count replaces the total
                    // shown, for example 3 after narrowing 12 jobs.
                    adapter.getFilter().filter(newText, count -> totaljob.setText(String.valueOf(count)));
                }
                return false;
            }
        });
        ((AdminJobHomeActivity) getActivity()).setOnRefreshlClickListener(this);
        // Loads as soon as the view exists, after registering with the host, whose cast requires
        // AdminJobHomeActivity.
        getJobs();
    }

    @Override
    public void onRefreshClicked() {
        getJobs();
    }

    void getJobs() {
        if (Helper.isConnected(getActivity())) {
            // show closes this dialog on both the reply path and the failure path.
            BaseAppcompatActivty.showLoadingDialog(getActivity());
            load();
        } else {
            // Stops a spinner started by pull-to-refresh, since no request will end it.
            swipeRefreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }

    /** Fetches the completed jobs; the estimate tab fetches its own list. */
    void load() {
        RestAdapter.getInstance().getRetrofit().create(API.class).getCompletedJobs("AdminGetAllCompletedJobs").enqueue(new Callback<AdminCompletedJobData>() {
            @Override
            public void onResponse(Call<AdminCompletedJobData> call, Response<AdminCompletedJobData> response) {
                // A missing body or list yields null, so the rows already shown stay.
                show(response.body() == null || response.body().CompletedJobs == null ? null
                        : new JobAdminCompletedListAdapter(getActivity(), response.body().CompletedJobs, AdminCompletedFragment.this));
            }

            @Override
            public void onFailure(Call<AdminCompletedJobData> call, Throwable t) {
                // After a failure the previous list stays as well.
                show(null);
                Helper.showAlert(getActivity(), "Could not able to fetch job list");
            }
        });
    }

    /** Shows a loaded list; null, when none came, keeps the one shown. */
    <T extends RecyclerView.Adapter<?> & Filterable> void show(T loaded) {
        // The generic bound lets one method take any adapter that is also Filterable. The dialog
        // and spinner are cleared on every path, including null.
        BaseAppcompatActivty.hideLoading();
        swipeRefreshLayout.setRefreshing(false);
        if (loaded != null) {
            adapter = loaded;
            recyclerView.setAdapter(loaded);
            // Shows the new adapter's full row count.
            totaljob.setText(String.valueOf(loaded.getItemCount()));
        }
    }

    @Override
    public void onClick(View view) {
        // Each row tags its buttons with its job; the cast expects the completed type, so the
        // estimate subclass overrides onClick as well.
        AdminCompletedJobData.CompletedJobs job = (AdminCompletedJobData.CompletedJobs) view.getTag();
        if (view.getId() == R.id.downloadfsr) {
            // Starts the report download for this job id.
            new DownloadFile(job.JobId, getActivity()).execute();
        } else if (view.getId() == R.id.btnViewDetails) {
            startActivity(new Intent(getActivity(), JobDetailsActivity.class).putExtra("jobid", job.JobId));
        }
    }
}
