package com.evlafen.ui.admin.adapter;

import android.widget.Filter;

import com.evlafen.model.CustomerData;

import java.util.ArrayList;

/**
 * Filter for clients that matches, case-insensitively, a substring of the customer name or
 * mobile1.
 */
public class AdminSelectClientFilter extends Filter {
    ArrayList<CustomerData.CustomerInfo> sourceList;
    AdmSelectClientAdapter adapter;

    public AdminSelectClientFilter(ArrayList<CustomerData.CustomerInfo> sourceList, AdmSelectClientAdapter adapter) {
        this.adapter=adapter;
        this.sourceList=sourceList;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults filterResults = new FilterResults();

        //CHECK CONSTRAINT VALIDITY
        if(constraint != null && constraint.length() > 0)
        {

            // The query and both fields are upper-cased, so "abc" matches "ABC Ltd".
            constraint = constraint.toString().toUpperCase();
            ArrayList<CustomerData.CustomerInfo> filteredCustomers = new ArrayList<>();

            //MATCH BY CUSTOMER NAME OR MOBILE NUMBER
            for (int i =0 ; i< sourceList.size();i++){

                // If an entry has a null name or mobile1, the exception skips only that entry.
                try {
                    if (sourceList.get(i).CustomerName.toUpperCase().contains(constraint)||sourceList.get(i).mobile1.toUpperCase().contains(constraint))//CHECK
                    {
                        filteredCustomers.add(sourceList.get(i)); //IF MATCH ADD IT TO FILTERED
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


            }

            filterResults.count = filteredCustomers.size();
            filterResults.values = filteredCustomers; //SET RESULT TO FILTER LIST;

        }else
        {
            // An empty or null query returns the whole source list itself, not a copy.
            filterResults.count = sourceList.size(); //SET SOURCE
            filterResults.values = sourceList; //SET SOURCE
        }

        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        // The result replaces the adapter's shown list, and then the whole list is redrawn.
        adapter.customerInfos = (ArrayList<CustomerData.CustomerInfo>) results.values;
        adapter.notifyDataSetChanged();

    }
}
