/*
 * Lists goods to be stepped up onto a shelf in the lock goods layout, with the position line
 * hidden. For each StepUpGoodsInfo a row shows the goods info built from a display mask, plus its
 * count. The nested StepUpGoodsInfo adds a count and a stock count to GoodsInfo, and only the
 * count is shown here. setGoodsShowMask swaps the mask and redraws every row.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class StepUpShelveAdapter extends BaseListViewAdapter<StepUpShelveAdapter.StepUpGoodsInfo> {
    public StepUpShelveAdapter(List<StepUpGoodsInfo> data, int goodsShowMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        // A position past the end leaves the row unbound and asks the list to redraw.
        if (P >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) rawHolder;
        StepUpGoodsInfo item = mData.get(P);
        holder.goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                item.getGoodsName(),
                item.getShortName(),
                item.getGoodsNo(),
                item.getSpecNo(),
                item.getSpecName(),
                item.getSpecCode(),
                item.getBarcode()));
        // Integer.toString turns the count into text so setText does not treat the int as a
        // resource id.
        holder.num.setText(Integer.toString(item.getNum()));
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public int getItemView() {
        return R.layout.item_list_lock_goods;
    }

    private class Holder extends ViewHolder {
        /**
         * Initialized after super(itemView) has run, so itemView is already set; setView never
         * reads this view.
         */
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsName;
        TextView num;
        LinearLayout llPosition;

        public Holder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            num = (TextView) itemView.findViewById(R.id.num);
            llPosition = (LinearLayout) itemView.findViewById(R.id.line_position);
        }

        /**
         * Only hides the position line; setView fills the goods text and count.
         */
        public void bindData(StepUpGoodsInfo item) {
            llPosition.setVisibility(View.GONE);
        }
    }

    /**
     * Adds two int counts to GoodsInfo. This adapter reads only num, and stockNum is left for
     * callers.
     */
    public static class StepUpGoodsInfo extends GoodsInfo {
        int num;
        int stockNum;


        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }
    }
}
