/*
 * Builds a quotation from material line items and either returns it to the calling screen or posts
 * it to the server. The user picks a material from a searchable dialog, which fills in the model,
 * HSN and rate. They then set a quantity with plus and minus buttons, choose a GST rate from a
 * spinner, and add the line. init wires the views and starts two concurrent requests: tax rates,
 * which fill the spinner, and materials, which fill the static description arrays the dialog
 * lists. Static fields are shared between the activity, the static dialog class and static
 * showMaterial, which is how a pick in the dialog reaches the activity's views.
 */
package com.evlafen.ui.joblist;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.helper.OnImageClickListener;
import com.evlafen.model.HardwareList;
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
 * Serves as its own click, spinner-selection and image listener, but only the click and sum
 * callbacks do any work.
 */
public class EstimationActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        OnImageClickListener {

    private TextView txtClear;
    private TextView txtAdd;
    private Spinner gstSpinner;
    private WebView webView;
    private TextView txtQuantity;
    private TextView txtWholeAmount;
    /**
     * Counter behind txtQuantity, changed together with that text. validate parses the text, not
     * this field. The decrement guard keeps it from going below zero.
     */
    public int quantity;
    /**
     * These views are static so that static showMaterial, called from the dialog, can write to
     * them. They point at the views of the most recently initialised activity.
     */
    static TextView modelNameText;
    static TextView hsnText;
    static TextView rateText;
    private ImageView imgAdd;
    private ImageView imgSub;


    static String selectedDescription = "";
    private EditText edtSubject;
    /**
     * Filled by Load in the same order as matCodes and the material details, so an index means the
     * same material in all three. Stays null until the first successful fetch.
     */
    static String[] descriptions;


    private RecyclerView recyclerView;
    public QuotationAdapter quotationAdapter;
    private API mAPI;
    private Retrofit mClient;
    private TaxList taxList;
    /**
     * Static and shared with the adapter as the same instance, so adding a row and notifying the
     * adapter is enough to show it.
     */
    private static List<QuotationList> quotationList = new ArrayList<>();
    public FragmentManager fm;
    public HardwareFragment hardwareFragment;

    /**
     * Snapshot of the inputs taken by validate and of the amounts computed in addData, read
     * afterwards by addLine.
     */
    private String sModelname, sHsn, sRate, sGst, sQuantity, sTotalBasic, sTotalAmount, sTaxAmount, sSubject;
    private String st1, st2, st3, st4, st5, st6, st7, st8;
    private Button btnAddQuotation;

    private EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8;

    String customerId, machineId, wholeAmount;


    /**
     * Replaced wholesale by Load's response. The dialog and showMaterial both look materials up in
     * it.
     */
    static HardwareList materialList = new HardwareList();
    String[] matCodes;
    /**
     * The last description and material code picked in the dialog. value also appears in the
     * duplicate toast.
     */
    public static String value = "";
    public static String pos = "";
    public static ArrayList<String> hdwlist = new ArrayList<String>();

