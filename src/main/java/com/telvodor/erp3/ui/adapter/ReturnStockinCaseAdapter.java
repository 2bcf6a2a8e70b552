/*
 * Lists return stock-in cases, one row per CaseShelveInfo, showing its index, case number,
 * optional prefix and a goods total. setView fills the Holder views and highlights a row when its
 * flag is set, then clears the flag. getGoodsCount adds the case's own count to the counts in its
 * goods list.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.CaseShelveInfo;

import java.util.List;

public class ReturnStockinCaseAdapter extends BaseListViewAdapter<CaseShelveInfo> {

    public ReturnStockinCaseAdapter(List<CaseShelveInfo> data) {
        super(data);
    }

    @Override
    public BaseListViewAdapter<CaseShelveInfo>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<CaseShelveInfo>.ViewHolder viewHolder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        CaseShelveInfo info = mData.get(position);
        holder.caseIndex.setText(String.valueOf(info.getIndex()));
        // With no prefix only the case number shows; otherwise the prefix follows in brackets,
        // e.g. case 7 with prefix "R" gives "7 [R]".
        if (TextUtils.isEmpty(info.getPrefix())) {
            holder.caseNo.setText(String.valueOf(info.getCaseNo()));
        } else {
            holder.caseNo.setText(info.getCaseNo() + " [" + info.getPrefix() + "]");
        }
        // The flag is consumed by this bind: it is reset just below, so the next redraw of the
        // same row shows white unless something sets the flag again.
        holder.rowView.setBackgroundColor(info.isFlag() ? Color.YELLOW : Color.WHITE);
        holder.goodsCount.setText(String.valueOf(getGoodsCount(info)));
        info.setFlag(false);
    }

    /**
     * Adds goodsNum to the sum of num over the case goods list; a null or empty list gives
     * goodsNum alone. E.g. goodsNum 3 with entries of 2 and 5 gives 10.
     */
    private int getGoodsCount(CaseShelveInfo caseShelveInfo) {
        if (caseShelveInfo.getCaseGoodsList() == null || caseShelveInfo.getCaseGoodsList().size() == 0)
            return caseShelveInfo.getGoodsNum();
        int sum = 0;
        for (CaseGoodsInfo caseGoodsInfo : caseShelveInfo.getCaseGoodsList()) {
            sum += caseGoodsInfo.getNum();
        }
        return caseShelveInfo.getGoodsNum() + sum;
    }

    @Override
    public int getItemView() {
        return R.layout.item_return_stockin;
    }

    private class Holder extends BaseListViewAdapter<CaseShelveInfo>.ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView caseIndex = (TextView) itemView.findViewById(R.id.case_index);
        TextView caseNo = (TextView) itemView.findViewById(R.id.case_no);
        TextView goodsCount = (TextView) itemView.findViewById(R.id.goods_count);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CaseShelveInfo data) {

        }
    }
}
