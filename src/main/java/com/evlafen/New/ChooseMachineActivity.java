/*
 * Lets the user pick machines belonging to a job and hands the chosen machine codes and ids back
 * to the activity that started it. onCreate reads "status" and "jobid" from the launching intent
 * and fetches the job's machines through Retrofit. show() then binds them to a checkbox list whose
 * adapter reports each tap to onClick here. When status equals "com" (ignoring case), every
 * machine is preselected and submit returns all of them; otherwise submit needs at least one
 * machine checked, but not all. A confirmation dialog lists the codes, and its Submit button sets
 * RESULT_OK with the lists and finishes.
 */
package com.evlafen.New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.Map.Api;
import com.evlafen.Map.Client;
import com.evlafen.New.ChooseMachineModel.MachineDetail;
import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.ui.BaseAppcompatActivty;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChooseMachineActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Null until the machine request succeeds; the "com" submit path checks for that before using
     * it.
     */
    private ArrayList<MachineDetail> machines;
    private ChooseMachineAdapter adapter;
    Button submitButton;
    private RecyclerView recyclerView;
    String jobId = "", status = "";
    /**
     * selectedCount follows checkbox taps and totalCount is the size of the fetched list; the
     * non-"com" submit rule compares the two.
     */
    int selectedCount = 0, totalCount = 0;
    /**
     * Codes and ids are added and removed together. The adapter receives the same ids list, so
     * rebound rows show their checked state from it.
     */
    ArrayList<String> selectedMachineCodes = new ArrayList<String>();
    ArrayList<String> selectedMachineIds = new ArrayList<String>();

    /**
     * Kept across dialogs and appended to in showdialog, so it is emptied on Cancel and in the
     * "com" submit path before new codes go in.
     */
    StringBuilder machineText = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_machine);
        recyclerView = findViewById(R.id.recyclerView);
        submitButton = findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // Both extras are read with no fallback, so the launching intent must carry "status" and
        // "jobid", and status must be non-null because later handlers compare it.
        status = getIntent().getExtras().getString("status");
        jobId = getIntent().getExtras().getString("jobid");
        getJobMachines();
        status.equalsIgnoreCase("com");

    }


    Retrofit retrofit;
    Api api;
    /**
     * enqueue runs the request off the main thread; Retrofit on Android delivers the callbacks on
     * the main thread, which is why they can touch views and dialogs.
     */
    private void getJobMachines() {
        if (Helper.isConnected(this)) {

            BaseAppcompatActivty.showLoadingDialog(ChooseMachineActivity.this);
            retrofit = Client.getClient();
            api = retrofit.create(Api.class);
            // Asks for the "GetMachinesforJob" method with the job id read in onCreate.
            Call<ChooseMachineModel> call = api.getJobMachines("GetMachinesforJob",jobId);
            call.enqueue(new Callback<ChooseMachineModel>() {
                @Override
                public void onResponse(Call<ChooseMachineModel> call, Response<ChooseMachineModel> response) {
                    try {
                        // A response with no body shows a toast. A body whose machine list is null
                        // leaves machines empty and builds no list, so totalCount stays 0.
                        if (response != null && response.body() != null) {
                            ChooseMachineModel machineModel = response.body();
                            machines = new ArrayList<>();
                            if (machineModel.getMachineDetails() != null ) {
                                totalCount = machineModel.getMachineDetails().size();
                                machines.addAll(machineModel.getMachineDetails());
                                show();
                            }
                        } else {
                            Toast.makeText(ChooseMachineActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ChooseMachineModel> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(ChooseMachineActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is made without a connection, so machines stays null.
            Helper.showAlert(ChooseMachineActivity.this, "Internet is not connected");
        }
    }

    /**
     * Builds a new layout manager and adapter on each call. The adapter gets this activity as its
     * click listener and the shared selectedMachineIds list.
     */
    private void show() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new ChooseMachineAdapter(getApplicationContext(), machines,this,status,selectedMachineIds);
        recyclerView.setAdapter(adapter);
    }

    private void showdialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.machine_view, null);
        dialogBuilder.setView(dialogView);

        TextView text = dialogView.findViewById(R.id.text);
        TextView totaljob = dialogView.findViewById(R.id.totaljob);
        // The separator starts empty and becomes a newline after the first code, so codes A and B
        // give "A\nB" with no leading or trailing newline.
        String separator = "";
        Iterator<String> it = selectedMachineCodes.iterator();
        while (it.hasNext()) {
            machineText.append(separator);
            separator = "\n";
            machineText.append(it.next());
        }
        // In "com" mode the count shown is totalCount, since every machine is returned; otherwise
        // it is the number of checked boxes.
        totaljob.setText(status.equalsIgnoreCase("com")?String.valueOf(totalCount):String.valueOf(selectedCount));
        text.setText(machineText);

        dialogBuilder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent returnIntent = new Intent();
                // The caller reads the codes under "list" and the ids under "list1".
                returnIntent.putStringArrayListExtra("list",selectedMachineCodes);
                returnIntent.putStringArrayListExtra("list1",selectedMachineIds);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empties the text so the next dialog starts fresh; the selections themselves stay
                // as they are.
                machineText.setLength(0);
            }
        });

        dialogBuilder.create().show();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Every row's checkbox has this id, and the adapter tags each one with its
            // MachineDetail, so the tag tells which machine was tapped.
            case R.id.addcustomermachine:

                MachineDetail machine = (MachineDetail) v.getTag();
                // By the time the click listener runs, isChecked already holds the new state.
                boolean checked = ((CheckBox) v).isChecked();
                String machineCode = machine.getMachineCode().toString();
                String machineId = machine.getMachineid().toString();
                if (checked) {
                    selectedCount=selectedCount+1;
                    selectedMachineCodes.add(machineCode);
                    selectedMachineIds.add(machineId);
                } else {
                    selectedCount=selectedCount-1;
                    // remove(Object) drops only the first equal string, so a value listed twice is
                    // removed once per uncheck.
                    selectedMachineCodes.remove(machineCode);
                    selectedMachineIds.remove(machineId);
                }
                break;

            case R.id.submit:
                // In "com" mode the lists are rebuilt from every fetched machine and the taps are
                // ignored; the adapter also makes those checkboxes unclickable.
                if (status.equalsIgnoreCase("com")) {
                    if (machines == null) {
                        Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedMachineCodes.clear();
                    selectedMachineIds.clear();
                    machineText.setLength(0);
                    for (int i =0; i <machines.size(); i++) {
                        selectedMachineCodes.add(machines.get(i).getMachineCode());
                        selectedMachineIds.add(machines.get(i).getMachineid());
                    }
                } else {
                    // Example: with 3 machines, checking 3 is refused and checking 0 is refused,
                    // while checking 1 or 2 opens the dialog.
                    if (selectedCount==totalCount){
                        Toast.makeText(getApplicationContext(), "You Can't Select All Machines In Inprogress State Update!!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(selectedCount==0){
                        Toast.makeText(getApplicationContext(), "You Should Select Atleast One Machine", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                showdialog();
                break;
        }
    }
}
