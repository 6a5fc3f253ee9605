/*
 * Builds a tabbed pager of six job pages and sends menu actions on. An item that names another
 * admin screen starts that screen. Refresh calls every listener added through
 * setOnRefreshlClickListener, so only pages that have registered by then reload; the completed and
 * estimate pages register when their views are created. Permission results are passed on to every
 * fragment the manager holds.
 */
package com.evlafen.ui.admin.joblist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evlafen.Map.AdminAddCustomer;
import com.evlafen.Map.ServiceDashboard;
import com.evlafen.Map.SuperAdminHome;
import com.evlafen.Map.SuperAdminSales;
import com.evlafen.Map.TechDashList;
import com.evlafen.R;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.AdminCreateJobActivity;
import com.evlafen.ui.admin.AdminSalesSelectCreateJobActivity;
import com.evlafen.ui.admin.SuperAdminHomeActivity;
import com.evlafen.ui.joblist.EstimationActivity;
import com.evlafen.ui.joblist.ExpenseActivity;
import com.evlafen.ui.joblist.adapter.JobFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Admin service home: the job lists and help requests as pages, with a refresh action that reloads
 * every page that registered for it, and menu items that open the other admin screens.
 */
public class AdminJobHomeActivity extends BaseAppcompatActivty {

    /**
     * Implemented by pages that want the toolbar refresh.
     */
    public interface RefreshClickListener {
        void onRefreshClicked();
    }

    /**
     * Listeners are only ever added, never removed, so a page whose view is created again
     * registers again and is then called once per registration.
     */
    private final ArrayList<RefreshClickListener> refreshClickListeners = new ArrayList<>();

    public void setOnRefreshlClickListener(RefreshClickListener listener) {
        refreshClickListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_home);
        JobFragmentAdapter adapter = new JobFragmentAdapter(getSupportFragmentManager());
        // The order of these calls sets the tab order, and the second argument is the tab title.
        adapter.addFragment(new AdminOpenFragment(), "Open");
        adapter.addFragment(new AdminJobActivity(), "Allocated");
        adapter.addFragment(new AdminJobInProgressFragment(), "In Progress");
        adapter.addFragment(new AdminRequestFragment(), "Requests");
        adapter.addFragment(new AdminEstimateFragment(), "Estimate");
        adapter.addFragment(new AdminCompletedFragment(), "Completed");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus inflate into the same Menu, with the refresh item first.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        getMenuInflater().inflate(R.menu.menu_admin_job, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Screen items are checked before refresh; an id that neither knows goes to the
        // superclass, which covers items such as Home.
        Intent screen = screen(item.getItemId());
        if (screen != null) {
            startActivity(screen);
            return true;
        }
        if (item.getItemId() != R.id.action_refresh) {
            return super.onOptionsItemSelected(item);
        }
        // Pages load in registration order; each page shows its own loading dialog, and each new
        // dialog closes the one before it.
        for (RefreshClickListener listener : refreshClickListeners) {
            listener.onRefreshClicked();
        }
        return true;
    }

    /** The admin screen that a menu item opens, or null. */
    private Intent screen(int itemId) {
        switch (itemId) {
            case R.id.action_create_job:
                // Both create items open the same picker, with the next screen's class in the
                // "next" extra; a Class is Serializable, so it fits in the intent.
                return new Intent(this, AdminSalesSelectCreateJobActivity.class).putExtra("next", AdminCreateJobActivity.class);
            case R.id.action_create_estimate:
                return new Intent(this, AdminSalesSelectCreateJobActivity.class).putExtra("next", EstimationActivity.class);
            case R.id.action_technicians:
                return new Intent(this, SuperAdminHomeActivity.class);
            case R.id.action_tracking:
                return new Intent(this, SuperAdminHome.class);
            case R.id.action_sales_tracking:
                return new Intent(this, SuperAdminSales.class);
            case R.id.action_dashboard:
                return new Intent(this, ServiceDashboard.class);
            case R.id.action_tech_dashboard:
                return new Intent(this, TechDashList.class);
            case R.id.action_add_customer:
                return new Intent(this, AdminAddCustomer.class);
            case R.id.action_ledger:
                return new Intent(this, ExpenseActivity.class);
            default:
                return null;
        }
    }

    /**
     * The pages ask for permissions through this activity, so their results go on to the pages.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getFragments returns only the fragments the manager holds now, and each one gets the
        // same arguments, so a page must check that the request code is its own.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
