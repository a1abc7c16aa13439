/*
 * Shows the title and body of the last stored notification, read from the default shared
 * preferences under the keys "title" and "body". Both the on-screen back button and the system
 * back key open MainActivity.
 */
package com.app.mumbaiveg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DisplayNotification extends AppCompatActivity {

    @BindView(R.id.txtNotiTitle)
    TextView txtNotiTitle;

    @BindView(R.id.txtNotiBody)
    TextView txtNotiBody;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_notification);
        // Binding must come after setContentView, because the lookups search the layout inflated
        // by that call.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Context context = getBaseContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty default means a missing key shows blank text rather than failing.
        String body = sharedPreferences.getString("body", "");
        String title = sharedPreferences.getString("title", "");
        txtNotiBody.setText(body);
        txtNotiTitle.setText(title);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this screen, so it remains on the back
                // stack.
                Intent intent = new Intent(DisplayNotification.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not close this activity. It only
        // launches MainActivity on top of it.
        Intent intent = new Intent(DisplayNotification.this, MainActivity.class);
        startActivity(intent);
    }
}
