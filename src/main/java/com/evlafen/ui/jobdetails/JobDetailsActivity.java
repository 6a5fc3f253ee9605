package com.evlafen.ui.jobdetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.JobInfoData;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one job (extra "jobid") as the server holds it.
 */
public class JobDetailsActivity extends BaseAppcompatActivty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_details);
        TextView details = findViewById(R.id.lblJobDetails);
        if (Helper.isConnected(this)) {
            showLoadingDialog(this);
            API api = RestAdapter.getInstance().getRetrofit().create(API.class);
            api.getJobInfo("GetJobInfo", getIntent().getStringExtra("jobid")).enqueue(new Callback<JobInfoData>() {
                @Override
                public void onResponse(@NonNull Call<JobInfoData> call, @NonNull Response<JobInfoData> response) {
                    hideLoading();
                    if (response.body() == null || response.body().JobInfo == null || response.body().JobInfo.isEmpty()) {
                        Helper.showAlert(JobDetailsActivity.this, "There Is No Data");
                        return;
                    }
                    JobInfoData.JobInfo job = response.body().JobInfo.get(0);
                    details.setText("Job Id: " + job.JobId + "\nJob Date: " + job.JobDate
                            + "\nCommitted On: " + job.CommittedOn + "\nJob Type: " + job.JobType
                            + "\nMain Complaint: " + job.MainComplaint + "\nDetail: " + job.Detail
                            + "\nStatus: " + job.JobStatus + "\nAllocated By: " + job.AllocatedBy);
                }

                @Override
                public void onFailure(@NonNull Call<JobInfoData> call, @NonNull Throwable t) {
                    hideLoading();
                    Helper.showAlert(JobDetailsActivity.this, "There Is No Data");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }
}
