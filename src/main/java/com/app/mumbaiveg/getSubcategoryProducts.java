/*
 * Activity that only sets the activity_subcategory layout; it binds no views and attaches itself
 * as a listener to none, so nothing here routes clicks to its onClick.
 */
package com.app.mumbaiveg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class getSubcategoryProducts extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);

    }

    @Override
    public void onClick(View v) {

    }
}
