/*
 * Tests browsing and buying from the home screen: category tiles, long sections, packing choices,
 * adding to the cart, search, the item description panel, and the side drawer with logout and
 * password change. home() relaunches the app and lets the splash delay pass, so each call starts
 * from a fresh home screen. Prices and totals are compared as displayed text, so each worked
 * figure below is checked exactly.
 */
package com.app.mumbaiveg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShoppingTest extends AppTest {

    private void home() {
        app.launch();
        // Two seconds of simulated time carry the launch past the splash to the home screen.
        app.advance(2000);
    }

    @Test
    public void homeTilesOpenACategoryOrASubCategory() {
        home();
        assertTrue(shows("Gourds"));
        app.click("Fruits");
        assertEquals(SubCategoryProducts.class, app.current().getClass());
        // A tile opens only its own products: Fruits lists Apple but not Spinach.
        assertTrue(shows("Apple"));
        assertFalse(shows("Spinach"));

        home();
        app.click("Gourds");
        assertTrue(shows("Bottle Gourd"));
        assertFalse(shows("Potato"));
    }

    @Test
    public void aLongSectionShowsMoreInFull() {
        home();
        assertTrue(shows("Radish"));
        // The home section is cut short, with Radish but not Sweet Potato; Show more opens the
        // full section.
        assertFalse(shows("Sweet Potato"));
        app.click("Show more");
        assertEquals(SubCategoryProducts.class, app.current().getClass());
        assertTrue(shows("Root Vegetables"));
        assertTrue(shows("Sweet Potato"));
        assertTrue(shows("Bottle Gourd"));
    }

    @Test
    public void choosingAPackingChangesThePrice() {
        home();
        View row = app.row("Spinach");
        assertEquals("₹ 20", ((android.widget.TextView) row.findViewById(R.id.tvPrice)).getText().toString());
        // Choosing 3 Bunches raises the shown price from 20 to 55, so the price follows the chosen
        // packing.
        app.choose((AdapterView<?>) row.findViewById(R.id.spinner), "3 Bunches");
        assertEquals("₹ 55", ((android.widget.TextView) row.findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void customerAddsTheChosenPackingAndQuantityOnBothScreens() {
        logIn("9876543210", "asha1234");
        View row = app.row("Spinach");
        app.choose((AdapterView<?>) row.findViewById(R.id.spinner), "3 Bunches");
        // Two of the 3-bunch packing at 55 each give the 110.0 total.
        addToCart("Spinach", "2");
        assertEquals("Item added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("₹ 110.0", text("txtTotalAmount"));

        app.click("Fruits");
        addToCart("Apple", "1");
        // One Apple adds 126.0, giving 236.0, so the total carries over from the Fruits screen.
        assertEquals("₹ 236.0", text("txtTotalAmount"));
        app.click("txtViewCart");
        assertEquals(CartActivity.class, app.current().getClass());
    }

    @Test
    public void aTypedQuantityStaysWithItsItemWhenTheListScrolls() {
        shortScreens();
        logIn("9876543210", "asha1234");
        // The quantity is typed into the row's own field before the list scrolls away and back,
        // which rebinds recycled rows.
        app.type((android.widget.EditText) app.row("Spinach").findViewById(R.id.editQty), "3");
        scroll("my_recycler_view", 1);
        scroll("my_recycler_view", -1);
        app.click(app.row("Spinach").findViewById(R.id.btnAddCart));
        // 3 at the default price of 20 gives 60.0, which shows the typed 3 survived the rebinding.
        assertEquals("₹ 60.0", text("txtTotalAmount"));
    }

    @Test
    public void aGuestOrABadQuantityAddsNothing() {
        home();
        addToCart("Onion", "1");
        // A guest who adds to the cart is sent to log in instead.
        assertEquals(LoginActivity.class, app.current().getClass());

        logIn("9876543210", "asha1234");
        addToCart("Onion", "0");
        assertEquals("Quantity Must be greater than 0", ShadowToast.getTextOfLatestToast());
        // A zero quantity adds nothing and leaves the total at 0.0.
        assertEquals("₹ 0.0", text("txtTotalAmount"));
    }

    @Test
    public void theItemDescriptionOpensAndCloses() {
        home();
        app.click(app.row("Carrot").findViewById(R.id.layoutProduct));
        assertTrue(app.view("layoutItemDesc").isShown());
        assertEquals("Carrot", text("txtProductName"));
        assertEquals("Orange carrots", text("txtDescription"));
        assertEquals("Vitamin A", text("txtNutValue"));
        app.click("btnCross");
        assertFalse(app.view("layoutItemDesc").isShown());
        app.click(app.row("Carrot").findViewById(R.id.layoutProduct));
        // The panel closes through either btnCross or btnCancelItemDesc.
        app.click("btnCancelItemDesc");
        assertFalse(app.view("layoutItemDesc").isShown());
    }

    @Test
    public void searchListsTheMatchingItemsAndRefusesAnEmptySearch() {
        home();
        // The search box's suggestions are filled from the product list, with Spinach first.
        assertEquals("Spinach", ((AutoCompleteTextView) app.view("editSearch")).getAdapter().getItem(0));
        // Counting requests around the empty search shows that it is refused without calling the
        // server.
        int calls = app.requestsSent();
        app.click("btnSearch");
        assertEquals("Please enter an item to search", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, app.requestsSent());

        // pot matches both Potato and Sweet Potato, so matching ignores case and isn't limited to
        // the start of the name.
        app.type("editSearch", "pot");
        app.click("btnSearch");
        assertTrue(shows("Potato"));
        assertTrue(shows("Sweet Potato"));
        assertFalse(shows("Spinach"));
    }

    @Test
    public void drawerOpensTheCustomersScreensAndSendsAGuestToLogIn() {
        home();
        app.click("btnMenu");
        // For a guest the drawer's entry reads Login, and the customer entries lead to
        // LoginActivity.
        assertEquals("Login", text("tvLogin"));
        app.click("txtMyWallet");
        assertEquals(LoginActivity.class, app.current().getClass());

        logIn("9876543210", "asha1234");
        // Each pair holds a drawer entry id and the simple class name it must open; home() resets
        // the screen between entries.
        String[][] entries = {{"txtMyProfile", "RegisterActivity"}, {"txtMyWallet", "WalletActivity"},
                {"txtRecentOrders", "RecentOrdersActivity"}, {"txtContactUs", "ContactUsActivity"}};
        for (String[] entry : entries) {
            home();
            app.click("btnMenu");
            app.click(entry[0]);
            assertEquals(entry[1], app.current().getClass().getSimpleName());
        }
    }

    @Test
    public void logoutAsksFirstThenEndsTheSession() {
        logIn("9876543210", "asha1234");
        app.click("btnMenu");
        assertEquals("Logout", text("tvLogin"));
        app.click("tvLogin");
        assertTrue(app.view("layoutSheetLogout").isShown());
        app.click("txtSheetCancel");
        assertFalse(app.view("layoutSheetLogout").isShown());
        // Cancelling the sheet leaves IsLogin at 1.
        assertEquals("1", Constants.getSavedData(app.current(), "IsLogin"));

        app.click("tvLogin");
        app.click("txtLogout");
        assertEquals(LoginActivity.class, app.current().getClass());
        // Logout clears both the saved user id and the access token to empty strings.
        assertEquals("", Constants.getSavedData(app.current(), "UserId"));
        assertEquals("", Common.getAccessToken());
    }

    @Test
    public void passwordChangedFromTheDrawerIsAcceptedAtTheNextLogin() {
        logIn("9876543210", "asha1234");
        app.click("btnMenu");
        app.click("txtChangePwd");
        assertTrue(app.view("layoutChangePwd").isShown());
        // A wrong old password is rejected before the new password is checked.
        app.type("editOldPwd", "asha");
        app.click("btnChangePwd");
        assertEquals("Old Password does not match", ShadowToast.getTextOfLatestToast());
        app.type("editOldPwd", "asha1234");
        app.type("editNewPwd", "veg");
        app.click("btnChangePwd");
        // veg has 3 characters, one short of the 4-character minimum.
        assertEquals("Password should be minimum 4 Char", ShadowToast.getTextOfLatestToast());
        app.type("editNewPwd", "greens22");
        app.type("editConfirmNewPwd", "greens22");
        app.click("btnChangePwd");
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(app.view("layoutChangePwd").isShown());

        // After the change, the old password fails and the new one logs in.
        logIn("9876543210", "asha1234");
        assertEquals(LoginActivity.class, app.current().getClass());
        logIn("9876543210", "greens22");
        assertEquals(MainActivity.class, app.current().getClass());
    }
}
