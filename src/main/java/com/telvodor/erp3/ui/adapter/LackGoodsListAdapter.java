/*
 * Lists goods for a lack or pick check, each row showing goods text, a stock count, the position
 * and the required quantity. setView uses the sign of positionId to pick one of three row states.
 * A negative value gives a grey to-pick row, zero gives a green picked row with the stock and
 * position lines hidden, and a positive value gives a white to-pick row. The holder's bindData
 * writes the position and quantity and shows the stock block.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class LackGoodsListAdapter extends BaseListViewAdapter<SalesBatchPickGoodsDetail> {

    public LackGoodsListAdapter(List<SalesBatchPickGoodsDetail> data, int goodsShowMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {
        // Rows past the end of the data are skipped without asking for a refresh.
        if (position >= mData.size()) {
            return;
        }
        Holder holder = (Holder) viewHolder;
        SalesBatchPickGoodsDetail detail = mData.get(position);
        holder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(),
                detail.getGoodsNo(), detail.getSpecNo(),
                detail.getSpecName(), detail.getSpecCode(), detail.getBarcode()));
        // concatNum shows the stock count, not the required quantity, which bindData writes into
        // num.
        holder.concatNum.setText(String.valueOf(detail.getStockNum()));
        // Example: positionId -1 gives a grey row, 0 a green row with the stock and position lines
        // hidden, and 12 a white row.
        if (detail.getPositionId() < 0) {
            holder.rowView.setBackgroundColor(Color.parseColor("#c7c7c7"));
            //应拣
            holder.mTvPickText.setText("应拣：");
            holder.mLlStock.setVisibility(View.VISIBLE);
            holder.mLinePosition.setVisibility(View.VISIBLE);
        } else if (detail.getPositionId() == 0) {
            holder.rowView.setBackgroundColor(Color.parseColor("#C1FA9B"));
            //已拣
            holder.mTvPickText.setText("已拣：");
            holder.mLlStock.setVisibility(View.GONE);
            holder.mLinePosition.setVisibility(View.GONE);
        } else {
            holder.rowView.setBackgroundColor(Color.WHITE);
            //应拣
            holder.mTvPickText.setText("应拣：");
            holder.mLlStock.setVisibility(View.VISIBLE);
            holder.mLinePosition.setVisibility(View.VISIBLE);
        }
    }

    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        // Refreshes at once so every row redraws with the new mask.
        notifyDataSetChanged();
    }

    @Override
    public int getItemView() {
        return R.layout.item_list_lock_goods;
    }

    private class Holder extends ViewHolder {

        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsName = (TextView) itemView.findViewById(R.id.goods_name);
        TextView position = (TextView) itemView.findViewById(R.id.position);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        TextView concatNum = (TextView) itemView.findViewById(R.id.concat_num);
        TextView mTvPickText = (TextView) itemView.findViewById(R.id.tv_pick_text);
        LinearLayout mLlStock = (LinearLayout) itemView.findViewById(R.id.ll_stock);
        LinearLayout mLinePosition = (LinearLayout) itemView.findViewById(R.id.line_position);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SalesBatchPickGoodsDetail data) {
            position.setText(data.getPositionNo());
            num.setText(Integer.toString(data.getNum()));
            // setView also sets this block's visibility from positionId, so what is shown depends
            // on which of the two runs last for the row.
            mLlStock.setVisibility(View.VISIBLE);
        }
    }
}
