/*
 * Runs the customer home screen. On creation it binds views with ButterKnife and wires one shared
 * onClick for every button, menu entry and list row. For this class only, it then loads the
 * category tiles and the item sections, or the search results when started with a TextToSearch
 * extra. Rows are flat lists of Header, ContentItem, GridListItems and ShowMore models, and
 * onClick tells them apart by the tag on the tapped view. Navigation to the category and product
 * screens passes its choices through saved data, not intent extras, and every server call goes
 * through MumbaiVegApplication, whose session headers come from Common.
 */
package com.app.mumbaiveg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.mumbaiveg.Adapter.DashboardAdapter;
import com.app.mumbaiveg.Adapter.GridAdapter;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.GridListItems;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ItemPacking;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Model.ShowMore;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: category tiles, item sections, search, the cart bar and the drawer menu.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.my_recycler_images)
    RecyclerView gridRecycler;
    @BindView(R.id.subCatDashboard)
    RecyclerView subCatDashboard;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.btnLogo)
    ImageButton btnLogo;
    @BindView(R.id.btn1)
    ImageButton btn1;
    @BindView(R.id.btn2)
    ImageButton btn2;
    @BindView(R.id.btn3)
    ImageButton btn3;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.layoutSheetLogout)
    LinearLayout layoutSheetLogout;
    @BindView(R.id.txtSheetCancel)
    TextView txtSheetCancel;
    @BindView(R.id.txtChangePwd)
    TextView txtChangePwd;
    @BindView(R.id.txtMyWallet)
    TextView txtMyWallet;
    @BindView(R.id.txtMyProfile)
    TextView txtMyProfile;
    @BindView(R.id.txtRecentOrders)
    TextView txtRecentOrders;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.txtContactUs)
    TextView txtContactUs;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtViewCart)
    TextView txtViewCart;
    @BindView(R.id.layoutChangePwd)
    LinearLayout layoutChangePwd;
    @BindView(R.id.btnCancelChangePwd)
    Button btnCancelChangePwd;
    @BindView(R.id.btnChangePwd)
    Button btnChangePwd;
    @BindView(R.id.editOldPwd)
    EditText editOldPwd;
    @BindView(R.id.editNewPwd)
    EditText editNewPwd;
    @BindView(R.id.editConfirmNewPwd)
    EditText editConfirmNewPwd;
    @BindView(R.id.editSearch)
    AutoCompleteTextView editSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.my_recycler_subcat)
    RecyclerView my_recycler_subcat;
    @BindView(R.id.layoutContactUs)
    LinearLayout layoutContactUs;
    @BindView(R.id.txtProductName)
    TextView txtProductName;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.AboutProduct)
    TextView txtAboutProduct;
    @BindView(R.id.txtNutritionVal)
    TextView txtNutritionVal;
    @BindView(R.id.txtNutValue)
    TextView txtNutValue;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.btnCross)
    ImageButton btnCross;
    @BindView(R.id.btnCancelItemDesc)
    Button btnCancelItemDesc;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.layoutMenu3)
    LinearLayout layoutMenu3;
    @BindView(R.id.layoutMenu2)
    LinearLayout layoutMenu2;

    /**
     * arrMenuList is the category tree from the last menu fetch, and grid tile taps index into it
     * by header position; arrMainSectionList holds the sections currently shown.
     */
    JSONArray arrMainSectionList, arrMenuList;
    /**
     * Item names offered by the search box, rebuilt from scratch each time the sections are shown.
     */
    ArrayList<String> arrSearch = new ArrayList<>();
    DashboardAdapter adapter;
    GridAdapter gridAdapter;
    /**
     * Empty means the normal home page; a non-empty value switches the item fetch to a search.
     */
    String strSearch = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initListener();
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A subclass puts its own list into the drawer and loads it itself.
        if (getClass() == MainActivity.class) {
            // Search results arrive as a new MainActivity, started by the search button with this
            // extra.
            if (getIntent().getStringExtra("TextToSearch") != null) {
                strSearch = getIntent().getStringExtra("TextToSearch");
                editSearch.setText(strSearch);
            }
            fetchGetMenuTreeView();
            fetchGridItemListDetails();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the label and the cart total follow a login, logout or cart
        // change made on another screen.
        tvLogin.setText(isLoggedIn() ? "Logout" : "Login");
        fetchCartTotal();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    private void initListener() {
        for (View view : new View[]{btnMenu, btnLogo, btnSearch, txtViewCart, tvLogin, txtLogout, txtSheetCancel,
                txtMyProfile, txtMyWallet, txtRecentOrders, txtChangePwd, txtContactUs, layoutContactUs,
                btnChangePwd, btnCancelChangePwd, btnCross, btnCancelItemDesc}) {
            view.setOnClickListener(this);
        }
        // These drawer links have no bound fields, so they are looked up by id here and matched by
        // id in onClick.
        for (int id : new int[]{R.id.txtPrivacyPolicy, R.id.txtFAQ, R.id.txtWebContactUs}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private boolean isOnline() {
        if (!Constants.isNetworkAvailable(this)) {
            Constants.showToast(this, "Please check your internet connection");
            return false;
        }
        return true;
    }

    private boolean isLoggedIn() {
        // Logout writes an empty string to IsLogin, so only the value "1" counts as logged in.
        return Constants.getSavedData(this, "IsLogin").equals("1");
    }

    /** Opens a customer's screen, or the login screen for a guest. */
    private void openForCustomer(Class<?> screen) {
        if (!isLoggedIn()) {
            Constants.showToast(this, "Please login to continue");
            // The guest is sent to the login screen instead, after a toast explaining why.
            screen = LoginActivity.class;
        }
        openPage(screen);
    }

    /** Opens a page that needs no login. */
    private void openPage(Class<?> screen) {
        drawer.closeDrawers();
        startActivity(new Intent(this, screen));
    }

    @Override
    public void onClick(View v) {
        // Identity checks against bound views come first; rows from the adapters are then told
        // apart by the model object set as their tag.
        Object tag = v.getTag();
        if (v == btnMenu) {
            drawer.openDrawer(GravityCompat.START);
        } else if (v == btnLogo) {
            // The logo opens a fresh home screen on top of this one after clearing the saved main
            // category id.
            Constants.saveData(this, "MenuMainCatId", "");
            startActivity(new Intent(this, MainActivity.class));
        } else if (v == btnSearch) {
            String text = editSearch.getText().toString().trim();
            // Blank or whitespace-only text is rejected; the trimmed text is passed on, so "
            // tomato " searches for "tomato".
            if (text.isEmpty()) {
                Constants.showToast(this, "Please enter an item to search");
                return;
            }
            Constants.hideKeyboard(this);
            startActivity(new Intent(this, MainActivity.class).putExtra("TextToSearch", text));
        } else if (v == txtViewCart) {
            openForCustomer(CartActivity.class);
        } else if (v == txtMyProfile) {
            openForCustomer(RegisterActivity.class);
        } else if (v == txtMyWallet) {
            openForCustomer(WalletActivity.class);
        } else if (v == txtRecentOrders) {
            openForCustomer(RecentOrdersActivity.class);
        } else if (v == txtContactUs || v == layoutContactUs) {
            openForCustomer(ContactUsActivity.class);
        } else if (v.getId() == R.id.txtPrivacyPolicy) {
            openPage(PrivacyPolicyActivity.class);
        } else if (v.getId() == R.id.txtFAQ) {
            openPage(FAQActivity.class);
        } else if (v.getId() == R.id.txtWebContactUs) {
            openPage(SampleWebView.class);
        } else if (v == tvLogin) {
            drawer.closeDrawers();
            if (isLoggedIn()) {
                layoutSheetLogout.setVisibility(View.VISIBLE);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (v == txtLogout) {
            layoutSheetLogout.setVisibility(View.GONE);
            // Logout blanks every saved session key, including the stored password, and clears the
            // in-memory user id and token, so sessionHeaders() would then send just "|" as
            // Authorization.
            for (String key : new String[]{"IsLogin", "UserId", "access_token", "userName", "Role", "Password"}) {
                Constants.saveData(this, key, "");
            }
            Common.setUserId("");
            Common.setAccessToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else if (v == txtSheetCancel) {
            layoutSheetLogout.setVisibility(View.GONE);
        } else if (v == txtChangePwd) {
            drawer.closeDrawers();
            if (isLoggedIn()) {
                layoutChangePwd.setVisibility(View.VISIBLE);
            } else {
                // A guest who picks change password gets the login toast and the login screen.
                openForCustomer(LoginActivity.class);
            }
        } else if (v == btnChangePwd) {
            if (isChangePwdValidated()) {
                serviceChangePwd();
            }
        } else if (v == btnCancelChangePwd) {
            layoutChangePwd.setVisibility(View.GONE);
        } else if (v == btnCross || v == btnCancelItemDesc) {
            findViewById(R.id.layoutItemDesc).setVisibility(View.GONE);
        } else if (tag instanceof ContentItem && v.getId() == R.id.btnAddCart) {
            addToCart((ContentItem) tag);
        } else if (tag instanceof ContentItem) {
            showItemDescription((ContentItem) tag);
        } else if (tag instanceof ShowMore) {
            ShowMore showMore = (ShowMore) tag;
            // A category with sub-categories opens whole; any other section opens its
            // sub-category in full.
            if (showMore.isCategory()) {
                openCategory(showMore.getCategoryId(), "1");
            } else {
                openSubCategory(showMore.getCategoryId(), showMore.getSubCategoryId(), "1");
            }
        } else if (tag instanceof Header) {
            // A section header opens its whole category without skipping rows.
            openCategory(((Header) tag).getCategoryId(), "0");
        } else if (tag instanceof GridListItems) {
            try {
                GridListItems item = (GridListItems) tag;
                // The tile knows only its category's position, so the category id is read from
                // arrMenuList at that index.
                openSubCategory(arrMenuList.getJSONObject(item.getHeaderPos()).getString("CategoryId"), item.getSubCategoryId(), "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** showMore "1" scrolls the opened list past the rows already seen. */
    private void openCategory(String categoryId, String showMore) {
        // SubCategoryProducts is opened with no extras; the choice is left in saved data, where
        // IsMainMenuClicked "1" marks a whole category.
        Constants.saveData(this, "IsMainMenuClicked", "1");
        Constants.saveData(this, "MenuMainCatId", categoryId);
        Constants.saveData(this, "showMore", showMore);
        startActivity(new Intent(this, SubCategoryProducts.class));
    }

    private void openSubCategory(String categoryId, String subCategoryId, String showMore) {
        // IsMainMenuClicked "0" marks a single sub-category, and searchStatus is reset to "0"
        // here, a key openCategory leaves untouched.
        Constants.saveData(this, "IsMainMenuClicked", "0");
        Constants.saveData(this, "MenuMainCatId", categoryId);
        Constants.saveData(this, "MenuCatId", subCategoryId);
        Constants.saveData(this, "searchStatus", "0");
        Constants.saveData(this, "showMore", showMore);
        startActivity(new Intent(this, SubCategoryProducts.class));
    }

    private void showItemDescription(ContentItem item) {
        txtProductName.setText(item.getItemName());
        txtDescription.setText(item.getDescription());
        txtNutValue.setText(item.getNutritionValue());
        // A missing or failing image falls back to the noimagefound picture, which also shows
        // while loading.
        Glide.with(this).load(item.getItemImage())
                .apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound))
                .into(ivProduct);
        findViewById(R.id.layoutItemDesc).setVisibility(View.VISIBLE);
    }

    private boolean isChangePwdValidated() {
        // The checks run in order and stop at the first failure, showing only that failure's
        // toast. For example, a correct old password with the new password "abc" passes the first
        // three checks and fails the length check, since 3 < 4.
        if (editOldPwd.getText().toString().length() == 0) {
            Constants.showToast(this, "Please enter old Password");
            return false;
        } else if (!Constants.isSavedPassword(editOldPwd.getText().toString(), Constants.getSavedData(this, "Password"))) {
            Constants.showToast(this, "Old Password does not match");
            return false;
        } else if (editNewPwd.getText().toString().length() == 0) {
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

    /** Token expiry or failure: the user logs in again. */
    private boolean isTokenError(String message) {
        // True means the user has already been told and sent to login, so the caller shows nothing
        // more.
        if (message.equalsIgnoreCase("Invalid Token or Token Expired") || message.equalsIgnoreCase("Error while validating Token")) {
            Constants.showToast(this, "Unable to fetch details, Kindly login again");
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    /** The category tiles: a header per category, then a tile per sub-category. */
    private void fetchGetMenuTreeView() {
        if (!isOnline()) {
            return;
        }
        // Sends an empty JSON body and gets the whole category tree in one reply.
        MumbaiVegApplication.getInstance().post(Constants.URL_GET_MENU_TREE_VIEW, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("s").equalsIgnoreCase("1")) {
                        arrMenuList = response.getJSONArray("Data");
                        // Builds a flat list for the grid: each category adds a Header, then a
                        // GridListItems tile per sub-category, and both remember the category's
                        // index i.
                        ArrayList<ListItem> tiles = new ArrayList<>();
                        for (int i = 0; i < arrMenuList.length(); i++) {
                            JSONObject category = arrMenuList.getJSONObject(i);
                            Header header = new Header();
                            header.setHeaderPos(i);
                            header.setCategoryId(category.getString("CategoryId"));
                            header.setCategoryName(category.getString("CategoryName"));
                            tiles.add(header);
                            JSONArray subCategories = category.getJSONArray("SubCategories");
                            for (int j = 0; j < subCategories.length(); j++) {
                                GridListItems tile = new GridListItems();
                                tile.setHeaderPos(i);
                                tile.setSubCategoryId(subCategories.getJSONObject(j).getString("SubCategoryId"));
                                tile.setSubCategoryName(subCategories.getJSONObject(j).getString("SubCategoryName"));
                                // Spaces in image paths are encoded as %20 so the URL can be
                                // loaded.
                                tile.setProductImg(subCategories.getJSONObject(j).getString("DisplayImage").replace(" ", "%20"));
                                tiles.add(tile);
                            }
                        }
                        gridAdapter = new GridAdapter(MainActivity.this, tiles, arrMenuList, MainActivity.this);
                        // Headers take all 3 columns and tiles take one each: a category with 4
                        // sub-categories shows its header row, then a row of 3 tiles, then 1 tile
                        // on its own row.
                        final GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 3);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                return gridAdapter.isPositionHeader(position) ? layoutManager.getSpanCount() : 1;
                            }
                        });
                        gridRecycler.setLayoutManager(layoutManager);
                        gridRecycler.setAdapter(gridAdapter);
                    } else {
                        Constants.showToast(MainActivity.this, response.getString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The home sections, a page of eight items each, or the items matching the search. */
    public void fetchGridItemListDetails() {
        if (!isOnline()) {
            return;
        }
        Constants.showProgressDialog(this);
        JSONObject params = new JSONObject();
        try {
            // Always asks for page 1. The home page asks for 8 items per section, while a search
            // sends only the text and no page size.
            params.put("Currentpage", 1);
            if (strSearch.isEmpty()) {
                params.put("Pagesize", "8");
            } else {
                params.put("TextToSearch", strSearch);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MumbaiVegApplication.getInstance().post(Constants.URL_GET_ITEM_GRID, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Constants.hideProgressDialog();
                try {
                    if (response.getString("s").equalsIgnoreCase("1")) {
                        arrMainSectionList = response.getJSONArray("Data");
                        // An empty result still redraws, which clears the rows shown before.
                        if (arrMainSectionList.length() == 0) {
                            Constants.showToast(MainActivity.this, "No Data Available");
                        }
                        showSections();
                    } else {
                        Constants.showToast(MainActivity.this, response.getString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the list from arrMainSectionList as it stands, so that array must already be
     * fetched.
     */
    public void assignAdapter() {
        showSections();
    }

    /** Shows the sections' rows and offers the items' names while typing a search. */
    private void showSections() {
        ArrayList<ListItem> rows = new ArrayList<>();
        // Reset before the loop because contentItem appends each item's name to it.
        arrSearch = new ArrayList<>();
        try {
            for (int i = 0; i < arrMainSectionList.length(); i++) {
                JSONObject section = arrMainSectionList.getJSONObject(i);
                JSONArray items = section.getJSONArray("Items");
                // A section whose first item's sub-category is the section itself has no
                // sub-categories.
                boolean hasSubCategories = items.length() > 0
                        && !section.getString("CategoryId").equals(items.getJSONObject(0).getString("SubCategoryId"));
                // For example, a section with CategoryId "5" whose first item has SubCategoryId
                // "5" gets isCategory false, so its Show more opens sub-category 5 rather than the
                // whole category; an empty section is also false.
                Header header = new Header();
                header.setHeaderPos(i);
                header.setCategoryId(section.getString("CategoryId"));
                header.setCategoryName(section.getString("CategoryName"));
                header.setCategory(hasSubCategories);
                rows.add(header);
                for (int j = 0; j < items.length(); j++) {
                    // Items keep both the section index i and their own index j, so a row can be
                    // traced back into arrMainSectionList.
                    rows.add(contentItem(items.getJSONObject(j), i, j));
                }
                // A section that filled the 8-item page may have more items, so it gets a Show
                // more row. 8 items give a header, 8 item rows and this row, 10 rows in all; 7
                // items give 8 rows and no Show more.
                if (items.length() >= 8) {
                    ShowMore showMore = new ShowMore();
                    // The ids come from the first item, not from the section, which is safe here
                    // because the size check guarantees items is non-empty.
                    showMore.setCategoryId(items.getJSONObject(0).getString("CategoryId"));
                    showMore.setSubCategoryId(items.getJSONObject(0).getString("SubCategoryId"));
                    showMore.setCategory(hasSubCategories);
                    rows.add(showMore);
                }
            }
        } catch (JSONException e) {
            // A malformed section stops the loop, but the rows built so far are still shown below.
            e.printStackTrace();
        }
        // The last saved cart total is passed along to the adapter.
        adapter = new DashboardAdapter(this, rows, arrMainSectionList, this, true, Constants.getSavedData(this, "FinalTotalAmount"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Suggestions come only from the items on screen, not from the whole catalogue.
        editSearch.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arrSearch));
    }

    private ContentItem contentItem(JSONObject json, int headerPos, int childPos) throws JSONException {
        ContentItem item = new ContentItem();
        item.setHeaderPos(headerPos);
        item.setChildPos(childPos);
        // Every row starts at quantity "1" with its first packing selected, which is what
        // addToCart sends unless these are changed.
        item.setItemQty("1");
        item.setItemId(json.getString("ItemId"));
        item.setItemName(json.getString("ItemName"));
        item.setItemImage(json.getString("ItemImage").replace(" ", "%20"));
        item.setCategoryId(json.getString("CategoryId"));
        item.setSubCategoryId(json.getString("SubCategoryId"));
        item.setDescription(json.getString("Description"));
        item.setNutritionValue(json.getString("NutritionValue"));
        ArrayList<ItemPacking> packings = new ArrayList<>();
        ArrayList<String> packingNames = new ArrayList<>();
        JSONArray packingArray = json.getJSONArray("ItemPacking");
        for (int k = 0; k < packingArray.length(); k++) {
            ItemPacking packing = new ItemPacking();
            packing.setPackingId(packingArray.getJSONObject(k).getString("PackingId"));
            packing.setPackingType(packingArray.getJSONObject(k).getString("PackingType"));
            packing.setPrice(packingArray.getJSONObject(k).getString("Price"));
            packings.add(packing);
            packingNames.add(packing.getPackingType());
        }
        // Each item must come with at least one packing for get(0) to work.
        item.setItemPacking(packings.get(0));
        item.setItemPackingPos(0);
        item.setItemPackingAll(packings);
        item.setItemPackingValues(packingNames);
        // Adding the name here is how the search suggestions get filled.
        arrSearch.add(item.getItemName());
        return item;
    }

    /** Adds the row's chosen packing in the typed quantity to the customer's cart. */
    private void addToCart(ContentItem item) {
        // The checks run login first, then quantity, then network, so a guest is sent to log in
        // before seeing any quantity message.
        if (!isLoggedIn()) {
            openForCustomer(LoginActivity.class);
            return;
        }
        // The quantity must be all digits and above zero: "3" passes, while "0", "00", "-1", "1.5"
        // and an empty field are refused.
        if (!item.getItemQty().matches("[0-9]+") || Integer.parseInt(item.getItemQty()) == 0) {
            Constants.showToast(this, "Quantity Must be greater than 0");
            return;
        }
        if (!isOnline()) {
            return;
        }
        Constants.showProgressDialog(this);
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", Common.getUserId());
            params.put("ItemId", item.getItemId());
            params.put("PackingId", item.getItemPacking().getPackingId());
            params.put("Qty", item.getItemQty());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MumbaiVegApplication.getInstance().post(Constants.URL_ADD_TO_CART, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Constants.hideProgressDialog();
                try {
                    String message = response.getString("m");
                    if (response.getString("s").equalsIgnoreCase("1")) {
                        Constants.showToast(MainActivity.this, message);
                        // Refreshes the bar's total right after a successful add.
                        fetchCartTotal();
                    } else if (!isTokenError(message)) {
                        Constants.showToast(MainActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Shows the cart's total with taxes, as the cart screen adds it up. */
    private void fetchCartTotal() {
        // Guests and offline users see 0.0 and no request is made; the saved FinalTotalAmount is
        // left as it was.
        if (!isLoggedIn() || !Constants.isNetworkAvailable(this)) {
            txtTotalAmount.setText("₹ 0.0");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerId", Common.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MumbaiVegApplication.getInstance().post(Constants.URL_FETCH_CART_DETAILS_CUSTOMER, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("s").equalsIgnoreCase("1")) {
                        double total = 0;
                        JSONArray rows = response.getJSONArray("Data");
                        for (int i = 0; i < rows.length(); i++) {
                            JSONObject row = rows.getJSONObject(i);
                            // Taxes are added per row, not multiplied by quantity: Qty 2, Price
                            // 40, CGST 2 and SGST 2 give 2 × 40 + 2 + 2 = 84.
                            total += Double.parseDouble(row.getString("Qty")) * Double.parseDouble(row.getString("Price"))
                                    + Double.parseDouble(row.getString("CGST")) + Double.parseDouble(row.getString("SGST"));
                        }
                        // Rounds to 2 decimals, then re-parses so trailing zeros drop: 84.456
                        // becomes "84.46", 84.50 becomes "84.5" and 84 becomes "84.0". Locale.US
                        // keeps the decimal point, which parseDouble needs.
                        String amount = String.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", total)));
                        // Saved so that the next section redraw passes this total to the adapter.
                        Constants.saveData(MainActivity.this, "FinalTotalAmount", amount);
                        txtTotalAmount.setText("₹ " + amount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Sends the new password once the old one matches the one saved at login. */
    private void serviceChangePwd() {
        if (!isOnline()) {
            return;
        }
        Constants.showProgressDialog(this);
        // Captured once, so the request body and the hash saved on success both use the text as it
        // was at submit time.
        final String password = editNewPwd.getText().toString();
        // Unlike post(), this sends form fields through getParams and reads a plain string body.
        StringRequest request = new StringRequest(Request.Method.POST, Constants.DEMO_BASE_URL + Constants.URL_CHANGE_PASSWORD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Constants.hideProgressDialog();
                        // Any body containing "Success" counts as success; everything else,
                        // including a JSON error, counts as a failure.
                        if (response.contains("Success")) {
                            Constants.showToast(MainActivity.this, "Password changed successfully");
                            // Storing the new hash lets the next change-password check accept the
                            // new password as the old one.
                            Constants.saveData(MainActivity.this, "Password", Constants.hashPassword(password));
                            layoutChangePwd.setVisibility(View.GONE);
                        } else {
                            Constants.showToast(MainActivity.this, "Failed to change password");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Constants.hideProgressDialog();
                Constants.showToast(MainActivity.this, "Failed to change password");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Password", password);
                params.put("CustomerId", Common.getUserId());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                return MumbaiVegApplication.sessionHeaders();
            }
        };
        // Uses the same timeout and single retry as post().
        request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
        MumbaiVegApplication.getInstance().getRequestQueue().add(request);
    }
}
