/*
 * Starts the app. On first creation it stores itself in a static field and registers the
 * notification channel on Android 8.0 and later. It then serves as the shared entry point for
 * network calls. Screens call post(), which builds a JSON POST against the shop server's base URL,
 * attaches sessionHeaders() and queues it on the one lazily created Volley queue. The image loader
 * and MainActivity's form request use that same queue.
 */
package com.app.mumbaiveg.Application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.app.mumbaiveg.Payment.AppEnvironment;
import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the app's one Volley queue and payment environment, and creates the notification channel
 * both notification builders post to.
 */
public class MumbaiVegApplication extends Application {

    public static final String TAG = MumbaiVegApplication.class.getSimpleName();

    /**
     * Set in onCreate, so getInstance() returns null for any caller that runs before the
     * Application has been created.
     */
    private static MumbaiVegApplication instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_01", "Mumbai Veg",
                    NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static MumbaiVegApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context, so the queue outlives whichever activity first
            // asked for it.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /** The session's headers: "token|userId" for the server to check, and JSON accepted. */
    public static Map<String, String> sessionHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Common.getAccessToken() + "|" + Common.getUserId());
        headers.put("Accept", "application/json");
        return headers;
    }

    /** Posts params to the shop server with the session's headers; an error only hides the progress dialog. */
    public void post(String path, JSONObject params, Response.Listener<JSONObject> listener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.DEMO_BASE_URL + path, params, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No message is shown here, and the screen's listener runs only on
                        // success, so a failed call just ends with the dialog gone.
                        Constants.hideProgressDialog();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return sessionHeaders();
            }
        };
        // The timeout is 90 s with one retry; a backoff multiplier of 1 doubles the timeout for
        // that retry, so the second attempt waits 180 s.
        request.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1f));
        getRequestQueue().add(request);
    }

    /**
     * Returns SANDBOX on every call; nothing here switches it.
     */
    public AppEnvironment getAppEnvironment() {
        return AppEnvironment.SANDBOX;
    }
}
