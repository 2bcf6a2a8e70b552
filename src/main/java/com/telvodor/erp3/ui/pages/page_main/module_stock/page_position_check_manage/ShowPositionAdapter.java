/*
 * Shows one row per PositionDetail, with its position number and stock count, using the
 * item_position_check_detail layout for the list inside the position dialog.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionDetail;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;

import java.util.List;

public class ShowPositionAdapter extends BaseListViewAdapter<PositionDetail> {

    public ShowPositionAdapter(List<PositionDetail> mData) {
        super(mData);

    }

    @Override
    public ViewHolder initViewHolder(View view) {
        ViewHolder holder = this.new Holder(view);
        return holder;
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // A position past the end of the data triggers a refresh instead of binding, so mData.get
        // is never called out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
        } else {
            Holder h = (Holder) holder;
            PositionDetail detailEntity = mData.get(position);
            h.tvPosition.setText(detailEntity.getPositionNo());
            // Converted to text so setText displays the count itself.
            h.tvStockNum.setText(String.valueOf(detailEntity.getStockNum()));
        }
    }

    @Override
    public int getItemView() {
        return R.layout.item_position_check_detail;
    }

    private class Holder extends ViewHolder {

        @Override
        public void bindData(PositionDetail detailEntity) {
            tvStockNum = ((TextView)itemView.findViewById(R.id.tv_stock_num) );
            tvPosition = ((TextView)itemView.findViewById(R.id.tv_position) );
            tvGoodsInfo = ((TextView)itemView.findViewById(R.id.tv_goods_info) );
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            lineGoodsInfo = (LinearLayout) itemView.findViewById(R.id.line_goods_info);
            lineGoodsInfo.setVisibility(View.GONE);
            goodsImg.setVisibility(View.GONE);
        }

        public Holder(View view) {
            super(view);
        }
        TextView tvPosition;
        TextView tvGoodsInfo;
        TextView tvStockNum;
        ImageView goodsImg;
        LinearLayout lineGoodsInfo;
    }
}
