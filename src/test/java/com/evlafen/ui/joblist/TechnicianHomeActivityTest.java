/*
 * Exercises the technician home screen end to end: each test signs in or stores an employee id,
 * launches TechnicianHomeActivity, switches its ViewPager to a tab by fragment class, and reads
 * the rows that tab's RecyclerView shows. Before loading, tests reshape records in server.data or
 * replace a server method through server.on, so the next load or pull to refresh sees the change.
 * The helpers home, page, list, text, search and pull are the shared steps. A fragment must pass
 * through page before list or text touch it, since both read its view. Screens opened from rows
 * are checked by their intent and often launched in turn.
 */
package com.evlafen.ui.joblist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evlafen.AppTest;
import com.evlafen.Map.TechEstimateFragment;
import com.evlafen.Map.TechEstimateViewActivity;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.ui.RegistrationActivity;
import com.evlafen.ui.admin.sales.AdminAppointmentEstimateView;
import com.evlafen.ui.admin.sales.AdminSalesActivity;
import com.evlafen.ui.admin.sales.AdminSalesAppointmentsTest;
import com.evlafen.ui.jobdetails.JobDetailsActivity;
import com.evlafen.ui.joblist.adapter.JobFragmentAdapter;
import com.evlafen.ui.joblist.techsales.EstimationSalesActivity;
import com.evlafen.ui.joblist.techsales.EstimationSalesActivityTest;
import com.evlafen.ui.joblist.techsales.TechAllocateSaleListFragment;
import com.evlafen.ui.joblist.techsales.TechCompleteSaleListFragment;
import com.evlafen.ui.joblist.techsales.TechInprogressSaleListFragment;
import com.evlafen.ui.joblist.updatejob.UpdateJobActivity;
import com.evlafen.webservice.RestAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The helpers are static and package-private, so code in this package can call them without an
 * instance of the test.
 */
public class TechnicianHomeActivityTest extends AppTest {

    /** The home of the signed-in employee. */
    static TechnicianHomeActivity home(String empId) {
        // The id is written before setupActivity, so it is already in preferences when the
        // activity is created and its tabs first load; tests that edit server data do so before
        // calling home for the same reason.
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", empId);
        return Robolectric.setupActivity(TechnicianHomeActivity.class);
    }

