/*
 * Shows one sales appointment and lets the user allocate it, or re-allocate it, to a sales
 * employee. onCreate copies the intent extras into fields, init binds the views and picks labels
 * from the flag extra, and getDetails fetches the appointment's item lines into a RecyclerView.
 * Tapping the update button runs update(). It fetches the employee list, fills two parallel arrays
 * of ids and names, and shows a single-choice dialog. Confirming a pick sends the allocate or
 * re-allocate request, and a reply with a body finishes the screen with RESULT_OK. Each network
 * call shows the shared loading dialog first and hides it in its callbacks.
 */
package com.evlafen.ui.admin.sales;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AppointmentDetails;
import com.evlafen.model.SalesEmployeList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentDetailsView extends AppCompatActivity implements View.OnClickListener
{
    private Button button;
    private TextView txtCustomerDetails, txtCommitedOn, txtAllocatedTo, txtAllocatedToHeading;
    private LinearLayout linearAllocate;
    private AppointmentDetails appointmentDetails;
    private RecyclerView recyclerView;
    /**
     * Created anew on each successful details reply, wrapping that reply's model.
     */
    AppointmentDetailsViewAdapter adapter;
    /**
     * Copied from the intent extras in onCreate. jobId keys every request, and an allocationStatus
     * of "0" selects the first-allocation path while any other value selects re-allocation.
     */
    String jobId, customerInfo, committedOn, attendedBy,allocationStatus;
    /**
     * Parallel arrays rebuilt from each employee-list reply: index i of both arrays describes the
     * same employee, and the dialog's row index reads into employeeIds.
     */
    String[] employeeNames, employeeIds;
    /**
     * Cleared when the dialog opens and set when a row in it is tapped; Allocate without a pick
     * sends nothing.
     */
    String selectedEmployeeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details_view);
        // The extras must be read before init(), which renders customerInfo, committedOn and
        // attendedBy and calls equals on allocationStatus, so the flag extra has to be present.
        jobId = getIntent().getStringExtra("jobid");
        customerInfo = getIntent().getStringExtra("customerInfo");
        committedOn = getIntent().getStringExtra("committedon");
        attendedBy = getIntent().getStringExtra("attendedby");
        allocationStatus =getIntent().getStringExtra("flag");
        init();
        // getDetails runs after init() because its reply handler uses recyclerView, which init()
        // looks up.
        getDetails();
    }

    private void getDetails()
    {
        // Without a connection no request is made and only an alert is shown, so the list stays
        // empty.
        if (Helper.isConnected(this))
        {
            BaseAppcompatActivty.showLoadingDialog(this);
            // The details request goes through getRetrofit(), while the employee and allocation
            // requests in update() go through getRetrofit1().
            Call<AppointmentDetails> call = RestAdapter.getInstance().getRetrofit().create(API.class).getSalesDetails("GetAppoinmentDetails", jobId);

            call.enqueue(new Callback<AppointmentDetails>()
            {
                @Override
                public void onResponse(Call<AppointmentDetails> call, Response<AppointmentDetails> response)
                {
                    // Retrofit on Android delivers this callback on the main thread, so the views
                    // can be touched directly. Any exception while binding is caught, so the
                    // loading dialog still goes away.
                    try
                    {
                        // A null body, which Retrofit gives for a non-2xx status, leaves the list
                        // empty and shows no message.
                        if (response.body() != null)
                        {
                            appointmentDetails = response.body();
                            // A new adapter and layout manager are set on every successful reply,
                            // replacing whatever the list showed before.
                            adapter = new AppointmentDetailsViewAdapter(appointmentDetails);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            BaseAppcompatActivty.hideLoading();
                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e)
                    {
                        BaseAppcompatActivty.hideLoading();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentDetails> call, Throwable t)
                {
                    // Any transport failure is reported as no data, whatever its cause.
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(AppointmentDetailsView.this, "There Is No Data");
                }
            });
        }else
        {
            Helper.showAlert(this,"Internet is not connected");
        }
    }

    private void init()
    {
        txtCustomerDetails = findViewById(R.id.customer_info);
        txtCommitedOn = findViewById(R.id.committed_on);
        txtAllocatedTo = findViewById(R.id.Allocate_to);
        txtAllocatedToHeading = findViewById(R.id.Allocate_toHeading);
        linearAllocate = findViewById(R.id.allocate_layout);
        recyclerView = findViewById(R.id.recycler_view);
        button = findViewById(R.id.id_Update);
        button.setOnClickListener(this);

        // Concatenating with an empty string turns a missing extra into the text null instead of
        // throwing.
        txtCustomerDetails.setText("" + customerInfo);
        txtCommitedOn.setText("" + committedOn);


        // Both branches hide the heading and the name when attendedBy is null or empty. They
        // differ only in the heading text: Attended By for status "0", Allocated To otherwise.
        if (allocationStatus.equals("0"))
        {
            if (attendedBy!=null && !attendedBy.equals(""))
            {
                txtAllocatedToHeading.setText("Attended By");
                txtAllocatedTo.setText("" + attendedBy);
            }else
            {
                txtAllocatedToHeading.setVisibility(View.GONE);
                txtAllocatedTo.setVisibility(View.GONE);
            }
        } else
        {
            if (attendedBy!=null && !attendedBy.equals(""))
            {
                txtAllocatedToHeading.setText("Allocated To");
                txtAllocatedTo.setText("" + attendedBy);
            }else
            {
                txtAllocatedToHeading.setVisibility(View.GONE);
                txtAllocatedTo.setVisibility(View.GONE);
            }
        }

        // The button caption matches the path update() takes for the same flag.
        if (allocationStatus.equals("0"))
        {
            button.setText("Allocate To");
        } else
        {
            button.setText("Re-Allocate To");
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the update button is registered with this listener in init(); any other id falls
        // through.
        switch (view.getId())
        {
            case R.id.id_Update:
                update();
                break;
        }
    }

    /**
     * Both branches fetch the same employee list and build the same dialog. They differ only in
     * the final request: allocateJobToTechnician takes jobId, then the employee id and an empty
     * fourth argument, while reallocateAppointment takes the employee id before jobId.
     */
    private void update()
    {
        // Offline, no request is made and only an alert is shown.
        if (Helper.isConnected(this))
        {
            if (allocationStatus.equals("0"))
            {
                BaseAppcompatActivty.showLoadingDialog(this);
                Call<SalesEmployeList> salesEmployeListCall = RestAdapter.getInstance().getRetrofit1().create(API.class).getSalesEmployees("GetSalesEmployees");

                salesEmployeListCall.enqueue(new Callback<SalesEmployeList>()
                {
                    @Override
                    public void onResponse(Call<SalesEmployeList> call, Response<SalesEmployeList> response)
                    {
                        // A null body or a null employee list ends here with no dialog and no
                        // message; the hideLoading call after this block still runs.
                        if (response.body() != null)
                        {
                            SalesEmployeList salesEmployeList = response.body();
                            if (salesEmployeList.salesEmployees != null)
                            {
                                // Both arrays are sized from the reply before they are filled. An
                                // empty employee list therefore gives a dialog with no rows, whose
                                // Allocate button only shows the toast.
                                employeeNames = new String[salesEmployeList.salesEmployees.size()];
                                employeeIds = new String[salesEmployeList.salesEmployees.size()];
                                for (int i = 0; i < salesEmployeList.getSalesEmployees().size(); i++)
                                {
                                    employeeIds[i] = salesEmployeList.salesEmployees.get(i).empId;
                                    employeeNames[i] = salesEmployeList.salesEmployees.get(i).empName;
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentDetailsView.this, R.style.AppTheme_Dialog_Dark);
                                builder.setTitle("Allocate To");
                                // -1 starts the dialog with no row checked, and no earlier choice
                                // is kept.
                                selectedEmployeeId = null;
                                // which is the tapped row's position. With three employees,
                                // tapping the second row gives which = 1 and picks employeeIds[1].
                                builder.setSingleChoiceItems(employeeNames, -1, (dialog, which) ->
                                {
                                    selectedEmployeeId = employeeIds[which];
                                });

                                // The selection is read only when Allocate is pressed, so if the
                                // user changes rows, the latest tap wins.
                                builder.setPositiveButton("Allocate", (dialog, which) ->
                                {
                                    if (selectedEmployeeId == null)
                                    {
                                        Toast.makeText(AppointmentDetailsView.this, "Select an employee", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
                                    BaseAppcompatActivty.showLoadingDialog(AppointmentDetailsView.this);
                                    // The reply body's content is not inspected; any non-null body
                                    // counts as success.
                                    api.allocateJobToTechnician("AllocateAppToTech", jobId, selectedEmployeeId, "").enqueue(new Callback<ResponseBody>()
                                    {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                                        {
                                            BaseAppcompatActivty.hideLoading();
                                            // Only a non-null body closes the screen with
                                            // RESULT_OK for the caller. A null body just hides the
                                            // loading dialog and leaves the screen open.
                                            if (response.body() != null)
                                            {
                                                AppointmentDetailsView.this.setResult(Activity.RESULT_OK);
                                                AppointmentDetailsView.this.finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t)
                                        {
                                            BaseAppcompatActivty.hideLoading();
                                            Toast.makeText(AppointmentDetailsView.this, "Could not allocate the job now, kindly try after come time.", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                });

                                builder.create().show();
                            }
                        }
                        // Hides the loading dialog on every path of this reply, including after
                        // the employee dialog has been shown.
                        BaseAppcompatActivty.hideLoading();
                    }

                    @Override
                    public void onFailure(Call<SalesEmployeList> call, Throwable t)
                    {
                        // A failed fetch shows a toast and no dialog, so the user can tap the
                        // button again.
                        BaseAppcompatActivty.hideLoading();
                        Toast.makeText(AppointmentDetailsView.this, "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                    }
                });
            } else
            {
                // Re-allocation path: the employee fetch and the dialog are the same as in the
                // allocate branch above.
                BaseAppcompatActivty.showLoadingDialog(this);
                Call<SalesEmployeList> salesEmployeListCall = RestAdapter.getInstance().getRetrofit1().create(API.class).getSalesEmployees("GetSalesEmployees");

                salesEmployeListCall.enqueue(new Callback<SalesEmployeList>()
                {
                    @Override
                    public void onResponse(Call<SalesEmployeList> call, Response<SalesEmployeList> response)
                    {
                        if (response.body() != null)
                        {
                            SalesEmployeList salesEmployeList = response.body();
                            if (salesEmployeList.salesEmployees != null)
                            {
                                employeeNames = new String[salesEmployeList.salesEmployees.size()];
                                employeeIds = new String[salesEmployeList.salesEmployees.size()];
                                for (int i = 0; i < salesEmployeList.getSalesEmployees().size(); i++)
                                {
                                    employeeIds[i] = salesEmployeList.salesEmployees.get(i).empId;
                                    employeeNames[i] = salesEmployeList.salesEmployees.get(i).empName;
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AppointmentDetailsView.this, R.style.AppTheme_Dialog_Dark);
                                builder.setTitle("Allocate To");
                                selectedEmployeeId = null;
                                builder.setSingleChoiceItems(employeeNames, -1, (dialog, which) ->
                                {
                                    selectedEmployeeId = employeeIds[which];
                                });

                                builder.setPositiveButton("Allocate", (dialog, which) ->
                                {
                                    if (selectedEmployeeId == null)
                                    {
                                        Toast.makeText(AppointmentDetailsView.this, "Select an employee", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
                                    BaseAppcompatActivty.showLoadingDialog(AppointmentDetailsView.this);
                                    // Here the employee id comes first and jobId second, the
                                    // reverse of the allocate request's order.
                                    api.reallocateAppointment("ReAllocateAppoinment", selectedEmployeeId, jobId).enqueue(new Callback<ResponseBody>()
                                    {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                                        {
                                            BaseAppcompatActivty.hideLoading();
                                            if (response.body() != null)
                                            {
                                                // Same completion rule as allocation: a non-null
                                                // body finishes the screen with RESULT_OK.
                                                AppointmentDetailsView.this.setResult(Activity.RESULT_OK);
                                                AppointmentDetailsView.this.finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t)
                                        {
                                            BaseAppcompatActivty.hideLoading();
                                            Toast.makeText(AppointmentDetailsView.this, "Could not allocate the job now, kindly try after come time.", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                });

                                builder.create().show();
                            }
                        }
                        // Hides the loading dialog on every reply path, as in the allocate branch.
                        BaseAppcompatActivty.hideLoading();
                    }

                    @Override
                    public void onFailure(Call<SalesEmployeList> call, Throwable t)
                    {
                        BaseAppcompatActivty.hideLoading();
                        Toast.makeText(AppointmentDetailsView.this, "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else
        {
            Helper.showAlert(this,"Internet is not connected");
        }
    }
}
