/*
 * Fills one row per StockinMatchConfirmInfo with a goods description built under goodsShowMask and
 * three change counts. Each count has its own sign and color rule. All binding happens in setView;
 * the view holder only looks up the four text views.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class ChangeInfoShowAdapter extends BaseListViewAdapter<StockinMatchConfirmInfo> {

    /**
     * Passed unchanged to GoodsInfoUtils.getInfo for every row's name.
     */
    int goodsShowMask;

    public ChangeInfoShowAdapter(List<StockinMatchConfirmInfo> data, int goodsShowMask) {
        super(data);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_quick_consign_change_info;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of the data triggers notifyDataSetChanged and leaves the row
        // unbound instead of reading a missing item.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;

        StockinMatchConfirmInfo item = mData.get(position);
        viewHolder.nameText.setText(String.format(ResourceUtils.getString2(R.string.item_name_style), GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsSpecInfo())));
        // Only positive counts get a prefix. A count of 5 shows as "-5" in the first two columns
        // and as "+5" in the third. A count of 0 shows as "0", and -2 as "-2".
        viewHolder.changeNum1Text.setText((item.getChangeNum1() > 0 ? "-" : "") + item.getChangeNum1());
        viewHolder.changeNum2Text.setText((item.getChangeNum2() > 0 ? "-" : "") + item.getChangeNum2());
        viewHolder.changeNum3Text.setText((item.getChangeNum3() > 0 ? "+" : "") + item.getChangeNum3());

        // Positive counts use red, yellow and green for the three columns; zero and negative
        // counts use gray.
        viewHolder.changeNum1Text.setTextColor(item.getChangeNum1() > 0 ? ResourceUtils.getColor(R.color.order_red) : ResourceUtils.getColor(R.color.tag_gray_text));
        viewHolder.changeNum2Text.setTextColor(item.getChangeNum2() > 0 ? ResourceUtils.getColor(R.color.text_yellow) : ResourceUtils.getColor(R.color.tag_gray_text));
        viewHolder.changeNum3Text.setTextColor(item.getChangeNum3() > 0 ? ResourceUtils.getColor(R.color.text_green) : ResourceUtils.getColor(R.color.tag_gray_text));
    }

    private class ViewHolder extends Holder {

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Field initializers run after super(view) returns, so view is already set here.
         */
        TextView nameText = view.findViewById(R.id.text_name);
        TextView changeNum1Text = view.findViewById(R.id.text_change_num_1);
        TextView changeNum2Text = view.findViewById(R.id.text_change_num_2);
        TextView changeNum3Text = view.findViewById(R.id.text_change_num_3);

        /**
         * Empty because setView binds every field.
         */
        @Override
        public void bindData(StockinMatchConfirmInfo data) {
        }
    }

}
