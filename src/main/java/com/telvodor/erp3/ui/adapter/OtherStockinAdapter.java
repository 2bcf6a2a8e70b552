/*
 * Lists stock-in goods, each row showing goods text chosen by the show mask, an editable quantity,
 * the target position and an optional remark. Quantity edits go to an OnChangedNumListener with
 * the row index and text, and row taps go to an OnItemClickListenter if one is set. Rows are
 * StockinGoodsInfo, which adds quantity, position and remark to the goods fields.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

import java.util.List;

public class OtherStockinAdapter extends BaseListViewAdapter<OtherStockinAdapter.StockinGoodsInfo> {
    private OnChangedNumListener mListener;
    private boolean selectZone;
    private OnItemClickListenter clickListener;
    public OtherStockinAdapter(List<StockinGoodsInfo> list, int goodsShowMask, boolean selectZone) {
        super(list);
        this.goodsShowMask = goodsShowMask;
        this.selectZone = selectZone;
    }

    /**
     * Unlike the value given to the constructor, a new mask takes effect at once through a redraw.
     */
    public void setGoodsShowMask(int mask){
        goodsShowMask = mask;
        notifyDataSetChanged();
    }

    /**
     * 设置监听事件
     */
    public void setModifyListener(OnChangedNumListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListenter clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder h, final int position) {
        if (position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }

        final Holder holder = ((Holder) h);
        StockinGoodsInfo stockinGoodsInfo = mData.get(position);
        holder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                stockinGoodsInfo.getGoodsName(),
                stockinGoodsInfo.getShortName(),
                stockinGoodsInfo.getGoodsNo(),
                stockinGoodsInfo.getSpecNo(),
                stockinGoodsInfo.getSpecName(),
                stockinGoodsInfo.getSpecCode(),
                stockinGoodsInfo.getBarcode()));

        // The previous bind's watcher is kept in the view tag and removed before a new one is
        // made, so a recycled row does not report edits under the position it showed before.
        TextWatcher watcher = (TextWatcher) holder.num.getTag();
        holder.num.removeTextChangedListener(watcher);
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mListener must be set through setModifyListener first, since it is called here
                // without a null check.
                mListener.onChangedNum(position, String.valueOf(holder.num.getText()));
            }
        };
        holder.num.setTag(watcher);
        // The quantity is written before the watcher is attached, so binding a row does not itself
        // trigger onChangedNum.
        holder.num.setText(String.valueOf(stockinGoodsInfo.getNum()));
        holder.num.addTextChangedListener(watcher);

        // An empty or null position number shows a fixed placeholder instead.
        holder.position.setText(TextUtils.isEmpty(stockinGoodsInfo.getPositionNo())?"无":stockinGoodsInfo
                .getPositionNo());

        // The listener is replaced on every bind so the captured position matches the row now
        // shown; if no click listener is set, taps do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        });

        // The remark line is hidden when the remark is empty or null.
        holder.lineRemark.setVisibility(TextUtils.isEmpty(stockinGoodsInfo.getRemark())?View.GONE:View.VISIBLE);
        holder.remark.setText(stockinGoodsInfo.getRemark());

    }

    @Override
    public int getItemView() {
        return R.layout.item_allocation;
    }

    /**
     * 其他入库adapter的holder
     */
    private class Holder extends ViewHolder {
        LinearLayout linePosition = (LinearLayout) itemView.findViewById(R.id.line_stockin_pos);
        TextView goodsName = (TextView) itemView.findViewById(R.id.goods_name);
        TextView position = (TextView) itemView.findViewById(R.id.stockin_position);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        LinearLayout lineRemark = (LinearLayout) itemView.findViewById(R.id.line_remark);
        TextView remark = (ContainsEmojiEditText) itemView.findViewById(R.id.remark);

        public Holder(View itemView) {
            super(itemView);
            // Returning false leaves long presses unconsumed, so they are not handled here.
            itemView.setOnLongClickListener(v -> false);
        }

        @Override
        public void bindData(StockinGoodsInfo data) {
            // Only makes the position line visible; setView does the rest of the binding.
            linePosition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数量变化的接口回调
     */
    public interface OnChangedNumListener {
        void onChangedNum(int position, String num);
    }

    public interface OnItemClickListenter{
        void onItemClick(int position);
    }

    /**
     * positionId is an Integer and stays null until it is set.
     */
    public static class StockinGoodsInfo extends GoodsInfo {
        private int num;
        private Integer positionId;
        private String positionNo;
        private String remark;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public Integer getPositionId() {
            return positionId;
        }

        public void setPositionId(Integer positionId) {
            this.positionId = positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
