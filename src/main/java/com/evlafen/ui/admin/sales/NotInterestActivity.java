/*
 * Lists sales appointments marked as not interested. onCreate starts a single load from the
 * server. When a response arrives, its entries are appended to notInterestList and show() attaches
 * a new NotInterestAdapter over that same list.
 */
package com.evlafen.ui.admin.sales;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.NotInterest;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotInterestActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private NotInterestAdapter adapter;
    /**
     * Created with the field and filled by appending, so each successful load adds to whatever
     * entries it already holds.
     */
    ArrayList<NotInterest.NotInterestAppoinment>notInterestList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_interest);

        recyclerView = findViewById(R.id.recyclerView);

        loadNotInterestList();
    }

    private void loadNotInterestList() {
        // With no connection, only an alert is shown and no request is made.
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);

            API api = RestAdapter.getInstance().getRetrofit1().create(API.class);
            api.getNotInterestList("GetNotInterestAppoinments").enqueue(new Callback<NotInterest>() {

                @Override
                public void onFailure(Call<NotInterest> call, Throwable t) {
                    // On failure the loading dialog is closed and the user is told to try again;
                    // the list is left as it was.
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(NotInterestActivity.this, "Try Again");
                }

                @Override
                public void onResponse(Call<NotInterest> call, Response<NotInterest> response) {

                    NotInterest appointmentsInfo = response.body();
                    // hideLoading is called before, inside and after the branch, so the dialog
                    // closes as soon as a response arrives, whatever the branch does.
                    BaseAppcompatActivty.hideLoading();
                    try {
                        if (response != null) {
                            BaseAppcompatActivty.hideLoading();

                            // An exception while reading the body is printed and leaves the list
                            // unchanged, so no new rows appear.
                            notInterestList.addAll(appointmentsInfo.getNotInterestAppoinments());
                            show();

                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Rebuilds the layout manager and the adapter over the shared notInterestList, which the
     * adapter reads by reference.
     */
    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new NotInterestAdapter(this, notInterestList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
