/*
 * Renders the rows of a lack-goods list. setView fills the goods description, which GoodsInfoUtils
 * builds from the shared goodsShowMask, plus the stock number, and chooses a background colour,
 * label text and layout visibility from the row's position id. ViewHolder.bindData fills the
 * position number and the required and picked quantities, and can recolour the background to show
 * pick progress. Both methods set the background and the visibility of layoutFirst, so for each
 * row the later call wins. Changing the mask through setGoodsShowMask redraws every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.page_lack_pick_goods_single;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.LackGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class LackGoodsListAdapter extends BaseListViewAdapter<LackGoodsData> {
    private Context mContext;
    public LackGoodsListAdapter(List<LackGoodsData> detailList, int goodsshowMask, Context context) {
        super(detailList);
        // goodsShowMask is an inherited field. Setting it here means the very first render already
        // uses the caller's mask.
        this.goodsShowMask = goodsshowMask;
        mContext = context;
    }

    @Override
    public int getItemView() {
        return R.layout.item_lack_goods_show;
    }

    @Override
    public BaseListViewAdapter<LackGoodsData>.Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * notifyDataSetChanged makes every visible row rebuild its goods description with the fields
     * the new mask selects.
     */
    public void setGoodsShowMask(int mask) {
        goodsShowMask = mask;
        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<LackGoodsData>.Holder holder, int position) {
        // Skips a position past the data. For example, position 5 with 5 items returns without
        // touching the row.
        if (position >= mData.size()) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        LackGoodsData data = mData.get(position);
        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(),
                data.getShortName(), data.getGoodsNo(), data.getSpecNo(),
                data.getSpecName(), data.getSpecCode(), data.getBarcode()));
        viewHolder.stockNumText.setText(String.valueOf(data.getStockNum()));
        // A negative position id gets an orange-red background, the no-position label, and both
        // quantity layouts shown.
        if (data.getPositionId() < 0) {
            viewHolder.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orangeRed));
            viewHolder.positionLabel.setText(mContext.getString(R.string.lack_goods_no_position));
            viewHolder.layoutFirst.setVisibility(View.VISIBLE);
            viewHolder.layoutSecond.setVisibility(View.VISIBLE);
        } else if (data.getPositionId() == 0) {
            viewHolder.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bgGray));
            viewHolder.positionLabel.setText(mContext.getString(R.string.lack_goods_no_stock));
            viewHolder.layoutFirst.setVisibility(View.GONE);
            viewHolder.layoutSecond.setVisibility(View.GONE);
        } else {
            viewHolder.background.setBackgroundColor(Color.WHITE);
            viewHolder.positionLabel.setText(mContext.getString(R.string.lack_goods_no_position));
            viewHolder.layoutFirst.setVisibility(View.VISIBLE);
            viewHolder.layoutSecond.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the row's views once in its constructor and keeps them for every later binding of
     * that row.
     */
    private class ViewHolder extends BaseListViewAdapter<LackGoodsData>.Holder {

        TextView goodsInfoText;

        TextView positionNoText;

        TextView numText;

        TextView pickNumText;

        TextView stockNumText;

        View background;

        TextView positionLabel;

        LinearLayout layoutFirst;

        LinearLayout layoutSecond;

        public ViewHolder(View v) {
            super(v);
            background = v.findViewById(R.id.fl_layout_background);
            goodsInfoText = (TextView) v.findViewById(R.id.tv_goods_name);
            positionNoText = (TextView) v.findViewById(R.id.position);
            numText = (TextView) v.findViewById(R.id.tv_num);
            pickNumText = (TextView) v.findViewById(R.id.tv_out_num);
            stockNumText = (TextView) v.findViewById(R.id.tv_stock_num);
            positionLabel = (TextView) v.findViewById(R.id.position_text);
            layoutFirst = (LinearLayout) v.findViewById(R.id.show_layout_first);
            layoutSecond = (LinearLayout) v.findViewById(R.id.show_layout_second);
        }

        @Override
        public void bindData(LackGoodsData lackGoodsData) {
            // Makes layoutFirst visible whatever the row's position id is.
            positionNoText.setText(lackGoodsData.getPositionNo());
            numText.setText(String.valueOf(lackGoodsData.getNum()));
            layoutFirst.setVisibility(View.VISIBLE);
            // Only a positive picked count is shown. A count below the required num colours the
            // row yellow, and a count at or above it colours the row green. For example, with num
            // 3, picked 2 is yellow and picked 3 is green. With nothing picked the count is hidden
            // and the background is left alone.
            if (lackGoodsData.getPickNum() > 0 && pickNumText != null) {
                pickNumText.setText(String.valueOf(lackGoodsData.getPickNum()));
                if (lackGoodsData.getPickNum() < lackGoodsData.getNum()) {
                    background.setBackgroundColor(Color.YELLOW);
                } else {
                    background.setBackgroundColor(Color.GREEN);
                }
                pickNumText.setVisibility(View.VISIBLE);
            } else if (pickNumText != null) {
                pickNumText.setVisibility(View.GONE);
            }
        }
    }
}
