package com.app.mumbaiveg.Application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.mumbaiveg.Payment.AppEnvironment;

/**
 * Holds the app's one Volley queue and payment environment, and creates the notification channel
 * both notification builders post to.
 */
public class MumbaiVegApplication extends Application {

    public static final String TAG = MumbaiVegApplication.class.getSimpleName();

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
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public AppEnvironment getAppEnvironment() {
        return AppEnvironment.SANDBOX;
    }
}
