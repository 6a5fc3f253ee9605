/*
 * Shows job counts and amounts for one technician, named by the "empid" and "empname" extras.
 * onCreate binds the toolbar and twenty-five text views, then calls salesDash. salesDash asks the
 * server for dashboard values and copies twenty-four figures into the views, in three sets of
 * eight with t, w and m prefixes. Each set holds open, in-progress, completed, closed and
 * estimated job counts, plus receipt, pending and outstanding amounts. The up button closes the
 * screen with RESULT_OK.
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

public class TechnicianDashboard extends AppCompatActivity {

    /**
     * techNameView shows the name from the intent. Each other view shows one figure from the
     * reply, matched by its t, w or m prefix to the getter with the same prefix.
     */
    TextView techNameView,
            tOpenJobsView,
            tInProgressJobsView,
            tCompletedJobsView,
            tClosedJobsView,
            tEstimatedJobsView,
            tReceiptAmountView,
            tPendingAmountView,
            tOutStandingAmountView,
            wOpenJobsView,
            wInProgressJobsView,
            wCompletedJobsView,
            wClosedJobsView,
            wEstimatedJobsView,
            wReceiptAmountView,
            wPendingAmountView,
            wOutStandingAmountView,
            mOpenJobsView,
            mInProgressJobsView,
            mCompletedJobsView,
            mClosedJobsView,
            mEstimatedJobsView,
            mReceiptAmountView,
            mPendingAmountView,
            mOutStandingAmountView;

    String empId;
    String empName;
    Toolbar toolbar;

    Retrofit retrofit;
    Api api;

    /**
     * Every view is filled from the first DashBoardValues entry only. An error reply or an empty
     * list leaves the views as they are and says so; a missing value shows as empty.
     */
    private void salesDash() {

        // Without a connection no request is sent and only an alert appears, so the views keep
        // their layout text.
        if (Helper.isConnected(this)) {
            retrofit = Client.getClient();
            api = retrofit.create(Api.class);
            // The request carries only the method name and empId.
            Call<SalesDashModel> cData = api.technicianDash("GetValuesDashBoardTech", empId);
            cData.enqueue(new Callback<SalesDashModel>() {
                @Override
                public void onResponse(Call<SalesDashModel> call, Response<SalesDashModel> response) {
                    if (response.body() == null || response.body().getDashBoardValues() == null || response.body().getDashBoardValues().isEmpty()) {
                        Helper.showAlert(TechnicianDashboard.this, "There Is No Data");
                        return;
                    }
                    // Every getter below reads from the same first entry, and each figure goes to
                    // exactly one view. Adding a figure therefore means a new view field, a
                    // findViewById in onCreate and a pair of lines here.
                    String topenJobs = response.body().getDashBoardValues().get(0).getTOpenJobsCount();
                    tOpenJobsView.setText(topenJobs);
                    String tinProgressJobs = response.body().getDashBoardValues().get(0).getTInProgressJobsCount();
                    tInProgressJobsView.setText(tinProgressJobs);
                    String tcompletedJobs = response.body().getDashBoardValues().get(0).getTCompletedJobsCount();
                    tCompletedJobsView.setText(tcompletedJobs);
                    String tclosedJobs = response.body().getDashBoardValues().get(0).getTClosedJobsCount();
                    tClosedJobsView.setText(tclosedJobs);
                    // For t and w the estimated-count getters are spelled gettEstimatedJobsCount
                    // and getwEstimatedJobsCount, while m uses getMEstimatedJobsCount; follow the
                    // model's spelling when editing.
                    String testimateJobs = response.body().getDashBoardValues().get(0).gettEstimatedJobsCount();
                    tEstimatedJobsView.setText(testimateJobs);
                    String treceiptAmount = response.body().getDashBoardValues().get(0).getTReceiptAmount();
                    tReceiptAmountView.setText(treceiptAmount);
                    String tpendingAmount = response.body().getDashBoardValues().get(0).getTPendingAmount();
                    tPendingAmountView.setText(tpendingAmount);
                    String toutStandingAmount = response.body().getDashBoardValues().get(0).getTOutStandingAmount();
                    tOutStandingAmountView.setText(toutStandingAmount);
                    String wopenJobs = response.body().getDashBoardValues().get(0).getWOpenJobsCount();
                    wOpenJobsView.setText(wopenJobs);
                    String winProgressJobs = response.body().getDashBoardValues().get(0).getWInProgressJobsCount();
                    wInProgressJobsView.setText(winProgressJobs);
                    String wcompletedJobs = response.body().getDashBoardValues().get(0).getWCompletedJobsCount();
                    wCompletedJobsView.setText(wcompletedJobs);
                    String wclosedJobs = response.body().getDashBoardValues().get(0).getWClosedJobsCount();
                    wClosedJobsView.setText(wclosedJobs);
                    String westimateJobs = response.body().getDashBoardValues().get(0).getwEstimatedJobsCount();
                    wEstimatedJobsView.setText(westimateJobs);
                    String wreceiptAmount = response.body().getDashBoardValues().get(0).getWReceiptAmount();
                    wReceiptAmountView.setText(wreceiptAmount);
                    String wpendingAmount = response.body().getDashBoardValues().get(0).getWPendingAmount();
                    wPendingAmountView.setText(wpendingAmount);
                    String woutStandingAmount = response.body().getDashBoardValues().get(0).getWOutStandingAmount();
                    wOutStandingAmountView.setText(woutStandingAmount);
                    String mopenJobs = response.body().getDashBoardValues().get(0).getMOpenJobsCount();
                    mOpenJobsView.setText(mopenJobs);
                    String minProgressJobs = response.body().getDashBoardValues().get(0).getMInProgressJobsCount();
                    mInProgressJobsView.setText(minProgressJobs);
                    String mcompletedJobs = response.body().getDashBoardValues().get(0).getMCompletedJobsCount();
                    mCompletedJobsView.setText(mcompletedJobs);
                    String mclosedJobs = response.body().getDashBoardValues().get(0).getMClosedJobsCount();
                    mClosedJobsView.setText(mclosedJobs);
                    String mestimateJobs = response.body().getDashBoardValues().get(0).getMEstimatedJobsCount();
                    mEstimatedJobsView.setText(mestimateJobs);
                    String mreceiptAmount = response.body().getDashBoardValues().get(0).getMReceiptAmount();
                    mReceiptAmountView.setText(mreceiptAmount);
                    String mpendingAmount = response.body().getDashBoardValues().get(0).getMPendingAmount();
                    mPendingAmountView.setText(mpendingAmount);
                    String moutStandingAmount = response.body().getDashBoardValues().get(0).getMOutStandingAmount();
                    mOutStandingAmountView.setText(moutStandingAmount);
                }

                // A network failure shows nothing and leaves the views unchanged.
                @Override
                public void onFailure(Call<SalesDashModel> call, Throwable t) {

                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_dashboard);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        techNameView = findViewById(R.id.techname);
        // getExtras() returns null when the intent has no extras, which would throw here, so
        // callers must supply "empid" and "empname".
        empId = getIntent().getExtras().getString("empid");
        empName = getIntent().getExtras().getString("empname");
        techNameView.setText(empName);

        // Ids pair a prefix with a short suffix: cra, cpa and coa go to the receipt, pending and
        // outstanding amount views.
        tOpenJobsView = findViewById(R.id.topen);
        tInProgressJobsView = findViewById(R.id.tinprog);
        tCompletedJobsView = findViewById(R.id.tcomplete);
        tClosedJobsView = findViewById(R.id.tclose);
        tReceiptAmountView = findViewById(R.id.tcra);
        tPendingAmountView = findViewById(R.id.tcpa);
        tOutStandingAmountView = findViewById(R.id.tcoa);
        tEstimatedJobsView = findViewById(R.id.testimate);

        wOpenJobsView = findViewById(R.id.wopen);
        wInProgressJobsView = findViewById(R.id.winprog);
        wCompletedJobsView = findViewById(R.id.wcomplete);
        wClosedJobsView = findViewById(R.id.wclose);
        wReceiptAmountView = findViewById(R.id.wcra);
        wPendingAmountView = findViewById(R.id.wcpa);
        wOutStandingAmountView = findViewById(R.id.wcoa);
        wEstimatedJobsView = findViewById(R.id.westimate);

        mOpenJobsView = findViewById(R.id.mopen);
        mInProgressJobsView = findViewById(R.id.minprog);
        mCompletedJobsView = findViewById(R.id.mcomplete);
        mClosedJobsView = findViewById(R.id.mclose);
        mReceiptAmountView = findViewById(R.id.mcra);
        mPendingAmountView = findViewById(R.id.mcpa);
        mOutStandingAmountView = findViewById(R.id.mcoa);
        mEstimatedJobsView = findViewById(R.id.mestimate);

        // Called only after every view is found, since the reply writes straight into these fields
        // on the main thread.
        salesDash();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow reports RESULT_OK to the caller before closing; any other item goes to
            // the default handling.
            case android.R.id.home:
                setResult(RESULT_OK);
                finish();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }
}
