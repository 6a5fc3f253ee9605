/*
 * A RecyclerView adapter that shows each FOPDescription's text in a row from R.layout.nlist. Each
 * row's text view is tagged with its entry and given a shared click listener, so the listener can
 * read the tapped entry from the view's tag. getFilter hands out an AAFilter built on the
 * constructor's list. That filter swaps the public items list, and both the count and the binding
 * read items.
 */
package com.evlafen.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.FopModel;

import java.util.ArrayList;
import java.util.List;

public class AAdapter extends RecyclerView.Adapter<AAdapter.ViewHolder> implements Filterable {
	/**
	 * Holds the rows currently shown. AAFilter writes it directly.
	 */
	public List<FopModel.FOPDescription> items;
	View.OnClickListener clickListener;
	Context context;
	/**
	 * Keeps the full list from the constructor as the filter's source, so narrowing items never
	 * loses entries for the next search.
	 */
	private List<FopModel.FOPDescription> filterList;
	AAFilter filter;

	public AAdapter(Context context,List<FopModel.FOPDescription> items, View.OnClickListener clickListener) {
		this.items = items;
		this.context = context;
		this.clickListener = clickListener;
		this.filterList = items;
	}
//Return filter object
	@Override
	public Filter getFilter() {
		//check for null
		if(filter == null) {
			//create new filter
			filter = new AAFilter((ArrayList<FopModel.FOPDescription>) filterList, this);
		}
		// The filter is built on the first call and reused afterwards. The list passed to the
		// constructor must be an ArrayList, or the cast above throws.
		return filter;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	@Override
	public void onBindViewHolder(AAdapter.ViewHolder holder, int position) {

		holder.text.setText((items.get(position)).getFOPDescription());
		// The tag is how clickListener learns which entry its row stands for.
		holder.text.setTag(items.get(position));
		holder.text.setOnClickListener(clickListener);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nlist, parent, false);
		return new ViewHolder(v);
	}
	public class ViewHolder extends RecyclerView.ViewHolder {

		private  TextView text;
		private LinearLayout linear;
		private TextView  empid, empname,customerinfo,machineinfo,tx;
		public ViewHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(R.id.text);

		}
		 }}
