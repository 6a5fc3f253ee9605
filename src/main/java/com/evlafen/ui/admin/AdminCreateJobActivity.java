/*
 * Lets an admin create a service job for a customer's machine. onCreate sets the layout and calls
 * init, which looks up the views, reads the machine list and the customer and machine ids from the
 * intent extras, and starts two separate requests. One request fills the main-complaint spinner
 * with part descriptions. The other fills the machine location, contract and payment labels from a
 * different Retrofit client. The create button checks the complaint, committed date and comment,
 * then posts the job stamped with today's date, and on a non-null reply returns RESULT_OK and
 * closes.
 */
package com.evlafen.ui.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evlafen.Map.Api;
import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.CreateMachineModel;
import com.evlafen.model.JobData;
import com.evlafen.model.MachineList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.createjob.DatePickerFragment;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdminCreateJobActivity extends BaseAppcompatActivty implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private Spinner spinJobType, spinMainComplaint, spinPriority, spinReceivedBy, spinTechnician;
    private TextView lblComittedDate;
    private EditText txtComment;
    /**
     * Read from the "MachineID" and "customerID" extras and passed unchanged to both the
     * machine-details and the create-job requests; they stay null when the intent carries no
     * extras.
     */
    private String machineID, customerID;
    private Spinner spinManager;
    private ArrayList<MachineList.MachineInfo> machineInfos;
    Api apiService;
    private Spinner spinMachineList;
    private Spinner spinPartComplaint;
    TextView machineLocationView;
    /**
     * This string and the ones below keep the last values from the machine-details response next
     * to the labels that show them, and start as "" until that response arrives.
     */
    String machineLocation = "";
    TextView contractStartView;
    TextView contractEndView;
    TextView contractTypeView;
    TextView contractSchemeView;
    TextView pendingAmountView;
    TextView proposalDateView;
    TextView approvalDateView;
    TextView approvedByView;
    TextView paymentStatusView;
    String contractStartDate="";
    String contractEndDate = "";
    String contractTypeText = "";
    String contractSchemeText = "";
    String pendingAmountText = "";
    String proposalDateText = "";
    String approvalDateText = "";
    String approvedByText = "";
    String paymentStatusText = "";
    Retrofit retrofit;
    /**
     * Spinner position i shows items[i] through the platform's simple item and dropdown layouts;
     * if setAdapter throws, the error is printed and the spinner keeps whatever adapter it had.
     */
    private void generateSpinner(String[] items, Spinner spinner) {

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        try {
            spinner.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, builds the service from the RestAdapter singleton and queues the
     * call; both callbacks hide the dialog, and on failure nothing else happens, so the complaint
     * spinner stays empty.
     */
    private void getJobData() {
        try {
            showLoadingDialog(AdminCreateJobActivity.this);
            Retrofit retrofit = RestAdapter.getInstance().getRetrofit();
            API api = retrofit.create(API.class);
            Call<JobData> getJobCall = api.getJobData();
            getJobCall.enqueue(new Callback<JobData>() {
                @Override
                public void onFailure(Call<JobData> call, Throwable throwable) {
                    hideLoading();
                }

                @Override
                public void onResponse(Call<JobData> call, Response<JobData> response) {
                    // The body can still be null on an error reply; loadJobDatas then does
                    // nothing.
                    if (response != null) {
                        try {
                            JobData jobData = response.body();
                            loadJobDatas(jobData);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Placed after the try block so the dialog closes even when filling the
                    // spinner throws.
                    hideLoading();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every label that the machine-details callback writes to is looked up before the two requests
     * start at the end of this method.
     */
    private void init() {


        spinMainComplaint = findViewById(R.id.spinMainComplaint);
        spinMainComplaint.setOnItemSelectedListener(this);
        lblComittedDate = findViewById(R.id.lblComittedDate);
        lblComittedDate.setOnClickListener(this);

        txtComment = findViewById(R.id.txtDescription);

        findViewById(R.id.btnCreateJob).setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Each machine's MachineInfo text becomes the spinner label at the same index it has
            // in the parcelled list.
            machineInfos = bundle.getParcelableArrayList("machines");
            customerID = bundle.getString("customerID");
            machineID = bundle.getString("MachineID");
            String[] machines = new String[machineInfos.size()];
            for (int i = 0; i < machineInfos.size(); i++) {
                machines[i] = machineInfos.get(i).MachineInfo;
            }
            generateSpinner(machines, spinMachineList);
        }
        machineLocationView = findViewById(R.id.machineLocations);
        contractStartView = findViewById(R.id.csDate);
        contractEndView = findViewById(R.id.ceDAte);
        contractTypeView = findViewById(R.id.contractType);
        contractSchemeView = findViewById(R.id.contractScheme);
        pendingAmountView = findViewById(R.id.pendingAmount);
        proposalDateView = findViewById(R.id.proposalDate);
        approvalDateView = findViewById(R.id.approvalDate);
        approvedByView = findViewById(R.id.approvedBy);
        paymentStatusView = findViewById(R.id.paymentStatus);
        // The two requests run independently and may finish in either order; each callback touches
        // only its own views.
        getJobData();
        loadMachineDetails();
    }


    /**
     * Builds one label per part from its description, keeping the index order of getParts(), so
     * for parts with descriptions "A" and "B" the spinner shows "A" then "B"; a null JobData or a
     * null parts list leaves the spinner unchanged.
     */
    private void loadJobDatas(JobData jobData) {
        try {
            if (jobData != null) {
                if (jobData.getParts() != null) {
                    String[] parts = new String[jobData.getParts().size()];
                    for (int j = 0; j < jobData.getParts().size(); j++) {

                        parts[j] = jobData.getParts().get(j).getDescription();
                    }
                    generateSpinner(parts, spinMainComplaint);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "GetMachineDetailsNew" action for machineID only when Helper reports a connection,
     * otherwise it shows an alert and sends nothing; the client and service are kept in the
     * retrofit and apiService fields.
     */
    private void loadMachineDetails() {

        if (Helper.isConnected(AdminCreateJobActivity.this)) {
            retrofit = com.evlafen.Map.Client.getClient();
            apiService = retrofit.create(Api.class);
            apiService.getMachineDetails("GetMachineDetailsNew", machineID)


                    .enqueue(new Callback<CreateMachineModel>() {
                        @Override
                        public void onFailure(Call<CreateMachineModel> call, Throwable t) {
                            // On a transport failure only a toast appears, and every label keeps
                            // its earlier text.
                            Toast.makeText(AdminCreateJobActivity.this, "Something went wrong. Please try after some time.", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(Call<CreateMachineModel> call, Response<CreateMachineModel> response) {

                            // Only the first entry of getMachineDetails() is read; with no body or
                            // no entry the user is told, and a null field leaves its view empty.
                            if (response.body() == null || response.body().getMachineDetails() == null || response.body().getMachineDetails().isEmpty()) {
                                Toast.makeText(AdminCreateJobActivity.this, "Something went wrong. Please try after some time.", Toast.LENGTH_LONG).show();
                                return;
                            }
                            machineLocation = response.body().getMachineDetails().get(0).getMachineLocation();
                            machineLocationView.setText(machineLocation);
                            contractStartDate = response.body().getMachineDetails().get(0).getContractStartdate();
                            contractStartView.setText(contractStartDate);
                            contractEndDate = response.body().getMachineDetails().get(0).getContractEnddate();
                            contractEndView.setText(contractEndDate);
                            contractTypeText = response.body().getMachineDetails().get(0).getContractType();
                            contractTypeView.setText(contractTypeText);
                            contractSchemeText = response.body().getMachineDetails().get(0).getContractScheme();
                            contractSchemeView.setText(contractSchemeText);
                            // The pending amount is shown exactly as the server string, with no
                            // number formatting.
                            pendingAmountText = response.body().getMachineDetails().get(0).getPendingAmount();
                            pendingAmountView.setText(pendingAmountText);
                            proposalDateText = response.body().getMachineDetails().get(0).getProposalDate();
                            proposalDateView.setText(proposalDateText);
                            approvalDateText = response.body().getMachineDetails().get(0).getApprovalDate();
                            approvalDateView.setText(approvalDateText);
                            approvedByText = response.body().getMachineDetails().get(0).getApprovalBy();
                            approvedByView.setText(approvedByText);
                            paymentStatusText = response.body().getMachineDetails().get(0).getPaymentStatus();
                            paymentStatusView.setText(paymentStatusText);


                        }
                    });

        } else {
            Helper.showAlert(AdminCreateJobActivity.this, "Internet is not connected");


        }
    }


    @Override
    public void onClick(View v) {
        // Only the date label and the create button register this activity as click listener in
        // init, so these two cases cover every click it receives.
        switch (v.getId()) {

            case R.id.lblComittedDate:
                // The picker gets the label itself; the create branch later reads back whatever
                // text that label then holds as the committed date.
                DatePickerFragment newFragment = new DatePickerFragment(lblComittedDate);
                newFragment.show(getSupportFragmentManager(), "datePicker");
                break;
            case R.id.btnCreateJob:
                // getSelectedItem() is null until the complaint list has loaded, so create is
                // refused before then.
                if (spinMainComplaint.getSelectedItem() == null) {
                    Toast.makeText(AdminCreateJobActivity.this, "Please choose main complaint", Toast.LENGTH_LONG).show();
                    return;
                }
                String mainComplaint = spinMainComplaint.getSelectedItem().toString();
                String comittedDate = lblComittedDate.getText().toString();
                String comment = txtComment.getText().toString();

                // The date counts as missing when the label is empty or still shows the "Select
                // Date" placeholder, in any letter case.
                if (comittedDate.equalsIgnoreCase("") || comittedDate.equalsIgnoreCase("Select Date")) {
                    lblComittedDate.setError("Please choose Visting date");
                    return;
                }
                // Clearing the error here removes a message left over from an earlier failed
                // attempt.
                lblComittedDate.setError(null);

                // Any comment shorter than 10 characters is refused, the empty one included; 9
                // characters fail and 10 pass.
                if (comment.isEmpty() || comment.length() < 10) {
                    txtComment.setError("atleast 10 characters");
                    return;
                }
                txtComment.setError(null);

                API api = RestAdapter.getInstance().getRetrofit().create(API.class);

                // The created date is the device's current date in its default time zone, written
                // as two-digit day, two-digit month and four-digit year joined by dashes.
                Calendar cal = Calendar.getInstance();

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

                String createdDate = dateFormat.format(cal.getTime());

                showLoadingDialog(AdminCreateJobActivity.this);
                // The arguments are, in order, the "InsertJobCustomer" action, customer id,
                // machine id, the selected complaint text (not an id), the comment, the fixed
                // "None", the created date and the committed date as the label shows it.
                api.createJob("InsertJobCustomer", customerID, machineID, mainComplaint, comment, "None", createdDate, comittedDate).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is hidden first, so it closes whether or not the reply counts
                        // as a success.
                        hideLoading();
                        try {
                            // Any non-null body counts as success without being inspected;
                            // RESULT_OK tells the calling screen that a job was made.
                            if (response.body() != null) {
                                Toast.makeText(AdminCreateJobActivity.this, "Job Created", Toast.LENGTH_LONG).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(AdminCreateJobActivity.this, "Could not create the job, Something went wrong. Please try after some time.", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideLoading();
                        Toast.makeText(AdminCreateJobActivity.this, "Something went wrong. Please try after some time.", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, because init looks up every view in it.
        setContentView(R.layout.activity_create_job);
        init();
    }

    /**
     * Both selection callbacks do nothing; the chosen complaint is read only when create is
     * tapped.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
