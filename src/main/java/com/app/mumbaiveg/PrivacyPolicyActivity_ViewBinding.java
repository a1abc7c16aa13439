/*
 * Binds btnPolicyBack and btnCancelPolicy to the activity's two button fields and nulls them on
 * unbind. A second unbind throws IllegalStateException because the target is cleared first.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Uses the window's decor view as the lookup root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is missing or has a
    // different type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnPolicyBack, "field 'btnBack'", ImageButton.class);
    target.btnCancelPrivacy = Utils.findRequiredViewAsType(source, R.id.btnCancelPolicy, "field 'btnCancelPrivacy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnCancelPrivacy = null;
  }
}
