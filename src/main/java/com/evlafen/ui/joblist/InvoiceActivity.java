/*
 * Collects services and spare parts for one invoice and returns them to the calling activity as a
 * result. Two remote calls started in onCreate fill static arrays of material and service
 * descriptions. The search dialogs list those descriptions, and a pick goes through a duplicate
 * check, an add method and a billable-status dialog that appends a DataList row to the list behind
 * the RecyclerView. Each pick is also stored in parallel name and code lists, which are joined
 * into comma-separated labels; onImageClick removes from those lists and rebuilds the labels. Most
 * of this state is static and shared with the nested dialogs, so init clears it and onCreate sets
 * the static context before any dialog can open.
 */
package com.evlafen.ui.joblist;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.helper.OnImageClickListener;
import com.evlafen.model.DataList;
import com.evlafen.model.HardwareList;
import com.evlafen.model.Service;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.joblist.adapter.SimpleAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own buttons, and through the adapter it is handed to in init it also receives the
 * image and sum callbacks.
 */
public class InvoiceActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, OnImageClickListener {
    private ImageView BtnObservation, BtnAction, BtnType;
    private LinearLayout linearLayout;
    public static TextView Observation;
    private static TextView Action, Amount, Actioncode;
    private static TextView texServicecode;
    public static TextView Erase, Erase0;
    public static String Servicenm;
    /**
     * hdwlist and hdwcodelist are kept in step: addSparePart appends one entry to each for every
     * accepted pick, and NewErase removes a given name and code from them. Their joined contents
     * are what the Action and Actioncode labels show.
     */
    public static ArrayList<String> hdwlist = new ArrayList<>();
    public static ArrayList<String> hdwcodelist = new ArrayList<>();
    public static ArrayList<String> hdwmatlist = new ArrayList<>();
    /**
     * Service counterpart of the hardware lists, shown in the Observation and service-code labels.
     */
    public static ArrayList<String> svclist = new ArrayList<>();
    public static ArrayList<String> svccodelist = new ArrayList<>();
    /**
     * Spareparts, codevalue, Servicenm and codevalue1 hold the last joined strings, still ending
     * in a comma; the comma is trimmed only when the text is put on a label.
     */
    public static String Spareparts;
    public static String codevalue;
    public static String codevalue1;
    public static String Servicevalue;
    public String observation;
    public ServiceFragment serviceFragment;
    public HardwareFragment hardwareFragment;
    public EditText editText1, editText2;
    public FragmentManager fm;
    public Button button;
    String[] serviceCodes;
    String[] materialCodes;
    /**
     * Copy of the running activity, set in onCreate, which the static duplicate-check, add and
     * dialog methods use for toasts and for building the AlertDialog.
     */
    private static Context context;
    private static SimpleAdapter mAdapter;
    RecyclerView recyclerView;
    /**
     * Starts as an empty object and is replaced by the GetMaterials response; HardwareFragment and
     * checkduplicate index into its material details.
     */
    static HardwareList hardwareList = new HardwareList();
    /**
     * Last rate or cost found by a lookup. A lookup with no match leaves the previous value here,
     * and that value then goes to the next added row.
     */
    static String saleRate = "";
    static String serviceCost = "";
    static String[] hardwareDescriptions;
    static Service services = new Service();
    static String[] serviceDescriptions;

    /**
     * Code and description of the latest hardware pick, set by HardwareFragment just before
     * checkduplicate runs.
     */
    public static String pos = "";
    public static String value;
    static String serviceCode = "";
    /**
     * Option text chosen in suggestionDialog; it is set back to null once a row has been added.
     */
    static String billableStatus;


    /**
     * Rows of the bill. The same list object is handed to SimpleAdapter, so adding to it and then
     * calling notifyDataSetChanged updates the RecyclerView.
     */
    private static List<DataList> dataListList = new ArrayList<DataList>();


