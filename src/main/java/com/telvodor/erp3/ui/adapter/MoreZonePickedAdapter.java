/*
 * Binds pick lines into rows that show a position number, quantity, distribution text and optional
 * goods details, with a background set by pick status. setView does all the binding;
 * Holder.bindData leaves the row unchanged. The display options (goods mask, position and
 * goods-info visibility) sit in fields whose setters do not redraw. getView records the parent so
 * that, in pick-and-sort mode, tapping the quantity can open an ElecPickDialog with that parent's
 * context.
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

public class MoreZonePickedAdapter extends BaseListViewAdapter<PickGoodsData> {

    private static final int COLOR_BG_PICKED = Color.parseColor("#C1FA9B");
    private static final int COLOR_BG_LACK = Color.parseColor("#E37469");
    private static final int COLOR_BG_CURRENT = Color.parseColor("#95C8DD");
    private static final int COLOR_POSITION_TEXT_WITH_GOODS = Color.parseColor("#0000ff");
    private static final int COLOR_POSITION_TEXT_NO_GOODS = Color.parseColor("#333333");
    private static final int  COLOR_AISLE1 = Color.parseColor("#447ffc");
    private static final int  COLOR_AISLE2 = Color.parseColor("#777777");

    private int screenWidth;
    private ViewGroup parent;
    private boolean pickAndSort;

    public MoreZonePickedAdapter(List<PickGoodsData> mData, int goodsShowMask, int screenWidth, boolean pickAndSort) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
        this.screenWidth = screenWidth;
        this.pickAndSort = pickAndSort;

    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Saved on each call because the quantity click listener built in setView needs a Context,
        // and here only the parent provides one.
        this.parent = parent;
        return super.getView(i, view, parent);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    /**
     * Both start false until setShowPositionAndGoodsInfo runs, which hides the position and goods
     * text.
     */
    private boolean showPosition, showGoodsInfo;

    public void setShowPositionAndGoodsInfo(boolean position, boolean goods){
        showGoodsInfo = goods;
        showPosition = position;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    // 按拣货状态显示缺货和已拣的背景色
    @Override
    public void setView(ViewHolder holder, int position) {
        // A position past the end of the list is not bound; the adapter asks for a redraw instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder realHolder = ((Holder) holder);

        PickGoodsData item = mData.get(position);
        int currentColor;

        // Status 1 gives the picked color, -1 the lack color and any other value white.
        switch (item.getPickStatus()) {
            case 1:
                currentColor = COLOR_BG_PICKED;
                break;
            case -1:
                currentColor = COLOR_BG_LACK;
                break;
            default:
                currentColor = Color.WHITE;
                break;
        }

        // The current-row highlight overrides picked and unset status but never a lack row; the
        // flag is cleared right after, so the highlight lasts for this one bind and the next
        // redraw returns to the status color.
        if (item.isCurrent() && item.getPickStatus() != -1) {
            currentColor = COLOR_BG_CURRENT;
        }

        realHolder.itemView.setBackgroundColor(currentColor);
        item.setCurrent(false);
        realHolder.position.setText(item.getPositionData().getPositionNo());
        realHolder.num.setText(Integer.toString(item.getNum()));
        if(pickAndSort){
            realHolder.num.setOnClickListener(v -> {
                ElecPickDialog dialog = new ElecPickDialog(parent.getContext(), screenWidth,item, goodsShowMask);
                dialog.show();
            });
        }
        realHolder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                item.getGoodsName(),
                item.getShortName(),
                item.getGoodsNo(),
                item.getSpecNo(),
                item.getSpecName(),
                item.getSpecCode(),
                item.getBarcode()));
        realHolder.distribution.setText(item.getDistribute());
        realHolder.position.setVisibility(showPosition?View.VISIBLE:View.GONE);
        // With goods info shown, the position text is smaller and blue; without it, distribution
        // grows to 32 only when the position is hidden as well, so both hidden gives 32 and
        // position alone gives 26.
        if(showGoodsInfo){
            realHolder.goodsInfo.setVisibility(View.VISIBLE);
            realHolder.distribution.setTextSize(26);
            realHolder.position.setTextColor(COLOR_POSITION_TEXT_WITH_GOODS);
            realHolder.position.setTextSize(22);
        } else {
            realHolder.goodsInfo.setVisibility(View.GONE);
            realHolder.distribution.setTextSize(showPosition ? 26:32);
            realHolder.position.setTextColor(COLOR_POSITION_TEXT_NO_GOODS);
            realHolder.position.setTextSize(26);
        }
        // Aisle flag 0 uses the first aisle color and any other value uses the second.
        realHolder.num.setBackgroundColor(item.getAisleFlag()==0 ? COLOR_AISLE1 : COLOR_AISLE2);

    }

    @Override
    public int getItemView() {
        return R.layout.item_elec_pick;
    }

    private class Holder extends ViewHolder {
        View rowView;
        /**
         * Field initializers run after the superclass constructor, so these lookups read itemView
         * as that constructor left it.
         */
        TextView position = (TextView) itemView.findViewById(R.id.position);
        TextView num = (TextView) itemView.findViewById(R.id.num);
        TextView distribution = (TextView) itemView.findViewById(R.id.distribution);
        TextView goodsInfo = (TextView) itemView.findViewById(R.id.goods_info);

        @SuppressLint("ResourceType")
        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PickGoodsData data) {
        }
    }
}
