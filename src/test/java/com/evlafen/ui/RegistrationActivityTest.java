/*
 * Covers the role chooser and the admin sign-in of RegistrationActivity. The chooser must request
 * coarse location on its own and start RegistrationActivity with the role of each tile in its
 * Designation extra. Admin sign-in is checked with a good password, which stores the employee id,
 * name and admin flag in preferences and opens AdminStartActivity. It is also checked with a wrong
 * password, a non-admin user and empty fields, none of which leaves the screen.
 */
package com.evlafen.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.evlafen.AppTest;
import com.evlafen.ChooseDesignationActivity;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.ui.admin.AdminStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RegistrationActivityTest extends AppTest {

    @Test
    public void eachRoleTileOpensSignInForThatRole() {
        ChooseDesignationActivity chooser = Robolectric.setupActivity(ChooseDesignationActivity.class);
        // coarse location first, alone: a request that joins background to it is ignored
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(chooser).getLastRequestedPermission().requestedPermissions);
        // tiles and roles are paired by index, so their orders must match.
        int[] tiles = {R.id.client, R.id.tech, R.id.admin};
        String[] roles = {"Client", "Technician", "Admin"};
        for (int i = 0; i < tiles.length; i++) {
            chooser.findViewById(tiles[i]).performClick();
            // Each click's intent is consumed here, so the next turn of the loop reads the intent
            // of the next tile.
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(roles[i], next.getStringExtra("Designation"));
        }
    }

    private RegistrationActivity signIn(String user, String password) {
        // The Admin designation is used throughout; the tests rely on it to fill txtUserName and
        // txtPassword.
        Intent intent = new Intent().putExtra("Designation", "Admin");
        ActivityController<RegistrationActivity> controller = Robolectric.buildActivity(RegistrationActivity.class, intent).setup();
        RegistrationActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.txtUserName)).setText(user);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
        return activity;
    }

    @Test
    public void adminWithGoodPasswordLandsOnAdminStart() {
        RegistrationActivity activity = signIn("admin", "admin123");
        // Success finishes the sign-in screen after the server replies, and the preference keys
        // then hold the values from the reply.
        waitFor(activity::isFinishing);
        assertEquals(AdminStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", AppPreferences.getStringValue(activity, "key_emp_id"));
        assertEquals("Anil Admin", AppPreferences.getStringValue(activity, "keyIsName"));
        assertTrue(AppPreferences.getBooleanValue(activity, "keyIsAdmin"));
    }

    @Test
    public void wrongPasswordIsRefusedAndStays() {
        RegistrationActivity activity = signIn("admin", "wrong");
        // dialog waits for an alert with this text; the screen stays open and starts nothing.
        dialog("Invalid user name or password");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void technicianIsRefusedUnderAdminTile() {
        // This user signs in with its own valid password, so the refusal comes from the role
        // check, not from the password.
        RegistrationActivity activity = signIn("ravi", "ravi123");
        dialog("This user is not an admin");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyCall() {
        // Each empty field gets its own error before any call is made, so no activity is started.
        RegistrationActivity activity = signIn("admin", "");
        assertEquals("Enter Password", ((EditText) activity.findViewById(R.id.txtPassword)).getError().toString());
        activity = signIn("", "admin123");
        assertEquals("Enter User Name", ((EditText) activity.findViewById(R.id.txtUserName)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
