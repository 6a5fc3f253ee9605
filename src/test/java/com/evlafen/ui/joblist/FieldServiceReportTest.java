package com.evlafen.ui.joblist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evlafen.New.ChooseMachineActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

public class FieldServiceReportTest extends AppTest {

    /** The report as UpdateJobActivity opens it, for technician Ravi (2) with location on. */
    private FieldServiceReport open(String jobId, String mctype) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppPreferences.setStringValue(app, "key_emp_id", "2");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.02);
        here.setLongitude(76.96);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Intent intent = new Intent(app, FieldServiceReport.class).putExtra("jobid", jobId).putExtra("cusDetails", "Customer")
                .putExtra("description", "Complaint").putExtra("srtype", "Service").putExtra("mctype", mctype);
        FieldServiceReport report = Robolectric.buildActivity(FieldServiceReport.class, intent).setup().get();
        waitFor(() -> text(report, R.id.emodel).length() > 0);
        return report;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the FOP text at the given row of the FOP dialog. */
    private static void pickFop(FieldServiceReport report, int row) {
        report.findViewById(R.id.fop).performClick();
        waitFor(() -> report.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        DialogFragment picker = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("Best Players");
        RecyclerView list = picker.getDialog().findViewById(R.id.recycler_view);
        waitFor(() -> rowCount(list) > row);
        row(list, row).findViewById(R.id.text).performClick();
    }

    /** Sets the in-time through its picker; the out-time follows it. */
    private static void pickInTime(FieldServiceReport report, int hour, int minute) {
        report.findViewById(R.id.inTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The newest platform dialog, once it shows with the given text. */
    private static AlertDialog alert(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && ShadowView.innerText(d.getWindow().getDecorView()).contains(text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts the screen the report asked for, as the system would. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished screen's result back to the report. */
    private static void handBack(FieldServiceReport report, Activity done) {
        waitFor(done::isFinishing);
        shadowOf(report).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void reportShowsTheJobsMachineAndTakesFopAndInTime() {
        FieldServiceReport report = open("3", "false");
        assertEquals("Inverter 5 KVA", text(report, R.id.emodel));
        assertEquals("SN1002", text(report, R.id.eserial));
        assertEquals("Service", text(report, R.id.typeofservice_id));
        pickFop(report, 1);
        assertEquals("General service done. Working normal.", text(report, R.id.fop));
        pickInTime(report, 13, 5);
        assertEquals("01:05 PM", text(report, R.id.inTime));
    }

    @Test
    public void multiMachineJobChoosesItsMachines() {
        FieldServiceReport report = open("8", "true");
        report.findViewById(R.id.radioOpen).performClick();
        ChooseMachineActivity chooser = started(report, ChooseMachineActivity.class);
        assertEquals("in", chooser.getIntent().getStringExtra("status"));
        RecyclerView machines = chooser.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(machines) == 2);
        row(machines, 0).findViewById(R.id.addcustomermachine).performClick();
        chooser.findViewById(R.id.submit).performClick();
        alert("M-1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        handBack(report, chooser);
        assertEquals("M-1", text(report, R.id.list));
        assertEquals("1", text(report, R.id.totaljob));
    }
}
