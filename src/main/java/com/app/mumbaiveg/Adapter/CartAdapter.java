/*
 * Shows the cart as one row per JSONObject in jsonArray, followed by one footer row that holds
 * CGST, SGST, the grand total and a checkout button. Item rows show the name, packing, price and a
 * line amount, plus an editable quantity. As the user types, that quantity is copied into
 * arrValuesList at the row's index, so the caller reads edited quantities from that same list.
 * Update, delete, select-type and checkout clicks all go to the constructor's listener, which
 * finds the row through each view's tag. Binding also stores the grand total and an item name
 * through Constants.saveData.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.R;
import com.app.mumbaiveg.Util.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    List<ListItem> list;
    Activity activity;
    JSONArray jsonArray;
    View.OnClickListener onClickListener;
    /**
     * These are money strings as passed in; the footer parses them with Double.valueOf, so each
     * must be a number or binding throws NumberFormatException.
     */
    String finalTotalAmount,finalCGSTAmount,finalSGSTAmount;
    ArrayList<String> arrValuesList = new ArrayList();

    /**
     * jsonArray and arrValuesList are kept by reference; arrValuesList needs an entry at every
     * index below jsonArray.length(), because item rows read and write their quantity by position.
     */
    public CartAdapter(Activity activity, List<ListItem> list, JSONArray jsonArray,View.OnClickListener onClickListener,String finalAmount,String finalCGSTAmount,
                       String finalSGSTAmount, ArrayList<String> arrValuesList) {
        this.list = list;
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.onClickListener = onClickListener;
        this.finalTotalAmount = finalAmount;
        this.finalCGSTAmount = finalCGSTAmount;
        this.finalSGSTAmount = finalSGSTAmount;
        this.arrValuesList = arrValuesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_cart, viewGroup, false);
            return new VHFooter(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cart, viewGroup, false);
            return new VHItem(v);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof VHFooter) {
            VHFooter holder = (VHFooter) viewHolder;
            holder.btnCheckout.setOnClickListener(onClickListener);
            // This first save is overwritten a few lines below by the total with tax, so after
            // binding the key holds FAmount + CGST + SGST.
            Constants.saveData(activity, "FinalTotalAmount", finalTotalAmount);
            Double FAmount = Double.valueOf(finalTotalAmount);
            Log.d("FAmount",String.valueOf(FAmount));
            Double CGST = Double.valueOf(finalCGSTAmount);
            Double SGST = Double.valueOf(finalSGSTAmount);

            // Rounding goes through a two-decimal string and back to double, which drops trailing
            // zeros: 2.456 becomes "2.46" and is shown as "2.46", while 2.5 becomes "2.50", parses
            // to 2.5 and is shown as "2.5".
            String FinalSGST = String.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", (Double.valueOf(SGST)))));
            String FinalCGST = String.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", (Double.valueOf(CGST)))));

            holder.txtCGST.setText("CGST: ₹ "+FinalCGST);
            holder.txtSGST.setText("SGST: ₹ "+FinalSGST);

            // The grand total adds the unrounded tax values to the base amount and rounds once;
            // for example, 100 + 2.5 + 2.5 gives "105.00", which parses to 105.0 and is shown as
            // "Total: ₹ 105.0".
            String FinalAmount = String.valueOf(Double.parseDouble(String.format(Locale.US, "%.2f", (Double.valueOf(FAmount+CGST+SGST)))));

            Constants.saveData(activity, "FinalTotalAmount", FinalAmount);
            holder.txtTotal.setText("Total: ₹ "+FinalAmount);
        }
        else if (viewHolder instanceof VHItem){
            VHItem holder = (VHItem) viewHolder;
            // The watcher of the row this holder showed before must not take the new row's text.
            holder.editQty.removeTextChangedListener(holder.qtyWatcher);
            try {
                // Item rows have positions 0 to jsonArray.length() - 1, matching the array index.
                // A missing key below throws JSONException, which is caught at the end and leaves
                // the rest of the row unbound.
                JSONObject currentItem = (JSONObject) jsonArray.get(position);
                holder.tvSelectType.setOnClickListener(onClickListener);
                // The tag is the adapter position, which the listener can use to index jsonArray
                // or arrValuesList.
                holder.tvSelectType.setTag(position);

                holder.tvTitle.setText(currentItem.getString("ItemName"));
                String product_info = currentItem.getString("ItemName");
                // Saved on every bind, so the key ends up holding the name of whichever row was
                // bound last.
                Constants.saveData(activity,"product_info", product_info);
                Log.d("itemname",product_info);
                holder.tvDesc.setText("Packaging Type: "+currentItem.getString("PackingType"));
                holder.tvPrice.setText("Price ₹ "+currentItem.getString("Price"));
                // The text is set before the new watcher is attached, so loading the stored
                // quantity does not write back into arrValuesList.
                holder.editQty.setText(arrValuesList.get(position));

                // The line amount uses the Qty stored in the JSON, not the edited text in editQty;
                // for example, Qty "3" and Price "12.333" give 36.999, formatted as "37.00" and
                // shown as "Amount: ₹ 37.0".
                Double pp = Double.parseDouble(currentItem.getString("Qty"))*Double.parseDouble(currentItem.getString("Price"));
                String f1 = String.format(Locale.US, "%.2f",(Double.valueOf(pp)));
                Double f2 = Double.parseDouble(f1);
                Double fi = Double.parseDouble(String.format(Locale.US, "%.2f",(f2)));
                holder.tvTotalAmount.setText("Amount: ₹ "+fi.toString());

                // editQty and btnDelete carry the item JSONObject, while btnUpdate, tvSelectType
                // and spinner carry the position, so the listener must read the tag type that
                // matches the view.
                holder.editQty.setTag(currentItem);
                holder.btnUpdate.setTag(position);
                holder.btnDelete.setTag(currentItem);

                holder.spinner.setTag(position);
                holder.btnUpdate.setOnClickListener(onClickListener);
                holder.btnDelete.setOnClickListener(onClickListener);

                // Spaces in the image path are encoded as %20 before loading.
                Glide.with(activity).load(currentItem.getString("ItemImage").replace(" ", "%20"))
                        .apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound))
                        .into(holder.imgProduct);
                // The watcher is kept in the holder so that the next bind of this holder can
                // remove it.
                holder.editQty.addTextChangedListener(holder.qtyWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Each change stores the full current text, including an empty string when
                        // the field is cleared.
                        arrValuesList.set(position, charSequence.toString());

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position))
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    private boolean isPositionFooter(int position) {
        // The footer position, one past the last cart entry.
        return position == jsonArray.length();
    }

    @Override
    public int getItemCount() {
        // One extra position holds the footer, so an empty cart still shows the footer.
        return jsonArray.length() + 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        TextView tvTitle,tvDesc,tvPrice,tvTotalAmount,tvSelectType;
        EditText editQty;
        TextWatcher qtyWatcher;
        ImageView imgProduct;
        Button btnUpdate;
        ImageButton btnDelete;
        Spinner spinner;


        public VHItem(View view) {
            super(view);
            tvTitle=(TextView)view.findViewById(R.id.tvTitle);
            tvSelectType=(TextView)view.findViewById(R.id.tvSelectType);
            tvDesc=(TextView)view.findViewById(R.id.tvDesc);
            tvPrice=(TextView)view.findViewById(R.id.tvPrice);
            tvTotalAmount=(TextView)view.findViewById(R.id.tvTotalAmount);

            editQty = (EditText) view.findViewById(R.id.editQty);
            imgProduct = (ImageView) view.findViewById(R.id.imgProduct);
            btnUpdate = (Button) view.findViewById(R.id.btnUpdate);
            btnDelete = (ImageButton) view.findViewById(R.id.btnDelete);
            spinner = (Spinner)view.findViewById(R.id.spinner);
        }
    }
    class VHFooter extends RecyclerView.ViewHolder {

        Button btnCheckout;
        TextView txtTotal,txtSGST,txtCGST;

        public VHFooter(View view) {
            super(view);

            btnCheckout=(Button) view.findViewById(R.id.btnCheckout);
            txtTotal=(TextView)view.findViewById(R.id.txtTotal);
            txtSGST=(TextView)view.findViewById(R.id.txtSGST);
            txtCGST=(TextView)view.findViewById(R.id.txtCGST);
        }
    }
}
