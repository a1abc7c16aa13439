/*
 * Runs the login screen. It prefills the username from stored data, checks both fields and posts
 * the credentials as JSON with Volley. On success it stores the returned user id, access token and
 * role, copies them into Common, and opens a screen chosen by role. Two bottom sheets hold a
 * three-step forgot-password flow: post a phone number to get an OTP, post that OTP back, then
 * post a new password. The isEnabledOTP flag and strPhoneNumber carry state from the first step to
 * the second, and the user id saved in the first step is sent as CustomerId in the later steps and
 * in the Authorization header.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every clickable view it registers, and onClick tells them apart
 * by comparing the view reference.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    Button btnFirst, btnSecond, btnThird;
    Button btnFirstUpArrow, btnSecondUpArrow, btnThirdUpArrow, btnSignUp;
    /**
     * firstLayout, txtFirstForgotPwd and editPassword are found with findViewById in initViews
     * rather than bound by ButterKnife, so they stay null until initViews runs.
     */
    LinearLayout firstLayout;
    TextView txtFirstForgotPwd;
    EditText editPassword;
    TextView tvCustomerNumber;

    @BindView(R.id.btnForgotPwd)
    Button btnForgotPwd;

    @BindView(R.id.editUserName)
    EditText editUserName;

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.layoutForgotChangePwd)
    LinearLayout layoutForgotChangePwd;

    @BindView(R.id.layoutForgotPwd)
    LinearLayout layoutForgotPwd;

    @BindView(R.id.btnCancelForgotPwd)
    Button btnCancelForgotPwd;

    @BindView(R.id.btnRegister)
    Button btnRegister;

    @BindView(R.id.btnGetOtp)
    Button btnGetOtp;

    @BindView(R.id.editRegisteredMobileNo)
    EditText editRegisteredMobileNo;

    @BindView(R.id.btnCancelChangeForgotPwd)
    Button btnCancelChangeForgotPwd;

    @BindView(R.id.ivLogo)
    ImageView ivLogo;

    @BindView(R.id.editNewPwd)
    EditText editNewPwd;

    @BindView(R.id.editConfirmNewPwd)
    EditText editConfirmNewPwd;

    @BindView(R.id.btnChangePwd)
    Button btnChangePwd;

    /**
     * Controls the sheet for the phone number and OTP step (layoutForgotPwd); the next field
     * controls the sheet for the new password (layoutForgotChangePwd).
     */
    BottomSheetBehavior sheetBehavior;
    BottomSheetBehavior sheetBehaviorForgotChangePwd;

    /**
     * False while the forgot-password field expects a phone number; set to true once the server
     * accepts the number, and from then on btnGetOtp and the validation treat the same field as
     * the OTP.
     */
    boolean isEnabledOTP = false;
    /**
     * Holds the phone number taken when the OTP is sent, because the shared field is then cleared
     * and reused for the OTP, and the verify request still needs the number.
     */
    String strPhoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login);
        // Must run before initViews and initListener, which read the bound layouts and buttons;
        // BottomSheetBehavior.from on a null view would fail.
        ButterKnife.bind(this);
        initViews();
        initListener();
        // Keeps the soft keyboard closed when the screen first appears.
        this.getWindow().setSoftInputMode(
                android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // mark the user as logged out
        Constants.saveData(this, "IsLogin", "0");
        Constants.hideKeyboard(this);
    }

    private void initViews() {
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);

        txtFirstForgotPwd = (TextView) findViewById(R.id.txtFirstForgotPwd);

        editPassword = (EditText) findViewById(R.id.editPassword);

        // BottomSheetBehavior.from throws if the view has no bottom-sheet behavior in its
        // CoordinatorLayout params, so the layout must declare one for both sheets.
        sheetBehavior = BottomSheetBehavior.from(layoutForgotPwd);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        sheetBehaviorForgotChangePwd = BottomSheetBehavior.from(layoutForgotChangePwd);
        sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void initListener() {
        // Prefills the username with the value stored under "Phoneno", the same key name the
        // forgot-password request uses for the phone number.
        editUserName.setText(Constants.getSavedData(this, "Phoneno").toString());
        btnLogin.setOnClickListener(this);
        btnForgotPwd.setOnClickListener(this);
        btnCancelForgotPwd.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnGetOtp.setOnClickListener(this);
        btnCancelChangeForgotPwd.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        btnChangePwd.setOnClickListener(this);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        sheetBehaviorForgotChangePwd.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }

        // Each branch compares the clicked view by reference, so only views registered in
        // initListener reach this chain.
        if (v == btnForgotPwd) {
            // Opening the sheet resets the flag, so the next tap on btnGetOtp requests an OTP
            // instead of verifying one.
            isEnabledOTP = false;
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        else if (v == btnGetOtp) {
            // One button serves two steps. Before an OTP is sent it posts the phone number;
            // afterwards it posts the typed OTP for verification. Both steps pass through the same
            // validation.
            if (!isEnabledOTP) {
                if (isForgotPwdValidated())
                    serviceForgotPwdDetails();
            } else {
                if (isForgotPwdValidated())
                    serviceVerifyForgotPwdDetails();
            }
        }
        else if (v == btnCancelChangeForgotPwd) {
            sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else if (v == btnRegister) {
            // Storing "0" as UserId and copying it into Common means requests made before the next
            // login send "0" as the user id part of the Authorization header.
            Constants.saveData(this, "UserId", "0");
            Common.setUserId(Constants.getSavedData(this, "UserId"));
            startActivity(new Intent(this, RegisterActivity.class));
        }
        else if (v == btnCancelForgotPwd) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        else if (v == btnLogin) {
            // The empty-string test rejects only a fully empty field; a username made only of
            // spaces passes on to serviceLogin.
            if (editUserName.getText().toString().equalsIgnoreCase("")) {
                showToast("Please Enter Username");
                return;
            }
            if (editPassword.getText().toString().equalsIgnoreCase("")) {
                showToast("Please Enter Password");
                return;
            }
            serviceLogin();
        } else if (v == btnCancel) {
            // Both cancel and the logo open MainActivity without finishing this activity, so it
            // stays on the back stack.
            startActivity(new Intent(this, MainActivity.class));
        } else if (v == ivLogo) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (v == btnChangePwd) {
            if (isChangePwdValidated())
            serviceChangePwdDetails();
        }
    }

    /**
     * Builds a market: URI from this app's package name. If no installed app can handle it,
     * ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The checks run in order and the first failure shows its toast and returns false. For
     * example, "abc" fails the 4-character minimum, and "abcd" with the confirm field "abce" fails
     * the match. The confirm field gets no separate empty check because it must equal the
     * non-empty new password.
     */
    private boolean isChangePwdValidated() {
        if (editNewPwd.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter new Password");
            return false;
        } else if (editNewPwd.getText().toString().length() < 4) {
            Constants.showToast(this, "Password should be minimum 4 Char");
            return false;
        } else if (!editNewPwd.getText().toString().equals(editConfirmNewPwd.getText().toString())) {
            Constants.showToast(this, "New Password & Confirm Password does not match");
            return false;
        }
        return true;
    }

    /**
     * Without a network it only shows a toast. Otherwise it shows the progress dialog and posts
     * Username and Password as a JSON body. Each path through the response and error listeners
     * hides the dialog again.
     */
    private void serviceLogin() {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject params = new JSONObject();
            try {
                params.put("Username", (editUserName.getText().toString()));
                params.put("Password", (editPassword.getText().toString()));

                // The hashed password is stored before the server replies, so it is saved whether
                // or not the login then succeeds.
                Constants.saveData(this, "Password", Constants.hashPassword(editPassword.getText().toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID);
            String url = Constants.DEMO_BASE_URL + Constants.URL_LOGIN;
            // Uses the application-wide request queue, so the request outlives this method and its
            // callbacks run later on the main thread.
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println("Login URL" + Constants.URL_LOGIN);

                    try {

                        // Success is signalled by an "error" field whose string form is "null". A
                        // JSON null reads as "null" through getString. A missing "error" or
                        // "error_description" key throws JSONException, which leads to the generic
                        // failure toast even on a good login.
                        String strStatusCode = response.getString("error");
                        String strMessage = response.getString("error_description");

                        // Each value is saved to stored data first, and Common is then set from
                        // what was stored, so both always hold the same user id, token and name.
                        if (strStatusCode.equalsIgnoreCase("null")) {
                            Constants.saveData(LoginActivity.this, "userName", response.getString("userName"));
                            Constants.saveData(LoginActivity.this, "UserId", response.getString("UserId"));
                            Constants.saveData(LoginActivity.this, "access_token", response.getString("access_token"));
                            Common.setUserName(Constants.getSavedData(LoginActivity.this, "userName"));
                            String strRole = response.getString("Role");
                            Constants.saveData(LoginActivity.this, "Role", strRole);

                            Common.setUserId(Constants.getSavedData(LoginActivity.this, "UserId"));
                            Common.setAccessToken(Constants.getSavedData(LoginActivity.this, "access_token"));
                            // Changes the flag from the "0" written in onCreate to "1", but only
                            // after every field above was read without an exception.
                            Constants.saveData(LoginActivity.this, "IsLogin", "1");
                            Constants.showToast(LoginActivity.this, "Login Successfully");

                            // role "6" opens the delivery boy dashboard
                            if (strRole.equalsIgnoreCase("6")) {
                                Intent i = new Intent(LoginActivity.this, DeliveryBoyDashboard.class);
                                startActivity(i);
                            } else {
                                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(i);
                            }
                        } else {
                            Constants.showToast(LoginActivity.this, strMessage);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("Error new");
                        Constants.showToast(LoginActivity.this, "Something went wrong. Please try again");

                    }
                    // Reached whether the branch succeeded, failed or threw JSONException, because
                    // the exception is caught above.
                    Constants.hideProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure only hides the dialog; the user sees no message.
                    Constants.hideProgressDialog();
                }
            }) {
                // The header joins Common's token and user id with a pipe. With token "abc" and id
                // "12" it sends "abc|12". Before any login it carries whatever Common holds at
                // that moment.
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            // Sets a 90-second initial timeout with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            Constants.showToast(this, "Please check your internet connection");
        }

    }

    /**
     * Returns false for null or empty input; otherwise the whole text must match Android's
     * EMAIL_ADDRESS pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Counts over the bytes of the platform default encoding, so a multi-byte character is counted
     * once per byte. It returns true when there is at least one special character, at least two
     * letters and at least one digit. For example, "ab1!" gives 1, 2 and 1, so true; "a1!" has
     * only one letter, so false.
     */
    public boolean printPasswordStats(String password) {
        byte[] bytes = password.getBytes();
        int numOfSpecial = 0;
        int numOfLetters = 0;
        int numOfUpperLetters = 0;
        int numOfLowerLetters = 0;
        int numOfNumbers = 0;
        int asciiPosition;
        for (byte b : bytes) {
            asciiPosition = b;
            // Bytes 33 to 47 cover only the ASCII characters from ! to /, so symbols such as @ or
            // _ are not counted as special.
            if (asciiPosition >= 33 && asciiPosition <= 47)
                numOfSpecial++;
            if (Character.isDigit((char) b)) {
                numOfNumbers++;
            }
            if (Character.isLetter((char) b)) {
                numOfLetters++;
            }
            if (Character.isUpperCase((char) b)) {
                numOfUpperLetters++;
            }
            if (Character.isLowerCase((char) b)) {
                numOfLowerLetters++;
            }
        }
        System.out.println("numOfSpecial = " + numOfSpecial);
        System.out.println("numOfLetters = " + numOfLetters);
        System.out.println("numOfUpperLetters = " + numOfUpperLetters);
        System.out.println("numOfLowerLetters = " + numOfLowerLetters);
        System.out.println("numOfDigits = " + numOfNumbers);

        if (numOfSpecial >= 1 && numOfLetters > 1 && numOfNumbers >= 1)
            return true;
        else
            return false;
    }

    /**
     * Does not call super, so Back never closes this screen. It clears the stored menu category
     * and opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        Constants.saveData(LoginActivity.this, "MenuMainCatId", "");
        startActivity(new Intent(this, MainActivity.class));
    }

    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * In the phone step only an empty field is rejected, and any non-empty length passes. In the
     * OTP step an empty field shows "Please Enter OTP", and one to three characters fail the
     * 4-character minimum. For example, "123" is rejected and "1234" passes.
     */
    private boolean isForgotPwdValidated() {
        if (!isEnabledOTP) {
            if (editRegisteredMobileNo.getText().toString().length() == 0 && editRegisteredMobileNo.getText().length() <= 10) {
                Constants.showToast(this, "Please Enter Registered Mobile Number");
                return false;
            }
        } else {
            if (editRegisteredMobileNo.getText().toString().length() == 0 && editRegisteredMobileNo.getText().length() <= 4) {
                Constants.showToast(this, "Please Enter OTP");
                return false;
            } else if (editRegisteredMobileNo.getText().toString().length() < 4) {
                Constants.showToast(this, "Password should be minimum 4 Char");
                return false;
            }
        }
        return true;
    }

    // FORGOT PWD
    private void serviceForgotPwdDetails() {
        // Without a network it only shows a toast and sends nothing.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            String url = Constants.DEMO_BASE_URL + Constants.URL_FORGOT_PASSWORD;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            // A form-encoded POST whose fields come from getParams, which reads the phone field
            // when Volley builds the request body.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    // Any reply that lacks "Customer Not Found" counts as success, and the whole
                    // reply body is stored as the UserId. A body of "57" becomes UserId "57",
                    // which is later sent as CustomerId and in the Authorization header.
                    if (!response.contains("Customer Not Found")) {
                        // The number must be captured here, before the field is cleared below for
                        // OTP entry.
                        strPhoneNumber = editRegisteredMobileNo.getText().toString();

                        Constants.saveData(LoginActivity.this, "UserId", response);
                        Common.setUserId(Constants.getSavedData(LoginActivity.this, "UserId"));

                        Constants.showToast(LoginActivity.this, "Sent OTP to your phone number");
                        // These four steps switch the sheet to the OTP step: set the flag, change
                        // the hint and button label, and empty the field.
                        isEnabledOTP = true;
                        editRegisteredMobileNo.setHint("OTP");
                        btnGetOtp.setText("Reset-Password");
                        editRegisteredMobileNo.setText("");
                    } else {
                        Constants.showToast(LoginActivity.this, response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("TAG", "String error=" + error);
                    Constants.hideProgressDialog();
                    Constants.showToast(LoginActivity.this, "Something went wrong. Please try again");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Phoneno", editRegisteredMobileNo.getText().toString());
                    // CustomerId is fixed at "0" here, because the user id is only known from this
                    // request's reply.
                    params.put("CustomerId", "0");
                    System.out.println("params=" + Constants.HKID + "==" + params);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    // VERIFY FORGOT PWD
    private void serviceVerifyForgotPwdDetails() {
        // Without a network it only shows a toast and sends nothing.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            String url = Constants.DEMO_BASE_URL + Constants.URL_VERIFY_FORGOT_PASSWORD;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    // The reply is checked for substrings in this order. "Error Occured" shows the
                    // same message as "Invalid OTP". Only a reply containing "Success" swaps the
                    // OTP sheet for the change-password sheet, and any other reply is shown as it
                    // arrived.
                    if (response.contains("OTP Expired")) {
                        Constants.showToast(LoginActivity.this, "OTP Expired. Go back and register again");
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    else if (response.contains("Invalid OTP")) {
                        Constants.showToast(LoginActivity.this, "Invalid OTP");
                    }
                    else if (response.contains("Error Occured")) {
                        Constants.showToast(LoginActivity.this, "Invalid OTP");
                    }
                    else if (response.contains("Success")) {
                        Constants.showToast(LoginActivity.this, "Otp verified Successfully");
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_EXPANDED);
                    } else {
                        Constants.showToast(LoginActivity.this, response);
                        sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("TAG", "String error=" + error);
                    Constants.hideProgressDialog();
                    Constants.showToast(LoginActivity.this, "Something went wrong. Please try again");
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Sends the number saved in the first step, because the shared field now holds
                    // the OTP.
                    params.put("Phoneno", strPhoneNumber);
                    params.put("OTP", editRegisteredMobileNo.getText().toString());
                    // Sends the user id stored from the forgot-password reply.
                    params.put("CustomerId", Common.getUserId());
                    System.out.println("params=" + Constants.HKID);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    // CHANGE PWD
    private void serviceChangePwdDetails() {
        // Without a network it only shows a toast and sends nothing.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            String url = Constants.DEMO_BASE_URL + Constants.URL_CHANGE_PASSWORD;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    // On a reply containing "Success" it stores a hash of the confirm field, which
                    // equals the new password after validation. The sheet closes whether the
                    // change succeeded or failed.
                    if (response.contains("Success")) {
                        Constants.showToast(LoginActivity.this, "Password changed successfully");
                        Constants.saveData(LoginActivity.this, "PASSWORD", Constants.hashPassword(editConfirmNewPwd.getText().toString()));
                    } else {
                        Constants.showToast(LoginActivity.this, "Failed to change password");
                    }
                    sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("TAG", "String error=" + error);
                    Constants.hideProgressDialog();
                    Constants.showToast(LoginActivity.this, "Failed to change password");
                    sheetBehaviorForgotChangePwd.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The new password is posted as typed, with the user id from the OTP step
                    // identifying the account.
                    params.put("Password", editNewPwd.getText().toString());
                    params.put("CustomerId", Common.getUserId());
                    System.out.println("params=" + Constants.HKID);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else {
            Constants.showToast(this, "Please check your internet connection");
        }
    }
}
