/*
 * Adapts a list of BlindGoodsInfo records to item_blind_goods rows, each showing a goods
 * description, the picked quantity and, if enabled, a picture. The base adapter drives row
 * creation through initViewHolder, setView and getItemView, and setView fills a row from mData.
 * getView records the parent ViewGroup first so that setView can take a Context from it for image
 * loading.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_blind_pick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

/**
 * 盲拣已拣货品列表适配器
 */

public class BlindGoodsAdapter extends BaseListViewAdapter<BlindGoodsInfo> {

    /**
     * Bit mask handed to GoodsInfoUtils.getInfo to choose which goods fields make up the
     * description text.
     */
    int goodsShowMask;
    /**
     * Decides for every row whether the picture is loaded and shown or hidden.
     */
    boolean showImage;
    BaseFragment mFragment;
    /**
     * Last parent passed to getView; setView reads its Context, so image loading depends on
     * getView having run before setView.
     */
    ViewGroup parent;

    public BlindGoodsAdapter(List<BlindGoodsInfo> mData, int goodsShowMask, boolean showImage, BaseFragment mFragment) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.mFragment = mFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(Holder holder, int position) {
        // A position at or past the end of mData means the list shrank after the row was
        // requested; the row is left unfilled and a refresh is requested instead. For example,
        // with 3 items a request for position 3 only calls notifyDataSetChanged.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        BlindGoodsInfo item = mData.get(position);
        viewHolder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask
                , item.getGoodsName()
                , item.getShortName()
                , item.getGoodsNo()
                , item.getMerchantNo()
                , item.getSpecName()
                , item.getSpecCode()
                , item.getBarcode()));
        // The picked count is shown through String.valueOf, so a numeric 5 displays as "5".
        viewHolder.pickNum.setText(String.valueOf(item.getPickNum()));

        if (showImage) {
            Context context = parent.getContext();
            ImageLoadUtils.loadImageLegacy(context, item.getImgUrl(), viewHolder.goodsImage, mFragment, null);
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the row keeps no empty space where the picture would
            // be.
            viewHolder.goodsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_blind_goods;
    }

    private class ViewHolder extends Holder {

        TextView goodsInfo;
        TextView pickNum;
        ImageView goodsImage;

        public ViewHolder(View rootView) {
            super(rootView);
            rootView.findViewById(R.id.ll_reset_picked_num);
            goodsInfo = (TextView) rootView.findViewById(R.id.tv_goods_info);
            pickNum = (TextView) rootView.findViewById(R.id.tv_pick_num);
            goodsImage = (ImageView) rootView.findViewById(R.id.iv_goods_picture);
        }

        @Override
        public void bindData(BlindGoodsInfo obj) {

        }
    }

}
