/*
 * Searches admin jobs by text for the open-jobs list. performFiltering builds a case-insensitive
 * subset of the list given at construction, and publishResults puts that subset into the adapter
 * and redraws it. Android's Filter runs performFiltering on a worker thread and publishResults on
 * the main thread.
 */
package com.evlafen.ui.admin.adapter.open;

import android.widget.Filter;

import com.evlafen.model.AdminJobData;

import java.util.ArrayList;

public class AdminOpenJobFilter extends Filter

{

    JobAdminOpenListAdapter adapter;
    ArrayList<AdminJobData.Jobs>allJobs;

    public AdminOpenJobFilter(ArrayList<AdminJobData.Jobs> allJobs,JobAdminOpenListAdapter adapter) {
        this.adapter = adapter;
        this.allJobs = allJobs;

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
            ArrayList<AdminJobData.Jobs> filteredJobs=new ArrayList<>();

            //CHECK
            for (int i=0;i<allJobs.size();i++){
                // A null in any searched field, as in a header row, throws and skips only that
                // row.
                try{
                    //CHECK
                    if (allJobs.get(i).CustomerDetail.toUpperCase().contains(constraint)||
                            allJobs.get(i).JobId.toUpperCase().contains(constraint)||
                            allJobs.get(i).MachineDetails.toUpperCase().contains(constraint)||
                            allJobs.get(i).AttendedBy.toUpperCase().contains(constraint)||
                            allJobs.get(i).JobType.toUpperCase().contains(constraint)){
                        //ADD JOB TO FILTERED JOBS
                        filteredJobs.add(allJobs.get(i));
                    }

                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
            results.count=filteredJobs.size();
            results.values=filteredJobs;

        }else {
            results.count=allJobs.size();
            results.values=allJobs;



        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults results) {
        // Only jobInfoList is replaced; allJobs stays whole, so each new query filters the full
        // list rather than the previous result.
        adapter.jobInfoList=(ArrayList<AdminJobData.Jobs>)results.values;

        //REFRESH
        adapter.notifyDataSetChanged();
    }
}
