/*
 * Shows SalesSupplyOrderDetail rows in the down-goods list on top of BaseListViewAdapter. The
 * adapter supplies the row layout, creates a ViewHolder per row, and fills it in setView.
 * setSetting and setFlag store the display options: the info mask, production or expiry date,
 * image and tag visibility, and the batch/expiry layout mode. setSetting refreshes the list right
 * away. getView keeps the parent so that setView and the image preview can reach a Context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class PatrolDownListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    /**
     * True shows the production label and shifts the date through DateShiftUtil; false shows the
     * expiry date as stored.
     */
    private boolean mShowProduct;
    private boolean mShowGoodsTag;
    /**
     * Chooses the batch and date rows in setView: 0 batch only, 1 date only, 2 both, any other
     * value neither.
     */
    private int mBatchExpireFlag;
    /**
     * Set on every getView and used as the Context source in setView and showImagePreview.
     */
    ViewGroup mParent;

    public PatrolDownListAdapter(List<SalesSupplyOrderDetail> orderDetails){
        super(orderDetails);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before delegating, so any setView reached during this call already has the
        // parent.
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public int getItemView() {
        return R.layout.listview_item_patrol_down_goods;
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.Holder initViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void setFlag(int mode) {
        mBatchExpireFlag = mode;
    }

    public void setSetting(int showMask, boolean showProduct, boolean showImage, boolean showTag) {
        // goodsShowMask and showImage are inherited fields; notifyDataSetChanged redraws every row
        // with the new options.
        this.goodsShowMask = showMask;
        this.mShowProduct = showProduct;
        this.showImage = showImage;
        this.mShowGoodsTag = showTag;
        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.Holder holder, int position) {
        // A position past the data triggers a refresh instead of a bind, so mData.get is never
        // called out of range.
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        final ViewHolder mHolder = (ViewHolder) holder;
        SalesSupplyOrderDetail item = mData.get(position);
        String info = GoodsInfoUtils.getInfo(goodsShowMask, item.getGoodsName(), item.getShortName(), item.getGoodsNo(), item.getSpecNo(),
                item.getSpecName(), item.getSpecCode(), item.getBarcode());
        // Without an image, five spaces pad the start of the info text.
        mHolder.goodsInfoView.setText((showImage ? "" : "     ") + info);

        if (showImage) {
            ImageLoadUtils.loadImage(mParent.getContext(), item.getImgUrl(), mHolder.imageView);
            mHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            mHolder.imageView.setVisibility(View.GONE);
        }

        mHolder.downNumView.setText(String.valueOf(item.getDownNum()));
        mHolder.fromPositionView.setText(ResourceUtils.getString2(R.string.from_position) + item.getFromPositionNo());
        // When a recommended source exists, the plain text is replaced with HTML: the
        // from-position, then the recommended position in grey. escapeHtml keeps both position
        // numbers from being parsed as markup.
        if (!TextUtils.isEmpty(item.getPossibleSourcePositionNo())) {
            String text = ResourceUtils.getString2(R.string.from_position) + Html.escapeHtml(item.getFromPositionNo()) + "<font color='#999999'> " + ResourceUtils.getString2(R.string.recommend_strorage_position) + Html.escapeHtml(item.getPossibleSourcePositionNo()) + "</font>";
            mHolder.fromPositionView.setText(Html.fromHtml(text));
        }
        mHolder.stockNumView.setText(String.valueOf(item.getStockNum()));
        if (TextUtils.isEmpty(item.getBatchNo())) {
            mHolder.batchNoView.setText("");
        } else {
            mHolder.batchNoView.setText(item.getBatchNo());
        }
        // "0000-00-00" is shown as stored; otherwise, in production mode, the date is shifted
        // using the validity days and type.
        if (!"0000-00-00".equals(item.getExpireDate()) && mShowProduct) {
            mHolder.expireDateView.setText(DateShiftUtil.shiftDate(item.getExpireDate(), item.getValidityDays(), item.getValidityType(), false));
        } else {
            mHolder.expireDateView.setText(item.getExpireDate());
        }
        mHolder.typeLabelView.setText(mShowProduct? mParent.getContext().getString(R.string.production):mParent.getContext().getString(R.string.expire));

        switch (mBatchExpireFlag) {
            case 0:
                mHolder.batchLayout.setVisibility(View.VISIBLE);
                mHolder.expireLayout.setVisibility(View.GONE);
                break;
            case 1:
                mHolder.batchLayout.setVisibility(View.GONE);
                mHolder.expireLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                mHolder.batchLayout.setVisibility(View.VISIBLE);
                mHolder.expireLayout.setVisibility(View.VISIBLE);
                break;
            default:
                mHolder.batchLayout.setVisibility(View.GONE);
                mHolder.expireLayout.setVisibility(View.GONE);
                break;
        }

        // Set on each bind, which replaces a recycled row's listener so the preview shows the
        // current item.
        mHolder.imageView.setOnClickListener(v -> showImagePreview(mHolder, item, v));

        // Yellow when flagged and status is false, white otherwise. Status true then overrides
        // with light grey; for example, flag true and status true gives white here, then grey.
        mHolder.rootView.setBackgroundColor(item.isFlag() && !item.getStatus()? 0xFFFFFF00: 0xFFFFFFFF);

        if (item.getStatus()) {
            mHolder.rootView.setBackgroundColor(ResourceUtils.getColor(R.color.light_gray));
        }

        mHolder.goodsTagLayout.setVisibility(mShowGoodsTag? View.VISIBLE: View.GONE);
        mHolder.goodsLabelView.setText(item.getGoodsLabelNames());
    }

    private void showImagePreview(ViewHolder mHolder, SalesSupplyOrderDetail item, View view) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mParent.getContext());
        imagePreviewDialog.setImage(mHolder.imageView, item.getImgUrl());
        imagePreviewDialog.show();
    }

    /**
     * Field initializers run after super(v), so the inherited view is already set when they look
     * up its children.
     */
    private class ViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.Holder {
        View rootView = view.findViewById(R.id.ll_pre_down);
        TextView goodsInfoView = (TextView) view.findViewById(R.id.tv_gn_gno_sn);
        TextView typeLabelView = (TextView) view.findViewById(R.id.tv_type_label);
        TextView fromPositionView = (TextView) view.findViewById(R.id.tv_from_position);
        TextView downNumView = (TextView) view.findViewById(R.id.tv_down_num);
        TextView batchNoView = (TextView) view.findViewById(R.id.tv_batch_no);
        TextView expireDateView = (TextView) view.findViewById(R.id.tv_production_date);
        TextView stockNumView = (TextView) view.findViewById(R.id.tv_position_num);
        LinearLayout batchLayout = (LinearLayout) view.findViewById(R.id.ll_batch);
        LinearLayout expireLayout = (LinearLayout) view.findViewById(R.id.ll_production_date);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_spec_img);

        LinearLayout goodsTagLayout = (LinearLayout) view.findViewById(R.id.ll_goods_tag);
        TextView goodsLabelView = (TextView) view.findViewById(R.id.tv_goods_label);

        public ViewHolder(View v) {
            super(v);
            ImageView supplyImageView = (ImageView) view.findViewById(R.id.iv_supply_state);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail item) {

        }
    }



}
