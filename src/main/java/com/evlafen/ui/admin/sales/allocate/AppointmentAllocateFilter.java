package com.evlafen.ui.admin.sales.allocate;

import android.widget.Filter;

import com.evlafen.model.AdminSalesInfo;

import java.util.ArrayList;

/**
 * Filters jobs by a case-insensitive substring match on customer info or appointment id and hands
 * the result to the adapter.
 */
public class AppointmentAllocateFilter extends Filter {

    AppointmentAllocateListAdapter adapter;
    ArrayList<AdminSalesInfo.Jobs> jobList;

    public AppointmentAllocateFilter(ArrayList<AdminSalesInfo.Jobs> jobList, AppointmentAllocateListAdapter adapter) {
        this.adapter = adapter;
        this.jobList = jobList;
    }

    //Filtering occurs
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (constraint != null && constraint.length() > 0) {
            // Both the query and each field are upper-cased so the match ignores case, e.g. "ab"
            // matches "xABy".
            constraint = constraint.toString().toUpperCase();

            ArrayList<AdminSalesInfo.Jobs> filteredJobs = new ArrayList<>();

            //CHECK WHETHER THE SEARCH MATCHES THE CUSTOMER INFO OR APPOINTMENT ID AND ADD THAT JOB TO THE FILTERED LIST
            for (int i = 0; i < jobList.size(); i++) {
                // A null customerInfo or appointmentId throws here, and the catch skips only that
                // job.
                try {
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
            // An empty or null query restores the full list the filter was built with.
            results.count = jobList.size();
            results.values = jobList;
        }
        return results;
    }
    //UPDATE LIST IN THE APPOINTMENT LIST ADAPTER
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter shows whatever list is published here, either the full list or the new
        // filtered one.
        adapter.jobInfoList = (ArrayList<AdminSalesInfo.Jobs>) results.values;
        adapter.notifyDataSetChanged();
    }

}
