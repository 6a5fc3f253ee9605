/*
 * Narrows estimated jobs to those whose customer, job id, machine, attendee or job type text
 * contains the search text, ignoring case, and hands them to the adapter. Android's Filter runs
 * performFiltering in the background, then runs publishResults on the main thread, which swaps the
 * adapter's shown list and redraws it.
 */
package com.evlafen.ui.admin.adapter.Estimate;

import android.widget.Filter;

import com.evlafen.model.AdminJobData;

import java.util.ArrayList;

public class AdminEstimateFilter extends Filter {

    JobAdminEstimatedListAdapter adapter;
    ArrayList<AdminJobData.Jobs> jobList ;

    public AdminEstimateFilter(ArrayList<AdminJobData.Jobs> filterList, JobAdminEstimatedListAdapter adapter) {
        this.adapter=adapter;
        this.jobList =filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        //CHECK CONSTRAINT VALIDITY
        if (constraint != null && constraint.length() > 0) {
            // Both the query and each field are uppercased, so "ab" matches a JobType of "Abc"
            // because "ABC" contains "AB".
            constraint = constraint.toString().toUpperCase();
            //STORE OUR FILTERED JOBS
            ArrayList<AdminJobData.Jobs> filteredJobs=new ArrayList<>();
            // A null field throws here; the catch skips only that job.
            for (int i = 0; i < jobList.size(); i++) {
                try {
                    // The checks run left to right and stop at the first hit, so a null field
                    // after a matching one is never reached.
                    if (jobList.get(i).CustomerDetail.toUpperCase().contains(constraint)||
                            jobList.get(i).JobId.toUpperCase().contains(constraint)||
                            jobList.get(i).MachineDetails.toUpperCase().contains(constraint)||
                            jobList.get(i).AttendedBy.toUpperCase().contains(constraint)||
                            jobList.get(i).JobType.toUpperCase().contains(constraint))
                    {
                        filteredJobs.add(jobList.get(i));
                    }
                }
                catch (Exception e)
                {e.printStackTrace();}
            }
            results.count = filteredJobs.size();
            results.values = filteredJobs;
        }
        else
        {
            // A null or empty query returns the source list itself, so clearing the search shows
            // every job again.
            results.count = jobList.size();
            results.values = jobList;
        }
        return results;

    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        adapter.jobInfoList = (ArrayList<AdminJobData.Jobs>) results.values;

        adapter.notifyDataSetChanged();

    }
}
