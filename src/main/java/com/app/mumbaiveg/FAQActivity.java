/*
 * Shows the FAQ layout. On back, it resets the "showMore" value to "0" through Constants.saveData
 * and then opens MainActivity.
 */
package com.app.mumbaiveg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.mumbaiveg.Util.Constants;

public class FAQActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_activity);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the stored flag is reset and MainActivity is
        // started.
        super.onBackPressed();
        Constants.saveData(FAQActivity.this, "showMore", "0");
        Intent intent = new Intent(FAQActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
