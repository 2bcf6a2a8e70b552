/*
 * Binds JitBoxInfo records to list rows, one row per record. It shows a 1-based row number, the
 * order number and the goods count. The base adapter inflates the row layout named by getItemView
 * and asks initViewHolder for an InfoHolder. setView then fills that holder's three text views by
 * position.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_stockout_boxing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class BoxedInfoAdapter extends BaseListViewAdapter<JitBoxInfo> {

    public BoxedInfoAdapter(List<JitBoxInfo> data) {
        super(data);
    }

    /**
     * Adds nothing to the base class and only passes the call through.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return super.getView(i, view, viewGroup);
    }

    @Override
    public int getItemView() {
        return R.layout.view_item_stockout_boxing_order;
    }

    @Override
    public BaseListViewAdapter<JitBoxInfo>.ViewHolder initViewHolder(View view) {
        return new InfoHolder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<JitBoxInfo>.ViewHolder holder, int i) {
        // A position at or past the end of the data means the list shrank after layout. The
        // adapter refreshes itself and leaves the row unfilled.
        if (i >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        InfoHolder infoHolder = (InfoHolder) holder;
        JitBoxInfo order = mData.get(i);

        // The visible index starts at 1, so position 0 shows "1" and position 4 shows "5".
        infoHolder.indexView.setText(String.valueOf(i + 1));
        infoHolder.orderNoView.setText(order.getOrderNo());
        infoHolder.goodsCountView.setText(String.valueOf(order.getGoodsCount()));
    }

    /**
     * Keeps the three text views of one row so that setView can fill them without looking them up
     * again.
     */
    private class InfoHolder extends BaseListViewAdapter<JitBoxInfo>.ViewHolder {
        TextView indexView, orderNoView, goodsCountView;

        public InfoHolder(View view) {
            super(view);
            indexView = view.findViewById(R.id.tv_order_index);
            orderNoView = view.findViewById(R.id.tv_order_id);
            goodsCountView = view.findViewById(R.id.tv_goods_count);
        }

        /**
         * Left empty, because all of the row text is written in setView, where the position is
         * known.
         */
        @Override
        public void bindData(JitBoxInfo data) {
        }
    }
}
