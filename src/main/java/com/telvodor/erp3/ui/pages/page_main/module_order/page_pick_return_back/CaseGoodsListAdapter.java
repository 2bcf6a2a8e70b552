/*
 * Shows case goods rows in a list, each as a display name, a position number and a quantity. The
 * base adapter gets a GoodsViewHolder from initViewHolder, which only looks up the three text
 * views, and setView then fills them from mData. GoodsInfoUtils builds the name line from
 * goodsShowMask and the row's name, short name, goods number, spec fields and barcode, so a new
 * mask changes how every row reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class CaseGoodsListAdapter extends BaseListViewAdapter<CaseGoodsData> {
    public CaseGoodsListAdapter(List<CaseGoodsData> cases, int goodsShowMask) {
        super(cases);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new CaseGoodsListAdapter.GoodsViewHolder(view);
    }
    /**
     * Called when the display setting changes; the refresh makes each visible row rebuild its name
     * line with the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }
    @Override
    public void setView(Holder h, int position) {
        // A position at or past the end of mData binds nothing and only asks for a full refresh.
        if(position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        GoodsViewHolder holder = (GoodsViewHolder) h;
        CaseGoodsData goods = mData.get(position);
        holder.goodsNameText.setText(GoodsInfoUtils.getInfo(goodsShowMask, goods.getGoodsName(), goods.getShortName(),
                goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(), goods.getBarcode()));
        holder.positionText.setText(goods.getPositionNo());
        // The quantity is turned into a string so setText shows it as text instead of treating the
        // int as a string resource id.
        holder.quantityText.setText(String.valueOf(goods.getNum()));
    }

    @Override
    public int getItemView() {
        return R.layout.shelve_detail_item;
    }

    private class GoodsViewHolder extends Holder {
        TextView goodsNameText;
        TextView positionText;
        TextView quantityText;

        public GoodsViewHolder(View view) {
            super(view);
            goodsNameText = (TextView) view.findViewById(R.id.tv_goods_name);
            positionText = (TextView) view.findViewById(R.id.tv_position_no);
            quantityText = (TextView) view.findViewById(R.id.sum_should_num);
        }

        @Override
        public void bindData(CaseGoodsData o) {
            // views are filled in setView
        }
    }
}
