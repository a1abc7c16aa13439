/*
 * Shows past orders in a RecyclerView, one row per entry of the JSON array given at construction.
 * onCreateViewHolder builds an order-row holder, onBindViewHolder fills it from the JSON object at
 * the same position, and getItemCount takes the array's length, so that array supplies both the
 * row count and the row content. Taps on an order number go to the listener the caller passes in,
 * with the order's JSON object set as the view's tag. The adapter handles clicks itself only for a
 * checkout button, which opens CheckOutActivity. Because holders are recycled, each bind sets
 * either the cancelled look or the active look in full.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mumbaiveg.CheckOutActivity;
import com.app.mumbaiveg.Model.ListItem;
import com.app.mumbaiveg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    Activity activity;
    JSONArray jsonArray;
    List<ListItem> list;
    /**
     * The caller's listener for order-number taps. The view it receives carries that row's
     * JSONObject as its tag.
     */
    View.OnClickListener onClickListener;
    String strDate = "";

    public RecentOrdersAdapter(Activity activity, List<ListItem> list, JSONArray jsonArray, View.OnClickListener onClickListener) {
        this.list = list;
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.onClickListener = onClickListener;
    }

    /**
     * TYPE_FOOTER inflates footer_cart and any other value inflates an order row. getItemViewType
     * returns TYPE_ITEM for every position, so order rows are what gets created here.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new VHFooter(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_cart, parent, false));
        }
        return new VHItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_orders, parent, false));
    }

    /**
     * Footer holders get this adapter as the checkout button's listener. Order holders are filled
     * from jsonArray at the same position. A JSONException or ParseException is printed and the
     * rest of the bind is skipped, so the views after the failing step keep whatever a recycled
     * holder showed before.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHFooter) {
            ((VHFooter) holder).btnCheckout.setOnClickListener(this);
        } else if (holder instanceof VHItem) {
            try {
                // JSONArray.get throws JSONException when the position is past the end of the
                // array, so the count and this lookup must both use jsonArray.
                JSONObject object = (JSONObject) this.jsonArray.get(position);
                VHItem vhItem = (VHItem) holder;
                vhItem.txtOrderNo.setText(object.getString("OrderNo"));
                vhItem.txtOrderNo.setOnClickListener(this.onClickListener);
                // The tag holds the whole order object, so the caller's listener can read any
                // field of the tapped order without looking it up again.
                vhItem.txtOrderNo.setTag(object);
                // The amount is rounded to two decimals with a dot separator and then turned back
                // into a double, so trailing zeros fall away. For example, "120.456" becomes
                // "120.46" and shows as "₹ 120.46", while "120.5" becomes "120.50" and shows as "₹
                // 120.5".
                double amt = Double.parseDouble(String.format(Locale.US, "%.2f", Double.valueOf(object.getString("OrderAmount"))));
                vhItem.txtAmount.setText("₹ " + amt);
                // Case is ignored, so "CANCELLED" and "cancelled" both get the grey, disabled
                // look.
                if (object.getString("OrderStatus").equalsIgnoreCase("Cancelled")) {
                    vhItem.l1.setEnabled(false);
                    vhItem.l1.setBackground(ContextCompat.getDrawable(activity, R.drawable.disable_background));
                    vhItem.txtOrderDate.setBackground(ContextCompat.getDrawable(activity, R.drawable.disable_background));
                    vhItem.txtOrderNo.setBackground(ContextCompat.getDrawable(activity, R.drawable.disable_background));
                    vhItem.txtAmount.setBackground(ContextCompat.getDrawable(activity, R.drawable.disable_background));
                    vhItem.layout.setBackground(ContextCompat.getDrawable(activity, R.drawable.disable_background));
                    // A disabled view delivers no clicks, so a cancelled order's number does not
                    // reach onClickListener.
                    vhItem.txtOrderNo.setEnabled(false);
                    vhItem.txtCancelledOrder.setVisibility(View.VISIBLE);
                } else {
                    // An active order shows nothing of a cancelled row this holder showed before.
                    vhItem.l1.setEnabled(true);
                    vhItem.l1.setBackground(null);
                    vhItem.txtOrderDate.setBackground(null);
                    vhItem.txtOrderNo.setBackground(null);
                    vhItem.txtAmount.setBackground(null);
                    // Puts back the background the card had when it was inflated, which the holder
                    // captured. Setting null here, as the other views get, would drop the card's
                    // own look.
                    vhItem.layout.setBackground(vhItem.cardBackground);
                    vhItem.txtOrderNo.setEnabled(true);
                    vhItem.txtCancelledOrder.setVisibility(View.GONE);
                }

                String strDate2 = object.getString("OrderPlaceDate");
                Log.d("date", strDate2);
                // Parsing reads from the start of the text and ignores anything after the minutes,
                // so a value that also carries seconds still parses. Both formatters use the
                // device's default locale and time zone, so the wall-clock time shown matches the
                // text.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                // The output puts the day first, then a line break, a literal T and the time, so
                // the date view shows two lines.
                SimpleDateFormat formatterPrint = new SimpleDateFormat("dd-MM-yyyy \n'T' HH:mm");
                // A missing key or unparseable text jumps to the catches below. The dates come
                // last, so the order's number, tag, amount and state are bound by then.
                Date dateOb = formatter.parse(strDate2);
                String strDate3 = formatterPrint.format(dateOb);
                vhItem.txtOrderDate.setText(strDate3);

                // This step runs only after the order date is bound. If the key is missing or the
                // text won't parse, the delivery date view keeps its previous text.
                String strDate5 = object.getString("DeliveryDate");
                Log.d("date", strDate5);
                Date dateOb1 = formatter.parse(strDate5);
                String strDate4 = formatterPrint.format(dateOb1);
                vhItem.txtDeliveryDate.setText(strDate4);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty jsonArray shows no rows. The list field plays no part in the count.
     */
    public int getItemCount() {
        return this.jsonArray.length();
    }

    /**
     * The footer's checkout button is the only view this adapter registers itself on, and any
     * other id is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btnCheckout) {
            Intent i = new Intent(this.activity, CheckOutActivity.class);
            this.activity.startActivity(i);
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 10;
    }

    /**
     * Holder for the footer_cart layout. Only its checkout button is wired, in onBindViewHolder.
     */
    class VHFooter extends RecyclerView.ViewHolder {
        Button btnCheckout;
        TextView txtTotal;

        public VHFooter(View itemView) {
            super(itemView);
            this.btnCheckout = (Button) itemView.findViewById(R.id.btnCheckout);
            this.txtTotal = (TextView) itemView.findViewById(R.id.txtTotal);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        CardView layout;
        /** The card's own background, which a cancelled order's grey replaces. */
        Drawable cardBackground;
        LinearLayout l1;
        TextView txtAmount;
        TextView txtCancelledOrder;
        TextView txtDeliveryDate;
        TextView txtOrderDate;
        TextView txtOrderNo;

        public VHItem(View itemView) {
            super(itemView);
            this.txtOrderDate = (TextView) itemView.findViewById(R.id.txtOrderDate);
            this.txtOrderNo = (TextView) itemView.findViewById(R.id.txtOrderNo);
            this.txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            this.layout = (CardView) itemView.findViewById(R.id.layoutMain);
            // This is read right after lookup, before any bind has changed it, so it is the
            // inflated background that active orders get back.
            this.cardBackground = this.layout.getBackground();
            this.l1 = (LinearLayout) itemView.findViewById(R.id.l1);
            this.txtCancelledOrder = (TextView) itemView.findViewById(R.id.txtCancelledOrder);
            this.txtDeliveryDate = (TextView) itemView.findViewById(R.id.txtDeliveryDate);
        }
    }

    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
