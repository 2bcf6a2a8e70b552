/*
 * Binds stock-out goods rows into a list. Each row shows a goods label built from the inherited
 * show mask, the stock count, an editable quantity and the position number. Each quantity edit
 * goes to the OnChangedNumListener given to setModifyListener, keyed by the row's position, and
 * the caller writes the value back into its TransferGoodsInfo. setGoodsShowMask changes the label
 * format and redraws the rows.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stock_out;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class QuickStockOutGoodsAdapter extends BaseListViewAdapter<QuickStockOutGoodsAdapter.TransferGoodsInfo> {
    /**
     * Receives quantity edits. It must be set before any row is edited, because the row watcher
     * calls it directly.
     */
    private OnChangedNumListener mListener;

    public QuickStockOutGoodsAdapter(List<TransferGoodsInfo> list, int goodsShowMask) {
        super(list);
        this.goodsShowMask = goodsShowMask;
    }

    public void setModifyListener(OnChangedNumListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public void setView(ViewHolder vh, int position) {
        // Guards against a position past the current data, for example position 5 when there are 5
        // items. The row is left unbound and a full refresh is requested instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final Holder holder = (Holder) vh;
        TransferGoodsInfo goodsInfo = mData.get(position);

        holder.tvGoodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsInfo.getGoodsName(), goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(), goodsInfo.getSpecNo(), goodsInfo.getSpecName(), goodsInfo.getSpecCode(), goodsInfo.getBarcode()));
        // The view's tag holds the watcher attached on the previous bind. Removing it first stops
        // a recycled view from reporting edits under the old row's position.
        TextWatcher oldWatcher = (TextWatcher) holder.tvNum.getTag();
        holder.tvNum.removeTextChangedListener(oldWatcher);

        holder.tvStockNum.setText(String.valueOf(goodsInfo.getStockNum()));
        TextWatcher newWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mListener.onChangedNum(position, String.valueOf(holder.tvNum.getText()));
            }
        };
        // The order matters. The tag is updated and the stored quantity is written before the
        // watcher is attached, so filling in the value does not fire onChangedNum. The new watcher
        // captures this bind's position.
        holder.tvNum.setTag(newWatcher);
        holder.tvNum.setText(String.valueOf(goodsInfo.getNum()));
        holder.tvNum.addTextChangedListener(newWatcher);
        holder.tvPosition.setText(goodsInfo.getPositionNo());
    }

    private class Holder extends ViewHolder {
        TextView tvGoodsName;
        TextView tvNum;
        LinearLayout llStockNum;
        TextView tvStockNum;
        LinearLayout llPosition;
        TextView tvPosition;

        public Holder(View view) {
            super(view);
            tvGoodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvNum = (TextView) itemView.findViewById(R.id.num);

            llStockNum = (LinearLayout) itemView.findViewById(R.id.line_stock_num);
            tvStockNum = (TextView) itemView.findViewById(R.id.stock_num);
            llPosition = (LinearLayout) itemView.findViewById(R.id.line_stockin_pos);
            tvPosition = (TextView) itemView.findViewById(R.id.stockin_position);

            // Returning false leaves the long press unconsumed.
            view.setOnLongClickListener(v -> false);
        }

        @Override
        public void bindData(TransferGoodsInfo goodsInfo) {
            // Both lines are made visible whenever this holder binds data, whatever the goods.
            llStockNum.setVisibility(View.VISIBLE);
            llPosition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_quick_stock_out_goods;
    }

    public interface OnChangedNumListener {
        void onChangedNum(int position, String num);
    }

    /**
     * Row model that adds the stock count, the quantity being entered, and the chosen position's
     * id and number to the goods details.
     */
    public static class TransferGoodsInfo extends GoodsInfo {
        private int stockNum;
        private int num;
        private int positionId;
        private String positionNo;

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }
    }
}
