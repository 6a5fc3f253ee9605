package com.evlafen.ui.joblist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.jobdetails.JobDetailsActivity;
import com.evlafen.ui.joblist.adapter.JobTechListAdapter;
import com.evlafen.ui.joblist.updatejob.UpdateJobActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the technician's in-progress jobs, with search and pull to refresh. A row opens the job's
 * update screen (reloading when it returns RESULT_OK), its travel allowance or its details, or
 * dials the customer.
 */
public class TechnicianInProgressFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView totaljob;
    private RecyclerView.Adapter<?> adapter;

    /** This page's jobs from the reply, in their adapter. */
    protected RecyclerView.Adapter<?> adapter(JobListTech jobListTech) {
        return new JobTechListAdapter(getActivity(), jobListTech.InProgressJobs, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_technician_job, container, false);
        refreshLayout = v.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        totaljob = v.findViewById(R.id.totaljob);
        ((SearchView) v.findViewById(R.id.tcSearch)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    ((Filterable) adapter).getFilter().filter(newText, count -> totaljob.setText(String.valueOf(count)));
                }
                return false;
            }
        });
        onRefresh();
        return v;
    }

    @Override
    public void onRefresh() {
        if (!Helper.isConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
            return;
        }
        BaseAppcompatActivty.showLoadingDialog(getActivity());
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        api.getTechnicianJobs("GetTechnicianJobInfo", AppPreferences.getStringValue(getActivity(), "key_emp_id")).enqueue(new Callback<JobListTech>() {
            @Override
            public void onResponse(@NonNull Call<JobListTech> call, @NonNull Response<JobListTech> response) {
                BaseAppcompatActivty.hideLoading();
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    adapter = adapter(response.body());
                    recyclerView.setAdapter(adapter);
                    totaljob.setText(String.valueOf(adapter.getItemCount()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JobListTech> call, @NonNull Throwable t) {
                BaseAppcompatActivty.hideLoading();
                refreshLayout.setRefreshing(false);
                Helper.showAlert(getActivity(), "Could not able to fetch job list");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnChangeStatus) {
            Intent i = new Intent(getActivity(), UpdateJobActivity.class);
            i.putExtra("jobid", ((JobListTech.Jobs) v.getTag()).JobId);
            startActivityForResult(i, 123);
        } else if (v.getId() == R.id.travelexpenses) {
            Intent i = new Intent(getActivity(), TechnicianTravelAllowance.class);
            i.putExtra("jobid", ((JobListTech.Jobs) v.getTag()).JobId);
            startActivity(i);
        } else if (v.getId() == R.id.travelallowance || v.getId() == R.id.btnViewDetails) {
            Intent i = new Intent(getActivity(), JobDetailsActivity.class);
            i.putExtra("jobid", ((JobListTech.Jobs) v.getTag()).JobId);
            startActivity(i);
        } else if (v.getId() == R.id.mobile1 || v.getId() == R.id.mobile2) {
            // Without the CALL_PHONE grant this only asks for it; the next tap dials.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) v).getText())));
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
