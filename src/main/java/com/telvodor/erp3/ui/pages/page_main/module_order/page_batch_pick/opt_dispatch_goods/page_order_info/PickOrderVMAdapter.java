/*
 * Renders each dispatch order as a list row with one text line per goods item, and colours the row
 * by whether every item is fully picked. Rows come from the base class's mData, and each goods
 * line is built from infoType through GoodsInfoUtils. The status action shows only on unfinished
 * orders, and only when hideAction is false. A tap on that action goes to the single
 * ItemClickListener with the row position and stockout id, so the listener must be set before any
 * tap.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_order_info;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.databinding.ItemOrderListDbBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderGoodsVO;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.DispatchOrderVO;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

import java8.util.stream.StreamSupport;

public class PickOrderVMAdapter extends BaseRVBindingAdapter<DispatchOrderVO, ItemOrderListDbBinding> {


    /**
     * When true, unfinished rows never show the status action. It is read on each bind, so set it
     * before data arrives.
     */
    boolean hideAction = false;
    /**
     * Display mask passed to GoodsInfoUtils.getInfo to choose which goods fields make up each
     * line.
     */
    int infoType;
    Context mContext;

    ItemClickListener itemClickListener;

    public PickOrderVMAdapter(Context context, int infoType) {
        super(context);
        this.mContext = context;
        this.infoType = infoType;
    }

    @Override
    protected BaseRVHolder initHolder(ItemOrderListDbBinding binding) {
        return new PickOrderHolder(binding);
    }

    public void setHideAction(boolean hideAction) {
        this.hideAction = hideAction;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemOrderListDbBinding> holder, final int position) {

        // A bind for a position past the current data size reads nothing. Instead it posts a full
        // refresh to the view's queue, so the refresh runs after this bind returns.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        // Holders are reused, so goods lines from the order bound earlier are cleared first.
        // Without this, lines from several orders would pile up in one row.
        holder.getBinding().infoLayout.removeAllViews();

        final DispatchOrderVO data = mData.get(position);
        holder.getBinding().setVariable(BR.dispatchOrderVO, data);

        for (DispatchOrderGoodsVO orderGoodsVO : data.getGoodsList()) {

            TextView itemView = new TextView(context);
            String info = GoodsInfoUtils.getInfo(
                    infoType,
                    orderGoodsVO.getGoodsName(),
                    orderGoodsVO.getShortName(),
                    orderGoodsVO.getGoodsNo(),
                    orderGoodsVO.getSpecNo(),
                    orderGoodsVO.getSpecName(),
                    orderGoodsVO.getSpecCode(),
                    orderGoodsVO.getBarcode());


            // Each line shows picked / required in blue, then the position number and the goods
            // info, e.g. "2 / 5  A-01  name".
            itemView.setText(Html.fromHtml(
                    "<font color='#0000ff'>" + orderGoodsVO.getPickNum() + " / " + orderGoodsVO.getNum() + "</font>" + "  " + orderGoodsVO.getPositionNo() + "  " + info
            ));
            itemView.setMaxLines(2);
            itemView.setEllipsize(TextUtils.TruncateAt.END);
            itemView.setTextSize(20);
            itemView.setTextColor(Color.BLACK);
            itemView.setPadding(20, 10, 10, 10);

            holder.getBinding().infoLayout.addView(itemView);

        }
        // Counts goods still short of their required quantity. For example, items at 3/3 and 1/2
        // give 1, so the row keeps the ordinary colour.
        int unpickedCount = (int) StreamSupport.stream(data.getGoodsList()).filter(item -> item.getPickNum() < item.getNum()).count();

        // Reset first, because a recycled holder may still have the action visible from an
        // unfinished order bound earlier.
        holder.getBinding().statusText.setVisibility(View.GONE);

        if (unpickedCount == 0) {
            holder.getBinding().itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorFinishPickItem));

        } else {
            holder.getBinding().itemLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorOrdinaryPickItem));

            if (!hideAction) {
                holder.getBinding().statusText.setVisibility(View.VISIBLE);
            }
        }

        // Reattached on every bind so the listener captures this row's position and order.
        holder.getBinding().statusText.setOnClickListener(v -> onItemClick(position, data, v));
    }

    private void onItemClick(int position, DispatchOrderVO data, View view) {
        itemClickListener.onItemClick(position, data.getStockoutId());
    }

    @Override
    protected int initItemView(int viewType) {
        return R.layout.item_order_list_db;
    }


    public interface ItemClickListener {
        void onItemClick(int position, int orderId);
    }


}
