/*
 * Shows a list of goods with quantities in a RecyclerView, one row per entry. Each row has a goods
 * description built from the display mask and the count after an asterisk. The adapter keeps the
 * list reference it is given, so once it is notified, rows reflect later changes to that list.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class ShowSuitInfoAdapter extends RecyclerView.Adapter<ShowSuitInfoAdapter.GoodsViewHolder> {
    List<? extends GoodsNumInfo> goodsList;
    LayoutInflater inflater;
    int goodsShowMask;

    public ShowSuitInfoAdapter(List<? extends GoodsNumInfo> goodsNumList, Context context, int goodsShowMask) {
        this.goodsList = goodsNumList;
        this.inflater = LayoutInflater.from(context);
        this.goodsShowMask = goodsShowMask;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_suit_info, viewGroup, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder viewHolder, int i) {
        // If the list shrank after the RecyclerView last read the item count, the index can run
        // past the end. In that case the row is left unbound and a full refresh is posted to run
        // after the current layout pass, rather than being called during binding.
        if (i >= goodsList.size()) {
            viewHolder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        GoodsInfo info = goodsList.get(i);

        viewHolder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, info.getGoodsName(), info.getShortName(), info.getGoodsNo(),
                info.getSpecNo(), info.getSpecName(), info.getSpecCode(), info.getBarcode()));
        // For a count of 3 the text is " * 3".
        viewHolder.tvNum.setText(" * " + goodsList.get(i).getNum());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so binding never reads it.
        return goodsList == null ? 0 : goodsList.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsInfo;
        TextView tvNum;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            tvGoodsInfo = (TextView) itemView.findViewById(2131298553);
            tvNum = (TextView) itemView.findViewById(2131298275);
        }
    }
}
