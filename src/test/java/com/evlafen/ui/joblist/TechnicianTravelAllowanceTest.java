package com.evlafen.ui.joblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class TechnicianTravelAllowanceTest extends AppTest {

    private TechnicianTravelAllowance open() {
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "2");
        TechnicianTravelAllowance screen = Robolectric.buildActivity(TechnicianTravelAllowance.class,
                new Intent().putExtra("jobid", "7")).setup().get();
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
        assertEquals("50", text(screen, R.id.totaldiatancetxt));
        assertEquals("175.00", text(screen, R.id.pricetext));
        screen.findViewById(R.id.update).performClick();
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
        assertNull(trip());
        enter(screen, R.id.startnumbers, "1200", R.id.startpoint);
        waitFor(() -> trip() != null);

        // A running trip opens on its end reading.
        TechnicianTravelAllowance running = open();
        waitFor(() -> shown(running, R.id.endlayout) && !shown(running, R.id.startreadinglayout));
        enter(running, R.id.endnumber, "", R.id.endpoint);
        assertEquals("Please Enter Ending Reading", ((EditText) running.findViewById(R.id.endnumber)).getError().toString());
        enter(running, R.id.endnumber, "1200", R.id.endpoint);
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
}
