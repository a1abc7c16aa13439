/*
 * Holds one order row for a delivery list as a ListItem. It keeps the order number, date, customer
 * address, name and mobile number, payment and order status, amount and a linearMain value, every
 * one a String. Each getter returns the field as stored and each setter overwrites it with no
 * parsing. The amount and date are therefore text that callers convert themselves, and any field
 * left unset reads as null.
 */
package com.app.mumbaiveg.Model;

public class DeliveryBoyList extends ListItem {
    private String CustMobileNo;
    private String CustName;
    private String linearMain;
    private String txtCustAddress;
    private String txtDate;
    /**
     * The amount is stored as text, so it must be parsed before summing or comparing.
     */
    private String txtOrderAmount;
    private String txtOrderNo;
    private String txtOrderStatus;
    private String txtPaymentStatus;

    public String getTxtOrderNo() {
        return this.txtOrderNo;
    }

    public void setTxtOrderNo(String txtOrderNo) {
        this.txtOrderNo = txtOrderNo;
    }

    public String getTxtDate() {
        return this.txtDate;
    }

    public void setTxtDate(String txtDate) {
        this.txtDate = txtDate;
    }

    public String getTxtCustAddress() {
        return this.txtCustAddress;
    }

    public void setTxtCustAddress(String txtCustAddress) {
        this.txtCustAddress = txtCustAddress;
    }

    public String getTxtPaymentStatus() {
        return this.txtPaymentStatus;
    }

    public void setTxtPaymentStatus(String txtPaymentStatus) {
        this.txtPaymentStatus = txtPaymentStatus;
    }

    public String getTxtOrderAmount() {
        return this.txtOrderAmount;
    }

    public void setTxtOrderAmount(String txtOrderAmount) {
        this.txtOrderAmount = txtOrderAmount;
    }

    public String getTxtOrderStatus() {
        return this.txtOrderStatus;
    }

    public void setTxtOrderStatus(String txtOrderStatus) {
        this.txtOrderStatus = txtOrderStatus;
    }

    public String getLinearMain() {
        return this.linearMain;
    }

    public void setLinearMain(String linearMain) {
        this.linearMain = linearMain;
    }

    public String getCustMobileNo() {
        return this.CustMobileNo;
    }

    public void setCustMobileNo(String value) {
        this.CustMobileNo = value;
    }

    public String getCustName() {
        return this.CustName;
    }

    public void setCustName(String value) {
        this.CustName = value;
    }
}
