package com.evlafen.ui.admin.sales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.BaseAppcompatActivty;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class AdminSalesAppointmentsTest extends AppTest {

    /** A page's loading dialog still up at the end would outlive this test's window. */
    @After
    public void hideLoading() {
        BaseAppcompatActivty.hideLoading();
    }

    /** The page of the sales home under the tab, once it shows its list. */
    private static View page(AdminSalesActivity home, int tab) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(tab).select();
        waitFor(() -> pageView(home, tab) != null && list(pageView(home, tab)).getAdapter() != null);
        return pageView(home, tab);
    }

    private static View pageView(AdminSalesActivity home, int tab) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getTag().endsWith(":" + tab)) {
                return f.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Map<String, String> appointment(String id) {
        return server.data.find("Appointments", "AppointmentId", id);
    }

    @Test
    public void openAppointmentIsAllocatedAndMovesToAllocatedTab() {
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        RecyclerView open = list(page(home, 0));
        assertEquals(2, rowCount(open));
        View row = row(open, 0);
        assertEquals("3", text(row, R.id.lblAssignedDate));
        row.findViewById(R.id.btnChangeStatus).performClick();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("0", intent.getStringExtra("flag"));

        AppointmentDetailsView details = Robolectric.buildActivity(AppointmentDetailsView.class, intent).setup().get();
        Button allocate = details.findViewById(R.id.id_Update);
        assertEquals("Allocate To", allocate.getText().toString());
        allocate.performClick();
        choose(dialog("Deepa Sales"), 1);
        waitFor(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals("Allocated", appointment("3").get("Status"));
        assertEquals("Deepa Sales", appointment("3").get("attendedby"));

        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> rowCount(open) == 1);
        RecyclerView allocated = list(page(Robolectric.setupActivity(AdminSalesActivity.class), 1));
        assertEquals(2, rowCount(allocated));
        assertEquals("Deepa Sales", text(row(allocated, 1), R.id.lblStatus));
    }

    @Test
    public void eachTabListsItsStatusAndSearchesCustomerOrId() {
        AdminSalesActivity home = Robolectric.setupActivity(AdminSalesActivity.class);
        // tab, query, rows shown (appointment ids)
        Object[][] cases = {
                {0, "", "3,4"}, {0, "lakshmi", "4"}, {0, "3", "3"}, {0, "zzz", ""},
                {2, "", "5"}, {2, "green", ""}, {2, "TEXTILES", "5"},
                {4, "", "6"}, {4, "6", "6"}, {4, "9811", ""},
        };
        for (Object[] c : cases) {
            View page = page(home, (int) c[0]);
            ((SearchView) page.findViewById(R.id.tcSearch)).setQuery((String) c[1], false);
            RecyclerView list = list(page);
            waitFor(() -> {
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < rowCount(list); i++) {
                    ids.append(i > 0 ? "," : "").append(text(row(list, i), R.id.lblAssignedDate));
                }
                return ids.toString().equals(c[2]);
            });
        }
    }

    /** The screen that the sales home's menu item starts. */
    private static <T extends Activity> T fromMenu(int item, Class<T> screen) {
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
        assertEquals("Call Later,Reason : Budget opens in January", text(row, R.id.status));
        assertEquals("Priya Sales", text(row, R.id.followup));
        row.findViewById(R.id.btnChangeStatus).performClick();
        choose(dialog("Deepa Sales"), 1);
        waitFor(() -> rowCount(list) == 1 && text(row(list, 0), R.id.followup).equals("Deepa Sales"));
        assertEquals("7", appointment("7").get("EmpId"));
    }

    @Test
    public void notInterestedAppointmentsAreListedWithTheirReason() {
        NotInterestActivity screen = fromMenu(R.id.action_not_interest, NotInterestActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> rowCount(list) == 1);
        assertEquals("8", text(row(list, 0), R.id.appid));
        assertEquals("Not Interested,Reason : Bought elsewhere", text(row(list, 0), R.id.status));
        assertEquals("10-12-2026", text(row(list, 0), R.id.commiton));
    }
}
