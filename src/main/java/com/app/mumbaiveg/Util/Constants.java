/*
 * Gathers static helpers used across screens: API paths joined to DEMO_BASE_URL, strings kept in
 * the app's default shared preferences, a salted PBKDF2 password hash and its check, and toast,
 * progress-dialog, keyboard and network helpers. All state is static. The progress dialog is one
 * field shared by every activity, so a later hideProgressDialog closes whatever dialog was shown
 * last, from any screen.
 */
package com.app.mumbaiveg.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Server paths, the saved key/value data and the small UI helpers every screen shares.
 */
public class Constants {

    /**
     * The shop server every URL_* path is appended to. A setting: the system property
     * "mumbaiveg.baseUrl" points it elsewhere; by default it is the stand-in server on this machine.
     */
    public static String DEMO_BASE_URL = System.getProperty("mumbaiveg.baseUrl", "http://localhost:8099/");

    public static final String HKID = "MumbaiVeg";
    public static final String OTP_TYPE = "Registration";

    public static final String URL_LOGIN = "api/Account/Login";
    public static final String URL_FORGOT_PASSWORD = "api/Account/ForgotPassword";
    public static final String URL_VERIFY_FORGOT_PASSWORD = "api/Account/VerifyForgotPassword";
    public static final String URL_CHANGE_PASSWORD = "api/Account/ChangePassword";
    public static final String URL_REGISTER = "api/Customer/Register";
    public static final String URL_VERIFY_REGISTRATION = "api/Customer/VerifyRegistration";
    public static final String URL_RESEND_OTP = "api/Customer/ResendOtp";
    public static final String URL_GET_CUSTOMER_DETAILS = "api/Customer/GetCustomerDetails";
    public static final String URL_GET_CITY = "api/Location/GetCity";
    public static final String URL_GET_AREAS = "api/Location/GetAreas";
    public static final String URL_GET_AREA_BY_CITY = "api/Location/GetAreaByCity";
    public static final String URL_GET_LOCALITY = "api/Location/GetLocality";
    public static final String URL_GET_SUB_LOCALITY_BY_LOCID = "api/Location/GetSubLocalityByLocId";
    public static final String URL_GET_SUB_LOCALITY_BY_AREAID = "api/Location/GetSubLocalityByAreaId";
    public static final String URL_GET_DISTRIBUTORS_DETAILS_BY_LOCALITIES = "api/Location/GetDistributorsDetailsByLocalities";
    public static final String URL_SEND_UNREGISTEREDADDRESS_EMAIL = "api/Location/SendUnregisteredAddressEmail";
    public static final String URL_GET_ITEM_GRID = "api/Item/GetItemGrid";
    public static final String URL_GET_MENU_TREE_VIEW = "api/Item/GetMenuTreeView";
    public static final String URL_ADD_TO_CART = "api/Cart/AddToCart";
    public static final String URL_FETCH_CART_DETAILS_CUSTOMER = "api/Cart/FetchCartDetailsCustomer";
    public static final String URL_UPDATE_CART_QTY = "api/Cart/UpdateCartQty";
    public static final String URL_REMOVE_ITEM_CART = "api/Cart/RemoveItemCart";
    public static final String URL_CART_ITEM_TEMPLATE = "api/Cart/CartItemTemplate";
    public static final String URL_ADD_TEMPLATE_TO_CART_ITEM = "api/Cart/AddTemplateToCartItem";
    public static final String URL_VERIFY_PINCODE = "api/Cart/VerifyPincode";
    public static final String URL_GET_PRE_ORDER_DATE = "api/Order/GetPreOrderDate";
    public static final String URL_GET_DISCOUNT = "api/Order/GetDiscount";
    public static final String URL_PLACE_ORDER_CUSTOMER = "api/Order/PlaceOrderCustomer";
    public static final String URL_PayUTransaction = "api/Order/PayUTransaction";
    public static final String URL_GET_CUSTOMERS_ORDER_LIST = "api/Order/GetCustomersOrderList";
    public static final String URL_VIEW_ORDER_DETAIL = "api/Order/ViewOrderDetail";
    public static final String URL_DELETEITEMFROMORDER = "api/Order/DeleteItemFromOrder";
    public static final String URL_UPDATE_ORDERSTATUS = "api/Order/UpdateOrderStatus";
    public static final String URL_GET_ORDERSTATUS = "api/Order/GetOrderStatus";
    public static final String URL_GET_PAYMENTSTATUSLIST = "api/Order/GetPaymentStatusList";
    public static final String URL_GET_DELIVERY_BOY_ORDERS = "api/Delivery/GetDeliveryBoyOrders";
    public static final String URL_GET_SHIPMENTDETAILS = "api/Delivery/GetShipmentDetails";
    public static final String URL_ADDCARRYBAG = "api/Delivery/AddCarryBag";
    public static final String URL_RETURNCARRYBAG = "api/Delivery/ReturnCarryBag";
    public static final String URL_REMOVEITEMBYDELIVERYBOY = "api/Delivery/RemoveItemByDeliveryBoy";
    public static final String URL_VIEW_WALLET_DETAILS = "api/Wallet/ViewWalletDetails";
    public static final String URL_SEND_CONTACT_US_EMAIL = "api/Contact/SendContactUsEmail";

    /**
     * Holds at most one dialog, and it keeps a reference to the activity it was made for until
     * hideProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;

    public static void saveData(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getSavedData right after already sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** The value saved under key, or "" when none was saved. */
    public static String getSavedData(Context context, String key) {
        // A missing key and a saved "" both give "", so callers can't tell them apart.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    /** What is saved in place of a password: "salt:hash", a salted PBKDF2 hash of it. */
    public static String hashPassword(String password) {
        // A fresh salt on each call means the same password hashes to different strings. A saved
        // value can only be checked with isSavedPassword, not by comparing two hashPassword
        // results.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hashPassword(password, salt);
    }

    private static String hashPassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // PBKDF2 runs 10000 iterations and yields 32 bytes. NO_WRAP keeps the result on one
            // line: 16 salt bytes become 24 characters and 32 hash bytes become 44, so the saved
            // string is 24 + 1 + 44 = 69 characters.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Turns the checked exception into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the password is the one that hashPassword turned into saved. */
    public static boolean isSavedPassword(String password, String saved) {
        // An empty or colon-less value gives -1 and a leading colon gives 0; both fail the colon >
        // 0 test before any hashing.
        int colon = saved.indexOf(':');
        // Re-hashes the candidate with the salt decoded from saved and compares the whole strings.
        // For a value made by hashPassword the salt part re-encodes to the same text, so equality
        // means the hash parts match.
        return colon > 0 && saved.equals(hashPassword(password, Base64.decode(saved.substring(0, colon), Base64.NO_WRAP)));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the one shared progress dialog, replacing any dialog still showing. */
    public static void showProgressDialog(Activity activity) {
        // The field is about to be overwritten, so the older dialog is closed first; otherwise it
        // would stay on screen with nothing left to dismiss it.
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the back key can't remove it; only these two methods do.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Safe to call when nothing shows, repeatedly, and after the dialog's activity is gone. */
    public static void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                // dismiss can throw when the dialog's window is no longer attached, for example
                // after its activity finished. The exception is logged and dropped.
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Cleared even when dismiss failed, so the old dialog and its activity are no longer
            // held and later calls do nothing.
            progressDialog = null;
        }
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view, a new unattached View gives getWindowToken an object to be called
        // on instead of a null reference.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline. A network that is still connecting also gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
