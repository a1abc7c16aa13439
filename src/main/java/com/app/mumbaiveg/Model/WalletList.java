/*
 * Stores one transaction's amount, reason, type and date as plain strings, each set on its own;
 * nothing here parses them.
 */
package com.app.mumbaiveg.Model;

/**
 * One wallet transaction, all values as text.
 */
public class WalletList {
    private String Amount;
    private String Reason;
    private String Type;
    /**
     * Kept as text, so no date format or time zone is applied or checked here.
     */
    private String Date;

    public String getAmount() {
        return this.Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }

    public String getReason() {
        return this.Reason;
    }

    public void setReason(String value) {
        this.Reason = value;
    }

    public String getType() {
        return this.Type;
    }

    public void setType(String value) {
        this.Type = value;
    }

    public String getDate() {
        return this.Date;
    }

    public void setDate(String value) {
        this.Date = value;
    }
}
