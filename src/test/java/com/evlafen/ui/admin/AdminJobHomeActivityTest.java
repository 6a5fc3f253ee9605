package com.evlafen.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.admin.joblist.AdminJobActivity;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.admin.joblist.AdminJobInProgressFragment;
import com.evlafen.ui.admin.joblist.AdminOpenFragment;
import com.evlafen.ui.admin.joblist.AdminRequestFragment;
import com.evlafen.ui.jobdetails.JobDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdminJobHomeActivityTest extends AppTest {
    private AdminJobHomeActivity home;

    @Before
    public void openHome() {
        home = Robolectric.setupActivity(AdminJobHomeActivity.class);
    }

    /** The list of the page that holds the given fragment, once its rows have loaded. */
    private RecyclerView list(Class<? extends Fragment> page, int rows) {
        Fragment fragment = home.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().orElseThrow(AssertionError::new);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && rowCount(list) == rows);
        return list;
    }

    private void page(int index) {
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(index);
        waitFor(() -> true);
    }

    private void search(Class<? extends Fragment> page, String query) {
        Fragment fragment = home.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().orElseThrow(AssertionError::new);
        ((SearchView) fragment.getView().findViewById(R.id.tcSearch)).setQuery(query, false);
    }

    @Test
    public void openJobIsFoundAndAllocatedToTechnicianAndHelper() {
        RecyclerView open = list(AdminOpenFragment.class, 2);
        search(AdminOpenFragment.class, "school");
        waitFor(() -> rowCount(open) == 1);
        assertEquals("No output", ((TextView) row(open, 0).findViewById(R.id.lblJobName)).getText().toString());
        row(open, 0).findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Technician List"), 1);
        choose(dialog("Helpers"), 1);
        waitFor(() -> "Allocated".equals(server.data.find("Jobs", "JobId", "2").get("Status")));
        assertEquals("3", server.data.find("Jobs", "JobId", "2").get("EmpId"));
        assertEquals("4", server.data.find("Jobs", "JobId", "2").get("HelperId"));
        search(AdminOpenFragment.class, "");
        list(AdminOpenFragment.class, 1);
    }

    @Test
    public void allocatedAndInProgressJobsAreSearchedAndReallocated() {
        page(1);
        RecyclerView allocated = list(AdminJobActivity.class, 2);
        search(AdminJobActivity.class, "nothing like this");
        waitFor(() -> rowCount(allocated) == 0);
        search(AdminJobActivity.class, "inverter");
        waitFor(() -> rowCount(allocated) == 1);
        row(allocated, 0).findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Technician List"), 1);
        choose(dialog("Helpers"), 0);
        waitFor(() -> "3".equals(server.data.find("Jobs", "JobId", "3").get("EmpId")));
        assertEquals("Allocated", server.data.find("Jobs", "JobId", "3").get("Status"));

        page(2);
        RecyclerView inProgress = list(AdminJobInProgressFragment.class, 2);
        search(AdminJobInProgressFragment.class, "suresh");
        waitFor(() -> rowCount(inProgress) == 1);
        row(inProgress, 0).findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Technician List"), 0);
        choose(dialog("Helpers"), 2);
        waitFor(() -> "2".equals(server.data.find("Jobs", "JobId", "4").get("EmpId")));
        assertEquals("5", server.data.find("Jobs", "JobId", "4").get("HelperId"));
        assertEquals("InProgress", server.data.find("Jobs", "JobId", "4").get("Status"));
    }

    @Test
    public void helpRequestIsCalledAfterTheGrantAndClosed() {
        page(3);
        RecyclerView requests = list(AdminRequestFragment.class, 2);
        row(requests, 0).findViewById(R.id.mobile1).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9833333333", call.getDataString());

        row(requests, 0).findViewById(R.id.closereq).performClick();
        press(dialog("Do you want to close the Request?"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rowCount(requests) == 1);
        assertEquals(1, server.data.table("HelpRequests").size());
    }

    @Test
    public void jobRowOpensItsDetailsAndRefreshReloadsThePages() {
        RecyclerView open = list(AdminOpenFragment.class, 2);
        row(open, 0).findViewById(R.id.btnViewDetails).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        JobDetailsActivity detailsScreen = Robolectric.buildActivity(JobDetailsActivity.class, details).setup().get();
        TextView text = detailsScreen.findViewById(R.id.lblJobDetails);
        waitFor(() -> text.getText().toString().contains("Battery backup low"));
        assertTrue(text.getText().toString().contains("Committed On: 15-12-2026"));

        server.data.find("Jobs", "JobId", "3").put("Status", "Open");
        shadowOf(home).clickMenuItem(R.id.action_refresh);
        list(AdminOpenFragment.class, 3);
    }
}
