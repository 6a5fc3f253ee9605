/*
 * Drives the technician's field service report screen end to end under Robolectric, against the
 * server data the AppTest base holds, and checks both what the screens show and the rows the
 * server ends up with. Helpers open the report with a granted GPS fix, start each child screen the
 * report asks for (machine chooser, invoice, quotation, photo grid, FSR form, signature pad) and
 * hand its result back through the report's activity-result path. Tests chain these in the order a
 * technician would work, then wait on the main looper for the next dialog because results arrive
 * only after queued tasks run. Invoice and quotation keep their lists in static fields that
 * outlive one test, so some tests clear them to force a fresh load or a failed one.
 */
package com.evlafen.ui.joblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.Map.FsrActivity;
import com.evlafen.Map.GetSignature;
import com.evlafen.Map.ServiceDashboard;
import com.evlafen.Map.TechEstimateFragment;
import com.evlafen.Map.TechEstimateViewActivity;
import com.evlafen.New.ChooseMachineActivity;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.model.DataList;
import com.evlafen.model.QuotationList;
import com.evlafen.ui.admin.AdminJobEstimateView;
import com.evlafen.ui.admin.AdminServiceJobsTest;
import com.evlafen.ui.admin.joblist.AdminEstimateFragment;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.webservice.RestAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Tests change server.data tables directly, both to set up odd cases such as an empty sale rate
 * and to read back what the screens sent.
 */
public class FieldServiceReportTest extends AppTest {

