/*
 * Binds a list of technicians to rows of the techmap layout, showing each one's employee id and
 * name. Each row's LinearLayout carries its TecModel.TechnicationList item as a tag and also
 * carries the shared click listener. The listener therefore reads the clicked technician from the
 * view's tag rather than from a position.
 */
package com.evlafen.Map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.model.TecModel;

import java.util.List;

public class TechDashAdapter extends RecyclerView.Adapter<TechDashAdapter.ViewHolder> {
    /**
     * Held by reference; changes to it appear only after the owner calls a notify method.
     */
    private List<TecModel.TechnicationList> jobs;
    View.OnClickListener itemClickListener;

    Context context;

    public TechDashAdapter(Context context, List<TecModel.TechnicationList> jobs, View.OnClickListener listener) {

        this.jobs = jobs;
        this.context = context;
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.empid.setText(jobs.get(i).getEmpid());
        viewHolder.empname.setText(jobs.get(i).getEmpname());
        // The tag is what the click listener casts back to learn which technician was tapped.
        viewHolder.linear.setTag(jobs.get(i));
        // One listener serves every row and tells rows apart by the tag set above.
        viewHolder.linear.setOnClickListener(itemClickListener);
    }


    @Override
    public TechDashAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                         int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.techmap, viewGroup, false);
        return new TechDashAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView customerinfo, header, machineinfo, empname, empid, tx;
        private LinearLayout linear;



        public ViewHolder(View view) {
            super(view);
            empname = view.findViewById(R.id.empname);
            empid   = view.findViewById(R.id.empid);
            linear = view.findViewById(R.id.linear);
        }
    }
}
