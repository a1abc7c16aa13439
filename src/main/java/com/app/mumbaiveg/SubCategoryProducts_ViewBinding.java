/*
 * Connects the two RecyclerView fields of SubCategoryProducts to views in its layout, on top of
 * whatever MainActivity_ViewBinding binds, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view. The first unbind drops the target, so a second
 * call throws.
 */
package com.app.mumbaiveg;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

public class SubCategoryProducts_ViewBinding extends MainActivity_ViewBinding {
  private SubCategoryProducts target;

  @UiThread
  public SubCategoryProducts_ViewBinding(SubCategoryProducts target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCategoryProducts_ViewBinding(SubCategoryProducts target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not a RecyclerView,
    // so the layout must hold both ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.my_recycler_subcat = Utils.findRequiredViewAsType(source, R.id.my_recycler_subcat, "field 'my_recycler_subcat'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubCategoryProducts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.my_recycler_subcat = null;

    // Parent fields are released only after this class's own, the reverse of the constructor's
    // binding order.
    super.unbind();
  }
}
