/*
 * Obtains the device's Firebase messaging token and posts data messages to the Firebase Cloud
 * Messaging send endpoint. onTokenRefresh stores the fresh token in the token field. send reads
 * that field, builds a JSON body holding a data object and a registration_ids array, and queues it
 * on the application's shared Volley queue with an authorization header. pushFCMNotification makes
 * the same kind of post for a token passed in, synchronously over HttpURLConnection. The two
 * sending paths share only the endpoint and key constants.
 */
package com.app.mumbaiveg;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.mumbaiveg.Application.MumbaiVegApplication;
import com.app.mumbaiveg.Util.Constants;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    public static final String API_URL_FCM = "https://fcm.googleapis.com/fcm/send";
    /**
     * Sent verbatim as the Authorization header value by both send and pushFCMNotification.
     */
    public static final String AUTH_KEY_FCM = "key=YOUR_FCM_SERVER_KEY";
      Context context;
      /**
       * Written by onTokenRefresh and read by send. It is null on this instance until the first
       * refresh.
       */
      String token;
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // FirebaseInstanceId.getToken can return null while a token is still being generated.
        token = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyRefreshedToken", token);
    }
    private void send() {
        JSONArray regId = new JSONArray();
        JSONObject data = new JSONObject();
        try {
        // your post data
             //array for multiple token id's
             JSONArray registration_ids = new JSONArray();
             JSONObject objData = new JSONObject();
          // A one-element array built from the current token field. The loop copies it into
          // registration_ids, so the message targets only this device's token.
          String[] reg_id = {token};
            for (int i = 0; i < reg_id.length; i++) {
                registration_ids.put(reg_id[i]);
           }

           objData.put("title", "Your Order Arriving Soon");
           objData.put("body", "I am reaching your location in approx 10 minutes, please stay ready with cash and carry bag");
           objData.put("icon", "http://test.example/mvegApi/Images/Items/logo-1.png");
           // The resulting body is {"data":{"title","body","icon"},"registration_ids":[token]}.
           // Because the content sits under data rather than notification, the receiver has to
           // build the notification itself, as MyFirebaseMessagingService does from the title and
           // body keys.
           data.put("data", objData);
           data.put("registration_ids", registration_ids);
      } catch (JSONException e) {
           e.printStackTrace();
     }
      System.out.println("params="+Constants.HKID+"=="+data);

      RequestQueue requestQueue = MumbaiVegApplication.getInstance().getRequestQueue();
      // Both listeners are empty, so the reply and any failure are discarded.
      JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, API_URL_FCM, data,
             new Response.Listener<JSONObject>() {
                 @Override
                public void onResponse(JSONObject response) {
                  }
             },
              new Response.ErrorListener() {
                 @Override
                  public void onErrorResponse(VolleyError error) {
                  }
              }
      ) {
              @Override
             public Map getHeaders() throws AuthFailureError {
                  HashMap headers = new HashMap();
                  headers.put("Authorization", AUTH_KEY_FCM  );
                  headers.put("Accept","application/json");
                  return headers;
              }
          };
    // Sets a 90000 ms initial timeout, with Volley's default retry count and backoff multiplier.
    postRequest.setRetryPolicy(new DefaultRetryPolicy(
        90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    ));
    requestQueue.add(postRequest);

    }
    /**
     * Sends a fixed data message to one token with a blocking HttpURLConnection. Android throws
     * NetworkOnMainThreadException if this runs on the UI thread. IO errors, an HTTP error status
     * among them, are printed and thrown; JSON errors are dropped.
     */
    public static void pushFCMNotification(String token) throws Exception{
        String authKey = AUTH_KEY_FCM;   // Your FCM AUTH key
        String FMCurl = API_URL_FCM;

        try {
        // A single-element list. The loop below turns it into registration_ids, so the message
        // goes to just this one token.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(token);

        URL url = new URL(FMCurl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setUseCaches(false);
        conn.setDoInput(true);
        // setDoOutput(true) must be set before getOutputStream is called, or writing the request
        // body fails.
        conn.setDoOutput(true);

        conn.setRequestMethod("POST");
        // AUTH_KEY_FCM already carries the "key=" prefix
        conn.setRequestProperty("Authorization", authKey);
        conn.setRequestProperty("Content-Type", "application/json");

            JSONObject json = new JSONObject();
            JSONObject info = new JSONObject();
            info.put("title", "Notificatoin Title");   // Notification title
            info.put("body", "Hello Test notification"); // Notification body
            json.put("data", info);
            JSONArray regArray = new JSONArray();
            for (int i =0 ; i < arrayList.size(); i++ ){
                regArray.put(arrayList.get(i));
            }
            json.put("registration_ids", regArray);

            // With no charset given, the writer uses the platform default, which on Android is
            // UTF-8.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(json.toString());
            wr.close();

            // Requesting the response is what completes the exchange, and an HTTP error status
            // surfaces here as an IOException, which reaches the caller. The body is never read.
            try {
                conn.getInputStream().close();
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (JSONException e) {
        }


    }
}
