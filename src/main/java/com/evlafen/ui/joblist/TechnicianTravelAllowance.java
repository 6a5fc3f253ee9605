/*
 * Records the odometer readings for one job's travel allowance and submits the resulting distance
 * and price. onCreate reads the job id and employee id, then init fetches the petrol rate (rate)
 * and, concurrently, asks whether tracking is on (check). A new trip shows the start step; start()
 * posts the typed start reading and moves to the stop step. The end button checks the end reading
 * against startReading and calls loadTrackingDetails, which shows a finished trip from the
 * server's values or computes the summary with end(); update() then posts the stop data and
 * finishes with RESULT_OK.
 */
package com.evlafen.ui.joblist;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlafen.Map.Api;
import com.evlafen.Map.Client;
import com.evlafen.Map.ExpenseCheck;
import com.evlafen.Map.StartTimeModel;
import com.evlafen.Map.TrackingModel;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.ui.BaseAppcompatActivty;

import java.text.DateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechnicianTravelAllowance extends AppCompatActivity implements View.OnClickListener {
    Api api;
    Retrofit retrofit;


    private TextView endPointButton,todayDateView,techNameView,petrolPriceView;
    private TextView startPointButton, priceView;
    private TextView totalDistanceView,startPointView;
    private TextView stopPointView,startReadingView,updateButton;

    private EditText startNumberInput, endNumberInput;
    /**
     * startReading is the start reading as text, shared by start(), loadTrackingDetails(), end()
     * and the end button's comparison; it must be numeric for the parses there.
     */
    String startReadingText, startReading;
    String startPoint, endReadingText, totalDistanceText;
    /**
     * rate holds the server's stored rate for a trip it has already closed; petrolRate holds the
     * current rate from rate() and is the one update() sends.
     */
    String jobId,empId,status,rate,endReading,petrolRate;
    /**
     * True while a trip has a start but no end; check() sets it from the server status and the end
     * button clears it, which steers the branches in loadTrackingDetails.
     */
    boolean isTracking;
    LinearLayout startReadingLayout,stopReadingLayout,finalLayout,endLayout;
     /**
      * Filled by end(); update() sends the text forms priceText and totalDistanceText.
      */
     double totalPrice;
     long distance;
     String priceText;

    /**
     * Asks the server with "OnTracking" for this employee and job. A status of "true" means a
     * start reading is already stored, so the details are loaded; anything else leaves the screen
     * at the start step.
     */
    private void check() {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            retrofit = Client.getClient();
            api = retrofit.create(Api.class);
            AppPreferences.getStringValue(getApplicationContext(), "key_emp_id");

            Call<ExpenseCheck> call = api.check("OnTracking", empId, jobId);
            call.enqueue(new Callback<ExpenseCheck>() {
                @Override
                public void onResponse(Call<ExpenseCheck> call, Response<ExpenseCheck> response) {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                        return;
                    }
                   status= response.body().getStatus().toString();
                    if("true".equals(status)){
                        isTracking=true;
                       loadTrackingDetails();

                    }else{
                        startReadingLayout.setVisibility(View.VISIBLE);
                        stopReadingLayout.setVisibility(View.GONE);
                        endLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<ExpenseCheck> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                }
            });


        } else {

            Helper.showAlert(this, "Internet is not connected");

        }

    }



    /**
     * Computes distance and price from the typed end reading and startReading and shows the final
     * summary; price is a per-unit rate. Example: start "1200", end "1250" and rate "3.5" give
     * distance 50, totalPrice 175.0 and priceText "175.00".
     */
    private void end(String price) {

        endReadingText = endNumberInput.getText().toString();
        // startReading has to be set already, either by start() or by loadTrackingDetails(). Otherwise the
        // parse below fails.
        startPoint=startReading;

        // An empty end reading leaves the layouts as they are and the summary fields unchanged.
        if (TextUtils.isEmpty(endReadingText)) {
            endNumberInput.setError("Please Enter Ending Reading");
            endNumberInput.requestFocus();
        } else {
            stopReadingLayout.setVisibility(View.GONE);
            finalLayout.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.GONE);
            stopPointView.setText(endReadingText);
            startPointView.setText(startPoint);
             // Both readings go through Long.parseLong, so non-numeric text throws here.
             distance = Long.parseLong(endReadingText) - Long.parseLong(startPoint);
             totalDistanceText = Long.toString(distance);
             totalPrice=distance*Double.valueOf(price);
            priceText=Double.toString(totalPrice);
            priceText = String.format("%.2f", totalPrice);
            priceView.setText(priceText);
            totalDistanceView.setText(totalDistanceText);
        }

    }

    /**
     * Views and listeners are wired before any request goes out, since the callbacks of rate() and
     * check() write to these views.
     */
    private void init() {

        todayDateView = findViewById(R.id.todaydate);
        priceView = findViewById(R.id.pricetext);
        updateButton = findViewById(R.id.update);
        updateButton.setOnClickListener(this);
        totalDistanceView = findViewById(R.id.totaldiatancetxt);
        stopPointView = findViewById(R.id.stoppointtxtfinal);
        endNumberInput = findViewById(R.id.endnumber);
        startPointView = findViewById(R.id.startpointfinaltxt);
        startReadingView = findViewById(R.id.lblReportNumber);
        startNumberInput = findViewById(R.id.startnumbers);
        startPointButton = findViewById(R.id.startpoint);
        startPointButton.setOnClickListener(this);
        endPointButton = findViewById(R.id.endpoint);
        endPointButton.setOnClickListener(this);
        startReadingLayout = findViewById(R.id.startreadinglayout);
        startReadingLayout.setOnClickListener(this);
        stopReadingLayout = findViewById(R.id.stopreadinglayout);
        stopReadingLayout.setOnClickListener(this);
        endLayout = findViewById(R.id.endlayout);
        finalLayout = findViewById(R.id.finallayout);
        finalLayout.setOnClickListener(this);
        techNameView = findViewById(R.id.techname);
        petrolPriceView = findViewById(R.id.petrolprice);
        techNameView.setText(AppPreferences.getStringValue(this, "keyIsName").toString());
        // rate() and check() run at the same time. Until the rate arrives, loadTrackingDetails asks to try
        // again rather than call end(petrolRate).
        rate();
        check();
        // Today's date and time in the device's default date-time format, used only for display.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        String today = dateFormat.format(new Date());
        todayDateView.setText(today);


    }

    /**
     * Fetches the current rate with "GetTrackingRate" into petrolRate for end() and update(), and
     * shows it; unlike the other requests it opens no loading dialog.
     */
    private void rate() {
        if (Helper.isConnected(this)) {
            retrofit = Client.getClient();
            api = retrofit.create(Api.class);
            Call<TrackingModel> call = api.gettracking("GetTrackingRate");
            call.enqueue(new Callback<TrackingModel>() {
                @Override
                public void onResponse(Call<TrackingModel> call, Response<TrackingModel> response) {
                    // Only the first entry of the tracking rate list is used. An empty list throws
                    // here.
                    if (response.body() == null) {
                        Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                        return;
                    }
                    petrolRate= response.body().getTrackingRate().get(0).getAttValue().toString();
                    petrolPriceView.setText(petrolRate);
                }

                @Override
                public void onFailure(Call<TrackingModel> call, Throwable t) {
                    Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Saves the typed start reading to preferences under "key_customer_id1" and reads it back into
     * startPoint for display, then posts it with "StartTracking". startReading is set at once, so
     * the end button later compares against this value. On a reply with a body the screen moves to
     * the stop step and shows the start reading in both startPointView and startReadingView.
     */
    private void start() {
        startReadingText = startNumberInput.getText().toString();
        startReading = startReadingText;
        AppPreferences.setStringValue(this, "key_customer_id1", startReadingText);

        startPoint= AppPreferences.getStringValue(this, "key_customer_id1").toString();
        if (TextUtils.isEmpty(startReadingText)) {
            startNumberInput.setError("Please Enter Starting Reading");
            startNumberInput.requestFocus();
        } else {
            if (Helper.isConnected(this)) {
                BaseAppcompatActivty.showLoadingDialog(this);
                retrofit = Client.getClient();
                api = retrofit.create(Api.class);
                AppPreferences.getStringValue(getApplicationContext(), "key_emp_id");
                Call<ResponseBody> call = api.startTracking("StartTracking", empId, startReadingText, jobId);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        BaseAppcompatActivty.hideLoading();
                        if (response.body() == null) {
                            Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                            return;
                        }
                        startReadingLayout.setVisibility(View.GONE);
                        stopReadingLayout.setVisibility(View.VISIBLE);
                        startPointView.setText(startPoint);
                        startReadingView.setText(startPoint);
                        endLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(TechnicianTravelAllowance.this, "Start Time Updated", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        BaseAppcompatActivty.hideLoading();
                        Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                    }
                });
            } else {
                Helper.showAlert(this, "Internet is not connected");
            }

        }
    }


    /**
     * Reads the first tracking detail with "GetTrackingDetails" and picks one of three outcomes
     * from the server's end reading and isTracking.
     */
    private void loadTrackingDetails() {
        if (Helper.isConnected(this)) {
            retrofit = Client.getClient();
            BaseAppcompatActivty.showLoadingDialog(this);
            api = retrofit.create(Api.class);
            AppPreferences.getStringValue(getApplicationContext(), "key_emp_id");
            Call<StartTimeModel> call = api.time("GetTrackingDetails",empId, jobId);
            call.enqueue(new Callback<StartTimeModel>() {
                @Override
                public void onResponse(Call<StartTimeModel> call, Response<StartTimeModel> response) {
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                        return;
                    }
                    // startReading is overwritten with the server's value, so later comparisons
                    // and end() use the stored start rather than anything typed.
                    startReading= response.body().getTrackingDetails().get(0).getReadingStart().toString();
                    rate= response.body().getTrackingDetails().get(0).getRate().toString();
                    endReading= response.body().getTrackingDetails().get(0).getReadingEnd().toString();

                    // A positive end reading means the trip is already closed on the server: the
                    // summary is built from its end reading and stored rate, and the update button
                    // is hidden since nothing remains to send. Example: end 1250 and rate 3.5 show
                    // the same summary as a typed end of 1250 would.
                    if(Integer.parseInt(endReading)>0){
                        startReadingLayout.setVisibility(View.GONE);
                        stopReadingLayout.setVisibility(View.GONE);
                        endLayout.setVisibility(View.GONE);
                        finalLayout.setVisibility(View.VISIBLE);
                        // end() reads the end reading from this input, so it is filled before the
                        // call.
                        endNumberInput.setText(endReading);
                        isTracking=false;
                        end(rate);
                        updateButton.setVisibility(View.GONE);
                    }else if(isTracking){

                        // isTracking is true, as set by check(), and no end reading is stored yet:
                        // show the input for the end reading.
                        startReadingLayout.setVisibility(View.GONE);
                        stopReadingLayout.setVisibility(View.VISIBLE);
                        endLayout.setVisibility(View.VISIBLE);
                        finalLayout.setVisibility(View.GONE);

                    }else if (petrolRate == null) {
                        // Reached with isTracking false, as after the end button: with no rate
                        // from rate() yet the user is asked to retry; otherwise end() computes the
                        // summary from the typed end reading and petrolRate.
                        Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                    }else{
                       end(petrolRate);
                    }

                }

                @Override
                public void onFailure(Call<StartTimeModel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Posts "StopTracking" with the typed end reading, petrolRate, and the priceText and
     * totalDistanceText from end(), so end() has to run first. A reply with a body returns
     * RESULT_OK to the caller and closes the screen; no loading dialog is shown.
     */
    private void update() {
        if (Helper.isConnected(this)) {
            retrofit = Client.getClient();
            api = retrofit.create(Api.class);
            Call<ResponseBody> call = api.stopTracking("StopTracking",empId, endReadingText, jobId,petrolRate,priceText,totalDistanceText);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() == null) {
                        Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                        return;
                    }
                    Toast.makeText(TechnicianTravelAllowance.this, " Updated", Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_OK);
                    finish();

               }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Helper.showAlert(TechnicianTravelAllowance.this, "Try Again");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startpoint:
                start();
                break;
            case R.id.endpoint:
                endReadingText = endNumberInput.getText().toString();
                if(TextUtils.isEmpty(endReadingText)){
                    endNumberInput.setError("Please Enter Ending Reading");
                    endNumberInput.requestFocus();
                    return;
                }
                if (endReadingText.equalsIgnoreCase("") || endReadingText==null ) {
                    endReadingText = "0";
                }
                // Integer comparison: start "1200" with end "1250" goes on, while an end of "1200"
                // or less shows the toast; both strings must parse as ints.
                if (Integer.parseInt(endReadingText) > Integer.parseInt(startReading)){
                    isTracking = false;
                    // With isTracking set to false, loadTrackingDetails computes the summary from the typed
                    // end reading unless the server already holds an end reading.
                    loadTrackingDetails();
                } else{
                    Toast.makeText(this, "Endpoint should be greater than Start point", Toast.LENGTH_SHORT).show();
                }
                break;

            // After a trip the server has already closed, this button is hidden, leaving nothing
            // to submit.
            case R.id.update:
                update();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_travel_allowance);
        // The job id comes from the "jobid" extra; empId is read before init() because check() and
        // start() send it.
        jobId = getIntent().getExtras().getString("jobid");
        empId = AppPreferences.getStringValue(getApplicationContext(), "key_emp_id");

        isTracking=false;
        init();
    }

}
