/*
 * Shows the order confirmation. On create it binds views and requests the customer's details from
 * the server, then fills name, phone and address from the reply. Order number, delivery date,
 * payable amount and payment mode come from values saved earlier under fixed keys. The request
 * runs asynchronously on the application's Volley queue, and its callbacks write to the bound
 * TextViews, so binding must finish before it is sent. The back button and the back key both lead
 * to MainActivity; email, password and toast helpers are also present.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThankYouActivity extends Activity implements View.OnClickListener{

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.txtcustomeName)
    TextView txtcustomeName;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtOrderDelivery)
    TextView txtOrderDelivery;
    @BindView(R.id.txtYourOrderNum)
    TextView txtYourOrderNum;
    @BindView(R.id.txtPayableAmount)
    TextView txtPayableAmount;
    @BindView(R.id.txtPaymentMode)
    TextView txtPaymentMode;

    LinearLayout firstLayout;
    Button btnFirst, btnSecond, btnThird;
    Button btnSignUp;
    Button btnFirstUpArrow, btnSecondUpArrow, btnThirdUpArrow;

    TextView tvCustomerNumber;
    TextView txtFirstForgotPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thank_you);
        // Binding comes first because initListener and the response callback both use the bound
        // views.
        ButterKnife.bind(this);
        initListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        fetchGetCustomerDetails();
        // Payment mode is shown at once from saved data rather than waiting for the server reply
        // like the other order fields.
        txtPaymentMode.setText(Constants.getSavedData(ThankYouActivity.this,"payment_mode"));
        Constants.hideKeyboard(ThankYouActivity.this);
    }

    private void initViews() {
        firstLayout = (LinearLayout)findViewById(R.id.firstLayout);
        txtFirstForgotPwd = (TextView)findViewById(R.id.txtFirstForgotPwd);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        // Reference comparison; this opens MainActivity without finishing the current screen and,
        // unlike onBackPressed, leaves the saved keys unchanged.
        if (v == btnBack) {
            Intent intent = new Intent(ThankYouActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Posts the current user's id as {"CustomerId": ...}. On status "1" it renders the returned
     * customer record, and on any other status it toasts the server message. With no network it
     * only toasts and sends nothing.
     */
    private void fetchGetCustomerDetails() {
        if (Constants.isNetworkAvailable(this)) {
            // The dialog opened here is closed after the response is handled, including on a JSON
            // parse failure, and in the error listener.
            Constants.showProgressDialog(ThankYouActivity.this);

            JSONObject params = new JSONObject();
            try {
                params.put("CustomerId", Common.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params="+Constants.HKID+"=="+params);
            String url = Constants.DEMO_BASE_URL + Constants.URL_GET_CUSTOMER_DETAILS;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println(url + Constants.URL_GET_CUSTOMER_DETAILS+"=="+response);
                    try {

                        // getString throws when a key is absent and jumps to the catch, so views
                        // after the missing field stay unset while earlier ones keep their new
                        // text.
                        String status = response.getString("s");
                        String msg = response.getString("m");
                        if (status.equalsIgnoreCase("1")) {

                            JSONObject jObjData = response.getJSONObject("Data");

                            String flatNo = jObjData.getString("FlatNo");
                            String sublocalityName = jObjData.getString("SubLocalityName");
                            String roadName = jObjData.getString("RoadName");
                            String LocalityName = jObjData.getString("LocalityName");
                            String AreaName = jObjData.getString("AreaName");
                            String CityName = jObjData.getString("CityName");

                            // Joins the six address parts with commas in the fixed order flat,
                            // sub-locality, road, locality, area, city, and closes with a period.
                            // An empty part still leaves its comma, so there are always five
                            // separators.
                            String strAddress= flatNo+","+sublocalityName+","+roadName+","+LocalityName+","
                                    +AreaName+","+CityName+".";

                            txtcustomeName.setText(jObjData.getString("FirstName")+" "+jObjData.getString("LastName"));
                            txtMobileNo.setText(jObjData.getString("Cell1"));
                            System.out.println("strAddress "+strAddress);

                            txtAddress.setText(strAddress);
                            // These three values are not in the reply; they are read from saved
                            // data under "OrderId", "DeliveryDate" and "payableForThankuPage".
                            txtYourOrderNum.setText(Constants.getSavedData(ThankYouActivity.this,"OrderId"));
                            txtOrderDelivery.setText(Constants.getSavedData(ThankYouActivity.this,"DeliveryDate"));
                            txtPayableAmount.setText(Constants.getSavedData(ThankYouActivity.this,"payableForThankuPage"));
                        } else {
                            Constants.showToast(ThankYouActivity.this, msg);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        System.out.println("Error new==" +response);
                    }
                    // Runs after both the success and the parse-failure paths, so the dialog
                    // closes whatever the reply held.
                    Constants.hideProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any transport or HTTP error closes the dialog and shows a fixed retry
                    // message instead of any server text.
                    Constants.hideProgressDialog();
                    Constants.showToast(ThankYouActivity.this, "Something went wrong. Please try again");
                }
            }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept",
                            "application/json");
                    return headers;
                }
            };

            // Allows one retry. The first attempt times out after 90000 ms, and Volley adds
            // current timeout × 1.0 before retrying, so the retry gets 180000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1,
                    1.0F));
            queue.add(jsonObjectRequest);
        } else {
            Constants.showToast(ThankYouActivity.this,
                    "Please check your internet connection");
        }

    }

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Same counting rule as in the terms screen: passes with one byte in 33..47, two letters and
     * one digit, and prints all five counts to standard output.
     */
    public boolean printPasswordStats(String passwordString) {
        // make array from input String

        byte[] chars = passwordString.getBytes();

        // initialize counts to zero

        int numOfSpecial = 0;
        int numOfLetters = 0;
        int numOfDigits = 0;
        int numOfUpperLetters = 0;
        int numOfLowerLetters = 0;

        // for all characters in array; character by character

        for (byte element : chars) {

            // increment each count if needed

            if (element >= 33 && element <= 47) {

                numOfSpecial++;
            }

            char s = (char) element;

            if (Character.isDigit(s)) {

                numOfDigits++;
            }

            if (Character.isLetter(s)) {

                numOfLetters++;
            }

            if (Character.isUpperCase(s)) {

                numOfUpperLetters++;
            }
            if (Character.isLowerCase(s)) {

                numOfLowerLetters++;
            }
        }

        // display counts

        System.out.println("numOfSpecial = " + numOfSpecial);
        System.out.println("numOfLetters = " + numOfLetters);
        System.out.println("numOfUpperLetters = " + numOfUpperLetters);
        System.out.println("numOfLowerLetters = " + numOfLowerLetters);
        System.out.println("numOfDigits = " + numOfDigits);

        return (numOfSpecial >= 1 && numOfLetters > 1 && numOfDigits >= 1);
    }


    @Override
    public void onBackPressed() {
        Constants.saveData(this, "MenuMainCatId", "");
        Intent intent = new Intent(ThankYouActivity.this, MainActivity.class);
        startActivity(intent);

    }

    public void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
