/*
 * Shows pick progress as a recycler list grouped by stockout index. buildGroups turns the goods
 * list into one group per distinct index. Each bound row lists every goods line in its group with
 * a picked/required count, then tints itself by the state of the goods currently being picked. Row
 * colouring and long-press shortage marking both read the scan type, the current goods and its
 * lack index from DispatchGoodsViewModel. Because of that, setViewModel must be called before any
 * row is bound. A long press on an eligible row passes its position to the view model's
 * onPositionClicked.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.opt_dispatch_goods.page_dispatch_goods_main;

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
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.databinding.ItemOrderListPreviewBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

public class PreviewAdapter extends BaseRVBindingAdapter<PreviewAdapter.PreviewGroup, ItemOrderListPreviewBinding> {

    /**
     * The constructor does not set this, so it stays null until setViewModel runs, and both
     * binding and long press dereference it.
     */
    private DispatchGoodsViewModel viewModel;

    /**
     * Passed to GoodsInfoUtils.getInfo to choose which goods fields make up each line; it stays 0
     * until setInfoMode is called.
     */
    private int infoMode;
    /**
     * Kept apart from the base class context and used only to resolve row background colours.
     */
    Context hostContext;

    public PreviewAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }

    @Override
    protected int initItemView(int itemType) {
        return R.layout.item_order_list_preview;
    }

    @Override
    protected BaseRVHolder initHolder(ItemOrderListPreviewBinding itemBinding) {
        return new PreviewHolder(itemBinding);
    }

    /**
     * Pairs each goods entry with each of its stockout orders and files every pair under the group
     * with the same index. For example, goods A with stockouts at index 2 and 1 plus goods B at
     * index 2 gives group 1 {A} and group 2 {A, B}.
     */
    public void buildGroups(List<SalesPickGoodsData> goodsData) {
        List<PreviewGroup> groups = new ArrayList<>();
        for (SalesPickGoodsData data : goodsData) {
            for (PickStockoutOrderData stockoutOrderData : data.getStockoutList()) {
                // The lookup scans the groups built so far, so each index ends up in exactly one
                // group whatever order the stockouts arrive in.
                PreviewGroup group = StreamSupport.stream(groups).filter(g -> g.getIndex() == stockoutOrderData.getIndex()).findFirst().orElse(null);
                if (group == null) {
                    group = new PreviewGroup();
                    group.setIndex(stockoutOrderData.getIndex());
                    groups.add(group);
                }
                PickDetail detail = new PickDetail();
                detail.setGoodsData(data);
                detail.setStockoutOrder(stockoutOrderData);
                group.getItems().add(detail);
            }
        }
        // Groups are sorted by ascending index and replace the whole adapter data set.
        setDataSrc(StreamSupport.stream(groups).sorted((g0, g1) -> Integer.compare(g0.getIndex(), g1.getIndex())).toList());
    }

    /**
     * The list is only used while the adapter is empty. Later calls ignore it and just redraw. A
     * redraw still shows updated counts when the caller mutates the same goods and stockout
     * objects, because each PickDetail holds those objects themselves.
     */
    public void setData(List<SalesPickGoodsData> goodsData) {
        if (mData == null || mData.size() == 0) {
            buildGroups(goodsData);
        }else {
            this.notifyDataSetChanged();
        }
    }

    public void setInfoMode(int infoMode) {
        this.infoMode = infoMode;
    }

    public void setViewModel(DispatchGoodsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemOrderListPreviewBinding> holder, int position) {
        // Stops a bind for a position that no longer exists in mData and asks for a full refresh
        // instead.
        if(position>=mData.size()){
            notifyDataSetChanged();
            return;
        }
        // Holders are reused, so the previous group's text views must be cleared before new ones
        // are added.
        holder.getBinding().actionLayout.removeAllViews();

        PreviewGroup group = mData.get(position);
        // The listener captures the group and position as they are at bind time.
        holder.getBinding().contentLayout.setOnLongClickListener(view -> onItemLongClick(group, position, view));
        holder.getBinding().setVariable(BR.group, group);

        for (PickDetail detail : group.getItems()) {
            TextView textView = new TextView(context);
            String str = GoodsInfoUtils.getInfo(infoMode,detail.getGoodsData().getGoodsName(),
                    detail.getGoodsData().getShortName(),
                    detail.getGoodsData().getGoodsNo(),
                    detail.getGoodsData().getSpecNo(),
                    detail.getGoodsData().getSpecName(),
                    detail.getGoodsData().getSpecCode(),
                    detail.getGoodsData().getBarcode());
            // The blue prefix is picked over required, e.g. pickNum 3 and num 5 show "3 / 5",
            // followed by the goods description.
            textView.setText(Html.fromHtml("<font color='#0000ff'>" + detail.getStockoutOrder().getPickNum() + " / " + detail.getStockoutOrder().getNum() + "</font>  " + str));
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(20);
            textView.setTextColor(Color.BLACK);
            textView.setPadding(20,10,10,10);
            holder.getBinding().actionLayout.addView(textView);
        }


        // Finds the line in this group whose goods is the very object held as the current goods,
        // or null when the group does not contain it.
        PickDetail detail = StreamSupport.stream(group.getItems()).filter(d -> isPicked(d)).findFirst().orElse(null);
        int lackIndex = -1;
        boolean hasShortage=false;
        // With no current goods, lackIndex stays -1 and hasShortage stays false, so neither
        // scan-type branch below can match.
        if (viewModel.getCurrentGoodsLive().getValue() != null) {
            lackIndex = viewModel.getCurrentGoodsLive().getValue().getLackIndex();
            hasShortage=viewModel.getCurrentGoodsLive().getValue().isFlag();
        }
        // In box scanning only the group whose index equals the lack index is marked as shortage;
        // every other group falls through to the count-based colouring.
        if (viewModel.scanType.equals("dispatch_f_scan_by_box")){
            if (group.getIndex()==lackIndex){
                holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext,R.color.shortage));
                return;
            }
        }else if (viewModel.scanType.equals("dispatch_f_scan_by_goods")){
            // In goods scanning, groups that contain the current goods are coloured by where they
            // sit relative to lackIndex, and the method returns early. For example, with lackIndex
            // 3, group 2 is picked, and group 3 is shortage or light yellow depending on the flag.
            if (detail != null && lackIndex >= 1) {
                if (group.getIndex() >= lackIndex && !hasShortage) {
                    holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.shortage));
                } else if (group.getIndex() >= lackIndex && hasShortage) {
                    holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.light_yellow));
                } else if (group.getIndex() < lackIndex) {
                    holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.picked));
                }
                return;
            }
        }
        // Count-based colouring uses only the current goods' line in this group: missing or zero
        // picked is unPicked, and partly picked (e.g. 3 of 5) is light yellow.
        if (detail == null || detail.getStockoutOrder().getPickNum() == 0) {
            holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.unPicked));
        }else if (detail.getStockoutOrder().getPickNum() < detail.getStockoutOrder().getNum()){
            holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.light_yellow));
        }else {
            // A fully picked line stays light yellow in goods scanning and becomes picked in the
            // other modes.
            if (viewModel.scanType.equals("dispatch_f_scan_by_goods")){
                holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.light_yellow));
            }else {
                holder.getBinding().contentLayout.setBackgroundColor(ContextCompat.getColor(hostContext, R.color.picked));
            }
        }
    }


    private boolean onItemLongClick(PreviewGroup group, int position, View view) {
        // Every-one scanning never marks shortages, so the long press is not consumed.
        if (viewModel.scanType.equals("dispatch_f_scan_every_one")) {
            return false;
        }
        // In box scanning only the group matching the view model's current state index can be
        // marked.
        if (viewModel.scanType.equals("dispatch_f_scan_by_box") && viewModel.state.getIndex() != group.getIndex()) {
            return false;
        }
        int lackIndex = -1;

        if (viewModel.getCurrentGoodsLive().getValue() != null) {
            lackIndex = viewModel.getCurrentGoodsLive().getValue().getLackIndex();
        }
        // 对于已拣货格子跳过
        if (group.getIndex() < lackIndex) {
            return false;
        }

        // Returning true consumes the long press, but only once the group is confirmed to contain
        // the current goods.
        for (PickDetail detail : group.getItems()) {
            if (detail.getGoodsData() == viewModel.getCurrentGoodsLive().getValue()) {
                viewModel.onPositionClicked(position);
                return true;
            }
        }
        ToastUtils.showToastAndReport("当前筐不包含货品，无法标记缺货");
        return false;
    }

    /**
     * This is an identity comparison with the current goods, not an equals check, so a different
     * but equal object does not match.
     */
    private boolean isPicked(PickDetail detail) {
        return detail.getGoodsData() == viewModel.getCurrentGoodsLive().getValue();
    }


    static class PreviewHolder extends BaseRVHolder<ItemOrderListPreviewBinding> {
        public PreviewHolder(ItemOrderListPreviewBinding binding) {
            super(binding);
        }
    }


    /**
     * One row of the list. It holds every goods/stockout pair sharing a stockout index, and
     * buildGroups appends to it through getItems.
     */
    public static class PreviewGroup {
        private int index;
        private final List<PickDetail> items = new ArrayList<>();

        public int getIndex() {
            return index;
        }

        public List<PickDetail> getItems() {
            return items;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Links one goods entry to one of its stockout orders; the goods supplies the description and
     * the stockout supplies the counts.
     */
    public static class PickDetail {
        private SalesPickGoodsData goodsData;
        private PickStockoutOrderData stockoutOrder;

        public SalesPickGoodsData getGoodsData() {
            return goodsData;
        }

        public PickStockoutOrderData getStockoutOrder() {
            return stockoutOrder;
        }

        public void setGoodsData(SalesPickGoodsData goodsData) {
            this.goodsData = goodsData;
        }

        public void setStockoutOrder(PickStockoutOrderData stockoutOrder) {
            this.stockoutOrder = stockoutOrder;
        }
    }


}
