/*
 * Tests the delivery boy's side of an order through AppTest's app driver and stub server. In each
 * test a customer places a cash order, then the delivery boy logs in, and the test works on order
 * 1001 from its dashboard row through the status screen. The helpers build on each other:
 * deliveryBoyWith leaves the dashboard open, and openOrder taps the row that later steps read.
 * Amounts and statuses are compared as displayed strings, so any change to their format fails
 * these tests.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class DeliveryTest extends AppTest {

    /**
     * Reads Robolectric's record of the latest toast, so each check sees only the most recent
     * message and an earlier one is overwritten.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The cast throws ClassCastException if the id names a widget that isn't a TextView.
     */
    private String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Asha orders, then Ravi, the delivery boy of her locality, logs in. */
    private void deliveryBoyWith(String... items) {
        // The first order placed gets number 1001, which the row lookups below rely on.
        placeCashOrder(items);
        logIn("9123456789", "ravi1234");
        // Fails here if the login lands elsewhere, so later row lookups never run against the
        // wrong screen.
        assertEquals(DeliveryBoyDashboard.class, app.current().getClass());
    }

    private DeliveryBoyOrderStatus openOrder() {
        // The tap goes to the row's linearMain child, and the cast on the next line assumes it
        // opened DeliveryBoyOrderStatus.
        app.click(app.row("Order No: 1001").findViewById(R.id.linearMain));
        return (DeliveryBoyOrderStatus) app.current();
    }

    @Test
    public void dashboardListsTheOrdersToDeliver() {
        deliveryBoyWith("Onion");
        View row = app.row("Order No: 1001");
        assertEquals("Asha Patil", rowText(row, R.id.txtCustName));
        // startsWith accepts whatever the address field shows after this street part.
        assertTrue(rowText(row, R.id.txtCustAddress).startsWith("A-101, Green Park Society, Near Metro Station, Andheri East"));
        assertEquals("₹ 40.0", rowText(row, R.id.txtOrderAmount));
        assertEquals("Paid", rowText(row, R.id.txtPaymentStatus));
        assertEquals("Pending", rowText(row, R.id.txtOrderStatus));
    }

    /**
     * Tapping btnCall offers a choice of numbers, and the chosen one is stored under CustomerNo
     * before any permission answer is given; both call tests depend on that.
     */
    private void callAlternateNumber() {
        app.click(app.row("Order No: 1001").findViewById(R.id.btnCall));
        app.click("9000000001");
        assertEquals("9000000001", Constants.getSavedData(app.current(), "CustomerNo"));
    }

    @Test
    public void callingWithThePermissionDialsTheChosenNumber() {
        deliveryBoyWith("Onion");
        // With CALL_PHONE granted up front there is no runtime request, so the dial intent goes
        // out at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callAlternateNumber();
        // Takes the newest intent sent outside the app.
        Intent call = app.otherApps.get(app.otherApps.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000001", call.getDataString());
    }

    @Test
    public void callingAsksForThePermissionAndARefusalMakesNoCall() {
        deliveryBoyWith("Onion");
        callAlternateNumber();
        // Without the permission, the screen must request CALL_PHONE itself.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(app.current()).getLastRequestedPermission().requestedPermissions[0]);
        app.answerPermission(Manifest.permission.CALL_PHONE, false);
        assertEquals("Permission denied, the call was not made", toast());
        // A refusal starts no outside activity at all.
        assertTrue(app.otherApps.isEmpty());

        // Choosing again after a refusal asks again, and a grant then dials; index 0 holds because
        // the refused attempt sent nothing.
        callAlternateNumber();
        app.answerPermission(Manifest.permission.CALL_PHONE, true);
        assertEquals("tel:9000000001", app.otherApps.get(0).getDataString());
    }

    @Test
    public void anOrderOpensWithItsLinesAmountsAndStatuses() {
        deliveryBoyWith("Apple");
        DeliveryBoyOrderStatus screen = openOrder();
        assertEquals("Pending", Constants.getSavedData(screen, "orderstatus"));
        assertEquals("Order No: 1001", screen.txtOrderNo.getText().toString());
        assertTrue(shows("Item Name: Apple"));
        assertEquals("126.0", screen.txtTotalAmount.getText().toString());
        // Worked amounts: the 126.0 total less the +100.0 wallet share leaves 26.0 to collect in
        // cash.
        assertEquals("+100.0", text("txtWalletAmount"));
        assertEquals("26.0", text("txtToBeCollectedAmount"));
        assertEquals("Payment Mode: Cash On Delivery", text("txtPaymentMode"));
        // Both spinners open on the order's current delivery and payment status.
        assertEquals("Pending", String.valueOf(((Spinner) app.view("spinnerDeliveryStatus")).getSelectedItem()));
        assertEquals("Unpaid", String.valueOf(((Spinner) app.view("spinnerPaymentStatus")).getSelectedItem()));
        app.click("btnBack");
        assertEquals(DeliveryBoyDashboard.class, app.current().getClass());
    }

    @Test
    public void theAmountsHoldUnderACommaDecimalLocaleAndWhileAnAmountIsTyped() {
        deliveryBoyWith("Apple");
        Locale locale = Locale.getDefault();
        // Germany uses a comma as the decimal separator, so an amount formatted or parsed with the
        // default locale would show 26,0 or fail on the typed 30.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            openOrder();
            assertEquals("26.0", text("txtToBeCollectedAmount"));
            // A lone dot counts as 0, so the final amount is 0 - 26 = -26.0 and no parse error
            // occurs.
            app.type("editCollectedAmount", ".");
            assertEquals("-26.0", text("txtFinalAmount"));
            app.type("editCollectedAmount", "30.5");
            // 30.5 collected minus 26.0 due gives +4.5, with the sign showing cash above the
            // amount due.
            assertEquals("+4.5", text("txtFinalAmount"));
        } finally {
            // Restoring the default in finally keeps the German locale out of later tests in the
            // same JVM.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void theDeliveryIsRecordedOnceItsDetailsAreGiven() {
        deliveryBoyWith("Apple");
        openOrder();
        app.click("btnUpdateDetails");
        // The checks run in order: the collected amount first, then the total weight.
        assertEquals("Please enter collected amount", toast());
        app.type("editCollectedAmount", "30");
        // 30 collected against 26.0 due shows +4.0.
        assertEquals("+4.0", text("txtFinalAmount"));
        app.click("btnUpdateDetails");
        assertEquals("Please enter total weight", toast());
        app.type("editTotalWeight", "1000");
        app.type("editComment", "Handed to the guard");
        app.click("btnUpdateDetails");
        assertEquals("Order delivered", toast());
        // After success the button is disabled, which blocks a second update.
        assertFalse(app.view("btnUpdateDetails").isEnabled());
        // The server now holds status id 2, alongside the Order delivered toast, and the collected
        // amount as typed, the string 30 rather than 30.0.
        assertEquals("2", server.orders.get("1001").optString("OrderStatusId"));
        assertEquals("30", server.orders.get("1001").optString("CollectedAmount"));
    }

    @Test
    public void carryBagsAreAddedAndReturned() {
        deliveryBoyWith("Onion");
        openOrder();
        app.click("btnAddBag");
        assertEquals("Please enter bags quantity", toast());
        app.type("editBags", "2");
        app.click("btnAddBag");
        // The toast reports both the bags just added and the running count with the order.
        assertEquals("2 bags added, 2 with the order", toast());
        assertEquals("1000", text("txtTotalWeight"));
        app.type("editBags", "3");
        app.click("btnReturnBag");
        // Returning more bags than were given, 3 of 2, is refused, and the toast names the count
        // given.
        assertEquals("Only 2 bags were given with this order", toast());
        app.type("editBags", "1");
        app.click("btnReturnBag");
        assertEquals("1 bags returned, 1 with the order", toast());
        app.type("editCollectedAmount", "5");
        // After bag handling on the same screen, the final-amount row stays hidden when an amount
        // is typed; a fresh open below clears txtTotalWeight and shows the row again, so this
        // state belongs to the screen instance, not the order.
        assertFalse(app.view("linearFinalAmount").isShown());

        app.click("btnBack");
        openOrder();
        assertEquals("", text("txtTotalWeight"));
        app.type("editCollectedAmount", "5");
        assertTrue(app.view("linearFinalAmount").isShown());
    }

    @Test
    public void anItemReturnedAtTheDoorLeavesTheOrder() {
        deliveryBoyWith("Onion", "Carrot");
        DeliveryBoyOrderStatus screen = openOrder();
        // The delete button sits inside the Carrot row; NO keeps the line and Yes removes it.
        app.click(app.row("Item Name: Carrot").findViewById(R.id.btnDeleteItem));
        app.click("NO");
        assertTrue(shows("Item Name: Carrot"));
        app.click(app.row("Item Name: Carrot").findViewById(R.id.btnDeleteItem));
        app.click("Yes");
        assertEquals("Item removed from the order", toast());
        assertFalse(shows("Item Name: Carrot"));
        // With the Carrot line removed, the total falls to the Onion line's 40.0, the same figure
        // the dashboard shows for a lone Onion order.
        assertEquals("40.0", screen.txtTotalAmount.getText().toString());
    }

    @Test
    public void aCancelledOrderCannotBeChanged() {
        // The customer cancels through the recent-orders preview before the delivery boy logs in,
        // so the dashboard shows the status set on the customer's side.
        placeCashOrder("Onion");
        app.click("btnBack");
        app.click("btnMenu");
        app.click("txtRecentOrders");
        app.click("1001");
        app.click("btnCancelOrder");
        app.click("Yes");
        logIn("9123456789", "ravi1234");
        assertEquals("Cancelled", rowText(app.row("Order No: 1001"), R.id.txtOrderStatus));
        openOrder();
        // A cancelled order locks every edit: the amount field, the update button and the delete
        // button on each line.
        assertFalse(app.view("editCollectedAmount").isEnabled());
        assertFalse(app.view("btnUpdateDetails").isEnabled());
        assertFalse(app.row("Item Name: Onion").findViewById(R.id.btnDeleteItem).isEnabled());
    }

    @Test
    public void anExpiredSessionSendsTheDeliveryBoyToLogIn() {
        deliveryBoyWith("Onion");
        // With a token the stub server won't accept, opening the order sends the user back to log
        // in.
        Common.setAccessToken("stale");
        app.click(app.row("Order No: 1001").findViewById(R.id.linearMain));
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
