/*
 * Downloads a job's invoice to external storage in the background and then offers to open it as a
 * PDF. onPreExecute shows a progress dialog, and doInBackground builds the target file under a
 * "CRM" folder, named by the job id, and fetches it through FileDownloder. onPostExecute then
 * dismisses the dialog and shows either a success dialog or a failure toast. downloaded and
 * filePath are set on the worker thread and read afterwards on the main thread, and AsyncTask
 * orders those steps.
 */
package com.evlafen.downloadutil;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.evlafen.R;
import com.evlafen.webservice.RestAdapter;

import java.io.File;
import java.io.IOException;

public class DownloadFile extends AsyncTask<String, Void, Void> {

    String url;
    String filePath;
    String jobId;
    Context context;
    ProgressDialog progressDialog;
    boolean downloaded;

    public DownloadFile(String jobId, Context context) {
        this.jobId = jobId;
        this.context = context;
        // ProgressDialog needs a context that can show windows, so the context passed in should be
        // an Activity.
        progressDialog = new ProgressDialog(context);
    }

    private void view() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AppTheme_Dialog_Dark);
        builder.setMessage("Downloading invoice completed.");
        builder.setTitle("Success");

        builder.setPositiveButton("Open PDF Invoice", (dialog, which) -> {
            // The viewer gets the file through the app's FileProvider; a file:// Uri is refused on
            // Android 7 and later.
            Uri uri = FileProvider.getUriForFile(context, "com.evlafen.fileprovider", new File(filePath));
            intent.setDataAndType(uri, "application/pdf");
            // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content Uri; setFlags
            // replaces any flags set on the intent before.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> {
            dialog.cancel();
        });

        builder.create().show();
    }

    protected Void downloadInvoice(String... strings) {
        // The folder is <external storage>/CRM and the file name is the bare job id, so job id 123
        // writes to .../CRM/123 with no extension.
        String path = Environment.getExternalStorageDirectory().toString();
        File folder = new File(path + "/CRM");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        filePath = folder.getPath() + "/" + jobId;
        // The job id is appended to the query string as given, and the result of RestAdapter.url
        // is what gets downloaded.
        url = RestAdapter.url("http://demo.service.example/Services.aspx?MethodName=ViewInvoice&JobId=" + jobId);
        File file = new File(filePath);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This result decides which branch finishDownload takes.
        downloaded = FileDownloder.downloadFile(url, file);
        return null;
    }

    protected void finishDownload(Void aVoid) {
        // Calls AsyncTask's own onPostExecute, not the override below, so it does not loop back
        // into finishDownload.
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        if (downloaded) {
            view();
        } else {
            Toast.makeText(context, "Could not able to download invoice, try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * doInBackground and onPostExecute only delegate, so the work lives in downloadInvoice and
     * finishDownload.
     */
    @Override
    protected Void doInBackground(String... strings) {
        return downloadInvoice(strings);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishDownload(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setMessage("Downloading Report");
        progressDialog.show();
    }
}
