/*
 * Lists the strings in arrValuesList as one tappable text row each, with the row's position as the
 * view tag, so the listener passed to the constructor knows which entry was picked.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CartSelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    List<ListItem> list;
    Activity activity;
    String finalTotalAmount;
    JSONArray jsonArray;
    View.OnClickListener onClickListener;
    ArrayList<String> arrValuesList = new ArrayList();

    /**
     * arrValuesList is kept by reference; it sets the row count and supplies each row's text,
     * while list is only stored.
     */
    public CartSelectTypeAdapter(Activity activity, List<ListItem> list, ArrayList arrValuesList, View.OnClickListener onClickListener) {
        this.list = list;
        this.activity = activity;
        this.arrValuesList = arrValuesList;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_cart, viewGroup, false);
            return new VHFooter(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cart_select_type, viewGroup, false);
            return new VHItem(v);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof VHItem){
            VHItem holder = (VHItem) viewHolder;
            // Each position reads its own string from arrValuesList, and getItemCount keeps
            // positions below the list size.
            String Type = arrValuesList.get(position);
            holder.txtType.setText(Type);
            holder.txtType.setOnClickListener(onClickListener);
            // The position tag is the index into arrValuesList that the click listener receives.
            holder.txtType.setTag(position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position is an item row, so only VHItem holders are created and bound.
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // An empty arrValuesList shows no rows.
        return arrValuesList.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    class VHItem extends RecyclerView.ViewHolder {

        TextView txtType;

        public VHItem(View view) {
            super(view);
            txtType=(TextView)view.findViewById(R.id.txtType);
        }
    }
    class VHFooter extends RecyclerView.ViewHolder {

        Button btnCheckout;
        TextView txtTotal;

        public VHFooter(View view) {
            super(view);

            btnCheckout=(Button) view.findViewById(R.id.btnCheckout);
            txtTotal=(TextView)view.findViewById(R.id.txtTotal);
        }
    }
}
