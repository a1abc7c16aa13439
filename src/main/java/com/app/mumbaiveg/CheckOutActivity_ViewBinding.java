/*
 * Binds the checkout screen's views onto a CheckOutActivity and later releases them. The
 * two-argument constructor fetches each required view from source by id, casts it to the declared
 * widget class and assigns it to the matching activity field. These cover buttons, payment-choice
 * radio buttons, address and contact inputs, four spinners, the locality and amount text views,
 * and an auto-complete search box. The one-argument form uses the decor view of the activity's
 * window as source. unbind reverses the work by setting the same fields to null, and may run only
 * once per instance.
 */
package com.app.mumbaiveg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckOutActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, and null marks the bindings as cleared.
     */
    private CheckOutActivity target;

    @UiThread
    public CheckOutActivity_ViewBinding(CheckOutActivity target) {
        // Delegates with the decor view, so the whole content hierarchy is searched. If the
        // activity's layout has not been set yet, the required views are missing and the lookups
        // below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckOutActivity_ViewBinding(CheckOutActivity target, View source) {
        // Lookups run in this order, so a failure part-way leaves the earlier fields assigned on
        // the activity and the later ones untouched.
        this.target = target;

        // Every line here requires its view: a missing id or a view of another class makes
        // findRequiredViewAsType throw, naming the quoted field in the message.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        target.txtcustomeName = Utils.findRequiredViewAsType(source, R.id.txtcustomeName, "field 'txtcustomeName'", TextView.class);
        target.txtmobileNo = Utils.findRequiredViewAsType(source, R.id.txtmobileNo, "field 'txtmobileNo'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtTotalItems = Utils.findRequiredViewAsType(source, R.id.txtTotalItems, "field 'txtTotalItems'", TextView.class);
        target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        target.txtWalletAmount = Utils.findRequiredViewAsType(source, R.id.txtWalletAmount, "field 'txtWalletAmount'", TextView.class);
        target.txtPayableAmount = Utils.findRequiredViewAsType(source, R.id.txtPayableAmount, "field 'txtPayableAmount'", TextView.class);
        target.txtDeliveryDate = Utils.findRequiredViewAsType(source, R.id.txtDeliveryDate, "field 'txtDeliveryDate'", TextView.class);
        target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", TextView.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // rdCashOn, rdOnline and rdWallet are looked up from source like the others, not through
        // radioGroup, so each needs its own id in the layout.
        target.rdCashOn = Utils.findRequiredViewAsType(source, R.id.rdCashOn, "field 'rdCashOn'", RadioButton.class);
        target.rdOnline = Utils.findRequiredViewAsType(source, R.id.rdOnline, "field 'rdOnline'", RadioButton.class);
        target.rdWallet = Utils.findRequiredViewAsType(source, R.id.rdWallet, "field 'rdWallet'", RadioButton.class);
        target.editFlatNo = Utils.findRequiredViewAsType(source, R.id.editFlatNo, "field 'editFlatNo'", EditText.class);
        target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", EditText.class);
        target.editSocity = Utils.findRequiredViewAsType(source, R.id.editSocity, "field 'editSocity'", EditText.class);
        target.editLandmark = Utils.findRequiredViewAsType(source, R.id.editLandmark, "field 'editLandmark'", EditText.class);
        target.editAlternateno1 = Utils.findRequiredViewAsType(source, R.id.editAlternateno1, "field 'editAlternateno1'", EditText.class);
        target.editAlternateno2 = Utils.findRequiredViewAsType(source, R.id.editAlternateno2, "field 'editAlternateno2'", EditText.class);
        target.editPincode = Utils.findRequiredViewAsType(source, R.id.editPincode, "field 'editPincode'", EditText.class);
        // The four spinners are bound by numbered ids, spinner1 to spinner4, and their ids and
        // field names must stay paired one to one.
        target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
        target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
        target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
        target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", Spinner.class);
        target.txtsublocality = Utils.findRequiredViewAsType(source, R.id.txtsublocality, "field 'txtsublocality'", TextView.class);
        target.txtlocality = Utils.findRequiredViewAsType(source, R.id.txtlocality, "field 'txtlocality'", TextView.class);
        target.txtcity = Utils.findRequiredViewAsType(source, R.id.txtcity, "field 'txtcity'", TextView.class);
        target.txtarea = Utils.findRequiredViewAsType(source, R.id.txtarea, "field 'txtarea'", TextView.class);
        target.editLocalityName = Utils.findRequiredViewAsType(source, R.id.editLocalityName, "field 'editLocalityName'", EditText.class);
        target.txtTotalAmountWithDiscount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmountWithDiscount, "field 'txtTotalAmountWithDiscount'", TextView.class);
        // The field and the id differ here: cityjson is filled from R.id.city. Renaming either
        // side means updating this line and the quoted name in the error text.
        target.cityjson = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityjson'", TextView.class);
        target.linearInfo = Utils.findRequiredViewAsType(source, R.id.linearInfo, "field 'linearInfo'", LinearLayout.class);
        // The search box must be an AutoCompleteTextView or a subclass, since the view is cast to
        // that class.
        target.editSearchSublocality = Utils.findRequiredViewAsType(source, R.id.editSearchSublocality, "field 'editSearchSublocality'", AutoCompleteTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckOutActivity target = this.target;
        // Throws on a second call, because the reference is nulled just below before any field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the activity drop its references to the view hierarchy,
        // and any later access to these fields in the activity sees null.
        target.btnSubmit = null;
        target.btnBack = null;
        target.txtcustomeName = null;
        target.txtmobileNo = null;
        target.txtAddress = null;
        target.txtTotalItems = null;
        target.txtTotalAmount = null;
        target.imgInfo = null;
        target.txtWalletAmount = null;
        target.txtPayableAmount = null;
        target.txtDeliveryDate = null;
        target.txtComments = null;
        target.editComment = null;
        target.radioGroup = null;
        target.rdCashOn = null;
        target.rdOnline = null;
        target.rdWallet = null;
        target.editFlatNo = null;
        target.editNote = null;
        target.editSocity = null;
        target.editLandmark = null;
        target.editAlternateno1 = null;
        target.editAlternateno2 = null;
        target.editPincode = null;
        target.spinner1 = null;
        target.spinner2 = null;
        target.spinner3 = null;
        target.spinner4 = null;
        target.txtsublocality = null;
        target.txtlocality = null;
        target.txtcity = null;
        target.txtarea = null;
        target.editLocalityName = null;
        target.txtTotalAmountWithDiscount = null;
        // cityjson is cleared along with the rest even though its id is R.id.city.
        target.cityjson = null;
        target.linearInfo = null;
        target.editSearchSublocality = null;
    }
}
