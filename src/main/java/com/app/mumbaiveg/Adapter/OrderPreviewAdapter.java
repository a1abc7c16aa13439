/*
 * Lists an order's lines on a preview screen: one row per JSONObject in jsonArray, followed by a
 * single footer row with the total and a checkout button. Item rows read ItemName, PackageName,
 * Amount, Qty, SGST, CGST and ItemImage from their JSONObject and compute a line total as Qty
 * times Amount. The footer total and whether delete is enabled both come from values saved through
 * Constants and are read again on every bind. Delete and checkout clicks go to the caller's
 * listener; each delete button is tagged with its line's JSONObject.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class OrderPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<ListItem> list;
    Activity activity;
    JSONArray jsonArray;
    View.OnClickListener onClickListener;
    String finalTotalAmount, finalCGSTAmount, finalSGSTAmount;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    ArrayList<String> arrValuesList = new ArrayList<>();

    public OrderPreviewAdapter(Activity activity, List<ListItem> list,
                               JSONArray jsonArray, View.OnClickListener onClickListener,
                               String totalAmount, String finalCGSTAmount, String finalSGSTAmount,
                               ArrayList<String> arrValuesList
    ) {
        this.list = list;
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.onClickListener = onClickListener;
        this.finalTotalAmount = finalTotalAmount;
        this.finalCGSTAmount = finalCGSTAmount;
        this.finalSGSTAmount = finalSGSTAmount;
        this.arrValuesList = arrValuesList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_FOOTER is 0, so this branch is taken only for the last position, the one
        // getItemViewType marks as the footer.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_cart, parent, false);
            return new VHFooter(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_preview, parent, false);
            return new VHItem(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHFooter) {
            final VHFooter footer = (VHFooter) holder;
            // The footer hides its tax lines on every bind; taxes are shown only on the item rows.
            footer.txtSGST.setVisibility(View.GONE);
            footer.txtCGST.setVisibility(View.GONE);
            footer.btnCheckout.setOnClickListener(onClickListener);
            // Locale.US keeps '.' as the decimal separator, so parseDouble can read the formatted
            // text back. For example, a saved "120.456" becomes "120.46" and then 120.46. A saved
            // "120.5" becomes "120.50" but shows as 120.5, because Double's text drops trailing
            // zeros. A non-numeric saved value throws NumberFormatException, which is not caught
            // here.
            double total = Double.parseDouble(String.format(Locale.US, "%.2f",(Double.parseDouble(Constants.getSavedData(activity, "TotalAmount")))));
            footer.txtTotal.setText("Total: \u20B9 "+ total);
        } else if (holder instanceof VHItem) {
            final VHItem item = (VHItem) holder;
            try {
                // Item positions run from 0 to jsonArray.length() - 1, since the footer takes the
                // final slot.
                JSONObject json = (JSONObject) jsonArray.get(position);
                item.tvTitle.setText(json.getString("ItemName"));
                item.tvDesc.setText("Packaging Type: " + json.getString("PackageName"));
                item.tvPrice.setText("Price \u20B9 " + json.getString("Amount"));
                item.editQty.setText(""+json.getString("Qty"));
                // For example, Qty "3" and Amount "12.5" give 37.5, which formats as "37.50" and
                // parses back to 37.5. Rounding to two places a second time changes nothing. A
                // non-numeric Qty or Amount throws NumberFormatException, which the JSONException
                // handler does not catch.
                Double TotalAmount = Double.parseDouble(String.format(Locale.US, "%.2f",Double.parseDouble(String.format(Locale.US, "%.2f",(Double.parseDouble(json.getString("Qty")) * Double.parseDouble(json.getString("Amount")))))));
                item.tvTotalAmount.setText("Total Amount: \u20B9 "+TotalAmount);
                item.tvSGST.setText("SGST: \u20B9 "+ json.getString("SGST"));
                item.tvCGST.setText("CGST: \u20B9 "+json.getString("CGST"));
                // Only "0" and "1" change the button. Any other saved value leaves its enabled
                // state as the recycled holder last had it.
                if (Constants.getSavedData(activity, "IsAllowToEdit").equalsIgnoreCase("0")) {
                    item.btnDelete.setEnabled(false);
                } else if (Constants.getSavedData(activity, "IsAllowToEdit").equalsIgnoreCase("1")) {
                    item.btnDelete.setEnabled(true);
                }
                // The tag is the line's JSONObject, which tells the listener which line's delete
                // button was tapped.
                item.btnDelete.setTag(json);
                item.btnDelete.setOnClickListener(onClickListener);

                // Spaces in the image URL become %20 so the address can load; other characters
                // pass through unchanged.
                Glide.with(activity).load(json.getString("ItemImage").replace(" ", "%20")).apply(new RequestOptions().placeholder(R.mipmap.noimagefound).error(R.mipmap.noimagefound)).into(item.imgProduct);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public int getItemViewType(int position) {
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * The footer sits at index jsonArray.length(), the extra slot added by getItemCount's +1. With
     * an empty array, position 0 is the footer alone.
     */
    private boolean isPositionFooter(int position) {
        return position == jsonArray.length();
    }


    @Override
    public int getItemCount() {
        return jsonArray.length() + 1;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    class VHItem extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDesc, tvPrice, tvTotalAmount, editQty,tvCGST,tvSGST;
        ImageView imgProduct;
        ImageButton btnDelete;

        public VHItem(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTotalAmount = itemView.findViewById(R.id.tvTotalAmount);
            editQty = itemView.findViewById(R.id.editQty);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            tvCGST=itemView.findViewById(R.id.tvCGST);
            // Both tax views sit on the item row, so each line shows its own SGST and CGST strings
            // exactly as stored.
            tvSGST=itemView.findViewById(R.id.tvSGT);

        }
    }


    class VHFooter extends RecyclerView.ViewHolder {
        Button btnCheckout;
        TextView txtTotal, txtCGST, txtSGST;

        public VHFooter(View itemView) {
            super(itemView);
            btnCheckout = itemView.findViewById(R.id.btnCheckout);
            txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
            txtCGST = (TextView) itemView.findViewById(R.id.txtCGST);
            txtSGST = (TextView) itemView.findViewById(R.id.txtSGST);

        }

    }

}
