/*
 * Shows one job's estimate screen. The customer, commitment and assignee text come from the
 * starting intent, and two server calls fill the rest. onCreate binds the views first, then starts
 * getDetails, which fills the quotation card from the first returned quotation, and
 * checkQuotation, which decides whether the PDF download button appears. Clicking that button runs
 * downloadQuotation, which stores the generated file name in fileName and hands the file to the
 * system DownloadManager. downloadReceiver reads that same fileName when the download completes
 * and passes it to notification, so fileName carries the name from the click to the later notice.
 */
package com.evlafen.Map;

import android.Manifest;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.TechEstimateViewModel;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.io.File;
import java.text.SimpleDateFormat;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TechEstimateViewActivity extends AppCompatActivity implements View.OnClickListener {
   Button downloadButton;
    String customerInfo = "";
    String committedOn = "";
    String attendedBy = "";
    /**
     * jobId comes from the "jobid" extra and empId from stored preferences. Both are sent with the
     * server calls, so they must be set before getDetails and checkQuotation run.
     */
    String jobId = "";
    String empId = "";
    TextView customerInfoView;
    TextView committedOnView;
    TextView allocateToView;
    CardView quotationCard;
    TextView quotationIdView,
            quotationDateView,
            subAmountView,
            taxView,
            taxAmountView,
            netAmountView;

    Retrofit retrofit;
    Api api;
    /**
     * Holds the name of the latest download only. downloadQuotation writes it and downloadReceiver
     * reads it, so a later click replaces it before an earlier download completes.
     */
    String fileName="";
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created inside notification on Android O and later; on older versions it stays null and is
     * not passed anywhere.
     */
    NotificationChannel notificationChannel;

    /**
     * Fetches the quotation for jobId and empId asynchronously. Retrofit on Android delivers
     * onResponse on the main thread, so the callback can set the views directly.
     */
    private void getDetails() {
        if (Helper.isConnected(getApplicationContext())) {
            retrofit = Client.getClient();
            api = retrofit.create(Api.class);
            Call<TechEstimateViewModel> cData = api.esview("GetAppoinmentQuoteDetails",jobId,empId);
            cData.enqueue(new Callback<TechEstimateViewModel>() {
                @Override
                public void onResponse(Call<TechEstimateViewModel> call, Response<TechEstimateViewModel> response) {
                    if (response != null && response.body() != null) {
                        // An empty list hides the whole card. Otherwise only entry 0 is shown,
                        // even when the server returns several.
                        if (response.body().getOpenAppoinments().isEmpty()) {
                            quotationCard.setVisibility(View.GONE);
                        } else {
                            quotationCard.setVisibility(View.VISIBLE);
                            quotationIdView.setText(response.body().getOpenAppoinments().get(0).getQuotationid());
                            quotationDateView.setText(response.body().getOpenAppoinments().get(0).getQuotationDate());
                            subAmountView.setText(response.body().getOpenAppoinments().get(0).getSubAmount());
                            taxView.setText(response.body().getOpenAppoinments().get(0).getTax());
                            taxAmountView.setText(response.body().getOpenAppoinments().get(0).getTaxAmount());
                            netAmountView.setText(response.body().getOpenAppoinments().get(0).getNetamount());


                        }

                    } else {
                        // A missing body, which includes an HTTP error reply in Retrofit, only
                        // shows a toast; the card keeps the visibility it already had.
                        Toast.makeText(TechEstimateViewActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                    }
                }

                // Network failures show nothing and leave the card as laid out.
                @Override
                public void onFailure(Call<TechEstimateViewModel> call, Throwable t) {
                }
            });
        } else {
            Helper.showAlert(TechEstimateViewActivity.this, "Internet is not connected");
        }
    }
    /**
     * Asks the server about the quotation for jobId. On any parsed reply that carries "Info", the
     * download button shows when the value is "true" and is hidden otherwise.
     */
    public void checkQuotation() {

        if (Helper.isConnected(TechEstimateViewActivity.this)) {

            API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
            Call<ResponseBody> cData = api.downloadquote("CheckQuotation",jobId);
            cData.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {

                        String responseString = Helper.fromStream(response.body().byteStream());

                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.has("Info")) {
                                // The match is exact and case-sensitive. "true" shows the button,
                                // and any other value, such as "True" or "false", hides it. When
                                // "Info" is absent the button keeps its current visibility.
                                if (jsonObject.getString("Info").equals("true")) {
                                      BaseAppcompatActivty.hideLoading();
                                      downloadButton.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                       BaseAppcompatActivty.hideLoading();
                                       downloadButton.setVisibility(View.GONE);
                                }


                            }


                        } catch (JSONException e) {
                            // A body that is not a JSON object lands here: loading is hidden and
                            // the button visibility is left unchanged.
                            BaseAppcompatActivty.hideLoading();

                            e.printStackTrace();

                        }

                    } else {
                        BaseAppcompatActivty.hideLoading();

                        Toast.makeText(TechEstimateViewActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();

                    Helper.showAlert(TechEstimateViewActivity.this, "Could not Update Location. Try again.");
                }
            });
        } else {
            Helper.showAlert(TechEstimateViewActivity.this, "Internet is not connected");
        }
    }
    /**
     * Builds a dated PDF name with a random suffix, hands the download to the system
     * DownloadManager, and registers downloadReceiver to catch the completion.
     */
    public void downloadQuotation(View view) {

        // Math.random() lies in [0,1), so multiplying by 50 gives [0,50), truncation gives 0..49,
        // and adding 1 gives 1..50. For example, 0.137 becomes 6.85, then 6, then 7.
        int x = 1 + (int) (Math.random() * ((50 - 1) + 1));
        long date = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        String dateString = sdf.format(date);
        // With x = 7 the name is "quotation#", then the date formatted as yyyy_MM_dd, then
        // "_7.pdf".
        String title = "quotation"+"#"+dateString + "_" + x + ".pdf";
        fileName = title;
        Uri uri = Uri.parse(RestAdapter.url("https://quotes.example/service/services.aspx?MethodName=DownloadQuotation&jobid=" + jobId));

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Quotation");
        request.setDescription("Android Data download using DownloadManager.");
        request.allowScanningByMediaScanner();
        // Saves into the public Downloads folder under title. notification later rebuilds this
        // same path from fileName, so the two must stay in step.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        request.setMimeType("application/pdf");
        // enqueue returns at once; the transfer runs in the system service and can outlive this
        // activity.
        downloadManager.enqueue(request);

        Toast.makeText(getApplicationContext(), "Download Started", Toast.LENGTH_SHORT).show();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered after each enqueue; downloadReceiver unregisters itself on the first
        // completion broadcast it receives.
        registerReceiver(downloadReceiver, intentFilter);

    }
    /**
     * On Android M and later, returns true only if write storage is already granted. Otherwise it
     * starts the system prompt with request code 1 and returns false at once, because the user's
     * answer arrives later through the permission result callback. Below M, permissions are
     * granted at install, so it returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }
    /**
     * On DownloadManager.ACTION_DOWNLOAD_COMPLETE it shows a toast, posts a notice for the current
     * fileName with id 0, and unregisters itself, so each registration handles one completion.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            fileName.split("#");
            final String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                Toast.makeText(getApplicationContext(), "downloaded", Toast.LENGTH_SHORT).show();

                notification(fileName, 0);
                unregisterReceiver(downloadReceiver);
            }
        }
    };
    /**
     * Posts a tappable notice for a finished download, and tapping it opens the system downloads
     * list. A second call with the same id replaces the earlier notice, which is what happens with
     * the id 0 that downloadReceiver passes.
     */
    public void notification(String title, int id) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("my_channel_01", "Hello", NotificationManager.IMPORTANCE_HIGH);
        }

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), title);
        // getUriForFile throws IllegalArgumentException when the file's folder is not covered by
        // the paths configured for that provider authority.
        Uri uri = FileProvider.getUriForFile(TechEstimateViewActivity.this, "com.evlafen.fileprovider", imagePath);
        intent.setDataAndType(uri, "application/pdf");
        Intent aIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), id, aIntent, 0);
        Notification noti = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle("Download completed")
                .setContentText(title).setSmallIcon(R.drawable.ic_action_add).setChannelId("my_channel_01")
                .setContentIntent(pi).build();
        // Auto-cancel removes the notice once the user taps it.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On O and later a notice is not shown unless its channel exists. Creating a channel whose
        // id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(notificationChannel);
        }


        notificationManager.notify(id, noti);
    }

    @Override
    public void onClick(View v) {


        // Only the download button, registered in onCreate, is handled; any other id falls through
        // and does nothing.
        switch(v.getId()) {
            case R.id.dpdf:
                downloadQuotation(v);
                break;



        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_estimate_view);

        // empId comes from preferences, not the intent. The other values come from extras and are
        // null when an extra is missing.
        empId = AppPreferences.getStringValue(getApplicationContext(), "key_emp_id");
        jobId = getIntent().getStringExtra("jobid");
        customerInfo = getIntent().getStringExtra("customerInfo");
        committedOn = getIntent().getStringExtra("committedon");
        attendedBy = getIntent().getStringExtra("attendedby");

        downloadButton = findViewById(R.id.dpdf);
        downloadButton.setOnClickListener(this);
        customerInfoView = findViewById(R.id.customer_info);
        committedOnView = findViewById(R.id.committed_on);
        allocateToView = findViewById(R.id.Allocate_to);
        quotationCard = findViewById(R.id.cardView1);
        quotationIdView = findViewById(R.id.qid);
        quotationDateView = findViewById(R.id.date);
        subAmountView = findViewById(R.id.subamount);
        taxView = findViewById(R.id.tax);
        taxAmountView = findViewById(R.id.taxamount);
        netAmountView = findViewById(R.id.netamount);


        customerInfoView.setText(customerInfo);
        committedOnView.setText(committedOn);
        allocateToView.setText(attendedBy);

        // Both calls start only after every view is found, because their callbacks write straight
        // into these fields. They run independently and can finish in either order.
        getDetails();
        checkQuotation();

    }
}
