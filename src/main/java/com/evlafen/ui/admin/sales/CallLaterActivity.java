/*
 * Shows the sales appointments marked for a later call and lets an admin reassign one to a sales
 * employee. onCreate loads the list from the server, and show() attaches a fresh adapter built on
 * it. Each row's change-status control calls onClick with its CallBackAppoinment as the view tag.
 * onClick fetches the sales employees, offers them in a single-choice dialog, and on Allocate
 * sends the reassignment and reloads the list. The appointmentId and selectedEmployeeId fields
 * carry the tapped row and the chosen employee from onClick into the dialog callbacks, so they
 * hold only the most recent tap.
 */
package com.evlafen.ui.admin.sales;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.CallLater;
import com.evlafen.model.SalesEmployeList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLaterActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CallLaterListAdapter adapter;
    /**
     * Rebuilt as a new list on each successful load and handed to the adapter by reference.
     */
    ArrayList<CallLater.CallBackAppoinment> callBackAppointments;
    /**
     * Parallel arrays: entry i of employeeNames is the label shown for employeeIds[i]. Both are
     * replaced on each employee fetch.
     */
    String[] employeeNames, employeeIds;
    String selectedEmployeeId;
    String appointmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_later);

        recyclerView = findViewById(R.id.recyclerView);

        loadCallLaterList();
    }

    /**
     * Called from onCreate and again after a successful reallocation, so the screen reflects the
     * server's updated list.
     */
    void loadCallLaterList()
    {
        // With no connection, no request is made and only an alert is shown. The loading dialog is
        // never opened, so nothing needs hiding.
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);

            API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
            api.getCallLaterList("GetCallBackAppoinments").enqueue(new Callback<CallLater>() {

                @Override
                public void onFailure(Call<CallLater> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(CallLaterActivity.this, "No Call Later Data");
                }

                @Override
                public void onResponse(Call<CallLater> call, Response<CallLater> response) {

                    CallLater appointmentsInfo = response.body();
                    try {
                        if (response != null) {
                            BaseAppcompatActivty.hideLoading();

                            // A new list is built instead of clearing the old one, so the previous
                            // adapter keeps its own list while show() attaches a new adapter to
                            // this one.
                            callBackAppointments = new ArrayList<>();
                            callBackAppointments.addAll(appointmentsInfo.getCallBackAppoinments());
                            show();

                        }
                        // hideLoading runs here as well as inside the branch, so the dialog is
                        // closed whichever way the branch goes. An exception while reading the
                        // body is only printed and leaves the previous rows on screen.
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }

    }

    /**
     * Called after every successful load. It sets a new layout manager and a new adapter each time
     * instead of updating the existing adapter. setHasFixedSize tells the RecyclerView that item
     * changes do not alter its own size.
     */
    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new CallLaterListAdapter(this, callBackAppointments, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        // Only the change-status control is handled; clicks from other views fall through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.btnChangeStatus:
                // CallListViewHolder.onBind sets this tag to the row's CallBackAppoinment, so the
                // cast relies on rows being bound by that holder with this listener.
                CallLater.CallBackAppoinment appointment = (CallLater.CallBackAppoinment) v.getTag();
                // Kept in a field because the Allocate callback runs later, after the employee
                // list has loaded.
                appointmentId = appointment.getAppointmentId().toString();
                if (Helper.isConnected(this)) {
                    BaseAppcompatActivty.showLoadingDialog(this);
                    API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
                    api.getSalesEmployees("GetSalesEmployees").enqueue(new Callback<SalesEmployeList>() {
                        @Override
                        public void onFailure(Call<SalesEmployeList> call, Throwable t) {
                            BaseAppcompatActivty.hideLoading();
                            Toast.makeText(CallLaterActivity.this, "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(Call<SalesEmployeList> call, Response<SalesEmployeList> response) {

                            if (response.body() != null) {
                                SalesEmployeList salesEmployeList = response.body();
                                if (salesEmployeList.salesEmployees != null) {
                                    // Both arrays are sized from the response, so the dialog
                                    // offers exactly one choice per returned employee.
                                    employeeNames = new String[salesEmployeList.salesEmployees.size()];
                                    employeeIds = new String[salesEmployeList.salesEmployees.size()];
                                    // Example: employees with ids "4" and "9" give employeeIds
                                    // {"4","9"}. Picking the second name passes which = 1, so
                                    // selectedEmployeeId becomes "9".
                                    for (int i = 0; i < salesEmployeList.getSalesEmployees().size(); i++) {
                                        employeeIds[i] = salesEmployeList.salesEmployees.get(i).empId;
                                        employeeNames[i] = salesEmployeList.salesEmployees.get(i).empName;
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(CallLaterActivity.this, R.style.AppTheme_Dialog_Dark);
                                    builder.setTitle("Allocate To");
                                    // Starting with -1 means no item is preselected, and no
                                    // earlier choice is kept; Allocate without a pick sends nothing.
                                    selectedEmployeeId = null;
                                    builder.setSingleChoiceItems(employeeNames, -1, (dialog, which) -> {
                                        selectedEmployeeId = employeeIds[which];
                                    });
                                    // The standard positive button also closes the dialog. With no
                                    // selection, only the toast appears and the row must be tapped
                                    // again to choose.
                                    builder.setPositiveButton("Allocate", (dialog, which) -> {
                                        if (selectedEmployeeId == null) {
                                            Toast.makeText(CallLaterActivity.this, "Select an employee", Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        API api1 = RestAdapter.getInstance().getRetrofit1().create(API.class);
                                        BaseAppcompatActivty.showLoadingDialog(CallLaterActivity.this);
                                        // Sends the chosen employee id and the stored appointment
                                        // id. A non-null body triggers a full reload of the
                                        // call-later list; otherwise only the loading dialog is
                                        // closed.
                                        api1.reallocateAppointment("ReAllocateAppoinment", selectedEmployeeId, appointmentId).enqueue(new Callback<ResponseBody>() {
                                            @Override
                                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                BaseAppcompatActivty.hideLoading();
                                                Toast.makeText(CallLaterActivity.this, "Could not allocate the job now, kindly try after come time.", Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                BaseAppcompatActivty.hideLoading();
                                                if (response.body() != null) {
                                                    loadCallLaterList();
                                                }
                                            }
                                        });

                                    });
                                    builder.create().show();
                                }

                            }
                            // Reached after the dialog has been built and shown, and also when the
                            // body or the employee list is null, so the loading dialog from the
                            // employee fetch is closed in each of these cases.
                            BaseAppcompatActivty.hideLoading();
                        }
                    });
                } else{
                    Helper.showAlert(this, "Internet is not connected");
                }
                break;


        }
    }
}
