package com.evlafen.ui.joblist;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlafen.R;
import com.evlafen.Map.AAdapter;
import com.evlafen.Map.Api;
import com.evlafen.Map.Client;
import com.evlafen.Map.FsrActivity;
import com.evlafen.Map.GetSignature;
import com.evlafen.New.ChooseMachineActivity;
import com.evlafen.helper.Helper;
import com.evlafen.helper.OnImageClickListener;
import com.evlafen.model.FopSentence;
import com.evlafen.model.DataList;
import com.evlafen.model.FopModel;
import com.evlafen.model.HardwareList;
import com.evlafen.model.QuotationList;
import com.evlafen.model.Service;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.ui.createjob.DatePickerFragment;
import com.evlafen.ui.joblist.adapter.ImageAdapter;
import com.evlafen.ui.joblist.adapter.QuotationAdapter;
import com.evlafen.ui.joblist.adapter.SimpleAdapter;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity is its own click listener, spinner selection listener and image click listener.
 * onCreate registers it on the time fields, buttons, FOP field and spinners, and onClick and
 * onItemSelected choose what to do from the view or spinner id.
 */
public class FieldServiceReport extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, OnImageClickListener {

    private TextView TypeOfService, EngineInfo,EngineSerial,  CustomerDetails;
    LinearLayout dataListLayout,imageListLayout,imageLayout,invoiceLayout,srLayout,erLayout, detailsLayout, estimationLayout,receiptsLayout,chequeLayout,timeLayout,solutionLayout,inDateLayout,outDateLayout,machineListLayout,rowLayout;
    private static final int REQUEST_CODE = 6384;
    /**
     * Request code for ChooseMachineActivity, which is started from the status radio group for
     * multi-machine jobs and handled in onActivityResult.
     */
    private static final int MACHINE = 101;

    /**
     * Log tag, used when each image part is built in updateComplete.
     */
    private static final String TAG = FieldServiceReport.class.getSimpleName();

    static HardwareList hardwareList = new HardwareList();
    static Service service= new Service();
    Retrofit retrofit;
    Api api;

    private EditText Operatinghrs, Editobse,Editact;
    EditText estimateInput,billNoInput,paymentAmountInput,descriptionInput,chequeNoInput,bankNameInput,refNoInput,branchInput;
    private TextView  txtact, txtobse,txtDGSET;
    TextView chequeDateText,estimateAmountText,totalAmountText;
   ImageView arrowImage;
    private RadioGroup ServiceTypes,Status;
    private RadioButton rdbobs, rdbaction;
    private Button selecthardware;
    public ImageAdapter mAdapter;
    public SimpleAdapter smAdapter;
    public QuotationAdapter quotationAdapter;
    CardView observationCard, actionCard, estimationCard;
    private TextView list;
    private static TextView texServicecode;
    TextView addEstimateButton;
    private TextView Description, totaljob;
    private EditText Techfeed;
    private EditText Customerfeed;
    private ImageView BtnInvoice, BtnSr, BtnEr, BtnImage;
    private static  TextView Observation,Action,Actioncode;
    public static TextView Erase;
    EditText systemVoltageInput,batteryInput,loadInput,problemInput,repairDetailsInput,chargeInput,dischargeInput;
    EditText lcaInput,newBatteryInput,remarksInput,observationInput;
    Spinner requiredMaterialSpinner,problemSolutionSpinner,responsibilitySpinner;
    TextView inDateText,outDateText,inTimeText,outTimeText;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 124;
    private static final int CAMERA_REQUEST = 1888;
    public static TextView Erase0;
    /**
     * Rebuilt on each completion upload with one multipart entry per image path in arrayList.
     */
    MultipartBody.Part[] imageParts;
    Spinner paymentModeSpinner,paymentStatusSpinner;
    /**
     * Last payment mode chosen in the payment-mode spinner. onItemSelected uses it to pick which
     * cheque or NEFT fields are visible.
     */
    String selectedPaymentMode;
    public File file, file2,file3,file4;
    RecyclerView imageRecycler, dataRecycler, quotationRecycler;
    Calendar currentCalendar;
    Animation backMoveAnimation, moveAnimation;
    /**
     * Start value for the time picker. It is seeded with the current time in onCreate and then
     * holds the last time picked, so the picker reopens at that time.
     */
    int hour, minute;


    private EditText idInput1, idInput2, idInput3, idInput4, idInput5, idInput6, idInput7, idInput8, idInput9, idInput10, idInput11, idInput12, idInput13, idInput14, idInput15,idInput16;
    private EditText powerFactorInput, voltageInput, amperesInput, kwInput, freq, smokeLevelInput;
    private EditText lubeOilPressureInput, lubeOilTempInput, waterTempInput, fullLoadRpmInput, lowIdleRpmInput, highIdleRpmInput;
    private EditText inputLineNeutralInput, inputLineRedInput, inputLineYellowInput, inputLineBlueInput, inputHertzInput, inputEnergyInput;
    private EditText outputLineNeutralInput, outputLineRedInput, outputLineYellowInput, outputLineBlueInput, outputHertzInput, outputEnergyInput;
    private EditText linkVoltageInput, busVoltageInput, toleranceInput;
    private EditText otherstext;
    private EditText extraInput;
    private EditText csitext;

    private String powerfactor, volts, amperes, frequency;
    private String sSubject;

    private String smokelevel, watertemp, lubeoiltemp, fullloadrpm, lowidlerrpm, highidlerpm, lubeoilpressure;
    private String others;
    private String csi = "none";
    private String batteryvoltage;

    private String kilowatt;


    private String inputLineNeutralValue, outputLineBlueValue, outputHertzValue, outputEnergyValue, linkVoltageValue, busVoltageValue, toleranceValue;
    private String inputLineRedValue, inputLineYellowValue, inputLineBlueValue, inputHertzValue, inputEnergyValue;
    private String outputLineNeutralValue, outputLineRedValue, outputLineYellowValue;
    private String idValue1, idValue2, idValue3, idValue4, idValue5, idValue6, idValue7, idValue8, idValue9, idValue10, idValue11, idValue12, idValue13, idValue14, idValue15,idValue16;
    private Button update;
    /**
     * Created afresh each time the FOP field is tapped.
     */
    public ServiceFragment serviceFragment;

    private String serviceType;


    public static String codevalue;

    /**
     * These are static, so a second instance of this screen overwrites the job id and details that
     * the first one uses for its requests. They are set from intent extras in onCreate.
     */
    private static String jobid, customerDetails, desc = "";

    private static  final  int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2;
    /**
     * Intent extra "mctype". The text "true" marks a job with several machines, which opens the
     * machine chooser on status change and a confirmation dialog before update.
     */
    private String mctype ="";
    /**
     * Set by the service-type radio group in onCreate. It starts as "Warranty" until another
     * button is checked.
     */
    private String servicetype = "Warranty";
    /**
     * Empty until a status radio is checked. Then it is "2", "31" or "10", and onClick sends the
     * update to updateInprogress, updateComplete or updateReopen.
     */
    private String statustype = "";
    /**
     * Values st1 to st8 returned by EstimationActivity. They stay null unless an estimate came
     * back, and updateInprogress and updateReopen send them as they are.
     */
    private  String reportItem1, reportItem2, reportItem3, reportItem4, reportItem5, reportItem6, reportItem7, reportItem8;

    /**
     * Tap counters for the manual observation and action toggles. An odd count shows the input and
     * an even count hides it.
     */
    int manObseClicks = 0;
    int manActClicks = 0;
    public int PIC_CODE = 0;

    public String observation;
    public String filePath = "";
    /**
     * Number of machines returned by the machine chooser. It is shown on screen and in the
     * confirmation dialogs.
     */
    int machineCount;
    /**
     * False at start, so the first tap on the slide button opens the details panel.
     */
    boolean slideOpen;
    public static String pos = "";
    static String searchText = "";
    /**
     * Invoice rows returned by InvoiceActivity (request 2). updateComplete sends each one as a
     * comma-joined bill row, and the list is cleared after a completion response or when an
     * estimate or in-progress status replaces it.
     */
    private List<DataList> newDataListList = new ArrayList<>();
    private static List<DataList> EstimationList = new ArrayList<>();
    /**
     * The service, material and manual observation and action codes, together with maxAmount, come
     * from InvoiceActivity. totalAmount comes from EstimationActivity, and the payment fields are
     * read from the receipts form in updateComplete. An empty maxAmount switches the payment
     * checks off.
     */
    String pendingText = "", serviceCodes = "", materialCodes = "", manualObservation = "", manualAction = "", totalAmount = "", estimateText = "", defaultCount = "0", maxAmount = "",billNo = "",paidAmount = "",paymentDescription = "",paymentMode = "",
            paymentStatus = "",chequeNo = "",chequeDate = "",refNo = "",bankName = "",branchName = "";
    /**
     * Quotation rows returned by EstimationActivity (request 3). updateReopen turns each one into
     * an eight-field comma-joined string.
     */
    private List<QuotationList> quotationList = new ArrayList<>();
    File pendingFile = null;
    private static String statusType;
    String  defaultLatitude = "42.44", defaultLongitude = "51.56";
    /**
     * Filled from GPSTracker in onCreate and again on each update tap. updateComplete sends them
     * as text, so an unset value goes out as "0.0".
     */
    double longitude = 0, latitude;
    /**
     * File paths returned by ImageActivity (request 1). updateComplete uploads each one as an
     * "Images" part.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    ArrayList<String> pendingList = new ArrayList<String>();
    /**
     * Static lists filled by fopvalues. The lists are shared by all instances and are only ever
     * appended to.
     */
    static ArrayList<String> fopTexts = new ArrayList<>();
    private static List<FopSentence> dataListList = new ArrayList<>();
    /**
     * Static so ServiceFragment, a static nested class, can read them. loadFopDescriptions
     * replaces them when a response body arrives, and fopDescriptions stays null until the first
     * such response.
     */
    static  FopModel fopModel = new FopModel();
    static ArrayList<FopModel.FOPDescription> fopDescriptions;
    /**
     * Static so ServiceFragment can write the chosen FOP sentence here. All three update methods
     * read it back and reject an empty value or "Choose Any One".
     */
    static TextView fopText;
    public FragmentManager fm;
    /**
     * Intent extra "srtype". The text "false" means no FSR is needed, so fsrFlag starts as "ok"
     * and the FSR button stays disabled.
     */
    String srType = "";
    /**
     * Replaced by a new tracker on each update tap.
     */
    GPSTracker gpsTracker;
    public static String Servicevalue;
    public static String codevalue1;
    public static String Servicenm;
    public static String Spareparts;
    public static ArrayList<String> hdwlist = new ArrayList<>();
    public static ArrayList<String> hdwcodelist = new ArrayList<>();
    public static ArrayList<String> svclist = new ArrayList<>();
    public static ArrayList<String> svccodelist = new ArrayList<>();


    String systemVoltage = "";
    String batteryValue = "";
    String loadValue = "";
    String problemValue = "";
    String repairValue = "";
    String chargeValue = "";
    String dischargeValue = "";
    String lcaValue = "";
    String newBatteryValue = "";
    String remarksValue = "";
    String requiredMaterial = "";
    String problemSolution = "";
    String observationValue = "";

    String extraNote = "";
    /**
     * Update goes ahead only when this equals "ok" (ignoring case). Opening the FSR screen sets it
     * to "no", and the flag that screen returns under request 4 overwrites it.
     */
    String fsrFlag = "";
    /**
     * Feedback text after replacing commas, apostrophes and double hyphens. The value is reread
     * from the inputs on each update.
     */
    String techFeedback = null;
    String customerFeedback = null;
    String extraValue1 = "";
    /**
     * Picked in-time in 24-hour "HH:mm". It stays empty until the user picks one, and
     * "".compareTo(anything) is never positive, so an unpicked in-time never blocks an update.
     */
    String inTime = "";
    /**
     * Fixed at the moment onCreate runs. Picked times later than this are rejected. For example,
     * opening the screen at "10:00" and picking an out-time of 10:30 gives "10:30" > "10:00", so
     * the update is refused.
     */
    String currentTime = "";
    /**
     * Starts as the onCreate time in "HH:mm" and is replaced when an out-time is picked.
     */
    String outTime = "";
    String extraValue2 = "";
    String extraValue3 = "";
    String currentTimeText = "";
    private Uri uri;
    public static String value;
    /**
     * Lists returned by ChooseMachineActivity. The codes are joined with commas into
     * machineCodesText and sent with in-progress and completion updates.
     */
    ArrayList<String> machineNames = new ArrayList<>();
    ArrayList<String> machineCodes = new ArrayList<>();
    /**
     * Reused builders. The result handler fills machineNamesText with commas, and the confirmation
     * dialogs refill it with newlines.
     */
    StringBuilder machineNamesText = new StringBuilder();
    StringBuilder machineCodesText = new StringBuilder();

