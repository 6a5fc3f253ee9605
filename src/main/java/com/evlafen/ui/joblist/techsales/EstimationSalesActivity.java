/*
 * Builds a quotation line by line from a description, HSN, price, quantity and a GST rate picked
 * from rates fetched from the server, shows the lines in a horizontal list with a running total
 * rounded to a whole number, and submits them. onCreate reads the customer and machine ids from
 * the intent, and init wires the views and starts the tax request. The add button runs addData,
 * which validates the inputs, computes the amounts, appends a line through addLine, refreshes the
 * total and resets the inputs. The submit button either posts the lines to the server for admin
 * users or returns them to the calling screen as an activity result. The line list is static and
 * is the same object the adapter displays.
 */
package com.evlafen.ui.joblist.techsales;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.helper.OnImageClickListener;
import com.evlafen.model.QuotationList;
import com.evlafen.model.TaxList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.adapter.QuotationAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Handles clicks on its own views and spinner selection, and receives image and sum callbacks;
 * QuotationAdapter is given this activity in its constructor.
 */
public class EstimationSalesActivity extends AppCompatActivity  implements View.OnClickListener ,AdapterView.OnItemSelectedListener,OnImageClickListener{
    private TextView txtQuantity,txtAdd,txtClear,txtWholeAmount;
    private EditText edtModelName,edtHsn,edtRate;
    private Button btnAddQuotation;
    private Spinner gstSpinner;
    private EditText edtSubject;
    /**
     * machineId and customerId come from the launching intent and are sent only by update;
     * totalAmount is the displayed rounded total, read when the quotation is submitted.
     */
    String machineId ,customerId,totalAmount;
    private String sSubject;
    /**
     * Count shown in txtQuantity; it starts at 0, changes only through the plus and minus buttons
     * and goes back to 0 in clear.
     */
    public int quantity;
    private ImageView imgAdd, imgSub;
    private RecyclerView recyclerView;
    private EditText edt1,edt2,edt3,edt4,edt5,edt6,edt7,edt8;
    /**
     * Copies of edt1 to edt8 taken in update and sent as the last eight arguments of
     * AdminEstimateJob.
     */
    private String st1,st2,st3,st4,st5,st6,st7,st8;

    /**
     * Inputs and computed amounts of the line being added: validate fills the first five, addData
     * fills the last three as two-decimal strings, and addLine reads all eight.
     */
    private String sModelname, sHsn, sRate, sQuantity, sGst, sTotalBasic, sTaxAmount, sTotalAmount;


    /**
     * Static, so the list outlives any single instance of this screen; init clears it so each
     * opening starts empty, but not when the screen is recreated.
     */
    private static List<QuotationList> quotationList = new ArrayList<>();
    public QuotationAdapter quotationAdapter;

