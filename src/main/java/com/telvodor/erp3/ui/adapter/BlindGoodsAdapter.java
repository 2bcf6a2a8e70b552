/*
 * Displays read-only blind pick goods rows with goods text, picked quantity and an optional image.
 * It declares its own showImage and goodsShowMask, filled only by the constructor, and setView
 * reads these rather than the same-named base fields. getView records the parent before
 * delegating, so image loading has a context.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.BlindGoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class BlindGoodsAdapter extends BaseListViewAdapter<BlindGoodsInfo>{

    ViewGroup parent;
    /**
     * These hide the base fields of the same names; nothing here changes them after construction.
     */
    boolean showImage;
    int goodsShowMask;

    public BlindGoodsAdapter(List<BlindGoodsInfo> list,int goodsShowMask, boolean isShowImg) {
        super(list);
        this.goodsShowMask = goodsShowMask;
        this.showImage = isShowImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position,convertView,parent);
    }

    @Override
    public BaseListViewAdapter<BlindGoodsInfo>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(final BaseListViewAdapter<BlindGoodsInfo>.ViewHolder baseHolder, final int position) {

        if(position >= mData.size()){
            notifyDataSetChanged();
            return;
        }

        final Holder holder = (Holder) baseHolder;
        BlindGoodsInfo item = mData.get(position);

        // The fourth value passed is the merchant number, where the other adapters here pass the
        // spec number.
        holder.goodsInfo.setText(GoodsInfoUtils
                .getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(), item.getMerchantNo(),
                        item.getSpecName(), item.getSpecCode(), item.getBarcode()));

        // String.valueOf turns the count into text, e.g. 7 becomes "7".
        holder.pickNum.setText(String.valueOf(item.getPickNum()));

        // Hidden images use GONE, so the row takes no space for them.
        if (showImage) {
            ImageUtils.load(parent.getContext(), item.getImgUrl(), holder.goodsImage);
            holder.goodsImage.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_blind_goods;
    }

    private class Holder extends BaseListViewAdapter<BlindGoodsInfo>.ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsInfo;
        TextView pickNum;
        ImageView goodsImage;

        public Holder(View itemView) {
            super(itemView);
            this.goodsInfo = itemView.findViewById(R.id.tv_goods_info);
            this.pickNum = itemView.findViewById(R.id.tv_pick_num);
            this.goodsImage = itemView.findViewById(R.id.goods_img);
        }

        /**
         * Left empty; setView does all the binding.
         */
        @Override
        public void bindData(BlindGoodsInfo data) {
        }
    }
}
