/*
 * Fills the rows of a list of position-check goods details, using one item layout per row. getView
 * records the parent view group so that setView can later reach a Context. The holder only looks
 * up child views. setView writes each row's position number, stock count, goods text with a defect
 * marker, thumbnail, batch number and date, and picks the row background from the position id and
 * the checked flag. Display flags come from the constructor and the setters. Only setShowImage
 * redraws the rows itself, so changes made through the other setters appear the next time rows are
 * drawn.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_position_check_manage.page_new_position_check_detail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionCheckGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class PositionCheckDetailAdapter extends BaseListViewAdapter<PositionCheckGoodsDetail> {

    /**
     * Set again on every getView call, and used by setView only to obtain a Context, so it is null
     * until the first getView call.
     */
    ViewGroup parent;
    Fragment mFragment;
    private boolean mShowBatch;
    private boolean mShowExpireDate;
    private boolean mShowProduct;
    private boolean mHidePosition;
    /**
     * Bit mask passed to GoodsInfoUtils.getInfo to choose which goods fields make up the row text;
     * it stays 0 until setGoodsShowMask is called.
     */
    int goodsShowMask;
    boolean showImage;
    public PositionCheckDetailAdapter(List<PositionCheckGoodsDetail> mData, Fragment fragment, boolean showBatch, boolean showExpireDate, boolean showProduct) {
        super(mData);
        mFragment = fragment;
        this.mShowBatch = showBatch;
        this.mShowExpireDate = showExpireDate;
        this.mShowProduct = showProduct;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        parent = viewGroup;
        return super.getView(position, view, viewGroup);
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_check_detail;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * This setter and the other plain setters below issue no notifyDataSetChanged, so rows already
     * on screen keep their old look until they are drawn again.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
    }

    public void setHidePosition(boolean isHidePosition) {
        this.mHidePosition = isHidePosition;
    }


    /**
     * Unlike the other setters, this one redraws all rows at once.
     */
    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    public void setShowProduct(boolean showProduct) {
        this.mShowProduct = showProduct;
    }

    private class ItemViewHolder extends Holder {

        LinearLayout positionLayout;
        TextView positionNoView;
        TextView goodsInfoView;
        ImageView goodsImage;
        TextView stockNumView;
        LinearLayout batchLayout;
        TextView batchNoView;
        LinearLayout expireDateLayout;
        TextView expireDateView;
        TextView productLabelView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PositionCheckGoodsDetail detail) {
            stockNumView = view.findViewById(R.id.tv_stock_num);
            goodsInfoView = view.findViewById(R.id.tv_goods_info);
            positionLayout = view.findViewById(R.id.ll_position);
            positionNoView = view.findViewById(R.id.tv_position_no);
            batchLayout = view.findViewById(R.id.ll_batch_no);
            batchNoView = view.findViewById(R.id.tv_batch_no);
            expireDateLayout = view.findViewById(R.id.ll_expire);
            expireDateView = view.findViewById(R.id.tv_expire_date);
            goodsImage = view.findViewById(R.id.image_thumb);
            productLabelView = view.findViewById(R.id.tv_production_date_label);
        }

    }

    @Override
    public void setView(Holder viewHolder, int index) {
        // An index past the end of the data requests a full refresh and returns without touching
        // the row, instead of reading out of range.
        if(index >= mData.size()){
            notifyDataSetChanged();
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        PositionCheckGoodsDetail detail = mData.get(index);

        holder.positionNoView.setText(detail.getPositionNo());
        holder.stockNumView.setText(String.valueOf(detail.getStockNum()));

        String goodsInfo = GoodsInfoUtils.getInfo(goodsShowMask, detail.getGoodsName(), detail.getShortName(), detail.getGoodsNo(), detail.getSpecNo(), detail.getSpecName(), detail.getSpecCode(), detail.getBarcode());
        // The defect flag is appended after two spaces as a marker, with one marker for defective
        // stock and another for normal stock.
        goodsInfo = goodsInfo + "  " + (detail.isDefect()?"(残)":"(正)");
        holder.goodsInfoView.setText(goodsInfo);

        // The image is loaded for every row even when it is hidden; only its visibility follows
        // showImage.
        ImageLoadUtils.loadImageLegacy(parent.getContext(), detail.getImgUrl(), holder.goodsImage, mFragment, null);
        holder.goodsImage.setVisibility(showImage?View.VISIBLE:View.GONE);
        // A negative position id takes a fixed color regardless of the checked flag; otherwise
        // checked rows get a highlight color and unchecked rows get white.
        if(detail.getPositionId() < 0){
            holder.view.setBackgroundColor(Color.parseColor("#CFD4CF"));
        } else {
            if(detail.isChecked()){//已勾选
                holder.view.setBackgroundColor(Color.parseColor("#C1FA9B"));
            } else {
                holder.view.setBackgroundColor(Color.WHITE);
            }
        }
        holder.positionLayout.setVisibility(mHidePosition?View.GONE:View.VISIBLE);
        holder.batchLayout.setVisibility(mShowBatch ? View.VISIBLE : View.GONE);
        holder.batchNoView.setText(TextUtils.isEmpty(detail.getBatchNo()) ? "" : detail.getBatchNo());
        // The date block is visible when either expire-date or production-date display is on.
        holder.expireDateLayout.setVisibility(mShowExpireDate || mShowProduct ? View.VISIBLE : View.GONE);
        // In production mode, a date other than the literal 0000-00-00 is converted by
        // DateShiftUtil.shiftDate using the validity days and validity type; in any other case the
        // stored string is shown unchanged.
        if (!"0000-00-00".equals(detail.getExpireDate()) && mShowProduct) {
            holder.expireDateView.setText(DateShiftUtil.shiftDate(detail.getExpireDate()
                    , detail.getValidityDays(), detail.getValidityType(), false));
        } else {
            holder.expireDateView.setText(detail.getExpireDate());
        }
        // The label follows mShowProduct alone, matching the branch above, so the caption always
        // fits the kind of date shown.
        holder.productLabelView.setText(mShowProduct?parent.getContext().getString(R.string.label_production_date):parent.getContext().getString(R.string.label_expire_date));
    }

    /**
     * Like the other plain setters, this does not redraw; call notifyDataSetChanged afterwards for
     * the change to show at once.
     */
    public void showBatchAndExpireDate(boolean showBatch, boolean showExpireDate) {
        this.mShowBatch = showBatch;
        this.mShowExpireDate = showExpireDate;
    }
}
