/*
 * Holds one catalog item as a ListItem entry, with the same fields as CartItem plus a quantity.
 * The fields are item, category and sub-category ids and names, a description, nutrition value,
 * available stock and image reference, all as Strings. It also holds header and child positions
 * and packing data: the current ItemPacking, the list of all packings, an index and String values.
 * Each getter returns the stored field and each setter overwrites it with no checks, so Strings
 * and objects stay null and ints stay 0 until assigned.
 */
package com.app.mumbaiveg.Model;

import java.util.ArrayList;

public class ContentItem extends ListItem {
    private String AvailableStock;
    private String CategoryId;
    private String CategoryName;
    private String Description;
    private String ItemId;
    private String ItemImage;
    private String ItemName;
    /**
     * The quantity is text. A caller must parse it for arithmetic, and null means it was never
     * set.
     */
    private String ItemQty;
    private String NutritionValue;
    private String SubCategoryId;
    private String SubCategoryName;
    /**
     * The default 0 is indistinguishable from a real first position.
     */
    private int childPos;
    private int headerPos;
    private ItemPacking itemPacking;
    /**
     * getItemPackingAll returns the very list that was set, not a copy, so changes through it
     * alter this item.
     */
    private ArrayList<ItemPacking> itemPackingAll;
    /**
     * No check ties this index to the size of itemPackingAll, so the caller keeps it in range.
     */
    private int itemPackingPos;
    private ArrayList<String> itemPackingValues;
    private String name;
    private String rollnumber;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRollnumber() {
        return this.rollnumber;
    }

    public void setRollnumber(String rollnumber) {
        this.rollnumber = rollnumber;
    }

    public int getHeaderPos() {
        return this.headerPos;
    }

    public void setHeaderPos(int headerPos) {
        this.headerPos = headerPos;
    }

    public int getChildPos() {
        return this.childPos;
    }

    public void setChildPos(int childPos) {
        this.childPos = childPos;
    }

    public ArrayList<ItemPacking> getItemPackingAll() {
        return this.itemPackingAll;
    }

    public void setItemPackingAll(ArrayList<ItemPacking> itemPackingAll) {
        this.itemPackingAll = itemPackingAll;
    }

    public int getItemPackingPos() {
        return this.itemPackingPos;
    }

    public void setItemPackingPos(int itemPackingPos) {
        this.itemPackingPos = itemPackingPos;
    }

    public ArrayList<String> getItemPackingValues() {
        return this.itemPackingValues;
    }

    public void setItemPackingValues(ArrayList<String> itemPackingValues) {
        this.itemPackingValues = itemPackingValues;
    }

    public String getItemQty() {
        return this.ItemQty;
    }

    public void setItemQty(String value) {
        this.ItemQty = value;
    }

    public String getItemId() {
        return this.ItemId;
    }

    public void setItemId(String value) {
        this.ItemId = value;
    }

    public String getItemName() {
        return this.ItemName;
    }

    public void setItemName(String value) {
        this.ItemName = value;
    }

    public String getItemImage() {
        return this.ItemImage;
    }

    public void setItemImage(String value) {
        this.ItemImage = value;
    }

    public String getCategoryId() {
        return this.CategoryId;
    }

    public void setCategoryId(String value) {
        this.CategoryId = value;
    }

    public String getSubCategoryId() {
        return this.SubCategoryId;
    }

    public void setSubCategoryId(String value) {
        this.SubCategoryId = value;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    public String getNutritionValue() {
        return this.NutritionValue;
    }

    public void setNutritionValue(String value) {
        this.NutritionValue = value;
    }

    public String getAvailableStock() {
        return this.AvailableStock;
    }

    public void setAvailableStock(String value) {
        this.AvailableStock = value;
    }

    public String getCategoryName() {
        return this.CategoryName;
    }

    public void setCategoryName(String value) {
        this.CategoryName = value;
    }

    public String getSubCategoryName() {
        return this.SubCategoryName;
    }

    public void setSubCategoryName(String value) {
        this.SubCategoryName = value;
    }

    public ItemPacking getItemPacking() {
        return this.itemPacking;
    }

    public void setItemPacking(ItemPacking itemPacking) {
        this.itemPacking = itemPacking;
    }
}
