package com.app.mumbaiveg;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The delivery boy's home screen: the orders to deliver.
 */
public class DeliveryBoyDashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_boy_dashboard);
    }

    public void requestPermission() {
    }
}
