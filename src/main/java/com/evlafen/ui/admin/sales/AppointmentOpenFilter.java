/*
 * Narrows the open-appointments list to jobs whose customer info or appointment id contains the
 * search text, ignoring case, and hands the result to the adapter for display. As an
 * android.widget.Filter, performFiltering runs on a worker thread and publishResults on the main
 * thread.
 */
package com.evlafen.ui.admin.sales;

import android.widget.Filter;

import com.evlafen.model.AdminSalesInfo;

import java.util.ArrayList;

public class AppointmentOpenFilter extends Filter
{
    AppointmentOpenListAdapter adapter;
    ArrayList<AdminSalesInfo.Jobs> jobs;

    public AppointmentOpenFilter(ArrayList<AdminSalesInfo.Jobs> jobInfo, AppointmentOpenListAdapter adapter)
    {
        this.adapter = adapter;
        this.jobs = jobInfo;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence)
    {
        FilterResults results = new FilterResults();

        // A null or empty query returns the full list given to the constructor, which restores the
        // unfiltered view.
        if (charSequence != null && charSequence.length() > 0)
        {
            // Both sides are upper-cased, so the query ab becomes AB and matches a customerInfo of
            // Abc Traders.
            charSequence = charSequence.toString().toUpperCase();
            ArrayList<AdminSalesInfo.Jobs> filteredJobs = new ArrayList<>();
            for (int i = 0; i < jobs.size(); i++)
            {
                try
                {
                    // A null customerInfo or appointmentId throws, and the catch below skips only
                    // that job.
                    if (jobs.get(i).customerInfo.toUpperCase().contains(charSequence) || jobs.get(i).appointmentId.toUpperCase().contains(charSequence))
                    {
                        filteredJobs.add(jobs.get(i));
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            results.count = filteredJobs.size();
            // Matches go into a new list, so the source list passed to the constructor is not
            // changed.
            results.values = filteredJobs;
        } else
        {
            results.count = jobs.size();
            results.values = jobs;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults)
    {
        // Replacing the adapter's list and then redrawing makes getItemCount and binding follow
        // the filtered result.
        adapter.jobInfoList = (ArrayList<AdminSalesInfo.Jobs>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
