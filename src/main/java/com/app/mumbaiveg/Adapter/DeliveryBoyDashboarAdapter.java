/*
 * Shows a delivery person's orders in a RecyclerView, one row per entry of jsonArray. Each row
 * pairs the DeliveryBoyList model at that position, which supplies the displayed text, with the
 * JSONObject at the same index, which becomes the click tag and supplies the phone numbers. The
 * row, the notification button and the address view all report to the listener the caller passes
 * in. The call button instead opens a two-number popup, stores the chosen number under
 * "CustomerNo" with Constants.saveData, and then calls requestPermission on the host
 * DeliveryBoyDashboard. list and jsonArray must hold the same orders in the same order.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.app.mumbaiveg.DeliveryBoyDashboard;
import com.app.mumbaiveg.Model.DeliveryBoyList;
import com.app.mumbaiveg.R;
import com.app.mumbaiveg.Util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryBoyDashboarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    List<DeliveryBoyList> list;
    Activity activity;
    JSONArray jsonArray;
    View.OnClickListener onClickListener;
    String finalTotalAmount;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;
    ArrayList<String> arrValuesList = new ArrayList<>();
    private static final int MY_PERMISSIONS_REQUEST_CALL = 1;

    /**
     * Keeps references to the caller's list and JSONArray; later changes to them show up only
     * after the caller notifies the adapter.
     */
    public DeliveryBoyDashboarAdapter(Activity activity, List<DeliveryBoyList> list,
                                         JSONArray jsonArray, View.OnClickListener onClickListener,
                                         ArrayList<String> arrValuesList
    ) {
        this.list = list;
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.onClickListener = onClickListener;
        this.arrValuesList = arrValuesList;
    }

    /**
     * Every view type gets the same order-row layout, so whatever getItemViewType returns, a
     * VHItem is created.
     */
    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard_delivery_boy, parent, false);
            return new VHItem(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHItem) {
            final VHItem VHitem = (VHItem) holder;
            try {
                // Both lookups use the same position. If jsonArray is too short, it throws
                // JSONException, which is caught below and leaves the row unbound. If list is too
                // short, it throws IndexOutOfBoundsException, which is not caught.
                final JSONObject jsonObject = (JSONObject) jsonArray.get(position);
                DeliveryBoyList list = this.list.get(position);

                VHitem.txtOrderNo.setText(list.getTxtOrderNo());
                VHitem.txtCustAddress.setText(list.getTxtCustAddress());
                VHitem.txtDate.setText(list.getTxtDate());
                VHitem.txtOrderAmount.setText(list.getTxtOrderAmount());
                VHitem.txtPaymentStatus.setText(list.getTxtPaymentStatus());
                VHitem.txtOrderStatus.setText(list.getTxtOrderStatus());
                VHitem.linearMain.setOnClickListener(onClickListener);
                // Each clickable view carries the row's JSONObject as its tag, so the shared
                // listener, which receives only the View, can reach the tapped order through
                // getTag().
                VHitem.linearMain.setTag(jsonObject);
                list.setCustMobileNo(list.getCustMobileNo());
                VHitem.txtCustName.setText(list.getCustName());
                VHitem.btnNotification.setOnClickListener(onClickListener);
                VHitem.btnNotification.setTag(jsonObject);
                VHitem.txtCustomerAddress.setOnClickListener(onClickListener);
                VHitem.txtCustomerAddress.setTag(jsonObject);
                VHitem.btnCall.setOnClickListener(onClickListener);
                VHitem.btnCall.setTag(jsonObject);
                VHitem.btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                                // The popup is built fresh on every tap and anchored to this row's
                                // call button, so its numbers always come from this row's
                                // JSONObject.
                                PopupMenu menu = new PopupMenu(activity, VHitem.btnCall);
                                menu.getMenuInflater().inflate(R.menu.phone_popup, menu.getMenu());
                                final Menu menuOpts = menu.getMenu();
                                // The phone_popup menu needs at least two items. A missing
                                // CustomerNo or AlternateNo key throws JSONException, and the
                                // popup is then never shown.
                                menuOpts.getItem(0).setTitle(jsonObject.getString("CustomerNo"));
                                menuOpts.getItem(1).setTitle(jsonObject.getString("AlternateNo"));
                                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                    public boolean onMenuItemClick(MenuItem item) {
                                        if (item.getItemId() == R.id.phn1) {
                                            // The title of the picked item is what gets stored, so
                                            // the number shown is the one saved under the single
                                            // CustomerNo key, replacing any earlier choice.
                                            Constants.saveData(activity, "CustomerNo",  String.valueOf(menuOpts.getItem(0).getTitle()));
                                            // requestPermission is called only when the host is a
                                            // DeliveryBoyDashboard; in any other activity the
                                            // number is saved and nothing more happens.
                                            if(activity instanceof DeliveryBoyDashboard){
                                                ((DeliveryBoyDashboard) activity).requestPermission();
                                            }

                                        } else if (item.getItemId() == R.id.phn2) {
                                            Constants.saveData(activity, "CustomerNo",  String.valueOf(menuOpts.getItem(1).getTitle()));
                                            if(activity instanceof DeliveryBoyDashboard){
                                                ((DeliveryBoyDashboard) activity).requestPermission();

                                            }
                                        }
                                        // Returning true marks every menu click as handled,
                                        // including an id that matches neither branch.
                                        return true;
                                    }
                                });
                                menu.show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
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

    private boolean isPositionFooter(int position) {
        return position == jsonArray.length();
    }


    @Override
    public int getItemCount() {
        // The row count is exactly the number of JSON orders, so an empty array shows no rows at
        // all.
        return jsonArray.length();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    class VHItem extends RecyclerView.ViewHolder {

        TextView txtOrderNo, txtDate, txtCustAddress, txtPaymentStatus, txtOrderStatus, txtCustomerAddress, txtOrderAmount, txtCustName;
        LinearLayout linearMain;
        ImageButton btnNotification, btnCall;

        /**
         * Each lookup searches the inflated row. An id absent from adapter_dashboard_delivery_boy
         * leaves its field null, and binding would then throw NullPointerException.
         */
        public VHItem(View itemView) {
            super(itemView);
            txtOrderNo = itemView.findViewById(R.id.txtOrderNo);
            txtCustName = itemView.findViewById(R.id.txtCustName);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtCustAddress = itemView.findViewById(R.id.txtCustAddress);
            txtPaymentStatus = itemView.findViewById(R.id.txtPaymentStatus);
            txtOrderStatus = itemView.findViewById(R.id.txtOrderStatus);
            txtOrderAmount = itemView.findViewById(R.id.txtOrderAmount);
            linearMain = itemView.findViewById(R.id.linearMain);
            btnNotification = itemView.findViewById(R.id.btnNotification);
            btnCall = itemView.findViewById(R.id.btnCall);
            txtCustomerAddress = itemView.findViewById(R.id.txtCustomerAddress);

        }
    }

}
