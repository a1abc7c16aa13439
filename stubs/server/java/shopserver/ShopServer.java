// Stand-in for the shop's server, which is not part of this project and can't be had: a small
// working replacement on loopback, answering the app's calls in the shapes the app reads. Its
// catalogue, locations and seed users come from shop-data.json beside it; customers, OTPs, tokens,
// carts, orders and wallets live in memory while it runs. Texts it would send by SMS or mail go to
// its log and its outbox.
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    static final String TOKEN_EXPIRED = "Invalid Token or Token Expired";
    static final String TOKEN_ERROR = "Error while validating Token";

    /** One call: its path, its body as JSON or form fields, and the user its token belongs to. */
    static class Call {
        final String path;
        final JSONObject body;
        final String tokenUser;
        final boolean tokenGiven;

        Call(String path, JSONObject body, String tokenUser, boolean tokenGiven) {
            this.path = path;
            this.body = body;
            this.tokenUser = tokenUser;
            this.tokenGiven = tokenGiven;
        }

        String get(String key) {
            return body.optString(key, "");
        }
    }

    /** A reply that the app must see as an expired or broken session. */
    static class TokenFailure extends RuntimeException {
        TokenFailure(String message) {
            super(message);
        }
    }

    private final HttpServer http;
    final JSONObject data;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String[]> otps = new HashMap<>();
    final Map<String, Boolean> resetAllowed = new HashMap<>();
    final List<String> outbox = new ArrayList<>();
    final Map<String, List<JSONObject>> carts = new HashMap<>();
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<String, List<JSONObject>> walletTransactions = new HashMap<>();
    public final List<JSONObject> payments = new ArrayList<>();
    private int nextCartId = 1;
    private int nextOrderNo = 1001;
    private int nextTransactionId = 1;
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    /** How long an OTP stays valid, in milliseconds. */
    public long otpLifetime = 10 * 60 * 1000;

    public ShopServer(int port, String dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        JSONArray seed = data.getJSONArray("users");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject user = seed.getJSONObject(i);
            user.put("Verified", true);
            users.put(user.getString("UserId"), user);
            if (user.getDouble("Wallet") > 0) {
                walletEntry(user.getString("UserId"), user.getDouble("Wallet"), "Opening balance", "Credit");
            }
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.getString("UserId")) + 1);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Texts sent by SMS or mail, oldest first. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] reply;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String raw = read(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JSONObject body = contentType.startsWith("application/json") && !raw.isEmpty() ? new JSONObject(raw) : form(raw);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String tokenUser = null;
            if (auth != null && auth.contains("|")) {
                String owner = tokens.get(auth.substring(0, auth.lastIndexOf('|')));
                if (owner != null && owner.equals(auth.substring(auth.lastIndexOf('|') + 1))) {
                    tokenUser = owner;
                }
            }
            Object answer = route(new Call(path, body, tokenUser, auth != null));
            if (answer == null) {
                status = 404;
                answer = "Not Found";
            }
            if (answer instanceof String) {
                type = "text/plain; charset=utf-8";
            }
            reply = answer.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            status = 400;
            reply = ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JSONObject form(String raw) throws JSONException {
        JSONObject fields = new JSONObject();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            try {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    private Object route(Call c) throws JSONException {
        try {
            switch (c.path) {
                case "api/Account/Login": return login(c);
                case "api/Account/ForgotPassword": return forgotPassword(c);
                case "api/Account/VerifyForgotPassword": return verifyForgotPassword(c);
                case "api/Account/ChangePassword": return changePassword(c);
                case "api/Customer/Register": return register(c);
                case "api/Customer/VerifyRegistration": return verifyRegistration(c);
                case "api/Customer/ResendOtp": return resendOtp(c);
                case "api/Customer/GetCustomerDetails": return customerDetails(c);
                case "api/Location/GetCity": return data.getJSONArray("cities");
                case "api/Location/GetAreas": return list("areas", null, null);
                case "api/Location/GetLocality": return listOrError("localities", "AreaId", c.get("AreaId"), "areas");
                case "api/Location/GetSubLocalityByLocId": return listOrError("subLocalities", "LocalityId", c.get("LocalityId"), "localities");
                case "api/Location/GetDistributorsDetailsByLocalities": return distributors(c.get("LocalityId"));
                case "api/Item/GetMenuTreeView": return menuTree();
                case "api/Item/GetItemGrid": return itemGrid(c);
                case "api/Cart/AddToCart": return addToCart(c);
                case "api/Cart/FetchCartDetailsCustomer": return cartDetails(c);
                case "api/Cart/UpdateCartQty": return updateCartQty(c);
                case "api/Cart/RemoveItemCart": return removeCartLine(c);
                case "api/Cart/CartItemTemplate": return envelope("1", "Success", list("templates", "ItemId", c.get("ItemId")));
                case "api/Cart/AddTemplateToCartItem": return addTemplate(c);
                case "api/Cart/VerifyPincode": return verifyPincode(c);
                case "api/Location/GetAreaByCity": return listOrError("areas", "CityId", c.get("CityId"), "cities");
                case "api/Location/GetSubLocalityByAreaId": return subLocalitiesOfArea(c);
                case "api/Location/SendUnregisteredAddressEmail": return unservedAddress(c);
                case "api/Order/GetPreOrderDate": return preOrderDate(c);
                case "api/Order/PlaceOrderCustomer": return placeOrder(c);
                case "api/Order/PayUTransaction": return payuTransaction(c);
                case "api/Order/GetCustomersOrderList": return orderList(c);
                case "api/Order/ViewOrderDetail": return orderDetail(c);
                case "api/Order/DeleteItemFromOrder": return deleteOrderLine(c);
                case "api/Order/UpdateOrderStatus": return updateOrderStatus(c);
                case "api/Wallet/ViewWalletDetails": return walletDetails(c);
                case "api/Contact/SendContactUsEmail": return contactUs(c);
                case "api/Delivery/GetDeliveryBoyOrders": return deliveryOrders(c);
                case "api/Delivery/GetShipmentDetails": return shipment(c);
                case "api/Delivery/AddCarryBag": return carryBags(c, 1);
                case "api/Delivery/ReturnCarryBag": return carryBags(c, -1);
                case "api/Delivery/RemoveItemByDeliveryBoy": return removeOrderLine(deliveryOrder(c), c.get("OrderDetailId"), "Item returned at delivery of order");
                case "api/Order/GetOrderStatus": session(c, null); return envelope("1", "Success", data.getJSONArray("orderStatuses"));
                case "api/Order/GetPaymentStatusList": session(c, null); return envelope("1", "Success", data.getJSONArray("paymentStatuses"));
                default: return null;
            }
        } catch (TokenFailure e) {
            // With the keys some screens read before they look at "s".
            return envelope("0", e.getMessage(), JSONObject.NULL).put("DeliveryDate", "");
        }
    }

    // ---------------------------------------------------------------- shared helpers

    static JSONObject envelope(String s, String m, Object data) throws JSONException {
        return new JSONObject().put("s", s).put("m", m).put("Data", data);
    }

    /** The id of the user whose token came with the call; it must be the given user when one is named. */
    String session(Call c, String userId) {
        if (!c.tokenGiven) {
            throw new TokenFailure(TOKEN_ERROR);
        }
        if (c.tokenUser == null || userId != null && !userId.equals(c.tokenUser)) {
            throw new TokenFailure(TOKEN_EXPIRED);
        }
        return c.tokenUser;
    }

    JSONObject user(String id) {
        return users.get(id);
    }

    JSONObject userByPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (user.optString("Cell1").equals(phone)) {
                return user;
            }
        }
        return null;
    }

    JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The rows of a table, or only those whose key holds the value. */
    JSONArray list(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (key == null || rows.getJSONObject(i).optString(key).equals(value)) {
                out.put(rows.getJSONObject(i));
            }
        }
        return out;
    }

    private Object listOrError(String table, String key, String value, String parentTable) throws JSONException {
        if (find(parentTable, key, value) == null) {
            return "Error Occured";
        }
        return list(table, key, value);
    }

    private JSONArray distributors(String localityId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray rows = data.getJSONArray("distributors");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getJSONArray("LocalityIds").toString().contains("\"" + localityId + "\"")) {
                out.put(new JSONObject().put("DistributorId", row.getString("DistributorId"))
                        .put("DistributorName", row.getString("DistributorName")).put("Phoneno", row.getString("Phoneno")));
            }
        }
        return out;
    }

    public String newToken(String userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, userId);
        return token;
    }

    /** Makes a new four-digit OTP for the user and sends it by SMS. */
    private void sendOtp(JSONObject user) throws JSONException {
        String otp = String.valueOf(1000 + random.nextInt(9000));
        otps.put(user.getString("UserId"), new String[]{otp, String.valueOf(System.currentTimeMillis() + otpLifetime)});
        send("sms to " + user.getString("Cell1") + ": Your Mumbai Veg OTP is " + otp);
    }

    /** "ok", "expired" or "invalid" for an OTP the user typed; a right OTP is used up. */
    private String checkOtp(String userId, String otp) {
        String[] sent = otps.get(userId);
        if (sent == null || !sent[0].equals(otp)) {
            return "invalid";
        }
        otps.remove(userId);
        return System.currentTimeMillis() > Long.parseLong(sent[1]) ? "expired" : "ok";
    }

    void send(String text) {
        outbox.add(text);
        System.out.println("[shop] " + text);
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Call c) throws JSONException {
        JSONObject user = userByPhone(c.get("Username"));
        if (user == null || !user.optBoolean("Verified") || !user.getString("Password").equals(c.get("Password"))) {
            return new JSONObject().put("error", "invalid_grant")
                    .put("error_description", "The user name or password is incorrect.");
        }
        String id = user.getString("UserId");
        return new JSONObject().put("error", JSONObject.NULL).put("error_description", JSONObject.NULL)
                .put("userName", user.getString("FirstName") + " " + user.getString("LastName"))
                .put("UserId", id).put("access_token", newToken(id)).put("Role", user.getString("Role"));
    }

    private Object forgotPassword(Call c) throws JSONException {
        JSONObject user = userByPhone(c.get("Phoneno"));
        if (user == null || !user.optBoolean("Verified")) {
            return "Customer Not Found";
        }
        sendOtp(user);
        return user.getString("UserId");
    }

    private Object verifyForgotPassword(Call c) throws JSONException {
        JSONObject user = user(c.get("CustomerId"));
        if (user == null || !user.getString("Cell1").equals(c.get("Phoneno"))) {
            return "Error Occured";
        }
        String result = checkOtp(user.getString("UserId"), c.get("OTP"));
        if (result.equals("ok")) {
            resetAllowed.put(user.getString("UserId"), true);
            return "Success";
        }
        return result.equals("expired") ? "OTP Expired" : "Invalid OTP";
    }

    /** Allowed once after a verified forgot-password OTP, or to the customer's own session. */
    private Object changePassword(Call c) throws JSONException {
        String id = c.get("CustomerId");
        JSONObject user = user(id);
        boolean allowed = resetAllowed.remove(id) != null || id.equals(c.tokenUser);
        if (user == null || !allowed || c.get("Password").length() < 4) {
            return "Failed";
        }
        user.put("Password", c.get("Password"));
        return "Success";
    }

    private Object register(Call c) throws JSONException {
        String id = c.get("CustomerId");
        JSONObject existing = userByPhone(c.get("Cell1"));
        if (id.equals("0")) {
            if (existing != null && existing.optBoolean("Verified")) {
                return envelope("0", "Customer already exist", "");
            }
            JSONObject user = existing;
            if (user == null) {
                user = new JSONObject().put("UserId", String.valueOf(nextUserId++)).put("Role", "2").put("Password", "")
                        .put("Wallet", "0").put("Cell2", "").put("Cell3", "").put("FlatNo", "").put("SocietyName", "")
                        .put("RoadName", "").put("CityId", "").put("AreaId", "").put("LocalityId", "").put("SubLocalityId", "")
                        .put("DistributorId", "").put("IsMaharashtrian", "0").put("IsSouthIndian", "0").put("IsJain", "0")
                        .put("Cell1", c.get("Cell1")).put("Verified", false);
                users.put(user.getString("UserId"), user);
            }
            copyProfile(c, user);
            sendOtp(user);
            return envelope("1", "OTP sent", user.getString("UserId"));
        }
        JSONObject user = user(id);
        if (user == null || existing != null && existing != user) {
            return envelope("0", "Customer already exist", "");
        }
        copyProfile(c, user);
        return envelope("1", "Profile updated", id);
    }

    private static void copyProfile(Call c, JSONObject user) throws JSONException {
        for (String key : new String[]{"FirstName", "MiddleName", "LastName", "EmailId", "Pincode"}) {
            user.put(key, c.get(key));
        }
        for (String key : new String[]{"CityId", "AreaId", "LocalityId", "SubLocalityId", "DistributorId"}) {
            if (c.body.has(key)) {
                user.put(key, c.get(key));
            }
        }
    }

    private Object verifyRegistration(Call c) throws JSONException {
        JSONObject user = user(c.get("UserId"));
        JSONObject none = new JSONObject().put("UserId", "").put("Token", "");
        if (user == null || !user.getString("Cell1").equals(c.get("Phoneno"))) {
            return envelope("0", "Customer Not Found", none);
        }
        String result = checkOtp(user.getString("UserId"), c.get("OTP"));
        if (!result.equals("ok")) {
            return envelope("0", result.equals("expired") ? "OTP Expired" : "Invalid OTP", none);
        }
        user.put("Verified", true).put("Password", c.get("OTP"));
        String id = user.getString("UserId");
        return envelope("1", "Success", new JSONObject().put("UserId", id).put("Token", newToken(id)));
    }

    private Object resendOtp(Call c) throws JSONException {
        JSONObject user = user(c.get("UserId"));
        if (user == null || !user.getString("Cell1").equals(c.get("Phoneno"))) {
            return envelope("0", "Customer Not Found", "");
        }
        sendOtp(user);
        return envelope("1", "OTP Sent", "");
    }

    private Object customerDetails(Call c) throws JSONException {
        JSONObject user = user(session(c, c.get("CustomerId")));
        return envelope("1", "Success", profile(user));
    }

    /** The customer's details with the names of the places their ids point to. */
    JSONObject profile(JSONObject user) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : new String[]{"FirstName", "MiddleName", "LastName", "Cell1", "Cell2", "Cell3", "EmailId", "Pincode",
                "FlatNo", "SocietyName", "RoadName", "CityId", "AreaId", "LocalityId", "SubLocalityId", "DistributorId",
                "IsMaharashtrian", "IsSouthIndian", "IsJain"}) {
            out.put(key, user.optString(key));
        }
        out.put("CityName", name("cities", "CityId", user.optString("CityId"), "CityName"));
        out.put("AreaName", name("areas", "AreaId", user.optString("AreaId"), "AreaName"));
        out.put("LocalityName", name("localities", "LocalityId", user.optString("LocalityId"), "LocalityName"));
        out.put("SubLocalityName", name("subLocalities", "SubLocalityId", user.optString("SubLocalityId"), "SubLocalityName"));
        return out;
    }

    String name(String table, String key, String value, String nameKey) throws JSONException {
        JSONObject row = find(table, key, value);
        return row == null ? "" : row.getString(nameKey);
    }

    // ---------------------------------------------------------------- catalogue

    private String image(String name) {
        return baseUrl() + "images/" + name + ".png";
    }

    private Object menuTree() throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONArray subs = new JSONArray();
            JSONArray given = category.getJSONArray("SubCategories");
            for (int j = 0; j < given.length(); j++) {
                String id = given.getJSONObject(j).getString("SubCategoryId");
                subs.put(new JSONObject().put("SubCategoryId", id)
                        .put("SubCategoryName", given.getJSONObject(j).getString("SubCategoryName"))
                        .put("DisplayImage", image("sub" + id)));
            }
            out.put(new JSONObject().put("CategoryId", category.getString("CategoryId"))
                    .put("CategoryName", category.getString("CategoryName")).put("SubCategories", subs));
        }
        return envelope("1", "Success", out);
    }

    /** The name of a category, or of a sub-category (a category without any stands for its own). */
    String groupName(String id, boolean sub) throws JSONException {
        JSONArray categories = data.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            if (category.getString("CategoryId").equals(id)) {
                return category.getString("CategoryName");
            }
            JSONArray subs = category.getJSONArray("SubCategories");
            for (int j = 0; sub && j < subs.length(); j++) {
                if (subs.getJSONObject(j).getString("SubCategoryId").equals(id)) {
                    return subs.getJSONObject(j).getString("SubCategoryName");
                }
            }
        }
        return "";
    }

    JSONObject item(String itemId) throws JSONException {
        return find("items", "ItemId", itemId);
    }

    JSONObject packing(JSONObject item, String packingId) throws JSONException {
        JSONArray packings = item.getJSONArray("ItemPacking");
        for (int i = 0; i < packings.length(); i++) {
            if (packings.getJSONObject(i).getString("PackingId").equals(packingId)) {
                return packings.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * Items in sections: by category on the home page and for a search, by sub-category within a
     * category or a sub-category. Each section holds the page asked for.
     */
    private Object itemGrid(Call c) throws JSONException {
        String search = c.get("TextToSearch").trim().toLowerCase();
        String categoryId = c.get("CategoryId");
        String subCategoryId = c.get("SubCategoryId");
        boolean bySubCategory = !categoryId.isEmpty() || !subCategoryId.isEmpty();
        int page = Math.max(1, c.body.optInt("Currentpage", 1));
        int size = c.body.optInt("Pagesize", 0) > 0 ? c.body.optInt("Pagesize") : Integer.MAX_VALUE;
        Map<String, JSONArray> sections = new LinkedHashMap<>();
        JSONArray items = data.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (!item.getString("ItemName").toLowerCase().contains(search)
                    || !subCategoryId.isEmpty() && !item.getString("SubCategoryId").equals(subCategoryId)
                    || !categoryId.isEmpty() && !item.getString("CategoryId").equals(categoryId)) {
                continue;
            }
            String key = bySubCategory ? item.getString("SubCategoryId") : item.getString("CategoryId");
            if (!sections.containsKey(key)) {
                sections.put(key, new JSONArray());
            }
            sections.get(key).put(new JSONObject().put("ItemId", item.getString("ItemId"))
                    .put("ItemName", item.getString("ItemName")).put("ItemImage", image("item" + item.getString("ItemId")))
                    .put("CategoryId", item.getString("CategoryId")).put("SubCategoryId", item.getString("SubCategoryId"))
                    .put("Description", item.getString("Description")).put("NutritionValue", item.getString("NutritionValue"))
                    .put("AvailableStock", item.getString("AvailableStock"))
                    .put("CategoryName", groupName(item.getString("CategoryId"), false))
                    .put("SubCategoryName", groupName(item.getString("SubCategoryId"), true))
                    .put("ItemPacking", item.getJSONArray("ItemPacking")));
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> section : sections.entrySet()) {
            JSONArray pageItems = new JSONArray();
            long first = (long) (page - 1) * size;
            for (int i = 0; i < section.getValue().length(); i++) {
                if (i >= first && i < first + size) {
                    pageItems.put(section.getValue().get(i));
                }
            }
            if (pageItems.length() > 0) {
                out.put(new JSONObject().put("CategoryId", section.getKey())
                        .put("CategoryName", groupName(section.getKey(), bySubCategory)).put("Items", pageItems));
            }
        }
        return envelope("1", out.length() == 0 ? "No Data Available" : "Success", out);
    }

    // ---------------------------------------------------------------- cart

    List<JSONObject> cart(String userId) {
        if (!carts.containsKey(userId)) {
            carts.put(userId, new ArrayList<JSONObject>());
        }
        return carts.get(userId);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private Object addToCart(Call c) throws JSONException {
        String userId = session(c, c.get("CustomerId"));
        JSONObject item = item(c.get("ItemId"));
        JSONObject packing = item == null ? null : packing(item, c.get("PackingId"));
        int qty = c.body.optInt("Qty", 0);
        if (packing == null || qty <= 0) {
            return envelope("0", "Invalid item or quantity", "");
        }
        for (JSONObject line : cart(userId)) {
            if (line.getString("ItemId").equals(c.get("ItemId")) && line.getString("PackingId").equals(c.get("PackingId"))) {
                line.put("Qty", line.getInt("Qty") + qty);
                return envelope("1", "Item added to cart", line.getString("CartId"));
            }
        }
        String cartId = String.valueOf(nextCartId++);
        cart(userId).add(new JSONObject().put("CartId", cartId).put("ItemId", c.get("ItemId"))
                .put("PackingId", c.get("PackingId")).put("Qty", qty).put("TemplateId", "Regular"));
        return envelope("1", "Item added to cart", cartId);
    }

    /** A cart line as the app shows it: price of the packing, quantity and the line's taxes. */
    JSONObject cartRow(JSONObject line) throws JSONException {
        JSONObject item = item(line.getString("ItemId"));
        JSONObject packing = packing(item, line.getString("PackingId"));
        double tax = round(line.getInt("Qty") * packing.getDouble("Price") * item.getDouble("Gst") / 200);
        return new JSONObject().put("CartId", line.getString("CartId")).put("ItemId", item.getString("ItemId"))
                .put("ItemName", item.getString("ItemName")).put("PackingType", packing.getString("PackingType"))
                .put("Price", packing.getString("Price")).put("Qty", String.valueOf(line.getInt("Qty")))
                .put("CGST", String.valueOf(tax)).put("SGST", String.valueOf(tax))
                .put("ItemImage", image("item" + item.getString("ItemId")));
    }

    private Object cartDetails(Call c) throws JSONException {
        String userId = session(c, c.get("CustomerId"));
        JSONArray rows = new JSONArray();
        for (JSONObject line : cart(userId)) {
            rows.put(cartRow(line));
        }
        return envelope("1", "Success", rows);
    }

    private JSONObject cartLine(String userId, String cartId) throws JSONException {
        for (JSONObject line : cart(userId)) {
            if (line.getString("CartId").equals(cartId)) {
                return line;
            }
        }
        return null;
    }

    private Object updateCartQty(Call c) throws JSONException {
        JSONObject line = cartLine(session(c, null), c.get("CartId"));
        if (line == null || c.body.optInt("Qty", 0) <= 0) {
            return envelope("0", "Cart item not found", "");
        }
        line.put("Qty", c.body.optInt("Qty"));
        return envelope("1", "Success", "Quantity updated successfully");
    }

    private Object removeCartLine(Call c) throws JSONException {
        String userId = session(c, null);
        JSONObject line = cartLine(userId, c.get("CartId"));
        if (line == null) {
            return envelope("0", "Cart item not found", "");
        }
        cart(userId).remove(line);
        return envelope("1", "Success", "Item removed from cart");
    }

    private Object addTemplate(Call c) throws JSONException {
        JSONObject line = cartLine(session(c, null), c.get("CartId"));
        String templateId = c.get("TemplateId");
        JSONObject template = find("templates", "TemplateId", templateId);
        if (line == null || !templateId.equals("Regular")
                && (template == null || !template.getString("ItemId").equals(line.getString("ItemId")))) {
            return envelope("0", "Item type not available", "");
        }
        line.put("TemplateId", templateId);
        return envelope("1", "Success", templateId);
    }

    /** A pincode is served where one of the served buildings lies. */
    private Object verifyPincode(Call c) throws JSONException {
        boolean served = find("subLocalities", "Pincode", c.get("pincode")) != null;
        return new JSONObject().put("s", served ? 1 : 0).put("m", served ? "Success" : "Service not available")
                .put("Data", served ? "Service available" : "Service not available");
    }

    /** The served buildings of an area whose names hold the text, with their locality and pincode. */
    private Object subLocalitiesOfArea(Call c) throws JSONException {
        session(c, null);
        String text = c.get("TextToSearch").toLowerCase();
        JSONArray out = new JSONArray();
        JSONArray buildings = data.getJSONArray("subLocalities");
        for (int i = 0; i < buildings.length(); i++) {
            JSONObject building = buildings.getJSONObject(i);
            JSONObject locality = find("localities", "LocalityId", building.getString("LocalityId"));
            if (locality.getString("AreaId").equals(c.get("AreaId"))
                    && building.getString("SubLocalityName").toLowerCase().contains(text)) {
                out.put(new JSONObject(building.toString()).put("LocalityName", locality.getString("LocalityName")));
            }
        }
        return envelope("1", "Success", out);
    }

    private Object unservedAddress(Call c) throws JSONException {
        send("mail to support: please serve " + c.get("SubLocality") + ", " + c.get("Locality") + ", " + c.get("Area")
                + ", " + c.get("City") + " for " + c.get("CustomerName") + " (" + c.get("MobileNo") + ")");
        return envelope("1", "Email Sent Successfully", "Email Sent Successfully");
    }

    private boolean served(String areaId) throws JSONException {
        return find("localities", "AreaId", areaId) != null;
    }

    String date(int daysAhead, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + daysAhead * 86400000L));
    }

    private Object preOrderDate(Call c) throws JSONException {
        JSONObject user = user(session(c, c.get("CustomerId")));
        // The app sends the chosen area's id under the name LocalityId.
        String deliveryDate = served(c.get("LocalityId")) ? date(data.getInt("deliveryDays"), "dd-MM-yyyy")
                : "Your locality is not under delivery area";
        return envelope("1", "Success", new JSONObject().put("DeliveryDate", deliveryDate)
                .put("TransactionId", "TXN" + nextTransactionId++)
                .put("CustomerWalletAmount", String.valueOf(user.getDouble("Wallet"))));
    }

    void walletEntry(String userId, double amount, String reason, String type) throws JSONException {
        if (!walletTransactions.containsKey(userId)) {
            walletTransactions.put(userId, new ArrayList<JSONObject>());
        }
        walletTransactions.get(userId).add(0, new JSONObject().put("TransactionAmount", String.valueOf(round(amount)))
                .put("Reason", reason).put("TransactionType", type).put("TransactionDate", date(0, "dd-MM-yyyy HH:mm")));
    }

    /**
     * Turns the customer's cart into an order for the given address. The wallet pays first; the
     * rest is paid online, in cash at the door, or (mode 4) by the wallet alone.
     */
    private Object placeOrder(Call c) throws JSONException {
        String userId = session(c, c.get("CustomerId"));
        JSONObject user = user(userId);
        List<JSONObject> cart = cart(userId);
        String mode = c.get("PaymentModeId");
        // The order's lines are built first, numbered with the next order number, so the total
        // is theirs.
        String orderNo = String.valueOf(nextOrderNo);
        JSONArray lines = new JSONArray();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject row = cartRow(cart.get(i));
            JSONObject template = find("templates", "TemplateId", cart.get(i).getString("TemplateId"));
            JSONObject item = item(row.getString("ItemId"));
            lines.put(new JSONObject().put("OrderDetailId", orderNo + "-" + (i + 1)).put("OrderNo", orderNo)
                    .put("ItemName", row.getString("ItemName") + (template == null ? "" : " (" + template.getString("ItemName") + ")"))
                    .put("PackageName", row.getString("PackingType")).put("Qty", row.getString("Qty"))
                    .put("Amount", row.getString("Price")).put("CGST", row.getString("CGST")).put("SGST", row.getString("SGST"))
                    .put("ItemImage", row.getString("ItemImage")).put("ShipmentSequence", String.valueOf(i + 1))
                    .put("WeightInGrams", String.valueOf(item.getInt("WeightInGrams") * row.getInt("Qty"))));
        }
        double total = linesTotal(lines);
        double wallet = Math.min(user.getDouble("Wallet"), total);
        String refusal = cart.isEmpty() ? "Your cart is empty"
                : !served(c.get("AreaId")) ? "Your locality is not under delivery area"
                : !data.getJSONObject("paymentModes").has(mode) ? "Please select payment mode"
                : mode.equals("4") && wallet < total ? "Insufficient wallet balance" : null;
        if (refusal != null) {
            return envelope("0", refusal, "").put("DeliveryDate", "");
        }
        nextOrderNo++;
        JSONObject order = new JSONObject().put("OrderNo", orderNo).put("CustomerId", userId)
                .put("OrderPlaceDate", date(0, "yyyy-MM-dd'T'HH:mm:ss"))
                .put("DeliveryDate", date(data.getInt("deliveryDays"), "yyyy-MM-dd'T'00:00:00"))
                .put("OrderAmount", String.valueOf(total)).put("WalletAmount", String.valueOf(round(wallet)))
                .put("OrderStatusId", "1").put("PaymentStatusId", wallet >= total ? "2" : "1")
                .put("PaymentMethod", data.getJSONObject("paymentModes").getString(mode))
                .put("CollectedAmount", "0.0").put("DeliveryBoyComment", "").put("Bags", 0)
                .put("Lines", lines).put("Comment", c.get("Comment")).put("ShipmentNote", c.get("ShipmentNote"));
        orders.put(orderNo, order);
        if (wallet > 0) {
            user.put("Wallet", round(user.getDouble("Wallet") - wallet));
            walletEntry(userId, wallet, "Paid for order " + orderNo, "Debit");
        }
        cart.clear();
        // The delivery address becomes the customer's address.
        for (String key : new String[]{"AreaId", "LocalityId", "SubLocalityId", "FlatNo", "RoadName", "Pincode"}) {
            if (c.body.has(key)) {
                user.put(key, c.get(key));
            }
        }
        user.put("CityId", c.get("CityId")).put("Cell2", c.get("AlternateNo")).put("Cell3", c.get("AlternateNo2"));
        JSONObject place = profile(user);
        order.put("Address", user.getString("FlatNo") + ", " + c.body.optString("SubLocality", place.getString("SubLocalityName")) + ", "
                + user.getString("RoadName") + ", " + c.body.optString("Locality", place.getString("LocalityName")) + ", "
                + place.getString("AreaName") + ", " + place.getString("CityName") + " " + c.get("Pincode"))
                .put("AlternateNo", c.get("AlternateNo")).put("DeliveryBoyId", deliveryBoyFor(user.getString("LocalityId")));
        return envelope("1", "Order placed", orderNo).put("DeliveryDate", date(data.getInt("deliveryDays"), "dd-MM-yyyy"));
    }

    /** Records an online payment; a successful one pays its order. */
    private Object payuTransaction(Call c) throws JSONException {
        session(c, null);
        payments.add(c.body);
        JSONObject order = orders.get(c.get("OrderNo"));
        if (order != null && c.get("Status").equalsIgnoreCase("success")) {
            order.put("PaymentStatusId", "2");
        }
        return envelope("1", "Transaction saved", "");
    }

    // ---------------------------------------------------------------- orders, wallet, contact

    private Object orderList(Call c) throws JSONException {
        String userId = session(c, c.get("CustomerId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (order.getString("CustomerId").equals(userId)) {
                list.add(0, new JSONObject().put("OrderNo", order.getString("OrderNo"))
                        .put("OrderPlaceDate", order.getString("OrderPlaceDate")).put("DeliveryDate", order.getString("DeliveryDate"))
                        .put("OrderAmount", order.getString("OrderAmount"))
                        .put("OrderStatus", name("orderStatuses", "OrderStatusId", order.getString("OrderStatusId"), "OrderStatus")));
            }
        }
        return envelope("1", "Success", new JSONObject().put("Orders", new JSONArray(list)));
    }

    /** The order, when the session is its customer's or a delivery boy's. */
    JSONObject sessionOrder(Call c) throws JSONException {
        String userId = session(c, null);
        JSONObject order = orders.get(c.get("OrderNo"));
        if (order != null && !order.getString("CustomerId").equals(userId) && !user(userId).getString("Role").equals("6")) {
            throw new TokenFailure(TOKEN_EXPIRED);
        }
        return order;
    }

    private Object orderDetail(Call c) throws JSONException {
        JSONObject order = sessionOrder(c);
        if (order == null) {
            return envelope("0", "Order not found", new JSONArray());
        }
        String statusId = order.getString("OrderStatusId");
        String paymentId = order.getString("PaymentStatusId");
        JSONObject details = new JSONObject().put("OrderAmount", order.getString("OrderAmount"))
                .put("OrderStatusId", statusId).put("OrderStatus", name("orderStatuses", "OrderStatusId", statusId, "OrderStatus"))
                .put("PaymentStatusId", paymentId).put("PaymentStatus", name("paymentStatuses", "PaymentStatusId", paymentId, "PaymentStatus"))
                .put("IsAllowToEdit", statusId.equals("1") ? "1" : "0").put("CollectedAmount", order.getString("CollectedAmount"))
                .put("DeliveryBoyComment", order.getString("DeliveryBoyComment")).put("WalletAmount", order.getString("WalletAmount"))
                .put("PaymentMethod", order.getString("PaymentMethod"));
        return envelope("1", "Success", order.getJSONArray("Lines")).put("OtherDetils", details);
    }

    /** Credits the wallet with what was paid for an order that is cancelled or shrinks. */
    private void refund(JSONObject order, double newAmount, String reason) throws JSONException {
        double paid = order.getString("PaymentStatusId").equals("2") ? order.getDouble("OrderAmount") : order.getDouble("WalletAmount");
        double back = round(Math.max(0, paid - newAmount));
        JSONObject user = user(order.getString("CustomerId"));
        if (back > 0) {
            user.put("Wallet", round(user.getDouble("Wallet") + back));
            walletEntry(user.getString("UserId"), back, reason, "Credit");
        }
        order.put("WalletAmount", String.valueOf(round(Math.min(order.getDouble("WalletAmount"), newAmount))));
    }

    /** Total of an order's lines with their taxes. */
    double linesTotal(JSONArray lines) throws JSONException {
        double total = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            total += line.getDouble("Qty") * line.getDouble("Amount") + line.getDouble("CGST") + line.getDouble("SGST");
        }
        return round(total);
    }

    /** Removes a line while the order may still change; by the customer, or by the delivery boy at the door. */
    Object removeOrderLine(JSONObject order, String detailId, String reason) throws JSONException {
        if (order == null || !order.getString("OrderStatusId").equals("1")) {
            return envelope("0", "This order can no longer be changed", "");
        }
        JSONArray lines = order.getJSONArray("Lines");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < lines.length(); i++) {
            if (!lines.getJSONObject(i).getString("OrderDetailId").equals(detailId)) {
                kept.put(lines.getJSONObject(i));
            }
        }
        if (kept.length() == lines.length()) {
            return envelope("0", "Item not found in the order", "");
        }
        double amount = linesTotal(kept);
        refund(order, amount, reason + " " + order.getString("OrderNo"));
        order.put("Lines", kept).put("OrderAmount", String.valueOf(amount));
        if (kept.length() == 0) {
            order.put("OrderStatusId", "3");
        }
        return envelope("1", "Success", "Item removed from the order");
    }

    private Object deleteOrderLine(Call c) throws JSONException {
        return removeOrderLine(sessionOrder(c), c.get("OrderDetailId"), "Item removed from order");
    }

    /** A customer cancels a pending order; a delivery boy marks one delivered and paid. */
    private Object updateOrderStatus(Call c) throws JSONException {
        JSONObject order = sessionOrder(c);
        if (order == null) {
            return envelope("0", "Order not found", "");
        }
        String status = order.getString("OrderStatusId");
        if (c.get("OrderStatusId").equals("3")) {
            if (!status.equals("1")) {
                return envelope("0", "This order can no longer be cancelled", "");
            }
            refund(order, 0, "Refund for cancelled order " + order.getString("OrderNo"));
            order.put("OrderStatusId", "3");
            return envelope("1", "Success", "Order Cancelled");
        }
        if (c.get("OrderStatusId").equals("2") && user(c.tokenUser).getString("Role").equals("6")) {
            if (status.equals("2")) {
                return envelope("0", "Order Already Delivered, You can't set status as delivered", "");
            }
            if (status.equals("3")) {
                return envelope("0", "This order is cancelled", "");
            }
            order.put("OrderStatusId", "2").put("PaymentStatusId", c.get("PaymentStatusId"))
                    .put("CollectedAmount", c.get("CollectedAmount")).put("OrderTotalWeight", c.get("OrderTotalWeight"))
                    .put("DeliveryBoyComment", c.get("DeliveryBoyComment"));
            return envelope("1", "Success", "Order delivered");
        }
        return envelope("0", "Status not allowed", "");
    }

    private Object walletDetails(Call c) throws JSONException {
        String userId = session(c, c.get("CustomerId"));
        List<JSONObject> entries = walletTransactions.get(userId);
        return envelope("1", "Success", new JSONArray(entries == null ? new ArrayList<JSONObject>() : entries))
                .put("CurrentWalletAmount", String.valueOf(user(userId).getDouble("Wallet")));
    }

    private Object contactUs(Call c) {
        send("mail to support from " + c.get("Name") + " <" + c.get("Email") + ">: " + c.get("Message"));
        return "Email Sent";
    }

    // ---------------------------------------------------------------- delivery

    /** The delivery boy of the distributor serving the locality, or else the first delivery boy. */
    private String deliveryBoyFor(String localityId) throws JSONException {
        JSONArray serving = distributors(localityId);
        String distributor = serving.length() > 0 ? serving.getJSONObject(0).getString("DistributorId") : null;
        String first = "";
        for (JSONObject user : users.values()) {
            if (user.getString("Role").equals("6")) {
                if (user.getString("DistributorId").equals(distributor)) {
                    return user.getString("UserId");
                }
                first = first.isEmpty() ? user.getString("UserId") : first;
            }
        }
        return first;
    }

    /** The order, when the session is a delivery boy's. */
    private JSONObject deliveryOrder(Call c) throws JSONException {
        if (!user(session(c, null)).getString("Role").equals("6")) {
            throw new TokenFailure(TOKEN_EXPIRED);
        }
        return orders.get(c.get("OrderNo"));
    }

    private Object deliveryOrders(Call c) throws JSONException {
        String boyId = session(c, c.get("DeliveryBoyId"));
        JSONArray out = new JSONArray();
        for (JSONObject order : orders.values()) {
            if (order.getString("DeliveryBoyId").equals(boyId)) {
                JSONObject customer = user(order.getString("CustomerId"));
                out.put(new JSONObject().put("OrderNo", order.getString("OrderNo"))
                        .put("CustomerName", customer.getString("FirstName") + " " + customer.getString("LastName"))
                        .put("CustomerAddress", order.getString("Address")).put("CustomerNo", customer.getString("Cell1"))
                        .put("AlternateNo", order.getString("AlternateNo")).put("DeliveryDate", order.getString("DeliveryDate"))
                        .put("OrderAmount", order.getString("OrderAmount"))
                        .put("PaymentStatus", name("paymentStatuses", "PaymentStatusId", order.getString("PaymentStatusId"), "PaymentStatus"))
                        .put("OrderStatus", name("orderStatuses", "OrderStatusId", order.getString("OrderStatusId"), "OrderStatus")));
            }
        }
        return envelope("1", "Success", out);
    }

    /** The order's weight: what the delivery boy weighed, or else its lines' weights. */
    private Object shipment(Call c) throws JSONException {
        JSONObject order = deliveryOrder(c);
        if (order == null) {
            return envelope("0", "Order not found", new JSONArray());
        }
        String weight = order.optString("OrderTotalWeight");
        if (weight.isEmpty()) {
            int grams = 0;
            JSONArray lines = order.getJSONArray("Lines");
            for (int i = 0; i < lines.length(); i++) {
                grams += lines.getJSONObject(i).getInt("WeightInGrams");
            }
            weight = String.valueOf(grams);
        }
        return envelope("1", "Success", new JSONArray().put(new JSONObject().put("OrderTotalWeight", weight)));
    }

    /** Carry bags handed over with the order, or taken back. */
    private Object carryBags(Call c, int sign) throws JSONException {
        JSONObject order = deliveryOrder(c);
        int qty = c.body.optInt("Qty", 0);
        if (order == null || qty <= 0) {
            return envelope("0", "Please enter bags quantity", "");
        }
        int bags = order.getInt("Bags") + sign * qty;
        if (bags < 0) {
            return envelope("0", "Only " + order.getInt("Bags") + " bags were given with this order", "");
        }
        order.put("Bags", bags);
        return envelope("1", "Success", (sign > 0 ? qty + " bags added" : qty + " bags returned") + ", " + bags + " with the order");
    }
}
