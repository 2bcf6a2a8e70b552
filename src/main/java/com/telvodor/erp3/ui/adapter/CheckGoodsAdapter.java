/*
 * Shows goods being checked during picking: goods text, required and checked counts, shelf
 * position, an optional image, and a background that depends on pick status. getView records the
 * parent for image loading, then the base class reuses the row and calls setView. Tapping the
 * image opens an ImagePreviewDialog on the activity given to the constructor. setGoodsShowMask
 * redraws at once, while setShowImage takes effect only on the next bind.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CheckGoodsAdapter extends BaseListViewAdapter<PickGoodsData>{

    ViewGroup parent;
    FragmentActivity mActivity;

    public CheckGoodsAdapter(List<PickGoodsData> list, int goodsShowMask, FragmentActivity activity) {
        super(list);
        this.goodsShowMask = goodsShowMask;
        this.mActivity = activity;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept for setView, which takes the context for ImageUtils.load from this parent.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }


    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }


    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public BaseListViewAdapter<PickGoodsData>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<PickGoodsData>.ViewHolder baseHolder, int position) {
        // When position is past the end of mData, nothing is bound and a redraw is requested
        // instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final Holder holder = (Holder) baseHolder;
        PickGoodsData item = mData.get(position);

        //设置商品信息
        holder.mTvGoodsInfo.setText(GoodsInfoUtils
                .getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(),
                        item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));

        // Labels are joined with the numbers, e.g. num 5 and pickNum 2 give " 数量  5" and " 已验  2".
        holder.mTvCheckNum.setText(" 数量  " + item.getNum());
        holder.mTvPickNum.setText(" 已验  " + item.getPickNum());


        if (showImage) {
            ImageUtils.load(parent.getContext(), item.getImgUrl(), holder.mImageView);
            holder.mImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mImageView.setVisibility(View.GONE);
        }

        // Set on every bind so the dialog gets this row's image URL; a GONE image receives no
        // taps.
        holder.mImageView.setOnClickListener((View v) -> {
            ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity);
            imagePreviewDialog.setTargetView(holder.mImageView, item.getImgUrl());
            imagePreviewDialog.show();
        });

        // 按拣货状态设置行背景色
        switch (item.getPickStatus()) {
            // Status -1 and 1 each get their own colour; any other value gets white, which also
            // clears a colour left on a reused row.
            case -1:
                holder.itemView.setBackgroundColor(Color.parseColor("#E37469"));
                break;

            case 1:
                holder.itemView.setBackgroundColor(Color.parseColor("#C1FA9B"));
                break;

            default:
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }

        // StringUtils.isEmpty is true for null and for "", so both show 无 instead of a blank.
        holder.mTvGoodsPosition.setText(StringUtils.isEmpty(item.getPositionNo()) ? "无" : item.getPositionNo());
    }

    @Override
    public int getItemView() {
        return R.layout.item_check_goods;
    }

    private class Holder extends BaseListViewAdapter<PickGoodsData>.ViewHolder {
        ImageView mImageView;
        TextView mTvGoodsInfo;
        TextView mTvCheckNum;
        TextView mTvPickNum;
        TextView mTvGoodsPosition;


        public Holder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.goods_img);
            mTvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            mTvPickNum = (TextView) itemView.findViewById(R.id.tv_pick_num);
            mTvCheckNum = (TextView) itemView.findViewById(R.id.tv_check_num);
            mTvGoodsPosition = (TextView) itemView.findViewById(R.id.tv_position_info);
        }

        /**
         * Left empty; setView does all the binding.
         */
        @Override
        public void bindData(PickGoodsData data) {
        }
    }
}
