/*
 * Looks up the notification screen's title, body and back-button views in a view tree, assigns
 * them to the activity's fields, and nulls them on unbind. A second unbind throws.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DisplayNotification_ViewBinding implements Unbinder {
  private DisplayNotification target;

  @UiThread
  public DisplayNotification_ViewBinding(DisplayNotification target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayNotification_ViewBinding(DisplayNotification target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an exception naming this field.
    target.txtNotiTitle = Utils.findRequiredViewAsType(source, R.id.txtNotiTitle, "field 'txtNotiTitle'", TextView.class);
    target.txtNotiBody = Utils.findRequiredViewAsType(source, R.id.txtNotiBody, "field 'txtNotiBody'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayNotification target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all three views so the activity no longer holds them.
    target.txtNotiTitle = null;
    target.txtNotiBody = null;
    target.btnBack = null;
  }
}
