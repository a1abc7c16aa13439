/*
 * Binds ServiceNotAvailable's two buttons by id from a source view (the window's decor view by
 * default) into the activity's fields. The lookup fails if a view is missing or of the wrong type.
 * unbind nulls both fields and detaches the target, so the binder can be unbound only once.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceNotAvailable_ViewBinding implements Unbinder {
  private ServiceNotAvailable target;

  @UiThread
  public ServiceNotAvailable_ViewBinding(ServiceNotAvailable target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceNotAvailable_ViewBinding(ServiceNotAvailable target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.btnHOME = Utils.findRequiredViewAsType(source, R.id.btnHOME, "field 'btnHOME'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNotAvailable target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnHOME = null;
  }
}
