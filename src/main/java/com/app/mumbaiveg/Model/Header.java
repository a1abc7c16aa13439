/*
 * Carries one section-header row's values; as a ListItem it can sit in the same list as ShowMore
 * rows.
 */
package com.app.mumbaiveg.Model;

/**
 * A section header: the category it opens, its position among the sections and its title.
 */
public class Header extends ListItem {
    /**
     * All five fields start unset: the strings as null, headerPos as 0 and category as false. The
     * setters store values without any checks.
     */
    private String CategoryId;
    private String CategoryName;
    private String header;
    private int headerPos;
    private boolean category;

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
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

    public String getCategoryName() {
        return this.CategoryName;
    }

    public void setCategoryName(String value) {
        this.CategoryName = value;
    }

    public void setCategory(boolean category) {
        this.category = category;
    }
}
