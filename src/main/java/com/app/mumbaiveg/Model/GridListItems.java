/*
 * Holds one grid cell as a ListItem: a title, a product image reference, a sub-category id and
 * name, and its header and child positions. The getters and setters store values without checks,
 * so the Strings read null and the positions read 0 until set.
 */
package com.app.mumbaiveg.Model;

public class GridListItems extends ListItem {
    private String SubCategoryId;
    private String SubCategoryName;
    /**
     * The default 0 matches a real first position, so an unset value can't be told apart from it.
     */
    private int childPos;
    private int headerPos;
    private String productImg;
    private String txtTitle;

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

    public String getTxtTitle() {
        return this.txtTitle;
    }

    public void setTxtTitle(String txtTitle) {
        this.txtTitle = txtTitle;
    }

    public String getProductImg() {
        return this.productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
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
}
