/*
 * Lists pick goods rows for electronic sorting, each showing the position, the required quantity,
 * distribution text and, optionally, goods info. setView does all the binding: the row colour
 * comes from the pick status and the current-row mark, while the visibility, text size and colour
 * of the position and distribution cells follow the two display switches. The current mark is
 * cleared after each draw, so a highlight lasts for one draw. In pick-and-sort mode, tapping the
 * quantity opens an ElecPickDialog built from the parent's context, which getView records before
 * delegating to the base adapter.
 */
package com.telvodor.erp3.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.dialog.ElecPickDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;

import java.util.List;

public class ElecSortingAdapter extends BaseListViewAdapter<PickGoodsData> {


    private boolean showGoodsInfo;
    private boolean showPosition;
    private ViewGroup parent;
    /**
     * Passed unchanged to each ElecPickDialog that is opened from a row.
     */
    private int screenWidth;
    /**
     * When true, setView attaches the quantity click that opens the sorting dialog.
     */
    private boolean pickAndSort;


    private static final int COLOR_BG_PICKED = Color.parseColor("#C1FA9B");
    private static final int COLOR_BG_LACK = Color.parseColor("#E37469");
    private static final int COLOR_BG_CURRENT = Color.parseColor("#95C8DD");
    private static final int COLOR_POSITION_TEXT_WITH_GOODS = Color.parseColor("#0000ff");
    private static final int COLOR_POSITION_TEXT_NO_GOODS = Color.parseColor("#333333");
    private static final int COLOR_AISLE1 = Color.parseColor("#447ffc");
    private static final int COLOR_AISLE2 = Color.parseColor("#777777");

    public ElecSortingAdapter(List<PickGoodsData> list, int goodsShowMask, int screenWidth, boolean pickAndSort) {
        super(list);
        this.goodsShowMask = goodsShowMask;
        this.screenWidth = screenWidth;
        this.pickAndSort = pickAndSort;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Does not refresh the list; rows pick up the new mask on their next draw.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * Note the argument order: the position switch comes first and the goods-info switch second.
     * Neither refreshes the list.
     */
    public void setShowPositionAndGoodsInfo(boolean showPosition, boolean showGoodsInfo) {
        this.showGoodsInfo = showGoodsInfo;
        this.showPosition = showPosition;
    }

    @Override
    public ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(ViewHolder viewHolder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        PickGoodsData data = mData.get(position);

        int rowBgColor = Color.WHITE;

        // Status -1 (out of stock) and 1 (picked) each colour the row; any other status keeps the
        // row white.
        switch (data.getPickStatus()) {
            case -1: // 拣货缺货
                rowBgColor = COLOR_BG_LACK;
                break;
            case 1: // 拣货完成，绿色背景
                rowBgColor = COLOR_BG_PICKED;
                break;
            default:
                break;
        }
        // The current mark overrides the picked or white colour but not the out-of-stock colour,
        // so a current row with status -1 keeps the lack colour.
        if (data.isCurrent() && data.getPickStatus() != -1) { // 当前行高亮
            rowBgColor = COLOR_BG_CURRENT;
        }
        holder.itemView.setBackgroundColor(rowBgColor);
        // One-shot: the mark is cleared once drawn, so the row returns to its status colour on the
        // next redraw unless it is marked current again.
        data.setCurrent(false);

        holder.position.setText(data.getPositionData().getPositionNo());
        holder.num.setText(Integer.toString(data.getNum()));

        // 分拣模式下，点击应拣数量，可以执行分拣操作
        if (pickAndSort) {
            holder.num.setOnClickListener(v1 -> {
                // The dialog receives this row's data object itself and the mask in effect when
                // the row was bound.
                ElecPickDialog dialog = new ElecPickDialog(parent.getContext(), screenWidth, data, goodsShowMask);
                dialog.show();
            });
        }

        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data.getShortName(),
                data.getGoodsNo(), data.getSpecNo(),
                data.getSpecName(), data.getSpecCode(), data.getBarcode()));

        holder.distribution.setText(data.getDistribute());

        // The position cell follows showPosition alone; its colour and size below depend on
        // whether goods info is also shown.
        holder.position.setVisibility(showPosition ? View.VISIBLE : View.GONE);
        if (showGoodsInfo) {
            holder.goodsInfo.setVisibility(View.VISIBLE);
            holder.distribution.setTextSize(26);
            holder.position.setTextColor(COLOR_POSITION_TEXT_WITH_GOODS);
            holder.position.setTextSize(22);
        } else {
            holder.goodsInfo.setVisibility(View.GONE);
            // Without goods info the distribution text gets the room: size 26 when the position is
            // also shown, 32 when it is hidden.
            holder.distribution.setTextSize(showPosition ? 26 : 32);
            holder.position.setTextColor(COLOR_POSITION_TEXT_NO_GOODS);
            holder.position.setTextSize(26);
        }

        // Aisle flag 0 gives the first aisle colour; every other value, for example 1 or -1, gives
        // the second.
        holder.num.setBackgroundColor(data.getAisleFlag() == 0 ? COLOR_AISLE1 : COLOR_AISLE2);
    }

    @Override
    public int getItemView() {
        return R.layout.item_elec_pick;
    }

    private class Holder extends ViewHolder {

        View rowView;
        TextView position = (TextView) itemView.findViewById(R.id.position);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        TextView distribution = (TextView) itemView.findViewById(R.id.distribution);
        TextView goodsInfo = (TextView) itemView.findViewById(R.id.goods_info);


        @SuppressLint("ResourceType")
        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty because setView binds every cell of the row.
         */
        @Override
        public void bindData(PickGoodsData data) {

        }
    }
}
