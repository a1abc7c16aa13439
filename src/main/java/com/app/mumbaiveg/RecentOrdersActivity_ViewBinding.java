/*
 * Connects RecentOrdersActivity's three view fields to views found by id, and clears them again.
 * The one-argument constructor searches the activity's window decor view, so it must run after
 * setContentView; unbind nulls its target first and then each field, so a second unbind throws
 * IllegalStateException.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecentOrdersActivity_ViewBinding implements Unbinder {
  private RecentOrdersActivity target;

  @UiThread
  public RecentOrdersActivity_ViewBinding(RecentOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentOrdersActivity_ViewBinding(RecentOrdersActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, with the quoted field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.btnShopping = Utils.findRequiredViewAsType(source, R.id.btnShopping, "field 'btnShopping'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnBack = null;
    target.btnShopping = null;
  }
}
