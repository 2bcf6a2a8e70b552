/*
 * Renders ShelveGoodsDetail rows into the stock-in scan row layout. Each row shows goods text
 * built from goodsShowMask, the batch number, a date with its label, an image and the stock
 * number. BaseListViewAdapter calls initViewHolder for new rows and setView to bind them. getView
 * records the parent so setView can reach a Context for strings and image loading. mShowProduct
 * selects both the date label and whether the date is shifted.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_down.page_goods_down_shelve;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class UpShelveSelectGoodsByBatchExpireAdapter extends BaseListViewAdapter<ShelveGoodsDetail> {

    private boolean mShowProduct;
    /**
     * Last parent passed to getView. setView depends on it being set, which holds when binding is
     * reached through getView.
     */
    ViewGroup parent;

    BaseFragment mFragment;


    public UpShelveSelectGoodsByBatchExpireAdapter(List<ShelveGoodsDetail> data, BaseFragment mFragment,
                                                   int goodsShowMask, boolean isShowProduct) {
        super(data);
        this.mFragment = mFragment;
        this.goodsShowMask = goodsShowMask;
        this.mShowProduct = isShowProduct;

    }

    @Override
    public int getItemView() {
        return R.layout.item_stockin_scanbarcode_row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<ShelveGoodsDetail>.ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<ShelveGoodsDetail>.ViewHolder holder, int position) {

        // A position past the end of mData, for example after the list shrank, triggers a refresh
        // and leaves the row unbound.
        if (position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        ShelveGoodsDetail shelveGoodsDetail = mData.get(position);
        viewHolder.goodsInfoView.setText(GoodsInfoUtils.getInfo(goodsShowMask, shelveGoodsDetail.getGoodsName(),
                shelveGoodsDetail.getShortName(),
                shelveGoodsDetail.getGoodsNo(), shelveGoodsDetail.getSpecNo(),
                shelveGoodsDetail.getSpecName(),
                shelveGoodsDetail.getSpecCode(), shelveGoodsDetail.getBarcode()));

        // The badge and tag areas are hidden on every row of this list.
        viewHolder.badgeLayout.setVisibility(View.GONE);
        viewHolder.tagLayout.setVisibility(View.GONE);

        // An empty or null batch number is shown as "无".
        if (TextUtils.isEmpty(shelveGoodsDetail.getBatchNo())) {
            viewHolder.batchNoView.setText("无");
        } else {
            viewHolder.batchNoView.setText(shelveGoodsDetail.getBatchNo());
        }

        // The raw expire date is shown when it equals "0000-00-00" or when product time is off.
        // Otherwise DateShiftUtil derives the shown date from the expire date, validity days and
        // validity type, with false as the last flag.
        if ("0000-00-00".equals(shelveGoodsDetail.getExpireDate()) || !mShowProduct) {
            viewHolder.expireDateView.setText(shelveGoodsDetail.getExpireDate());
        } else {
            viewHolder.expireDateView.setText(DateShiftUtil.shiftDate(shelveGoodsDetail.getExpireDate(),
                    shelveGoodsDetail.getValidityDays(), shelveGoodsDetail.getValidityType(), false));
        }

        // The label follows the same mShowProduct switch as the date above, so the text and its
        // caption always agree.
        viewHolder.labelView.setText(mShowProduct ? parent.getContext().getString(R.string.shelve_product_time) :
                parent.getContext().getString(R.string.shelve_expire_date));

        ImageLoadUtils.loadImageLegacy(
                parent.getContext(),
                shelveGoodsDetail.getImgUrl(),
                viewHolder.imageView, mFragment, null
        );

        // String.valueOf turns the stock number into plain digit text.
        viewHolder.stockNumView.setText(String.valueOf(shelveGoodsDetail.getStockNum()));

    }

    private class ViewHolder extends BaseListViewAdapter<ShelveGoodsDetail>.ViewHolder {

        TextView goodsInfoView;

        TextView batchNoView;

        TextView expireDateView;

        LinearLayout tagLayout;

        ImageView imageView;

        LinearLayout badgeLayout;

        TextView stockNumView;

        TextView labelView;

        public ViewHolder(View view) {
            super(view);
            itemView.findViewById(R.id.ll_detail_index_layout);
            goodsInfoView = (TextView) itemView.findViewById(R.id.tv_goods_info);
            TextView stockinNumView = (TextView) itemView.findViewById(R.id.tv_stockin_num_text);
            batchNoView = (TextView) itemView.findViewById(R.id.tv_batch_no);
            expireDateView = (TextView) itemView.findViewById(R.id.tv_expire_date);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_tag);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img_url);
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.ll_scanbarcode_badge);

            LinearLayout stockNumLayout = (LinearLayout) itemView.findViewById(R.id.ll_row_stock_num);

            stockNumView = (TextView) itemView.findViewById(R.id.tv_storage_amount_text);
            labelView = (TextView) itemView.findViewById(R.id.tv_devilery_text);
        }

        /**
         * All binding happens in setView, so this callback is left empty.
         */
        @Override
        public void bindData(ShelveGoodsDetail data) {

        }
    }


}
