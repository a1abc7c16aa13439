/*
 * Finds each view of the delivery order-status screen in a view tree and stores it in the matching
 * field of the target activity, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's window decor view, and the two-argument constructor accepts
 * any root. The binding keeps the target only until unbind, which nulls it first, so a second
 * unbind throws IllegalStateException.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeliveryBoyOrderStatus_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DeliveryBoyOrderStatus target;

  @UiThread
  public DeliveryBoyOrderStatus_ViewBinding(DeliveryBoyOrderStatus target) {
    // The search root is the window's decor view, so the activity must already have set its
    // content view, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryBoyOrderStatus_ViewBinding(DeliveryBoyOrderStatus target, View source) {
    // The target is stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the view to the given
    // class. The quoted text names the field in the exception raised when the id is absent or the
    // view has another type. For example, changing editOrdeNo in the layout from an EditText to a
    // TextView makes this line fail at bind time.
    target.editOrdeNo = Utils.findRequiredViewAsType(source, R.id.editOrdeNo, "field 'editOrdeNo'", EditText.class);
    target.btnSubmitOrderNo = Utils.findRequiredViewAsType(source, R.id.btnSubmitOrderNo, "field 'btnSubmitOrderNo'", Button.class);
    target.recyclerOrderDetails = Utils.findRequiredViewAsType(source, R.id.recyclerOrderDetails, "field 'recyclerOrderDetails'", RecyclerView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtTotalWeight = Utils.findRequiredViewAsType(source, R.id.txtTotalWeight, "field 'txtTotalWeight'", TextView.class);
    target.editTotalWeight = Utils.findRequiredViewAsType(source, R.id.editTotalWeight, "field 'editTotalWeight'", EditText.class);
    target.lblDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.lblDeliveryStatus, "field 'lblDeliveryStatus'", TextView.class);
    target.lblPaidStatus = Utils.findRequiredViewAsType(source, R.id.lblPaidStatus, "field 'lblPaidStatus'", TextView.class);
    target.spinnerDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.spinnerDeliveryStatus, "field 'spinnerDeliveryStatus'", Spinner.class);
    target.spinnerPaymentStatus = Utils.findRequiredViewAsType(source, R.id.spinnerPaymentStatus, "field 'spinnerPaymentStatus'", Spinner.class);
    target.btnUpdateDetails = Utils.findRequiredViewAsType(source, R.id.btnUpdateDetails, "field 'btnUpdateDetails'", Button.class);
    target.lblTotalAmount = Utils.findRequiredViewAsType(source, R.id.lblTotalAmount, "field 'lblTotalAmount'", TextView.class);
    target.lblWalletAmount = Utils.findRequiredViewAsType(source, R.id.lblWalletAmount, "field 'lblWalletAmount'", TextView.class);
    target.txtWalletAmount = Utils.findRequiredViewAsType(source, R.id.txtWalletAmount, "field 'txtWalletAmount'", TextView.class);
    target.txtToBeCollectedAmount = Utils.findRequiredViewAsType(source, R.id.txtToBeCollectedAmount, "field 'txtToBeCollectedAmount'", TextView.class);
    target.txtPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtPaymentMode, "field 'txtPaymentMode'", TextView.class);
    target.txtFinalAmount = Utils.findRequiredViewAsType(source, R.id.txtFinalAmount, "field 'txtFinalAmount'", TextView.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.editCollectedAmount = Utils.findRequiredViewAsType(source, R.id.editCollectedAmount, "field 'editCollectedAmount'", EditText.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    target.editBags = Utils.findRequiredViewAsType(source, R.id.editBags, "field 'editBags'", EditText.class);
    // This is a container row rather than a widget, so the layout must declare it as a
    // LinearLayout or a subclass of it.
    target.linearFinalAmount = Utils.findRequiredViewAsType(source, R.id.linearFinalAmount, "field 'linearFinalAmount'", LinearLayout.class);
    target.btnAddBag = Utils.findRequiredViewAsType(source, R.id.btnAddBag, "field 'btnAddBag'", Button.class);
    target.btnReturnBag = Utils.findRequiredViewAsType(source, R.id.btnReturnBag, "field 'btnReturnBag'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are reset, so this object drops
    // its reference to the activity even though the activity outlives the call.
    DeliveryBoyOrderStatus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here. A new binding above needs its own
    // null line, or the activity keeps holding that view after unbind.
    target.editOrdeNo = null;
    target.btnSubmitOrderNo = null;
    target.recyclerOrderDetails = null;
    target.txtTotalAmount = null;
    target.txtTotalWeight = null;
    target.editTotalWeight = null;
    target.lblDeliveryStatus = null;
    target.lblPaidStatus = null;
    target.spinnerDeliveryStatus = null;
    target.spinnerPaymentStatus = null;
    target.btnUpdateDetails = null;
    target.lblTotalAmount = null;
    target.lblWalletAmount = null;
    target.txtWalletAmount = null;
    target.txtToBeCollectedAmount = null;
    target.txtPaymentMode = null;
    target.txtFinalAmount = null;
    target.txtOrderNo = null;
    target.btnBack = null;
    target.editCollectedAmount = null;
    target.editComment = null;
    target.editBags = null;
    target.linearFinalAmount = null;
    target.btnAddBag = null;
    target.btnReturnBag = null;
  }
}
