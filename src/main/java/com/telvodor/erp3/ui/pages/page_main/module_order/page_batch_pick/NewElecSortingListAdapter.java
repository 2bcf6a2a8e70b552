/*
 * Binds sorting goods rows through BaseListViewAdapter. The holder's bindData writes the goods
 * text, position number, quantity and a stockout summary, while setView picks the row background
 * from the pick status and the current flag. The two masks feed GoodsInfoUtils and
 * returnGoodsPropInfo, and setGoodsShowMask replaces them for later binds.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class NewElecSortingListAdapter extends BaseListViewAdapter<SalesPickGoodsData> {
    public NewElecSortingListAdapter(List<SalesPickGoodsData> data, int goodsShowMask, int goodsProMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        this.mGoodsProMask = goodsProMask;
    }

    int goodsShowMask,mGoodsProMask;
    @Override
    public Holder initViewHolder(View vi) {
        return new SortingViewHolder(vi);
    }

    public void setGoodsShowMask(int goodsShowMask, int goodsProMask){
        this.goodsShowMask = goodsShowMask;
        this.mGoodsProMask = goodsProMask;
    }
    @Override
    public void setView(Holder _holder, int position) {
        // Positions past the data size are left unbound and a refresh is requested instead,
        // because mData.get would throw for them.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        SortingViewHolder holder = (SortingViewHolder) _holder;
        SalesPickGoodsData goods = mData.get(position);
        // Each status value gets its own colour. The default branch resets recycled rows to white,
        // so no colour carries over from a previous item.
        switch (goods.getPickStatus()) {
            case -1: {

                holder.view.setBackgroundColor(Color.parseColor("#E37469"));
                break;
            }
            case 1: {

                holder.view.setBackgroundColor(Color.parseColor("#C1FA9B"));
                break;
            }

            default: {
                holder.view.setBackgroundColor(Color.WHITE);
                break;
            }
        }

        //特殊处理，当前播放的货品
        if (goods.isCurrent()&&!(goods.getPickStatus() == -1)) {
            holder.view.setBackgroundColor(Color.parseColor("#95C8DD"));
        }
        // Clearing the flag here means the highlight lasts for one bind only. The caller must mark
        // the goods current again before the next refresh to keep it.
        goods.setCurrent(false);
    }

    @Override
    public int getItemView() {
        return 2131493393;
    }

    private class SortingViewHolder extends Holder {
        TextView goodsInfoView,positionView,numView;
        TextView stockoutView;

        public SortingViewHolder(View view) {
            super(view);
            this.view.findViewById(2131297000);
            goodsInfoView = (TextView) this.view.findViewById(2131296819);
            positionView = (TextView) this.view.findViewById(R.id.position);
            numView = (TextView) this.view.findViewById(2131297456);
            stockoutView = (TextView) this.view.findViewById(2131296673);
        }
        /**
         * Joins each stockout's index and quantity, then cuts the trailing comma. Example:
         * stockouts (1, 2) and (3, 5) build "[1]*2,[3]*5,", and substring drops the last character
         * to give "[1]*2,[3]*5".
         */
        private String buildStockoutText(SalesPickGoodsData data) {
            StringBuffer buffer = new StringBuffer();
            for (PickStockoutOrderData stockout : data.getStockoutList()) {
                buffer.append("[");
                buffer.append(stockout.getIndex());
                buffer.append("]*");
                buffer.append(stockout.getNum());
                buffer.append(",");
            }
            return buffer.substring(0, buffer.length() - 1);
        }
        @Override
        public void bindData(SalesPickGoodsData goods) {
            // The same two-step text building as the pick dialog: the show mask picks the fields,
            // then the property mask appends properties.
            String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, goods.getGoodsName(), goods.getShortName(), goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode());
            goodsInfo = goods.returnGoodsPropInfo(goodsInfo,mGoodsProMask);
            goodsInfoView.setText(goodsInfo);
            positionView.setText(goods.getPositionData().getPositionNo());
            numView.setText(String.valueOf(goods.getNum()));
            stockoutView.setText(buildStockoutText(goods));
        }
    }
}
