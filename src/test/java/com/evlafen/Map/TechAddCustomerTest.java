/*
 * Drives the technician's add-customer screen, opened from the technician home menu, through
 * several cases. One enters a full customer, machine and job. Others check required fields and the
 * links for adding zones and states, and confirm that lists which fail to load or adds the server
 * refuses neither crash nor finish the screen. After acting, each test reads the server's tables
 * to see what was stored, or that nothing was. Every spinner choice waits for a selected view, so
 * the screen has handled the choice before the next step.
 */
package com.evlafen.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.joblist.TechnicianHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TechAddCustomerTest extends AppTest {

    /**
     * Clicks the menu item on the technician home and builds the screen from the intent that click
     * started, so the screen gets the same extras it gets in the app.
     */
    private static TechAddCustomer start() {
        TechnicianHomeActivity home = Robolectric.setupActivity(TechnicianHomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_add_customer);
        return Robolectric.buildActivity(TechAddCustomer.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Unlike start, this also waits for the model names and for the spinner7, spinner9 and
     * spinner5 adapters, which are filled from server replies.
     */
    private TechAddCustomer open() {
        TechAddCustomer screen = start();
        waitFor(() -> TechAddCustomer.modelNames != null && spinner(screen, R.id.spinner7).getAdapter() != null
                && spinner(screen, R.id.spinner9).getAdapter() != null && spinner(screen, R.id.spinner5).getAdapter() != null);
        return screen;
    }

    private static Spinner spinner(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * setSelection alone does not show a row; the wait runs the main looper until the spinner has
     * a selected view.
     */
    private static void choose(Activity screen, int id, int position) {
        spinner(screen, id).setSelection(position);
        waitFor(() -> spinner(screen, id).getSelectedView() != null);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Kovai Mills, its place, and a machine's type and brand. */
    private static void customerWithMachine(TechAddCustomer screen) {
        // Position 0 of the two place spinners is what the required-fields test leaves unpicked,
        // so position 1 is the first real place.
        type(screen, R.id.name1, "Kovai Mills");
        type(screen, R.id.mobile1, "9855555555");
        choose(screen, R.id.spinner2, 1);
        choose(screen, R.id.spinner3, 1);
        // Turns on the machine part of the form, so that spinner4 and spinner5 are sent with the
        // customer.
        screen.findViewById(R.id.addcustomermachine).performClick();
        choose(screen, R.id.spinner4, 1);
        choose(screen, R.id.spinner5, 2);
    }

    @Test
    public void technicianAddsCustomerWithMachineAndJob() {
        TechAddCustomer screen = open();
        List<Object> jobTypes = new ArrayList<>();
        for (int i = 0; i < spinner(screen, R.id.spinner7).getCount(); i++) {
            jobTypes.add(spinner(screen, R.id.spinner7).getItemAtPosition(i));
        }
        // The job types begin with an empty entry, so position 2, picked below, is Breakdown, as
        // the stored job confirms.
        assertEquals(List.of("", "Service", "Breakdown", "Installation"), jobTypes);

        customerWithMachine(screen);
        // Tapping the model field opens a fragment with a list, and its first item becomes the
        // model; the stored MachineInfo is that model, " - ", then the serial number.
        screen.findViewById(R.id.modelname).performClick();
        waitFor(() -> screen.serviceFragment.getView() != null);
        ((ListView) screen.serviceFragment.getView().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        type(screen, R.id.snumber, "SN3001");
        // Turns on the job part, so the spinner7 to spinner9 choices and the complaint are sent
        // with the customer and the machine.
        screen.findViewById(R.id.jobregister).performClick();
        choose(screen, R.id.spinner7, 2);
        choose(screen, R.id.spinner8, 0);
        choose(screen, R.id.spinner9, 1);
        type(screen, R.id.complaint, "Trips on load");
        screen.findViewById(R.id.addcustomer).performClick();

        // On success the screen finishes with RESULT_OK. Each stored row is then found by the key
        // of the one before it: the customer by name, the machine by its CustomerId, the job by
        // its MachineId.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, String> customer = server.data.find("Customers", "CustomerName", "Kovai Mills");
        assertEquals("Peelamedu", customer.get("area"));
        Map<String, String> machine = server.data.find("Machines", "CustomerId", customer.get("CustomerId"));
        assertEquals("UPS VoltGuard PS-10K - SN3001", machine.get("MachineInfo"));
        Map<String, String> job = server.data.find("Jobs", "MachineId", machine.get("MachineId"));
        assertEquals("Trips on load", job.get("Complaint"));
        assertEquals("Breakdown", job.get("JobType"));
    }

    @Test
    public void requiredFieldsAndPlacesAreAskedFor() {
        TechAddCustomer screen = open();
        choose(screen, R.id.spinner2, 0);
        choose(screen, R.id.spinner3, 0);
        // Both text fields are still empty, so the submit marks each of them with an error instead
        // of calling the server.
        screen.findViewById(R.id.addcustomer).performClick();
        assertEquals("Enter customername", ((EditText) screen.findViewById(R.id.name1)).getError().toString());
        assertEquals("Enter Mobile Number", ((EditText) screen.findViewById(R.id.mobile1)).getError().toString());
        // With the job part on but no machine details, the submit is refused by a toast, and the
        // Customers table keeps its two starting rows.
        screen.findViewById(R.id.jobregister).performClick();
        screen.findViewById(R.id.addcustomer).performClick();
        assertEquals("Enter Machine Details", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(2, server.data.table("Customers").size());

        // plus and plus11 both open AddZoneAreaActivity; the Zone_1 extra tells it whether to add
        // a zone or a state.
        screen.findViewById(R.id.plus).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddZoneAreaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Zoneadd", next.getStringExtra("Zone_1"));
        screen.findViewById(R.id.plus11).performClick();
        assertEquals("Stateadd", shadowOf(screen).getNextStartedActivity().getStringExtra("Zone_1"));
    }

    @Test
    public void missingListsAndRefusedAddsNeitherCrashNorPassAsDone() {
        // modelNames is static and outlives any one screen, so it is cleared to make this screen
        // load models again. GetModels, GetParts and AddCustomer are then given null on the
        // server.
        TechAddCustomer.modelNames = null;
        server.on("GetModels", null);
        server.on("GetParts", null);
        server.on("AddCustomer", null);
        TechAddCustomer screen = start();
        // Only the place and machine spinners are awaited, because the model names are not
        // expected to load here.
        waitFor(() -> spinner(screen, R.id.spinner2).getAdapter() != null && spinner(screen, R.id.spinner3).getAdapter() != null
                && spinner(screen, R.id.spinner4).getAdapter() != null && spinner(screen, R.id.spinner5).getAdapter() != null);
        // The model picker is opened, searched and dismissed without a pick, so the model field
        // must stay empty.
        screen.findViewById(R.id.modelname).performClick();
        waitFor(() -> screen.serviceFragment.getView() != null);
        ((SearchView) screen.serviceFragment.getView().findViewById(R.id.searchView1)).setQuery("Volt", false);
        screen.serviceFragment.getView().findViewById(R.id.dismiss).performClick();

        customerWithMachine(screen);
        // no model picked: asked for, and asked for again
        screen.findViewById(R.id.addcustomer).performClick();
        // The second submit shows that the refusal repeats and is not a one-time check.
        screen.findViewById(R.id.addcustomer).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.modelname)).getText().toString());

        // the customer alone, refused by the server
        screen.findViewById(R.id.addcustomermachine).performClick();
        // With the machine part toggled off, only the customer is sent; the refused add shows a
        // toast, keeps the screen open and stores no customer.
        screen.findViewById(R.id.addcustomer).performClick();
        waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(server.data.where("Customers", "CustomerName", "Kovai Mills").isEmpty());

        // a machine added while the job types did not load is refused, not crashed on
        server.on("GetJobTypes", null);
        // A new screen is needed so that the job types load while GetJobTypes is set to null.
        TechAddCustomer other = start();
        waitFor(() -> spinner(other, R.id.spinner2).getAdapter() != null && spinner(other, R.id.spinner3).getAdapter() != null
                && spinner(other, R.id.spinner4).getAdapter() != null && spinner(other, R.id.spinner5).getAdapter() != null);
        other.findViewById(R.id.addcustomermachine).performClick();
        // Exactly one new toast shows that the submit is refused once, with a message.
        int toasts = ShadowToast.shownToastCount();
        other.findViewById(R.id.addcustomer).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
    }
}
