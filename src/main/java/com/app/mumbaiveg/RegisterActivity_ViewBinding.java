/*
 * Looks up twenty-four views of RegisterActivity by id and stores them in its fields, then
 * releases them in unbind. Construction from the activity alone searches its window decor view, so
 * the layout must already be set; the second constructor accepts any root view. unbind takes the
 * target, clears the stored reference so a repeat call fails with IllegalStateException, and then
 * sets every bound field to null, after which the activity must not touch those views.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // Each lookup below throws if its id is absent from the source view or the found view is not
    // of the requested class; the quoted field name appears in that error.
    this.target = target;

    target.btnForgotPwd = Utils.findRequiredViewAsType(source, R.id.btnForgotPwd, "field 'btnForgotPwd'", Button.class);
    target.layoutTerms = Utils.findRequiredViewAsType(source, R.id.layoutTerms, "field 'layoutTerms'", LinearLayout.class);
    target.btnCancelAddCustomer = Utils.findRequiredViewAsType(source, R.id.btnCancelAddCustomer, "field 'btnCancelAddCustomer'", Button.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    // Bound as a TextView, so the layout may use any TextView subclass under this id.
    target.resend_otp = Utils.findRequiredViewAsType(source, R.id.resend_otp, "field 'resend_otp'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // The six inputs starting here must be EditText views; editOTP, bound further down, is an
    // EditText as well.
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'editFirstName'", EditText.class);
    target.editMidName = Utils.findRequiredViewAsType(source, R.id.editMidName, "field 'editMidName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'editLastName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    target.editCell1 = Utils.findRequiredViewAsType(source, R.id.editCell1, "field 'editCell1'", EditText.class);
    target.editPincode = Utils.findRequiredViewAsType(source, R.id.editPincode, "field 'editPincode'", EditText.class);
    // The id must resolve to a CheckBox, not just any compound button.
    target.checkTerms = Utils.findRequiredViewAsType(source, R.id.checkTerms, "field 'checkTerms'", CheckBox.class);
    target.btnTerms = Utils.findRequiredViewAsType(source, R.id.btnTerms, "field 'btnTerms'", Button.class);
    target.btnCancelTerms = Utils.findRequiredViewAsType(source, R.id.btnCancelTerms, "field 'btnCancelTerms'", Button.class);
    target.editOTP = Utils.findRequiredViewAsType(source, R.id.editOTP, "field 'editOTP'", EditText.class);
    // Four Spinner fields are bound to four separate ids, one each.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", Spinner.class);
    target.txtNavTitle = Utils.findRequiredViewAsType(source, R.id.txtNavTitle, "field 'txtNavTitle'", TextView.class);
    target.layoutAddCustomer = Utils.findRequiredViewAsType(source, R.id.layoutAddCustomer, "field 'layoutAddCustomer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; a binding added above needs its matching
    // null assignment here too.
    target.btnForgotPwd = null;
    target.layoutTerms = null;
    target.btnCancelAddCustomer = null;
    target.btnRegister = null;
    target.btnBack = null;
    target.btnSubmit = null;
    target.resend_otp = null;
    target.btnCancel = null;
    target.editFirstName = null;
    target.editMidName = null;
    target.editLastName = null;
    target.editEmail = null;
    target.editCell1 = null;
    target.editPincode = null;
    target.checkTerms = null;
    target.btnTerms = null;
    target.btnCancelTerms = null;
    target.editOTP = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.txtNavTitle = null;
    target.layoutAddCustomer = null;
  }
}
