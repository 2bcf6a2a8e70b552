/*
 * Fills each row of a forecast up-shelve list from a supply-order detail, working through
 * BaseListViewAdapter's getView, initViewHolder and setView hooks. The host first sets display
 * options through the setters: the goods-info mask, the image toggle, the product-date mode and
 * the flag mode. Each setView call then reads those options together with the detail at that
 * position to set the holder's texts, visibility and background. getView stores the parent
 * ViewGroup before delegating, so setView can get a Context for image loading and string lookup.
 * Tapping the product image opens a preview dialog for that row's image URL.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_forecast_supply;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

/**
 * The activity and fragment are used to build the image preview dialog, and the fragment is also
 * passed to image loading.
 */
public class ForecastUpShelveListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    FragmentActivity mActivity;
    BaseFragment mFragment;
    /**
     * Holds the last parent passed to getView, which setView reads for its Context, so it must be
     * set before any row is bound.
     */
    ViewGroup parent;
    /**
     * When true and the date is not the zero literal, expiry dates go through DateShiftUtil, and
     * the stock-type label takes the first of its two strings.
     */
    private boolean mShowProduct;
    /**
     * Chooses which flag layouts are visible: 0 shows the first only, 1 the second only, 2 both,
     * and any other value neither.
     */
    private int batchExipreFlag;

    public ForecastUpShelveListAdapter(List<SalesSupplyOrderDetail> mData, FragmentActivity activity, BaseFragment fragment) {
        super(mData);
        mActivity = activity;
        mFragment = fragment;
    }

    private void showImageDialog(ForecastUpShelveViewHolder viewHolder, SalesSupplyOrderDetail goodsSpec, View view){
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity, mFragment, null);
        imagePreviewDialog.setImage(viewHolder.productImage, goodsSpec.getImgUrl());
        imagePreviewDialog.show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating so that setView, which reads parent for its Context, sees the
        // current one.
        this.parent=parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemView() {
        return 2131493397;
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder initViewHolder(View view) {
        return new ForecastUpShelveViewHolder(view);
    }

    @Override
    public void setFlag(int batchExipreFlag) {
        this.batchExipreFlag = batchExipreFlag;
    }

    /**
     * Changing the mask redraws every row at once, while setShowImage and setShowProduct do not
     * notify, so after those the caller must refresh the list.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowProduct(boolean showProduct) {
        mShowProduct = showProduct;
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder holder, final int position) {
        // A position past the end of mData, such as 5 when only 5 items remain, is not bound, and
        // the adapter asks for a full refresh instead.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final ForecastUpShelveViewHolder viewHolder = (ForecastUpShelveViewHolder) holder;
        final SalesSupplyOrderDetail salesSupplyOrderDetail = mData.get(position);
        // GoodsInfoUtils builds the title from the name, short name, goods and spec codes and
        // barcode, according to goodsShowMask.
        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, salesSupplyOrderDetail.getGoodsName(),
                salesSupplyOrderDetail.getShortName(), salesSupplyOrderDetail.getGoodsNo(),
                salesSupplyOrderDetail.getSpecNo(), salesSupplyOrderDetail.getSpecName(),
                salesSupplyOrderDetail.getSpecCode(), salesSupplyOrderDetail.getBarcode()));

        if (showImage) {
            ImageLoadUtils.loadImageLegacy(parent.getContext(), salesSupplyOrderDetail.getImgUrl(), viewHolder.productImage, mFragment, null);
            viewHolder.productImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productImage.setVisibility(View.GONE);
        }

        viewHolder.downNumText.setText(String.valueOf(salesSupplyOrderDetail.getDownNum()));

        // A null or empty batch number is shown as blank text, so a recycled row does not keep the
        // previous batch.
        if(TextUtils.isEmpty(salesSupplyOrderDetail.getBatchNo())){
            viewHolder.batchNoText.setText("");
        }else {
            viewHolder.batchNoText.setText(salesSupplyOrderDetail.getBatchNo());
        }
        // The literal zero date is never passed to DateShiftUtil, so it is shown unchanged; when
        // mShowProduct is false, every date is shown unchanged.
        if(!"0000-00-00".equals(salesSupplyOrderDetail.getExpireDate()) && mShowProduct){
            String date = DateShiftUtil.shiftDate(salesSupplyOrderDetail.getExpireDate(),salesSupplyOrderDetail.getValidityDays(),salesSupplyOrderDetail.getValidityType(),false);
            viewHolder.expireDateText.setText(date);
        }else {
            viewHolder.expireDateText.setText(salesSupplyOrderDetail.getExpireDate());
        }
        viewHolder.stockTypeText.setText(mShowProduct ? parent.getContext().getString(2131821074):parent.getContext().getString(2131820996));

        switch (batchExipreFlag) {
            case 0:
                viewHolder.flagLayoutOne.setVisibility(View.VISIBLE);
                viewHolder.flagLayoutTwo.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.flagLayoutOne.setVisibility(View.GONE);
                viewHolder.flagLayoutTwo.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.flagLayoutOne.setVisibility(View.VISIBLE);
                viewHolder.flagLayoutTwo.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.flagLayoutOne.setVisibility(View.GONE);
                viewHolder.flagLayoutTwo.setVisibility(View.GONE);
                break;
        }

        // A new listener is attached on every bind so that it captures this row's detail and not
        // one left from a recycled view.
        viewHolder.productImage.setOnClickListener((view) -> {
            showImageDialog(viewHolder,salesSupplyOrderDetail,view);
        });

        // Rows whose status is true get a drawable background, and all others are reset to white
        // so a recycled view does not keep it.
        if(salesSupplyOrderDetail.getStatus()){
            viewHolder.itemView.setBackgroundResource(2131230986);
        }else {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Looks up the row's child views once per inflated item; bindData is empty because setView
     * does all the binding.
     */
    private class ForecastUpShelveViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.ViewHolder {
        TextView goodsInfoText;
        TextView batchNoText;
        TextView downNumText;
        TextView expireDateText;
        LinearLayout flagLayoutOne, flagLayoutTwo;
        ImageView productImage;
        TextView stockTypeText;

        public ForecastUpShelveViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.ll_item);
            goodsInfoText = itemView.findViewById(R.id.tv_tile);
            batchNoText = itemView.findViewById(R.id.tv_batchno);
            downNumText = itemView.findViewById(R.id.tv_num);
            expireDateText = itemView.findViewById(R.id.tv_date_time);
            stockTypeText = itemView.findViewById(R.id.tv_stock_type);

            productImage = itemView.findViewById(R.id.pic_view);
            flagLayoutOne = itemView.findViewById(R.id.ll_arrow_one);
            flagLayoutTwo = itemView.findViewById(R.id.ll_arrow_two);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail detail) {

        }
    }
}
