package com.app.mumbaiveg;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import shopserver.ShopServer;

/**
 * Each test gets a fresh stand-in server, an empty session and a driver for the app. The app speaks
 * plain HTTP, so no TLS provider is installed, and no Volley or Glide thread outlives its test.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    protected ShopServer server;
    protected AppDriver app;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer(0, "stubs/server/shop-data.json");
        server.start();
        Constants.DEMO_BASE_URL = server.baseUrl();
        Common.setUserName("");
        Common.setUserId("");
        Common.setAccessToken("");
        Common.setPincode("");
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        MumbaiVegApplication.getInstance().getRequestQueue().stop();
        Glide.tearDown();
        server.stop();
    }

    protected void open(Class<?> screen) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs in through the login screen, as the user would. */
    protected void logIn(String phone, String password) {
        open(LoginActivity.class);
        app.type("editUserName", phone);
        app.type("editPassword", password);
        app.click("btnLogin");
    }

    /** Types the quantity on an item's row and adds it to the cart. */
    protected void addToCart(String item, String qty) {
        View row = app.row(item);
        app.type((android.widget.EditText) row.findViewById(R.id.editQty), qty);
        app.click(row.findViewById(R.id.btnAddCart));
    }

    /** Asha orders one of each item (from the home screen) and pays cash; ends on the thank-you screen. */
    protected void placeCashOrder(String... items) {
        logIn("9876543210", "asha1234");
        for (String item : items) {
            if (!shows(item)) {
                app.click("Fruits");
            }
            addToCart(item, "1");
        }
        app.click("txtViewCart");
        app.click("btnCheckout");
        app.type("editAlternateno1", "9000000001");
        app.click("rdCashOn");
        app.click("btnSubmit");
    }

    protected boolean shows(String text) {
        try {
            app.row(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Taps the view while the server is gone, so that the request fails at once, as with no
     * connection; the failure must leave no progress dialog. Returns the toast then shown.
     */
    protected String clickWithServerGone(String idName) throws IOException {
        String live = Constants.DEMO_BASE_URL;
        try (ServerSocket socket = new ServerSocket(0)) {
            Constants.DEMO_BASE_URL = "http://localhost:" + socket.getLocalPort() + "/";
        }
        app.click(idName);
        Constants.DEMO_BASE_URL = live;
        assertNull(app.shownDialog());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Screens opened from now on are 600dp high, so that a long list scrolls. */
    protected static void shortScreens() {
        RuntimeEnvironment.setQualifiers("+h600dp");
    }

    /**
     * Scrolls the list by half its height to its end (direction 1) or its start (-1), as a finger
     * would, so that its rows are bound anew in recycled holders.
     */
    protected void scroll(String list, int direction) {
        View rows = app.view(list);
        while (rows.canScrollVertically(direction)) {
            rows.scrollBy(0, direction * rows.getHeight() / 2);
            app.advance(16);
        }
    }

    /** The last OTP the server sent, or "" before any. */
    static String lastOtp(ShopServer server) {
        String otp = "";
        for (String sent : server.outbox()) {
            if (sent.contains(" OTP is ")) {
                otp = sent.substring(sent.lastIndexOf(' ') + 1);
            }
        }
        return otp;
    }

    protected String text(String idName) {
        return ((android.widget.TextView) app.view(idName)).getText().toString();
    }
}
