/*
 * Fills the eight view fields of ThankYouActivity, the back button and seven text views, by
 * looking each id up in a view tree, and nulls them all on unbind. The one-argument form searches
 * the window's decor view. The target is held only until unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThankYouActivity_ViewBinding implements Unbinder {
  private ThankYouActivity target;

  @UiThread
  public ThankYouActivity_ViewBinding(ThankYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankYouActivity_ViewBinding(ThankYouActivity target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped id throws, leaving later fields
    // unassigned. The layout therefore has to contain all eight ids with matching widget types.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.txtcustomeName = Utils.findRequiredViewAsType(source, R.id.txtcustomeName, "field 'txtcustomeName'", TextView.class);
    target.txtMobileNo = Utils.findRequiredViewAsType(source, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtOrderDelivery = Utils.findRequiredViewAsType(source, R.id.txtOrderDelivery, "field 'txtOrderDelivery'", TextView.class);
    target.txtYourOrderNum = Utils.findRequiredViewAsType(source, R.id.txtYourOrderNum, "field 'txtYourOrderNum'", TextView.class);
    target.txtPayableAmount = Utils.findRequiredViewAsType(source, R.id.txtPayableAmount, "field 'txtPayableAmount'", TextView.class);
    target.txtPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtPaymentMode, "field 'txtPaymentMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what lets the check above catch a repeated unbind.
    this.target = null;

    target.btnBack = null;
    target.txtcustomeName = null;
    target.txtMobileNo = null;
    target.txtAddress = null;
    target.txtOrderDelivery = null;
    target.txtYourOrderNum = null;
    target.txtPayableAmount = null;
    target.txtPaymentMode = null;
  }
}
