/*
 * Lists transfer goods with their stock count and an editable transfer quantity, and reports every
 * quantity edit through OnChangedNumListener. BaseListViewAdapter.getView creates or reuses each
 * row, calls Holder.bindData to show the stock line, then setView to fill the texts and attach the
 * watcher. TransferGoodsInfo extends GoodsInfo with the two counts a row displays. The listener
 * from setModifyListener is called on every edit without a null check, so it has to be set first.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class AllocationGoodsAdapter extends BaseListViewAdapter<AllocationGoodsAdapter.TransferGoodsInfo> {
    private OnChangedNumListener mListener;

    public AllocationGoodsAdapter(List<TransferGoodsInfo> list, int goodsShowMask) {
        super(list);
        this.goodsShowMask = goodsShowMask;

    }

    public void setModifyListener(OnChangedNumListener listener){
        mListener = listener;
    }

    @Override
    public BaseListViewAdapter<TransferGoodsInfo>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    /**
     * Redraws all rows so the goods text follows the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<TransferGoodsInfo>.ViewHolder baseHolder, int position) {

        // When position is past the end of mData, nothing is bound and a redraw is requested
        // instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

       final  Holder holder = (Holder) baseHolder;
        TransferGoodsInfo item = mData.get(position);

        holder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(),
                item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));

        // The watcher from the view's last binding lives in the tag and is detached here, so a
        // reused row stops reporting under its old position.
        TextWatcher listener = null;
        listener = (TextWatcher) holder.num.getTag();
        holder.num.removeTextChangedListener(listener);


        // Stock count is display-only text and needs no watcher.
        holder.stockNum.setText(String.valueOf(item.getStockNum()));
        listener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is the one captured at bind time; the text is passed unparsed and may
                // be empty.
                mListener.onChangedNum(position, String.valueOf(holder.num.getText()));
            }
        };

        holder.num.setTag(listener);
        // The stored quantity is set while no watcher is attached, so only user edits reach
        // mListener.
        holder.num.setText(String.valueOf(item.getNum()));
        holder.num.addTextChangedListener(listener);
    }

    @Override
    public int getItemView() {
        return R.layout.item_allocation;
    }

    private class Holder extends BaseListViewAdapter<TransferGoodsInfo>.ViewHolder {
        TextView goodsName;
        TextView num;
        TextView stockNum;
        LinearLayout lineStockNum;

        public Holder(final View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            num = (TextView) itemView.findViewById(R.id.num);
            lineStockNum = (LinearLayout) itemView.findViewById(R.id.line_stock_num);
            stockNum = (TextView) itemView.findViewById(R.id.stock_num);
            // Returning false marks the long click as not handled.
            itemView.setOnLongClickListener(v -> false);
        }

        @Override
        public void bindData(TransferGoodsInfo data) {
            // Runs on every bind before setView, so the stock line is visible on a reused view
            // too.
            lineStockNum.setVisibility(View.VISIBLE);
        }
    }

    public interface OnChangedNumListener {
        void onChangedNum(int position, String num);
    }

    /**
     * stockNum is shown as stock text; num is the quantity placed in the edit field when the row
     * is bound.
     */
    public static class TransferGoodsInfo extends GoodsInfo {
        private int stockNum;
        private int num;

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
    }

}
