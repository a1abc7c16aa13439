/*
 * Connects the six annotated view fields of OrderPreviewActivity to views in its layout, and
 * clears them again on unbind. ButterKnife.bind(activity) creates this class with the window's
 * decor view as the source, so setContentView must run first. findRequiredViewAsType throws when
 * an id is missing or the view has a different type, and the quoted field name appears in that
 * error.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderPreviewActivity_ViewBinding implements Unbinder {
  private OrderPreviewActivity target;

  @UiThread
  public OrderPreviewActivity_ViewBinding(OrderPreviewActivity target) {
    // Uses the decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPreviewActivity_ViewBinding(OrderPreviewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btnCancelOrder, "field 'btnCancelOrder'", Button.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
  }

  /**
   * Nulls the target before clearing the fields. A second call therefore finds the target null and
   * throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnBack = null;
    target.txtOrderNo = null;
    target.btnCancelOrder = null;
    target.txtOrderDate = null;
    target.txtNoData = null;
  }
}
