/*
 * Fills one list row per CaseShelveInfo with its index, its case number (combined with the prefix
 * through a format string when a prefix exists) and a total goods count. A row whose flag is set
 * is painted yellow once, and the flag is then cleared. The base adapter creates a Holder through
 * initViewHolder and fills it through setView, while getView first captures the context that
 * setView needs for string lookup.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_separate_basket.page_return_stock_in;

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

public class ReturnStockInAdapter  extends BaseListViewAdapter<CaseShelveInfo> {
    /**
     * Taken from the parent in every getView call. setView reads it for the prefixed format, so
     * binding has to go through getView.
     */
    private Context mContext;
    public ReturnStockInAdapter(List<CaseShelveInfo> data) {
        super(data);
    }

    @Override
    public BaseListViewAdapter<CaseShelveInfo>.ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mContext = parent.getContext();
        return super.getView(position, convertView, parent);
    }

    @Override
    public void setView(BaseListViewAdapter<CaseShelveInfo>.ViewHolder viewHolder, int position) {
        // If the position is beyond the current data, as when the list shrank after the count was
        // read, the row is left unbound and a refresh is requested.
        if (position>=mData.size()){
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        CaseShelveInfo caseShelveInfo = mData.get(position);
        holder.tvCaseIndex.setText(String.valueOf(caseShelveInfo.getIndex()));
        if (TextUtils.isEmpty(caseShelveInfo.getPrefix())) {
            holder.tvCaseNo.setText(String.valueOf(caseShelveInfo.getCaseNo()));
        } else {
            // The format string receives the case number first and the prefix second.
            holder.tvCaseNo.setText(String.format(mContext.getString(R.string.quality_inspect_f_basket_and_prefix), String.valueOf(caseShelveInfo.getCaseNo()),String.valueOf(caseShelveInfo.getPrefix())));
        }
        int color;
        // A flagged row gets opaque yellow in ARGB, and any other row gets white.
        if (caseShelveInfo.isFlag()) {
            color = 0xFFFFFF00;
        } else {
            color = Color.WHITE;
        }
        holder.rootView.setBackgroundColor(color);
        holder.tvGoodsCount.setText(String.valueOf(getGoodsCount(caseShelveInfo)));
        // Clearing the flag after drawing means the highlight shows only on this bind. When the
        // row is recycled or redrawn later, it turns white.
        caseShelveInfo.setFlag(false);
    }

    /**
     * 计算 箱内商品列表件数 + 普通商品件数
     */
    private int getGoodsCount(CaseShelveInfo caseShelveInfo){
        // Sums num over the case goods list and then adds goodsNum, or uses goodsNum alone when
        // the list is null or empty. For example, list nums 2 and 3 with goodsNum 4 give 9, and an
        // empty list with goodsNum 4 gives 4.
        int num=0;
        if (caseShelveInfo.getCaseGoodsList()!=null && caseShelveInfo.getCaseGoodsList().size()!=0){
            for (CaseGoodsInfo caseGoodsInfo : caseShelveInfo.getCaseGoodsList()) {
                num += caseGoodsInfo.getNum();
            }
            num += caseShelveInfo.getGoodsNum();
        }else {
            num = caseShelveInfo.getGoodsNum();
        }
        return num;
    }

    @Override
    public int getItemView() {
        // Row layout that the base adapter inflates, holding the ids looked up in Holder.
        return R.layout.item_return_stock_in_case;
    }

    private class Holder extends BaseListViewAdapter<CaseShelveInfo>.ViewHolder {
        View rootView;
        TextView tvCaseNo;
        TextView tvCaseIndex;
        TextView tvGoodsCount;

        public Holder(View itemView) {
            super(itemView);
            // The background colour in setView is applied to this inner row view, not to the item
            // root.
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