    /** Shows the page of the given fragment class and returns it once its list is loaded. */
    static Fragment page(TechnicianHomeActivity home, Class<?> type) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The cast requires the pager's adapter to be a JobFragmentAdapter.
        JobFragmentAdapter pages = (JobFragmentAdapter) pager.getAdapter();
        int index = 0;
        // Scans tabs from index 0 until a fragment's class equals the given class exactly; a
        // subclass does not match, and the loop has no bound, so the class must be one of the
        // adapter's pages.
        while (pages.getItem(index).getClass() != type) {
            index++;
        }
        // Selecting the tab first lets the pager create that fragment's view, which ViewPager does
        // for the current page and its neighbours.
        pager.setCurrentItem(index);
        // getItem is asked again after the switch and its result is the fragment whose view is
        // awaited, so the adapter must return the same instance for an index on every call.
        Fragment page = pages.getItem(index);
        // Both checks are needed: the view exists once the fragment is attached, and requiring the
        // adapter too means callers get a list that has been filled.
        waitFor(() -> page.getView() != null && list(page).getAdapter() != null);
        return page;
    }

    static RecyclerView list(Fragment page) {
        // Works only once the fragment's view exists; for a page whose view was never created
        // getView is null and this throws.
        return page.getView().findViewById(R.id.recyclerView);
    }

    static String text(View view, int id) {
        // The cast means id must name a TextView or a subclass such as EditText or Button; a
        // missing id gives null and a NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void technicianSignsInAndSeesAllocatedJobs() {
        // Sign-in starts with the Designation extra set to Technician; the assertion below checks
        // that a successful sign-in then starts TechnicianHomeActivity.
        Intent intent = new Intent().putExtra("Designation", "Technician");
        RegistrationActivity signIn = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        ((EditText) signIn.findViewById(R.id.txtUserName)).setText("ravi");
        ((EditText) signIn.findViewById(R.id.txtPassword)).setText("ravi123");
        signIn.findViewById(R.id.btnSignIn).performClick();
        // Waiting on isFinishing marks the point after which the intent sign-in started can be
        // read.
        waitFor(signIn::isFinishing);
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(TechnicianHomeActivity.class.getName(), next.getComponent().getClassName());

        // The home is built from the very intent sign-in started, so any extras it carries reach
        // the activity.
        TechnicianHomeActivity home = Robolectric.buildActivity(TechnicianHomeActivity.class, next).setup().get();
        Fragment allocated = page(home, TechnicianJobListInProgressFragment.class);
        RecyclerView list = list(allocated);
        assertEquals(1, rowCount(list));
        assertEquals("Noise from unit", text(row(list, 0), R.id.lblJobName));
        assertEquals("Lakshmi Textiles, Peelamedu", text(row(list, 0), R.id.lblType));
        // Rows in this tab hide the status button, unlike the in-progress tab checked in the next
        // test.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnChangeStatus).getVisibility());
        // totaljob shows the number of jobs in the tab, here 1.
        assertEquals("1", text(allocated.getView(), R.id.totaljob));

        // A job allocated meanwhile shows after a pull to refresh.
        server.data.find("Jobs", "JobId", "1").put("EmpId", "2");
        // Giving job 1 to employee 2 with status Allocated places it in this tab on the next load;
        // nothing reloads until onRefresh below.
        server.data.find("Jobs", "JobId", "1").put("Attended By", "Ravi Kumar");
        server.data.find("Jobs", "JobId", "1").put("Status", "Allocated");
        ((SwipeRefreshLayout.OnRefreshListener) allocated).onRefresh();
        // The one earlier row plus job 1 makes two.
        waitFor(() -> rowCount(list(allocated)) == 2);

        ((SearchView) allocated.getView().findViewById(R.id.tcSearch)).setQuery("ups", false);
        // The search narrows two rows to one, and totaljob follows the filtered count, so both
        // must agree before the row is read.
        waitFor(() -> rowCount(list(allocated)) == 1 && "1".equals(text(allocated.getView(), R.id.totaljob)));
        assertEquals("Battery backup low", text(row(list(allocated), 0), R.id.lblJobName));
    }

    @Test
    public void inProgressRowsOpenUpdateAndDialAndCompletedJobsList() {
        // Employee 2 is the technician whose jobs most tests below read.
        TechnicianHomeActivity home = home("2");
        Fragment inProgress = page(home, TechnicianInProgressFragment.class);
        View job = row(list(inProgress), 0);
        assertEquals(1, rowCount(list(inProgress)));
        assertEquals("Overload alarm", text(job, R.id.lblJobName));
        // In this tab the status button is shown, and below it leads to the update screen.
        assertEquals(View.VISIBLE, job.findViewById(R.id.btnChangeStatus).getVisibility());

        // The permission is granted before the click, so the handler can start the call at once;
        // the assertions expect ACTION_CALL with the row's number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        job.findViewById(R.id.mobile1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:9811111111", next.getDataString());

        job.findViewById(R.id.btnChangeStatus).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateJobActivity.class.getName(), next.getComponent().getClassName());
        // The update screen receives the job's id in the jobid extra.
        assertEquals("7", next.getStringExtra("jobid"));
        // The report was sent: the job is done, and the list reloads without it.
        server.data.find("Jobs", "JobId", "7").put("Status", "Completed");
        // The job is marked Completed on the server before RESULT_OK is delivered, so the reload
        // that the result triggers no longer finds it; in the other order the row could remain.
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(list(inProgress)) == 0);

        // The completed tab may have loaded before job 7 changed, so it is refreshed to include
        // it, giving two rows.
        Fragment completed = page(home, TechnicianCompletedFragment.class);
        ((SwipeRefreshLayout.OnRefreshListener) completed).onRefresh();
        waitFor(() -> rowCount(list(completed)) == 2);
        assertEquals("Fan noise", text(row(list(completed), 0), R.id.lblJobName));
        // lblCommitedOn shows the date as day-month-year.
        assertEquals("15-11-2026", text(row(list(completed), 0), R.id.lblCommitedOn));
    }

    /** Opens the job's details screen that the intent leads to and waits for the job's complaint. */
    private static void details(Intent intent, String complaint) {
        // Checking the target first makes a wrong screen fail here rather than inside the wait.
        assertEquals(JobDetailsActivity.class.getName(), intent.getComponent().getClassName());
        JobDetailsActivity screen = Robolectric.buildActivity(JobDetailsActivity.class, intent).setup().get();
        // contains is used because lblJobDetails holds several labelled fields; the wait ends once
        // the complaint line appears.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.lblJobDetails).contains("Main Complaint: " + complaint));
    }

    @Test
    public void inProgressRowOpensTravelExpensesAndDetails() {
        TechnicianHomeActivity home = home("2");
        View job = row(list(page(home, TechnicianInProgressFragment.class)), 0);
        // travelexpenses opens TechnicianTravelAllowance with the job id, while travelallowance,
        // clicked next, opens the details screen.
        job.findViewById(R.id.travelexpenses).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TechnicianTravelAllowance.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("jobid"));
        job.findViewById(R.id.travelallowance).performClick();
        details(shadowOf(home).getNextStartedActivity(), "Overload alarm");
    }

    @Test
    public void completedRowOpensItsDetails() {
        TechnicianHomeActivity home = home("2");
        // On a completed row btnViewDetails leads to the same details screen that travelallowance
        // opens from an in-progress row.
        row(list(page(home, TechnicianCompletedFragment.class)), 0).findViewById(R.id.btnViewDetails).performClick();
        details(shadowOf(home).getNextStartedActivity(), "Fan noise");
    }

    @Test
    public void estimateOpensItsQuotationForDownload() {
        TechnicianHomeActivity home = home("2");
        Fragment estimates = page(home, TechEstimateFragment.class);
        assertEquals(1, rowCount(list(estimates)));
        assertEquals("Battery replacement", text(row(list(estimates), 0), R.id.lblJobName));
        // In the estimates tab btnChangeStatus starts the quotation view, passing job 5 as jobid.
        row(list(estimates), 0).findViewById(R.id.btnChangeStatus).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("5", next.getStringExtra("jobid"));

        // Both views are built before any wait, so their loads overlap and one waitFor covers both
        // outcomes.
        TechEstimateViewActivity view = Robolectric.buildActivity(TechEstimateViewActivity.class, next).setup().get();
        // A job without a quotation, asked after it, has nothing to show or download.
        TechEstimateViewActivity none = Robolectric.buildActivity(TechEstimateViewActivity.class, new Intent().putExtra("jobid", "7")).setup().get();
        // Job 7 has its quotation card and download button hidden, while job 5's quotation id
        // reads Q-5.
        waitFor(() -> none.findViewById(R.id.cardView1).getVisibility() == View.GONE && none.findViewById(R.id.dpdf).getVisibility() == View.GONE
                && "Q-5".equals(text(view.getWindow().getDecorView(), R.id.qid)));
        assertEquals("Lakshmi Textiles, Peelamedu", text(view.getWindow().getDecorView(), R.id.customer_info));
        assertEquals("75520", text(view.getWindow().getDecorView(), R.id.netamount));
        assertEquals(View.VISIBLE, view.findViewById(R.id.dpdf).getVisibility());
        // The click queues a request with DownloadManager; request 0 is the first one queued.
        view.findViewById(R.id.dpdf).performClick();
        DownloadManager downloads = (DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE);
        // The expected URL is the base taken from the RestAdapter.SERVER_PROPERTY system property
        // followed by the DownloadQuotation method with jobid=5.
        assertEquals(System.getProperty(RestAdapter.SERVER_PROPERTY) + "/service/services.aspx?MethodName=DownloadQuotation&jobid=5",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void quotationSentFromSalesAllocatedShowsInTheAdminsQuotedTab() {
        // Employee 6 has one allocated sales appointment.
        TechnicianHomeActivity home = home("6");
        Fragment allocated = page(home, TechAllocateSaleListFragment.class);
        assertEquals(1, rowCount(list(allocated)));
        // In this list lblType joins customer name and phone number.
        assertEquals("Lakshmi Textiles, 9811111111", text(row(list(allocated), 0), R.id.lblType));
        row(list(allocated), 0).findViewById(R.id.btnChangeStatus).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EstimationSalesActivity.class.getName(), next.getComponent().getClassName());

        EstimationSalesActivity quote = Robolectric.buildActivity(EstimationSalesActivity.class, next).setup().get();
        // The two lines added here reappear, in the same order, in the admin estimate view below.
        EstimationSalesActivityTest.addLine(quote, "SMF Battery", "8507", "4000", 2, 3);
        EstimationSalesActivityTest.addLine(quote, "Battery rack", "9403", "1500", 1, 3);
        // The whole amount is the sum of the line totals shown later, 9440.00 + 1770.00 = 11210.
        assertEquals("11210", text(quote.getWindow().getDecorView(), R.id.wholeamount_id));
        ((EditText) quote.findViewById(R.id.subject_id)).setText("Battery quote");
        quote.findViewById(R.id.addQuotation_id).performClick();
        // Sending sets RESULT_OK, and its result intent is handed to home as the system would
        // deliver it.
        assertEquals(Activity.RESULT_OK, shadowOf(quote).getResultCode());
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(quote).getResultIntent());

        // After that result the allocated list reloads without the quoted appointment.
        waitFor(() -> rowCount(list(allocated)) == 0);

        AdminSalesActivity sales = Robolectric.setupActivity(AdminSalesActivity.class);
        // Tab 3 of the admin sales screen is read as the quoted list, which now holds two rows.
        RecyclerView quoted = AdminSalesAppointmentsTest.list(AdminSalesAppointmentsTest.page(sales, 3));
        waitFor(() -> quoted.getAdapter() != null && rowCount(quoted) == 2);
        assertEquals("1", text(row(quoted, 0), R.id.lblAssignedDate));
        row(quoted, 0).findViewById(R.id.btnChangeStatus).performClick();
        // The admin estimate view is launched from the intent that the row's button started.
        AdminAppointmentEstimateView view = Robolectric.buildActivity(AdminAppointmentEstimateView.class, shadowOf(sales).getNextStartedActivity()).setup().get();
        RecyclerView lines = view.findViewById(R.id.recycler_view);
        waitFor(() -> lines.getAdapter() != null && rowCount(lines) == 2);
        assertEquals("SMF Battery", text(row(lines, 0), R.id.desript_id));
        assertEquals("Total : 9440.00", text(row(lines, 0), R.id.total_id));
        assertEquals("Battery rack", text(row(lines, 1), R.id.desript_id));
        assertEquals("Total : 1770.00", text(row(lines, 1), R.id.total_id));
    }

    @Test
    public void salesInProgressAndCompletedListsShowTheTechniciansAppointments() {
        // Appointment 5 is given to employee 6 before home loads, so it appears among that
        // technician's appointments.
        server.data.find("Appointments", "AppointmentId", "5").put("EmpId", "6");
        TechnicianHomeActivity home = home("6");
        Fragment inProgress = page(home, TechInprogressSaleListFragment.class);
        // In the sales lists lblStatus carries the appointment's description text.
        assertEquals("Site visit for a 20 KVA UPS", text(row(list(inProgress), 0), R.id.lblStatus));
        Fragment completed = page(home, TechCompleteSaleListFragment.class);
        assertEquals(1, rowCount(list(completed)));
        assertEquals("Cooling fans replaced", text(row(list(completed), 0), R.id.lblStatus));
    }

    /** Pulls the page's list down, as the user's swipe does; returns its spinner. */
    private static SwipeRefreshLayout pull(Fragment page) {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_container);
        // Setting refreshing first copies what a swipe does before the listener runs, so callers
        // can tell whether onRefresh turned the spinner off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        return swipe;
    }

    @Test
    public void salesListsSayWhenTheServerOrNetworkFails() {
        TechnicianHomeActivity home = home("6");
        Fragment allocated = page(home, TechAllocateSaleListFragment.class);
        // updateAppointment now answers null; the quotation is still added and returned so home's
        // handling of the failed update can be checked through its toast.
        server.on("updateAppointment", null);
        row(list(allocated), 0).findViewById(R.id.btnChangeStatus).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        EstimationSalesActivity quote = Robolectric.buildActivity(EstimationSalesActivity.class, next).setup().get();
        EstimationSalesActivityTest.addLine(quote, "SMF Battery", "8507", "4000", 2, 3);
        quote.findViewById(R.id.addQuotation_id).performClick();
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(quote).getResultIntent());
        waitFor(() -> "Quotation could not be sent".equals(ShadowToast.getTextOfLatestToast()));

        // Showing the completed tab while the server still answers lets its list load, so the
        // failing refreshes below have a row to keep.
        page(home, TechCompleteSaleListFragment.class);
        server.on("GetAllocatedAppTech", null);
        server.on("GetCompletedAppTech", null);
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so each pass can restore it after its offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        for (Class<?> type : new Class<?>[]{TechAllocateSaleListFragment.class, TechCompleteSaleListFragment.class}) {
            Fragment page = page(home, type);
            SwipeRefreshLayout swipe = pull(page);
            // With the server failing the spinner still stops and a dialog reports it, while the
            // row already loaded stays.
            waitFor(() -> !swipe.isRefreshing());
            dialog("Could not able to fetch job list").dismiss();
            assertEquals(1, rowCount(list(page)));
            shadowOf(network).setActiveNetworkInfo(null);
            // Offline, onRefresh clears the spinner before it returns, so this is asserted with no
            // wait.
            assertFalse(pull(page).isRefreshing());
            dialog("Internet is not connected").dismiss();
            // The network is restored before the next pass loads its tab.
            shadowOf(network).setActiveNetworkInfo(online);
        }
        Fragment inProgress = page(home, TechInprogressSaleListFragment.class);
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(pull(inProgress).isRefreshing());
        // This last dialog is left open as the test ends.
        dialog("Internet is not connected");
    }

    private static void search(Fragment page, String query, int rows) {
        ((SearchView) page.getView().findViewById(R.id.tcSearch)).setQuery(query, false);
        // Both the row count and totaljob must equal rows, so a search passes only when the
        // counter follows the filter.
        waitFor(() -> rowCount(list(page)) == rows && String.valueOf(rows).equals(text(page.getView(), R.id.totaljob)));
    }

    @Test
    public void searchesMatchTheirFieldsAndRowsWithoutAttendeeAreHeaders() {
        server.data.find("Jobs", "JobId", "4").put("EmpId", "2");
        // Job 4 joins employee 2's in-progress jobs and job 1 its completed jobs, giving two rows
        // in each tab to filter.
        server.data.find("Jobs", "JobId", "1").putAll(Map.of("EmpId", "2", "Status", "Completed", "Attended By", "Ravi Kumar"));
        TechnicianHomeActivity home = home("2");
        Fragment inProgress = page(home, TechnicianInProgressFragment.class);
        assertEquals(2, rowCount(list(inProgress)));
        // A digit query matches a phone number, narrowing two rows to one.
        search(inProgress, "98222", 1);
        assertEquals("Display fault", text(row(list(inProgress), 0), R.id.lblJobName));
        search(inProgress, "suresh", 1);
        // An empty query shows every row again.
        search(inProgress, "", 2);

        Fragment completed = page(home, TechnicianCompletedFragment.class);
        search(completed, "fan", 1);
        assertEquals("Fan noise", text(row(list(completed), 0), R.id.lblJobName));
        search(completed, "lakshmi", 1);
        assertEquals("Battery backup low", text(row(list(completed), 0), R.id.lblJobName));
        search(completed, "nothing like it", 0);

        Fragment estimates = page(home, TechEstimateFragment.class);
        search(estimates, "9811", 1);
        search(estimates, "school", 0);

        // A job that no one attends is shown as a header row, not as a job.
        server.data.find("Jobs", "JobId", "4").put("Attended By", "");
        ((SwipeRefreshLayout.OnRefreshListener) inProgress).onRefresh();
        // The refreshed list still has two rows but the first lacks lblJobName, so both are
        // checked, since the count alone does not change.
        waitFor(() -> rowCount(list(inProgress)) == 2 && row(list(inProgress), 0).findViewById(R.id.lblJobName) == null);
        assertTrue(row(list(inProgress), 0) instanceof TextView);
        assertEquals("Overload alarm", text(row(list(inProgress), 1), R.id.lblJobName));

        // A reply without the Allocated or Estimate list empties the tab, and a search finds none of its old jobs.
        page(home, TechnicianInProgressFragment.class);
        JobFragmentAdapter pages = (JobFragmentAdapter) ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter();
        // Waits for tab 0 to hold its one row, so its emptying below shows as a change.
        waitFor(() -> pages.getItem(0).getView() != null && rowCount(list(pages.getItem(0))) == 1);
        // The reply now carries no job list at all.
        server.on("GetTechnicianJobInfo", r -> Map.of());
        for (Fragment page : new Fragment[]{pages.getItem(0), pages.getItem(2)}) {
            SwipeRefreshLayout swipe = pull(page);
            waitFor(() -> !swipe.isRefreshing() && rowCount(list(page)) == 0);
            ((SearchView) page.getView().findViewById(R.id.tcSearch)).setQuery("lakshmi", false);
            // settle stands in for waitFor because the expected count, zero, already holds before
            // the search takes effect.
            settle();
            assertEquals(0, rowCount(list(page)));
        }
    }

    @Test
    public void aJobWithAMissingFieldDoesNotHideTheMatchesAfterIt() {
        // Jobs with removed fields are spread across all four tabs; each search below must still
        // find its one match even though some jobs lack the field it looks in.
        server.data.find("Jobs", "JobId", "2").putAll(Map.of("Status", "Allocated", "EmpId", "2", "Attended By", "Ravi Kumar"));
        server.data.find("Jobs", "JobId", "2").remove("Machine Details");
        server.data.find("Jobs", "JobId", "4").put("EmpId", "2");
        server.data.find("Jobs", "JobId", "4").remove("mobile2");
        server.data.find("Jobs", "JobId", "5").remove("mobile2");
        server.data.find("Jobs", "JobId", "8").putAll(Map.of("Status", "Estimate", "EmpId", "2"));
        server.data.find("Jobs", "JobId", "1").putAll(Map.of("Status", "Completed", "EmpId", "2", "Attended By", "Ravi Kumar"));
        server.data.find("Jobs", "JobId", "1").remove("Complaint Details");
        TechnicianHomeActivity home = home("2");
        search(page(home, TechnicianJobListInProgressFragment.class), "lakshmi", 1);
        search(page(home, TechnicianInProgressFragment.class), "lakshmi", 1);
        search(page(home, TechEstimateFragment.class), "suresh", 1);
        search(page(home, TechnicianCompletedFragment.class), "school", 1);
    }

    @Test
    public void allocatedAndEstimateListsThatCannotBeHadSaySoAndStopRefreshing() {
        // Answering null before home launches makes the first loads of the allocated and estimate
        // tabs fail.
        server.on("GetTechnicianJobInfo", null);
        TechnicianHomeActivity home = home("2");
        JobFragmentAdapter pages = (JobFragmentAdapter) ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Pages 0 and 2 are the allocated and estimate tabs named in the test.
        for (Fragment page : new Fragment[]{pages.getItem(0), pages.getItem(2)}) {
            waitFor(() -> page.getView() != null);
            SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_container);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            waitFor(() -> !swipe.isRefreshing());
            dialog("Could not able to fetch job list").dismiss();
        }
        // a reply without the allocated list counts no jobs
        server.on("GetTechnicianJobInfo", r -> Map.of("EstimateJobs", List.of()));
        ((SwipeRefreshLayout.OnRefreshListener) pages.getItem(0)).onRefresh();
        // With only EstimateJobs in the reply, tab 0 counts 0 jobs and stops its spinner.
        waitFor(() -> "0".equals(text(pages.getItem(0).getView(), R.id.totaljob)));
        assertFalse(((SwipeRefreshLayout) pages.getItem(0).getView().findViewById(R.id.swipe_container)).isRefreshing());

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, each of the four pages clears its spinner within onRefresh, checked with no
        // wait.
        for (Fragment page : new Fragment[]{pages.getItem(0), pages.getItem(1), pages.getItem(2), pages.getItem(3)}) {
            SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_container);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void quotationViewSurvivesAnErrorReplyAndNoNetwork() {
        // A null quote reply makes the quotation view toast Please try again.
        server.on("GetAppoinmentQuoteDetails", null);
        Robolectric.buildActivity(TechEstimateViewActivity.class, new Intent().putExtra("jobid", "5")).setup();
        waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));

        // The network is switched off on the application's ConnectivityManager before launch, so
        // the next view finds no connection when it starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(TechEstimateViewActivity.class, new Intent().putExtra("jobid", "5")).setup();
        dialog("Internet is not connected");
    }
}
