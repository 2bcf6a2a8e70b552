/*
 * Binds sales supply order detail rows for shelving into the shared picking/shelving layout. Each
 * row shows goods info built from the inherited display mask, an optional image, the down
 * quantity, the position number and the stock quantity. getView records the parent so that setView
 * can load images with its Context. setGoodsShowMask changes the mask and redraws, while
 * setShowImage only stores the flag. Batch, expiry, cart seat, number and delete views are hidden
 * on every bind.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class ShelveGoodsAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {
    ViewGroup parent;

    public ShelveGoodsAdapter(List<SalesSupplyOrderDetail> data) {
        super(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * Updates the inherited mask that GoodsInfoUtils.getInfo uses to pick which goods fields
     * appear, then redraws every row so the new choice shows at once.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * No redraw is requested here, so rows keep their old image visibility until they are bound
     * again or the caller notifies the adapter.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public ViewHolder initViewHolder(View convertView) {
        return new Holder(convertView);
    }

    @Override
    public void setView(ViewHolder rawHolder, int P) {
        // An out-of-range position leaves the row unbound and triggers a full redraw against the
        // current list.
        if (P >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        Holder holder = (Holder) rawHolder;
        SalesSupplyOrderDetail salesSupplyOrderDetail = mData.get(P);
        holder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                salesSupplyOrderDetail.getGoodsName(),
                salesSupplyOrderDetail.getShortName(),
                salesSupplyOrderDetail.getGoodsNo(),
                salesSupplyOrderDetail.getSpecNo(),
                salesSupplyOrderDetail.getSpecName(),
                salesSupplyOrderDetail.getSpecCode(),
                salesSupplyOrderDetail.getBarcode()));
        // With images off, the load is skipped as well as the view hidden, so no image request is
        // made for the row.
        if (showImage) {
            ImageUtils.load(parent.getContext(), salesSupplyOrderDetail.getImgUrl(), holder.goodsImg);
            holder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            holder.goodsImg.setVisibility(View.GONE);
        }

        // The down quantity is turned into text first; the row shows how many units this line
        // moves.
        holder.goodsNum.setText(String.valueOf(salesSupplyOrderDetail.getDownNum()));

        holder.position.setText(salesSupplyOrderDetail.getPositionNo());
        holder.lineCartSeat.setVisibility(View.GONE);
        holder.lineNum.setVisibility(View.GONE);
        holder.lineStockNum.setVisibility(View.VISIBLE);
        // Stock quantity is converted to text the same way and shown in the stock line, which this
        // adapter always makes visible.
        holder.stockNum.setText(String.valueOf(salesSupplyOrderDetail.getStockNum()));
        // Every bind writes status false back into the data item, so any earlier status on an item
        // is cleared once its row is displayed.
        salesSupplyOrderDetail.setStatus(false);
        holder.deleteButton.setVisibility(View.GONE);

        // Batch and expiry lines are hidden here because the shared layout also serves the
        // batch/expiry adapter, which shows them.
        holder.lineBatchNo.setVisibility(View.GONE);
        holder.lineExipreDate.setVisibility(View.GONE);
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_shelve;
    }

    private class Holder extends ViewHolder {
        /**
         * Initialized after super(itemView) has run, so itemView is available; setView never reads
         * this view.
         */
        View rowView = itemView.findViewById(R.id.layout_row);
        TextView goodsInfo;
        TextView position;
        TextView goodsNum;
        TextView batchNo;
        TextView exipreDate;
        TextView cartSeat;
        TextView stockNum;

        LinearLayout lineBatchNo;
        LinearLayout lineExipreDate;
        LinearLayout lineCartSeat;
        LinearLayout lineNum;
        LinearLayout lineStockNum;

        ImageView deleteButton;
        ImageView goodsImg;

        public Holder(View itemView) {
            super(itemView);
            goodsInfo = (TextView) itemView.findViewById(R.id.tv_goods_info);
            position = (TextView) itemView.findViewById(R.id.tv_position);
            goodsNum = (TextView) itemView.findViewById(R.id.cet_num);
            batchNo = (TextView) itemView.findViewById(R.id.batch_no);
            exipreDate = (TextView) itemView.findViewById(R.id.exipre_date);
            cartSeat = (TextView) itemView.findViewById(R.id.tv_cart_seat);
            stockNum = (TextView) itemView.findViewById(R.id.tv_stock_num);
            lineBatchNo = (LinearLayout) itemView.findViewById(R.id.line_batch_no);
            lineExipreDate = (LinearLayout) itemView.findViewById(R.id.line_exipre_date);
            lineCartSeat = (LinearLayout) itemView.findViewById(R.id.line_cart_seat);
            lineNum = (LinearLayout) itemView.findViewById(R.id.line_num);
            lineStockNum = (LinearLayout) itemView.findViewById(R.id.line_stock_num);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_button);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
        }

        public void bindData(SalesSupplyOrderDetail item) {
            //do nothing
        }
    }

}
