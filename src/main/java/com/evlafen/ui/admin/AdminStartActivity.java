/*
 * Shows two tiles on the admin start screen: one opens AdminSalesActivity and the other opens
 * AdminJobHomeActivity. Pressing Back does not close the screen at once. It asks for confirmation,
 * and only "Yes" finishes the activity.
 */
package com.evlafen.ui.admin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evlafen.R;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.admin.sales.AdminSalesActivity;

public class AdminStartActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout salesButton;
    LinearLayout serviceButton;

    /**
     * One listener serves both buttons. Positive finishes this activity, and negative does nothing
     * beyond letting the dialog close.
     */
    private void showAlert() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(AdminStartActivity.this);
        builder.setMessage("Do you want to exit application?").setPositiveButton("Yes", dialogClickListener)
                .setIcon(R.drawable.cpplogo).setTitle("City Power Point")
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    public void onBackPressed() {
        showAlert();
    }

    @Override
    public void onClick(View v) {
        Intent intent ;
        // Switches on the ids registered in onCreate; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.sales:
                intent = new Intent(AdminStartActivity.this, AdminSalesActivity.class);
                startActivity(intent);
                break;
            case R.id.service:
                intent = new Intent(AdminStartActivity.this, AdminJobHomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_start);

        // The tiles are LinearLayouts with this activity as their click listener, so a tap on
        // either one reaches onClick.
        salesButton = findViewById(R.id.sales);
        salesButton.setOnClickListener(this);
        serviceButton = findViewById(R.id.service);
        serviceButton.setOnClickListener(this);
    }
}
