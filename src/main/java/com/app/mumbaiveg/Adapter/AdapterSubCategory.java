/*
 * Shows a flat list of ListItem entries in a RecyclerView, where Header entries become title rows
 * and every other entry becomes a grid tile with a title and a Glide-loaded image. getItemViewType
 * picks the row type from the entry's class, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder casts the entry back to its model class and fills the holder. Every clickable
 * view gets the one listener passed to the constructor and carries its model object as tag, so
 * that listener tells rows apart by reading the tag.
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

public class AdapterSubCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    Activity activity;
    List<ListItem> list;
    JSONArray arrMenuList;
    View.OnClickListener onClickListener;

    private static final int TYPE_HEADER = 0;  // Identifies the row as the header row
    private static final int TYPE_ITEM = 1;  // Identifies the row as a normal product row
    private static final int TYPE_GRIDITEM = 2;  // Identifies the row as a gridview row for the product categories

    /**
     * The list is kept by reference, so a caller that changes it must call the adapter's notify
     * methods; arrMenuList is stored but not read by this class.
     */
    public AdapterSubCategory(Activity activity, List<ListItem> list, JSONArray arrMenuList,View.OnClickListener onClickListener) {
        this.activity = activity;
        this.list = list;
        this.arrMenuList = arrMenuList;
        this.onClickListener = onClickListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than TYPE_HEADER gets a grid tile, so every non-header row returned
        // by getItemViewType shares this layout.
        if (viewType == TYPE_HEADER) {
            View v;
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_header, viewGroup, false);
            return new VHHeader(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_items, viewGroup, false);
            return new VHGridItem(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VHHeader) {
            // The cast relies on getItemViewType having given this position the header type, which
            // it does only for Header entries.
            Header header = (Header) list.get(position);
            VHHeader holderHeader = (VHHeader) viewHolder;
            holderHeader.txtHeader.setText(header.getCategoryName());
            holderHeader.txtHeader.setTag(header);
            holderHeader.txtHeader.setOnClickListener(onClickListener);
            System.out.println("Header pos == "+ position);
        } else if (viewHolder instanceof VHGridItem) {
            // Every entry that is not a Header must be a GridListItems here, or this cast throws
            // ClassCastException.
            GridListItems currentItem = (GridListItems) list.get(position);
            VHGridItem holderItem = (VHGridItem) viewHolder;
            holderItem.txtTitle.setTag(currentItem);
            holderItem.txtTitle.setText(currentItem.getSubCategoryName());
            holderItem.txtTitle.setOnClickListener(onClickListener);

            // A Glide IllegalArgumentException is caught and logged, so binding goes on and the
            // click listeners below are still set for this row.
            try {
                Glide.with(activity).load(currentItem.getProductImg())
                        .apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound))
                        .into(holderItem.productImg);
            }catch (IllegalArgumentException e){
                Log.wtf("Glide-tag", String.valueOf(holderItem.productImg.getTag()));
            }

            System.out.println("Child pos == "+ String.valueOf(currentItem.getHeaderPos())+String.valueOf(position));
            // The title and the whole tile both report clicks with the same GridListItems tag, so
            // either tap looks the same to the listener.
            holderItem.linearLayout.setOnClickListener(onClickListener);
            holderItem.linearLayout.setTag(currentItem);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Public, so code outside the adapter can ask the same header question that getItemViewType
     * uses.
     */
    public boolean isPositionHeader(int position) {
        return list.get(position) instanceof Header;
    }

    private boolean isPositionShowMore(int position) {
        return list.get(position) instanceof GridListItems;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        else {
            return TYPE_ITEM;
        }
    }
    class VHGridItem extends RecyclerView.ViewHolder {
       LinearLayout linearLayout;
        TextView txtTitle;
        ImageView productImg;
        public VHGridItem(@NonNull View itemView) {
            super(itemView);
            productImg = (ImageView) itemView.findViewById(R.id.productImg);
            txtTitle = (TextView) itemView.findViewById(R.id.imgTitle);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.lineargrid);

        }
    }

    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtHeader;
        public VHHeader(@NonNull View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);

        }
    }

    @Override
    public void onClick(View view) {

    }
}
