/*
 * Narrows the in-progress admin job list to jobs matching a search text, and hands the result
 * straight to the adapter. performFiltering builds the result from the full list held since
 * construction, and publishResults then replaces the adapter's jobInfoList and refreshes it.
 */
package com.evlafen.ui.admin;

import android.widget.Filter;

import com.evlafen.model.AdminJobData;
import com.evlafen.ui.admin.adapter.inprogress.JobAdminListInProgressAdapter;

import java.util.ArrayList;

public class AdminJobInProgressFilter extends Filter {
    ArrayList<AdminJobData.Jobs> jobs;
    JobAdminListInProgressAdapter inProgressAdapter;

    public AdminJobInProgressFilter(ArrayList<AdminJobData.Jobs> jobs, JobAdminListInProgressAdapter inProgressAdapter){
        this.inProgressAdapter=inProgressAdapter;
        this.jobs=jobs;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // The query is upper-cased once and each field is upper-cased too, so matching ignores
            // case: "ab" matches a JobType "xAbc".
            constraint = constraint.toString().toUpperCase();
            ArrayList<AdminJobData.Jobs> filteredJobs = new ArrayList<>();

            for (int i = 0; i < jobs.size(); i++) {
                try {
                    // Matches if any of the five fields contains the query; a null field throws
                    // and skips only this job.
                    if (jobs.get(i).CustomerDetail.toUpperCase().contains(constraint) || jobs.get(i).JobId.toUpperCase().contains(constraint) || jobs.get(i).MachineDetails.toUpperCase().contains(constraint) || jobs.get(i).AttendedBy.toUpperCase().contains(constraint) || jobs.get(i).JobType.toUpperCase().contains(constraint) ) {
                        filteredJobs.add(jobs.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            results.count = filteredJobs.size();
            results.values = filteredJobs;
        } else {
            // A null or empty query returns the full list object itself, not a copy, so the
            // adapter ends up holding the same list this filter searches.
            results.count = jobs.size();
            results.values = jobs;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter runs this on the UI thread. It replaces the adapter's list reference and redraws
        // the rows.
        inProgressAdapter.jobInfoList = (ArrayList<AdminJobData.Jobs>) results.values;
        inProgressAdapter.notifyDataSetChanged();
    }
}
