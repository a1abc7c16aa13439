// Stand-in for the PayUmoney SDK (not served by any registry): the payment parameters a flow is
// started with, kept under the names the SDK's hash is computed from.
package com.payumoney.core;

import java.util.HashMap;

public class PayUmoneySdkInitializer {

    public static class PaymentParam {

        private final HashMap<String, String> params;

        private PaymentParam(HashMap<String, String> params) {
            this.params = params;
        }

        public HashMap<String, String> getParams() {
            return params;
        }

        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        public static class Builder {

            private final HashMap<String, String> params = new HashMap<>();

            private Builder put(String key, String value) {
                params.put(key, value);
                return this;
            }

            public Builder setAmount(String value) { return put("amount", value); }
            public Builder setTxnId(String value) { return put("txnid", value); }
            public Builder setPhone(String value) { return put("phone", value); }
            public Builder setProductName(String value) { return put("productInfo", value); }
            public Builder setFirstName(String value) { return put("firstName", value); }
            public Builder setEmail(String value) { return put("email", value); }
            public Builder setsUrl(String value) { return put("surl", value); }
            public Builder setfUrl(String value) { return put("furl", value); }
            public Builder setUdf1(String value) { return put("udf1", value); }
            public Builder setUdf2(String value) { return put("udf2", value); }
            public Builder setUdf3(String value) { return put("udf3", value); }
            public Builder setUdf4(String value) { return put("udf4", value); }
            public Builder setUdf5(String value) { return put("udf5", value); }
            public Builder setUdf6(String value) { return put("udf6", value); }
            public Builder setUdf7(String value) { return put("udf7", value); }
            public Builder setUdf8(String value) { return put("udf8", value); }
            public Builder setUdf9(String value) { return put("udf9", value); }
            public Builder setUdf10(String value) { return put("udf10", value); }
            public Builder setIsDebug(boolean value) { return put("debug", String.valueOf(value)); }
            public Builder setKey(String value) { return put("key", value); }
            public Builder setMerchantId(String value) { return put("merchantId", value); }

            public PaymentParam build() {
                return new PaymentParam(new HashMap<>(params));
            }
        }
    }
}
