package com.app.mumbaiveg.Payment;

import com.app.mumbaiveg.Util.Constants;

/**
 * The PayUmoney merchant values. They are settings (system properties "payu.merchantKey",
 * "payu.merchantId" and "payu.salt"), not credentials kept in the code.
 */
public enum AppEnvironment {
    SANDBOX;

    public String merchant_Key() {
        return System.getProperty("payu.merchantKey", "");
    }

    public String merchant_ID() {
        return System.getProperty("payu.merchantId", "");
    }

    public String salt() {
        return System.getProperty("payu.salt", "");
    }

    public String surl() {
        return Constants.DEMO_BASE_URL + "payu/success";
    }

    public String furl() {
        return Constants.DEMO_BASE_URL + "payu/failure";
    }

    public boolean debug() {
        return true;
    }
}
