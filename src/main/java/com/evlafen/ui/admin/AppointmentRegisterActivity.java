/*
 * Lets a user stage product lines for an appointment and submit them with a chosen enquiry and
 * committed date. On creation it reads the customer id from the intent, wires the views and
 * requests the enquiry and material lists, and each response fills its spinner behind a blank
 * first entry. The add control validates the product fields, finds the product id by matching the
 * selected description, and appends a line to appointmentDataList, which the adapter shares and
 * can shrink through its cancel buttons. The submit button validates, resolves the enquiry id by
 * company name, flattens each line into a comma-joined string and posts them all, closing with
 * RESULT_OK when the server answers Status "true".
 */
package com.evlafen.ui.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AppointmentRegisterData;
import com.evlafen.model.EnquiryDataList;
import com.evlafen.model.MaterialDataList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.createjob.DatePickerFragment;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AppointmentRegisterActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private EnquiryDataList enquiryDataList;
    private MaterialDataList materialDataList;
    private Button btnAddQuotation;
    public AppointmentRegisterAdapter adapter;
    private Retrofit mClient;
    private API mAPI;
    /**
     * The same list instance is handed to AppointmentRegisterAdapter, so additions here and
     * removals from a row's cancel image both act on it; assigning a new list would detach the
     * displayed rows.
     */
    public ArrayList<AppointmentRegisterData> appointmentDataList = new ArrayList<>();
    /**
     * Counter behind the quantity label; the decrement is guarded so it stays at zero or above,
     * and clear() resets it together with the label.
     */
    public int quantity;
    private TextView  txtClear,txtQuantity, txtAdd,lblComittedDate;
    private Spinner spinnerEnquiry,spinnerProduct;
    private ImageView imgAdd,imgSub;
    private EditText txtDescription, txtsubDescription;
    private RecyclerView recyclerView;
   /**
    * Filled by the two validate methods and the id lookups, then read by addData and update; they
    * reflect the form only right after a validation pass.
    */
   public String strProduct,strProductId,strsubdescription,strdescription,strquantity,strCommittedDate,strEnquiryId,strEnquirform;
    /**
     * Stays null when the launching intent carries no extras, and is sent to the server as it
     * stands.
     */
    String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_register);
        Bundle extras= getIntent().getExtras();
        if(extras!=null){
            // Read under the key "customerID".
            customerId=  extras.getString("customerID");
        }
        init();
    }


    /**
     * Runs only after validateProductLine passes, which also refreshes strProduct,
     * strsubdescription and strquantity from the form.
     */
    private void addData() {
        if(! validateProductLine()){
            return;
        }
        // materialDataList is set here, because a selected product exists only after loadProduct
        // ran on a loaded material list; if several materials share the description, the last
        // match's id is kept.
        for (int i = 0; i < materialDataList.getMaterialDetails().size(); i++) {
            if (strProduct.equals(materialDataList.getMaterialDetails().get(i).getDescription())) {
                strProductId = materialDataList.getMaterialDetails().get(i).getMatId().toString();
            }
        }
        // Quantity is stored as the label's text, for example "3" after three increments.
        AppointmentRegisterData data = new AppointmentRegisterData(strProduct,strProductId,strsubdescription,strquantity);
        appointmentDataList.add(data);
        adapter.notifyDataSetChanged();
        Toast.makeText(getApplicationContext(), "Added", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloading the products replaces the spinner adapter, which puts the selection back on the
     * blank first entry.
     */
    private void clear() {
        quantity=0;
        txtQuantity.setText("0");
        txtsubDescription.setText("");
        loadProduct();
    }
    /**
     * Setting a new adapter discards the previous selection, so the spinner starts on the first
     * label.
     */
    private void generateSpinner(List<String> labels,Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, labels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }
    /**
     * The loading dialog is hidden on every response and on failure; only a response with a body
     * is stored and shown.
     */
    private void getEnquiryData() {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            mAPI.getEnquiryList("GetEnquiryFrom").enqueue(new Callback<EnquiryDataList>() {
                @Override
                public void onResponse(Call<EnquiryDataList> call, Response<EnquiryDataList> response) {
                    BaseAppcompatActivty.hideLoading();
                    if(response!=null && response.body()!=null){
                        BaseAppcompatActivty.hideLoading();
                        enquiryDataList=response.body();
                        loadEnquiry();
                    }

                }

                @Override
                public void onFailure(Call<EnquiryDataList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                }

            });
        } else {

            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Unlike the enquiry request this shows no loading dialog; on failure the product spinner
     * stays empty and validateProductLine refuses to add.
     */
    private void getProductData() {
        if (Helper.isConnected(this)) {


            mAPI.getMaterialList("GetMaterials").enqueue(new Callback<MaterialDataList>() {
                @Override
                public void onResponse(Call<MaterialDataList> call, Response<MaterialDataList> response) {
                    if(response!=null && response.body()!=null){
                     materialDataList=response.body();
                        loadProduct();
                    }

                }

                @Override
                public void onFailure(Call<MaterialDataList> call, Throwable t) {

                }

            });
        } else {

            Helper.showAlert(this, "Internet is not connected");
        }
    }

    private void init() {
        // The same getRetrofit1 client also serves the appointment submission in update().
        mClient = RestAdapter.getInstance().getRetrofit1();
        mAPI = mClient.create(API.class);
        spinnerEnquiry= findViewById(R.id.enquiryForm_id);
        spinnerEnquiry.setOnItemSelectedListener(this);
        spinnerProduct= findViewById(R.id.product_id);
        spinnerProduct.setOnItemSelectedListener(this);
        txtQuantity= findViewById(R.id.quantity_id);
        txtAdd = findViewById(R.id.add_id);
        txtAdd.setOnClickListener(this);
        txtClear = findViewById(R.id.clear_id);
        txtClear.setOnClickListener(this);
        imgAdd = findViewById(R.id.increment_btn);
        imgSub= findViewById(R.id.decrement_btn);
        imgAdd.setOnClickListener(this);
        imgSub.setOnClickListener(this);
        lblComittedDate = findViewById(R.id.lblComittedDate);
        lblComittedDate.setOnClickListener(this);
        txtsubDescription= findViewById(R.id.subdescription_id);
        txtDescription = findViewById(R.id.description_id);
        btnAddQuotation = findViewById(R.id.btnappointment_id);
        btnAddQuotation.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new AppointmentRegisterAdapter(appointmentDataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Both requests run at once and may finish in either order, since each fills only its own
        // spinner.
        getEnquiryData();
        getProductData();
    }

    /**
     * A blank first label means nothing is chosen by default; two companies A and B give the
     * labels "", "A", "B", and validateAppointment treats the blank as missing.
     */
    private void loadEnquiry(){
        if(enquiryDataList.getEnquiryList() != null) {
            List<String>list=new ArrayList();
            list.add("");
            for (int i = 0; i < enquiryDataList.getEnquiryList().size(); i++) {
                list.add(enquiryDataList.getEnquiryList().get(i).getCompanyName());
            }
            generateSpinner(list, spinnerEnquiry);
        }
    }
    private void loadProduct(){
        if(materialDataList != null && materialDataList.getMaterialDetails() != null) {
            List<String>list=new ArrayList();
            list.add("");
            for (int i = 0; i < materialDataList.getMaterialDetails().size(); i++) {
                list.add(materialDataList.getMaterialDetails().get(i).getDescription());
            }
            generateSpinner(list, spinnerProduct);
        }
    }

    /**
     * Selections are read when validating rather than tracked here.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_id:
                addData();
                // clear() follows whether or not addData accepted the line.
                clear();
                break;
            case R.id.clear_id:
                clear();
                break;
            case R.id.increment_btn:
                // No upper limit is applied to the count.
                quantity = quantity + 1;
                txtQuantity.setText(String.valueOf(quantity));
                break;
            case R.id.decrement_btn:
                if (quantity > 0) {
                    quantity = quantity - 1;
                    txtQuantity.setText(String.valueOf(quantity));
                }
                break;
            case R.id.btnappointment_id:
                update();
                break;
            case R.id.lblComittedDate:
                // The fragment receives the label, and validateAppointment later reads the label's
                // text as the committed date; empty text counts as no date chosen.
                new DatePickerFragment(lblComittedDate).show(getSupportFragmentManager(), "datePicker");
                break;
            default:
                break;
        }
    }
    /**
     * Sends the appointment only after validateAppointment passes, which also refreshes
     * strEnquirform and strCommittedDate.
     */
    private void update() {
        if(!validateAppointment()){
            return;
        }
        // enquiryDataList is loaded here because the spinner had a selection; with duplicate
        // company names the last match's id wins.
        for (int i = 0; i < enquiryDataList.getEnquiryList().size(); i++) {
            if (strEnquirform.equals(enquiryDataList.getEnquiryList().get(i).getCompanyName())) {
                strEnquiryId = enquiryDataList.getEnquiryList().get(i).getEnquiryId().toString();
            }
        }
        ArrayList<String>arrayList= null;
        try {
            arrayList = new ArrayList<>();
            for(int i=0;i<appointmentDataList.size();i++) {
                // Each staged line becomes "product,productId,description,quantity", for example
                // "Pipe,12,Blue,3", in the order the lines were added.
                arrayList.add(appointmentDataList.get(i).getProduct()+","+appointmentDataList.get(i).getProductId()+","+appointmentDataList.get(i).getDescription()+","+appointmentDataList.get(i).getQuantity());

            }
            arrayList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            RestAdapter restAdapter = RestAdapter.getInstance();
            // Builds a separate API instance from the same getRetrofit1 client that mAPI came
            // from.
            API api = restAdapter.getRetrofit1().create(API.class);
            api.getAppointmentUpdate("CreateAppointment",strEnquiryId,customerId,strCommittedDate,arrayList).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    BaseAppcompatActivty.hideLoading();
                    // Retrofit leaves the body null on a non-success status, which falls to the
                    // retry message below.
                    if (response.body() != null) {
                        String stringResponse = Helper.fromStream(response.body().byteStream());
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(stringResponse);
                            // A response without a Status key shows no message and leaves the
                            // screen open.
                            if (jsonObjectResponse.has("Status")) {
                                if (jsonObjectResponse.getString("Status").equals("true")) {
                                    Toast.makeText(AppointmentRegisterActivity.this, "Appointment Updated", Toast.LENGTH_LONG).show();
                                    // Signals the caller that the appointment was created before
                                    // this screen closes.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(AppointmentRegisterActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(AppointmentRegisterActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                    }
                    BaseAppcompatActivty.hideLoading();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(AppointmentRegisterActivity.this, "JOB status could not updated", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }

    }
    /**
     * Checks every field before returning so all errors are shown at once (a product list not yet
     * loaded is refused alone); the result is true only if description, quantity and product are
     * all set.
     */
    public boolean validateProductLine() {
        // The product spinner holds no entries until the material list has loaded.
        if (spinnerProduct.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "Select Product", Toast.LENGTH_SHORT).show();
            return false;
        }
        strProduct=spinnerProduct.getSelectedItem().toString();
        // The selected view is the spinner's displayed row, a TextView from simple_spinner_item;
        // writing an error into it changes only what is shown, not the adapter data.
        TextView errorProduct = (TextView)spinnerProduct.getSelectedView();
        strsubdescription=txtsubDescription.getText().toString();
        strquantity=txtQuantity.getText().toString();
        boolean result =true;
        if (strsubdescription.isEmpty()) {
            txtsubDescription.setError("Enter Description");
            result =false ;
        } else {
            txtsubDescription.setError(null);
            result = true;
        }

        // The quantity label reads "0" after clear(), so an untouched counter fails this check.
        if (Integer.parseInt(strquantity)<=0) {
            txtQuantity.setError("Enter Quantity");
            result =false ;
        }else {
            txtQuantity.setError(null);
        }
        // An empty string means the blank first entry is still selected.
        if (TextUtils.isEmpty(strProduct)) {
            errorProduct.setError("");
            errorProduct.setTextColor(Color.RED);
            errorProduct.setText("Select Value");
            result =false ;
        } else {
            errorProduct.setError(null);
        }

        return result;
    }
    /**
     * Validates the date, the enquiry and that at least one product line is staged; all three are
     * checked so every error is flagged (an enquiry list not yet loaded is refused alone).
     */
    public boolean validateAppointment() {
        // The enquiry spinner holds no entries until the enquiry list has loaded.
        if (spinnerEnquiry.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "Select Enquiry", Toast.LENGTH_SHORT).show();
            return false;
        }
        strEnquirform=spinnerEnquiry.getSelectedItem().toString();
        // Same displayed-row TextView approach as the product spinner, used to flag a blank
        // enquiry.
        TextView errorEnquiry = (TextView)spinnerEnquiry.getSelectedView();
        strCommittedDate=lblComittedDate.getText().toString();
        boolean result =true;
        if (strCommittedDate.isEmpty()) {
            lblComittedDate.setError("Enter Description");
            result =false ;
        } else {
            lblComittedDate.setError(null);
            result = true;
        }
        if (TextUtils.isEmpty(strEnquirform)) {
            errorEnquiry.setError("");
            errorEnquiry.setTextColor(Color.RED);
            errorEnquiry.setText("Select Value");
            result =false ;
        } else {
            errorEnquiry.setError(null);
        }
        // Counts lines still staged, after any removals made through the adapter's cancel images.
        if (appointmentDataList.size()<=0){
            Toast.makeText(getApplicationContext(), "Add Products", Toast.LENGTH_SHORT).show();
             result= false;
        }
        return result;
    }
}
