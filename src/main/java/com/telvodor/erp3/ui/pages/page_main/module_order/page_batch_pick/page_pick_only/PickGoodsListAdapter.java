/*
 * Binds picking lines to list rows. Each row shows goods text built from two bit masks, the picked
 * count over the stock pick count, and the position number. A row turns green once the picked
 * count equals the required count. setView reads both masks on every bind, so setGoodsShowMask can
 * change them and redraw all rows. setView casts the holder to the type that initViewHolder
 * creates, so the two must stay in step.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_pick_only;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class PickGoodsListAdapter extends BaseListViewAdapter<SalesPickGoodsData> {

    /**
     * Property mask handed to returnGoodsPropInfo. The goodsShowMask used alongside it is a field
     * of the base class.
     */
    public int mGoodsProMask;

    public PickGoodsListAdapter(List<SalesPickGoodsData> data, int goodsShowMask, int goodsPropMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        this.mGoodsProMask = goodsPropMask;
    }

    @Override
    public BaseListViewAdapter<SalesPickGoodsData>.Holder initViewHolder(View view) {
        // setView casts every holder to PickGoodsViewHolder, so this must keep returning that
        // type.
        return new PickGoodsViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.item_listview_goods;
    }

    @Override
    public void setView(BaseListViewAdapter<SalesPickGoodsData>.Holder holder, int position) {
        // A position past the end of mData binds nothing and only asks the list to redraw.
        if (position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }

        PickGoodsViewHolder mHolder = (PickGoodsViewHolder) holder;
        SalesPickGoodsData goodsData = mData.get(position);

        // The show mask picks which name, code, spec and barcode fields form the text. The result
        // then passes through returnGoodsPropInfo with the property mask.
        String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(),
                goodsData.getGoodsNo(), goodsData.getSpecNo(), goodsData.getSpecName(), goodsData.getSpecCode(),
                goodsData.getBarcode());
        goodsInfo = goodsData.returnGoodsPropInfo(goodsInfo, mGoodsProMask);

        mHolder.goodsInfoText.setText(goodsInfo);
        // Shows picked count over stock pick count, for example "3 / 5".
        mHolder.pickNumText.setText(String.valueOf(goodsData.getPickNum()) + " / " + String.valueOf(goodsData.getStockPickNum()));
        mHolder.positionText.setText(String.valueOf(goodsData.getPositionData().getPositionNo()));
        // Lines where num equals pickNum get black text on green. Others get red text on light
        // grey, so num 5 with pickNum 3 shows red on grey.
        mHolder.pickNumText.setTextColor(goodsData.getNum() == goodsData.getPickNum() ? Color.BLACK : Color.RED);
        if (goodsData.getNum() == goodsData.getPickNum()) {
            mHolder.view.setBackgroundColor(Color.GREEN);
        } else {
            mHolder.view.setBackgroundColor(Color.parseColor("#e5e5e5"));
        }
    }

    /**
     * Replaces both masks together and redraws every row so the new text shows at once.
     */
    public void setGoodsShowMask(int goodsShowMask, int goodsPropMask) {
        this.goodsShowMask = goodsShowMask;
        this.mGoodsProMask = goodsPropMask;
        notifyDataSetChanged();
    }

    private class PickGoodsViewHolder extends BaseListViewAdapter<SalesPickGoodsData>.Holder {
        TextView goodsInfoText;
        TextView pickNumText;
        TextView positionText;

        public PickGoodsViewHolder(View view) {
            super(view);
            this.view.findViewById(R.id.lv_goods_img);
            goodsInfoText = (TextView) this.view.findViewById(R.id.tv_goods_detail);
            pickNumText = (TextView) this.view.findViewById(2131296835);
            positionText = (TextView) this.view.findViewById(R.id.tv_goods_position);
        }

        @Override
        public void bindData(SalesPickGoodsData data) {

        }
    }
}
