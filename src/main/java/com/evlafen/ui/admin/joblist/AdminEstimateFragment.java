package com.evlafen.ui.admin.joblist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.Map.AdminEstimateViewActivity;
import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminJobData;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.AdminJobEstimateView;
import com.evlafen.ui.admin.adapter.Estimate.JobAdminEstimatedListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin list of estimate jobs, searchable. A row's details open its quotation lines
 * (AdminJobEstimateView); its status opens the estimate screen (AdminEstimateViewActivity). Both
 * can re-allocate the job, after which the list reloads.
 */
public class AdminEstimateFragment extends Fragment implements View.OnClickListener, AdminJobHomeActivity.RefreshClickListener {
    private RecyclerView recyclerView;
    private TextView totaljob;
    private SwipeRefreshLayout swipeRefreshLayout;
    private JobAdminEstimatedListAdapter adapter;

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
                if (adapter != null) {
                    adapter.getFilter().filter(newText, count -> totaljob.setText(String.valueOf(count)));
                }
                return false;
            }
        });
        ((AdminJobHomeActivity) getActivity()).setOnRefreshlClickListener(this);
        getJobs();
    }

    @Override
    public void onRefreshClicked() {
        getJobs();
    }

    private void getJobs() {
        if (Helper.isConnected(getActivity())) {
            BaseAppcompatActivty.showLoadingDialog(getActivity());
            RestAdapter.getInstance().getRetrofit().create(API.class).getAllJobs("AdminGetAllEstimateJobs").enqueue(new Callback<AdminJobData>() {
                @Override
                public void onResponse(Call<AdminJobData> call, Response<AdminJobData> response) {
                    BaseAppcompatActivty.hideLoading();
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.body() != null && response.body().EstimateJobs != null) {
                        adapter = new JobAdminEstimatedListAdapter(getActivity(), response.body().EstimateJobs, AdminEstimateFragment.this);
                        recyclerView.setAdapter(adapter);
                        totaljob.setText(String.valueOf(adapter.getItemCount()));
                    }
                }

                @Override
                public void onFailure(Call<AdminJobData> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    swipeRefreshLayout.setRefreshing(false);
                    Helper.showAlert(getActivity(), "Could not able to fetch job list");
                }
            });
        } else {
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }

    @Override
    public void onClick(View view) {
        AdminJobData.Jobs job = (AdminJobData.Jobs) view.getTag();
        Intent intent;
        if (view.getId() == R.id.btnViewDetails) {
            intent = new Intent(getActivity(), AdminJobEstimateView.class);
            intent.putExtra("jobid", job.JobId);
            intent.putExtra("complaint", job.Complaint);
            intent.putExtra("customerDetails", job.CustomerDetail);
            intent.putExtra("attendedBy", job.AttendedBy);
            intent.putExtra("jobAssignDate", job.JobDate);
            intent.putExtra("machineDetails", job.MachineDetails);
        } else {
            intent = new Intent(getActivity(), AdminEstimateViewActivity.class);
            intent.putExtra("jobid", job.JobId);
            intent.putExtra("customerInfo", job.CustomerDetail);
            intent.putExtra("committedon", job.CommittedOn);
            intent.putExtra("attendedby", job.AttendedBy);
        }
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            getJobs();
        }
    }
}
