/*
 * Wires the views of MainActivity's layout into the activity's fields, and later releases them. A
 * constructor looks up each view by resource id under a root view and assigns it to the matching
 * field on the target. It fails if a view is absent or of the wrong type. unbind then drops the
 * target reference and sets the same fields back to null. The activity's layout must already be in
 * place when the binding is built, and unbind may run only once per instance.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind. It is null afterwards, which is how unbind
   * detects a second call.
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root. The layout must already be set on the
   * activity (for example through setContentView) before this runs, or the required lookups below
   * throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Stored first so that unbind can later reach the same activity whose fields were filled here.
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result. If the view is
    // missing or not of the given class, it throws IllegalStateException with a message naming the
    // quoted field. Because of that, one absent id stops binding partway, and the fields assigned
    // before it stay set.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler_images, "field 'gridRecycler'", RecyclerView.class);
    target.subCatDashboard = Utils.findRequiredViewAsType(source, R.id.subCatDashboard, "field 'subCatDashboard'", RecyclerView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    target.btnLogo = Utils.findRequiredViewAsType(source, R.id.btnLogo, "field 'btnLogo'", ImageButton.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", ImageButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", ImageButton.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", ImageButton.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.layoutSheetLogout = Utils.findRequiredViewAsType(source, R.id.layoutSheetLogout, "field 'layoutSheetLogout'", LinearLayout.class);
    target.txtSheetCancel = Utils.findRequiredViewAsType(source, R.id.txtSheetCancel, "field 'txtSheetCancel'", TextView.class);
    target.txtChangePwd = Utils.findRequiredViewAsType(source, R.id.txtChangePwd, "field 'txtChangePwd'", TextView.class);
    target.txtMyWallet = Utils.findRequiredViewAsType(source, R.id.txtMyWallet, "field 'txtMyWallet'", TextView.class);
    target.txtMyProfile = Utils.findRequiredViewAsType(source, R.id.txtMyProfile, "field 'txtMyProfile'", TextView.class);
    target.txtRecentOrders = Utils.findRequiredViewAsType(source, R.id.txtRecentOrders, "field 'txtRecentOrders'", TextView.class);
    target.txtLogout = Utils.findRequiredViewAsType(source, R.id.txtLogout, "field 'txtLogout'", TextView.class);
    target.txtContactUs = Utils.findRequiredViewAsType(source, R.id.txtContactUs, "field 'txtContactUs'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtViewCart = Utils.findRequiredViewAsType(source, R.id.txtViewCart, "field 'txtViewCart'", TextView.class);
    target.layoutChangePwd = Utils.findRequiredViewAsType(source, R.id.layoutChangePwd, "field 'layoutChangePwd'", LinearLayout.class);
    target.btnCancelChangePwd = Utils.findRequiredViewAsType(source, R.id.btnCancelChangePwd, "field 'btnCancelChangePwd'", Button.class);
    target.btnChangePwd = Utils.findRequiredViewAsType(source, R.id.btnChangePwd, "field 'btnChangePwd'", Button.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.editOldPwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.editNewPwd, "field 'editNewPwd'", EditText.class);
    target.editConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.editConfirmNewPwd, "field 'editConfirmNewPwd'", EditText.class);
    // Bound as AutoCompleteTextView, so the field on MainActivity must be declared as that class
    // or one of its supertypes for this assignment to compile.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", AutoCompleteTextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.my_recycler_subcat = Utils.findRequiredViewAsType(source, R.id.my_recycler_subcat, "field 'my_recycler_subcat'", RecyclerView.class);
    target.layoutContactUs = Utils.findRequiredViewAsType(source, R.id.layoutContactUs, "field 'layoutContactUs'", LinearLayout.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    // The field txtAboutProduct is bound to the id AboutProduct rather than an id matching the
    // field name. Renaming either the field or the layout id means changing this line too.
    target.txtAboutProduct = Utils.findRequiredViewAsType(source, R.id.AboutProduct, "field 'txtAboutProduct'", TextView.class);
    target.txtNutritionVal = Utils.findRequiredViewAsType(source, R.id.txtNutritionVal, "field 'txtNutritionVal'", TextView.class);
    target.txtNutValue = Utils.findRequiredViewAsType(source, R.id.txtNutValue, "field 'txtNutValue'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.ivProduct, "field 'ivProduct'", ImageView.class);
    target.btnCross = Utils.findRequiredViewAsType(source, R.id.btnCross, "field 'btnCross'", ImageButton.class);
    target.btnCancelItemDesc = Utils.findRequiredViewAsType(source, R.id.btnCancelItemDesc, "field 'btnCancelItemDesc'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.layoutMenu3 = Utils.findRequiredViewAsType(source, R.id.layoutMenu3, "field 'layoutMenu3'", LinearLayout.class);
    target.layoutMenu2 = Utils.findRequiredViewAsType(source, R.id.layoutMenu2, "field 'layoutMenu2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding object itself no longer refers to the
    // activity once unbind returns.
    this.target = null;

    // Nulling each view reference means the activity no longer keeps its views reachable through
    // these fields after the view tree is torn down.
    target.recyclerView = null;
    target.gridRecycler = null;
    target.subCatDashboard = null;
    target.btnMenu = null;
    target.btnLogo = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.drawer = null;
    target.layoutSheetLogout = null;
    target.txtSheetCancel = null;
    target.txtChangePwd = null;
    target.txtMyWallet = null;
    target.txtMyProfile = null;
    target.txtRecentOrders = null;
    target.txtLogout = null;
    target.txtContactUs = null;
    target.txtTotalAmount = null;
    target.txtViewCart = null;
    target.layoutChangePwd = null;
    target.btnCancelChangePwd = null;
    target.btnChangePwd = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.editConfirmNewPwd = null;
    target.editSearch = null;
    target.btnSearch = null;
    target.my_recycler_subcat = null;
    target.layoutContactUs = null;
    target.txtProductName = null;
    target.txtDesc = null;
    target.txtDescription = null;
    target.txtAboutProduct = null;
    target.txtNutritionVal = null;
    target.txtNutValue = null;
    target.ivProduct = null;
    target.btnCross = null;
    target.btnCancelItemDesc = null;
    target.tvLogin = null;
    target.layoutMenu3 = null;
    target.layoutMenu2 = null;
  }
}
