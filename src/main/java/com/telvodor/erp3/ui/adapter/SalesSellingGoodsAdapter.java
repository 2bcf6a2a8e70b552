/*
 * Shows picking goods rows for PickGoodsData, reusing the item_sales_by_order layout. Each row has
 * goods text from the display mask, an optional image, picked, stock and needed counts, the
 * position with an alternate when no position list exists, and a background marking picked rows.
 * getView stores the parent so setView can load images with its Context. The setters adjust the
 * mask and image flag held by the base adapter.
 */
package com.telvodor.erp3.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class SalesSellingGoodsAdapter extends BaseListViewAdapter<PickGoodsData> {

    ViewGroup parent;
    FragmentActivity mActivity;

    public SalesSellingGoodsAdapter(List<PickGoodsData> list, FragmentActivity activity) {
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
     * No refresh here; the change applies on the next bind.
     */
    public void setShowImage(Boolean isShow) {
        showImage = isShow;
    }

    @Override
    public BaseListViewAdapter<PickGoodsData>.ViewHolder initViewHolder(View itemView) {
        return new SalesSellingGoodsAdapter.Holder(itemView);
    }

    /**
     * Binds one row. A pickStatus of 1 gets the picked colour and any other status gets white,
     * which also resets a recycled row's background.
     */
    @Override
    public void setView(BaseListViewAdapter<PickGoodsData>.ViewHolder viewHolder, final int position) {
        // A position past the end of mData binds nothing and asks the list to redraw with its
        // current size.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        SalesSellingGoodsAdapter.Holder holder = (SalesSellingGoodsAdapter.Holder) viewHolder;
        PickGoodsData pickGoodsData = mData.get(position);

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

        // Counts come straight from the goods record, and stock from positionData, which must be
        // non-null.
        holder.havePick.setText(String.valueOf(pickGoodsData.getPickNum()));
        holder.stockNum.setText(String.valueOf(pickGoodsData.getPositionData().getStockNum()));
        holder.needPick.setText(String.valueOf(pickGoodsData.getNum()));

        // 没有货位列表时附带显示备选货位
        if (pickGoodsData.getPositionList() == null || pickGoodsData.getPositionList().size() == 0) {
            // With no position list the alternate is appended after two spaces, e.g. position A-01
            // with alternate B-02 shows "A-01  备选：B-02"; an empty alternate adds nothing.
            holder.position.setText(pickGoodsData.getPositionData().getPositionNo() + (TextUtils.isEmpty(pickGoodsData.getPossiblePosition()) ? "" : "  备选：" + pickGoodsData.getPossiblePosition()));
        } else {
            // When a position list is present, only the main position shows.
            holder.position.setText(pickGoodsData.getPositionData().getPositionNo());
        }

        // 捡货类型
        holder.itemView.setBackgroundColor(pickGoodsData.getPickStatus() == 1 ? Color.parseColor("#C1FA9B") : Color.WHITE);
    }

    @Override
    public int getItemView() {
        return R.layout.item_sales_by_order;
    }

    /**
     * Uses the same view ids as the pick-by-order holder, since both adapters inflate
     * item_sales_by_order.
     */
    private class Holder extends BaseListViewAdapter<PickGoodsData>.ViewHolder {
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
        public void bindData(PickGoodsData data) {

        }
    }

}
