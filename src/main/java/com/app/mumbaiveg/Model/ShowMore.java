package com.app.mumbaiveg.Model;

/**
 * The "show more" row after a long section: the category and sub-category it opens in full.
 */
public class ShowMore extends ListItem {
    private String CategoryId;
    private String SubCategoryId;
    private boolean category;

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

    public boolean isCategory() {
        return this.category;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }
}
