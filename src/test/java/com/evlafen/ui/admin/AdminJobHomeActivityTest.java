/*
 * Exercises the admin job home, a ViewPager whose pages the tests reach by index: open jobs 0,
 * allocated 1, in progress 2, help requests 3 and estimates 4. Each page is found by its fragment
 * class, its RecyclerView is awaited until it holds a known number of rows, and it is filtered
 * through the page's SearchView. The change-status flow shows a technician dialog and then a
 * helpers dialog, and its effect is checked in the server's Jobs table through EmpId, HelperId and
 * Status. Other tests cover refusals by the server, failed loads and offline pulls, calling and
 * closing help requests, and job details with the menu refresh.
 */
package com.evlafen.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.admin.joblist.AdminEstimateFragment;
import com.evlafen.ui.admin.joblist.AdminJobActivity;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.admin.joblist.AdminJobInProgressFragment;
import com.evlafen.ui.admin.joblist.AdminOpenFragment;
import com.evlafen.ui.admin.joblist.AdminRequestFragment;
import com.evlafen.ui.jobdetails.JobDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

public class AdminJobHomeActivityTest extends AppTest {
    /**
     * Built fresh before each test, so every test starts on the first page with data loaded from a
     * new server.
     */
    private AdminJobHomeActivity home;

    @Before
    public void openHome() {
        home = Robolectric.setupActivity(AdminJobHomeActivity.class);
    }

    /**
     * Pages are looked up by class among the attached fragments; a page that is not attached fails
     * the test with an AssertionError.
     */
    private Fragment fragment(Class<? extends Fragment> page) {
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().orElseThrow(AssertionError::new);
    }

