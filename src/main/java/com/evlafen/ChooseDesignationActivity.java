/*
 * Shows three tappable layouts for the client, technician and admin roles, and each one opens
 * RegistrationActivity with a "Designation" extra that names the chosen role. On creation and on
 * each resume it asks the Play in-app update service for update info. When an immediate update is
 * available and allowed, it starts the immediate update flow. On creation it also checks coarse
 * and background location permission and requests whichever is missing under
 * REQUEST_CODE_PERMISSIONS, and the result handler shows a toast naming which set was granted. On
 * Lollipop and later it tints the status bar.
 */
package com.evlafen;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evlafen.ui.RegistrationActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class ChooseDesignationActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout clientLayout, techLayout,adminLayout;
    /**
     * Holds the role picked last. It stays "" until a layout is tapped, and onClick sets it just
     * before it is sent.
     */
    private String Designation = "";

    //update
    AppUpdateManager appUpdateManager;
    /**
     * Tags the immediate update flow. onActivityResult passes every result straight to super, so
     * this code is never checked here.
     */
    private static final int MY_REQUEST_CODE = 11;

    //location
    public static final int REQUEST_CODE_PERMISSIONS = 101;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        // Only the three layout ids set i. Any other id returns at default, so i is never null
        // when putExtra runs.
        switch (v.getId()) {
            case R.id.client:
                Designation = "Client";
                i = new Intent(this, RegistrationActivity.class);
                break;

            case R.id.tech:
                Designation = "Technician";
                i = new Intent(this, RegistrationActivity.class);
                break;

            case R.id.admin:
                Designation = "Admin";
                i = new Intent(ChooseDesignationActivity.this, RegistrationActivity.class);
                break;

            default:
                return;
        }
        // The extra carries exactly one of "Client", "Technician" or "Admin".
        i.putExtra("Designation", Designation);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_designation);

        clientLayout = findViewById(R.id.client);
        clientLayout.setOnClickListener(this);

        techLayout = findViewById(R.id.tech);
        techLayout.setOnClickListener(this);

        adminLayout = findViewById(R.id.admin);
        adminLayout.setOnClickListener(this);

        //update
        appUpdateManager = AppUpdateManagerFactory.create(ChooseDesignationActivity.this);
        // The lookup is asynchronous and only a success listener is attached, so a failed lookup
        // does nothing.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // If the flow cannot be launched, the SendIntentException is only logged and
                    // the screen stays usable.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, ChooseDesignationActivity.this, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

        //location
        requestLocationPermission();

        // setStatusBarColor exists only from API 21. The color shows only while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.lavendar));
        }
    }

    //location
    private void requestLocationPermission() {
        // Here "foreground" means coarse location. There are three outcomes: both granted shows
        // the started-updates toast, coarse alone asks for background only, and neither asks for
        // coarse (plus background below API 30).
        boolean foreground = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (foreground) {
            boolean background = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            if (background) {
                handleLocationUpdates();
            } else {
                String[] permsion = {android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                ActivityCompat.requestPermissions(this, permsion, REQUEST_CODE_PERMISSIONS);
            }
        } else {
            // From Android 11 a request that joins background to foreground is ignored whole, so
            // there coarse is asked alone and background on a later start, by the branch above.
            String[] permsion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}
                    : new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            ActivityCompat.requestPermissions(this, permsion, REQUEST_CODE_PERMISSIONS);
        }
    }

    private void handleLocationUpdates() {
        // Foreground and background permission granted
        Toast.makeText(getApplicationContext(), "Start Foreground and Background Location Updates", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored.
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }

        // FLAGS
        boolean foreground_permission = false;
        boolean background_permission = false;

        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equalsIgnoreCase(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so >= 0 means granted.
                if (grantResults[i] >= 0) {
                    foreground_permission = true;
                    Toast.makeText(getApplicationContext(), "Foreground location permission allowed", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Location Permission denied", Toast.LENGTH_SHORT).show();
                    // A coarse denial stops the scan, so a background entry after it is never
                    // read. For example, {coarse, background} with results {-1, -1} shows the
                    // denied toast and neither handler runs.
                    break;
                }
            } else if (permissions[i].equalsIgnoreCase(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                if (grantResults[i] >= 0) {
                    background_permission = true;
                    // A background grant also sets the foreground flag. When only background was
                    // requested because coarse was already held, a grant therefore reaches
                    // handleLocationUpdates, and a denial leaves both flags false so nothing runs.
                    foreground_permission = true;
                }
            }
        }

        // Background without foreground cannot happen here, because every background grant also
        // sets foreground.
        if (foreground_permission) {
            if (background_permission) {
                handleLocationUpdates();
            } else {
                handleForegroundLocationUpdates();
            }
        }
    }
    private void handleForegroundLocationUpdates() {
        // Only foreground permission granted
        Toast.makeText(getApplicationContext(), "Start foreground location updates", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so on a fresh start the lookup runs twice. On a
        // later return it offers an unfinished immediate update again.
        appUpdateManager = AppUpdateManagerFactory.create(ChooseDesignationActivity.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, ChooseDesignationActivity.this, MY_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                    }
                });
    }
}
