/*
 * Shows the signed-in customer's cart and lets them delete rows, change quantities, pick an item
 * type for each row, and go on to checkout. Every server call follows one pattern: check the
 * network, build a JSON body, POST it through the shared Volley queue with an Authorization
 * header, then branch on the response's "s" status and "m" message. fetchCartListDetails is the
 * hub: it reloads arrOrdersList, recomputes the totals and the quantity list, and rebuilds
 * CartAdapter. The delete, quantity and type calls all end by calling it again on success. The
 * pincode saved by fetchGetCustomerDetails at creation is what the checkout button later sends for
 * verification, which leads either to a not-available dialog or to CheckOutActivity.
 */
package com.app.mumbaiveg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.app.mumbaiveg.Adapter.CartAdapter;
import com.app.mumbaiveg.Adapter.CartSelectTypeAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;
import com.app.mumbaiveg.Util.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and for views inside both adapters (delete,
 * update, type chooser and type rows), telling them apart by view identity or id; the
 * item-selection callbacks do nothing.
 */
public class CartActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Refreshed from Common.getUserId() before each cart fetch: in onResume, on the shopping
     * button and after a type is applied.
     */
    String strUserId;
    Button btnHOME;
    DatabaseHelper myDb;
    CartSelectTypeAdapter cartSelectTypeAdapter;
    CartAdapter adapter;
    /**
     * The cart totals are rebuilt from zero on every successful cart fetch and passed to
     * CartAdapter as strings, e.g. 60.0 becomes "60.0".
     */
    Double finalTotalAmount = 0.0;
    Double finalCGSTAmount = 0.0;
    Double finalSGSTAmount = 0.0;

    @BindView(R.id.my_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.listSelectType) RecyclerView listSelectType;
    @BindView(R.id.btnBack) ImageButton btnBack;
    @BindView(R.id.btnCheckout) Button btnCheckout;
    @BindView(R.id.btnShopping) Button btnShopping;
    @BindView(R.id.layoutSelectType) LinearLayout layoutSelectType;
    @BindView(R.id.txtNoData) TextView txtNoData;

    /**
     * Created with the activity and attached to recyclerView; each assignAdapter call reuses it
     * for the same list.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    BottomSheetBehavior bottomSheetSelectType;
    /**
     * Names for the type chooser: "Regular" at index 0, then one name per template in
     * arrSelectTypeMain, so chooser index k matches template k-1.
     */
    ArrayList<String> arrSelectType;
    /**
     * Quantity strings, one per cart row in arrOrdersList order. The same list object is handed to
     * every CartAdapter, and the update button reads the quantity back from it by row position.
     */
    ArrayList<String> arrValuesList = new ArrayList<>();
    /**
     * Cart rows from the last successful fetch; row positions carried in view tags index into this
     * array.
     */
    JSONArray arrOrdersList;
    /**
     * Templates returned for the item whose type chooser was opened last; read back when a type
     * row other than "Regular" is tapped.
     */
    JSONArray arrSelectTypeMain;
    /**
     * Cart row whose type chooser was opened last; -1 until the first tvSelectType click. A later
     * txtType click applies the chosen type to this row.
     */
    int lastClickedSelectTypePos =-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cart);

        myDb = new DatabaseHelper(CartActivity.this);
        // Binding must come before initListener, which sets listeners on the bound buttons;
        // unbound fields would still be null there.
        ButterKnife.bind(this);
        // initListener also starts the customer-details fetch, which stores the pincode that
        // checkout will need.
        initListener();

        Constants.hideKeyboard(this);

        // The chooser sheet starts collapsed and is opened only once a template list has loaded,
        // in assignSelectTypeAdapter.
        bottomSheetSelectType = BottomSheetBehavior.from(layoutSelectType);
        bottomSheetSelectType.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Every state and slide callback is empty, so the sheet's state changes trigger nothing in
        // this activity.
        bottomSheetSelectType.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        bottomSheetSelectType.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so a cart changed elsewhere is reloaded; the list is
        // rebuilt only when the response arrives.
        strUserId = Common.getUserId();
        fetchCartListDetails(strUserId);
    }

    private void assignAdapter()
    {
        // A new adapter is built on every successful cart fetch, with the row array, the formatted
        // totals and the shared quantity list; the header/content list from getList is passed as
        // well.
        adapter = new CartAdapter(CartActivity.this,getList(), arrOrdersList, CartActivity.this, finalTotalAmount.toString(),
                finalCGSTAmount.toString(),finalSGSTAmount.toString(), arrValuesList);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Made visible after every rebuild; whether it responds to taps depends on the clickable
        // state set in fetchCartListDetails.
        btnCheckout.setVisibility(View.VISIBLE);
    }

    private void assignSelectTypeAdapter()
    {
        // A separate manager is needed here because a RecyclerView LayoutManager can be attached
        // to only one RecyclerView, and the field's manager is already on recyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CartActivity.this);

        // Takes the arrSelectType names just built by fetchSelectTypeList; this activity is passed
        // in as well, and its onClick holds the txtType branch that handles a chosen row.
        cartSelectTypeAdapter = new CartSelectTypeAdapter(CartActivity.this, getList(), arrSelectType, CartActivity.this);

        listSelectType.setLayoutManager(linearLayoutManager);
        listSelectType.setAdapter(cartSelectTypeAdapter);

        // Expanding the sheet only here means the chooser appears after its data is ready.
        bottomSheetSelectType.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void initListener()
    {
        // The checkout button is registered here, but its click is matched by id rather than by
        // reference in onClick.
        btnBack.setOnClickListener(this);
        btnShopping.setOnClickListener(this);
        btnCheckout.setOnClickListener(this);
        // Started from onCreate, so the pincode is requested once per creation, while the cart
        // reloads on each resume.
        fetchGetCustomerDetails();
    }

    /**
     * Builds a fixed list of 9 sections, each a "Vegetables" header followed by four items
     * numbered 0 to 3 and named A0 to A3, 45 entries in all, without reading any cart data.
     */
    private ArrayList<ListItem> getList() {

        ArrayList<ListItem> itemsList = new ArrayList<>();

        for (int i = 0; i <= 8; i++) {

            Header header = new Header();

            header.setHeader("Vegetables");

            itemsList.add(header);

            for (int j = 0; j <= 3; j++) {

                ContentItem item = new ContentItem();

                item.setRollnumber("" + j);
                item.setName("A" + j);
                itemsList.add(item);
            }
        }
        return itemsList;
    }

    @Override
    public void onBackPressed()
    {
        // Replaces the default back action, since super is not called: it saves a "1" home flag,
        // clears the saved main category and opens MainActivity. btnBack runs the same steps.
        Constants.saveData(CartActivity.this, "homeactivity", "1");
        Constants.saveData(CartActivity.this, "MenuMainCatId", "");

        startActivity(new Intent(CartActivity.this, MainActivity.class));
    }

    private boolean isValidated() {
        // Reads the saved "isEmpty" flag; a value of "1", compared case-insensitively, shows a
        // toast and returns false, and any other value passes.
        if( (Constants.getSavedData(this, "isEmpty")).equalsIgnoreCase("1")) {
            Constants.showToast(this, "Please enter quantity");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v)
    {
        // Buttons of this layout are matched by reference, while views coming from the adapters
        // are matched by id, since many rows share the same ids.
        int viewId= v.getId();

        if (v == btnBack)
        {
            Constants.saveData(CartActivity.this, "homeactivity", "1");
            Constants.saveData(CartActivity.this, "MenuMainCatId", "");

            startActivity(new Intent(CartActivity.this, MainActivity.class));
        }
        else if(v==btnShopping)
        {
            // Requests a cart reload and then leaves for MainActivity; unlike back, it only clears
            // the main category and leaves the home flag as saved.
            strUserId = Common.getUserId();
            fetchCartListDetails(strUserId);
            Constants.saveData(CartActivity.this, "MenuMainCatId", "");

            startActivity(new Intent(CartActivity.this, MainActivity.class));
        }
        else if(viewId == R.id.btnDelete)
        {
            // Delete buttons carry the whole cart row JSON as their tag, not a position; its
            // CartId is what gets sent for removal.
            JSONObject cartObj = (JSONObject) v.getTag();
            try {
                String cartId = cartObj.getString("CartId");
                fetchDeleteItemList(cartId);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(viewId == R.id.btnUpdate)
        {
            Constants.hideKeyboard(this);

            // Update buttons carry the row position as an Integer tag, which is used for both
            // arrValuesList and arrOrdersList because the two line up row for row.
            int adapterPosition = (int) v.getTag();
            String strQty = arrValuesList.get(adapterPosition);

            // An empty or zero quantity is refused with a toast before any request. For example,
            // "" and "0" both stop here, while "3" goes to the server with the CartId of the same
            // row.
            if(strQty.length() == 0)
                Constants.showToast(this, "Quantity Must be greater than 0");
            else if(Integer.parseInt(strQty) == 0)
                Constants.showToast(this, "Quantity Must be greater than 0");
            else {
                try {
                    JSONObject cartObj = (JSONObject) arrOrdersList.get(adapterPosition);
                    fetchUpdateCartQty(cartObj.getString("CartId"), strQty);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(viewId == R.id.btnCheckout)
        {
            // Stores the row count before the pincode check that decides whether checkout opens;
            // e.g. 3 rows saves "3".
            Constants.saveData(CartActivity.this, "TotalItems", "" +String.valueOf(arrOrdersList.length()));

            System.out.println("Pincode"+Common.getPincode());
            // Sends the pincode stored by the customer-details fetch at creation.
            serviceVerifyPincode();
        }
        else if(viewId == R.id.tvSelectType)
        {
            // Remembers which row opened the chooser, since the later txtType click carries only
            // the chooser's own position.
            int adapterPosition = (int) v.getTag();
            lastClickedSelectTypePos = adapterPosition;
            try {
                JSONObject cartItemObj = (JSONObject) arrOrdersList.get(adapterPosition);

                // The template list belongs to the item, so the row's ItemId is sent rather than
                // its CartId.
                fetchSelectTypeList(cartItemObj.getString("ItemId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(viewId == R.id.txtType)
        {
            // Position within arrSelectType, not a cart row.
            int adapterPosition = (int) v.getTag();

            // The sheet is collapsed before the request, so the chooser closes whatever the
            // outcome.
            bottomSheetSelectType.setState(BottomSheetBehavior.STATE_COLLAPSED);


            try {
                JSONObject cartItemObj = (JSONObject) arrOrdersList.get(lastClickedSelectTypePos);

                // Position 0 is the built-in "Regular" type; templates follow it
                if(adapterPosition==0)
                {
                    fetchAddTemplateToCartItem(cartItemObj.getString("CartId"), "Regular");

                }
                else
                {
                    // Chooser entries are shifted by one: with templates [X, Y], tapping position
                    // 2 takes arrSelectTypeMain[1], so Y's TemplateId is sent.
                    JSONObject templateObj = (JSONObject) arrSelectTypeMain.get(adapterPosition-1);
                    fetchAddTemplateToCartItem(cartItemObj.getString("CartId"), templateObj.getString("TemplateId"));
                }


            } catch (JSONException e) {
                // A JSONException here, such as a missing key or an index outside the arrays, ends
                // the click with a printed trace and nothing sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the saved pincode and reads the status as an integer: 0 shows the
     * service-not-available dialog, 1 opens CheckOutActivity, and any other value does nothing but
     * close the progress dialog.
     */
    private void serviceVerifyPincode()
    {
        if (Constants.isNetworkAvailable(CartActivity.this))
        {
            Constants.showProgressDialog(CartActivity.this);

            JSONObject params = new JSONObject();

            try {
                params.put("pincode", Common.getPincode());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.URL_VERIFY_PINCODE + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_VERIFY_PINCODE;
            // Every request on this screen goes through the queue returned by
            // MumbaiVegApplication.getInstance().
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {


                    Constants.hideProgressDialog();
                    try {
                        System.out.println(Constants.URL_VERIFY_PINCODE + "==" + response);


                        System.out.println("strUserId :"+strUserId);
                        // Data, s and m must all be present; if one is missing, the JSONException
                        // is caught and neither the dialog nor checkout is shown. Unlike the other
                        // calls here, s is read as an int.
                        String Data = response.getString("Data");
                        Integer Stad = response.getInt("s");
                        String strMessage = response.getString("m");

                        if (Stad==0)
                        {
                            showDialog();
                        }
                        else  if (Stad==1)
                        {

                            Intent intent = new Intent(CartActivity.this, CheckOutActivity.class);
                            startActivity(intent);

                        }

                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new==" + response);
                    }
                    Constants.hideProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network or server error, only the progress dialog is closed; the user
                    // gets no message and stays on the cart.
                    Constants.hideProgressDialog();
                }
            }) {

                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();

                    // Every call of this screen sends the same Authorization form: access token, a
                    // pipe, then user id, e.g. token abc and user 42 give "abc|42".
                    String strAuth = Common.getAccessToken() + "|" + Common.getUserId();

                    headers.put("Authorization", strAuth);
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            // Allows 90 seconds per attempt, with Volley's default retry count and backoff
            // multiplier; every request here uses the same policy.
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        }
        else
        {
            // Without a connection nothing is sent, and no progress dialog was opened, so none
            // needs closing.
            Constants.showToast(this, "Please check your internet connection");
        }

    }
    

    /**
     * Opens no progress dialog itself; the delete, update and type calls close theirs before
     * calling it. On success it rebuilds all derived cart state in one pass, and on either token
     * message it sends the user to login.
     */
    private void fetchCartListDetails(String strUserId)
    {
        if (Constants.isNetworkAvailable(CartActivity.this))
        {
            JSONObject params = new JSONObject();

            try {
                params.put("CustomerId", strUserId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_FETCH_CART_DETAILS_CUSTOMER;
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        System.out.println(Constants.URL_FETCH_CART_DETAILS_CUSTOMER + "==" + response);


                        System.out.println("Pincode"+Common.getPincode());

                        String Stad = response.getString("s");
                        String strMessage = response.getString("m");

                        // Status is compared as a string here, case-insensitively, so "1" means
                        // success.
                        if (Stad.equalsIgnoreCase("1"))
                        {
                            // Totals and quantities are reset first, so a reload never adds onto
                            // the previous cart's values.
                            finalTotalAmount = 0.0;
                            finalCGSTAmount = 0.0;
                            finalSGSTAmount = 0.0;
                            arrValuesList.clear();

                            arrOrdersList = response.getJSONArray("Data");

                            // An empty cart shows the no-data text in place of the list.
                            if(arrOrdersList.length()==0)
                            {
                                txtNoData.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            else
                            {
                                txtNoData.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }

                            String  product_info="";

                            for (int i = 0; i < arrOrdersList.length(); i++)
                            {
                                JSONObject itemObj = (JSONObject) arrOrdersList.get(i);

                                // A row total is quantity times price, e.g. Qty "2" and Price "30"
                                // give 60.0. CGST and SGST are added as the server gives them, not
                                // multiplied by quantity.
                                Double RowTotal = Double.parseDouble(itemObj.getString("Qty")) * Double.parseDouble(itemObj.getString("Price"));
                                Double itemCGST = Double.parseDouble(itemObj.getString("CGST"));
                                Double itemSGST = Double.parseDouble(itemObj.getString("SGST"));

                                ArrayList<String> arrSelectType = new ArrayList<>();
                                arrSelectType.add(itemObj.getString("ItemName"));



                                // Totals accumulate across rows; e.g. row totals of 60.0 and 25.0
                                // give finalTotalAmount 85.0.
                                finalTotalAmount = finalTotalAmount + RowTotal;
                                finalCGSTAmount = finalCGSTAmount + itemCGST;
                                finalSGSTAmount = finalSGSTAmount + itemSGST;

                                // Prepend the item name and end the list with a full stop
                                product_info=itemObj.getString("ItemName")+","+ product_info;
                                // Trace with Tomato then Onion. The first pass gives "Tomato,",
                                // and cutting the last character then adding a full stop yields
                                // "Tomato.". The second pass gives "Onion,Tomato.", which becomes
                                // "Onion,Tomato" plus ".". So the newest name comes first and one
                                // full stop remains.
                                StringBuilder sb = new StringBuilder(product_info);
                                 product_info =sb.substring(0, product_info.length() -1)+".";


                                // Index i here matches row i of arrOrdersList, which the update
                                // button relies on.
                                arrValuesList.add(itemObj.getString("Qty"));
                            }
                            Log.d("itemname1",product_info);
                            // Saved under "product_info"; with no rows the loop never runs, so an
                            // empty string is saved.
                            Constants.saveData(CartActivity.this, "product_info", product_info);



                            // With no rows the checkout button stays visible but cannot be
                            // clicked, until a later fetch brings rows. assignAdapter still runs
                            // to show the empty list.
                            if(response.getJSONArray("Data").length()==0)
                            {
                                finalTotalAmount = 0.0;
                                btnCheckout.setClickable(false);
                                btnCheckout.setBackgroundColor(getResources().getColor(R.color.btncheckout));
                            }
                            else
                            {
                                btnCheckout.setClickable(true);
                                btnCheckout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            }

                            // Runs for both empty and non-empty carts, replacing the adapter with
                            // one built from the fresh values.
                            assignAdapter();
                        }
                        else if(strMessage.equalsIgnoreCase("Invalid Token or Token Expired"))
                        {
                            // These two server messages are matched case-insensitively and send
                            // the user to login; any other failure message is shown as it is.
                            Constants.showToast(CartActivity.this, "Unable to fetch cart details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(strMessage.equalsIgnoreCase("Error while validating Token"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch cart details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else
                            Constants.showToast(CartActivity.this, strMessage);

                    }
                    catch (JSONException e)
                    {
                        // A missing key stops the pass at that row and assignAdapter is not
                        // reached, so the previously built list stays on screen.
                        e.printStackTrace();
                        System.out.println("Error new==" + response);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // When the request fails, the cart stays as it was last shown.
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
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        }
        else
        {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Fetches the customer's profile and keeps its pincode: it is saved under "Pincode" and then
     * read back into Common, so the later checkout check can use Common.getPincode().
     */
    private void fetchGetCustomerDetails()
    {
        if (Constants.isNetworkAvailable(CartActivity.this)) {
            Constants.showProgressDialog(CartActivity.this);

            JSONObject params = new JSONObject();
            try {
                params.put("CustomerId", Common.getUserId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.HKID + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_GET_CUSTOMER_DETAILS;
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        Constants.hideProgressDialog();


                        System.out.println(Constants.URL_GET_CUSTOMER_DETAILS + "==" + response);

                        String Stad = response.getString("s");
                        String strMessage = response.getString("m");

                        if (Stad.equalsIgnoreCase("1")) {
                            JSONObject response1 = response.getJSONObject("Data");

                            String address = response1.getString("FlatNo") + "," + response1.getString("SocietyName") + "," + response1.getString("RoadName") + "," + response1.getString("SubLocalityName") + "," + response1.getString("LocalityName") + "," + response1.getString("AreaName") + "," + response1.getString("CityId") + "," + response1.getString("CityName") + "," ;

                            String  Pincode =response1.getString("Pincode");
                            Constants.saveData(CartActivity.this, "Pincode", response1.getString("Pincode"));
                            // Reading back from storage makes Common hold exactly the value just
                            // saved.
                            Common.setPincode(Constants.getSavedData(CartActivity.this,"Pincode"));

                        } else if(strMessage.equalsIgnoreCase("Invalid Token or Token Expired")) {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(strMessage.equalsIgnoreCase("Error while validating Token")) {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else
                            Constants.showToast(CartActivity.this, strMessage);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                        System.out.println("Error new==" + response);
                    }
                    Constants.hideProgressDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A failed request leaves the previously stored pincode in place.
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
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        } else
            Constants.showToast(this, "Please check your internet connection");
    }


    /**
     * Removes one cart row by CartId. On success, the server's Data text is shown as a toast and
     * the cart is fetched again, so totals and positions are rebuilt.
     */
    private void fetchDeleteItemList(String cartId)
    {
        if (Constants.isNetworkAvailable(CartActivity.this))
        {
            Constants.showProgressDialog(CartActivity.this);

            JSONObject params = new JSONObject();

            try {
                params.put("CartId", cartId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_REMOVE_ITEM_CART;
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println(Constants.URL_REMOVE_ITEM_CART + "==" + response);

                    try {
                        String Stad = response.getString("s");
                        String strMessage = response.getString("m");

                        if (Stad.equalsIgnoreCase("1"))
                        {
                            String Data = response.getString("Data");
                            Constants.showToast(CartActivity.this, Data);

                            Constants.hideProgressDialog();

                            // A fresh cart fetch is needed because row positions, the quantity
                            // list and the totals all change after a removal.
                            String strUserId = Common.getUserId();
                            fetchCartListDetails(strUserId);
                        }
                        else if(strMessage.equalsIgnoreCase("Invalid Token or Token Expired"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch cart details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(strMessage.equalsIgnoreCase("Error while validating Token"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch cart details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else
                            Constants.showToast(CartActivity.this, strMessage);

                    }
                    catch (JSONException e)
                    {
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
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        }
        else
        {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Sends the new quantity string with the row's CartId. Success shows the server's Data text
     * and reloads the cart, which recomputes the totals from the returned quantities.
     */
    private void fetchUpdateCartQty(String cartId, String strQty)
    {
        if (Constants.isNetworkAvailable(CartActivity.this))
        {
            Constants.showProgressDialog(CartActivity.this);

            JSONObject params = new JSONObject();

            try {
                params.put("CartId", cartId);
                // The quantity goes as the string taken from arrValuesList, not as a number.
                params.put("Qty", strQty);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_UPDATE_CART_QTY;
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println(Constants.URL_UPDATE_CART_QTY + "==" + response);

                    try {
                        String Stad = response.getString("s");
                        String strMessage = response.getString("m");

                        if (Stad.equalsIgnoreCase("1"))
                        {
                            String Data = response.getString("Data");
                            Constants.showToast(CartActivity.this, Data);

                            Constants.hideProgressDialog();

                            String strUserId = Common.getUserId();
                            fetchCartListDetails(strUserId);
                        }
                        else if(strMessage.equalsIgnoreCase("Invalid Token or Token Expired"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(strMessage.equalsIgnoreCase("Error while validating Token"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else
                            Constants.showToast(CartActivity.this, strMessage);

                    }
                    catch (JSONException e)
                    {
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
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        }
        else
        {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Loads the templates for one item, builds arrSelectType with "Regular" first and each
     * template's ItemName after, then opens the chooser sheet.
     */
    private void fetchSelectTypeList(String itemId)
    {
        if (Constants.isNetworkAvailable(CartActivity.this))
        {
            Constants.showProgressDialog(CartActivity.this);

            JSONObject params = new JSONObject();

            try {
                params.put("ItemId", itemId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_CART_ITEM_TEMPLATE;
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println(Constants.URL_CART_ITEM_TEMPLATE + "==" + response);

                    try {
                        String Stad = response.getString("s");
                        String strMessage = response.getString("m");

                        if (Stad.equalsIgnoreCase("1"))
                        {
                            // Replaced on each load, so a later txtType click maps positions
                            // against the most recently loaded item's templates.
                            arrSelectTypeMain = response.getJSONArray("Data");

                            arrSelectType = new ArrayList<>();
                            // This fixed first entry is why txtType positions are shifted by one
                            // against arrSelectTypeMain; e.g. 2 templates make a 3-entry list.
                            arrSelectType.add("Regular");
                            for(int i=0; i<arrSelectTypeMain.length(); i++)
                            {
                                JSONObject templateObj = (JSONObject) arrSelectTypeMain.get(i);
                                arrSelectType.add(templateObj.getString("ItemName"));
                            }

                            Constants.hideProgressDialog();

                            // The sheet opens only on success; on a failure status or a missing
                            // key it stays collapsed.
                            assignSelectTypeAdapter();
                        }
                        else if(strMessage.equalsIgnoreCase("Invalid Token or Token Expired"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(strMessage.equalsIgnoreCase("Error while validating Token"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else
                            Constants.showToast(CartActivity.this, strMessage);

                    }
                    catch (JSONException e)
                    {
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
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        }
        else
        {
            Constants.showToast(this, "Please check your internet connection");
        }
    }

    /**
     * Applies a type to one cart row, sending either a TemplateId or the literal "Regular".
     * Success shows a fixed message and reloads the cart.
     */
    private void fetchAddTemplateToCartItem(String cartId, String templateId)
    {
        if (Constants.isNetworkAvailable(CartActivity.this))
        {
            Constants.showProgressDialog(CartActivity.this);

            JSONObject params = new JSONObject();

            try {
                params.put("CartId", cartId);
                params.put("TemplateId", templateId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("params=" + Constants.HKID + "==" + params);

            String serviceUrl = Constants.DEMO_BASE_URL + Constants.URL_ADD_TEMPLATE_TO_CART_ITEM;
            final RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, serviceUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    System.out.println(Constants.URL_ADD_TEMPLATE_TO_CART_ITEM + "==" + response);

                    try {
                        String Stad = response.getString("s");
                        String strMessage = response.getString("m");

                        if (Stad.equalsIgnoreCase("1"))
                        {
                            String Data = response.getString("Data");
                            Constants.showToast(CartActivity.this, "Item type successfully added to the cart");

                            Constants.hideProgressDialog();

                            // Reloading rebuilds the adapter, so the chosen type appears once the
                            // new cart arrives.
                            strUserId = Common.getUserId();
                            fetchCartListDetails(strUserId);
                        }
                        else if(strMessage.equalsIgnoreCase("Invalid Token or Token Expired"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else if(strMessage.equalsIgnoreCase("Error while validating Token"))
                        {
                            Constants.showToast(CartActivity.this, "Unable to fetch  details, Kindly login again");
                            Intent intent = new Intent(CartActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        else
                            Constants.showToast(CartActivity.this, strMessage);

                    }
                    catch (JSONException e)
                    {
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
            req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the RequestQueue.
            queue.add(req);
        }
        else
        {
            Constants.showToast(this, "Please check your internet connection");
        }
    }
    /**
     * Shown when the pincode check returns status 0. Because of setCancelable(false), back presses
     * and outside taps do not close it, so btnHOME is the way out.
     */
    public void showDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_service_not_available);
        // The btnHOME field is reassigned each time a dialog is built, so it refers to the latest
        // dialog's button.
        btnHOME = (Button) dialog.findViewById(R.id.btnHOME);
        btnHOME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog window is closed before MainActivity is started.
                dialog.dismiss();

                Intent intent = new Intent(CartActivity.this,MainActivity.class);
                startActivity(intent);


            }
        });
        dialog.show();
    }
    /**
     * Required by OnItemSelectedListener; both selection callbacks are empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
