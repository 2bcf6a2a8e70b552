/*
 * A list adapter for dispatch entries where each row shows a sequence number and one text line per
 * goods item, with the row background set by pick progress. setView colours the row from the
 * entry's flag and its num and pickNum. The holder's bindData rebuilds the goods lines from
 * goodsShowMask and showType. The flag is cleared after each colouring, so a flagged highlight
 * appears for one render only.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_dispatch_goods;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.vo.DispatchGoodsInfo;

import java.util.List;

public class DispatchInfoAdapter extends BaseListViewAdapter<DispatchGoodsInfo>{
    Context context;
    int showType;
    int goodsShowMask;
    public DispatchInfoAdapter(List<DispatchGoodsInfo> data, Context context, int goodsShowMask) {
        super(data);
        this.context = context;
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public Holder initViewHolder(View v) {
        return new GoodsViewHolder(v);
    }

    @Override
    public int getItemView() {
        return R.layout.item_dispatch_info;
    }

    /**
     * Changing the mask redraws every row at once, so the goods text is rebuilt with the new
     * fields.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setGoodsShowMask, this does not call notifyDataSetChanged; the new type is used only
     * when rows are next bound.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void setView(Holder baseHolder, int position) {
        // A position past the end of the data means the list is stale, so the adapter refreshes
        // and leaves this row untouched.
        if (position >= this.mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final GoodsViewHolder holder = (GoodsViewHolder) baseHolder;
        DispatchGoodsInfo item = this.mData.get(position);
        holder.seqView.setText(String.valueOf(item.getSeqId()));
        holder.seqView.setBackgroundColor(Color.TRANSPARENT);
        // A flagged entry that is not fully picked is highlighted in blue. A fully picked entry is
        // green whether or not it is flagged: for example, num 5 and pickNum 5 gives green even
        // with the flag set. Anything else is grey.
        if (item.isFlag() && (item.getNum() != item.getPickNum())) {
            holder.seqView.setBackgroundColor(Color.parseColor("#66cc66"));
            holder.view.setBackgroundColor(Color.parseColor("#029BFF"));
        } else if (item.getNum() == item.getPickNum()) {
            holder.view.setBackgroundColor(Color.GREEN);
        } else {
            holder.view.setBackgroundColor(Color.parseColor("#e5e5e5"));
        }
        // The flag is reset here, so the highlight only survives until the row is drawn again.
        item.setFlag(false);
    }

    private class GoodsViewHolder extends Holder {
        TextView seqView;
        LinearLayout goodsContainer;
        public GoodsViewHolder(View v) {
            super(v);
            seqView = (TextView) view.findViewById(R.id.seq_text);
            goodsContainer = view.findViewById(R.id.goods_container);
        }

        @Override
        public void bindData(DispatchGoodsInfo goodsInfo) {
            // Holders are reused, so old goods lines are removed before new ones are added.
            goodsContainer.removeAllViews();
            for (int i=0; i<goodsInfo.getGoodsList().size();i++){
                SalesPickGoodsData goods = goodsInfo.getGoodsList().get(i);
                TextView goodsView = new TextView(context);
                String goodsInfoStr = GoodsInfoUtils.getInfo(goodsShowMask, goods.getGoodsName(),goods.getShortName(),goods.getGoodsNo(), goods.getSpecNo(),goods.getSpecName(),goods.getSpecCode(),goods.getBarcode());
                String sourceInfo = "";
                // Type 0 shows "pickNum / num", the position and the goods text, and type 1 shows
                // the quantity and the goods text. Any other value leaves the line empty. Text
                // fields are HTML-escaped so their characters are not read as markup; the numbers
                // are inserted as they are.
                switch (showType) {
                    case 0:
                        sourceInfo = "<font color=\'#0000ff\'>" + goods.getPickNum() + " / " + goods.getNum() + "</font>  " + Html.escapeHtml(String.valueOf(goods.getPositionNo())) + "  " + Html.escapeHtml(goodsInfoStr);
                        goodsView.setText(Html.fromHtml(sourceInfo));
                        break;
                    case 1:
                        sourceInfo = "<font color=\'#0000ff\'>" + goods.getNum() + "个  </font>" + Html.escapeHtml(goodsInfoStr);
                        goodsView.setText(Html.fromHtml(sourceInfo));
                        break;
                }
                // Each goods line is capped at two lines, and longer text is cut with an ellipsis
                // at the end.
                goodsView.setMaxLines(2);
                goodsView.setEllipsize(TextUtils.TruncateAt.END);
                goodsView.setTextSize(20);
                goodsView.setTextColor(Color.BLACK);
                goodsView.setPadding(20, 10, 10, 10);
                goodsContainer.addView(goodsView);
            }
        }

    }
}
