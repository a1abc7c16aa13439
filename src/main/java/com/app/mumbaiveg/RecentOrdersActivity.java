/*
 * Shows the signed-in customer's recent orders in a RecyclerView. onCreate binds the views, wires
 * the two buttons and starts a POST for the customer's orders. Only when the server answers with
 * status "1" is the returned Orders array stored and handed, with a fixed placeholder list from
 * getList, to RecentOrdersAdapter. The adapter gets this activity as its click listener, so taps
 * on an order number come back to onClick, which saves that order's number and date through
 * Constants.saveData and opens OrderPreviewActivity. Back navigation clears two saved keys and
 * opens MainActivity.
 */
package com.app.mumbaiveg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mumbaiveg.Adapter.RecentOrdersAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for its own two buttons and for rows built by the adapter,
 * telling them apart by view reference or by id.
 */
public class RecentOrdersActivity extends AppCompatActivity implements  View.OnClickListener{

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnShopping)
    Button btnShopping;
    /**
     * Created anew in assignAdapter on each successful response; null until then.
     */
    RecentOrdersAdapter adapter;
    /**
     * Set in onCreate to the current date as day/month/four-digit year.
     */
    String strDate="";
    /**
     * Stays null until a successful response; assignAdapter reads it, so the adapter must not be
     * built before the response arrives.
     */
    JSONArray arrOrdersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_orders);

        Date c = new Date();
        System.out.println("Current time => " + c);

        // This constructor uses the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
         strDate = df.format(c);

        // Binding must follow setContentView so the ids can be found, and must precede
        // initListener, which dereferences the bound buttons.
        ButterKnife.bind(this);
        initListener();
        // The request runs asynchronously, so the list stays empty until its response is handled.
        fetchOrdersListDetails();
        Constants.hideKeyboard(RecentOrdersActivity.this);

    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnShopping.setOnClickListener(this);
    }


    /**
     * Builds a fixed list of "Vegetables" headers, each followed by content items: i runs 0..8 and
     * j runs 0..3 inclusive, so there are 9 × (1 + 4) = 45 entries, with roll numbers "0".."3" and
     * names "A0".."A3" repeated under every header.
     */
    private ArrayList<ListItem> getList() {
        ArrayList<ListItem> list = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            Header header = new Header();
            header.setHeader("Vegetables");
            list.add(header);
            for (int j = 0; j <= 3; j++) {
                ContentItem contentItem = new ContentItem();
                contentItem.setRollnumber(""+j);
                contentItem.setName("A"+j);
                list.add(contentItem);
            }
        }
        return list;
    }


    /**
     * Does not call super, so the default finish is skipped; instead it resets MenuMainCatId to ""
     * and showMore to "0" before starting MainActivity, the same steps as the back button in
     * onClick.
     */
    @Override
    public void onBackPressed() {
        Constants.saveData(RecentOrdersActivity.this,"MenuMainCatId","");
        Constants.saveData(RecentOrdersActivity.this,"showMore","0");
        Intent intent = new Intent(RecentOrdersActivity.this, MainActivity.class);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // The id is only needed for the adapter's rows; the two buttons are matched by reference.
        int id = v.getId();

        if (v == btnBack) {
            Constants.saveData(RecentOrdersActivity.this,"MenuMainCatId","");
            Constants.saveData(RecentOrdersActivity.this,"showMore","0");
            Intent intent = new Intent(RecentOrdersActivity.this, MainActivity.class);
            startActivity(intent);
        }
        else if (v == btnShopping) {
            // Closes this screen, returning to whatever activity launched it.
            finish();
        }else if (id == R.id.txtOrderNo) {
            // The row's tag must hold the order's JSONObject; if OrderNo or OrderPlaceDate is
            // absent, getString throws, the trace is printed and no screen opens.
            try {
                JSONObject obj = (JSONObject) v.getTag();
                Constants.saveData(RecentOrdersActivity.this,"OrderNo",obj.getString("OrderNo"));
                // The date is read from key OrderPlaceDate but stored under OrderPlacedDate, which
                // is the key any reader of the saved data must use.
                Constants.saveData(RecentOrdersActivity.this,"OrderPlacedDate",obj.getString("OrderPlaceDate"));
                Intent intent = new Intent(RecentOrdersActivity.this, OrderPreviewActivity.class);
                startActivity(intent);
            }catch (JSONException e){

                e.printStackTrace();
            }
        }
    }

    /**
     * Called only from the success branch of the response; passes both the placeholder list and
     * the server's Orders array to the adapter, plus this activity as its click listener.
     */
    private void assignAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new RecentOrdersAdapter(this,getList(),arrOrdersList,this);


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
    private void fetchOrdersListDetails() {
        // Without a network connection only a toast is shown and no request is made.
        if(Constants.isNetworkAvailable(RecentOrdersActivity.this)){

            Constants.showProgressDialog(RecentOrdersActivity.this);

            JSONObject params = new JSONObject();
            try {
                // If building the body fails, the request is still sent without CustomerId.
                params.put("CustomerId", Common.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + params);

            String URL = Constants.DEMO_BASE_URL+Constants.URL_GET_CUSTOMERS_ORDER_LIST;

            // Uses the application's shared Volley queue; Volley delivers the callbacks below on
            // the main thread, so they can touch views directly.
            final RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, URL , params,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_GET_CUSTOMERS_ORDER_LIST + "==" + response);
                            JSONObject Dataobject = null;
                            try {
                                // Both "s" and "m" are read before the status is checked, so a
                                // response lacking either key goes to the catch block and no list
                                // is shown.
                                String success = response.getString("s");
                                String message = response.getString("m");
                                // Status "1" means success; Data and its Orders array must then
                                // exist, or the catch block runs and no adapter is set.
                                if (success.equalsIgnoreCase("1")) {
                                    Dataobject = response.getJSONObject("Data");
                                    arrOrdersList=Dataobject.getJSONArray("Orders");

                                    // An empty array still reaches assignAdapter, so the screen
                                    // shows the placeholder rows alongside a "No Recent Orders"
                                    // toast.
                                    if(arrOrdersList.length()==0){
                                        Constants.showToast(RecentOrdersActivity.this,"No Recent Orders");
                                    }
                                    Constants.hideProgressDialog();
                                    assignAdapter();
                                }
                                else if (message.equalsIgnoreCase("Invalid Token or Token Expired")) {
                                    Constants.showToast(RecentOrdersActivity.this, "Unable to fetch Details");

                                    Intent intent = new Intent(RecentOrdersActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }

                                else if (message.equalsIgnoreCase("Error while validating Token")) {
                                    Constants.showToast(RecentOrdersActivity.this, "Unable to fetch Details");

                                    Intent intent = new Intent(RecentOrdersActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                else {
                                    Constants.showToast(RecentOrdersActivity.this, message);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                            }
                            // Runs on every path through the listener, including after a JSON
                            // error, so each response ends by hiding the dialog; on success it was
                            // already hidden once.
                            Constants.hideProgressDialog();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Covers timeouts, HTTP errors and connection failures once the retry
                            // policy set below is used up.
                            Constants.hideProgressDialog();
                            Constants.showToast(RecentOrdersActivity.this, "Unable to fetch Details");
                        }
                    }
            ){
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken()+"|"+Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };


            // Each attempt may wait up to 90000 ms (90 s) before timing out, with Volley's default
            // retry count and backoff multiplier.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(jsonRequest);

        } else {
            Constants.showToast(RecentOrdersActivity.this,"Please check your internet connection");
        }
    }

}
