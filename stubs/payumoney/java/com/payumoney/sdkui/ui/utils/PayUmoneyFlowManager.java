// Stand-in for the PayUmoney SDK (not served by any registry): starts its payment screen for a
// result that returns to the calling activity with REQUEST_CODE_PAYMENT.
package com.payumoney.sdkui.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.payumoney.core.PayUmoneySdkInitializer;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;

public class PayUmoneyFlowManager {

    public static final int REQUEST_CODE_PAYMENT = 10000;
    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static void startPayUMoneyFlow(PayUmoneySdkInitializer.PaymentParam paymentParam, Activity activity,
                                          int themeResId, boolean overrideResultScreen) {
        Intent intent = new Intent(activity, PayUmoneyActivity.class);
        intent.putExtra("amount", paymentParam.getParams().get("amount"));
        intent.putExtra("txnid", paymentParam.getParams().get("txnid"));
        intent.putExtra("theme", themeResId);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
