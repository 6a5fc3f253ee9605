/*
 * Filters the admin job list by a typed query. Following Android's Filter contract,
 * performFiltering builds the matches off the UI thread, keeping any job whose customer detail,
 * job id, machine details or job type contains the query in any letter case. publishResults then
 * swaps the adapter's list for the matches and refreshes it.
 */
package com.evlafen.ui.admin;

import android.widget.Filter;

import com.evlafen.model.AdminJobData;
import com.evlafen.ui.admin.adapter.JobAdminListAdapter;

import java.util.ArrayList;

public class AdminJobActivityFilter extends Filter {

    JobAdminListAdapter adapter;
    /**
     * The full, unfiltered list; each query is matched against it, so successive queries never
     * narrow an earlier result.
     */
    ArrayList<AdminJobData.Jobs> jobs;

    public AdminJobActivityFilter(ArrayList<AdminJobData.Jobs> jobs, JobAdminListAdapter adapter) {
        super();
        this.adapter = adapter;
        this.jobs = jobs;

    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        //If there's nothing to filter on, return the original data for your list
        if (constraint != null && constraint.length() > 0) {
            // Both the query and each field are upper-cased, so "ab12" matches a job id "AB123".
            String filterPattern = constraint.toString().toUpperCase();

            ArrayList<AdminJobData.Jobs> filterList = new ArrayList<>();

            for (int i = 0; i < jobs.size(); i++) {
                try {

                    // A null field throws here, and the catch then skips only that job.
                    if ((jobs.get(i).CustomerDetail.toUpperCase().contains(filterPattern)) || (jobs.get(i).JobId.toUpperCase().contains(filterPattern)) || (jobs.get(i).MachineDetails.toUpperCase().contains(filterPattern)) || (jobs.get(i).JobType.toUpperCase().contains(filterPattern))) {
                        filterList.add(jobs.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            results.count = filterList.size();
            results.values = filterList;
        } else {
            // A null or empty query hands back this same list instance, not a copy.
            results.count = jobs.size();
            results.values = jobs;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        // Replaces the adapter's list reference with the results and redraws it.
        adapter.jobInfoList = (ArrayList<AdminJobData.Jobs>) results.values;
        adapter.notifyDataSetChanged();
    }
}
