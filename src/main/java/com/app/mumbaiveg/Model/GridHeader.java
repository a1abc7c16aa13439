/*
 * Holds a grid section header as a ListItem: its title text, its position, a category id, a
 * sub-category name and a category flag, each reached through a plain getter and setter.
 */
package com.app.mumbaiveg.Model;

public class GridHeader extends ListItem {
    private String CategoryId;
    private String SubCategoryName;
    /**
     * This is a boxed Boolean that stays null until setCategory is called, so unboxing
     * getCategory() in a condition before then throws NullPointerException.
     */
    private Boolean isCategory;
    private String gridHeader;
    private int headerPos;

    public String getGridHeader() {
        return this.gridHeader;
    }

    public void setGridHeader(String gridHeader) {
        this.gridHeader = gridHeader;
    }

    public int getHeaderPos() {
        return this.headerPos;
    }

    public void setHeaderPos(int headerPos) {
        this.headerPos = headerPos;
    }

    public String getCategoryId() {
        return this.CategoryId;
    }

    public void setCategoryId(String value) {
        this.CategoryId = value;
    }

    public String getSubCategoryName() {
        return this.SubCategoryName;
    }

    public void setSubCategoryName(String value) {
        this.SubCategoryName = value;
    }

    public Boolean getCategory() {
        return this.isCategory;
    }

    public void setCategory(Boolean category) {
        this.isCategory = category;
    }
}
