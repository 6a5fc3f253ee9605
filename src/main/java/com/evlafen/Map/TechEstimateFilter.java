/*
 * Narrows estimate jobs to those whose customer, job id, machine, attended-by or either mobile
 * number text contains the search string, ignoring case. It publishes the result into
 * TechEstimateAdapter. performFiltering runs off the main thread, then publishResults runs on it
 * and swaps the adapter's shown list, leaving the source list alone.
 */
package com.evlafen.Map;

import android.widget.Filter;

import com.evlafen.model.JobListTech;

import java.util.ArrayList;

public class TechEstimateFilter extends Filter{

    /**
     * Full source list, taken from the adapter's filterList; an empty query hands back this very
     * object.
     */
    ArrayList<JobListTech.Jobs> jobs;
    TechEstimateAdapter adapter;

    public TechEstimateFilter(ArrayList<JobListTech.Jobs> jobs, TechEstimateAdapter adapter) {
        this.adapter = adapter;
        this.jobs = jobs;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results=new FilterResults();
        //CHECK CONSTRAINT VALIDITY
        if(constraint != null && constraint.length() > 0)
        {
            //CHANGE TO UPPER
            constraint=constraint.toString().toUpperCase();
            //STORE OUR FILTERED JOBS
            ArrayList<JobListTech.Jobs> filteredList =new ArrayList<>();
            // A null field on a job throws here; the catch skips that job only.
            for (int i=0;i<jobs.size();i++)
            {
                try {
                    //CHECK
                    if(jobs.get(i).CustomerDetail.toUpperCase().contains(constraint) ||
                            jobs.get(i).JobId.toUpperCase().contains(constraint) ||
                            jobs.get(i).MachineDetails.toUpperCase().contains(constraint) ||
                            jobs.get(i).AttendedBy.toUpperCase().contains(constraint) ||
                            jobs.get(i).mobile2.toUpperCase().contains(constraint) ||
                            jobs.get(i).mobile1.toUpperCase().contains(constraint))
                    {
                        //ADD JOB TO FILTERED JOBS
                        filteredList.add(jobs.get(i));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            results.count=filteredList.size();
            results.values=filteredList;

        }
        else
        {
            results.count=jobs.size();
            results.values= jobs;
        }

        return  results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The count set in performFiltering is what a FilterListener's onFilterComplete receives,
        // which the fragment shows as the job total.
        adapter.jobInfoList  = (ArrayList<JobListTech.Jobs>) results.values;
        adapter.notifyDataSetChanged();
    }
}
