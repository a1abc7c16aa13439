/*
 * Holds one packing's id, type and price as text exactly as set, with no parsing or range checks,
 * so a price like "45.50" is never turned into a number here.
 */
package com.app.mumbaiveg.Model;

/**
 * One packing of an item with its price. MRP stays "" while none is set.
 */
public class ItemPacking {
    /**
     * The fields other than MRP start as null.
     */
    private String PackingId;
    private String PackingType;
    private String Price;
    private String MRP = "";

    public String getPackingId() {
        return this.PackingId;
    }

    public void setPackingId(String value) {
        this.PackingId = value;
    }

    public String getPackingType() {
        return this.PackingType;
    }

    public void setPackingType(String value) {
        this.PackingType = value;
    }

    public String getPrice() {
        return this.Price;
    }

    public void setPrice(String value) {
        this.Price = value;
    }

    public String getMRP() {
        return this.MRP;
    }
}
