/*
 * Runs the checkout screen: it loads the signed-in customer's saved address and cart totals, lets
 * the user pick city and area from server-filled spinners and a building from an autocomplete,
 * validates the form, and places the order. Loading the customer details leads to the city list.
 * Picking a city loads areas, and picking an area fetches the delivery date, the wallet balance
 * and matching buildings. Cash on delivery posts the order at once, while other modes go through
 * the PayUmoney SDK, whose successful result places the order and then records the transaction.
 * Most state lives in shared fields that both network callbacks and selection handlers write.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Payment.AppEnvironment;
import com.app.mumbaiveg.Payment.AppPreference;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;
import com.app.mumbaiveg.Util.DatabaseHelper;
import com.payumoney.core.PayUmoneyConfig;
import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener and spinner-selection listener, so onClick and onItemSelected
 * tell widgets apart by the view or spinner id rather than by separate listener objects.
 */
public class CheckOutActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener{
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * City spinner. The adapters set on it, here and in fetchCityList, put the "Select City"
     * placeholder at row 0, which isValidated rejects.
     */
    @BindView(R.id.spinner1)
    Spinner spinner1;
    /**
     * Area spinner, built the same way with a "Select Area" placeholder at row 0; a real pick here
     * starts the delivery date, wallet and building loads.
     */
    @BindView(R.id.spinner2)
    Spinner spinner2;
    /**
     * Locality spinner, refilled by the building search with one locality per result row; no
     * selection listener is registered on it.
     */
    @BindView(R.id.spinner3)
    Spinner spinner3;
    /**
     * Building/society spinner. Its row 0 is a placeholder, so when fetchSubLocalityByAreaId fills
     * it, index i matches index i of arrSubLocId and arrLocId.
     */
    @BindView(R.id.spinner4)
    Spinner spinner4;

    @BindView(R.id.editFlatNo)
    EditText editFlatNo;

    @BindView(R.id.editLandmark)
    EditText editLandmark;
    @BindView(R.id.editSocity)
    EditText editSocity;

