/*
 * Renders pick-order goods rows in a list. The base adapter inflates listitem_pick_order, creates
 * the holder and calls setView for each row. setView colours the row from pick status and the
 * current flag, joins position numbers, and shows quantity, mask-based goods text and
 * distribution. It sizes text by the two show flags, shows batch lines when settings allow and
 * colours the quantity by aisle. With pickAndSort set, tapping the quantity opens a detail dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class ShowPickOrderInfoAdapter extends BaseListViewAdapter<SalesPickGoodsData> {
    /**
     * Row backgrounds for picked, lacking and current rows; the position and aisle colours and
     * sizes below are used by setView.
     */
    private static final int COLOR_BG_PICKED = Color.parseColor("#C1FA9B");
    private static final int COLOR_BG_LACK = Color.parseColor("#E37469");
    private static final int COLOR_BG_CURRENT = Color.parseColor("#95C8DD");
    private static final int COLOR_POSITION_TEXT_WITH_GOODS = Color.parseColor("#0000ff");
    private static final int COLOR_POSITION_TEXT_NO_GOODS = Color.parseColor("#333333");
    private static final int COLOR_AISLE1 = Color.parseColor("#447ffc");
    private static final int COLOR_AISLE2 = Color.parseColor("#777777");
    private static final float TEXT_SIZE_POSITION_WITH_GOODS = 22;
    private static final float TEXT_SIZE_POSITION_NO_GOODS = 26;
    /**
     * Last parent passed to getView, used only to get a Context for the detail dialog; null until
     * the first row is drawn.
     */
    private ViewGroup parent;
    private boolean showGoodsInfo;
    private boolean showPosition;
    private int screenWidth;
    private boolean pickAndSort; //判断是否是拣货页面

    public ShowPickOrderInfoAdapter(List<SalesPickGoodsData> data, int goodsShowMask,
                                    int screenWidth, boolean pickAndSort) {
        super(data);
        // goodsShowMask is a base-class field, not declared here; setGoodsShowMask can change it
        // later.
        this.goodsShowMask = goodsShowMask;
        this.screenWidth = screenWidth;
        this.pickAndSort = pickAndSort;
    }

    private void showPickDetail(SalesPickGoodsData data, View view) {
        PickShowDetailDialog pickShowDetailDialog = new PickShowDetailDialog(parent.getContext()
                , screenWidth, data, goodsShowMask);
        pickShowDetailDialog.show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored on every call so a later quantity tap can build the dialog from it.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ShowPickOrderInfoViewHolder(view);
    }

    @Override
    public int getItemView() {
        return R.layout.listitem_pick_order;
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowPositionAndGoodsInfo(boolean showPosition, boolean showGoodsInfo) {
        this.showGoodsInfo = showGoodsInfo;
        this.showPosition = showPosition;
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the data asks for a refresh and binds nothing to this row.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ShowPickOrderInfoViewHolder h = (ShowPickOrderInfoViewHolder) holder;
        SalesPickGoodsData goodsData = mData.get(position);

        // 初始化可拣状态背景色
        int str_bg = -1;
        switch (goodsData.getPickStatus()) {
            case -1:
                str_bg = COLOR_BG_LACK;
                break;
            case 1:
                str_bg = COLOR_BG_PICKED;
                break;
            case 0:
                str_bg = -1;
                break;
        }
        // 设置当前可拣和缺货状态
        if (goodsData.isCurrent() && goodsData.getPickStatus() != -1) {
            str_bg = COLOR_BG_CURRENT;
        }
        h.view.setBackgroundColor(str_bg);
        // Clearing the flag after drawing means the highlight only appears on the bind right after
        // the flag was set.
        goodsData.setCurrent(false);

        // set goods position info
        if (goodsData.getPositionList() == null || goodsData.getPositionList().isEmpty()) {
            h.positionText.setText(goodsData.getPositionData().getPositionNo());
        } else {
            StringBuilder sb = new StringBuilder().append(goodsData.getPositionData().getPositionNo());
            for (int i = 0; i < goodsData.getPositionList().size(); i++) {
                sb.append(",").append(goodsData.getPositionList().get(i).getPositionNo());
            }
            h.positionText.setText(sb.toString());
        }
        // set goods num
        h.numText.setText(String.valueOf(goodsData.getNum()));
        //拣货页面点击数量显示拣货详情
        if (pickAndSort) {
            h.numText.setOnClickListener((view) -> showPickDetail(goodsData, view));
        }
        // set goods info
        h.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsData.getGoodsName(), goodsData.getShortName(),
                goodsData.getGoodsNo(), goodsData.getSpecNo(), goodsData.getSpecName(), goodsData.getSpecCode(), goodsData.getBarcode()));
        // set goods distribute info
        h.distributeText.setText(goodsData.getDistribute());

        // set ui by mode supplied.
        h.positionText.setVisibility(showPosition ? View.VISIBLE : View.GONE);

        // With goods info, distribute text is 26 and position is blue at 22; without it, position
        // is grey at 26 and distribute is 26 if position shows, else 32.
        if (showGoodsInfo) {
            h.goodsInfoText.setVisibility(View.VISIBLE);
            h.distributeText.setTextSize(26F);
            h.positionText.setTextColor(COLOR_POSITION_TEXT_WITH_GOODS);
            h.positionText.setTextSize(TEXT_SIZE_POSITION_WITH_GOODS);
        } else {
            h.goodsInfoText.setVisibility(View.GONE);
            h.distributeText.setTextSize(showPosition ? 26F : 32F);
            h.positionText.setTextColor(COLOR_POSITION_TEXT_NO_GOODS);
            h.positionText.setTextSize(TEXT_SIZE_POSITION_NO_GOODS);
        }

        // set goods batch info
        h.batchNoText.setText(ResourceUtils.getStringWithStringArg(R.string.pick_batch_no, goodsData.getBatchNo()));
        h.expireDateText.setText(ResourceUtils.getStringWithStringArg(R.string.goods_expire_date, goodsData.getExpireDate()));
        // Batch and expiry lines are made visible only when all three settings match: batch open
        // is 1, allocation mode is 2, and strong batch type is 2 or 3.
        if (Erp3Application.getInstance().getIntParsed("stockout_open_batch", 0) == 1
                && Erp3Application.getInstance().getIntParsed("stockout_order_allocation_position_mode", 1) == 2
                && (Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) == 2 || Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) == 3)) {
            h.batchNoText.setVisibility(View.VISIBLE);
            h.expireDateText.setVisibility(View.VISIBLE);
        }

        // 设置巷道颜色
        h.numText.setBackgroundColor(goodsData.getAisleFlag() == 0 ? COLOR_AISLE1 : COLOR_AISLE2);
    }

    /**
     * Caches the row's text views once per inflated row; bindData stays empty because setView does
     * all the binding.
     */
    private class ShowPickOrderInfoViewHolder extends Holder {
        TextView positionText;
        TextView numText;
        TextView distributeText;
        TextView goodsInfoText;
        TextView batchNoText;
        TextView expireDateText;

        @SuppressLint("ResourceType")
        public ShowPickOrderInfoViewHolder(View view) {
            super(view);
            positionText = view.findViewById(R.id.position);
            numText = view.findViewById(R.id.tv_num);
            distributeText = view.findViewById(R.id.distribute);
            goodsInfoText = view.findViewById(R.id.goods_info);
            batchNoText = view.findViewById(R.id.tv_pick_batch_no);
            expireDateText = view.findViewById(R.id.tv_goods_expire_date);
        }

        @Override
        public void bindData(SalesPickGoodsData goodsData) {

        }
    }
}
