/*
 * Collects a new customer record on one Android screen, optionally with machine, job and contract
 * sections, and posts it to the server in a single AddCustomer call. onCreate binds the views and
 * fires asynchronous lookups whose replies fill the spinners and the model name list. The submit
 * button then chooses one of five send methods from the three section flags. Each send method
 * first runs its validate method, which copies the form into shared fields and marks errors, then
 * maps the selected names to ids through the loaded lookup models before the request goes out. A
 * reply with a body sets RESULT_OK and closes the screen, and the nested dialog fragment lets the
 * user pick a model name into a static text view.
 */
package com.evlafen.Map;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evlafen.R;
import com.evlafen.model.AreaModel;
import com.evlafen.model.JobData;
import com.evlafen.model.StateModel;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity handles its own submit click and is registered as every spinner's selection
 * listener, but onItemSelected and onNothingSelected are empty. Spinner values are therefore read
 * only when a validate method runs at submit time, never as the user changes them.
 */
public class AdminAddCustomer extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    AreaModel areaModel;
    StateModel stateModel;
    /**
     * ServiceFragment sets this to the model name last tapped in the picker and writes the same
     * text into modelname. Because it is static, the value survives from one instance of this
     * screen to the next.
     */
    public static String Servicevalue ;
    /**
     * Every lookup method reassigns api and retrofit. addCustomer, addCustomerWithJob and both
     * contract send methods build their Api from whatever retrofit holds at that moment, so they
     * depend on at least one lookup in onCreate having run first.
     */
    Api api;
    Retrofit retrofit;
    JobTypeModel jobTypeModel;
    /**
     * Static and created empty, so it exists before any reply arrives; getModels replaces it with
     * the server's reply body.
     */
    static GetModel modelData = new GetModel();
    MachineTypeModel machineTypeModel;
    BrandNameModel brandNameModel;
    ContractTypeModel contractTypeModel;
    ContractSchemeModel contractSchemeModel;
    Spinner areaSpinner,stateSpinner,machineTypeSpinner,brandSpinner,jobTypeSpinner,locationSpinner,partSpinner,contractTypeSpinner,contractSchemeSpinner;
    Button submitButton;
    TextView dateView,startDateView,endDateView,contractDateView;
    CheckBox machineCheckBox,jobCheckBox,contractCheckBox;
    /**
     * The section flags are kept as the text "true" or "false" and compared with equalsIgnoreCase
     * in onClick. The three checkbox listeners are the only code that writes them.
     */
    String machineSelected="false",jobSelected="false",contractSelected="false";
    /**
     * The validate methods copy the form into these fields, and each send method reads them right
     * after its own validate call. A field the current validate method does not read again keeps
     * its value from an earlier submit.
     */
    String customerName,mobileNumber,address,mailAddress,city,areaName,stateName,machineTypeName,brandName,modelNameText,locationName,jobTypeName,partName,serialNumber,meterReading,complaintText;
    /**
     * Both plus buttons share this request code. onActivityResult reloads states and areas for
     * either button, whichever mode AddZoneAreaActivity was opened in.
     */
    private static final int REQUEST_CODE = 21;
    EditText nameField,mobileField,mailField,addressField,cityField,readingField,serialNumberField,complaintField,contractDetailsField,serviceCountField, serviceMonthField;
    /**
     * The contract dates stay empty until a picker sets them, and unchecking the contract box does
     * not clear them. Every send method, addCustomer included, sends the last picked values.
     */
    String startDate="",contractDate="",endDate="";
    /**
     * contractTypeId starts as the literal text "null", not a Java null, and is reset to that text
     * whenever a section checkbox changes, so the server receives "null" unless addCustomerWithContract resolves a
     * contract type.
     */
    String areaCode,stateCode, machineTypeId,contractTypeId="null", contractSchemeId="";
    // empty values sent in place of machine and job details that were not entered
    String emptyMachineTypeId="",emptyBrandName="",emptyModelName="",emptySerialNumber="";
    /**
     * addCustomer and addCustomerWithMachine send these job placeholders. The job and contract
     * send methods send the real location, part, complaint and currentDate instead.
     */
    String emptyJobType="",emptyLocation="",emptyPart="",emptyJobDate="",emptyComplaint="";
    /**
     * contractTypeName uses the same "null" text as contractTypeId, and validateContract and
     * validateContractAndJob replace it from the contract type spinner. contractSchemeName starts
     * as empty text and is filled the same way from the scheme spinner.
     */
    String contractTypeName="null", contractSchemeName="";
    /**
     * The start date listener fills these, and validateContract and validateContractAndJob fill
     * them again from the fields. Until one of those runs, the request carries them as empty text.
     */
    String  serviceCountText="",contractDetailsText="",serviceMonthText="";
    ImageView addAreaButton,addStateButton;
    /**
     * onCreate sets this to today's date. The picker on dateView then replaces it, and
     * addCustomerWithJob and both contract send methods send it as the job date.
     */
    String currentDate;
    /**
     * Passed to AddZoneAreaActivity under the extra "Zone_1" as "Zoneadd" or "Stateadd", depending
     * on which plus button was tapped.
     */
    String addType = "";
    LinearLayout contractLayout,machineLayout,jobLayout;
    String pendingValue="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_add_customer);
      // Each of the three section layouts is shown or hidden by its checkbox below. Visibility
      // alone does not decide which send method runs; only the flag strings do.
      contractLayout = findViewById(R.id.linear4);
        startDateView = findViewById(R.id.startdate);
        endDateView = findViewById(R.id.enddate);
        contractDateView = findViewById(R.id.contractdate);
        readingField = findViewById(R.id.sreading);
        addAreaButton = findViewById(R.id.plus);
        addStateButton = findViewById(R.id.plus11);
        machineLayout = findViewById(R.id.linear2);
        jobLayout = findViewById(R.id.linear3);
        nameField = findViewById(R.id.name1);
        mobileField = findViewById(R.id.mobile1);
        dateView = findViewById(R.id.date1);
        mailField = findViewById(R.id.mail1);
        addressField = findViewById(R.id.address1);
        complaintField = findViewById(R.id.complaint);
        cityField = findViewById(R.id.city1);
        submitButton = findViewById(R.id.addcustomer);
        // onClick checks the view id, so only this button starts a submit.
        submitButton.setOnClickListener(this);
        // modelname is static, so this assignment also sets the view that the model picker writes
        // the chosen name into.
        modelname = findViewById(R.id.modelname);

        // The picker dialog lists modelNames, which getModels fills only after its request
        // returns; opening it earlier leaves the list empty.
        modelname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new ServiceFragment. It reads the static modelNames when its
                // view is built, so it shows the list as loaded at that moment.
                fragmentManager = getSupportFragmentManager();
                modelDialog = new ServiceFragment();
                modelDialog.show(getSupportFragmentManager(), "Best Players");

            }
        });
        // Both plus buttons open AddZoneAreaActivity for a result under REQUEST_CODE. When it
        // returns RESULT_OK, both the state and the area lists are reloaded, which puts both
        // spinners back on their blank first entry.
        addAreaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addType = "Zoneadd";
                Intent i = new Intent(AdminAddCustomer.this, AddZoneAreaActivity.class);
                i.putExtra("Zone_1",addType);
                startActivityForResult(i, REQUEST_CODE);
            }
        });
        addStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addType = "Stateadd";
                Intent in = new Intent(AdminAddCustomer.this, AddZoneAreaActivity.class);
                in.putExtra("Zone_1",addType);
                startActivityForResult(in, REQUEST_CODE);
            }
        });
        // The three date pickers share this one Calendar. Each picker opens on the date last
        // picked in any of them, and each listener writes its picked day into it.
        final Calendar calendar = Calendar.getInstance();
       areaSpinner = findViewById(R.id.spinner2);
       areaSpinner.setOnItemSelectedListener(this);
       stateSpinner = findViewById(R.id.spinner3);
       stateSpinner.setOnItemSelectedListener(this);
       jobCheckBox = findViewById(R.id.jobregister);
       machineCheckBox = findViewById(R.id.addcustomermachine);
       serialNumberField = findViewById(R.id.snumber);
       contractCheckBox = findViewById(R.id.contract);
       contractTypeSpinner = findViewById(R.id.ctype);
        contractTypeSpinner.setOnItemSelectedListener(this);
       contractSchemeSpinner = findViewById(R.id.cscheme);
        contractSchemeSpinner.setOnItemSelectedListener(this);
        serviceCountField= findViewById(R.id.servicecount);
        serviceMonthField = findViewById(R.id.servicemonth);
        contractDetailsField= findViewById(R.id.detailscontract);
       brandSpinner = findViewById(R.id.spinner5);
       brandSpinner.setOnItemSelectedListener(this);
       machineTypeSpinner = findViewById(R.id.spinner4);
       machineTypeSpinner.setOnItemSelectedListener(this);
       jobTypeSpinner = findViewById(R.id.spinner7);
       jobTypeSpinner.setOnItemSelectedListener(this);
       locationSpinner = findViewById(R.id.spinner8);
       locationSpinner.setOnItemSelectedListener(this);
       partSpinner = findViewById(R.id.spinner9);
       partSpinner.setOnItemSelectedListener(this);
       // This formatter uses the default locale, while the pickers format the same day-month-year
       // pattern with the UK locale. It supplies only the first value of currentDate.
       Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = df.format(c.getTime());
        // The lookups run asynchronously, and their replies can arrive in any order. getLocation
        // is the exception: it fills its spinner at once from a fixed list, which is why onClick's
        // guard never checks the location spinner.
        getAreas();
        getModels();
        getStates();
        getMachineTypes();
        getBrandNames();
        getLocation();
        getJobTypes();
        getContractTypes();
        getContractSchemes();
        getJobData();
        // Checking the machine box shows its section and relabels the button "Update"; unchecking
        // hides the section and restores "Add Customer". Both directions reset the contract type
        // name and id to the "null" text.
        machineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((CheckBox)v).isChecked()){
                    machineLayout.setVisibility(View.VISIBLE);
                    machineSelected="true";
                    contractTypeName = "null";
                    contractTypeId = "null";
                    submitButton.setText("Update");
                }
                else{
                    machineLayout.setVisibility(View.GONE);
                    machineSelected="false";
                    contractTypeName = "null";
                    contractTypeId = "null";
                    submitButton.setText("Add Customer");
                }
            }
        });
        // Unchecking the job box, unlike the machine box, leaves the button label as it is. While
        // the machine box is unchecked, this flag has no effect on which send method onClick
        // picks.
        jobCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((CheckBox)v).isChecked()){
                    jobLayout.setVisibility(View.VISIBLE);
                    jobSelected="true";
                    contractTypeName = "null";
                    contractTypeId = "null";
                    submitButton.setText("Update");
                }
                else{
                    jobLayout.setVisibility(View.GONE);
                    contractTypeName = "null";
                    contractTypeId = "null";
                    jobSelected="false";
                }
            }
        });
        // Checking the contract box does not reset the contract type fields; unchecking it does.
        // onClick refuses a contract while the machine box is unchecked and only shows a toast.
        contractCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((CheckBox)v).isChecked()){
                    contractLayout.setVisibility(View.VISIBLE);
                    contractSelected="true";
                    submitButton.setText("Update");
                }
                else{
                    contractLayout.setVisibility(View.GONE);
                    contractSelected="false";
                    contractTypeName = "null";
                    contractTypeId = "null";
                }
            }
        });
        // Sets the job date shown on dateView. The picker's month is zero-based like
        // Calendar.MONTH, so a picked month of 2 is stored unchanged and formats as the third
        // month's English abbreviation. The text has a two-digit day, a three-letter month and a
        // four-digit year joined by hyphens.
        final DatePickerDialog.OnDateSetListener dialogDateClickListener = new DatePickerDialog.OnDateSetListener() {
               @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                     int dayOfMonth) {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                   String myFormat = "dd-MMM-yyyy";
                   SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
                   dateView.setText(sdf.format(calendar.getTime()));
                    // currentDate is read back from the view, so the sent job date always matches
                    // what the screen shows.
                    currentDate = dateView.getText().toString();
                }
            };
        // Sets the contract start and computes the end date from the service month and count
        // fields; while either is empty the date is refused and the empty field is marked.
        final DatePickerDialog.OnDateSetListener startDateClickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);
                // Both fields are read at the moment a date is picked, so they must be filled
                // before the start date is chosen. Integer.parseInt throws NumberFormatException
                // on any text that is not a whole number.
                String serviceMonth = serviceMonthField.getText().toString();
                String serviceCount = serviceCountField.getText().toString();
                if (serviceMonth.isEmpty() || serviceCount.isEmpty()) {
                    serviceMonthField.setError(serviceMonth.isEmpty() ? "Enter Month" : null);
                    serviceCountField.setError(serviceCount.isEmpty() ? "Enter Count" : null);
                    return;
                }
                // The end date counts from the picked start date.
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);
                // The months added are service month times service count. With month 3 and count
                // 4, twelve months are added; for a start on the 10th, the next line steps back
                // one day, so the end falls on the 9th a year later. Calendar.add clamps to the
                // month's last day, so a start on the 31st plus one month lands on a shorter
                // month's end before the one-day step.
                cal.add(Calendar.MONTH, (Integer.parseInt(serviceMonth)*(Integer.parseInt(serviceCount))));
                cal.add(Calendar.DATE, -1);
                // The start text comes from the shared calendar, which was set to the picked day
                // above. cal is not used here because it now holds the end date.
                startDateView.setText(sdf.format(calendar.getTime()));
                startDate = startDateView.getText().toString();
                // Keeps the contract text fields as they are when the date is picked;
                // validateContract reads them again before sending.
                contractDetailsText = contractDetailsField.getText().toString();
                serviceMonthText = serviceMonthField.getText().toString();
                serviceCountText = serviceCountField.getText().toString();
                endDateView.setText(sdf.format(cal.getTime()));
                endDate = endDateView.getText().toString();
            }
        };
        new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                new SimpleDateFormat("dd-MMM-yyyy", Locale.UK);
            }
        };
        // Sets only contractDate. It plays no part in the end date calculation, which depends on
        // the start picker alone.
        final DatePickerDialog.OnDateSetListener contractDateClickListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = "dd-MMM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);

                    contractDateView.setText(sdf.format(calendar.getTime()));
                contractDate = contractDateView.getText().toString();
                }

        };
        dateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each picker opens on the shared calendar's current date, which is today until
                // one of the three listeners changes it.
                new DatePickerDialog(AdminAddCustomer.this,dialogDateClickListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        startDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The end date is computed only when a start date is picked. Changing service
                // month or count afterwards leaves the shown end date unchanged until a start date
                // is picked again.
                new DatePickerDialog(AdminAddCustomer.this,startDateClickListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        contractDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new DatePickerDialog(AdminAddCustomer.this,contractDateClickListener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
    /**
     * Uses RestAdapter and the API interface rather than Client and Api, and shows the loading
     * dialog while the request runs. Both a reply and a failure hide the dialog. The parts list in
     * the reply reaches partSpinner through loadJobDatas.
     */
    private void getJobData() {
        try {
            BaseAppcompatActivty.showLoadingDialog(AdminAddCustomer.this);
            RestAdapter restAdapter = RestAdapter.getInstance();
            final Retrofit retrofit = restAdapter.getRetrofit();
            API api = retrofit.create(API.class);
            Call<JobData> jobDataCall = api.getJobData();
            jobDataCall.enqueue(new Callback<JobData>() {
                @Override
                public void onResponse(Call<JobData> call, Response<JobData> response) {
                    if (response != null) {
                        try {
                            // An error status gives a null body, which loadJobDatas ignores.
                            // partSpinner then has no adapter, and onClick's guard blocks any
                            // submit with the machine box checked.
                            JobData jobData = response.body();
                            loadJobDatas(jobData);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    BaseAppcompatActivty.hideLoading();

                }
                @Override
                public void onFailure(Call<JobData> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Area names fill areaSpinner; addCustomer methods later map the selected name back to its area
     * code through areaModel.
     */
    private void getAreas() {
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        // The string argument names the server action. Each lookup sends a different one through
        // the same Api interface.
        final Call<AreaModel> getAreaData = api.getArea("GetAreas");
        getAreaData.enqueue(new Callback<AreaModel>() {
            // A failed request leaves areaModel null and areaSpinner empty. With no selected area,
            // onClick's guard stops every kind of submit.
            @Override
            public void onFailure(Call<AreaModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<AreaModel> call, Response<AreaModel> response) {
                // A reply with no body leaves areaModel as it was; if it stays null, the addCustomer
                // methods fail when they loop over it.
                if(response!=null) {
                    if (response.body() != null) {
                        areaModel = response.body();
                        loadAreaSpinner();
                    }
                }
            }
        });
    }
    /**
     * Works like getAreas, for states: a reply with a body replaces stateModel and rebuilds
     * stateSpinner, while a failure leaves both as they were.
     */
    private void getStates(){
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        final Call<StateModel> getStateData = api.getState("GetStates");
        getStateData.enqueue(new Callback<StateModel>() {
            @Override
            public void onFailure(Call<StateModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<StateModel> call, Response<StateModel> response) {
                if(response!=null) {
                    if (response.body() != null) {
                        stateModel = response.body();
                        loadStateSpinner();
                    }
                }
            }
        });}
    /**
     * Machine types must be loaded before any machine variant is sent, because addCustomerWithMachine and addCustomerWithContract
     * loop over machineTypeModel.
     */
    private void getMachineTypes(){
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        final Call<MachineTypeModel> getMachineType = api.machinetype("GetMacineTypes");
        getMachineType.enqueue(new Callback<MachineTypeModel>() {
            @Override
            public void onFailure(Call<MachineTypeModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<MachineTypeModel> call, Response<MachineTypeModel> response) {
                if(response!=null) {
                    if (response.body() != null) {
                        // Replacing machineTypeModel also rebuilds machineTypeSpinner, which
                        // resets its selection to the blank first entry.
                        machineTypeModel = response.body();
                        loadMachineTypeSpinner();
                    }
                }
            }
        });}
    /**
     * The brand is sent as the picked text itself, with no id lookup afterwards, so brandNameModel
     * is used only to fill brandSpinner.
     */
    private void getBrandNames() {
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        final Call<BrandNameModel> getBrandData = api.brandname("GetBrandNames");
        getBrandData.enqueue(new Callback<BrandNameModel>() {
            @Override
            public void onFailure(Call<BrandNameModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<BrandNameModel> call, Response<BrandNameModel> response) {
                if(response!=null) {
                    if (response.body() != null) {
                        brandNameModel = response.body();
                        loadBrandSpinner();
                    }
                }
            }
        });
    }
    /**
     * jobTypeName is sent as text rather than as an id, so jobTypeModel serves only to fill
     * jobTypeSpinner.
     */
    private void getJobTypes() {
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        final Call<JobTypeModel> getJobTypeData = api.getJob("GetJobTypes");
        getJobTypeData.enqueue(new Callback<JobTypeModel>() {
            @Override
            public void onFailure(Call<JobTypeModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<JobTypeModel> call, Response<JobTypeModel> response) {
                if(response!=null) {
                    if (response.body() != null) {
                        jobTypeModel = response.body();
                        loadJobTypeSpinner();
                    }
                }
            }
        });
    }
    /**
     * Contract types and schemes must be loaded before addCustomerWithContract, which maps the selected names to
     * ids.
     */
    private void getContractTypes() {
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        final Call<ContractTypeModel> getContractTypeData = api.getcontracttype("GetContractTypes");
        getContractTypeData.enqueue(new Callback<ContractTypeModel>() {
            @Override
            public void onFailure(Call<ContractTypeModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<ContractTypeModel> call, Response<ContractTypeModel> response) {
                if(response!=null) {
                    if (response.body() != null) {
                        contractTypeModel = response.body();
                        loadContractTypeSpinner();
                    }
                }
            }
        });
    }
    /**
     * Filled like the contract types. addCustomerWithContract and addCustomerWithContractAndJob
     * look up the scheme id by the selected scheme text.
     */
    private void getContractSchemes() {
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        final Call<ContractSchemeModel> getContractSchemeData = api.getscheme("GetContractSchemes");
        getContractSchemeData.enqueue(new Callback<ContractSchemeModel>() {
            @Override
            public void onFailure(Call<ContractSchemeModel> call, Throwable t) {
            }
            @Override
            public void onResponse(Call<ContractSchemeModel> call, Response<ContractSchemeModel> response) {
                if(response!=null) {
                    if (response.body() != null) {
                        contractSchemeModel = response.body();
                        loadContractSchemeSpinner();
                    }
                }
            }
        });
    }
    /**
     * Builds the part descriptions into an array with no blank entry, so the first part is
     * selected by default and an unpicked part cannot be detected. A missing parts list leaves
     * partSpinner without an adapter.
     */
    private void loadJobDatas(JobData jobData) {
        try {
            if (jobData != null) {
                if (jobData.getParts() != null) {
                    String[] partName = new String[jobData.getParts().size()];
                    for (int i = 0; i < jobData.getParts().size(); i++) {
                        partName[i] = jobData.getParts().get(i).getDescription();
                    }
                    generateSpinner1(partName, partSpinner);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The leading empty label takes position 0 and is selected by default; the validate methods
     * treat it as no area chosen. Label i+1 belongs to model entry i, but the send methods match
     * areas by name, not by position.
     */
    private void loadAreaSpinner() {
        if (areaModel.getAreaList() != null) {
            List<String> labels = new ArrayList<String>();
            labels.add("");
            for (int i = 0; i < areaModel.getAreaList().size(); i++) {
               labels.add(areaModel.getAreaList().get(i).getArea());
            }
            generateSpinner(labels,areaSpinner);

        }}
    private void loadStateSpinner() {
        if (stateModel.getStateList() != null) {
            List<String> labels = new ArrayList<String>();
            labels.add("");
            for (int i = 0; i < stateModel.getStateList().size(); i++) {
               labels.add(stateModel.getStateList().get(i).getState());
            }
            generateSpinner( labels,stateSpinner);
        }}
    /**
     * Labels come from getMacDescription, and the send methods match the selected label against
     * the same getter to get getMacTypeId. Those loops have no break, so two types with the same
     * description resolve to the later entry's id.
     */
    private void loadMachineTypeSpinner() {
        if (machineTypeModel.getMacineTypeList() != null) {
            List<String> labels = new ArrayList<String>();
            labels.add("");
            for (int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++) {
               labels.add(machineTypeModel.getMacineTypeList().get(i).getMacDescription());
            }
            generateSpinner(labels,machineTypeSpinner);
        } }
    private void loadBrandSpinner() {
        if (brandNameModel.getBrandNames() != null) {
            List<String> labels = new ArrayList<String>();
            labels.add("");
            for (int i = 0; i < brandNameModel.getBrandNames().size(); i++) {
                labels.add(brandNameModel.getBrandNames().get(i).getDescription());
            }
            generateSpinner(labels,brandSpinner);
        }}
    /**
     * This list has no blank entry. With at least one type loaded, the first is preselected, and
     * the empty-name check in the contract validate methods passes even if the user never opens
     * the spinner.
     */
    private void loadContractTypeSpinner() {
        if (contractTypeModel.getContractTypes() != null) {
            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < contractTypeModel.getContractTypes().size(); i++) {
                labels.add(contractTypeModel.getContractTypes().get(i).getConType());
            }
            generateSpinner(labels,contractTypeSpinner);
        }}
    /**
     * Works like the contract types: the first scheme is preselected. An empty list leaves the
     * spinner with no selection, which onClick catches when the contract box is checked.
     */
    private void loadContractSchemeSpinner() {
        if (contractSchemeModel.getContractSchemes() != null) {
            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < contractSchemeModel.getContractSchemes().size(); i++) {
                labels.add(contractSchemeModel.getContractSchemes().get(i).getConScheme());
            }
            generateSpinner(labels,contractSchemeSpinner);
        }}
    /**
     * Keeps a blank first entry, so validateJob reports a job type that was never picked.
     */
    private void loadJobTypeSpinner() {
        if (jobTypeModel.getList() != null) {
            List<String> labels = new ArrayList<String>();
            labels.add("");
            for (int i = 0; i < jobTypeModel.getList().size(); i++) {
               labels.add(jobTypeModel.getList().get(i).getJobType());
            }
            generateSpinner(labels,jobTypeSpinner);
        }}
    /**
     * Builds a new ArrayAdapter on the application context. Each call replaces the spinner's
     * adapter, so reloading a list puts the selection back at position 0.
     */
    private void generateSpinner(List<String> labels, Spinner spinner) {
        if (getApplicationContext() != null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, labels);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
        }
    }
    /**
     * Array variant, called only for parts and built on the activity context instead of the
     * application context.
     */
    private void generateSpinner1(String[] Names, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Names);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        try {
            spinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the customer only. The machine and job slots get the empty placeholders, while the
     * meter reading and the contract fields still carry whatever they hold.
     */
    private void addCustomer() {
        if (!validateCustomer()) {
            return;
        }for(int i = 0; i < areaModel.getAreaList().size(); i++){
            if(areaName.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }for(int i = 0; i < stateModel.getStateList().size(); i++){
            if(stateName.equals(stateModel.getStateList().get(i).getState())){
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }
        // The loading dialog appears only after validation passes, so a failed check never leaves
        // it open.
        BaseAppcompatActivty.showLoadingDialog(AdminAddCustomer.this);
        // Reuses the retrofit left by the lookups run from onCreate or onActivityResult.
        api = retrofit.create(Api.class);
        api.addcustomers("AddCustomer",customerName,areaCode,stateCode,mobileNumber,address,mailAddress,city,emptyMachineTypeId,emptyBrandName,emptyModelName,emptySerialNumber,emptyJobType,emptyLocation,emptyPart,emptyJobDate,emptyComplaint,meterReading,contractDate,startDate,endDate,contractTypeId,contractSchemeId,serviceCountText,serviceMonthText,contractDetailsText).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
              // An error status has no body: nothing was saved, so the screen stays open.
              try{
                  BaseAppcompatActivty.hideLoading();
                  BaseAppcompatActivty.hideLoading();
                  if (response.body() == null) {
                      Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                      return;
                  }
                  Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                  // RESULT_OK tells the calling screen the customer was saved, and finish closes
                  // this one. All five send methods end the same way on a reply with a body.
                  AdminAddCustomer.this.setResult(RESULT_OK);
                  AdminAddCustomer.this.finish();
              }catch (Exception e){
                  BaseAppcompatActivty.hideLoading();
                  e.printStackTrace();
              }
              BaseAppcompatActivty.hideLoading();
            }

            // A network failure keeps the screen open with every entered value, so the user can
            // submit again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), "Appointment not Added", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends customer and machine details, plus the job type that validateMachine read. Location,
     * part, job date and complaint go as empty placeholders.
     */
    private void addCustomerWithMachine() {
        if (!validateMachine()) {
            return;
        }for(int i = 0; i < areaModel.getAreaList().size(); i++){
            if(areaName.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }for(int i = 0; i < stateModel.getStateList().size(); i++){
            if(stateName.equals(stateModel.getStateList().get(i).getState())){
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }for(int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++){
            if(machineTypeName.equals(machineTypeModel.getMacineTypeList().get(i).getMacDescription())){
                machineTypeId= machineTypeModel.getMacineTypeList().get(i).getMacTypeId().toString();
            }
        }
        BaseAppcompatActivty.showLoadingDialog(AdminAddCustomer.this);
        // Unlike the other send methods, this one gets a fresh Retrofit from Client before
        // creating the Api.
        retrofit =Client.getClient();
        api = retrofit.create(Api.class);
        api.addcustomers("AddCustomer",customerName,areaCode,stateCode,mobileNumber,address,mailAddress,city,machineTypeId,brandName,modelNameText,serialNumber,jobTypeName,emptyLocation,emptyPart,emptyJobDate,emptyComplaint,meterReading,contractDate,startDate,endDate,contractTypeId,contractSchemeId,serviceCountText,serviceMonthText,contractDetailsText).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                    AdminAddCustomer.this.setResult(RESULT_OK);
                    AdminAddCustomer.this.finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Sends customer, machine and job details, with currentDate as the job date. Part and
     * complaint are sent without checks, because validateJob requires location and job type only.
     */
    private void addCustomerWithJob() {
        if (!validateJob()) {
            return;
        }
        // Here the loading dialog appears before the code lookups rather than after them. The
        // lookups make no calls, so the order does not change the request.
        BaseAppcompatActivty.showLoadingDialog(AdminAddCustomer.this);
        for(int i = 0; i < areaModel.getAreaList().size(); i++){
            if(areaName.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }for(int i = 0; i < stateModel.getStateList().size(); i++){
            if(stateName.equals(stateModel.getStateList().get(i).getState())){
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }for(int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++){
            if(machineTypeName.equals(machineTypeModel.getMacineTypeList().get(i).getMacDescription())){
                machineTypeId= machineTypeModel.getMacineTypeList().get(i).getMacTypeId().toString();
            }
        }

        api = retrofit.create(Api.class);
        api.addcustomers("AddCustomer",customerName,areaCode,stateCode,mobileNumber,address,mailAddress,city,machineTypeId,brandName,modelNameText,serialNumber,jobTypeName,locationName,partName,currentDate,complaintText,meterReading,contractDate,startDate,endDate,contractTypeId,contractSchemeId,serviceCountText,serviceMonthText,contractDetailsText).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                    AdminAddCustomer.this.setResult(RESULT_OK);
                    AdminAddCustomer.this.finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Resolves the contract type and scheme ids first, then area, state and machine type, and
     * sends every section. The job slots carry whatever validateContract read from the job
     * spinners and complaint field, even with the job box unchecked.
     */
    private void addCustomerWithContract() {
        if (!validateContract()) {
            return;
        }
        BaseAppcompatActivty.showLoadingDialog(AdminAddCustomer.this);
        // A match overwrites contractTypeId. With no match, it keeps the "null" text set by the
        // checkbox listeners, or the id from an earlier submit.
        for(int i = 0; i < contractTypeModel.getContractTypes().size(); i++){
            if(contractTypeName.equals(contractTypeModel.getContractTypes().get(i).getConType())){
                contractTypeId = contractTypeModel.getContractTypes().get(i).getConTypeId().toString();
            }
        }
        // contractSchemeId starts as empty text, so an unmatched scheme is sent empty unless an
        // earlier submit set it.
        for(int i = 0; i < contractSchemeModel.getContractSchemes().size(); i++){
            if(contractSchemeName.equals(contractSchemeModel.getContractSchemes().get(i).getConScheme())){
                contractSchemeId = contractSchemeModel.getContractSchemes().get(i).getConSchemeId().toString();
            }
        }
        for(int i = 0; i < areaModel.getAreaList().size(); i++){
            if(areaName.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }for(int i = 0; i < stateModel.getStateList().size(); i++){
            if(stateName.equals(stateModel.getStateList().get(i).getState())){
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }for(int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++){
            if(machineTypeName.equals(machineTypeModel.getMacineTypeList().get(i).getMacDescription())){
                machineTypeId= machineTypeModel.getMacineTypeList().get(i).getMacTypeId().toString();
            }
        }
        api = retrofit.create(Api.class);
        api.addcustomers("AddCustomer",customerName,areaCode,stateCode,mobileNumber,address,mailAddress,city,machineTypeId,brandName,modelNameText,serialNumber,jobTypeName,locationName,partName,currentDate,complaintText,meterReading,contractDate,startDate,endDate,contractTypeId,contractSchemeId,serviceCountText,serviceMonthText,contractDetailsText).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                    AdminAddCustomer.this.setResult(RESULT_OK);
                    AdminAddCustomer.this.finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Customer, machine, contract and job: validates with validateContractAndJob, which also checks the
     * contract spinners, resolves the contract ids as addCustomerWithContract does, then sends the full field set.
     */
    private void addCustomerWithContractAndJob() {
        if (!validateContractAndJob()) {
            return;
        }
        BaseAppcompatActivty.showLoadingDialog(AdminAddCustomer.this);
        for(int i = 0; i < contractTypeModel.getContractTypes().size(); i++){
            if(contractTypeName.equals(contractTypeModel.getContractTypes().get(i).getConType())){
                contractTypeId = contractTypeModel.getContractTypes().get(i).getConTypeId().toString();
            }
        }
        for(int i = 0; i < contractSchemeModel.getContractSchemes().size(); i++){
            if(contractSchemeName.equals(contractSchemeModel.getContractSchemes().get(i).getConScheme())){
                contractSchemeId = contractSchemeModel.getContractSchemes().get(i).getConSchemeId().toString();
            }
        }
        for(int i = 0; i < areaModel.getAreaList().size(); i++){
            if(areaName.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }for(int i = 0; i < stateModel.getStateList().size(); i++){
            if(stateName.equals(stateModel.getStateList().get(i).getState())){
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }for(int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++){
            if(machineTypeName.equals(machineTypeModel.getMacineTypeList().get(i).getMacDescription())){
                machineTypeId= machineTypeModel.getMacineTypeList().get(i).getMacTypeId().toString();
            }
        }
        api = retrofit.create(Api.class);
        // All five send methods pass the same arguments in the same positions. Adding or moving a
        // field means changing every call, because the positions are fixed by the api signature.
        api.addcustomers("AddCustomer",customerName,areaCode,stateCode,mobileNumber,address,mailAddress,city,machineTypeId,brandName,modelNameText,serialNumber,jobTypeName,locationName,partName,currentDate,complaintText,meterReading,contractDate,startDate,endDate,contractTypeId,contractSchemeId,serviceCountText,serviceMonthText,contractDetailsText).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                    AdminAddCustomer.this.setResult(RESULT_OK);
                    AdminAddCustomer.this.finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Chooses the send method from the machine and contract flags, then the job flag. Neither
     * section gives addCustomer; machine alone gives addCustomerWithJob or addCustomerWithMachine;
     * machine with contract gives one of the two contract variants. The four conditions exclude
     * one another, so at most one send runs per click.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.addcustomer) {
            // A lookup that failed or has not returned leaves its spinner with nothing selected,
            // which the checks below cannot read.
            if (areaSpinner.getSelectedItem() == null || stateSpinner.getSelectedItem() == null
                    || machineSelected.equalsIgnoreCase("true") && (machineTypeSpinner.getSelectedItem() == null || brandSpinner.getSelectedItem() == null
                    || jobTypeSpinner.getSelectedItem() == null || partSpinner.getSelectedItem() == null)
                    || contractSelected.equalsIgnoreCase("true") && (contractTypeSpinner.getSelectedItem() == null || contractSchemeSpinner.getSelectedItem() == null)) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if(machineSelected.equalsIgnoreCase("false") && contractSelected.equalsIgnoreCase("false")){
                addCustomer();
            }
            // For example, with machine and job checked and contract unchecked, the first test
            // fails and this one passes, so addCustomerWithJob runs and the two tests below fail.
            if(machineSelected.equalsIgnoreCase("true") && contractSelected.equalsIgnoreCase("false")){
                if (jobSelected.equalsIgnoreCase("true")) addCustomerWithJob(); else addCustomerWithMachine();
            }
            if(machineSelected.equalsIgnoreCase("true") && contractSelected.equalsIgnoreCase("true")){
                if (jobSelected.equalsIgnoreCase("true")) addCustomerWithContractAndJob(); else addCustomerWithContract();
            }
            if(machineSelected.equalsIgnoreCase("false") && contractSelected.equalsIgnoreCase("true")){
                Toast.makeText(getApplicationContext(),"Enter Machine Details ",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Only results under REQUEST_CODE are handled. RESULT_OK reloads both lists, whichever item
     * was added; RESULT_CANCELED shows a toast; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    getStates();
                    getAreas();
                }if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(), "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * Reads the customer fields into the class fields and checks name, mobile, area and state; the
     * addCustomer methods depend on these reads, so it must run before the code lookups.
     */
    public boolean validateCustomer() {
        customerName = nameField.getText().toString();
        mobileNumber = mobileField.getText().toString();
        address = addressField.getText().toString();
        mailAddress = mailField.getText().toString();
        city = cityField.getText().toString();
        meterReading = readingField.getText().toString();
        // onClick has made sure that both spinners have a selected item.
        areaName = areaSpinner.getSelectedItem().toString();
        stateName = stateSpinner.getSelectedItem().toString();
        boolean flag = true;
        // The selected view is the TextView from simple_spinner_item. Errors are shown by
        // rewriting its text and color, which changes only the view, so getSelectedItem still
        // returns the empty label.
        TextView areaErrorText = (TextView) areaSpinner.getSelectedView();
        TextView stateErrorText = (TextView) stateSpinner.getSelectedView();
        // Every check runs even after one fails, so all missing fields are marked in one pass;
        // flag only records whether any check failed.
        if (customerName.isEmpty()) {
            nameField.setError("Enter customername");
            flag = false;
        } else {
            nameField.setError(null);
        } if (mobileNumber.isEmpty()) {
            mobileField.setError("Enter Mobile Number");
            flag = false;
        } else {
            mobileField.setError(null);
        }
        // TextUtils.isEmpty treats the blank first label as no area chosen.
        if (TextUtils.isEmpty(areaName)) {
            areaErrorText.setError("");
            areaErrorText.setTextColor(Color.RED);
            areaErrorText.setText("Select area");
            flag = false;
        } else {
            areaErrorText.setError(null);
        }
        if (TextUtils.isEmpty(stateName)) {
            stateErrorText.setError("");
            stateErrorText.setTextColor(Color.RED);
            stateErrorText.setText("Select state");
            flag = false;
        } else {
            stateErrorText.setError(null);
        }
        return flag;
    }
    /**
     * Reads the customer, machine and job spinner values. It checks name, mobile, area, state,
     * machine type, brand and model; location, job type and part are read but not checked.
     */
    public boolean validateMachine() {
        customerName = nameField.getText().toString();
        mobileNumber = mobileField.getText().toString();
        address = addressField.getText().toString();
        mailAddress = mailField.getText().toString();
        city = cityField.getText().toString();
        areaName = areaSpinner.getSelectedItem().toString();
        stateName = stateSpinner.getSelectedItem().toString();
        meterReading = readingField.getText().toString();
        locationName = locationSpinner.getSelectedItem().toString();
        jobTypeName = jobTypeSpinner.getSelectedItem().toString();
        partName = partSpinner.getSelectedItem().toString();
        machineTypeName= machineTypeSpinner.getSelectedItem().toString();
        brandName = brandSpinner.getSelectedItem().toString();
        modelNameText = modelname.getText().toString();
        // The serial number is trimmed before it is stored; the other text fields are stored as
        // typed.
        serialNumber = serialNumberField.getText().toString().trim();
        boolean flag = true;
        TextView areaErrorText = (TextView) areaSpinner.getSelectedView();
        TextView stateErrorText = (TextView) stateSpinner.getSelectedView();
        TextView machineTypeErrorText = (TextView) machineTypeSpinner.getSelectedView();
        TextView brandErrorText = (TextView) brandSpinner.getSelectedView();
        TextView jobTypeErrorText = (TextView) jobTypeSpinner.getSelectedView();
        TextView locationErrorText = (TextView) locationSpinner.getSelectedView();
        if (customerName.isEmpty()) {
            nameField.setError("Enter customername");
            flag = false;
        } else {
            nameField.setError(null);
        } if (mobileNumber.isEmpty()) {
            mobileField.setError("Enter Mobile Number");
            flag = false;
        } else {
            mobileField.setError(null);
        }
        if (TextUtils.isEmpty(areaName)) {
            areaErrorText.setError("");
            areaErrorText.setTextColor(Color.RED);
            areaErrorText.setText("Select Area");
            flag = false;
        } else {
            areaErrorText.setError(null);
        }
        if (TextUtils.isEmpty(stateName)) {
            stateErrorText.setError("");
            stateErrorText.setTextColor(Color.RED);
            stateErrorText.setText("Select State");
            flag = false;
        } else {
            stateErrorText.setError(null);
        }
        if (TextUtils.isEmpty(machineTypeName)) {
            machineTypeErrorText.setError("");
            machineTypeErrorText.setTextColor(Color.RED);
            machineTypeErrorText.setText("Select Value");
            flag = false;
        } else {
            machineTypeErrorText.setError(null);
        }
        if (TextUtils.isEmpty(brandName)) {
            brandErrorText.setError("");
            brandErrorText.setTextColor(Color.RED);
            brandErrorText.setText("Select Value");
            flag = false;
        } else {
            brandErrorText.setError(null);
        }
        // On failure the error text replaces the model label, so "Select Value" counts as no
        // model until one is picked.
        if (TextUtils.isEmpty(modelNameText) || modelNameText.equals("Select Value")) {
            modelname.setError("");
            modelname.setTextColor(Color.RED);
            modelname.setText("Select Value");
            flag = false;
        } else {
            modelname.setError(null);
        }
        return flag;
    }
    /**
     * Reads everything validateMachine does plus the complaint, and adds checks for location and
     * job type. Part and complaint are read but not checked.
     */
    public boolean validateJob() {
        customerName = nameField.getText().toString();
        mobileNumber = mobileField.getText().toString();
        address = addressField.getText().toString();
        mailAddress = mailField.getText().toString();
        city = cityField.getText().toString();
        areaName = areaSpinner.getSelectedItem().toString();
        stateName = stateSpinner.getSelectedItem().toString();
        locationName = locationSpinner.getSelectedItem().toString();
        jobTypeName = jobTypeSpinner.getSelectedItem().toString();
        partName = partSpinner.getSelectedItem().toString();
        machineTypeName= machineTypeSpinner.getSelectedItem().toString();
        brandName = brandSpinner.getSelectedItem().toString();
        modelNameText = modelname.getText().toString();
        serialNumber = serialNumberField.getText().toString().trim();
        meterReading = readingField.getText().toString();
        complaintText = complaintField.getText().toString();
        boolean flag = true;
        TextView areaErrorText = (TextView) areaSpinner.getSelectedView();
        TextView stateErrorText = (TextView) stateSpinner.getSelectedView();
        TextView machineTypeErrorText = (TextView) machineTypeSpinner.getSelectedView();
        TextView brandErrorText = (TextView) brandSpinner.getSelectedView();
        TextView jobTypeErrorText = (TextView) jobTypeSpinner.getSelectedView();
        TextView locationErrorText = (TextView) locationSpinner.getSelectedView();
        TextView partErrorText = (TextView) partSpinner.getSelectedView();
        if (customerName.isEmpty()) {
            nameField.setError("Enter customername");
            flag = false;
        } else {
            nameField.setError(null);
        } if (mobileNumber.isEmpty()) {
            mobileField.setError("Enter Mobile Number");
            flag = false;
        } else {
            mobileField.setError(null);
        }
        if (TextUtils.isEmpty(areaName)) {
            areaErrorText.setError("");
            areaErrorText.setTextColor(Color.RED);
            areaErrorText.setText("Select Value");
            flag = false;
        } else {
            areaErrorText.setError(null);
        }
        if (TextUtils.isEmpty(stateName)) {
            stateErrorText.setError("");
            stateErrorText.setTextColor(Color.RED);
            stateErrorText.setText("Select Value");
            flag = false;
        } else {
            stateErrorText.setError(null);
        }
        if (TextUtils.isEmpty(machineTypeName)) {
            machineTypeErrorText.setError("");
            machineTypeErrorText.setTextColor(Color.RED);
            machineTypeErrorText.setText("Select Value");
            flag = false;
        } else {
            machineTypeErrorText.setError(null);
        }
        if (TextUtils.isEmpty(brandName)) {
            brandErrorText.setError("");
            brandErrorText.setTextColor(Color.RED);
            brandErrorText.setText("Select Value");
            flag = false;
        } else {
            brandErrorText.setError(null);
        }
        if (TextUtils.isEmpty(modelNameText) || modelNameText.equals("Select Value")) {
            modelname.setError("");
            modelname.setTextColor(Color.RED);
            modelname.setText("Select Value");
            flag = false;
        } else {
            modelname.setError(null);
        }
        // locationSpinner's only entry, FieldJob, is not empty, so this check passes whenever the
        // spinner has its adapter.
        if (TextUtils.isEmpty(locationName)) {
            locationErrorText.setError("");
            locationErrorText.setTextColor(Color.RED);
            locationErrorText.setText("Select Location");
            flag = false;
        } else {
            locationErrorText.setError(null);
        }
        if (TextUtils.isEmpty(jobTypeName)) {
            jobTypeErrorText.setError("");
            jobTypeErrorText.setTextColor(Color.RED);
            jobTypeErrorText.setText("Select jobtype");
            flag = false;
        } else {
            jobTypeErrorText.setError(null);
        }
        return flag;
    }
    /**
     * Customer, machine and contract check that also reads the job fields; the contract spinners
     * have no blank entry, so their checks fail only when a list is empty.
     */
    public boolean validateContractAndJob() {
        customerName = nameField.getText().toString();
        mobileNumber = mobileField.getText().toString();
        address = addressField.getText().toString();
        mailAddress = mailField.getText().toString();
        city = cityField.getText().toString();
        areaName = areaSpinner.getSelectedItem().toString();
        stateName = stateSpinner.getSelectedItem().toString();
        contractTypeName = contractTypeSpinner.getSelectedItem().toString();
        contractSchemeName = contractSchemeSpinner.getSelectedItem().toString();
        locationName = locationSpinner.getSelectedItem().toString();
        jobTypeName = jobTypeSpinner.getSelectedItem().toString();
        partName = partSpinner.getSelectedItem().toString();
        complaintText = complaintField.getText().toString();
        meterReading = readingField.getText().toString();
        // Contract details, month and count are copied here for sending, but unlike
        // validateContract, this method requires none of them.
        contractDetailsText = contractDetailsField.getText().toString();
        serviceMonthText = serviceMonthField.getText().toString();
        serviceCountText = serviceCountField.getText().toString();
        machineTypeName= machineTypeSpinner.getSelectedItem().toString();
        brandName = brandSpinner.getSelectedItem().toString();
        modelNameText = modelname.getText().toString();
        serialNumber = serialNumberField.getText().toString().trim();
        // The start date is taken from the view text. contractDate and endDate are not read here
        // and keep the values the pickers stored.
        startDate = startDateView.getText().toString();
        boolean flag = true;
        TextView areaErrorText = (TextView) areaSpinner.getSelectedView();
        TextView stateErrorText = (TextView) stateSpinner.getSelectedView();
        TextView contractTypeErrorText = (TextView) contractTypeSpinner.getSelectedView();
        TextView contractSchemeErrorText = (TextView) contractSchemeSpinner.getSelectedView();
        TextView machineTypeErrorText = (TextView) machineTypeSpinner.getSelectedView();
        TextView brandErrorText = (TextView) brandSpinner.getSelectedView();
        TextView jobTypeErrorText = (TextView) jobTypeSpinner.getSelectedView();
        TextView locationErrorText = (TextView) locationSpinner.getSelectedView();
        TextView partErrorText = (TextView) partSpinner.getSelectedView();
        if (customerName.isEmpty()) {
            nameField.setError("Enter customername");
            flag = false;
        } else {
            nameField.setError(null);
        } if (mobileNumber.isEmpty()) {
            mobileField.setError("Enter Mobile Number");
            flag = false;
        } else {
            mobileField.setError(null);
        }
        if (TextUtils.isEmpty(areaName)) {
            areaErrorText.setError("");
            areaErrorText.setTextColor(Color.RED);
            areaErrorText.setText("Select Value");
            flag = false;
        } else {
            areaErrorText.setError(null);
        }
        if (TextUtils.isEmpty(stateName)) {
            stateErrorText.setError("");
            stateErrorText.setTextColor(Color.RED);
            stateErrorText.setText("Select Value");
            flag = false;
        } else {
            stateErrorText.setError(null);
        }
        if (TextUtils.isEmpty(machineTypeName)) {
            machineTypeErrorText.setError("");
            machineTypeErrorText.setTextColor(Color.RED);
            machineTypeErrorText.setText("Select Value");
            flag = false;
        } else {
            machineTypeErrorText.setError(null);
        }
        if (TextUtils.isEmpty(brandName)) {
            brandErrorText.setError("");
            brandErrorText.setTextColor(Color.RED);
            brandErrorText.setText("Select Value");
            flag = false;
        } else {
            brandErrorText.setError(null);
        }
        if (TextUtils.isEmpty(modelNameText) || modelNameText.equals("Select Value")) {
            modelname.setError("");
            modelname.setTextColor(Color.RED);
            modelname.setText("Select Value");
            flag = false;
        } else {
            modelname.setError(null);
        }
        if (TextUtils.isEmpty(contractTypeName)) {
            contractTypeErrorText.setError("");
            contractTypeErrorText.setTextColor(Color.RED);
            contractTypeErrorText.setText("Select Type");
            flag = false;
        } else {
            contractTypeErrorText.setError(null);
        }
        if (TextUtils.isEmpty(contractSchemeName)) {
            contractSchemeErrorText.setError("");
            contractSchemeErrorText.setTextColor(Color.RED);
            contractSchemeErrorText.setText("Select Scheme");
            flag = false;
        } else {
            contractSchemeErrorText.setError(null);
        }
        return flag;
    }
    /**
     * Contract check used by addCustomerWithContract: checks the contract spinners first, then the customer and
     * machine fields, and requires the details, service month and service count text.
     */
    public boolean validateContract() {
        mailAddress = mailField.getText().toString();
        city = cityField.getText().toString();
        contractTypeName = contractTypeSpinner.getSelectedItem().toString();
        contractSchemeName = contractSchemeSpinner.getSelectedItem().toString();
        contractDetailsText = contractDetailsField.getText().toString();
        complaintText = complaintField.getText().toString();
        startDate = startDateView.getText().toString();
        meterReading = readingField.getText().toString();
        boolean flag = true;
        TextView contractTypeErrorText = (TextView) contractTypeSpinner.getSelectedView();
        TextView contractSchemeErrorText = (TextView) contractSchemeSpinner.getSelectedView();
        TextView partErrorText = (TextView) partSpinner.getSelectedView();
        if (TextUtils.isEmpty(contractTypeName)) {
            contractTypeErrorText.setError("");
            contractTypeErrorText.setTextColor(Color.RED);
            contractTypeErrorText.setText("Select Type");
            flag = false;
        } else {
            contractTypeErrorText.setError(null);
        }
        if (TextUtils.isEmpty(contractSchemeName)) {
            contractSchemeErrorText.setError("");
            contractSchemeErrorText.setTextColor(Color.RED);
            contractSchemeErrorText.setText("Select Scheme");
            flag = false;
        } else {
            contractSchemeErrorText.setError(null);
        }
        // The customer, machine and job values are read after the contract checks. Since every
        // check runs regardless, this order does not change the result.
        customerName = nameField.getText().toString();
        mobileNumber = mobileField.getText().toString();
        address = addressField.getText().toString();
        areaName = areaSpinner.getSelectedItem().toString();
        stateName = stateSpinner.getSelectedItem().toString();
        locationName = locationSpinner.getSelectedItem().toString();
        jobTypeName = jobTypeSpinner.getSelectedItem().toString();
        partName = partSpinner.getSelectedItem().toString();
        machineTypeName= machineTypeSpinner.getSelectedItem().toString();
        brandName = brandSpinner.getSelectedItem().toString();
        modelNameText = modelname.getText().toString();
        serialNumber = serialNumberField.getText().toString().trim();
        contractDetailsText = contractDetailsField.getText().toString();
        serviceMonthText = serviceMonthField.getText().toString();
        serviceCountText = serviceCountField.getText().toString();
        TextView areaErrorText = (TextView) areaSpinner.getSelectedView();
        TextView stateErrorText = (TextView) stateSpinner.getSelectedView();
        TextView machineTypeErrorText = (TextView) machineTypeSpinner.getSelectedView();
        TextView brandErrorText = (TextView) brandSpinner.getSelectedView();
        TextView jobTypeErrorText = (TextView) jobTypeSpinner.getSelectedView();
        TextView locationErrorText = (TextView) locationSpinner.getSelectedView();
        if (customerName.isEmpty()) {
            nameField.setError("Enter customername");
            flag = false;
        } else {
            nameField.setError(null);
        } if (mobileNumber.isEmpty()) {
            mobileField.setError("Enter Mobile Number");
            flag = false;
        } else {
            mobileField.setError(null);
        }
        if (TextUtils.isEmpty(areaName)) {
            areaErrorText.setError("");
            areaErrorText.setTextColor(Color.RED);
            areaErrorText.setText("Select Value");
            flag = false;
        } else {
            areaErrorText.setError(null);
        }
        if (TextUtils.isEmpty(stateName)) {
            stateErrorText.setError("");
            stateErrorText.setTextColor(Color.RED);
            stateErrorText.setText("Select Value");
            flag = false;
        } else {
            stateErrorText.setError(null);
        }
        if (TextUtils.isEmpty(machineTypeName)) {
            machineTypeErrorText.setError("");
            machineTypeErrorText.setTextColor(Color.RED);
            machineTypeErrorText.setText("Select Value");
            flag = false;
        } else {
            machineTypeErrorText.setError(null);
        }
        if (TextUtils.isEmpty(brandName)) {
            brandErrorText.setError("");
            brandErrorText.setTextColor(Color.RED);
            brandErrorText.setText("Select Value");
            flag = false;
        } else {
            brandErrorText.setError(null);
        }
        if (TextUtils.isEmpty(modelNameText) || modelNameText.equals("Select Value")) {
            modelname.setError("");
            modelname.setTextColor(Color.RED);
            modelname.setText("Select Value");
            flag = false;
        } else {
            modelname.setError(null);
        }
        // These three fields are required here. The start date listener also needs month and count
        // to compute the end date, but no check here requires that a start date was picked.
        if (contractDetailsText.isEmpty()) {
            contractDetailsField.setError("Enter Details");
            flag = false;
        } else {
            contractDetailsField.setError(null);
        }if (serviceMonthText.isEmpty()) {
            serviceMonthField.setError("Enter Month");
            flag = false;
        } else {
            serviceMonthField.setError(null);
        }

        if (serviceCountText.isEmpty()) {
            serviceCountField.setError("Enter Count");
            flag = false;
        } else {
            serviceCountField.setError(null);
        }
        return flag;
    }
    /**
     * When the reply holds at least one model, replaces modelData and rebuilds modelNames from
     * each model's description. An empty or missing list keeps the previous names.
     */
    public void getModels() {
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        final Call<GetModel> getModelData = api.model("GetModels");
        getModelData.enqueue(new Callback<GetModel>() {
            @Override
            public void onResponse(Call<GetModel> call, Response<GetModel> response) {
                BaseAppcompatActivty.hideLoading();
                try {
                    if (response.body() != null) {
                        modelData = response.body();
                        if (modelData.getModels() != null && modelData.getModels().size() > 0) {
                            modelNames = new String[modelData.getModels().size()];
                            modelLabels = new String[modelData.getModels().size()];
                            for (int i = 0; i < modelData.getModels().size(); i++) {
                                modelNames[i] = modelData.getModels().get(i).getDescription();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<GetModel> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), Html.fromHtml("<font color='#e3f2fd' ><b>" + "Could Not Able To Login. Try Again! " + "</b></font>"), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Both fields are set on each tap of modelname.
     */
    public FragmentManager fragmentManager;
    public ServiceFragment modelDialog;
    /**
     * Static so that ServiceFragment, a static nested class, can read the names without a
     * reference to the activity. They stay null until getModels receives a non-empty list.
     */
    static String[] modelNames,modelLabels;
    /**
     * Static for the same reason: the fragment writes the picked name straight into this view, and
     * the validate methods read it back as the model name.
     */
    private static TextView modelname;
    /**
     * Dialog that lists modelNames with a search box. Tapping an entry stores it in Servicevalue,
     * writes it into modelname and closes the dialog; the fragment reaches the activity's data
     * only through the static fields.
     */
    public static class ServiceFragment extends DialogFragment {
        ListView modelList;
        SearchView modelSearch;
        Button dismissButton;
        String[] playerNames = { "Lionel Messi", "Christiano Ronaldo",
                "Neymar", "Gareth Bale" };
        ArrayAdapter<String> modelAdapter;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // setCancelable(false) stops the back key and outside taps from closing the dialog, so
            // only an item tap or the dismiss button closes it.
            View view = inflater.inflate(R.layout.clientlistview, null);
            getDialog().setCancelable(false);
            modelList = view.findViewById(R.id.listView1);
            modelSearch = view.findViewById(R.id.searchView1);
            dismissButton = view.findViewById(R.id.dismiss);
            try {
                // With modelNames null, the adapter constructor throws; the catch leaves
                // modelAdapter null, and the list shows nothing.
                modelAdapter = new ArrayAdapter<String>(
                        getContext(),
                        android.R.layout.simple_list_item_1,
                        modelNames);
                modelList.setAdapter(modelAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            modelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // getItemAtPosition goes through the adapter, so after filtering the position
                    // maps to the entry shown, not to modelNames at that index.
                    Servicevalue = (String) parent
                            .getItemAtPosition(position);
                    // Writing the name replaces any "Select Value" text left by a failed validate,
                    // so the next validate reads the real model name.
                    modelname.setText(Servicevalue);
                    dismiss();
                }
            });
            modelSearch.setQueryHint("Select Model Name..");
            modelSearch
                    .setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                        @Override
                        public boolean onQueryTextChange(String newText) {
                            // Filters the adapter in place; the list is not rebuilt. With no
                            // models loaded there is no adapter to filter.
                            if (modelAdapter != null) {
                                modelAdapter.getFilter().filter(newText);
                            }
                            // Returning false leaves the SearchView's default handling in place.
                            return false;
                        }

                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }
                    });
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return view;
        }
    }
    /**
     * Fills locationSpinner synchronously with one fixed entry and no blank. The job and contract
     * send methods therefore always send FieldJob as the location.
     */
    public void getLocation() {
        List<String> labels = new ArrayList<String>();
        labels.add("FieldJob");
        generateSpinner(labels,locationSpinner);
    }
}
