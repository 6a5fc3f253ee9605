/*
 * Shows a three-section dashboard of job counts and amounts in 24 text views, filled from one
 * network call. onCreate binds the toolbar and every view, then calls salesDash. salesDash checks
 * connectivity, builds the Api from Client.getClient and enqueues the "GetValuesDashBoard"
 * request. The callback copies the first entry of the response into the views group by group; when
 * there is no data, the call fails or there is no connection, a message goes to Helper.showAlert
 * instead. The toolbar's up arrow ends the activity with RESULT_OK.
 */
package com.evlafen.Map;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evlafen.R;
import com.evlafen.helper.Helper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ServiceDashboard extends AppCompatActivity {


    Toolbar toolbar;
    /**
     * Each group has eight views in the same order: open, in-progress, completed, closed and
     * estimated job counts, then receipt, pending and outstanding amounts. Each view is assigned
     * in onCreate and written only by the salesDash callback.
     */
    TextView  salesOpenJobs, salesInProgressJobs,salesCompletedJobs,salesClosedJobs, salesEstimatedJobs,salesReceiptAmount, salesPendingAmount, salesOutstandingAmount,
    workOpenJobs,workInProgressJobs,workCompletedJobs,workClosedJobs,workEstimatedJobs,workReceiptAmount,workPendingAmount,workOutstandingAmount,
            machineOpenJobs,machineInProgressJobs,machineCompletedJobs,machineClosedJobs,machineEstimatedJobs,machineReceiptAmount,machinePendingAmount,machineOutstandingAmount;


    /**
     * Sends one request per call without blocking; the views change later, when the callback runs.
     * With no connection nothing is sent and the views keep their layout text.
     */
    private void salesDash()
    {
        if (Helper.isConnected(ServiceDashboard.this)) {

            // retrofit and api are fields, and they are rebuilt on every call.
            retrofit = Client.getClient();


            api = retrofit.create(Api.class);

            Call<SalesDashModel> call = api.Salesdash("GetValuesDashBoard");

            // enqueue returns at once, and for this call exactly one of the two callbacks below
            // runs.
            call.enqueue(new Callback<SalesDashModel>() {
                // Runs on the main thread, so the views can be set directly. Every value comes
                // from element 0 of getDashBoardValues(); with no body or no entry there is no
                // data, and a null value leaves its view empty.
                @Override
                public void onResponse(Call<SalesDashModel> call, Response<SalesDashModel> response) {
                    // The checks run left to right with ||, so getDashBoardValues is read only
                    // once the body is known to be non-null, and isEmpty is called only once the
                    // list is non-null. If any check hits, the alert shows and every view is left
                    // untouched.
                    if (response.body() == null || response.body().getDashBoardValues() == null || response.body().getDashBoardValues().isEmpty()) {
                        Helper.showAlert(ServiceDashboard.this, "There Is No Data");
                        return;
                    }

                    // The sales views take the getters starting with T, the work views those
                    // starting with W and the machine views those starting with M. Each view is
                    // paired with the getter for the same measure, and entries after index 0 are
                    // never read.
                    salesOpenJobs.setText(response.body().getDashBoardValues().get(0).getTOpenJobsCount());

                    salesInProgressJobs.setText(response.body().getDashBoardValues().get(0).getTInProgressJobsCount());

                    salesCompletedJobs.setText(response.body().getDashBoardValues().get(0).getTCompletedJobsCount());

                    salesClosedJobs.setText(response.body().getDashBoardValues().get(0).getTClosedJobsCount());

                    salesEstimatedJobs.setText(response.body().getDashBoardValues().get(0).gettEstimatedJobsCount());

                    salesReceiptAmount.setText(response.body().getDashBoardValues().get(0).getTReceiptAmount());

                    salesPendingAmount.setText(response.body().getDashBoardValues().get(0).getTPendingAmount());

                    salesOutstandingAmount.setText(response.body().getDashBoardValues().get(0).getTOutStandingAmount());

                    // Work group: the same eight measures in the same order as the sales group.
                    workOpenJobs.setText(response.body().getDashBoardValues().get(0).getWOpenJobsCount());


                    workInProgressJobs.setText(response.body().getDashBoardValues().get(0).getWInProgressJobsCount());


                    workCompletedJobs.setText(response.body().getDashBoardValues().get(0).getWCompletedJobsCount());

                    workClosedJobs.setText(response.body().getDashBoardValues().get(0).getWClosedJobsCount());

                    workEstimatedJobs.setText(response.body().getDashBoardValues().get(0).getwEstimatedJobsCount());

                    workReceiptAmount.setText(response.body().getDashBoardValues().get(0).getWReceiptAmount());


                    workPendingAmount.setText(response.body().getDashBoardValues().get(0).getWPendingAmount());

                    workOutstandingAmount.setText(response.body().getDashBoardValues().get(0).getWOutStandingAmount());


                    // Machine group: the same eight measures again, ending with the outstanding
                    // amount.
                    machineOpenJobs.setText(response.body().getDashBoardValues().get(0).getMOpenJobsCount());


                    machineInProgressJobs.setText(response.body().getDashBoardValues().get(0).getMInProgressJobsCount());

                    machineCompletedJobs.setText(response.body().getDashBoardValues().get(0).getMCompletedJobsCount());

                    machineClosedJobs.setText(response.body().getDashBoardValues().get(0).getMClosedJobsCount());

                    machineEstimatedJobs.setText(response.body().getDashBoardValues().get(0).getMEstimatedJobsCount());

                    machineReceiptAmount.setText(response.body().getDashBoardValues().get(0).getMReceiptAmount());


                    machinePendingAmount.setText(response.body().getDashBoardValues().get(0).getMPendingAmount());

                    machineOutstandingAmount.setText(response.body().getDashBoardValues().get(0).getMOutStandingAmount());


                }

                // On a failure the views keep their layout text and the user is told to try again.
                @Override
                public void onFailure(Call<SalesDashModel> call, Throwable t) {
                    Helper.showAlert(ServiceDashboard.this, "Try Again");

                }



            });
        }
        else{
            // Reached when Helper.isConnected is false at the moment of the call; nothing retries
            // the request later.
            Helper.showAlert(ServiceDashboard.this,"Internet is not connected");
        }

    }

    Retrofit retrofit;

    Api api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById; without it every lookup below returns null.
        setContentView(R.layout.activity_service_dashboard);

        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The
        // empty title leaves only the up arrow showing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Every view must be bound before salesDash runs, because its callback writes to all 24
        // fields. findViewById returns null for an id missing from activity_service_dashboard, and
        // setText on that view would then throw.
        salesOpenJobs  = findViewById(R.id.topen);
        salesInProgressJobs  = findViewById(R.id.tinprog);
        salesCompletedJobs  = findViewById(R.id.tcomplete);
        salesClosedJobs  = findViewById(R.id.tclose);
        salesEstimatedJobs  = findViewById(R.id.testimate);
        salesReceiptAmount  = findViewById(R.id.tcra);
        salesPendingAmount  = findViewById(R.id.tcpa);
        salesOutstandingAmount  = findViewById(R.id.tcoa);
        workOpenJobs  = findViewById(R.id.wopen);
        workInProgressJobs  = findViewById(R.id.winprog);
        workCompletedJobs  = findViewById(R.id.wcomplete);
        workClosedJobs  = findViewById(R.id.wclose);
        workEstimatedJobs  = findViewById(R.id.westimate);
        workReceiptAmount  = findViewById(R.id.wcra);
        workPendingAmount  = findViewById(R.id.wcpa);
        workOutstandingAmount  = findViewById(R.id.wcoa);
        machineOpenJobs  = findViewById(R.id.mopen);
        machineInProgressJobs  = findViewById(R.id.minprog);
        machineCompletedJobs  = findViewById(R.id.mcomplete);
        machineClosedJobs  = findViewById(R.id.mclose);
        machineEstimatedJobs  = findViewById(R.id.mestimate);
        machineReceiptAmount  = findViewById(R.id.mcra);
        machinePendingAmount  = findViewById(R.id.mcpa);
        machineOutstandingAmount  = findViewById(R.id.mcoa);

        // Called last so that all fields above are already set. The fetch repeats on every
        // onCreate, including when the activity is recreated.
        salesDash();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // android.R.id.home is the id the up arrow sends. RESULT_OK is set before finish so the
        // caller receives it; other items go to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
