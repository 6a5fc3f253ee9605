/*
 * Builds one text field per reading name at start-up. On submit it gathers their trimmed values
 * into a name-to-value map and sends it with the job id and operating hours through
 * updateFieldReport. Each reading name serves as hint, view tag and map key, which is how onClick
 * finds the fields again without ids. The reply is read as JSON, and only a Status of "true"
 * closes the screen; every other outcome leaves the form filled in for another try.
 */
package com.evlafen.Map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The field service report form of a job ("jobid"): operating hours and the readings of the FSR
 * record (model/FsrModel's keys). Once sent it returns RESULT_OK with "flag" "ok".
 */
public class FsrActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The order here sets the order of the fields on screen. Each name is also the key sent to the
     * server, so renaming one changes what the server receives.
     */
    private static final String[] READINGS = {"Voltage", "VoltageY", "VoltageB", "Current", "CurrentY", "CurrentB",
            "FullLoadRPM", "Frequency", "PowerFactor", "Load", "DGSet", "BrandandGradeofLubeOilused", "LubeOilTemp",
            "CoolantTemp", "LubeOilpressure", "CoolantConcentrationLevel", "LowLubeOilpressure", "LastBCheckdoneatHMR",
            "HighLubeOilpressure", "FailedatHours", "ControllerType", "FaultCode", "BatteryMake", "BatteryCapacity",
            "BatteryVoltageVDC"};

    private String jobid;
    private EditText operatingHoursInput;
    private LinearLayout fieldsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsr);
        // The Intent must carry an extras bundle, since getExtras() is null otherwise and this
        // call throws before the form is shown.
        jobid = getIntent().getExtras().getString("jobid");
        operatingHoursInput = findViewById(R.id.operating_hours);
        fieldsLayout = findViewById(R.id.fsr_fields);
        for (String reading : READINGS) {
            EditText input = new EditText(this);
            input.setHint(reading);
            input.setTag(reading);
            fieldsLayout.addView(input);
        }
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All 25 names are always present in the map; a field left blank goes as an empty string,
        // not as a missing key.
        HashMap<String, String> readings = new HashMap<>();
        for (String reading : READINGS) {
            readings.put(reading, ((EditText) fieldsLayout.findViewWithTag(reading)).getText().toString().trim());
        }
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).updateFieldReport("UpdateFSR", jobid,
                    operatingHoursInput.getText().toString().trim(), null, null, null, null, null, null, null, readings);
            requestApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    BaseAppcompatActivty.hideLoading();
                    try {
                        // A null body (an unsuccessful HTTP status) or a Status other than "true"
                        // falls through to the error toast. Malformed JSON or a missing Status key
                        // throws JSONException, which lands in the same place.
                        if (response.body() != null && new JSONObject(Helper.fromStream(response.body().byteStream())).getString("Status").equals("true")) {
                            Toast.makeText(FsrActivity.this, "FSR updated", Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK, new Intent().putExtra("flag", "ok"));
                            finish();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(FsrActivity.this, "FSR could not updated", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(FsrActivity.this, "FSR could not updated", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }
}
