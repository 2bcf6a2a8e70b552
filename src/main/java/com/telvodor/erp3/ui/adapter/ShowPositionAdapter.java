/*
 * Lists position details in the position check layout, showing each position number and its stock
 * quantity with the goods info line and image hidden. It loads no images, so unlike the sibling
 * adapters it keeps no parent view.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionDetail;

import java.util.List;

public class ShowPositionAdapter extends BaseListViewAdapter<PositionDetail> {

    public ShowPositionAdapter(List<PositionDetail> data) {
        super(data);
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        // A position past the end leaves the row unbound and asks the list to redraw against the
        // current data.
        if (P >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) rawHolder;
        PositionDetail item = mData.get(P);
        holder.tvPosition.setText(item.getPositionNo());
        holder.tvStockNum.setText(String.valueOf(item.getStockNum()));

    }

    @Override
    public int getItemView() {
        return R.layout.item_position_check_detail;
    }

    private class Holder extends ViewHolder {
        TextView tvStockNum;
        TextView tvPosition;
        TextView tvGoodsInfo;
        ImageView goodsImg;
        LinearLayout lineGoodsInfo;


        public Holder(View itemView) {
            super(itemView);
        }

        /**
         * Views are looked up here rather than in the constructor; setView writes tvPosition and
         * tvStockNum, so they must be found here first. Hiding the goods line and image on each
         * call keeps them hidden for recycled rows.
         */
        public void bindData(PositionDetail item) {
            tvStockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvGoodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            lineGoodsInfo = (LinearLayout) itemView.findViewById(R.id.line_goods_info);
            lineGoodsInfo.setVisibility(View.GONE);
            goodsImg.setVisibility(View.GONE);
        }

    }
}
