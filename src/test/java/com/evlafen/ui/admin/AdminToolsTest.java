/*
 * Robolectric tests that drive the admin screens reached from the admin job home's menu: the
 * technician list and login history, the tracking maps, the company and technician dashboards,
 * adding a customer with its lookups and new areas or states, and the ledger. Each test starts a
 * screen against the server object inherited from AppTest. It can preset that server's tables or
 * replace one call's handler with server.on. It then clicks views and checks both the shown text
 * and the rows the server tables hold afterwards. A screen that another screen starts is built
 * from the recorded intent, because Robolectric records a started activity but does not launch it.
 */
package com.evlafen.ui.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.AppTest;
import com.evlafen.Map.AddZoneAreaActivity;
import com.evlafen.Map.AdminAddCustomer;
import com.evlafen.Map.MapsActivity11;
import com.evlafen.Map.ServiceDashboard;
import com.evlafen.Map.SuperAdminHome;
import com.evlafen.Map.SuperAdminSales;
import com.evlafen.Map.TechDashList;
import com.evlafen.Map.TechnicianDashboard;
import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.stub.Data;
import com.evlafen.ui.admin.joblist.AdminJobHomeActivity;
import com.evlafen.ui.joblist.ExpenseActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdminToolsTest extends AppTest {

    /** The screen that the admin job home's menu item opens. */
    private static <T extends Activity> T open(int menuItem, Class<T> screen) {
        // A menu click only records the intent. The helper checks that the intent targets the
        // expected class, then builds the screen from that same intent so its extras reach the new
        // activity.
        AdminJobHomeActivity home = Robolectric.setupActivity(AdminJobHomeActivity.class);
        shadowOf(home).clickMenuItem(menuItem);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The condition holds only once an adapter is set and the row count equals rows exactly, so a
     * list that settles on more or fewer rows never satisfies it.
     */
    private static RecyclerView list(View parent, int id, int rows) {
        RecyclerView list = parent.findViewById(id);
        // The adapter check comes first, and && short-circuits, so rowCount is not asked of a list
        // that has no adapter yet.
        waitFor(() -> list.getAdapter() != null && rowCount(list) == rows);
        return list;
    }

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass such as EditText
     * or Button, or the cast throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void superAdminListsTechniciansAndTheirLoginHistory() {
        // The menu's technicians item must open SuperAdminHomeActivity, whose list is expected to
        // hold the two technicians from the server data.
        SuperAdminHomeActivity superAdmin = open(R.id.action_technicians, SuperAdminHomeActivity.class);
        RecyclerView technicians = list(superAdmin.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals("Ravi Kumar", text(row(technicians, 0), R.id.empname));
        // Tapping the row's linear view starts the login history for that technician, which is
        // then built from the recorded intent.
        row(technicians, 0).findViewById(R.id.linear).performClick();
        Intent details = shadowOf(superAdmin).getNextStartedActivity();
        AdminIndividualDetails history = Robolectric.buildActivity(AdminIndividualDetails.class, details).setup().get();
        RecyclerView logins = list(history.getWindow().getDecorView(), R.id.recyclerView, 2);
        assertEquals("Ravi Kumar", text(row(logins, 0), R.id.adname));
        // The first history row carries the logout time and the second the login time, so both
        // fields of the history adapter are checked.
        assertEquals("14-12-2026 18:10", text(row(logins, 0), R.id.logouttime));
        assertEquals("15-12-2026 09:12", text(row(logins, 1), R.id.logintime));
        // The next button leads from the technician list back to the admin job home.
        superAdmin.findViewById(R.id.next).performClick();
        assertEquals(AdminJobHomeActivity.class.getName(), shadowOf(superAdmin).getNextStartedActivity().getComponent().getClassName());
    }

    /** The tracking map that a list row opens, once its markers are on the map. */
    private static GoogleMap trackingMap(Activity list, int markers) {
        // The employee list must show two rows whatever the marker count, and the first row is the
        // one tapped.
        RecyclerView employees = list(list.getWindow().getDecorView(), R.id.recyclerView, 2);
        row(employees, 0).findViewById(R.id.linear).performClick();
        MapsActivity11 maps = Robolectric.buildActivity(MapsActivity11.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // A one-element array holds the map because the getMapAsync callback is a lambda and can
        // only capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The condition covers two things: that the callback has run, and that the expected number
        // of markers has been placed, since markers can arrive after the map itself.
        waitFor(() -> map[0] != null && map[0].markers.size() == markers);
        return map[0];
    }

    @Test
    public void trackingShowsTheEmployeesPositionsOnTheMap() {
        SuperAdminHome technicians = open(R.id.action_tracking, SuperAdminHome.class);
        // For the first technician the map carries two markers. Each title joins the reading's
        // time and its address with a comma.
        GoogleMap map = trackingMap(technicians, 2);
        assertEquals("15-12-2026 09:12, 12 Mill Road, Peelamedu", map.markers.get(0).getTitle());
        assertEquals(11.0247, map.markers.get(0).getPosition().latitude, 1e-9);
        // The camera's longitude is checked to confirm that the map is moved to the employee's
        // position and not left at its default.
        assertEquals(76.9420, map.camera.longitude, 1e-9);
        SuperAdminSales sales = open(R.id.action_sales_tracking, SuperAdminSales.class);
        // The sales tracking list leads to the same map screen, here with a single marker.
        map = trackingMap(sales, 1);
        assertEquals("15-12-2026 10:05, Town Hall, Coimbatore", map.markers.get(0).getTitle());
    }

    /** A dashboard's figures for one period (t, w or m), once they have come. */
    private static String figures(Activity dashboard, String period) {
        // Each period's field ids are built from the prefix and a name. For example "t" with
        // "open" gives topen, and "m" with "coa" gives mcoa. getIdentifier returns 0 for an
        // unknown name, and text would then fail on the missing view.
        View screen = dashboard.getWindow().getDecorView();
        StringBuilder figures = new StringBuilder();
        for (String name : new String[]{"open", "inprog", "complete", "close", "estimate", "cra", "cpa", "coa"}) {
            int id = dashboard.getResources().getIdentifier(period + name, "id", dashboard.getPackageName());
            // Each field is awaited until it is non-empty, because the figures are filled only
            // after the dashboard's server reply.
            waitFor(() -> !text(screen, id).isEmpty());
            // The eight figures are joined with single spaces and no leading space, so a whole
            // period compares in one assertEquals, such as "2 1 1 0 1 1000 1500 8500".
            figures.append(figures.length() == 0 ? "" : " ").append(text(screen, id));
        }
        return figures.toString();
    }

    @Test
    public void dashboardsCountTodaysJobsAndReceipts() {
        // Today's date is written in the same dd-MM-yyyy form the job rows use. Jobs 1, 3, 5, 6
        // and 7 are dated today and all other jobs 01-01-2000, so only those five can count in any
        // period.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        for (Map<String, String> job : server.data.table("Jobs")) {
            job.put("Job Date", Arrays.asList("1", "3", "5", "6", "7").contains(job.get("JobId")) ? today : "01-01-2000");
        }
        for (Map<String, String> receipt : server.data.table("Receipts")) {
            // Receipt 3 is the only receipt dated today. The received and pending figures
            // therefore come from it alone.
            receipt.put("Date", receipt.get("ReceiptId").equals("3") ? today : "01-01-2000");
        }
        ServiceDashboard company = open(R.id.action_dashboard, ServiceDashboard.class);
        // open (with allocated), in progress, completed, closed, estimate; received, pending, outstanding
        for (String period : new String[]{"t", "w", "m"}) {
            // Every job and receipt is either today's or from 2000, so today, this week and this
            // month must give the same string. Its fields are open with allocated, in progress,
            // completed, closed, estimate, received, pending and outstanding.
            assertEquals("2 1 1 0 1 1000 1500 8500", figures(company, period));
        }
        TechDashList technicians = open(R.id.action_tech_dashboard, TechDashList.class);
        RecyclerView list = list(technicians.getWindow().getDecorView(), R.id.recyclerView, 2);
        // Row 1 of the technician list is Suresh Babu and row 0 is Ravi Kumar. The two rows lead
        // to different figures.
        row(list, 1).findViewById(R.id.linear).performClick();
        TechnicianDashboard suresh = Robolectric.buildActivity(TechnicianDashboard.class, shadowOf(technicians).getNextStartedActivity()).setup().get();
        assertEquals("Suresh Babu", text(suresh.getWindow().getDecorView(), R.id.techname));
        // Suresh has no jobs or receipts this month, yet his outstanding amount is 7000. The
        // outstanding figure is therefore not limited to the period's jobs.
        assertEquals("0 0 0 0 0 0 0 7000", figures(suresh, "m"));
        row(list, 0).findViewById(R.id.linear).performClick();
        TechnicianDashboard ravi = Robolectric.buildActivity(TechnicianDashboard.class, shadowOf(technicians).getNextStartedActivity()).setup().get();
        assertEquals("1 1 1 0 1 1000 1500 1500", figures(ravi, "t"));
    }

    @Test
    public void dashboardShowsWhatComesAndSaysWhenNothingDoes() {
        // The reply carries only TOpenJobsCount, so topen must show 4 while every other figure,
        // such as mcoa, stays empty.
        server.on("GetValuesDashBoard", r -> Data.reply("DashBoardValues", List.of(Map.of("TOpenJobsCount", "4"))));
        ServiceDashboard partial = Robolectric.setupActivity(ServiceDashboard.class);
        waitFor(() -> "4".equals(text(partial.getWindow().getDecorView(), R.id.topen)));
        assertEquals("", text(partial.getWindow().getDecorView(), R.id.mcoa));
        // An empty DashBoardValues list brings up the "There Is No Data" dialog. A null handler
        // for the call must bring up the same dialog.
        server.on("GetValuesDashBoard", r -> Data.reply("DashBoardValues", List.of()));
        Robolectric.setupActivity(ServiceDashboard.class);
        press(dialog("There Is No Data"), DialogInterface.BUTTON_POSITIVE);
        server.on("GetValuesDashBoard", null);
        Robolectric.setupActivity(ServiceDashboard.class);
        dialog("There Is No Data");
    }

    @Test
    public void technicianAndSalesListsSayWhenTheyCannotLoad() {
        // With the technician list's handler set to null, both SuperAdminHomeActivity and
        // SuperAdminHome show a Try Again dialog, so both screens load the same technician call.
        server.on("GetTechnicationList", null);
        Robolectric.setupActivity(SuperAdminHomeActivity.class);
        press(dialog("Try Again"), DialogInterface.BUTTON_POSITIVE);
        Robolectric.setupActivity(SuperAdminHome.class);
        press(dialog("Try Again"), DialogInterface.BUTTON_POSITIVE);
        // replies that cannot be read fail the call
        server.on("GetTechnicationList", r -> "[]");
        // A reply of "[]" is a bare array and not the expected object. The test expects it to fail
        // the call and bring up Try Again.
        Robolectric.setupActivity(SuperAdminHome.class);
        press(dialog("Try Again"), DialogInterface.BUTTON_POSITIVE);
        server.on("GetSalesEmployees", r -> "[]");
        Robolectric.setupActivity(SuperAdminSales.class);
        dialog("Try Again");
    }

    @Test
    public void technicianDashboardWithoutItsFiguresSaysSoAndShowsWhatCame() {
        // These extras are the empid and empname the technician dashboard reads when it opens.
        Intent ravi = new Intent().putExtra("empid", "2").putExtra("empname", "Ravi Kumar");
        server.on("GetValuesDashBoardTech", null);
        Robolectric.buildActivity(TechnicianDashboard.class, ravi).setup();
        dialog("There Is No Data").dismiss();
        // A reply map whose DashBoardValues list is empty counts as no data, just as a null
        // handler does.
        server.on("GetValuesDashBoardTech", r -> Map.of("DashBoardValues", List.of()));
        Robolectric.buildActivity(TechnicianDashboard.class, ravi).setup();
        dialog("There Is No Data").dismiss();
        // a figure left out of the reply shows empty
        server.on("GetValuesDashBoardTech", r -> Map.of("DashBoardValues", List.of(Map.of("TOpenJobsCount", "3", "MOutStandingAmount", "700"))));
        // The reply holds only TOpenJobsCount and MOutStandingAmount. The test checks that those
        // two reach topen and mcoa while the others stay blank.
        TechnicianDashboard dashboard = Robolectric.buildActivity(TechnicianDashboard.class, ravi).setup().get();
        waitFor(() -> "700".equals(text(dashboard.getWindow().getDecorView(), R.id.mcoa)));
        assertEquals("3", text(dashboard.getWindow().getDecorView(), R.id.topen));
    }

    /**
     * setSelection on its own does not wait for the screen's listener. Use choose where the screen
     * must react to the pick before the next step.
     */
    private static void select(Activity screen, int spinner, int item) {
        ((Spinner) screen.findViewById(spinner)).setSelection(item);
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Picks a row of the searchable list dialog ("Best Players") that the view opens. */
    private static void pickFromList(AppCompatActivity screen, int view, int item) {
        // Clicking the view opens a dialog fragment tagged "Best Players". The helper waits for it
        // to attach, clicks the row, then waits for the fragment to go, so later steps see the
        // picked value.
        screen.findViewById(view).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        ListView list = screen.getSupportFragmentManager().findFragmentByTag("Best Players").getView().findViewById(R.id.listView1);
        // The view argument is null, and the row's position is passed as both position and id.
        list.performItemClick(null, item, item);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") == null);
    }

    /** Types into the search box of the searchable list dialog that the view opens. */
    private static void searchList(AppCompatActivity screen, int view, String query) {
        // The dialog is left open with the query typed. The caller checks that filtering it does
        // not fail.
        screen.findViewById(view).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Best Players") != null);
        ((android.widget.SearchView) screen.getSupportFragmentManager().findFragmentByTag("Best Players").getView()
                .findViewById(R.id.searchView1)).setQuery(query, false);
    }

    /** The add-customer screen, once all its lookups have come. */
    private static AdminAddCustomer addCustomer() {
        // Each pair below is a spinner id and the item count it must reach before the screen
        // counts as loaded.
        AdminAddCustomer add = open(R.id.action_add_customer, AdminAddCustomer.class);
        int[][] counts = {{R.id.spinner2, 3}, {R.id.spinner3, 3}, {R.id.spinner4, 3}, {R.id.spinner5, 3}, {R.id.spinner7, 5},
                {R.id.spinner9, 4}, {R.id.ctype, 2}, {R.id.cscheme, 2}};
        for (int[] count : counts) {
            waitFor(() -> ((Spinner) add.findViewById(count[0])).getCount() == count[1]);
        }
        // The model names live in a private static field that no spinner shows. The helper reads
        // it by reflection and waits until it is set.
        waitFor(() -> ReflectionHelpers.getStaticField(AdminAddCustomer.class, "modelNames") != null);
        return add;
    }

    private static void fillCustomerMachineAndJob(AdminAddCustomer add) {
        // Row 0 of the model list is UPS PowerSafe PS-10K and job type 2 is Breakdown, as the
        // saved machine and job rows below show.
        type(add, R.id.name1, "Kovai Motors");
        type(add, R.id.mobile1, "9844444444");
        select(add, R.id.spinner2, 1);
        select(add, R.id.spinner3, 1);
        select(add, R.id.spinner4, 1);
        select(add, R.id.spinner5, 1);
        pickFromList(add, R.id.modelname, 0);
        type(add, R.id.snumber, "SN3001");
        select(add, R.id.spinner7, 2);
        type(add, R.id.complaint, "UPS shuts down at noon");
    }

    @Test
    public void customerAddedWithMachineAndJobShowsInCustomerList() {
        AdminAddCustomer add = addCustomer();
        // Clicking these two views includes the machine and the job in the save.
        add.findViewById(R.id.addcustomermachine).performClick();
        add.findViewById(R.id.jobregister).performClick();
        // The helper waits for spinner7's selected view, because the checks below read the
        // placeholder text from it.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner7)).getSelectedView() != null);
        // An empty form must be refused field by field, with nothing saved and no progress dialog
        // showing. The Customers table keeps its two rows.
        add.findViewById(R.id.addcustomer).performClick();
        assertEquals("Enter customername", ((EditText) add.findViewById(R.id.name1)).getError().toString());
        assertEquals("Enter Mobile Number", ((EditText) add.findViewById(R.id.mobile1)).getError().toString());
        assertEquals("Select Value", ((TextView) ((Spinner) add.findViewById(R.id.spinner2)).getSelectedView()).getText().toString());
        assertEquals("Select jobtype", ((TextView) ((Spinner) add.findViewById(R.id.spinner7)).getSelectedView()).getText().toString());
        assertEquals(2, server.data.table("Customers").size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        fillCustomerMachineAndJob(add);
        add.findViewById(R.id.addcustomer).performClick();
        // Only a successful save finishes the screen.
        waitFor(add::isFinishing);
        // The new customer takes id 3, after the two preset customers. The job takes id 9.
        assertEquals("Peelamedu", server.data.find("Customers", "CustomerId", "3").get("area"));
        // MachineInfo is the model name and the serial number joined by " - ".
        assertEquals("UPS PowerSafe PS-10K - SN3001", server.data.find("Machines", "CustomerId", "3").get("MachineInfo"));
        Map<String, String> job = server.data.find("Jobs", "JobId", "9");
        assertEquals("UPS shuts down at noon", job.get("Complaint"));
        // The job's customer detail is the customer name, then a comma, then the area.
        assertEquals("Kovai Motors, Peelamedu", job.get("Customer Detail"));
        AdminSalesSelectCreateJobActivity customers = Robolectric.setupActivity(AdminSalesSelectCreateJobActivity.class);
        // The customer list must now hold three rows, with the new customer last.
        RecyclerView list = list(customers.getWindow().getDecorView(), R.id.recyclerView, 3);
        assertEquals("Kovai Motors", text(row(list, 2), R.id.name_id));
    }

    @Test
    public void customerAddedWithMachineContractAndJobKeepsThemAll() {
        AdminAddCustomer add = addCustomer();
        add.findViewById(R.id.addcustomermachine).performClick();
        add.findViewById(R.id.jobregister).performClick();
        // The contract click adds the contract fields to the save. Their values land on the
        // machine row, not on a separate row.
        add.findViewById(R.id.contract).performClick();
        fillCustomerMachineAndJob(add);
        // Contract type 1 is Warranty and scheme 1 is Standard. The remarks are the typed contract
        // details, and the assertion below joins all three with spaces.
        select(add, R.id.ctype, 1);
        select(add, R.id.cscheme, 1);
        type(add, R.id.detailscontract, "Two visits a year");
        add.findViewById(R.id.addcustomer).performClick();
        waitFor(add::isFinishing);
        Map<String, String> machine = server.data.find("Machines", "CustomerId", "3");
        assertEquals("Warranty Standard Two visits a year", machine.get("ContractType") + " " + machine.get("ContractScheme") + " " + machine.get("Remarks"));
        Map<String, String> job = server.data.find("Jobs", "JobId", "9");
        assertEquals("UPS shuts down at noon Breakdown 3", job.get("Complaint") + " " + job.get("JobType") + " " + job.get("CustomerId"));
    }

    @Test
    public void addCustomerWithoutItsListsRefusesInsteadOfFailing() {
        // Areas, models and zones get null handlers. The static modelNames and zoneNames are also
        // cleared, because static fields keep their values from earlier tests in the same process.
        server.on("GetAreas", null);
        server.on("GetModels", null);
        server.on("GetZones", null);
        ReflectionHelpers.setStaticField(AdminAddCustomer.class, "modelNames", null);
        ReflectionHelpers.setStaticField(AddZoneAreaActivity.class, "zoneNames", null);
        AdminAddCustomer add = open(R.id.action_add_customer, AdminAddCustomer.class);
        // Spinner3 still reaches its three items, so lookups that do not depend on these calls
        // keep loading.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner3)).getCount() == 3);
        type(add, R.id.name1, "Kovai Motors");
        type(add, R.id.mobile1, "9844444444");
        add.findViewById(R.id.addcustomer).performClick();
        // Without the model list, saving gives a "Please try again" toast instead of sending a
        // customer.
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        // Searching the empty model list, and the empty zone list in the area screen, must not
        // throw.
        searchList(add, R.id.modelname, "PS");
        add.findViewById(R.id.plus).performClick();
        AddZoneAreaActivity area = Robolectric.buildActivity(AddZoneAreaActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        searchList(area, R.id.zone, "No");
        assertEquals(2, server.data.table("Customers").size());
    }

    @Test
    public void addCustomerRefusesAServicePlanOrModelLeftOutAndKeepsAFailedSave() {
        AdminAddCustomer add = addCustomer();
        add.findViewById(R.id.contract).performClick();
        // Confirming a start date before a service month is typed puts an "Enter Month" error on
        // servicemonth and leaves startdate empty.
        add.findViewById(R.id.startdate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Enter Month".equals(String.valueOf(((EditText) add.findViewById(R.id.servicemonth)).getError())));
        assertEquals("", text(add.getWindow().getDecorView(), R.id.startdate));
        add.findViewById(R.id.contract).performClick();
        add.findViewById(R.id.addcustomermachine).performClick();
        type(add, R.id.name1, "Kovai Motors");
        type(add, R.id.mobile1, "9844444444");
        for (int spinner : new int[]{R.id.spinner2, R.id.spinner3, R.id.spinner4, R.id.spinner5}) {
            select(add, spinner, 1);
        }
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner4)).getSelectedView() != null);
        // the model's error text, left in place, is no model either
        for (int i = 0; i < 2; i++) {
            // The refusal is run twice. After the first, modelname shows "Select Value" as its
            // error text, and the second pass checks that this text is not taken for a model.
            add.findViewById(R.id.addcustomer).performClick();
            assertEquals("Select Value", text(add.getWindow().getDecorView(), R.id.modelname));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // A null AddCustomer handler fails the save, so the screen must stay open with its "Please
        // try again" toast and no customer added.
        server.on("AddCustomer", null);
        pickFromList(add, R.id.modelname, 0);
        add.findViewById(R.id.addcustomer).performClick();
        waitFor(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(2, server.data.table("Customers").size());
    }

    @Test
    public void areasAndStatesAreAddedOnceAndContractEndFollowsStartDate() {
        AdminAddCustomer add = addCustomer();
        // The plus view opens AddZoneAreaActivity in zone mode, as the "Add Zone" heading shows.
        add.findViewById(R.id.plus).performClick();
        Intent zone = shadowOf(add).getNextStartedActivity();
        AddZoneAreaActivity area = Robolectric.buildActivity(AddZoneAreaActivity.class, zone).setup().get();
        assertEquals("Add Zone", text(area.getWindow().getDecorView(), R.id.addzoneorstate));
        waitFor(() -> ReflectionHelpers.getStaticField(AddZoneAreaActivity.class, "zoneNames") != null);
        pickFromList(area, R.id.zone, 0);
        type(area, R.id.area, "Peelamedu");
        area.findViewById(R.id.add).performClick();
        // Peelamedu already exists in zone 1, so adding it is refused with "Already Exist".
        waitFor(() -> "Already Exist".equals(ShadowToast.getTextOfLatestToast()));
        type(area, R.id.area, "Ganapathy");
        area.findViewById(R.id.add).performClick();
        waitFor(area::isFinishing);
        // Ganapathy is stored under the code of zone row 0, which is "1".
        assertEquals("1", server.data.find("Areas", "Area", "Ganapathy").get("ZoneCode"));
        // The result is handed back by hand because Robolectric does not deliver it. The add
        // screen then reloads the areas and spinner2 grows from 3 to 4 items.
        shadowOf(add).receiveResult(zone, Activity.RESULT_OK, null);
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner2)).getCount() == 4);

        // plus11 opens the same activity in state mode. There a duplicate state is refused and a
        // new state raises the States table to three rows.
        add.findViewById(R.id.plus11).performClick();
        AddZoneAreaActivity state = Robolectric.buildActivity(AddZoneAreaActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        assertEquals("Add State", text(state.getWindow().getDecorView(), R.id.addzoneorstate));
        type(state, R.id.addstate, "Kerala");
        state.findViewById(R.id.add1).performClick();
        waitFor(() -> "Already Exist".equals(ShadowToast.getTextOfLatestToast()));
        type(state, R.id.addstate, "Karnataka");
        state.findViewById(R.id.add1).performClick();
        waitFor(state::isFinishing);
        assertEquals(3, server.data.table("States").size());

        // six-monthly service, twice: the contract ends a year after the picked start, less a day
        add.findViewById(R.id.contract).performClick();
        // Six-monthly service done twice covers twelve months.
        type(add, R.id.servicemonth, "6");
        type(add, R.id.servicecount, "2");
        add.findViewById(R.id.startdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of updateDate is zero-based, so 5 is June and the start is
        // 15-Jun-2040. Twelve months on is 15-Jun-2041, and one day less gives 14-Jun-2041.
        picker.updateDate(2040, 5, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "14-Jun-2041".equals(text(add.getWindow().getDecorView(), R.id.enddate)));
        assertEquals("15-Jun-2040", text(add.getWindow().getDecorView(), R.id.startdate));
    }

    /** Picks a spinner item and lets the screen react to the selection. */
    private static void choose(Activity screen, int spinner, int item) {
        // The helper waits until the spinner reports the new position before the next step reads
        // state that depends on it.
        select(screen, spinner, item);
        waitFor(() -> ((Spinner) screen.findViewById(spinner)).getSelectedItemPosition() == item);
    }

    private static String selected(Activity screen, int spinner) {
        return ((TextView) ((Spinner) screen.findViewById(spinner)).getSelectedView()).getText().toString();
    }

    @Test
    public void ledgerEntriesMoveTheBalanceWithAndWithoutAnEmployee() {
        // The employee id is stored in preferences before the screen opens, for the screen to
        // read.
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "1");
        ExpenseActivity ledger = open(R.id.action_ledger, ExpenseActivity.class);
        TextView balance = ledger.findViewById(R.id.availablebalance);
        // Both the ledger and employee spinners are awaited at three items before any pick is
        // made.
        waitFor(() -> ((Spinner) ledger.findViewById(R.id.ledgername)).getCount() == 3
                && ((Spinner) ledger.findViewById(R.id.employeename)).getCount() == 3);
        // Saving with no ledger picked must leave the ledger spinner on its "Select Value"
        // placeholder.
        ledger.findViewById(R.id.update_id).performClick();
        assertEquals("Select Value", selected(ledger, R.id.ledgername));
        choose(ledger, R.id.ledgername, 1);
        // Picking ledger 1 shows its balance, 50000.
        waitFor(() -> "50000".equals(balance.getText().toString()));
        ledger.findViewById(R.id.update_id).performClick();
        // The same placeholder check is made for the under-ledger spinner once a ledger is picked.
        assertEquals("Select Value", selected(ledger, R.id.underledger));
        choose(ledger, R.id.underledger, 2);
        choose(ledger, R.id.transactiontype, 1);
        ledger.findViewById(R.id.update_id).performClick();
        // With no amount typed, the save is refused with an error on the amount field.
        assertEquals("Please enter Amount", ((EditText) ledger.findViewById(R.id.amount)).getError().toString());
        type(ledger, R.id.amount, "1200");
        // The balance shown follows the typed amount before saving: 50000 − 1200 = 48800.
        assertEquals("48800", balance.getText().toString());
        type(ledger, R.id.desription, "Diesel for the van");
        ledger.findViewById(R.id.update_id).performClick();
        waitFor(() -> "Expenses Updated".equals(ShadowToast.getTextOfLatestToast()));
        // The saved ledger's balance becomes 48800. The entry's TechId is empty because
        // under-ledger 2 takes no employee.
        assertEquals("48800", server.data.find("Ledgers", "LedgerId", "1").get("OpeningBalance"));
        assertEquals("", server.data.find("LedgerEntries", "EntryId", "1").get("TechId"));

        // an advance to a technician, once the ledgers have come again
        waitFor(() -> ((Spinner) ledger.findViewById(R.id.ledgername)).getSelectedItemPosition() == 0);
        // After a save the ledgers load again and the spinner returns to position 0, which is
        // awaited first, so ledger 1 must be picked again.
        choose(ledger, R.id.ledgername, 1);
        waitFor(() -> "48800".equals(balance.getText().toString()));
        choose(ledger, R.id.underledger, 1);
        // Under-ledger 1 shows the employee container.
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.employeContainer_id).getVisibility());
        choose(ledger, R.id.employeename, 2);
        choose(ledger, R.id.transactiontype, 1);
        type(ledger, R.id.amount, "500");
        ledger.findViewById(R.id.update_id).performClick();
        waitFor(() -> server.data.find("LedgerEntries", "EntryId", "2") != null);
        // Employee item 2 is saved as TechId "3", and the balance drops again: 48800 − 500 =
        // 48300.
        assertEquals("3", server.data.find("LedgerEntries", "EntryId", "2").get("TechId"));
        assertEquals("48300", server.data.find("Ledgers", "LedgerId", "1").get("OpeningBalance"));
    }

    @Test
    public void ledgerEntryWithoutTechniciansGoesWithoutOneAndWithoutLedgersIsRefused() {
        AppPreferences.setStringValue(RuntimeEnvironment.getApplication(), "key_emp_id", "1");
        // The technician list fails, yet an entry without an employee must still save with an
        // empty TechId.
        server.on("GetTechnicationList", null);
        ExpenseActivity ledger = open(R.id.action_ledger, ExpenseActivity.class);
        waitFor(() -> ((Spinner) ledger.findViewById(R.id.ledgername)).getCount() == 3);
        choose(ledger, R.id.ledgername, 1);
        choose(ledger, R.id.underledger, 2);
        choose(ledger, R.id.transactiontype, 1);
        type(ledger, R.id.amount, "1200");
        ledger.findViewById(R.id.update_id).performClick();
        waitFor(() -> "Expenses Updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", server.data.find("LedgerEntries", "EntryId", "1").get("TechId"));

        // The ledger call now throws, which must bring up the fetch-failure dialog. Saving then
        // gives Try Again, and LedgerEntries keeps its single entry.
        server.on("GetLedgers", r -> {
            throw new IllegalStateException("no ledgers");
        });
        ExpenseActivity noLedgers = open(R.id.action_ledger, ExpenseActivity.class);
        dialog("Could not able to fetch Machine details").dismiss();
        noLedgers.findViewById(R.id.update_id).performClick();
        dialog("Try Again");
        assertEquals(1, server.data.table("LedgerEntries").size());
    }
}
