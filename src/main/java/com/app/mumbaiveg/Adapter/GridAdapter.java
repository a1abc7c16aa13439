/*
 * Shows categories and their subcategories as one flat RecyclerView list, in which Header entries
 * become title rows and GridListItems entries become image tiles. Each entry carries a headerPos
 * that indexes arrMenuList, the JSON menu whose CategoryName supplies a header's text. Tiles show
 * a subcategory name and an image loaded by Glide, with a fallback picture. The header text, tile
 * title and whole tile all report to the caller's listener, each tagged with its model object.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mumbaiveg.Model.GridListItems;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<ListItem> list;
    Activity activity;
    JSONArray arrMenuList;
    View.OnClickListener onClickListener;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_GRIDITEM = 2;


    public GridAdapter(Activity activity, List<ListItem> list, JSONArray arrMenuList, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.list = list;
        this.arrMenuList = arrMenuList;
        this.onClickListener = onClickListener;
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only TYPE_HEADER or TYPE_ITEM, so every non-header entry gets the
        // grid tile layout.
        if(viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_header, parent, false);
            return new VHHeader(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_items, parent, false);
            return new VHGridItem(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // One try covers both branches. A JSONException from an arrMenuList lookup stops binding
        // this position but leaves fields already set in place.
        try {
        if (holder instanceof VHHeader){
            Header header = (Header) list.get(position);
            VHHeader headerVH = (VHHeader) holder;


            headerVH.txtHeader.setText(header.getHeader());
            int headerPos = header.getHeaderPos();
            // The shown text ends up as CategoryName of arrMenuList[headerPos], so headerPos 2
            // reads the third object. If that lookup throws, the model's own header text set just
            // above remains.
            JSONObject jsonhead = (JSONObject) arrMenuList.get(headerPos);
            headerVH.txtHeader.setText(jsonhead.getString("CategoryName"));
            // The tag is the Header model itself, so the shared listener can read it from the
            // clicked view.
            headerVH.txtHeader.setTag(header);
            headerVH.txtHeader.setOnClickListener(onClickListener);
            ListItem header2 = this.list.get(position);
            System.out.println("Header pos == "+position);


        }
        else if (holder instanceof VHGridItem){

            // The cast assumes every non-Header entry is a GridListItems. Any other ListItem
            // subtype throws ClassCastException, which this catch does not handle.
            GridListItems item = (GridListItems) list.get(position);
            VHGridItem childVH = (VHGridItem) holder;
            int headerPos = item.getHeaderPos();
            int childPos = item.getChildPos();
            // headerPos, the tile's category, indexes arrMenuList, and that entry must hold a
            // "SubCategories" array. Otherwise JSONException skips the rest of this bind.
            JSONObject jsonhead = (JSONObject) arrMenuList.get(headerPos);
            JSONArray jsonarray = jsonhead.getJSONArray("SubCategories");


            childVH.txtTitle.setTag(item);
            childVH.txtTitle.setText(item.getSubCategoryName());
            childVH.txtTitle.setOnClickListener(onClickListener);
            try {
                // Glide.with rejects a destroyed activity with IllegalArgumentException. Catching
                // it logs the image view's tag and lets the tile's click setup below still run.
                // noimagefound shows while loading and when the load fails.
                Glide.with(activity).load(item.getProductImg()).apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound)).into(childVH.productImg);
            } catch (IllegalArgumentException e) {
                Log.wtf("Glide-tag", String.valueOf(childVH.productImg.getTag()));
            }

            System.out.println("Child pos == "+String.valueOf(item.getHeaderPos())+String.valueOf(position));
            // The title and the whole tile share the same GridListItems tag, so a tap on either
            // reaches the listener with the same item.
            childVH.linearLayout.setOnClickListener(this.onClickListener);
            childVH.linearLayout.setTag(item);

        }
        }
        catch (JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public boolean isPositionHeader (int position)
    {
       // The row type is decided by the entry's class alone; a null entry is not a Header and is
       // treated as a tile.
       return list.get(position) instanceof Header;
    }

    private boolean isPositionShowMore (int position)
    {
        return list.get(position) instanceof GridListItems;
    }

    @Override public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;

    }


    class VHHeader extends RecyclerView.ViewHolder {

        TextView txtHeader;
        public VHHeader(View itemView) {
            super(itemView);
            txtHeader = itemView.findViewById(R.id.txtHeader);
        }
    }

    class VHGridItem extends RecyclerView.ViewHolder{

        ImageView productImg;
        TextView txtTitle;
        LinearLayout linearLayout;

        public VHGridItem(View itemView) {
            super(itemView);
            productImg = itemView.findViewById(R.id.productImg);
            txtTitle = itemView.findViewById(R.id.imgTitle);
            linearLayout = itemView.findViewById(R.id.lineargrid);


        }
    }

    @Override
    public void onClick(View v) {
    }
}
