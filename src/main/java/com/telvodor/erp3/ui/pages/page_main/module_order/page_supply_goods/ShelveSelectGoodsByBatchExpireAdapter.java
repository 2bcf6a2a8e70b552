/*
 * List adapter that shows each SmartGoodsInfo as one row with goods text chosen by a show mask,
 * batch number, expiry date, image and stock count. getView records the parent and then hands off
 * to the base adapter; initViewHolder creates the row holder, and setView fills it from mData. The
 * showProduct flag chooses both the stock label and whether the expiry date is shifted before
 * display.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.SmartGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class ShelveSelectGoodsByBatchExpireAdapter extends BaseListViewAdapter<SmartGoodsInfo> {

    /**
     * The parent from the most recent getView call; setView takes its context for strings and
     * image loading, so setView needs getView to have run first.
     */
    ViewGroup parent;

    BaseFragment mFragment;
    private boolean mShowProduct;

    /**
     * goodsShowMask is a field inherited from the base adapter and is passed to
     * GoodsInfoUtils.getInfo for every row.
     */
    public ShelveSelectGoodsByBatchExpireAdapter(List<SmartGoodsInfo> list, BaseFragment fragment, int goodsShowMask, boolean showProduct) {
        super(list);
        mFragment = fragment;
        this.goodsShowMask = goodsShowMask;
        mShowProduct = showProduct;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new GoodsViewHolder(view);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position past the end of mData means the list shrank after the row was requested; the
        // row is left unfilled and a data change is announced so the list redraws.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        SmartGoodsInfo supplyGoodsInfo = mData.get(position);
        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, supplyGoodsInfo.getGoodsName(),
                supplyGoodsInfo.getShortName(), supplyGoodsInfo.getGoodsNo(), supplyGoodsInfo.getSpecNo(),
                supplyGoodsInfo.getSpecName(), supplyGoodsInfo.getSpecCode(), supplyGoodsInfo.getBarcode()));
        // Both the stock and spec layouts are hidden for every row this adapter fills.
        viewHolder.stockLayout.setVisibility(View.GONE);
        viewHolder.goodsSpecLayout.setVisibility(View.GONE);
        // A null or empty batch number shows the text "无" instead.
        if (TextUtils.isEmpty(supplyGoodsInfo.getBatchNo())) {
            viewHolder.batchNoText.setText("无");
        } else {
            viewHolder.batchNoText.setText(supplyGoodsInfo.getBatchNo());
        }
        //有效期明细特殊处理
        if (!"0000-00-00".equals(supplyGoodsInfo.getExpireDate()) && mShowProduct) {
            // This branch runs only when mShowProduct is true and the date is anything other than
            // "0000-00-00"; it shows the result of shiftDate using the item's validity days and
            // type. Otherwise the raw date string is shown unchanged.
            String expireDate = DateShiftUtil.shiftDate(supplyGoodsInfo.getExpireDate(), supplyGoodsInfo.getValidityDays(), supplyGoodsInfo.getValidityType(), false);
            viewHolder.expireDateText.setText(expireDate);
        } else {
            viewHolder.expireDateText.setText(supplyGoodsInfo.getExpireDate());
        }
        // The label text depends only on mShowProduct and is the same for every row.
        viewHolder.productLabel.setText(mShowProduct ? parent.getContext().getString(R.string.product_stock_num_only)
                : parent.getContext().getString(R.string.goods_stock_num));
        ImageLoadUtils.loadImageLegacy(parent.getContext(), supplyGoodsInfo.getImgUrl(), viewHolder.goodsImage, mFragment, null);
        // The stock count is shown on every row even though stockLayout is hidden above.
        viewHolder.stockNumText.setText(String.valueOf(supplyGoodsInfo.getStockNum()));
    }

    @Override
    public int getItemView() {
        return R.layout.fragment_scan_supply_goods_touch_item2;
    }

    /**
     * Holds the row's views, looked up once for each inflated row so that setView can reuse them.
     */
    private class GoodsViewHolder extends Holder {
        LinearLayout goodsSpecLayout;
        TextView goodsInfoText;
        TextView batchNoText;
        TextView expireDateText;
        ImageView goodsImage;
        LinearLayout stockLayout;
        TextView stockNumText;
        TextView productLabel;

        public GoodsViewHolder(View convertView) {
            super(convertView);
            this.view.findViewById(2131297000);
            goodsInfoText = (TextView) this.view.findViewById(R.id.tv_goods_info);
            batchNoText = (TextView) this.view.findViewById(R.id.tv_batch_no);
            expireDateText = (TextView) this.view.findViewById(R.id.tv_expire_date);
            goodsSpecLayout = (LinearLayout) this.view.findViewById(R.id.fragment_goods_spec_linearlayout);
            goodsImage = (ImageView) this.view.findViewById(R.id.iv_good_show);
            stockLayout = (LinearLayout) this.view.findViewById(R.id.fragment_stock_linearlayout);
            stockNumText = (TextView) this.view.findViewById(R.id.tv_stock_num);
            productLabel = (TextView) this.view.findViewById(R.id.tv_product_label);
        }

        @Override
        public void bindData(SmartGoodsInfo data) {

        }
    }
}
