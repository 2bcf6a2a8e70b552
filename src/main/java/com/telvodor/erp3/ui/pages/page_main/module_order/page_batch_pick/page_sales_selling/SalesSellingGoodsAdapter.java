/*
 * Binds each SalesPickGoodsData row of a sales pick list to an item view. Each row shows goods
 * text built from the show and property masks, an optional image, pick, stock and remaining
 * counts, position text, a status background colour, zone, batch and expiry dates, and
 * unit-packing figures. getView records the parent so setView can reach a Context. Setters adjust
 * the display flags. The action button passes the row's data to the registered
 * OnItemActionListener.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_sales_selling;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class SalesSellingGoodsAdapter extends BaseListViewAdapter<SalesPickGoodsData> {
    /**
     * Receives the row data when a row's action button is tapped. It has to be set before any tap,
     * because onItemActionClick calls it directly.
     */
    private OnItemActionListener mListener;
    /**
     * Parent from the latest getView call. setView reads its Context for strings, colours and
     * image loading, so setView relies on getView having run first.
     */
    private ViewGroup mParent;
    private BaseFragment mFragment;
    /**
     * Stockout mode given at construction; the value 2 makes the zone row visible and fills the
     * zone number.
     */
    private int mStockoutMode;
    /**
     * When true, the flag and expiry sections are shown regardless of the flag bit and showExpire.
     */
    private boolean mOpenFixBatch;
    private boolean showExpire;
    private int goodsProMask;
    /**
     * Set through setUnitSetting. mShowUnitGoodsPacked decides whether the packed or the unpacked
     * count layout is shown.
     */
    private boolean mShowUnitInfo;
    private boolean mShowUnitGoodsPacked;

    public SalesSellingGoodsAdapter(List<SalesPickGoodsData> datas, BaseFragment fragment, int stockoutMode, boolean fixBatch) {
        super(datas);
        mFragment = fragment;
        mStockoutMode = stockoutMode;
        mOpenFixBatch = fixBatch;
    }

    @Override
    public int getItemView() {
        return R.layout.item_sales_selling_pick_goods;
    }

    /**
     * Holds one item's views, looked up once per inflated row, so setView can refill them when the
     * row is reused.
     */
    private class GoodsViewHolder extends Holder{
        TextView tvGoodsInfo;
        TextView tvPosition;
        TextView tvPickNum;
        TextView tvStockNum;
        TextView tvNum;
        ImageView ivGoodsImage;
        TextView btnAction;

        LinearLayout llFlag;
        LinearLayout llExpire;
        TextView tvBatchNo;
        TextView tvValidDate;
        TextView tvExpireDate;

        LinearLayout llZoneInfo;
        TextView tvZoneNo;

        TextView tvNumPacked;
        TextView tvPickNumUnit;
        TextView tvUnit;
        LinearLayout llUnitInfo;
        LinearLayout llPacked;
        LinearLayout llUnpacked;

        public GoodsViewHolder(View v) {
            super(v);
            tvGoodsInfo = v.findViewById(R.id.tv_goods_info);
            tvPosition = v.findViewById(R.id.tv_position);
            tvPickNum = v.findViewById(R.id.tv_goods_pick_num);
            tvStockNum = v.findViewById(R.id.tv_stock_num);
            tvNum = v.findViewById(R.id.tv_goods_num);
            ivGoodsImage = v.findViewById(R.id.iv_goods_image);
            btnAction = v.findViewById(R.id.btn_action);

            llFlag = v.findViewById(R.id.ll_flag);
            llExpire = v.findViewById(R.id.ll_expire);
            tvBatchNo = v.findViewById(R.id.tv_batch_no);
            tvValidDate = v.findViewById(R.id.tv_valid_date);
            tvExpireDate = v.findViewById(R.id.tv_expire_date);

            llZoneInfo = v.findViewById(R.id.ll_zone_info);
            tvZoneNo = v.findViewById(R.id.tv_zone_no);

            tvNumPacked = v.findViewById(R.id.tv_goods_num_packed);
            tvPickNumUnit = v.findViewById(R.id.tv_goods_pick_num_unit);
            tvUnit = v.findViewById(R.id.tv_goods_unit);
            llUnitInfo = v.findViewById(R.id.ll_unit_info);
            llPacked = v.findViewById(R.id.ll_goods_packed);
            llUnpacked = v.findViewById(R.id.ll_goods_unpacked);
        }

        @Override
        public void bindData(SalesPickGoodsData data) {
            btnAction.setVisibility(View.VISIBLE);
        }
    }

    private void onItemActionClick(SalesPickGoodsData data, View v){
        mListener.onItemAction(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View v) {
        return new GoodsViewHolder(v);
    }

    /**
     * Stores the goods-name and property masks and redraws the list so the goods text is rebuilt
     * right away.
     */
    public void setGoodsShowMask(int goodsShowMask, int goodsPropMask) {
        this.goodsShowMask = goodsShowMask;
        this.goodsProMask = goodsPropMask;
        notifyDataSetChanged();
    }

    public interface OnItemActionListener{
        void onItemAction(SalesPickGoodsData data);
    }

    public void setListener(OnItemActionListener listener){
        this.mListener = listener;
    }
    /**
     * Unlike setGoodsShowMask, this method, setShowImage and setUnitSetting trigger no redraw. The
     * new value applies the next time rows are bound.
     */
    public void setShowExpire(boolean showExpire){
        this.showExpire = showExpire;
    }

    public void setShowImage(boolean isShowImage) {
        this.showImage = isShowImage;
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the current list size means the data shrank since the list was last laid
        // out. The adapter requests a refresh and leaves this row unfilled.
        if(position >= mData.size()){
            notifyDataSetChanged();
            return;
        }
        GoodsViewHolder h = (GoodsViewHolder)holder;
        SalesPickGoodsData data = mData.get(position);
        //商品信息
        String goodsInfo = GoodsInfoUtils.getInfo(
                goodsShowMask,
                data.getGoodsName(),
                data.getShortName(),
                data.getGoodsNo(),
                data.getSpecNo(),
                data.getSpecName(),
                data.getSpecCode(),
                data.getBarcode());
        //商品属性信息
        goodsInfo = data.returnGoodsPropInfo(goodsInfo , goodsProMask);
        // The text comes from GoodsInfoUtils using the show mask, and returnGoodsPropInfo then
        // adds the property details chosen by goodsProMask.
        h.tvGoodsInfo.setText(goodsInfo);
        if(showImage) {
            ImageLoadUtils.loadImageLegacy(mParent.getContext(), data.getImgUrl(), h.ivGoodsImage, mFragment, null);
            h.ivGoodsImage.setVisibility(View.VISIBLE);
        }else{
            h.ivGoodsImage.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled view reports the row it now
        // shows rather than an earlier one.
        h.btnAction.setOnClickListener(v -> onItemActionClick(data, v));
        h.tvPickNum.setText(String.valueOf(data.getPickNum()));
        h.tvStockNum.setText(String.valueOf(data.getPositionData().getStockNumShow()));
        // Negative remaining quantities are shown as 0; for example, -3 displays as 0.
        h.tvNum.setText(String.valueOf(data.getNum() < 0 ? 0 : data.getNum()));

        //位置信息
        if(data.getPositionList() == null || data.getPositionList().size() == 0){
            // With no position list, the order_select_position_inner format is filled with the
            // position number and, if a possible position exists, the possible_position text;
            // otherwise that second part is an empty string.
            h.tvPosition.setText(String.format(mParent.getContext().getResources().getString(R.string.order_select_position_inner),
                    data.getPositionData().getPositionNo(),
                    TextUtils.isEmpty(data.getPossiblePosition()) ? "" : String.format(mParent.getContext().getResources().getString(R.string.possible_position), data.getPossiblePosition())));
        }else{
            // When a position list is present, only the current position number is shown.
            h.tvPosition.setText(data.getPositionData().getPositionNo());
        }
        // Status 1 gives the done colour and -1 the low-stock colour. Any other status is white
        // unless the row is flagged, which gives the checking colour.
        switch (data.getPickStatus()){
            case 1:
                h.view.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.status_done));
                break;
            case -1:
                h.view.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.status_low_stock));
                break;
            default:
                if (!data.isFlag()) {
                    h.view.setBackgroundColor(Color.WHITE);
                } else {
                    h.view.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.status_checking));
                }
                break;
        }
        //区域信息
        if(mStockoutMode == 2){
            // The zone number is taken from the row's current position data.
            h.llZoneInfo.setVisibility(View.VISIBLE);
            h.tvZoneNo.setText(data.getPositionData().getZoneNo());
        }
        //批次和保质期信息
        h.tvBatchNo.setText(data.getBatchNo());
        // An empty expiry date shows the placeholder 0000-00-00 in both date fields. Otherwise the
        // valid date is derived by DateShiftUtil from the expiry date, validity days and validity
        // type.
        h.tvExpireDate.setText(TextUtils.isEmpty(data.getExpireDate()) ? "0000-00-00" : data.getExpireDate());
        h.tvValidDate.setText((!TextUtils.isEmpty(data.getExpireDate())) ? DateShiftUtil.shiftDate(data.getExpireDate(), data.getValidityDays(), data.getValidityType(), false) : "0000-00-00");
        //控制显示
        if((flag & 0x01) != 0){
            // Reached when the lowest bit of flag is set; for example, flag 3 shows the section
            // and flag 2 hides it.
            h.llFlag.setVisibility(View.VISIBLE);
        }else{
            h.llFlag.setVisibility(View.GONE);
        }
        if(showExpire){
            h.llExpire.setVisibility(View.VISIBLE);
        }else{
            h.llExpire.setVisibility(View.GONE);
        }
        // Runs after the two checks above, so the fix-batch setting overrides them and both
        // sections end up visible.
        if(mOpenFixBatch) {
            h.llFlag.setVisibility(View.VISIBLE);
            h.llExpire.setVisibility(View.VISIBLE);
        }
        h.llUnitInfo.setVisibility(mShowUnitInfo ? View.VISIBLE : View.GONE);
        h.llPacked.setVisibility(mShowUnitGoodsPacked ? View.VISIBLE : View.GONE);
        // Exactly one of the packed and unpacked layouts is visible at a time.
        h.llUnpacked.setVisibility(!mShowUnitGoodsPacked ? View.VISIBLE : View.GONE);
        // The label joins the unit ratio and the unit name with no separator.
        h.tvUnit.setText(data.getUnitRatio() + data.getUnitName());
        h.tvPickNumUnit.setText(String.valueOf(data.getPickNum()));
        // Shows the total, then whole units and the remainder, using the ratio truncated to int.
        // For example, num 25 with ratio 12 gives "25 (2/1)". The ratio must truncate to at least
        // 1, since integer division by 0 throws ArithmeticException.
        h.tvNumPacked.setText((data.getNum() + " (" + (data.getNum() / (int)data.getUnitRatio()) + "/" + (data.getNum() % (int)data.getUnitRatio()) + ")"));
    }

    /**
     * goodsUnit shows or hides the unit info row. showUnitGoodsPacked picks the packed layout over
     * the unpacked one.
     */
    public void setUnitSetting(boolean goodsUnit, boolean showUnitGoodsPacked) {
        mShowUnitInfo = goodsUnit;
        mShowUnitGoodsPacked = showUnitGoodsPacked;
    }
}
