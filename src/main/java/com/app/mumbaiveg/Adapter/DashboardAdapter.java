/*
 * Feeds a RecyclerView from a mixed list of Header, ContentItem and ShowMore entries, choosing the
 * row layout from the runtime class of each entry. Product rows show the price, struck-through MRP
 * and saving of the item's current packing, and a spinner switches packing. The adapter is also
 * that spinner's selection listener: it finds the row's ContentItem and price views through keyed
 * tags set during binding. Quantity edits are written straight into the ContentItem by a watcher
 * kept on each holder. Add-to-cart, product and show-more clicks go to the listener passed in,
 * which reads the bound model from the clicked view's tag.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements AdapterView.OnItemSelectedListener {

    Activity activity;
    /**
     * When false, ShowMore entries are not given their own view type and fall through to TYPE_ITEM
     * in getItemViewType.
     */
    boolean isShowMoreEnabled;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SHOW_MORE = 2;
    /**
     * Each entry is cast by holder type in onBindViewHolder, so an entry must be a Header,
     * ContentItem or ShowMore matching the type getItemViewType gave it.
     */
    List<ListItem> list;
    JSONArray arrMainSectionList;
    View.OnClickListener onClickListener;

    String FinalTotalAmount;

    public DashboardAdapter(Activity activity, List<ListItem> list, JSONArray arrMainSectionList, View.OnClickListener onClickListener, boolean isShowMoreEnabled, String FinalTotalAmount) {
        this.list = list;
        this.activity = activity;
        this.arrMainSectionList = arrMainSectionList;
        this.onClickListener = onClickListener;
        this.isShowMoreEnabled = isShowMoreEnabled;
        this.FinalTotalAmount = FinalTotalAmount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout and holder class, and
        // onBindViewHolder branches on that holder class.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_header, parent, false);
            return new VHHeader(view);
        } else if (viewType == TYPE_SHOW_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_show_more, parent, false);
            return new VHShowMore(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard, parent, false);
            return new VHItem(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHHeader) {
            // The title is set twice: the category name set second replaces the header text, and
            // the Header itself is kept as the title's tag for click handling.
            Header currentItem = (Header) list.get(position);
            VHHeader VHHeader = (VHHeader) holder;
            VHHeader.txtTitle.setText(currentItem.getHeader());
            currentItem.getHeaderPos();

            VHHeader.txtTitle.setText(currentItem.getCategoryName());
            VHHeader.txtTitle.setTag(currentItem);
        } else if (holder instanceof VHItem) {
            ContentItem currentItem = (ContentItem) list.get(position);
            VHItem VHItem = (VHItem) holder;
            // The watcher of the item this holder showed before must not take the new text.
            VHItem.editQty.removeTextChangedListener(VHItem.qtyWatcher);
            VHItem.tvTitle.setText(currentItem.getItemName());
            VHItem.tvDesc.setText(currentItem.getDescription());

            DecimalFormat df = new DecimalFormat();
            df.setDecimalSeparatorAlwaysShown(false);

            // The price is rounded to two places, parsed back and printed with String.valueOf, so
            // trailing zeros drop: "45.50" shows "₹ 45.5" and "45" shows "₹ 45.0". Locale.US keeps
            // '.' as the separator so parseDouble accepts the formatted text. This parse is
            // outside the try below, so a non-numeric price throws out of onBindViewHolder.
            double Price = Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(currentItem.getItemPacking().getPrice())));
            String strToDoubPrice = String.valueOf(Price);
            VHItem.tvPrice.setText("₹ " + strToDoubPrice);

            try {
                if (!currentItem.getItemPacking().getMRP().isEmpty()) {
                    double Mrp = Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(currentItem.getItemPacking().getMRP())));
                    String strToDoubMrp = String.valueOf(Mrp);
                    VHItem.tvMrp.setText(strToDoubMrp);
                    VHItem.tvMrp.setPaintFlags(VHItem.tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    if (!VHItem.tvMrp.getText().toString().isEmpty()) {
                        VHItem.tvSaving.setVisibility(View.VISIBLE);
                        VHItem.tvMrpLable.setVisibility(View.VISIBLE);
                        VHItem.tvMrpLable.setText("MRP ₹");
                        // Both amounts are already rounded, and the difference is rounded again to
                        // hide floating-point noise: MRP 60 and price 45.5 give 14.5, shown as
                        // "You Save ₹ 14.5".
                        double SavingCalculation = Double.parseDouble(String.format(Locale.US, "%.2f", Mrp - Price));
                        String pr = String.valueOf(SavingCalculation);
                        String Save = pr;
                        VHItem.tvSaving.setText("You Save ₹ " + Save.toString());
                    } else if (VHItem.tvMrp.getText().toString().isEmpty()) {
                        VHItem.tvSaving.setVisibility(View.GONE);
                    }
                } else {
                    // As for a packing without MRP: nothing of the row shown before stays.
                    VHItem.tvMrp.setText("");
                    VHItem.tvSaving.setVisibility(View.GONE);
                    VHItem.tvMrpLable.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                // A non-numeric MRP ends here, leaving the MRP, saving and label views as the
                // recycled holder last had them.
                e.printStackTrace();
            }

            Log.d("closeProgressDialog", "1");

            VHItem.btnAddCart.setTag(currentItem);
            VHItem.btnAddCart.setOnClickListener(onClickListener);

            Constants.getSavedData(activity, "FinalTotalAmount");

            Glide.with(activity)
                    .load(currentItem.getItemImage())
                    .apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound))
                    .into(VHItem.imgProduct);

            // These values are rewritten on every bind, so they hold whichever row was bound last,
            // which follows scrolling rather than a user choice.
            Constants.saveData(activity, "Position", String.valueOf(position));

            Constants.saveData(activity, "AdapPosition", String.valueOf(position));
            Constants.saveData(activity, "AdapPositionName", String.valueOf(currentItem.getItemName()));


            // The title gets a click listener only when its text equals the saved "lastPosition"
            // value, ignoring case; the click stores the holder's adapter position at click time
            // as "scrollPosition".
            String lastpos = Constants.getSavedData(activity, "lastPosition");
            if (VHItem.tvTitle.getText().toString().equalsIgnoreCase(lastpos)) {
                VHItem.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = VHItem.getAdapterPosition();
                        Constants.saveData(activity, "scrollPosition", String.valueOf(VHItem.getAdapterPosition()));
                    }
                });
            }

            // The spinner lists the packing labels, and its selection index is used in
            // onItemSelected as an index into getItemPackingAll, so both lists must be in the same
            // order.
            ArrayAdapter<String> aa = new ArrayAdapter<>(activity, R.layout.spinner_popup_color, currentItem.getItemPackingValues());
            aa.setDropDownViewResource(R.layout.spinner_text_color);

            VHItem.spinner.setAdapter(aa);
            VHItem.spinner.setSelection(currentItem.getItemPackingPos());
            // onItemSelected reads no holder; it works only from the tags set next, under the
            // temp_0 key for the ContentItem and the four _1 keys for the price, MRP, saving and
            // label views.
            VHItem.spinner.setOnItemSelectedListener(this);
            VHItem.spinner.setTag(R.string.temp_0, currentItem);
            VHItem.spinner.setTag(R.string.mrp_temp_0, currentItem);
            VHItem.spinner.setTag(R.string.saving_temp_0, currentItem);
            VHItem.spinner.setTag(R.string.lbl_temp_0, currentItem);


            // The views are the ones of this holder, so a later packing change updates the row the
            // spinner sits in.
            VHItem.spinner.setTag(R.string.temp_1, VHItem.tvPrice);
            VHItem.spinner.setTag(R.string.mrp_temp_1, VHItem.tvMrp);
            VHItem.spinner.setTag(R.string.saving_temp_1, VHItem.tvSaving);
            VHItem.spinner.setTag(R.string.lbl_temp_1, VHItem.tvMrpLable);

            VHItem.layoutProduct.setOnClickListener(onClickListener);
            VHItem.layoutProduct.setTag(currentItem);

            // The stored quantity is loaded before the new watcher is attached, so loading it does
            // not write back into the item.
            VHItem.editQty.setText(currentItem.getItemQty());
            VHItem.editQty.setTag(currentItem);
            // The watcher is kept on the holder so the next bind of this holder can remove it
            // first.
            VHItem.editQty.addTextChangedListener(VHItem.qtyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change stores the raw text, including an empty string when the field
                    // is cleared.
                    currentItem.setItemQty(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {


                }

            });

        } else if (holder instanceof VHShowMore) {
            ShowMore currentItem = (ShowMore) list.get(position);
            VHShowMore VHShowMore = (VHShowMore) holder;
            VHShowMore.txtTitle.setOnClickListener(onClickListener);
            VHShowMore.txtTitle.setTag(currentItem);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Header is tested first, so an entry is a header whatever the show-more flag says.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else {
            if (isShowMoreEnabled && isPositionShowMore(position)) {
                return TYPE_SHOW_MORE;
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        ContentItem contentItem = (ContentItem) parent.getTag(R.string.temp_0);

        try {

            TextView TvPrice = (TextView) parent.getTag(R.string.temp_1);
            TextView TvMrp = (TextView) parent.getTag(R.string.mrp_temp_1);
            TextView TvSaving = (TextView) parent.getTag(R.string.saving_temp_1);
            TextView TvMrpLable = (TextView) parent.getTag(R.string.lbl_temp_1);

            ArrayList<ItemPacking> arrItemPacking = contentItem.getItemPackingAll();

            // The chosen packing becomes the item's current packing, so the next bind of this row
            // shows it.
            contentItem.setItemPacking(arrItemPacking.get(position));

            // Unlike binding, the price here is shown as given, without rounding: "45.50" stays "₹
            // 45.50".
            TvPrice.setText("₹ " + arrItemPacking.get(position).getPrice());
            if (contentItem.getItemPacking().getMRP().toString().isEmpty()) {
                TvSaving.setVisibility(View.GONE);
                TvMrpLable.setVisibility(View.GONE);
            } else {

                TvSaving.setVisibility(View.VISIBLE);
                TvMrpLable.setVisibility(View.VISIBLE);
                // Same rounding as in binding: MRP and price are each rounded to two places,
                // subtracted and rounded again, e.g. 60.00 − 45.50 gives "You Save ₹ 14.5".
                double SavingCalculation = Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(contentItem.getItemPacking().getMRP()))) - Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(contentItem.getItemPacking().getPrice())))));

                String pr = String.valueOf(SavingCalculation);
                String Save = pr;
                TvSaving.setText("You Save ₹ " + Save.toString());
            }

            // The strike-through flag set during binding stays on this view, so the new MRP also
            // shows struck through.
            TvMrp.setText(arrItemPacking.get(position).getMRP());

            ((TextView) view).setTextSize(13);
        } catch (Exception e) {
            // Any failure, such as a non-numeric MRP or a tag of the wrong type, is only printed
            // and leaves the views partly updated.
            e.printStackTrace();
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Holds the product row views; qtyWatcher is the watcher now attached to editQty, kept so it
     * can be detached when the holder is rebound.
     */
    class VHItem extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDesc, tvPrice, tvSaving, tvMrpLable, tvMrp, tvTotalAmount, tvStatus;
        ImageButton btnDelete;
        ImageView imgProduct, ivInfo;
        EditText editQty;
        TextWatcher qtyWatcher;
        Button btnAddCart;
        Spinner spinner;
        LinearLayout layoutProduct;
        RecyclerView subcategoryRecycler;


        public VHItem(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvSaving = itemView.findViewById(R.id.tvSaving);
            tvMrpLable = itemView.findViewById(R.id.txtMrpLable);
            tvMrp = itemView.findViewById(R.id.tvMrp);
            tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
            editQty = itemView.findViewById(R.id.editQty);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            ivInfo = itemView.findViewById(R.id.ivInfo);
            btnAddCart = itemView.findViewById(R.id.btnAddCart);
            spinner = itemView.findViewById(R.id.spinner);
            layoutProduct = itemView.findViewById(R.id.layoutProduct);
        }

    }


    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public VHHeader(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtHeader);

        }

    }

    class VHShowMore extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public VHShowMore(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtShowMore);

        }

    }


}
