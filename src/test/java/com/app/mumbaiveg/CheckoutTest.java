/*
 * Tests the cart and checkout screens end to end against the test server. Each test logs in, fills
 * the cart through cartWith and usually moves on through checkout. It asserts on shown texts,
 * toasts, the current screen class and the orders, payments and messages the server recorded. The
 * amounts asserted follow from the server's data file.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.app.mumbaiveg.Util.Common;
import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends AppTest {

    /**
     * Returns only the latest toast, so a step that shows no toast would read the text from an
     * earlier step.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asha (wallet 100) fills her cart from the home screen and opens it. */
    private void cartWith(String... itemsAndQuantities) {
        logIn("9876543210", "asha1234");
        // Arguments come in pairs of item name and quantity; with no arguments the cart opens
        // empty.
        for (int i = 0; i < itemsAndQuantities.length; i += 2) {
            // An item not listed on the home screen is looked for after tapping the Fruits
            // category.
            if (!shows(itemsAndQuantities[i])) {
                app.click("Fruits");
            }
            addToCart(itemsAndQuantities[i], itemsAndQuantities[i + 1]);
        }
        app.click("txtViewCart");
    }

    private void checkout(String alternateNo) {
        app.click("btnCheckout");
        // Asserting the screen class first gives a clear failure if checkout did not open, before
        // typing looks for a field that isn't there.
        assertEquals(CheckOutActivity.class, app.current().getClass());
        app.type("editAlternateno1", alternateNo);
    }

    @Test
    public void cartShowsLinesWithTaxesAndChangesThem() {
        // Two Spinach make "Amount: ₹ 40.0", so one costs 20, and changing 2 to 3 raises the total
        // by 20, from 166 to 186.
        cartWith("Spinach", "2", "Apple", "1");
        assertEquals("Amount: ₹ 40.0", ((android.widget.TextView) app.row("Spinach").findViewById(R.id.tvTotalAmount)).getText().toString());
        assertEquals("CGST: ₹ 3.0", text("txtCGST"));
        assertEquals("Total: ₹ 166.0", text("txtTotal"));

        // The row is looked up again after each change, because the list may bind its rows anew.
        View spinach = app.row("Spinach");
        app.type((android.widget.EditText) spinach.findViewById(R.id.editQty), "3");
        app.click(spinach.findViewById(R.id.btnUpdate));
        assertEquals("Quantity updated successfully", toast());
        assertEquals("Total: ₹ 186.0", text("txtTotal"));

        app.click(app.row("Spinach").findViewById(R.id.tvSelectType));
        assertTrue(shows("Cleaned and chopped"));
        app.click("Cleaned and chopped");
        assertEquals("Item type successfully added to the cart", toast());

        app.click(app.row("Apple").findViewById(R.id.btnDelete));
        assertEquals("Item removed from cart", toast());
        assertFalse(shows("Apple"));
        // With Apple removed, the total falls from 186 to 60, which is 3 × 20 for Spinach; Apple
        // with the taxes accounted for 126, the same total the checkout test shows for one Apple
        // alone.
        assertEquals("Total: ₹ 60.0", text("txtTotal"));
    }

    @Test
    public void aTypedQuantityStaysWithItsRowWhenTheCartScrolls() {
        // Eight items make the cart longer than the short screen set next.
        cartWith("Spinach", "1", "Fenugreek", "1", "Coriander", "1", "Potato", "1", "Onion", "1", "Carrot", "1", "Beetroot", "1", "Radish", "1");
        // shortScreens affects only screens opened later, so the cart is left and opened again.
        shortScreens();
        app.click("btnBack");
        app.click("txtViewCart");
        // The quantity is typed but not saved before scrolling to the end and back. Update must
        // still use 5, giving 5 × 20 = 100.
        app.type((android.widget.EditText) app.row("Spinach").findViewById(R.id.editQty), "5");
        scroll("my_recycler_view", 1);
        scroll("my_recycler_view", -1);
        app.click(app.row("Spinach").findViewById(R.id.btnUpdate));
        assertEquals("Amount: ₹ 100.0", ((android.widget.TextView) app.row("Spinach").findViewById(R.id.tvTotalAmount)).getText().toString());
    }

    @Test
    public void anEmptyCartShowsItsStateAndTheItemsAddedLater() {
        cartWith();
        assertTrue(app.view("txtNoData").isShown());
        // With an empty cart the checkout button takes no tap.
        assertFalse(app.view("btnCheckout").isClickable());
        app.click("btnShopping");
        assertEquals(MainActivity.class, app.current().getClass());
        app.click("txtViewCart");
        app.click("btnBack");
        assertEquals(MainActivity.class, app.current().getClass());

        addToCart("Carrot", "1");
        // Back lands on the cart screen below, which must now show the Carrot added after it was
        // first opened.
        app.back();
        assertEquals(CartActivity.class, app.current().getClass());
        assertFalse(app.view("txtNoData").isShown());
        assertTrue(shows("Carrot"));
        checkout("9000000001");
    }

    @Test
    public void anUnservedPincodeShowsServiceNotAvailable() {
        logIn("9876543210", "asha1234");
        // Registering again with pincode 400001 moves the customer to an area that is not served,
        // so checkout leaves the cart on screen.
        open(RegisterActivity.class);
        app.type("editPincode", "400001");
        app.click("checkTerms");
        app.click("btnRegister");
        addToCart("Onion", "1");
        app.click("txtViewCart");
        app.click("btnCheckout");
        assertEquals(CartActivity.class, app.current().getClass());
        app.click("btnHOME");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void checkoutLoadsTheCustomerAndTheSocietySearchFillsTheAddress() {
        cartWith("Apple", "1");
        checkout("9000000001");
        assertEquals("Asha Patil", text("txtcustomeName"));
        // Total 126 less the wallet's 100 leaves 26 payable; the wallet option is disabled because
        // it does not cover the total.
        assertEquals("₹ 126.0", text("txtTotalAmount"));
        assertEquals("100.0", text("txtWalletAmount"));
        assertEquals("26.0", text("txtPayableAmount"));
        assertFalse(app.view("rdWallet").isEnabled());
        assertTrue(app.view("rdOnline").isEnabled());

        // Typing "sun" fetches society suggestions, and picking one fills the locality and pincode
        // from it.
        app.type("editSearchSublocality", "sun");
        assertEquals("Sunrise Apartments", ((AutoCompleteTextView) app.view("editSearchSublocality")).getAdapter().getItem(0));
        app.pick("editSearchSublocality", "Sunrise Apartments");
        assertEquals("Andheri East", text("editLocalityName"));
        assertEquals("400069", text("editPincode"));

        // Choosing a different area clears the locality, so submit stops at the building name
        // check.
        app.choose("spinner2", "Dadar");
        assertEquals("", text("editLocalityName"));
        app.click("btnSubmit");
        assertEquals("Please enter  building/society name", toast());
    }

    @Test
    public void checkoutValidatesTheDeliveryDetails() {
        cartWith("Onion", "1");
        checkout("");
        // Each row gives a value typed into the first alternate number and the toast expected
        // after submit. They run in order on one screen, and the second value is the customer's
        // own login number.
        String[][] steps = {
                {"", "Please enter alternate mobile no  ."},
                {"9876543210", "Number already registered.Please enter another mobile no  ."},
                {"98765", "Please enter valid mobile no1. "},
                {"0000000000", "Please enter valid mobile no1. "}};
        for (String[] step : steps) {
            app.type("editAlternateno1", step[0]);
            app.click("btnSubmit");
            assertEquals(step[1], toast());
        }
        app.type("editAlternateno1", "9000000001");
        app.type("editAlternateno2", "9000000001");
        app.click("btnSubmit");
        assertEquals("Please enter another no  .", toast());
        app.type("editAlternateno2", "");
        app.type("editFlatNo", "");
        app.click("btnSubmit");
        assertEquals("Please enter flat no.", toast());
        app.type("editFlatNo", "B-2");
        // A four-digit pincode is rejected as invalid.
        app.type("editPincode", "4000");
        app.click("btnSubmit");
        assertEquals("Please enter valid pincode", toast());

        // Choosing an unserved city and area shows the notice in the delivery date field instead
        // of a date.
        app.choose("spinner1", "Thane");
        app.choose("spinner2", "Naupada");
        assertEquals("Your locality is not under delivery area", text("txtDeliveryDate"));
    }

    @Test
    public void anUnservedAddressIsReportedByMail() {
        cartWith("Onion", "1");
        checkout("9000000001");
        app.click("txtcity");
        // Submitting the empty form reports the first missing field, the name.
        app.click("btnDone_City");
        assertEquals("Please enter name.", toast());
        String[][] fields = {{"edtcustname_City", "Asha"}, {"edtcustomermobno_City", "9876543210"}, {"edtcity_City", "Pune"},
                {"edtarea_City", "Kothrud"}, {"edtlocality_City", "Paud Road"}, {"edtsublocality_City", "Lake View"}};
        for (String[] field : fields) {
            app.type(field[0], field[1]);
        }
        app.click("btnDone_City");
        assertEquals("We have added your Area in our record once it is serviceable will contact you !", toast());
        // The server's first message joins the address parts in order from sublocality up to city,
        // followed by the customer name.
        assertTrue(server.outbox().get(0).contains("Lake View, Paud Road, Kothrud, Pune for Asha"));
        assertEquals(null, app.shownDialog());
        app.click("txtarea");
        String[][] areaFields = {{"editCustomerName", "Kiran Rao"}, {"editCustMobileNo", "9820054321"}, {"edtarea_Area", "Vashi"},
                {"edtlocality_Area", "Sector 17"}, {"edtsublocality_Area", "Palm Court"}};
        for (String[] field : areaFields) {
            app.type(field[0], field[1]);
        }
        app.click("btnDone_Area");
        // The area form has no city field, and the message ends with Mumbai and the mobile number
        // in brackets.
        assertTrue(server.outbox().get(1).endsWith("Palm Court, Sector 17, Vashi, Mumbai for Kiran Rao (9820054321)"));
    }

    @Test
    public void aCashOrderEmptiesTheCartAndThanksTheCustomer() {
        cartWith("Apple", "1");
        checkout("9000000001");
        app.click("rdCashOn");
        app.click("btnSubmit");
        assertEquals("Your Order Is Placed", toast());
        assertEquals(ThankYouActivity.class, app.current().getClass());
        assertEquals("Asha Patil", text("txtcustomeName"));
        assertEquals("A-101,Green Park Society,Near Metro Station,Andheri East,Andheri,Mumbai.", text("txtAddress"));
        // 1001 is the number the server gives the first order of a test; the order records the
        // full 126, although only 26 was payable after the wallet.
        assertEquals("1001", text("txtYourOrderNum"));
        assertEquals("26.0", text("txtPayableAmount"));
        assertEquals("Cash On Delivery", text("txtPaymentMode"));
        assertFalse(text("txtOrderDelivery").isEmpty());

        app.click("btnBack");
        // After going back, the cart total shows 0, since the order emptied it.
        assertEquals("₹ 0.0", text("txtTotalAmount"));
        assertEquals("126.0", server.orders.get("1001").optString("OrderAmount"));
    }

    private void payOnline() {
        cartWith("Apple", "1");
        checkout("9000000001");
        app.click("rdOnline");
        app.click("btnSubmit");
        // Ends on the payment screen, which the app opened asking for a result.
        assertEquals(PayUmoneyActivity.class, app.current().getClass());
    }

    @Test
    public void theUnpaidPaymentStandInPlacesNoOrder() {
        payOnline();
        // A tap on Pay reports failure and returns to checkout; submitting again and pressing back
        // reports a cancel, and the server records no order.
        app.click("Pay");
        assertEquals("Payment Failed", toast());
        assertEquals(CheckOutActivity.class, app.current().getClass());
        app.click("btnSubmit");
        app.back();
        assertEquals("Payment Cancelled", toast());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aSuccessfulPaymentPlacesTheOrderAndRecordsTheTransaction() {
        payOnline();
        Activity payment = app.current();
        String result = "{\"result\":{\"paymentId\":\"P1\",\"txnid\":\"T1\",\"amount\":\"26.0\",\"mode\":\"CC\",\"productinfo\":\"Apple.\","
                + "\"firstname\":\"Asha\",\"email\":\"asha@example.com\",\"phone\":\"9876543210\",\"mihpayid\":\"M1\","
                + "\"status\":\"success\",\"hash\":\"h\"}}";
        // The result is set on the payment screen before it finishes. idle then lets follow
        // deliver it to the checkout screen's onActivityResult, which records the payment and
        // places the order.
        payment.setResult(Activity.RESULT_OK, new Intent().putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE,
                new TransactionResponse(TransactionResponse.TransactionStatus.SUCCESSFUL, result, null)));
        payment.finish();
        app.idle();
        assertEquals(ThankYouActivity.class, app.current().getClass());
        assertEquals("T1", server.payments.get(0).optString("Txnid"));
        assertEquals("2", server.orders.get("1001").optString("PaymentStatusId"));
    }

    @Test
    public void aWalletThatCoversTheTotalPaysWithoutPayUmoney() {
        // Two Onions come to 80, which the wallet covers in full, so 0 is payable and the online
        // option is disabled.
        cartWith("Onion", "2");
        checkout("9000000001");
        assertEquals("0.0", text("txtPayableAmount"));
        assertFalse(app.view("rdOnline").isEnabled());
        app.click("rdWallet");
        app.click("btnSubmit");
        assertEquals(ThankYouActivity.class, app.current().getClass());
        assertEquals("Wallet", text("txtPaymentMode"));
        assertEquals("80.0", server.orders.get("1001").optString("WalletAmount"));
        assertEquals("2", server.orders.get("1001").optString("PaymentStatusId"));
    }

    @Test
    public void anExpiredSessionAtCheckoutSendsTheCustomerToLogIn() {
        cartWith("Onion", "1");
        // The token is replaced after login, so the server rejects the checkout call and the app
        // sends the customer to the login screen.
        Common.setAccessToken("stale");
        app.click("btnCheckout");
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
