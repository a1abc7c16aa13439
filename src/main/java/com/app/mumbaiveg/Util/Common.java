package com.app.mumbaiveg.Util;

import android.content.Context;

/**
 * The session in memory: the logged-in user's name, id and access token, and the customer's
 * pincode. Request headers are built from the token and the id.
 */
public class Common {

    private static Common instance;
    private static String userName = "";
    private static String userId = "";
    private static String accessToken = "";
    private static String pincode = "";

    public static Common getInstance(Context context) {
        if (instance == null) {
            instance = new Common();
        }
        return instance;
    }

    public static void setUserName(String value) {
        userName = value;
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setAccessToken(String value) {
        accessToken = value;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setPincode(String value) {
        pincode = value;
    }

    public static String getPincode() {
        return pincode;
    }
}
