/*
 * Adapts a process order's finished products for a ListView, one row per product with the
 * formatted goods info, the process quantity, the bad quantity and an optional picture. The
 * fragment edits each item's process and bad quantities in place in the shared list and then calls
 * notifyDataSetChanged, so the rows pick up the new values on the next bind.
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

public class ProcessProductAdapter extends BaseListViewAdapter<ProcessGoodsDetail> {

    /**
     * Captured on every getView call so that setView can take a Context for image loading from the
     * parent view.
     */
    private ViewGroup mParent;
    BaseFragment mFragment;

    public ProcessProductAdapter(List<ProcessGoodsDetail> data, int goodsShowMask, BaseFragment fragment) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<ProcessGoodsDetail>.Holder initViewHolder(View convertView) {
        return new ProductViewHolder(convertView);
    }

    /**
     * Redraws every row with the new goods info mask.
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
        if(position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        ProcessGoodsDetail detail = mData.get(position);
        String infoStr = GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(),
                detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        viewHolder.infoText.setText(infoStr);
        // The process quantity is runs times per-run amount as set by the fragment, e.g. 3 x 2 =
        // 6.
        viewHolder.processNumText.setText(String.valueOf(detail.getProcessNum()));
        viewHolder.badNumText.setText(String.valueOf(detail.getBadNum()));

        // With images off, the picture view is removed from the layout, so the row closes up.
        if(showImage) {
            ImageLoadUtils.loadImageLegacy(mParent.getContext(), detail.getImgUrl(), viewHolder.goodsImage, mFragment, null);
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.goodsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_product_view;
    }

    private class ProductViewHolder extends Holder {

        TextView infoText;
        TextView processNumText;
        TextView badNumText;
        ImageView goodsImage;

        public ProductViewHolder(View convertView) {
            super(convertView);
            infoText = (TextView) convertView.findViewById(R.id.tv_info);
            // The process quantity is shown in the view with id tv_stock_num in the product row
            // layout.
            processNumText = (TextView) convertView.findViewById(R.id.tv_stock_num);
            badNumText = (TextView) convertView.findViewById(R.id.tv_bad_num);
            goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
        }

        @Override
        public void bindData(ProcessGoodsDetail item) {

        }
    }
}
