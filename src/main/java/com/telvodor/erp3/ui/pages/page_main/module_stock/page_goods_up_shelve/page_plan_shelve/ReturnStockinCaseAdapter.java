/*
 * Binds each CaseShelveInfo to a row that shows its display number, its case number with an
 * optional prefix in brackets, a highlight flag and a goods count. The flag is cleared as the row
 * is bound, so the yellow highlight shows for that one bind only.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;

import java.util.List;

public class ReturnStockinCaseAdapter extends BaseListViewAdapter<CaseShelveInfo> {

    public ReturnStockinCaseAdapter(List<CaseShelveInfo> data) {
        super(data);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of the list binds nothing and requests a redraw instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        CaseShelveInfo info = mData.get(position);
        viewHolder.indexView.setText(String.valueOf(info.getIndex()));
        if (TextUtils.isEmpty(info.getPrefix())) {
            viewHolder.caseNoView.setText(String.valueOf(info.getCaseNo()));
        } else {
            // Example: case "C01" with prefix "P" shows as "C01 [P]".
            viewHolder.caseNoView.setText(info.getCaseNo() + " [" + info.getPrefix() + "]");
        }
        viewHolder.flagView.setBackgroundColor(info.isFlag()
                ? Color.YELLOW: Color.WHITE);
        viewHolder.goodsCountView.setText(String.valueOf(getGoodsCount(info)));
        // Reset after drawing, so the next bind shows white unless the flag has been set again.
        info.setFlag(false);
    }

    private int getGoodsCount(CaseShelveInfo info) {
        // With no goods list, the count is goodsNum alone.
        if (info.getCaseGoodsList() == null || info.getCaseGoodsList().size() == 0) {
            return info.getGoodsNum();
        }
        int num = 0;
        for (CaseGoodsInfo goodsInfo : info.getCaseGoodsList()) {
            num += goodsInfo.getNum();
        }
        // Example: goods with nums 2 and 3 plus a goodsNum of 1 shows 6.
        return num + info.getGoodsNum();
    }

    @Override
    public int getItemView() {
        return R.layout.item_list_case;
    }

    private class ViewHolder extends Holder {

        View flagView;
        TextView indexView;
        TextView caseNoView;
        TextView goodsCountView;

        ViewHolder(View view) {
            super(view);
            flagView = view.findViewById(R.id.v_flag);
            indexView = view.findViewById(R.id.tv_index);
            caseNoView = view.findViewById(R.id.tv_case_no);
            goodsCountView = view.findViewById(R.id.tv_case_goods_num);
        }

        @Override
        public void bindData(CaseShelveInfo data) {

        }
    }
}
