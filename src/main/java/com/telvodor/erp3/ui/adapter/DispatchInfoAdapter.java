/*
 * Lists dispatch boxes, each row showing the box sequence number and one text line per goods item
 * in that box. setView colours the row from the box's flag and its picked versus required counts,
 * then clears the flag after drawing, so a highlight lasts for one draw. The holder's bindData
 * rebuilds the goods lines from data.getGoodsList(). Each line is formatted according to showType
 * and the goods display mask held by this adapter.
 */
package com.telvodor.erp3.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.DispatchGoodsInfo;
import com.telvodor.erp3.api.dto.SalesBatchPickGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class DispatchInfoAdapter extends BaseListViewAdapter<DispatchGoodsInfo> {

    /**
     * Chooses the line format in bindData: 0 shows picked/required, position and goods text; 1
     * shows the required count and goods text; any other value leaves the lines without text.
     * Changing it does not refresh the list.
     */
    int showType;
    /**
     * Because it is declared here, this field hides any same-named inherited field, so everything
     * in this class reads this copy.
     */
    int goodsShowMask;
    Context context;

    public DispatchInfoAdapter(List<DispatchGoodsInfo> dispatchGoodsInfos, Context context, int goodsShowMask) {
        super(dispatchGoodsInfos);
        this.context = context;
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        // Refreshes at once so the goods lines are rebuilt with the new mask.
        notifyDataSetChanged();
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {
        // A position past the end means the list shrank after the row was requested; a refresh is
        // requested instead of reading beyond mData.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        DispatchGoodsInfo info = mData.get(position);

        holder.boxIndx.setText(String.valueOf(info.getSeqId()));
        // Reset first because rows are reused; only the flagged branch below sets a colour here.
        holder.boxIndx.setBackgroundColor(Color.TRANSPARENT);

        // A flagged, unfinished box highlights both the sequence cell and the row. A finished box
        // (num equals pickNum, e.g. 4 and 4) gets a green row whatever its flag. Otherwise the row
        // is grey, e.g. num 4 and pickNum 1 with the flag false.
        if (info.isFlag() && info.getNum() != info.getPickNum()) {
            holder.boxIndx.setBackgroundColor(Color.parseColor("#66cc66"));
            holder.itemView.setBackgroundColor(Color.parseColor("#029BFF"));
        } else if(info.getNum() == info.getPickNum()){
            holder.itemView.setBackgroundColor(Color.GREEN);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#e5e5e5"));
        }
        // Clearing the flag makes the highlight one-shot: the next redraw of this row falls back
        // to green or grey unless the flag is set again.
        info.setFlag(false);
    }

    @Override

    public int getItemView() {
        return R.layout.item_dispatch_info;
    }

    private class Holder extends ViewHolder {
        TextView boxIndx = (TextView) itemView.findViewById(R.id.current_box);
        LinearLayout goodsList = (LinearLayout) itemView.findViewById(R.id.goods_list);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DispatchGoodsInfo data) {
            // Rows are reused, so old goods lines are removed before the current box's lines are
            // added.
            goodsList.removeAllViews();
            for (int i = 0; i < data.getGoodsList().size(); i++) {
                SalesBatchPickGoodsDetail good = data.getGoodsList().get(i);
                TextView tv = new TextView(context);
                String info = GoodsInfoUtils.getInfo(goodsShowMask, good.getGoodsName(), good.getShortName(),
                        good.getGoodsNo(), good.getSpecNo(),
                        good.getSpecName(), good.getSpecCode(), good.getBarcode());
                switch (showType) {
                    case 0:
                        // Position and goods text pass through escapeHtml so that characters in
                        // them show literally instead of being read as markup by fromHtml.
                        tv.setText(Html.fromHtml("<font color='#0000ff'>"
                                + good.getPickNum() + " / " + good.getNum() + "</font>  "
                                + Html.escapeHtml(String.valueOf(good.getPositionNo())) + "  "
                                + Html.escapeHtml(info)
                        ));
                        break;
                    case 1:
                        tv.setText(Html.fromHtml("<font color='#0000ff'>"+ good.getNum()
                                +"个  </font>" + Html.escapeHtml(info)));
                        break;
                }
                // Each goods item is limited to two lines, cut with an ellipsis at the end.
                tv.setMaxLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(20);
                tv.setTextColor(Color.BLACK);
                tv.setPadding(20, 10, 10, 10);
                goodsList.addView(tv);
            }
        }
    }
}
