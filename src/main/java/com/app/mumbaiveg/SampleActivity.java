/*
 * Declares only view fields (a RecyclerView, a DrawerLayout, buttons, text views, edit fields and
 * an image view) and no methods, so nothing here inflates a layout, finds views or assigns them.
 */
package com.app.mumbaiveg;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An earlier copy of MainActivity's screen; only its binding refers to it.
 */
public class SampleActivity extends Activity {

    /**
     * Package-private and unset here, so each field is null until code in the same package assigns
     * it.
     */
    RecyclerView gridRecycler;
    ImageButton btnMenu, btnLogo, btn1, btn2, btn3, btnCross;
    DrawerLayout drawer;
    LinearLayout layoutSheetLogout, layoutChangePwd, layoutContactUs, layoutMenu2, layoutMenu3;
    TextView txtSheetCancel, txtChangePwd, txtMyWallet, txtMyProfile, txtRecentOrders, txtLogout,
            txtContactUs, txtTotalAmount, txtViewCart, txtProductName, txtDesc, txtDescription,
            txtAboutProduct, txtNutritionVal, txtNutValue, tvLogin;
    Button btnCancelChangePwd, btnChangePwd, btnSearch, btnCancelItemDesc;
    EditText editOldPwd, editNewPwd, editConfirmNewPwd;
    AutoCompleteTextView editSearch;
    ImageView ivProduct;
}
