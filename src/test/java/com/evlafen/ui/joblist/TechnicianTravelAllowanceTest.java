/*
 * Drives the travel-allowance screen of job 7 for employee 2 through Robolectric against the test
 * server. It checks that start and end odometer readings are validated and stored in the job's
 * Tracking row, and that the pay shown and stored is kilometres times the rate. It also checks
 * that a reopened screen resumes from that row's state, and that failed or empty server calls
 * raise a Try Again alert instead of leaving a spinner or a finished trip. Each test checks both
 * the views and the Tracking row read back from the server data.
 */
package com.evlafen.ui.joblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.HashMap;
import java.util.Map;

public class TechnicianTravelAllowanceTest extends AppTest {

    /**
     * Waits until the petrol price field reads 3.5, the rate the server data gives, so a test
     * never types a reading before the rate has loaded.
     */
    private TechnicianTravelAllowance open() {
        TechnicianTravelAllowance screen = reopen();
        waitFor(() -> "3.5".equals(text(screen, R.id.petrolprice)));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void enter(Activity screen, int field, String reading, int button) {
        ((EditText) screen.findViewById(field)).setText(reading);
        screen.findViewById(button).performClick();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The stored Tracking row of job 7 itself, or null before any trip was started; tests put
     * values into this map to set up the state of the next screen.
     */
    private Map<String, String> trip() {
        return server.data.find("Tracking", "JobId", "7");
    }

    @Test
    public void tripIsStartedStoppedAndPaidAtKmTimesRate() {
        TechnicianTravelAllowance screen = open();
        waitFor(() -> shown(screen, R.id.startreadinglayout));
        enter(screen, R.id.startnumbers, "1200", R.id.startpoint);
        waitFor(() -> shown(screen, R.id.endlayout));
        assertEquals("1200", trip().get("ReadingStart"));
        enter(screen, R.id.endnumber, "1250", R.id.endpoint);
        waitFor(() -> shown(screen, R.id.finallayout));
        // 1250 - 1200 = 50 km, and 50 x 3.5 = 175.00, shown with two decimals.
        assertEquals("50", text(screen, R.id.totaldiatancetxt));
        assertEquals("175.00", text(screen, R.id.pricetext));
        screen.findViewById(R.id.update).performClick();
        // Once the screen has finished with RESULT_OK, the row must hold the end reading, the
        // distance and the amount.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1250", trip().get("ReadingEnd"));
        assertEquals("50", trip().get("Kilometer"));
        assertEquals("175.00", trip().get("Amount"));
    }

    @Test
    public void readingsAreCheckedAndAnOpenedTripShowsWhereItStands() {
        TechnicianTravelAllowance screen = open();
        waitFor(() -> shown(screen, R.id.startreadinglayout));
        enter(screen, R.id.startnumbers, "", R.id.startpoint);
        assertEquals("Please Enter Starting Reading", ((EditText) screen.findViewById(R.id.startnumbers)).getError().toString());
        // An empty start reading is refused on the field and must not reach the server, so no row
        // exists yet.
        assertNull(trip());
        enter(screen, R.id.startnumbers, "1200", R.id.startpoint);
        waitFor(() -> trip() != null);

        // A running trip opens on its end reading.
        TechnicianTravelAllowance running = open();
        waitFor(() -> shown(running, R.id.endlayout) && !shown(running, R.id.startreadinglayout));
        enter(running, R.id.endnumber, "", R.id.endpoint);
        assertEquals("Please Enter Ending Reading", ((EditText) running.findViewById(R.id.endnumber)).getError().toString());
        enter(running, R.id.endnumber, "1200", R.id.endpoint);
        // An end equal to the start is refused with a toast, and the row keeps ReadingEnd 0, the
        // value a running trip has.
        assertEquals("Endpoint should be greater than Start point", ShadowToast.getTextOfLatestToast());
        assertEquals("0", trip().get("ReadingEnd"));

        // A stopped trip opens on its summary, at the rate it was paid, with nothing left to send.
        trip().put("ReadingEnd", "1230");
        trip().put("Rate", "4");
        TechnicianTravelAllowance stopped = open();
        waitFor(() -> shown(stopped, R.id.finallayout));
        assertEquals("120.00", text(stopped, R.id.pricetext));
        assertEquals(View.GONE, stopped.findViewById(R.id.update).getVisibility());
    }

    /** The screen of job 7 for employee 2, without waiting for anything. */
    private static TechnicianTravelAllowance reopen() {
        // The employee id goes into preferences before the activity is built, so it is in place
        // when setup runs; unlike open, nothing waits for the rate, which lets tests break the
        // rate or the network.
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "2");
        return Robolectric.buildActivity(TechnicianTravelAllowance.class, new Intent().putExtra("jobid", "7")).setup().get();
    }

    private static boolean loading() {
        // Tests use this to check that a failure does not leave the progress dialog up.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** Waits for an alert with the text and closes it. */
    private static void told(String text) {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ShadowView.innerText(d.getWindow().getDecorView()).contains(text)));
        // Only dialogs carrying this text are dismissed, so another alert stays open for a later
        // check.
        ShadowDialog.getShownDialogs().stream().filter(d -> ShadowView.innerText(d.getWindow().getDecorView()).contains(text)).forEach(Dialog::dismiss);
    }

