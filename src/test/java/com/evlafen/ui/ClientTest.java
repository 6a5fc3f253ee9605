/*
 * Follows the client's path against the test server. It covers registration by name and mobile,
 * the customer list that follows, a customer's machines and a machine's jobs. It also raises a new
 * job and checks that it appears both in the machine's job list and among the admin's open jobs.
 * Each step builds the next activity from the intent the previous one started, so the extras
 * passed between screens are tested as the app sends them. Rows are compared by their visible
 * inner text after a forced layout.
 */
package com.evlafen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.admin.AdminCreateJobActivity;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.joblist.JobListActivity;
import com.evlafen.ui.machinelist.MachineListActivity;
import com.evlafen.ui.machinelist.adapter.MachineListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The client's side: registration, customers, machines, jobs and raising a job. */
public class ClientTest extends AppTest {

    /**
     * The Designation extra "Client" selects the client form, which has the name and mobile fields
     * filled here.
     */
    private RegistrationActivity register(String name, String mobile) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("Designation", "Client")).setup().get();
        ((EditText) activity.findViewById(R.id.txtCustomerName)).setText(name);
        ((EditText) activity.findViewById(R.id.txtMobileNo)).setText(mobile);
        activity.findViewById(R.id.btnSignIn).performClick();
        return activity;
    }

    /**
     * innerText joins the visible texts of the row with spaces, which is why the expected strings
     * read as one line of words.
     */
    private static String text(RecyclerView list, int row) {
        return ShadowView.innerText(row(list, row));
    }

    /** Registers with Lakshmi Textiles' mobile and opens the customer list it leads to. */
    private MachineListActivity customers() {
        // The registration answer comes from the server, so the test peeks until the next activity
        // has been started.
        RegistrationActivity activity = register("Lakshmi", "9811111111");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, and building from it hands
        // MachineListActivity the customers extra.
        return Robolectric.buildActivity(MachineListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void clientRegistersAndSeesTheCustomersOfTheirMobile() {
        // The registered mobile matches a single customer in the test data, so the list has one
        // row.
        RecyclerView list = customers().findViewById(R.id.recyclerView);
        assertEquals(1, rowCount(list));
        assertEquals("Lakshmi Textiles", text(list, 0));
    }

    /** Picks the first customer and waits for its machines in the list's place. */
    private static RecyclerView machines(MachineListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // cardView12 is the click target of a customer row, and its tag carries the CustomerInfo
        // that onClick reads.
        row(list, 0).findViewById(R.id.cardView12).performClick();
        // The same RecyclerView is reused, so the wait is for its adapter to become a
        // MachineListAdapter that has rows.
        waitFor(() -> list.getAdapter() instanceof MachineListAdapter && rowCount(list) > 0);
        return list;
    }

    @Test
    public void pickingACustomerListsItsMachines() {
        RecyclerView list = machines(customers());
        assertEquals(2, rowCount(list));
        assertEquals("UPS 10 KVA - SN1001", text(list, 0));
        assertEquals("Inverter 5 KVA - SN1002", text(list, 1));
    }

    /** Picks the first machine of the first customer and opens its job list. */
    private JobListActivity jobs() {
        MachineListActivity activity = customers();
        // cardView1 on the first machine row starts the job list; MachineID "1" is that machine's
        // id.
        row(machines(activity), 0).findViewById(R.id.cardView1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("MachineID"));
        return Robolectric.buildActivity(JobListActivity.class, next).setup().get();
    }

    @Test
    public void pickingAMachineListsItsJobsWithStatusAndDates() {
        JobListActivity activity = jobs();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The jobs load from a server call, so the wait is for all four rows.
        waitFor(() -> rowCount(list) == 4);
        assertEquals("Battery backup low Service Open 01-12-2026 View Details", text(list, 0));
        assertEquals("Overload alarm Breakdown InProgress 30-11-2026 View Details", text(list, 2));
        // View Details passes the row's job id in the jobid extra.
        row(list, 0).findViewById(R.id.btnViewDetails).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("jobid"));
    }

    @Test
    public void raisingAJobShowsItInTheMachinesJobsAndInTheAdminsOpenJobs() {
        JobListActivity jobs = jobs();
        RecyclerView list = jobs.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(list) == 4);
        // The create-job menu item passes on the two machines and the customer id that came from
        // the machine list.
        shadowOf(jobs).clickMenuItem(R.id.action_create_job);
        Intent next = shadowOf(jobs).getNextStartedActivity();
        assertEquals(2, next.getParcelableArrayListExtra("machines").size());
        assertEquals("1", next.getStringExtra("customerID"));
        AdminCreateJobActivity create = Robolectric.buildActivity(AdminCreateJobActivity.class, next).setup().get();
        // The complaint spinner fills from a server reply, so a selected item shows that it has
        // loaded.
        waitFor(() -> ((Spinner) create.findViewById(R.id.spinMainComplaint)).getSelectedItem() != null);
        // The date picker opens on a default date; confirming it fills the committed-date field,
        // which is awaited below.
        create.findViewById(R.id.lblComittedDate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView date = create.findViewById(R.id.lblComittedDate);
        waitFor(() -> date.getText().length() > 0);
        ((EditText) create.findViewById(R.id.txtDescription)).setText("Backup lasts two minutes");
        create.findViewById(R.id.btnCreateJob).performClick();
        waitFor(create::isFinishing);

        // Delivering RESULT_OK to the job list makes it reload, so a fifth row appears, dated with
        // today's dd-MM-yyyy.
        shadowOf(jobs).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 5);
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals("Battery backup low None Open " + today + " View Details", text(list, 4));

        // The first fragment of the admin home is the open-jobs list, and the new job's
        // description appears in its third row.
        AdminJobHomeActivity admin = Robolectric.setupActivity(AdminJobHomeActivity.class);
        RecyclerView open = admin.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(open) == 3);
        assertTrue(text(open, 2).contains("Backup lasts two minutes"));
    }

    @Test
    public void registrationRefusesEmptyFieldsAndUnknownMobiles() {
        // An empty name is caught on the form: under Client the user-name field stays hidden, and
        // the name field gets an error.
        RegistrationActivity activity = register("", "9811111111");
        assertEquals(View.GONE, activity.findViewById(R.id.txtUserName).getVisibility());
        assertEquals("Enter Name", ((EditText) activity.findViewById(R.id.txtCustomerName)).getError().toString());
        // A mobile of a single space is refused like an empty one, so whitespace counts as empty.
        activity = register("Lakshmi", " ");
        assertEquals("Enter Mobile Number", ((EditText) activity.findViewById(R.id.txtMobileNo)).getError().toString());
        // A well-formed but unknown mobile reaches the server; the reply is an alert, and no next
        // screen starts.
        activity = register("Lakshmi", "9800000000");
        dialog("No customer is registered with this mobile number");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
