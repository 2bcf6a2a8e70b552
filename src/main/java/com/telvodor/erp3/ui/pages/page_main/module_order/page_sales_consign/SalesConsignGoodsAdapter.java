/*
 * Adapter for a ListView of PickGoodsData rows. Each row shows the quantity, a text line that
 * GoodsInfoUtils builds from the display mask, and an image when that is enabled. getView records
 * the parent before passing the call to the base adapter, so setView has a Context for image
 * loading. getItemView supplies the row layout and initViewHolder creates the holder. The mask and
 * the image flag can change after construction through the setters.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class SalesConsignGoodsAdapter extends BaseListViewAdapter<PickGoodsData> {

    /**
     * Last parent passed to getView; setView reads its context to load images, so setView depends
     * on getView having stored it first.
     */
    private ViewGroup parent;
    /**
     * Passed to image loading together with the context.
     */
    BaseFragment mFragment;

    /**
     * mask and showImage go into fields declared by the base adapter.
     */
    public SalesConsignGoodsAdapter(List<PickGoodsData> goodsList, int mask, boolean showImage, BaseFragment baseFragment) {
        super(goodsList);
        this.goodsShowMask = mask;
        this.showImage = showImage;
        mFragment = baseFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so any row binding during super.getView sees the current
        // parent.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemView() {
        return R.layout.item_sales_consign_goods;
    }

    @Override
    public BaseListViewAdapter<PickGoodsData>.ViewHolder initViewHolder(View convertView) {
        return new GoodsViewHolder(convertView);
    }

    /**
     * The new mask affects only rows bound after the change; rows already visible keep their text
     * until they are redrawn.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public void setView(BaseListViewAdapter<PickGoodsData>.ViewHolder holder, int position) {
        // A position at or past the current data size is not bound; notifyDataSetChanged makes the
        // list read the count again instead of failing on mData.get.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        PickGoodsData goodsItem = mData.get(position);
        viewHolder.numText.setText(String.valueOf(goodsItem.getNum()));
        viewHolder.infoText.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                goodsItem.getGoodsName(),
                goodsItem.getShortName(),
                goodsItem.getGoodsNo(),
                goodsItem.getSpecNo(),
                goodsItem.getSpecName(),
                goodsItem.getSpecCode(),
                goodsItem.getBarcode()));
        // Visibility is set in both branches because a recycled row may still have the other
        // state.
        if (showImage) {
            ImageLoadUtils.loadImageLegacy(parent.getContext(), goodsItem.getImgUrl(), viewHolder.image,
                    mFragment, null);
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the four row views once per inflated row; bindData is empty, so all binding happens
     * in setView.
     */
    private class GoodsViewHolder extends BaseListViewAdapter<PickGoodsData>.ViewHolder {

        LinearLayout imageLayout;
        TextView numText;
        ImageView image;
        TextView infoText;

        public GoodsViewHolder(View convertView) {
            super(convertView);
            imageLayout = itemView.findViewById(R.id.ll_image);
            numText = itemView.findViewById(R.id.tv_goods_list_num);
            image = itemView.findViewById(R.id.iv_goods_list_image);
            infoText = itemView.findViewById(R.id.tv_sales_consign_info);
        }

        @Override
        public void bindData(PickGoodsData data) {

        }
    }


}
