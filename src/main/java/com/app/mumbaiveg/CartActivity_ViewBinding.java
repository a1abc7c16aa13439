/*
 * Connects the cart screen's views to fields of a CartActivity. A constructor looks up each view
 * by id in the given root and stores it on the activity, and unbind later clears those fields. The
 * one-argument constructor uses the window's decor view as that root, so setContentView must
 * already have run. Each instance binds its target once and can be unbound once.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartActivity_ViewBinding(CartActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.listSelectType = Utils.findRequiredViewAsType(source, R.id.listSelectType, "field 'listSelectType'", RecyclerView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        target.btnShopping = Utils.findRequiredViewAsType(source, R.id.btnShopping, "field 'btnShopping'", Button.class);
        target.btnCheckout = Utils.findRequiredViewAsType(source, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
        target.layoutSelectType = Utils.findRequiredViewAsType(source, R.id.layoutSelectType, "field 'layoutSelectType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartActivity target = this.target;
        // A second unbind fails here, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.listSelectType = null;
        target.btnBack = null;
        target.btnShopping = null;
        target.btnCheckout = null;
        target.txtNoData = null;
        target.layoutSelectType = null;
    }
}