    /** The list of the page that holds the given fragment, once its rows have loaded. */
    private RecyclerView list(Class<? extends Fragment> page, int rows) {
        // Waits for both an adapter and the exact row count, because the rows arrive from a server
        // reply.
        RecyclerView list = fragment(page).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && rowCount(list) == rows);
        return list;
    }

    private void page(int index) {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(index);
        waitFor(() -> true);
    }

    private void search(Class<? extends Fragment> page, String query) {
        ((SearchView) fragment(page).getView().findViewById(R.id.tcSearch)).setQuery(query, false);
    }

    /** Change Status on the first row: Next without a technician is refused; then one is picked and no helper. */
    private void reallocateWithoutPicks(RecyclerView list, int technician) {
        row(list, 0).findViewById(R.id.btnChangeStatus).performClick();
        press(dialog("Technician List"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Please select a technician".equals(ShadowToast.getTextOfLatestToast()));
        row(list, 0).findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Technician List"), technician);
        // Pressing positive on Helpers with no pick still allocates; the callers then expect
        // HelperId to be stored as an empty string.
        press(dialog("Helpers"), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void openJobIsFoundAndAllocatedToTechnicianAndHelper() {
        RecyclerView open = list(AdminOpenFragment.class, 2);
        // The search narrows the two open jobs to the one matching "school", and that row's job
        // name is checked.
        search(AdminOpenFragment.class, "school");
        waitFor(() -> rowCount(open) == 1);
        assertEquals("No output", ((TextView) row(open, 0).findViewById(R.id.lblJobName)).getText().toString());
        row(open, 0).findViewById(R.id.btnChangeStatus).performClick();
        // choose picks by list position: technician 1 and helper 1 become EmpId 3 and HelperId 4
        // on the server, as the asserts show.
        choose(dialog("Technician List"), 1);
        choose(dialog("Helpers"), 1);
        waitFor(() -> "Allocated".equals(server.data.find("Jobs", "JobId", "2").get("Status")));
        assertEquals("3", server.data.find("Jobs", "JobId", "2").get("EmpId"));
        assertEquals("4", server.data.find("Jobs", "JobId", "2").get("HelperId"));
        // Clearing the search brings the open rows back; job 2, now allocated, has left the page,
        // so one row remains.
        search(AdminOpenFragment.class, "");
        list(AdminOpenFragment.class, 1);
        reallocateWithoutPicks(open, 0);
        // Technician position 0 becomes EmpId 2.
        waitFor(() -> "Allocated".equals(server.data.find("Jobs", "JobId", "1").get("Status")));
        assertEquals("2", server.data.find("Jobs", "JobId", "1").get("EmpId"));
        assertEquals("", server.data.find("Jobs", "JobId", "1").get("HelperId"));
    }

    @Test
    public void allocatedAndInProgressJobsAreSearchedAndReallocated() {
        // Removing JobType from jobs 3 and 4 in the server's data checks that searching the
        // allocated and in-progress pages copes with a missing field.
        server.data.find("Jobs", "JobId", "3").remove("JobType");
        server.data.find("Jobs", "JobId", "4").remove("JobType");
        page(1);
        // The tab loaded with the home: a pull brings job 3 without its job type.
        SwipeRefreshLayout swipe = fragment(AdminJobActivity.class).getView().findViewById(R.id.swipe_container);
        // The spinner is set first as a pull would set it, and the wait for it to stop shows that
        // the reload has finished.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) fragment(AdminJobActivity.class)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        RecyclerView allocated = list(AdminJobActivity.class, 2);
        search(AdminJobActivity.class, "nothing like this");
        waitFor(() -> rowCount(allocated) == 0);
        // Job 3 has no job type: the search skips it and still finds job 8.
        search(AdminJobActivity.class, "contract");
        waitFor(() -> rowCount(allocated) == 1);
        // The single "inverter" match is the row reallocated below, which the asserts show to be
        // job 3.
        search(AdminJobActivity.class, "inverter");
        waitFor(() -> rowCount(allocated) == 1);
        row(allocated, 0).findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Technician List"), 1);
        // Helper position 0 is picked here, so job 3 gets EmpId 3 and keeps the Allocated status.
        choose(dialog("Helpers"), 0);
        waitFor(() -> "3".equals(server.data.find("Jobs", "JobId", "3").get("EmpId")));
        assertEquals("Allocated", server.data.find("Jobs", "JobId", "3").get("Status"));
        reallocateWithoutPicks(allocated, 0);
        waitFor(() -> "2".equals(server.data.find("Jobs", "JobId", "3").get("EmpId")));
        assertEquals("", server.data.find("Jobs", "JobId", "3").get("HelperId"));

        page(2);
        // After the reallocations on the allocated page, the in-progress page holds jobs 4 and 7.
        RecyclerView inProgress = list(AdminJobInProgressFragment.class, 2);
        // Job 4 has no job type: the search skips it and still finds job 7.
        search(AdminJobInProgressFragment.class, "ravi");
        waitFor(() -> rowCount(inProgress) == 1);
        search(AdminJobInProgressFragment.class, "nothing like this");
        waitFor(() -> rowCount(inProgress) == 0);
        search(AdminJobInProgressFragment.class, "suresh");
        waitFor(() -> rowCount(inProgress) == 1);
        row(inProgress, 0).findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Technician List"), 0);
        // Technician 0 and helper 2 become EmpId 2 and HelperId 5, and reallocating keeps the
        // InProgress status.
        choose(dialog("Helpers"), 2);
        waitFor(() -> "2".equals(server.data.find("Jobs", "JobId", "4").get("EmpId")));
        assertEquals("5", server.data.find("Jobs", "JobId", "4").get("HelperId"));
        assertEquals("InProgress", server.data.find("Jobs", "JobId", "4").get("Status"));
        reallocateWithoutPicks(inProgress, 1);
        waitFor(() -> "3".equals(server.data.find("Jobs", "JobId", "4").get("EmpId")));
        assertEquals("", server.data.find("Jobs", "JobId", "4").get("HelperId"));
    }

    @Test
    public void reallocationRejectedByTheServerIsNotReportedAsDone() {
        // Both allocation methods are set to null, so every page's flow should end in the same
        // failure toast.
        server.on("AllocateJobToTechnician", null);
        server.on("AllocateJobToAnotherTechnician", null);
        List<Class<? extends Fragment>> pages = Arrays.asList(AdminOpenFragment.class, AdminJobActivity.class, AdminJobInProgressFragment.class);
        for (int i = 0; i < pages.size(); i++) {
            page(i);
            RecyclerView list = list(pages.get(i), 2);
            row(list, 0).findViewById(R.id.btnChangeStatus).performClick();
            choose(dialog("Technician List"), 0);
            choose(dialog("Helpers"), 0);
            waitFor(() -> "Could not re-allocate the job, kindly try after come time.".equals(ShadowToast.getTextOfLatestToast()));
            // Resetting the toasts means the next page's wait sees only its own toast, not the
            // previous page's.
            ShadowToast.reset();
        }
    }

    @Test
    public void listThatFailsToLoadStopsTheSpinnerAndSaysSo() {
        List<Class<? extends Fragment>> pages = Arrays.asList(AdminOpenFragment.class, AdminJobActivity.class,
                AdminJobInProgressFragment.class, AdminRequestFragment.class);
        // methods is paired by index with pages; each method is set to null only after the first
        // load of its page has succeeded.
        String[] methods = {"AdminGetAllOpenJobs", "AdminGetAllAllocatedJobs", "GetJobList", "GetClientsHelp"};
        for (int i = 0; i < pages.size(); i++) {
            page(i);
            list(pages.get(i), 2);
            server.on(methods[i], null);
            Fragment fragment = fragment(pages.get(i));
            SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_container);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            // The failure alert is dismissed, and by then the spinner must already be off.
            dialog("Could not able to fetch job list").dismiss();
            assertFalse(swipe.isRefreshing());
            // A failed refresh leaves the two rows loaded before on screen.
            list(pages.get(i), 2);
            pullOffline(fragment);
        }
        // The estimates page is only pulled offline, once its adapter appears.
        page(4);
        waitFor(() -> ((RecyclerView) fragment(AdminEstimateFragment.class).getView().findViewById(R.id.recyclerView)).getAdapter() != null);
        pullOffline(fragment(AdminEstimateFragment.class));
    }

    /** Offline, a pull says so and stops its spinner at once. */
    private void pullOffline(Fragment fragment) {
        // The active network is saved so it can be restored at the end, since otherwise the rest
        // of the test would stay offline.
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = fragment.getView().findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        // The listener is read from the private mListener field of the SwipeRefreshLayout, so the
        // listener the page actually registered is the one invoked.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        dialog("Internet is not connected").dismiss();
        assertFalse(swipe.isRefreshing());
        shadowOf(network).setActiveNetworkInfo(online);
    }

    @Test
    public void helpRequestIsCalledAfterTheGrantAndClosed() {
        // The second help request loses its phone number, to check that the previous number is not
        // reused.
        server.data.table("HelpRequests").get(1).remove("PhoneNumber");
        page(3);
        RecyclerView requests = list(AdminRequestFragment.class, 2);
        row(requests, 0).findViewById(R.id.mobile1).performClick();
        // Tapping call first requests CALL_PHONE; the grant is delivered by hand with request code
        // 1, and the call to the first request's number then starts.
        assertTrue(shadowOf(home).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9833333333", call.getDataString());
        // A request without a number dials no number, not the one called before.
        row(requests, 1).findViewById(R.id.mobile1).performClick();
        // The permission request intent is consumed here, so the next read gets the call intent.
        shadowOf(home).getNextStartedActivity();
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:", shadowOf(home).getNextStartedActivity().getDataString());

        row(requests, 0).findViewById(R.id.closereq).performClick();
        // Confirming closes the request on the server, which leaves one row and one stored
        // request.
        press(dialog("Do you want to close the Request?"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rowCount(requests) == 1);
        assertEquals(1, server.data.table("HelpRequests").size());
        // With DeleteClientsHelp set to null, closing the remaining request fails with a toast.
        server.on("DeleteClientsHelp", null);
        row(requests, 0).findViewById(R.id.closereq).performClick();
        press(dialog("Do you want to close the Request?"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "Could not close the job now, kindly try after come time.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void jobRowOpensItsDetailsAndRefreshReloadsThePages() {
        RecyclerView open = list(AdminOpenFragment.class, 2);
        // View Details opens JobDetailsActivity for the first open job, whose text is then checked
        // for its description and committed-date line.
        row(open, 0).findViewById(R.id.btnViewDetails).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        JobDetailsActivity detailsScreen = Robolectric.buildActivity(JobDetailsActivity.class, details).setup().get();
        TextView text = detailsScreen.findViewById(R.id.lblJobDetails);
        waitFor(() -> text.getText().toString().contains("Battery backup low"));
        assertTrue(text.getText().toString().contains("Committed On: 15-12-2026"));

        // Setting job 3 back to Open in the server's data and refreshing from the menu adds a
        // third open row.
        server.data.find("Jobs", "JobId", "3").put("Status", "Open");
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        list(AdminOpenFragment.class, 3);
        // Job 3 has been attended: its row hides the unattended layout.
        assertEquals(View.VISIBLE, row(open, 0).findViewById(R.id.reopenlayout1).getVisibility());
        assertEquals(View.GONE, row(open, 2).findViewById(R.id.reopenlayout1).getVisibility());
    }
}
