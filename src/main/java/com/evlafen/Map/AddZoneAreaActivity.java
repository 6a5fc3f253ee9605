/*
 * Adds either an area under a chosen zone or a state, picked by the "Zone_1" intent extra. On
 * creation it fetches the zones through Api.getzones into static fields. The nested
 * ServiceFragment dialog lists those names, and choosing one calls selectZone, which stores the
 * matching code and shows the name in zoneView. Each add button validates its input and then posts
 * "AddArea" with the area name and zoneCode, or "AddState" with the state name. A reply whose
 * "Info" is "true" sets RESULT_OK and finishes the screen. The zone data, zoneView and zoneCode
 * are static, which lets the static dialog class reach them.
 */
package com.evlafen.Map;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.ui.BaseAppcompatActivty;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddZoneAreaActivity extends AppCompatActivity {
    LinearLayout addZoneLayout, addZoneButtonLayout, addStateLayout, addStateButtonLayout;
    TextView headerText;
    EditText areaInput, stateInput;
    Button addZoneButton, addStateButton;
    String areaName = "", stateName = "", zoneName = "", screenType = "",state="";
    /**
     * Static, so it points at the view of whichever instance of this activity ran onCreate last.
     */
    static TextView zoneView;
    public FragmentManager fragmentManager;
    public ServiceFragment serviceFragment;
    public static String Servicevalue;
    /**
     * zoneNames stays null until a non-empty zone list has loaded, and the dialog's list is built
     * from it.
     */
    static String[] zoneNames,zoneCodes;
    /**
     * Starts as an empty model and is replaced by the server reply in zonelist.
     */
    static ZoneModel zoneModel = new ZoneModel();
    Retrofit retrofit;
    Api api;
    /**
     * Stays "" until a zone is picked. Being static, it keeps its value across instances of this
     * screen.
     */
    static String zoneCode="";

    /**
     * Scans every zone without breaking, so with duplicate names the last match wins. For example,
     * zones ("North","N1") and ("North","N2") with "North" give "N2". If no name matches, zoneCode
     * keeps its earlier value while zoneView still shows the new name.
     */
    public static void selectZone(String zone) {
        for (int i = 0; i < zoneModel.getZones().size(); i++) {
            if (zoneModel.getZones().get(i).getZone().equals(zone)) {
                zoneCode = zoneModel.getZones().get(i).getZoneCode();
            }
        }
        zoneView.setText(zone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zone_area);
        // The request is asynchronous, and its callback arrives on the main thread after onCreate
        // has finished finding the views.
        zonelist();
        stateInput=findViewById(R.id.addstate);
        headerText=findViewById(R.id.addzoneorstate);
        addZoneLayout = findViewById(R.id.addzonelayout);
        addZoneButtonLayout = findViewById(R.id.addzonebutton);
        addStateLayout = findViewById(R.id.addstatelayout);
        addStateButtonLayout = findViewById(R.id.addstatebutton);
        // The intent must carry a "Zone_1" string extra. A missing extra leaves null, and
        // equalsIgnoreCase then throws.
        screenType = getIntent().getExtras().getString("Zone_1");
        if (screenType.equalsIgnoreCase("Zoneadd") || screenType.equalsIgnoreCase("")) {
            headerText.setText("Add Zone");
            addZoneLayout.setVisibility(View.VISIBLE);
            addZoneButtonLayout.setVisibility(View.VISIBLE);
            addStateLayout.setVisibility(View.GONE);
            addStateButtonLayout.setVisibility(View.GONE);
        }
        else
        {
            addZoneLayout.setVisibility(View.GONE);
            addZoneButtonLayout.setVisibility(View.GONE);
            addStateLayout.setVisibility(View.VISIBLE);
            addStateButtonLayout.setVisibility(View.VISIBLE);

        }
        // This second test decides what is finally shown. "Zoneadd" gives the zone form, and
        // "Stateadd" gives the state form headed "Add State". "" first sets "Add Zone", is then
        // overwritten, and ends as the state form. Any other value, such as "X", shows the zone
        // form and leaves the header as the layout defines it.
        if (screenType.equalsIgnoreCase("Stateadd") || screenType.equalsIgnoreCase("")) {
            headerText.setText("Add State");
            addZoneLayout.setVisibility(View.GONE);
            addZoneButtonLayout.setVisibility(View.GONE);
            addStateLayout.setVisibility(View.VISIBLE);
            addStateButtonLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            addZoneLayout.setVisibility(View.VISIBLE);
            addZoneButtonLayout.setVisibility(View.VISIBLE);
            addStateLayout.setVisibility(View.GONE);
            addStateButtonLayout.setVisibility(View.GONE);

        }

        addZoneButton = findViewById(R.id.add);

        addStateButton = findViewById(R.id.add1);

        areaInput = findViewById(R.id.area);

        zoneView = findViewById(R.id.zone);
        // Opens the zone picker dialog. A choice there comes back through selectZone, which sets both
        // zoneView's text and zoneCode.
        zoneView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                fragmentManager = getSupportFragmentManager();
                serviceFragment = new ServiceFragment();
                serviceFragment.show(getSupportFragmentManager(), "Best Players");
            }
        });

        addZoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Only the trimmed text is validated here. addArea later reads the field again
            // untrimmed.
            areaName = areaInput.getText().toString().trim();
            if (areaName.isEmpty()) {
                areaInput.setError("Please Enter area");
                return;
            }
            else
            {
                areaInput.setError(null);
            }
                zoneName = zoneView.getText().toString().trim();
                // "Select Zone" is the placeholder text, so showing it means no zone has been
                // picked.
                if (zoneName.equalsIgnoreCase("") || zoneName.equalsIgnoreCase("Select Zone")) {
                    zoneView.setError("Please Select Zone");
                    return;
            }
            else
            {
                zoneView.setError(null);
            }
                    // addArea() sends zoneCode, not the displayed name. The picker is the only
                    // place zoneCode is set.
                    addArea();
            }
        });
        addStateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateName = stateInput.getText().toString().trim();
                if (stateName.isEmpty()) {
                    stateInput.setError("Please Enter State");
                    return;
                }
                else
                {
                    stateInput.setError(null);
                }
                addState();
            }
        });

    }


    public void zonelist() {
        // Both callbacks hide this loading dialog.
        BaseAppcompatActivty.showLoadingDialog(AddZoneAreaActivity.this);
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        api.getzones("GetZones").enqueue(new Callback<ZoneModel>() {
            @Override
            public void onResponse(Call<ZoneModel> call, Response<ZoneModel> response) {
                BaseAppcompatActivty.hideLoading();
                try {
                    if (response.body() != null) {
                        zoneModel = response.body();
                        // zoneNames is rebuilt only for a non-empty list. Otherwise it keeps its
                        // earlier contents, null on a first load, even though zoneModel has been
                        // replaced.
                        if (zoneModel.getZones() != null && zoneModel.getZones().size() > 0) {
                            zoneNames = new String[zoneModel.getZones().size()];
                            zoneCodes = new String[zoneModel.getZones().size()];
                            for (int p = 0; p < zoneModel.getZones().size(); p++) {
                                zoneNames[p] = zoneModel.getZones().get(p).getZone();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ZoneModel> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                // A network failure leaves zoneNames and zoneModel as they were.
                Toast.makeText(getApplicationContext(), Html.fromHtml("<font color='#e3f2fd' ><b>" + "Could Not Able To Login. Try Again! " + "</b></font>"), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * A non-cancelable dialog that lists the loaded zone names, narrows them with a search box and
     * reports a tapped name to selectZone before closing.
     */
    public static class ServiceFragment extends DialogFragment {
        ListView zoneList;
        Button dismissButton;
        ArrayAdapter<String> zoneAdapter;
        SearchView searchView;
        String[] sampleNames = {"Lionel Messi", "Christiano Ronaldo", "Neymar", "Gareth Bale"};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.clientlistview, null);
            // Back and outside touches do not close it. Only a selection or the dismiss button
            // does.
            getDialog().setCancelable(false);
            zoneList = view.findViewById(R.id.listView1);
            searchView = view.findViewById(R.id.searchView1);
            dismissButton = view.findViewById(R.id.dismiss);
            // ArrayAdapter rejects a null array, which happens if zones have not loaded. The
            // exception is caught and the list stays empty. zoneAdapter then stays null, so the
            // search box has nothing to filter.
            try {

                zoneAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, zoneNames);
                zoneList.setAdapter(zoneAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            zoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // getItemAtPosition reads through the adapter, so after a search the position
                    // refers to the narrowed list and the tapped name comes back.
                    Servicevalue = (String) parent.getItemAtPosition(position);
                    selectZone(Servicevalue);
                    dismiss();
                }
            });

            searchView.setQueryHint("Select Zone..");
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false lets SearchView handle submit in its default way. Filtering
                    // happens as the text changes.
                    return false;
                }



                @Override
                public boolean onQueryTextChange(String newText) {
                    if (zoneAdapter != null) {
                        // ArrayAdapter's own filter narrows the names shown, and the list
                        // refreshes when it finishes.
                        zoneAdapter.getFilter().filter(newText);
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
    private void addArea() {
        // Read again without trim, so spaces around the name are sent as typed.
        areaName = areaInput.getText().toString();
        BaseAppcompatActivty.showLoadingDialog(AddZoneAreaActivity.this);
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        // The server gets zoneCode, not the name shown in zoneView.
        api.addarea("AddArea",areaName,zoneCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body() != null) {
                    // The whole body is read into a string and then parsed as a JSON object.
                    String str= Helper.fromStream(response.body().byteStream());
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(str);
                        // The raw "Info" value is shown first. "true" (any case) counts as
                        // success, and every other value is reported as "Already Exist".
                        if (jo.has("Info")) {
                            String info=jo.getString("Info");
                            Toast.makeText(AddZoneAreaActivity.this, ""+info, Toast.LENGTH_LONG).show();
                            if (info.equalsIgnoreCase("true")) {
                                BaseAppcompatActivty.hideLoading();
                                // setResult comes before finish so the caller receives RESULT_OK.
                                AddZoneAreaActivity.this.setResult(RESULT_OK);
                                AddZoneAreaActivity.this.finish();
                                Toast.makeText(AddZoneAreaActivity.this, "Updated", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                BaseAppcompatActivty.hideLoading();
                                Toast.makeText(AddZoneAreaActivity.this, "Already Exist", Toast.LENGTH_LONG).show();

                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object lands here and asks the user to retry.
                        BaseAppcompatActivty.hideLoading();
                        Toast.makeText(AddZoneAreaActivity.this, "Please try again", Toast.LENGTH_LONG).show();

                        e.printStackTrace();
                    }
                }
                else
                {
                    // Retrofit gives a null body for non-2xx replies, so those land here too.
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(AddZoneAreaActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same reply handling as addArea(), for the "AddState" call.
     */
    private void addState() {
        // Read again untrimmed, as in addArea.
        stateName = stateInput.getText().toString();
        BaseAppcompatActivty.showLoadingDialog(AddZoneAreaActivity.this);
        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        // Only the state name is sent. No zone is involved.
        api.addstate("AddState",stateName).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body() != null) {
                    String str= Helper.fromStream(response.body().byteStream());
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(str);
                        if (jo.has("Info")) {
                            String info=jo.getString("Info");
                            Toast.makeText(AddZoneAreaActivity.this, ""+info, Toast.LENGTH_LONG).show();
                            if (info.equalsIgnoreCase("true")) {
                                BaseAppcompatActivty.hideLoading();
                                AddZoneAreaActivity.this.setResult(RESULT_OK);
                                AddZoneAreaActivity.this.finish();
                                Toast.makeText(AddZoneAreaActivity.this, "Updated", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                BaseAppcompatActivty.hideLoading();
                                Toast.makeText(AddZoneAreaActivity.this, "Already Exist", Toast.LENGTH_LONG).show();

                            }
                        }
                    } catch (JSONException e) {
                        BaseAppcompatActivty.hideLoading();
                        Toast.makeText(AddZoneAreaActivity.this, "Please try again", Toast.LENGTH_LONG).show();

                        e.printStackTrace();
                    }
                }
                else
                {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(AddZoneAreaActivity.this, "Please try again", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                BaseAppcompatActivty.hideLoading();
                Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
