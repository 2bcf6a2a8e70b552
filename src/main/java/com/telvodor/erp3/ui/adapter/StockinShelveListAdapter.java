/*
 * Builds the rows of a shelving list. Each row shows a goods description chosen by a display mask,
 * a recommended position, a quantity, an optional image and a delete button. getView records the
 * parent view before handing off to the base adapter, because setView reads that parent's context
 * to load images. Deleting a row changes the shared data list, refreshes the list, then reports
 * how many items remain to the registered listener.
 */
package com.telvodor.erp3.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.utils.ImageUtils;

import java.util.List;

public class StockinShelveListAdapter extends BaseListViewAdapter<ShelveGoodsDetail> {

    /**
     * Replaced on every getView call and read in setView for image loading, so it is null until
     * the first getView.
     */
    ViewGroup parent;
    /**
     * Called from the delete click handler without a null check, so it must be set before any row
     * can be deleted.
     */
    DeleteItemListener mListener;
    boolean isChoosing;
    FragmentActivity mActivity;

    /**
     * goodsShowMask is a base-class field; the mask picks which goods attributes GoodsInfoUtils
     * puts into each row's text.
     */
    public StockinShelveListAdapter(List<ShelveGoodsDetail> list, FragmentActivity activity,
                                    int showMask, boolean isChoosingNo) {
        super(list);
        this.goodsShowMask = showMask;
        this.mActivity = activity;
        this.isChoosing = isChoosingNo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public ViewHolder initViewHolder(View rootView) {
        return new Holder(rootView);
    }

    /**
     * Every row's text depends on the mask, so the whole list is refreshed at once.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setDeleteItemListener(DeleteItemListener mDeleteItemListener) {
        this.mListener = mDeleteItemListener;
    }

    /**
     * Does not refresh, so visible rows keep their image state until they are bound again; a null
     * argument fails when it is unboxed.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setChoosing(boolean choosing) {
        isChoosing = choosing;
    }

    @Override
    public void setView(ViewHolder holder, final int position) {
        // A position past the end means the data shrank before this row was bound, so the row is
        // skipped and a full redraw is requested.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        Holder holder0 = (Holder) holder;

        final ShelveGoodsDetail goodsDetail = mData.get(position);

        holder0.goodsInfo.setText(GoodsInfoUtils.getInfo(goodsShowMask,
                goodsDetail.getGoodsName(),
                goodsDetail.getShortName(),
                goodsDetail.getGoodsNo(),
                goodsDetail.getSpecNo(),
                goodsDetail.getSpecName(),
                goodsDetail.getSpecCode(),
                goodsDetail.getBarcode()));
        // getPositionNo must not be null; an empty number shows a placeholder after the label
        // instead of a blank.
        holder0.position.setText("推荐货位   " + (goodsDetail.getPositionNo().isEmpty() ? "无" : goodsDetail.getPositionNo()));

        if (showImage) {
            ImageUtils.load(parent.getContext(), goodsDetail.getImgUrl(), holder0.goodsImg);
            holder0.goodsImg.setVisibility(View.VISIBLE);
        } else {
            holder0.goodsImg.setVisibility(View.GONE);
        }

        // The shared row layout has batch and expiry lines that this list never shows, so they are
        // hidden on every bind.
        holder0.lineBatchNo.setVisibility(View.GONE);
        holder0.lineExipreDate.setVisibility(View.GONE);

        holder0.goodsNum.setText(String.valueOf(goodsDetail.getNum()));

        // The position is fixed at bind time. With 3 items, deleting position 1 leaves 2, and the
        // listener receives 2 after the refresh.
        holder0.deleteButton.setOnClickListener(v -> {
            mData.remove(position);
            notifyDataSetChanged();
            mListener.onDeleteItem(mData.size());
        });
    }

    @Override
    public int getItemView() {
        return R.layout.item_picking_shelve;
    }

    private class Holder extends ViewHolder {

        View rowView;
        TextView goodsInfo;
        TextView position;
        TextView goodsNum;
        LinearLayout lineNum;
        LinearLayout lineBatchNo;
        LinearLayout lineExipreDate;
        LinearLayout lineStockNum;
        ImageView deleteButton;
        ImageView goodsImg;
        TextView textNum;
        ImageView tvSupplyLevel;

        public Holder(View rootView) {
            super(rootView);

            rowView = itemView.findViewById(R.id.layout_row);
            goodsInfo = itemView.findViewById(R.id.tv_goods_info);
            position = itemView.findViewById(R.id.tv_position);
            goodsNum = itemView.findViewById(R.id.cet_num);
            lineNum = itemView.findViewById(R.id.line_num);
            lineBatchNo = itemView.findViewById(R.id.line_batch_no);
            lineExipreDate = itemView.findViewById(R.id.line_exipre_date);
            lineStockNum = itemView.findViewById(R.id.line_stock_num);
            deleteButton = itemView.findViewById(R.id.delete_button);
            goodsImg = itemView.findViewById(R.id.goods_img);
            textNum = itemView.findViewById(R.id.tv_lbl_num);
            tvSupplyLevel = itemView.findViewById(R.id.tv_supply_level);
        }

        /**
         * Ignores its argument and only sets the quantity label text and hides the supply-level
         * icon.
         */
        @Override
        public void bindData(ShelveGoodsDetail object) {
            textNum.setText("入库数量  ");
            tvSupplyLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the item count left after a deletion, which can be 0.
     */
    public interface DeleteItemListener {
        void onDeleteItem(int mDataCounts);
    }
}
