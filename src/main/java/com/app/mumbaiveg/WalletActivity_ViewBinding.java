/*
 * Assigns WalletActivity's five bound views from a view tree and nulls them on unbind: back
 * button, balance text, transactions button, recycler view and its container layout. With one
 * argument the search root is the activity's decor view. Unbind drops the target first, so a
 * second call throws IllegalStateException.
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

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // linearRecycler is bound to id linearRecyclerView and btnTransactions to id btnTransaction.
    // Each lookup throws when its id is absent or of another type.
    target.linearRecycler = Utils.findRequiredViewAsType(source, R.id.linearRecyclerView, "field 'linearRecycler'", LinearLayout.class);
    target.txtCurrentAmount = Utils.findRequiredViewAsType(source, R.id.txtCurrentAmount, "field 'txtCurrentAmount'", TextView.class);
    target.btnTransactions = Utils.findRequiredViewAsType(source, R.id.btnTransaction, "field 'btnTransactions'", Button.class);
    target.walletRecycler = Utils.findRequiredViewAsType(source, R.id.wallet_recyclerview, "field 'walletRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.linearRecycler = null;
    target.txtCurrentAmount = null;
    target.btnTransactions = null;
    target.walletRecycler = null;
  }
}
