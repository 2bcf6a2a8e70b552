/*
 * Adapts a list of GoodsInfo into item_show_goods rows, each with the goods image loaded through
 * ImageUtils and a text line built by GoodsInfoUtils.getInfo from the display mask. getView
 * records the parent so that setView can use its context for image loading. The Holder finds its
 * two views in bindData.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_query;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class ShowGoodsAdapter extends BaseListViewAdapter<GoodsInfo> {

    /**
     * Handed to ImageUtils.load on each bind together with the parent's context.
     */
    BaseFragment mFragment;
    ViewGroup parent;

    public ShowGoodsAdapter(List<GoodsInfo> data, int showGoodsInfoMask, BaseFragment fragment) {
        super(data);
        this.goodsShowMask = showGoodsInfoMask;
        this.mFragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set before delegating, so setView, reached through super.getView, has a context. The
        // field is null until the first getView.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public ViewHolder initViewHolder(View getView) {
        return new Holder(getView);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // An out-of-range position skips binding and triggers a redraw against the current data
        // size.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder h = (Holder) holder;
        GoodsInfo info = mData.get(position);
        // The image is loaded on every bind, with no switch to hide it.
        ImageUtils.load(parent.getContext(), info.getImgUrl(), h.goodsImg, mFragment, null);
        String gds = GoodsInfoUtils.getInfo(goodsShowMask, info.getGoodsName(), info.getShortName(), info.getGoodsNo(),
                info.getSpecNo(), info.getSpecName(), info.getSpecCode(), info.getBarcode());
        h.mTvGoodsInfo.setText(gds);
    }

    @Override
    public int getItemView() {
        return R.layout.item_show_goods;
    }

    private class Holder extends ViewHolder {
        ImageView goodsImg;
        TextView mTvGoodsInfo;

        public Holder(View getView) {
            super(getView);
        }

        @Override
        public void bindData(GoodsInfo dto) {
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            mTvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
        }
    }
}
