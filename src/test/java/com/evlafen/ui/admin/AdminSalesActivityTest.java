/*
 * Robolectric tests for the admin sales screens, checked against the rows in the `server` data
 * from AppTest. One test checks that the start screen's tiles launch the sales and service homes.
 * It also checks that back finishes the start screen only after the exit dialog is confirmed. The
 * other two tests each open the single appointment on a sales page and follow the started intent
 * into its details or quotation screen. They check what that screen lists, then reallocate the
 * appointment through `reallocate`, which reads the stored appointment row back.
 */
package com.evlafen.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlafen.AppTest;
import com.evlafen.R;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.admin.sales.AdminAllocateAppointmentFragment;
import com.evlafen.ui.admin.sales.AdminAppointmentEstimateFragment;
import com.evlafen.ui.admin.sales.AdminAppointmentEstimateView;
import com.evlafen.ui.admin.sales.AdminSalesActivity;
import com.evlafen.ui.admin.sales.AppointmentDetailsView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdminSalesActivityTest extends AppTest {

    @Test
    public void startTilesOpenSalesAndServiceAndBackAsksFirst() {
        AdminStartActivity start = Robolectric.setupActivity(AdminStartActivity.class);
        // Each click is followed at once by `getNextStartedActivity`, which consumes that intent,
        // so the second assertion sees only the service tile's launch.
        start.findViewById(R.id.sales).performClick();
        assertEquals(AdminSalesActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.service).performClick();
        assertEquals(AdminJobHomeActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.onBackPressed();
        // Back alone must not finish the activity; the screen has to ask first.
        assertTrue(!start.isFinishing());
        press(dialog("Do you want to exit application?"), DialogInterface.BUTTON_POSITIVE);
        // Finishing only follows the positive button of the exit dialog, and it is awaited because
        // it need not happen synchronously with the press.
        waitFor(start::isFinishing);
    }

    /** Opens the row's appointment from the given page and returns the screen it leads to. */
    private Intent openFirst(AdminSalesActivity sales, Class<? extends Fragment> page) {
        // The fragment is found by class among those attached, so the page must already have been
        // created; `orElseThrow` fails the test if it is not.
        Fragment fragment = sales.getSupportFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().orElseThrow(AssertionError::new);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The adapter is set asynchronously, so the wait needs it to exist and to hold exactly the
        // one seeded row before row 0 is clicked.
        waitFor(() -> list.getAdapter() != null && rowCount(list) == 1);
        row(list, 0).findViewById(R.id.btnChangeStatus).performClick();
        return shadowOf(sales).getNextStartedActivity();
    }

    private void reallocate(Activity screen, String appointmentId) {
        screen.findViewById(R.id.id_Update).performClick();
        // Entry 1 of the "Allocate To" list is picked; the assertions below expect this choice to
        // store employee id "7" and its attendee name on the row.
        choose(dialog("Allocate To"), 1);
        // The screen closes only after the allocation has been saved, so the server rows are read
        // after this wait.
        waitFor(screen::isFinishing);
        assertEquals("7", server.data.find("Appointments", "AppointmentId", appointmentId).get("EmpId"));
        assertEquals("Deepa Sales", server.data.find("Appointments", "AppointmentId", appointmentId).get("attendedby"));
    }

    @Test
    public void allocatedAppointmentShowsItsProductsAndIsReallocated() {
        AdminSalesActivity sales = Robolectric.setupActivity(AdminSalesActivity.class);
        Intent details = openFirst(sales, AdminAllocateAppointmentFragment.class);
        assertEquals(AppointmentDetailsView.class.getName(), details.getComponent().getClassName());
        AppointmentDetailsView screen = Robolectric.buildActivity(AppointmentDetailsView.class, details).setup().get();
        RecyclerView products = screen.findViewById(R.id.recycler_view);
        waitFor(() -> products.getAdapter() != null && rowCount(products) == 1);
        assertEquals("SMF Battery 12V 42AH", ((TextView) row(products, 0).findViewById(R.id.product)).getText().toString());
        // On an already allocated appointment, the button offers re-allocation.
        assertEquals("Re-Allocate To", ((TextView) screen.findViewById(R.id.id_Update)).getText().toString());
        reallocate(screen, "1");
    }

    @Test
    public void quotedAppointmentShowsItsQuotationAndIsReallocated() {
        AdminSalesActivity sales = Robolectric.setupActivity(AdminSalesActivity.class);
        ((ViewPager) sales.findViewById(R.id.viewPager)).setCurrentItem(3);
        Intent quotation = openFirst(sales, AdminAppointmentEstimateFragment.class);
        assertEquals(AdminAppointmentEstimateView.class.getName(), quotation.getComponent().getClassName());
        AdminAppointmentEstimateView screen = Robolectric.buildActivity(AdminAppointmentEstimateView.class, quotation).setup().get();
        RecyclerView lines = screen.findViewById(R.id.recycler_view);
        waitFor(() -> lines.getAdapter() != null && rowCount(lines) == 1);
        // The one quotation line shows its total with a "Total : " prefix.
        assertEquals("Total : 100300", ((TextView) row(lines, 0).findViewById(R.id.total_id)).getText().toString());
        reallocate(screen, "2");
    }
}
