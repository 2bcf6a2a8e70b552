/*
 * Turns a list of goods lines for the code-pick screen into list rows showing goods text, a
 * picked-versus-required count and a position number, with a display mask choosing which goods
 * fields the text includes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_pick_order_pick.page_sc_code_pick;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ScCodePickListAdapter extends BaseListViewAdapter<SalesPickGoodsData> {

    /**
     * The mask is set before any row is drawn; setGoodsShowMask changes it later and redraws every
     * visible row.
     */
    public ScCodePickListAdapter(List<SalesPickGoodsData> data, int goodsShowMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public BaseListViewAdapter<SalesPickGoodsData>.Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemView() {
        return R.layout.item_sc_code_pick_goods_list;
    }

    @Override
    public void setView(BaseListViewAdapter<SalesPickGoodsData>.Holder holder, int position) {
        // A position past the end of mData means the list still shows rows from before the data
        // shrank; the adapter asks for a refresh and leaves this row untouched.
        if (position >= this.mData.size()) {
            this.notifyDataSetChanged();
            return;
        }
        SalesPickGoodsData pickGoods = this.mData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // GoodsInfoUtils.getInfo builds the row text from the mask and seven goods fields, from
        // name through barcode.
        viewHolder.goodsInfo.setText(GoodsInfoUtils.getInfo(this.goodsShowMask, pickGoods.getGoodsName(), pickGoods.getShortName(),
                pickGoods.getGoodsNo(), pickGoods.getSpecNo(), pickGoods.getSpecName(), pickGoods.getSpecCode(), pickGoods.getBarcode()));
        // For example 3 picked of 5 shows 3 / 5 in red on a grey row, while 5 of 5 shows 5 / 5 in
        // black on a green row.
        viewHolder.pickNum.setText(String.valueOf(pickGoods.getPickNum()) + " / " + String.valueOf(pickGoods.getNum()));
        viewHolder.positionNo.setText(String.valueOf(pickGoods.getPositionData().getPositionNo()));
        viewHolder.pickNum.setTextColor(pickGoods.getNum() == pickGoods.getPickNum() ? Color.BLACK : Color.RED);

        if (pickGoods.getNum() == pickGoods.getPickNum()) { // 此商品拣货完成，将背景色修改为绿色
            viewHolder.view.setBackgroundColor(Color.GREEN);
        } else {
            viewHolder.view.setBackgroundColor(Color.parseColor("#e5e5e5"));
        }
    }

    private class ViewHolder extends BaseListViewAdapter<SalesPickGoodsData>.Holder {
        TextView goodsInfo;
        TextView pickNum;
        TextView positionNo;

        public ViewHolder(View v) {
            super(v);
            view.findViewById(R.id.fl_sc_code_pick_goods_item);
            goodsInfo = (TextView) view.findViewById(R.id.tv_goods_info);
            pickNum = (TextView) view.findViewById(R.id.tv_pick_num);
            positionNo = (TextView) view.findViewById(R.id.tv_position_no);
        }

        @Override
        public void bindData(SalesPickGoodsData pickGoods) {

        }
    }
}
