// Stand-in for the PayUmoney SDK (not served by any registry): its configuration singleton.
package com.payumoney.core;

public class PayUmoneyConfig {

    private static PayUmoneyConfig instance;
    private boolean exitConfirmationDisabled;

    public static synchronized PayUmoneyConfig getInstance() {
        if (instance == null) {
            instance = new PayUmoneyConfig();
        }
        return instance;
    }

    public void disableExitConfirmation(boolean disable) {
        exitConfirmationDisabled = disable;
    }
}
