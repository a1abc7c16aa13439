/*
 * Tests the customer's side after checkout: recent orders, the order preview with its cancel,
 * delete and checkout actions, the wallet, the contact form and the information screens. The tests
 * drive the app through AppTest's app driver and stub server. Most tests first place cash orders,
 * numbered from 1001, and reach each screen through the home drawer via openFromDrawer. Amounts
 * and messages are compared as displayed strings, including under a German locale.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.mumbaiveg.Util.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class OrdersTest extends AppTest {

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The drawer button lives on MainActivity, so from any other screen one Back is pressed first;
     * this works only when one step back returns home.
     */
    private void openFromDrawer(String entry) {
        if (!(app.current() instanceof MainActivity)) {
            app.click("btnBack");
        }
        app.click("btnMenu");
        app.click(entry);
    }

    private void previewFirstOrder() {
        openFromDrawer("txtRecentOrders");
        app.click("1001");
        assertEquals(OrderPreviewActivity.class, app.current().getClass());
    }

    @Test
    public void recentOrdersListTheCustomersOrders() {
        placeCashOrder("Onion");
        openFromDrawer("txtRecentOrders");
        assertEquals(RecentOrdersActivity.class, app.current().getClass());
        View row = app.row("1001");
        assertEquals("₹ 40.0", ((TextView) row.findViewById(R.id.txtAmount)).getText().toString());
        // An active order keeps its cancelled marker hidden.
        assertFalse(row.findViewById(R.id.txtCancelledOrder).isShown());
        app.click("btnBack");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    @Test
    public void aCustomerWithoutOrdersIsToldSo() throws Exception {
        logIn("9876543210", "asha1234");
        openFromDrawer("txtRecentOrders");
        // A customer with no orders gets a toast rather than an empty list.
        assertEquals("No Recent Orders", toast());
        app.click("btnBack");
        app.click("btnMenu");
        // With the server unreachable, the same entry reports a fetch failure instead.
        assertEquals("Unable to fetch Details", clickWithServerGone("txtRecentOrders"));
    }

    @Test
    public void orderPreviewShowsTheLinesTaxesAndTotal() {
        placeCashOrder("Apple");
        previewFirstOrder();
        // The preview header has no space after the colon, unlike the delivery screen's Order No:
        // 1001.
        assertEquals("Order No:1001", text("txtOrderNo"));
        View apple = app.row("Apple");
        // The Apple line of 120.0 carries CGST of 3.0, and the taxes bring the order total to
        // 126.0.
        assertEquals("CGST: ₹ 3.0", ((TextView) apple.findViewById(R.id.tvCGST)).getText().toString());
        assertEquals("Total Amount: ₹ 120.0", ((TextView) apple.findViewById(R.id.tvTotalAmount)).getText().toString());
        assertEquals("Total: ₹ 126.0", text("txtTotal"));
    }

    @Test
    public void aCancelledOrderShowsAsCancelled() {
        placeCashOrder("Onion");
        previewFirstOrder();
        app.click("btnCancelOrder");
        // NO keeps the order and stays on the preview.
        app.click("NO");
        assertEquals(OrderPreviewActivity.class, app.current().getClass());
        app.click("btnCancelOrder");
        app.click("Yes");
        assertEquals("Order Cancelled successfully", toast());
        assertEquals(RecentOrdersActivity.class, app.current().getClass());
        View row = app.row("1001");
        assertTrue(row.findViewById(R.id.txtCancelledOrder).isShown());
        // A cancelled row shows its marker and disables its order number.
        assertFalse(row.findViewById(R.id.txtOrderNo).isEnabled());
    }

    @Test
    public void aCancelledOrderLeavesNoMarkOnTheOthersWhenTheListScrolls() {
        // Eight orders, 1001 to 1008, on short screens make the list overflow, so its rows are
        // recycled as it scrolls.
        for (int i = 0; i < 8; i++) {
            placeCashOrder("Onion");
        }
        shortScreens();
        openFromDrawer("txtRecentOrders");
        app.click("1008");
        app.click("btnCancelOrder");
        app.click("Yes");
        // Scrolling rebinds recycled row views, so a marker left on a reused view would appear on
        // another order.
        scroll("my_recycler_view", 1);
        ViewGroup rows = (ViewGroup) app.view("my_recycler_view");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each visible row must show the marker and a disabled number only if it is order
            // 1008.
            boolean cancelled = ((TextView) row.findViewById(R.id.txtOrderNo)).getText().toString().equals("1008");
            assertEquals(cancelled, row.findViewById(R.id.txtCancelledOrder).isShown());
            assertEquals(!cancelled, row.findViewById(R.id.txtOrderNo).isEnabled());
        }
    }

    @Test
    public void amountsHoldUnderACommaDecimalLocaleFromHomeToTheOrderPreview() {
        Locale locale = Locale.getDefault();
        // Germany writes decimals with a comma, so any amount formatted with the default locale
        // would read 126,0 and fail these checks.
        Locale.setDefault(Locale.GERMANY);
        try {
            placeCashOrder("Apple");
            // Placing the order must itself get through under this locale and end on
            // ThankYouActivity.
            assertEquals(ThankYouActivity.class, app.current().getClass());
            openFromDrawer("txtRecentOrders");
            assertEquals("₹ 126.0", ((TextView) app.row("1001").findViewById(R.id.txtAmount)).getText().toString());
            app.click("1001");
            assertEquals("Total Amount: ₹ 120.0", ((TextView) app.row("Apple").findViewById(R.id.tvTotalAmount)).getText().toString());
            assertEquals("Total: ₹ 126.0", text("txtTotal"));
        } finally {
            // Restoring the default locale keeps it from leaking into later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aDeletedLineLeavesThePreview() {
        placeCashOrder("Onion", "Carrot");
        previewFirstOrder();
        app.click(app.row("Carrot").findViewById(R.id.btnDelete));
        app.click("Yes");
        assertEquals("Item removed from the order", toast());
        assertFalse(shows("Carrot"));
        // With Carrot gone, the total falls to the Onion line's 40.0.
        assertEquals("Total: ₹ 40.0", text("txtTotal"));
    }

    @Test
    public void checkoutOpensFromTheOrderPreview() {
        placeCashOrder("Onion");
        previewFirstOrder();
        app.click("btnCheckout");
        assertEquals(CheckOutActivity.class, app.current().getClass());
    }

    @Test
    public void walletShowsTheBalanceAndItsTransactions() {
        placeCashOrder("Onion");
        openFromDrawer("txtMyWallet");
        // 60.0 is what remains after the 40.0 debit for order 1001; the Opening balance row is
        // listed as well.
        assertEquals("My Current Wallet Balance:\n₹60.0", text("txtCurrentAmount"));
        View debit = app.row("Paid for order 1001");
        assertEquals("40.0", ((TextView) debit.findViewById(R.id.txtAmount)).getText().toString());
        assertEquals("Debit", ((TextView) debit.findViewById(R.id.txtType)).getText().toString());
        assertTrue(shows("Opening balance"));

        // With a stale token the wallet fetch fails: the app shows a toast, goes to LoginActivity
        // and leaves no dialog open.
        Common.setAccessToken("stale");
        openFromDrawer("txtMyWallet");
        assertEquals("Unable to get Wallet Details", toast());
        assertEquals(LoginActivity.class, app.current().getClass());
        assertNull(app.shownDialog());
    }

    @Test
    public void contactUsValidatesAndSendsTheMessage() {
        logIn("9876543210", "asha1234");
        openFromDrawer("txtContactUs");
        // Fields are checked in the order name, email, email format, message, and each click
        // reports only the first failure.
        app.click("btnSubmit");
        assertEquals("Please enter Name", toast());
        app.type("editName", "Asha");
        app.click("btnSubmit");
        assertEquals("Please enter Email Id", toast());
        // asha@ fails the format check even though the field isn't empty.
        app.type("editEmail", "asha@");
        app.click("btnSubmit");
        assertEquals("Please enter valid Email Id", toast());
        app.type("editEmail", "asha@example.com");
        app.click("btnSubmit");
        assertEquals("Please enter Message", toast());
        app.type("editMessage", "Please stock drumsticks");
        app.click("btnSubmit");
        assertEquals("Email Sent successfully", toast());
        assertEquals(MainActivity.class, app.current().getClass());
        // The stub server keeps sent mail, and the first entry must end with the name, address and
        // message in this form.
        assertTrue(server.outbox().get(0).endsWith("Asha <asha@example.com>: Please stock drumsticks"));
    }

    @Test
    public void theInformationScreensOpenAndLeadHome() {
        open(MainActivity.class);
        openFromDrawer("txtWebContactUs");
        assertTrue(app.screenText().contains("(web page http://contact.example/MumbaiVeg/WebContactUs.html)"));
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());

        openFromDrawer("txtPrivacyPolicy");
        assertTrue(app.screenText().contains(app.current().getString(R.string.privacy_policy_text)));
        // Both btnPolicyBack and, below, btnCancelPolicy lead home.
        app.click("btnPolicyBack");
        assertEquals(MainActivity.class, app.current().getClass());
        openFromDrawer("txtPrivacyPolicy");
        app.click("btnCancelPolicy");
        assertEquals(MainActivity.class, app.current().getClass());

        openFromDrawer("txtFAQ");
        assertEquals(FAQActivity.class, app.current().getClass());
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());

        // ServiceNotAvailable is opened directly, and each of its two buttons leads home.
        open(ServiceNotAvailable.class);
        app.click("btnHOME");
        assertEquals(MainActivity.class, app.current().getClass());
        open(ServiceNotAvailable.class);
        app.click("btnBack");
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