    /** The call gets no reply at all, as when the connection drops. */
    private void dropped(String method) {
        server.on(method, r -> {
            throw new IllegalStateException(method);
        });
    }

    @Test
    public void startAndStopThatFailAreToldAndNotTakenAsDone() {
        dropped("StartTracking");
        TechnicianTravelAllowance screen = open();
        waitFor(() -> shown(screen, R.id.startreadinglayout));
        enter(screen, R.id.startnumbers, "1200", R.id.startpoint);
        told("Try Again");
        assertFalse(loading());
        assertFalse(shown(screen, R.id.endlayout));

        // The running trip is written straight into the data because StartTracking still fails;
        // Map.of is wrapped in a HashMap since the row must accept later puts.
        server.data.table("Tracking").add(new HashMap<>(Map.of("JobId", "7", "EmployeeId", "2", "ReadingStart", "1200", "ReadingEnd", "0", "Rate", "3.5")));
        dropped("StopTracking");
        TechnicianTravelAllowance running = open();
        waitFor(() -> shown(running, R.id.endlayout));
        enter(running, R.id.endnumber, "1250", R.id.endpoint);
        waitFor(() -> shown(running, R.id.finallayout));
        running.findViewById(R.id.update).performClick();
        told("Try Again");
        // With null registered for StopTracking instead of a throwing handler, a second press must
        // again be told as failed, the screen stay open and ReadingEnd stay 0.
        server.on("StopTracking", null);
        running.findViewById(R.id.update).performClick();
        told("Try Again");
        assertFalse(running.isFinishing());
        assertEquals("0", trip().get("ReadingEnd"));
    }

    @Test
    public void openingWithoutRateOrTripOrNetworkSaysSoAndDoesNotHang() {
        server.data.table("Tracking").add(new HashMap<>(Map.of("JobId", "7", "EmployeeId", "2", "ReadingStart", "1200", "ReadingEnd", "0", "Rate", "3.5")));
        // With null registered for the rate call, the running trip still opens on its end reading,
        // but an alert follows, and entering the end reading gives another alert and no summary.
        server.on("GetTrackingRate", null);
        TechnicianTravelAllowance noRate = reopen();
        waitFor(() -> shown(noRate, R.id.endlayout));
        told("Try Again");
        enter(noRate, R.id.endnumber, "1250", R.id.endpoint);
        told("Try Again");
        assertFalse(shown(noRate, R.id.finallayout));

        // Each reopen breaks one more call that the screen makes while opening; every time the
        // progress dialog must close and a Try Again alert appear.
        dropped("GetTrackingDetails");
        reopen();
        waitFor(() -> !loading());
        told("Try Again");
        server.on("OnTracking", null);
        reopen();
        waitFor(() -> !loading());
        told("Try Again");
        dropped("OnTracking");
        reopen();
        waitFor(() -> !loading());
        told("Try Again");

        // With no active network, the screen says so on opening, and a start reading typed
        // afterwards must not bring up the progress dialog.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TechnicianTravelAllowance offline = reopen();
        told("Internet is not connected");
        enter(offline, R.id.startnumbers, "1300", R.id.startpoint);
        assertFalse(loading());
    }
}
