/*
 * Loads all customers into a searchable list and reacts to card taps routed here by the adapter. A
 * tap without a "next" extra opens AppointmentRegisterActivity with request code 246. When that
 * returns RESULT_OK, this screen passes RESULT_OK back and closes. A tap with "next" instead
 * fetches the customer's machines, fills two parallel arrays and asks for one machine in a dialog.
 */
package com.evlafen.ui.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.CustomerData;
import com.evlafen.model.MachineList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.adapter.AdmSelectClientAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists customers to pick from for a new sales job and forwards the admin's choice to
 * AppointmentRegisterActivity; started with the extra "next" (a screen class), it forwards the
 * customer and one of its machines to that screen instead.
 */
public class AdminSalesSelectCreateJobActivity extends AppCompatActivity implements View.OnClickListener {
    SearchView searchView;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Null until the first customer load succeeds; onClick ignores card taps until then.
     */
    private ArrayList<CustomerData.CustomerInfo> customerInfos;
    private AdmSelectClientAdapter adapter;

    /**
     * machineNames and machineIds are parallel arrays. They are rebuilt only when the fetched
     * machine list is non-empty; otherwise they keep the previous values, which are null on the
     * first run.
     */
    String[] machineNames;
    String[] machineIds;

    /**
     * Fetches the customer list, through getRetrofit1 rather than getRetrofit.
     */
    private void getCustomers() {
        if (Helper.isConnected(AdminSalesSelectCreateJobActivity.this)) {
            BaseAppcompatActivty.showLoadingDialog(AdminSalesSelectCreateJobActivity.this);
            // The action name "GetCustomers" is the only argument; the connectivity check above
            // runs first.
            RestAdapter.getInstance().getRetrofit1().create(API.class).getCustomers("GetCustomers").enqueue(new retrofit2.Callback<CustomerData>() {
                @Override
                public void onResponse(Call<CustomerData> call, Response<CustomerData> response) {
                    if (response.body() != null) {
                        CustomerData customerData = response.body();
                        customerInfos = new ArrayList<>();
                        // Copies the response list into a new ArrayList, which show() then hands
                        // to a new adapter.
                        customerInfos.addAll(customerData.CustomerInfo);
                        show();
                    }
                    // Runs for both a null and a non-null body, so the loader always closes on a
                    // response.
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<CustomerData> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(AdminSalesSelectCreateJobActivity.this,"Could not able to fetch customer list, please try after some time.",Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(AdminSalesSelectCreateJobActivity.this, "Internet is not connected");
        }
    }


    /**
     * Builds a machine choice dialog for a customer; the Create Sales button passes the customer,
     * the machine list and the chosen machine id on to the "next" screen.
     */
    private void getMachines(final String customerId) {
        BaseAppcompatActivty.showLoadingDialog(this);
        RestAdapter.getInstance().getRetrofit().create(API.class).getMachines("GetCustomerMachineList", customerId).enqueue(new retrofit2.Callback<MachineList>() {
            @Override
            public void onResponse(Call<MachineList> call, Response<MachineList> response) {
                if (response.body() != null) {
                    final MachineList machineList = response.body();
                    // Only the array building is guarded; the dialog below is built even if that
                    // part throws.
                    try {
                        if(machineList.MachineInfo != null  && machineList.MachineInfo.size() > 0) {
                            machineNames = new String[machineList.MachineInfo.size()];
                            machineIds = new String[machineList.MachineInfo.size()];
                            for(int i=0; i<machineList.MachineInfo.size();i++) {
                                machineNames[i] = machineList.MachineInfo.get(i).MachineInfo;
                                machineIds[i] = machineList.MachineInfo.get(i).MachineId;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdminSalesSelectCreateJobActivity.this,R.style.AppTheme_Dialog_Dark);
                    builder.setTitle("Choose Machines");
                    // Row 0 is checked first, and no item listener is given. The choice is read
                    // back from the dialog's list view when the button is pressed.
                    builder.setSingleChoiceItems(machineNames, 0, null);
                    builder.setPositiveButton("Create Sales", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            AlertDialog alertDialog = (AlertDialog) dialog;
                            // The checked position indexes MachineInfo directly, because
                            // machineNames was filled from it in the same order: the third row
                            // gives position 2 and MachineInfo.get(2).MachineId.
                            int selectedMachine = alertDialog.getListView().getCheckedItemPosition();
                            String machineId = machineList.MachineInfo.get(selectedMachine).MachineId;

                            // The screen that the admin job home asked for ("next") gets the
                            // customer and the machine.
                            Intent intent = new Intent(AdminSalesSelectCreateJobActivity.this, (Class<?>) getIntent().getSerializableExtra("next"));
                            // The whole machine list goes along as well; the raw cast needs
                            // MachineInfo to be an ArrayList at runtime.
                            intent.putParcelableArrayListExtra("machines", (ArrayList) machineList.MachineInfo);
                            intent.putExtra("customerID", customerId);
                            intent.putExtra("MachineID", machineId);
                            startActivity(intent);
                            // Finishing removes this picker, so Back from the next screen skips
                            // it.
                            finish();
                            dialog.cancel();
                        }
                    });
                    builder.setNeutralButton("Cancel", (dialog, which) -> dialog.cancel()).show();
                }
                BaseAppcompatActivty.hideLoading();
            }

            @Override
            public void onFailure(Call<MachineList> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(AdminSalesSelectCreateJobActivity.this,"Could not able to fetch machine list, please try after some time.",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts the customer fetch before attaching the search listener; the listener checks for a
     * null adapter because the list may not have arrived yet.
     */
    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progress);
        searchView = findViewById(R.id.tcSearch);
        searchView.setQueryHint("Search by Customer Name,Mobile..");
        getCustomers();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter only exists once the customer list has loaded
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Passes this activity as the click listener, so card taps arrive in onClick below.
        adapter = new AdmSelectClientAdapter(getApplicationContext(), customerInfos, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 246 closes this screen. Other results leave it open so
        // another customer can be picked.
        if (resultCode == RESULT_OK && requestCode == 246) {
            this.setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_client_cardview:
                if (customerInfos != null) {
                    // The card's tag must hold the CustomerInfo for this cast to succeed.
                    CustomerData.CustomerInfo customerInfo = (CustomerData.CustomerInfo) v.getTag();
                    String customerId = customerInfo.CustomerId;
                    // Started from the admin job home, a machine of the customer is picked first.
                    if (getIntent().hasExtra("next")) {
                        getMachines(customerId);
                        // Breaks out before the appointment screen, so only the machine dialog
                        // path runs.
                        break;
                    }
                    Intent intent = new Intent(AdminSalesSelectCreateJobActivity.this,AppointmentRegisterActivity.class);
                    intent.putExtra("customerID",customerId);
                    startActivityForResult(intent, 246);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_select_client_create_job);
        init();
    }
}
