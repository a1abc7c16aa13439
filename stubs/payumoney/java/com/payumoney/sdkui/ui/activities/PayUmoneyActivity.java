// Stand-in for the PayUmoney SDK's payment screen (no gateway is reachable from here). It never
// takes money: "Pay" answers FAILED, "Cancel" and Back answer CANCELLED.
package com.payumoney.sdkui.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.payumoney.core.entity.TransactionResponse;
import com.payumoney.sdkui.ui.utils.PayUmoneyFlowManager;
import com.payumoney.sdkui.ui.utils.ResultModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUmoneyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getIntExtra("theme", 0) != 0) {
            setTheme(getIntent().getIntExtra("theme", 0));
        }
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("PayUmoney: pay ₹ " + getIntent().getStringExtra("amount"));
        layout.addView(text);
        Button pay = new Button(this);
        pay.setText("Pay");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(TransactionResponse.TransactionStatus.FAILED, "failure");
            }
        });
        layout.addView(pay);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith(TransactionResponse.TransactionStatus.CANCELLED, "userCancelled");
    }

    private void finishWith(TransactionResponse.TransactionStatus status, String statusText) {
        JSONObject response = new JSONObject();
        try {
            // The reply holds only txnid, amount and status under "result", while the real
            // PayUmoney response also carries gateway fields there, such as mihpayid, mode and
            // hash.
            response.put("result", new JSONObject()
                    .put("txnid", getIntent().getStringExtra("txnid"))
                    .put("amount", getIntent().getStringExtra("amount"))
                    .put("status", statusText));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra(PayUmoneyFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE,
                new TransactionResponse(status, response.toString(), null));
        data.putExtra("result", new ResultModel(null));
        setResult(RESULT_OK, data);
        finish();
    }
}
