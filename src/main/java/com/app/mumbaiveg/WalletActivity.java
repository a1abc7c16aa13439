/*
 * Shows the customer's wallet: onCreate binds views and at once requests wallet details from the
 * server. A successful reply sets the balance text, stores the transaction array in arrWallet, and
 * only then builds the list adapter, which turns each JSON entry into a WalletList. Token-related
 * failures send the user to LoginActivity, and other failures show the server message. The back
 * button and the back key both reset two saved keys and return to MainActivity.
 */
package com.app.mumbaiveg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mumbaiveg.Adapter.WalletAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.WalletList;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.txtCurrentAmount)
    TextView txtCurrentAmount;
    @BindView(R.id.btnTransaction)
    Button btnTransactions;

    @BindView(R.id.wallet_recyclerview)
    RecyclerView walletRecycler;
    @BindView(R.id.linearRecyclerView)
    LinearLayout linearRecycler;

    /**
     * Null until the first successful reply; getList and assignAdapter read it, so they run only
     * after it is assigned.
     */
    JSONArray arrWallet;
    WalletAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Must run before initListener and serviceWallet, since both use the bound views.
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Constants.hideKeyboard(WalletActivity.this);

        initListener();
        serviceWallet();

    }
    private void initListener() {
        btnBack.setOnClickListener(this);
        btnTransactions.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        Constants.saveData(this, "MenuMainCatId", "");
        Constants.saveData(this, "showMore","0");
        Intent intent = new Intent(WalletActivity.this, MainActivity.class);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        v.getId();
        // Reference comparison picks the branch; the back branch does exactly what onBackPressed
        // does.
        if (v == btnBack) {
            Constants.saveData(this, "MenuMainCatId", "");
            Constants.saveData(this, "showMore","0");
            Intent intent = new Intent(WalletActivity.this, MainActivity.class);
            startActivity(intent);
        }else if (v == btnTransactions) {
        }
    }

    /**
     * A new layout manager and adapter are created on each call, replacing any earlier ones; the
     * adapter receives both the parsed list and the raw array.
     */
    private void assignAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(WalletActivity.this);
        adapter = new WalletAdapter(WalletActivity.this, getList(), arrWallet, WalletActivity.this);
        walletRecycler.setLayoutManager(layoutManager);
        walletRecycler.setAdapter(adapter);
    }

    /**
     * Copies amount, reason, type and date as strings from each entry of arrWallet. A
     * JSONException stops the loop and returns the entries already built, so with five entries
     * where the third lacks "Reason" the list holds two.
     */
    private ArrayList<WalletList> getList() {
        ArrayList<WalletList> lstWalletDetails = new ArrayList<>();
        try {
            for(int i=0; i<arrWallet.length(); i++) {
                JSONObject jsonObject = (JSONObject) arrWallet.get(i);
                WalletList walletList = new WalletList();
                walletList.setAmount(jsonObject.getString("TransactionAmount"));
                walletList.setReason(jsonObject.getString("Reason"));
                walletList.setType(jsonObject.getString("TransactionType"));
                walletList.setDate(jsonObject.getString("TransactionDate"));
                lstWalletDetails.add(walletList);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return lstWalletDetails;
    }

    /**
     * Posts {"CustomerId": user id} to the wallet-details endpoint; without network it only
     * toasts. The progress dialog shown here is closed after any handled reply and by the error
     * listener.
     */
    private void serviceWallet() {
        if (Constants.isNetworkAvailable(WalletActivity.this)) {
            Constants.showProgressDialog(WalletActivity.this);

            JSONObject params = new JSONObject();
            try {
                params.put("CustomerId", Common.getUserId());
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
            System.out.println("params=" + Constants.HKID + "==" + params);
            String url = Constants.DEMO_BASE_URL + Constants.URL_VIEW_WALLET_DETAILS;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println("wallete URL" + Constants.URL_VIEW_WALLET_DETAILS + "==" + response);
                    try {
                        String status = response.getString("s");
                        String msg = response.getString("m");
                        if (status.equalsIgnoreCase("1")) {
                            String amount = response.getString("CurrentWalletAmount");
                            // The amount is placed on a new line after the rupee sign (U+20B9).
                            txtCurrentAmount.setText("My Current Wallet Balance:\n\u20B9" +amount);
                            arrWallet = response.getJSONArray("Data");

                            // arrWallet must already be set, because the adapter is built from it.
                            assignAdapter();
                            Constants.hideProgressDialog();

                        } else {
                            // Two token messages, matched ignoring case, both show a fixed toast
                            // and open LoginActivity; any other status shows the server's own
                            // message.
                            if(msg.equalsIgnoreCase("Invalid Token or Token Expired")){
                                Constants.showToast(WalletActivity.this, "Unable to get Wallet Details");
                                Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else if (msg.equalsIgnoreCase("Error while validating Token")){
                                Constants.showToast(WalletActivity.this, "Unable to get Wallet Details");
                                Intent intent = new Intent(WalletActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }else {
                                Constants.showToast(WalletActivity.this, msg);
                            }
                        }
                    } catch (JSONException e) {
                        // Fields set before the failing key keep their new values, and the user
                        // sees a fixed failure toast.
                        e.printStackTrace();
                        Constants.showToast(WalletActivity.this, "Unable to get Wallet Details");
                    }
                    // Reached after every handled response, so the dialog closes even when parsing
                    // fails.
                    Constants.hideProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors only close the dialog and show no message, leaving
                    // balance and list untouched.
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
            // One retry; Volley adds current timeout × 1.0 before it, so the attempts wait 90000
            // and then 180000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0F));
            queue.add(jsonObjectRequest);
        } else {
            Constants.showToast(WalletActivity.this, "Please check your internet connection");
        }
    }
}
