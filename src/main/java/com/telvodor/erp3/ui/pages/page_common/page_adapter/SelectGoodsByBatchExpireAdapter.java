/*
 * Lists supply-order detail rows for choosing goods by batch and expiry. It reuses the
 * goods-detail row layout but hides that layout's position and down sections. The display mask,
 * product mode and hosting fragment are fixed in the constructor, and getView stores the parent so
 * setView can reach a Context. Each row shows the goods info, batch, expiry (shifted in product
 * mode), mode label, image and stock.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class SelectGoodsByBatchExpireAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {
    /**
     * Passed to ImageLoadUtils.loadImageLegacy with every row's image load.
     */
    BaseFragment mFragment;
    /**
     * Set by getView before each bind; setView needs its Context for strings and image loading.
     */
    ViewGroup parent;
    private boolean mShowProduct;

    /**
     * goodsShowMask is a base field, set here once; no setter in this class changes it afterwards.
     */
    public SelectGoodsByBatchExpireAdapter(List<SalesSupplyOrderDetail> data, BaseFragment fragment, int goodsShowMask, boolean showProduct) {
        super(data);
        mFragment = fragment;
        this.goodsShowMask = goodsShowMask;
        this.mShowProduct = showProduct;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, view, parent);
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.Holder initViewHolder(View itemView) {
        return new SelectGoodsViewHolder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.Holder holder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        SelectGoodsViewHolder viewHolder = (SelectGoodsViewHolder) holder;
        SalesSupplyOrderDetail data = mData.get(position);

        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data.getShortName(),
                data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));

        // The shared layout's position and down sections are hidden on every bind, since this list
        // shows only goods, batch, expiry and stock.
        viewHolder.locationLayout.setVisibility(View.GONE);
        viewHolder.pickLayout.setVisibility(View.GONE);

        // An empty or null batch shows 无 instead of blank text.
        if (TextUtils.isEmpty(data.getBatchNo())) {
            viewHolder.batchText.setText("无");
        } else {
            viewHolder.batchText.setText(data.getBatchNo());
        }

        // The shift applies only in product mode and only when the date is not "0000-00-00"; in
        // every other case the stored date is shown unchanged.
        if ("0000-00-00".equals(data.getExpireDate()) || !mShowProduct) {
            viewHolder.expireText.setText(data.getExpireDate());
        } else {
            String shiftDate = DateShiftUtil.shiftDate(data.getExpireDate(), data.getValidityDays(), data.getValidityType(), false);
            viewHolder.expireText.setText(shiftDate);
        }

        viewHolder.modeText.setText(mShowProduct ? parent.getContext().getString(R.string.product_show) : parent.getContext().getString(R.string.goods_show));

        // The image is loaded on every bind; this adapter has no show-image switch and never
        // changes the image's visibility.
        ImageLoadUtils.loadImageLegacy(parent.getContext(), data.getImgUrl(), viewHolder.productImage, mFragment, null);

        viewHolder.stockText.setText(String.valueOf(data.getStockNum()));
    }

    @Override
    public int getItemView() {
        return R.layout.page_goods_detail_lv_item;
    }

    private class SelectGoodsViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.Holder {
        TextView goodsInfoText;
        TextView batchText;
        TextView expireText;
        TextView stockText;
        TextView modeText;
        LinearLayout pickLayout;
        LinearLayout locationLayout;
        ImageView productImage;

        /**
         * Keeps only the views setView writes to. pickLayout maps to the layout's down section and
         * locationLayout to its position section.
         */
        public SelectGoodsViewHolder(View view) {
            super(view);
            view.findViewById(R.id.item_view);
            goodsInfoText = view.findViewById(R.id.goods_info_text);
            view.findViewById(R.id.goods_position_text);
            expireText = view.findViewById(R.id.expire_date_text);
            batchText = view.findViewById(R.id.batch_no_text);
            stockText = view.findViewById(R.id.stock_text);
            view.findViewById(R.id.stock_layout);
            pickLayout = view.findViewById(R.id.down_layout);
            productImage = view.findViewById(R.id.product_image);
            modeText = view.findViewById(R.id.mode_text);
            locationLayout = view.findViewById(R.id.position_layout);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail data) {

        }
    }
}
