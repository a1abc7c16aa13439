/*
 * BaseAdapter that reports ten rows and uses each position as both item and id, returning it boxed
 * as an Integer from getItem; getView builds a Holder but inflates no layout and returns null, and
 * the constructor keeps only the context and the click listener.
 */
package com.app.mumbaiveg.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;

public class DashboardAdapterNew extends BaseAdapter {
    Context context;
    int[] imageId;
    ArrayList<String> questions;
    String pagetype = "";
    int selectedPos = -1;
    View.OnClickListener onClickListener;
    JSONArray jsonArray = new JSONArray();


    public DashboardAdapterNew(Context mainActivity, View.OnClickListener onClickListener) {
        context = mainActivity;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {

        // The count is fixed at ten and does not depend on jsonArray or questions.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Holder holder = new Holder();

        return null;
    }


    public class Holder {
        TextView tvTitle, tvSubTitle;
        ImageView imgProject;
        LinearLayout layoutMain;
    }

}
