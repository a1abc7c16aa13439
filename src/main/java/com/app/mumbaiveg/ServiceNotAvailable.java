/*
 * A dead-end screen with a back button and a home button. The back button just finishes this
 * screen. The home button and the system back key both do the same thing: they save an empty
 * "MenuMainCatId" and start MainActivity. The back key path does not call super, so it never
 * finishes this screen by itself.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mumbaiveg.Util.Constants;

public class ServiceNotAvailable extends Activity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnHOME)
    Button btnHOME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_not_available);
        // Binding must follow setContentView, because btnBack and btnHOME are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        initListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Constants.hideKeyboard(this);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnHOME.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two bound fields, so clicks from any other
        // view are ignored.
        if (v == btnBack) {
            finish();
        } else if (v == btnHOME) {
            Constants.saveData(this,"MenuMainCatId","");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        Constants.saveData(this,"MenuMainCatId","");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

}
