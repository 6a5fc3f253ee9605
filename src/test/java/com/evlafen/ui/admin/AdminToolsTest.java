package com.evlafen.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdminToolsTest extends AppTest {

    /** The screen that the admin job home's menu item opens. */
    private static <T extends Activity> T open(int menuItem, Class<T> screen) {
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        shadowOf(home).clickMenuItem(menuItem);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static RecyclerView list(View parent, int id, int rows) {
        RecyclerView list = parent.findViewById(id);
        waitFor(() -> list.getAdapter() != null && rowCount(list) == rows);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void superAdminListsTechniciansAndTheirLoginHistory() {
        SuperAdminHomeActivity superAdmin = open(R.id.action_technicians, SuperAdminHomeActivity.class);
        RecyclerView technicians = list(superAdmin.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals("Ravi Kumar", text(row(technicians, 0), R.id.empname));
        row(technicians, 0).findViewById(R.id.linear).performClick();
        Intent details = shadowOf(superAdmin).getNextStartedActivity();
        AdminIndividualDetails history = Robolectric.buildActivity(AdminIndividualDetails.class, details).setup().get();
        RecyclerView logins = list(history.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals("Ravi Kumar", text(row(logins, 0), R.id.adname));
        assertEquals("14-12-2026 18:10", text(row(logins, 0), R.id.logouttime));
        assertEquals("15-12-2026 09:12", text(row(logins, 1), R.id.logintime));
        superAdmin.findViewById(R.id.next).performClick();
        assertEquals(AdminJobHomeActivity.class.getName(), shadowOf(superAdmin).getNextStartedActivity().getComponent().getClassName());
    }
}
