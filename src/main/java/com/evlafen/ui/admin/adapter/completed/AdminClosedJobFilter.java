/*
 * Narrows completed jobs to those whose customer, report number, job id, machine, attendee or job
 * type text contains the search text, ignoring case, and passes the result to the adapter. Under
 * Android's Filter, performFiltering runs off the main thread. publishResults then runs on the
 * main thread, replaces the adapter's shown list and redraws it.
 */
package com.evlafen.ui.admin.adapter.completed;

import android.widget.Filter;

import com.evlafen.model.AdminCompletedJobData;

import java.util.ArrayList;

public class AdminClosedJobFilter extends Filter {

    JobAdminCompletedListAdapter adapter;
    ArrayList<AdminCompletedJobData.CompletedJobs> jobList
            ;

    public AdminClosedJobFilter(ArrayList<AdminCompletedJobData.CompletedJobs> filterList, JobAdminCompletedListAdapter adapter) {
        this.adapter=adapter;
        this.jobList =filterList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        //CHECK CONSTRAINT VALIDITY
        if (constraint != null && constraint.length() > 0) {
            // Both the query and the fields are uppercased, so "rep" finds a ReportNumber of
            // "Rep-12" because "REP-12" contains "REP".
            constraint = constraint.toString().toUpperCase();
            //STORE OUR FILTERED JOBS
            ArrayList<AdminCompletedJobData.CompletedJobs> filteredJobs=new ArrayList<>();
            // One null field, such as a missing ReportNumber, throws and skips only that job.
            for (int i = 0; i < jobList.size(); i++) {
                try {
                    // The first matching field stops the checks, so a null field later in the
                    // chain does not throw for that job.
                    if (jobList.get(i).CustomerDetail.toUpperCase().contains(constraint)||
                            jobList.get(i).ReportNumber.toUpperCase().contains(constraint)||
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
            // A null or empty query returns the source list itself, not a copy, so clearing the
            // search restores all jobs.
            results.count = jobList.size();
            results.values = jobList;
        }
        return results;

    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        adapter.jobInfoList = (ArrayList<AdminCompletedJobData.CompletedJobs>) results.values;

        adapter.notifyDataSetChanged();

    }
}
