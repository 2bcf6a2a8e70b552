/*
 * Binds pick lines into sorting rows. setView only paints the row background from the pick status
 * and clears the item's current flag; Holder.bindData fills the goods text, position, quantity and
 * a summary of the stockout orders. The goods show mask decides which goods fields GoodsInfoUtils
 * puts in the text, and setGoodsShowMask does not redraw on its own.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class NewElecSortingListAdapter extends BaseListViewAdapter<PickGoodsData> {
    /**
     * Passed to GoodsInfoUtils.getInfo on every bind to choose which goods fields appear.
     */
    int goodsShowMask;

    public NewElecSortingListAdapter(List<PickGoodsData> mData, int goodsShowMask) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    // 按拣货状态显示缺货和已拣的背景色
    @Override
    public void setView(ViewHolder holder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder realHolder = ((Holder) holder);

        PickGoodsData item = mData.get(position);
        int currentColor;

        // Status 1 is light green, -1 red and anything else white; a current item is highlighted
        // unless it is a lack row, and its flag is reset right after, so the highlight lasts for
        // one bind only.
        switch (item.getPickStatus()) {
            case 1:
                currentColor = Color.parseColor("#C1FA9B");
                break;
            case -1:
                currentColor = Color.parseColor("#E37469");
                break;
            default:
                currentColor = Color.WHITE;
                break;
        }


        if (item.isCurrent() && item.getPickStatus() != -1) {
            currentColor = Color.parseColor("#95C8DD");
        }
        realHolder.itemView.setBackgroundColor(currentColor);
        item.setCurrent(false);
    }

    @Override
    public int getItemView() {
        return R.layout.item_elec_sort;
    }

    private class Holder extends ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsName = (TextView) itemView.findViewById(R.id.goods_name);
        TextView position = (TextView) itemView.findViewById(R.id.position);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        TextView distribute = (TextView) itemView.findViewById(R.id.distribute);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PickGoodsData data) {

            goodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                    data.getGoodsName(),
                    data.getShortName(),
                    data.getGoodsNo(),
                    data.getSpecNo(),
                    data.getSpecName(),
                    data.getSpecCode(),
                    data.getBarcode()));

            position.setText(data.getPositionData().getPositionNo());
            num.setText(Integer.toString(data.getNum()));

            distribute.setText(getDistribute(data));

        }

        /**
         * Builds one [index]*count entry for each stockout order and joins them with commas:
         * orders with index 3 count 2 and index 5 count 1 give [3]*2,[5]*1. An empty list gives an
         * empty string.
         */
        private String getDistribute(PickGoodsData data) {
            StringBuffer sb = new StringBuffer();
            List<PickStockoutOrderData> stockoutList = data.getStockoutList();
            for (PickStockoutOrderData stockout : stockoutList) {
                sb.append("[").append(stockout.getIndex()).append("]").append("*").append(stockout.getNum())
                  .append(",");
            }
            // 去掉末尾的逗号
            return sb.length() == 0 ? "" : sb.substring(0,sb.length()-1);
        }
    }
}
