/*
 * Narrows a job list to the jobs whose customer, job id, machine, complaint or area text contains
 * a search string, ignoring case, and hands the result to a JoblistCompltedadapter. Android's
 * Filter runs performFiltering off the main thread and then publishResults on it, which swaps the
 * adapter's jobInfoList and redraws. The source list is held by reference, so later changes to it
 * show up on the next filter pass.
 */
package com.evlafen.Map;

import android.widget.Filter;

import com.evlafen.model.JobListTech;
import com.evlafen.ui.joblist.adapter.JoblistCompltedadapter;

import java.util.ArrayList;

public class TechCompletedFilter extends Filter {

    /**
     * Source list searched on every pass; an empty query returns this same list object.
     */
    ArrayList<JobListTech.Jobs> jobs;
    JoblistCompltedadapter adapter;

    public TechCompletedFilter(ArrayList<JobListTech.Jobs> jobs, JoblistCompltedadapter adapter) {
        this.adapter = adapter;
        this.jobs = jobs;
    }

    //FILTERING OCCURS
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
                            jobs.get(i).ComplaintDetails.toUpperCase().contains(constraint) ||
                            jobs.get(i).Area.toUpperCase().contains(constraint))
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

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only the adapter's shown list is replaced; the source list stays whole, so a shorter
        // query can widen the results again.
        adapter.jobInfoList  = (ArrayList<JobListTech.Jobs>) results.values;
        adapter.notifyDataSetChanged();
    }
}
