/*
 * Shows a product dashboard from a flat list holding Header, ContentItem and ShowMore entries,
 * each turned into its own row type. Product rows show the name, description, price, image, a
 * packing spinner and an editable quantity. The spinner and the quantity write straight into the
 * ContentItem, so the model keeps the user's choices when rows are recycled and rebound. The
 * adapter is also the spinner's selection listener and finds which item and price view to change
 * through tags set during binding. Clicks on add-to-cart, the product area and show-more rows go
 * to the constructor's listener, with the row's model as tag.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mumbaiveg.Model.ContentItem;
import com.app.mumbaiveg.Model.Header;
import com.app.mumbaiveg.Model.ItemPacking;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.Model.ShowMore;
import com.app.mumbaiveg.R;
import com.app.mumbaiveg.Util.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterView.OnItemSelectedListener{

    Activity activity;
    List<ListItem> list;
    JSONArray arrMainSectionList;
    View.OnClickListener onClickListener;
    boolean isShowMoreEnabled;
    String FinalTotalAmount;

    private static final int TYPE_HEADER = 0;  // Identifies the row as the header row
    private static final int TYPE_ITEM = 1;  // Identifies the row as a normal product row
    private static final int TYPE_SHOW_MORE = 2;  // Identifies the row as a "show more" row


    /**
     * isShowMoreEnabled decides whether ShowMore entries get their own row type; list and
     * arrMainSectionList are kept by reference.
     */
    public DashAdapter(Activity activity, List<ListItem> list, JSONArray arrMainSectionList,
                       View.OnClickListener onClickListener, boolean isShowMoreEnabled,String FinalTotalAmount) {
        this.activity = activity;
        this.list = list;
        this.arrMainSectionList = arrMainSectionList;
        this.onClickListener = onClickListener;
        this.isShowMoreEnabled = isShowMoreEnabled;
        this.FinalTotalAmount = FinalTotalAmount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each view type gets its own layout, and any type that is neither header nor show-more
        // falls through to the product layout.
        if (viewType == TYPE_HEADER) {
            View v;v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_header, viewGroup, false);
            return new VHHeader(v);
        } else if(viewType == TYPE_SHOW_MORE){
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_show_more, viewGroup, false);
            return new VHShowMore(v);
        }else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_dashboard, viewGroup, false);
            return new VHItem(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try{
            if (viewHolder instanceof VHItem) {
                ContentItem currentItem = (ContentItem) list.get(position);
                VHItem holderItem = (VHItem) viewHolder;
                // The watcher of the item this holder showed before must not take the new text.
                holderItem.editQty.removeTextChangedListener(holderItem.qtyWatcher);
                int headerPosition = currentItem.getHeaderPos();
                int childPosition = currentItem.getChildPos();
                JSONArray arrItemsList;
                    // headerPos indexes arrMainSectionList; an index out of range, or a section
                    // without an "Items" array, throws JSONException, which is caught below and
                    // stops the rest of this row's binding.
                    JSONObject mainSectionListObject = (JSONObject) arrMainSectionList.get(headerPosition);
                    arrItemsList = mainSectionListObject.getJSONArray("Items");

                    holderItem.tvTitle.setText(currentItem.getItemName());
                    holderItem.tvDesc.setText(currentItem.getDescription());

                    DecimalFormat formatter = new DecimalFormat();
                    formatter.setDecimalSeparatorAlwaysShown(false);
                    Double price = Double.parseDouble(currentItem.getItemPacking().getPrice());
                    System.out.println(formatter.format(price));

                    // The price is rounded through a two-decimal string and parsed back, so "45.5"
                    // shows as "₹ 45.5" and "45.567" as "₹ 45.57".
                    String f = String.format(Locale.US, "%.2f",(price));
                    Double fi = Double.parseDouble(f);

                    holderItem.tvPrice.setText("₹ "+fi);

                    holderItem.btnAddCart.setTag(currentItem);
                    holderItem.btnAddCart.setOnClickListener(onClickListener);

                    final String FinalAmount = Constants.getSavedData(activity, "FinalTotalAmount");

                    Glide.with(activity).load(currentItem.getItemImage())
                            .apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound))
                            .into(holderItem.imgProduct);

                    System.out.println("Child pos == "+ String.valueOf(currentItem.getHeaderPos())+String.valueOf(position));

                    // Saved on each bind, so the key holds the last bound position, not the tapped
                    // one.
                    Constants.saveData(activity, "Position", String.valueOf(position));
                    // A fresh ArrayAdapter is built on every bind from the item's packing labels.
                    // These labels must be in the same order as getItemPackingAll, since
                    // onItemSelected indexes that list with the spinner position.
                    ArrayAdapter itemPackingAdapter = new ArrayAdapter<> (activity, R.layout.spinner_popup_color, currentItem.getItemPackingValues());
                    itemPackingAdapter.setDropDownViewResource(R.layout.spinner_text_color);
                    holderItem.spinner.setAdapter(itemPackingAdapter);
                    // The selection is restored from the item's stored packing position, so a
                    // recycled spinner does not show another item's choice.
                    holderItem.spinner.setSelection(currentItem.getItemPackingPos());
                    holderItem.spinner.setOnItemSelectedListener(this);
                    // These two tags are how onItemSelected, which every row shares, finds this
                    // row's item and price view.
                    holderItem.spinner.setTag(R.string.temp_0, currentItem);
                    holderItem.spinner.setTag(R.string.temp_1, holderItem.tvPrice);

                    holderItem.layoutProduct.setOnClickListener(onClickListener);
                    holderItem.layoutProduct.setTag(currentItem);
                    // The quantity comes from the model, and the watcher attached below writes
                    // edits back to it, so typed quantities survive scrolling.
                    holderItem.editQty.setText(currentItem.getItemQty());
                    holderItem.editQty.setTag(currentItem);

                    holderItem.editQty.addTextChangedListener(holderItem.qtyWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // The full text, possibly empty, replaces the item's quantity on each
                            // change.
                            currentItem.setItemQty(charSequence.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

            }
            else if(viewHolder instanceof VHShowMore){
                // Reached only when isShowMoreEnabled is true, since otherwise getItemViewType
                // never returns TYPE_SHOW_MORE.
                ShowMore showMore = (ShowMore)  list.get(position);
                VHShowMore holderShowMore = (VHShowMore)viewHolder;
                holderShowMore.txtTitle.setOnClickListener(onClickListener);
                holderShowMore.txtTitle.setTag(showMore);


            }

        } catch (JSONException e) {
            // A JSON lookup failure, or a list entry whose class does not match its holder (the
            // ClassCastException caught next), is printed and leaves the row partly bound.
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        }

    }

    /**
     * Header entries always get TYPE_HEADER, and ShowMore entries get TYPE_SHOW_MORE only when
     * isShowMoreEnabled. Every other case gets TYPE_ITEM, which onBindViewHolder then casts to
     * ContentItem.
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        else {
            if (isShowMoreEnabled) {
                if (isPositionShowMore(position)) {
                    return TYPE_SHOW_MORE;
                }
                //if position is not header or showmore, then it is an list_item
                return TYPE_ITEM;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    private boolean isPositionHeader(int position) {
        return list.get(position) instanceof Header;
    }

    private boolean isPositionShowMore(int position) {
        return list.get(position) instanceof ShowMore;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VHItem extends RecyclerView.ViewHolder{

        TextView tvTitle,tvDesc,tvPrice,tvTotalAmount,tvStatus;
        EditText editQty;
        TextWatcher qtyWatcher;
        ImageView imgProduct,ivInfo;
        Button btnAddCart;
        Spinner spinner;
        ImageButton btnDelete;
        LinearLayout layoutProduct;

        public VHItem(View view) {
            super(view);
            tvTitle=(TextView)view.findViewById(R.id.tvTitle);
            tvDesc=(TextView)view.findViewById(R.id.tvDesc);
            tvPrice=(TextView)view.findViewById(R.id.tvPrice);
            tvTotalAmount=(TextView)view.findViewById(R.id.tvTotalAmount);

            editQty = (EditText) view.findViewById(R.id.editQty);
            imgProduct = (ImageView) view.findViewById(R.id.imgProduct);
            ivInfo = (ImageView) view.findViewById(R.id.ivInfo);
            btnAddCart = (Button) view.findViewById(R.id.btnAddCart);
            spinner = (Spinner)view.findViewById(R.id.spinner);
            layoutProduct = (LinearLayout)view.findViewById(R.id.layoutProduct);
        }
    }
    class VHHeader extends RecyclerView.ViewHolder{
        TextView txtTitle;
        public VHHeader(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtHeader);
        }
    }
    class VHShowMore extends RecyclerView.ViewHolder{
        TextView txtTitle;

        public VHShowMore(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtShowMore);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The item and price view come from the tags set in onBindViewHolder, not from the
        // position, which here is the index of the chosen packing.
        ContentItem item = (ContentItem) adapterView.getTag(R.string.temp_0);

        try{
            TextView priceTextView = (TextView) adapterView.getTag(R.string.temp_1);
            ArrayList< ItemPacking > alPackingAll = item.getItemPackingAll();
            // Selecting packing n stores entry n of getItemPackingAll in the item and shows its
            // price string as given, without the two-decimal rounding used when binding.
            item.setItemPacking(alPackingAll.get(position));
            priceTextView.setText("₹ " + alPackingAll.get(position).getPrice());

            ((TextView)view).setTextSize(13);

        }catch (Exception ex){

            // Any failure is printed; an index past the packing list throws before the item is
            // changed, so the item keeps its old packing.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
