/*
 * Holds a category's id and name together with its list of Child sub-categories, all set and read
 * through plain accessors.
 */
package com.app.mumbaiveg.Model;

import java.util.ArrayList;

public class Group {
    private String CategoryId;
    private String CategoryName;
    /**
     * This is null until setItems is called. The setter keeps the caller's list and getItems
     * returns it unchanged, so edits to that list change this group.
     */
    private ArrayList<Child> Items;

    public Group() {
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

    public ArrayList<Child> getItems() {
        return this.Items;
    }

    public void setItems(ArrayList<Child> list) {
        this.Items = list;
    }
}
