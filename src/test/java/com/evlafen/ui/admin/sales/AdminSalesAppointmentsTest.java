/*
 * Robolectric tests for the admin sales screens. These are the five-tab appointment home (Open,
 * Allocated, InProgress, Quoted, Completed), allocation from the details and estimate views, the
 * call-later and not-interested lists, customer selection, and the appointment register. Tab pages
 * are found by the fragment tag suffix ":" plus the tab index, and the tests compare the rows'
 * text with the Appointments table on the server object from AppTest. Screens are chained by
 * building each next activity from the recorded intent and handing results back with
 * receiveResult. Some tests replace a call's handler with server.on to check refusals, offline
 * pulls and empty replies.
 */
package com.evlafen.ui.admin.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.admin.AdminSalesSelectCreateJobActivity;
import com.evlafen.ui.admin.AppointmentRegisterActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class AdminSalesAppointmentsTest extends AppTest {

    /** The page of the sales home under the tab, once it shows its list. */
    public static View page(AdminSalesActivity home, int tab) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Selecting a tab only starts the switch. The helper waits until that tab's fragment has a
        // view and its list has an adapter.
        waitFor(() -> pageView(home, tab) != null && list(pageView(home, tab)).getAdapter() != null);
        return pageView(home, tab);
    }

    private static View pageView(AdminSalesActivity home, int tab) {
        // A page not yet created has no fragment, so this returns null instead of throwing.
        Fragment f = fragment(home, tab);
        return f == null ? null : f.getView();
    }

    private static Fragment fragment(AdminSalesActivity home, int tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped. The tag is matched by its ":<tab>" ending,
            // which is how the page's position is read back from the fragment manager.
            if (f.getView() != null && f.getTag().endsWith(":" + tab)) {
                return f;
            }
        }
        return null;
    }

    /** Pulls the tab's list down, as the user's swipe does; returns its spinner. */
    private static SwipeRefreshLayout pull(AdminSalesActivity home, int tab) {
        // A test cannot swipe, so the helper does what the gesture does: it turns the spinner on,
        // then calls the fragment's refresh listener directly. The fragment must implement
        // OnRefreshListener or the cast throws.
        SwipeRefreshLayout swipe = pageView(home, tab).findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment(home, tab)).onRefresh();
        return swipe;
    }

    public static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Map<String, String> appointment(String id) {
        // This returns the appointment's live row, so changes made through it, such as removing
        // Reason, are seen by the next reply.
        return server.data.find("Appointments", "AppointmentId", id);
    }

    @Test
    public void openAppointmentIsAllocatedAndMovesToAllocatedTab() {
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        RecyclerView open = list(page(home, 0));
        // The Open tab starts with two appointments, and row 0 shows appointment 3 in
        // lblAssignedDate, the label that holds the appointment id.
        assertEquals(2, rowCount(open));
        View row = row(open, 0);
        assertEquals("3", text(row, R.id.lblAssignedDate));
        row.findViewById(R.id.btnChangeStatus).performClick();
        // The details screen is started for a result with flag "0", which the details screen
        // receives with the intent.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("0", intent.getStringExtra("flag"));

        AppointmentDetailsView details = Robolectric.buildActivity(AppointmentDetailsView.class, intent).setup().get();
        Button allocate = details.findViewById(R.id.id_Update);
        assertEquals("Allocate To", allocate.getText().toString());
        allocate.performClick();
        // Item 1 of the employee dialog is Deepa Sales. Choosing her finishes the details screen
        // with RESULT_OK and marks the appointment Allocated.
        choose(dialog("Deepa Sales"), 1);
        waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals("Allocated", appointment("3").get("Status"));
        assertEquals("Deepa Sales", appointment("3").get("attendedby"));

        // The result is handed back by hand. The open list reloads and drops to one row.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(open) == 1);
        // A new home is opened to read the Allocated tab, where the appointment now shows as the
        // second row with Deepa Sales.
        RecyclerView allocated = list(page(Robolectric.setupActivity(AdminSalesActivity.class), 1));
        assertEquals(2, rowCount(allocated));
        assertEquals("Deepa Sales", text(row(allocated, 1), R.id.lblStatus));
    }

    /** Taps a row in the employee dialog and leaves it; Allocate in the next dialog, without a pick, is refused. */
    private static void allocateWithoutAPick(View button) {
        button.performClick();
        AlertDialog left = (AlertDialog) dialog("Deepa Sales");
        // Tapping a row and then cancelling checks that the earlier tap is not carried into the
        // next dialog.
        left.getListView().performItemClick(null, 1, 1);
        left.cancel();
        button.performClick();
        // The toast record is cleared so that the awaited toast must come from this press and not
        // from an earlier one.
        ShadowToast.reset();
        press(dialog("Deepa Sales"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Select an employee".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void allocateOrReallocateWithoutAPickSendsNothing() {
        Intent open = new Intent().putExtra("jobid", "3").putExtra("flag", "0");
        // The open flag "0" and flag "1" both go through the same refusal. The estimate view
        // follows below.
        for (Intent intent : new Intent[]{open, new Intent(open).putExtra("flag", "1")}) {
            AppointmentDetailsView details = Robolectric.buildActivity(AppointmentDetailsView.class, intent).setup().get();
            allocateWithoutAPick(details.findViewById(R.id.id_Update));
            assertFalse(details.isFinishing());
        }
        AdminAppointmentEstimateView quoted = Robolectric.buildActivity(AdminAppointmentEstimateView.class, open).setup().get();
        allocateWithoutAPick(quoted.findViewById(R.id.id_Update));
        assertFalse(quoted.isFinishing());
        // After all three refusals the appointment is still Open and its EmpId still empty, so
        // nothing was sent.
        assertEquals("Open", appointment("3").get("Status"));
        assertEquals("", appointment("3").get("EmpId"));
    }

    @Test
    public void aPullThatBringsNoListLeavesNoOldRowsAndOfflineStopsTheSpinner() {
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored after each tab's offline pull.
        NetworkInfo online = network.getActiveNetworkInfo();
        for (int tab = 0; tab < 5; tab++) {
            page(home, tab);
            // With no active network, a pull must stop the spinner at once and show the "Internet
            // is not connected" dialog, on each of the five tabs.
            shadowOf(network).setActiveNetworkInfo(null);
            assertFalse(pull(home, tab).isRefreshing());
            dialog("Internet is not connected").dismiss();
            shadowOf(network).setActiveNetworkInfo(online);
        }

        page(home, 1);
        // An error status stops the spinner too.
        server.on("GetAllocateAppoinments", null);
        // A null handler for the allocated call makes the pull fail, and the spinner must still
        // stop.
        SwipeRefreshLayout refused = pull(home, 1);
        waitFor(() -> !refused.isRefreshing());
        // The Allocated and Quoted tabs: a reply without a list empties the tab, and a search finds none of its old rows.
        for (int tab : new int[]{1, 3}) {
            View page = page(home, tab);
            assertEquals(1, rowCount(list(page)));
            // An empty reply map holds no list at all. The tab must clear its one old row, and a
            // later search for "98" must find nothing, so no stale copy of the old rows is
            // searched.
            server.on(tab == 1 ? "GetAllocateAppoinments" : "GetQuoteAppoinments", r -> new HashMap<>());
            SwipeRefreshLayout swipe = pull(home, tab);
            waitFor(() -> rowCount(list(page)) == 0 && !swipe.isRefreshing());
            ((SearchView) page.findViewById(R.id.tcSearch)).setQuery("98", false);
            // The search result is taken after settle, without waiting for a row count.
            settle();
            assertEquals(0, rowCount(list(page)));
        }
    }

    @Test
    public void eachTabListsItsStatusAndSearchesCustomerOrId() {
        // An appointment without customer info, first in each tab, does not end its search.
        String[] statuses = {"Open", "Allocated", "InProgress", "Quoted", "Completed"};
        // Appointments 10 to 14 are put first, one per status, with no customer fields. Each tab's
        // search must go past them without stopping.
        for (int tab = 0; tab < statuses.length; tab++) {
            server.data.table("Appointments").add(0, new HashMap<>(Map.of("AppointmentId", "1" + tab, "Status", statuses[tab])));
        }
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        // tab, query, rows shown (appointment ids)
        Object[][] cases = {
                {0, "", "10,3,4"}, {0, "lakshmi", "4"}, {0, "3", "3"}, {0, "zzz", ""},
                {1, "lakshmi", "1"},
                {2, "", "12,5"}, {2, "green", ""}, {2, "TEXTILES", "5"},
                {3, "green", "2"},
                {4, "", "14,6"}, {4, "6", "6"}, {4, "9811", ""},
        };
        // Each case gives the tab, the query and the expected ids joined by commas. With "lakshmi"
        // on tab 0, appointment 10, which has no customer, drops out and only 4 stays. "TEXTILES"
        // on tab 2 finds 5, so the match ignores case. "3" on tab 0 finds appointment 3 by its id.
        for (Object[] c : cases) {
            View page = page(home, (int) c[0]);
            ((SearchView) page.findViewById(R.id.tcSearch)).setQuery((String) c[1], false);
            RecyclerView list = list(page);
            waitFor(() -> {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < rowCount(list); i++) {
                    // Ids are read from lblAssignedDate and joined with commas. An empty list
                    // gives "", which matches the no-row cases.
                    ids.append(i > 0 ? "," : "").append(text(row(list, i), R.id.lblAssignedDate));
                }
                return ids.toString().equals(c[2]);
            });
        }
    }

    /** The screen that the sales home's menu item starts. */
    private static <T extends Activity> T fromMenu(int item, Class<T> screen) {
        // As in the admin tests, the menu click only records the intent, so the target class is
        // checked before the screen is built from it.
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        shadowOf(home).clickMenuItem(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void callLaterAppointmentIsReallocated() {
        CallLaterActivity screen = fromMenu(R.id.action_call_later, CallLaterActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(list) == 1);
        View row = row(list, 0);
        assertEquals("7", text(row, R.id.appid));
        // The status joins the substatus and ", Reason : " with the reason, with no space after
        // the comma.
        assertEquals("Call Later,Reason : Budget opens in January", text(row, R.id.status));
        assertEquals("Priya Sales", text(row, R.id.followup));
        // The refused pick leaves appointment 7 with its EmpId of "6".
        allocateWithoutAPick(row.findViewById(R.id.btnChangeStatus));
        assertEquals("6", appointment("7").get("EmpId"));
        // An appointment without a reason shows its substatus alone.
        appointment("7").remove("Reason");
        // With the reason removed from the live row, reallocating to Deepa Sales sets EmpId to
        // "7". The reloaded row then shows "Call Later" alone.
        row.findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Deepa Sales"), 1);
        waitFor(() -> rowCount(list) == 1 && text(row(list, 0), R.id.followup).equals("Deepa Sales"));
        assertEquals("Call Later", text(row(list, 0), R.id.status));
        assertEquals("7", appointment("7").get("EmpId"));
    }

    @Test
    public void notInterestedAppointmentsAreListedWithTheirReason() {
        NotInterestActivity screen = fromMenu(R.id.action_not_interest, NotInterestActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(list) == 1);
        // The not-interested row shows appointment 8, its reason in the same form as call-later,
        // and its committed date.
        assertEquals("8", text(row(list, 0), R.id.appid));
        assertEquals("Not Interested,Reason : Bought elsewhere", text(row(list, 0), R.id.status));
        assertEquals("10-12-2026", text(row(list, 0), R.id.commiton));
    }

    /** The register screen once both of its lists have loaded. */
    private static AppointmentRegisterActivity register(Intent intent) {
        // The register is ready only when the enquiry spinner holds three items and the product
        // spinner four.
        AppointmentRegisterActivity screen = Robolectric.buildActivity(AppointmentRegisterActivity.class, intent).setup().get();
        Spinner enquiry = screen.findViewById(R.id.enquiryForm_id), product = screen.findViewById(R.id.product_id);
        waitFor(() -> enquiry.getCount() == 3 && product.getCount() == 4);
        return screen;
    }

    /** Picks the product, types the line's description and steps the quantity up and down. */
    private static void fillLine(AppointmentRegisterActivity screen, int product, String description, int ups, int downs) {
        ((Spinner) screen.findViewById(R.id.product_id)).setSelection(product);
        ((EditText) screen.findViewById(R.id.subdescription_id)).setText(description);
        // The up clicks come first and then the down clicks. For example, 3 ups and 1 down leave
        // quantity 2, the Qty saved below.
        for (int i = 0; i < ups + downs; i++) {
            screen.findViewById(i < ups ? R.id.increment_btn : R.id.decrement_btn).performClick();
        }
        // The main looper is idled so the work that these clicks posted runs before the caller
        // checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(AppointmentRegisterActivity screen, int year, int month, int day) {
        // The date label opens a DatePickerDialog, and the helper waits until it is the latest
        // dialog.
        screen.findViewById(R.id.lblComittedDate).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 11 is December and the label reads 24-12-2026.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newAppointmentForAPickedCustomerShowsInOpenTab() {
        // A customer without a mobile number, first in the list, does not end the search.
        Map<String, String> noMobile = new HashMap<>();
        // This customer has no mobile number and is put first, so a mobile search must go past it.
        noMobile.put("CustomerId", "3");
        noMobile.put("CustomerName", "Sri Ram Traders");
        server.data.table("Customers").add(0, noMobile);
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        RecyclerView open = list(page(home, 0));
        shadowOf(home).clickMenuItem(R.id.action_new_appointment);
        Intent toSelect = shadowOf(home).getNextStartedActivityForResult().intent;
        AdminSalesSelectCreateJobActivity select = Robolectric.buildActivity(AdminSalesSelectCreateJobActivity.class, toSelect).setup().get();
        RecyclerView customers = select.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(customers) == 3);
        SearchView search = select.findViewById(R.id.tcSearch);
        // "9822" finds Green Valley School by its mobile number, and "lakshmi" finds Lakshmi
        // Textiles by its name.
        search.setQuery("9822", false);
        waitFor(() -> rowCount(customers) == 1 && text(row(customers, 0), R.id.name_id).equals("Green Valley School"));
        search.setQuery("lakshmi", false);
        waitFor(() -> rowCount(customers) == 1 && text(row(customers, 0), R.id.name_id).equals("Lakshmi Textiles"));
        row(customers, 0).findViewById(R.id.select_client_cardview).performClick();
        Intent toRegister = shadowOf(select).getNextStartedActivityForResult().intent;
        // The picked customer's id reaches the register as the customerID extra.
        assertEquals("1", toRegister.getStringExtra("customerID"));

        AppointmentRegisterActivity screen = register(toRegister);
        ((Spinner) screen.findViewById(R.id.enquiryForm_id)).setSelection(2);
        // The first line takes product 2 with quantity 1. The second line takes product 1, which
        // is stepped 3 up and 1 down to reach 2.
        fillLine(screen, 2, "Spare", 1, 0);
        screen.findViewById(R.id.add_id).performClick();
        fillLine(screen, 1, "For the new UPS, 2 strings", 3, 1);
        screen.findViewById(R.id.add_id).performClick();
        RecyclerView lines = screen.findViewById(R.id.recyclerView);
        assertEquals(2, lines.getAdapter().getItemCount());
        // After a line is added the quantity field goes back to "0".
        assertEquals("0", text(screen.findViewById(android.R.id.content), R.id.quantity_id));
        // A second tap before the rows are rebound removes nothing more.
        View cancel = row(lines, 0).findViewById(R.id.cancel);
        // The same cancel view is tapped twice before the rows are rebound, and only one line may
        // be removed.
        cancel.performClick();
        cancel.performClick();
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("SMF Battery 12V 42AH", text(row(lines, 0), R.id.product));
        pickDate(screen, 2026, 11, 24);
        assertEquals("24-12-2026", text(screen.findViewById(android.R.id.content), R.id.lblComittedDate));
        screen.findViewById(R.id.btnappointment_id).performClick();
        waitFor(screen::isFinishing);
        // Saving finishes the screen with an "Appointment Updated" toast.
        assertEquals("Appointment Updated", ShadowToast.getTextOfLatestToast());

        // The new appointment takes id 9. Enquiry item 2 is saved as EnquiryId "2", together with
        // the picked date.
        Map<String, String> made = appointment("9");
        assertEquals("Open", made.get("Status"));
        assertEquals("1", made.get("CustomerId"));
        assertEquals("2", made.get("EnquiryId"));
        assertEquals("24-12-2026", made.get("committedon"));
        Map<String, String> line = server.data.find("AppointmentProducts", "AppointmentId", "9");
        assertEquals("SMF Battery 12V 42AH|For the new UPS, 2 strings|2", line.get("Product") + "|" + line.get("SubDescription") + "|" + line.get("Qty"));
        // Only the remaining line is saved: product, description and quantity, with exactly one
        // product row for appointment 9.
        assertEquals(1, server.data.where("AppointmentProducts", "AppointmentId", "9").size());

        // Results are handed back along the chain, register to select and select to home. The Open
        // tab then reloads to three rows with 9 last.
        shadowOf(select).receiveResult(toRegister, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(home).receiveResult(toSelect, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(open) == 3);
        assertEquals("9", text(row(open, 2), R.id.lblAssignedDate));
    }

    @Test
    public void missingDateOrProductIsRefused() {
        AppointmentRegisterActivity screen = register(new Intent().putExtra("customerID", "1"));
        ((Spinner) screen.findViewById(R.id.enquiryForm_id)).setSelection(1);
        // One down click at zero leaves the quantity at "0", so it does not go below zero.
        fillLine(screen, 0, "", 0, 1);
        assertEquals("0", ((TextView) screen.findViewById(R.id.quantity_id)).getText().toString());
        // A blank description and a zero quantity each get their own error, and no line is added.
        screen.findViewById(R.id.add_id).performClick();
        assertEquals("Enter Description", ((EditText) screen.findViewById(R.id.subdescription_id)).getError().toString());
        assertEquals("Enter Quantity", ((TextView) screen.findViewById(R.id.quantity_id)).getError().toString());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        TextView date = screen.findViewById(R.id.lblComittedDate);
        // Saving with no lines gives the "Add Products" toast and also marks the date label with
        // an error.
        screen.findViewById(R.id.btnappointment_id).performClick();
        assertEquals("Add Products", ShadowToast.getTextOfLatestToast());
        assertNotNull(date.getError());

        fillLine(screen, 1, "For the new UPS", 1, 0);
        screen.findViewById(R.id.add_id).performClick();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Even with a line added, the missing date keeps the save refused. The screen stays open
        // and Appointments still holds eight rows.
        screen.findViewById(R.id.btnappointment_id).performClick();
        assertNotNull(date.getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(8, server.data.table("Appointments").size());
    }

    @Test
    public void registerBeforeItsListsLoadRefusesInsteadOfCrashing() {
        // Both list calls fail. The loading dialog must close anyway.
        server.on("GetEnquiryFrom", null);
        server.on("GetMaterials", null);
        AppointmentRegisterActivity screen = Robolectric.buildActivity(AppointmentRegisterActivity.class, new Intent().putExtra("customerID", "1")).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.clear_id).performClick();
        ((EditText) screen.findViewById(R.id.subdescription_id)).setText("Spare");
        // The line is typed and stepped up, but no product list has loaded, so adding it gives
        // "Select Product".
        screen.findViewById(R.id.increment_btn).performClick();
        screen.findViewById(R.id.add_id).performClick();
        assertEquals("Select Product", ShadowToast.getTextOfLatestToast());
        // Saving without an enquiry list gives "Select Enquiry", and no appointment is added.
        screen.findViewById(R.id.btnappointment_id).performClick();
        assertEquals("Select Enquiry", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(8, server.data.table("Appointments").size());
    }
}
