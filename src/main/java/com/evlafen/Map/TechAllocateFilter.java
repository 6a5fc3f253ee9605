/*
 * Filters a JobTechListAdapter1's job list by a text query over four job fields, ignoring case.
 * Android's Filter runs performFiltering off the main thread and publishResults on it.
 * publishResults then swaps the adapter's jobInfoList and notifies the adapter.
 */
package com.evlafen.Map;

import android.widget.Filter;

import com.evlafen.model.JobListTech;
import com.evlafen.ui.joblist.adapter.JobTechListAdapter1;

import java.util.ArrayList;

public class TechAllocateFilter extends Filter {

    JobTechListAdapter1 adapter;
    /**
     * The full, unfiltered list. Every search runs against it, so both narrowing and widening a
     * query start from the same source.
     */
    ArrayList<JobListTech.Jobs> jobs;

    public TechAllocateFilter(ArrayList<JobListTech.Jobs> jobs, JobTechListAdapter1 adapter) {
        this.adapter = adapter;
        this.jobs = jobs;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // Both sides are upper-cased, which makes the match ignore case: "ab" becomes "AB" and
            // matches a CustomerDetail of "Abc Ltd" ("ABC LTD").
            constraint = constraint.toString().toUpperCase();
            ArrayList<JobListTech.Jobs> filteredList = new ArrayList<JobListTech.Jobs>();
            // A null field in a job throws and skips that job only; the loop goes on to the rest.
            for (int i = 0; i < jobs.size(); i++) {
                try {
                    // The || checks stop at the first match, in the order customer, job id,
                    // machine, attended by. A null CustomerDetail throws before the others are
                    // tried, so that job is left out even if its JobId matches.
                    if ((jobs.get(i).CustomerDetail.toUpperCase())
                            .contains(constraint) || (jobs.get(i).JobId.toUpperCase())
                            .contains(constraint) || (jobs.get(i).MachineDetails.toUpperCase())
                            .contains(constraint) || (jobs.get(i).AttendedBy.toUpperCase()).contains(constraint)) {
                        filteredList.add(jobs.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            // An empty or null query returns the same list object, not a copy, so the adapter then
            // shares jobs with this filter.
            results.count = jobs.size();
            results.values = jobs;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering always stores an ArrayList of jobs in values.
        adapter.jobInfoList = (ArrayList<JobListTech.Jobs>) results.values;
        adapter.notifyDataSetChanged();
    }
}
