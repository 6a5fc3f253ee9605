/*
 * Shows and hides a single full-screen loading dialog that all screens share through a static
 * field. A request started by one screen or fragment can therefore be closed by its callback
 * without holding a reference to the dialog.
 */
package com.evlafen.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evlafen.R;

/**
 * Base of the app's screens; holds the one loading dialog that every call shows and hides.
 */
public class BaseAppcompatActivty extends AppCompatActivity {
    /**
     * Static, so it keeps the Context of the screen that last showed it until hideLoading clears
     * it.
     */
    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context) {
        // Closes any dialog still open first, so two calls in a row leave only one dialog.
        hideLoading();
        progressDialog = new ProgressDialog(context);
        // Shown before setContentView so the custom layout replaces the content the dialog sets up
        // when it is first created.
        progressDialog.show();
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progressDialog.setContentView(R.layout.custom_loading);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.gradient_for_progress_bar_bg));
        }
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public static void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later hide does nothing.
        progressDialog = null;
    }
}
