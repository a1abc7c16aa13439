/*
 * Shows the orders assigned to the signed-in delivery boy and lets the user open one or call its
 * customer. Each time the screen resumes and the network is up, it posts the user id, turns the
 * returned order array into row models for the adapter, and keeps the raw array for the click
 * handler. Tapping a row saves the order's number and status to saved data and opens the order
 * status screen. Dialing goes through the CALL_PHONE permission check and its result callback
 * before call() runs.
 */
package com.app.mumbaiveg;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.app.mumbaiveg.Adapter.DeliveryBoyDashboarAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.DeliveryBoyList;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The delivery boy's home screen: the orders to deliver. A row opens the order; its call button
 * dials the customer's chosen number once the phone permission is granted.
 */
public class DeliveryBoyDashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult to tell this request apart from any
     * other.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL = 1;

    RecyclerView recyclerView;
    /**
     * Raw orders from the last successful fetch; assignAdapter reads it, and the adapter receives
     * it as well.
     */
    JSONArray arrOrdersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_boy_dashboard);
        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only in onCreate, refreshes the list each time the user
        // comes back from another screen, such as an opened order.
        fetchOrders();
    }

    private void fetchOrders() {
        if (!Constants.isNetworkAvailable(this)) {
            Constants.showToast(this, "Please check your internet connection");
            return;
        }
        Constants.showProgressDialog(this);
        JSONObject params = new JSONObject();
        try {
            params.put("DeliveryBoyId", Common.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MumbaiVegApplication.getInstance().post(Constants.URL_GET_DELIVERY_BOY_ORDERS, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden before parsing, so a malformed response doesn't leave the dialog up.
                Constants.hideProgressDialog();
                try {
                    // The server answers with s, "1" for success, and m, a message shown on any
                    // other outcome.
                    String message = response.getString("m");
                    if (response.getString("s").equalsIgnoreCase("1")) {
                        arrOrdersList = response.getJSONArray("Data");
                        if (arrOrdersList.length() == 0) {
                            Constants.showToast(DeliveryBoyDashboard.this, "No Orders to deliver");
                        }
                        // Called even for an empty list, so rows from a previous fetch are
                        // replaced by an empty adapter.
                        assignAdapter();
                    } else if (message.equalsIgnoreCase("Invalid Token or Token Expired") || message.equalsIgnoreCase("Error while validating Token")) {
                        // These two messages mean the token is no longer accepted, so the user is
                        // sent to log in again instead of only seeing the message.
                        Constants.showToast(DeliveryBoyDashboard.this, "Unable to fetch orders, Kindly login again");
                        startActivity(new Intent(DeliveryBoyDashboard.this, LoginActivity.class));
                    } else {
                        Constants.showToast(DeliveryBoyDashboard.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void assignAdapter() throws JSONException {
        ArrayList<DeliveryBoyList> rows = new ArrayList<>();
        for (int i = 0; i < arrOrdersList.length(); i++) {
            // If any field is missing from an order, this throws before the adapter is set, and
            // fetchOrders' catch leaves the previous list in place.
            JSONObject order = arrOrdersList.getJSONObject(i);
            DeliveryBoyList row = new DeliveryBoyList();
            row.setTxtOrderNo("Order No: " + order.getString("OrderNo"));
            row.setCustName(order.getString("CustomerName"));
            row.setCustMobileNo(order.getString("CustomerNo"));
            row.setTxtCustAddress(order.getString("CustomerAddress"));
            // Strips only a midnight time suffix from the date string; a date with any other time
            // keeps it whole.
            row.setTxtDate("Delivery: " + order.getString("DeliveryDate").replace("T00:00:00", ""));
            row.setTxtOrderAmount("₹ " + order.getString("OrderAmount"));
            row.setTxtPaymentStatus(order.getString("PaymentStatus"));
            row.setTxtOrderStatus(order.getString("OrderStatus"));
            rows.add(row);
        }
        recyclerView.setAdapter(new DeliveryBoyDashboarAdapter(this, rows, arrOrdersList, this, new ArrayList<String>()));
    }

    /** A tap on an order opens it; its status is kept under the name the order screen reads. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearMain) {
            try {
                // The row view's tag must be the order's JSONObject, or this cast throws.
                JSONObject order = (JSONObject) v.getTag();
                Constants.saveData(this, "OrderNo", order.getString("OrderNo"));
                Constants.saveData(this, "orderstatus", order.getString("OrderStatus"));
                // Bag status and total weight are reset for each order opened, so values saved for
                // a previous order don't carry over.
                Constants.saveData(this, "bagStatus", "0");
                Constants.saveData(this, "OrderTotalWeight", "");
                startActivity(new Intent(this, DeliveryBoyOrderStatus.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Dials the number saved as CustomerNo, asking for the phone permission first. */
    public void requestPermission() {
        // If the permission is already held, the call is placed at once; otherwise the system
        // dialog is shown and onRequestPermissionsResult finishes the job.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            call();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before the first result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call();
            } else {
                Constants.showToast(this, "Permission denied, the call was not made");
            }
        }
    }

    private void call() {
        // ACTION_CALL dials right away without showing a dialer screen, which is why CALL_PHONE is
        // required.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constants.getSavedData(this, "CustomerNo"))));
    }
}
