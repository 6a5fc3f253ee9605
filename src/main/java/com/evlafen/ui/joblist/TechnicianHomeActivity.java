package com.evlafen.ui.joblist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.evlafen.Map.TechAddCustomer;
import com.evlafen.Map.TechEstimateFragment;
import com.evlafen.R;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.adapter.JobFragmentAdapter;
import com.evlafen.ui.joblist.techsales.TechAllocateSaleListFragment;
import com.evlafen.ui.joblist.techsales.TechCompleteSaleListFragment;
import com.evlafen.ui.joblist.techsales.TechInprogressSaleListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Technician home, where a signed-in technician lands: the technician's job, estimate and sales
 * lists as pages, and a menu action that adds a customer.
 */
public class TechnicianHomeActivity extends BaseAppcompatActivty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_home);
        JobFragmentAdapter adapter = new JobFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new TechnicianJobListInProgressFragment(), "Allocated");
        adapter.addFragment(new TechnicianInProgressFragment(), "In Progress");
        adapter.addFragment(new TechEstimateFragment(), "Estimate");
        adapter.addFragment(new TechnicianCompletedFragment(), "Completed");
        adapter.addFragment(new TechAllocateSaleListFragment(), "Sales Allocated");
        adapter.addFragment(new TechInprogressSaleListFragment(), "Sales In Progress");
        adapter.addFragment(new TechCompleteSaleListFragment(), "Sales Completed");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_technician_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_add_customer) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, TechAddCustomer.class));
        return true;
    }
}
