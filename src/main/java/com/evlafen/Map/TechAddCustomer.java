/*
 * Collects a new customer from a form, optionally with one machine and a job, and posts it to the
 * server. onCreate binds the views and starts several independent requests that fill the area,
 * state, machine type, brand, job type, part and model lists; each reply arrives on its own and
 * fills its spinner or the static modelNames array. When the add button is pressed, onClick checks
 * that the needed spinners have selections, and one validate method copies the form into fields
 * and marks blank entries. One add method then maps the chosen names to codes and posts them. The
 * plus buttons open AddZoneAreaActivity, and a RESULT_OK return reloads the state and area lists.
 * The nested ServiceFragment dialog lets the user pick a model name, which it writes into a static
 * TextView that validation reads.
 */
package com.evlafen.Map;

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
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen for adding a customer, optionally with one machine and a job registration. The two
 * checkboxes pick which of addCustomer(), addCustomerWithMachine() or addCustomerWithJob() the add button calls, and each sends a
 * different set of fields to the same AddCustomer call.
 */
public class TechAddCustomer extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    /**
     * Shared by every loader and add method. Each loader reassigns it from Client.getClient(), so
     * it holds whatever the last caller created.
     */
    Api api;
     Retrofit retrofit;
    AreaModel areaModel;
    StateModel stateModel;
    /**
     * Used for both AddZoneAreaActivity launches, so onActivityResult cannot tell the zone and
     * state screens apart and reloads both lists.
     */
    private static final int REQUEST_CODE = 21;
    EditText nameEdit,mobileEdit,mailEdit,addressEdit,cityEdit,complaintEdit;
    /**
     * Set by the validate methods from the form when the add button is pressed, not by the spinner
     * listeners, which do nothing.
     */
    String customerName, mobileNumber, address, mailId, city,selectedArea,selectedState;
    Spinner areaSpinner,stateSpinner,jobTypeSpinner,locationSpinner,machineTypeSpinner,brandSpinner,partSpinner;
    JobTypeModel jobTypeModel;
    MachineTypeModel machineTypeModel;
    BrandNameModel brandNameModel;
    public ServiceFragment serviceFragment;
    /**
     * Set to "Zoneadd" or "Stateadd" just before AddZoneAreaActivity starts, and sent as its
     * "Zone_1" extra.
     */
    String zoneAction = "";
    ImageView plusButton,plusButtonLocation;
    Button addButton;
    CheckBox jobRegisterCheckBox,machineCheckBox;
    /**
     * The checkbox listeners keep these as the strings "true" and "false". onClick compares them,
     * ignoring case, to choose the path.
     */
    String machineChecked="false",jobChecked="false";
    LinearLayout machineLayout,jobLayout;
    EditText serialNumberEdit,meterReadingEdit;
    /**
     * Last model picked in ServiceFragment. It is static, so it outlives the activity. Validation
     * reads modelNameView's text, not this field.
     */
    public static String Servicevalue;
    /**
     * Filled by the validate methods and the code lookups just before a request, and kept between
     * submits. areaCode, stateCode and machineTypeId are overwritten only when a name matches.
     */
    String areaCode, stateCode,  machineTypeId, brandName, serialNumber, meterReading, jobType, modelName, partName, registerDate, complaint,location,machineType;
    /**
     * These stay empty and fill the AddCustomer slots a given path does not collect. addCustomer()
     * sends detail1 to detail9 in place of the machine and job values. addCustomerWithMachine() sends detail6 to
     * detail9 in place of the job values.
     */
    String detail1 = "", detail2 = "", detail3 = "", detail4 = "", detail5 = "", detail6 = "", detail7 = "", detail8 = "", detail9 = "", detail10 = "",
            detail11 = "",detail12 = "", detail13 = "",detail14 = "",detail15 = "",detail16 = "",detail17 = "", detail18 = "";
    TextView dateView;
    /**
     * Static so the static ServiceFragment can read the model names. It stays null until
     * getModels() gets a non-empty response.
     */
    static String modelNames[];
    public FragmentManager fragmentManager;
    static  String[] modelLabels;
    /**
     * Static so the static ServiceFragment can write the chosen model into it. onCreate points it
     * at this activity's view.
     */
    private static TextView modelNameView;
    /**
     * Starts as an empty GetModel, so it is not null before getModels() replaces it with a
     * non-null body.
     */
    static GetModel modelList = new GetModel();
    /**
     * Builds the adapter with the application context and does nothing if that context is null.
     * Items are shown in the given order, so a caller's leading "" becomes the first item, which
     * is selected by default.
     */
    private void generateSpinner(List<String> spinnervalues, Spinner spinner) {
        if (getApplicationContext() != null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, spinnervalues);
            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            spinner.setAdapter(dataAdapter);
        }
    }
    /**
     * Used for the parts list. Unlike generateSpinner, it uses the activity context, and it logs
     * any error from setAdapter instead of letting it propagate.
     */
    private void generateSpinner1(String[] spinnervalues, Spinner spinner) {
            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnervalues);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            try {
                spinner.setAdapter(dataAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**
     * Unlike the other loaders, this one goes through RestAdapter and the API interface, and it
     * shows the shared loading dialog, which both callbacks hide. If no parts arrive, partSpinner
     * keeps no adapter, and the validators then fall back to an empty part name.
     */
    private void getJobData() {
        try {
            BaseAppcompatActivty.showLoadingDialog(this);
            RestAdapter.getInstance().getRetrofit().create(API.class).getJobData().enqueue(new retrofit2.Callback<JobData>() {
                @Override
                public void onFailure(Call<JobData> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onResponse(Call<JobData> call, Response<JobData> response) {
                    // loadJobDatas returns without filling anything when the body is null, so only
                    // the dialog is affected.
                    if (response != null) {
                        try {
                            loadJobDatas(response.body());
                        } catch (Exception exe) {
                            exe.printStackTrace();
                        }
                    }
                    BaseAppcompatActivty.hideLoading();
                }
            });
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }
    private void getAreas() {

        // addCustomer() and addCustomerWithJob() reuse this retrofit field without setting it again, so one of
        // these loaders has to run before the add button is pressed.
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<AreaModel> call = api.getArea("GetAreas");
        call.enqueue(new retrofit2.Callback<AreaModel>() {
            // A failure is dropped silently. The area spinner then has no adapter, and onClick
            // refuses to submit until the list is loaded again, for example after
            // AddZoneAreaActivity returns RESULT_OK.
            @Override
            public void onFailure(Call<AreaModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<AreaModel> call, Response<AreaModel> response) {
                if (response != null && response.body()!= null) {
                    areaModel = response.body();
                    // areaModel is set before loadAreaSpinner() runs, and addCustomer() later maps the
                    // selected name back to an area code through it.
                    loadAreaSpinner();
                }
            }
        });
    }
    /**
     * Same pattern as getAreas, for states. stateModel has to be set before an add method runs,
     * because the add methods map the selected state name back to a code through it.
     * onActivityResult also calls this.
     */
    private void getStates() {

        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<StateModel> call = api.getState("GetStates");
        call.enqueue(new retrofit2.Callback<StateModel>() {
            @Override
            public void onFailure(Call<StateModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<StateModel> call, Response<StateModel> response) {
                if (response != null && response.body()!= null) {
                    stateModel = response.body();
                    loadStateSpinner();
                }
            }
        });
    }
     /**
      * Fills machineTypeModel, which addCustomerWithMachine and addCustomerWithJob search to turn
      * the chosen description into machineTypeId. A silent failure leaves the spinner empty, and
      * onClick catches that when the machine box is ticked.
      */
     private void getMachineTypes() {

        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<MachineTypeModel> call = api.machinetype("GetMacineTypes");
        call.enqueue(new retrofit2.Callback<MachineTypeModel>() {
            @Override
            public void onFailure(Call<MachineTypeModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<MachineTypeModel> call, Response<MachineTypeModel> response) {
                if (response != null && response.body()!= null) {
                    machineTypeModel = response.body();
                    loadMachineTypeSpinner();
                }
            }
        });
    }
    /**
     * The brand text the user chooses is sent as brandName exactly as shown. Unlike area, state
     * and machine type, brand has no code lookup.
     */
    private void getBrandNames() {

        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<BrandNameModel> call = api.brandname("GetBrandNames");
        call.enqueue(new retrofit2.Callback<BrandNameModel>() {
            @Override
            public void onFailure(Call<BrandNameModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<BrandNameModel> call, Response<BrandNameModel> response) {
                if (response != null && response.body()!= null) {
                    brandNameModel = response.body();
                    loadBrandSpinner();
                }
            }
        });
    }
    /**
     * Job types reach the job type spinner through loadJobTypeSpinner, which filters them.
     */
    private void getJobTypes() {

        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<JobTypeModel> call = api.getJob("GetJobTypes");
        call.enqueue(new retrofit2.Callback<JobTypeModel>() {
            @Override
            public void onFailure(Call<JobTypeModel> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<JobTypeModel> call, Response<JobTypeModel> response) {
                if (response != null && response.body()!= null) {
                    jobTypeModel = response.body();
                    loadJobTypeSpinner();
                }
            }
        });
    }
    /**
     * Copies each part's description into an array in list order, with no blank first entry. The
     * first part is therefore selected by default, and a job sends a part whenever any parts
     * exist. Example: parts A and B give the array [A, B].
     */
    private void loadJobDatas(JobData jobData) {
        try {
            if (jobData != null && jobData.getParts() != null) {
                String[] partArray = new String[jobData.getParts().size()];
                for (int i = 0; i < jobData.getParts().size(); i++) {
                    JobData.Part part = jobData.getParts().get(i);
                    partArray[i] = part.getDescription();
                }
                generateSpinner1(partArray, partSpinner);
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }
    /**
     * Builds the items as "" followed by each area name, so position 0 is a blank that the
     * validators treat as no selection. Example: areas North and South give ["", North, South],
     * and picking position 2 lets the add methods find South's code. If the list is null, the
     * spinner is left untouched.
     */
    private void loadAreaSpinner() {
        if(areaModel.getAreaList()!= null) {
            List<String> list = new ArrayList<>();
            list.add("");
            for (int i = 0; i < areaModel.getAreaList().size(); i++) {
                list.add(areaModel.getAreaList().get(i).getArea());
            }
            generateSpinner(list, areaSpinner);
        }
    }
    /**
     * Same layout as the area list: a blank, then each state name. The add methods later match
     * that name by exact text to find the state code.
     */
    private void loadStateSpinner() {
        if(stateModel.getStateList()!= null) {
            List<String> list = new ArrayList<>();
            list.add("");
            for (int i = 0; i < stateModel.getStateList().size(); i++) {
                list.add(stateModel.getStateList().get(i).getState());
            }
            generateSpinner(list, stateSpinner);
        }
    }

    /**
     * A blank, then each machine description. The add methods compare this description text to
     * find machineTypeId, so when two types share a description, the later one wins.
     */
    private void loadMachineTypeSpinner(){
        if(machineTypeModel.getMacineTypeList()!= null) {
            List<String> list = new ArrayList<>();
            list.add("");
            for (int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++) {
                list.add(machineTypeModel.getMacineTypeList().get(i).getMacDescription());
            }
            generateSpinner(list, machineTypeSpinner);
        }
    }
    /**
     * A blank, then each brand description. The chosen text is sent unchanged as brandName.
     */
    private void loadBrandSpinner(){
        if(brandNameModel.getBrandNames()!= null) {
            List<String> list = new ArrayList<>();
            list.add("");
            for (int i = 0; i <brandNameModel.getBrandNames().size(); i++) {
                list.add(brandNameModel.getBrandNames().get(i).getDescription());
            }
            generateSpinner(list, brandSpinner);
        }
    }
    private void loadJobTypeSpinner(){
        if(jobTypeModel.getList()!= null) {
            List<String> list = new ArrayList<>();
            list.add("");
            for (int i = 0; i < jobTypeModel.getList().size(); i++) {
                // Entries whose type equals "Contract", ignoring case, are left out, so that type
                // cannot be chosen here. Example: Service, CONTRACT, Repair gives ["", Service,
                // Repair].
                if(!jobTypeModel.getList().get(i).getJobType().equalsIgnoreCase("Contract")){
                    list.add(jobTypeModel.getList().get(i).getJobType());
                }
            }
            generateSpinner(list, jobTypeSpinner);
        }
    }
    /**
     * Runs validateMachine, which also copies the form into fields, then looks up the codes and
     * posts. A failed validation returns before any request starts or the loading dialog shows.
     */
    private void addCustomerWithMachine() {

        if(!validateMachine()){return;}

        // Scans the whole list, and each exact match overwrites areaCode, so the last duplicate
        // wins. The blank entry cannot get here, because validation rejects it.
        for (int i = 0; i < areaModel.getAreaList().size(); i++) {
            if (selectedArea.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }
        for (int i = 0; i < stateModel.getStateList().size(); i++) {
            if (selectedState.equals(stateModel.getStateList().get(i).getState())) {
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }
        for (int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++) {
            if (machineType.equals(machineTypeModel.getMacineTypeList().get(i).getMacDescription())){
                machineTypeId = machineTypeModel.getMacineTypeList().get(i).getMacTypeId().toString();
            }
        }
        BaseAppcompatActivty.showLoadingDialog(this);
        // Unlike the other two add methods, this one gets a fresh Retrofit instance before it
        // creates the Api.
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        // The Api method fixes the argument order: the action, seven customer values, four machine
        // values, jobType, four job slots, meterReading, then eight strings that are always empty.
        Call<ResponseBody> call = api.addcustomers("AddCustomer", customerName, areaCode, stateCode, mobileNumber, address, mailId, city, machineTypeId, brandName, modelName, serialNumber, jobType, detail6, detail7, detail8, detail9, meterReading, detail17, detail10, detail11, detail12, detail13, detail14, detail15, detail16);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    // A reply without a body, as Retrofit gives for an error status, keeps the
                    // screen open.
                    if (response.body() == null) {
                        Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                            // Any successful reply, whatever its body, closes the screen with RESULT_OK.
                            Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
        });
    }
    /**
     * Customer, machine and job together. validateJob() checks every field that addCustomerWithMachine()
     * checks, plus location and job type.
     */
    private void addCustomerWithJob() {
        if(!validateJob()){return;}
        for (int i = 0; i < areaModel.getAreaList().size(); i++) {
            if (selectedArea.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }
        for (int i = 0; i < stateModel.getStateList().size(); i++) {
            if (selectedState.equals(stateModel.getStateList().get(i).getState())) {
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }
        // Same lookups as addCustomerWithMachine. validateJob has already rejected a blank area,
        // state or machine type, so the blank entry never reaches these loops.
        for (int i = 0; i < machineTypeModel.getMacineTypeList().size(); i++) {
            if (machineType.equals(machineTypeModel.getMacineTypeList().get(i).getMacDescription())){
                machineTypeId = machineTypeModel.getMacineTypeList().get(i).getMacTypeId().toString();
            }
        }
        // The dialog shows only after validation passes, so a failed check leaves no dialog open.
        BaseAppcompatActivty.showLoadingDialog(this);
        api = retrofit.create(Api.class);

        // Same argument order as addCustomerWithMachine(), but the job slots carry location, partName,
        // registerDate and complaint.
        Call<ResponseBody> call = api.addcustomers("AddCustomer", customerName, areaCode, stateCode, mobileNumber, address, mailId, city, machineTypeId, brandName, modelName, serialNumber, jobType, location, partName, registerDate, complaint, meterReading, detail17, detail10, detail11, detail12, detail13, detail14, detail15, detail16);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    // A missing body counts as failure here too, and the form stays filled for
                    // another try.
                    if (response.body() == null) {
                        Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                            Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Updated", Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
        });
    }
    /**
     * Customer-only path. validateCustomer fills the customer fields and meterReading. The area
     * and state names are mapped to codes, and then every machine and job slot is sent empty.
     */
    private void addCustomer() {

        if(!validateCustomer()){return;}

        for (int i = 0; i < areaModel.getAreaList().size(); i++) {
            if (selectedArea.equals(areaModel.getAreaList().get(i).getArea())){
                areaCode = areaModel.getAreaList().get(i).getAreaCode().toString();
            }
        }
        for (int i = 0; i < stateModel.getStateList().size(); i++) {
            if (selectedState.equals(stateModel.getStateList().get(i).getState())) {
                stateCode = stateModel.getStateList().get(i).getStatecode().toString();
            }
        }
        BaseAppcompatActivty.showLoadingDialog(this);
        api = retrofit.create(Api.class);

        Call<ResponseBody> call = api.addcustomers("AddCustomer", customerName, areaCode, stateCode, mobileNumber, address, mailId, city, detail1, detail2, detail3, detail4, detail5, detail6, detail7, detail8, detail9, meterReading, detail17, detail10, detail11, detail12, detail13, detail14, detail15, detail16);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The toast differs from the other two paths, but the effect is the same: the
                // dialog hides and the form stays.
                BaseAppcompatActivty.hideLoading();Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Appointment not Added", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                try {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success, the screen returns RESULT_OK to the activity that started it and
                    // closes the form.
                    BaseAppcompatActivty.hideLoading();Toast.makeText(TechAddCustomer.this.getApplicationContext(), "Customer Added", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    BaseAppcompatActivty.hideLoading();
                    e.printStackTrace();
                }
                BaseAppcompatActivty.hideLoading();
            }
        });

    }
    /**
     * Handles the return from AddZoneAreaActivity. On RESULT_OK, both the state and area lists are
     * fetched again so a newly added entry appears, and the rebuilt spinners start again at their
     * blank first item. RESULT_CANCELED only shows a toast, and any other result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            try {
                if (resultCode == RESULT_OK) {
                    getStates();
                    getAreas();
                } if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(getApplicationContext(),"cancelled",Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * A dialog that lists the static modelNames with a search box. It is made non-cancelable, so
     * only picking a name or the dismiss button closes it. It reaches the activity only through
     * static fields.
     */
    public static class ServiceFragment extends DialogFragment {
        String[] arr = {"Lionel Messi", "Christiano Ronaldo", "Neymar", "Gareth Bale",};
        ArrayAdapter<String> adapter;
        ListView list;
        SearchView editsearch;
        Button button;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.clientlistview, null);
            getDialog().setCancelable(false);
            list = view.findViewById(R.id.listView1);
            editsearch = view.findViewById(R.id.searchView1);
            button = view.findViewById(R.id.dismiss);
            try{
            // If getModels() has not filled modelNames yet, building the adapter fails. The error
            // is only logged, and the list stays empty.
            adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, modelNames);
            list.setAdapter(adapter);
            }catch (Exception  e){
                e.printStackTrace();
            }
            // Picking a row closes the dialog. The position is read from the filtered adapter, so
            // the name taken is the one shown, even after a search.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The value is kept in the static Servicevalue and written straight to
                    // modelNameView. validateMachine() and validateJob() read the model from that
                    // view's text.
                    Servicevalue = (String) arg0.getItemAtPosition(arg2);
                    modelNameView.setText(Servicevalue);
                    ServiceFragment.this.dismiss();
                }
            });
            editsearch.setQueryHint("Select Model Name..");
            editsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets SearchView handle a submit itself. Filtering already
                    // happens as the text changes.
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters the shown names as the user types. adapter is null if building it
                    // failed above, and then there is nothing to filter.
                    if (adapter != null) {
                        adapter.getFilter().filter(newText);
                    }
                    return false;
                }
            });
            // This button closes the dialog and leaves modelNameView unchanged.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceFragment.this.dismiss();
                }
            });
            return view;
        }
    }
    /**
     * Validation for the customer-only path. It also copies the form into the fields that addCustomer()
     * sends. Every check runs, even after a failure, so all errors show at once.
     */
    public boolean validateCustomer() {
        customerName = nameEdit.getText().toString();
        mobileNumber = mobileEdit.getText().toString();
        address = addressEdit.getText().toString();
        mailId = mailEdit.getText().toString();
        city = cityEdit.getText().toString();
        // onClick has made sure that both spinners have a selected item.
        selectedArea = areaSpinner.getSelectedItem().toString();
        // meterReading is read here as well, because addCustomer sends it.
        selectedState = stateSpinner.getSelectedItem().toString();meterReading = meterReadingEdit.getText().toString();
        // A selected row built from simple_spinner_item is a TextView, so it can carry the error
        // mark and the red text.
        TextView errorText = (TextView) areaSpinner.getSelectedView();
        TextView errorText1 = (TextView) stateSpinner.getSelectedView();boolean valid = true;
        if (customerName.isEmpty()) {
            nameEdit.setError("Enter customername");valid = false;
        } else {
            nameEdit.setError(null);
        }
        if (mobileNumber.isEmpty()) {
            mobileEdit.setError("Enter Mobile Number");valid = false;
        } else {
            mobileEdit.setError(null);
        }
        if (TextUtils.isEmpty(selectedArea)) {
            // Only the shown text changes. The selected item stays blank, so the next submit fails
            // again until the user picks a real entry.
            errorText.setError("");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setText("Select area");//changes the selected item text to this
            valid = false;
        } else {
            errorText.setError(null);
        }
        if (TextUtils.isEmpty(selectedState)) {
            errorText1.setError("");
            errorText1.setTextColor(Color.RED);//just to highlight that this is an error
            errorText1.setText("Select state");//changes the selected item text to this
            valid = false;
        } else {
            errorText1.setError(null);
        }
        // True only when name, mobile, area and state are all filled. Mail, address and city may
        // be empty.
        return valid;
    }
    @Override
    public void onClick(View v) {
        // Only the add button registers this listener. In the guard below, && binds tighter than
        // ||, so the machine type, brand and job type spinners are checked only when the machine
        // box is ticked.
        if(v.getId()==R.id.addcustomer)
        {
            // A list that failed to load leaves its spinner with nothing selected, which the
            // checks below cannot read.
            if (areaSpinner.getSelectedItem() == null || stateSpinner.getSelectedItem() == null
                    || machineChecked.equalsIgnoreCase("true") && (machineTypeSpinner.getSelectedItem() == null
                    || brandSpinner.getSelectedItem() == null || jobTypeSpinner.getSelectedItem() == null)) {
                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // The two flags give four combinations, so exactly one of these four branches runs.
            if (machineChecked.equalsIgnoreCase("false") && jobChecked.equalsIgnoreCase("false")) {
                addCustomer();
            }
            if (machineChecked.equalsIgnoreCase("true") && jobChecked.equalsIgnoreCase("false")) {
                addCustomerWithMachine();
            }
            if (machineChecked.equalsIgnoreCase("true") && jobChecked.equalsIgnoreCase("true")) {
                addCustomerWithJob();
            }
            // A job needs a machine. With only the job box ticked, this asks for machine details
            // and sends nothing.
            if(machineChecked.equalsIgnoreCase("false") && jobChecked.equalsIgnoreCase("true")){
                Toast.makeText(getApplicationContext(),"Enter Machine Details",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Binds the views, wires the listeners and starts the data loads. The add button works at
     * once, and onClick guards against lists that have not arrived yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_add_customer);
        plusButton = findViewById(R.id.plus);
        plusButtonLocation = findViewById(R.id.plus11);
        meterReadingEdit = findViewById(R.id.sreading);
        machineLayout = findViewById(R.id.linear2);
        jobLayout = findViewById(R.id.linear3);
        nameEdit = findViewById(R.id.name1);
        mobileEdit = findViewById(R.id.mobile1);
        dateView = findViewById(R.id.date1);
        mailEdit = findViewById(R.id.mail1);
        addressEdit = findViewById(R.id.address1);
        complaintEdit = findViewById(R.id.complaint);
        cityEdit = findViewById(R.id.city1);
        addButton = findViewById(R.id.addcustomer);
        addButton.setOnClickListener(this);
        modelNameView = findViewById(R.id.modelname);
        // Tapping the model field opens a new ServiceFragment. The string is only the fragment
        // tag.
        modelNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager = getSupportFragmentManager();
                serviceFragment = new ServiceFragment();
                serviceFragment.show(getSupportFragmentManager(), "Best Players");
            }
        });
        // Both plus buttons open AddZoneAreaActivity with the same request code and differ only in
        // the "Zone_1" extra.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoneAction = "Zoneadd";
                Intent in = new Intent(TechAddCustomer.this, AddZoneAreaActivity.class);
                in.putExtra("Zone_1", zoneAction);
                startActivityForResult(in, REQUEST_CODE);
            }
        });
        plusButtonLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoneAction = "Stateadd";
                Intent in = new Intent(TechAddCustomer.this, AddZoneAreaActivity.class);
                in.putExtra("Zone_1", zoneAction);
                startActivityForResult(in, REQUEST_CODE);
            }
        });

        // Shared by the date listener and the date view's click handler, so the picker opens at
        // today and then at the last chosen date.
        final Calendar myCalendar = Calendar.getInstance();
        areaSpinner = findViewById(R.id.spinner2);
        areaSpinner.setOnItemSelectedListener(this);
        stateSpinner = findViewById(R.id.spinner3);
        stateSpinner.setOnItemSelectedListener(this);
        jobRegisterCheckBox = findViewById(R.id.jobregister);
        machineCheckBox = findViewById(R.id.addcustomermachine);
        serialNumberEdit = findViewById(R.id.snumber);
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
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdformat = new SimpleDateFormat("dd-MMM-yyyy");
        // registerDate starts as today, formatted as day, short month and four-digit year in the
        // device locale. Picking a date replaces it.
        registerDate = sdformat.format(cal.getTime());
        // All loaders start together and finish in any order. Until a list arrives, its spinner
        // has no adapter, and onClick refuses the add button.
        getAreas();getModels();getStates();getMachineTypes();getBrandNames();getLocation();getJobTypes();getJobData();
        // Ticking shows the machine section and relabels the button. Unticking hides the section,
        // but values already typed there remain in their views.
        machineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {
                    machineLayout.setVisibility(View.VISIBLE);machineChecked = "true";
                    addButton.setText("Update");
                } else {
                    machineLayout.setVisibility(View.GONE);machineChecked = "false";
                    addButton.setText("Add Customer");
                }

            }
        });

        // This only toggles the job section and its flag. Unticking leaves the button label as it
        // was.
        jobRegisterCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {
                    jobLayout.setVisibility(View.VISIBLE);jobChecked = "true";
                    addButton.setText("Update");
                } else {
                    jobLayout.setVisibility(View.GONE);jobChecked = "false";
                }

            }
        });
        // Writes the picked date to dateView and makes it the register date that addCustomerWithJob() sends.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MMM-yyyy";
                // Locale.UK makes the month abbreviation English whatever the device language.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.UK);

                dateView.setText(sdf.format(myCalendar.getTime()));
                registerDate = dateView.getText().toString();
            }

        };
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(TechAddCustomer.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }
    /**
     * Loads the model names that ServiceFragment shows into the static modelNames. Both callbacks
     * call hideLoading, which acts on the dialog that getJobData opened.
     */
    public void getModels(){
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<GetModel> call = api.model("GetModels");
        call.enqueue(new retrofit2.Callback<GetModel>() {

            @Override
            public void onFailure(Call<GetModel> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(TechAddCustomer.this.getApplicationContext(), Html.fromHtml("<font color='#e3f2fd' ><b>Could Not Able To Login. Try Again! </b></font>"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<GetModel> call, Response<GetModel> response) {
                BaseAppcompatActivty.hideLoading();
                try {
                    if (response.body() != null) {
                        modelList = response.body();
                        // An empty or missing list leaves the previous modelNames in place.
                        if (modelList.getModels() != null && modelList.getModels().size() > 0) {
                            // The arrays are sized to the model count, and names are copied in
                            // order, so row i in the dialog is model i.
                            int countModels = modelList.getModels().size();modelNames = new String[modelList.getModels().size()];modelLabels = new String[modelList.getModels().size()];int i = 0;
                            for (i = 0; i < countModels; i++) {
                                modelNames[i] = modelList.getModels().get(i).getDescription();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The only location is "FieldJob" and there is no blank entry, so the location checks in
     * validateJob() always pass.
     */
    public void getLocation(){
    List<String> list = new ArrayList<>();
    list.add("FieldJob");
    generateSpinner(list, locationSpinner);
    }
    /**
     * Selections are not tracked here. The validate methods read each spinner when the add button
     * is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Validation for the customer-plus-machine path. Location, job type and part are read here
     * too, but only the customer and machine fields are checked. addCustomerWithMachine() does not send the job
     * values it reads.
     */
    public boolean validateMachine() {
        customerName = nameEdit.getText().toString();
        mobileNumber = mobileEdit.getText().toString();
        address = addressEdit.getText().toString();
        mailId = mailEdit.getText().toString();
        city = cityEdit.getText().toString();
        selectedArea = areaSpinner.getSelectedItem().toString();
        selectedState = stateSpinner.getSelectedItem().toString();
        meterReading = meterReadingEdit.getText().toString();
        location = locationSpinner.getSelectedItem().toString();
        jobType = jobTypeSpinner.getSelectedItem().toString();
        // partSpinner may have no adapter, so its value falls back to an empty string.
        // locationSpinner is filled in onCreate, and onClick has null-checked the rest.
        partName = partSpinner.getSelectedItem() != null ? partSpinner.getSelectedItem().toString() : "";machineType = machineTypeSpinner.getSelectedItem().toString();
        brandName = brandSpinner.getSelectedItem().toString();
        modelName = modelNameView.getText().toString();
        // The serial number is trimmed but not required.
        serialNumber = serialNumberEdit.getText().toString().trim();
        TextView errorText = (TextView) areaSpinner.getSelectedView();
        TextView errorText1 = (TextView) stateSpinner.getSelectedView();
        TextView errorText2 = (TextView) machineTypeSpinner.getSelectedView();
        TextView errorText3 = (TextView) brandSpinner.getSelectedView();
        TextView errorText4 = (TextView) jobTypeSpinner.getSelectedView();
        TextView errorText5 = (TextView) locationSpinner.getSelectedView();
        boolean valid = true;
        if (customerName.isEmpty()) {
            nameEdit.setError("Enter customername");
            valid = false;
        } else {
            nameEdit.setError(null);
        }

        if (mobileNumber.isEmpty()) {
            mobileEdit.setError("Enter Mobile Number");
            valid = false;
        } else {
            mobileEdit.setError(null);
        }

        if (TextUtils.isEmpty(selectedArea)) {
            errorText.setError("");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setText("Select Area");//changes the selected item text to this
            valid = false;
        } else {
            errorText.setError(null);
        }

        if (TextUtils.isEmpty(selectedState)) {
            errorText1.setError("");
            errorText1.setTextColor(Color.RED);//just to highlight that this is an error
            errorText1.setText("Select State");//changes the selected item text to this
            valid = false;
        } else {
            errorText1.setError(null);
        }

        if (TextUtils.isEmpty(machineType)) {
            errorText2.setError("");
            errorText2.setTextColor(Color.RED);//just to highlight that this is an error
            errorText2.setText("Select Value");//changes the selected item text to this
            valid = false;
        } else {
            errorText2.setError(null);
        }
        if (TextUtils.isEmpty(brandName)) {
            errorText3.setError("");
            errorText3.setTextColor(Color.RED);//just to highlight that this is an error
            errorText3.setText("Select Value");//changes the selected item text to this
            valid = false;
        } else {
            errorText3.setError(null);
        }

        // After a failed check, "Select Value" shows as the model's hint; the text stays empty, so a
        // second submit without a new pick fails again.
        if (TextUtils.isEmpty(modelName)) {
            modelNameView.setError("");
            modelNameView.setHintTextColor(Color.RED);//just to highlight that this is an error
            modelNameView.setHint("Select Value");//changes the placeholder to this, the text stays empty
            valid = false;
        } else {
            modelNameView.setError(null);
        }
        // True only when name, mobile, area, state, machine type, brand and model are all set.
        // Serial number and meter reading may be empty.
        return valid;
    }
    /**
     * First reads the job fields and checks location and job type. Then it reads the customer and
     * machine fields and checks them all, including location and job type again with the same
     * result. Every check runs, so all errors show at once. Complaint and part are read for
     * addCustomerWithJob but are not required.
     */
    public boolean validateJob() {
        mailId = mailEdit.getText().toString();
        city = cityEdit.getText().toString();
        meterReading = meterReadingEdit.getText().toString();
        location = locationSpinner.getSelectedItem().toString();
        jobType = jobTypeSpinner.getSelectedItem().toString();
        // The part falls back to an empty string when the part list never loaded.
        partName = partSpinner.getSelectedItem() != null ? partSpinner.getSelectedItem().toString() : "";
        complaint = complaintEdit.getText().toString();
        TextView errorText4 = (TextView) jobTypeSpinner.getSelectedView();
        TextView errorText5 = (TextView) locationSpinner.getSelectedView();
        TextView errorText6 = (TextView) partSpinner.getSelectedView();
        boolean valid = true;
        if (TextUtils.isEmpty(location)) {
            errorText5.setError("");
            errorText5.setTextColor(Color.RED);//just to highlight that this is an error
            errorText5.setText("Select Location");//changes the selected item text to this
            valid = false;
        } else {
            errorText5.setError(null);
        }
        if (TextUtils.isEmpty(jobType)) {
            errorText4.setError("");
            errorText4.setTextColor(Color.RED);//just to highlight that this is an error
            errorText4.setText("Select jobtype");//changes the selected item text to this
            valid = false;
        } else {
            errorText4.setError(null);
        }
        // The job registration also carries the customer and machine details, so validate those too
        customerName = nameEdit.getText().toString();
        mobileNumber = mobileEdit.getText().toString();
        address = addressEdit.getText().toString();
        TextView errorText = (TextView) areaSpinner.getSelectedView();
        TextView errorText1 = (TextView) stateSpinner.getSelectedView();
        TextView errorText2 = (TextView) machineTypeSpinner.getSelectedView();
        TextView errorText3 = (TextView) brandSpinner.getSelectedView();
        TextView errorText7 = (TextView) jobTypeSpinner.getSelectedView();
        TextView errorText8 = (TextView) locationSpinner.getSelectedView();
        TextView errorText9 = (TextView) partSpinner.getSelectedView();
        selectedArea = areaSpinner.getSelectedItem().toString();
        selectedState = stateSpinner.getSelectedItem().toString();
        location = locationSpinner.getSelectedItem().toString();
        jobType = jobTypeSpinner.getSelectedItem().toString();
        partName = partSpinner.getSelectedItem() != null ? partSpinner.getSelectedItem().toString() : "";
        machineType = machineTypeSpinner.getSelectedItem().toString();
        brandName = brandSpinner.getSelectedItem().toString();
        modelName = modelNameView.getText().toString();
        serialNumber = serialNumberEdit.getText().toString().trim();
        if (customerName.isEmpty()) {
            nameEdit.setError("Enter customername");
            valid = false;
        } else {
            nameEdit.setError(null);
        }

        if (mobileNumber.isEmpty()) {
            mobileEdit.setError("Enter Mobile Number");
            valid = false;
        } else {
            mobileEdit.setError(null);
        }

        if (TextUtils.isEmpty(selectedArea)) {
            errorText.setError("");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            // On this path, blank area and state rows show "Select Value" instead of the area and
            // state wording used by the other validators.
            errorText.setText("Select Value");//changes the selected item text to this
            valid = false;
        } else {
            errorText.setError(null);
        }

        if (TextUtils.isEmpty(selectedState)) {
            errorText1.setError("");
            errorText1.setTextColor(Color.RED);//just to highlight that this is an error
            errorText1.setText("Select Value");//changes the selected item text to this
            valid = false;
        } else {
            errorText1.setError(null);
        }

        if (TextUtils.isEmpty(location)) {
            errorText8.setError("");
            errorText8.setTextColor(Color.RED);//just to highlight that this is an error
            errorText8.setText("Select Location");//changes the selected item text to this
            valid = false;
        } else {
            errorText8.setError(null);
        }

        if (TextUtils.isEmpty(jobType)) {
            errorText7.setError("");
            errorText7.setTextColor(Color.RED);//just to highlight that this is an error
            errorText7.setText("Select jobtype");//changes the selected item text to this
            valid = false;
        } else {
            errorText7.setError(null);
        }

        if (TextUtils.isEmpty(machineType)) {
            errorText2.setError("");
            errorText2.setTextColor(Color.RED);//just to highlight that this is an error
            errorText2.setText("Select Value");//changes the selected item text to this
            valid = false;
        } else {
            errorText2.setError(null);
        }

        if (TextUtils.isEmpty(brandName)) {
            errorText3.setError("");
            errorText3.setTextColor(Color.RED);//just to highlight that this is an error
            errorText3.setText("Select Value");//changes the selected item text to this
            valid = false;
        } else {
            errorText3.setError(null);
        }

        if (TextUtils.isEmpty(modelName)) {
            modelNameView.setError("");
            modelNameView.setHintTextColor(Color.RED);//just to highlight that this is an error
            modelNameView.setHint("Select Value");//changes the placeholder to this, the text stays empty
            valid = false;
        } else {
            modelNameView.setError(null);
        }
        // True only when name, mobile, area, state, location, job type, machine type, brand and
        // model are all set.
        return valid;
    }
}
