/*
 * Shows the privacy_policy layout, where both buttons and the system back key lead to
 * MainActivity. The back button and the back key clear MenuMainCatId and set showMore to "0" in
 * saved data. The cancel button hides the keyboard and clears only MenuMainCatId.
 */
package com.app.mumbaiveg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mumbaiveg.Util.Constants;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.btnPolicyBack)
    ImageButton btnBack;
    @BindView(R.id.btnCancelPolicy)
    Button btnCancelPrivacy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        initListener();

        // Keeps the soft keyboard hidden when the window opens, in addition to the hideKeyboard
        // call below.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Constants.hideKeyboard(PrivacyPolicyActivity.this);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnCancelPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        if (v == btnBack) {
            Constants.saveData(PrivacyPolicyActivity.this, "MenuMainCatId", "");
            Constants.saveData(PrivacyPolicyActivity.this, "showMore", "0");

            Intent intent = new Intent(PrivacyPolicyActivity.this, MainActivity.class);
            startActivity(intent);
            return;
        } else if (v == btnCancelPrivacy) {
            Constants.hideKeyboard(PrivacyPolicyActivity.this);
            Constants.saveData(PrivacyPolicyActivity.this, "MenuMainCatId", "");
            Intent intent = new Intent(PrivacyPolicyActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        Constants.saveData(PrivacyPolicyActivity.this, "MenuMainCatId", "");
        Constants.saveData(PrivacyPolicyActivity.this, "showMore", "0");
        Intent intent = new Intent(PrivacyPolicyActivity.this, MainActivity.class);
        startActivity(intent);
        return;
    }

    /**
     * Shows a short toast on this activity.
     */
    public void showToast(String toastMsg){
        Toast.makeText(PrivacyPolicyActivity.this,toastMsg, Toast.LENGTH_SHORT).show();
    }
}
