/*
 * Rows for electronic sorting, one per goods item. Each row shows a background set by pick status,
 * the position, a quantity on an aisle-coloured strip, goods text built from two masks, a nested
 * grid of stockout orders and an optional unit and stock line. Display options come from setters
 * that do not refresh the list themselves. setContext must be called before rows bind, because the
 * nested grid adapter inflates with mContext. The parent captured in getView supplies the context
 * for the pick dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.ElecPickDialog;
import com.telvodor.erp3.ui.widget.MGridView;

import java.util.List;

public class ElecSortingAdapter extends BaseListViewAdapter<SalesPickGoodsData>{
    private static final int COLOR_BG_PICKED = Color.parseColor("#C1FA9B");
    private static final int COLOR_BG_LACK = Color.parseColor("#E37469");
    private static final int COLOR_BG_CURRENT = Color.parseColor("#95C8DD");
    private static final int COLOR_POSITION_TEXT_WITH_GOODS = Color.parseColor("#0000ff");
    private static final int COLOR_POSITION_TEXT_NO_GOODS = Color.parseColor("#333333");
    private static final int COLOR_AISLE1 = Color.parseColor("#447ffc");
    private static final int COLOR_AISLE2 = Color.parseColor("#777777");
    private Context mContext;
    /**
     * Used only to size the pick dialog.
     */
    private final int screenWidth;
    private int mGoodsProMask = 0;
    private boolean mShowBasicUnit;
    private boolean mShowPositionStockNum;
    private final boolean pickAndSort;

    /**
     * goodsShowMask is not declared here; it is the field inherited from BaseListViewAdapter.
     */
    public ElecSortingAdapter(List<SalesPickGoodsData> data, int goodsShowMark, int screenWidth, boolean pickAndSort, int mGoodsProMask) {
        super(data);
        goodsShowMask = goodsShowMark;
        this.mGoodsProMask = mGoodsProMask;
        this.screenWidth = screenWidth;
        this.pickAndSort = pickAndSort;
    }

    /**
     * Overwritten on every getView call, so showPickDialog uses the most recent parent's context.
     */
    private ViewGroup parent;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View v) {
        return new SortingViewHolder(v);
    }

    @Override
    public int getItemView() {
        return com.telvodor.erp3.R.layout.elec_sorting_item;
    }

    /**
     * Passed to each nested EleDistributAdapter, which inflates its cells with it.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setGoodsShowMask(int goodsShowMask, int mGoodsProMask) {
        this.goodsShowMask = goodsShowMask;
        this.mGoodsProMask = mGoodsProMask;
    }
    private boolean showPosition;

    private boolean showGoodsInfo;
    /**
     * Both flags start false, so the position and goods text stay hidden until this is called.
     */
    public void setShowPositionAndGoodsInfo(boolean showPosition, boolean showGoodsInfo) {
        this.showGoodsInfo = showGoodsInfo;
        this.showPosition = showPosition;
    }

    public void setShowStockNumAndBasicUnit(boolean showPositionStockNum, boolean showBasicUnit) {
        this.mShowPositionStockNum = showPositionStockNum;
        this.mShowBasicUnit = showBasicUnit;
    }
    @Override
    public void setView(Holder baseHolder, int position) {
        // A stale position triggers a refresh instead of reading past the end of mData.
        if (position >= this.mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final SortingViewHolder holder = (SortingViewHolder) baseHolder;
        final SalesPickGoodsData goods = this.mData.get(position);
        // White is used for any status other than 1 and -1.
        int c = Color.WHITE;
        switch (goods.getPickStatus()) {
            case 1:
                c = COLOR_BG_PICKED;
                break;
            case -1:
                c = COLOR_BG_LACK;
                break;
        }
        // Being current overrides the picked colour but not the shortage colour: status 1 and
        // current gives the current colour, while status -1 and current stays red.
        if (goods.isCurrent() && goods.getPickStatus() != -1) {
            c = COLOR_BG_CURRENT;
        }
        holder.view.setBackgroundColor(c);
        // The current mark is cleared once it is drawn, so the highlight lasts for one render.
        goods.setCurrent(false);
        holder.positionView.setText(goods.getPositionData().getPositionNo());
        holder.pickNumView.setText(Integer.toString(goods.getNum()));
        // pickAndSort is fixed for the adapter, so either every row gets the click listener or
        // none does; recycled views never keep a listener they should not have.
        if (pickAndSort) {
            holder.pickNumView.setOnClickListener(v -> {
                showPickDialog(goods, v);
            });
        }
        String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, goods);
        // The goods text from the show mask is then passed through the item's own property
        // formatting using mGoodsProMask.
        goodsInfo = goods.returnGoodsPropInfo(goodsInfo, mGoodsProMask);

        holder.goodsPropView.setText(goodsInfo);

        // A new grid adapter is made on each bind, holding the item's stockout list.
        EleDistributAdapter eleDistributAdapter = new EleDistributAdapter(mContext, goods.getStockoutList());
        holder.distributGrid.setAdapter(eleDistributAdapter);
        holder.positionView.setVisibility(showPosition?View.VISIBLE:View.GONE);
        // Without goods text, the position is shown larger (26 instead of 22) and in dark grey
        // instead of blue.
        if (showGoodsInfo) {
            holder.goodsPropView.setVisibility(View.VISIBLE);
            holder.positionView.setTextColor(COLOR_POSITION_TEXT_WITH_GOODS);
            holder.positionView.setTextSize(22);
        } else {
            holder.goodsPropView.setVisibility(View.GONE);
            holder.positionView.setTextColor(COLOR_POSITION_TEXT_NO_GOODS);
            holder.positionView.setTextSize(26);
        }

        // An aisle flag of 0 gets blue, and any other value gets grey.
        holder.pickNumView.setBackgroundColor(goods.getAisleFlag()==0 ? COLOR_AISLE1 : COLOR_AISLE2);
        StringBuilder unitStockBuilder = new StringBuilder();
        if (mShowBasicUnit) {
            unitStockBuilder.append("单位 [");
            unitStockBuilder.append(goods.getUnitName());
            unitStockBuilder.append("]");
        }
        // The separator is added only when both parts are shown: with unit "pcs" and stock 12, the
        // text is "单位 [pcs] | 库存 [12]".
        if (mShowBasicUnit & mShowPositionStockNum) {
            unitStockBuilder.append(" | ");
        }
        if (mShowPositionStockNum) {
            unitStockBuilder.append("库存 [");
            unitStockBuilder.append(goods.getPositionData().getStockNum());
            unitStockBuilder.append("]");
        }
        holder.unitStockView.setText(unitStockBuilder.toString());
        // The line is hidden completely when neither part is enabled.
        holder.unitStockView.setVisibility((mShowBasicUnit|mShowPositionStockNum)?View.VISIBLE:View.GONE);
    }

    /**
     * The dialog is given the same masks as the row, so its goods text matches what the list
     * shows.
     */
    private void showPickDialog(SalesPickGoodsData pickItem, View view) {
        ElecPickDialog dialog = new ElecPickDialog(
                this.parent.getContext(),
                screenWidth,
                pickItem,
                goodsShowMask, mGoodsProMask, false);
        dialog.show();
    }
    private class SortingViewHolder extends Holder {
        TextView positionView;
        TextView pickNumView;
        MGridView distributGrid;
        TextView goodsPropView;
        TextView unitStockView;
        /**
         * positionView's id comes from the imported material R class, while the other ids use the
         * app's R.
         */
        @SuppressLint("ResourceType")
        public SortingViewHolder(View v) {
            super(v);
            positionView = view.findViewById(R.id.position);
            pickNumView = view.findViewById(com.telvodor.erp3.R.id.talk_info_text);
            distributGrid = view.findViewById(com.telvodor.erp3.R.id.distribute_info);
            goodsPropView = view.findViewById(com.telvodor.erp3.R.id.goods_info_text);
            unitStockView = view.findViewById(com.telvodor.erp3.R.id.unit_stock_text);
        }

        /**
         * Left empty; all binding for this adapter happens in setView.
         */
        @Override
        public void bindData(SalesPickGoodsData viewModel) {

        }
    }
}