    /** The report as UpdateJobActivity opens it, for technician Ravi (2) with location on. */
    private FieldServiceReport open(String jobId, String mctype) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions up front lets the report's location and photo-reading checks
        // pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Employee id 2 is the technician the report acts for; ravisJobs later asks the server for
        // the lists of the same id.
        AppPreferences.setStringValue(app, "key_emp_id", "2");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // An enabled GPS provider with this last fix is the location the report records: the
        // completion test expects lat 11.02 on the job, and the times test moves the fix before
        // Update to show it is read again then.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(11.02);
        here.setLongitude(76.96);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // mctype "true" makes the Open and Completed choices start the machine chooser, while
        // "false" lets Open go straight on to the FSR form.
        Intent intent = new Intent(app, FieldServiceReport.class).putExtra("jobid", jobId).putExtra("cusDetails", "Customer")
                .putExtra("description", "Complaint").putExtra("srtype", "Service").putExtra("mctype", mctype);
        FieldServiceReport report = Robolectric.buildActivity(FieldServiceReport.class, intent).setup().get();
        // The model field fills only once the job's details have loaded, so waiting for it keeps
        // tests from pressing buttons on an empty screen.
        waitFor(() -> text(report, R.id.emodel).length() > 0);
        return report;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the FOP text at the given row of the FOP dialog. */
    private static void pickFop(FieldServiceReport report, int row) {
        report.findViewById(R.id.fop).performClick();
        // The picker is a DialogFragment added under this tag, and it shows only after the
        // fragment transaction runs.
        waitFor(() -> report.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        DialogFragment picker = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("Best Players");
        RecyclerView list = picker.getDialog().findViewById(R.id.recycler_view);
        // Rows appear after the list loads, so the wait needs more rows than the index asked for.
        waitFor(() -> rowCount(list) > row);
        row(list, row).findViewById(R.id.text).performClick();
    }

    /** Sets the in-time through its picker; the out-time follows it. */
    private static void pickInTime(FieldServiceReport report, int hour, int minute) {
        report.findViewById(R.id.inTime).performClick();
        // The in-time click shows a TimePickerDialog, which is the newest dialog at that point.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button applies the time; for example 13:05 shows as "01:05 PM" in the first
        // test.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Runs the main looper one task at a time until the condition holds: the report's e-mail dialog
     * (a TextInputLayout whose EditText gets its hint in code) asks for a frame on every frame, so
     * the looper never goes idle while it shows.
     */
    private static void until(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass either runs a single queued task or, when the queue is empty, sleeps 1 ms so
        // delayed or background work can post more; the loop gives up after 10 seconds.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            if (looper.isIdle()) {
                SystemClock.sleep(1);
            } else {
                looper.runOneTask();
            }
        }
        // Checking the condition once more here fails the test with "timed out" instead of letting
        // the caller go on against a screen that never changed.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The newest platform dialog, once it shows with the given text. */
    private static AlertDialog alert(String text) {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog matches only while it is showing and its window text contains the wanted
            // text, so an older dismissed dialog with the same words is never returned.
            return d instanceof AlertDialog && d.isShowing() && ShadowView.innerText(d.getWindow().getDecorView()).contains(text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts the screen the report asked for, as the system would. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Peeking waits without consuming the start; the next line consumes it, so a later call
        // sees only screens started after this one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing the component class name fails fast when the report started a different screen
        // than the test expects.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the very intent the report sent keeps its extras, such as the chooser's
        // "status".
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished screen's result back to the report. */
    private static void handBack(FieldServiceReport report, Activity done) {
        // A screen sets its result before finishing, so waiting for isFinishing means the result
        // code and data are final.
        waitFor(done::isFinishing);
        // The original request intent lets Robolectric match the result to the request code the
        // report started that screen with.
        shadowOf(report).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void reportShowsTheJobsMachineAndTakesFopAndInTime() {
        // An empty row inserted at index 0 puts a FOP entry with no text first in the list, the
        // case the search below must skip past.
        server.data.table("FOPDescriptions").add(0, new HashMap<>());
        FieldServiceReport report = open("3", "false");
        assertEquals("Inverter 5 KVA", text(report, R.id.emodel));
        assertEquals("SN1002", text(report, R.id.eserial));
        assertEquals("Service", text(report, R.id.typeofservice_id));
        // A text without its description, listed first, does not end the FOP search.
        report.findViewById(R.id.fop).performClick();
        waitFor(() -> report.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        Dialog picker = ((DialogFragment) report.getSupportFragmentManager().findFragmentByTag("Best Players")).getDialog();
        ((android.widget.SearchView) picker.findViewById(R.id.searchView1)).setQuery("general", false);
        RecyclerView fops = picker.findViewById(R.id.recycler_view);
        // The query "general" leaves exactly one row, the one whose text contains it.
        waitFor(() -> rowCount(fops) == 1);
        row(fops, 0).findViewById(R.id.text).performClick();
        assertEquals("General service done. Working normal.", text(report, R.id.fop));
        pickInTime(report, 13, 5);
        assertEquals("01:05 PM", text(report, R.id.inTime));
    }

    @Test
    public void multiMachineJobChoosesItsMachinesAndLeavesTheRestForCompletion() {
        FieldServiceReport report = open("8", "true");
        // On a multi-machine job Open starts the chooser with status "in" rather than the FSR
        // form.
        report.findViewById(R.id.radioOpen).performClick();
        ChooseMachineActivity chooser = started(report, ChooseMachineActivity.class);
        assertEquals("in", chooser.getIntent().getStringExtra("status"));
        RecyclerView machines = chooser.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(machines) == 2);
        chooser.findViewById(R.id.submit).performClick();
        // Submitting with no machine checked is refused by a toast and the chooser stays open.
        assertEquals("You Should Select Atleast One Machine", ShadowToast.getTextOfLatestToast());
        // Each press toggles a row's check box; checking both rows is then refused, since an
        // in-progress update must leave a machine open.
        press(machines, 0, R.id.addcustomermachine, 1);
        press(machines, 1, R.id.addcustomermachine, 1);
        chooser.findViewById(R.id.submit).performClick();
        assertEquals("You Can't Select All Machines In Inprogress State Update!!!", ShadowToast.getTextOfLatestToast());
        // Pressing row 1 again unchecks it, leaving only M-1 chosen.
        press(machines, 1, R.id.addcustomermachine, 1);
        chooser.findViewById(R.id.submit).performClick();
        // The confirm dialog names the chosen machine M-1; its positive button finishes the
        // chooser with the choice.
        alert("M-1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        handBack(report, chooser);
        assertEquals("M-1", text(report, R.id.list));
        // The report lists the chosen machine codes and shows their count, here 1.
        assertEquals("1", text(report, R.id.totaljob));
        fillFsr(report);
        update(report);
        // Update asks once more to confirm the chosen machines before sending.
        alert("M-1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sign-off dialog appearing marks the update as finished, so the machine row read next
        // holds what was sent.
        alert("Complete the Job Using");
        assertEquals("Serviced", server.data.find("JobMachines", "machineid", "1").get("Status"));
        // Completed starts the chooser again, now listing only the one machine not yet serviced.
        report.findViewById(R.id.radioCompleted).performClick();
        ChooseMachineActivity rest = started(report, ChooseMachineActivity.class);
        waitFor(() -> rowCount(rest.findViewById(R.id.recyclerView)) == 1);
    }

    /** Opens a screen's searchable picker dialog and picks a row of its list. */
    private static void pick(AppCompatActivity screen, int button, int item) {
        // A picker from the previous pick can still be leaving under the same tag; waiting for it
        // to go keeps the next lookup from finding the old fragment.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") == null);
        screen.findViewById(button).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        ListView list = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Best Players")).getDialog().findViewById(R.id.listView1);
        // The row view is built fresh for the position so the click runs the list's item listener
        // as a tap would.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    /** Picks a service or material for the invoice, then marks it billable or not. */
    private static void pickBill(InvoiceActivity invoice, int button, int item, boolean billable) {
        pick(invoice, button, item);
        // In the "Add To" dialog row 0 marks the item billable and row 1 not billable.
        alert("Add To").getListView().performItemClick(null, billable ? 0 : 1, 0);
    }

    private static void press(RecyclerView list, int row, int button, int times) {
        // Each pass clicks the button once; zero times clicks nothing.
        for (int i = 0; i < times; i++) {
            row(list, row).findViewById(button).performClick();
        }
    }

    /** An invoice of one preventive visit and two fans, both billable. */
    private static InvoiceActivity invoice(FieldServiceReport report) {
        // The invoice button is used with the Completed status chosen.
        report.findViewById(R.id.radioCompleted).performClick();
        report.findViewById(R.id.invoice_id).performClick();
        InvoiceActivity invoice = started(report, InvoiceActivity.class);
        // Both static lists must have loaded before the pickers have rows to pick.
        waitFor(() -> InvoiceActivity.serviceDescriptions != null && InvoiceActivity.hardwareDescriptions != null);
        // Service row 0 is the 1500 visit and material row 1 the 650 fan, both billable.
        pickBill(invoice, R.id.observation_id, 0, true);
        pickBill(invoice, R.id.action_id, 1, true);
        RecyclerView rows = invoice.findViewById(R.id.Recyler_View);
        // One press makes the visit quantity 1 and two presses make the fan quantity 2, so the
        // total is 1500 + 2 × 650 = 2800.
        press(rows, 0, R.id.increment_btn, 1);
        press(rows, 1, R.id.increment_btn, 2);
        return invoice;
    }

    @Test
    public void invoiceReturnsItsRowsWithPricesAndTotal() {
        FieldServiceReport report = open("7", "false");
        InvoiceActivity invoice = invoice(report);
        assertEquals("2800", text(invoice, R.id.amount_id));
        Spinner serials = row(invoice.findViewById(R.id.Recyler_View), 1).findViewById(R.id.addserial);
        waitFor(() -> serials.getAdapter() != null);
        // The fan row offers its serial numbers in a spinner, with FAN-2201 at position 1.
        assertEquals("FAN-2201", serials.getAdapter().getItem(1));
        invoice.findViewById(R.id.addBill_id).performClick();
        // The rows go back in the result under "mylist1" when Add Bill is pressed.
        ArrayList<DataList> rows = shadowOf(invoice).getResultIntent().getParcelableArrayListExtra("mylist1");
        // Row 1 carries quantity 2 at 650 and a row total of 2 × 650 = 1300.0.
        assertEquals("Cooling Fan 120mm 2 650 1300.0", rows.get(1).getTitle() + " " + rows.get(1).getQuantity() + " " + rows.get(1).getPrice() + " " + rows.get(1).getItotal());
        assertEquals("1500", rows.get(0).getPrice());
        handBack(report, invoice);
        // The report copies the invoice total and shows the receipts entry only after the result
        // comes back.
        assertEquals("2800", text(report, R.id.totalamount_id));
        assertEquals(View.VISIBLE, report.findViewById(R.id.customer_receipts_entry).getVisibility());
    }

    /** Adds a quotation line of a material, a quantity and the GST rate at a row of the spinner. */
    private static void addLine(EstimationActivity estimation, int item, int quantity, int gst) {
        // The material picker fills the model; each increment press adds one to the quantity, so
        // quantity 0 presses nothing.
        pick(estimation, R.id.model_name_id, item);
        for (int i = 0; i < quantity; i++) {
            estimation.findViewById(R.id.increment_btn).performClick();
        }
        ((Spinner) estimation.findViewById(R.id.gst_id)).setSelection(gst, false);
        estimation.findViewById(R.id.add_id).performClick();
    }

    private static EstimationActivity estimation(Intent intent) {
        EstimationActivity estimation = Robolectric.buildActivity(EstimationActivity.class, intent).setup().get();
        // Both the static material list and the GST spinner's adapter must be ready before a line
        // can be added.
        waitFor(() -> EstimationActivity.descriptions != null && ((Spinner) estimation.findViewById(R.id.gst_id)).getAdapter() != null);
        return estimation;
    }

    /** A quotation for two batteries at 18% GST. */
    private static EstimationActivity quotation(FieldServiceReport report) {
        // Estimate then the estimate button starts the quotation screen; its intent is taken
        // directly because estimation() builds the screen itself.
        report.findViewById(R.id.radioEstimate).performClick();
        report.findViewById(R.id.er_id).performClick();
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        EstimationActivity estimation = estimation(shadowOf(report).getNextStartedActivity());
        // Material row 0 is the 4000 battery, taken twice at 18%.
        addLine(estimation, 0, 2, 3);
        ((TextView) estimation.findViewById(R.id.subject_id)).setText("Battery replacement");
        return estimation;
    }

    /** On a device that writes decimals with a comma, the amounts still go with a '.'. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void quotationReturnsItsLinesTotalAndSubject() {
        FieldServiceReport report = open("5", "false");
        EstimationActivity estimation = quotation(report);
        // 2 × 4000 = 8000, 18% of that is 1440, and 8000 + 1440 = 9440.
        assertEquals("9440", text(estimation, R.id.wholeamount_id));
        estimation.findViewById(R.id.addQuotation_id).performClick();
        Intent result = shadowOf(estimation).getResultIntent();
        QuotationList line = result.<QuotationList>getParcelableArrayListExtra("mylist2").get(0);
        // Under the German locale these amounts would print as 8000,00; the line keeps "8000.00",
        // "1440.00" and "9440.00".
        assertEquals("SMF Battery 12V 42AH 4000 2 18 8000.00 1440.00 9440.00", line.getmodel() + " " + line.getprice() + " " + line.getquantity()
                + " " + line.getgst() + " " + line.gettotalBasic() + " " + line.gettaxAmount() + " " + line.gettotalAmount());
        assertEquals("Battery replacement", result.getStringExtra("sSubject"));
        handBack(report, estimation);
        // The report shows the quotation total and its estimate section once the result is handed
        // back.
        assertEquals("9440", text(report, R.id.eamount));
        assertEquals(View.VISIBLE, report.findViewById(R.id.linearfEr).getVisibility());
    }

    /** Two photos in the camera's folder, the second one newer. */
    private static File[] photos() throws IOException {
        // The photos go under DCIM/Camera, the folder the photo grid lists.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File[] photos = {new File(camera, "IMG_1.jpg"), new File(camera, "IMG_2.jpg")};
        for (int i = 0; i < photos.length; i++) {
            // Each file gets bytes that differ by its index, so no two files have the same
            // content.
            Files.write(photos[i].toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            // Modified times of 1,000,000 ms and 2,000,000 ms make IMG_2 the newer photo.
            photos[i].setLastModified(1_000_000L * (i + 1));
        }
        return photos;
    }

    /** Picks the newest photo. */
    private static void pickPhoto(FieldServiceReport report) {
        report.findViewById(R.id.image_id).performClick();
        ImageActivity images = started(report, ImageActivity.class);
        RecyclerView grid = images.findViewById(R.id.recyclerView);
        // Both photos must be listed before the first row can be checked.
        waitFor(() -> rowCount(grid) == 2);
        // Row 0 holds the newest photo: the test below finds the second file's path as the one
        // picked.
        row(grid, 0).findViewById(R.id.chk).performClick();
        images.findViewById(R.id.submit).performClick();
        handBack(report, images);
    }

    /** Fills the FSR form with the operating hours and one reading, and sends it. */
    private static FsrActivity fillFsr(FieldServiceReport report) {
        // The FSR button starts the FSR form, whose fields are filled before submitting.
        report.findViewById(R.id.sr_id).performClick();
        FsrActivity fsr = started(report, FsrActivity.class);
        ((TextView) fsr.findViewById(R.id.operating_hours)).setText("1200");
        ((TextView) fsr.findViewById(R.id.fsr_fields).findViewWithTag("Voltage")).setText("230");
        fsr.findViewById(R.id.submit).performClick();
        // The form finishes with flag "ok" in its result, which the report takes back.
        handBack(report, fsr);
        return fsr;
    }

    @Test
    public void photosArePickedAndTheFsrFormIsSent() throws IOException {
        File[] photos = photos();
        FieldServiceReport report = open("7", "false");
        report.findViewById(R.id.radioCompleted).performClick();
        pickPhoto(report);
        // A picked photo shows the photo section and one row in the report's list.
        assertEquals(View.VISIBLE, report.findViewById(R.id.linearf5).getVisibility());
        assertEquals(1, rowCount(report.findViewById(R.id.Recyler_View)));
        assertEquals(photos[1].getAbsolutePath(), report.arrayList.get(0));
        FsrActivity fsr = fillFsr(report);
        assertEquals("ok", shadowOf(fsr).getResultIntent().getStringExtra("flag"));
        Map<String, String> sent = server.data.find("FSR", "jobid", "7");
        // The server's FSR row for job 7 holds both the operating hours and the reading the form
        // sent.
        assertEquals("1200 230", sent.get("OperatingHours") + " " + sent.get("Voltage"));
    }

    /** The rest of the report as a technician fills it, then Update. */
    private static void update(FieldServiceReport report) {
        // FOP row 0, the observation, required-material row 1 (sent as "No"), the feedback and an
        // in-time of 00:00 are the fields Update checks.
        pickFop(report, 0);
        ((TextView) report.findViewById(R.id.observation)).setText("Batteries weak");
        ((Spinner) report.findViewById(R.id.requiredMaterial)).setSelection(1, false);
        ((TextView) report.findViewById(R.id.cus_feed)).setText("Satisfied");
        pickInTime(report, 0, 0);
        report.findViewById(R.id.id_update).performClick();
    }

    /** The job ids in one of Ravi's lists, as the technician's home reads them. */
    private static String ravisJobs(String list) throws IOException, JSONException {
        // The base URL comes from the system property the web service client reads, so this call
        // reaches the same server the screens use.
        URL url = new URL(System.getProperty(RestAdapter.SERVER_PROPERTY) + "/Services.aspx?MethodName=GetTechnicianJobInfo&Id=2");
        try (InputStream in = url.openStream()) {
            // The reply is one JSON object holding an array for each list name.
            JSONArray jobs = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray(list);
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < jobs.length(); i++) {
                ids.add(jobs.getJSONObject(i).getString("JobId"));
            }
            // Ids are joined with commas in the order the server lists them; an empty list gives
            // "".
            return String.join(",", ids);
        }
    }

    @Test
    public void inProgressUpdateMovesTheJobToInProgress() throws Exception {
        FieldServiceReport report = open("3", "false");
        report.findViewById(R.id.radioOpen).performClick();
        fillFsr(report);
        ((TextView) report.findViewById(R.id.tech_feed)).setText("Fan bearing worn");
        update(report);
        alert("Complete the Job Using");
        Map<String, String> job = server.data.find("Jobs", "JobId", "3");
        // Required-material row 1 reaches the server as "No".
        assertEquals("Batteries weak No Satisfied", job.get("observation") + " " + job.get("RequiredMaterialReceivedon") + " " + job.get("custfeed"));
        assertEquals("", ravisJobs("AllocatedJobs"));
        // Job 3 leaves the allocated list and joins job 7 on the in-progress list.
        assertEquals("3,7", ravisJobs("InProgressJobs"));
        Fragment inProgress = TechnicianHomeActivityTest.page(TechnicianHomeActivityTest.home("2"), TechnicianInProgressFragment.class);
        // The first in-progress row on the technician's home shows the feedback just sent.
        assertEquals("Fan bearing worn", TechnicianHomeActivityTest.text(row(TechnicianHomeActivityTest.list(inProgress), 0), R.id.techFeed));
    }

    @Test
    public void estimateUpdateSendsTheQuotationAndMovesTheJobToEstimate() throws Exception {
        FieldServiceReport report = open("7", "false");
        EstimationActivity estimation = quotation(report);
        // The second line adds one 650 fan at 5%.
        addLine(estimation, 1, 1, 1);
        estimation.findViewById(R.id.addQuotation_id).performClick();
        handBack(report, estimation);
        fillFsr(report);
        update(report);
        alert("Complete the Job Using");
        // Job 7 saves the observation and material answer just as an in-progress update does.
        assertEquals("Batteries weak No", server.data.find("Jobs", "JobId", "7").get("observation") + " " + server.data.find("Jobs", "JobId", "7").get("RequiredMaterialReceivedon"));
        // Job 7 moves from in-progress to the estimate list beside job 5.
        assertEquals("5,7", ravisJobs("EstimateJobs"));
        assertEquals("", ravisJobs("InProgressJobs"));
        // The admin's estimate view lists both lines; the technician's shows their sums.
        AdminJobHomeActivity admin = Robolectric.setupActivity(AdminJobHomeActivity.class);
        RecyclerView estimates = AdminServiceJobsTest.page(admin, 4, AdminEstimateFragment.class, 2);
        row(estimates, 1).findViewById(R.id.btnViewDetails).performClick();
        RecyclerView lines = started(admin, AdminJobEstimateView.class).findViewById(R.id.recycler_view);
        waitFor(() -> lines.getAdapter() != null && rowCount(lines) == 2);
        // The fan line's tax is 5% of 650, which is 32.50, so its total is 682.50.
        assertEquals("Cooling Fan 120mm Tax : 5 Total : 682.50", TechnicianHomeActivityTest.text(row(lines, 1), R.id.desript_id) + " "
                + TechnicianHomeActivityTest.text(row(lines, 1), R.id.tax_id) + " " + TechnicianHomeActivityTest.text(row(lines, 1), R.id.total_id));
        TechnicianHomeActivity home = TechnicianHomeActivityTest.home("2");
        row(TechnicianHomeActivityTest.list(TechnicianHomeActivityTest.page(home, TechEstimateFragment.class)), 1).findViewById(R.id.btnChangeStatus).performClick();
        TechEstimateViewActivity view = started(home, TechEstimateViewActivity.class);
        waitFor(() -> text(view, R.id.netamount).length() > 0);
        // The sums are 8000 + 650 = 8650.00, tax 1440 + 32.50 = 1472.50 at the rates "18/5", and
        // net 10122.50.
        assertEquals("8650.00 18/5 1472.50 10122.50", text(view, R.id.subamount) + " " + text(view, R.id.tax) + " "
                + text(view, R.id.taxamount) + " " + text(view, R.id.netamount));
    }

    /** Today's received amount on the admin's dashboard. */
    private static int receivedToday() {
        AdminJobHomeActivity admin = Robolectric.setupActivity(AdminJobHomeActivity.class);
        // The dashboard opens from the admin menu item.
        shadowOf(admin).clickMenuItem(R.id.action_dashboard);
        ServiceDashboard dashboard = started(admin, ServiceDashboard.class);
        waitFor(() -> text(dashboard, R.id.tcra).length() > 0);
        // The received amount for today shows as a whole number, so Integer.parseInt reads it.
        return Integer.parseInt(text(dashboard, R.id.tcra));
    }

    @Test
    public void completionSendsPhotosBillAndReadingsAndMovesTheJobToCompleted() throws Exception {
        // Reading the amount before the visit lets the last assertion check the increase, not a
        // fixed value.
        int received = receivedToday();
        photos();
        FieldServiceReport report = open("7", "false");
        InvoiceActivity invoice = invoice(report);
        invoice.findViewById(R.id.addBill_id).performClick();
        handBack(report, invoice);
        pickPhoto(report);
        fillFsr(report);
        ((TextView) report.findViewById(R.id.sysvol)).setText("48");
        ((TextView) report.findViewById(R.id.pamount)).setText("2800");
        ((TextView) report.findViewById(R.id.billno)).setText("B-17");
        ((TextView) report.findViewById(R.id.description)).setText("Paid in cash");
        ((Spinner) report.findViewById(R.id.spinner1)).setSelection(1, false);
        update(report);
        alert("Complete the Job Using");
        Map<String, String> job = server.data.find("Jobs", "JobId", "7");
        // Photos holds only the newer photo's file name, and lat is the fix the report read,
        // 11.02.
        assertEquals("B-17|Paid in cash|2800|Paid|IMG_2.jpg|48|11.02", String.join("|", job.get("Billno"), job.get("Pdescription"),
                job.get("Paidamount"), job.get("Paystatus"), job.get("Photos"), job.get("SysVolt"), job.get("lat")));
        // Each invoice row becomes a JobBills row of code, unit price, quantity and total: 1 ×
        // 1500 and 2 × 650.
        assertEquals("[1 1500 1 1500.0, 2 650 2 1300.0]", server.data.where("JobBills", "JobId", "7").stream()
                .map(b -> b.get("Code") + " " + b.get("Price") + " " + b.get("Quantity") + " " + b.get("Total")).collect(Collectors.toList()).toString());
        assertEquals("6,7", ravisJobs("CompletedJobs"));
        // The 2800 paid shows up in today's received amount.
        assertEquals(received + 2800, receivedToday());
    }

    /** Completes the job with the FSR sent, then picks how the customer signs it off. */
    private static void complete(FieldServiceReport report, int signOff) {
        // Completed, the FSR form and the rest of the report are filled in before the sign-off
        // dialog appears.
        report.findViewById(R.id.radioCompleted).performClick();
        fillFsr(report);
        update(report);
        AlertDialog using = alert("Complete the Job Using");
        using.getListView().performItemClick(null, signOff, signOff);
        using.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signatureSignOffMailsTheReportToTheCustomer() {
        FieldServiceReport report = open("4", "false");
        complete(report, 0);
        GetSignature sign = started(report, GetSignature.class);
        // The pad's first child is the drawing view that takes touches.
        View pad = ((ViewGroup) sign.findViewById(R.id.sign_pad)).getChildAt(0);
        // A zero width means the view has not been laid out yet, so touches would not be drawn.
        waitFor(() -> pad.getWidth() > 0);
        // A down at (10, 10) then a move to (120, 60) draws one stroke, so the pad has a
        // signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        ((TextView) sign.findViewById(R.id.dname)).setText("Meena");
        ((TextView) sign.findViewById(R.id.dmobile)).setText("9822222222");
        sign.findViewById(R.id.submit).performClick();
        handBack(report, sign);
        // After the signature comes back the report finishes by itself with RESULT_OK.
        waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        Map<String, String> job = server.data.find("Jobs", "JobId", "4");
        // Status, signer name, mobile and the saved signature file name "signature_4.png" all
        // reach job 4.
        assertEquals("Completed Meena 9822222222 signature_4.png", job.get("Status") + " " + job.get("SignedBy") + " " + job.get("SignedMobile") + " " + job.get("Signature"));
        // The mail goes to the address the server already holds for job 4's customer.
        assertEquals("office@greenvalley.example", server.data.find("Mails", "JobId", "4").get("To"));
    }

    @Test
    public void otpSignOffAsksForAnAddressWhenTheCustomerHasNone() {
        FieldServiceReport report = open("7", "false");
        complete(report, 1);
        // OTP sign-off first asks for the signer's name and mobile.
        AlertDialog details = alert("Request OTP");
        ((TextView) details.findViewById(R.id.dname)).setText("Kumar");
        ((TextView) details.findViewById(R.id.dmobile)).setText("9811111111");
        details.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The negative button of the OTP dialog asks for the code again, reported by the toast
        // below.
        alert("Enter OTP").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> "Otp Resended".equals(ShadowToast.getTextOfLatestToast()));
        AlertDialog otp = alert("Enter OTP");
        ((TextView) otp.findViewById(R.id.mobile_id)).setText(server.data.find("Jobs", "JobId", "7").get("OTP"));
        otp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Job 7's customer has no address on file, so a mail dialog asks for one.
        AlertDialog mail = alert("Send Mail");
        ((TextView) mail.findViewById(R.id.dname)).setText("accounts@lakshmi.example");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The job is marked OTP-verified and signed by the name from the first dialog.
        assertEquals("true Kumar", server.data.find("Jobs", "JobId", "7").get("OTPVerified") + " " + server.data.find("Jobs", "JobId", "7").get("SignedBy"));
        assertEquals("accounts@lakshmi.example", server.data.find("Mails", "JobId", "7").get("To"));
    }

    private static String toastAfterUpdate(FieldServiceReport report) {
        report.findViewById(R.id.id_update).performClick();
        // The toast read is the newest one shown so far.
        return ShadowToast.getTextOfLatestToast();
    }

    /** On a device in Spanish, whose AM and PM are written otherwise. */
    @Test
    @Config(qualifiers = "es-rES")
    public void updateIsRefusedUntilStatusFsrFopFeedbackTimesAndLocationAreRight() {
        FieldServiceReport report = open("3", "false");
        // With no status picked, Update stops at the status check.
        assertEquals("Please Select Status", toastAfterUpdate(report));
        report.findViewById(R.id.radioOpen).performClick();
        // With a status but no FSR sent, Update asks for the FSR.
        assertEquals("Please Update Fsr", toastAfterUpdate(report));
        fillFsr(report);
        pickInTime(report, 0, 0);
        report.findViewById(R.id.id_update).performClick();
        // A missing FOP is flagged on its field as an error, not as a toast.
        assertEquals("Enter Fop", ((TextView) report.findViewById(R.id.fop)).getError().toString());
        pickFop(report, 0);
        report.findViewById(R.id.id_update).performClick();
        assertEquals("Enter Tech Feedback", ((TextView) report.findViewById(R.id.cus_feed)).getError().toString());
        ((TextView) report.findViewById(R.id.cus_feed)).setText("Satisfied");
        // An in-time of 23:59 puts the out-time before it, which Update refuses.
        pickInTime(report, 23, 59);
        assertEquals("OutTime is Less than InTime", toastAfterUpdate(report));
        pickInTime(report, 0, 0);
        LocationManager locationManager = (LocationManager) report.getSystemService(Context.LOCATION_SERVICE);
        // Turning off both GPS and network providers leaves no location, and Update shows the "GPS
        // is not enabled" alert.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        report.findViewById(R.id.id_update).performClick();
        alert("GPS is not enabled");
        // Every refusal above leaves job 3 in its starting status.
        assertEquals("Allocated", server.data.find("Jobs", "JobId", "3").get("Status"));
    }

    @Test
    public void invoiceTotalsOnlyBillableRowsAndNeedsEveryQuantity() {
        // The invoice opens on its own here, still needing the technician id set.
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "2");
        InvoiceActivity invoice = Robolectric.setupActivity(InvoiceActivity.class);
        waitFor(() -> InvoiceActivity.serviceDescriptions != null && InvoiceActivity.hardwareDescriptions != null);
        // Service row 1 is taken as not billable and the fan as billable.
        pickBill(invoice, R.id.observation_id, 1, false);
        pickBill(invoice, R.id.action_id, 1, true);
        RecyclerView rows = invoice.findViewById(R.id.Recyler_View);
        // Three increments and one decrement leave the fan at quantity 2, so the total counts only
        // 2 × 650 = 1300.
        press(rows, 1, R.id.increment_btn, 3);
        press(rows, 1, R.id.decrement_btn, 1);
        assertEquals("1300", text(invoice, R.id.amount_id));
        invoice.findViewById(R.id.addBill_id).performClick();
        // The service row still has quantity 0, and Add Bill refuses any row without one.
        assertEquals("Please enter quantity", ShadowToast.getTextOfLatestToast());
        press(rows, 0, R.id.increment_btn, 1);
        invoice.findViewById(R.id.addBill_id).performClick();
        // Once every row has a quantity, the total goes back under "txt5", still 1300 because the
        // service is not billable.
        assertEquals("1300", shadowOf(invoice).getResultIntent().getStringExtra("txt5"));
    }

    @Test
    public void quotationAddsGstPerLineRoundsTheTotalAndRefusesRepeatsAndZeroQuantity() {
        EstimationActivity estimation = estimation(new Intent());
        addLine(estimation, 0, 2, 3);
        addLine(estimation, 1, 1, 1);
        // 9440 for the batteries plus 682.50 for the fan is 10122.50, shown rounded as 10123.
        assertEquals("10123", text(estimation, R.id.wholeamount_id));
        addLine(estimation, 0, 1, 1);
        // A second line of the same battery is refused by name.
        assertEquals("SMF Battery 12V 42AH Already added", ShadowToast.getTextOfLatestToast());
        addLine(estimation, 2, 0, 1);
        // A line with no increments is refused with an error on the quantity field.
        assertEquals("Enter Quantity", ((TextView) estimation.findViewById(R.id.quantity_id)).getError().toString());
        assertEquals(2, ((RecyclerView) estimation.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Neither refused line changed the line count or the total.
        assertEquals("10123", text(estimation, R.id.wholeamount_id));
    }

    @Test
    public void quotationRefusesAnEmptyGst() {
        EstimationActivity estimation = estimation(new Intent());
        // GST row 0 holds no rate, so the line is refused with an error on the spinner's shown
        // view.
        addLine(estimation, 0, 2, 0);
        assertEquals("Select GST", ((TextView) ((Spinner) estimation.findViewById(R.id.gst_id)).getSelectedView()).getError().toString());
        assertEquals(0, ((RecyclerView) estimation.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void completionIsRefusedUntilThePaymentFitsTheInvoice() {
        FieldServiceReport report = open("7", "false");
        InvoiceActivity invoice = invoice(report);
        invoice.findViewById(R.id.addBill_id).performClick();
        handBack(report, invoice);
        fillFsr(report);
        ((TextView) report.findViewById(R.id.pamount)).setText("2800.50");
        update(report);
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.pamount)).setText("2800");
        report.findViewById(R.id.id_update).performClick();
        // With a fitting amount, a missing bill number is flagged on its field.
        assertEquals("Enter Bill No", ((TextView) report.findViewById(R.id.billno)).getError().toString());
        ((TextView) report.findViewById(R.id.billno)).setText("B-17");
        report.findViewById(R.id.id_update).performClick();
        // update() never picks a pay status, so the spinner's shown view gets an error once the
        // bill number is given.
        waitFor(() -> ((TextView) ((Spinner) report.findViewById(R.id.spinner1)).getSelectedView()).getError() != null);
        // Job 7 keeps its in-progress status through every refusal.
        assertEquals("InProgress", server.data.find("Jobs", "JobId", "7").get("Status"));
    }

    @Test
    public void reportSendsTheTimesAsOpenedOrPickedTheDetailsAndTheLocationAtUpdate() {
        FieldServiceReport report = open("3", "false");
        // The DG set button shows the section behind my_view.
        report.findViewById(R.id.id_dgset).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.my_view).getVisibility());
        report.findViewById(R.id.radioOpen).performClick();
        fillFsr(report);
        pickFop(report, 0);
        ((TextView) report.findViewById(R.id.cus_feed)).setText("Satisfied");
        report.findViewById(R.id.id_update).performClick();
        // The positive button with no sign-off way checked starts no screen and closes the dialog,
        // as the next lines check.
        alert("Complete the Job Using").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper idle lets any start or dismissal the click posted take effect before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(report).peekNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> job = server.data.find("Jobs", "JobId", "3");
        // Without any picker used, intime and outtime are the date and times the screen showed
        // from opening.
        assertEquals(text(report, R.id.inDate) + " " + text(report, R.id.inTime), job.get("intime"));
        assertEquals(text(report, R.id.inDate) + " " + text(report, R.id.outTime), job.get("outtime"));
        // The technician ends the visit at 00:00 and the phone's fix has moved since the report opened.
        FieldServiceReport done = open("4", "false");
        done.findViewById(R.id.radioCompleted).performClick();
        fillFsr(done);
        // The out-time picker can be set on its own; 00:00 shows and is sent as "12:00 AM".
        done.findViewById(R.id.outTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Location there = new Location(LocationManager.GPS_PROVIDER);
        there.setLatitude(11.05);
        there.setLongitude(76.99);
        // The fix moved after the report opened; the job's lat and lan come from this newer fix,
        // so location is read at Update.
        shadowOf((LocationManager) done.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, there);
        update(done);
        alert("Complete the Job Using");
        job = server.data.find("Jobs", "JobId", "4");
        assertEquals(text(done, R.id.inDate) + " 12:00 AM 11.05 76.99", job.get("outtime") + " " + job.get("lat") + " " + job.get("lan"));
    }

    private static int checkedRows(RecyclerView machines) {
        // Only rows attached to the list are counted, so a checked row scrolled out of view adds
        // nothing.
        int checked = 0;
        for (int i = 0; i < machines.getChildCount(); i++) {
            checked += ((CheckBox) machines.getChildAt(i).findViewById(R.id.addcustomermachine)).isChecked() ? 1 : 0;
        }
        return checked;
    }

    private static void scroll(RecyclerView machines, int dy) {
        // Forty steps of dy, each followed by an idle looper, scroll far enough that the first
        // row's view is recycled.
        for (int i = 0; i < 40; i++) {
            machines.scrollBy(0, dy);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void machineChooserKeepsItsChecksWhileScrollingAndOutlivesAFailedList() {
        // Job 8 gets 38 more machines, M-3 to M-40, so the list is longer than one screen.
        for (int i = 3; i <= 40; i++) {
            server.data.table("JobMachines").add(new HashMap<>(Map.of("JobId", "8", "machineid", String.valueOf(i), "MachineCode", "M-" + i)));
        }
        Intent intent = new Intent().putExtra("status", "in").putExtra("jobid", "8");
        ChooseMachineActivity chooser = Robolectric.buildActivity(ChooseMachineActivity.class, intent).setup().get();
        RecyclerView machines = chooser.findViewById(R.id.recyclerView);
        waitFor(() -> machines.getChildCount() > 0);
        machines.getChildAt(0).findViewById(R.id.addcustomermachine).performClick();
        scroll(machines, 100);
        // A recycled row view must not carry the first row's check into another machine.
        assertEquals(0, checkedRows(machines));
        scroll(machines, -100);
        // Scrolling back shows M-1 first and checked again, with just one checked row.
        assertEquals("M-1 1", ((CheckBox) machines.getChildAt(0).findViewById(R.id.addcustomermachine)).getText() + " " + checkedRows(machines));
        // A null reply makes the machine list request fail.
        server.on("GetMachinesforJob", null);
        ChooseMachineActivity failed = Robolectric.buildActivity(ChooseMachineActivity.class, intent.putExtra("status", "com")).setup().get();
        waitFor(() -> "Try Again".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load ends with a "Try Again" toast and no dialog still showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        failed.findViewById(R.id.submit).performClick();
        // Submit on the failed chooser only repeats "Try Again".
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invoiceKeepsAnEditedPriceAndRefusesABillableItemWithoutARate() {
        // An empty sale rate on material 3 makes it non-billable at pick time.
        server.data.find("Materials", "MatId", "3").put("SaleRate", "");
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "2");
        // Clearing the static cache makes the invoice load materials again and see the emptied
        // rate.
        InvoiceActivity.hardwareDescriptions = null;
        InvoiceActivity invoice = Robolectric.setupActivity(InvoiceActivity.class);
        waitFor(() -> InvoiceActivity.serviceDescriptions != null && InvoiceActivity.hardwareDescriptions != null);
        pickBill(invoice, R.id.action_id, 2, true);
        // A billable pick with no rate is refused with a toast.
        assertEquals("Contact Administrator,It was not a Billable Item", ShadowToast.getTextOfLatestToast());
        // The "Add To" dialog is still showing after the refusal, so the item is added as not
        // billable instead.
        alert("Add To").getListView().performItemClick(null, 1, 0);
        pickBill(invoice, R.id.action_id, 1, true);
        RecyclerView rows = invoice.findViewById(R.id.Recyler_View);
        ((TextView) row(rows, 1).findViewById(R.id.price_id)).setText("700");
        press(rows, 1, R.id.increment_btn, 2);
        // Two presses at the edited price give 2 × 700 = 1400, and the row still shows 700.
        assertEquals("1400 700", text(invoice, R.id.amount_id) + " " + ((TextView) row(rows, 1).findViewById(R.id.price_id)).getText());
    }

    /** Opens a screen's picker, types in its search box and closes it. */
    private static void search(AppCompatActivity screen, int button, String query) {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") == null);
        screen.findViewById(button).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        Dialog picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Best Players")).getDialog();
        ((android.widget.SearchView) picker.findViewById(R.id.searchView1)).setQuery(query, false);
        picker.findViewById(R.id.dismiss).performClick();
    }

    @Test
    public void invoiceAndQuotationPickersAndGstStayUsableWhenTheirListsFail() {
        // Null replies make the service, material and tax requests fail.
        server.on("GetMasterServices", null);
        server.on("GetMaterials", null);
        server.on("GetTaxInfo", null);
        // Clearing the static caches makes both screens load their lists again and meet the
        // failures.
        InvoiceActivity.serviceDescriptions = null;
        InvoiceActivity.hardwareDescriptions = null;
        EstimationActivity.descriptions = null;
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "2");
        InvoiceActivity invoice = Robolectric.setupActivity(InvoiceActivity.class);
        search(invoice, R.id.observation_id, "visit");
        search(invoice, R.id.action_id, "fan");
        EstimationActivity estimation = Robolectric.setupActivity(EstimationActivity.class);
        search(estimation, R.id.model_name_id, "fan");
        // Clearing the form and adding with no line data stops at the missing GST and adds no
        // line.
        estimation.findViewById(R.id.clear_id).performClick();
        estimation.findViewById(R.id.add_id).performClick();
        assertEquals("Select GST", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) estimation.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
