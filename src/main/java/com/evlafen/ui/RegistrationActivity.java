/*
 * Reads the role from the intent and shows either the staff fields or the client fields. A click
 * validates the visible fields and checks connectivity, then sends one of two Retrofit requests.
 * Each request opens the shared loading dialog, and each callback hides it before it routes to the
 * next screen or alerts.
 */
package com.evlafen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.NoOfMachines;
import com.evlafen.ui.admin.AdminStartActivity;
import com.evlafen.ui.machinelist.MachineListActivity;
import com.evlafen.ui.joblist.TechnicianHomeActivity;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in for the role picked on the first screen (extra "Designation"). A technician or an admin
 * signs in with user name and password (the Admin tile lets in only an employee whose designation is
 * Admin); the employee's id and name are kept in the preferences.
 * A client registers with name and mobile and goes on to the customers that carry that mobile.
 */
public class RegistrationActivity extends BaseAppcompatActivty implements View.OnClickListener {
    /**
     * Null when the extra is missing; in that case the staff path runs, because only "Client"
     * switches the form.
     */
    private String designation;
    private EditText txtUserName, txtPassword;
    private EditText txtCustomerName, txtMobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        designation = getIntent().getStringExtra("Designation");
        setTitle(designation);
        txtUserName = findViewById(R.id.txtUserName);
        txtPassword = findViewById(R.id.txtPassword);
        findViewById(R.id.btnSignIn).setOnClickListener(this);
        txtCustomerName = findViewById(R.id.txtCustomerName);
        txtMobileNo = findViewById(R.id.txtMobileNo);
        // Comparing from the constant keeps a null designation from throwing.
        if ("Client".equals(designation)) {
            txtUserName.setVisibility(View.GONE);
            txtPassword.setVisibility(View.GONE);
            txtCustomerName.setVisibility(View.VISIBLE);
            txtMobileNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if ("Client".equals(designation)) {
            registerClient();
            return;
        }
        String userName = txtUserName.getText().toString().trim();
        // The password is not trimmed, so spaces count as part of it and only an empty one is
        // refused.
        String password = txtPassword.getText().toString();
        if (userName.isEmpty()) {
            txtUserName.setError("Enter User Name");
            return;
        }
        if (password.isEmpty()) {
            txtPassword.setError("Enter Password");
            return;
        }
        if (!Helper.isConnected(this)) {
            Helper.showAlert(this, "Internet is not connected");
            return;
        }
        showLoadingDialog(this);
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        api.validateTechnician("ValidateTechnician", userName, password).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                hideLoading();
                try {
                    // A null body becomes "{}", which has no Status, so it gets the failed sign-in
                    // alert; a body that is not JSON throws and is caught below.
                    JSONObject reply = new JSONObject(response.body() == null ? "{}" : Helper.fromStream(response.body().byteStream()));
                    // optString turns a JSON boolean true into "true", so either the string or the
                    // boolean passes.
                    if (!"true".equals(reply.optString("Status"))) {
                        // Shows the server's Info text, or the fixed message when Info is absent.
                        Helper.showAlert(RegistrationActivity.this, reply.optString("Info", "Invalid user name or password"));
                        return;
                    }
                    // Technician sign-in accepts any designation; only the Admin tile checks the
                    // Designation in the reply.
                    if ("Admin".equals(designation) && !"Admin".equals(reply.optString("Designation"))) {
                        Helper.showAlert(RegistrationActivity.this, "This user is not an admin");
                        return;
                    }
                    // getString throws when a key is missing; if only EmpName is missing, EmpId is
                    // already stored when the catch shows the alert.
                    AppPreferences.setStringValue(RegistrationActivity.this, "key_emp_id", reply.getString("EmpId"));
                    AppPreferences.setStringValue(RegistrationActivity.this, "keyIsName", reply.getString("EmpName"));
                    // True only for the Admin tile, whatever the reply says.
                    AppPreferences.setBooleanValue(RegistrationActivity.this, "keyIsAdmin", "Admin".equals(designation));
                    startActivity(new Intent(RegistrationActivity.this,
                            "Admin".equals(designation) ? AdminStartActivity.class : TechnicianHomeActivity.class));
                    // Removes sign-in from the back stack, so Back from the home screen does not
                    // return here.
                    finish();
                } catch (JSONException e) {
                    Helper.showAlert(RegistrationActivity.this, "Invalid user name or password");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                hideLoading();
                Helper.showAlert(RegistrationActivity.this, "Could not sign in, please try after some time.");
            }
        });
    }

    /**
     * Client path: the name and mobile are both required, and the reply's customer list is handed
     * to the next screen.
     */
    private void registerClient() {
        String name = txtCustomerName.getText().toString().trim();
        String mobile = txtMobileNo.getText().toString().trim();
        if (name.isEmpty()) {
            txtCustomerName.setError("Enter Name");
            return;
        }
        if (mobile.isEmpty()) {
            txtMobileNo.setError("Enter Mobile Number");
            return;
        }
        if (!Helper.isConnected(this)) {
            Helper.showAlert(this, "Internet is not connected");
            return;
        }
        showLoadingDialog(this);
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        api.registerClient("RegisterClient", name, mobile).enqueue(new Callback<NoOfMachines>() {
            @Override
            public void onResponse(@NonNull Call<NoOfMachines> call, @NonNull Response<NoOfMachines> response) {
                hideLoading();
                // An empty customer list is treated the same as a missing body.
                if (response.body() == null || response.body().getCustomerInfo().isEmpty()) {
                    Helper.showAlert(RegistrationActivity.this, "No customer is registered with this mobile number");
                    return;
                }
                // Gson builds a List field as an ArrayList, so the cast holds and the list is
                // Serializable. This screen stays open beneath the next one.
                startActivity(new Intent(RegistrationActivity.this, MachineListActivity.class)
                        .putExtra("customers", (ArrayList<NoOfMachines.CustomerInfo>) response.body().getCustomerInfo()));
            }

            @Override
            public void onFailure(@NonNull Call<NoOfMachines> call, @NonNull Throwable t) {
                hideLoading();
                Helper.showAlert(RegistrationActivity.this, "Could not register, please try after some time.");
            }
        });
    }
}