    /**
     * Binds the views and click listeners, then empties the static lists and strings. They outlive
     * any one activity instance and would otherwise carry items from an earlier invoice into this
     * one.
     */
    private void init() {
        BtnObservation = findViewById(R.id.observation_id);
        BtnObservation.setOnClickListener(this);

        BtnAction = findViewById(R.id.action_id);
        BtnAction.setOnClickListener(this);

        BtnType = findViewById(R.id.type_id);
        BtnType.setOnClickListener(this);

        editText1 = findViewById(R.id.manobse_id);

        editText2 = findViewById(R.id.actiontext_id);

        button = findViewById(R.id.addBill_id);
        button.setOnClickListener(this);

        linearLayout = findViewById(R.id.typeview_id);

        Observation = findViewById(R.id.obse);
        Action = findViewById(R.id.action);
        Actioncode = findViewById(R.id.actioncode);
        Amount = findViewById(R.id.amount_id);

        texServicecode = findViewById(R.id.service_code);

        dataListList.clear();
        Spareparts = "";
        codevalue = "";
        codevalue1 = "";
        Servicenm = "";
        svclist.clear();
        svccodelist.clear();
        hdwlist.clear();
        hdwcodelist.clear();
        recyclerView = findViewById(R.id.Recyler_View);
        // The adapter is given this activity as its listener, which is how onImageClick and
        // onSumClick get called.
        mAdapter = new SimpleAdapter(getApplicationContext(), dataListList, this, null, 1, null, null);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void loadSpinner() {
    }

    /**
     * Builds the activity result only when every row's quantity parses to a positive integer. The
     * first row at zero or below shows a toast and returns, leaving the screen open. A quantity
     * that is not an integer makes Integer.parseInt throw NumberFormatException.
     */
    private void passDataBill() {
        String txt1 = editText1.getText().toString();
        String txt2 = editText2.getText().toString();
        String txt3 = Observation.getText().toString();
        String txt3a = (String) texServicecode.getText();
        String txt4 = Action.getText().toString();
        String txt4a = (String) Actioncode.getText();
        String txt5 = Amount.getText().toString();

        for (int i = 0; i < dataListList.size(); i++) {

            if (Integer.parseInt(dataListList.get(i).getQuantity()) > 0) {
            } else {
                Toast.makeText(getApplicationContext(), "Please enter quantity", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent();
        // mylist1 carries the rows. txt3 and txt4 carry the service-code and material-code labels
        // rather than the name labels, and txt5 carries the amount label.
        intent.putParcelableArrayListExtra("mylist1", (ArrayList<? extends Parcelable>) dataListList);
        intent.putExtra("txt1", txt1);
        intent.putExtra("txt2", txt2);
        intent.putExtra("txt3", txt3a);
        intent.putExtra("txt4", txt4a);
        intent.putExtra("txt5", txt5);

        // The caller gets these extras with RESULT_OK; finish closes the screen only on this path.
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Appends one bill row for a picked item. type is "1" for billable and "0" otherwise, as
     * passed by suggestionDialog, and the three middle fields start as "0". Being static, it
     * relies on mAdapter having been created in init.
     */
    private static void addBillRow(String title, String code, String qty, String type, String saleprice) {
        DataList data = new DataList(title, code, "0", "0", "0", qty, type, saleprice);
        dataListList.add(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onImageClick(final String cname, final String cid) {
        NewErase(cname, cid);


    }

    // Removes an item and rebuilds the comma-separated name and code labels
    private void NewErase(String cname, String cid) {


        // The name decides which pair of lists is edited: a name found in svclist edits the
        // service lists and labels, and any other name edits the hardware ones. List.remove drops
        // only the first equal entry, and a value that is not present leaves its list unchanged.
        if (svclist.contains(cname)) {
            StringBuilder builder;
            StringBuilder builder1;
            if (svclist.size() < 1) {
                return;
            } else {
                svclist.size();
                svclist.remove(cname);
                svclist.size();
                svccodelist.size();
                svccodelist.remove(cid);
                svccodelist.size();
                // The labels are cleared and then rebuilt from the entries that remain. Trimming
                // the last character turns "A,B," into "A,B", and when no entries remain the empty
                // string is shown.
                Observation.setText("");
                texServicecode.setText("");
                builder = new StringBuilder();
                builder1 = new StringBuilder();

                for (String s : svclist) {
                    builder.append(s + ",");
                }
                Servicenm = builder.toString();
                if (Servicenm.length() > 1) {
                    Observation.setText(Servicenm.substring(0, Servicenm.length() - 1));
                } else {
                    Observation.setText(Servicenm);
                }

                for (String s : svccodelist) {
                    builder1.append(s + ",");
                }
                codevalue1 = builder1.toString();
                if (codevalue1.length() > 1) {
                    texServicecode.setText(codevalue1.substring(0, codevalue1.length() - 1));
                } else {
                    texServicecode.setText(codevalue1);
                }
            }
        } else {
            StringBuilder builder;
            StringBuilder builder1;
            // With no spare parts in hdwlist, nothing is changed.
            if (hdwlist.size() < 1) {
                return;
            } else {
                hdwlist.size();
                hdwlist.remove(cname);
                hdwlist.size();
                hdwcodelist.size();
                hdwcodelist.remove(cid);
                hdwcodelist.size();
                Action.setText("");
                Actioncode.setText("");
                builder = new StringBuilder();
                builder1 = new StringBuilder();

                for (String s : hdwlist) {
                    builder.append(s + ",");
                }
                // Spareparts and codevalue keep the untrimmed strings, in the same form that
                // addSparePart stores.
                Spareparts = builder.toString();
                if (Spareparts.length() > 1) {
                    Action.setText(Spareparts.substring(0, Spareparts.length() - 1));
                } else {
                    Action.setText(Spareparts);
                }

                for (String s : hdwcodelist) {
                    builder1.append(s + ",");
                }
                codevalue = builder1.toString();
                if (codevalue.length() > 1) {
                    Actioncode.setText(codevalue.substring(0, codevalue.length() - 1));
                } else {
                    Actioncode.setText(codevalue);
                }
            }
        }
    }

    @Override
    public void onSumClick(int amount) {
        // Shows the total reported by the adapter in the amount label, which passDataBill later
        // sends as txt5.
        Amount.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the four buttons bound in init.
        switch (v.getId()) {

            case R.id.observation_id:
                fm = getFragmentManager();
                serviceFragment = new ServiceFragment();
                // The picker is a support DialogFragment, so it has to be shown through
                // getSupportFragmentManager.
                serviceFragment.show(getSupportFragmentManager(), "Best Players");
                break;

            case R.id.action_id:
                fm = getFragmentManager();
                hardwareFragment = new HardwareFragment();
                hardwareFragment.show(getSupportFragmentManager(), "Best Players");
                break;

            case R.id.type_id:
                BtnType.setVisibility(View.VISIBLE);
                // Each tap switches the typeview layout between shown and gone.
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.addBill_id:
                passDataBill();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);

        init();
        // context is set before either picker or the billable dialog can use it from static code.
        context = this;
        getSupportActionBar().hide();
        svclist.clear();
        hdwlist.clear();
        // Load shows the loading dialog, and the loadMasterServices callback hides it, so both
        // requests run at the same time.
        Load();
        loadMasterServices();
    }

    /**
     * Fetches materials asynchronously and fills hardwareDescriptions and materialCodes in the
     * same order, so a list position maps to one material. A null body or an empty detail list
     * leaves the previous arrays in place, and exceptions while reading are printed and swallowed.
     * Without a connection only an alert is shown.
     */
    private void Load() {
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            API apiService = RestAdapter.getInstance().getRetrofit().create(API.class);
            String applicationSource = "GetMaterials";

            Call<HardwareList> call = apiService.getMaterials(applicationSource);

            call.enqueue(new Callback<HardwareList>() {
                @Override
                public void onResponse(Call<HardwareList> call, Response<HardwareList> response) {
                    try {
                        if (response.body() != null) {
                            hardwareList = response.body();
                            if (hardwareList.getMaterialDetails() != null && hardwareList.getMaterialDetails().size() > 0) {
                                hardwareDescriptions = new String[hardwareList.getMaterialDetails().size()];
                                materialCodes = new String[hardwareList.getMaterialDetails().size()];
                                for (int i = 0; i < hardwareList.getMaterialDetails().size(); i++) {
                                    hardwareDescriptions[i] = hardwareList.getMaterialDetails().get(i).getDescription();
                                    materialCodes[i] = hardwareList.getMaterialDetails().get(i).getMatCode();
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<HardwareList> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(InvoiceActivity.this, "Could not able to fetch  list, please try after some time.", Toast.LENGTH_LONG).show();
                }
            });


        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /**
     * Non-cancelable, searchable list of service descriptions. A tap passes the description and a
     * code to checkduplicateservice and closes the dialog; the dismiss button is the only other
     * way out.
     */
    public static class ServiceFragment extends DialogFragment {
        ListView listView;
        ArrayAdapter<String> adapter;
        SearchView searchView;
        String[] sampleNames = new String[]{"Lionel Messi", "Christiano Ronaldo", "Neymar", "Gareth Bale"};
        Button dismissButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.clientlistview, null);
            getDialog().setCancelable(false);
            listView = view.findViewById(R.id.listView1);
            searchView = view.findViewById(R.id.searchView1);
            dismissButton = view.findViewById(R.id.dismiss);
            // serviceDescriptions is null until the services have answered; the dialog then opens
            // without a list adapter.
            if (serviceDescriptions != null) {
                adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, serviceDescriptions);
                listView.setAdapter(adapter);
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The code is read from the full master list by the tapped position, while the
                    // description comes from the adapter, which reflects any active search filter.
                    serviceCode = services.getMasterServices().get(position).getServiceCode();
                    Servicevalue = (String) parent.getItemAtPosition(position);
                    checkduplicateservice(Servicevalue, serviceCode);
                    dismiss();
                }
            });
            searchView.setQueryHint("Select Service..");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (adapter != null) {
                        // The filter runs asynchronously and narrows the list by the typed text.
                        // The null check covers the case where no adapter was created.
                        adapter.getFilter().filter(newText);
                    }
                    return false;
                }
            });
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return view;
        }
    }

    /**
     * Same picker for materials, fed from hardwareDescriptions; a tap goes to checkduplicate.
     */
    public static class HardwareFragment extends DialogFragment {
        ListView listView;
        ArrayAdapter<String> adapter;
        SearchView searchView;
        String[] sampleNames = new String[]{"Lionel Messi", "Christiano Ronaldo", "Neymar", "Gareth Bale"};
        Button dismissButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.clientlistview, null);
            getDialog().setCancelable(false);
            listView = view.findViewById(R.id.listView1);
            searchView = view.findViewById(R.id.searchView1);
            dismissButton = view.findViewById(R.id.dismiss);
            // ArrayAdapter wraps the array with Arrays.asList, which throws on a null array.
            // Catching that lets the dialog open with an empty list when materials have not
            // loaded.
            try {

                adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, hardwareDescriptions);
                listView.setAdapter(adapter);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pos = hardwareList.getMaterialDetails().get(position).getMatCode();
                    value = (String) parent.getItemAtPosition(position);
                    // checkduplicate looks the material up again by its description and may
                    // replace pos.
                    checkduplicate(value, pos);


                    dismiss();
                }

            });


            searchView.setQueryHint("Select Spareparts..");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (adapter != null) {
                        adapter.getFilter().filter(newText);
                    }
                    return false;
                }
            });
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            return view;
        }
    }

    /**
     * Resolves the picked description to its material: for each entry with an equal description,
     * pos becomes that entry's id as a string, and saleRate may take that entry's rate. When two
     * entries share a description, the last one wins. The resolved id is then compared with
     * hdwcodelist. For example, picking the same part a second time finds its id already there,
     * shows "<id> Already added" and adds nothing.
     */
    private static void checkduplicate(String value, String pos) {
        for (int i = 0; i < hardwareList.getMaterialDetails().size(); i++) {
            if (value.equals(hardwareList.getMaterialDetails().get(i).getDescription())) {
                pos = hardwareList.getMaterialDetails().get(i).getMatId().toString();
                if (pos.equals(hardwareList.getMaterialDetails().get(i).getMatId())) {
                    saleRate = hardwareList.getMaterialDetails().get(i).getSaleRate().toString();
                }
            }

        }
        try {
            // Both branches reach addSparePart; the loop only returns early on a duplicate.
            if (hdwcodelist.size() != 0) {
                for (int i = 0; i < hdwcodelist.size(); i++) {
                    if (hdwcodelist.get(i).equals(pos)) {
                        Toast.makeText(context, pos + " Already added", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                addSparePart(value, pos, saleRate);
            } else {
                addSparePart(value, pos, saleRate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Services are checked for duplicates by description, not by id. Picking an already listed
     * description shows "<description> Already added" and returns.
     */
    private static void checkduplicateservice(String value, String pos) {
        for (int i = 0; i < services.getMasterServices().size(); i++) {
            if (value.equals(services.getMasterServices().get(i).getDescription())) {
                // The pos passed in is the service code from the dialog. A description match
                // replaces it with the service id string, which is what svccodelist then stores.
                pos = services.getMasterServices().get(i).getServiceId().toString();
                if (pos.equals(services.getMasterServices().get(i).getServiceId())) {
                    serviceCost = services.getMasterServices().get(i).getServiceCost().toString();
                }
            }

        }
        try {
            if (svclist.size() != 0) {
                for (int i = 0; i < svclist.size(); i++) {
                    if (svclist.get(i).equals(value)) {
                        Toast.makeText(context, value + " Already added", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                addService(value, pos, serviceCost);
            } else {
                addService(value, pos, serviceCost);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * An empty description is rejected with a toast. Otherwise the name goes into hdwlist at once,
     * the billable dialog opens, and the code list and labels update before the user answers; the
     * bill row is added only later, when an option is chosen.
     */
    private static void addSparePart(String value, String pos, String saleRate) {
        if (value.isEmpty()) {
            Toast.makeText(context, "Select Appropriate Sparepart", Toast.LENGTH_SHORT).show();
        } else {
            hdwlist.add(value);
            String qty = "1";
            suggestionDialog(value, pos, qty, saleRate);
            Toast.makeText(context, value + " Added", Toast.LENGTH_SHORT).show();
            hdwcodelist.add(pos);

            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = new StringBuilder();

            // With hdwlist ["Pump","Valve"], the builder holds "Pump,Valve," and the label shows
            // "Pump,Valve".
            for (String s : hdwlist) {
                builder.append(s + ",");
            }
            for (String s : hdwcodelist) {
                builder1.append(s + ",");
            }
            Spareparts = builder.toString();
            if (Spareparts.length() > 1) {
                Action.setText(Spareparts.substring(0, Spareparts.length() - 1));
            } else {
                Action.setText(Spareparts);
            }

            codevalue = builder1.toString();
            if (codevalue.length() > 1) {
                Actioncode.setText(codevalue.substring(0, codevalue.length() - 1));
            } else {
                Actioncode.setText(codevalue);
            }
        }
    }

    /**
     * This is the service counterpart of addSparePart and fills the Observation and service-code
     * labels.
     */
    private static void addService(String value, String pos, String serviceCost) {
        if (value.isEmpty()) {
            Toast.makeText(context, "Select Appropriate Service", Toast.LENGTH_SHORT).show();
        } else {
            // Services start with quantity "0", so passDataBill refuses to submit while such a row
            // still holds 0.
            String qty = "0";
            svclist.add(value);
            suggestionDialog(value, pos, qty, serviceCost);
            Toast.makeText(context, value + " Added", Toast.LENGTH_SHORT).show();
            svccodelist.add(pos);
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = new StringBuilder();

            for (String s : svclist) {
                builder.append(s + ",");
            }
            for (String s : svccodelist) {
                builder1.append(s + ",");

            }
            Servicenm = builder.toString();
            if (Servicenm.length() > 1) {
                Observation.setText(Servicenm.substring(0, Servicenm.length() - 1));
            } else {
                Observation.setText(Servicenm);
            }
            codevalue1 = builder1.toString();
            if (codevalue1.length() > 1) {
                texServicecode.setText(codevalue1.substring(0, codevalue1.length() - 1));
            } else {
                texServicecode.setText(codevalue1);
            }
        }
    }

    /**
     * Shows a non-cancelable single-choice list of the billable_status strings with nothing
     * preselected (-1). A row is appended only from the click handler. items and the dialog list
     * come from the same array resource, so i indexes the tapped option.
     */
    private static void suggestionDialog(final String value, final String pos, final String qty, final String salerate) {
        final String[] items = context.getResources().getStringArray(R.array.billable_status);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context).setTitle("Add To");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setSingleChoiceItems(R.array.billable_status, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                billableStatus = items[i];
                if (billableStatus != null) {
                    // Any option other than "Billable" adds a type "0" row without checking the
                    // rate.
                    if (billableStatus.equals("Billable")) {

                        // A missing or empty rate, or one of zero or less, shows a toast, and the
                        // dialog stays open with no row added.
                        if (salerate == null || salerate.isEmpty() || Double.parseDouble(salerate) <= 0.0) {
                            Toast.makeText(context, "Contact Administrator,It was not a Billable Item", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            addBillRow(value, pos, qty, "1", salerate);
                        }
                    } else {
                        addBillRow(value, pos, qty, "0", salerate);
                    }
                    billableStatus = null;
                    // Only an option that adds a row closes the dialog here.
                    dialogInterface.dismiss();
                    return;
                }
                // Reached only when the tapped array entry is null.
                Toast.makeText(context, "Please Select ", Toast.LENGTH_LONG).show();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Fetches the service catalogue and fills serviceDescriptions and serviceCodes in parallel.
     * services is replaced by any non-null body, so ServiceFragment and checkduplicateservice
     * index the new list.
     */
    public void loadMasterServices() {
        if (Helper.isConnected(this)) {
            API apiService = RestAdapter.getInstance().getRetrofit().create(API.class);
            String applicationSource = "GetMasterServices";

            Call<Service> call = apiService.getService(applicationSource);

            call.enqueue(new Callback<Service>() {
                @Override
                public void onResponse(Call<Service> call, Response<Service> response) {

                    if (response.body() != null) {
                        services = response.body();
                        if (services.getMasterServices() != null && services.getMasterServices().size() > 0) {
                            serviceDescriptions = new String[services.getMasterServices().size()];
                            serviceCodes = new String[services.getMasterServices().size()];
                            for (int i = 0; i < services.getMasterServices().size(); i++) {
                                serviceDescriptions[i] = services.getMasterServices().get(i).getDescription();
                                serviceCodes[i] = services.getMasterServices().get(i).getServiceCode();
                            }
                        }
                    }
                    // The loading dialog is hidden after any response. On failure it is hidden and
                    // the error message is shown as a toast, and it is also hidden when there is
                    // no connection.
                    BaseAppcompatActivty.hideLoading();
                }

                @Override
                public void onFailure(Call<Service> call, Throwable t) {
                    String message = t.getMessage();
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(InvoiceActivity.this, message, Toast.LENGTH_LONG).show();
                }
            });

        } else {
            BaseAppcompatActivty.hideLoading();
            Helper.showAlert(this, "Internet is not connected");

        }
    }

    /**
     * Asks for a mobile number in the samplealert layout. Submit puts an error on the field unless
     * the text has at least ten characters and matches Patterns.PHONE; the entered number is
     * neither stored nor returned.
     */
    private void showdialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(InvoiceActivity.this);
        View mobile = getLayoutInflater().inflate(R.layout.samplealert, null);
        builder.setView(mobile);
        final TextView mobileText = mobile.findViewById(R.id.text);
        builder.setTitle("Enter Mobile No");

        builder.setPositiveButton("submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String val = mobileText.getText().toString();
                if (val.isEmpty() || val.length() < 10 || !(Patterns.PHONE.matcher(val).matches())) {
                    mobileText.setError("Enter Valid Mobile Number");
                } else {
                    mobileText.setError(null);
                }


            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        android.app.AlertDialog d = builder.create();
        d.show();
    }
}
