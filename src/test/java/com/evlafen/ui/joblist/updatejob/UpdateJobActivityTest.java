/*
 * Checks that the job-update screen for job 7 opens the field service report, passing the job id,
 * customer, description, service type and mctype taken from the server data. The screen finishes
 * with RESULT_OK when the report returns OK, and passes RESULT_CANCELED on when the report is
 * left. Each screen is opened for employee 2, whose id is set in preferences before the activity
 * is built.
 */
package com.evlafen.ui.joblist.updatejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evlafen.AppTest;
import com.evlafen.helper.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UpdateJobActivityTest extends AppTest {

    private UpdateJobActivity open(String jobId) {
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "2");
        return Robolectric.buildActivity(UpdateJobActivity.class, new Intent().putExtra("jobid", jobId)).setup().get();
    }

    @Test
    public void opensTheJobsReportAndPassesOnItsResult() {
        UpdateJobActivity update = open("7");
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent report = shadowOf(update).getNextStartedActivity();
        assertEquals("com.evlafen.ui.joblist.FieldServiceReport", report.getComponent().getClassName());
        assertEquals("7", report.getStringExtra("jobid"));
        assertEquals("Lakshmi Textiles, Peelamedu", report.getStringExtra("cusDetails"));
        assertEquals("Alarm beeps at half load", report.getStringExtra("description"));
        assertEquals("Service", report.getStringExtra("srtype"));
        // mctype is passed as the string "false", not as a boolean extra.
        assertEquals("false", report.getStringExtra("mctype"));
        // Returning OK from the report must make the update screen finish with that same result.
        shadowOf(update).receiveResult(report, Activity.RESULT_OK, null);
        assertTrue(update.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());

        // A report left without sending does not reload the list.
        UpdateJobActivity cancelled = open("7");
        waitFor(() -> shadowOf(cancelled).peekNextStartedActivity() != null);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }
}
