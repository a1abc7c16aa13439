package com.app.mumbaiveg.Model;

/**
 * One subcategory entry under a Group. Image is an int and reads 0 until set. The other fields
 * read null until set.
 */
public class Child {
    private String CategoryId;
    private String CategoryName;
    private int Image;
    private String SubCategoryId;
    private String SubCategoryName;

    public Child() {
    }

    public String getCategoryName() {
        return this.CategoryName;
    }

    public void setCategoryName(String value) {
        this.CategoryName = value;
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

    public String getSubCategoryName() {
        return this.SubCategoryName;
    }

    public void setSubCategoryName(String value) {
        this.SubCategoryName = value;
    }

    public int getImage() {
        return this.Image;
    }

    public void setImage(int image) {
        this.Image = image;
    }
}
