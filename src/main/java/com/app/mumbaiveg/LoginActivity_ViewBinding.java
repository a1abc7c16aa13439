/*
 * Fills and clears LoginActivity's @BindView fields. The constructor looks up each view id under a
 * root view and assigns it to the matching field, and unbind sets those fields back to null. The
 * fields that LoginActivity finds with findViewById are not touched here.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding, as
   * onCreate does with setContentView.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with an exception that names the field when a view is absent or
   * of the wrong type, so the layout must contain all fifteen ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btnForgotPwd = Utils.findRequiredViewAsType(source, R.id.btnForgotPwd, "field 'btnForgotPwd'", Button.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.editUserName, "field 'editUserName'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.layoutForgotPwd = Utils.findRequiredViewAsType(source, R.id.layoutForgotPwd, "field 'layoutForgotPwd'", LinearLayout.class);
    target.layoutForgotChangePwd = Utils.findRequiredViewAsType(source, R.id.layoutForgotChangePwd, "field 'layoutForgotChangePwd'", LinearLayout.class);
    target.btnCancelForgotPwd = Utils.findRequiredViewAsType(source, R.id.btnCancelForgotPwd, "field 'btnCancelForgotPwd'", Button.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.btnGetOtp = Utils.findRequiredViewAsType(source, R.id.btnGetOtp, "field 'btnGetOtp'", Button.class);
    target.editRegisteredMobileNo = Utils.findRequiredViewAsType(source, R.id.editRegisteredMobileNo, "field 'editRegisteredMobileNo'", EditText.class);
    target.btnCancelChangeForgotPwd = Utils.findRequiredViewAsType(source, R.id.btnCancelChangeForgotPwd, "field 'btnCancelChangeForgotPwd'", Button.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.editNewPwd, "field 'editNewPwd'", EditText.class);
    target.editConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.editConfirmNewPwd, "field 'editConfirmNewPwd'", EditText.class);
    target.btnChangePwd = Utils.findRequiredViewAsType(source, R.id.btnChangePwd, "field 'btnChangePwd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above catches any later
    // call.
    this.target = null;

    // Nulling the fields releases the views; any later use of them in LoginActivity would then hit
    // null.
    target.btnForgotPwd = null;
    target.editUserName = null;
    target.btnLogin = null;
    target.btnCancel = null;
    target.layoutForgotPwd = null;
    target.layoutForgotChangePwd = null;
    target.btnCancelForgotPwd = null;
    target.btnRegister = null;
    target.btnGetOtp = null;
    target.editRegisteredMobileNo = null;
    target.btnCancelChangeForgotPwd = null;
    target.ivLogo = null;
    target.editNewPwd = null;
    target.editConfirmNewPwd = null;
    target.btnChangePwd = null;
  }
}
