/*
 * Binds each SalesSupplyOrderDetail to one row of the item_picking_shelve layout, using the hook
 * methods of BaseListViewAdapter for the layout id, holder creation and per-row binding. A row
 * shows goods text built from the display mask, an optional image, the down count, the position
 * number and the stock count. The batch, expiry, cart-seat and count sections and the delete
 * button are hidden. Binding a row also sets that item's status to false.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class ShelveGoodsAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    /**
     * Set in getView before the base class is called; setView uses its context to load images, so
     * it must be set before any row with images is bound.
     */
    ViewGroup parent;
    BaseActivity mActivity;

    public ShelveGoodsAdapter(List<SalesSupplyOrderDetail> shelveGoodsList, BaseActivity activity) {
        super(shelveGoodsList);
        mActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    /**
     * goodsShowMask is inherited state; the refresh makes visible rows rebuild their text with the
     * new mask.
     */
    public void setGoodsShowMask(int mask) {
        this.goodsShowMask = mask;
        notifyDataSetChanged();
    }

    /**
     * Unlike the mask setter, this does not refresh rows; onInitUI follows it with
     * notifyDataSetChanged.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_shelve;
    }

    @Override
    public ViewHolder initViewHolder(View v) {
        return new Holder(v);
    }

    @Override
    public void setView(ViewHolder holder, int position) {
        // A position past the data, as when the list shrank, asks for a refresh and leaves this
        // row's old content unchanged.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder dataHolder = (Holder) holder;
        SalesSupplyOrderDetail item = mData.get(position);

        // 商品信息
        dataHolder.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(), item.getSpecNo(), item.getSpecName(), item.getSpecCode(), item.getBarcode()));
        if (showImage) {
            ImageUtils.load(parent.getContext(), item.getImgUrl(), dataHolder.goodsImg, null, mActivity);
            dataHolder.goodsImg.setVisibility(View.VISIBLE);
        } else {
            dataHolder.goodsImg.setVisibility(View.GONE);
        }
        // The down count fills the view whose id is cet_num, while the count section it belongs to
        // is hidden just below.
        dataHolder.goodsNum.setText(String.valueOf(item.getDownNum()));
        dataHolder.position.setText(item.getPositionNo());

        // The layout is shared with other screens, so each section not used here is hidden on
        // every bind, which also resets recycled rows.
        dataHolder.lineCartSeat.setVisibility(View.GONE);
        dataHolder.lineNum.setVisibility(View.GONE);
        dataHolder.lineStockNum.setVisibility(View.VISIBLE);

        // 库存
        dataHolder.stockNum.setText(String.valueOf(item.getStockNum()));
        // Binding changes the data itself: each shown item gets status false on the same object
        // the activity later returns.
        item.setStatus(false);

        dataHolder.deleteButton.setVisibility(View.GONE);

        dataHolder.lineBatchNo.setVisibility(View.GONE);
        dataHolder.lineExipreDate.setVisibility(View.GONE);
    }

    private class Holder extends ViewHolder {
        View rowView;
        TextView goodsInfo, position, goodsNum, batchNo, exipreDate, cartSeat, stockNum;
        LinearLayout lineBatchNo, lineExipreDate, lineCartSeat, lineNum, lineStockNum;
        ImageView deleteButton, goodsImg;

        public Holder(View itemView) {
            super(itemView);

            rowView = itemView.findViewById(R.id.layout_row);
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

        @Override
        public void bindData(SalesSupplyOrderDetail item) {
        }
    }


}
