/*
 * Shows one delivery order to the courier and records how it ended: the amount collected, the
 * total weight, a comment, carry bags added or returned, and items removed. onCreate hides the
 * status controls and calls fetchOrderDetails. Its success callback fills the summary, saves the
 * current status labels, loads both status lists and rebuilds the item list. Bag and item changes
 * call GetShipmentDetails, which refreshes the weight and then calls fetchOrderDetails again.
 * Steps pass state through fields and through values saved with Constants.saveData, such as
 * OrderNo, orderStatus and bagStatus.
 */
package com.app.mumbaiveg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.app.mumbaiveg.Adapter.DeliveryBoyAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for this screen's buttons and as the item listener for both spinners.
 * onClick also handles a delete button id that is not wired in this class. onClick and
 * onItemSelected both switch on the view id.
 */
public class DeliveryBoyOrderStatus extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.spinnerDeliveryStatus)
    Spinner spinnerDeliveryStatus;
    @BindView(R.id.spinnerPaymentStatus)
    Spinner spinnerPaymentStatus;
    @BindView(R.id.btnSubmitOrderNo)
    Button btnSubmitOrderNo;
    @BindView(R.id.btnUpdateDetails)
    Button btnUpdateDetails;
    @BindView(R.id.recyclerOrderDetails)
    RecyclerView recyclerOrderDetails;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnAddBag)
    Button btnAddBag;
    @BindView(R.id.btnReturnBag)
    Button btnReturnBag;
    @BindView(R.id.editBags)
    EditText editBags;
    @BindView(R.id.txtTotalWeight)
    TextView txtTotalWeight;
    @BindView(R.id.lblTotalAmount)
    TextView lblTotalAmount;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.editCollectedAmount)
    EditText editCollectedAmount;
    @BindView(R.id.editTotalWeight)
    EditText editTotalWeight;
    @BindView(R.id.lblDeliveryStatus)
    TextView lblDeliveryStatus;
    @BindView(R.id.lblPaidStatus)
    TextView lblPaidStatus;
    @BindView(R.id.editOrdeNo)
    EditText editOrdeNo;
    @BindView(R.id.txtFinalAmount)
    TextView txtFinalAmount;
    @BindView(R.id.linearFinalAmount)
    LinearLayout linearFinalAmount;
    @BindView(R.id.txtWalletAmount)
    TextView txtWalletAmount;
    @BindView(R.id.txtToBeCollectedAmount)
    TextView txtToBeCollectedAmount;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.lblWalletAmount)
    TextView lblWalletAmount;
    @BindView(R.id.txtPaymentMode)
    TextView txtPaymentMode;
    /**
     * arrOrdersList holds the Data array of the last order-detail response and is passed to the
     * adapter. OtherDetails holds the Data array of the last shipment response. arrOrderStatus
     * holds the last delivery status list.
     */
    JSONArray arrOrderStatus, OtherDetails, arrOrdersList;
    /**
     * The status name and id strings are written in two places. The status callbacks set them
     * while building the spinner lists, and onItemSelected sets them again with the current
     * spinner choice.
     */
    String strOrderStatus, strOrderStatusId, strPaymentStatus, strPaymentStatusId, strCollectedAmount, strWalletAmount;
    JSONArray arrPaymentStatus;
    /**
     * Passed to the adapter as it is; this class adds no entries to it.
     */
    ArrayList<String> arrValuesList = new ArrayList<>();

    DeliveryBoyAdapter adapter;

    /**
     * The value and id lists are index-aligned pairs. Position 0 holds the prompt entry in both,
     * and the status named at position k of the value list has its id at position k of the id
     * list. Each time a status list arrives, both lists are replaced rather than appended to.
     */
    ArrayList<String> arrOrderValue = new ArrayList<>();
    ArrayList<String> arrPaymentValue = new ArrayList<>();
    ArrayList<String> arrOrderId = new ArrayList<>();
    ArrayList<String> arrPaymentId = new ArrayList<>();
    /**
     * Shared by both status callbacks. Each callback assigns it and reads it back within the same
     * call, and Volley delivers responses one at a time on the main thread, so the two uses never
     * interleave.
     */
    private String compareValue;

    String newStrPayId = "2";
    String newStrOrderId = "2";
    /**
     * The last collected amount parsed by the text watcher. It is 0.0 when the field is empty or
     * does not parse as a number.
     */
    Double collectedAmount;
    /**
     * The weight from the last row of the shipment response, also saved under OrderTotalWeight.
     */
    String TOrderWeight;

    /**
     * Sets up the screen before any order data exists. The amount, the status spinners with their
     * labels, and the update button stay hidden until fetchOrderDetails receives at least one
     * order row. The order number and weight come from saved data, so they appear before the
     * network reply.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_delivery_boy_order_status);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        txtTotalAmount.setVisibility(View.GONE);
        spinnerDeliveryStatus.setVisibility(View.GONE);
        spinnerPaymentStatus.setVisibility(View.GONE);
        btnUpdateDetails.setVisibility(View.GONE);
        lblTotalAmount.setVisibility(View.GONE);
        lblDeliveryStatus.setVisibility(View.GONE);
        lblPaidStatus.setVisibility(View.GONE);
        initListener();
        // Gives each spinner a one-entry adapter holding only its prompt. This lines the id lists
        // up at position 0 before the real lists load, so onItemSelected finds an id at the
        // selected position.
        arrOrderId = new ArrayList<>();
        arrOrderValue = new ArrayList<String>();
        arrOrderValue.add("Select Delivery Status");
        arrOrderId.add("Select Delivery Status ID");

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrOrderValue);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDeliveryStatus.setAdapter(stringArrayAdapter);

        arrPaymentId = new ArrayList<>();
        arrPaymentValue = new ArrayList<String>();
        arrPaymentValue.add("Select Payment Status");
        arrPaymentId.add("Select Payment Status ID");

        ArrayAdapter<String> ArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrPaymentValue);
        ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPaymentStatus.setAdapter(ArrayAdapter);

        // Called after the listeners are set and the spinners have adapters, because its callback
        // fills these views and later replaces the status adapters.
        fetchOrderDetails();

        txtOrderNo.setText("Order No: " + Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderNo"));
        txtTotalWeight.setText(Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderTotalWeight"));

        // An order saved as Cancelled, matched ignoring case, gets a read-only collected amount
        // field. Nothing in this class enables the field again.
        if (Constants.getSavedData(DeliveryBoyOrderStatus.this, "orderstatus").equalsIgnoreCase("Cancelled")) {
            editCollectedAmount.setEnabled(false);
        } else {
            editCollectedAmount.setEnabled(true);

        }
    }

    /**
     * Connects the five buttons and both spinners to this activity's two listener methods.
     */
    private void initListener() {
        btnSubmitOrderNo.setOnClickListener(this);
        btnUpdateDetails.setOnClickListener(this);
        btnAddBag.setOnClickListener(this);
        btnReturnBag.setOnClickListener(this);
        spinnerPaymentStatus.setOnItemSelectedListener(this);
        spinnerDeliveryStatus.setOnItemSelectedListener(this);
        btnBack.setOnClickListener(this);
    }

    /**
     * Runs on every successful order fetch. It creates a new adapter and layout manager each time
     * instead of updating the old ones, so the list reflects the latest Data array.
     */
    private void assignAdapter() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(DeliveryBoyOrderStatus.this);

        // The adapter receives the header-and-item list from getList, the raw order rows, this
        // activity in two argument slots, and arrValuesList.
        adapter = new DeliveryBoyAdapter(this, getList(), arrOrdersList, this, arrValuesList);


        recyclerOrderDetails.setLayoutManager(layoutManager);

        recyclerOrderDetails.setAdapter(adapter);
    }

    /**
     * Sends the delivery status request and the payment status request back to back. They run
     * independently, either may finish first, and each fills only its own spinner.
     */
    private void StatusFun() {
        getDeliveryStatus();
        getPaymentStatus();
    }


    /**
     * Both fields must be non-empty before an update is sent. The text is not checked as a number
     * here, so any non-empty text passes. The collected amount is checked first, so at most one
     * toast appears.
     */
    private boolean isValidated() {
        if (editCollectedAmount.getText().toString().isEmpty()) {
            Constants.showToast(this, "Please enter collected amount");
            return false;
        } else if (editTotalWeight.getText().toString().isEmpty()) {
            Constants.showToast(this, "Please enter total weight");
            return false;
        }
        return true;
    }

    //*************************************** fetchOrderDetails
    private void fetchOrderDetails() {
        // Loads the order and drives most of the screen. On success it fills the amounts, wallet,
        // payment mode and comment, and locks the update controls for finished orders. It then
        // saves the status labels, requests the status lists, attaches the amount watcher and
        // rebuilds the item list. With no network it shows a toast and opens no progress dialog.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject params = new JSONObject();
            try {
                params.put("OrderNo", Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderNo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.HKID + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_VIEW_ORDER_DETAIL;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            // Every request in this class follows the same Volley pattern. It POSTs a JSON body,
            // reads s and m from the reply, treats s equal to "1" as success, and clears the
            // progress dialog on every outcome.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_VIEW_ORDER_DETAIL + "==" + response);

                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                // Any other status is routed by the message text. The two token
                                // messages send the user to LoginActivity; any other message is
                                // shown as a toast.
                                if (status.equalsIgnoreCase("1")) {

                                    arrOrdersList = response.getJSONArray("Data");

                                    // Every field below comes from this object. getString throws
                                    // JSONException for a missing key, which jumps to the catch
                                    // and leaves the later views unset.
                                    JSONObject other = response.getJSONObject("OtherDetils");

                                    txtTotalAmount.setText(other.getString("OrderAmount"));

                                    String OrderStatus = other.getString("OrderStatus");
                                    String PaymentStatus = other.getString("PaymentStatus");
                                    String PaymentStatusId = other.getString("PaymentStatusId");
                                    String OrderStatusId = other.getString("OrderStatusId");

                                    String savedCollectedAmount = other.getString("CollectedAmount");
                                    Log.d("CollectedAmount" , savedCollectedAmount);

                                    // A stored amount of exactly "0.0" leaves the field empty so
                                    // the courier types a fresh value. Any other text, such as
                                    // "150.0" or "0", is shown as given.
                                    if (savedCollectedAmount.equalsIgnoreCase("0.0")) {
                                        editCollectedAmount.setText("");
                                    } else if (!savedCollectedAmount.equalsIgnoreCase("0.0")) {
                                        editCollectedAmount.setText(savedCollectedAmount);
                                    }
                                    editComment.setText(other.getString("DeliveryBoyComment"));

                                    // The update button and amount field lock when both ids are
                                    // "2", the same pair UpdateOrderStatus sends, so reopening an
                                    // order after an update keeps it locked. An order status id of
                                    // "3" locks them whatever the payment state.
                                    if (PaymentStatusId.equalsIgnoreCase("2") && OrderStatusId.equalsIgnoreCase("2")) {
                                        btnUpdateDetails.setEnabled(false);
                                        btnUpdateDetails.setBackground(ContextCompat.getDrawable(DeliveryBoyOrderStatus.this, R.drawable.disable_background));
                                        editCollectedAmount.setEnabled(false);
                                    }

                                    if (OrderStatusId.equalsIgnoreCase("3")) {
                                        btnUpdateDetails.setEnabled(false);
                                        btnUpdateDetails.setBackground(ContextCompat.getDrawable(DeliveryBoyOrderStatus.this, R.drawable.disable_background));
                                        editCollectedAmount.setEnabled(false);
                                    }

                                    // A paid order has nothing left to collect, so the display
                                    // shows 0. A positive wallet amount gets a leading "+", for
                                    // example "30" shows as "+30".
                                    if (PaymentStatus.equalsIgnoreCase("Paid")) {
                                        txtToBeCollectedAmount.setText("0");
                                        if (Double.valueOf(other.getString("WalletAmount")) > 0) {
                                            txtWalletAmount.setText("+" + other.getString("WalletAmount"));
                                        } else {
                                            txtWalletAmount.setText(other.getString("WalletAmount"));
                                        }
                                    } else {
                                        // For an unpaid order, the amount to collect is the order
                                        // amount minus the wallet amount. Example: OrderAmount
                                        // "250.5" and WalletAmount "30" give 220.5.
                                        Double walletAmount = Double.valueOf(other.getString("WalletAmount"));
                                        Double toBeCollected = Double.valueOf(other.getString("OrderAmount")) - walletAmount;
                                        // Rounds by formatting to two decimals in US locale and
                                        // parsing back to a double, so trailing zeros drop. 220.5
                                        // formats as "220.50" and is shown as "220.5", while
                                        // 66.667 becomes "66.67". Locale.US keeps the decimal
                                        // separator a dot, which parseDouble accepts.
                                        final String newToBeCollected = String.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", toBeCollected)));
                                        txtToBeCollectedAmount.setText(newToBeCollected);
                                        if (walletAmount > 0) {
                                            txtWalletAmount.setText("+" + other.getString("WalletAmount"));
                                        } else {
                                            txtWalletAmount.setText(other.getString("WalletAmount"));
                                        }
                                    }

                                    txtPaymentMode.setText("Payment Mode: " + other.getString("PaymentMethod"));


                                    // These labels must be saved before StatusFun runs below,
                                    // because the status callbacks read them back to preselect the
                                    // matching spinner entries.
                                    Constants.saveData(DeliveryBoyOrderStatus.this, "orderStatus", OrderStatus);
                                    Constants.saveData(DeliveryBoyOrderStatus.this, "paymentStatus", PaymentStatus);

                                    // The loop body never uses its row. It calls StatusFun and
                                    // reveals the hidden controls once per row, so n rows send n
                                    // pairs of status requests. An empty Data array leaves the
                                    // controls hidden and the spinners holding only their prompts.
                                    for (int i = 0; i < arrOrdersList.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) arrOrdersList.get(i);
                                        StatusFun();
                                        txtTotalAmount.setVisibility(View.VISIBLE);
                                        spinnerDeliveryStatus.setVisibility(View.VISIBLE);
                                        spinnerPaymentStatus.setVisibility(View.VISIBLE);
                                        btnUpdateDetails.setVisibility(View.VISIBLE);
                                        lblTotalAmount.setVisibility(View.VISIBLE);
                                        lblDeliveryStatus.setVisibility(View.VISIBLE);
                                        lblPaidStatus.setVisibility(View.VISIBLE);
                                    }

                                    // Each successful fetch attaches a new watcher. Whenever the
                                    // amount field changes, it recomputes the difference between
                                    // the amount collected and the amount due.
                                    editCollectedAmount.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // After a bag is added or returned, the saved
                                            // bagStatus is "1" and the difference row is hidden.
                                            // Otherwise the row is shown again on every keystroke.
                                            if (Constants.getSavedData(DeliveryBoyOrderStatus.this, "bagStatus").equalsIgnoreCase("1")) {

                                                linearFinalAmount.setVisibility(View.GONE);
                                            } else {
                                                linearFinalAmount.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // The wallet text may carry the leading "+" added
                                            // above. Double.valueOf accepts a leading sign, so
                                            // "+30" parses as 30.0.
                                            Double walletAmount = Double.valueOf(txtWalletAmount.getText().toString());


                                            // An empty field, or one not yet a number such as a
                                            // lone ".", counts as 0.
                                            if (editCollectedAmount.getText().toString().isEmpty()) {
                                                collectedAmount = Double.valueOf(0.0);
                                            } else {
                                                try {
                                                    collectedAmount = Double.valueOf(editCollectedAmount.getText().toString());
                                                } catch (NumberFormatException e) {
                                                    collectedAmount = Double.valueOf(0.0);
                                                }
                                            }
                                            // Reads the amount due from the screen instead of
                                            // recomputing it, so it matches what the courier sees.
                                            // For a paid order this is 0.
                                            Double orderAmount = Double.valueOf(txtToBeCollectedAmount.getText().toString());

                                            // A positive result means the courier collected more
                                            // than was due. Example: 300 collected against 220.5
                                            // due gives 79.5, shown as "+79.5". 200 collected
                                            // gives -20.5, shown as "-20.5", and an exact match
                                            // shows "0.0".
                                            final Double finalAmount =   collectedAmount -orderAmount;
                                            Log.d("finalAmount", String.valueOf(finalAmount));
                                            String final1 = String.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", finalAmount)));

                                            if (finalAmount > 0) {
                                                txtFinalAmount.setText("+" + final1.toString());
                                            }else if (finalAmount < 0) {
                                                txtFinalAmount.setText( final1.toString());
                                            }
                                            else if (finalAmount == 0) {
                                                txtFinalAmount.setText( final1.toString());
                                            }
                                            Log.d("Ammmount", finalAmount.toString());

                                        }
                                    });


                                    // Even with an empty Data array the adapter is still rebuilt
                                    // below, after this toast.
                                    if (arrOrdersList.length() == 0) {
                                        Constants.showToast(DeliveryBoyOrderStatus.this, "No Data Available");
                                    }
                                    assignAdapter();
                                    Constants.hideProgressDialog();
                                } else if (message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, "Unable to fetch order details, Kindly login again.");
                                    Intent intent = new Intent(DeliveryBoyOrderStatus.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (message.equalsIgnoreCase("Error while validating Token")) {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, "Unable to fetch order details, Kindly login again.");
                                    Intent intent = new Intent(DeliveryBoyOrderStatus.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            // This last call runs after every branch, including the token branches
                            // and the catch, so every path through the listener clears the dialog
                            // opened at the start of the request. The error listener clears it
                            // when the request fails.
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                // The Authorization value is the access token and the user id joined by "|". The
                // status, bag, update and remove requests build the same value, but send
                // "Application/json" as their Accept text.
                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    String header = Common.getAccessToken() + "|" + Common.getUserId();
                    headers.put("Authorization", header);
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            // The first attempt waits 90000 ms and one retry is allowed. With a backoff multiplier
            // of 1, the retry's timeout grows to 180000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    //*************************************** DeliveryBoyShipmentDetails
    private void GetShipmentDetails() {
        // Refreshes the order weight after a bag or item change, then reloads the whole order
        // through fetchOrderDetails so the totals and rows match the server.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);

            JSONObject params = new JSONObject();
            try {
                // Sends the current user id along with the saved order number.
                params.put("DeliveryBoyId", Common.getUserId());
                params.put("OrderNo", Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderNo"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.HKID + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_GET_SHIPMENTDETAILS;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_GET_SHIPMENTDETAILS + "==" + response);

                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {

                                    OtherDetails = response.getJSONArray("Data");

                                    // With several rows, the last row's weight ends up both on
                                    // screen and in saved data.
                                    for (int i = 0; i < OtherDetails.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) OtherDetails.get(i);

                                        TOrderWeight = jsonObject.getString("OrderTotalWeight");
                                        txtTotalWeight.setText(TOrderWeight);

                                            Log.d("OrderTotalWeight", TOrderWeight);

                                        Constants.saveData(DeliveryBoyOrderStatus.this, "OrderTotalWeight", TOrderWeight);

                                    }

                                    // Runs only in the success branch, before the empty-data
                                    // toast. A failed shipment call leaves the order view as it
                                    // was.
                                    fetchOrderDetails();

                                    if (OtherDetails.length() == 0) {
                                        Constants.showToast(DeliveryBoyOrderStatus.this, "No Data Available");
                                    }
                                    Constants.hideProgressDialog();
                                } else if (message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, "Unable to fetch shipment details, Kindly Login again");
                                    Intent intent = new Intent(DeliveryBoyOrderStatus.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (message.equalsIgnoreCase("Error while validating Token")) {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, "Unable to fetch shipment details, Kindly Login again");
                                    Intent intent = new Intent(DeliveryBoyOrderStatus.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    String header = Common.getAccessToken() + "|" + Common.getUserId();
                    headers.put("Authorization", header);
                    headers.put("Accept", "application/json");

                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }


    //*******************getDeliveryStatus
    private void getDeliveryStatus() {
        // Loads the delivery status names and ids and rebuilds the delivery spinner. It opens no
        // progress dialog of its own, but hides the shared one on every path.
        if (Constants.isNetworkAvailable(DeliveryBoyOrderStatus.this)) {

            JSONObject params = new JSONObject();
            try {
                params.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_ORDERSTATUS + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_GET_ORDERSTATUS;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_GET_ORDERSTATUS + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {
                                    arrOrderStatus = response.getJSONArray("Data");
                                    // New lists replace the old ones, so repeated loads, one per
                                    // order row, do not pile up duplicate entries. Index 0 is
                                    // again the prompt.
                                    arrOrderId = new ArrayList<>();
                                    arrOrderValue = new ArrayList<String>();
                                    arrOrderValue.add("Select Delivery Status");
                                    arrOrderId.add("Select Delivery Status ID");
                                    spinnerDeliveryStatus.getSelectedItem();

                                    for (int i = 0; i < arrOrderStatus.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) arrOrderStatus.get(i);
                                        strOrderStatus = jsonObject.getString("OrderStatus");
                                        strOrderStatusId = jsonObject.getString("OrderStatusId");
                                        arrOrderValue.add(strOrderStatus);
                                        arrOrderId.add(strOrderStatusId);
                                    }

                                    // Reads the label that fetchOrderDetails saved. Preselection
                                    // matches on the display text, not on the id.
                                    compareValue = Constants.getSavedData(DeliveryBoyOrderStatus.this, "orderStatus");

                                    // The spinner gets a new adapter built on the new list,
                                    // replacing the one made in onCreate.
                                    ArrayAdapter stringArrayAdapter = new ArrayAdapter<String>(DeliveryBoyOrderStatus.this, R.layout.spinner_popup_color, arrOrderValue);
                                    stringArrayAdapter.setDropDownViewResource(R.layout.spinner_text_color);
                                    spinnerDeliveryStatus.setAdapter(stringArrayAdapter);

                                    // ArrayAdapter.getPosition matches with equals, so the saved
                                    // label must match a list entry exactly, including case. With
                                    // no match it returns -1.
                                    if (compareValue != null) {
                                        int spinnerPosition = stringArrayAdapter.getPosition(compareValue);
                                        spinnerDeliveryStatus.setSelection(spinnerPosition);
                                    }
                                    Constants.hideProgressDialog();
                                } else if (message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, "Unable to fetch  details, Kindly login again");
                                    Intent intent = new Intent(DeliveryBoyOrderStatus.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (message.equalsIgnoreCase("Error while validating Token")) {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, "Unable to fetch  details, Kindly login again");
                                    Intent intent = new Intent(DeliveryBoyOrderStatus.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");

                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.hideProgressDialog();
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    //*******************getPaymentStatus
    private void getPaymentStatus() {
        // Works like getDeliveryStatus, but for the payment spinner. One difference: every
        // non-success reply, including the token messages, only shows a toast and does not
        // redirect to login.
        if (Constants.isNetworkAvailable(DeliveryBoyOrderStatus.this)) {

            JSONObject params = new JSONObject();
            try {
                params.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_PAYMENTSTATUSLIST + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_GET_PAYMENTSTATUSLIST;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_GET_PAYMENTSTATUSLIST + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {
                                    arrPaymentStatus = response.getJSONArray("Data");
                                    arrPaymentId = new ArrayList<>();
                                    arrPaymentValue = new ArrayList<String>();
                                    arrPaymentValue.add("Select Payment Status");
                                    arrPaymentId.add("Select Payment Status ID");
                                    spinnerPaymentStatus.getSelectedItem();

                                    for (int i = 0; i < arrPaymentStatus.length(); i++) {
                                        JSONObject jsonObject = (JSONObject) arrPaymentStatus.get(i);
                                        strPaymentStatus = jsonObject.getString("PaymentStatus");
                                        strPaymentStatusId = jsonObject.getString("PaymentStatusId");
                                        arrPaymentValue.add(strPaymentStatus);
                                        arrPaymentId.add(strPaymentStatusId);
                                    }

                                    // Reuses compareValue for the payment label saved under
                                    // paymentStatus.
                                    compareValue = Constants.getSavedData(DeliveryBoyOrderStatus.this, "paymentStatus");

                                    ArrayAdapter stringArrayAdapter = new ArrayAdapter<String>(DeliveryBoyOrderStatus.this, R.layout.spinner_popup_color, arrPaymentValue);
                                    stringArrayAdapter.setDropDownViewResource(R.layout.spinner_text_color);
                                    spinnerPaymentStatus.setAdapter(stringArrayAdapter);
                                    if (compareValue != null) {
                                        int spinnerPosition = stringArrayAdapter.getPosition(compareValue);
                                        spinnerPaymentStatus.setSelection(spinnerPosition);
                                    }

                                    Constants.hideProgressDialog();
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.hideProgressDialog();
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    //*******************returnCarryBags
    private void returnCarryBags() {
        // Sends the bag count from editBags as unparsed text, together with the saved order
        // number. isValidate has only checked that it is non-empty.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);

            JSONObject params = new JSONObject();
            try {
                params.put("Qty", editBags.getText().toString());
                params.put("OrderNo", Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderNo"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_RETURNCARRYBAG + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_RETURNCARRYBAG;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_RETURNCARRYBAG + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {
                                    String data = response.getString("Data");

                                    Constants.showToast(DeliveryBoyOrderStatus.this, data);

                                    Constants.hideProgressDialog();
                                    // Starts the weight and order refresh, then sets bagStatus to
                                    // "1". The flag is saved before the shipment reply arrives, so
                                    // on the reloaded screen the watcher keeps the difference row
                                    // hidden when the amount field changes.
                                    GetShipmentDetails();
                                    Constants.saveData(DeliveryBoyOrderStatus.this, "bagStatus", "1");
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.hideProgressDialog();
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    //*******************addCarryBags
    private void addCarryBags() {
        // Sends the same request and runs the same follow-up as returnCarryBags, but to the add
        // endpoint.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);

            JSONObject params = new JSONObject();
            try {
                params.put("Qty", editBags.getText().toString());
                params.put("OrderNo", Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderNo"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_ADDCARRYBAG + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_ADDCARRYBAG;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_ADDCARRYBAG + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {
                                    String data = response.getString("Data");

                                    Constants.showToast(DeliveryBoyOrderStatus.this, data);

                                    Constants.hideProgressDialog();
                                    // Reloads through GetShipmentDetails, so the new weight
                                    // reaches both the screen and the saved OrderTotalWeight.
                                    GetShipmentDetails();
                                    Constants.saveData(DeliveryBoyOrderStatus.this, "bagStatus", "1");
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.hideProgressDialog();
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    //*******************UpdateOrderStatus
    private void UpdateOrderStatus() {
        // Submits the courier's entries. Both status ids are sent as the fixed value "2", not the
        // spinner choices. The collected amount, weight and comment are sent as raw field text.
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);

            JSONObject params = new JSONObject();
            try {
                params.put("OrderNo", Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderNo"));
                params.put("OrderStatusId", "2");
                params.put("PaymentStatusId", "2");
                params.put("CollectedAmount", editCollectedAmount.getText().toString());
                params.put("OrderTotalWeight", editTotalWeight.getText().toString());
                params.put("DeliveryBoyComment", editComment.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_UPDATE_ORDERSTATUS + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_UPDATE_ORDERSTATUS;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_UPDATE_ORDERSTATUS + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {
                                    String data = response.getString("Data");

                                    Constants.showToast(DeliveryBoyOrderStatus.this, data);

                                    // On success the button and amount field lock at once, the
                                    // same lock fetchOrderDetails applies for this id pair, so the
                                    // order cannot be submitted a second time from this screen.
                                    btnUpdateDetails.setEnabled(false);
                                    btnUpdateDetails.setBackground(ContextCompat.getDrawable(DeliveryBoyOrderStatus.this, R.drawable.disable_background));
                                    editCollectedAmount.setEnabled(false);

                                    // Saved under OrderStatus with a capital O, which is a
                                    // different key from the orderStatus used for spinner
                                    // preselection.
                                    Constants.saveData(DeliveryBoyOrderStatus.this, "OrderStatus", "1");

                                    Constants.hideProgressDialog();
                                } else if (message.equalsIgnoreCase("Order Already Delivered, You can't set status as delivered")) {
                                    btnUpdateDetails.setEnabled(false);
                                    btnUpdateDetails.setBackground(ContextCompat.getDrawable(DeliveryBoyOrderStatus.this, R.drawable.disable_background));
                                    editCollectedAmount.setEnabled(false);

                                    Constants.saveData(DeliveryBoyOrderStatus.this, "OrderStatus", "1");
                                    Constants.hideProgressDialog();
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.hideProgressDialog();
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    /**
     * Asks for confirmation before removing an item. The Yes handler reaches the clicked row only
     * through the values onClick saved under ItemOrderNo and OrderDetailId. Only Yes calls
     * removeItemByDeliveryBoy; No just closes the dialog.
     */
    private void showDeleteItemDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                DeliveryBoyOrderStatus.this).create();

        alertDialog.setTitle("");

        alertDialog.setMessage("Do you want to Delete this item?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        removeItemByDeliveryBoy();
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Removes one item from the order on the server. The order number comes from ItemOrderNo
     * rather than OrderNo, because it is taken from the clicked view's tag. On success it reloads
     * the weight and the order so the new totals appear.
     */
    private void removeItemByDeliveryBoy() {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);

            JSONObject params = new JSONObject();
            try {
                params.put("OrderNo", Constants.getSavedData(DeliveryBoyOrderStatus.this, "ItemOrderNo"));
                params.put("OrderDetailId", Constants.getSavedData(DeliveryBoyOrderStatus.this, "OrderDetailId"));
                // The template id and comment are fixed and sent with every removal; PerformBy is
                // the current user id.
                params.put("TemplateId", "1");
                params.put("Comments", "order item return by customer at delivery time");
                params.put("PerformBy", Common.getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_REMOVEITEMBYDELIVERYBOY + "==" + params);
            String URL = Constants.DEMO_BASE_URL + Constants.URL_REMOVEITEMBYDELIVERYBOY;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_REMOVEITEMBYDELIVERYBOY + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String status = response.getString("s");
                                String message = response.getString("m");
                                if (status.equalsIgnoreCase("1")) {
                                    String data = response.getString("Data");

                                    Constants.showToast(DeliveryBoyOrderStatus.this, data);
                                    GetShipmentDetails();
                                    Constants.hideProgressDialog();
                                } else {
                                    Constants.showToast(DeliveryBoyOrderStatus.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                        }
                    }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    Map headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(request);
        } else {
            Constants.hideProgressDialog();
            Constants.showToast(DeliveryBoyOrderStatus.this, "Please check your internet connection");
        }
    }

    /**
     * Builds nine header rows, each followed by four content rows, for 45 entries in all. Every
     * "Vegetables" header is followed by the same four rows: roll numbers "0" to "3" with names
     * "A0" to "A3". Nothing in the list depends on the order.
     */
    private ArrayList<ListItem> getList() {
        ArrayList<ListItem> list = new ArrayList<>();
        //generate dummy data
        for (int i = 0; i <= 8; i++) {
            Header header = new Header();
            header.setHeader("Vegetables");

            list.add(header);
            for (int j = 0; j <= 3; j++) {
                ContentItem item = new ContentItem();
                item.setRollnumber("" + j);
                item.setName("A" + j);

                list.add(item);
            }
        }
        return list;
    }

    /**
     * Back opens DeliveryBoyDashboard in place of the default behaviour. super is not called, and
     * this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DeliveryBoyOrderStatus.this, DeliveryBoyDashboard.class);
        startActivity(intent);
    }

    /**
     * Guards both bag actions. An empty bag count shows a toast and no request is sent.
     */
    private boolean isValidate() {
        if (editBags.getText().toString().isEmpty()) {
            Constants.showToast(this, "Please enter bags quantity");
            return false;
        }
        return true;
    }

    /**
     * Routes clicks by view id. The update and bag buttons pass their checks before any request is
     * sent, and the submit order number case takes no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmitOrderNo:
                break;
            case R.id.btnUpdateDetails:
                if (isValidated()) {
                    UpdateOrderStatus();
                }
                break;
            case R.id.btnBack:
                // Does the same as onBackPressed.
                Intent intent = new Intent(DeliveryBoyOrderStatus.this, DeliveryBoyDashboard.class);
                startActivity(intent);
                break;
            case R.id.btnAddBag:
                if (isValidate()) {
                    addCarryBags();
                }
                break;
            case R.id.btnReturnBag:
                if (isValidate()) {
                    returnCarryBags();
                }
                break;
            // The view's tag must hold a JSONObject with OrderNo and OrderDetailId. Both are saved
            // before the confirmation dialog opens, and a missing key skips the dialog.
            case R.id.btnDeleteItem:
                try {
                    JSONObject jsonObject = (JSONObject) v.getTag();
                    String orderNo = jsonObject.getString("OrderNo");
                    String OrderDetailId = jsonObject.getString("OrderDetailId");
                    Constants.saveData(DeliveryBoyOrderStatus.this, "ItemOrderNo", orderNo);
                    Constants.saveData(DeliveryBoyOrderStatus.this, "OrderDetailId", OrderDetailId);
                    showDeleteItemDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Stores the chosen status name and its id from the matching id list. The prompt at position 0
     * maps to the prompt entry of the id list.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.spinnerDeliveryStatus:
                int position_city = spinnerDeliveryStatus.getSelectedItemPosition();
                strOrderStatus = spinnerDeliveryStatus.getSelectedItem().toString();
                // The spinner position indexes arrOrderId. This works because the adapter's list
                // and the id list were built in the same order.
                strOrderStatusId = arrOrderId.get(position_city).toString();
                System.out.println("City ID::" + strOrderStatusId);
                break;
            case R.id.spinnerPaymentStatus:
                int position_area = spinnerPaymentStatus.getSelectedItemPosition();
                strPaymentStatus = spinnerPaymentStatus.getSelectedItem().toString();
                // The same pairing applies to payment: the spinner position indexes arrPaymentId.
                strPaymentStatusId = arrPaymentId.get(position_area).toString();
                System.out.println("strArea ID::" + strPaymentStatusId);
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
