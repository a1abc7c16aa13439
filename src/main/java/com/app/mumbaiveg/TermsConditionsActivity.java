/*
 * Shows the terms screen with two active controls. The back button and the back key both clear the
 * saved "MenuMainCatId", set "showMore" to "0" and then open MainActivity. The cancel button hides
 * the keyboard and finishes this activity. Views are bound by ButterKnife in onCreate, and that
 * has to happen before listeners are attached. The class also carries an email format check, a
 * password-stats helper and a toast helper.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.mumbaiveg.Util.Constants;

public class TermsConditionsActivity extends Activity implements View.OnClickListener{

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnCancelTerms)
    Button btnCancelTerms;

    LinearLayout firstLayout;
    Button btnFirst, btnSecond, btnThird;
    Button btnSignUp;
    Button btnFirstUpArrow, btnSecondUpArrow, btnThirdUpArrow;

    TextView tvCustomerNumber;
    TextView txtFirstForgotPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);
        // Binding must come before initListener, because the listener setup dereferences btnBack
        // and btnCancelTerms, which stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        initListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Constants.hideKeyboard(TermsConditionsActivity.this);
    }

    private void initViews() {
        firstLayout = (LinearLayout)findViewById(R.id.firstLayout);
        txtFirstForgotPwd = (TextView)findViewById(R.id.txtFirstForgotPwd);
    }

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnCancelTerms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();

        // Buttons are told apart by reference, not by id, so only the two bound instances reach a
        // branch and any other view does nothing.
        if (v == btnBack) {
            Constants.saveData(this, "MenuMainCatId", "");
            Constants.saveData(this, "showMore","0");
            // MainActivity is started without finishing this activity, so this screen stays on the
            // stack beneath it.
            Intent intent = new Intent(TermsConditionsActivity.this, MainActivity.class);
            startActivity(intent);
        }
        else if(v == btnCancelTerms){
            Constants.hideKeyboard(TermsConditionsActivity.this);
            finish();
        }

    }

    /**
     * Returns false for null or empty input before the pattern runs; otherwise the whole sequence,
     * not just a part, must match Android's email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Counts character classes over the string's bytes in the platform default charset. It passes
     * only with at least one byte in 33..47, at least two letters and at least one digit; the
     * upper and lower counts are printed but do not affect the result. For "ab1!" the counts are
     * special 1, letters 2, digits 1, so it returns true. "a1!" fails on letters, and "ab1@" fails
     * because '@' (64) lies outside the range.
     */
    public boolean printPasswordStats(String passwordString) {
        // make array from input String

        byte[] chars = passwordString.getBytes();

        // initialize counts to zero

        int numOfSpecial = 0;
        int numOfLetters = 0;
        int numOfDigits = 0;
        int numOfUpperLetters = 0;
        int numOfLowerLetters = 0;

        // for all characters in array; character by character

        for (byte element : chars) {

            // increment each count if needed

            if (element >= 33 && element <= 47) {

                numOfSpecial++;
            }

            char s = (char) element;

            if (Character.isDigit(s)) {

                numOfDigits++;
            }

            if (Character.isLetter(s)) {

                numOfLetters++;
            }

            if (Character.isUpperCase(s)) {

                numOfUpperLetters++;
            }
            if (Character.isLowerCase(s)) {

                numOfLowerLetters++;
            }
        }

        // display counts

        System.out.println("numOfSpecial = " + numOfSpecial);
        System.out.println("numOfLetters = " + numOfLetters);
        System.out.println("numOfUpperLetters = " + numOfUpperLetters);
        System.out.println("numOfLowerLetters = " + numOfLowerLetters);
        System.out.println("numOfDigits = " + numOfDigits);

        return (numOfSpecial >= 1 && numOfLetters > 1 && numOfDigits >= 1);
    }


    @Override
    public void onBackPressed() {
        Constants.saveData(this, "MenuMainCatId", "");
        Constants.saveData(this, "showMore","0");
        Intent intent = new Intent(TermsConditionsActivity.this, MainActivity.class);
        startActivity(intent);

    }

    public void showToast(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
