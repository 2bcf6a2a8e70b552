/*
 * Shows a numbered list of SN code strings, one row per code with a 1-based index and a delete
 * icon, and reports delete taps by row position to a listener. The adapter keeps the caller's list
 * object itself, so the owner edits that list and then calls a notify method to refresh the rows.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;

import java.util.ArrayList;
import java.util.List;

public class SnDownGoodsAdapter extends RecyclerView.Adapter<SnDownGoodsAdapter.Holder> {

    List<String> snCodes = new ArrayList<>();

    /**
     * Stores the given list reference in place of the empty default, so changes the caller makes
     * to that list appear after a refresh.
     */
    public SnDownGoodsAdapter(List<String> codes) {
        snCodes = codes;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView indexView;
        TextView snView;
        ImageView deleteView;

        public Holder(View view) {
            super(view);
            indexView = view.findViewById(R.id.tv_order);
            snView = view.findViewById(R.id.tv_sn_code);
            deleteView = view.findViewById(R.id.iv_delete);
        }
    }

    private void onItemClicked(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    ItemClickListener itemClickListener;

    /**
     * The delete handler captures the row's position at bind time; a full data-set refresh rebinds
     * every row, so after a removal the captured positions match the list again.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position > snCodes.size())
            return;
        // The index shown is position plus one, so the first row reads 1.
        holder.indexView.setText(String.valueOf(position + 1));
        holder.snView.setText(snCodes.get(position));
        holder.deleteView.setOnClickListener(view -> onItemClicked(position, view));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sn_down_goods, parent, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return snCodes.size();
    }


    /**
     * With no listener set, delete taps do nothing.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }
}
