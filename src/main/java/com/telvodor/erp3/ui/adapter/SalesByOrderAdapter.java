/*
 * Pick-by-order list where each SalesPickGoodsData row shows goods text built from the current
 * display mask, an optional image, picked, stock and needed counts, the position number and a
 * status background. getView records the ListView's parent so setView can get a Context for image
 * loading. The two setters change the mask and the image flag held by the base adapter.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickStockoutOrderData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

/**
 * 按单拣货
 */
public class SalesByOrderAdapter extends BaseListViewAdapter<SalesPickGoodsData> {

    /**
     * Null until the first getView call; setView depends on it when images are shown.
     */
    ViewGroup parent;
    FragmentActivity mActivity;

    public SalesByOrderAdapter(List<SalesPickGoodsData> list, FragmentActivity activity) {
        super(list);
        this.mActivity = activity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so binding can reach parent.getContext().
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Redraws at once, so every visible row is rebuilt with the new mask.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * Unlike the mask setter this does not refresh; rows pick up the change on their next bind.
     */
    public void setShowImage(Boolean isShow) {
        showImage = isShow;
    }

    @Override
    public BaseListViewAdapter<SalesPickGoodsData>.ViewHolder initViewHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void setView(BaseListViewAdapter<SalesPickGoodsData>.ViewHolder viewHolder, final int position) {
        // A row index past the end of mData binds nothing and triggers a refresh, so the list
        // re-reads its size.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder = (Holder) viewHolder;
        SalesPickGoodsData pickGoodsData = mData.get(position);

        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                pickGoodsData.getGoodsName(),
                pickGoodsData.getShortName(),
                pickGoodsData.getGoodsNo(),
                pickGoodsData.getSpecNo(),
                pickGoodsData.getSpecName(),
                pickGoodsData.getSpecCode(),
                pickGoodsData.getBarcode()));

        //显示商品图片
        if (showImage) {
            ImageUtils.load(parent.getContext(), pickGoodsData.getImgUrl(), holder.goodsImg);
            holder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.GONE);
        }

        // Picked and needed counts come only from the first stockout entry, so that list must hold
        // at least one element; stock and position come from positionData.
        holder.havePick.setText(String.valueOf(pickGoodsData.getStockoutList().get(0).getPickNum()));
        holder.stockNum.setText(String.valueOf(pickGoodsData.getPositionData().getStockNum()));
        holder.needPick.setText(String.valueOf(pickGoodsData.getStockoutList().get(0).getNum()));
        holder.position.setText(pickGoodsData.getPositionData().getPositionNo());

        // 捡货类型
        if (pickGoodsData.getPickStatus() == -1) {
            // Status -1 is checked first, so it wins over a zero needed count: such a row gets
            // this colour even when nothing remains to pick.
            holder.itemView.setBackgroundColor(Color.parseColor("#E37469"));
        } else if (pickGoodsData.getStockoutList().get(0).getNum() == 0) {
            // A needed count of 0 on the first stockout entry gets its own colour. Every other row
            // is set back to white explicitly, because a recycled row view keeps its last
            // background.
            holder.itemView.setBackgroundColor(Color.parseColor("#C1FA9B"));
        } else {  // 默认背景
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public int getItemView() {
        return R.layout.item_sales_by_order;
    }

    /**
     * Looks up all row views once when constructed, so setView only assigns values.
     */
    private class Holder extends BaseListViewAdapter<SalesPickGoodsData>.ViewHolder {
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
        TextView position = (TextView) itemView.findViewById(R.id.tv_position);
        TextView havePick = (TextView) itemView.findViewById(R.id.tv_have);
        TextView stockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
        TextView needPick = (TextView) itemView.findViewById(R.id.tv_need);
        ImageView goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SalesPickGoodsData data) {

        }
    }

}
