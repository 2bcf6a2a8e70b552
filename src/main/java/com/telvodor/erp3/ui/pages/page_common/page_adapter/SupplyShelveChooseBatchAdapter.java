/*
 * Shows supply stock-in goods as RecyclerView rows, one row per batch, and reports the tapped
 * row's goods object to a listener. onCreateViewHolder inflates the row layout, and BatchHolder
 * looks up its views once per inflated row. onBindViewHolder then fills those cached views from
 * the list entry at each position. The list is kept as the reference passed to the constructor.
 * The batchMode flag chosen at construction decides how expiry dates are shown and which action
 * label every row carries.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.SupplyStockInGoodsInfo;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class SupplyShelveChooseBatchAdapter extends RecyclerView.Adapter<SupplyShelveChooseBatchAdapter.BatchHolder> {

    private LayoutInflater layoutInflater;
    private List<SupplyStockInGoodsInfo> items;
    /**
     * Called on every row click without a null check, so the constructor must be given a non-null
     * listener.
     */
    private OnItemClickListener listener;
    /**
     * Fixed for the adapter's lifetime; it turns expiry-date shifting on and picks the action
     * label.
     */
    private boolean batchMode;

    public interface OnItemClickListener {
        void onItemClick(SupplyStockInGoodsInfo info);
    }

    public SupplyShelveChooseBatchAdapter(Context context, List<SupplyStockInGoodsInfo> items, boolean batchMode, OnItemClickListener listener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.items = items;
        this.batchMode = batchMode;
        this.listener = listener;
    }

    private void onRowClick(SupplyStockInGoodsInfo info, View view) {
        listener.onItemClick(info);
    }

    /**
     * Holders are reused across positions, so every visibility is set explicitly and a recycled
     * holder starts from the same state whatever row it showed before.
     */
    @Override
    public void onBindViewHolder(BatchHolder holder, int position) {
        SupplyStockInGoodsInfo info = items.get(position);
        holder.icon.setVisibility(View.GONE);
        holder.autoAdaptText.setVisibility(View.GONE);
        holder.firstRow.setVisibility(View.VISIBLE);
        holder.batchNoText.setText(info.getBatchNo());
        holder.secondRow.setVisibility(View.VISIBLE);
        holder.sourceNumText.setText(String.valueOf(info.getSourceStockNum()));
        holder.positionText.setText(info.getToPositionNo());
        holder.downNumText.setText(String.valueOf(info.getDownNum()));
        // The lambda captures this position's info, so a recycled holder reports the item it was
        // most recently bound to.
        holder.itemView.setOnClickListener(v -> onRowClick(info, v));
        // The placeholder date "0000-00-00" is never passed to DateShiftUtil; that value, and
        // every date outside batch mode, is shown as stored.
        if (!"0000-00-00".equals(info.getExpireDate()) && batchMode){
            holder.expireText.setText(DateShiftUtil.shiftDate(info.getExpireDate(), info.getValidityDays(), info.getValidityType(), false));
        }else {
            holder.expireText.setText(info.getExpireDate());
        }
        String text = holder.expireText.getText().toString();
        // The label is the inverse of the flag: batchMode false shows the batch_mode string, and
        // batchMode true shows single_mode.
        holder.actionText.setText(ResourceUtils.getString2(!batchMode ? R.string.batch_mode :R.string.single_mode));
        holder.expireText.setText(text);
    }

    @Override
    public BatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_supply_stock_in, parent, false);
        return new BatchHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    /**
     * Caches the row's views so that binding does not repeat findViewById lookups.
     */
    class BatchHolder extends RecyclerView.ViewHolder {
        private final LinearLayout firstRow;
        private final LinearLayout secondRow;

        ImageView icon;
        AutoAdaptTextView autoAdaptText;
        TextView actionText;
        TextView batchNoText;
        TextView expireText;
        TextView sourceNumText;
        TextView positionText;
        TextView downNumText;

        public BatchHolder(View itemView) {
            super(itemView);
            firstRow = itemView.findViewById(R.id.first_row);
            secondRow = itemView.findViewById(R.id.second_row);

            LinearLayout thirdRow = itemView.findViewById(R.id.third_row);
            icon = itemView.findViewById(R.id.iv_icon);

            autoAdaptText = itemView.findViewById(R.id.tv_srv_num);

            actionText = itemView.findViewById(R.id.tv_batch_action);
            batchNoText = itemView.findViewById(R.id.tv_batch_no);
            expireText = itemView.findViewById(R.id.tv_expire_date);
            sourceNumText = itemView.findViewById(R.id.tv_source_total);
            positionText = itemView.findViewById(R.id.tv_position_no);
            downNumText = itemView.findViewById(R.id.tv_down_num);
        }
    }

}
