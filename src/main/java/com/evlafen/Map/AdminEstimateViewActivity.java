/*
 * Shows one job's quotation to an admin and lets them re-allocate the job or download the
 * quotation PDF. onCreate reads the job id and header texts from the launching intent, then starts
 * two requests at once: one fills the quotation card, the other decides whether the download
 * button is shown. The update button starts a chain of three steps: a technician dialog, then a
 * helper dialog, then the re-allocation request, which returns RESULT_OK and closes the screen on
 * success. The download button hands the PDF to the system DownloadManager and registers a
 * receiver that posts a notification when a download completes. The generated file name in
 * pdfFileName is shared by the download request, the receiver and the notification.
 */
package com.evlafen.Map;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.HelperModel;
import com.evlafen.model.TechEstimateViewModel;
import com.evlafen.model.TechnicianList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminEstimateViewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String[] PERMISSIONS = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Starts the re-allocation chain through onClick.
     */
    private Button button;
    /**
     * Download button; checkQuotation shows or hides it depending on the server's answer.
     */
    private Button dpdf;

    /**
     * Holds the last helper-list response, which each chooseHelper reply replaces.
     */
    HelperModel helperModel;
    /**
     * jobId comes from the "jobid" intent extra and goes with every request. technicianId is set
     * only by a tap in the technician dialog.
     */
    String technicianId, jobId, customerInfo, committedOn, attendedBy;
    TextView txtQuotationId, txtQuotationDate, txtSubAmount, txtTax, txtTaxAmount, txtNetAmount;
    private TextView txtAllocatedTo, txtAllocatedToHeading, txtCommitedOn, txtCustomerDetails;
    /**
     * Parallel arrays: the name at index i belongs to the id at index i. The helper arrays carry
     * one extra leading "No Helper" entry.
     */
    String[] technicianNames, technicianIds, helperNames, helperIds;
    /**
     * Assigned in notification() only on Android O and later, and registered with the
     * NotificationManager there.
     */
    NotificationChannel notificationChannel;
    /**
     * Quotation card; getDetails hides it when the server returns no quotation rows.
     */
    CardView cardView;
    /**
     * Written by downloadQuotation and read by the receiver, so it names the most recently started
     * download.
     */
    String pdfFileName = "";
    /**
     * Starts empty and then holds the id of the last helper row tapped, which is "0" for the "No
     * Helper" row.
     */
    String helperId = "";
    /**
     * This receiver is registered in downloadQuotation after each enqueue and unregisters itself on the
     * first ACTION_DOWNLOAD_COMPLETE it receives. Registering it again before that broadcast
     * arrives would register the same instance twice.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String[] fileName = pdfFileName.split("#");
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action))
            {
                Toast.makeText(getApplicationContext(), "downloaded", Toast.LENGTH_SHORT).show();
                // Every call uses notification id 0, so a later completion notification replaces
                // the earlier one instead of adding another.
                notification(pdfFileName,0);
                // Unregistering here pairs with the registerReceiver call in downloadQuotation. Without
                // it, the receiver would stay registered after the first completion.
                unregisterReceiver(downloadReceiver);
            }
        }
    };

    /**
     * Requests the quotation for jobId with the method name "GetAppoinmentQuoteDetails" and copies
     * the first returned row into the six card fields. A loading dialog is shown first and
     * dismissed on every callback path. When there is no connection, only an alert is shown.
     */
    private void getDetails() {
        if (Helper.isConnected(this))
        {
            BaseAppcompatActivty.showLoadingDialog(this);

            API webService = RestAdapter.getInstance().getRetrofit().create(API.class);
            Call<TechEstimateViewModel> call = webService.getJobQuotationDetails("GetAppoinmentQuoteDetails", jobId);

            call.enqueue(new Callback<TechEstimateViewModel>() {
                @Override
                public void onResponse(Call<TechEstimateViewModel> call, Response<TechEstimateViewModel> response) {
                    try {
                        // A null body, for example on an error status, leaves the card as it was
                        // laid out and only dismisses the dialog.
                        if (response.body() != null)
                        {
                            // An empty list hides the card. Otherwise only the row at index 0 is
                            // displayed, and any further rows are ignored.
                            if (response.body().getOpenAppoinments().isEmpty()) {
                                cardView.setVisibility(View.GONE);
                            } else {
                                cardView.setVisibility(View.VISIBLE);
                                txtQuotationId.setText(response.body().getOpenAppoinments().get(0).getQuotationid());
                                txtQuotationDate.setText(response.body().getOpenAppoinments().get(0).getQuotationDate());
                                txtSubAmount.setText(response.body().getOpenAppoinments().get(0).getSubAmount());
                                txtTax.setText(response.body().getOpenAppoinments().get(0).getTax());
                                txtTaxAmount.setText(response.body().getOpenAppoinments().get(0).getTaxAmount());
                                txtNetAmount.setText(response.body().getOpenAppoinments().get(0).getNetamount());
                                BaseAppcompatActivty.hideLoading();
                            }
                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        BaseAppcompatActivty.hideLoading();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<TechEstimateViewModel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(AdminEstimateViewActivity.this, "There Is No Data");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * First step of re-allocation: fetches all technicians and shows them in a single-choice
     * dialog. "Next" moves on to chooseHelper only when a row has been tapped. If the reply has no
     * body or no list, no dialog appears.
     */
    private void chooseTechnician() {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);

            API webService = RestAdapter.getInstance().getRetrofit().create(API.class);
            Call<TechnicianList> call = webService.getTechnicianList("GetAllTechnicians");

            call.enqueue(new Callback<TechnicianList>() {
                @Override
                public void onResponse(Call<TechnicianList> call, Response<TechnicianList> response) {
                    if (response.body() != null)
                    {
                        TechnicianList value = response.body();
                        if (value.Technicians != null) {
                            // Both arrays are sized from the same list, so the dialog position
                            // "which" indexes the matching id.
                            technicianNames = new String[value.Technicians.size()];
                            technicianIds = new String[value.Technicians.size()];
                            for (int i = 0; i < value.Technicians.size(); i++) {
                                technicianNames[i] = value.Technicians.get(i).TechName;
                                technicianIds[i] = value.Technicians.get(i).TechID;
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(AdminEstimateViewActivity.this, R.style.AppTheme_Dialog_Dark);
                            builder.setTitle("Technician List");
                            // technicianId holds the id of the row tapped in this dialog; "Next"
                            // without a tapped row is refused.
                            technicianId = null;
                            // -1 preselects no row, which keeps technicianId null until the user
                            // taps one.
                            builder.setSingleChoiceItems(technicianNames, -1, (dialog, which) -> technicianId = technicianIds[which]);
                            builder.setPositiveButton("Next", (dialog, which) -> {
                                if (technicianId == null) {
                                    Helper.showAlert(AdminEstimateViewActivity.this, "Please select a technician");
                                    return;
                                }
                                chooseHelper();
                            });
                            builder.create().show();
                        }
                    }
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<TechnicianList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(getApplicationContext(), "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Asks the server with the method name "CheckQuotation" whether a PDF exists for jobId,
     * reading the raw body as text and parsing it as JSON. Only the exact text "true" under "Info"
     * shows the download button, and any other value hides it. A reply without "Info" leaves the
     * button as laid out.
     */
    public void checkQuotation() {
        if (Helper.isConnected(this)) {
            API webService = RestAdapter.getInstance().getRetrofit1().create(API.class);
            Call<ResponseBody> call = webService.downloadquote("CheckQuotation", jobId);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        // The body is read as a stream and turned into text before parsing,
                        // because this call returns a raw ResponseBody rather than a mapped model.
                        String strResponse = Helper.fromStream(response.body().byteStream());

                        try {
                            JSONObject json = new JSONObject(strResponse);
                            if (json.has("Info")) {
                                if (json.getString("Info").equals("true")) {
                                    BaseAppcompatActivty.hideLoading();
                                    dpdf.setVisibility(View.VISIBLE);
                                } else {
                                    BaseAppcompatActivty.hideLoading();
                                    dpdf.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            BaseAppcompatActivty.hideLoading();
                            e.printStackTrace();
                        }
                    } else {
                        BaseAppcompatActivty.hideLoading();
                        Toast.makeText(AdminEstimateViewActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(AdminEstimateViewActivity.this, "Could not Update Location. Try again.");
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Builds a name of the form quotation#yyyy_MM_dd_n.pdf, where n runs from 1 to 50. It then
     * queues the download into the public Downloads folder and registers downloadReceiver for the
     * completion broadcast.
     */
    public void downloadQuotation(View view)
    {
        // Math.random() is in [0, 1), so tmp is in [1, 51) and the cast gives 1 to 50. For
        // example, 0.37 gives 19.5, which becomes 19.
        double tmp = Math.random() * 50 + 1;
        int no1 = (int) tmp;

        long yourmilliseconds = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        Date resultdate = new Date(yourmilliseconds);
        // The '#' is part of the saved name, and notification() later uses this same string to
        // build the path under Downloads.
        pdfFileName = "quotation#" + sdf.format(resultdate) + "_" + no1 + ".pdf";

        String url = RestAdapter.url("https://crm.example/app/services.aspx?MethodName=DownloadQuotation&jobid="+jobId);
        Uri source = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(source);
        request.setTitle("Quotation");
        request.setDescription("Android Data download using DownloadManager.");
        request.allowScanningByMediaScanner();
        // The file lands in the shared Downloads directory under pdfFileName. A second download on
        // the same day that draws the same n reuses that name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfFileName);
        request.setMimeType("application/pdf");
        // The id returned by enqueue is not kept, so the receiver cannot tell this download apart
        // from other completions.
        downloadManager.enqueue(request);

        Toast.makeText(getApplicationContext(), "Download Started", Toast.LENGTH_SHORT).show();

        IntentFilter filter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(this.downloadReceiver, filter);

    }

    /**
     * On API 23 and later, this returns true only if write storage permission is already granted.
     * Otherwise it asks for the permission with request code 1 and returns false at once, and the
     * answer arrives later in onRequestPermissionsResult. Below API 23 it always returns true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Posts a "Download completed" notification whose text is the given file name. Tapping it
     * opens the system downloads list. The id is used both as the PendingIntent request code and
     * as the notification id, so calls with the same id replace each other.
     */
    public void notification(String downloading, int id)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationChannel = new NotificationChannel("my_channel_01", "Hello", NotificationManager.IMPORTANCE_HIGH);
        }

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // getUriForFile needs the provider authority to match a FileProvider declared for the app
        // and the Downloads path to be covered by its configuration; otherwise it throws.
        Uri url = FileProvider.getUriForFile(
                this,
                "com.evlafen.fileprovider",
                new File(file, downloading));
        intent.setDataAndType(url, "application/pdf");

        Intent intent2 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // Flags of 0 means the PendingIntent is neither immutable nor mutable. Android 12 and
        // later require one of those flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), id, intent2, 0);

        Notification notification = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle("Download completed")
                .setContentText(downloading)
                .setSmallIcon(R.drawable.ic_action_add)
                .setChannelId("my_channel_01")
                .setContentIntent(pendingIntent)
                .build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Get instance of Notification Manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later, the channel must exist before notify, or the notification is not shown.
        // Creating a channel with an id that already exists does not add a second one.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(notificationChannel);

        // Build the notification and notify it using notification manager.
        notificationManager.notify(id, notification);

    }



    @Override
    public void onClick(View v) {
        // Routes the two buttons registered in onCreate; clicks from any other view id are
        // ignored.
        switch (v.getId())
        {
            case R.id.id_Update:
                chooseTechnician();
                break;
            case R.id.dpdf:
                downloadQuotation(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_estimate_view);

        // getStringExtra returns null for a missing extra.
        jobId = getIntent().getStringExtra("jobid");
        customerInfo = getIntent().getStringExtra("customerInfo");
        committedOn = getIntent().getStringExtra("committedon");
        attendedBy = getIntent().getStringExtra("attendedby");

        cardView = findViewById(R.id.cardView1);

        txtQuotationId = findViewById(R.id.qid);
        txtQuotationDate = findViewById(R.id.date);
        txtSubAmount = findViewById(R.id.subamount);
        txtTax = findViewById(R.id.tax);
        txtTaxAmount = findViewById(R.id.taxamount);
        txtNetAmount = findViewById(R.id.netamount);

        button = findViewById(R.id.id_Update);
        button.setOnClickListener(this);

        dpdf = findViewById(R.id.dpdf);
        dpdf.setOnClickListener(this);

        txtCustomerDetails  = findViewById(R.id.customer_info);
        txtCommitedOn       = findViewById(R.id.committed_on);
        txtAllocatedTo      = findViewById(R.id.Allocate_to);
        txtAllocatedToHeading= findViewById(R.id.Allocate_toHeading);

        // Appending "" turns a null extra into the visible text "null" instead of throwing.
        txtCustomerDetails.setText(customerInfo+"");
        txtCommitedOn.setText(committedOn+"");

        // With no attendee, both the heading and the value are hidden; otherwise the heading is
        // relabelled "Attended By".
        if(attendedBy==null || attendedBy.equals("")){
            txtAllocatedToHeading.setVisibility(View.GONE);
            txtAllocatedTo.setVisibility(View.GONE);
        }
        else{
            txtAllocatedToHeading.setText("Attended By");
            txtAllocatedTo.setText(attendedBy+"");
        }

        // getDetails and checkQuotation are started together and their callbacks may finish in either
        // order.
        getDetails();
        // checkQuotation opens no loading dialog of its own and only dismisses one.
        checkQuotation();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and the only effect is a toast; nothing retries the
        // action that needed the permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();

        }
    }

    // Fetches the helper list and lets the user pick a helper before re-allocating the job
    public void chooseHelper() {
            // Reached only from the technician dialog's "Next" button, so technicianId is already
            // set.
            BaseAppcompatActivty.showLoadingDialog(this);

            API webService = RestAdapter.getInstance().getRetrofit().create(API.class);
            Call<HelperModel> call = webService.getHelperList("GetHelperList");

            call.enqueue(new Callback<HelperModel>() {
                @Override
                public void onResponse(Call<HelperModel> call, Response<HelperModel> response) {
                    if (response.body() != null)
                    {
                        helperModel = response.body();
                        if (helperModel.getTechnicationList() != null) {
                            // The arrays have one more slot than the list. With 3 helpers they
                            // have length 4: index 0 is "No Helper" with id "0", and helper i sits
                            // at index i + 1.
                            helperNames = new String[helperModel.getTechnicationList().size()+1];
                            helperIds = new String[helperModel.getTechnicationList().size()+1];

                            helperNames[0] ="No Helper";
                            helperIds[0] ="0";
                            for (int i = 0; i < helperModel.getTechnicationList().size(); i++) {
                                helperNames[i + 1] = helperModel.getTechnicationList().get(i).getEmpname();
                                helperIds[i + 1] = helperModel.getTechnicationList().get(i).getEmpid();
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(AdminEstimateViewActivity.this, R.style.AppTheme_Dialog_Dark);
                            builder.setTitle("Helpers");
                            // helperId is not cleared before this dialog, so it keeps the earlier
                            // tap or its initial empty string if no row is chosen now.
                            builder.setSingleChoiceItems(helperNames, -1, (dialog, which) -> helperId = helperIds[which]);
                            // "Re-Allocate" calls reallocateJob with whatever technicianId and
                            // helperId hold at that moment.
                            builder.setPositiveButton("Re-Allocate", (dialog, which) -> reallocateJob());
                            builder.create().show();
                        }
                    }
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<HelperModel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(getApplicationContext(), "Could not able to fetch technician list, please try after some time.", Toast.LENGTH_LONG).show();
                }
            });
    }



    /**
     * Last step of the chain: sends jobId, the chosen technician id and the helper id with the
     * method name "AllocateJobToAnotherTechnicianVisit".
     */
    public void reallocateJob() {
        API api = RestAdapter.getInstance().getRetrofit().create(API.class);
        BaseAppcompatActivty.showLoadingDialog(this);

        // This sends the technician picked in chooseTechnician() and the helper picked in chooseHelper(), so it
        // must only run after both dialogs have been through.
        Call<ResponseBody> call = api.allocateJobToAnotherTechnician("AllocateJobToAnotherTechnicianVisit", jobId, technicianId,helperId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An error status has no body: the job was not re-allocated and the screen
                    // stays open.
                    BaseAppcompatActivty.hideLoading();
                    if (response.body() == null) {
                        Toast.makeText(getApplicationContext(), "Could not re-allocate the job, kindly try after come time.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // setResult comes before finish so that the calling screen receives RESULT_OK.
                    // The toast uses the application context, so it still shows after the activity
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                    Toast.makeText(getApplicationContext(), "Job re-allocated successfully", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // An exception here is only printed, and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network or parsing failure shows the same message as a null body and leaves
                // the job and the screen unchanged.
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(), "Could not re-allocate the job, kindly try after come time.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
