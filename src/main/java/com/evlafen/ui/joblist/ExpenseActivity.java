/*
 * A form screen for posting one expense entry against a ledger. onCreate calls init, which binds
 * the views, sets today's date and attaches an amount watcher. getDetails then fetches the ledgers
 * and the technician list in two asynchronous calls, and their replies fill the spinners. Spinner
 * selections write the shared fields selectedLedger, transactionType and ledgerBalance. Those
 * fields decide whether the amount field is enabled and what balance is shown as the user types.
 * Update validates the form, turns the chosen names into ids and posts the entry, with or without
 * an employee id; on success it reloads the ledgers through getDetails and clears the inputs.
 */
package com.evlafen.ui.joblist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.Admin;
import com.evlafen.model.Expense;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity is its own click listener for the update button and its own item-selected listener
 * for the ledger, under-ledger and transaction-type spinners; the employee spinner gets no
 * listener and is only read when Update runs.
 */
public class ExpenseActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Toolbar toolbar;
    private Button BtnUpdate;
    private Retrofit mClient;
    private API mAPI;
    private TextView TxtDate, AvailBal;
    private EditText Amount, Description;
    /**
     * Holds the last ledger reply. selectLedger and Update search it to turn a chosen name into a
     * balance or an id, so it stays null until GetLedgers has answered.
     */
    private Expense expense;
    /**
     * Holds the last technician reply, which Update searches to turn the chosen employee name into
     * an employee id.
     */
    private Admin admin;
    private Spinner Ledgername, Underledger, Transactype, employeeSpinner;
    /**
     * Shared selection state. The ledger spinner sets selectedLedger and the type spinner sets
     * transactionType. ledgerBalance is the opening balance of the chosen ledger, kept as text.
     * date is formatted once in init and sent with every update.
     */
    String selectedLedger,transactionType,ledgerBalance, date;
    private TextView TransacId;
    /**
     * Wraps the employee picker, which only becomes visible when the under-ledger "Advance Amount"
     * is chosen.
     */
    LinearLayout employeeContainer;

    /**
     * init has to run before getDetails because the reply callbacks fill spinners that init looks
     * up. The toolbar is installed as the action bar first so that getSupportActionBar can show
     * the up arrow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        getDetails();

    }
    /**
     * Installing a new adapter puts the spinner back on position 0. Every list built in this class
     * starts with a blank entry, so a freshly filled spinner shows nothing chosen.
     */
    private void generateSpinner(List<String> list, Spinner spinner) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }


    /**
     * The two requests run in parallel and may answer in either order. Only the technician
     * callbacks and the final line here hide the loading dialog. When there is no connection
     * nothing is sent and only an alert is shown.
     */
    private void getDetails() {
        if (Helper.isConnected(ExpenseActivity.this)) {
            BaseAppcompatActivty.showLoadingDialog(ExpenseActivity.this);
            API api = RestAdapter.getInstance().getRetrofit().create(API.class);
            // The ledger reply fills the ledger, under-ledger and transaction-type spinners
            // through loadLedgers.
            Call<Expense> ledger = api.getLedger("GetLedgers");
            ledger.enqueue(new Callback<Expense>() {
                @Override
                public void onFailure(Call<Expense> call, Throwable throwable) {
                    Helper.showAlert(ExpenseActivity.this, "Could not able to fetch Machine details");
                }

                @Override
                public void onResponse(Call<Expense> call, Response<Expense> response) {

                    // A reply without a body leaves expense and the spinners as they were.
                    if (response != null) {
                        if (response.body() != null) {
                            expense = response.body();
                            loadLedgers(expense);
                        }
                    }
                }
            });

            // This call builds its own API instance from the shared Retrofit client instead of
            // reusing api or mAPI.
            Call<Admin> technicianCall = RestAdapter.getInstance().getRetrofit().create(API.class).getTechnicians("GetTechnicationList");
            technicianCall.enqueue(new Callback<Admin>() {
                @Override
                public void onFailure(Call<Admin> call, Throwable throwable) {

                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(ExpenseActivity.this, "Try Again");
                }

                @Override
                public void onResponse(Call<Admin> call, Response<Admin> response) {
                    BaseAppcompatActivty.hideLoading();
                    // Any exception thrown while filling the employee spinner is caught and
                    // logged, so a malformed reply does not escape the callback.
                    try {
                        if (response != null) {
                            admin = response.body();
                            loadTechnician(admin);
                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



            BaseAppcompatActivty.hideLoading();

        } else {
            Helper.showAlert(this, "Internet is not connected");
        }

    }

    private void init() {
        mClient = RestAdapter.getInstance().getRetrofit();
        mAPI = mClient.create(API.class);
        employeeSpinner=findViewById(R.id.employeename);
        AvailBal = findViewById(R.id.availablebalance);
        Ledgername = findViewById(R.id.ledgername);
        Ledgername.setOnItemSelectedListener(this);
        Underledger = findViewById(R.id.underledger);
        Underledger.setOnItemSelectedListener(this);
        Transactype = findViewById(R.id.transactiontype);
        Transactype.setOnItemSelectedListener(this);
        Description = findViewById(R.id.desription);
        Amount = findViewById(R.id.amount);
        TxtDate = findViewById(R.id.date_id);
        BtnUpdate = findViewById(R.id.update_id);
        BtnUpdate.setOnClickListener(this);
        // Only the current time is used further on, through the formatted date.
        Calendar c = Calendar.getInstance();
        employeeContainer=findViewById(R.id.employeContainer_id);
        employeeContainer.setVisibility(View.GONE);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The pattern gives a two-digit day, a short month name and a four-digit year, separated
        // by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

        // The date is fixed when the screen is created and sent unchanged with every update made
        // from this screen.
        date = sdf.format(c.getTime());
        TxtDate.setText(date);

        // Shows the ledger balance after applying the entered amount as debit or credit
        Amount.addTextChangedListener(new TextWatcher() {
            // Both fields are reset before each computation, so no value carries over from the
            // previous keystroke.
            int computedBalance;
            int enteredAmount;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                // Debitor subtracts the entered amount; any other type, which in practice means
                // Creditor, adds it.
                if (transactionType.equals("Debitor")) {
                    if(charSequence.toString().equals("")){
                        AvailBal.setText(ledgerBalance);
                    }else {
                        computedBalance = 0;
                        enteredAmount = 0;
                        enteredAmount = Integer.parseInt(charSequence.toString());
                        computedBalance = Integer.parseInt(ledgerBalance) - enteredAmount;
                        AvailBal.setText(String.valueOf(computedBalance));
                    }
                } else {
                    if(charSequence.toString().equals("")){
                        AvailBal.setText(ledgerBalance);
                    }
                    else {
                        computedBalance = 0;
                        enteredAmount = 0;
                        enteredAmount = Integer.parseInt(charSequence.toString());
                        computedBalance = Integer.parseInt(ledgerBalance) + enteredAmount;

                        AvailBal.setText(String.valueOf(computedBalance));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each spinner list starts with "" as its "nothing chosen" entry, which Update rejects through
     * TextUtils.isEmpty. If a ledger list is missing from the reply, that spinner keeps its
     * previous adapter. The transaction-type list is fixed and is rebuilt on every ledger reply,
     * which resets it to blank.
     */
    private void loadLedgers(Expense expense) {
        if (expense != null) {
            if (expense.getLedgers() != null) {
                List<String> list = new ArrayList<String>();
                list.add("");
                for (int i = 0; i < expense.getLedgers().size(); i++) {
                    list.add(expense.getLedgers().get(i).getLedgerName());
                }
                generateSpinner(list, Ledgername);
            }
            if (expense.getUnderLedgers() != null) {
                List<String> list = new ArrayList<String>();
                list.add("");
                for (int i = 0; i < expense.getUnderLedgers().size(); i++) {
                    list.add(expense.getUnderLedgers().get(i).getUnderLedger());
                }
                generateSpinner(list, Underledger);
            }
            List<String> list = new ArrayList<String>();
            list.add("");
            list.add("Debitor");
            list.add("Creditor");
            generateSpinner(list, Transactype);
        }
    }
    /**
     * Works like loadLedgers, with a leading blank entry that Update reads as "no employee
     * chosen".
     */
    private void loadTechnician(Admin admin) {
        if (admin != null) {
            if (admin.getTechnicationList() != null) {
                List<String> list = new ArrayList<String>();
                list.add("");
                for (int i = 0; i < admin.getTechnicationList().size(); i++) {
                    list.add(admin.getTechnicationList().get(i).getEmpname());
                }
                generateSpinner(list, employeeSpinner);
            }
        }

    }

    /**
     * Searches the ledgers by name, and the last match wins if names repeat. Picking the blank
     * entry matches nothing, so ledgerBalance keeps its previous value. transactionType must
     * already be set, because it is compared here.
     */
    private void selectLedger(String ledgerName) {
        for (int i = 0; i < expense.getLedgers().size(); i++) {
            if (expense.getLedgers().get(i).getLedgerName().equals(ledgerName)) {
                ledgerBalance = expense.getLedgers().get(i).getOpeningBalance();
            }

        }
        // Amount is enabled only when both a ledger and a type are chosen. For example, ledger
        // "Fuel" with a blank type keeps the field locked, and it also refuses focus so the
        // keyboard cannot open.
        if(transactionType.equals("")||ledgerName.equals("")){
            Amount.setEnabled(false);
            Amount.setInputType(InputType.TYPE_NULL);
            Amount.setFocusable(false);
        }else {
            Amount.setEnabled(true);
            Amount.setInputType(InputType.TYPE_CLASS_NUMBER);
            Amount.setFocusable(true);
            Amount.setFocusableInTouchMode(true);
            Amount.setClickable(true);
        }
        AvailBal.setText(ledgerBalance);
    }

    /**
     * Checks run in order: ledger, under-ledger, type, then amount. The first one that fails stops
     * the method, so only one error is shown at a time.
     */
    public void Update() {
        // Without the ledgers the spinners are empty and there is nothing to post against.
        if (Ledgername.getSelectedItem() == null) {
            Helper.showAlert(this, "Try Again");
            return;
        }
        String LedgerName = Ledgername.getSelectedItem().toString();
        String UnderLedger = Underledger.getSelectedItem().toString();
        String desc = Description.getText().toString();
        String saveAmount = Amount.getText().toString();
        // Without the technician list no employee can be picked, which is the same as the blank one.
        String employeeName=employeeSpinner.getSelectedItem() != null ? employeeSpinner.getSelectedItem().toString() : "";

        String ledgerId = "";
        String underLedgerId = "";
        String empId="";

        // A Spinner has no error API, so the selected row's TextView is painted red and its text
        // replaced with a prompt instead.
        if (TextUtils.isEmpty(LedgerName)) {
            TextView textview = (TextView) Ledgername.getSelectedView();
            textview.setError("");
            textview.setTextColor(Color.RED);
            textview.setText("Select Value");
            return;
        }

        if (TextUtils.isEmpty(UnderLedger)) {
            TextView textview = (TextView) Underledger.getSelectedView();
            textview.setError("");
            textview.setTextColor(Color.RED);
            textview.setText("Select Value");
            return;
        }
        if (TextUtils.isEmpty(transactionType)) {
            TextView textview = (TextView) Transactype.getSelectedView();
            textview.setError("");
            textview.setTextColor(Color.RED);
            textview.setText("Select Value");
            return;
        }
        if (TextUtils.isEmpty(saveAmount)) {
            Amount.setError("Please enter Amount");
            Amount.requestFocus();
            return;
        }
        // If no ledger name matches, ledgerId stays "" and is sent that way. The under-ledger loop
        // below follows the same rule.
        for (int i = 0; i < expense.getLedgers().size(); i++) {
            if (expense.getLedgers().get(i).getLedgerName().equals(LedgerName)) {
                ledgerId = expense.getLedgers().get(i).getLedgerId();

            }
        }
        for (int i = 0; i < expense.getUnderLedgers().size(); i++) {
            if (expense.getUnderLedgers().get(i).getUnderLedger().equals(UnderLedger)) {
                underLedgerId = expense.getUnderLedgers().get(i).getUnderLedgerId();
            }
        }
        // A blank employee selects the request without an employee id. Otherwise the employee id
        // is looked up and sent as an extra argument.
        if(employeeName.equals("")){
            if (Helper.isConnected(ExpenseActivity.this)) {
                BaseAppcompatActivty.showLoadingDialog(ExpenseActivity.this);

                // key_emp_id, read from preferences, identifies the user making the entry,
                // separately from any employee chosen on the form.
                Call<ResponseBody> userCall = mAPI.getUpdateLedgerWithoutEmp("UpdateLedgers", date, transactionType, saveAmount, ledgerId, underLedgerId, desc,AppPreferences.getStringValue(ExpenseActivity.this, "key_emp_id"));
                userCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        BaseAppcompatActivty.hideLoading();
                        Helper.showAlert(ExpenseActivity.this, "Could not Update Location. Try again.");
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        if (response.body() != null) {
                            // The raw body is read as text and parsed as JSON. The entry counts as
                            // saved only when "Info" holds exactly the string "true".
                            String result = Helper.fromStream(response.body().byteStream());

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.has("Info")) {
                                    boolean flag = jsonObject.getString("Info").equals("true") ? true : false;
                                    if (flag) {
                                        BaseAppcompatActivty.hideLoading();
                                        Toast.makeText(ExpenseActivity.this, "Expenses Updated", Toast.LENGTH_LONG).show();
                                        // getDetails reloads the ledgers so their balances include
                                        // this entry, and it resets the spinners to blank. The
                                        // amount and description are cleared. ledgerBalance is
                                        // emptied until another ledger is chosen.
                                        getDetails();
                                        Amount.setText("");
                                        Description.setText("");
                                        ledgerBalance="";
                                    } else {
                                        BaseAppcompatActivty.hideLoading();
                                        Toast.makeText(ExpenseActivity.this, "Please Try again", Toast.LENGTH_LONG).show();

                                    }

                                }
                            } catch (JSONException e) {
                                BaseAppcompatActivty.hideLoading();
                                e.printStackTrace();
                            }


                        } else {
                            BaseAppcompatActivty.hideLoading();
                            Toast.makeText(ExpenseActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            else {
                Helper.showAlert(this, "Internet is not connected");
            }
        }else {
            // Employee names are matched exactly, and the last match wins, in the same way as the
            // ledger lookups.
            for (int i = 0; i < admin.getTechnicationList().size(); i++) {
                if (admin.getTechnicationList().get(i).getEmpname().equals(employeeName)) {
                    empId= admin.getTechnicationList().get(i).getEmpid();
                }
            }
            if (Helper.isConnected(ExpenseActivity.this)) {
                BaseAppcompatActivty.showLoadingDialog(ExpenseActivity.this);

                Call<ResponseBody> userCall = mAPI.getUpdateLedger("UpdateLedgers", date, transactionType, saveAmount, ledgerId, underLedgerId, desc,AppPreferences.getStringValue(ExpenseActivity.this, "key_emp_id"),empId);
                userCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        BaseAppcompatActivty.hideLoading();
                        Helper.showAlert(ExpenseActivity.this, "Could not Update Location. Try again.");
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // This callback handles replies exactly as the callback in the no-employee
                        // branch does.
                        if (response.body() != null) {
                            String result = Helper.fromStream(response.body().byteStream());

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.has("Info")) {
                                    boolean flag = jsonObject.getString("Info").equals("true") ? true : false;
                                    if (flag) {
                                        BaseAppcompatActivty.hideLoading();
                                        Toast.makeText(ExpenseActivity.this, "Expenses Updated", Toast.LENGTH_LONG).show();
                                        getDetails();
                                        Amount.setText("");
                                        Description.setText("");
                                        ledgerBalance="";
                                    } else {
                                        BaseAppcompatActivty.hideLoading();
                                        Toast.makeText(ExpenseActivity.this, "Please Try again", Toast.LENGTH_LONG).show();

                                    }

                                }
                            } catch (JSONException e) {
                                BaseAppcompatActivty.hideLoading();
                                e.printStackTrace();
                            }


                        } else {
                            BaseAppcompatActivty.hideLoading();
                            Toast.makeText(ExpenseActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            else {
                Helper.showAlert(this, "Internet is not connected");
            }

        }
    }

    /**
     * Only the update button is registered with this listener; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_id:
                Update();
                break;

            default:
                break;
        }
    }

    /**
     * One listener serves all three spinners and tells them apart by view id. Android also calls
     * it when an adapter is first shown, which sets the shared fields to the blank entries.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        if (spinner.getId() == R.id.ledgername) {
            try {
                selectedLedger = parent.getItemAtPosition(position).toString();
                selectLedger(selectedLedger);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (spinner.getId() == R.id.underledger) {
            try {
              // Only the exact text "Advance Amount" shows the employee picker; every other
              // under-ledger hides it.
              if(parent.getItemAtPosition(position).toString().equals("Advance Amount")){
                  employeeContainer.setVisibility(View.VISIBLE);
              }
              else {
                  employeeContainer.setVisibility(View.GONE);
              }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (spinner.getId() == R.id.transactiontype) {
            // Clearing Amount triggers the watcher with empty text, so the raw balance shows again
            // before the new direction applies to the next amount.
            transactionType=parent.getItemAtPosition(position).toString();
            Amount.setText("");
            // Repeats the check in selectLedger so that Amount unlocks no matter whether the
            // ledger or the type is chosen first. selectedLedger must already be set at this
            // point.
            if(transactionType.equals("")||selectedLedger.equals("")){
                Amount.setEnabled(false);
                Amount.setInputType(InputType.TYPE_NULL);
                Amount.setFocusable(false);
            }else {
                Amount.setEnabled(true);
                Amount.setInputType(InputType.TYPE_CLASS_NUMBER);
                Amount.setFocusable(true);
                Amount.setFocusableInTouchMode(true);
                Amount.setClickable(true);
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The up arrow finishes the screen with RESULT_OK. Every menu item is reported as handled,
     * because the method always returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        return true;
    }

}
