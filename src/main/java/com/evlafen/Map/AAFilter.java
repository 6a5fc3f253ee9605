/*
 * Filters a list of FopModel.FOPDescription entries, keeping those whose description text contains
 * the constraint regardless of case. It then replaces the items of the given AAdapter and
 * refreshes it. A null or empty constraint brings back the whole source list.
 */
package com.evlafen.Map;

import android.widget.Filter;

import com.evlafen.model.FopModel;

import java.util.ArrayList;

public class AAFilter extends Filter {
	AAdapter adapter;
	ArrayList<FopModel.FOPDescription> sourceList;
	public AAFilter(ArrayList<FopModel.FOPDescription> sourceList, AAdapter adapter) {
		this.adapter = adapter;
		this.sourceList = sourceList;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		if(constraint != null && constraint.length() > 0) {
			// Both sides are upper-cased, so "pu" matches "Pump" because "PU" is in "PUMP".
			constraint = constraint.toString().toUpperCase();
			ArrayList<FopModel.FOPDescription> filterList = new ArrayList<FopModel.FOPDescription>();
			// If one entry throws, for example a null description, only that entry is skipped.
			for (int i = 0; i < sourceList.size(); i++) {
				try{
					if (sourceList.get(i).getFOPDescription().toUpperCase().contains(constraint)) {
						filterList.add(sourceList.get(i));
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
			results.count = filterList.size();
			results.values = filterList;
		} else {
			results.count = sourceList.size();
			// The source list object itself is returned, not a copy.
			results.values = sourceList;
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Filter runs this on the thread that owns the adapter, after performFiltering. The cast
		// holds because both branches store an ArrayList.
		adapter.items = (ArrayList<FopModel.FOPDescription>) results.values;
		//refresh the list with filtered data
		adapter.notifyDataSetChanged();
	}

}