    @BindView(R.id.editAlternateno1)
    EditText editAlternateno1;
    @BindView(R.id.editAlternateno2)
    EditText editAlternateno2;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.editNote)
    EditText editNote;
    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.editLocalityName)
    EditText editLocalityName;

    @BindView(R.id.editPincode)
    EditText editPincode;
    /**
     * Online payment option, mapped to paymentMode "3"; fetchPreOrderDate greys it out and
     * disables it when the payable amount comes out as zero.
     */
    @BindView(R.id.rdOnline)
     RadioButton rdOnline;
    /**
     * Cash on delivery option, mapped to paymentMode "1", the one mode whose submit skips
     * PayUmoney and posts the order straight away.
     */
    @BindView(R.id.rdCashOn)
     RadioButton rdCashOn;
    /**
     * Wallet option, mapped to paymentMode "4"; fetchPreOrderDate disables it when the wallet
     * balance is below the saved cart total.
     */
    @BindView(R.id.rdWallet)
     RadioButton rdWallet;
    /**
     * Shows the delivery date text from the pre-order response; isValidated refuses to submit
     * while it holds the "not under delivery area" message.
     */
    @BindView(R.id.txtDeliveryDate)
    TextView txtDeliveryDate;
    @BindView(R.id.txtcustomeName)
    TextView txtcustomeName;
    /**
     * Registered mobile number from the profile; isValidated refuses a first alternate number
     * equal to it.
     */
    @BindView(R.id.txtmobileNo)
    TextView txtmobileNo;
    @BindView(R.id.txtTotalItems)
    TextView txtTotalItems;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;

    @BindView(R.id.txtComments)
    TextView txtComments;

    @BindView(R.id.txtsublocality)
    TextView txtsublocality;

    @BindView(R.id.txtlocality)
    TextView txtlocality;

    @BindView(R.id.txtarea)
    TextView txtarea;

    @BindView(R.id.txtcity)
    TextView txtcity;

    @BindView(R.id.txtWalletAmount)
    TextView txtWalletAmount;

    @BindView(R.id.txtPayableAmount)
    TextView txtPayableAmount;

    /**
     * Hidden when cash on delivery is checked; getDiscount makes it visible with the discounted
     * total.
     */
    @BindView(R.id.txtTotalAmountWithDiscount)
    TextView txtTotalAmountWithDiscount;

    @BindView(R.id.imgInfo)
    ImageView imgInfo;
    @BindView(R.id.linearInfo)
    LinearLayout linearInfo;

    @BindView(R.id.city)
    TextView cityjson;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Discount percentage as received from the discount endpoint; getDiscount parses it as a
     * double before applying it.
     */
    String discount;
    DatabaseHelper myDb;
    TextView tvCustomerNumber;
    Button btnCancel_City, btnDone_City, btnCancel_Area, btnDone_Area, btnCancel_Locality, btnDone_Locality, btnCancel_SubLocality,
            btnDone_SubLocality;
    EditText edtcity_City, edtarea_City, edtlocality_City, edtarea_Area, edtlocality_Area, edtsublocality_Locality, edtlocality_Locality, edtsublocality_SubLocality, edtsublocality_Area, edtsublocality_City;
    EditText edtcustomername_city, edtcustomermobileno_city, edtcustomername_SubLocality, edtcustomermobileno_SubLocality, edtcustomername_Locality, edtcustomername_area, edtcustomermobileno_area, edtcustomermobileno_Locality;
    int spinnerPosition;
    /**
     * Working amount in rupees shared by two paths: getDiscount writes the discounted total here,
     * and launchPayUMoneyFlow overwrites it with the parsed payable before building the payment.
     */
    double amount=0.0;
    boolean executeOnItemSelected = false;
    /**
     * Amount still due after the wallet, as text written by fetchPreOrderDate. The value "0.0"
     * means the wallet covers the cart, which disables online payment and makes
     * launchPayUMoneyFlow place the order without opening the SDK.
     */
    String payable;
    /**
     * Free-text building/society field with autocomplete. Each edit sends a server search, and
     * whether its text is one of the returned names decides if the order carries ids or typed
     * names.
     */
    @BindView(R.id.editSearchSublocality)
    AutoCompleteTextView editSearchSublocality;
    /**
     * Adapter behind the autocomplete, replaced by assignAdapter1 after each search because the
     * backing list object is replaced too.
     */
    ArrayAdapter<String> adapterSearch;
    // Values loaded from the customer details
    private String strCityNamejson;
    private String strAreaNamejson;
    private String strLocalityNamejson;
    private String strSubLocalityNamejson;
    /**
     * One dialog per serviceability popup, created afresh each time a popup opens; the matching
     * email callback dismisses it after a successful send.
     */
    Dialog atDialogCity, atDialogArea, atDialogLocality, atDialogSubLocality;
    Dialog dialog;
    JSONArray arrCity, arrArea, arrLocality, arrSubLocality, arrSearchByArea;
    /**
     * City names and ids as parallel lists. Index 0 of each holds a placeholder, so a spinner
     * position indexes both directly, e.g. position 2 is the second city and its id.
     */
    ArrayList<String> arrCityValue = new ArrayList<String>();
    ArrayList<String> arrCityId = new ArrayList<String>();
    /**
     * Area names and ids, parallel and placeholder-led like the city lists, so spinner2's position
     * gives the area id.
     */
    ArrayList<String> arrAreaValue = new ArrayList<String>();
    ArrayList<String> arrAreaId = new ArrayList<String>();
    ArrayList<String> arrPincode = new ArrayList<String>();
    /**
     * Locality names and ids with a placeholder at index 0; fetchSubLocalityByAreaId fills them
     * with one entry per building result, keeping them aligned with the building lists.
     */
    ArrayList<String> arrLocalityValue = new ArrayList<String>();
    ArrayList<String> arrLocId = new ArrayList<String>();
    /**
     * Building names and ids with a placeholder at index 0; spinner4 shows the names and
     * onItemSelected reads the id at the same position.
     */
    ArrayList<String> arrSubLocalityValue = new ArrayList<String>();
    ArrayList<String> arrSubLocId = new ArrayList<String>();
    /**
     * Parallel lists with no placeholder row, one entry per search result in server order. The
     * autocomplete shows arrSubLocalityName, and the item-click handler reads the id, locality,
     * locality id and pincode at the same position.
     */
    ArrayList<String> arrSubLocalityName = new ArrayList<String>();
    ArrayList<String> arrSubLocalityIdName = new ArrayList<String>();
    ArrayList<String> arrLocalityName = new ArrayList<String>();
    ArrayList<String> arrLocalityIdName = new ArrayList<String>();
    ArrayList<String> arrPincodeName = new ArrayList<String>();
    /**
     * Snapshot of the result names from the last building search, rebuilt by
     * fetchSubLocalityByAreaId and cleared by the text watcher.
     */
    List<String> arrSearch1 = new ArrayList<String>();
    /**
     * Customer email from the profile response. isPayuValidate requires it, and
     * launchPayUMoneyFlow passes it to the payment parameters that are hashed.
     */
    String strEmailid ;
    /**
     * Product description read from saved data under "product_info" in onCreate and sent as the
     * PayUmoney product name.
     */
    String prod_info;
    private Calendar calendar;
    /**
     * Delivery date text in dd/MM/yyyy form. onCreate sets it to tomorrow, and the date picker
     * listener replaces it with the picked date.
     */
    String strDate = "";
    private DatePicker datePicker;
    /**
     * Seed for the date picker. initListener sets it to today and datePickerListener sets it to
     * the picked date; month is zero-based, as in Calendar.
     */
    private int year, month, day;
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            day = selectedDay;
            month = selectedMonth;
            year = selectedYear;
            String dayText = String.valueOf(day);
            // Pads single digits so day and month always have two characters, e.g. selectedDay 5
            // becomes "05".
            String formattedDay = dayText.length() == 1 ? "0" + dayText : dayText;
            // Calendar months count from zero, so selectedMonth 2 is written as "03".
            String monthText = String.valueOf(month + 1);
            String formattedMonth = monthText.length() == 1 ? "0" + monthText : monthText;
            strDate = formattedDay + "/" + formattedMonth + "/" + year;
        }
    };
    Button btnThird,btnFirst, btnThirdUpArrow, btnFirstUpArrow, btnSecond, btnSecondUpArrow;
    private TextView hiddenTextView;
    private Context context;
    SharedPreferences preferences;
    /**
     * Selection state shared across callbacks. The list loaders overwrite these while looping over
     * results, the spinner handler then resets them to the picked row, and fetchPlaceOrderCustomer
     * sends whatever they hold at submit time.
     */
    String strCityName, strSubLocalityName, strLocalityName, strAreaName, strCityId, strSubLocId, strLocId, strAreaId, strPincode, pincode;
    private int selectedPosition;
    private String compareValue;
    ArrayList<String> arrSearch = new ArrayList<String>();
    /**
     * Ids and names for the order's address. paramLocalityId and subLocalityname start from the
     * profile and are replaced when an autocomplete suggestion is clicked. subLocalityname then
     * holds a sublocality id until fetchPlaceOrderCustomer's free-text branch overwrites it with
     * the typed building name.
     */
    String paramPincode,paramLocalityId,paramSublocalityId,localityname,subLocalityname;
    /**
     * Latest text of the building field. The building search sends it, and fetchPlaceOrderCustomer
     * checks it against the known names to choose between ids and typed names.
     */
    String strSearch = "";
    String strSelectedItem = "";
    Object pos;
    /************** PayuMoney     Parameters   *********************************/
    String mode;
    /**
     * Transaction id for the PayUmoney payment: the current time in milliseconds as text, set in
     * launchPayUMoneyFlow.
     */
    String txnId;
    String firstname;
    String hash;
    String email;
    String preOrderDate;
    /**
     * Raw JSON string from the SDK's TransactionResponse, kept so onActivityResult can parse its
     * result object.
     */
    String payuResponse;
    private AppPreference mAppPreference;

    /**
     * Passed to PayUmoneyConfig.disableExitConfirmation; false keeps the SDK's exit confirmation
     * switched on.
     */
    private boolean isDisableExitConfirmation = false;
    private PayUmoneySdkInitializer.PaymentParam mPaymentParams;
    public static Dialog alertDialog;
    Button btnSignUp;
    LinearLayout firstLayout;
    TextView txtFirstForgotPwd;
    SharedPreferences settings;
    String orderId;
    /**
     * Code sent as PaymentModeId: "1" for cash on delivery, "3" for online and "4" for wallet. It
     * starts at "1" before any radio is checked.
     */
    String paymentMode = "1";
    String AreaName;
    String CityName;
    /**
     * Server transaction id from the pre-order response, posted together with the PayU result in
     * SubmitTransactionDetails.
     */
    String TransactionId;
    /**
     * These fields are copied from the PayU result JSON in onActivityResult and posted unchanged
     * by SubmitTransactionDetails once an order number exists.
     */
    String Hash;
    String Amount;
    String Status;
    String Txnid;
    String ProductInfo;
    String Myhpayid;
    String Phone;
    String Mode;
    Double currentOrderAmount;
    /**
     * Wallet balance from the pre-order response, shown in txtWalletAmount.
     */
    Double customerWalletBalance;
    String paymentId;


    /**
     * Binds views, wires listeners, seeds each spinner with a placeholder row, and starts the
     * chain of network loads that fills the spinners. The order matters: binding must come before
     * initListener and every other view access.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_out);
        myDb = new DatabaseHelper(this);
        // The @BindView fields stay null until this runs, so it has to come before initListener
        // and the radio group setup below.
        ButterKnife.bind(this);
        mAppPreference = new AppPreference();

        hiddenTextView = new TextView(getBaseContext());
        hiddenTextView.setVisibility(View.GONE);
        initListener();

        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Date date = new Date();

        // Maps the checked radio button to a paymentMode code, colours the chosen label red and
        // the others black, and saves the chosen label under "payment_mode". The next change of
        // choice overwrites both the code and the saved label.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rdCashOn) {
                    rdCashOn.setTextColor(Color.RED);
                    rdOnline.setTextColor(Color.BLACK);
                    rdWallet.setTextColor(Color.BLACK);
                    mode = rdCashOn.getText().toString();
                    // Only the cash-on-delivery choice hides the discount line; the other choices
                    // leave its visibility as it was.
                    txtTotalAmountWithDiscount.setVisibility(View.GONE);

                    paymentMode = String.valueOf(1);
                    if (rdCashOn.isChecked())
                        Constants.saveData(CheckOutActivity.this, "payment_mode", mode);
                    rdCashOn.isSelected();
                    Log.d("paymentMode", paymentMode);
                }
                if(checkedId == R.id.rdOnline) {
                    rdOnline.setTextColor(Color.RED);
                    rdCashOn.setTextColor(Color.BLACK);
                    rdWallet.setTextColor(Color.BLACK);
                    mode = rdOnline.getText().toString();
                    paymentMode = String.valueOf(3);
                    rdOnline.getText().toString();
                    if (rdOnline.isChecked())
                        Constants.saveData(CheckOutActivity.this, "payment_mode", mode);
                    Log.d("paymentMode", paymentMode);
                }
                if(checkedId == R.id.rdWallet) {
                    rdWallet.setTextColor(Color.RED);
                    rdOnline.setTextColor(Color.BLACK);
                    rdCashOn.setTextColor(Color.BLACK);
                    mode = rdWallet.getText().toString();
                    paymentMode = String.valueOf(4);
                    if (rdWallet.isChecked())
                        Constants.saveData(CheckOutActivity.this, "payment_mode", mode);
                    Log.d("paymentMode", paymentMode);
                }
            }
        });

        // Date.setDate normalises overflow, so adding one on the last day of a month rolls into
        // the next month. The result is tomorrow at the current time of day.
        date.setDate(date.getDate() + 1);
        System.out.println("Current time => " + date);

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        // Default delivery date text for the screen, in the same dd/MM/yyyy form the date picker
        // listener produces.
        strDate = df.format(date);
        Constants.hideKeyboard(this);

        // Placeholder-only adapters give every spinner a row 0 before any network data arrives, so
        // getSelectedItem in isValidated and onItemSelected has a value to read.
        arrCityId = new ArrayList<>();
        arrCityValue = new ArrayList<>();
        arrCityValue.add("Select City");
        arrCityId.add("Select City ID");
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrCityValue);
        aa1.setDropDownViewResource(R.layout.spinner_text_color);
        spinner1.setAdapter(aa1);
        arrAreaId = new ArrayList<>();
        arrAreaValue = new ArrayList<>();
        arrAreaValue.add("Select Area");
        arrAreaId.add("Select Area ID");
        ArrayAdapter<String> aa2 = new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrAreaValue);
        aa2.setDropDownViewResource(R.layout.spinner_text_color);
        spinner2.setAdapter(aa2);
        arrLocId = new ArrayList<>();
        arrLocalityValue = new ArrayList<>();
        arrLocalityValue.add("Select Locality");
        arrLocId.add("Select Locality ID");
        ArrayAdapter<String> aa3 = new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrLocalityValue);
        aa3.setDropDownViewResource(R.layout.spinner_text_color);
        spinner3.setAdapter(aa3);
        arrSubLocId = new ArrayList<>();
        arrSubLocalityValue = new ArrayList<>();
        // Row 0 label of spinner4; fetchSubLocalityByAreaId adds the same text as its placeholder
        // when it rebuilds the list.
        arrSubLocalityValue.add("Enter Building/Society Name");
        arrSubLocId.add("Enter Sub Locality ID");
        ArrayAdapter<String> aa4 = new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrSubLocalityValue);
        aa4.setDropDownViewResource(R.layout.spinner_text_color);
        spinner4.setAdapter(aa4);
        arrPincode = new ArrayList<>();
        arrPincode.add("Select Pincode");
        ArrayAdapter<String> aa5 = new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrPincode);
        aa5.setDropDownViewResource(R.layout.spinner_text_color);

        // Read once here; launchPayUMoneyFlow uses it as the product name.
        prod_info = Constants.getSavedData(this,"product_info");

        // Starts the load chain. A successful profile response fills the form and calls
        // fetchCityList; a city selection loads areas; a real area selection loads the delivery
        // date, wallet and buildings.
        fetchGetCustomerDetails();
        editSearchSublocality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                arrSearch1.clear();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the whole field into strSearch, which is the text fetchSubLocalityByAreaId
                // sends and fetchPlaceOrderCustomer later checks.
                strSearch = editSearchSublocality.getText().toString();

                String strLocality = editLocalityName.getText().toString();
                // Every edit that leaves at least one character sends a new building search for
                // the current area; emptying the field sends none.
                if (strSearch.length() >= 1) {
                    arrSearch1.clear();
                    fetchSubLocalityByAreaId();
                }
                // Every edit, including a programmatic setText, wipes locality and pincode. Code
                // that fills the building field therefore has to set those two afterwards, as
                // fetchGetCustomerDetails does for the locality.
                editLocalityName.setText("");
                editPincode.setText("");

                // Text that exactly matches a name from the last search locks the locality field,
                // because locality comes with the suggestion. Any other text leaves locality and
                // pincode editable for a free-text address.
                if (arrSubLocalityName.contains(strSearch)) {
                    editLocalityName.setEnabled(false);
                    editLocalityName.setFocusable(false);
                    editPincode.setEnabled(true);

                }
                else if (!arrSubLocalityName.contains(strSearch)) {
                    editLocalityName.setEnabled(true);
                    editPincode.setEnabled(true);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                arrSearch1.clear();
            }
        });

        // The position is used directly as an index into the placeholder-free lists from the last
        // search. Locality, pincode, sublocality id and locality id are therefore all taken from
        // one result row.
        editSearchSublocality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                subLocalityname = arrSubLocalityIdName.get(position);
                 editLocalityName.setText(arrLocalityName.get(position));
                editPincode.setText(arrPincodeName.get(position));
                paramLocalityId = arrLocalityIdName.get(position);
                Log.d("newSubloc",subLocalityname);
                // Closes the keyboard once a suggestion has filled the address fields.
                Constants.hideKeyboard(CheckOutActivity.this );
            }
        });


    }



    /**
     * Builds a date picker dialog seeded with the year, month and day fields and wired to
     * datePickerListener, so a picked date lands in strDate.
     */
    @Override
    @Deprecated
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dpd = new DatePickerDialog(this, datePickerListener, year, month, day);
        Calendar calendar = Calendar.getInstance();

        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);

        // The earliest selectable date is tomorrow
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
        return new DatePickerDialog(this, datePickerListener, year, month, day);


    }

    private void initViews() {
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        txtFirstForgotPwd = (TextView) findViewById(R.id.txtFirstForgotPwd);

    }


    /**
     * Points the autocomplete at a new adapter over arrSubLocalityName. A new adapter is needed
     * because fetchSubLocalityByAreaId replaces that list with a fresh object, and an ArrayAdapter
     * keeps the list it was built with.
     */
    private void assignAdapter1() {
        adapterSearch = new ArrayAdapter<String>(CheckOutActivity.this,  android.R.layout.simple_list_item_1,
                arrSubLocalityName);
        Log.d("searchItem9", arrSearch1.toString());
        editSearchSublocality.setAdapter(adapterSearch);
        adapterSearch.notifyDataSetChanged();
    }

    /**
     * Registers this activity as click listener for submit, back, the four address labels and the
     * info icon, and as selection listener for spinners 1, 2 and 4. It also seeds the date picker
     * fields with today's date.
     */
    private void initListener() {

        btnSubmit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        txtsublocality.setOnClickListener(this);

        txtlocality.setOnClickListener(this);
        txtarea.setOnClickListener(this);
        txtcity.setOnClickListener(this);
        spinner1.setOnItemSelectedListener(this);
        spinner2.setOnItemSelectedListener(this);
        spinner4.setOnItemSelectedListener(this);
        imgInfo.setOnClickListener(this);

        // Tags number the spinners, though onItemSelected tells them apart by view id.
        spinner1.setTag(Integer.valueOf(1));
        spinner2.setTag(Integer.valueOf(2));
        spinner4.setTag(Integer.valueOf(4));
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Routes each click by view. Submit validates the form and then branches on payment mode. The
     * four address labels open the matching serviceability popup, back closes the screen, and the
     * info icon explains where the adjusted wallet balance can be seen.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (v == btnSubmit) {
            if(isValidated()) {
                // Cash on delivery posts the order immediately. Any other mode first needs a
                // profile email and then goes to launchPayUMoneyFlow, which itself places the
                // order directly when nothing is payable.
                if(paymentMode.equalsIgnoreCase("1")){
                    fetchPlaceOrderCustomer();
                }
                else{
                    if(isPayuValidate()){
                        launchPayUMoneyFlow();
                    }
                }
            }
        }
        // Each label opens a popup for reporting an unserviceable address at that level. The
        // lower-level popups take the higher levels from the current selection fields instead of
        // asking for them.
        if (v == txtsublocality){
            SubLocalityPopUp();
        }
        if (v == txtlocality){
            LocalityPopUp();
        }
        if (v == txtarea){
            AreaPopUp();
        }
        if (v == txtcity){
            CityPopUp();
        }

        if (v == btnBack) {
            finish();
        }

        if (v == imgInfo){

            AlertDialog.Builder builder = new AlertDialog.Builder(CheckOutActivity.this);

            builder.setMessage("To know the adjusted wallet balance amount visit,Menu->My Wallet Balance");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.setCancelable(false);
            // Kept in the dialog field. With cancelling turned off, the Ok button is the way to
            // close it.
            dialog = builder.show();
        }
    }
    /**
     * Shows a dialog asking for name, mobile, city, area, locality and building, and emails them
     * as an unserviceable address once Vaildate_City passes. A new Dialog and new view references
     * are made on each call, so the fields always point at the visible popup.
     */
    public void CityPopUp() {
        Log.d(MumbaiVegApplication.TAG, "displayErrorPopUp");

        atDialogCity = new Dialog(CheckOutActivity.this);

        atDialogCity.setContentView(R.layout.city_serviceable);
        atDialogCity.setCancelable(true);
        atDialogCity.setCanceledOnTouchOutside(true);
        edtcity_City = (EditText) atDialogCity.findViewById(R.id.edtcity_City);
        edtarea_City = (EditText) atDialogCity.findViewById(R.id.edtarea_City);
        edtlocality_City = (EditText) atDialogCity.findViewById(R.id.edtlocality_City);
        edtsublocality_City = (EditText) atDialogCity.findViewById(R.id.edtsublocality_City);
        btnDone_City = (Button) atDialogCity.findViewById(R.id.btnDone_City);
        btnCancel_City = (Button) atDialogCity.findViewById(R.id.btnCancel_City);
        edtcustomername_city = (EditText) atDialogCity.findViewById(R.id.edtcustname_City);
        edtcustomermobileno_city = (EditText) atDialogCity.findViewById(R.id.edtcustomermobno_City);
        atDialogCity.show();

        btnDone_City.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Acts only while this popup is still showing, so a tap that arrives after
                // dismissal sends nothing.
                if (atDialogCity != null && atDialogCity.isShowing()) {

                    String city = edtcity_City.getText().toString().trim();
                    String area = edtarea_City.getText().toString().trim();
                    String locality = edtlocality_City.getText().toString().trim();
                    String sublocality = edtsublocality_City.getText().toString().trim();
                    String customername = edtcustomername_city.getText().toString().trim();
                    String customermob = edtcustomermobileno_city.getText().toString().trim();

                    if (Vaildate_City()) {
                        serviceendUnRegisteredAddressEmailCity(city,area,locality,sublocality,customername,customermob);
                    }


                }

            }
        });

        btnCancel_City.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("error cancel", "Display error popup cancel button after dismiss");

                // Closes the popup without sending anything.
                atDialogCity.dismiss();
                atDialogCity.cancel();
            }
        });
    }
    /**
     * Works like CityPopUp but has no city field: the city sent is strCityName, which holds the
     * current spinner pick or the last city written by fetchCityList's loop.
     */
    public void AreaPopUp() {
        Log.d(MumbaiVegApplication.TAG, "displayErrorPopUp");

        atDialogArea = new Dialog(CheckOutActivity.this);

        atDialogArea.setContentView(R.layout.area_serviceable);
        atDialogArea.setCanceledOnTouchOutside(true);
        atDialogArea.setCancelable(true);

        edtarea_Area = (EditText) atDialogArea.findViewById(R.id.edtarea_Area);
        edtlocality_Area = (EditText) atDialogArea.findViewById(R.id.edtlocality_Area);
        edtsublocality_Area = (EditText) atDialogArea.findViewById(R.id.edtsublocality_Area);
        btnDone_Area = (Button) atDialogArea.findViewById(R.id.btnDone_Area);
        btnCancel_Area = (Button) atDialogArea.findViewById(R.id.btnCancel_Area);
        edtcustomername_area = (EditText) atDialogArea.findViewById(R.id.editCustomerName);
        edtcustomermobileno_area = (EditText) atDialogArea.findViewById(R.id.editCustMobileNo);

        btnDone_Area.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String strarea = edtarea_Area.getText().toString().trim();
                String locality = edtlocality_Area.getText().toString().trim();
                String sublocality = edtsublocality_Area.getText().toString().trim();
                String customername = edtcustomername_area.getText().toString().trim();
                String customermob = edtcustomermobileno_area.getText().toString().trim();

                // Sends only after name, mobile, area, locality and building pass Vaildate_Area.
                if (Vaildate_Area()) {
                    System.out.println("Area : "+ strarea+strCityName
                            + "  Locality :" + locality + "   SubLocality :" + sublocality+" CustomerName :"+customername+" CustomerMob :"+customermob);
                    serviceendUnRegisteredAddressEmailArea(strCityName,strarea,locality,sublocality,customername,customermob);

                }

            }
        });


        btnCancel_Area.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("error cancel", "Display error popup cancel button after dismiss");

                atDialogArea.dismiss();
                atDialogArea.cancel();
            }
        });
        atDialogArea.show();
    }

    /**
     * Asks for locality and building plus contact details, and sends them with strCityName and
     * strAreaName taken from the current selection state.
     */
    public void LocalityPopUp() {

        Log.d(MumbaiVegApplication.TAG, "displayErrorPopUp");

        atDialogLocality = new Dialog(CheckOutActivity.this);

        atDialogLocality.setContentView(R.layout.locality_serviceable);
        atDialogLocality.setCancelable(true);
        atDialogLocality.setCanceledOnTouchOutside(true);
        edtlocality_Locality = (EditText) atDialogLocality.findViewById(R.id.edtlocality_Locality);
        edtsublocality_Locality = (EditText) atDialogLocality.findViewById(R.id.edtsublocality_Locality);
        btnDone_Locality = (Button) atDialogLocality.findViewById(R.id.btnDone_Locality);
        btnCancel_Locality = (Button) atDialogLocality.findViewById(R.id.btnCancel_Locality);
        edtcustomername_Locality = (EditText) atDialogLocality.findViewById(R.id.edtcustname_Locality);
        edtcustomermobileno_Locality = (EditText) atDialogLocality.findViewById(R.id.edtcustmobile_Locality);


        btnDone_Locality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                System.out.println("CityName:" + strCityName);
                System.out.println("AreaId:" + strAreaId);

                String locality = edtlocality_Locality.getText().toString().trim();
                String sublocality = edtsublocality_Locality.getText().toString().trim();
                String custname = edtcustomername_Locality.getText().toString().trim();
                String custmobileno = edtcustomermobileno_Locality.getText().toString().trim();

                if (Vaildate_Loc()) {
                    serviceendUnRegisteredAddressEmailLocality(strCityName,strAreaName,locality,sublocality,custname,custmobileno);
                }

            }
        });


        btnCancel_Locality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("error cancel", "Display error popup cancel button after dismiss");

                atDialogLocality.dismiss();
                atDialogLocality.cancel();

            }
        });
        atDialogLocality.show();
    }

    /**
     * Asks only for the building name and contact details.
     * serviceendUnRegisteredAddressEmailSubLocality adds city, area and locality from strCityName,
     * strAreaName and strLocalityName, whichever values the last selection or list load left
     * there.
     */
    public void SubLocalityPopUp() {
        atDialogSubLocality = new Dialog(CheckOutActivity.this);

        atDialogSubLocality.setContentView(R.layout.sublocality_serviceable);
        atDialogSubLocality.setCancelable(true);
        atDialogSubLocality.setCanceledOnTouchOutside(true);
        edtsublocality_SubLocality = (EditText) atDialogSubLocality.findViewById(R.id.edtsublocality_SubLocality);
        btnDone_SubLocality = (Button) atDialogSubLocality.findViewById(R.id.btnDone_SubLocality);
        btnCancel_SubLocality = (Button) atDialogSubLocality.findViewById(R.id.btnCancel_SubLocality);
        edtcustomername_SubLocality = (EditText) atDialogSubLocality.findViewById(R.id.edtscustname_SubLocality);
        edtcustomermobileno_SubLocality = (EditText) atDialogSubLocality.findViewById(R.id.edtcustmob_SubLocality);

        btnDone_SubLocality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String subloc = edtsublocality_SubLocality.getText().toString().trim();
                String custname = edtcustomername_SubLocality.getText().toString().trim();
                String custmob = edtcustomermobileno_SubLocality.getText().toString().trim();

                if (Vaildate_SubLoc()) {
                    serviceendUnRegisteredAddressEmailSubLocality(subloc,custname,custmob);
                }



            }
        });


        btnCancel_SubLocality.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.d("error cancel", "Display error popup cancel button aftre dismiss");

                atDialogSubLocality.dismiss();
                atDialogSubLocality.cancel();
            }
        });

        atDialogSubLocality.show();
    }

    /**
     * Posts the typed address and contact details as JSON to the unregistered-address endpoint
     * with the token header. Success is recognised from the Data text, not from the s status: on
     * success the city popup is dismissed; otherwise the server's m message is toasted. Without a
     * network connection only a toast is shown.
     */
    private void serviceendUnRegisteredAddressEmailCity(String city, String area, String locality, String sublocality, String customername, String customermob) {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("Area", area);
                jsonObject.put("City", city);
                jsonObject.put("Locality", locality);
                jsonObject.put("SubLocality", sublocality);
                jsonObject.put("CustomerName", customername);
                jsonObject.put("MobileNo", customermob);
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+jsonObject);
            String url = Constants.DEMO_BASE_URL+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            // Volley delivers this callback on the main thread, so it can show toasts and dismiss
            // dialogs directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    Constants.hideProgressDialog();
                    try
                    {
                        System.out.println(Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+response);
                        String data = response.getString("Data");
                        String status = response.getString("s");
                        String message = response.getString("m");

                        // Compared ignoring case; any other Data text falls through to toasting
                        // the server's message, and the popup stays open.
                        if(data.equalsIgnoreCase("Email Sent Successfully")) {
                            System.out.println("m"+message);
                        Constants.showToast(CheckOutActivity.this, "We have added your Area in our record once it is serviceable will contact you !");
                            if (atDialogCity != null && atDialogCity.isShowing()) {

                                atDialogCity.dismiss();

                            }
                        }
                        else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network and HTTP errors only close the progress dialog; no message is shown,
                    // and the popup stays open for another try.
                    Constants.hideProgressDialog();

                }
            })
            {
                // Authorization carries the access token and the user id joined by a pipe. Volley
                // asks for headers when it sends the request, so the values current at that moment
                // are used.
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            // Allows 90,000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }else{
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Same request, headers and response handling as the city variant; the city comes from the
     * caller's strCityName, and success dismisses the area popup.
     */
    private void serviceendUnRegisteredAddressEmailArea( String city, String area, String locality, String subLocality, String customerName, String customermob) {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try{
                System.out.println("Area : "+ area+city
                        + "  Locality :" + locality + "   SubLocality :" + subLocality);

                jsonObject.put("City", city);
                jsonObject.put("Area", area);
                jsonObject.put("Locality", locality);
                jsonObject.put("SubLocality", subLocality);
                jsonObject.put("CustomerName", customerName);
                jsonObject.put("MobileNo", customermob);
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+jsonObject);
            String url = Constants.DEMO_BASE_URL+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    Constants.hideProgressDialog();
                    try
                    {
                        System.out.println(Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+response);
                        String data = response.getString("Data");
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(data.equalsIgnoreCase("Email Sent Successfully")) {
                            System.out.println("m"+message);
                            Constants.showToast(CheckOutActivity.this, "We have added your Area in our record once it is serviceable will contact you !");
                            if (atDialogArea != null && atDialogArea.isShowing()) {

                                atDialogArea.dismiss();

                            }
                        }
                        else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();

                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }else{
            Constants.showToast(this, "Please check your internet connection");
        }
    }
    /**
     * Same request and response handling as the other popup senders; success dismisses the
     * locality popup.
     */
    private void serviceendUnRegisteredAddressEmailLocality(String city,String area, String locality, String subLocality, String customername, String custmobileno) {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try{

                jsonObject.put("City", city);
                jsonObject.put("Area", area);
                jsonObject.put("Locality", locality);
                jsonObject.put("SubLocality", subLocality);
                jsonObject.put("CustomerName", customername);
                jsonObject.put("MobileNo", custmobileno);
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+jsonObject);
            String url = Constants.DEMO_BASE_URL+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    Constants.hideProgressDialog();
                    try
                    {
                        System.out.println(Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+response);
                        String data = response.getString("Data");
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(data.equalsIgnoreCase("Email Sent Successfully")) {
                            System.out.println("m"+message);
                            Constants.showToast(CheckOutActivity.this, "We have added your Area in our record once it is serviceable will contact you !");
                            if (atDialogLocality != null && atDialogLocality.isShowing()) {

                                atDialogLocality.dismiss();
                            }
                        }
                        else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();

                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }else{
            Constants.showToast(this, "Please check your internet connection");
        }
    }
    /**
     * Builds the body from the typed building and contact details plus the current strCityName,
     * strAreaName and strLocalityName; success dismisses the building popup.
     */
    private void serviceendUnRegisteredAddressEmailSubLocality(String sublocality, String customername, String custmobno) {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            System.out.println("Sub Locality "+strCityName+strAreaName+strLocalityName);
            try{

                jsonObject.put("City", strCityName);
                jsonObject.put("Area", strAreaName);
                jsonObject.put("Locality", strLocalityName);
                jsonObject.put("SubLocality", sublocality);
                jsonObject.put("CustomerName", customername);
                jsonObject.put("MobileNo", custmobno);
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+jsonObject);
            String url = Constants.DEMO_BASE_URL+Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    Constants.hideProgressDialog();
                    try
                    {
                        System.out.println(Constants.URL_SEND_UNREGISTEREDADDRESS_EMAIL+"=="+response);
                        String data = response.getString("Data");
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(data.equalsIgnoreCase("Email Sent Successfully")) {
                            System.out.println("m"+message);
                            Constants.showToast(CheckOutActivity.this, "We have added your Area in our record once it is serviceable will contact you !");
                            if (atDialogSubLocality != null && atDialogSubLocality.isShowing()) {

                                atDialogSubLocality.dismiss();

                            }
                        }else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();

                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }else{
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Checks the city popup's fields in screen order and stops at the first failure with a toast:
     * name, mobile present and exactly ten characters, then city, area, locality and building
     * non-empty. The checks use the untrimmed text.
     */
    private boolean Vaildate_City() {

        if(edtcustomername_city.getText().toString().length() == 0)
        {
            Constants.showToast(CheckOutActivity.this, "Please enter name.");
            return false;
        }

        if (edtcustomermobileno_city.getText().toString().length()==0) {
            Constants.showToast(CheckOutActivity.this, "Please enter mobile no.");
            return false;
        }
        // Length only: 9 or 11 characters fail, and this method does not check that the characters
        // are digits.
        if (edtcustomermobileno_city.getText().toString().length()!= 10) {
            Constants.showToast(CheckOutActivity.this, "Mobile Number should be 10 digit");
            return false;
        }
        if (edtcity_City.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter city.");
            return false;
        }
        if (edtarea_City.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter area.");
            return false;
        }
        if (edtlocality_City.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter locality.");
            return false;
        }
        if (edtsublocality_City.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter Society/Building.");
            return false;
        }

        return true;
    }
    /**
     * Same checks as Vaildate_City apart from the city field, which this popup does not have.
     */
    private boolean Vaildate_Area() {

        if(edtcustomername_area.getText().toString().length() == 0)
        {
            Constants.showToast(CheckOutActivity.this, "Please enter name.");
            return false;
        }
        if (edtcustomermobileno_area.getText().toString().length()==0) {
            Constants.showToast(CheckOutActivity.this, "Please enter mobile no.");
            return false;
        }
        if (edtcustomermobileno_area.getText().toString().length()!= 10) {
            Constants.showToast(CheckOutActivity.this, "Mobile Number should be 10 digit");
            return false;
        }
        if (edtarea_Area.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter area.");
            return false;
        }
        if (edtlocality_Area.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter locality.");
            return false;
        }
        if (edtsublocality_Area.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter Society/Building.");
            return false;
        }

        return true;
    }
    /**
     * Checks name and a ten-character mobile, then locality and building, stopping at the first
     * failure.
     */
    private boolean Vaildate_Loc() {

        if(edtcustomername_Locality.getText().toString().length() == 0)
        {
            Constants.showToast(CheckOutActivity.this, "Please enter name.");
            return false;
        }
        if (edtcustomermobileno_Locality.getText().toString().length()==0) {
            Constants.showToast(CheckOutActivity.this, "Please enter mobile no.");
            return false;
        }
        if (edtcustomermobileno_Locality.getText().toString().length()!= 10) {
            Constants.showToast(CheckOutActivity.this, "Mobile Number should be 10 digit");
            return false;
        }
        if (edtlocality_Locality.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter locality.");
            return false;
        }
        if (edtsublocality_Locality.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter Society/Building.");
            return false;
        }

        return true;
    }
    /**
     * Checks name and a ten-character mobile, then the building name, stopping at the first
     * failure.
     */
    private boolean Vaildate_SubLoc() {

        if(edtcustomername_SubLocality.getText().toString().length() == 0)
        {
            Constants.showToast(CheckOutActivity.this, "Please enter name.");
            return false;
        }
        if (edtcustomermobileno_SubLocality.getText().toString().length()==0) {
            Constants.showToast(CheckOutActivity.this, "Please enter mobile no.");
            return false;
        }
        if (edtcustomermobileno_SubLocality.getText().toString().length()!= 10) {
            Constants.showToast(CheckOutActivity.this, "Mobile Number should be 10 digit");
            return false;
        }
        if (edtsublocality_SubLocality.getText().toString().length()==0) {
            Constants.showToast(this, "Please enter Society/Building.");
            return false;
        }

        return true;
    }
    /**
     * Requires the profile email loaded by fetchGetCustomerDetails, since PayUmoney receives it as
     * a payment parameter and it is part of the hashed string.
     */
    private boolean isPayuValidate(){
        if (strEmailid.isEmpty()){
            Constants.showToast(this, "Email is missing.Please update your profile");
            return false;
        }
        return true;
    }
    /**
     * Checks the checkout form from top to bottom, showing a toast and returning false at the
     * first failure, so the user sees one problem at a time.
     */
    private boolean isValidated() {

        // The placeholder row's text means no real city has been picked yet.
        if(spinner1.getSelectedItem().toString().trim().equals("Select City")) {
            Constants.showToast(CheckOutActivity.this, "Please select city");
            return false;
        }

        if(spinner2.getSelectedItem().toString().trim().equals("Select Area")) {
            Constants.showToast(CheckOutActivity.this, "Please select area");
            return false;
        }
        // Building, locality and pincode may come from a suggestion or be typed in; here they only
        // need to be non-empty.
        if(editSearchSublocality.getText().toString().isEmpty()){
            Constants.showToast(this, "Please enter  building/society name");
            return false;
        }

        if(editLocalityName.getText().toString().isEmpty()){
            Constants.showToast(this, "Please enter locality");
            return false;
        }
        if(editPincode.getText().toString().isEmpty()){
            Constants.showToast(CheckOutActivity.this, "Please enter pincode");
            return false;
        }

        // A pincode must be exactly six characters, e.g. "40001" fails.
        if(editPincode.getText().toString().length()!=6){
            Constants.showToast(CheckOutActivity.this, "Please enter valid pincode");
            return false;
        }

        if(editFlatNo.getText().toString().length()==0){
            Constants.showToast(CheckOutActivity.this, "Please enter flat no.");
            return false;
        }
        if(editAlternateno1.getText().toString().length()==0){
            Constants.showToast(CheckOutActivity.this, "Please enter alternate mobile no  .");
            return false;
        }
        // Reusing the registered number shown in txtmobileNo is refused before the length check
        // runs.
        if(editAlternateno1.getText().toString().equalsIgnoreCase(txtmobileNo.getText().toString())){
            Constants.showToast(CheckOutActivity.this, "Number already registered.Please enter another mobile no  .");
            return false;
        }
        if(editAlternateno1.getText().toString().length()!= 10){
            Constants.showToast(CheckOutActivity.this, "Please enter valid mobile no1. ");
            return false;
        }

        // Ten zeros passes the length check, so it is rejected separately.
        if(editAlternateno1.getText().toString().equalsIgnoreCase("0000000000")){
            Constants.showToast(CheckOutActivity.this, "Please enter valid mobile no1. ");
            return false;
        }
        // The second alternate number is optional: empty passes; otherwise it must be ten
        // characters and differ from the first.
        if(!editAlternateno2.getText().toString().isEmpty()){
            if(editAlternateno2.getText().toString().length()!=10){
                Constants.showToast(CheckOutActivity.this, "Please enter valid mobile no2.");
                return false;
            }
            if(editAlternateno2.getText().toString().equalsIgnoreCase(editAlternateno1.getText().toString())){
                Constants.showToast(CheckOutActivity.this, "Please enter another no  .");
                return false;
            }
        }
        // The delivery date text doubles as a serviceability flag set from the server response.
        if(txtDeliveryDate.getText().toString().equalsIgnoreCase("Your locality is not under delivery area")){
            Constants.showToast(CheckOutActivity.this, "Your locality is not under delivery area");
            return false;
        }

        if (paymentMode == null){
            Constants.showToast(this, "Please select payment mode");
            return false;
        }
        if (editLandmark.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter landmark");
            return false;
        }

        if(spinner1.getCount() == 0){
            Constants.showToast(CheckOutActivity.this, "Please select city");
            return false;
        }
        if(spinner2.getCount() == 0){
            Constants.showToast(CheckOutActivity.this, "Please select area");
            return false;
        }
        return true;
    }



    /**
     * Loads the customer's profile by CustomerId and fills the contact, address and total fields,
     * storing the profile's city, area, locality and building names for later preselection. On
     * success it calls fetchCityList, so the spinner chain starts only once those names are known.
     * Token errors open the login screen.
     */
    private void fetchGetCustomerDetails() {
        if (Constants.isNetworkAvailable(CheckOutActivity.this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("CustomerId", Common.getUserId());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.HKID+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_CUSTOMER_DETAILS;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        Constants.hideProgressDialog();
                        System.out.println(Constants.URL_GET_CUSTOMER_DETAILS+"=="+response);
                        String status = response.getString("s");
                        String message = response.getString("m");

                        // An s value of "1" marks success; Data is read only on this branch.
                        if(status.equalsIgnoreCase("1")) {
                            JSONObject itemOBJ = response.getJSONObject("Data");
                            String address = itemOBJ.getString("FlatNo")+","+itemOBJ.getString("SocietyName")+","+itemOBJ.getString("RoadName") +","+
                                    itemOBJ.getString("SubLocalityName") +
                                    ","+itemOBJ.getString("LocalityName") +","+itemOBJ.getString("AreaName")+","+itemOBJ.getString("CityId")+","+itemOBJ.getString("CityName")+
                                    ",";

                            strCityName = itemOBJ.getString("CityName");
                            // The *json copies keep the profile names after the list loaders
                            // overwrite strCityName and the others. They are used to preselect
                            // spinner rows and to detect that the user picked a different area.
                            strCityNamejson = itemOBJ.getString("CityName");

                            strAreaName = itemOBJ.getString("AreaName");
                            strAreaNamejson = itemOBJ.getString("AreaName");
                            // Set before the building field is filled below, because that setText
                            // runs the text watcher, and the search it sends reads strAreaId.
                            strAreaId = itemOBJ.getString("AreaId");

                            strEmailid = itemOBJ.getString("EmailId");
                            strLocalityName = itemOBJ.getString("LocalityName");
                            // The profile's LocalityId and SubLocalityId seed the ids that
                            // fetchPlaceOrderCustomer sends when the building text matches a known
                            // name.
                            localityname = itemOBJ.getString("LocalityId");
                            paramLocalityId = itemOBJ.getString("LocalityId");
                            subLocalityname = itemOBJ.getString("SubLocalityId");

                            strLocalityNamejson = itemOBJ.getString("LocalityName");
                            strSubLocalityName = itemOBJ.getString("SubLocalityName");
                            strSubLocalityNamejson = itemOBJ.getString("SubLocalityName");
                            txtcustomeName.setText(itemOBJ.getString("FirstName")+" "+ itemOBJ.getString("LastName"));
                            txtmobileNo.setText(itemOBJ.getString("Cell1"));
                            editAlternateno1.setText(itemOBJ.getString("Cell2"));
                            editAlternateno2.setText(itemOBJ.getString("Cell3"));
                            editFlatNo.setText(itemOBJ.getString("FlatNo"));

                            editLandmark.setText(itemOBJ.getString("RoadName"));
                            // Runs the text watcher, which searches with this name and clears
                            // locality and pincode. The locality is therefore written on the next
                            // line, after the clear, and the pincode comes back from the search
                            // response.
                            editSearchSublocality.setText(itemOBJ.getString("SubLocalityName"));
                            editLocalityName.setText(strLocalityName);
                            txtTotalItems.setText( Constants.getSavedData(CheckOutActivity.this,"TotalItems"));

                            // Rounds the saved total for display: 123.456 becomes "123.46", is
                            // parsed back to 123.46 and shown as "₹ 123.46". A total of 120.50
                            // shows as "₹ 120.5", because the double drops the trailing zero.
                            double totalAmount = Double.parseDouble(Constants.getSavedData(CheckOutActivity.this, "FinalTotalAmount"));
                            String a = String.format(Locale.US, "%.2f", totalAmount);
                            double aa = Double.parseDouble(a);

                            txtTotalAmount.setText("\u20b9"+" "+ aa);

                            // Called only on success, so the city list loads after strCityNamejson
                            // is known and can be preselected.
                            fetchCityList();

                        }
                        else if(message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch details, Kindly Login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }
                        else if(message.equalsIgnoreCase("Error while validating Token")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch details, Kindly Login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                        Constants.hideProgressDialog();
                    }
                    // Closes the progress dialog after any outcome, including a parse failure.
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();
                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }

    //Place Order
    private void fetchPlaceOrderCustomer() {

        // Builds the order from the selection fields and the form and posts it. On success it
        // saves the order number, delivery date, pincode and payment label, then opens
        // ThankYouActivity. For online payment the PayU details are posted afterwards with the
        // order number; when the server rejects the order or reports "Invalid Token", they are
        // posted with order number "0".
        if (Constants.isNetworkAvailable(CheckOutActivity.this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("CustomerId", Common.getUserId());
                // PaymentModeId comes from the radio listener; Otp is sent as "0" and DeliveryDate
                // as the literal text "null".
                jsonRequest.put("PaymentModeId", paymentMode);
                jsonRequest.put("Otp", "0");
                jsonRequest.put("DeliveryDate", "null");
                jsonRequest.put("PerformBy", Common.getUserId());
                jsonRequest.put("Comment", editComment.getText().toString());
                jsonRequest.put("CityId", strCityId.toString());
                jsonRequest.put("CityName", strCityName.toString());
                jsonRequest.put("AreaId", strAreaId.toString());

                // If the building text is one of the names from the last search, the order carries
                // ids: paramLocalityId and subLocalityname, which hold the profile ids or those of
                // a clicked suggestion. Otherwise it carries the typed building and locality
                // names.
                if(arrSubLocalityValue.contains(strSearch)){

                    jsonRequest.put("LocalityId",paramLocalityId);
                    jsonRequest.put("SubLocalityId", subLocalityname.toString());
                    jsonRequest.put("Pincode", editPincode.getText().toString());
                }
                else if(!arrSubLocalityValue.contains(strSearch)){

                    // Free-text branch: subLocalityname, localityname and pincode take the typed
                    // texts and keep them after this request.
                    subLocalityname = editSearchSublocality.getText().toString();
                    localityname = editLocalityName.getText().toString();
                    pincode = editPincode.getText().toString();

                    jsonRequest.put("Locality", localityname.toString());
                    jsonRequest.put("SubLocality", subLocalityname.toString());
                    jsonRequest.put("Pincode", editPincode.getText().toString());
                }

                jsonRequest.put("Platform", "App");
                jsonRequest.put("FlatNo", editFlatNo.getText().toString().trim());
                jsonRequest.put("RoadName", editLandmark.getText().toString().trim());
                jsonRequest.put("SocietyName","");
                jsonRequest.put("AlternateNo", editAlternateno1.getText().toString());
                jsonRequest.put("AlternateNo2", editAlternateno2.getText().toString());
                jsonRequest.put("ShipmentNote", editNote.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("CityID="+strCityId.toString());
            System.out.println("params=" + Constants.HKID + "==" + jsonRequest);
            String url = Constants.DEMO_BASE_URL + Constants.URL_PLACE_ORDER_CUSTOMER;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        System.out.println(Constants.URL_PLACE_ORDER_CUSTOMER + "==" + response);
                        // On success Data holds the new order number.
                        String orderNo = response.getString("Data");

                        String status = response.getString("s");
                        String deliveryDate = response.getString("DeliveryDate");
                        String message = response.getString("m");
                        if (status.equalsIgnoreCase("1")) {

                            Constants.saveData(CheckOutActivity.this, "OrderId",orderNo);
                            orderId = orderNo;
                            Constants.saveData(CheckOutActivity.this, "DeliveryDate", deliveryDate);

                            // Reads the label of the checked radio again rather than relying on
                            // mode, and stores "" when none is checked.
                            int selectedId = radioGroup.getCheckedRadioButtonId();
                            if (selectedId != -1) {
                                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                                String selectedRadioText = radioButton.getText().toString();
                                mode = selectedRadioText;
                            } else {
                                mode = "";
                            }
                            Constants.saveData(CheckOutActivity.this, "pincode", editPincode.getText().toString());
                            Constants.saveData(CheckOutActivity.this, "payment_mode", mode);
                            Constants.showToast(CheckOutActivity.this, "Your Order Is Placed");
                            Intent intentLogin = new Intent(CheckOutActivity.this, ThankYouActivity.class);
                            startActivity(intentLogin);

                            // Online payment details are posted only after the order exists, so
                            // OrderNo is the real order number.
                            if(paymentMode.equalsIgnoreCase("3")) {
                                SubmitTransactionDetails();
                                Constants.hideProgressDialog();
                            }

                        } else if (message.equalsIgnoreCase("Invalid Token")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch details, Please Login Again.");

                            // A plain "Invalid Token" message means no order was created, so
                            // orderId becomes "0" before any online payment details are posted;
                            // the user is then sent to the login screen.
                            orderId = String.valueOf(0);

                            if(paymentMode.equalsIgnoreCase("3")) {
                                SubmitTransactionDetails();
                                Constants.hideProgressDialog();
                            }
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        } else if (message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        } else if (message.equalsIgnoreCase("Error while validating Token")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }else if(status.equalsIgnoreCase("0")) {
                            AlertDialog alertDialog = new AlertDialog.Builder(CheckOutActivity.this).create();
                            alertDialog.setTitle("");
                            alertDialog.setMessage(message);
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                        }
                                    });
                            alertDialog.show();
                            Constants.hideProgressDialog();

                            orderId = String.valueOf(0);

                            if(paymentMode.equalsIgnoreCase("3")) {
                                SubmitTransactionDetails();
                                Constants.hideProgressDialog();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("Error new==" + response);
                        Constants.hideProgressDialog();
                    }
                    Constants.hideProgressDialog();

                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();

                }
            }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }

    // City List
    private void fetchCityList() {

        // Loads all cities as a JSON array, rebuilds spinner1 with the placeholder first, and
        // preselects the profile city. That selection reaches onItemSelected, which continues to
        // the area list. The JSON object built below is only logged: without a getParams override
        // this StringRequest posts no body.
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("", "");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.HKID+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_CITY;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.d("TAG", "String response=" + response);
                    try
                    {
                        // A body containing "Error Occured" is ignored and the spinner keeps its
                        // old list; any other body is parsed as a JSON array.
                        if(!response.contains("Error Occured")){

                        arrCity = new JSONArray(response);
                        arrCityValue = new ArrayList<>();
                        arrCityId = new ArrayList<>();
                        arrCityValue.add("Select City");
                        arrCityId.add("Select City ID");
                        for (int i = 0; i < arrCity.length(); i++)
                            {
                                JSONObject obj = (JSONObject) arrCity.get(i);
                                // The loop overwrites strCityName and strCityId for every row, so
                                // afterwards they hold the last city until the spinner handler
                                // resets them to the picked row.
                                strCityName = obj.getString("CityName");
                                strCityId = obj.getString("CityId");
                                arrCityValue.add(strCityName);
                                arrCityId.add(strCityId);
                                obj.getString("CityId").equalsIgnoreCase(strCityId);

                            }
                            // The profile city name, looked up in the new adapter to find the row
                            // to preselect.
                            compareValue = strCityNamejson;

                            ArrayAdapter<String> aa1 = new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrCityValue);
                            aa1.setDropDownViewResource(R.layout.spinner_text_color);
                            spinner1.setAdapter(aa1);

                            if (compareValue != null) {
                                int spinnerPosition = aa1.getPosition(compareValue);
                                spinner1.setSelection(spinnerPosition);
                            }
                            Common.getUserId().equalsIgnoreCase("0");


                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);

                    } catch (NumberFormatException nfe){
                        nfe.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // No progress dialog is opened by this method; closing one here covers a
                    // dialog still open from an earlier request.
                    Constants.hideProgressDialog();

                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }

    // Area List
    private void fetchAreaList() {

        // Loads the areas of strCityId, rebuilds spinner2 with a placeholder row and preselects
        // the profile area. CityId goes as a form field through getParams, because this
        // StringRequest does not send the JSON object, which is only logged.
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("CityId", strCityId);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_GET_AREA_BY_CITY+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_AREA_BY_CITY;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    try
                    {
                        if(!response.contains("Error Occured")){

                        arrArea = new JSONArray(response);
                        arrAreaId = new ArrayList<>();
                        arrAreaValue = new ArrayList<>();
                        arrAreaValue.add("Select Area");
                        spinner2.getSelectedItem();
                        arrAreaId.add("Select Area ID");
                        for (int i = 0; i < arrArea.length(); i++) {
                                JSONObject obj = (JSONObject) arrArea.get(i);
                                // As in the city loader, strAreaName and strAreaId end up holding
                                // the last area until the spinner handler runs.
                                strAreaName = obj.getString("AreaName");
                                strAreaId = obj.getString("AreaId");
                                arrAreaValue.add(strAreaName);
                                arrAreaId.add(strAreaId);

                                obj.getString("AreaId").equalsIgnoreCase(strAreaId);
                                obj.getString("AreaName").equals(0);
                            }

                            // The profile area name is used to preselect its row, which leads
                            // onItemSelected on to the delivery date, wallet and building loads.
                            compareValue = strAreaNamejson;

                            ArrayAdapter<String> aa1= new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrAreaValue);
                            aa1.setDropDownViewResource(R.layout.spinner_text_color);
                            spinner2.setAdapter(aa1);

                            if (compareValue != null) {
                                int spinnerPosition = aa1.getPosition(compareValue);
                                spinner2.setSelection(spinnerPosition);
                            }
                            Common.getUserId().equalsIgnoreCase("0");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();

                }
            })
            {
                // Volley encodes this map as form fields in the POST body of the string request.
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("CityId", strCityId);

                    System.out.println("params="+Constants.HKID+"=="+param);

                    return param;
                }
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            }; jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }

    // Locality List
    private void fetchLocalityListByAreaId() {

        // Loads the localities of strAreaId into spinner3 with a placeholder row and the profile
        // locality preselected, sending AreaId as a form field in the same way as fetchAreaList.
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("AreaId", strAreaId);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_GET_LOCALITY+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_LOCALITY;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    try
                    {
                        if(!response.contains("Error Occured")){

                        arrLocality = new JSONArray(response);
                        arrLocId = new ArrayList<>();
                        arrLocalityValue = new ArrayList<>();
                        arrLocalityValue.add("Select Locality");
                        arrLocId.add("Select Locality ID");
                        for (int i = 0; i < arrLocality.length(); i++) {
                                JSONObject obj = (JSONObject) arrLocality.get(i);
                                strLocalityName = obj.getString("LocalityName");
                                strLocId = obj.getString("LocalityId");
                                arrLocId.add(strLocId);
                                arrLocalityValue.add(strLocalityName);
                                obj.getString("LocalityId").equalsIgnoreCase(strLocId);
                            }

                            compareValue = strLocalityNamejson;

                            ArrayAdapter<String> aa1= new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrLocalityValue);
                            aa1.setDropDownViewResource(R.layout.spinner_text_color);
                            spinner3.setAdapter(aa1);

                            if (compareValue != null) {
                                int spinnerPosition = aa1.getPosition(compareValue);
                                spinner3.setSelection(spinnerPosition);
                            }
                            Common.getUserId().equalsIgnoreCase("0");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();

                }
            })
            {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("AreaId", strAreaId);

                    System.out.println("params="+Constants.HKID+"=="+param);

                    return param;
                }
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                   headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            }; jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }
    /**
     * Searches buildings in strAreaId for strSelectedItem and copies each result row into the
     * single-value fields, so after the loop they hold the last row's values. No list or adapter
     * is updated, and the error listener does nothing.
     */
    private void searchByArea() {
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("AreaId", strAreaId);
                jsonRequest.put("TextToSearch", strSelectedItem);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_GET_SUB_LOCALITY_BY_AREAID+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_SUB_LOCALITY_BY_AREAID;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {

                    System.out.println(Constants.HKID+"=="+response);
                    try
                    {
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(status.equalsIgnoreCase("1")){

                        arrSearchByArea = response.getJSONArray("Data");
                        Log.d("arrSearchByArea", arrSearchByArea.toString());
                        for (int i = 0; i < arrSearchByArea.length(); i++)
                            {
                            JSONObject obj = (JSONObject) arrSearchByArea.get(i);
                                strSubLocalityName = obj.getString("SubLocalityName");
                                strSubLocId = obj.getString("SubLocalityId");
                                strLocalityName = obj.getString("LocalityName");
                                strLocId = obj.getString("LocalityId");

                                strPincode = obj.getString("Pincode");

                            }

                        }
                        else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }


                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {

                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }
    // Sublocality By AreaId
    private void fetchSubLocalityByAreaId() {
        // Searches buildings in strAreaId whose names match strSearch and rebuilds every
        // building-related list from the result. One loop produces two kinds of list: the *Value
        // and *Id lists start with a placeholder row for the spinners, so result i sits at index
        // i+1, while the *Name lists have none and feed the autocomplete. It runs from the text
        // watcher on each edit and from mulFunction after an area pick.
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("AreaId", strAreaId);
                jsonRequest.put("TextToSearch", strSearch);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_GET_SUB_LOCALITY_BY_AREAID+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_SUB_LOCALITY_BY_AREAID;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {

                    System.out.println(Constants.HKID+"=="+response);
                    try
                    {
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(status.equalsIgnoreCase("1")){

                        arrSubLocality = response.getJSONArray("Data");
                        // Fresh list objects replace the old ones, which is why assignAdapter1
                        // builds a new adapter further down.
                        arrSubLocId = new ArrayList<>();
                        arrSubLocalityValue = new ArrayList<>();
                        arrSubLocalityValue.add("Enter Building/Society Name");
                        arrSubLocId.add("Enter Sub Locality ID");
                        arrLocId = new ArrayList<>();
                        arrLocalityValue = new ArrayList<>();
                        arrLocalityValue.add("Select Locality");
                        arrLocId.add("Select Locality ID");
                        arrPincode = new ArrayList<>();
                        arrPincode.add("Select Pincode");
                            arrSubLocalityName=new ArrayList<>();
                            arrSubLocalityIdName = new ArrayList<>();
                            arrLocalityName = new ArrayList<>();
                            arrLocalityIdName = new ArrayList<>();
                            arrPincodeName = new ArrayList<>();
                            List<String> list = new ArrayList<>();
                        for (int i = 0; i < arrSubLocality.length(); i++)
                            {
                            JSONObject obj = (JSONObject) arrSubLocality.get(i);
                                strSubLocalityName = obj.getString("SubLocalityName");
                                strSubLocId = obj.getString("SubLocalityId");

                                // Written for every row, so the pincode field ends with the last
                                // result's pincode, e.g. results A then B leave B's pincode.
                                editPincode.setText(obj.getString("Pincode"));

                            list.add(obj.getString("SubLocalityName"));
                                // Copies the names gathered so far, so after the loop arrSearch1
                                // holds every result name.
                                arrSearch1 = new ArrayList<String>(list);
                                Log.d("searchItemnew", arrSearch1.toString());

                                arrSubLocalityValue.add(strSubLocalityName);

                                arrSubLocId .add(strSubLocId);
                                strLocalityName = obj.getString("LocalityName");
                                strLocId = obj.getString("LocalityId");
                                arrLocalityValue.add(strLocalityName);
                                arrLocId.add(strLocId);

                                strPincode = obj.getString("Pincode");

                                arrPincode.add(strPincode);
                                arrSubLocalityName.add(strSubLocalityName);
                                arrLocalityName.add(strLocalityName);
                                arrPincodeName.add(strPincode);
                                arrSubLocalityIdName.add(strSubLocId);
                                arrLocalityIdName.add(strLocId);

                                obj.getString("SubLocalityId").equalsIgnoreCase(strSubLocId);
                            }

                            // Preselects the profile building on spinner4 when it appears among
                            // the results.
                            compareValue = strSubLocalityNamejson;

                            ArrayAdapter<String> aa1= new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrSubLocalityValue);
                            aa1.setDropDownViewResource(R.layout.spinner_text_color);
                            spinner4.setAdapter(aa1);

                            if (compareValue != null) {
                                int spinnerPosition = aa1.getPosition(compareValue);
                                spinner4.setSelection(spinnerPosition);
                            }

                            ArrayAdapter<String> aa11= new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrLocalityValue);
                            aa11.setDropDownViewResource(R.layout.spinner_text_color);
                            aa11.getPosition("strLocalityName");

                            // spinner3 shows one locality per building row, in the same order as
                            // the results.
                            spinner3.setAdapter(aa11);
                            // Rebinding here makes the dropdown show the new names.
                            assignAdapter1();
                            adapterSearch.notifyDataSetChanged();

                        }
                        else if(message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }
                        else if(message.equalsIgnoreCase("Error while validating Token")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                }

            }, new Response.ErrorListener() {

                // Failures produce no toast and no change to the progress dialog, so the
                // suggestion lists keep their previous contents.
                @Override
                public void onErrorResponse(VolleyError error)
                {

                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }

    // Sublocality List
    private void fetchSubLocalityList() {
        // Loads buildings for strLocId into spinner4 with a "Select" placeholder and the profile
        // building preselected. Only arrSubLocalityValue and arrSubLocId are rebuilt, so the
        // locality and pincode lists keep their previous contents.
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                jsonRequest.put("LocalityId", strLocId);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_GET_SUB_LOCALITY_BY_LOCID+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_SUB_LOCALITY_BY_LOCID;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response)
                {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    try
                    {
                        if(!response.contains("Error Occured")){

                        arrSubLocality = new JSONArray(response);
                        arrSubLocId = new ArrayList<>();
                        arrSubLocalityValue = new ArrayList<>();
                        arrSubLocalityValue.add("Select Building/Society Name");
                        arrSubLocId.add("Select Sub Locality ID");
                        for (int i = 0; i < arrSubLocality.length(); i++) {
                                    JSONObject obj = (JSONObject) arrSubLocality.get(i);
                                    strSubLocalityName = obj.getString("SubLocalityName");
                                    strSubLocId = obj.getString("SubLocalityId");
                                    arrSubLocalityValue.add(strSubLocalityName);
                                    arrSubLocId .add(strSubLocId);
                                obj.getString("SubLocalityId").equalsIgnoreCase(strSubLocId);
                            }

                            compareValue = strSubLocalityNamejson;

                            ArrayAdapter<String> aa1= new ArrayAdapter<String>(CheckOutActivity.this, R.layout.spinner_popup_color, arrSubLocalityValue);
                            aa1.setDropDownViewResource(R.layout.spinner_text_color);
                            spinner4.setAdapter(aa1);

                            if (compareValue != null) {
                                int spinnerPosition = aa1.getPosition(compareValue);
                                spinner4.setSelection(spinnerPosition);
                            }
                            Common.getUserId().equalsIgnoreCase("0");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();

                }
            })
            {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("LocalityId", strLocId);

                    System.out.println("params="+Constants.HKID+"=="+param);

                    return param;
                }
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            }; jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }


    /**
     * Gets the delivery date, the server transaction id and the wallet balance for the selected
     * area and customer. From these it works out what is left to pay and enables or disables the
     * wallet and online options. It runs after each real area pick through mulFunction.
     */
    private void fetchPreOrderDate()
    {
        if (Constants.isNetworkAvailable(CheckOutActivity.this))
        {
            JSONObject jsonRequest = new JSONObject();
            try
            {
                // strAreaId is sent under the LocalityId key.
                jsonRequest.put("LocalityId", strAreaId);
                jsonRequest.put("CustomerId", Common.getUserId());
                jsonRequest.put("Platform", "App");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.HKID+"=="+jsonRequest);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_PRE_ORDER_DATE;
            String urlNew = Constants.DEMO_BASE_URL+Constants.URL_GET_PRE_ORDER_DATE;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        Constants.hideProgressDialog();
                        System.out.println(Constants.URL_GET_PRE_ORDER_DATE+"=="+response);
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(status.equalsIgnoreCase("1")) {
                            JSONObject obj = response.getJSONObject("Data");
                            preOrderDate = obj.getString("DeliveryDate");
                            TransactionId = obj.getString("TransactionId");
                            Double wallet = Double.valueOf(obj.getString("CustomerWalletAmount"));

                            customerWalletBalance = wallet;

                            Double amount = Double.valueOf(Constants.getSavedData(CheckOutActivity.this, "FinalTotalAmount"));

                            // The wallet option is offered only if the balance covers the saved
                            // cart total, e.g. a balance of 100 against a total of 250 disables it
                            // and a balance of 300 enables it.
                            if(wallet < amount)
                            {
                                rdWallet.setTextColor(Color.GRAY);
                                rdWallet.setEnabled(false);
                            }

                            else if(wallet >= amount){
                                rdWallet.setTextColor(Color.BLACK);
                                rdWallet.setEnabled(true);
                            }

                            txtDeliveryDate.setText(preOrderDate);
                            txtWalletAmount.setText(customerWalletBalance.toString());


                            // Payable is what the wallet does not cover, rounded to two decimals:
                            // a total of 250.5 with balance 100 gives "150.5". A balance above the
                            // total gives "0.0", and an equal balance reaches the last branch,
                            // where 0.00 parses back to 0.0, giving "0.0" as well.
                            if(wallet > amount ) {
                                payable = String.valueOf(0.0);
                            }else if(wallet<amount){
                                double totalAmount = Double.parseDouble(Constants.getSavedData(CheckOutActivity.this, "FinalTotalAmount"));
                                double payableAmount = totalAmount - wallet;
                                double a = Double.parseDouble(String.format(Locale.US, "%.2f", payableAmount));
                                payable = String.valueOf(a);
                            }else{
                                double totalAmount = Double.parseDouble(Constants.getSavedData(CheckOutActivity.this, "FinalTotalAmount"));
                                double payableAmount = totalAmount - wallet;
                                double a = Double.parseDouble(String.format(Locale.US, "%.2f", payableAmount));
                                payable = String.valueOf(a);
                            }
                            txtPayableAmount.setText(payable);

                            //Disable Online Payment

                            if(payable.equalsIgnoreCase("0.0")||payable.equalsIgnoreCase("0")) {
                                // With nothing left to pay, online payment is greyed out and
                                // disabled; it is not re-enabled here when a later area has
                                // something to pay.
                                rdOnline.setTextColor(Color.LTGRAY);
                                rdOnline.setEnabled(false);
                            }

                            // Saves the displayed payable text under "payableForThankuPage".
                            Constants.saveData(CheckOutActivity.this, "payableForThankuPage", txtPayableAmount.getText().toString());


                            Double totalAmount = Double.valueOf(Constants.getSavedData(CheckOutActivity.this, "FinalTotalAmount"));

                        }
                        else if(message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch date, Kindly Login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }
                        else if(message.equalsIgnoreCase("Error while validating Token")) {
                            Constants.showToast(CheckOutActivity.this, "Unable to fetch details, Kindly Login again");
                            Intent intentLogin = new Intent(CheckOutActivity.this, LoginActivity.class);
                            startActivity(intentLogin);
                        }else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();
                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }

            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }else{
            Constants.showToast(CheckOutActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Runs after a real area pick: it fetches delivery date and wallet details and refreshes the
     * building search. The two requests are independent and their callbacks touch different
     * fields.
     */
    private void mulFunction(){
        fetchPreOrderDate();
        fetchSubLocalityByAreaId();
    }
    /**
     * Handles selections on spinners 1, 2 and 4, including those made by setSelection after a list
     * loads. Each case reads the position into the matching placeholder-led id list, so position 0
     * yields the placeholder id.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        parent.getId();
        int spinnerId = parent.getId();
        switch(spinnerId){
            case R.id.spinner1:
                int pos1 = spinner1.getSelectedItemPosition();
                strCityName = spinner1.getSelectedItem().toString();
                // arrCityId runs parallel to the spinner's list, so the same position gives the
                // picked city's id.
                strCityId = arrCityId.get(pos1).toString();
                System.out.println("City ID::" + strCityId);

                // Row 0 is the placeholder; only a real city loads the area list.
                if (pos1 != 0) {
                    fetchAreaList();
                }
                break;
            case R.id.spinner2:

                int pos2 = spinner2.getSelectedItemPosition();
                strAreaName = spinner2.getSelectedItem().toString();
                strAreaId = arrAreaId.get(pos2).toString();
                System.out.println("strArea ID::" + strAreaId);
                // Clears the address fields when the user picks an area other than the profile
                // area, e.g. profile area X with choice Y clears them, while picking X again keeps
                // them. A profile area stored as the text "null" never clears them. Clearing the
                // building field runs the text watcher, which sends no search for empty text.
                if(!strAreaName.equalsIgnoreCase("Select Area")&&!(strAreaNamejson.equalsIgnoreCase("null"))&&!strAreaName.equalsIgnoreCase(strAreaNamejson)){
                    editPincode.setText("");
                    editLocalityName.setText("");
                    editSearchSublocality.setText("");
                }
                // The placeholder id means no real area, so nothing is loaded; a real area fetches
                // date, wallet and buildings.
                if (!(strAreaId.equalsIgnoreCase("Select Area ID"))) {
                        mulFunction();
                }
                break;

            case R.id.spinner4:

                int pos4 = spinner4.getSelectedItemPosition();
                strSubLocalityName = spinner4.getSelectedItem().toString();
                strSubLocId = arrSubLocId.get(pos4).toString();
                // Row 0 is the placeholder, so strLocId follows real building rows only. When
                // fetchSubLocalityByAreaId filled the lists, arrLocId has the same placeholder
                // offset as spinner4.
                if (!(pos4==0)) {

                    arrLocalityValue.get(pos4);
                    strLocId = arrLocId.get(pos4);

                }
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Null or empty input gives false; otherwise the platform's email pattern must match the whole
     * text.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Acts only when the spinner has a TextView selected: it focuses the spinner, shows the
     * message and opens the dropdown so the user can pick again.
     */
    private void setSpinnerError(Spinner spinner, String error) {
        View selectedView = spinner.getSelectedView();
        if (selectedView != null && selectedView instanceof TextView) {
            spinner.requestFocus();
            Constants.showToast(this, error);
            spinner.performClick(); // to open the spinner list if error is found.
        }
    }

    /**
     * Counts character classes over the string's bytes in the default charset. It returns true
     * only with at least one byte from 33 to 47, more than one letter and at least one digit. For
     * example, "ab1!" gives special 1, letters 2 and digits 1 and returns true, while "a1!" has
     * one letter and returns false.
     */
    public boolean printPasswordStats( String password) {
        int numOfLetters = 0;
        int numOfUpperLetters = 0;
        int numOfLowerLetters = 0;
        int numOfDigits = 0;
        int numOfSpecial = 0;

        byte[] byteString = password.getBytes();
        for (byte b : byteString)
        {
            // Bytes 33 through 47 are the ASCII marks from ! to /; other symbols such as @ are not
            // counted as special.
            if (b >= 33 && b <= 47)
                numOfSpecial++;
            char l = (char)b;
            if (Character.isDigit(l))
                numOfDigits++;
            if (Character.isLetter(l))
                numOfLetters++;
            if (Character.isUpperCase(l))
                numOfUpperLetters++;
            if (Character.isLowerCase(l))
                numOfLowerLetters++;
        }
        System.out.println("numOfSpecial = " +numOfSpecial);
        System.out.println("numOfLetters = " + numOfLetters);
        System.out.println("numOfUpperLetters = " + numOfUpperLetters);
        System.out.println("numOfLowerLetters = " + numOfLowerLetters);
        System.out.println("numOfDigits = " +numOfDigits);

        if ((numOfSpecial >= 1 && numOfLetters > 1 && numOfDigits >= 1))
        {
            return true;
        }
        else
            return false ;
    }


    /*************************************       Payumoney    ***********************************/

    private PayUmoneySdkInitializer.PaymentParam calculateServerSideHashAndInitiatePayment1
            (final PayUmoneySdkInitializer.PaymentParam paymentParam) {

        // Joins key, txnid, amount, product info, first name, email and udf1 to udf5 with pipes,
        // adds six pipes after udf5 for the empty udf6 to udf10 slots, appends the salt from the
        // app environment, and sets the SHA-512 hex of that string as the merchant hash. A
        // parameter missing from the map enters the string as the text "null".
        HashMap<String, String> params = paymentParam.getParams();
        String key = params.get("key") + "|";
        String txnid = (String) (params.get("txnid") + "|");
        String amount = (String) (params.get("amount") + "|");
        String productInfo = (String) (params.get("productInfo") + "|");
        String firstName = (String) (params.get("firstName") + "|");
        String email = (String) (params.get("email") + "|");
        String udf1 = (String) (params.get("udf1") + "|");
        String udf2 = (String) (params.get("udf2") + "|");
        String udf3 = (String) (params.get("udf3") + "|");
        String udf4 = (String) (params.get("udf4") + "|");
        String udf5 = (String) (params.get("udf5") + "||||||");


        String hashstring = key + txnid + amount + productInfo + firstName + email + udf1 + udf2 + udf3 + udf4 + udf5 +

                ((MumbaiVegApplication) getApplication()).getAppEnvironment().salt();


        // Kept in the hash field as well as set on the parameters.
        hash = hashCal(hashstring);
        paymentParam.setMerchantHash(hash);
        return paymentParam;
    }

    /**
     * Returns the SHA-512 digest of the string's bytes in the default charset as 128 lowercase hex
     * characters. If SHA-512 were unavailable, the exception is swallowed and an empty string is
     * returned.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();
            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();

            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF keeps negative bytes from sign-extending, and single digits
                // are zero-padded, e.g. byte 10 gives "a" and is written as "0a".
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }

        } catch (NoSuchAlgorithmException nsae) {
        }
        return hexString.toString();

    }


    /**
     * Handles the PayUmoney result. After a successful transaction it copies the fields of the
     * response's result object into the PayU fields, places the order, and shows a toast; for
     * online mode that order then posts those fields. Cancelled and failed transactions only show
     * a toast, and a RESULT_CANCELED return reports cancellation too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result Code is -1 send from Payumoney activity
        if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && data != null) {
            Log.d("requestCode", String.valueOf(data));
            TransactionResponse transactionResponse = data.getParcelableExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE);
            if (transactionResponse != null) {
                payuResponse = transactionResponse.getPayuResponse();
                System.out.println("Transactionresponse="+transactionResponse.getPayuResponse());
                System.out.println("Transactionresponse1="+data.getExtras().get("result"));
                final List response1 = new ArrayList(); response1.add(transactionResponse.getPayuResponse());
                Log.d("Payumoney", String.valueOf(response1));
            }

            // Read so that an SDK error can be told apart when no transaction response came back.
            ResultModel resultModel = data.getParcelableExtra("result");

            // Check which object is non-null
            if (transactionResponse != null && transactionResponse.getPayuResponse() != null) {
                if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.SUCCESSFUL)) {
                    //Success Transaction

                    if (transactionResponse.getPayuResponse() != null) {
                        try {
                            //Payuresponse parsing
                            JSONObject payuResponse1 = new JSONObject(payuResponse);
                            // The SDK's response string wraps the payment data in a result object.
                            // A missing key stops parsing at that point, and the fields after it
                            // keep their earlier values.
                            JSONObject array = payuResponse1.getJSONObject("result");
                            paymentId = array.getString("paymentId");
                            Txnid = array.getString("txnid");
                            Amount = array.getString("amount");
                            Mode = array.getString("mode");
                            ProductInfo = array.getString("productinfo");
                            firstname = array.getString("firstname");
                            email = array.getString("email");
                            Phone = array.getString("phone");
                            Myhpayid = array.getString("mihpayid");
                            Status = array.getString("status");
                            Hash = array.getString("hash");
                            Log.d("array1", array.toString());
                            Log.d("paymentId", paymentId);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // The order is placed only after a successful payment, and its online-mode
                    // branch then calls SubmitTransactionDetails with the parsed fields.
                    fetchPlaceOrderCustomer();
                    Constants.showToast(CheckOutActivity.this, "Payment Successful");

                }
                else if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.CANCELLED)) {
                    Constants.showToast(CheckOutActivity.this, "Payment Cancelled") ;

                } else if (transactionResponse.getTransactionStatus().equals(TransactionResponse.TransactionStatus.FAILED)) {
                    Constants.showToast(CheckOutActivity.this, "Payment Failed");
                }
                transactionResponse.getPayuResponse();
                transactionResponse.getTransactionDetails();
            } else if (resultModel != null && resultModel.getError() != null) {
                Toast.makeText(CheckOutActivity.this, "Error check log", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(CheckOutActivity.this, "Both objects are null", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == PayUmoneyFlowManager.REQUEST_CODE_PAYMENT && resultCode == RESULT_CANCELED) {
            Constants.showToast(CheckOutActivity.this, "Payment Cancelled") ;

        }

    }

    /**
     * Builds PayUmoney payment parameters from the payable amount, the profile and the app
     * environment, hashes them and opens the SDK flow, whose result comes back to
     * onActivityResult. When payable is "0.0" the SDK is not opened and the order is placed
     * directly.
     */
    private void launchPayUMoneyFlow() {

        PayUmoneyConfig payUmoneyConfig = PayUmoneyConfig.getInstance();

        payUmoneyConfig.disableExitConfirmation(isDisableExitConfirmation);

        PayUmoneySdkInitializer.PaymentParam.Builder builder = new PayUmoneySdkInitializer.PaymentParam.Builder();

        try{
            // payable "0.0" becomes 0.0 and any other text is parsed; a parse failure is printed
            // and leaves amount as it was.
            if(payable.equalsIgnoreCase("0.0")){
                amount = 0.0;
            }
            else{
                amount = Double.parseDouble(payable);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
            // The current time in milliseconds, as text, serves as the transaction id and is also
            // part of the hashed string.
            txnId = System.currentTimeMillis() + "";
            String phone = txtmobileNo.getText().toString();
            String productName = prod_info;
            String firstName = txtcustomeName.getText().toString();
            String email = strEmailid;
            // All ten user-defined fields are empty, matching the empty udf slots in the hash
            // string.
            String udf1 ="";
            String udf2 = "";
            String udf3 = "";
            String udf4 = "";
            String udf5 = "";
            String udf6 = "";
            String udf7 = "";
            String udf8 = "";
            String udf9 = "";
            String udf10 = "";

            AppEnvironment appEnvironment = ((MumbaiVegApplication) getApplication()).getAppEnvironment();
           String surl = appEnvironment.surl();
            String furl = appEnvironment.furl();
            Boolean isDebug = appEnvironment.debug();
            String ket = appEnvironment.merchant_Key();
           String merchantId = appEnvironment.merchant_ID();

            builder.setAmount(String.valueOf(amount))
                    .setTxnId(txnId)
                    .setPhone(phone)
                    .setProductName(productName)
                    .setFirstName(firstName)
                    .setEmail(email)
                    .setsUrl(surl)
                    .setfUrl(furl)
                    .setUdf1(udf1)
                    .setUdf2(udf2)
                    .setUdf3(udf3)
                    .setUdf4(udf4)
                    .setUdf5(udf5)
                    .setUdf6(udf6)
                    .setUdf7(udf7)
                    .setUdf8(udf8)
                    .setUdf9(udf9)
                    .setUdf10(udf10)
                    .setIsDebug(isDebug)
                    .setKey(ket)
                    .setMerchantId(merchantId);

        try {
            if(!payable.equalsIgnoreCase("0.0")) {
                mPaymentParams = builder.build();

                mPaymentParams = calculateServerSideHashAndInitiatePayment1(mPaymentParams);

                Log.d("mParams", mPaymentParams.toString());

                // A theme chosen in AppPreference takes priority; -1 means none was chosen, so the
                // default app theme is used.
                if (AppPreference.selectedTheme != -1) {
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams,
                            CheckOutActivity.this,
                            AppPreference.selectedTheme,
                            mAppPreference.isOverrideResultScreen());
                } else {
                    PayUmoneyFlowManager.startPayUMoneyFlow(mPaymentParams,
                            CheckOutActivity.this,
                            R.style.AppTheme_default,
                            mAppPreference.isOverrideResultScreen());
                }
            }else if(payable.equalsIgnoreCase("0.0")){
                fetchPlaceOrderCustomer();
            }

        } catch (Exception e) {
            // some exception occurred
            Log.e(MumbaiVegApplication.TAG, " error s "+e.toString());
        }


    }



    /*********************************** Get Discount **********************************/


    private void getDiscount() {
        // Fetches a discount percentage and shows the discounted total in
        // txtTotalAmountWithDiscount. For example, a total of 200 with Discount "10" takes off 20
        // and shows "You get 10% discount. Your Total Amount is 180.0". The result stays in the
        // amount field until launchPayUMoneyFlow overwrites it.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("", "");

            }
            catch(JSONException e){
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_GET_DISCOUNT+"=="+jsonObject);
            String url = Constants.DEMO_BASE_URL+Constants.URL_GET_DISCOUNT;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    System.out.println(Constants.URL_GET_DISCOUNT+"=="+response);
                    Constants.hideProgressDialog();
                    try
                    {
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(status.equalsIgnoreCase("1")) {

                            JSONObject obj = response.getJSONObject("Data");

                            discount = obj.getString("Discount");
                            amount = Double.parseDouble(Constants.getSavedData(CheckOutActivity.this, "FinalTotalAmount"));
                            String discountValue = discount;

                            Double discountvalue1 = Double.valueOf(discount);

                               // Percentage of the saved total: amount times discount divided by
                               // 100.
                               double discountamount = (amount * discountvalue1)/100;
                            amount = amount - discountamount;

                            System.out.println("discountamount="+amount);
                            txtTotalAmountWithDiscount.setVisibility(View.VISIBLE);
                            txtTotalAmountWithDiscount.setText("You get "+discount+"% discount. Your Total Amount is "+amount);
                            Constants.hideProgressDialog();


                        }
                        else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();
                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else {
            Constants.hideProgressDialog();
            Constants.showToast(this, "Please check your internet connection");
        }
    }


    /*********************************** Payu Transaction **********************************/

    private void SubmitTransactionDetails() {
        // Posts the PayU result fields parsed in onActivityResult, the server transaction id from
        // the pre-order response and orderId to the transaction endpoint. A status of "1" needs no
        // further action; any other status shows the server's message.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("Txnid", Txnid);
                jsonObject.put("JiloTransactionId", TransactionId);


                jsonObject.put("PaymentId", paymentId);

                jsonObject.put("Amount", Amount);
                jsonObject.put("Mode", Mode);
                jsonObject.put("ProductInfo", ProductInfo);
                jsonObject.put("firstname", firstname);
                jsonObject.put("email", email);
                jsonObject.put("Phone", Phone);
                jsonObject.put("Myhpayid", Myhpayid);
                jsonObject.put("Status", Status);
                jsonObject.put("Hash", Hash);
                jsonObject.put("OrderNo", orderId);


            }
            catch(JSONException e){
                e.printStackTrace();
            }
            System.out.println("params="+Constants.URL_PayUTransaction+"=="+jsonObject);
            String url = Constants.DEMO_BASE_URL+Constants.URL_PayUTransaction;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    System.out.println(Constants.URL_PayUTransaction+"=="+response);
                    Constants.hideProgressDialog();
                    try
                    {
                        String status = response.getString("s");
                        String message = response.getString("m");

                        if(status.equalsIgnoreCase("1")) {

                            Constants.hideProgressDialog();


                        }
                        else{
                            Constants.showToast(CheckOutActivity.this, message);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new=="+response);
                    }
                    Constants.hideProgressDialog();
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();
                }
            })
            {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else {
            Constants.hideProgressDialog();
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Uses the default back handling, which closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows a short toast with the given text on this activity.
     */
    public void showToast(String message) {
        Toast.makeText(CheckOutActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
