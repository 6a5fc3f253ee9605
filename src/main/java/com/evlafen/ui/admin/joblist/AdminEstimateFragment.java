/*
 * Reuses the completed-jobs page and changes only the request, the adapter, the row type and what
 * a click opens. Search, refresh and the loading dialog come from the parent. Both screens opened
 * from a row are started for result, and an OK result reloads the list through the parent's
 * getJobs.
 */
package com.evlafen.ui.admin.joblist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evlafen.Map.AdminEstimateViewActivity;
import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminJobData;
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
public class AdminEstimateFragment extends AdminCompletedFragment {

    @Override
    void load() {
        RestAdapter.getInstance().getRetrofit().create(API.class).getAllJobs("AdminGetAllEstimateJobs").enqueue(new Callback<AdminJobData>() {
            @Override
            public void onResponse(Call<AdminJobData> call, Response<AdminJobData> response) {
                // As in the parent, a missing body or EstimateJobs list keeps the rows already
                // shown.
                show(response.body() == null || response.body().EstimateJobs == null ? null
                        : new JobAdminEstimatedListAdapter(getActivity(), response.body().EstimateJobs, AdminEstimateFragment.this));
            }

            @Override
            public void onFailure(Call<AdminJobData> call, Throwable t) {
                show(null);
                Helper.showAlert(getActivity(), "Could not able to fetch job list");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rows here are tagged with AdminJobData.Jobs, the type this adapter binds.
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
            // Any click other than the details button opens the estimate screen.
            intent = new Intent(getActivity(), AdminEstimateViewActivity.class);
            intent.putExtra("jobid", job.JobId);
            intent.putExtra("customerInfo", job.CustomerDetail);
            intent.putExtra("committedon", job.CommittedOn);
            intent.putExtra("attendedby", job.AttendedBy);
        }
        // Request code 123 ties both screens to the reload in onActivityResult.
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from either screen gives RESULT_CANCELED, so the list is left as it is.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            getJobs();
        }
    }
}
