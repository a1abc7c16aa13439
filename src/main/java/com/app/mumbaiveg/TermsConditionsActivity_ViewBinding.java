/*
 * Looks up the back image button and the cancel button of TermsConditionsActivity in a view tree,
 * stores them in its fields and clears them on unbind. The single-argument constructor searches
 * the activity's window decor view. A second unbind throws, because the first one drops the target
 * reference.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TermsConditionsActivity_ViewBinding implements Unbinder {
  private TermsConditionsActivity target;

  @UiThread
  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsConditionsActivity_ViewBinding(TermsConditionsActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.btnCancelTerms = Utils.findRequiredViewAsType(source, R.id.btnCancelTerms, "field 'btnCancelTerms'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsConditionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what lets the check above detect a repeated unbind.
    this.target = null;

    target.btnBack = null;
    target.btnCancelTerms = null;
  }
}
