package com.app.mumbaiveg.Payment;

/**
 * Payment screen preferences: no theme of its own (-1), and PayUmoney's own result screen skipped.
 */
public class AppPreference {

    public static int selectedTheme = -1;

    public boolean isOverrideResultScreen() {
        return true;
    }
}
