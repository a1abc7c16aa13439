/*
 * Shows a contact form, checks the name, email and message fields, and posts them to a remote
 * endpoint through the shared Volley request queue. ButterKnife fills the view fields in onCreate,
 * after which the back, cancel and submit buttons share one click handler. Submit runs validation
 * first and sends the request only when every check passes. The response handler hides the
 * progress dialog and closes the screen when the reply reports the email sent. Back navigation,
 * whether from the button, cancel or the system back key, clears the stored MenuMainCatId value
 * and opens MainActivity.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.android.volley.toolbox.StringRequest;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Contact form screen that sends the user's name, email and message.
 */
public class ContactUsActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editMessage)
    EditText editMessage;
    Button btnFirst, btnSecond, btnThird;
    Button btnFirstUpArrow, btnSecondUpArrow, btnThirdUpArrow;
    Button btnSignUp;
    LinearLayout firstLayout;
    TextView txtFirstForgotPwd;
    TextView tvCustomerNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        // Binding must come before initListener, since the listener calls dereference the bound
        // buttons and would throw on null fields.
        ButterKnife.bind(this);
        initListener();
        // Keeps the soft keyboard hidden when the form first appears, so the user taps a field to
        // start typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Constants.hideKeyboard(this);
    }

    private void initViews() {
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        txtFirstForgotPwd = (TextView) findViewById(R.id.txtFirstForgotPwd);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // Buttons are told apart by reference, so a view that is not one of these three does
        // nothing.
        if (v == btnBack) {
            Constants.saveData(this, "MenuMainCatId", "");
            Intent intentLogin = new Intent(this, MainActivity.class);
            startActivity(intentLogin);
        } else if (v == btnCancel) {
            Constants.hideKeyboard(this);
            Constants.saveData(this, "MenuMainCatId", "");
            Intent intentLogin = new Intent(this, MainActivity.class);
            startActivity(intentLogin);
        } else if (v == btnSubmit) {
            if (isValidated()) {
                serviceContactUs();
            }
        }

    }


    /**
     * Checks run in order and stop at the first failure, so only one toast shows at a time. Only
     * an empty field fails the length checks, so a name made only of spaces passes.
     */
    private boolean isValidated() {
        if (editName.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter Name");
            return false;
        } else if (editEmail.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter Email Id");
            return false;
        } else if (!RegisterActivity.isValidEmail(editEmail.getText().toString())) {
            Constants.showToast(this, "Please enter valid Email Id");
            return false;
        } else if (editMessage.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter Message");
            return false;
        }
        return true;

    }

    /**
     * Service call to ContactUs Service
     **/
    private void serviceContactUs() {
        // Without a connection nothing is queued and no dialog is shown, and the user only gets a
        // toast.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            String requestURL;
            requestURL = Constants.DEMO_BASE_URL + Constants.URL_SEND_CONTACT_US_EMAIL;
            RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            StringRequest updateReq = new StringRequest(Request.Method.POST, requestURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("TAG", "String response=" + response);
                    Constants.hideProgressDialog();
                    // Success is judged by a substring match on the raw body. Any reply containing
                    // Email Sent closes the screen, and any other reply text is shown to the user
                    // as it is.
                    if (response.contains("Email Sent")) {
                        Constants.showToast(ContactUsActivity.this, "Email Sent successfully");
                        finish();
                    } else {
                        Constants.showToast(ContactUsActivity.this, response);

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("TAG", "String error=" + error);
                    // On error the dialog is hidden and the user told, so they can submit again.
                    Constants.hideProgressDialog();
                    Constants.showToast(ContactUsActivity.this, "Something went wrong. Please try again");
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Name", editName.getText().toString());
                    params.put("Email", editEmail.getText().toString());
                    params.put("Message", editMessage.getText().toString());

                    System.out.println("params=" + Constants.HKID + "==" + params);
                    return params;
                }

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    // The Authorization value joins the access token and user id with a pipe: for
                    // example, token abc and id 7 give abc|7.
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };

            // Allows 90000 ms, or 90 seconds, per attempt, with Volley's default retry count and
            // backoff multiplier.
            updateReq.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(updateReq);
        } else {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Null or empty input is rejected before matching. Otherwise the whole sequence, not just a
     * part of it, must match Android's EMAIL_ADDRESS pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Counts character classes over the string's bytes and accepts the string only if it has at
     * least one special byte, at least two letters and at least one digit. For example, ab1! gives
     * special 1, letters 2 and digits 1, so it returns true, while a1! has only one letter and
     * returns false. The upper and lower counts are only printed.
     */
    public boolean printPasswordStats(String _text) {
        int numOfSpecial = 0, numOfLetters = 0, numOfDigits = 0, numOfLowerLetters = 0, numOfUpperLetters = 0, i = 0;
        byte[] arrBytes = _text.getBytes();

        for (i = 0; i < arrBytes.length; i++) {
            // Each byte is counted in every category it matches
            if (arrBytes[i] >= 33 && arrBytes[i] <= 47) {
                numOfSpecial++;
            }
            if (Character.isDigit((char) arrBytes[i])) {
                numOfDigits++;
            }
            if (Character.isLetter((char) arrBytes[i])) {
                numOfLetters++;
            }
            if (Character.isUpperCase((char) arrBytes[i])) {
                numOfUpperLetters++;
            }
            if (Character.isLowerCase((char) arrBytes[i])) {
                numOfLowerLetters++;
            }
        }

        System.out.println("numOfSpecial = " + numOfSpecial);
        System.out.println("numOfLetters = " + numOfLetters);
        System.out.println("numOfUpperLetters = " + numOfUpperLetters);
        System.out.println("numOfLowerLetters = " + numOfLowerLetters);
        System.out.println("numOfDigits = " + numOfDigits);

        if (numOfSpecial >= 1 && numOfLetters > 1 && numOfDigits >= 1) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onBackPressed() {
        Constants.saveData(this, "MenuMainCatId", "");
        Intent intentLogin = new Intent(this, MainActivity.class);
        startActivity(intentLogin);
    }


    /**
     * Shows a short-duration toast on this activity, separate from the Constants.showToast used
     * elsewhere in the class.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


}
