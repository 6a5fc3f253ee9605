/*
 * Shows one job's header details, loads that job's quotation into a scrolling list, and lets the
 * admin move the job to another technician. onCreate copies the intent extras into fields, init
 * binds the views and fills the header from those fields, and getDetails then fetches the
 * quotation by jobId and builds a new EstimationAdapter from the response. The reallocate button
 * runs update, which fetches every technician, fills two parallel arrays and opens a single-choice
 * dialog. Allocate posts the job with the chosen technician id, and a response with a body
 * finishes the screen with RESULT_OK.
 */
package com.evlafen.ui.admin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.model.EstimationList;
import com.evlafen.model.TechnicianList;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminJobEstimateView extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the "jobid" extra in onCreate; both the quotation fetch and the allocation call
     * send it.
     */
    String jobId = "";
    String complaint = "";
    String customerDetails = "";
    String attendedBy = "";
    String jobAssignDate = "";
    String machineDetails = "";

    /**
     * Set to the first technician id when the list loads, replaced on each row tap in the dialog,
     * and read when Allocate is pressed.
     */
    String selectedTechnicianId;
    /**
     * technicianNames and technicianIds are parallel arrays: index i in one belongs to index i in
     * the other. Each technician fetch rebuilds both.
     */
    String[] technicianNames;
    String[] technicianIds;

    TextView jobNameView;
    TextView typeView;
    TextView empNameView;
    TextView assignedDateView;
    TextView statusView;
    private EstimationAdapter mestimationAdapter;
    private EstimationList estimationList;
    private RecyclerView recyclerView;
    TextView quotationDateView;
    TextView netAmountView;
    Button reallocateButton;

    /**
     * Requests the quotation for jobId ("GetQuotationDetails") only when a connection is present;
     * otherwise it shows an alert and makes no request.
     */
    private void getDetails() {
        if (Helper.isConnected(AdminJobEstimateView.this)) {
            BaseAppcompatActivty.showLoadingDialog(AdminJobEstimateView.this);
            RestAdapter.getInstance().getRetrofit().create(API.class).getQuotations("GetQuotationDetails", jobId).enqueue(new retrofit2.Callback<EstimationList>() {
                @Override
                public void onResponse(Call<EstimationList> call, Response<EstimationList> response) {
                    try {
                        if (response.body() != null) {
                            estimationList = response.body();
                            // Each response builds a fresh adapter over the new list, replacing
                            // any earlier one on the RecyclerView.
                            mestimationAdapter = new EstimationAdapter(estimationList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(mestimationAdapter);
                            mestimationAdapter.notifyDataSetChanged();
                            // The header date and net amount come from the first QuotationDetails
                            // entry. If that list is empty, get(0) throws and the catch hides the
                            // loader; the item list is already attached by then.
                            quotationDateView.setText(estimationList.getQuotationDetails().get(0).getQuotationdate());
                            netAmountView.setText(estimationList.getQuotationDetails().get(0).getNetAmount());
                            BaseAppcompatActivty.hideLoading();
                        }
                        // Runs whether or not the body was null, so the loader closes in every
                        // onResponse path.
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        BaseAppcompatActivty.hideLoading();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<EstimationList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    // Any transport failure, not only an empty result, is reported with this same
                    // message.
                    Helper.showAlert(AdminJobEstimateView.this, "There Is No Data");
                }
            });
        } else {
            Helper.showAlert(AdminJobEstimateView.this, "Internet is not connected");
        }
    }

    /**
     * Binds one row per entry of QuotationItemDetails, and shows each field after a fixed label
     * such as "Tax : ".
     */
    public class EstimationAdapter extends RecyclerView.Adapter<EstimationAdapter.MyViewHolder> {

        private EstimationList estimationList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView descriptionView, hsnView, quantityView, rateView,taxView, totalView;

            public MyViewHolder(View view) {
                super(view);
                descriptionView = view.findViewById(R.id.desript_id);
                hsnView = view.findViewById(R.id.hsn_id);
                quantityView = view.findViewById(R.id.qty_id);
                rateView = view.findViewById(R.id.rate_id);
                taxView = view.findViewById(R.id.tax_id);
                totalView = view.findViewById(R.id.total_id);
            }
        }


        public EstimationAdapter(EstimationList estimationList) {
            this.estimationList = estimationList;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.estimation_list_row, parent, false);

            return new EstimationAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.descriptionView.setText(estimationList.getQuotationItemDetails().get(position).getDescription());
            holder.hsnView.setText("Hsn : " + estimationList.getQuotationItemDetails().get(position).getHSN());
            holder.quantityView.setText("Quantity : " + estimationList.getQuotationItemDetails().get(position).getQty());
            holder.rateView.setText("Price : " + estimationList.getQuotationItemDetails().get(position).getRate());
            holder.taxView.setText("Tax : " + estimationList.getQuotationItemDetails().get(position).getTax());
            holder.totalView.setText("Total : " + estimationList.getQuotationItemDetails().get(position).getNetAmount());
        }

        @Override
        public int getItemCount() {
            // An adapter built with a null list reports zero rows instead of throwing.
            if(estimationList!=null) {
                return estimationList.getQuotationItemDetails().size();
            }
            return 0;
        }
    }

    /**
     * Must run after setContentView and after onCreate has read the extras, because it copies
     * those fields into the header views. It also binds recyclerView, which the getDetails
     * callback needs.
     */
    private void init() {
        jobNameView = findViewById(R.id.lblJobName);
        typeView = findViewById(R.id.lblType);
        empNameView = findViewById(R.id.lblEmpName);
        assignedDateView = findViewById(R.id.lblAssignedDate);
        statusView = findViewById(R.id.lblStatus);
        quotationDateView = findViewById(R.id.Quotation_date_id);
        netAmountView = findViewById(R.id.net_amount_id);
        reallocateButton = findViewById(R.id.id_reallocate);
        reallocateButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        // Turns off the list's own nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);

        // The header views show the extras as given: typeView carries customerDetails and
        // statusView carries machineDetails.
        jobNameView.setText(complaint);
        typeView.setText(customerDetails);
        empNameView.setText(attendedBy);
        assignedDateView.setText(jobAssignDate);
        statusView.setText(machineDetails);
    }

    /**
     * Fetches every technician ("GetAllTechnicians") and builds the reallocation dialog from the
     * result. The loader is hidden at the end of onResponse in every branch. A null body or null
     * Technicians shows no dialog and no message.
     */
    private void update() {
        BaseAppcompatActivty.showLoadingDialog(this);
        RestAdapter.getInstance().getRetrofit().create(API.class)
                .getTechnicianList("GetAllTechnicians")
                .enqueue(new Callback<TechnicianList>() {
                    @Override
                    public void onResponse(Call<TechnicianList> call, Response<TechnicianList> response) {
                        if(response.body() != null) {
                            TechnicianList technicianList = response.body();
                            if(technicianList.Technicians != null) {
                                // If the list is empty, both arrays have length 0 and the dialog
                                // has no rows. selectedTechnicianId then keeps its earlier value,
                                // which is null on the first run.
                                technicianNames = new String[technicianList.Technicians.size()];
                                technicianIds = new String[technicianList.Technicians.size()];
                                for(int i =0;i < technicianList.Technicians.size();i++) {
                                    technicianNames[i] = technicianList.Technicians.get(i).TechName;
                                    technicianIds[i] = technicianList.Technicians.get(i).TechID;
                                }

                                // The first technician is pre-checked in the dialog
                                if (technicianIds.length > 0) {
                                    selectedTechnicianId = technicianIds[0];
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AdminJobEstimateView.this,R.style.AppTheme_Dialog_Dark);
                                builder.setTitle("Re Allocate To");
                                // which is the row index, so it picks the id at the same position
                                // in technicianIds; tapping row 2 selects technicianIds[2].
                                builder.setSingleChoiceItems(technicianNames, 0, (dialog, which) -> selectedTechnicianId = technicianIds[which]);
                                builder.setPositiveButton("Allocate",(dialog, which) -> {
                                    API api = RestAdapter.getInstance().getRetrofit().create(API.class);

                                    BaseAppcompatActivty.showLoadingDialog(AdminJobEstimateView.this);
                                    // Sends the action name, jobId, the selected id and a single
                                    // space as the last argument.
                                    api.allocateJobToTechnician("AllocateJobToTechnician",jobId,selectedTechnicianId," ").enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                            BaseAppcompatActivty.hideLoading();
                                            // Only a response with a body counts as success.
                                            // Without one, the loader closes and the screen stays
                                            // open with no message.
                                            if(response.body() != null) {
                                                // Returns RESULT_OK to a caller that started this
                                                // screen for a result, so it can act on the moved
                                                // job.
                                                AdminJobEstimateView.this.setResult(RESULT_OK);
                                                AdminJobEstimateView.this.finish();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                                            BaseAppcompatActivty.hideLoading();
                                            Toast.makeText(getApplicationContext(),"Could not Reallocate the job now, kindly try after come time.",Toast.LENGTH_LONG).show();
                                        }
                                    });

                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }
                        BaseAppcompatActivty.hideLoading();
                    }

                    @Override
                    public void onFailure(Call<TechnicianList> call, Throwable t) {
                        BaseAppcompatActivty.hideLoading();
                        Toast.makeText(getApplicationContext(),"Could not able to fetch technician list, please try after some time.",Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Only the reallocate button is registered with this listener in init.
        if(v.getId() == R.id.id_reallocate) {
            update();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_job_estimate_view);


            // getStringExtra returns null for an absent extra, so these can replace the ""
            // defaults with null.
            jobId = getIntent().getStringExtra("jobid");
            complaint = getIntent().getStringExtra("complaint");
            customerDetails = getIntent().getStringExtra("customerDetails");
            attendedBy = getIntent().getStringExtra("attendedBy");
            jobAssignDate = getIntent().getStringExtra("jobAssignDate");
            machineDetails = getIntent().getStringExtra("machineDetails");

        // init must come before getDetails, because the response callback writes to recyclerView
        // and the header views that init binds.
        init();
        getDetails();
    }
}
