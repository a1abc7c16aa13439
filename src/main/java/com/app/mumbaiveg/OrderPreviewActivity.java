/*
 * Shows the lines of one order, whose number and placement time are read from Constants saved
 * data, and lets the user delete a line or cancel the whole order on the server. Each time the
 * screen resumes, fetchOrdersListDetails posts the order number and date. It stores the returned
 * lines and order-level flags in fields, enables or greys the cancel button, and rebuilds the
 * RecyclerView adapter. Delete and cancel each ask for confirmation in a dialog before posting. A
 * successful delete refetches the order, and a successful cancel moves to the recent orders
 * screen. All three requests send the same Authorization header and show a progress dialog that
 * their callbacks hide.
 */
package com.app.mumbaiveg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.app.mumbaiveg.Adapter.CartSelectTypeAdapter;
import com.app.mumbaiveg.Adapter.OrderPreviewAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OrderPreviewAdapter is given this activity as a listener argument. onClick also handles the
 * btnCheckout and btnDelete ids, which are not views bound in this class.
 */
public class OrderPreviewActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    OrderPreviewAdapter adapter;
    CartSelectTypeAdapter cartSelectTypeAdapter;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;
    @BindView(R.id.txtOrderDate)
    TextView txtOrderDate;
    @BindView(R.id.btnCancelOrder)
    Button btnCancelOrder;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    /**
     * Holds the order lines from the Data array of the last successful fetch. It is null until a
     * fetch succeeds, and it is read by the checkout item count and by the adapter.
     */
    JSONArray arrOrdersList;

    ArrayList<String> arrSelectType;
    /**
     * Reset to zero on each successful fetch and passed to the adapter as text, for example "0.0".
     * The CGST and SGST totals below are passed the same way.
     */
    Double finalTotalAmount = 0.0d;
    Double finalCGSTAmount = 0.0d;
    Double finalSGSTAmount = 0.0d;
    ArrayList<String> arrValuesList = new ArrayList<>();
    /**
     * Order-level values copied from OtherDetils on each successful fetch. cancelOrder sends
     * strPaymentStatusId back to the server, so before a fetch succeeds it is still null.
     */
    String IsAllowToEdit;
    String strPaymentStatusId;
    /**
     * Holds the OrderDetailId of the last element in Data, because the fetch loop overwrites it
     * for each element. Deletes take the id from the clicked view's tag instead.
     */
    String OrderDetailId;
    String OrderStatusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_preview);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the window's decor view.
        ButterKnife.bind(this);
        initListener();
        Constants.hideKeyboard(this);

        txtOrderNo.setText("Order No:" + Constants.getSavedData(OrderPreviewActivity.this, "OrderNo"));
        Log.d("Order No", Constants.getSavedData(OrderPreviewActivity.this, "OrderNo"));

        String OrderPlacedDate = Constants.getSavedData(OrderPreviewActivity.this, "OrderPlacedDate");


        // The input pattern expects year-month-day, a literal T, then hours and minutes. parse
        // reads only that prefix, so trailing seconds are ignored. The output pattern puts
        // day-month-year first, with " T " before the time.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        final SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy' T 'HH:mm");
        try {
            Date myDate = sdf.parse(OrderPlacedDate);
            txtOrderDate.setText("Order Date:" + sdf2.format(myDate));
        } catch (ParseException e) {
            // If the stored text does not match the pattern, the date view keeps the text from its
            // layout.
            e.printStackTrace();
        }
        Log.d("Order Date:", Constants.getSavedData(OrderPreviewActivity.this, "OrderNo"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the first one after onCreate and any return from
        // another screen. This keeps the list and the cancel button in step with the server.
        fetchOrdersListDetails();
    }

    /**
     * Creates a new layout manager and a new adapter on each call, replacing the previous ones. It
     * runs after every successful fetch, using the latest arrOrdersList and totals.
     */
    private void assignAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderPreviewActivity.this);
        // getList supplies the sectioned header-and-item list, and arrOrdersList supplies the raw
        // order array alongside it.
        adapter = new OrderPreviewAdapter(OrderPreviewActivity.this, getList(), arrOrdersList, OrderPreviewActivity.this, finalTotalAmount.toString(), finalCGSTAmount.toString(), finalSGSTAmount.toString(), arrValuesList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnCancelOrder.setOnClickListener(this);
    }

    /**
     * Builds 9 Header entries titled "Vegetables", each followed by 4 ContentItems named A0 to A3
     * with roll numbers 0 to 3. j runs 0 to 8 and i runs 0 to 3, giving 9 × 5 = 45 entries. The
     * content does not depend on the fetched order.
     */
    private ArrayList<ListItem> getList() {
        ArrayList<ListItem> consolidatedList = new ArrayList<>();
        for (int j = 0; j <= 8; j++) {
            Header header = new Header();
            header.setHeader("Vegetables");
            consolidatedList.add(header);

            for (int i = 0; i <= 3; i++) {
                ContentItem item = new ContentItem();
                item.setRollnumber(i + "");
                item.setName("A" + i);
                consolidatedList.add(item);
            }
        }
        return consolidatedList;
    }

    /**
     * Starts RecentOrdersActivity without calling super, so the back key does not finish this
     * activity and it stays beneath the new one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(OrderPreviewActivity.this, RecentOrdersActivity.class);
        startActivity(intent);
        return;
    }

    @Override
    public void onClick(View v) {
        // This activity's own buttons are matched by identity. The other two are matched by id
        // because those views are not fields here.
        int id = v.getId();

        if (v == btnBack) {
            Intent intent = new Intent(OrderPreviewActivity.this, RecentOrdersActivity.class);
            startActivity(intent);
            return;
        } else if (id == R.id.btnCheckout) {
            Constants.saveData(OrderPreviewActivity.this, "TotalItems", String.valueOf(arrOrdersList.length()));
            Constants.saveData(OrderPreviewActivity.this, "TotalAmount", finalTotalAmount.toString());
            Intent intent = new Intent(OrderPreviewActivity.this, CheckOutActivity.class);
            startActivity(intent);
            return;
        } else if (id == R.id.btnDelete) {
            showDeleteDialog(v);
            return;
        } else if (v == btnCancelOrder) {
            showCancelOrderDialog();
            return;
        }
    }

    /**
     * Posts the given line id with the saved order number and TemplateId "0". The parameter
     * shadows the OrderDetailId field, which stays untouched. When offline, only a toast appears
     * and no dialog opens.
     */
    private void fetchDeleteItemList(String OrderDetailId) {
        if (Constants.isNetworkAvailable(OrderPreviewActivity.this)) {
            Constants.showProgressDialog(OrderPreviewActivity.this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("OrderDetailId", OrderDetailId);
                jsonObject.put("OrderNo", Constants.getSavedData(OrderPreviewActivity.this, "OrderNo"));
                jsonObject.put("TemplateId", "0");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + jsonObject);

            String url = Constants.DEMO_BASE_URL + Constants.URL_DELETEITEMFROMORDER;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();

            // The reply is read as status "s" and message "m". getString throws JSONException when
            // a key is missing, which lands in the catch below.
            JsonObjectRequest personRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_DELETEITEMFROMORDER + "==" + response);

                            try {
                                String JSONstrStatus = response.getString("s");
                                String strMessage = response.getString("m");

                                // Status "1" shows the Data text, closes this request's dialog,
                                // and reloads the order so the deleted line drops out of the list.
                                if (JSONstrStatus.equalsIgnoreCase("1")) {
                                    String strData = response.getString("Data");
                                    Constants.showToast(OrderPreviewActivity.this, strData);
                                    Constants.hideProgressDialog();
                                    Common.getUserId();
                                    fetchOrdersListDetails();
                                    // The refetch's own dialog stays until its answer.
                                    return;
                                } else {
                                    Constants.showToast(OrderPreviewActivity.this, strMessage);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                            // Reached only on a status other than "1" or on a parse failure,
                            // because the success path returns earlier.
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or HTTP failure closes the dialog and shows no message.
                            Constants.hideProgressDialog();
                        }
                    }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            // The first attempt waits 90000 ms (90 seconds) before timing out. Retry count and
            // backoff follow Volley's defaults.
            personRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(personRequest);
        } else
            Constants.showToast(OrderPreviewActivity.this, "Please check your internet connection");
    }

    /**
     * v is final so the Yes handler can read its tag later, while No only dismisses. If the tag
     * lacks OrderDetailId, the error is logged and no request is sent.
     */
    private void showDeleteDialog(final View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("");
        alertDialog.setMessage("Delete this item?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        JSONObject obj = (JSONObject) v.getTag();
                        try {
                            fetchDeleteItemList(obj.getString("OrderDetailId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
     * Yes runs cancelOrder. No dismisses the dialog and leaves the order unchanged.
     */
    private void showCancelOrderDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("");
        alertDialog.setMessage("Are you sure you want to cancel this order?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelOrder();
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
     * Posts the saved order number and placement time. On status "1" it updates the order fields,
     * then the cancel button, then the empty-state views, then the adapter, in that order.
     */
    private void fetchOrdersListDetails() {

        if (Constants.isNetworkAvailable(OrderPreviewActivity.this)) {
            Constants.showProgressDialog(OrderPreviewActivity.this);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("OrderNo", Constants.getSavedData(OrderPreviewActivity.this, "OrderNo"));
                jsonObject.put("OrderPlacedDate", Constants.getSavedData(OrderPreviewActivity.this, "OrderPlacedDate"));

            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + jsonObject);

            String url = Constants.DEMO_BASE_URL + Constants.URL_VIEW_ORDER_DETAIL;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_VIEW_ORDER_DETAIL + "==" + response);

                            try {
                                String JSONstrStatus = response.getString("s");
                                String strMessage = response.getString("m");
                                JSONObject ordersObject;

                                if (JSONstrStatus.equalsIgnoreCase("1")) {

                                    // The total restarts at zero on each successful fetch, so no
                                    // value from an earlier response is kept.
                                    finalTotalAmount = 0.0d;
                                    arrOrdersList = response.getJSONArray("Data");
                                    // The loop leaves OrderDetailId at the last line's id. An
                                    // empty Data array leaves the previous value in place.
                                    for (int i = 0; i < arrOrdersList.length(); i++) {
                                        ordersObject = (JSONObject) arrOrdersList.get(i);
                                        OrderDetailId = ordersObject.getString("OrderDetailId");
                                    }

                                    // The key is read as spelled. A missing key or field throws,
                                    // which skips the rest of this branch, including
                                    // assignAdapter.
                                    ordersObject = response.getJSONObject("OtherDetils");
                                    strPaymentStatusId = ordersObject.getString("PaymentStatusId");
                                    IsAllowToEdit = ordersObject.getString("IsAllowToEdit");

                                    OrderStatusId = ordersObject.getString("OrderStatusId");

                                    // The saved total is the server's OrderAmount string, not
                                    // finalTotalAmount.
                                    Constants.saveData(OrderPreviewActivity.this, "TotalAmount", ordersObject.getString("OrderAmount"));

                                    // A value of "0" greys and disables cancel, and "1" enables it
                                    // without restoring an earlier grey background. Any other
                                    // value leaves the button as it was. The saved IsAllowToEdit
                                    // flag mirrors whichever branch runs.
                                    if (IsAllowToEdit.equalsIgnoreCase("0")) {
                                        btnCancelOrder.setEnabled(false);
                                        btnCancelOrder.setBackground(ContextCompat.getDrawable(OrderPreviewActivity.this, R.drawable.bg_rounded_grey_border));
                                        Constants.saveData(OrderPreviewActivity.this, "IsAllowToEdit", "0");
                                    } else if (IsAllowToEdit.equalsIgnoreCase("1")) {
                                        btnCancelOrder.setEnabled(true);
                                        Constants.saveData(OrderPreviewActivity.this, "IsAllowToEdit", "1");
                                    }

                                    String strPaymentStatusId = ordersObject.getString("PaymentStatusId");
                                    String strOrderStatusId = ordersObject.getString("OrderStatusId");

                                    // Payment status 2 together with order status 2 disables
                                    // cancel even when IsAllowToEdit is "1", because this check
                                    // runs afterwards and overrides it. These locals shadow the
                                    // fields but read the same keys.
                                    if (strPaymentStatusId.equalsIgnoreCase("2") && strOrderStatusId.equalsIgnoreCase("2")) {
                                        btnCancelOrder.setEnabled(false);
                                        btnCancelOrder.setBackground(ContextCompat.getDrawable(OrderPreviewActivity.this, R.drawable.bg_rounded_grey_border));
                                        Constants.saveData(OrderPreviewActivity.this, "IsAllowToEdit", "0");
                                    }

                                    // Empty Data shows the no-data text and hides the list. The
                                    // adapter is still rebuilt.
                                    if (arrOrdersList.length() == 0) {
                                        txtNoData.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    } else {
                                        txtNoData.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    assignAdapter();

                                } else if (strMessage.equalsIgnoreCase("Invalid Token or Token Expired")) {
                                    Constants.showToast(OrderPreviewActivity.this, "Unable to fetch order details");
                                    Intent intent = new Intent(OrderPreviewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (strMessage.equalsIgnoreCase("Error while validating Token")) {
                                    Constants.showToast(OrderPreviewActivity.this, "Unable to fetch order details");
                                    Intent intent = new Intent(OrderPreviewActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else {
                                    Constants.showToast(OrderPreviewActivity.this, strMessage);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                            // Runs on every reply path except the thrown ones outside the try,
                            // including token failures and parse errors.
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Constants.hideProgressDialog();
                            Constants.showToast(OrderPreviewActivity.this, "Unable to fetch order details");
                        }
                    }) {
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(request);
        } else
            Constants.showToast(OrderPreviewActivity.this, "Please check your internet connection");
    }

    /**
     * Asks the server to set the order to status "3", sending back the payment status from the
     * last fetch. On success it shows a toast and opens RecentOrdersActivity. Any other status
     * shows the server's message.
     */
    private void cancelOrder() {
        if (Constants.isNetworkAvailable(OrderPreviewActivity.this)) {
            Constants.showProgressDialog(OrderPreviewActivity.this);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("OrderNo", Constants.getSavedData(OrderPreviewActivity.this, "OrderNo"));
                jsonObject.put("OrderStatusId", "3");
                jsonObject.put("PaymentStatusId", strPaymentStatusId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_UPDATE_ORDERSTATUS + "==" + jsonObject);

            String url = Constants.DEMO_BASE_URL + Constants.URL_UPDATE_ORDERSTATUS;
            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();

            JsonObjectRequest personRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            System.out.println(Constants.URL_UPDATE_ORDERSTATUS + "==" + response);
                            // The dialog is closed as soon as any reply arrives, before parsing
                            // begins.
                            Constants.hideProgressDialog();

                            try {
                                String JSONstrStatus = response.getString("s");
                                String strMessage = response.getString("m");

                                if (JSONstrStatus.equalsIgnoreCase("1")) {
                                    // Data is read only so that a reply without it throws and
                                    // falls to the catch, instead of reporting success.
                                    response.getString("Data");
                                    Constants.showToast(OrderPreviewActivity.this, "Order Cancelled successfully");
                                    Intent intent = new Intent(OrderPreviewActivity.this, RecentOrdersActivity.class);
                                    startActivity(intent);
                                    Constants.hideProgressDialog();
                                } else {
                                    Constants.showToast(OrderPreviewActivity.this, strMessage);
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
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "Application/json");
                    return headers;
                }
            };

            personRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(personRequest);

        } else {
            // When offline, no request is queued and only the toast appears.
            Constants.hideProgressDialog();
            Constants.showToast(OrderPreviewActivity.this, "Please check your internet connection");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
