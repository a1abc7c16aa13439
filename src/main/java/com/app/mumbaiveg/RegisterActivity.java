/*
 * Registration and profile screen. onCreate picks the mode from Common.getUserId(): "0" means a
 * new customer, and any other value loads that customer's stored details into the form. The form
 * has four cascading spinners: city, area, locality and sub locality. They are filled by chained
 * Volley requests, and the chosen ids live in the str*Id fields, which onItemSelected updates and
 * serviceSignUpDetails sends. For a new customer, a successful sign-up stores the returned user id
 * and phone number and opens the OTP sheet. serviceAddCustomer then verifies the OTP, saves the
 * token and login state, and opens MainActivity.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles every button click through onClick and all four spinners through
 * onItemSelected. The spinners are told apart by the integer tag that initListener gives each one.
 */
public class RegisterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    @BindView(R.id.editMidName)
    EditText editMidName;
    @BindView(R.id.editLastName)
    EditText editLastName;
    @BindView(R.id.editCell1)
    EditText editCell1;
    @BindView(R.id.editPincode)
    EditText editPincode;
    @BindView(R.id.btnRegister)
    Button btnRegister;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.spinner1)
    Spinner spinner1;
    @BindView(R.id.spinner2)
    Spinner spinner2;
    @BindView(R.id.spinner3)
    Spinner spinner3;
    @BindView(R.id.spinner4)
    Spinner spinner4;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.editOTP)
    EditText editOTP;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnCancelAddCustomer)
    Button btnCancelAddCustomer;
    @BindView(R.id.layoutAddCustomer)
    LinearLayout layoutAddCustomer;
    @BindView(R.id.btnTerms)
    Button btnTerms;
    @BindView(R.id.btnCancelTerms)
    Button btnCancelTerms;
    @BindView(R.id.checkTerms)
    CheckBox checkTerms;
    @BindView(R.id.layoutTerms)
    LinearLayout layoutTerms;
    @BindView(R.id.btnForgotPwd)
    Button btnForgotPwd;
    @BindView(R.id.resend_otp)
    TextView resend_otp;

    @BindView(R.id.editFirstName)
    EditText editFirstName;

    EditText editPassword;

    @BindView(R.id.txtNavTitle)
    TextView txtNavTitle;


    TextView tvCustomerNumber;
    Button btnSignUp,btnFirst,btnSecond,btnThird,btnFirstUpArrow,btnSecondUpArrow,btnThirdUpArrow;
    TextView  txtFirstForgotPwd;
    /**
     * The four ids hold the current selection at each level. They come from the profile response
     * or from spinner picks, and a placeholder pick sets them to "". A new customer starts with
     * them null until a pick is made.
     */
    String strDistributorName = "",strAreaId,strCityId,strLocId,strSubLocId,strCheckJain;
    /**
     * strDistributorId starts as "0". In profile mode it is replaced by the stored DistributorId,
     * and it is replaced again by the first row of the distributor lookup. serviceSignUpDetails
     * sends whatever value it holds at that moment.
     */
    String strPhoneno = "",strCheckMaharashtrian = "0", strCheckSouthIndian = "0",strDistributorId = "0";
    /**
     * Each JSON array is the raw server list behind one spinner. Entry i of the array sits at
     * spinner position i + 1, because position 0 holds the placeholder text.
     */
    JSONArray arrCity,arrLocality,arrArea,arrSubLocality;
    LinearLayout firstLayout;
    /**
     * sheetBehaviorTerms and sheetBehaviorAddCustomer are both created in initListener. The
     * add-customer sheet holds the OTP entry, and it is expanded only after a successful first
     * sign-up.
     */
    BottomSheetBehavior sheetBehaviorTerms, sheetBehaviorAddCustomer, sheetBehavior;
    private Common mCommonPreference;
    /**
     * Each list is the spinner's display text: a placeholder first, then one name per JSON array
     * entry, in the same order as that array.
     */
    ArrayList<String> arrCityValue = new ArrayList<>();
    ArrayList<String> arrAreaValue = new ArrayList<>();
    ArrayList<String> arrLocalityValue = new ArrayList<>();
    ArrayList<String> arrSubLocalityValue = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The content view must be set before ButterKnife.bind, and binding must come before
        // initListener, because initListener attaches listeners to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_registration);
        ButterKnife.bind(this);
        initListener();

         // Keeps the soft keyboard closed when the screen opens, even though an EditText may take
         // focus.
         getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Each spinner gets an adapter holding only its placeholder. This lets it show a prompt
        // before its server list arrives, and it keeps getCount() at 1, which onItemSelected uses
        // to tell this state apart from a real placeholder pick.
        arrCityValue = new ArrayList<String>();
        arrCityValue.add("Select City");
        ArrayAdapter<String> aa1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrCityValue);
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(aa1);

        arrAreaValue = new ArrayList<String>();
        arrAreaValue.add("Select Area");
        ArrayAdapter<String> aa2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrAreaValue);
        aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(aa2);

        arrLocalityValue = new ArrayList<String>();
        arrLocalityValue.add("Select Locality");
        ArrayAdapter<String> aa3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrLocalityValue);
        aa3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(aa3);

        arrSubLocalityValue = new ArrayList<String>();
        arrSubLocalityValue.add("Select Sub Locality");
        ArrayAdapter<String> aa4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrSubLocalityValue);
        aa4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner4.setAdapter(aa4);



        // Any user id other than "0" switches to profile mode. The phone field is locked, because
        // it identifies the customer, and the customer details are fetched; that request then
        // starts the city list itself.
        if (!Common.getUserId().equalsIgnoreCase("0"))
        {
            txtNavTitle.setText("My Profile");
            editCell1.setClickable(false);
            editCell1.setEnabled(false);
            editCell1.setBackgroundColor(getResources().getColor(R.color.dialog_bg_color));
            fetchGetCustomerDetails();
        }
        else
        {
            // A new customer starts with no distributor. The id stays "0" unless a sub-locality
            // load reaches the distributor lookup and that lookup returns a row.
            strDistributorId = "0";
            txtNavTitle.setText("Registration");
             fetchCityList();
        }
        Constants.hideKeyboard(this);
    }

    private void initViews()
    {
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        txtFirstForgotPwd = (TextView) findViewById(R.id.txtFirstForgotPwd);
        editPassword = (EditText) findViewById(R.id.editPassword);

         sheetBehavior = BottomSheetBehavior.from(layoutTerms);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Also gets the Common instance before any request is made, and sets up both bottom sheets in
     * their collapsed state.
     */
    private void initListener()
    {
        mCommonPreference = Common.getInstance(this);
        btnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnCancelAddCustomer.setOnClickListener(this);
        btnTerms.setOnClickListener(this);
        btnCancelTerms.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        resend_otp.setOnClickListener(this);
        // The tags 1 to 4 are what onItemSelected switches on to know which level changed, so they
        // must match the city, area, locality and sub-locality order.
        spinner1.setTag(1);
        spinner1.setOnItemSelectedListener(this);
        spinner2.setTag(2);
        spinner2.setOnItemSelectedListener(this);
        spinner3.setTag(3);
        spinner3.setOnItemSelectedListener(this);
        spinner4.setTag(4);
        spinner4.setOnItemSelectedListener(this);

        // The terms sheet starts collapsed. The btnTerms and btnCancelTerms clicks expand and
        // collapse it.
        sheetBehaviorTerms = BottomSheetBehavior.from(layoutTerms);
        sheetBehaviorTerms.setState(BottomSheetBehavior.STATE_COLLAPSED);

        // The OTP sheet starts collapsed. serviceSignUpDetails expands it after a new customer's
        // sign-up succeeds, and a successful OTP check collapses it again.
        sheetBehaviorAddCustomer = BottomSheetBehavior.from(layoutAddCustomer);
        sheetBehaviorAddCustomer.setState(BottomSheetBehavior.STATE_COLLAPSED);
        sheetBehaviorAddCustomer.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {

                    }
                    break;
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        sheetBehaviorAddCustomer.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * The first two checks are separate ifs; the rest form one else-if chain. So after the
     * register branch runs, the chain is still tested, and it matches nothing for that button.
     */
    @Override
    public void onClick(View v)
    {
        v.getId();
        if (v == btnForgotPwd)
        {
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
            {
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            else {
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        if (v == btnRegister)
        {
            // Any failed check has already shown its own toast, so the click just ends without a
            // request.
            if (!isValidated())
                return;


            serviceSignUpDetails();
        }
        // Cancelling the OTP sheet also calls finish(), leaving the screen, whereas btnBack and
        // btnCancel open MainActivity on top instead.
        if (v == btnCancelAddCustomer)
        {
            sheetBehaviorAddCustomer.setState(BottomSheetBehavior.STATE_COLLAPSED);
            finish();

        } else if (v == btnBack)
        {
            // Clears the stored MenuMainCatId before returning to MainActivity. btnCancel and
            // onBackPressed do the same.
            Constants.saveData(this,"MenuMainCatId","");
            Intent first = new Intent (this, MainActivity.class);
            startActivity(first);
        }
        else if (v == btnSubmit)
        {
            // Only an empty OTP is rejected here. Length and content are left for the verify call
            // to judge.
            if (editOTP.getText().toString().length() == 0)
            {
                Constants.showToast(this, "Please Enter OTP");
                return;
            }
            serviceAddCustomer();

        } else if (v == resend_otp)
        {
            serviceResendOTP();

        } else if (v == btnTerms)
        {
            // Expands the terms sheet and also opens TermsConditionsActivity for the full text.
            sheetBehaviorTerms.setState(BottomSheetBehavior.STATE_EXPANDED);
            Intent tcIntent = new Intent(this, TermsConditionsActivity.class);
            startActivity(tcIntent);
        } else if (v == btnCancelTerms)
        {
            sheetBehaviorTerms.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else if (v == btnCancel) {
            Constants.saveData(this,"MenuMainCatId","");

            Intent first = new Intent (this, MainActivity.class);
            startActivity(first);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast for it: first
     * name, last name, the literal phone "0000000000", email, phone empty, phone length, pincode,
     * then the terms checkbox. The middle name is never checked.
     */
    private boolean isValidated()
    {
       if (editFirstName.getText().toString().length() == 0)
            {
            Constants.showToast(this, "Please enter firstname");
            return false;
        } else if (editLastName.getText().toString().length() == 0)
        {
            Constants.showToast(this, "Please enter lastname");
            return false;
        } else if (editCell1.getText().toString().equalsIgnoreCase("0000000000"))
        {
            Constants.showToast(this, "Please enter valid phone number");
            return false;
        }
       else if (!isValidEmail(editEmail.getText().toString()))
       {
           Constants.showToast(this, "Please enter valid Email Id");
           return false;
       }

       String email_id = editEmail.getText().toString().trim();
        // The phone is judged only by its character count, not its content. For example, "98765"
        // has length 5 and gets "Mobile Number should be 10 digit", while a 10-character entry
        // passes.
        if (editCell1.getText().toString().length() == 0)
        {
            Constants.showToast(this, "Please enter phone number");
            return false;
        }
        else if (editCell1.getText().toString().length() != 10)
        {
            Constants.showToast(this, "Mobile Number should be 10 digit");
            return false;
        } else if (editPincode.getText().toString().length() == 0)
        {
            Constants.showToast(this, "Please enter pincode");
            return false;
        }

        else if(!checkTerms.isChecked()){
            // The terms checkbox is the last check, so its toast appears only after every field
            // above is valid.
            Constants.showToast(this, "Please Accept Terms & Conditions");
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Sends the phone number saved by serviceSignUpDetails, the typed OTP and the current user id
     * to the verify endpoint. On success, the returned user id and token become the session.
     */
    private void serviceAddCustomer()
    {
        // With no network, only a toast is shown and no progress dialog is opened, so nothing is
        // left to dismiss.
        if (Constants.isNetworkAvailable(RegisterActivity.this))
        {
            Constants.showProgressDialog(RegisterActivity.this);
            JSONObject params = new JSONObject();

            try {
                // "Phoneno" is saved when a new customer's sign-up succeeds. Submitting the OTP
                // therefore relies on that earlier step having run in this flow.
                params.put("Phoneno", Constants.getSavedData(this,"Phoneno").toString());
                params.put("OTP", editOTP.getText().toString());
                params.put("UserId", Common.getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_VERIFY_REGISTRATION);

            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_VERIFY_REGISTRATION;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            // Volley delivers both listeners on the main thread, so the toasts, saved data and
            // activity starts below run there.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, postUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Constants.hideProgressDialog();
                            try {
                                System.out.println(Constants.URL_VERIFY_REGISTRATION);
                                // A response without Data, s or m makes getString throw
                                // JSONException. That lands in the catch, which shows "Invalid
                                // OTP".
                                response.getString("Data");
                                String s = response.getString("s");
                                String m = response.getString("m");

                                // Either token-error message opens LoginActivity, but the method
                                // does not return. The Data parsing below still runs, and if it
                                // throws, the same catch shows "Invalid OTP".
                                if (m.equalsIgnoreCase("Invalid Token or Token Expired"))
                                {
                                    Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(i);
                                }

                                else if (m.equalsIgnoreCase("Error while validating Token"))
                                {
                                    Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(i);
                                }
                                // UserId and Token are read before m is checked. A response that
                                // says Success but lacks either field goes to the catch rather
                                // than the success branch.
                                JSONObject jsonObject = response.getJSONObject("Data");
                                String UserId = jsonObject.getString("UserId");
                                String access_token = jsonObject.getString("Token");

                                // Only an m of "Success", in any letter case, logs the user in.
                                // Any other message is shown as a toast and the screen stays open.
                                if (m.equalsIgnoreCase("Success"))
                                {
                                    Constants.showToast(RegisterActivity.this, "Customer Registered Successfully. Your Mobile Number is your Username & Otp is your Password");
                                    // The values are saved first and then read back into Common,
                                    // so the static session and the saved data hold the same user
                                    // id and token.
                                    Constants.saveData(RegisterActivity.this, "UserId", jsonObject.getString("UserId"));
                                    Constants.saveData(RegisterActivity.this, "access_token", jsonObject.getString("Token"));
                                    // The saved password is a hash of the OTP, matching the toast
                                    // text that tells the user the OTP is their password.
                                    Constants.saveData(RegisterActivity.this, "Password", Constants.hashPassword(editOTP.getText().toString()));
                                    Common.setUserId(Constants.getSavedData(RegisterActivity.this, "UserId"));
                                    Common.setAccessToken(Constants.getSavedData(RegisterActivity.this, "access_token"));
                                    Log.d("Common.get",Common.getUserId());

                                    sheetBehaviorAddCustomer.setState(BottomSheetBehavior.STATE_COLLAPSED);

                                    // "IsLogin" set to "1" marks the session as logged in before
                                    // MainActivity starts.
                                    Constants.saveData(RegisterActivity.this, "IsLogin", "1");

                                    Intent i = new Intent(RegisterActivity.this, MainActivity.class);
                                    startActivity(i);
                                } else
                                {
                                    Constants.showToast(RegisterActivity.this, m);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Constants.showToast(RegisterActivity.this, "Invalid OTP");
                                System.out.println("Error new");
                            }
                            Constants.hideProgressDialog();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                    Constants.showToast(RegisterActivity.this, "Something went wrong. Please try again");
                }
            }) {
                // The Authorization header joins the access token and user id with a pipe. For
                // example, token "abc" and user "42" give "abc|42". All requests here except the
                // sign-up build it the same way.
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            // Volley waits 90000 ms and allows 1 retry. With a backoff multiplier of 1.0, the
            // retry's timeout grows by 90000 × 1.0, to 180000 ms.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(jsObjRequest);
        }
        else
        {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Asks the server to send a new OTP to the saved phone number for the current user id, showing
     * a toast for the result.
     */
    private void serviceResendOTP()
    {
        if (Constants.isNetworkAvailable(RegisterActivity.this))
        {
            Constants.showProgressDialog(RegisterActivity.this);
            JSONObject params = new JSONObject();
            try {
                // OTP_TYPE comes from Constants. The phone number, as in serviceAddCustomer, is
                // the one saved after the first sign-up.
                params.put("OtpType", Constants.OTP_TYPE);
                params.put("Phoneno", Constants.getSavedData(this,"Phoneno").toString());
                params.put("UserId", Common.getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_RESEND_OTP + "==" + params);

            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_RESEND_OTP;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, postUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Constants.hideProgressDialog();
                            try {
                                System.out.println(Constants.URL_RESEND_OTP + "==" + response);
                                response.getString("Data");
                                String s = response.getString("s");
                                String m = response.getString("m");
                                // Here success is judged by s equal to "1", not by the m text. m
                                // is shown to the user only when s is something else.
                                if (s.equalsIgnoreCase("1"))
                                {
                                    System.out.println("m" + m);
                                    Constants.showToast(RegisterActivity.this, "OTP Sent Successfully");
                                } else
                                {
                                    Constants.showToast(RegisterActivity.this, m);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.showToast(RegisterActivity.this, "Something went wrong. Please try again");
                            }
                            Constants.hideProgressDialog();
                        }
                    }, new Response.ErrorListener() {

                // A network or HTTP error only dismisses the progress dialog. No message is shown
                // for a failed resend.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(jsObjRequest);
        } else
        {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Profile mode only. Fetches the stored customer record, fills the form, keeps the stored
     * location and distributor ids, then starts the city, area, locality and sub-locality chain so
     * each spinner can preselect those ids.
     */
    private void fetchGetCustomerDetails()
    {
        if (Constants.isNetworkAvailable(RegisterActivity.this))
        {
            Constants.showProgressDialog(RegisterActivity.this);
            JSONObject params = new JSONObject();
            try {
                // The current user id is sent as the CustomerId, which is why this runs only when
                // that id is not "0".
                params.put("CustomerId", Common.getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.HKID + "==" + params);

            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_CUSTOMER_DETAILS;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, postUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("URL" + Constants.URL_GET_CUSTOMER_DETAILS +"=="+response);
                            Constants.hideProgressDialog();
                            try {
                                String s = response.getString("s");
                                String m = response.getString("m");

                                // As in serviceAddCustomer, the token messages open LoginActivity
                                // without returning, so the s check below still runs.
                                if (m.equalsIgnoreCase("Invalid Token or Token Expired"))
                                {
                                    Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(i);
                                }

                                else if (m.equalsIgnoreCase("Error while validating Token"))
                                {
                                    Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(i);
                                }
                                // A missing field in Data throws JSONException. The catch then
                                // only logs, leaving the form partly filled with whatever was set
                                // before the failing field.
                                if (s.equalsIgnoreCase("1"))
                                {
                                    JSONObject RegData = response.getJSONObject("Data");
                                    String strAddress1 = RegData.getString("FlatNo")+","+RegData.getString("SocietyName")+","+RegData.getString("RoadName")+","+RegData.getString("SubLocalityName")+","+RegData.getString("LocalityName")+","+RegData.getString("AreaName")+","+RegData.getString("CityName")+",";

                                    // The fields are filled straight from the server strings.
                                    // Android's JSONObject.getString turns a JSON null into the
                                    // text "null", and that text would show in the field.
                                    editFirstName.setText(RegData.getString("FirstName"));
                                    editMidName.setText(RegData.getString("MiddleName"));
                                    editLastName.setText(RegData.getString("LastName"));
                                    editCell1.setText(RegData.getString("Cell1"));
                                    editEmail.setText(RegData.getString("EmailId"));

                                    editPincode.setText(RegData.getString("Pincode"));

                                    // The pincode is saved and then read back into Common, so
                                    // other screens see the profile's pincode.
                                    Constants.saveData(RegisterActivity.this, "Pincode", RegData.getString("Pincode"));

                                    Common.setPincode(Constants.getSavedData(RegisterActivity.this,"Pincode"));

                                   // When all six fields come back as the text "null", the record
                                   // is treated as empty and LoginActivity opens. The method keeps
                                   // running, so the ids below are still read.
                                   if (editFirstName.getText().toString().equalsIgnoreCase("null") && editMidName.getText().toString().equalsIgnoreCase("null") && editLastName.getText().toString().equalsIgnoreCase("null") && editCell1.getText().toString().equalsIgnoreCase("null") && editEmail.getText().toString().equalsIgnoreCase("null") && editPincode.getText().toString().equalsIgnoreCase("null"))
                                    {
                                        Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                                        startActivity(i);
                                        Constants.showToast(RegisterActivity.this, "Please Register Again");
                                    }

                                    // These ids must be set before fetchCityList runs, because
                                    // each list load compares its entries against them to choose
                                    // the preselected position.
                                    strCityId = RegData.getString("CityId");
                                    strAreaId = RegData.getString("AreaId");
                                    strLocId = RegData.getString("LocalityId");
                                    strSubLocId = RegData.getString("SubLocalityId");

                                    // The stored distributor id is kept as a default. A successful
                                    // distributor lookup at the end of the chain can replace it.
                                    strDistributorId = RegData.getString("DistributorId");

                                    RegData.getString("IsMaharashtrian").equalsIgnoreCase("1");
                                    RegData.getString("IsSouthIndian").equalsIgnoreCase("1");
                                    RegData.getString("IsJain").equalsIgnoreCase("1");
                                    // Starts the city, area, locality, sub-locality and
                                    // distributor chain. fetchAreaList, fetchLocalityListByAreaId
                                    // and fetchSubLocalityList each start the next step in their
                                    // own response handler.
                                    fetchCityList();
                                }
                                else {
                                    Constants.showToast(RegisterActivity.this, m);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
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
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(jsObjRequest);
        } else
        {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * One method serves both modes. It sends the form and the four location ids plus the
     * distributor id. The response path then splits on whether the user id is still "0".
     */
    private void serviceSignUpDetails()
    {
        if (Constants.isNetworkAvailable(RegisterActivity.this))
        {
            Constants.showProgressDialog(RegisterActivity.this);
            JSONObject params = new JSONObject();
            try {
                // Both branches put the same keys with the same values, in a different order, so
                // the request body is the same in either case.
                if(Common.getUserId().equalsIgnoreCase("1")){

                    params.put("CustomerId", Common.getUserId());
                    params.put("FirstName", editFirstName.getText().toString());
                    params.put("MiddleName", editMidName.getText().toString());
                    params.put("LastName", editLastName.getText().toString());
                    params.put("EmailId", editEmail.getText().toString());
                    params.put("Cell1", editCell1.getText().toString());
                    params.put("Pincode", editPincode.getText().toString());

                }else{
                    params.put("CustomerId", Common.getUserId());
                    params.put("FirstName", editFirstName.getText().toString());
                    params.put("MiddleName", editMidName.getText().toString());
                    params.put("LastName", editLastName.getText().toString());
                    params.put("Cell1", editCell1.getText().toString());
                    params.put("EmailId", editEmail.getText().toString());
                    params.put("Pincode", editPincode.getText().toString());

                }
                // Ids not yet chosen are sent as they are. A null id is dropped by JSONObject.put,
                // and a placeholder pick sends "".
                params.put("CityId", strCityId);
                params.put("AreaId", strAreaId);
                params.put("LocalityId", strLocId);
                params.put("SubLocalityId", strSubLocId);
                params.put("DistributorId", strDistributorId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Register params=" + Constants.URL_REGISTER + "==" + params);

            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_REGISTER;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            // Unlike the other requests here, this one overrides no getHeaders. It carries no
            // Authorization header.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, postUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("U" + Constants.HKID + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String s = response.getString("s");
                                String m = response.getString("m");
                                // Only an s of "1" counts as success. Any other value shows the
                                // fixed "Customer already exist" text, whatever m says.
                                if (s.equalsIgnoreCase("1")) {
                                    // A user id of "0" means this was a first sign-up, so the OTP
                                    // step follows. Any other id means a profile edit, which
                                    // returns to MainActivity.
                                    if (Common.getUserId().equalsIgnoreCase("0")) {
                                        // The new user id returned in Data and the typed phone
                                        // number are saved. serviceAddCustomer and
                                        // serviceResendOTP read "Phoneno" back later.
                                        Constants.saveData(RegisterActivity.this, "UserId",  response.getString("Data"));
                                        Constants.saveData(RegisterActivity.this, "Phoneno",  editCell1.getText().toString());
                                        Common.setUserId(Constants.getSavedData(RegisterActivity.this, "UserId"));
                                        Constants.showToast(RegisterActivity.this,"Sent OTP to your phone number");
                                        // Opening the OTP sheet is the only way forward to
                                        // serviceAddCustomer. It requires a successful first
                                        // sign-up.
                                        sheetBehaviorAddCustomer.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    }
                                    else
                                    {
                                        Constants.showToast(RegisterActivity.this, "Your profile has been updated.");
                                        Intent i = new Intent(RegisterActivity.this, MainActivity.class);
                                        startActivity(i);
                                    }

                                } else
                                {
                                    Constants.showToast(RegisterActivity.this, "Customer already exist");
                                 }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);

                            }
                            Constants.hideProgressDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            });
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(jsObjRequest);
        } else
        {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Loads every city into spinner1, preselects the stored city in profile mode, then starts
     * fetchAreaList in both modes.
     */
    private void fetchCityList()
    {
        if (Constants.isNetworkAvailable(this))
        {
            Constants.showProgressDialog(this);

            // This JSONObject is only printed. The StringRequest below overrides no getParams, so
            // it sends no form fields.
            JSONObject params = new JSONObject();
            try {
                params.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.HKID + "==" + params);
            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_CITY;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            // The response is read as plain text and parsed as a JSON array by hand, which lets a
            // non-JSON body be caught by the "Error Occured" check first.
            StringRequest postRequest = new StringRequest(Request.Method.POST, postUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("TAG", "String response=" + response);
                            Constants.hideProgressDialog();
                            try {
                                // A body containing "Error Occured" is skipped entirely. The
                                // spinner keeps its earlier list and the chain stops here.
                                if (!response.contains("Error Occured")) {
                                    arrCity = new JSONArray(response);
                                    // SelectedLocation stays 0, the placeholder, unless an entry
                                    // matches. String.equalsIgnoreCase(null) returns false, so a
                                    // new customer with no city id matches nothing.
                                    int SelectedLocation = 0;
                                    arrCityValue = new ArrayList<String>();
                                    arrCityValue.add("Select City");
                                    for (int i = 0; i < arrCity.length(); i++)
                                    {
                                        JSONObject jsonObject = (JSONObject) arrCity.get(i);
                                        String CityName = jsonObject.getString("CityName");

                                        String CompareWithCity ="";
                                        CompareWithCity = strCityId;
                                        arrCityValue.add(CityName);
                                        // spinner position is offset by the "Select City" entry
                                        if (jsonObject.getString("CityId").equalsIgnoreCase(CompareWithCity)) {
                                            SelectedLocation = i + 1;
                                        }

                                    }
                                    ArrayAdapter<String> aa = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, arrCityValue);
                                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // The new adapter replaces the list that onItemSelected
                                    // indexes through arrCity. arrCity was reassigned just above,
                                    // so the two stay in step.
                                    spinner1.setAdapter(aa);

                                    // Only profile mode moves the selection. A new customer sees
                                    // the placeholder and picks by hand.
                                    if (!Common.getUserId().equalsIgnoreCase("0"))
                                    {
                                        spinner1.setSelection(SelectedLocation);
                                    }
                                    // The area list is loaded right after the cities in both
                                    // modes, and it is not filtered by the chosen city.
                                    fetchAreaList();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Constants.hideProgressDialog();
                }
            }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(postRequest);
        } else {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Loads every area into spinner2. In profile mode it preselects the stored area and then loads
     * the localities for it.
     */
    private void fetchAreaList() {
        if (Constants.isNetworkAvailable(this)) {
            JSONObject params = new JSONObject();
            try {
                params.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_AREAS + "==" + params);
            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_AREAS;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest postRequest = new StringRequest(Request.Method.POST, postUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("TAG", "String response=" + response);
                            Constants.hideProgressDialog();
                            try {
                                // As with cities, a body containing "Error Occured" leaves
                                // spinner2 and arrArea unchanged.
                                if (!response.contains("Error Occured")) {
                                    arrArea = new JSONArray(response);
                                    arrAreaValue = new ArrayList<String>();
                                    arrAreaValue.add("Select Area");
                                    int SelectedLocation = 0;
                                    for (int i = 0; i < arrArea.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) arrArea.get(i);
                                        String CityName = jsonObject.getString("AreaName");
                                        String CompareWithCity = "";
                                        CompareWithCity = strAreaId;
                                        arrAreaValue.add(CityName);
                                        // spinner position is offset by the "Select Area" entry
                                        if (jsonObject.getString("AreaId").equalsIgnoreCase(CompareWithCity)) {
                                            SelectedLocation = i + 1;
                                        }
                                    }
                                    ArrayAdapter<String> aa = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, arrAreaValue);
                                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner2.setAdapter(aa);

                                    // For a new customer the chain stops here. The locality list
                                    // is loaded only when onItemSelected sees an area pick.
                                    if (!Common.getUserId().equalsIgnoreCase("0")) {
                                        spinner2.setSelection(SelectedLocation);
                                        fetchLocalityListByAreaId();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(postRequest);
        } else {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Loads the localities of strAreaId into spinner3. In profile mode it preselects the stored
     * locality and then loads its sub localities.
     */
    private void fetchLocalityListByAreaId()
    {
        if (Constants.isNetworkAvailable(this))
        {
            // This JSONObject is only printed. The request body comes from the getParams override
            // below.
            JSONObject params = new JSONObject();
            try {
                params.put("AreaId", strAreaId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_LOCALITY + "==" + params);
            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_LOCALITY;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest postRequest = new StringRequest(Request.Method.POST, postUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("TAG", "String response=" + response);
                            Constants.hideProgressDialog();
                            try {
                                if (!response.contains("Error Occured")) {
                                    arrLocality = new JSONArray(response);
                                    arrLocalityValue = new ArrayList<String>();
                                    arrLocalityValue.add("Select Locality");
                                    int SelectedLocation = 0;
                                    for (int i = 0; i < arrLocality.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) arrLocality.get(i);
                                        String CityName = jsonObject.getString("LocalityName");
                                        String CompareWithCity = "";
                                        CompareWithCity = strLocId;
                                        arrLocalityValue.add(CityName);
                                        // spinner position is offset by the "Select Locality" entry
                                        if (jsonObject.getString("LocalityId").equalsIgnoreCase(CompareWithCity)) {
                                            SelectedLocation = i + 1;
                                        }
                                    }
                                    ArrayAdapter<String> aa = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, arrLocalityValue);
                                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner3.setAdapter(aa);
                                    // For a new customer, sub localities load only after a
                                    // locality pick in onItemSelected.
                                    if (!Common.getUserId().equalsIgnoreCase("0")) {
                                        spinner3.setSelection(SelectedLocation);
                                        fetchSubLocalityList();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            }) {
                // Volley calls getParams when it builds the body, so this sends strAreaId as it is
                // at send time, not when the request was created.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("AreaId", strAreaId);
                    System.out.println("params=" + Constants.HKID + "==" + params);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(postRequest);
        } else {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Loads the sub localities of strLocId into spinner4, preselects the stored one in profile
     * mode, then looks up the distributor in both modes.
     */
    private void fetchSubLocalityList() {
        if (Constants.isNetworkAvailable(this)) {
            JSONObject params = new JSONObject();
            try {
                params.put("LocalityId", strLocId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_SUB_LOCALITY_BY_LOCID + "==" + params);
            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_SUB_LOCALITY_BY_LOCID;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest postRequest = new StringRequest(Request.Method.POST, postUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("TAG", "String response=" + response);
                            Constants.hideProgressDialog();
                            try {
                                if (!response.contains("Error Occured")) {
                                    arrSubLocality = new JSONArray(response);
                                    arrSubLocalityValue = new ArrayList<String>();
                                    arrSubLocalityValue.add("Select Sub Locality");
                                    int SelectedLocation = 0;
                                    for (int i = 0; i < arrSubLocality.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) arrSubLocality.get(i);
                                        String CityName = jsonObject.getString("SubLocalityName");
                                        String CompareWithCity = "";
                                        CompareWithCity = strSubLocId;
                                        arrSubLocalityValue.add(CityName);
                                        // spinner position is offset by the "Select Sub Locality" entry
                                        if (jsonObject.getString("SubLocalityId").equalsIgnoreCase(CompareWithCity)) {
                                            SelectedLocation = i + 1;
                                        }
                                    }
                                    ArrayAdapter<String> aa = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_spinner_item, arrSubLocalityValue);
                                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner4.setAdapter(aa);

                                    // Only profile mode moves the selection; a new customer sees
                                    // the placeholder.
                                    if (!Common.getUserId().equalsIgnoreCase("0")) {
                                        spinner4.setSelection(SelectedLocation);
                                    }
                                    // The distributor lookup runs after every successful
                                    // sub-locality load, including ones started by a locality
                                    // pick, so strDistributorId follows the chosen locality.
                                    fetchGetDistributorsDetailsByLocalities();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            }) {
                // As in the locality request, LocalityId is sent as a form field read at send
                // time.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("LocalityId", strLocId);
                    System.out.println("params=" + Constants.HKID + "==" + params);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(postRequest);
        } else {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

   /**
    * Looks up the distributor for strLocId and keeps the first row's name, phone number and id in
    * the fields that serviceSignUpDetails later sends.
    */
   private void fetchGetDistributorsDetailsByLocalities() {
        if (Constants.isNetworkAvailable(this)) {
            JSONObject params = new JSONObject();
            try {
                params.put("LocalityId", strLocId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_DISTRIBUTORS_DETAILS_BY_LOCALITIES + "==" + params);
            String postUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_DISTRIBUTORS_DETAILS_BY_LOCALITIES;
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest postRequest = new StringRequest(Request.Method.POST, postUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("TAG", "String response=" + response);
                            Constants.hideProgressDialog();
                            try {
                                // A body that is not a JSON array throws here and is only logged.
                                // The distributor fields keep their previous values.
                                JSONArray arrNewData = new JSONArray(response);
                                // Only the first distributor row is used. An empty array leaves
                                // strDistributorName, strPhoneno and strDistributorId as they were.
                                if(arrNewData.length() != 0){
                                    JSONObject jsonObject = (JSONObject) arrNewData.get(0);
                                    strDistributorName = jsonObject.getString("DistributorName");
                                    strPhoneno = jsonObject.getString("Phoneno");
                                    strDistributorId = jsonObject.getString("DistributorId");
                                 }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("LocalityId", strLocId);
                    System.out.println("params=" + Constants.HKID + "==" + params);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            postRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
            requestQueue.add(postRequest);
        } else {
            Constants.showToast(RegisterActivity.this, "Please check your internet connection");
        }
    }

    /**
     * Handles all four spinners. The tag chooses the level, and the position is turned into an
     * index in the matching JSON array.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The tag was stored as an Integer in initListener and is unboxed here. A spinner without
        // a tag would fail this cast.
        int myData = (int) parent.getTag();
        try {
            // Position 0 is always the placeholder, so only positions from 1 up map to a server
            // entry.
            if (position != 0)
            {
                if (myData == 1)
                {
                    // The placeholder shifts positions by one. For example, picking position 3
                    // reads arrCity.get(2), the third city. A city pick only records its id; the
                    // area list is not reloaded.
                    JSONObject jsonObject = (JSONObject) arrCity.get(position - 1);
                    strCityId = jsonObject.getString("CityId");
                }
                 else if (myData == 2)
                {
                    // The same offset applies: position 2 reads arrArea.get(1).
                    JSONObject jsonObject = (JSONObject) arrArea.get(position - 1);
                    // Choosing another area clears the locality and sub locality ids before the new
                    // localities are fetched, so no id from the previous area carries over. The
                    // profile's own preselection of the stored area keeps them.
                    if (!jsonObject.getString("AreaId").equals(strAreaId)) {
                        strAreaId = jsonObject.getString("AreaId");
                        strLocId = "";
                        strSubLocId = "";
                        fetchLocalityListByAreaId();
                    }
                }
                 else if (myData == 3)
                {
                    JSONObject jsonObject = (JSONObject) arrLocality.get(position - 1);
                    // Another locality clears only the sub locality id before its list is reloaded.
                    if (!jsonObject.getString("LocalityId").equals(strLocId)) {
                        strLocId = jsonObject.getString("LocalityId");
                        strSubLocId = "";
                        fetchSubLocalityList();
                    }
                }
                else if (myData == 4)
                {
                    // The sub-locality pick only records the id. The distributor lookup already
                    // ran when this list loaded, so it is not repeated here.
                    JSONObject jsonObject = (JSONObject) arrSubLocality.get(position - 1);
                    strSubLocId = jsonObject.getString("SubLocalityId");
                }
            }
            else if (parent.getCount() > 1)
            {
                // Picking the placeholder clears only this level's id. The lower spinners keep
                // their lists and ids. A list that holds only the placeholder has nothing picked
                // yet, so its first notice keeps the id the profile loaded.
                if (myData == 1)
                {
                    strCityId = "";
                }
                 else if (myData == 2)
                {
                    strAreaId= "";
                }
                 else if (myData == 3)
                {
                    strLocId= "";
                }
                else if (myData == 4)
                {
                    strSubLocId= "";
                }
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Counts characters by class over the platform-default bytes of the password and prints each
     * count. It returns true only with at least one byte from 33 to 47, at least two letters and
     * at least one digit.
     */
    public boolean printPasswordStats(String password) {

        int bigLetters = 0;
        int littleLetters = 0;
        int numbers = 0;
        int letter = 0;
        int numOfSpecial = 0;

        // Counting walks bytes, not chars, so a character that encodes to several bytes is counted
        // once per byte.
        byte[] bytes = password.getBytes();

        for (byte b : bytes) {

            // ASCII 33..47 are punctuation characters
            if (b >= 33 && b <= 47) {
                numOfSpecial++;
            }


            // Casting a byte to char works per character only for ASCII bytes, which are the ones
            // the letter and digit checks can match.
            char c = (char) b;
            if (Character.isDigit(c)) {
                numbers++;
            }

            if (Character.isLetter(c)) {
                letter++;
            }

            if (Character.isUpperCase(c)) {
                bigLetters++;
            }
            if (Character.isLowerCase(c)) {
                littleLetters++;
            }
        }

        System.out.println("numOfSpecial = " + numOfSpecial);
        System.out.println("numOfLetters = " + letter);
        System.out.println("numOfUpperLetters = " + bigLetters);
        System.out.println("numOfLowerLetters = " + littleLetters);
        System.out.println("numOfDigits = " + numbers);

        // The letter test uses <= 1, so two letters are needed. For example, "ab1!" gives special
        // 1, letters 2, digits 1 and passes, while "a1!" has one letter and fails. Upper and lower
        // case counts are only printed.
        if (numOfSpecial < 1 || letter <= 1 || numbers < 1)
            return false;

        return true;
    }

    /**
     * super.onBackPressed() is not called, so Back does not finish this screen. It clears
     * MenuMainCatId and opens MainActivity on top, like btnBack.
     */
    @Override
    public void onBackPressed() {
        Constants.saveData(this,"MenuMainCatId","");
        Intent first = new Intent (this, MainActivity.class);
        startActivity(first);
    }
    /**
     * Shows a short toast from this activity directly. The rest of the screen uses
     * Constants.showToast.
     */
    public void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
