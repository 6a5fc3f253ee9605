/*
 * One base fragment serves three appointment tabs. Each nested subclass gives its constructor a
 * MethodName and flag and builds the row adapter. Once the view exists, the base wires
 * pull-to-refresh and search and loads; the reply's "OpenAppoinments" list goes into the subclass
 * adapter. A row button opens the details screen for result, and an OK result reloads. Only the
 * Open tab also registers with the host's refresh.
 */
package com.evlafen.ui.admin.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.sales.complete.AppointmentCompleteListAdapter;
import com.evlafen.ui.admin.sales.inprogress.AppointmentInprogressListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The open, in-progress and completed appointment tabs of AdminSalesActivity, modelled on
 * AdminAllocateAppointmentFragment: each lists and searches one MethodName's appointments, and a
 * row's button opens AppointmentDetailsView with the tab's flag ("0" allocates, "1" re-allocates).
 */
public abstract class AdminAppointmentListFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set once by each tab's constructor: methodName chooses the request, and flag goes into each
     * details intent.
     */
    private final String methodName, flag;
    private RecyclerView recyclerView;
    /**
     * Null until the first successful load. The search listener casts it to Filterable, so every
     * adapter a subclass returns must implement Filterable.
     */
    private RecyclerView.Adapter<?> adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Package-private, so only classes in this package, such as the nested tabs, pick the request
     * and flag.
     */
    AdminAppointmentListFragment(String methodName, String flag) {
        this.methodName = methodName;
        this.flag = flag;
    }

    /**
     * Called on each successful load with a new copy of the rows.
     */
    abstract RecyclerView.Adapter<?> adapter(ArrayList<AdminSalesInfo.Jobs> jobs);

    public static class Open extends AdminAppointmentListFragment {
        /**
         * A public no-argument constructor lets the system re-create the fragment after the
         * activity is rebuilt.
         */
        public Open() {
            super("GetOpenAppoinments", "0");
        }

        @Override
        RecyclerView.Adapter<?> adapter(ArrayList<AdminSalesInfo.Jobs> jobs) {
            return new AppointmentOpenListAdapter(getActivity(), jobs, this);
        }

        /**
         * Runs the base setup and first load, then registers with the host so that a new
         * appointment made from its menu reloads this tab.
         */
        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // A new appointment made from the host's menu reloads this list.
            ((AdminSalesActivity) getActivity()).setOnRefreshlClickListener(this::onRefresh);
        }
    }

    public static class InProgress extends AdminAppointmentListFragment {
        public InProgress() {
            super("GetInprogressAppoinments", "1");
        }

        @Override
        RecyclerView.Adapter<?> adapter(ArrayList<AdminSalesInfo.Jobs> jobs) {
            return new AppointmentInprogressListAdapter(getActivity(), jobs, this);
        }
    }

    public static class Completed extends AdminAppointmentListFragment {
        public Completed() {
            super("GetCompletedAppoinments", "1");
        }

        @Override
        RecyclerView.Adapter<?> adapter(ArrayList<AdminSalesInfo.Jobs> jobs) {
            return new AppointmentCompleteListAdapter(getActivity(), jobs, this);
        }
    }

    private void getJobs() {
        if (Helper.isConnected(getActivity())) {
            BaseAppcompatActivty.showLoadingDialog(getActivity());
            // Uses RestAdapter's getRetrofit1 instance, where the job lists use getRetrofit.
            RestAdapter.getInstance().getRetrofit1().create(API.class).getAllOpenAppointments(methodName).enqueue(new Callback<AdminSalesInfo>() {
                @Override
                public void onResponse(Call<AdminSalesInfo> call, Response<AdminSalesInfo> response) {
                    BaseAppcompatActivty.hideLoading();
                    swipeRefreshLayout.setRefreshing(false);
                    // A missing body or list leaves the current adapter and rows in place.
                    if (response.body() != null && response.body().OpenAppoinments != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Copies the reply into an ArrayList, the type the adapter factory takes.
                        adapter = adapter(new ArrayList<>(response.body().OpenAppoinments));
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<AdminSalesInfo> call, Throwable t) {
                    // A failure only clears the spinner and dialog; no alert is shown, and the old
                    // rows stay.
                    swipeRefreshLayout.setRefreshing(false);
                    BaseAppcompatActivty.hideLoading();
                }
            });
        } else {
            // Stops a spinner started by pull-to-refresh, since no request will end it.
            swipeRefreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_admin_jobs, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        ((SearchView) view.findViewById(R.id.tcSearch)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing before the first load does nothing; afterwards the cast fails if a tab's
                // adapter is not Filterable.
                if (adapter != null) {
                    ((Filterable) adapter).getFilter().filter(s);
                }
                return false;
            }
        });
        // The first load runs once search and refresh are wired.
        getJobs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2121 matches the request code set in onClick; Back gives another result code and skips
        // the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 2121) {
            getJobs();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.btnChangeStatus) {
            // Each row tags its button with its appointment.
            AdminSalesInfo.Jobs job = (AdminSalesInfo.Jobs) v.getTag();
            Intent in = new Intent(getContext(), AppointmentDetailsView.class);
            in.putExtra("jobid", job.appointmentId);
            in.putExtra("customerInfo", job.customerInfo);
            in.putExtra("committedon", job.committedon);
            in.putExtra("attendedby", job.attendedby);
            // The details screen reads this flag to choose between allocating and re-allocating.
            in.putExtra("flag", flag);
            startActivityForResult(in, 2121);
        }
    }

    @Override
    public void onRefresh() {
        getJobs();
    }
}
