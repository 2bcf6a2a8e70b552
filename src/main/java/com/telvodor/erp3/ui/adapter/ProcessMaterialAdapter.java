/*
 * Binds a list of ProcessGoodsDetail rows into item_process_goods views. Each row shows a goods
 * description that GoodsInfoUtils builds from the inherited goodsShowMask, plus the stock count,
 * the bad count and an optional image. getView records the parent ViewGroup before handing off to
 * the base adapter, and setView later reads that parent for the Context that ImageUtils needs.
 * Changing the mask refreshes the list at once, but a new showImage value only reaches rows bound
 * after the change.
 */
package com.telvodor.erp3.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.ProcessGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

/*
  商品适配器（如：工序商品）
 */
public class ProcessMaterialAdapter extends BaseListViewAdapter<ProcessGoodsDetail> {

    /**
     * Last parent passed to getView; setView takes the Context for image loading from it.
     */
    ViewGroup parent;
    FragmentActivity mActivity;

    public ProcessMaterialAdapter(List<ProcessGoodsDetail> mData, int goodsShowMask, FragmentActivity activity) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
        mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before the superclass builds the row, so setView finds a parent to take a Context
        // from.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        // Rebinds the rows on screen so the new mask shows without waiting for a scroll.
        notifyDataSetChanged();
    }

    public void setShowImage(Boolean showImage) {
        // No refresh here: rows already on screen keep their image state until they are bound
        // again.
        this.showImage = showImage;
    }

    @Override
    public BaseListViewAdapter<ProcessGoodsDetail>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public int getItemView() {
        return R.layout.item_process_goods;
    }

    @Override
    public void setView(BaseListViewAdapter<ProcessGoodsDetail>.ViewHolder holder, int position) {
        // A position at or past the end means the data shrank after the list asked for this row.
        // The list is refreshed instead of reading out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder myHolder = (Holder) holder;
        ProcessGoodsDetail goodsStock = mData.get(position);
        // The mask decides which of the name, short name, goods number, spec and barcode values
        // end up in the single name view.
        myHolder.mTvGoodsName.setText(GoodsInfoUtils.getInfo(goodsShowMask, goodsStock.getGoodsName(),
                goodsStock.getShortName(), goodsStock.getGoodsNo(), goodsStock.getSpecNo(), goodsStock.getSpecName(), goodsStock.getSpecCode(), goodsStock.getBarcode()));
        myHolder.mTvGoodsNum.setText(String.valueOf(goodsStock.getStockNum()));
        myHolder.mTvBadNum.setText(String.valueOf(goodsStock.getBadNum()));

        if (showImage) {
            ImageUtils.load(parent.getContext(), goodsStock.getImgUrl(), myHolder.mIvGoodsImg);
            myHolder.mIvGoodsImg.setVisibility(View.VISIBLE);
        } else {
            // The visibility is set in both branches because rows are recycled. GONE also frees
            // the space an earlier item's image used.
            myHolder.mIvGoodsImg.setVisibility(View.GONE);
        }

    }

    private class Holder extends BaseListViewAdapter<ProcessGoodsDetail>.ViewHolder {

        TextView mTvGoodsName;
        TextView mTvGoodsNum;
        TextView mTvBadNum;
        ImageView mIvGoodsImg;

        public Holder(View itemView) {
            super(itemView);
            mTvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsNum = (TextView) itemView.findViewById(R.id.tv_goods_num);
            mTvBadNum = (TextView) itemView.findViewById(R.id.tv_bad_num);
            mIvGoodsImg = (ImageView) itemView.findViewById(R.id.iv_goods_img);
        }

        public void bindData(ProcessGoodsDetail stockInVo) {
        }
    }
}
