/*
 * Product listing screen built on MainActivity's drawer layout. On create it posts an item-grid
 * request whose body is chosen from saved flags ("IsMainMenuClicked", "MenuCatId", "searchStatus")
 * and strSearch. On success, the response's "Data" array is kept in arrMainSectionList, and
 * assignAdapter flattens it through getList into header, item and show-more rows for
 * DashboardAdapter. A separate menu-tree request fills arrMenuList, which getList1 flattens into a
 * three-column grid whose header rows span the full width. Every request sends an Authorization
 * header of the access token and user id joined by "|". A response counts only when its "s" field
 * is "1".
 */
package com.app.mumbaiveg;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mumbaiveg.Adapter.AdapterSubCategory;
import com.app.mumbaiveg.Adapter.DashboardAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.GridListItems;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ItemPacking;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Model.ShowMore;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryProducts extends MainActivity implements View.OnClickListener {

    /**
     * Recreated by each assignAdapter call, so it always reflects the latest arrMainSectionList.
     */
    DashboardAdapter adapter;
    /**
     * arrMainSectionList holds the item-grid response's "Data" array and must be set before
     * getList runs. arrMenuList holds the menu-tree "Data" array read by getList1.
     */
    JSONArray arrMainSectionList, arrMenuList;
    AdapterSubCategory gridAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Item names collected by getList. It is filled only when it is empty at the start of that
     * call.
     */
    ArrayList<String> arrSearch = new ArrayList<>();
    /**
     * Replaced, not cleared, on every getList call; it holds the rows last handed to
     * DashboardAdapter.
     */
    public ArrayList<ListItem> arrayList = new ArrayList<ListItem>();

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.my_recycler_subcat)
    RecyclerView my_recycler_subcat;

    /**
     * Set by the request branch in fetchGridItemListDetails and passed to DashboardAdapter only
     * when assignAdapter constructs it.
     */
    boolean isShowMoreEnabled = false;
    /**
     * Nothing in this class changes it, so the adapter receives "0.0" from Double.toString.
     */
    Double finalTotalAmount = 0d;

    /**
     * While false, getList skips the show-more row for one section, then sets it back to true. So
     * only the first section after a subcategory fetch is affected.
     */
    Boolean isCategory = true;
    /**
     * Sent as "Currentpage" in every item request. Nothing in this class advances it past 1.
     */
    int currentpage = 1;

    /**
     * Its value decides whether the search branch is taken. Nothing in this class assigns it, so
     * it stays "" unless changed from outside.
     */
    String strSearch = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View allView = inflater.inflate(R.layout.activity_subcategory, null, false);
        // The inflated screen becomes the first child of the drawer that MainActivity's onCreate
        // set up, placed before the children that layout already holds.
        drawer.addView(allView, 0);
        // Binding must come after addView, because both recycler views live in the layout inflated
        // just above.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Constants.hideKeyboard(this);
        fetchGridItemListDetails();
    }

    /**
     * Requires arrMenuList to be set, as done by fetchGetMenuTreeView. Rows come from getList1 and
     * are laid out three per line. For a header followed by five subcategories, the header fills
     * one line and the subcategories take two lines of three and two.
     */
    private void menuAdapter() {
        gridAdapter = new AdapterSubCategory(this, getList1(), arrMenuList,this);
        GridLayoutManager  linearLayout = new GridLayoutManager(this, 3);
        linearLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Header rows take all three spans so each category title starts a new full-width
                // line, and every other cell takes one span.
                return gridAdapter.isPositionHeader(i) ? linearLayout.getSpanCount() : 1;
            }
        });
        my_recycler_subcat.setLayoutManager(linearLayout);
        my_recycler_subcat.setHasFixedSize(true);
        my_recycler_subcat.setAdapter(gridAdapter);
        // The grid leaves scrolling to its enclosing scroll container instead of scrolling itself.
        my_recycler_subcat.setNestedScrollingEnabled(false);
    }

    @Override
    public void assignAdapter() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new DashboardAdapter(this, getList(), arrMainSectionList, this, isShowMoreEnabled, finalTotalAmount.toString());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        final ContentItem user_info = new ContentItem();

        // Row 9 follows a first section of eight items: header at 0, items at 1 to 8, and its
        // show-more row at 9.
        if (Constants.getSavedData(this, "showMore").equalsIgnoreCase("1")) {
            recyclerView.scrollToPosition(9);
        }

        /*
        * Scroll listener
        * */

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    /**
     * Flattens arrMainSectionList into adapter rows. For each section it adds a Header, then one
     * ContentItem per item, then an optional ShowMore. A JSONException from any missing key stops
     * the walk, and the rows built so far are returned.
     */
    private ArrayList<ListItem> getList() {
        boolean isSearching = false;
        // Names are collected only when the list is empty at entry, so later calls do not add
        // duplicates of names already gathered.
        if (arrSearch.size() == 0) {
            arrSearch = new ArrayList<>();
            isSearching = true;
        }
        arrayList = new ArrayList<ListItem>();
        try {
            for (int i = 0; i < (arrMainSectionList.length()); i++) {

                JSONObject jsonObjectMainCat = (JSONObject) arrMainSectionList.get(i);

                Header header = new Header();
                header.setHeaderPos(i);
                header.setCategoryId(jsonObjectMainCat.getString("CategoryId"));
                header.setCategoryName(jsonObjectMainCat.getString("CategoryName"));


                JSONArray arrItemList = jsonObjectMainCat.getJSONArray("Items");

                if (arrItemList.length() != 0) {
                    JSONObject jsonObjectCate = (JSONObject) arrItemList.get(0);
                    // The header is flagged as a category only when its first item's SubCategoryId
                    // differs from the section's CategoryId, compared without case. An empty
                    // section is treated as not a category.
                    if (jsonObjectMainCat.getString("CategoryId").equalsIgnoreCase(jsonObjectCate.getString("SubCategoryId"))) {
                        header.setCategory(false);
                    } else {
                        header.setCategory(true);
                    }
                } else {
                    header.setCategory(false);
                }

                arrayList.add(header);

                for (int j = 0; j < arrItemList.length(); j++) {
                    JSONObject jsonObject = (JSONObject) arrItemList.get(j);
                    ContentItem contentItem = new ContentItem();
                    // Roll number, name "A" plus index, and the (header i, child j) position pair
                    // all come from loop indexes. Quantity starts at "1".
                    contentItem.setRollnumber(j + "");
                    contentItem.setName("A" + j);
                    contentItem.setChildPos(j);
                    contentItem.setHeaderPos(i);
                    contentItem.setItemQty("1");

                    contentItem.setItemId(jsonObject.getString("ItemId"));
                    String strItemName = jsonObject.getString("ItemName");
                    strItemName = jsonObject.getString("ItemName");
                    contentItem.setItemName(strItemName);
                    // Only spaces are percent-encoded in the image path; other characters pass
                    // through unchanged.
                    contentItem.setItemImage(jsonObject.getString("ItemImage").replace(" ","%20"));
                    contentItem.setCategoryId(jsonObject.getString("CategoryId"));
                    contentItem.setSubCategoryId(jsonObject.getString("SubCategoryId"));
                    contentItem.setDescription(jsonObject.getString("Description"));
                    contentItem.setNutritionValue(jsonObject.getString("NutritionValue"));
                    contentItem.setAvailableStock(jsonObject.getString("AvailableStock"));
                    contentItem.setCategoryName(jsonObject.getString("CategoryName"));
                    contentItem.setSubCategoryName(jsonObject.getString("SubCategoryName"));

                    JSONArray packageArray = jsonObject.getJSONArray("ItemPacking");
                    ArrayList<ItemPacking> arraItemPacking = new ArrayList<>();
                    ArrayList<String> arrPackingValues = new ArrayList<>();
                    // Each packing option becomes an ItemPacking, and its PackingType also goes
                    // into a parallel string list at the same index. That keeps position k in both
                    // lists pointing at the same option.
                    for (int k = 0; k < packageArray.length(); k++) {
                        JSONObject jsonObjectPackage = (JSONObject) packageArray.get(k);

                        ItemPacking itemPacking = new ItemPacking();
                        itemPacking.setPackingId(jsonObjectPackage.getString("PackingId"));
                        itemPacking.setPackingType(jsonObjectPackage.getString("PackingType"));
                        itemPacking.setPrice(jsonObjectPackage.getString("Price"));
                        arraItemPacking.add(itemPacking);
                        arrPackingValues.add(jsonObjectPackage.getString("PackingType"));

                        // The first option becomes the default selection, matching the
                        // ItemPackingPos of 0 set below. An item with no options gets no default
                        // packing.
                        if (k == 0) {
                            contentItem.setItemPacking(itemPacking);
                        }
                    }

                    contentItem.setItemPackingPos(0);
                    contentItem.setItemPackingAll(arraItemPacking);
                    contentItem.setItemPackingValues(arrPackingValues);

                    if (isSearching) {
                        arrSearch.add(contentItem.getItemName());
                        Log.d("ArrSearchItem",arrSearch.toString());
                    }
                    arrayList.add(contentItem);
                }

                if (isCategory) {
                    // Eight matches the "Pagesize" of 8 sent by the home and main-menu requests,
                    // so a section filled to that size gets the row. The ShowMore ids come from
                    // the first item, not from the section.
                    if (arrItemList.length() >= 8) {
                        String strCategoryId = jsonObjectMainCat.getString("CategoryId");
                        JSONObject jsonObjectCate = (JSONObject) arrItemList.get(0);
                        String strSubCategoryId = jsonObjectCate.getString("SubCategoryId");

                        ShowMore showMore = new ShowMore();
                        showMore.setCategoryId(jsonObjectCate.getString("CategoryId"));
                        showMore.setSubCategoryId(jsonObjectCate.getString("SubCategoryId"));

                        if (strCategoryId.equalsIgnoreCase(strSubCategoryId)) {
                            showMore.setCategory(false);
                        } else {
                            showMore.setCategory(true);
                        }
                        arrayList.add(showMore);
                        Constants.saveData(this, "AdapPosition", String.valueOf(0));
                    }
                }else {
                    isCategory = true;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Flattens arrMenuList into a Header per category followed by one GridListItems per entry in
     * its "SubCategories". The category flag uses the same first-entry rule as getList. The local
     * arrayList hides the field, so this leaves the field untouched, and arrSearch is never filled
     * here.
     */
    private ArrayList<ListItem> getList1() {
        if (arrSearch.size() == 0) {
            arrSearch = new ArrayList<>();
        }

        ArrayList<ListItem> arrayList = new ArrayList<ListItem>();
        try {
            for (int i = 0; i < (arrMenuList.length()); i++) {

                JSONObject jsonObjectMainCat = (JSONObject) arrMenuList.get(i);

                Header header = new Header();
                header.setHeaderPos(i);
                header.setCategoryId(jsonObjectMainCat.getString("CategoryId"));
                header.setCategoryName(jsonObjectMainCat.getString("CategoryName"));

                JSONArray arrItemList = jsonObjectMainCat.getJSONArray("SubCategories");

                if (arrItemList.length() != 0) {
                    JSONObject jsonObjectCate = (JSONObject) arrItemList.get(0);
                    if (jsonObjectMainCat.getString("CategoryId").equalsIgnoreCase(jsonObjectCate.getString("SubCategoryId"))) {
                        header.setCategory(false);
                    } else {
                        header.setCategory(true);
                    }
                } else {
                    header.setCategory(false);
                }

                arrayList.add(header);

                for (int j = 0; j < arrItemList.length(); j++) {
                    JSONObject jsonObject = (JSONObject) arrItemList.get(j);

                    GridListItems contentItem = new GridListItems();
                    contentItem.setProductImg(jsonObject.getString("DisplayImage").replace(" ","%20"));
                    contentItem.setSubCategoryId(jsonObject.getString("SubCategoryId"));
                    contentItem.setSubCategoryName(jsonObject.getString("SubCategoryName"));
                    arrayList.add(contentItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }


    /**
     * The first matching branch decides the body. "home" requests page 1 of size 8 with no filter.
     * "1" adds the saved main category. A pending "MenuCatId" fetches one subcategory with size
     * 1000. A non-empty strSearch searches by text. With none of these the body is empty. Each
     * flag is reset after use so the next call does not repeat the same selection.
     */
    @Override
    public void fetchGridItemListDetails() {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject params = new JSONObject();
            try {
                if (Constants.getSavedData(SubCategoryProducts.this, "IsMainMenuClicked").equalsIgnoreCase("home")) {
                    params.put("Currentpage", currentpage);
                    params.put("Pagesize", "8");
                    Constants.saveData(SubCategoryProducts.this, "IsMainMenuClicked", "0");
                    isShowMoreEnabled = true;
                } else if (Constants.getSavedData(SubCategoryProducts.this, "IsMainMenuClicked").equalsIgnoreCase("1")) {
                    params.put("CategoryId", Constants.getSavedData(SubCategoryProducts.this, "MenuMainCatId"));
                    params.put("Currentpage", currentpage);
                    params.put("Pagesize", "8");
                    Constants.saveData(SubCategoryProducts.this, "IsMainMenuClicked", "0");
                    isShowMoreEnabled = true;
                } else if (!Constants.getSavedData(SubCategoryProducts.this, "MenuCatId").equalsIgnoreCase("")) {
                    params.put("SubCategoryId", Constants.getSavedData(SubCategoryProducts.this, "MenuCatId"));
                    params.put("CategoryId", Constants.getSavedData(SubCategoryProducts.this, "MenuMainCatId"));
                    params.put("Currentpage", currentpage);
                    params.put("Pagesize", "1000");
                    // A subcategory fetch clears isCategory so getList adds no show-more row for
                    // the first section. isShowMoreEnabled is left as it was unless searchStatus
                    // is "1".
                    isCategory = false;
                    if (Constants.getSavedData(SubCategoryProducts.this, "searchStatus").equalsIgnoreCase("1")) {
                        // These put calls overwrite the same keys with the same values; the only
                        // new field is "TextToSearch".
                        params.put("SubCategoryId", Constants.getSavedData(SubCategoryProducts.this, "MenuCatId"));
                        params.put("CategoryId", Constants.getSavedData(SubCategoryProducts.this, "MenuMainCatId"));
                        params.put("Currentpage", currentpage);
                        params.put("Pagesize", "1000");
                        params.put("TextToSearch", strSearch);
                        Constants.saveData(SubCategoryProducts.this, "MenuCatId", "");
                        isShowMoreEnabled = false;
                    }
                    // Clearing "MenuCatId" means a later call falls through to the search or empty
                    // branch instead of refetching this subcategory.
                    Constants.saveData(SubCategoryProducts.this, "MenuCatId", "");
                } else if (!strSearch.equalsIgnoreCase("")) {
                    params.put("TextToSearch", strSearch);
                    params.put("Currentpage", currentpage);
                    isShowMoreEnabled = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_ITEM_GRID + "==" + params);
            String url = Constants.DEMO_BASE_URL + Constants.URL_GET_ITEM_GRID;
            // Volley delivers both listeners on the main thread, so assignAdapter can touch the
            // views directly from the response.
            MumbaiVegApplication.getInstance().getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.HKID + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                Constants.hideProgressDialog();
                                String success = response.getString("s");
                                String message = response.getString("m");
                                if (success.equalsIgnoreCase("1")) {
                                    Constants.hideProgressDialog();
                                    arrMainSectionList = response.getJSONArray("Data");

                                    // An empty "Data" array only shows a toast. The adapter is
                                    // still rebuilt, which clears the previous rows.
                                    if (arrMainSectionList.length() == 0) {
                                        Constants.showToast(SubCategoryProducts.this, "No Data Available");
                                        Constants.hideProgressDialog();
                                    }
                                    if (arrSearch.size() == 0) {
                                        arrSearch = new ArrayList<>();
                                    }
                                    assignAdapter();
                                    // assignAdapter has just replaced adapter, so this refresh
                                    // targets the new instance.
                                    adapter.notifyDataSetChanged();

                                    Constants.hideProgressDialog();
                                } else {
                                    Constants.showToast(SubCategoryProducts.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                // A missing "s", "m" or "Data" field lands here. The dialog is
                                // hidden and the old list stays as it was.
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure only closes the dialog; the user sees no message.
                    Constants.hideProgressDialog();
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    // The header value is the access token, "|", then the user id, read from
                    // Common at the moment the request is sent.
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            });

        } else {
            // With no network, no request is queued and the list keeps its current contents.
            Constants.showToast(this, "Please check your internet connection");
        }

    }

    /**
     * Runs only the main-category branch of fetchGridItemListDetails. If "IsMainMenuClicked" is
     * not "1", the body is empty. Response handling is identical: "Data" replaces
     * arrMainSectionList and the adapter is rebuilt.
     */
    private void newGridalist() {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject params = new JSONObject();
            try {
                if (Constants.getSavedData(SubCategoryProducts.this, "IsMainMenuClicked").equalsIgnoreCase("1")) {
                    params.put("CategoryId", Constants.getSavedData(SubCategoryProducts.this, "MenuMainCatId"));
                    params.put("Currentpage", currentpage);
                    params.put("Pagesize", "8");
                    Constants.saveData(SubCategoryProducts.this, "IsMainMenuClicked", "0");
                    isShowMoreEnabled = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_ITEM_GRID + "==" + params);
            String url = Constants.DEMO_BASE_URL + Constants.URL_GET_ITEM_GRID;
            MumbaiVegApplication.getInstance().getRequestQueue().add(new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.HKID + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                Constants.hideProgressDialog();
                                String success = response.getString("s");
                                String message = response.getString("m");
                                if (success.equalsIgnoreCase("1")) {
                                    Constants.hideProgressDialog();
                                    arrMainSectionList = response.getJSONArray("Data");
                                    if (arrMainSectionList.length() == 0) {
                                        Constants.showToast(SubCategoryProducts.this, "No Data Available");
                                        Constants.hideProgressDialog();
                                    }
                                    if (arrSearch.size() == 0) {
                                        arrSearch = new ArrayList<>();
                                    }
                                    assignAdapter();
                                    adapter.notifyDataSetChanged();

                                    Constants.hideProgressDialog();
                                } else {
                                    Constants.showToast(SubCategoryProducts.this, message);
                                    Constants.hideProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("Error new==" + response);
                                Constants.hideProgressDialog();
                            }
                            Constants.hideProgressDialog();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Constants.hideProgressDialog();
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            });

        } else {
            Constants.showToast(this, "Please check your internet connection");
        }

    }

    /**
     * Loads the category tree. On an "s" of "1" it stores "Data" in arrMenuList and builds the
     * grid through menuAdapter. Otherwise it toasts the response's "m" message.
     */
    private void fetchGetMenuTreeView() {
        if (Constants.isNetworkAvailable(this)) {
            Constants.showProgressDialog(this);
            JSONObject params = new JSONObject();
            try {
                params.put("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("params=" + Constants.URL_GET_MENU_TREE_VIEW + "==" + params);
            String url = Constants.DEMO_BASE_URL + Constants.URL_GET_MENU_TREE_VIEW;


            RequestQueue queue = MumbaiVegApplication.getInstance().getRequestQueue();
            JsonObjectRequest reqHome = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println(Constants.URL_GET_MENU_TREE_VIEW + "==" + response);
                            Constants.hideProgressDialog();
                            try {
                                String success = response.getString("s");
                                String message = response.getString("m");
                                if (success.equalsIgnoreCase("1")) {
                                    arrMenuList = response.getJSONArray("Data");
                                    menuAdapter();

                                } else {
                                    Constants.showToast(SubCategoryProducts.this, message);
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
                /**
                 * Passing some request headers
                 */
                @Override
                public Map getHeaders() throws AuthFailureError {
                    HashMap headers = new HashMap();
                    headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };
            // Volley grows the timeout by the current timeout times the multiplier, so the first
            // attempt waits 90000 ms and the single retry waits 180000 ms. The item requests set
            // no policy and use the request default.
            reqHome.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
            queue.add(reqHome);


        } else {
            Constants.showToast(this, "Please check your internet connection");
        }

    }

    @Override
    public void onClick(View view) {
        // All click handling is left to MainActivity; the adapters receive this activity as their
        // listener.
        super.onClick(view);
    }

}
