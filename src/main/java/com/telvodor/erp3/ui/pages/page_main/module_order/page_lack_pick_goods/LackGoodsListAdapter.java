/*
 * Adapts the detail lines of a lack-stock pick order to list rows. Each row shows the goods text
 * built from the display mask and the stock number. setView styles the row by the line's position
 * id, and the holder's bindData fills in the position, the required quantity and the picked count,
 * colouring partly and fully picked rows. setGoodsShowMask swaps the mask and redraws every row.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.LackGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class LackGoodsListAdapter extends BaseListViewAdapter<LackGoodsData> {


    /**
     * Context used for the colour and string resources in setView.
     */
    private Context mContext;

    @Override
    public int getItemView() {
        return R.layout.item_pick_lack_goods;
    }

    /**
     * goodsShowMask is not declared here, so it is a field of BaseListViewAdapter; the list itself
     * goes to the superclass as mData.
     */
    public LackGoodsListAdapter(List<LackGoodsData> customList, int goodsShowMask, Context context) {
        super(customList);
        this.goodsShowMask = goodsShowMask;
        mContext = context;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {

        // A position past the end of mData leaves the row untouched instead of failing.
        if (position >= mData.size()) {
            return;
        }

        Holder holder = (Holder) viewHolder;
        final LackGoodsData lockGoodsStockData = mData.get(position);

        holder.tvGoodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, lockGoodsStockData.getGoodsName(), lockGoodsStockData.getShortName(),
                lockGoodsStockData.getGoodsNo(), lockGoodsStockData.getSpecNo(), lockGoodsStockData.getSpecName(),
                lockGoodsStockData.getSpecCode(), lockGoodsStockData.getBarcode()));
        holder.tvConcatNum.setText(String.valueOf(lockGoodsStockData.getStockNum()));

        // The position id picks one of three styles. Below 0 gives the common pick colour, the
        // should-pick label and visible stock and position blocks. Exactly 0 gives the already-out
        // colour, the picked label and hides both blocks. Above 0 gives a white row with the
        // should-pick label and both blocks shown.
        if (lockGoodsStockData.getPositionId() < 0) {
            holder.rowView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pick_f_item_common));
            holder.tvPickText.setText(mContext.getString(R.string.goods_f_should_pick_tag));
            holder.llStock.setVisibility(View.VISIBLE);
            holder.llPosition.setVisibility(View.VISIBLE);
        } else if (lockGoodsStockData.getPositionId() == 0) {
            holder.rowView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.stock_out_f_already_out));
            holder.tvPickText.setText(mContext.getString(R.string.goods_f_has_picked_tag));
            holder.llStock.setVisibility(View.GONE);
            holder.llPosition.setVisibility(View.GONE);
        } else {
            holder.rowView.setBackgroundColor(Color.WHITE);
            holder.tvPickText.setText(mContext.getString(R.string.goods_f_should_pick_tag));
            holder.llStock.setVisibility(View.VISIBLE);
            holder.llPosition.setVisibility(View.VISIBLE);
        }
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per row view from itemView.
     */
    private class Holder extends ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView tvGoodsName = itemView.findViewById(R.id.goods_name);
        TextView tvPosition = itemView.findViewById(R.id.position);
        TextView tvNum = itemView.findViewById(R.id.num);
        TextView tvPickedNum = itemView.findViewById(R.id.picked_num);
        TextView tvConcatNum = itemView.findViewById(R.id.concat_num);
        TextView tvPickText = itemView.findViewById(R.id.tv_pick_text);
        LinearLayout llStock = itemView.findViewById(R.id.ll_stock);
        LinearLayout llPosition = itemView.findViewById(R.id.line_position);

        public Holder(View convertView) {
            super(convertView);
        }

        /**
         * Shows the position number and required quantity and always shows the stock block. The
         * picked count is shown only when it is above 0. A count below the required quantity turns
         * the row yellow, and otherwise it turns green. For example, 2 of 5 is yellow and 5 of 5
         * is green. With nothing picked, the count is hidden and the background is left as it was.
         */
        @Override
        public void bindData(LackGoodsData lockGoodsStockData) {
            tvPosition.setText(lockGoodsStockData.getPositionNo());
            tvNum.setText(String.valueOf(lockGoodsStockData.getNum()));
            llStock.setVisibility(View.VISIBLE);

            // The null checks let a layout without the picked_num view skip the picked count.
            if (lockGoodsStockData.getPickNum() > 0 && tvPickedNum != null) {
                tvPickedNum.setText(String.valueOf(lockGoodsStockData.getPickNum()));
                if (lockGoodsStockData.getPickNum() < lockGoodsStockData.getNum()) {
                    rowView.setBackgroundColor(Color.YELLOW);
                } else {
                    rowView.setBackgroundColor(Color.GREEN);
                }
                tvPickedNum.setVisibility(View.VISIBLE);
            } else if (tvPickedNum != null) {
                tvPickedNum.setVisibility(View.GONE);
            }
        }

    }
}
