// The start command's host: Robolectric stands in for the device. It starts the stand-in server,
// points the app at it, opens the launcher screen and prints what it shows. Run it with
//   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package com.evlafen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlafen.stub.Data;
import com.evlafen.stub.StubServer;
import com.evlafen.webservice.RestAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(Data.load());
        System.setProperty(RestAdapter.SERVER_PROPERTY, server.start(0));
        ChooseDesignationActivity activity = Robolectric.setupActivity(ChooseDesignationActivity.class);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
