/*
 * Shows the quotation details of one appointment and lets the admin reallocate it to a sales
 * employee. onCreate reads four intent extras, init fills the header views from them, and
 * getDetails loads QuotationDetails into the recycler through AppointmentEstimateViewAdapter. The
 * Update button calls update, which fetches the sales employees into parallel name and id arrays
 * and shows a single-choice dialog. Allocate then sends "ReAllocateAppoinment" with the chosen
 * employee id and jobId. A response with a body sets RESULT_OK and finishes, so the calling list
 * reloads.
 */
package com.evlafen.ui.admin.sales;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.QuotationDetails;
import com.evlafen.model.SalesEmployeList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAppointmentEstimateView extends AppCompatActivity implements View.OnClickListener {
    private TextView txtCustomerDetails, txtCommitedOn, txtAllocatedTo, txtAllocatedToHeading;
    private Button button;
    /**
     * Filled from the intent in onCreate before init and getDetails read them.
     */
    String jobId, customerInfo, committedOn, attendedBy;
    private RecyclerView recyclerView;
    AppointmentEstimateViewAdapter detailsAdapter;
    private QuotationDetails quotationDetails;
    /**
     * Index-aligned arrays: position i of the names is shown in the dialog, and the same position
     * of the ids is sent to the server.
     */
    String[] salesEmployeeNames, salesEmployeeIds;
    /**
     * Written by the dialog's item click and read by its Allocate button; null means nothing is
     * picked.
     */
    String selectedEmployeeId;
    private LinearLayout linearAllocate;

    private void getDetails() {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            // The details request uses getRetrofit, while the employee and reallocation calls use
            // getRetrofit1.
            RestAdapter.getInstance().getRetrofit().create(API.class).getSalesQuotationDetails("GetAppoinmentQuoteDetails", jobId).enqueue(new Callback<QuotationDetails>() {

                @Override
                public void onResponse(Call<QuotationDetails> call, Response<QuotationDetails> response) {
                    try {
                        // A body is null for an error status, so the list stays empty and only the
                        // dialog is hidden.
                        if (response.body() != null) {
                            quotationDetails = response.body();
                            // A new adapter is built for each response and handed the whole
                            // QuotationDetails object.
                            detailsAdapter = new AppointmentEstimateViewAdapter(quotationDetails);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(detailsAdapter);
                            detailsAdapter.notifyDataSetChanged();
                            BaseAppcompatActivty.hideLoading();
                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception ex) {
                        BaseAppcompatActivty.hideLoading();
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<QuotationDetails> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    // Reached on network or conversion failure, not on an HTTP error status;
                    // either way the user sees the same message.
                    Helper.showAlert(AdminAppointmentEstimateView.this, "There Is No Data");
                }

            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    private void init() {
        txtCustomerDetails = findViewById(R.id.customer_info);
        txtCommitedOn = findViewById(R.id.committed_on);
        txtAllocatedTo = findViewById(R.id.Allocate_to);
        txtAllocatedToHeading = findViewById(R.id.Allocate_toHeading);
        linearAllocate = findViewById(R.id.allocate_layout);
        recyclerView = findViewById(R.id.recycler_view);
        button = findViewById(R.id.id_Update);
        button.setOnClickListener(this);
        // Concatenating with "" turns a missing extra into the text "null" rather than throwing.
        txtCustomerDetails.setText("" + customerInfo);
        txtCommitedOn.setText("" + committedOn);
        // Both a null and an empty attendedBy hide the heading and value together, so no label is
        // left without a value.
        if (attendedBy != null && !attendedBy.equals("")) {
            txtAllocatedToHeading.setText("Attended By");
            txtAllocatedTo.setText("" + attendedBy);
        } else {
            txtAllocatedToHeading.setVisibility(View.GONE);
            txtAllocatedTo.setVisibility(View.GONE);
        }
    }

    private void update() {
        if (Helper.isConnected(this)) {

            // Shown before the employee fetch and hidden on every outcome below.
            BaseAppcompatActivty.showLoadingDialog(this);
            RestAdapter.getInstance().getRetrofit1().create(API.class).getSalesEmployees("GetSalesEmployees").enqueue(new Callback<SalesEmployeList>() {
                @Override
                public void onResponse(Call<SalesEmployeList> call, Response<SalesEmployeList> response) {
                    if (response.body() != null) {
                        SalesEmployeList salesEmployeList = response.body();
                        if (salesEmployeList.salesEmployees != null) {
                            // Both arrays are sized from the same list so indexes match. For
                            // example, three employees give indexes 0 to 2, and tapping the second
                            // name selects salesEmployeeIds[1].
                            salesEmployeeNames = new String[salesEmployeList.salesEmployees.size()];
                            salesEmployeeIds = new String[salesEmployeList.salesEmployees.size()];

                            for (int i = 0; i < salesEmployeList.getSalesEmployees().size(); i++) {
                                salesEmployeeIds[i] = salesEmployeList.salesEmployees.get(i).empId;
                                salesEmployeeNames[i] = salesEmployeList.salesEmployees.get(i).empName;
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(AdminAppointmentEstimateView.this, R.style.AppTheme_Dialog_Dark);
                            builder.setTitle("Allocate To");
                            // -1 starts the dialog with nothing checked, and no earlier choice is
                            // kept; Allocate without a pick sends nothing.
                            selectedEmployeeId = null;
                            // which is the tapped row's index, used directly into the id array
                            // built above.
                            builder.setSingleChoiceItems(salesEmployeeNames, -1, (dialog, which) -> selectedEmployeeId = salesEmployeeIds[which]);
                            builder.setPositiveButton("Allocate", (dialog, which) -> {
                                // AlertDialog closes after a button click, so with nothing picked
                                // the toast appears and Update must be pressed again to reopen the
                                // list.
                                if (selectedEmployeeId == null) {
                                    Toast.makeText(AdminAppointmentEstimateView.this, "Select an employee", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
                                BaseAppcompatActivty.showLoadingDialog(AdminAppointmentEstimateView.this);
                                // Arguments go in this order: the action name, the chosen employee
                                // id, then this appointment's id.
                                api.reallocateAppointment("ReAllocateAppoinment", selectedEmployeeId, jobId).enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        BaseAppcompatActivty.hideLoading();
                                        // A body marks success. On an error status the dialog is
                                        // hidden and the screen stays open with no message.
                                        if (response.body() != null) {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        BaseAppcompatActivty.hideLoading();
                                        Toast.makeText(AdminAppointmentEstimateView.this, "Could not allocate the job now, kindly try after come time.", Toast.LENGTH_LONG).show();
                                    }
                                });
                            });
                            builder.create().show();
                        }
                    }
                    // Runs after the dialog is shown and also when the body or its employee list
                    // is null; in that case no dialog appears at all.
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<SalesEmployeList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(AdminAppointmentEstimateView.this, "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Update button is registered with this listener in init.
        if (v.getId() == R.id.id_Update) {
            update();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_appointment_estimate_view);
        jobId = getIntent().getStringExtra("jobid");
        customerInfo = getIntent().getStringExtra("customerInfo");
        committedOn = getIntent().getStringExtra("committedon");
        attendedBy = getIntent().getStringExtra("attendedby");
        // init must run first so the header shows the extras; getDetails needs jobId from the
        // lines above.
        init();
        getDetails();
    }


}