    /**
     * Asks for a name and mobile number for OTP confirmation. Submit passes both, with the dialog,
     * to sendforOtprequest, so the server callback can close the dialog.
     */
    private void detailsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this);
        View layout = getLayoutInflater().inflate(R.layout.custom_details_dialog, null);
        builder.setView(layout);

        final TextInputEditText dName = layout.findViewById(R.id.dname);
        final TextInputEditText dMobile = layout.findViewById(R.id.dmobile);
        builder.setTitle("Request OTP");
        // Back and outside taps do not close it. Only the two buttons do.
        builder.setCancelable(false);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String inDName = dName.getText().toString();
                String inDMobile = dMobile.getText().toString();
                // Neither value is checked here, so empty text is sent as it is.
                sendforOtprequest(dialogInterface, inDName, inDMobile);

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Fetches the FOP description list without blocking. A response body replaces the static
     * fopModel and rebuilds fopDescriptions, which is left empty when the response holds no
     * entries. A failure only shows a toast and leaves the previous list in place.
     */
    public void loadFopDescriptions(){

        retrofit = Client.getClient();
        api = retrofit.create(Api.class);
        Call<FopModel> requstapi = api.getfop("GetFOPDescription");
        requstapi.enqueue(new retrofit2.Callback<FopModel>() {
            @Override
            public void onResponse(Call<FopModel> call, Response<FopModel> response) {
                // Hides any loading dialog. This method does not show one itself.
                BaseAppcompatActivty.hideLoading();
                try {
                    if (response.body() != null) {

                        // Kept as the shared model so the static fields and the dialog see the
                        // same data.
                        fopModel = response.body();

                        // A new list is made on each response, so an adapter built before this
                        // point keeps whatever list it was given.
                        fopDescriptions = new ArrayList<>();

                        if (fopModel.getFOPDescription() != null && fopModel.getFOPDescription().size() > 0)
                            fopDescriptions.addAll(fopModel.getFOPDescription());


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<FopModel> call, Throwable t) {
                // On failure fopDescriptions is not touched, so it stays null if no earlier call
                // succeeded.
                BaseAppcompatActivty.hideLoading();

                Toast.makeText(getApplicationContext(), Html.fromHtml("<font color='#e3f2fd' ><b>Could Not Able To Login. Try Again! </b></font>"), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * This dialog lists the FOP descriptions loaded by loadFopDescriptions and writes the chosen text into
     * the screen's static fopText.
     */
    public static class ServiceFragment extends DialogFragment implements View.OnClickListener {
        RecyclerView recyclerView;
        SearchView searchView;
        Button dismissButton;
        AAdapter adapter;
        String[] sampleNames = {"Lionel Messi", "Christiano Ronaldo", "Neymar", "Gareth Bale"};

        /**
         * Rows with id text are expected to carry their FOPDescription as the view tag. The
         * description text is copied into the activity's static fopText and the dialog closes, and
         * other ids are ignored.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.text:
                    // The cast fails with a ClassCastException if the tag holds another type.
                    FopModel.FOPDescription fopDescription = (FopModel.FOPDescription) view.getTag();

                    String strfop = fopDescription.getFOPDescription();


                    // Writes straight into the activity's view through the static field, so the
                    // screen that created fopText most recently receives the text.
                    fopText.setText(strfop);


                    dismiss();

                    break;

            }
        }

        /**
         * Builds the searchable FOP list from the static fopDescriptions. The layout holds a
         * recycler, a search view and a dismiss button.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate layout with recycler view
            View v = inflater.inflate(R.layout.new_client_list, null);
            // Only picking a row or tapping the dismiss button closes the dialog.
            getDialog().setCancelable(false);


            recyclerView = v.findViewById(R.id.recycler_view);
            searchView = v.findViewById(R.id.searchView1);

            dismissButton = v.findViewById(R.id.dismiss);
            try {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

                recyclerView.setLayoutManager(layoutManager);

                // Row changes do not resize the recycler, so it can skip full relayouts.
                recyclerView.setHasFixedSize(true);
                // This uses the static list filled by loadFopDescriptions. If that request has not finished,
                // the list may still be null.
                adapter = new AAdapter(getContext(),fopDescriptions,ServiceFragment.this);

                recyclerView.setAdapter(adapter);
            }
            catch (Exception e) {
                e.printStackTrace();
            }



            searchView.setQueryHint("Select Model Name..");
            // Typing narrows the list at once. Submitting does nothing extra.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each change of the query text reruns the adapter's filter, and an empty
                    // query is passed on as it is.
                    adapter.getFilter().filter(newText);
                    return false;
                }
            });


            // Closes the dialog without changing fopText.
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();

                }
            });


            return v;
        }


    }

    /**
     * Each fixed FOP sentence is wrapped in a FopSentence. Calling this twice adds every entry again.
     */
    private void fopvalues(){
        fopTexts.add("Found running capacitor, fan capacitor defective. Needs to be replaced");
        fopTexts.add("Defecrive running capacitor, fan capacitor replaced. Found working normal");
        fopTexts.add("Found magnetic contactor defective. Needs to be replaced");
        fopTexts.add("Defecrive magnetic contactor replaced. Found unit is working normal");
        fopTexts.add("Checked and found idu fan motor defecrive. Needs to be replaced");
        fopTexts.add("Defective IDU fan motor replaced  and found unit is working normal");
        fopTexts.add("Checked and found ODU fanmotor defective. Needs to be replaced");
        fopTexts.add("Defective ODU fan motor replaced. Found unit is working normal.");
        fopTexts.add("Checked and found IDU PCB defective. Needs to be replaced.");
        fopTexts.add("Defective IDU PCB replaced found working normal.");
        fopTexts.add("Checked and found ODU PCB defective. Needs to be replaced.");
        fopTexts.add("Defective ODU PCB replaced. Found working normal.");
        fopTexts.add("Checked and found system choke. Needs to be system flushed out and gas charged.");
        fopTexts.add("unit flushed out , vaccumised and gas charged. Found working normal.");
        fopTexts.add("Checked and found unit gas leak in the IDU. Needs to be leak arrested and gas charged.");
        fopTexts.add("General service done. Working normal.");
        fopTexts.add("Checked and found unit needs chemical service");
        fopTexts.add("Chemical service done. Working normal.");
        fopTexts.add("Checked and found needs to gas top up.");
        fopTexts.add("Gas topped up. Working normal.");
        fopTexts.add("checked and found unit compressor defective.");
        fopTexts.add("New compressor fixed, gas charged. Working normal");
        fopTexts.add("Checked and found remote mode changed, now rectified.");
        fopTexts.add("Checked and found stabilizer defective. ");
        fopTexts.add("Defective stabilizer replaced, found working normal.");
        // The loop runs over the static fopTexts, which every instance of the screen shares.
        for (int i=0;i<fopTexts.size();i++){
            FopSentence dataList = new FopSentence(fopTexts.get(i));
            dataListList.add(dataList);

        }
    }
    /**
     * Binds a list of labels to a spinner. The closed view uses R.layout.spinner_item and the open
     * list uses the platform dropdown row, and the first label becomes the initial selection.
     */
    private void generateSpinner(List<String> lists, Spinner spinner) {
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lists);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }


    /**
     * Loads the model name, serial number and job type for jobid and shows them. It skips the
     * request and shows an alert when there is no network.
     */
    private void getDetails() {
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

            // The request is made on a shared Retrofit instance and the answer arrives through the
            // callback.
            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).getSerialModel("GetMachineSnoMNo", jobid);
            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(FieldServiceReport.this, "Could not able to fetch Machine details");
                }

                @Override
                public void onResponse(Call call, Response response) {

                    BaseAppcompatActivty.hideLoading();

                    // An empty body or text that Helper judges not to be JSON leaves the three
                    // views blank.
                    if (response != null && response.body() != null) {
                        String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());

                        if (Helper.isValidJSONFormat(strResponse)) {

                            try {
                                JSONObject jsonObject = new JSONObject(strResponse);

                                // Only the first MachineDetails entry is read, and only when it
                                // has ModelName. If SerialNum or JobType is missing, getString
                                // throws before any setText call, so the three views are set
                                // together or not at all.
                                if (jsonObject.has("MachineDetails")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("MachineDetails");

                                    String modelName = "", serialModel = "", jobType = "";

                                    if (jsonArray.length() > 0) {

                                        JSONObject jobObj = jsonArray.getJSONObject(0);

                                        if (jobObj.has("ModelName")) {
                                            modelName = jobObj.getString("ModelName");
                                            serialModel = jobObj.getString("SerialNum");
                                            jobType = jobObj.getString("JobType");

                                            TypeOfService.setText(jobType);
                                            EngineSerial.setText(serialModel);
                                            EngineInfo.setText(modelName);
                                        }
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });


        } else {
            // The screen stays open without machine details when offline.
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");
        }
    }
    /**
     * Fills the payment mode spinner (Cash preselected) and the payment status spinner. This runs
     * when the invoice screen returns a positive amount.
     */
    private void loadPaymentSpinners() {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("Cash");
        categories.add("Cheque");
        categories.add("Wallet");
        categories.add("NEFT");
        categories.add("Online Banking");
        // Creating adapter for spinner
        generateSpinner(categories, paymentModeSpinner);


        // Spinner Drop down elements
        List<String> categories1 = new ArrayList<String>();
        // The empty first entry leaves the status unselected by default. updateComplete rejects an
        // empty status, so the user has to pick "Paid" or "Outstanding" whenever the payment
        // checks run.
        categories1.add("");
        categories1.add("Paid");
        categories1.add("Outstanding");

        // Creating adapter for spinner
        generateSpinner(categories1, paymentStatusSpinner);
    }
    /**
     * Fills the problem-solution spinner with six fixed labels, so "Completed" is selected unless
     * changed. All three update methods read its selection.
     */
    private void problemsolution() {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("Completed");
        categories.add("Running satisfactorily");
        categories.add("Pending from customer side");
        categories.add("Need to replace the parts");
        categories.add("Servicing required");
        categories.add("Others");


        // Creating adapter for spinner
        generateSpinner(categories, problemSolutionSpinner);
    }
    /**
     * Fills the required-material spinner with Yes, No and NA, so "Yes" is the default.
     */
    private void requiredmaterial() {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("Yes");
        categories.add("No");
        categories.add("NA");


        // Creating adapter for spinner
        generateSpinner(categories, requiredMaterialSpinner);
    }
    /**
     * Asks the server to regenerate the OTP for jobid. It is reached from the OTP dialog's resend
     * button.
     */
    private void resendOtp() {
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).resendOTP("RegenerateOTP",jobid);
            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(FieldServiceReport.this, "Could not able to verify, try again");
                }

                @Override
                public void onResponse(Call call, Response response) {

                    BaseAppcompatActivty.hideLoading();

                    // The body is not inspected, so any server reply counts as sent and a fresh
                    // OTP dialog opens.
                    if (response != null) {

                        try {
                            Toast.makeText(FieldServiceReport.this, "Otp Resended", Toast.LENGTH_LONG).show();
                            showOtpDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        } else {
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");
        }
    }
    /**
     * Fills the responsibility spinner with its two fixed labels.
     */
    private void responsibilit() {
        // Spinner Drop down elements
        List<String> categories = new ArrayList<String>();
        categories.add("Customer");
        categories.add("From Northwind");


        // Creating adapter for spinner
        generateSpinner(categories, responsibilitySpinner);
    }

    /**
     * Asks the server to mail the report for jobid. An "Info" of "true" finishes the screen with
     * RESULT_OK, and any other "Info" value opens sendNameMail to get an address by hand.
     */
    private void sendMail() {
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).getReport("SendReport",jobid);
            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(FieldServiceReport.this, "Could not able to send, try again");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    BaseAppcompatActivty.hideLoading();

                    if (response.body() != null) {
                        String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                        try {
                            JSONObject jobJSON = new JSONObject(strResponse);
                            // A reply without an "Info" key does nothing visible, and the screen
                            // stays open.
                            if (jobJSON.has("Info")) {
                                String info = jobJSON.getString("Info");
                                if (info.equals("true")) {

                                    Toast.makeText(FieldServiceReport.this, "Mail Sent Sucessfully", Toast.LENGTH_LONG).show();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {

                                    // This is the fallback path when the server does not mail the
                                    // report itself.
                                    sendNameMail();

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A missing body leaves the user on this screen to try again.
                        Toast.makeText(FieldServiceReport.this, "Please try again", Toast.LENGTH_LONG).show();

                    }
                }

            });
        } else {
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");

        }
    }

    /**
     * Reuses the details dialog layout as a one-field email prompt. The mobile field is hidden and
     * the name field is given an email hint.
     */
    private void sendNameMail() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this);
        View layout = getLayoutInflater().inflate(R.layout.custom_details_dialog, null);
        builder.setView(layout);

        final TextInputEditText dName = layout.findViewById(R.id.dname);
        final TextInputEditText dMobile = layout.findViewById(R.id.dmobile);
        dName.setHint("Enter MailId");
        dName.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Hidden so only the email field remains.
        dMobile.setVisibility(View.GONE);

        builder.setTitle("Send Mail");
        builder.setCancelable(false);
        // No listener is given here. The button's own listener is attached after show(), so a tap
        // no longer closes the dialog by default and an empty entry keeps it open.
        builder.setPositiveButton("Submit", null);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the button only after show(), which is why this comes after
        // alertDialog.show().
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String email1 = dName.getText().toString();
                // Only emptiness is checked. Any other text is sent to updateSendEmail as it is.
                if(email1.isEmpty()){
                    Toast.makeText(FieldServiceReport.this, "Enter valid Email", Toast.LENGTH_LONG).show();
                }else {

                  updateSendEmail( email1);
                }

            }
        });
    }

    /**
     * Sends the entered OTP with jobid for checking. "Info" equal to "true" confirms the job and
     * goes straight on to sendMail, and any other value asks for the correct OTP.
     */
    private void sendOtp(String otpString) {
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).verifyOTP("VerifyOTP", jobid,otpString);
            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(FieldServiceReport.this, "Could not able to verify, try again");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    BaseAppcompatActivty.hideLoading();

                    if (response.body() != null) {
                        String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                        try {
                            JSONObject jobJSON = new JSONObject(strResponse);
                            if (jobJSON.has("Info")) {
                                String info = jobJSON.getString("Info");
                                // On success the customer mail step follows at once, with no extra
                                // prompt.
                                if (info.equals("true")) {
                                    Toast.makeText(FieldServiceReport.this, "JOB status updated", Toast.LENGTH_LONG).show();
                                    sendMail();

                                } else {

                                    Toast.makeText(FieldServiceReport.this, "Please Enter Correct Otp", Toast.LENGTH_LONG).show();

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(FieldServiceReport.this, "Please try again", Toast.LENGTH_LONG).show();

                    }
                }

            });
        } else {
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");

        }
    }
    /**
     * Registers the field person's name and mobile for jobid so the server can send an OTP. A
     * "Status" of "true" closes the details dialog and opens the OTP entry dialog.
     */
    private void sendforOtprequest(final DialogInterface dialog, String inDName, final String inDMobile) {
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

            // The mobile number is passed before the name, which is the order this API call takes.
            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).RequestOTP("UpdateFieldPerson",jobid, inDMobile,inDName);
            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {


                    // On failure the details dialog is closed as well, so the user has to start
                    // again from the completion-method choice.
                    dialog.dismiss();
                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(FieldServiceReport.this, "Could not able to verify, try again");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    BaseAppcompatActivty.hideLoading();

                    if (response.body() != null) {
                        String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                        try {
                            JSONObject jobJSON = new JSONObject(strResponse);
                            // This reply uses the "Status" key, while sendMail and sendOtp read
                            // "Info".
                            if (jobJSON.has("Status")) {
                                String info = jobJSON.getString("Status");
                                if (info.equals("true")) {
                                    dialog.dismiss();
                                    showOtpDialog();

                                } else {

                                    Toast.makeText(FieldServiceReport.this, "Please try again", Toast.LENGTH_LONG).show();

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(FieldServiceReport.this, "Please try again", Toast.LENGTH_LONG).show();

                    }
                }

            });
        } else {
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");

        }
    }

    /**
     * Builds a storage-permission prompt. OK runs the given listener and Cancel only closes it.
     */
    private void showMessageOKCancel(DialogInterface.OnClickListener okListener) {
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(FieldServiceReport.this)
                .setMessage("You need to grant access to Read External Storage")
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();


        // Button colours are set in onShow because the dialog's buttons can be fetched only once
        // it is showing.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(FieldServiceReport.this, android.R.color.holo_blue_light));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(FieldServiceReport.this, android.R.color.holo_red_light));
            }
        });

        alertDialog.show();
    }

    /**
     * Builds a new OTP entry dialog on each call, with submit, resend and cancel buttons. Submit
     * passes the code to sendOtp.
     */
    private void showOtpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this);
        View layout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
        builder.setView(layout);

        final EditText mobile = layout.findViewById(R.id.mobile_id);

        builder.setTitle("Enter OTP");
        builder.setCancelable(false);
        builder.setPositiveButton("submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String otpString = mobile.getText().toString();

                // An empty code marks the field with an error and sends nothing.
                if (TextUtils.isEmpty(otpString)) {
                    mobile.setError("Enter OTP");
                    return;
                }

                sendOtp(otpString);

            }
        });
        // Starts resendOtp, which opens a fresh copy of this dialog after the server replies.
        builder.setNegativeButton("Resend Otp", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                resendOtp();
            }
        });
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks the user to confirm the chosen machines before completing a multi-machine job. Submit
     * runs updateComplete and Cancel does nothing.
     */
    private void showCompletionMachinesDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this);
        View layout = getLayoutInflater().inflate(R.layout.machine_view, null);
        builder.setView(layout);
        final TextView machinesText = layout.findViewById(R.id.text);
        final TextView machineCountText = layout.findViewById(R.id.totaljob);
        // Clears the shared builder first, so names from the result handler or an earlier dialog
        // are not added twice.
        machineNamesText.setLength(0);
        String separator = "";
        // The separator is empty before the first name and a newline afterwards. For example,
        // ["Pump", "Fan"] gives "Pump\nFan" with no trailing newline.
        for(String machName : machineNames){
            machineNamesText.append(separator);
            separator = "\n";
            machineNamesText.append(machName);
        }
        // The count is machineNames.size() as recorded when the machine chooser returned.
        machineCountText.setText(String.valueOf(machineCount));
        machinesText.setText(machineNamesText);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Submitting only starts updateComplete, which still runs its own checks and can
                // stop with a field error.
                updateComplete();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The in-progress version of the machine confirmation. It builds the same newline list, but
     * Submit runs updateInprogress.
     */
    private void showInProgressMachinesDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this);
        View layout = getLayoutInflater().inflate(R.layout.machine_view, null);
        builder.setView(layout);
        final TextView machinesText = layout.findViewById(R.id.text);
        final TextView machineCountText = layout.findViewById(R.id.totaljob);
        machineNamesText.setLength(0);
        String separator = "";
        for(String machName : machineNames){
            machineNamesText.append(separator);
            separator = "\n";
            machineNamesText.append(machName);
        }
        machineCountText.setText(String.valueOf(machineCount));
        machinesText.setText(machineNamesText);
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // This dialog exists only for multi-machine jobs. Single-machine jobs call
                // updateInprogress directly from onClick.
                updateInprogress();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lets the user pick how the customer confirms the job, from R.array.page_status. "SIGNATURE"
     * opens GetSignature with request code 112, and "OTP" opens detailsDialog.
     */
    private void suggestionDialog(){
        // Read once from the same array the dialog lists, so index i matches the row the user
        // taps.
        String[] pagestatus = getApplicationContext().getResources().getStringArray(R.array.page_status);
        InvoiceActivity.billableStatus = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this).setTitle("Complete the Job Using");
        // -1 means no row is preselected.
        builder.setSingleChoiceItems(R.array.page_status, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The choice is stored in a static field on InvoiceActivity, cleared when the dialog
                // opens, so OK with nothing picked does nothing.
                InvoiceActivity.billableStatus = pagestatus[i];
            }
        });
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialogInterface, int i) {
                // Echoes the choice. With nothing picked it shows "null".
                Toast.makeText(FieldServiceReport.this.getApplicationContext(), "" + InvoiceActivity.billableStatus, Toast.LENGTH_SHORT).show();
                // Any value other than "SIGNATURE" or "OTP" closes the dialog without further
                // action.
                if ("SIGNATURE".equals(InvoiceActivity.billableStatus)) {

                    Intent intent = new Intent(FieldServiceReport.this, GetSignature.class);
                    intent.putExtra("JOB_ID", jobid);
                    startActivityForResult(intent, 112);
                }
                else if ("OTP".equals(InvoiceActivity.billableStatus)) {
                    detailsDialog();
                }

            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();

    }
    /**
     * Offers to mail the report. Yes runs sendMail, and Cancel finishes the screen with RESULT_OK
     * without mailing.
     */
    private void suggestionMailDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(FieldServiceReport.this).setMessage("Do u want to send Mail to Customer?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onClick(DialogInterface dialogInterface, int i) {

                    sendMail();


            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining still counts as success for the caller.
                Toast.makeText(FieldServiceReport.this, "JOB status updated", Toast.LENGTH_LONG).show();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        builder.create().show();
    }
    /**
     * Posts an in-progress update. It reads observation, spinners and feedback, checks the times
     * against the screen's opening time, and requires an FOP sentence and customer feedback before
     * sending.
     */
    private void  updateInprogress(){

        observationValue = observationInput.getText().toString().trim();
        // getSelectedItem relies on the spinner having been filled in onCreate.
        requiredMaterial = requiredMaterialSpinner.getSelectedItem().toString();
        problemSolution = problemSolutionSpinner.getSelectedItem().toString();
        techFeedback = Techfeed.getText().toString().trim();
        customerFeedback = Customerfeed.getText().toString().trim();

        // Each comma or apostrophe becomes one space and each "--" becomes one space. For example,
        // "fan ok, 'noisy'" becomes "fan ok   noisy ".
        techFeedback = techFeedback.replace(","," ");
        techFeedback = techFeedback.replace("\'"," ");
        techFeedback = techFeedback.replace("--"," ");
        customerFeedback = customerFeedback.replace(","," ");
        customerFeedback = customerFeedback.replace("\'"," ");
        customerFeedback = customerFeedback.replace("--"," ");


        // These are the display texts "hh:mm AM/PM" from the time fields, not the "HH:mm" values
        // used in the check below.
        String in = inTimeText.getText().toString();
        String out = outTimeText.getText().toString();
        // Both the in and out timestamps take their date from inDateText. outDateText is not read
        // here.
        String inOutDate =  inDateText.getText().toString();

        // inTime, outTime and currentTime are all zero-padded "HH:mm" strings, so comparing them
        // as text orders them by time of day; for example "09:30" sorts before "10:05". The update
        // goes ahead only when neither time is later than the time captured in onCreate.
        if(inTime.compareTo(currentTime)>0 || outTime.compareTo(currentTime)>0) {
            Toast.makeText(getApplicationContext(), "OutTime is Less than InTime", Toast.LENGTH_SHORT).show();

        }else {
            // The chosen FOP sentence gets the same character replacements as the feedback.
            String fopspin = fopText.getText().toString().replace(",", " ").replace("\'", " ").replace("--", " ");
            // "Choose Any One" counts as no choice.
            if (fopspin.equalsIgnoreCase("") || fopspin.equalsIgnoreCase("Choose Any One")) {
                fopText.setError("Enter Fop");
            } else {
                fopText.setError(null);
                // Only customer feedback is required. Tech feedback may be empty.
                if(customerFeedback.equalsIgnoreCase("")) {
                    Customerfeed.setError("Enter Tech Feedback");
                }else {
                    Customerfeed.setError(null);
                    Description.getText().toString().trim();

                    // All checks have passed at this point. Without a network the method shows an
                    // alert and sends nothing.
                    if (Helper.isConnected(FieldServiceReport.this)) {

                        BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

                        // The quotation argument is null here. totalAmount, sSubject and the
                        // report items are whatever the last estimation returned, so they are null
                        // if none did. The times go out as the date, a space and the display time,
                        // and machine codes as the comma-joined text, which is empty without a
                        // machine list.
                        Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).inprogress(jobid, null, totalAmount, sSubject,
                                reportItem1,reportItem2, reportItem3, reportItem4, reportItem5, reportItem6, reportItem7, reportItem8,
                                requiredMaterial,observationValue,problemSolution,techFeedback,customerFeedback,fopspin,inOutDate+" "+in , inOutDate+" "+ out,String.valueOf(machineCodesText));
                        requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                BaseAppcompatActivty.hideLoading();
                                Toast.makeText(FieldServiceReport.this, "JOB status could not updated", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onResponse(Call call, Response response) {

                                BaseAppcompatActivty.hideLoading();

                                if (response != null && response.body() != null) {
                                    String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                                    if (Helper.isValidJSONFormat(strResponse)) {

                                        try {

                                            JSONObject jobJSON = new JSONObject(strResponse);
                                            // Success is signalled by the presence of a "ReOpen"
                                            // key, whatever its value, and it leads to the
                                            // completion-method choice. A body that is not valid
                                            // JSON only hides the loading dialog.
                                            if (jobJSON.has("ReOpen")) {
                                                Toast.makeText(FieldServiceReport.this, "JOB status updated", Toast.LENGTH_LONG).show();
                                                suggestionDialog();

                                            } else {
                                                Toast.makeText(FieldServiceReport.this, "JOB couldn't updated", Toast.LENGTH_LONG).show();
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                } else {
                                    Toast.makeText(FieldServiceReport.this, "JOB status could not updated", Toast.LENGTH_LONG).show();

                                }
                                BaseAppcompatActivty.hideLoading();
                            }
                        });
                    } else {
                        Helper.showAlert(FieldServiceReport.this, "Internet is not connected");
                    }
                }



            }
        }



    }
    /**
     * Posts the estimate status ("10"). It sends the quotation rows together with the same
     * feedback, FOP and time fields as the in-progress update, but no machine codes.
     */
    private void  updateReopen() {

        // Built inside try. If reading a row throws, the catch keeps the rows built so far and the
        // request still goes out with them.
        ArrayList<String> quoList = null;
        try {
            quoList = new ArrayList<>();

            for (int i = 0; i < quotationList.size(); i++) {
                // Each row becomes mid, hsn, price, quantity, gst, totalBasic, taxAmount and
                // totalAmount joined by commas. For example, values 7, 8419, 100, 2, 18, 200, 36
                // and 236 give "7,8419,100,2,18,200,36,236".
                quoList.add(quotationList.get(i).getMid()+","+
                        quotationList.get(i).gethsn()+","
                        +quotationList.get(i).getprice()+","
                        +quotationList.get(i).getquantity()+","
                        +quotationList.get(i).getgst()+","
                        +quotationList.get(i).gettotalBasic()+","
                        +quotationList.get(i).gettaxAmount()+","
                        +quotationList.get(i).gettotalAmount());

            }
            quoList.size();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike updateInprogress, the observation text here also has commas, apostrophes and
        // double hyphens replaced.
        observationValue = observationInput.getText().toString().trim();
        observationValue = observationValue.replace(","," ");
        observationValue = observationValue.replace("\'"," ");
        observationValue = observationValue.replace("--"," ");
        requiredMaterial = requiredMaterialSpinner.getSelectedItem().toString();
        problemSolution = problemSolutionSpinner.getSelectedItem().toString();
        techFeedback = Techfeed.getText().toString().trim();
        techFeedback = techFeedback.replace(","," ");
        techFeedback = techFeedback.replace("\'"," ");
        techFeedback = techFeedback.replace("--"," ");
        customerFeedback = Customerfeed.getText().toString().trim();
        customerFeedback = customerFeedback.replace(","," ");
        customerFeedback = customerFeedback.replace("\'"," ");
        customerFeedback = customerFeedback.replace("--"," ");


        String in = inTimeText.getText().toString();
        String out = outTimeText.getText().toString();
        String inOutDate =  inDateText.getText().toString();

        // Uses the same rule as updateInprogress: neither picked time may be later than the time
        // the screen opened.
        if(inTime.compareTo(currentTime)>0 || outTime.compareTo(currentTime)>0) {
            Toast.makeText(getApplicationContext(), "OutTime is Less than InTime", Toast.LENGTH_SHORT).show();

        }else {
            String fopspin = fopText.getText().toString().replace(",", " ").replace("\'", " ").replace("--", " ");
            if (fopspin.equalsIgnoreCase("") || fopspin.equalsIgnoreCase("Choose Any One")) {
                fopText.setError("Enter Fop");
            } else {
                fopText.setError(null);
                if(customerFeedback.equalsIgnoreCase("")) {
                    Customerfeed.setError("Enter Tech Feedback");
                }else {
                    Customerfeed.setError(null);
                    Description.getText().toString().trim();

                    if (Helper.isConnected(FieldServiceReport.this)) {

                        BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

                        // ReopenJobs takes the quotation strings in place of the null that the
                        // in-progress call sends.
                        Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).ReopenJobs(jobid, quoList, totalAmount, sSubject,
                                reportItem1,reportItem2, reportItem3, reportItem4, reportItem5, reportItem6, reportItem7, reportItem8,
                                requiredMaterial,observationValue,problemSolution,techFeedback,customerFeedback,fopspin,inOutDate+" "+in, inOutDate+" "+out);
                        requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onFailure(Call call, Throwable t) {
                                BaseAppcompatActivty.hideLoading();
                                Toast.makeText(FieldServiceReport.this, "JOB status could not updated", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onResponse(Call call, Response response) {

                                BaseAppcompatActivty.hideLoading();

                                if (response != null && response.body() != null) {
                                    String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                                    if (Helper.isValidJSONFormat(strResponse)) {

                                        try {

                                            JSONObject jobJSON = new JSONObject(strResponse);
                                            // As with the in-progress update, a "ReOpen" key marks
                                            // success and leads to the completion-method choice.
                                            if (jobJSON.has("ReOpen")) {
                                                Toast.makeText(FieldServiceReport.this, "JOB status updated", Toast.LENGTH_LONG).show();
                                                suggestionDialog();

                                            } else {
                                                Toast.makeText(FieldServiceReport.this, "JOB couldn't updated", Toast.LENGTH_LONG).show();
                                            }


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                } else {
                                    Toast.makeText(FieldServiceReport.this, "JOB status could not updated", Toast.LENGTH_LONG).show();

                                }
                                BaseAppcompatActivty.hideLoading();
                            }
                        });
                    } else {
                        Helper.showAlert(FieldServiceReport.this, "Internet is not connected");
                    }
                }




            }
        }




    }
    /**
     * Image taps from the listener interface cause no action on this screen.
     */
    @Override
    public void onImageClick(String file, String desc) {

    }



    /**
     * Posts the completion ("31"). It gathers every reading, the payment entry, invoice rows and
     * images, checks them, and uploads them as one multipart request. Each failed check marks its
     * field and returns before anything is sent.
     */
    private void updateComplete() {
        // Bill rows built from newDataListList further down.
        ArrayList<String> billRows = new ArrayList<>();
        String description = null;
        String actioncode = null;
        try {
            // The description comes from the text set from the intent in onCreate.
            description = Description.getText().toString().trim();

            techFeedback = Techfeed.getText().toString().trim();
            customerFeedback = Customerfeed.getText().toString().trim();
            actioncode = TypeOfService.getText().toString().trim();



            description = description.replace(","," ");
            description = description.replace("\'"," ");
            description = description.replace("--"," ");
            techFeedback = techFeedback.replace(","," ");
            techFeedback = techFeedback.replace("\'"," ");
            techFeedback = techFeedback.replace("--"," ");
            customerFeedback = customerFeedback.replace(","," ");
            customerFeedback = customerFeedback.replace("\'"," ");
            customerFeedback = customerFeedback.replace("--"," ");
            actioncode = actioncode.replace(","," ");
            actioncode = actioncode.replace("\'"," ");
            actioncode = actioncode.replace("--"," ");
            // The sixteen id readings and fifteen line readings are trimmed but otherwise sent as
            // typed.
            idValue1 = idInput1.getText().toString().trim();
            idValue2 = idInput2.getText().toString().trim();
            idValue3 = idInput3.getText().toString().trim();
            idValue4 = idInput4.getText().toString().trim();
            idValue5 = idInput5.getText().toString().trim();
            idValue6 = idInput6.getText().toString().trim();
            idValue7 = idInput7.getText().toString().trim();
            idValue8 = idInput8.getText().toString().trim();
            idValue9 = idInput9.getText().toString().trim();
            idValue10 = idInput10.getText().toString().trim();
            idValue11 = idInput11.getText().toString().trim();
            idValue12 = idInput12.getText().toString().trim();
            idValue13 = idInput13.getText().toString().trim();
            idValue14 = idInput14.getText().toString().trim();
            idValue15 = idInput15.getText().toString().trim();
            idValue16 = idInput16.getText().toString().trim();

            inputLineNeutralValue = inputLineNeutralInput.getText().toString().trim();
            inputLineRedValue = inputLineRedInput.getText().toString().trim();
            inputLineYellowValue = inputLineYellowInput.getText().toString().trim();
            inputLineBlueValue = inputLineBlueInput.getText().toString().trim();
            inputHertzValue = inputHertzInput.getText().toString().trim();
            inputEnergyValue = inputEnergyInput.getText().toString().trim();
            outputLineNeutralValue = outputLineNeutralInput.getText().toString().trim();
            outputLineRedValue = outputLineRedInput.getText().toString().trim();
            outputLineYellowValue = outputLineYellowInput.getText().toString().trim();
            outputLineBlueValue = outputLineBlueInput.getText().toString().trim();
            outputHertzValue = outputHertzInput.getText().toString().trim();
            outputEnergyValue = outputEnergyInput.getText().toString().trim();
            linkVoltageValue = linkVoltageInput.getText().toString().trim();
            busVoltageValue = busVoltageInput.getText().toString().trim();
            toleranceValue = toleranceInput.getText().toString().trim();
            // Bill number, description, bank and branch get the comma, apostrophe and
            // double-hyphen replacement. Paid amount, cheque number, cheque date and reference
            // number do not.
            billNo= billNoInput.getText().toString();
            billNo=billNo.replace(",", " ");
            billNo=billNo.replace("'", " ");
            billNo=billNo.replace("--", " ");
            paidAmount= paymentAmountInput.getText().toString();
            paymentDescription= descriptionInput.getText().toString();
            paymentDescription=paymentDescription.replace(",", " ");
            paymentDescription=paymentDescription.replace("'", " ");
            paymentDescription=paymentDescription.replace("--", " ");


            // The payment spinners are filled only after a positive amount comes back from the
            // invoice screen.
            paymentMode = paymentModeSpinner.getSelectedItem().toString();
            paymentStatus = paymentStatusSpinner.getSelectedItem().toString();

            chequeNo= chequeNoInput.getText().toString();
            chequeDate= chequeDateText.getText().toString();
            bankName= bankNameInput.getText().toString();
            bankName=bankName.replace(",", " ");
            bankName=bankName.replace("\'", " ");
            bankName=bankName.replace("--", " ");

            branchName=branchInput.getText().toString();
            branchName=branchName.replace(",", " ");
            branchName=branchName.replace("\'", " ");
            branchName=branchName.replace("--", " ");

            refNo = refNoInput.getText().toString();

            // Payment details are checked only when the invoice screen returned a non-empty
            // amount. An amount that is not a number is refused by the first catch below.
            if(!maxAmount.equalsIgnoreCase("")){
                // The checks run in a fixed order and the first empty or invalid field wins:
                // amount, amount against maxAmount, bill number, mode, status, and then the
                // mode-specific fields.
                if(paidAmount.equalsIgnoreCase("")){
                    paymentAmountInput.setError("Enter Amount");
                    return;
                }else if(Double.parseDouble(maxAmount) >= 0 && Double.parseDouble(paidAmount) > Double.parseDouble(maxAmount)){
                    // The check applies only when maxAmount is zero or more. For example,
                    // maxAmount "500" with paid "650" gives 650 > 500, so the input is cleared and
                    // marked, and nothing is sent. A paid amount of "500" passes.
                    Toast.makeText(getApplicationContext(),"Please Enter Valid Amount",Toast.LENGTH_LONG).show();
                    paymentAmountInput.setText("");
                    paymentAmountInput.setError("Enter Valid Amount");
                    return;
                }
                else if(billNo.equalsIgnoreCase("")){
                    // A bill number is required whenever a payment amount is expected.
                    billNoInput.setError("Enter Bill No");
                    return;
                }else if(paymentMode.equalsIgnoreCase("")){

                    TextView errorText = (TextView)paymentModeSpinner.getSelectedView();
                    errorText.setError(""); // just to highlight that this is an error
                    errorText.setTextColor(Color.RED); //just to highlight that this is an error
                    errorText.setText(""); // changes the selected item text to this
                    return;

                }
                else if(paymentStatus.equalsIgnoreCase("")){
                    // The status list starts with an empty entry, so leaving it untouched lands
                    // here, and the selected row is blanked and shown in red.
                    TextView errorText = (TextView)paymentStatusSpinner.getSelectedView();
                    errorText.setError(""); // just to highlight that this is an error
                    errorText.setTextColor(Color.RED); //just to highlight that this is an error
                    errorText.setText(""); // changes the selected item text to this
                    return;
                }

                else if(paymentMode.equalsIgnoreCase("Cheque")){
                    // Cheque payments need number, date, bank and branch, checked in that order.
                    if(chequeNo.equalsIgnoreCase("")){
                        chequeNoInput.setError("Enter Cheque No");
                        return;
                    }else if(chequeDate.equalsIgnoreCase("")){
                        chequeDateText.setError("Enter Check Date");
                        return;
                    }else if(bankName.equalsIgnoreCase("")){
                        bankNameInput.setError("Enter Bank Name");
                        return;
                    }else if(branchName.equalsIgnoreCase("")){

                        branchInput.setError("Enter Branch");
                        return;

                    }

                }
                else if(paymentMode.equalsIgnoreCase("NEFT")){
                    // NEFT payments need only a reference number. The other modes need nothing
                    // more.
                    if(refNo.equalsIgnoreCase("")){
                        refNoInput.setError("Enter Ref No");
                        return;
                    }
                }

            }
        }

        catch (NumberFormatException e) {
            // Reached when maxAmount or the paid amount is not a number. For example, paid "12a"
            // stops the update with this field error.
            paymentAmountInput.setError("Enter Valid Amount");
            return;
        }
        catch (Exception e) {

            // Any other error inside the block is printed and the method carries on to the checks
            // and upload below.
            e.printStackTrace();
        }

        // The FOP sentence is read here but is only sent when the status is "31".
        String fopspin = fopText.getText().toString().replace(",", " ").replace("\'", " ").replace("--", " ");

        // These battery and repair fields are trimmed and sent without character replacement.
        systemVoltage = systemVoltageInput.getText().toString().trim();
        batteryValue = batteryInput.getText().toString().trim();
        loadValue = loadInput.getText().toString().trim();
        problemValue = problemInput.getText().toString().trim();
        repairValue = repairDetailsInput.getText().toString().trim();
        chargeValue = chargeInput.getText().toString().trim();
        dischargeValue = dischargeInput.getText().toString().trim();
        lcaValue = lcaInput.getText().toString().trim();
        newBatteryValue = newBatteryInput.getText().toString().trim();
        remarksValue = remarksInput.getText().toString().trim();
        observationValue = observationInput.getText().toString().trim();
        requiredMaterial = requiredMaterialSpinner.getSelectedItem().toString();
        problemSolution = problemSolutionSpinner.getSelectedItem().toString();
        // The observation and spinner values get the comma, apostrophe and double-hyphen
        // replacement before upload.
        observationValue = observationValue.replace(","," ");
        observationValue = observationValue.replace("\'"," ");
        observationValue = observationValue.replace("--"," ");
        requiredMaterial = requiredMaterial.replace(","," ");
        requiredMaterial = requiredMaterial.replace("\'"," ");
        requiredMaterial = requiredMaterial.replace("--"," ");
        problemSolution = problemSolution.replace(","," ");
        problemSolution = problemSolution.replace("\'"," ");
        problemSolution = problemSolution.replace("--"," ");

        // Both timestamps use the in-date, as in the other update methods.
        String in = inTimeText.getText().toString();
        String out = outTimeText.getText().toString();
        String inOutDate =  inDateText.getText().toString();

        // The time check runs only for status "31", and it uses the same opening-time rule as the
        // other updates.
        if (statustype.equalsIgnoreCase("31")) {
            if(inTime.compareTo(currentTime)>0 || outTime.compareTo(currentTime)>0) {
                Toast.makeText(getApplicationContext(), "OutTime is Less than InTime", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String fopspin1 = "";
        // For status "31" an FOP sentence is required. For any other status an empty FOP is sent.
        if (statustype.equalsIgnoreCase("31")) {
            if (fopspin.equalsIgnoreCase("") || fopspin.equalsIgnoreCase("Choose Any One")) {
                fopText.setError("Enter Fop");
                return;
            }
            fopText.setError(null);
            fopspin1 = fopspin;

        } else {
            fopspin1 = "";
        }

        // Customer feedback is required here too, with no replacement of its error text.
        if(customerFeedback.equalsIgnoreCase("")){
            Customerfeed.setError("Enter Customer Feedback");
            return;
        }
        Customerfeed.setError(null);

        list.getText().toString();

        // With no invoice rows the list still gets one empty string, so the bill-rows field is
        // always present in the request.
        if (newDataListList.size() <= 0) {
            billRows.add("");
        } else {
            for (int i = 0; i < newDataListList.size(); i++) {
                    // Each row is codePos, price, quantity, itotal, flag and billable joined by
                    // commas. For example, values 3, 250, 2, 500, Y and true give
                    // "3,250,2,500,Y,true".
                    billRows.add(newDataListList.get(i).getCodePos() + "," +
                            newDataListList.get(i).getPrice() + ","
                            + newDataListList.get(i).getQuantity() + ","
                            + newDataListList.get(i).getItotal()+ ","
                            + newDataListList.get(i).getFlag()+ ","
                            + newDataListList.get(i).getBillable());
            }
        }



        // Without a network an alert is shown and nothing is uploaded, but the form keeps its
        // values.
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);


            // One part per image path. An empty list gives an empty array and no image parts.
            imageParts = new MultipartBody.Part[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                Log.d(TAG, "requestUploadSurvey: survey image " + i + "  " + arrayList.get(i));
                File file = new File(arrayList.get(i));


                RequestBody surveyBody = RequestBody.create(MediaType.parse("image/*"), file);

                imageParts[i] = MultipartBody.Part.createFormData("Images", file.getName(), surveyBody);

            }

            // Every other field goes out as a text/plain part. The server reads them by their
            // position in uploadFile.
            RequestBody jobID = RequestBody.create(MediaType.parse("text/plain"), jobid);
            RequestBody actionCode = RequestBody.create(MediaType.parse("text/plain"), actioncode);
            RequestBody descp = RequestBody.create(MediaType.parse("text/plain"), description);
            RequestBody obse = RequestBody.create(MediaType.parse("text/plain"),serviceCodes);
            RequestBody rep = RequestBody.create(MediaType.parse("text/plain"), materialCodes);
            RequestBody change = RequestBody.create(MediaType.parse("text/plain"), statustype);
            RequestBody tcfeedback = RequestBody.create(MediaType.parse("text/plain"), techFeedback);
            RequestBody cusfeedback = RequestBody.create(MediaType.parse("text/plain"), customerFeedback);
            // Coordinates are sent as Java's decimal text of the double, for example "0.0" when no
            // fix was taken.
            RequestBody latd = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(latitude));
            RequestBody longt = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(longitude));

            // The sixteen idValue fields map in order onto these sixteen parts.
            RequestBody ncoil=RequestBody.create(MediaType.parse("text/plain"), idValue1);
            RequestBody nair=RequestBody.create(MediaType.parse("text/plain"), idValue2);
            RequestBody rhmcoil=RequestBody.create(MediaType.parse("text/plain"), idValue3);
            RequestBody rhmair=RequestBody.create(MediaType.parse("text/plain"), idValue4);
            RequestBody rhtcoil=RequestBody.create(MediaType.parse("text/plain"), idValue5);
            RequestBody rhair=RequestBody.create(MediaType.parse("text/plain"), idValue6);
            RequestBody lhmcoil=RequestBody.create(MediaType.parse("text/plain"), idValue7);
            RequestBody lhmair=RequestBody.create(MediaType.parse("text/plain"), idValue8);
            RequestBody drein=RequestBody.create(MediaType.parse("text/plain"), idValue9);
            RequestBody dreout=RequestBody.create(MediaType.parse("text/plain"), idValue10);
            RequestBody hitempin=RequestBody.create(MediaType.parse("text/plain"), idValue11);
            RequestBody hitempout=RequestBody.create(MediaType.parse("text/plain"), idValue12);
            RequestBody asuct=RequestBody.create(MediaType.parse("text/plain"), idValue13);
            RequestBody asdct=RequestBody.create(MediaType.parse("text/plain"), idValue14);
            RequestBody lftction=RequestBody.create(MediaType.parse("text/plain"), idValue15);
            RequestBody rftction=RequestBody.create(MediaType.parse("text/plain"), idValue16);
            RequestBody manualObservationPart= RequestBody.create(MediaType.parse("text/plain"), manualObservation);
            RequestBody manualActionPart= RequestBody.create(MediaType.parse("text/plain"), manualAction);



            // The fifteen line, frequency, energy, voltage and tolerance readings map in order
            // onto these parts.
            RequestBody nvrphaseone= RequestBody.create(MediaType.parse("text/plain"), inputLineNeutralValue);
            RequestBody nvrphasetwo= RequestBody.create(MediaType.parse("text/plain"), inputLineRedValue);
            RequestBody nvrphasethree= RequestBody.create(MediaType.parse("text/plain"), inputLineYellowValue);
            RequestBody nvrphasefour= RequestBody.create(MediaType.parse("text/plain"), inputLineBlueValue);
            RequestBody nvrphasefive= RequestBody.create(MediaType.parse("text/plain"), inputHertzValue);
            RequestBody nvrphasesix= RequestBody.create(MediaType.parse("text/plain"), inputEnergyValue);
            RequestBody nvrphaseseven= RequestBody.create(MediaType.parse("text/plain"), outputLineNeutralValue);
            RequestBody nvrphaseeight= RequestBody.create(MediaType.parse("text/plain"), outputLineRedValue);
            RequestBody nvrphasenine= RequestBody.create(MediaType.parse("text/plain"), outputLineYellowValue);
            RequestBody nvrphaseten= RequestBody.create(MediaType.parse("text/plain"), outputLineBlueValue);
            RequestBody nvrphaseeleven= RequestBody.create(MediaType.parse("text/plain"), outputHertzValue);
            RequestBody nvrphasetwelve= RequestBody.create(MediaType.parse("text/plain"), outputEnergyValue);
            RequestBody nvrphasethirteen= RequestBody.create(MediaType.parse("text/plain"), linkVoltageValue);
            RequestBody nvrphasefourteen= RequestBody.create(MediaType.parse("text/plain"), busVoltageValue);
            RequestBody nvrphasefifteen= RequestBody.create(MediaType.parse("text/plain"), toleranceValue);

            // maxAmount from the invoice screen is sent as the amount, and it is empty when no
            // invoice came back.
            RequestBody amountPart= RequestBody.create(MediaType.parse("text/plain"), maxAmount);
            RequestBody billNoPart= RequestBody.create(MediaType.parse("text/plain"), billNo);

            RequestBody paidAmountPart= RequestBody.create(MediaType.parse("text/plain"), paidAmount);
            RequestBody paymentDescriptionPart= RequestBody.create(MediaType.parse("text/plain"), paymentDescription);

            RequestBody paymentModePart= RequestBody.create(MediaType.parse("text/plain"), paymentMode);
            RequestBody paymentStatusPart= RequestBody.create(MediaType.parse("text/plain"), paymentStatus);
            RequestBody chequeNoPart= RequestBody.create(MediaType.parse("text/plain"), chequeNo);
            RequestBody chequeDatePart= RequestBody.create(MediaType.parse("text/plain"), chequeDate);

            RequestBody systemVoltagePart= RequestBody.create(MediaType.parse("text/plain"), systemVoltage);
            RequestBody batteryPart= RequestBody.create(MediaType.parse("text/plain"), batteryValue);
            RequestBody loadPart= RequestBody.create(MediaType.parse("text/plain"), loadValue);
            RequestBody problemPart= RequestBody.create(MediaType.parse("text/plain"), problemValue);
            RequestBody repairPart= RequestBody.create(MediaType.parse("text/plain"), repairValue);
            RequestBody chargePart= RequestBody.create(MediaType.parse("text/plain"), chargeValue);


            RequestBody dischargePart= RequestBody.create(MediaType.parse("text/plain"), dischargeValue);
            RequestBody lcaPart= RequestBody.create(MediaType.parse("text/plain"), lcaValue);
            RequestBody newBatteryPart= RequestBody.create(MediaType.parse("text/plain"), newBatteryValue);
            RequestBody remarksPart= RequestBody.create(MediaType.parse("text/plain"), remarksValue);
            RequestBody requiredMaterialPart= RequestBody.create(MediaType.parse("text/plain"), requiredMaterial);
            RequestBody observationPart= RequestBody.create(MediaType.parse("text/plain"), observationValue);
            RequestBody problemSolutionPart= RequestBody.create(MediaType.parse("text/plain"), problemSolution);
            // The responsibility part carries extraNote, which the status radio resets to an empty
            // string.
            RequestBody responsibilityPart= RequestBody.create(MediaType.parse("text/plain"), extraNote);
            RequestBody bankNamePart= RequestBody.create(MediaType.parse("text/plain"), bankName);
            RequestBody branchPart= RequestBody.create(MediaType.parse("text/plain"), branchName);
            RequestBody refNoPart= RequestBody.create(MediaType.parse("text/plain"), refNo);
            // Empty unless the status is "31", as set above.
            RequestBody fopPart= RequestBody.create(MediaType.parse("text/plain"), fopspin1);
            // For example, the in-date and the display time joined by one space, such as the date
            // text followed by " 02:05 PM".
            RequestBody inTimePart= RequestBody.create(MediaType.parse("text/plain"), inOutDate+" "+in);
            RequestBody outTimePart= RequestBody.create(MediaType.parse("text/plain"), inOutDate+" "+out);
            // The machine codes joined with commas, or empty when no machine list was chosen.
            RequestBody machineCodesPart= RequestBody.create(MediaType.parse("text/plain"),  String.valueOf(machineCodesText));

            // The argument order must match the uploadFile declaration exactly, since each part is
            // bound by position.
            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).uploadFile(
                    imageParts, jobID, actionCode, descp, obse, rep, change, tcfeedback,
                    cusfeedback, latd, longt,ncoil, nair,rhmcoil,rhmair,rhtcoil,rhair,lhmcoil,lhmair,drein, dreout, hitempin,
                    hitempout,asuct, asdct, lftction, rftction,manualObservationPart,manualActionPart,
                    nvrphaseone, nvrphasetwo,nvrphasethree, nvrphasefour,nvrphasefive, nvrphasesix ,nvrphaseseven,
                    nvrphaseeight,nvrphasenine,nvrphaseten, nvrphaseeleven, nvrphasetwelve,nvrphasethirteen,
                    nvrphasefourteen , nvrphasefifteen,amountPart, billRows,billNoPart, paidAmountPart, paymentDescriptionPart,
                    paymentModePart, paymentStatusPart
                    , chequeNoPart, chequeDatePart,systemVoltagePart, batteryPart, loadPart,problemPart,repairPart,chargePart,
                    dischargePart, lcaPart, newBatteryPart, remarksPart, requiredMaterialPart, observationPart, problemSolutionPart,responsibilityPart,bankNamePart,branchPart,refNoPart,fopPart,
                    inTimePart,outTimePart,machineCodesPart);


            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(FieldServiceReport.this, "JOB status could not updated", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call call, Response response) {

                    // A "ReOpen" key here ends the screen with RESULT_OK straight away. Without it
                    // the completion-method dialog opens. This is the reverse of the in-progress
                    // and estimate updates, which open that dialog when the key is present.
                    BaseAppcompatActivty.hideLoading();

                    try {
                        if (response != null && response.body() != null) {
                            BaseAppcompatActivty.hideLoading();
                            String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                            if (Helper.isValidJSONFormat(strResponse)) {

                                try {

                                    JSONObject jobJSON = new JSONObject(strResponse);
                                    if (jobJSON.has("ReOpen")) {
                                        // The invoice list is cleared in both branches, so
                                        // a later report does not resend these rows.
                                        newDataListList.clear();
                                        Toast.makeText(FieldServiceReport.this, "JOB status updated", Toast.LENGTH_LONG).show();
                                        setResult(Activity.RESULT_OK);
                                        finish();

                                    } else {
                                        // Cleared before the dialog opens, so a second submit
                                        // sends only an empty bill row until the invoice screen is
                                        // visited again.
                                        newDataListList.clear();
                                        suggestionDialog();
                                        BaseAppcompatActivty.hideLoading();
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                        } else {
                            // A null body leaves every form value in place so the user can submit
                            // again.
                            Toast.makeText(FieldServiceReport.this, "JOB status could not updated", Toast.LENGTH_LONG).show();
                            BaseAppcompatActivty.hideLoading();

                        }
                        BaseAppcompatActivty.hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");
        }

    }


 /**
  * Returns true only when fine location is already granted. Otherwise it requests the permission
  * with code 99, showing the rationale dialog first when the system asks for one, and returns
  * false straight away, so the caller must be triggered again after the user grants it.
  */
 public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog's OK button issues the same permission request as the plain
            // path below.
            if (ActivityCompat.shouldShowRequestPermissionRationale(FieldServiceReport.this, Manifest.permission.ACCESS_FINE_LOCATION))
            {

                new AlertDialog.Builder(FieldServiceReport.this).setTitle(R.string.title_location_permission).setMessage(R.string.text_location_permission).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(FieldServiceReport.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
                        }
                    }).create().show();
            }
            else {

                ActivityCompat.requestPermissions(FieldServiceReport.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
            }
            // Returns before any answer from the permission request, so the current update tap
            // ends here.
            return false;

        }
        else {
            return true;
        }
    }

    /**
     * Each request code is handled in its own block: 1 images, 2 invoice, 3 estimation, MACHINE
     * for the machine chooser, 4 FSR and 112 signature. Errors inside a block are printed and the
     * remaining blocks still run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image result: the returned list replaces arrayList, and a new horizontal adapter shows
        // it.
        if (requestCode == 1) {
            try {
                if (resultCode == RESULT_OK) {
                    arrayList = (ArrayList<String>) data.getSerializableExtra("mylist");
                    // The adapter is built here, so mAdapter exists only after images have come
                    // back once.
                    mAdapter = new ImageAdapter(getApplicationContext(), null, arrayList, 2);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    imageRecycler.setLayoutManager(mLayoutManager);
                    imageRecycler.setAdapter(mAdapter);
                    imageListLayout.setVisibility(View.VISIBLE);
                }

                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Invoice result: it replaces the invoice rows and codes, shows the receipts form for a
        // positive amount, and clears any estimate, since a report carries either an invoice or an
        // estimate.
        if (requestCode == 2) {
            pendingList = null;
            try {

                if (resultCode == RESULT_OK) {


                    // The extras map as: mylist1 to the invoice rows, txt1 to manual observation,
                    // txt2 to manual action, txt3 to service codes, txt4 to material codes, and
                    // txt5 to the amount.
                    newDataListList = data.getParcelableArrayListExtra("mylist1");
                    serviceCodes = (String) data.getSerializableExtra("txt3");
                    materialCodes = (String) data.getSerializableExtra("txt4");
                    manualObservation = (String) data.getSerializableExtra("txt1");
                    manualAction = (String) data.getSerializableExtra("txt2");
                    maxAmount = (String) data.getSerializableExtra("txt5");


                    smAdapter = new SimpleAdapter(getApplicationContext(), null, null, newDataListList, 2, null, null);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    dataRecycler.setLayoutManager(mLayoutManager);
                    dataRecycler.setAdapter(smAdapter);
                    // The row list is shown only when the invoice screen returned at least one
                    // row.
                    if (newDataListList.size() == 0)
                        dataListLayout.setVisibility(View.GONE);
                    else
                        dataListLayout.setVisibility(View.VISIBLE);

                    // The amount is parsed as a whole number. For example, "250" shows the
                    // receipts form and fills the payment spinners, "0" leaves the receipts
                    // section as it was, and "" hides it. A decimal such as "250.5" throws, which
                    // is caught below and skips the estimate clearing that follows.
                    if(!maxAmount.equals("")){
                        if(Integer.parseInt(maxAmount)>0) {
                            receiptsLayout.setVisibility(View.VISIBLE);
                            totalAmountText.setText(maxAmount);
                            loadPaymentSpinners();
                        }
                    }else
                        receiptsLayout.setVisibility(View.GONE);

                    // Clears the quotation rows. The adapter is expected to exist, which it does
                    // once an estimate has come back.
                    quotationList.clear();
                    quotationAdapter.notifyDataSetChanged();
                    estimationLayout.setVisibility(View.GONE);

                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Estimation result: it takes the quotation rows, total and subject, and clears any
        // invoice rows, receipts and images.
        if (requestCode == 3) {

            try {
                if (resultCode == RESULT_OK) {
                    estimationLayout.setVisibility(View.VISIBLE);
                    // The extras map as: mylist2 to the quotation rows, totAmount to totalAmount,
                    // sSubject to the subject, and st1 to st8 to the eight report items.
                    quotationList = data.getParcelableArrayListExtra("mylist2");
                    totalAmount = (String) data.getSerializableExtra("totAmount");
                    sSubject = (String) data.getSerializableExtra("sSubject");
                    reportItem1 = (String) data.getSerializableExtra("st1");
                    reportItem2 = (String) data.getSerializableExtra("st2");
                    reportItem3 = (String) data.getSerializableExtra("st3");
                    reportItem4= (String) data.getSerializableExtra("st4");
                    reportItem5 = (String) data.getSerializableExtra("st5");
                    reportItem6 = (String) data.getSerializableExtra("st6");
                    reportItem7 = (String) data.getSerializableExtra("st7");
                    reportItem8 = (String) data.getSerializableExtra("st8");

                    estimateAmountText.setText(String.valueOf(totalAmount));
                    quotationAdapter = new QuotationAdapter(null, null, quotationList, 2);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    quotationRecycler.setLayoutManager(mLayoutManager);
                    quotationRecycler.setAdapter(quotationAdapter);
                    quotationAdapter.notifyDataSetChanged();

                    if (quotationList.size() == 0)
                        estimationLayout.setVisibility(View.GONE);
                    else
                        estimationLayout.setVisibility(View.VISIBLE);

                    // Clearing here keeps updateComplete from sending invoice rows alongside an
                    // estimate.
                    newDataListList.clear();
                    smAdapter.notifyDataSetChanged();
                    dataListLayout.setVisibility(View.GONE);
                    receiptsLayout.setVisibility(View.GONE);


                    // Images are dropped too, and mAdapter is expected to exist at this point.
                    imageListLayout.setVisibility(View.GONE);
                    arrayList.clear();
                    mAdapter.notifyDataSetChanged();

                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // Machine result: the name and code lists replace the old ones and are joined with commas.
        // For example, ["M1", "M2"] gives "M1,M2" and a count of 2.
        if (requestCode == MACHINE) {
            try {
                if (resultCode == RESULT_OK) {
                    machineListLayout.setVisibility(View.VISIBLE);

                    // Both builders are emptied so a second pick replaces the earlier machines
                    // instead of appending to them.
                    machineNamesText.setLength(0);
                    machineCodesText.setLength(0);
                    // getExtras() must not be null and both lists must be present, or the
                    // exception is caught and the old machine text stays.
                    machineNames = data.getExtras().getStringArrayList("list");
                    machineCodes = data.getExtras().getStringArrayList("list1");
                    String separator = "";
                    for(String machName : machineNames){
                        machineNamesText.append(separator);
                        separator = ",";
                        machineNamesText.append(machName);
                    }
                    separator = "";
                    for(String machCode : machineCodes){
                        machineCodesText.append(separator);
                        separator = ",";
                        machineCodesText.append(machCode);
                    }

                    // The count comes from the names list, and the codes list is assumed to have
                    // the same length.
                    machineCount = machineNames.size();
                    totaljob.setText(String.valueOf(machineCount));
                    list.setText(machineNamesText);

                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FSR result: the returned "flag" becomes fsrFlag, and "ok" unlocks the update. A cancel
        // leaves it at the "no" set when the screen was opened.
        if (requestCode == 4) {

            try {
                if (resultCode == RESULT_OK) {
                    fsrFlag = (String) data.getSerializableExtra("flag");
                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Signature result: a successful capture goes straight to mailing the report.
        if (requestCode == 112) {
            try {
                if (resultCode == RESULT_OK) {
                    sendMail();
                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancelled", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Dispatches taps by view id. Ids with no case here, such as the hardware and service choosers
     * registered in onCreate, do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.inTime:
            case R.id.outTime:

                // The same picker sets whichever of the two times was tapped.
                final TextView timeText = (TextView) view;
                // The picker opens in 12-hour mode at the last picked time. The listener writes
                // the chosen time as "hh:mm AM/PM" into the tapped view and then stores the
                // 24-hour "HH:mm" form in inTime or outTime for the checks.
                TimePickerDialog tp =new TimePickerDialog(FieldServiceReport.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker,int mHour,int mMinute) {
                        hour=mHour;
                        minute=mMinute;
                        // Hour 0 shows as 12 AM, 13 to 23 become hour minus 12 with PM, 12 stays
                        // with PM, and 1 to 11 stay with AM. For example, 14:05 shows "02:05 PM"
                        // and 0:30 shows "12:30 AM".
                        if(hour==0){
                            timeText.setText(String.format("%02d:%02d",12 ,minute)+" AM");
                        }
                        else if(hour>12){
                            timeText.setText(String.format("%02d:%02d",hour-12,minute)+" PM");
                        }
                        else if(hour==12){
                            timeText.setText(String.format("%02d:%02d",hour,minute)+" PM");
                        }
                        else {
                            timeText.setText(String.format("%02d:%02d",hour,minute)+" AM");
                        }
                        try {
                            String dateStr = timeText.getText().toString();
                            // The text ends in the " AM" or " PM" written above, so it is read
                            // with English markers whatever the device's language.
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa", Locale.US);
                            SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat parseFormat1 = new SimpleDateFormat("kk:mm");
                            Date date = displayFormat.parse(dateStr);
                            // Parsing "02:05 PM" and formatting as "HH:mm" gives "14:05". The
                            // tapped view decides whether that goes into inTime or outTime.
                            if (timeText == inTimeText) {
                                inTime = parseFormat.format(date);
                            } else {
                                outTime = parseFormat.format(date);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }

                },hour, minute, false);
                tp.setTitle("Select Time");
                tp.show();

                break;

            // Only checks that the estimate text is not empty. The text is kept in estimateText,
            // the input is cleared, and the estimation section is shown.
            case R.id.add_estim:
                try {
                    estimateText = estimateInput.getText().toString();
                    if (estimateText.equals("")) {
                        Toast.makeText(this, "Enter Valid Details", Toast.LENGTH_LONG).show();
                    } else {
                        estimationLayout.setVisibility(View.VISIBLE);
                        estimateInput.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The date picker fragment is given chequeDateText to write the chosen date into.
            case R.id.cheqdate:

                new com.evlafen.ui.createjob.DatePickerFragment(chequeDateText).show(getSupportFragmentManager(), "datePicker");

                break;

            // Opens EstimationActivity under request code 3.
            case R.id.er_id:
                intent = new Intent(this, EstimationActivity.class);
                startActivityForResult(intent, 3);
                break;

            case R.id.manact:
                try {
                    manActClicks = manActClicks + 1;
                    // The first tap makes the count 1 and shows the input, the second makes it 2
                    // and hides it, and so on.
                    if (manActClicks % 2 == 0) {
                        Editact.setVisibility(View.GONE);


                    } else {

                        Editact.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Same odd and even toggle for the manual observation input.
            case R.id.manobse:
                try {
                    manObseClicks = manObseClicks + 1;
                    if (manObseClicks % 2 == 0) {
                        Editobse.setVisibility(View.GONE);


                    } else {

                        Editobse.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


            // Opens ImageActivity under request code 1.
            case R.id.image_id:
                intent = new Intent(this, ImageActivity.class);
                startActivityForResult(intent, 1);
                break;

            // Opens InvoiceActivity under request code 2. It always passes "AMC" as the warranty
            // status, not the servicetype chosen on the radio group.
            case R.id.invoice_id:
                intent = new Intent(this, InvoiceActivity.class);
                intent.putExtra("WARRANTY_STATUS","AMC");
                startActivityForResult(intent, 2);
                break;

            case R.id.sr_id:
                // Set to "no" before the FSR screen opens, so the update stays blocked until that
                // screen returns a flag of "ok".
                fsrFlag = "no";
                intent = new Intent(this, FsrActivity.class);
                intent.putExtra("jobid",jobid);
                intent.putExtra("flag",fsrFlag);
                startActivityForResult(intent, 4);
                break;

            // The update tap needs location permission, then a location fix, then a chosen status,
            // then an FSR flag of "ok". Multi-machine jobs confirm their machine list in a dialog
            // before the update method runs.
            case R.id.id_update:
                gpsTracker = new GPSTracker(this);

                // If permission is missing, the request is fired and this tap does nothing more.
                boolean locationGranted = checkLocationPermission();
                if (locationGranted == true) {
                    // Without a fix the settings alert is shown instead of updating.
                    if (gpsTracker.canGetLocation()) {
                        latitude = gpsTracker.getLatitude();
                        longitude = gpsTracker.getLongitude();
                        // No status chosen yet: the user is asked to pick one.
                        if(statustype.equalsIgnoreCase("")){

                            Toast.makeText(getApplicationContext(), "Please Select Status", Toast.LENGTH_LONG).show();

                        }else {
                            // Status "10" goes to updateReopen with no machine confirmation, even
                            // for multi-machine jobs.
                            if(statustype.equalsIgnoreCase("10")){
                                if(fsrFlag.equalsIgnoreCase("ok")){
                                    updateReopen();
                                }else {
                                    Toast.makeText(getApplicationContext(), "Please Update Fsr", Toast.LENGTH_LONG).show();
                                }
                            }
                            if(statustype.equalsIgnoreCase("2")){
                                if(fsrFlag.equalsIgnoreCase("ok")) {
                                    // For status "2", multi-machine jobs confirm first and other
                                    // jobs update straight away.
                                    if (mctype.equalsIgnoreCase("true"))
                                    {
                                        showInProgressMachinesDialog();
                                    }
                                    else{
                                        updateInprogress();
                                    }
                                }else {
                                    Toast.makeText(getApplicationContext(), "Please Update Fsr", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Status "31" follows the same pattern, using the completion dialog
                            // and updateComplete.
                            if(statustype.equalsIgnoreCase("31")){
                                if(fsrFlag.equalsIgnoreCase("ok")) {
                                    if (mctype.equalsIgnoreCase("true"))
                                    {
                                        showCompletionMachinesDialog();
                                    }
                                    else{
                                        updateComplete();
                                    }
                                }else {
                                    Toast.makeText(getApplicationContext(), "Please Update Fsr", Toast.LENGTH_LONG).show();
                                }
                            }


                        }

                    }
                else
                    gpsTracker.showSettingsAlert();

                }

                break;

            case R.id.fop:

                // Opens the FOP picker dialog. fm is stored, but the dialog is shown with
                // getSupportFragmentManager directly.
                fm = getSupportFragmentManager();
                serviceFragment = new ServiceFragment();
                serviceFragment.show(getSupportFragmentManager(), "Best Players");

                break;

        }


    }

    /**
     * Binds the views, seeds the dates, times and location, reads the job extras, sets the
     * starting button states, and wires the status and service radio groups. It ends by fetching
     * the machine details.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_service_report);
        CustomerDetails = findViewById(R.id.cdetails);
        EngineSerial = findViewById(R.id.eserial);
        EngineInfo = findViewById(R.id.emodel);
        list = findViewById(R.id.list);
        totaljob = findViewById(R.id.totaljob);
        machineListLayout = findViewById(R.id.mlist);
        // Seeds the time picker with the current time.
        Calendar calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        timeLayout = findViewById(R.id.ttm);
        // Takes a first location fix, or asks the user to enable location when none is available.
        gpsTracker = new GPSTracker(this);
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
        } else {
            gpsTracker.showSettingsAlert();
        }
        ServiceTypes = findViewById(R.id.service_types);
        Status = findViewById(R.id.status_types);
        systemVoltageInput = findViewById(R.id.sysvol);
        batteryInput = findViewById(R.id.battery);
        loadInput = findViewById(R.id.load);
        problemInput = findViewById(R.id.oproblem);
        repairDetailsInput = findViewById(R.id.rdetails);
        chargeInput = findViewById(R.id.chga);
        dischargeInput = findViewById(R.id.disca);
        lcaInput = findViewById(R.id.lca);
        newBatteryInput = findViewById(R.id.nbattery);
        remarksInput = findViewById(R.id.remarks);
        rowLayout = findViewById(R.id.r4);
        inDateLayout = findViewById(R.id.linear21);
        outDateLayout = findViewById(R.id.linear22);
        inDateText = findViewById(R.id.inDate);
        outDateText = findViewById(R.id.outDate);
        currentCalendar = Calendar.getInstance();
        // Both date views start at today in "dd-MMM-yyyy" using the device locale.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(currentCalendar.getTime());
        inDateText.setText(today);
        outDateText.setText(today);
        inTimeText = findViewById(R.id.inTime);
        inTimeText.setOnClickListener(this);
        outTimeText = findViewById(R.id.outTime);
        outTimeText.setOnClickListener(this);
        DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime());
        // The time views start at the current time, but inTime stays empty, so the in-time check
        // passes until an in-time is picked.
        inTimeText.setText(DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime()));
        outTimeText.setText(DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime()));
        // outTime and currentTime both start at this moment in "HH:mm", so an untouched out-time
        // passes the check.
        outTime = (String) DateFormat.format("HH:mm", Calendar.getInstance().getTime());
        currentTimeText = (String) DateFormat.format("HH:mm", Calendar.getInstance().getTime());
        currentTime = currentTimeText;
        observationInput = findViewById(R.id.observation);
        requiredMaterialSpinner = findViewById(R.id.requiredMaterial);
        // The three report spinners report to onItemSelected, which acts only on the payment-mode
        // spinner.
        requiredMaterialSpinner.setOnItemSelectedListener(this);
        requiredmaterial();
        problemSolutionSpinner = findViewById(R.id.problemSolution);
        problemSolutionSpinner.setOnItemSelectedListener(this);
        problemsolution();
        responsibilitySpinner = findViewById(R.id.responsibility);
        responsibilitySpinner.setOnItemSelectedListener(this);
        responsibilit();
        idInput1 = findViewById(R.id.id_1);
        idInput2 = findViewById(R.id.id_2);
        idInput3 = findViewById(R.id.id_3);
        idInput4 = findViewById(R.id.id_4);
        idInput5 = findViewById(R.id.id_5);
        idInput6 = findViewById(R.id.id_6);
        idInput7 = findViewById(R.id.id_7);
        idInput8 = findViewById(R.id.id_8);
        idInput9 = findViewById(R.id.id_9);
        idInput10 = findViewById(R.id.id_10);
        idInput11 = findViewById(R.id.id_11);
        idInput12 = findViewById(R.id.id_12);
        idInput13 = findViewById(R.id.id_13);
        idInput14 = findViewById(R.id.id_14);
        idInput15 = findViewById(R.id.id_15);
        idInput16 = findViewById(R.id.id_16);
        inputLineNeutralInput = findViewById(R.id.iln);
        inputLineRedInput = findViewById(R.id.ilr);
        inputLineYellowInput = findViewById(R.id.ily);
        inputLineBlueInput = findViewById(R.id.ilb);
        inputHertzInput = findViewById(R.id.ihz);
        inputEnergyInput = findViewById(R.id.ien);
        outputLineNeutralInput = findViewById(R.id.oln);
        outputLineRedInput = findViewById(R.id.olr);
        outputLineYellowInput = findViewById(R.id.oly);
        outputLineBlueInput = findViewById(R.id.olb);
        outputHertzInput = findViewById(R.id.ohz);
        outputEnergyInput = findViewById(R.id.oen);
        linkVoltageInput = findViewById(R.id.linkvge);
        busVoltageInput = findViewById(R.id.busvge);
        toleranceInput = findViewById(R.id.tol);
        txtact = findViewById(R.id.manact);
        txtact.setOnClickListener(this);
        txtobse = findViewById(R.id.manobse);
        txtobse.setOnClickListener(this);
        Editobse = findViewById(R.id.man_obse);
        Editact = findViewById(R.id.man_act);
        rdbobs = findViewById(R.id.radioObservatio);
        rdbaction = findViewById(R.id.radioAction);
        observationCard = findViewById(R.id.card_observation);
        actionCard = findViewById(R.id.card_actionTAken);
        detailsLayout = findViewById(R.id.my_view);
        txtDGSET = findViewById(R.id.id_dgset);
        arrowImage = findViewById(R.id.image_arrow);
        // The details panel starts hidden and is opened by onSlideViewButtonClick.
        detailsLayout.setVisibility(View.GONE);
        Description = findViewById(R.id.des);
        Observation = findViewById(R.id.obse);
        Techfeed = findViewById(R.id.tech_feed);
        Customerfeed = findViewById(R.id.cus_feed);
        Action = findViewById(R.id.action);
        Actioncode = findViewById(R.id.actioncode);
        texServicecode = findViewById(R.id.service_code);
        Erase = findViewById(R.id.erase);
        Erase0 = findViewById(R.id.eraseo);
        findViewById(R.id.id_update).setOnClickListener(this);
        findViewById(R.id.choose_hardware).setOnClickListener(this);
        findViewById(R.id.choose_service).setOnClickListener(this);
        backMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.backmove);
        moveAnimation = AnimationUtils.loadAnimation(this, R.anim.move);
        BtnImage = findViewById(R.id.image_id);
        BtnImage.setOnClickListener(this);
        BtnInvoice = findViewById(R.id.invoice_id);
        BtnInvoice.setOnClickListener(this);
        BtnSr = findViewById(R.id.sr_id);
        BtnSr.setOnClickListener(this);
        fopText = findViewById(R.id.fop);
        fopText.setOnClickListener(this);
        // Started early so the FOP list is likely ready before the user taps the FOP field.
        loadFopDescriptions();
        BtnEr = findViewById(R.id.er_id);
        BtnEr.setOnClickListener(this);
        imageRecycler = findViewById(R.id.Recyler_View);
        dataRecycler = findViewById(R.id.Recyler_View1);
        imageListLayout = findViewById(R.id.linearf5);
        imageListLayout.setOnClickListener(this);
        solutionLayout = findViewById(R.id.linearl1);
        dataListLayout = findViewById(R.id.linearf6);
        dataListLayout.setOnClickListener(this);
        imageListLayout.setVisibility(View.GONE);
        dataListLayout.setVisibility(View.GONE);
        imageLayout = findViewById(R.id.limage_id);
        invoiceLayout = findViewById(R.id.linvoice_id);
        srLayout = findViewById(R.id.lsr_id);
        erLayout = findViewById(R.id.ler_id);
        // Estimate, image, invoice and FSR buttons start disabled at half opacity until a status
        // is chosen.
        BtnEr.setEnabled(false);
        erLayout.setAlpha(0.5f);
        BtnImage.setEnabled(false);
        imageLayout.setAlpha(0.5f);
        BtnInvoice.setEnabled(false);
        invoiceLayout.setAlpha(0.5f);
        BtnSr.setEnabled(false);
        srLayout.setAlpha(0.5f);
        estimateInput = findViewById(R.id.man_estim);
        estimationCard = findViewById(R.id.card_estimation);
        addEstimateButton = findViewById(R.id.add_estim);
        addEstimateButton.setOnClickListener(this);
        estimationLayout = findViewById(R.id.linearfEr);
        estimationLayout.setOnClickListener(this);
        quotationRecycler = findViewById(R.id.Recyler_View3);
        estimateAmountText = findViewById(R.id.eamount);
        TypeOfService = findViewById(R.id.typeofservice_id);
        // The intent must carry extras. description, srtype and mctype must also be present, since
        // methods are called on them below and in the listeners.
        jobid = getIntent().getExtras().getString("jobid");
        customerDetails = getIntent().getExtras().getString("cusDetails");
        desc = getIntent().getExtras().getString("description");
        srType = getIntent().getExtras().getString("srtype");
        mctype = getIntent().getExtras().getString("mctype");
        // The description shown here is what updateComplete sends.
        Description.setText(desc.toString());
        CustomerDetails.setText(customerDetails);
        // "false" (ignoring case) means no FSR is required, so the update is allowed at once.
        fsrFlag = srType.equalsIgnoreCase("false") ? "ok" : "no";
        paymentModeSpinner = findViewById(R.id.spinner);
        // Only the payment-mode spinner gets this listener. The status spinner is read only at
        // submit time.
        paymentModeSpinner.setOnItemSelectedListener(this);
        paymentStatusSpinner = findViewById(R.id.spinner1);
        receiptsLayout = findViewById(R.id.customer_receipts_entry);
        // Hidden until the invoice screen returns a positive amount.
        receiptsLayout.setVisibility(View.GONE);
        chequeLayout = findViewById(R.id.cheqlayout);
        billNoInput = findViewById(R.id.billno);
        paymentAmountInput = findViewById(R.id.pamount);
        totalAmountText = findViewById(R.id.totalamount_id);
        descriptionInput = findViewById(R.id.description);
        chequeNoInput = findViewById(R.id.cheqno);
        refNoInput = findViewById(R.id.refno);
        bankNameInput = findViewById(R.id.bankbranch);
        branchInput = findViewById(R.id.branch);
        chequeDateText = findViewById(R.id.cheqdate);
        chequeDateText.setOnClickListener(this);

        // Maps the checked service button to "AMC", "Paid" or "Warranty".
        ServiceTypes.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioAmc) {
                servicetype = "AMC";
            } else if (checkedId == R.id.radioPaid) {
                servicetype = "Paid";
            } else if (checkedId == R.id.radioWarranty) {
                servicetype = "Warranty";
            }
        });

        // Each status button sets statustype and enables only the sub-screens that status uses:
        // in-progress ("2") enables none of estimate, image or invoice, completed ("31") enables
        // image and invoice, and estimate ("10") enables estimate only. The FSR button is enabled
        // in every case unless srType is "false".
        Status.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioOpen) {
                // Multi-machine jobs pick their machines first, and the chooser is told this is
                // the "in" status.
                if (mctype.equalsIgnoreCase("true")) {
                    Intent intent = new Intent(getApplicationContext(), ChooseMachineActivity.class);
                    intent.putExtra("status", "in");
                    intent.putExtra("jobid", jobid);
                    startActivityForResult(intent, MACHINE);
                }
                solutionLayout.setVisibility(View.VISIBLE);
                inDateLayout.setVisibility(View.VISIBLE);
                outDateLayout.setVisibility(View.VISIBLE);
                rowLayout.setVisibility(View.GONE);
                // Only the in-progress branch clears the images, quotations and invoice rows
                // gathered so far.
                statustype = "2";
                BtnEr.setEnabled(false);
                erLayout.setAlpha(0.5f);
                BtnImage.setEnabled(false);
                imageLayout.setAlpha(0.5f);
                BtnInvoice.setEnabled(false);
                invoiceLayout.setAlpha(0.5f);
                // The same FSR button rule is repeated in each of the three branches.
                if (srType.equalsIgnoreCase("false")) {
                    BtnSr.setEnabled(false);
                    srLayout.setAlpha(0.5f);
                } else {
                    BtnSr.setEnabled(true);
                    srLayout.setAlpha(1.0f);
                }
                // The lists can only be non-empty after their sub-screen returned, which is also
                // when each adapter was created, so the size checks keep notify calls away from
                // adapters that were never built.
                if (arrayList.size() > 0) {
                    arrayList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                imageListLayout.setVisibility(View.GONE);
                if (quotationList.size() > 0) {
                    quotationList.clear();
                    quotationAdapter.notifyDataSetChanged();
                }
                estimationLayout.setVisibility(View.GONE);
                if (newDataListList.size() > 0) {
                    newDataListList.clear();
                    smAdapter.notifyDataSetChanged();
                    dataListLayout.setVisibility(View.GONE);
                    receiptsLayout.setVisibility(View.GONE);
                } else {
                    receiptsLayout.setVisibility(View.GONE);
                    dataListLayout.setVisibility(View.GONE);
                }
            } else if (checkedId == R.id.radioCompleted) {
                // Multi-machine jobs pick their machines with the "com" status for completion.
                if (mctype.equalsIgnoreCase("true")) {
                    Intent intent = new Intent(getApplicationContext(), ChooseMachineActivity.class);
                    intent.putExtra("status", "com");
                    intent.putExtra("jobid", jobid);
                    startActivityForResult(intent, MACHINE);
                }
                solutionLayout.setVisibility(View.VISIBLE);
                inDateLayout.setVisibility(View.VISIBLE);
                outDateLayout.setVisibility(View.VISIBLE);
                rowLayout.setVisibility(View.GONE);
                extraNote = "";
                // Completion also resets extraNote, which is sent as the responsibility value.
                statustype = "31";
                BtnEr.setEnabled(false);
                erLayout.setAlpha(0.5f);
                // Images and invoice can be attached only for completion.
                BtnImage.setEnabled(true);
                imageLayout.setAlpha(1.0f);
                BtnInvoice.setEnabled(true);
                invoiceLayout.setAlpha(1.0f);
                if (srType.equalsIgnoreCase("false")) {
                    BtnSr.setEnabled(false);
                    srLayout.setAlpha(0.5f);
                } else {
                    BtnSr.setEnabled(true);
                    srLayout.setAlpha(1.0f);
                }
            } else if (checkedId == R.id.radioEstimate) {
                // The estimate status opens no machine chooser and clears no earlier data.
                solutionLayout.setVisibility(View.VISIBLE);
                inDateLayout.setVisibility(View.VISIBLE);
                outDateLayout.setVisibility(View.VISIBLE);
                rowLayout.setVisibility(View.GONE);
                extraNote = "";
                statustype = "10";
                // Only the estimate status enables the estimation screen.
                BtnEr.setEnabled(true);
                erLayout.setAlpha(1.0f);
                BtnImage.setEnabled(false);
                imageLayout.setAlpha(0.5f);
                BtnInvoice.setEnabled(false);
                invoiceLayout.setAlpha(0.5f);
                if (srType.equalsIgnoreCase("false")) {
                    BtnSr.setEnabled(false);
                    srLayout.setAlpha(0.5f);
                } else {
                    BtnSr.setEnabled(true);
                    srLayout.setAlpha(1.0f);
                }
            }
        });

        // The observation and action radio buttons show one card and hide the other. Only the
        // observation card is given the slide-back animation.
        rdbobs.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                observationCard.setVisibility(View.VISIBLE);
                observationCard.setAnimation(backMoveAnimation);
                actionCard.setVisibility(View.GONE);
            }
        });
        rdbaction.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                observationCard.setVisibility(View.GONE);
                actionCard.setVisibility(View.VISIBLE);
            }
        });
        // Fetches the model, serial and job type once the views are bound, since the callback
        // writes into them.
        getDetails();
    }

    /**
     * Shows the cheque or NEFT fields for the chosen payment mode. Other spinners that share this
     * listener are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        // Compared by id because the same listener is attached to the three report spinners as
        // well.
        if(spinner.getId() == R.id.spinner)
        {
            try {
                selectedPaymentMode= parent.getItemAtPosition(position).toString();
                selectedPaymentMode=selectedPaymentMode.toString();
                // Cheque shows the number, date, bank and branch inputs and hides the reference
                // number.
                if(selectedPaymentMode.equals("Cheque")){
                    chequeLayout.setVisibility(View.VISIBLE);
                    refNoInput.setVisibility(View.GONE);
                    chequeDateText.setVisibility(View.VISIBLE);
                    chequeNoInput.setVisibility(View.VISIBLE);
                    bankNameInput.setVisibility(View.VISIBLE);
                    branchInput.setVisibility(View.VISIBLE);
                }else if(selectedPaymentMode.equals("NEFT")){
                    // NEFT shows only the reference number.
                    chequeLayout.setVisibility(View.VISIBLE);
                    refNoInput.setVisibility(View.VISIBLE);
                    chequeDateText.setVisibility(View.GONE);
                    chequeNoInput.setVisibility(View.GONE);
                    bankNameInput.setVisibility(View.GONE);
                    branchInput.setVisibility(View.GONE);
                }
                else{
                    // Any other mode hides the whole block, which also happens for the initial
                    // "Cash" selection when the spinner is first filled.
                    chequeLayout.setVisibility(View.GONE);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public  void onSumClick(int total)
    {
    }

    /**
     * Toggles the details panel. When open it slides down and the arrow points up, and when closed
     * it slides up and the arrow points down. slideOpen flips after each tap.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onSlideViewButtonClick(View view) {
        // slideOpen is read before it is flipped at the end, so it still says whether the panel is
        // open on this tap.
        if (slideOpen) {
            slideDown(detailsLayout);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                arrowImage.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            }
        }
        else {
            slideUp(detailsLayout);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                arrowImage.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            }
        }
        slideOpen = !slideOpen;
    }

    public  void slideUp(View view){
        // The view is shown and slides in from its own height below its final position over 400 ms
        // and stays where it ends.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation leftRight = new TranslateAnimation(0, 0, view.getHeight(), 0);
        leftRight.setDuration(400);
        leftRight.setFillAfter(true);
        view.startAnimation(leftRight);
    }
    /**
     * Slides the view down by its own height over 400 ms and keeps the end position.
     */
    public  void slideDown(View view){
        TranslateAnimation leftRight = new TranslateAnimation(0, 0, 0, view.getHeight());
        leftRight.setDuration(400);
        leftRight.setFillAfter(true);
        view.startAnimation(leftRight);
        // The view is marked GONE as soon as the animation starts.
        view.setVisibility(View.GONE);
    }

    /**
     * Sends the report to an address typed by the user, with jobid. "Info" equal to "true"
     * finishes the screen with RESULT_OK.
     */
    private void updateSendEmail(String email) {
        if (Helper.isConnected(FieldServiceReport.this)) {

            BaseAppcompatActivty.showLoadingDialog(FieldServiceReport.this);

            // The address typed into the email prompt is passed along with jobid.
            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).getReportEmail("SendReport", email,jobid);
            requestApi.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call call, Throwable t) {

                    BaseAppcompatActivty.hideLoading();
                    Helper.showAlert(FieldServiceReport.this, "Could not able to send, try again");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    BaseAppcompatActivty.hideLoading();

                    if (response.body() != null) {
                        String strResponse = Helper.fromStream(((ResponseBody) response.body()).byteStream());
                        try {
                            JSONObject jobJSON = new JSONObject(strResponse);
                            if (jobJSON.has("Info")) {
                                String info = jobJSON.getString("Info");
                                // Only this success path closes the screen. Every other outcome
                                // leaves the email prompt open for another try.
                                if (info.equals("true")) {
                                    Toast.makeText(FieldServiceReport.this, "Mail Sent Sucessfully", Toast.LENGTH_LONG).show();
                                    setResult(Activity.RESULT_OK);
                                    finish();

                                } else {

                                    // A reply whose "Info" is not "true" keeps the prompt open so
                                    // the address can be corrected.
                                    Toast.makeText(FieldServiceReport.this, "Please try again", Toast.LENGTH_LONG).show();


                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(FieldServiceReport.this, "Please try again", Toast.LENGTH_LONG).show();

                    }
                }

            });
        } else {
            Helper.showAlert(FieldServiceReport.this, "Internet is not connected");

        }
    }


}
