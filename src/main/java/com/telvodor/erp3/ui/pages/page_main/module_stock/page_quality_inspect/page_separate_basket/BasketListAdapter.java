/*
 * Adapter that shows the baskets scanned on the separate-basket page, one row per CaseShelveInfo
 * in the list it was given. The caller keeps adding to and removing from that same list and then
 * calls notifyDataSetChanged. setView writes the row's index and basket number, adding the prefix
 * when one is present, and sets a yellow background when the item's flag is set. It shows the
 * goods count from getGoodsCount and clears the flag, so the highlight shows only the first time
 * the row is drawn.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

/**
 * @ 品检分篮：已扫描周转框的适配器
 */
public class BasketListAdapter extends BaseListViewAdapter<CaseShelveInfo> {

    /**
     * Assigned in getView before delegating to the parent, so setView can format the prefix
     * string.
     */
    private Context mContext;

    public BasketListAdapter(List<CaseShelveInfo> data) {
        super(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mContext = parent.getContext();
        return super.getView(position, convertView, parent);
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // The list can shrink between a redraw request and the binding of a row. An out-of-range
        // position triggers another refresh and is skipped.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder mHolder = (Holder) holder;
        CaseShelveInfo info = mData.get(position);
        mHolder.tvCaseIndex.setText(String.valueOf(info.getIndex()));

        if (TextUtils.isEmpty(info.getPrefix())){
            mHolder.tvCaseNo.setText(String.valueOf(info.getCaseNo()));
        } else {
            mHolder.tvCaseNo.setText(String.format(mContext.getString(R.string.quality_inspect_f_basket_and_prefix), info.getCaseNo(), info.getPrefix()));
        }

        //设置行背景色
        mHolder.rootView.setBackgroundColor(info.isFlag() ? Color.YELLOW : Color.WHITE);
        mHolder.tvGoodsCount.setText(String.valueOf(getGoodsCount(info)));
        // Clearing the flag here means the next redraw of this row shows it white.
        info.setFlag(false);
    }

    /**
     * Adds the item's own goodsNum to the sum of its goods entries. With goodsNum 2 and entries of
     * 3 and 4 the result is 9; with a null or empty list it is goodsNum alone.
     */
    private int getGoodsCount(CaseShelveInfo info){
        if (info.getCaseGoodsList() == null || info.getCaseGoodsList().size() == 0){
            return info.getGoodsNum();
        } else {
            int goodsCount = 0;
            for (CaseGoodsInfo caseGoodsInfo: info.getCaseGoodsList()){
                goodsCount += caseGoodsInfo.getNum();
            }
            return info.getGoodsNum() + goodsCount;
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_quality_inspect_basket;
    }

    private class Holder extends BaseListViewAdapter<CaseShelveInfo>.ViewHolder {
        View rootView;
        TextView tvCaseIndex;
        TextView tvCaseNo;
        TextView tvGoodsCount;

        public Holder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.layout_row);
            tvCaseIndex = (TextView) itemView.findViewById(R.id.tv_case_index);
            tvCaseNo = (TextView) itemView.findViewById(R.id.tv_case_no);
            tvGoodsCount = (TextView) itemView.findViewById(R.id.tv_goods_count);
        }

        @Override
        public void bindData(CaseShelveInfo data) {

        }
    }
}
