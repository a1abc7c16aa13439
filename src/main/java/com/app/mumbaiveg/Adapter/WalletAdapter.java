/*
 * Lists wallet transactions in a RecyclerView that uses one row layout for every row. Each row's
 * amount, reason, type and date come from the WalletList at the same position in list, while the
 * row count comes from the length of arrWallet. The caller must therefore keep the two collections
 * in step.
 */
package com.app.mumbaiveg.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.mumbaiveg.Model.WalletList;
import com.app.mumbaiveg.R;

import java.util.List;

import org.json.JSONArray;

public class WalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    JSONArray arrWallet;
    List<WalletList> list;
    View.OnClickListener onClickListener;

    public WalletAdapter(Activity activity, List<WalletList> list, JSONArray arrWallet, View.OnClickListener onClickListener) {
        this.list = list;
        this.arrWallet = arrWallet;
        this.activity = activity;
        this.onClickListener = onClickListener;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses new_adapt_trans, and viewType is not consulted.
        return new VHItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_adapt_trans, parent, false));
    }

    /**
     * list.get throws IndexOutOfBoundsException when list holds fewer entries than arrWallet,
     * because the count is taken from arrWallet.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WalletList item = this.list.get(position);
        VHItem vhItem = (VHItem) holder;
        vhItem.txtAmount.setText(item.getAmount());
        vhItem.txtReason.setText(item.getReason());
        vhItem.txtType.setText(item.getType());
        vhItem.txtDate.setText(item.getDate());
    }

    public int getItemCount() {
        // An empty arrWallet shows no rows even when list has entries.
        return this.arrWallet.length();
    }

    /**
     * This holder is one transaction row. The date is read from the txtTransactionDate view.
     */
    class VHItem extends RecyclerView.ViewHolder {
        TextView txtAmount;
        TextView txtDate;
        TextView txtReason;
        TextView txtType;

        public VHItem(View itemView) {
            super(itemView);
            this.txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            this.txtReason = (TextView) itemView.findViewById(R.id.txtReason);
            this.txtType = (TextView) itemView.findViewById(R.id.txtType);
            this.txtDate = (TextView) itemView.findViewById(R.id.txtTransactionDate);
        }
    }
}
