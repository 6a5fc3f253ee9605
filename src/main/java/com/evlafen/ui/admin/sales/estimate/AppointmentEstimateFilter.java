/*
 * Searches a list of sales jobs for the estimate adapter, matching the typed text against each
 * job's customer info and appointment id while ignoring case. Android's Filter runs
 * performFiltering off the main thread and then runs publishResults on it. publishResults writes
 * the result into the adapter's public jobInfoList and redraws the rows.
 */
package com.evlafen.ui.admin.sales.estimate;

import android.widget.Filter;

import com.evlafen.model.AdminSalesInfo;

import java.util.ArrayList;

public class AppointmentEstimateFilter extends Filter {

    AppointmentEstimateListAdapter adapter;
    /**
     * This is the source list searched on every query. With a null or empty query it is returned
     * as is, not copied, which brings back the full list.
     */
    ArrayList<AdminSalesInfo.Jobs> jobList;

    public AppointmentEstimateFilter(ArrayList<AdminSalesInfo.Jobs> jobList, AppointmentEstimateListAdapter adapter) {
        this.adapter = adapter;
        this.jobList = jobList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // Upper-casing both sides makes the match ignore case. For example, typing "ab"
            // becomes "AB", which is found in a customer info of "Abc Ltd" once that is
            // upper-cased to "ABC LTD".
            constraint = constraint.toString().toUpperCase();
            ArrayList<AdminSalesInfo.Jobs> filteredJobs = new ArrayList<>();
            // An exception for one job, such as a null field, skips only that job.
            for (int i = 0; i < jobList.size(); i++) {
                try {
                    // Match on customer info or appointment id, ignoring case
                    if (jobList.get(i).customerInfo.toUpperCase().contains(constraint) || jobList.get(i).appointmentId.toUpperCase().contains(constraint)) {
                        filteredJobs.add(jobList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            results.count = filteredJobs.size();
            results.values = filteredJobs;
        } else {
            results.count = jobList.size();
            results.values = jobList;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.jobInfoList = (ArrayList<AdminSalesInfo.Jobs>) results.values;
        adapter.notifyDataSetChanged();
    }
}
