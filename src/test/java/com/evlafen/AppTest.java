package com.evlafen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.stub.Data;
import com.evlafen.stub.StubServer;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.RestAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: a fresh stand-in server per test, with the app pointed at it, and
 * helpers that drive lists and dialogs as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * A new one per test, from freshly loaded data, so changes made by one test never reach the
     * next.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(Data.load());
        // The returned address becomes the setting RestAdapter reads, so every client built from
        // here on calls this test's server.
        System.setProperty(RestAdapter.SERVER_PROPERTY, server.start(0));
    }

    /** A loading dialog still up at the end would outlive this test's window. */
    @After
    public void stopServer() {
        // Closed before the server stops.
        BaseAppcompatActivty.hideLoading();
        server.stop();
    }

    /** Runs the main looper until the condition holds; the server's replies arrive there. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds of about 10 ms, roughly ten seconds; the condition is checked once
        // more after the loop, so a late success still passes.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // Replies are posted to the main looper, so they land only when it is run here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the server and call threads time to answer between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for a while, so that a search on its own thread has published. */
    protected static void settle() {
        // A fixed 30 rounds, about 0.3 seconds, with no condition to end it early.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list's rows, laid out as on a screen. */
    protected static int rowCount(RecyclerView list) {
        // Exact 1080 by 5000 so the list lays out every row of these short lists; getChildCount
        // counts only rows laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildCount();
    }

    protected static View row(RecyclerView list, int index) {
        // Laid out first, so the child at the index reflects the current adapter.
        rowCount(list);
        return list.getChildAt(index);
    }

    /** The newest dialog, once it shows with the given text. */
    protected static Dialog dialog(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The decor view's text takes in the title and message, so either can be matched.
            return d != null && d.isShowing() && ShadowView.innerText(d.getWindow().getDecorView()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of an AlertDialog, of the platform or of AppCompat. */
    protected static void press(Dialog dialog, int which) {
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
    }

    /** Picks a row of a dialog's list, then presses its positive button. */
    protected static void choose(Dialog dialog, int item) {
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        // Passes the position as the id too; no row view is needed for the click.
        items.performItemClick(null, item, item);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
