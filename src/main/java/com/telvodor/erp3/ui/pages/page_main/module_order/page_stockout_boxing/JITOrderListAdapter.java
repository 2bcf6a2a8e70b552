/*
 * RecyclerView adapter for the JIT orders that need boxing. Each row shows the purchase order
 * numbers, the order number and the JIT warehouse name, each formatted into a string resource. A
 * tap on a row sends that row's order number to the OrderClickListener given through
 * setOnOrderClickListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class JITOrderListAdapter extends RecyclerView.Adapter<JITOrderListAdapter.Holder> {

    private Context context;
    private List<JITOrderInfo> orders;
    /**
     * Null until setOnOrderClickListener is called. onItemClick calls it without a check.
     */
    OrderClickListener clickListener;

    public JITOrderListAdapter(Context context, List<JITOrderInfo> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Only the order number is passed on, and the clicked view is not used.
     */
    private void onItemClick(JITOrderInfo order, View view) {
        this.clickListener.onOrderClick(order.getOrderNo());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A position at or past the end means the list changed after layout. The adapter refreshes
        // and leaves this row unfilled.
        if (position >= orders.size()) {
            notifyDataSetChanged();
            return;
        }

        JITOrderInfo info = orders.get(position);

        // Each label comes from a format resource with the field value in its placeholder. A null
        // field is formatted as the text "null".
        holder.poNoView.setText(String.format(ResourceUtils.getString2(R.string.tip_jit_po_id), info.getPoNoList()));
        holder.orderNoView.setText(String.format(ResourceUtils.getString2(R.string.order_no_), info.getOrderNo()));
        holder.warehouseView.setText(String.format(ResourceUtils.getString2(R.string.tip_jit_warehouse), info.getJitWarehouseName()));

        // The click listener is set again on every bind, so a recycled row always reports the
        // order it currently shows.
        holder.itemView.setOnClickListener(view -> onItemClick(info, view));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_jit_order, parent, false);
        return new Holder(v);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return orders == null ? 0 : orders.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView poNoView;
        TextView orderNoView;
        TextView warehouseView;

        public Holder(@NonNull View view) {
            super(view);
            poNoView = view.findViewById(R.id.tv_jit_po_id);
            orderNoView = view.findViewById(R.id.tv_order_no);
            warehouseView = view.findViewById(R.id.tv_jit_warehouse);
        }
    }

    /**
     * Receives the order number of a tapped row.
     */
    public interface OrderClickListener {
        void onOrderClick(String orderNo);
    }

    public void setOnOrderClickListener(OrderClickListener listener) {
        this.clickListener = listener;
    }
}
