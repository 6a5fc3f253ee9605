package com.evlafen.ui.joblist.techsales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.AppPreferences;
import com.evlafen.helper.Helper;
import com.evlafen.model.AdminSalesInfo;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.techsales.techsalesadapter.TechInprogressSaleListAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tab listing the sales appointments in progress for the logged-in technician, reloaded on
 * swipe-to-refresh.
 */
public class TechInprogressSaleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_admin_jobs, container, false);
        refreshLayout = view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        if (!Helper.isConnected(getActivity())) {
            refreshLayout.setRefreshing(false);
            Helper.showAlert(getActivity(), "Internet is not connected");
            return;
        }
        BaseAppcompatActivty.showLoadingDialog(getActivity());
        API mAPI = RestAdapter.getInstance().getRetrofit1().create(API.class);
        mAPI.getTechInprogAppointments("GetInprogressAppTech", AppPreferences.getStringValue(getActivity(), "key_emp_id")).enqueue(new Callback<AdminSalesInfo>() {
            @Override
            public void onResponse(@NonNull Call<AdminSalesInfo> call, @NonNull Response<AdminSalesInfo> response) {
                BaseAppcompatActivty.hideLoading();
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    recyclerView.setAdapter(new TechInprogressSaleListAdapter(getActivity(), response.body().OpenAppoinments, null));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdminSalesInfo> call, @NonNull Throwable t) {
                BaseAppcompatActivty.hideLoading();
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
