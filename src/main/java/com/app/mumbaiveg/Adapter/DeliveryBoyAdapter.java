/*
 * Lists the lines of one shipment for a delivery rider, one row per JSONObject in jsonArray,
 * showing sequence, item, packing, quantity, price, weight, GST and total. onCreateViewHolder
 * inflates the same order-status layout for every view type, so each holder it makes is a VHItem.
 * The delete button passes its click to the listener given in the constructor, with the line's
 * JSONObject as tag, and is disabled when the saved order status is Delivered or Cancelled. The
 * adapter's own onClick only reads the clicked view's id.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.R;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryBoyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements View.OnClickListener
{

    Activity activity;
    JSONArray jsonArray;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    List<ListItem> list;
    View.OnClickListener onClickListener;
    String finalTotalAmount;


    ArrayList<String> arrValuesList=new ArrayList<>();


    /**
     * jsonArray must not be null, since getItemCount and getItemViewType call length() on it.
     */
    public DeliveryBoyAdapter(Activity activity, List<ListItem> list, JSONArray jsonArray, View.OnClickListener onClickListener, ArrayList<String> arrValuesList) {
        this.list = list;
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.onClickListener = onClickListener;
        this.arrValuesList = arrValuesList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The viewType argument is not consulted, so a VHFooter is never created here.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_delivery_boy_order_status_adapter, parent, false);
            return new VHItem(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VHFooter) {
            VHFooter vhFooter = (VHFooter) holder;
            vhFooter.btnCheckout.setOnClickListener(onClickListener);
            vhFooter.txtTotal.setText("Total: ₹ " + finalTotalAmount);
        }
        else if (holder instanceof VHItem)
        {
            VHItem vhItem = (VHItem) holder;
            try
            {
                // Position indexes jsonArray directly, as getItemCount is its length.
                JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                // The click handler gets the whole line object through this tag, set first so
                // that it always names this row's line.
                vhItem.btnDeleteItem.setTag(jsonObject);
                vhItem.btnDeleteItem.setOnClickListener(onClickListener);
                // getString turns numeric JSON values into text and throws JSONException for a
                // missing key; then the rest of this row keeps whatever the recycled holder showed
                // before.
                vhItem.txtItemSeqNo.setText("Sequence No: "+jsonObject.getString("ShipmentSequence"));
                vhItem.txtItemName.setText("Item Name: "+jsonObject.getString("ItemName"));
                vhItem.txtPackageName.setText("Packaging Type: "+jsonObject.getString("PackageName"));
                vhItem.txtQuantity.setText("Quantity: "+jsonObject.getString("Qty"));
                vhItem.txtItemAmount.setText("Price: ₹ "+jsonObject.getString("Amount"));
                vhItem.txtItemWeight.setText("Weight (In Grams): "+jsonObject.getString("WeightInGrams"));
                // GST is SGST plus CGST, and it is added to Qty times Amount: Qty 2, Amount 30,
                // SGST 1.5 and CGST 1.5 give "Total GST: ₹3.0" and "Amount: ₹63.0". A non-numeric
                // value throws NumberFormatException, caught below like a missing key.
                Double gstval = Double.valueOf(jsonObject.getString("SGST")) + Double.valueOf(jsonObject.getString("CGST"));
                Double total = Double.parseDouble(jsonObject.getString("Qty")) * Double.parseDouble(jsonObject.getString("Amount"));
                Double totalGstAmount = gstval + total;
                vhItem.txtTotalAmount.setText("Amount: ₹"+totalGstAmount);
                vhItem.txtGSTAmount.setText("Total GST: ₹" +gstval.toString());
                // The order status is one saved value, not a field of the line, so every row bound
                // in the same pass gets the same button state.
                Log.d("orderstatus", Constants.getSavedData(activity, "orderstatus"));

                if (Constants.getSavedData(activity, "orderstatus").equalsIgnoreCase("Delivered")||
                        Constants.getSavedData(activity, "orderstatus").equalsIgnoreCase("Cancelled"))
                {

                    // The button is both disabled and given the disabled drawable so it looks and
                    // acts inactive.
                    vhItem.btnDeleteItem.setEnabled(false);
                    vhItem.btnDeleteItem.setBackground(ContextCompat.getDrawable(activity,R.drawable.disable_delete));
                }
            }
            catch (JSONException | NumberFormatException e)
            {
                e.printStackTrace();
            }
        }

    }
    /**
     * Footer holder with a checkout button and a total line, built from the finalTotalAmount field
     * when bound.
     */
    class VHFooter extends RecyclerView.ViewHolder
    {
        Button btnCheckout;
        TextView txtTotal;
        public VHFooter(@NonNull View itemView) {
            super(itemView);
            btnCheckout=itemView.findViewById(R.id.btnCheckout);
            txtTotal=itemView.findViewById(R.id.txtTotal);
        }
    }
    class VHItem extends RecyclerView.ViewHolder
    {

        TextView txtItemName,txtItemSeqNo,txtPackageName,txtQuantity,txtItemAmount,txtGSTAmount,txtTotalAmount,txtItemWeight;
        ImageButton btnDeleteItem;

        public VHItem(@NonNull View itemView)
        {
            super(itemView);
            txtItemSeqNo=itemView.findViewById(R.id.itemSeqNo);
            txtItemName=itemView.findViewById(R.id.itemName);

            txtPackageName=itemView.findViewById(R.id.txtPackageName);
            txtQuantity=itemView.findViewById(R.id.txtQuantity);
            txtItemAmount=itemView.findViewById(R.id.txtItemAmount);
            txtGSTAmount=itemView.findViewById(R.id.txtGStAmount);
            txtTotalAmount=itemView.findViewById(R.id.txtTotalAmount);
            btnDeleteItem=itemView.findViewById(R.id.btnDeleteItem);
            txtItemWeight=itemView.findViewById(R.id.txtItemWeight);
        }
    }
    @Override
    public int getItemViewType(int position)
    {
        // A footer is the position one past the last JSON index; any other position is an item.
        if (isPositionFooter(position))
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }
    private boolean isPositionFooter(int position)
    {
        return (position==jsonArray.length());
    }
    @Override
    public int getItemCount() {
        return jsonArray.length();
    }


    @Override
    public void onClick(View v)
    {
        // The id is read but nothing else is done, so clicks sent here change nothing.
        int id = v.getId();




    }

}
