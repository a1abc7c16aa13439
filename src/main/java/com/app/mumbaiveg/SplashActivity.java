package com.app.mumbaiveg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.app.mumbaiveg.Util.Common;
import com.app.mumbaiveg.Util.Constants;

public class SplashActivity extends AppCompatActivity {
    private Common mCommonPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        mCommonPreference = Common.getInstance(this);

        // After 2000 ms, restores the saved session into Common and opens the screen for the saved
        // role in the splash's place. The runnable runs on the looper of the thread that calls onCreate.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Must run before the next screen starts, because request headers are built from
                // Common's access token and user id.
                Common.setUserName(Constants.getSavedData(SplashActivity.this, "userName"));
                Common.setUserId(Constants.getSavedData(SplashActivity.this, "UserId"));
                Common.setAccessToken(Constants.getSavedData(SplashActivity.this, "access_token"));
                System.out.println("User Id" + Common.getUserId());

                // Role "6" opens DeliveryBoyDashboard; any other role value opens MainActivity.
                if (Constants.getSavedData(SplashActivity.this, "Role").equalsIgnoreCase("6")) {
                    Intent mainIntent = new Intent(SplashActivity.this, DeliveryBoyDashboard.class);
                    startActivity(mainIntent);
                } else {
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                }
                finish();

            }
        }, 2000);

    }
}
