/*
 * Narrows a job list for JobTechListAdapter by a search text. performFiltering, which the Filter
 * base class runs off the main thread, upper-cases the text and keeps each job whose
 * CustomerDetail, JobId, MachineDetails, AttendedBy, mobile2 or mobile1 contains it.
 * publishResults, run on the main thread, puts the result into the adapter's jobInfoList and
 * refreshes the adapter.
 */
package com.evlafen.Map;

import android.widget.Filter;

import com.evlafen.model.JobListTech;
import com.evlafen.ui.joblist.adapter.JobTechListAdapter;

import java.util.ArrayList;

public class TechInProgressFilter extends Filter {

    JobTechListAdapter adapter;
    ArrayList<JobListTech.Jobs> jobs;

    public TechInProgressFilter(ArrayList<JobListTech.Jobs> jobs, JobTechListAdapter adapters) {
        this.adapter = adapters;
        this.jobs = jobs;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // A null or empty text returns the list passed to the constructor itself, not a copy. For
        // example, "ab" becomes "AB" and keeps a job whose CustomerDetail is "Abc Ltd".
        if (constraint != null && constraint.length() > 0) {
            String constraints = constraint.toString().toUpperCase();
            ArrayList<JobListTech.Jobs> jobinfo = new ArrayList<>();
            for (int i = 0; i < jobs.size(); i++) {
                try {
                    if (jobs.get(i).CustomerDetail.toUpperCase().contains(constraints) || jobs.get(i).JobId.toUpperCase().contains(constraints)
                    || jobs.get(i).MachineDetails.toUpperCase().contains(constraints) || jobs.get(i).AttendedBy.toUpperCase().contains(constraints)
                    || jobs.get(i).mobile2.toUpperCase().contains(constraints) || jobs.get(i).mobile1.toUpperCase().contains(constraints)) {
                        jobinfo.add(jobs.get(i));
                    }
                } catch (Exception e) {
                    // A null field throws NullPointerException and skips that job only; the rest
                    // are still checked.
                    e.printStackTrace();
                }
            }
            filterResults.count = jobinfo.size();
            filterResults.values = jobinfo;
        } else {
            filterResults.count = jobs.size();
            filterResults.values = jobs;
        }
        return filterResults;
    }


    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast holds because performFiltering stores only ArrayList values.
        adapter.jobInfoList = (ArrayList<JobListTech.Jobs>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
