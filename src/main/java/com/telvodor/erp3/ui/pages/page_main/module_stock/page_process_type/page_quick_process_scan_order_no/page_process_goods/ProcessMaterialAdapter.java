/*
 * Adapts a process order's raw material list for a ListView, drawing each row with the formatted
 * goods info, the stock quantity, the bad quantity and an optional picture. The base adapter calls
 * getView, which records the parent, then initViewHolder and setView. The fragment changes the
 * goods info mask and the image flag through the two setters and refreshes after editing items in
 * place.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_process_type.page_quick_process_scan_order_no.page_process_goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class ProcessMaterialAdapter extends BaseListViewAdapter<ProcessGoodsDetail> {

    /**
     * Captured on every getView call so that setView can take a Context for image loading from the
     * parent view.
     */
    private ViewGroup mParent;
    private BaseFragment mFrgment;

    public ProcessMaterialAdapter(List<ProcessGoodsDetail> data, int goodsShowMask, BaseFragment frgment) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        mFrgment = frgment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<ProcessGoodsDetail>.Holder initViewHolder(View convertView) {
        return new MaterialViewHolder(convertView);
    }

    /**
     * Changing the mask redraws every row at once.
     */
    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list by itself, so the flag applies only to rows bound after the
     * change.
     */
    public void setShowImage(Boolean showImage) {
        super.showImage = showImage;
    }

    @Override
    public void setView(BaseListViewAdapter<ProcessGoodsDetail>.Holder holder, int position) {
        // A position past the end of the data triggers a full refresh and leaves this row unbound.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        MaterialViewHolder viewHolder = (MaterialViewHolder) holder;
        ProcessGoodsDetail detail = mData.get(position);
        String infoStr = GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        viewHolder.infoText.setText(infoStr);
        viewHolder.stockNumText.setText(String.valueOf(detail.getStockNum()));
        viewHolder.badNumText.setText(String.valueOf(detail.getBadNum()));

        // With images off, the picture view is removed from the layout rather than just hidden, so
        // the row closes up.
        if(showImage) {
            ImageLoadUtils.loadImageLegacy(mParent.getContext(), detail.getImgUrl(), viewHolder.goodsImage, mFrgment, null);
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.goodsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_material_view;
    }

    private class MaterialViewHolder extends Holder {

        TextView infoText;
        TextView stockNumText;
        TextView badNumText;
        ImageView goodsImage;

        /**
         * Looks up the four row views once per holder, so setView only has to fill them.
         */
        public MaterialViewHolder(View convertView) {
            super(convertView);
            infoText = (TextView) convertView.findViewById(R.id.tv_info);
            stockNumText = (TextView) convertView.findViewById(R.id.tv_stock_num);
            badNumText = (TextView) convertView.findViewById(R.id.tv_bad_num);
            goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
        }

        @Override
        public void bindData(ProcessGoodsDetail item) {

        }
    }
}
