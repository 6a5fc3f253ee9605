/*
 * Checks the sales estimate screen under German number formatting. A line is added only when
 * description, HSN, price, a quantity and a GST choice are all given, and the lines add up to a
 * rounded grand total. The lines and the total survive an activity recreation, and a line is
 * refused while the tax list has not been loaded. addLine fills the form the way a user does,
 * tapping for quantity and picking GST by position.
 */
package com.evlafen.ui.joblist.techsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class EstimationSalesActivityTest extends AppTest {

    /** Fills the line form (quantity by taps, GST by its place in the list) and adds the line. */
    public static void addLine(EstimationSalesActivity quote, String model, String hsn, String rate, int quantity, int gst) {
        Spinner gstSpinner = quote.findViewById(R.id.gst_id);
        // The GST spinner is filled after setup, so the form waits until its adapter is set.
        waitFor(() -> gstSpinner.getAdapter() != null);
        ((EditText) quote.findViewById(R.id.model_name_id)).setText(model);
        ((EditText) quote.findViewById(R.id.hsn_id)).setText(hsn);
        ((EditText) quote.findViewById(R.id.rate_id)).setText(rate);
        // Quantity has no typed entry; each tap of the increment button raises it, so a quantity
        // of 0 leaves the counter untouched.
        for (int i = 0; i < quantity; i++) {
            quote.findViewById(R.id.increment_btn).performClick();
        }
        // gst is a spinner position, not a percentage: in these tests 0 is the Select Value
        // prompt, 1 is 5% and 3 is 18%.
        gstSpinner.setSelection(gst);
        waitFor(() -> gstSpinner.getSelectedView() != null);
        quote.findViewById(R.id.add_id).performClick();
    }

    private static String text(EstimationSalesActivity quote, int id) {
        return ((TextView) quote.findViewById(id)).getText().toString();
    }

    /** On a device that writes decimals with a comma; the lines stay when the screen is rotated. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void linesNeedEveryFieldAndAddUpToTheRoundedTotal() {
        ActivityController<EstimationSalesActivity> screen = Robolectric.buildActivity(EstimationSalesActivity.class).setup();
        EstimationSalesActivity quote = screen.get();
        addLine(quote, "", "", "", 0, 0);
        assertEquals("Enter Description", ((EditText) quote.findViewById(R.id.model_name_id)).getError().toString());
        assertEquals("Enter Hsn", ((EditText) quote.findViewById(R.id.hsn_id)).getError().toString());
        assertEquals("Enter Price", ((EditText) quote.findViewById(R.id.rate_id)).getError().toString());
        assertEquals("Enter Quantity", ((TextView) quote.findViewById(R.id.quantity_id)).getError().toString());
        // Position 0 is still the prompt, so no GST was chosen and the list stays empty.
        assertEquals("Select Value", ((TextView) ((Spinner) quote.findViewById(R.id.gst_id)).getSelectedView()).getText().toString());
        assertEquals(0, ((RecyclerView) quote.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // 3 x 10.50 = 31.50, 18% tax 5.67: 37.17; 1 x 11.90 at 5%: 12.50; the total is rounded.
        addLine(quote, "Fuse", "8536", "10.50", 3, 3);
        addLine(quote, "Cable", "8544", "11.90", 1, 1);
        assertEquals(2, ((RecyclerView) quote.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // 37.17 + 12.50 = 49.67, shown rounded as 50; the prices typed with a point must parse
        // even under de-DE.
        assertEquals("50", text(quote, R.id.wholeamount_id));
        // The quantity counter is back at 0 after each added line.
        assertEquals("0", text(quote, R.id.quantity_id));
        assertFalse(quote.isFinishing());

        // recreate rebuilds the activity as a rotation does; both lines and the total must come
        // back.
        EstimationSalesActivity rotated = screen.recreate().get();
        assertEquals(2, ((RecyclerView) rotated.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("50", text(rotated, R.id.wholeamount_id));
    }

    @Test
    public void lineIsRefusedWhileTheTaxListIsMissing() {
        // With null registered for GetTaxInfo, adding a line that has a description and a quantity
        // is refused with the Select GST toast.
        server.on("GetTaxInfo", null);
        EstimationSalesActivity quote = Robolectric.setupActivity(EstimationSalesActivity.class);
        ((EditText) quote.findViewById(R.id.model_name_id)).setText("Fuse");
        quote.findViewById(R.id.increment_btn).performClick();
        quote.findViewById(R.id.add_id).performClick();
        assertEquals("Select GST", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) quote.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
