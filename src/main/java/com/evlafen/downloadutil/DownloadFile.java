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

    public DownloadFile(String jobId, Context context) {
        this.jobId = jobId;
        this.context = context;
        progressDialog = new ProgressDialog(context);
    }

    private void view() {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        AlertDialog.Builder builder = new AlertDialog.Builder(context,R.style.AppTheme_Dialog_Dark);
        builder.setMessage("Downloading invoice completed.");
        builder.setTitle("Success");

        builder.setPositiveButton("Open PDF Invoice", (dialog, which) -> {
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
        String path = Environment.getExternalStorageDirectory().toString();
        File folder = new File(path + "/CRM");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        filePath = folder.getPath() + "/" + jobId;
        url = RestAdapter.url("http://demo.service.example/Services.aspx?MethodName=ViewInvoice&JobId=" + jobId);
        File file = new File(filePath);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileDownloder.downloadFile(url, file);
        return null;
    }

    protected void finishDownload(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        view();
    }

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
