/*
 * Binds one list row per goods item for picking: position number, quantity, an optional unit and
 * stock line, the goods text, and a nested grid of the item's stockout entries. setView picks a
 * background and text colors from the pick status, lets an item flagged as current override them
 * unless it is lacking, and pushes a matching mode into the row's grid adapter. The show flags and
 * display mask are read on each bind. Binding clears the current flag, so the highlight lasts only
 * until the row is bound again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.widget.MGridView;

import java.util.List;

public class ElecSortingAdapter extends BaseListViewAdapter<SalesPickGoodsData> {
    /**
     * Row backgrounds for picked, lacking and current items; the public text colors below are also
     * used by the grid adapter so both parts of a row agree.
     */
    private static final int COLOR_BG_PICKED = Color.parseColor("#D6F1D7");
    private static final int COLOR_BG_LACK = Color.parseColor("#FBC7C6");
    private static final int COLOR_BG_CURRENT = Color.parseColor("#EEF6FC");
    public static final int COLOR_CURRENT_PICK = Color.parseColor("#FF6600");
    public static final int COLOR_HAVE_PICKED = Color.parseColor("#C9C9C9");
    public static final int COLOR_NEED_PICK = Color.parseColor("#333333");

    private Context mContext;
    private boolean mShowPositionStockNum;
    private boolean mShowBasicUnit;
    private boolean pickAndSort;
    private int screenWidth;
    private boolean showPosition, showGoodsInfo;
    /**
     * The parent from the latest getView call; its context opens the detail dialog from the
     * quantity click listener.
     */
    private ViewGroup parent;

    public ElecSortingAdapter(Context context, List<SalesPickGoodsData> goodsList, int goodsShowMask,
                              int width, boolean pickAndSort) {
        super(goodsList);
        // goodsShowMask is not declared in this class, so it comes from the base adapter.
        this.goodsShowMask = goodsShowMask;
        this.screenWidth = width;
        this.pickAndSort = pickAndSort;
        mContext = context;
    }

    public void setShowStockNumAndBasicUnit(boolean show_position_stock_num, boolean show_basic_unit) {
        mShowPositionStockNum = show_position_stock_num;
        mShowBasicUnit = show_basic_unit;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowPositionAndGoodsInfo(boolean showPosition, boolean showGoods) {
        this.showGoodsInfo = showGoods;
        this.showPosition = showPosition;
    }

    @Override
    public BaseListViewAdapter<SalesPickGoodsData>.ViewHolder initViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.item_elec_pick;
    }

    private class Holder extends BaseListViewAdapter<SalesPickGoodsData>.ViewHolder {
        View rowView;
        TextView tvPosition;
        TextView tvNum;
        TextView tvUnitAndStockNum;
        MGridView gvDistribution;
        TextView tvGoodsInfo;

        @SuppressLint("ResourceType")
        public Holder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvUnitAndStockNum = (TextView) itemView.findViewById(R.id.unit_stock_text);
            gvDistribution = (MGridView) itemView.findViewById(R.id.gv_distribution);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);

        }

        /**
         * Left empty because this adapter does all of its row binding in setView.
         */
        @Override
        public void bindData(SalesPickGoodsData goodsObj) {

        }
    }

    @Override
    public void setView(BaseListViewAdapter<SalesPickGoodsData>.ViewHolder viewHolder, int itemPosition) {
        // A position beyond the current data leaves the row unbound and only asks the list to
        // refresh.
        if (itemPosition >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        SalesPickGoodsData goods = mData.get(itemPosition);

        holder.tvUnitAndStockNum.setTextColor(COLOR_HAVE_PICKED);
        //缺货不缺货状态
        int bgColor;
        // A fresh grid adapter is made on every bind, so no mode from an earlier item carries over
        // to a recycled row's grid.
        EleDistributAdapter adapter = new EleDistributAdapter(mContext,goods.getStockoutList());
        holder.gvDistribution.setAdapter(adapter);

        StringBuilder builder = new StringBuilder("");
        // Builds the optional line: with both flags on, unit U and stock 12 it reads 单位 [U] | 库存
        // [12]; with neither flag it stays empty and the view is hidden.
        if (mShowBasicUnit) {
            builder.append("单位 [");
            builder.append(goods.getUnitName());
            builder.append("]");
        }
        if (mShowBasicUnit & mShowPositionStockNum) builder.append(" | ");
        if (mShowPositionStockNum) {
            builder.append("库存 [");
            builder.append(goods.getPositionData().getStockNum());
            builder.append("]");
        }
        holder.tvUnitAndStockNum.setText(builder.toString());
        holder.tvUnitAndStockNum.setVisibility(mShowBasicUnit | mShowPositionStockNum ? View.VISIBLE : View.GONE);

        // Status 1 (picked) and -1 (lacking) both grey the text and the grid and differ only in
        // background; any other status is treated as still to pick.
        switch (goods.getPickStatus()) {
            case 1:  //拣货完成
                bgColor = COLOR_BG_PICKED;
                holder.tvPosition.setTextColor(COLOR_HAVE_PICKED);
                holder.tvNum.setTextColor(COLOR_HAVE_PICKED);
                holder.tvGoodsInfo.setTextColor(COLOR_HAVE_PICKED);
                adapter.setSelection(2);
                adapter.notifyDataSetChanged();
                break;
            case -1://缺货
                bgColor = COLOR_BG_LACK;
                holder.tvPosition.setTextColor(COLOR_HAVE_PICKED);
                holder.tvNum.setTextColor(COLOR_HAVE_PICKED);
                holder.tvGoodsInfo.setTextColor(COLOR_HAVE_PICKED);
                adapter.setSelection(2);
                adapter.notifyDataSetChanged();
                break;
            default:
                bgColor = Color.WHITE;
                holder.tvPosition.setTextColor(COLOR_NEED_PICK);
                holder.tvNum.setTextColor(COLOR_NEED_PICK);
                holder.tvGoodsInfo.setTextColor(COLOR_NEED_PICK);
                adapter.setSelection(0);
                adapter.notifyDataSetChanged();
        }

        //判断是指当前拣货
        if (goods.isCurrent() && goods.getPickStatus() != -1) {
            bgColor = COLOR_BG_CURRENT;
            holder.tvPosition.setTextColor(COLOR_CURRENT_PICK);
            holder.tvNum.setTextColor(COLOR_CURRENT_PICK);
            holder.tvUnitAndStockNum.setTextColor(COLOR_NEED_PICK);
            holder.tvGoodsInfo.setTextColor(COLOR_NEED_PICK);
            adapter.setSelection(1);
            adapter.notifyDataSetChanged();
        }
        holder.itemView.setBackgroundColor(bgColor);
        // Clearing the flag here means the highlight shows only on the first bind after an item is
        // made current.
        goods.setCurrent(false);
        holder.tvPosition.setText(goods.getPositionData().getPositionNo());
        holder.tvNum.setText(Integer.toString(goods.getNum()));
        // The detail dialog for the quantity is attached only in pick-and-sort mode.
        if (pickAndSort)
            holder.tvNum.setOnClickListener(view -> new ElecPickShowDialog(parent.getContext(),screenWidth, goods,goodsShowMask).show());

        holder.tvGoodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,goods.getGoodsName(),goods.getShortName(),
                goods.getGoodsNo(),goods.getSpecNo(),goods.getSpecName(),goods.getSpecCode(),goods.getBarcode()));
        holder.tvPosition.setVisibility(showPosition?View.VISIBLE:View.GONE);
        // Position text shrinks from 26 to 22 when the goods text is also shown.
        if (showGoodsInfo){
            holder.tvGoodsInfo.setVisibility(View.VISIBLE);
            holder.tvPosition.setTextSize(22);
        }else {
            holder.tvGoodsInfo.setVisibility(View.GONE);
            holder.tvPosition.setTextSize(26);
        }
    }
}
