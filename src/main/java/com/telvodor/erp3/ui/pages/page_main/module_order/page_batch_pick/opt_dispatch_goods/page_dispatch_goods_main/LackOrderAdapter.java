/*
 * Lists a batch's orders with their goods. Each goods line is a TextView showing picked / required
 * count in blue, the position number, and goods info formatted by the display mode. The showAll
 * flag decides whether fully picked goods are listed, and the index area is colored by whether any
 * goods are still short.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemLackOrderDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java8.util.stream.StreamSupport;

public class LackOrderAdapter extends BaseRVBindingAdapter<DispatchOrderVO, ItemLackOrderDbBinding> {
    /**
     * Goods info format passed to GoodsInfoUtils; updated by the fragment's onResume.
     */
    int displayMode;
    boolean showAll;
    Context adapterContext;

    public LackOrderAdapter(Context context, int displayMode,int useCustomProperty) {
        super(context);
        adapterContext = context;
        this.displayMode = displayMode;
    }

    public void setDisplayMode(int displayMode, int useCustomProperty) {
        this.displayMode = displayMode;
    }

    /**
     * Redraws every row, since filtering happens at bind time.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    protected BaseRVHolder initHolder(ItemLackOrderDbBinding binding) {
        return new DispatchLackOrderHolder(binding);
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemLackOrderDbBinding> holder, int position) {
        // A position past the current data posts a full refresh instead of binding.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }
        // Holders are reused, so the previous order's goods lines are cleared first; without this
        // they would pile up.
        holder.getBinding().layoutRoot.removeAllViews();
        DispatchOrderVO order = mData.get(position);
        holder.getBinding().setVariable(BR.order, order);
        for (DispatchOrderGoodsVO goods : order.getGoodsList()) {
            TextView textView = new TextView(context);
            // Without showAll, a goods line whose picked count equals the required count is
            // skipped. For example, 3 / 3 is hidden while 1 / 2 stays.
            if (!showAll && goods.getPickNum() == goods.getNum()) continue;
            String goodsInfo = GoodsInfoUtils.getInfo(displayMode, goods.getGoodsName(), goods.getShortName(), goods.getGoodsNo(), goods.getSpecNo(),
                    goods.getSpecName(), goods.getSpecCode(), goods.getBarcode());
            textView.setText(Html.fromHtml("<font color='#0000ff'>" + goods.getPickNum() + " / " + goods.getNum() + "</font>  " + goods.getPositionNo() + "  " + goodsInfo));
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(20);
            textView.setTextColor(Color.BLACK);
            textView.setPadding(20, 10, 10, 10);
            holder.getBinding().layoutRoot.addView(textView);
        }
        int count = (int) StreamSupport.stream(order.getGoodsList()).filter(goods -> goods.getPickNum() < goods.getNum()).count();
        if (count == 0)
            holder.getBinding().layoutIndex.setBackgroundColor(ContextCompat.getColor(adapterContext, R.color.orders_done));
        else
            holder.getBinding().layoutIndex.setBackgroundColor(ContextCompat.getColor(adapterContext, R.color.color_accent));
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_lack_order_db;
    }
}