    private Retrofit mClient;
    private API mAPI;
    /**
     * Null until getTax succeeds; loadSpinner does nothing while it is null.
     */
    private TaxList taxList;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimation_sales);

        final Bundle extras = getIntent().getExtras();
        if(extras != null) {
            customerId = extras.getString("customerID");
            machineId = extras.getString("MachineID");
        }
        // savedInstanceState is null only on a first creation, so this decides whether init
        // empties the shared list.
        init(savedInstanceState == null);
    }


    private void init(boolean fresh) {
        // This client serves the tax request; update builds its own API from getRetrofit instead.
        mClient = RestAdapter.getInstance().getRetrofit1();
        mAPI = mClient.create(API.class);

        gstSpinner = findViewById(R.id.gst_id);
        gstSpinner.setOnItemSelectedListener(this);

        txtQuantity = findViewById(R.id.quantity_id);
        txtAdd = findViewById(R.id.add_id);
        txtAdd.setOnClickListener(this);
        txtClear = findViewById(R.id.clear_id);

        txtWholeAmount = findViewById(R.id.wholeamount_id);
        txtClear.setOnClickListener(this);

        edtModelName = findViewById(R.id.model_name_id);
        edtHsn = findViewById(R.id.hsn_id);
        edtRate = findViewById(R.id.rate_id);

        imgAdd = findViewById(R.id.increment_btn);
        imgSub = findViewById(R.id.decrement_btn);
        imgAdd.setOnClickListener(this);
        imgSub.setOnClickListener(this);

        btnAddQuotation = findViewById(R.id.addQuotation_id);
        btnAddQuotation.setOnClickListener(this);

        edtSubject = findViewById(R.id.subject_id);
        edt1 = findViewById(R.id.ed1_id);
        edt2 = findViewById(R.id.ed2_id);
        edt3 = findViewById(R.id.ed3_id);
        edt4 = findViewById(R.id.ed4_id);
        edt5 = findViewById(R.id.ed5_id);
        edt6 = findViewById(R.id.ed6_id);
        edt7 = findViewById(R.id.ed7_id);
        edt8 = findViewById(R.id.ed8_id);

        // The request runs asynchronously, so the spinner stays empty until the response reaches
        // loadSpinner, and validate refuses every line until then.
        getTax();


        // A new screen starts empty; one recreated, e.g. on rotation, keeps its lines, and the size
        // check below shows their total again.
        if (fresh) {
            quotationList.clear();
        }
        recyclerView = findViewById(R.id.recyclerView);

        // The adapter holds this same list object, so the additions in addLine appear once
        // notifyDataSetChanged is called.
        quotationAdapter = new QuotationAdapter(quotationList, this, null, 1);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(quotationAdapter);

        if (quotationList.size() > 0) {
            addTotal();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.increment_btn:
                quantity = quantity + 1;
                txtQuantity.setText(String.valueOf(quantity));
                break;
            case R.id.decrement_btn:
                if (quantity > 0) { // quantity never goes below zero
                    quantity = quantity - 1;
                    txtQuantity.setText(String.valueOf(quantity));
                }
                break;
            case R.id.add_id:
                addData();
                break;
            case R.id.clear_id:
                clear();
                break;
            case R.id.addQuotation_id:

                // The stored admin flag chooses the route: admins send the quotation straight to
                // the server, and everyone else hands the lines back to the calling screen.
                if (AppPreferences.getBooleanValue(EstimationSalesActivity.this, "keyIsAdmin")) {
                    update();
                }
                else {
                    passDataBill();
                }

                break;
        }
    }

    /**
     * Worked example: quantity 3, rate 120.5 and GST 18 give basic 361.50, tax 361.50 × 0.18 =
     * 65.07 and total 426.57; the tax is taken from the rounded basic string, not from the raw
     * product.
     */
    private void addData() {
        if (!validate())
            return;

        Double basicAmount, taxAmount, totalamount;

        basicAmount = Double.parseDouble(sQuantity) * Double.parseDouble(sRate);
        // Formatted with a '.' decimal separator whatever the device's locale, so that
        // Double.parseDouble reads the result back.
        sTotalBasic = String.format(Locale.US, "%.2f", basicAmount);

        // sGst is a percentage, so a rate of 18 becomes a factor of 0.18.
        taxAmount = Double.parseDouble(sTotalBasic) * (Double.parseDouble(sGst) / 100);

        sTaxAmount = String.format(Locale.US, "%.2f", taxAmount);

        totalamount = taxAmount + Double.parseDouble(sTotalBasic);

        sTotalAmount = String.format(Locale.US, "%.2f", totalamount);

        // addLine reads the stored strings, not the views, so clearing the inputs afterwards does
        // not alter the line just added.
        addLine();

        clear();

    }


    /**
     * Sums the two-decimal total of every line and shows the result rounded to a whole number,
     * e.g. 426.57 + 100.40 = 526.97 is shown as 527; an empty list shows 0, and this text is what
     * update and passDataBill send as the total.
     */
    private void addTotal() {
        double total = 0.0;
        for (int i = 0; i < quotationList.size(); i++) {
            total = total + Double.valueOf(quotationList.get(i).gettotalAmount());
        }
        txtWholeAmount.setText(String.valueOf(Math.round(total)));
    }


    /**
     * Rebuilding the spinner adapter through loadSpinner puts the selection back on the blank
     * first entry; if the tax list has not loaded yet, the GST selection is left as it is.
     */
    private void clear() {
        quantity = 0;
        txtQuantity.setText("0");
        edtModelName.setText("");
        edtHsn.setText("");
        edtRate.setText("");

        loadSpinner();
    }

    /**
     * Copies every input into the s* fields even when it returns false, and checks every field
     * rather than stopping early, so each empty field gets its own error mark; the result is false
     * if any check fails.
     */
    public boolean validate() {

        sModelname = edtModelName.getText().toString();
        sHsn = edtHsn.getText().toString();
        sRate = edtRate.getText().toString();
        sQuantity = txtQuantity.getText().toString();
        // The spinner holds no entries until the tax list has loaded.
        if (gstSpinner.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "Select GST", Toast.LENGTH_SHORT).show();
            return false;
        }
        sGst = gstSpinner.getSelectedItem().toString();
        // Rows use simple_spinner_item, which is a TextView, so the cast gives the row on show,
        // which is then used to mark a blank GST choice.
        TextView errorText = (TextView) gstSpinner.getSelectedView();


        boolean valid = true;

        if (sModelname.isEmpty()) {
            edtModelName.setError("Enter Description");
            valid = false;
        } else {
            edtModelName.setError(null);
        }

        if (sHsn.isEmpty()) {
            edtHsn.setError("Enter Hsn");
            valid = false;

        } else {
            edtHsn.setError(null);
        }
        if (sRate.isEmpty()) {
            edtRate.setError("Enter Price");
            valid = false;

        } else {
            edtRate.setError(null);
        }

        // txtQuantity only ever holds text set from the int counter, so this parse gives back that
        // counter value.
        int qty = Integer.parseInt(sQuantity);
        if (qty <= 0) {
            txtQuantity.setError("Enter Quantity");
            valid = false;

        } else {
            txtQuantity.setError(null);
        }

        // Catches the blank first entry that loadSpinner adds, so a real rate must be picked.
        if (TextUtils.isEmpty(sGst)) {
            errorText.setError("");
            errorText.setTextColor(Color.RED);
            errorText.setText("Select Value");
            valid = false;
        }

        else {
            errorText.setError(null);

        }

        return valid;
    }


    private void getTax() {
        if (Helper.isConnected(EstimationSalesActivity.this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            Call<TaxList> call = mAPI.getTaxInfo("GetTaxInfo");
            call.enqueue(new Callback<TaxList>() {
                @Override
                public void onResponse(@NonNull Call<TaxList> call, @NonNull Response<TaxList> response) {
                    BaseAppcompatActivty.hideLoading();
                    // A null body leaves taxList and the spinner as they were.
                    if (null != response && null != response.body()) {
                        BaseAppcompatActivty.hideLoading();
                        taxList = response.body();
                        loadSpinner();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TaxList> call, @NonNull Throwable t) {
                    BaseAppcompatActivty.hideLoading();

                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }


    }

    private void loadSpinner() {
        if (null != taxList && null != taxList.getTaxInfo()) {
            List<String> rates = new ArrayList<>();
            // The blank first entry makes the spinner start with no rate, which validate rejects;
            // the server's rates follow in the order received.
            rates.add("");
            for (int i = 0; i < taxList.getTaxInfo().size(); i++) {
                rates.add(taxList.getTaxInfo().get(i).getRate());
            }
            generateSpinner(rates, gstSpinner);
        }
    }


    private void generateSpinner(List<String> list, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }



    private void addLine() {
        QuotationList line = new QuotationList(sModelname, sHsn, sRate, sQuantity, sGst, sTotalBasic, sTaxAmount, sTotalAmount, "");
        quotationList.add(line);
        // The adapter shares this list, so notifying it after the add is enough to show the new
        // line.
        quotationAdapter.notifyDataSetChanged();

        Toast.makeText(getApplicationContext(), "Added", Toast.LENGTH_SHORT).show();

        addTotal();

    }

    @Override
    public void onImageClick(String imagePath, String name) {

    }

    /**
     * Recomputes the total from the whole list and does not use the sum it is given.
     */
    @Override
    public void onSumClick(int sum) {
        addTotal();
    }

    /**
     * Returns the lines, the rounded total text and the subject to the caller under the keys
     * "mylist2", "totAmount" and "sSubject", then closes; the list is sent even when it is empty.
     */
    private void passDataBill() {
        totalAmount = txtWholeAmount.getText().toString();
        sSubject = edtSubject.getText().toString();


        Intent intent = new Intent();
        // The static field is declared as a List but created as an ArrayList, so this cast holds.
        intent.putParcelableArrayListExtra("mylist2", (ArrayList<? extends Parcelable>) quotationList);
        intent.putExtra("totAmount",totalAmount);
        intent.putExtra("sSubject",sSubject);
        setResult(RESULT_OK, intent);
        finish();
    }



    /**
     * Each line is flattened into eight comma-joined fields in the order model, HSN, price,
     * quantity, GST, basic, tax, total, e.g. "Fan,8414,120.5,3,18,361.50,65.07,426.57", and sent
     * with the ids, the total, the subject and the eight extra text fields.
     */
    private void update() {
        totalAmount = txtWholeAmount.getText().toString();

        st1 = edt1.getText().toString();
        st2 = edt2.getText().toString();
        st3 = edt3.getText().toString();
        st4 = edt4.getText().toString();
        st5 = edt5.getText().toString();
        st6 = edt6.getText().toString();
        st7 = edt7.getText().toString();
        st8 = edt8.getText().toString();

        sSubject = edtSubject.getText().toString();



        ArrayList<String> lines = null;

        try {
            lines = new ArrayList<>();

            for (int i = 0; i < quotationList.size(); i++) {

                String model = quotationList.get(i).getmodel()+",";
                String hsn = quotationList.get(i).gethsn()+",";
                String price = quotationList.get(i).getprice()+",";
                String qty = quotationList.get(i).getquantity()+",";
                String gst = quotationList.get(i).getgst()+",";
                String basic = quotationList.get(i).gettotalBasic()+",";
                String tax = quotationList.get(i).gettaxAmount()+",";

                String total = quotationList.get(i).gettotalAmount();

                String line = model+hsn+price+qty+gst+basic+tax+total;

                lines.add(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (Helper.isConnected(EstimationSalesActivity.this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            final API mAPI = RestAdapter.getInstance().getRetrofit().create(API.class);
            // The employee id comes from the stored preference "key_emp_id"; the customer and
            // machine ids come from the launching intent.
            Call<ResponseBody> call = mAPI.AdminEstimateJob(AppPreferences.getStringValue(EstimationSalesActivity.this, "key_emp_id"), customerId, machineId, lines, totalAmount, sSubject, st1, st2, st3, st4, st5, st6, st7, st8);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    BaseAppcompatActivty.hideLoading();
                    if (null != response && null != response.body()) {
                        String result = Helper.fromStream(response.body().byteStream());
                        if (Helper.isValidJSONFormat(result)) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // The screen closes only when the reply JSON has a "ReOpen" key;
                                // any other JSON object keeps it open with a message, and a body
                                // that is not JSON shows nothing at all.
                                if (jsonObject.has("ReOpen")) {
                                    Toast.makeText(EstimationSalesActivity.this.getApplicationContext(), "Quotation updated", Toast.LENGTH_LONG).show();
                                    finish();

                                } else {
                                    Toast.makeText(EstimationSalesActivity.this.getApplicationContext(), "Quotation couldn't updated", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(EstimationSalesActivity.this.getApplicationContext(), "JOB status could not updated", Toast.LENGTH_LONG).show();
                    }

                    BaseAppcompatActivty.hideLoading();

                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(EstimationSalesActivity.this.getApplicationContext(), "JOB status could not updated", Toast.LENGTH_LONG).show();

                }
            });
        } else {
            Helper.showAlert(EstimationSalesActivity.this, "Internet is not connected");
        }
    }
}
