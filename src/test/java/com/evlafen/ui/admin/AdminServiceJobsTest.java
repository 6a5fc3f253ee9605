/*
 * Robolectric tests for the admin service job screens, driven through the tabs of the job home and
 * the screens they launch. The expected results are read back from the `server` data tables. Tests
 * may seed extra jobs with `job` before the home activity is set up. The helpers `page` and
 * `search` then wait for a tab's list and filter it. `pickCustomerMachine` runs the shared path
 * from a menu item through customer and machine selection and returns the intent for the screen
 * that follows. The tests cover estimate views and reallocation, searching and report download on
 * the completed tab, job creation with its field checks, and building an admin estimate whose
 * totals and lines end up on the server. Several tests answer a server method with null via
 * `server.on` to check the failure toasts and that nothing was stored.
 */
package com.evlafen.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlafen.AppTest;
import com.evlafen.Map.AdminEstimateViewActivity;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.ui.admin.joblist.AdminCompletedFragment;
import com.evlafen.ui.admin.joblist.AdminEstimateFragment;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.admin.joblist.AdminOpenFragment;
import com.evlafen.ui.joblist.EstimationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AdminServiceJobsTest extends AppTest {

    /** The page's fragment, shown, once its list has the given rows. */
    public static RecyclerView page(AdminJobHomeActivity home, int index, Class<? extends Fragment> type, int rows) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(index);
        // Selecting a page does not attach its fragment at once, so the wait runs until a fragment
        // of the wanted class is present before it is looked up.
        waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        Fragment fragment = home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The row count must match exactly, so a caller passing the expected size also waits out
        // any earlier, smaller list.
        waitFor(() -> list.getAdapter() != null && rowCount(list) == rows);
        return list;
    }

    private static void search(RecyclerView list, String query, int rows) {
        ((SearchView) ((View) list.getParent().getParent()).findViewById(R.id.tcSearch)).setQuery(query, false);
        waitFor(() -> rowCount(list) == rows);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The newest platform dialog (android.app.AlertDialog) once it shows the text. */
    private static android.app.AlertDialog platformDialog(String text) {
        // This matches only the framework `android.app.AlertDialog` that is showing and whose text
        // contains `text`, so older or hidden dialogs are skipped.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof android.app.AlertDialog && d.isShowing() && ShadowView.innerText(d.getWindow().getDecorView()).contains(text);
        });
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A copy of a seeded job under a new id, with the given values. */
    private Map<String, String> job(String id, String from, String... keysAndValues) {
        // The seeded row is copied into a new map, so the changes below leave job `from` itself
        // unchanged.
        Map<String, String> job = new HashMap<>(server.data.find("Jobs", "JobId", from));
        job.put("JobId", id);
        // Arguments are taken as key, value pairs; an odd count makes the last key read past the
        // array and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            job.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        server.data.table("Jobs").add(job);
        return job;
    }

    @Test
    public void estimateTabShowsQuotationLinesAndReallocates() {
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        // Tab 4 is the estimate tab, which is seeded with one job.
        RecyclerView list = page(home, 4, AdminEstimateFragment.class, 1);
        assertEquals("Battery replacement", text(row(list, 0), R.id.lblJobName));
        row(list, 0).findViewById(R.id.btnViewDetails).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        AdminJobEstimateView view = Robolectric.buildActivity(AdminJobEstimateView.class, next).setup().get();
        assertEquals("Lakshmi Textiles, Peelamedu", text(view.getWindow().getDecorView(), R.id.lblType));
        RecyclerView lines = view.findViewById(R.id.recycler_view);
        waitFor(() -> lines.getAdapter() != null && rowCount(lines) == 1);
        assertEquals("SMF Battery 12V 42AH", text(row(lines, 0), R.id.desript_id));
        assertEquals("Quantity : 16", text(row(lines, 0), R.id.qty_id));
        // The net amount is shown on the view itself, apart from the single line's quantity and
        // description.
        assertEquals("75520", text(view.getWindow().getDecorView(), R.id.net_amount_id));
        view.findViewById(R.id.id_reallocate).performClick();
        android.app.AlertDialog technicians = platformDialog("Re Allocate To");
        // Position 1 of the technician list is chosen and the positive button confirms it; the
        // server row should then carry employee "3" and status "Allocated".
        technicians.getListView().performItemClick(null, 1, 1);
        technicians.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(view::isFinishing);
        assertEquals("3", server.data.find("Jobs", "JobId", "5").get("EmpId"));
        assertEquals("Allocated", server.data.find("Jobs", "JobId", "5").get("Status"));
        // The result has to be handed back to the home by hand; on RESULT_OK it reloads, and the
        // now allocated job leaves the estimate tab, so the list falls to 0 rows.
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list) == 0);
    }

    @Test
    public void estimateScreenDownloadsQuotationAndReallocatesWithHelper() {
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        RecyclerView list = page(home, 4, AdminEstimateFragment.class, 1);
        row(list, 0).findViewById(R.id.btnChangeStatus).performClick();
        AdminEstimateViewActivity view = Robolectric.buildActivity(AdminEstimateViewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View dpdf = view.findViewById(R.id.dpdf);
        // Clicking download before the net amount appears could act on a screen whose details have
        // not loaded, so the test waits for "75520" first.
        waitFor(() -> "75520".equals(text(view.getWindow().getDecorView(), R.id.netamount)));
        dpdf.performClick();
        DownloadManager downloads = (DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download manager request is built from the `evlafen.server` system property plus the
        // DownloadQuotation method and the job id "5".
        assertEquals(System.getProperty("evlafen.server") + "/app/services.aspx?MethodName=DownloadQuotation&jobid=5",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        view.findViewById(R.id.id_Update).performClick();
        choose(dialog("Technician List"), 1);
        // After the technician, a helper must be chosen; entries 1 and 2 lead to EmpId "3" and
        // HelperId "5".
        choose(dialog("Helpers"), 2);
        waitFor(view::isFinishing);
        assertEquals("3", server.data.find("Jobs", "JobId", "5").get("EmpId"));
        assertEquals("5", server.data.find("Jobs", "JobId", "5").get("HelperId"));
        // CheckQuotation was answered long before: the quotation exists, so it can be downloaded.
        assertEquals(View.VISIBLE, dpdf.getVisibility());
    }

    @Test
    public void estimateReallocationWantsATechnicianAndStaysWhenRefused() {
        AdminEstimateViewActivity view = Robolectric.buildActivity(AdminEstimateViewActivity.class,
                new Intent().putExtra("jobid", "5")).setup().get();
        view.findViewById(R.id.id_Update).performClick();
        // Confirming with no technician picked brings up a warning dialog instead of posting
        // anything.
        press(dialog("Technician List"), DialogInterface.BUTTON_POSITIVE);
        dialog("Please select a technician");
        // With AllocateJobToAnotherTechnicianVisit answered by null, the save fails, the screen
        // stays open and job 5 keeps employee "2".
        server.on("AllocateJobToAnotherTechnicianVisit", null);
        view.findViewById(R.id.id_Update).performClick();
        choose(dialog("Technician List"), 1);
        choose(dialog("Helpers"), 2);
        waitFor(() -> "Could not re-allocate the job, kindly try after come time.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(view.isFinishing());
        assertEquals("2", server.data.find("Jobs", "JobId", "5").get("EmpId"));
    }

    @Test
    public void estimateWithoutQuotationHidesDownloadAndSearchFiltersTheTab() {
        // Job 20 copies job 5 with a different customer and complaint, so the estimate tab lists
        // two jobs for the search to tell apart.
        job("20", "5", "Customer Detail", "Green Valley School, Saibaba Colony", "Complaint", "Inverter check");
        // A job without a job type before the match does not end the search.
        server.data.find("Jobs", "JobId", "5").remove("JobType");
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        RecyclerView list = page(home, 4, AdminEstimateFragment.class, 2);
        // "valley" matches only the copied job, and the total label follows the filtered count
        // rather than the full list.
        search(list, "valley", 1);
        assertEquals("Inverter check", text(row(list, 0), R.id.lblJobName));
        assertEquals("1", text((View) list.getParent().getParent(), R.id.totaljob));
        // "ravi" matches both rows, which share every other field of job 5, and "nobody" matches
        // none.
        search(list, "ravi", 2);
        search(list, "nobody", 0);
        AdminEstimateViewActivity view = Robolectric.buildActivity(AdminEstimateViewActivity.class,
                new Intent().putExtra("jobid", "20")).setup().get();
        // Job 20 has no quotation of its own, so the download button and the quotation card are
        // both hidden.
        waitFor(() -> view.findViewById(R.id.dpdf).getVisibility() == View.GONE
                && view.findViewById(R.id.cardView1).getVisibility() == View.GONE);
    }

    @Test
    public void completedTabIsSearchedAndDownloadsTheReport() throws Exception {
        // Job 21 copies job 6 with its own customer, report number and attendee, so the completed
        // tab's search can be matched against each of these fields.
        job("21", "6", "Customer Detail", "Lakshmi Textiles, Peelamedu", "ReportNumber", "FSR-21", "Attended By", "Suresh Babu");
        // As with job 5 above, the first row lacks a job type, and the search must still reach the
        // rows after it.
        server.data.find("Jobs", "JobId", "6").remove("JobType");
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        RecyclerView list = page(home, 5, AdminCompletedFragment.class, 2);
        // The query "fsr-21" is lower case while the report number is "FSR-21", so the search
        // ignores case.
        search(list, "fsr-21", 1);
        assertEquals("Lakshmi Textiles, Peelamedu", text(row(list, 0), R.id.lblType));
        search(list, "suresh", 1);
        search(list, "green valley", 1);
        assertEquals("Fan noise", text(row(list, 0), R.id.lblJobName));
        assertEquals("1", text((View) list.getParent().getParent(), R.id.totaljob));
        search(list, "nothing like this", 0);
        // An empty query restores both rows before the list is filtered again to job 6 alone.
        search(list, "", 2);
        search(list, "green valley", 1);
        row(list, 0).findViewById(R.id.btnViewDetails).performClick();
        assertEquals("6", shadowOf(home).getNextStartedActivity().getStringExtra("jobid"));
        row(list, 0).findViewById(R.id.downloadfsr).performClick();
        dialog("Downloading invoice completed.");
        // The saved file is read as ISO-8859-1 so that every byte maps to one character, which
        // lets the PDF header and the embedded text be checked without a decoding error.
        String report = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "CRM/6").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(report.startsWith("%PDF"));
        assertTrue(report.contains("Field service report FSR-6 of job 6"));
        press(dialog("Downloading invoice completed."), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Confirming the finished download starts a viewer intent whose data is a content URI, not
        // a file path.
        assertEquals("content", shadowOf(home).getNextStartedActivity().getData().getScheme());
        // With ViewInvoice answered by null, the second download shows the failure toast and
        // leaves no dialog showing.
        server.on("ViewInvoice", null);
        row(list, 0).findViewById(R.id.downloadfsr).performClick();
        waitFor(() -> "Could not able to download invoice, try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** From the admin job home's menu item through customer and machine selection to the next screen. */
    private Intent pickCustomerMachine(AdminJobHomeActivity home, int menuItem, int customer, int machine) {
        // The menu item chooses what follows the selection: the create job or the create estimate
        // screen.
        shadowOf(home).clickMenuItem(menuItem);
        AdminSalesSelectCreateJobActivity select = Robolectric.buildActivity(AdminSalesSelectCreateJobActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView customers = select.findViewById(R.id.recyclerView);
        waitFor(() -> customers.getAdapter() != null && rowCount(customers) == 2);
        row(customers, customer).findViewById(R.id.select_client_cardview).performClick();
        // Clicking a customer card opens the machine dialog, and choosing a machine finishes the
        // selection screen and starts the next screen with that machine's intent.
        choose(dialog("Choose Machines"), machine);
        waitFor(select::isFinishing);
        return shadowOf(select).getNextStartedActivity();
    }

    @Test
    public void jobCreatedForPickedMachineShowsInOpenTab() {
        // Job 1 loses its machine details so that the open tab's search below must skip a job
        // without them.
        server.data.find("Jobs", "JobId", "1").remove("Machine Details");
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        RecyclerView open = page(home, 0, AdminOpenFragment.class, 2);
        Intent next = pickCustomerMachine(home, R.id.action_create_job, 0, 1);
        assertEquals("2", next.getStringExtra("MachineID"));
        AdminCreateJobActivity create = Robolectric.buildActivity(AdminCreateJobActivity.class, next).setup().get();
        View screen = create.getWindow().getDecorView();
        // Payment status and the complaint list load asynchronously, so both must be in place
        // before a complaint is selected.
        waitFor(() -> "Pending".equals(text(screen, R.id.paymentStatus)) && ((Spinner) create.findViewById(R.id.spinMainComplaint)).getCount() == 4);
        assertEquals("Office", text(screen, R.id.machineLocations));
        ((Spinner) create.findViewById(R.id.spinMainComplaint)).setSelection(2);
        TextView date = create.findViewById(R.id.lblComittedDate);
        EditText description = create.findViewById(R.id.txtDescription);
        description.setText("Inverter trips on load");
        create.findViewById(R.id.btnCreateJob).performClick();
        // With a complaint and a long enough description set, the missing visiting date is the
        // only error raised.
        assertEquals("Please choose Visting date", date.getError().toString());
        date.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 11 is the twelfth month, which shows as "12" in
        // the label.
        picker.updateDate(2026, 11, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "20-12-2026".equals(date.getText().toString()));
        description.setText("Trips");
        create.findViewById(R.id.btnCreateJob).performClick();
        // A description under 10 characters is refused even after the date is set, and the job
        // table keeps its 8 rows.
        assertEquals("atleast 10 characters", description.getError().toString());
        assertEquals(8, server.data.table("Jobs").size());
        description.setText("Inverter trips on load");
        create.findViewById(R.id.btnCreateJob).performClick();
        waitFor(create::isFinishing);
        // The new job takes id "9", one past the 8 seeded jobs, and stores the picked machine, the
        // date text and the chosen complaint.
        Map<String, String> job = server.data.find("Jobs", "JobId", "9");
        assertEquals("Open", job.get("Status"));
        assertEquals("2", job.get("MachineId"));
        assertEquals("20-12-2026", job.get("Committed On"));
        assertEquals(((Spinner) create.findViewById(R.id.spinMainComplaint)).getItemAtPosition(2), job.get("Complaint"));
        // The open tab only shows the new job after the refresh menu item reloads it.
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        waitFor(() -> rowCount(open) == 3);
        // Job 1, without machine details, is passed over and the new job is found by its machine.
        search(open, "inverter", 1);
        assertEquals("Inverter trips on load", text(row(open, 0), R.id.jobdetail));
    }

    @Test
    public void createJobShowsWhatMachineDetailsComeAndWantsAComplaint() {
        // Without "Approval By" on the machine, the approved-by field shows empty text.
        server.data.find("Machines", "MachineId", "2").remove("Approval By");
        // GetParts is answered by null, and the test expects creation then to stop at the
        // main-complaint toast.
        server.on("GetParts", null);
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        Intent next = pickCustomerMachine(home, R.id.action_create_job, 0, 1);
        AdminCreateJobActivity create = Robolectric.buildActivity(AdminCreateJobActivity.class, next).setup().get();
        waitFor(() -> "Pending".equals(text(create.getWindow().getDecorView(), R.id.paymentStatus)));
        assertEquals("", text(create.getWindow().getDecorView(), R.id.approvedBy));
        create.findViewById(R.id.btnCreateJob).performClick();
        assertEquals("Please choose main complaint", ShadowToast.getTextOfLatestToast());
        server.on("GetMachineDetailsNew", null);
        // A second screen is built with the same intent while GetMachineDetailsNew returns null,
        // which shows the general failure toast; the job count stays at 8 throughout.
        Robolectric.buildActivity(AdminCreateJobActivity.class, next).setup();
        waitFor(() -> "Something went wrong. Please try after some time.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, server.data.table("Jobs").size());
    }

    /** Picks a material in the estimate's part dialog, counts the quantity up and picks a GST rate, then adds the line. */
    private static void addLine(EstimationActivity estimate, int material, int quantity, int gst) {
        estimate.findViewById(R.id.model_name_id).performClick();
        // The material list is a dialog fragment under the tag "Best Players", and it is looked up
        // only once it is attached.
        waitFor(() -> estimate.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        ListView parts = estimate.getSupportFragmentManager().findFragmentByTag("Best Players").getView().findViewById(R.id.listView1);
        // The position doubles as the id here, so `material` picks the row at that index.
        parts.performItemClick(null, material, material);
        for (int i = 0; i < quantity; i++) {
            // Each increment adds one to the quantity.
            estimate.findViewById(R.id.increment_btn).performClick();
        }
        ((Spinner) estimate.findViewById(R.id.gst_id)).setSelection(gst, false);
        estimate.findViewById(R.id.add_id).performClick();
    }

    @Test
    public void adminEstimateForPickedMachineBecomesAnEstimateJob() {
        // Both preferences are set before any screen is built, so the estimate screen runs as an
        // admin with employee id "1".
        AppPreferences.setBooleanValue(RuntimeEnvironment.getApplication(), "keyIsAdmin", true);
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "1");
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        Intent next = pickCustomerMachine(home, R.id.action_create_estimate, 1, 0);
        EstimationActivity estimate = Robolectric.buildActivity(EstimationActivity.class, next).setup().get();
        waitFor(() -> ((Spinner) estimate.findViewById(R.id.gst_id)).getCount() == 5);
        // Adding with nothing entered marks both the description and the quantity field.
        estimate.findViewById(R.id.add_id).performClick();
        assertEquals("Enter Description", ((TextView) estimate.findViewById(R.id.model_name_id)).getError().toString());
        assertEquals("Enter Quantity", ((TextView) estimate.findViewById(R.id.quantity_id)).getError().toString());
        addLine(estimate, 0, 2, 3);
        addLine(estimate, 1, 3, 1);
        // 2 x 4000 + 18% = 9440 and 3 x 650 + 5% = 2047.50: 11487.50, rounded
        assertEquals("11488", ((TextView) estimate.findViewById(R.id.wholeamount_id)).getText().toString());
        // Adding material 0 a second time is refused with a toast, and the total stays at 11488.
        addLine(estimate, 0, 1, 3);
        assertEquals("SMF Battery 12V 42AH Already added", ShadowToast.getTextOfLatestToast());
        ((EditText) estimate.findViewById(R.id.subject_id)).setText("Battery and fan replacement");
        estimate.findViewById(R.id.addQuotation_id).performClick();
        waitFor(estimate::isFinishing);
        assertEquals("Quotation updated", ShadowToast.getTextOfLatestToast());
        Map<String, String> job = server.data.find("Jobs", "JobId", "9");
        assertEquals("Estimate", job.get("Status"));
        assertEquals("3", job.get("MachineId"));
        Map<String, String> quotation = server.data.find("JobQuotations", "JobId", "9");
        // SubAmount is 8000 + 1950 = 9950 and TaxAmount is 1440 + 97.5 = 1537.5; together they
        // make 11487.5, stored as the rounded 11488.
        assertEquals("9950", quotation.get("SubAmount"));
        assertEquals("1537.5", quotation.get("TaxAmount"));
        assertEquals("11488", quotation.get("netamount"));
        // The two lines are stored under quotation id "Q-9", named after the new job "9".
        assertEquals(2, server.data.where("JobQuotationLines", "quotationid", "Q-9").size());
        // The new estimate job joins the seeded one, so the estimate tab reaches two rows.
        page(home, 4, AdminEstimateFragment.class, 2);
    }
}
