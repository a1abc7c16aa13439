/*
 * Feeds an ExpandableListView with category groups and their subcategory children, both read
 * directly from the Group list passed in. Group rows show the category name, an expand arrow and a
 * View All button; child rows show one subcategory name. Every clickable view goes to the one
 * caller-supplied listener and carries a tag saying what was hit: the group position as an Integer
 * on the name and the arrow, the Group itself on View All, and the Child on a child row. A
 * category named "Home" loses its View All button, and one whose id is "home" in any letter case
 * loses its arrow.
 */
package com.app.mumbaiveg.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mumbaiveg.Model.Child;
import com.app.mumbaiveg.Model.Group;
import com.app.mumbaiveg.R;

import java.util.ArrayList;

public class ExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<Group> groups;
    View.OnClickListener onClickListener;
    private ArrayList<String> items;


    public ExpandListAdapter(Context context, ArrayList<Group> groups, View.OnClickListener onClickListener) {
        this.context = context;
        this.groups = groups;
        this.onClickListener = onClickListener;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {


        // Throws IndexOutOfBoundsException for a position outside groups or outside the group's
        // item list. getChildView casts the result to Child, so items must hold Child objects.
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. Because hasStableIds returns true, they stay meaningful only
        // while groups and their items keep their order.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final TextView txtChildName;
        final Child child = (Child) getChild(groupPosition, childPosition);

        // A recycled convertView keeps the text, tag and listener from its last bind, so every
        // field is set again below on each call.
        if (convertView == null) {
            
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_item, null);
        }
         txtChildName = (TextView) convertView.findViewById(R.id.child_name);
        // getSubCategoryName must not return null, or toString throws NullPointerException.
        txtChildName.setText(child.getSubCategoryName().toString());
        txtChildName.setBackgroundResource(R.color.SubCategory);
        txtChildName.setTextColor(Color.WHITE);
        txtChildName.setOnClickListener(onClickListener);
        txtChildName.setTag(child);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final Group group = (Group) getGroup(groupPosition);

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_item, null);
        }
        // The group name and the arrow share the same Integer position tag, so the listener sees
        // the same group whichever one was tapped.
        TextView txtGroupName = (TextView) convertView.findViewById(R.id.group_name);
        txtGroupName.setText(group.getCategoryName());
        txtGroupName.setBackgroundResource(R.color.colorPrimary);
        txtGroupName.setTextColor(Color.WHITE);
        txtGroupName.setTag(groupPosition);
        txtGroupName.setOnClickListener(onClickListener);
        if("Home".equals(group.getCategoryName())){
            txtGroupName.setOnClickListener(onClickListener);
        }
        ImageView btnArrow = (ImageView) convertView.findViewById(R.id.btnArrow);
        btnArrow.setBackgroundResource(R.color.colorPrimary);
        btnArrow.setOnClickListener(onClickListener);
        btnArrow.setTag(groupPosition);
        Button btnViewAll = (Button) convertView.findViewById(R.id.btnViewAll);
        btnViewAll.setOnClickListener(onClickListener);
        btnViewAll.setText("View All");
        btnViewAll.setTag(group);

        // Both branches set visibility because the view may be recycled from a Home row. Without
        // the else, a reused view would keep its View All button hidden.
        if("Home".equals(group.getCategoryName())){
            btnViewAll.setVisibility(View.GONE);
        } else {
            btnViewAll.setVisibility(View.VISIBLE);
        }
        if (isExpanded) {
            btnArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_arrow_drop_up));
        } else {
            btnArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_arrow_drop_down));
        }

        // This test uses the category id, ignoring case, whereas View All is hidden by exact name.
        // A null id throws NullPointerException here.
        if (group.getCategoryId().equalsIgnoreCase("home")) {
            btnArrow.setVisibility(View.GONE);

        } else {
            btnArrow.setVisibility(View.VISIBLE);

        }
        return convertView;


    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
