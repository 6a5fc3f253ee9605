package com.evlafen.ui.joblist.updatejob;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.JobListTech;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.FieldServiceReport;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The update screen of a technician's in-progress job (extra "jobid"): finds the job among the
 * technician's jobs, opens its field service report, and returns the report's result, RESULT_OK
 * once the report was sent, so that the job list reloads.
 */
public class UpdateJobActivity extends BaseAppcompatActivty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String jobId = getIntent().getStringExtra("jobid");
        if (!Helper.isConnected(this)) {
            Helper.showAlert(this, "Internet is not connected");
            return;
        }
        showLoadingDialog(this);
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        api.getTechnicianJobs("GetTechnicianJobInfo", AppPreferences.getStringValue(this, "key_emp_id")).enqueue(new Callback<JobListTech>() {
            @Override
            public void onResponse(@NonNull Call<JobListTech> call, @NonNull Response<JobListTech> response) {
                hideLoading();
                if (response.body() != null && response.body().InProgressJobs != null) {
                    for (JobListTech.Jobs job : response.body().InProgressJobs) {
                        if (job.JobId.equals(jobId)) {
                            Intent intent = new Intent(UpdateJobActivity.this, FieldServiceReport.class);
                            intent.putExtra("jobid", job.JobId);
                            intent.putExtra("cusDetails", job.CustomerDetail);
                            intent.putExtra("description", job.Jobdetail);
                            intent.putExtra("srtype", job.srtype);
                            intent.putExtra("mctype", job.mctype);
                            startActivityForResult(intent, 1);
                            return;
                        }
                    }
                }
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<JobListTech> call, @NonNull Throwable t) {
                hideLoading();
                Helper.showAlert(UpdateJobActivity.this, "Could not able to fetch job list");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        finish();
    }
}
