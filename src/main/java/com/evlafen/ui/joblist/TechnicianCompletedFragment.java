package com.evlafen.ui.joblist;

import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.model.JobListTech;
import com.evlafen.ui.joblist.adapter.JoblistCompltedadapter;

/**
 * Lists the technician's completed jobs, with search and pull to refresh.
 */
public class TechnicianCompletedFragment extends TechnicianInProgressFragment {

    @Override
    protected RecyclerView.Adapter<?> adapter(JobListTech jobListTech) {
        return new JoblistCompltedadapter(getActivity(), jobListTech.CompletedJobs, this);
    }
}
