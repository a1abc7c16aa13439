package com.app.mumbaiveg;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The home screen: category tiles, item sections, search, the cart bar and the drawer menu.
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.my_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.my_recycler_images)
    RecyclerView gridRecycler;
    @BindView(R.id.subCatDashboard)
    RecyclerView subCatDashboard;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.btnLogo)
    ImageButton btnLogo;
    @BindView(R.id.btn1)
    ImageButton btn1;
    @BindView(R.id.btn2)
    ImageButton btn2;
    @BindView(R.id.btn3)
    ImageButton btn3;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.layoutSheetLogout)
    LinearLayout layoutSheetLogout;
    @BindView(R.id.txtSheetCancel)
    TextView txtSheetCancel;
    @BindView(R.id.txtChangePwd)
    TextView txtChangePwd;
    @BindView(R.id.txtMyWallet)
    TextView txtMyWallet;
    @BindView(R.id.txtMyProfile)
    TextView txtMyProfile;
    @BindView(R.id.txtRecentOrders)
    TextView txtRecentOrders;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    @BindView(R.id.txtContactUs)
    TextView txtContactUs;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtViewCart)
    TextView txtViewCart;
    @BindView(R.id.layoutChangePwd)
    LinearLayout layoutChangePwd;
    @BindView(R.id.btnCancelChangePwd)
    Button btnCancelChangePwd;
    @BindView(R.id.btnChangePwd)
    Button btnChangePwd;
    @BindView(R.id.editOldPwd)
    EditText editOldPwd;
    @BindView(R.id.editNewPwd)
    EditText editNewPwd;
    @BindView(R.id.editConfirmNewPwd)
    EditText editConfirmNewPwd;
    @BindView(R.id.editSearch)
    AutoCompleteTextView editSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.my_recycler_subcat)
    RecyclerView my_recycler_subcat;
    @BindView(R.id.layoutContactUs)
    LinearLayout layoutContactUs;
    @BindView(R.id.txtProductName)
    TextView txtProductName;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.AboutProduct)
    TextView txtAboutProduct;
    @BindView(R.id.txtNutritionVal)
    TextView txtNutritionVal;
    @BindView(R.id.txtNutValue)
    TextView txtNutValue;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.btnCross)
    ImageButton btnCross;
    @BindView(R.id.btnCancelItemDesc)
    Button btnCancelItemDesc;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.layoutMenu3)
    LinearLayout layoutMenu3;
    @BindView(R.id.layoutMenu2)
    LinearLayout layoutMenu2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public void assignAdapter() {
    }

    public void fetchGridItemListDetails() {
    }
}