    /**
     * Set by showMaterial. Only the material ID is stored in a line; HSN and rate reach the line
     * through the text views.
     */
    static String selectedMaterialId = "";
    static String selectedHsn = "";
    static String selectedRate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimation);

        // Without extras both IDs stay null, and update then sends them as null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            customerId = b.getString("customerID");
            machineId = b.getString("MachineID");
        }

        init();
    }


    @Override
    public void onSumClick(int sum) {
        addTotal();
    }


    private void init() {

        // mAPI is kept for getTax; the other requests create their own API from the same Retrofit
        // singleton.
        mClient = RestAdapter.getInstance().getRetrofit();
        mAPI = mClient.create(API.class);

        gstSpinner = findViewById(R.id.gst_id);
        gstSpinner.setOnItemSelectedListener(this);
        txtQuantity = findViewById(R.id.quantity_id);
        txtAdd = findViewById(R.id.add_id);
        txtAdd.setOnClickListener(this);
        txtClear = findViewById(R.id.clear_id);
        txtWholeAmount = findViewById(R.id.wholeamount_id);


        txtClear.setOnClickListener(this);


        modelNameText = findViewById(R.id.model_name_id);
        modelNameText.setOnClickListener(this);


        hsnText = findViewById(R.id.hsn_id);
        rateText = findViewById(R.id.rate_id);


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


        // getTax opens the loading dialog and both requests run at once, so whichever callback
        // arrives first closes it.
        getTax();

        // The list is static, so rows from an earlier visit would persist without this clear. It
        // must run before the adapter is built on it.
        quotationList.clear();
        Load();

        recyclerView = findViewById(R.id.recyclerView);
        quotationAdapter = new QuotationAdapter(quotationList, this, null, 1);

        // Horizontal orientation, so quotation lines scroll sideways.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(quotationAdapter);

        if (quotationList.size() > 0) {
            addTotal();
        }
    }

    // Fetches the material list used by the part picker dialog.
    private void Load() {

        if (Helper.isConnected(EstimationActivity.this)) {

            // On success, copies each material's description and code into the parallel arrays by
            // index. hideLoading closes the shared dialog that getTax may have opened.
            RestAdapter.getInstance().getRetrofit().create(API.class).getMaterials("GetMaterials").enqueue(new Callback<HardwareList>() {
                @Override
                public void onResponse(Call<HardwareList> call, Response<HardwareList> response) {
                    BaseAppcompatActivty.hideLoading();

                    try {
                        if (response.body() != null) {
                            materialList = response.body();

                            // A null or empty detail list leaves the previous arrays untouched, so
                            // the dialog keeps showing the older entries.
                            if (materialList.getMaterialDetails() != null && materialList.getMaterialDetails().size() > 0) {

                                descriptions = new String[materialList.getMaterialDetails().size()];
                                matCodes = new String[materialList.getMaterialDetails().size()];

                                for (int index = 0; index < materialList.getMaterialDetails().size(); index++) {
                                    descriptions[index] = materialList.getMaterialDetails().get(index).getDescription();
                                    matCodes[index] = materialList.getMaterialDetails().get(index).getMatCode();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while reading the body is only logged; the dialog then shows
                        // whatever descriptions were already held.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HardwareList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(EstimationActivity.this, "Could not able to fetch  list, please try after some time.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    private void addData() {
        if (!validate()) {
            return;
        } else {
            // Basic amount is rate x quantity; GST is a percentage of it. Amounts are formatted
            // with a '.' decimal separator whatever the device's locale, so that
            // Double.parseDouble reads them back.
            double basicAmount = Double.parseDouble(sQuantity) * Double.parseDouble(sRate);
            // Example: quantity 3 and rate 150.5 give a basic of 451.50. At GST 18 the tax is
            // 451.50 × 0.18 = 81.27, so the total is 532.77. Tax is taken from the rounded basic
            // string, not the raw product.
            sTotalBasic = String.format(Locale.US, "%.2f", basicAmount);
            double taxAmount = Double.parseDouble(sTotalBasic) * (Double.parseDouble(sGst) / 100);
            sTaxAmount = String.format(Locale.US, "%.2f", taxAmount);
            sTotalAmount = String.format(Locale.US, "%.2f", taxAmount + Double.parseDouble(sTotalBasic));

            // clear runs even when addLine rejects a duplicate, so the inputs are wiped either
            // way.
            addLine();
            clear();
        }
    }

    private void addTotal() {

        double totalCount = 0;

        for (int k = 0; k < quotationList.size(); k++) {
            // Every row added here holds a "%.2f" total, which Double.valueOf can parse.
            totalCount = totalCount + Double.valueOf(quotationList.get(k).gettotalAmount());
        }

        // Math.round rounds halves up to a whole number; for example, 532.77 + 100.40 = 633.17
        // shows as "633".
        txtWholeAmount.setText(String.valueOf(Math.round(totalCount)));

    }


    private void clear() {
        // The field and the label are reset together to keep them in step. loadSpinner rebuilds
        // the adapter, which returns the selection to the blank first entry.
        quantity = 0;
        txtQuantity.setText("0");
        modelNameText.setText("");
        hsnText.setText("");
        rateText.setText("");
        loadSpinner();
    }


    /**
     * A blank first entry means no GST rate is preselected; until getTax() has answered there is
     * no taxList and the spinner is left as it is.
     */
    private void loadSpinner() {
        if (taxList != null && taxList.getTaxInfo() != null) {
            List<String> taxarray = new ArrayList<>();
            taxarray.add("");
            for (int s = 0; s < taxList.getTaxInfo().size(); s++) {
                taxarray.add(taxList.getTaxInfo().get(s).getRate());

            }
            generateSpinner(taxarray, gstSpinner);
        }
    }


    /**
     * No selection state is kept here; validate reads gstSpinner's selected item directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onImageClick(String image, String name) {

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.model_name_id:
                // HardwareFragment extends the androidx DialogFragment, so it is shown through
                // getSupportFragmentManager.
                fm = getFragmentManager();
                hardwareFragment = new HardwareFragment();
                hardwareFragment.show(getSupportFragmentManager(), "Best Players");


                break;


            case R.id.add_id:
                addData();
                break;

            case R.id.clear_id:
                clear();
                break;

            case R.id.increment_btn:

                // The increment has no upper bound.
                quantity = quantity + 1;
                txtQuantity.setText(String.valueOf(quantity));

                break;

            case R.id.decrement_btn:
                // Stops at zero; validate rejects a quantity of zero anyway.
                if (quantity > 0) {
                    quantity = quantity - 1;
                    txtQuantity.setText(String.valueOf(quantity));

                    break;
                }

                break;


            case R.id.addQuotation_id:

                // An admin flag in preferences decides the path. Admins post directly through
                // update; other users hand the data back through the activity result.
                if (AppPreferences.getBooleanValue(EstimationActivity.this, "keyIsAdmin")) {
                    update();
                } else {
                    passDataBill();
                }

                break;


        }
    }


    // Returns the quotation to the calling screen.
    private void passDataBill() {


        wholeAmount = txtWholeAmount.getText().toString();
        st1 = edt1.getText().toString();
        st2 = edt2.getText().toString();
        st3 = edt3.getText().toString();
        st4 = edt4.getText().toString();
        st5 = edt5.getText().toString();
        st6 = edt6.getText().toString();
        st7 = edt7.getText().toString();
        st8 = edt8.getText().toString();

        sSubject = edtSubject.getText().toString();


        Intent i = new Intent();
        // The caller receives the lines under "mylist2", together with the rounded total, the
        // subject and the st1 to st8 fields.
        i.putParcelableArrayListExtra("mylist2", (ArrayList<? extends Parcelable>) quotationList);

        i.putExtra("totAmount", wholeAmount);
        i.putExtra("sSubject", sSubject);

        i.putExtra("st1", st1);
        i.putExtra("st2", st2);
        i.putExtra("st3", st3);
        i.putExtra("st4", st4);
        i.putExtra("st5", st5);
        i.putExtra("st6", st6);
        i.putExtra("st7", st7);
        i.putExtra("st8", st8);

        // The result must be set before finish so the caller receives RESULT_OK with this intent.
        setResult(RESULT_OK, i);

        finish();

    }

    // Sends the quotation straight to the server (admin users).
    private void update() {



        wholeAmount = txtWholeAmount.getText().toString();
        st1 = edt1.getText().toString();
        st2 = edt2.getText().toString();
        st3 = edt3.getText().toString();
        st4 = edt4.getText().toString();
        st5 = edt5.getText().toString();
        st6 = edt6.getText().toString();
        st7 = edt7.getText().toString();
        st8 = edt8.getText().toString();

        sSubject = edtSubject.getText().toString();



        // Each line becomes one comma-joined string in a fixed order: model, hsn, price, quantity,
        // gst, totalBasic, taxAmount, totalAmount. For example,
        // "Filter,8421,150.5,3,18,451.50,81.27,532.77". The material ID is not included.
        ArrayList<String> strings = null;
        try {
            strings = new ArrayList<>();

            for (int k = 0; k < quotationList.size(); k++) {
                strings.add(quotationList.get(k).getmodel() + "," + quotationList.get(k).gethsn() + "," + quotationList.get(k).getprice() + "," + quotationList.get(k).getquantity() + "," + quotationList.get(k).getgst() + "," + quotationList.get(k).gettotalBasic() + "," + quotationList.get(k).gettaxAmount() + "," + quotationList.get(k).gettotalAmount());

            }
            strings.size();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (Helper.isConnected(EstimationActivity.this)) {
            // The loading dialog opens before the call is queued and is hidden in both callbacks.
            BaseAppcompatActivty.showLoadingDialog(EstimationActivity.this);


                        // Arguments follow the API's order: employee ID from preferences, the
                        // customer and machine IDs from the intent, the line strings, total,
                        // subject, then the eight free-text fields.
                        RestAdapter.getInstance().getRetrofit().create(API.class).AdminEstimateJob(AppPreferences.getStringValue(EstimationActivity.this, "key_emp_id"),
                        customerId, machineId, strings, wholeAmount, sSubject,

                        st1, st2, st3, st4, st5, st6, st7, st8).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> reply) {
                        BaseAppcompatActivty.hideLoading();
                        if (reply != null && reply.body() != null) {
                            // The whole body is read as one string. Only JSON containing a
                            // "ReOpen" key counts as success and closes the screen; any other JSON
                            // keeps the screen open with a message. A non-JSON body shows nothing.
                            String response = Helper.fromStream(reply.body().byteStream());
                            if (Helper.isValidJSONFormat(response)) {

                                try {
                                    JSONObject object = new JSONObject(response);
                                    if (object.has("ReOpen")) {
                                        Toast.makeText(EstimationActivity.this, "Quotation updated", Toast.LENGTH_LONG).show();
                                        finish();
                                    } else {
                                        Toast.makeText(EstimationActivity.this, "Quotation couldn't updated", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        } else {
                            // Retrofit gives a null body for non-2xx replies, so those produce the
                            // same message as a network failure.
                            Toast.makeText(EstimationActivity.this, "JOB status could not updated", Toast.LENGTH_LONG).show();
                        }
                        BaseAppcompatActivty.hideLoading();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        BaseAppcompatActivty.hideLoading();

                        Toast.makeText(EstimationActivity.this, "JOB status could not updated", Toast.LENGTH_LONG).show();

                    }
                });
            } else {
                Helper.showAlert(EstimationActivity.this, "Internet is not connected");
            }


        }


    /**
     * Copies every input into the s* fields, then flags each empty or invalid one and clears
     * errors on valid ones. Every problem is therefore marked in one pass instead of stopping at
     * the first. Returns true only when all checks pass.
     */
    public boolean validate() {
        boolean valid = true;


        sModelname = modelNameText.getText().toString();
        sHsn = hsnText.getText().toString();
        sRate = rateText.getText().toString();
        sQuantity = txtQuantity.getText().toString();
        // With no tax list loaded the spinner has no items, so nothing is selected.
        sGst = gstSpinner.getSelectedItem() == null ? "" : gstSpinner.getSelectedItem().toString();

        // getSelectedView is null while the spinner has no items, so the GST error falls back to a
        // toast.
        TextView errorGstText = (TextView) gstSpinner.getSelectedView();

        if (sModelname.isEmpty()) {
            modelNameText.setError("Enter Description");
            valid = false;
        } else {
            modelNameText.setError(null);
        }

        if (sHsn.isEmpty()) {
            hsnText.setError("Enter Hsn");
            valid = false;
        } else {
            hsnText.setError(null);
        }


        if (sRate.isEmpty()) {
            rateText.setError("Enter Price");
            valid = false;
        } else {
            rateText.setError(null);
        }

        // txtQuantity is only ever set here to integer strings, so parseInt reads it directly.
        int quan = Integer.parseInt(sQuantity.toString());

        if (quan <= 0) {
            txtQuantity.setError("Enter Quantity");
            valid = false;
        } else {
            txtQuantity.setError(null);
        }

        // If getTax failed, the spinner never gets items, and this check fails until the screen is
        // reopened.
        if (errorGstText == null) {
            Toast.makeText(getApplicationContext(), "Select GST", Toast.LENGTH_LONG).show();
            valid = false;
        } else if (sGst.isEmpty()) {
            errorGstText.setError("Select GST");
            valid = false;
        } else {
            errorGstText.setError(null);
        }

        return valid;
    }


    // Adds the entered item to the quotation unless a row with the same model already exists.
    private void addLine() {


        // The match is case-insensitive on the model text alone, so "Filter" and "filter" clash
        // even at different rates. The toast names value, the dialog's last pick.
        if (quotationList.size() != 0) {

            for (int k = 0; k < quotationList.size(); k++) {
                if (quotationList.get(k).getmodel().equalsIgnoreCase(sModelname)) {
                    Toast.makeText(getApplicationContext(), value + " Already added", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }

        // Arguments follow the constructor's order; the material ID comes from the latest dialog
        // pick.
        QuotationList line = new QuotationList(
                sModelname, sHsn, sRate,
                sQuantity, sGst, sTotalBasic, sTaxAmount, sTotalAmount, selectedMaterialId);
        quotationList.add(line);

        // Redraws all rows; the adapter already holds this same list.
        quotationAdapter.notifyDataSetChanged();
        Toast.makeText(getApplicationContext(), "Added", Toast.LENGTH_SHORT).show();
        addTotal();
    }

    private void generateSpinner(List<String> items, Spinner spinner) {
        // Uses the platform's simple item and dropdown layouts, showing each rate string as plain
        // text.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }


    private void getTax() {

        if (Helper.isConnected(EstimationActivity.this)) {
            BaseAppcompatActivty.showLoadingDialog(EstimationActivity.this);
            // On success, stores the tax list and rebuilds the spinner. On failure, only the
            // loading dialog is closed and the spinner stays empty.
            mAPI.getTaxInfo("GetTaxInfo").enqueue(new Callback<TaxList>() {
                @Override
                public void onResponse(Call<TaxList> call, Response<TaxList> response) {

                    BaseAppcompatActivty.hideLoading();

                    if (response != null && response.body() != null) {
                        BaseAppcompatActivty.hideLoading();
                        taxList = response.body();


                        loadSpinner();
                    }
                }

                @Override
                public void onFailure(Call<TaxList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                }
            });
        } else {
            Helper.showAlert(EstimationActivity.this, "Internet is not connected");
        }
    }


    // Searchable dialog listing the fetched material descriptions.
    public static class HardwareFragment extends DialogFragment {

        /**
         * Stays null if building it failed, which is why the search listener checks it before
         * filtering.
         */
        ArrayAdapter<String> itemAdapter;
        ListView listView;
        SearchView searchView;

        Button dismissButton;

        String[] sampleNames = new String[]{"Lionel Messi", "Christiano Ronaldo", "Neymar", "Gareth Bale"};

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootview = inflater.inflate(R.layout.clientlistview, null);
            // Back presses and outside taps do not close the dialog; only a pick or the dismiss
            // button does.
            getDialog().setCancelable(false);

            listView = rootview.findViewById(R.id.listView1);
            searchView = rootview.findViewById(R.id.searchView1);
            dismissButton = rootview.findViewById(R.id.dismiss);

            // descriptions is still null until Load() has answered; building the adapter from a
            // null array throws, and catching it lets the dialog open with an empty list and no
            // adapter to filter.
            try {
                itemAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, descriptions);
                listView.setAdapter(itemAdapter);
            } catch (Exception e) {

                e.printStackTrace();
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    pos = materialList.getMaterialDetails().get(position).getMatCode();
                    // The description is taken from the adapter row. showMaterial then finds the
                    // material by exact description match.
                    value = (String) parent.getItemAtPosition(position);
                    showMaterial(value, pos, view);
                    dismiss();
                }
            });
            searchView.setQueryHint("Select Spareparts..");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (itemAdapter != null) {
                        // Filters the adapter's rows by the typed text. Returning false leaves the
                        // SearchView's default handling in place.
                        itemAdapter.getFilter().filter(newText);
                    }

                    return false;
                }
            });

            dismissButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    dismiss();
                }
            });

            return rootview;
        }
    }


    // Shows the chosen material and fills in its HSN code and sale rate.
    private static void showMaterial(String value, String pos, View view) {

        // Writes through the static view references into the most recently initialised activity.
        selectedDescription = value;
        modelNameText.setText(selectedDescription);


        // The loop does not break, so if several materials share a description the last match
        // wins. With no match, the model text still changes while HSN and rate keep their old
        // values.
        for (int k = 0; k < materialList.getMaterialDetails().size(); k++) {
            if (selectedDescription.equals(materialList.getMaterialDetails().get(k).getDescription())) {
                selectedMaterialId = materialList.getMaterialDetails().get(k).getMatId().toString();
                selectedHsn = materialList.getMaterialDetails().get(k).getHSNCode().toString();
                selectedRate = materialList.getMaterialDetails().get(k).getSaleRate().toString();

                hsnText.setText(selectedHsn);
                rateText.setText(selectedRate);
            }
        }

    }
}
