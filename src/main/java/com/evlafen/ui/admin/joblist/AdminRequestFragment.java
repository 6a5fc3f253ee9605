/*
 * Lists clients' help requests for an admin, with pull-to-refresh and the toolbar refresh of
 * AdminJobHomeActivity. getJobs fetches the requests and show() builds a new adapter around them
 * on every load. onClick handles a row's call and close buttons, reading the
 * HelpRequestList.Detail from the button's tag. Calling first checks the CALL_PHONE permission; if
 * the permission has to be asked for, the number waits in phoneNumber and
 * onRequestPermissionsResult dials it once granted. Closing asks for confirmation, sends the
 * request's id and reloads the list. The loading overlay is the static one in
 * BaseAppcompatActivty.
 */
package com.evlafen.ui.admin.joblist;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.HelpRequestList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.admin.adapter.JobAdminRequestAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminRequestFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, JobAdminRequestAdapter.StatusChangeListner, AdminJobHomeActivity.RefreshClickListener{
    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private ArrayList<HelpRequestList.Detail> helpList;

    private JobAdminRequestAdapter adapter;

    /**
     * Left empty, so a status callback from the adapter does not reload this list.
     */
    @Override
    public void statusChanged() {
    }

    @Override
    public void onRefresh() {
        getJobs();
    }
    @Override
    public void onRefreshClicked() {
        refreshRequested=true;
        getJobs();
    }
    boolean refreshRequested = false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_request_help, container, false);
    }
    /**
     * Mirrors setUserVisibleHint, so failed-fetch alerts appear only while the fragment was last
     * reported visible to the user.
     */
    private boolean isViewShown=false;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        ((AdminJobHomeActivity) getActivity()).setOnRefreshlClickListener(this);
        // swipeRefreshLayout is assigned above, so every branch of getJobs can use it from the
        // first load on.
        getJobs();

    }

    /**
     * Fetches the help requests and rebuilds the list. With no connection it stops the spinner,
     * alerts and sends nothing; the outer catch covers errors raised while the request is being
     * set up.
     */
    final void getJobs(){
        try{
            if(Helper.isConnected(getActivity())) {
                BaseAppcompatActivty.showLoadingDialog(getActivity());
                API api = RestAdapter.getInstance().getRetrofit().create(API.class);
                Call<HelpRequestList> call = api.getrequestList("GetClientsHelp");
                call.enqueue(new Callback<HelpRequestList>() {
                    @Override
                    public void onResponse(Call<HelpRequestList> call, Response<HelpRequestList> response) {
                        if (response.body() != null && response.body().getDetails() != null) {
                            try {
                                BaseAppcompatActivty.hideLoading();
                                HelpRequestList helpRequestList = response.body();
                                // Each load builds a new list, so the adapter built in show()
                                // holds only this reply's rows.
                                helpList = new ArrayList<>();
                                helpList.addAll(helpRequestList.getDetails());
                                show();
                                if (refreshRequested) {
                                    refreshRequested = false;
                                }
                                swipeRefreshLayout.setRefreshing(false);
                                adapter.refreshItem(helpList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An error status or a reply without the list keeps the rows shown.
                            swipeRefreshLayout.setRefreshing(false);
                            if (isViewShown) {
                                Helper.showAlert(getActivity(), "Could not able to fetch job list");
                            }
                        }
                        BaseAppcompatActivty.hideLoading();
                    }
                    @Override
                    public void onFailure(Call<HelpRequestList> call, Throwable t) {
                        // Reached on a network error or a body that cannot be parsed.
                        swipeRefreshLayout.setRefreshing(false);
                        BaseAppcompatActivty.hideLoading();
                        if(isViewShown)
                        Helper.showAlert(getActivity(), "Could not able to fetch job list");
                    }
                });
            }
            else {
                swipeRefreshLayout.setRefreshing(false);
                Helper.showAlert(getActivity(), "Internet is not connected");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new JobAdminRequestAdapter(getActivity(), helpList, AdminRequestFragment.this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * ACTION_CALL places the call at once and needs the CALL_PHONE permission, which
     * isPermissionGranted checks first. A number "12345" becomes the URI "tel:12345".
     */
    public void call_action(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(callIntent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        this.isViewShown=isVisibleToUser;
    }
    /**
     * Kept in a field so onRequestPermissionsResult can dial it after the permission prompt
     * closes.
     */
    String phoneNumber="";
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.mobile1:
                String number=((HelpRequestList.Detail)v.getTag()).phoneNumber;
                try{
                    // A null or empty number dials an empty number, never the one tapped before.
                    if(number==null || number.equals("")){
                        phoneNumber="";
                    }else{
                        phoneNumber=number;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // When the permission is not yet granted, the prompt is shown and the call waits
                // for onRequestPermissionsResult.
                if (isPermissionGranted()) {
                    call_action(phoneNumber);
                }
                break;
            case R.id.closereq:
                try{
                    // Declared final so the nested callbacks can read the request's id.
                    final HelpRequestList.Detail helpRequest= (HelpRequestList.Detail) v.getTag();
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

                    alertDialog.setTitle("Close Request");

                    alertDialog.setMessage("Do you want to close the Request?");

                    alertDialog.setPositiveButton("Close",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    BaseAppcompatActivty.showLoadingDialog(getActivity());
                                    API api = RestAdapter.getInstance().getRetrofit().create(API.class);
                                    // Sends the id of the request from the tapped button's tag.
                                    Call<ResponseBody> call = api.closeRequest("DeleteClientsHelp", helpRequest.id);
                                    call.enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            try {

                                                BaseAppcompatActivty.hideLoading();
                                                if (response.isSuccessful()) {
                                                    Toast.makeText(getActivity(), "Request Closed successfully", Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getActivity(), "Could not close the job now, kindly try after come time.", Toast.LENGTH_LONG).show();
                                                }
                                                // Reloads after any response, so the list shows
                                                // whether the request was closed.
                                                getJobs();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            BaseAppcompatActivty.hideLoading();
                                            Toast.makeText(getActivity(), "Could not close the job now, kindly try after come time.", Toast.LENGTH_LONG).show();
                                        }
                                    });


                                }


                            });

                    alertDialog.create().show();
                    BaseAppcompatActivty.hideLoading();
                } catch (Exception e){
                    e.printStackTrace();
                }

                break;

        }
    }


    /**
     * From API 23 on it returns true only if CALL_PHONE is already granted; otherwise it asks for
     * it with request code 1 and returns false. On older versions it always returns true.
     */
    public boolean isPermissionGranted() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG","Permission is granted");
                return true;
            } else {

                Log.v("TAG","Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            Log.v("TAG","Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in isPermissionGranted.
        if(requestCode == 1){

            // The result arrays are empty when the prompt is interrupted, so the length check
            // comes before grantResults[0] is read.
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                Toast.makeText(getActivity(), "Permission granted", Toast.LENGTH_SHORT).show();
                // Dials the number saved by the tap that led to the prompt.
                call_action(phoneNumber);
            }else{
                Toast.makeText(getActivity(), "Permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
