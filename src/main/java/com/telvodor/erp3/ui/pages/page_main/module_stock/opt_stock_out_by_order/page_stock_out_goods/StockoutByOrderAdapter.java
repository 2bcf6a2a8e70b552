/*
 * Binds pick-order goods rows in a ListView. Each row shows goods info, the remaining and picked
 * counts, a position number with its stock and available counts, an optional image, batch and date
 * lines, and a no-barcode pick button. The setters choose which of these parts are shown, but only
 * setGoodsShowMask refreshes on its own, so after the others the caller must refresh the list.
 * getView records the parent before the base adapter renders, so setView can reach a Context for
 * image loading. Row color and the pick tag follow from the picked and remaining counts.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_out_by_order.page_stock_out_goods;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.PickPositionData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;
import com.telvodor.erp3.utils.ResourceUtils;

import java.util.List;

public class StockoutByOrderAdapter extends BaseListViewAdapter<PickGoodsData> {
    /**
     * Set on every getView call. setView reads its Context, so setView relies on getView having
     * run first.
     */
    private ViewGroup mParent;
    private boolean mShowPositionAvailable;

    private boolean mShowProduct;
    private boolean mShowExpire;

    /**
     * Chooses the batch and expiry lines in setView: 0 shows expiry only, 1 batch only, 2 both,
     * and any other value neither. It starts at 0.
     */
    private int batchExipreFlag;

    private NoBarcodePickListener noBarcodePickListener;
    private boolean showNoBarcodePick;

    private FragmentActivity mActivity;

    /**
     * goodsShowMask here is the base adapter's field. It is passed to GoodsInfoUtils.getInfo to
     * pick which goods fields appear in the row text.
     */
    public StockoutByOrderAdapter(List<PickGoodsData> data, int goodsShowMask, FragmentActivity activity) {
        super(data);
        this.goodsShowMask = goodsShowMask;
        mActivity = activity;
    }

    /**
     * Opens a new preview dialog on each tap, using the row's image view and its image URL.
     */
    private void showGoodsImageDialog(ItemViewHolder itemViewHolder, PickGoodsData pickGoodsData, View view) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(mActivity);

        imagePreviewDialog.setImage(itemViewHolder.goodsImage, pickGoodsData.getImgUrl());
        imagePreviewDialog.show();
    }

    /**
     * With no listener set, the tap does nothing.
     */
    private void onNoBarcodePickClick(PickGoodsData pickGoodsData, View view) {
        if (noBarcodePickListener != null){
            noBarcodePickListener.onPickGoods(pickGoodsData);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mParent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public Holder initViewHolder(View convertView) {
        return new ItemViewHolder(convertView);
    }

    @Override
    public void setFlag(int batchExipreFlag){
        this.batchExipreFlag = batchExipreFlag;
    }

    /**
     * Unlike the other setters, this one redraws all rows at once.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    public void setNoBarcodePickListener(NoBarcodePickListener noBarcodePickListener) {
        this.noBarcodePickListener = noBarcodePickListener;
    }

    public void setShowAvailable(boolean isShow) {
        mShowPositionAvailable = isShow;
    }

    /**
     * The value is read as a boolean condition in setView, so a null here throws when it is
     * unboxed.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowNoBarcodePick(boolean showNoBarcodePick) {
        this.showNoBarcodePick = showNoBarcodePick;
    }

    /**
     * Together the two flags pick the date label and value in setView. Nothing is redrawn until
     * the list is refreshed.
     */
    public void setShowProduct(boolean showProduct, boolean showExpire) {
        this.mShowProduct = showProduct;
        this.mShowExpire = showExpire;
    }

    @Override
    public int getItemView() {
        return R.layout.opt_stockout_by_order_goods_item;
    }


    @Override
    public void setView(Holder holder, int position) {
        // Guards against a stale position after the data list shrank.
        if (position >= mData.size()) return;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        PickGoodsData pickGoodsData = mData.get(position);

        itemViewHolder.tvGoodsInfo.setText(String.format(ResourceUtils.getString2(R.string.label_goods_info),
                GoodsInfoUtils.getInfo(goodsShowMask, pickGoodsData.getGoodsName(), pickGoodsData.getShortName(), pickGoodsData.getGoodsNo(),
                        pickGoodsData.getSpecNo(), pickGoodsData.getSpecName(), pickGoodsData.getSpecCode(), pickGoodsData.getBarcode())));

        if (showImage) {
            ImageLoadUtils.loadImage(mParent.getContext(), pickGoodsData.getImgUrl(), itemViewHolder.goodsImage);
            itemViewHolder.goodsImage.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.goodsImage.setVisibility(View.GONE);
        }

        itemViewHolder.tvPickNum.setText(String.valueOf(pickGoodsData.getPickNum()));

        itemViewHolder.tvNum.setText(String.valueOf(pickGoodsData.getNum()));
        // A negative remaining count shows as 0, so -2 shows "0". The fully-picked test below
        // still checks the raw value, so only exactly 0 counts as done.
        if (pickGoodsData.getNum() < 0) {
            itemViewHolder.tvNum.setText("0");
        }

        // getPositionData must be non-null for every row, since its position number, stock and
        // available counts are read without a check.
        itemViewHolder.tvPositionNo.setText(pickGoodsData.getPositionData().getPositionNo());
        if (pickGoodsData.getPositionList() != null && pickGoodsData.getPositionList().size() > 0){
            StringBuffer stringBuffer = new StringBuffer();
            List<PickPositionData> dataList = pickGoodsData.getPositionList();
            for (PickPositionData positionData : dataList){
                stringBuffer.append(positionData.getPositionNo()).append(",");
            }
            itemViewHolder.tvPositionNo.setText(pickGoodsData.getPositionData().getPositionNo());
        }

        // Both visibilities are set in every case, so a recycled row never keeps another row's
        // lines.
        switch (batchExipreFlag){
            case 0:
                itemViewHolder.layoutExpire.setVisibility(View.VISIBLE);
                itemViewHolder.layoutBatch.setVisibility(View.GONE);
                break;

            case 1:
                itemViewHolder.layoutExpire.setVisibility(View.GONE);
                itemViewHolder.layoutBatch.setVisibility(View.VISIBLE);
                break;

            case 2:
                itemViewHolder.layoutExpire.setVisibility(View.VISIBLE);
                itemViewHolder.layoutBatch.setVisibility(View.VISIBLE);
                break;

            default:
                itemViewHolder.layoutExpire.setVisibility(View.GONE);
                itemViewHolder.layoutBatch.setVisibility(View.GONE);
                break;
        }

        // The batch text is set even when its line is hidden.
        itemViewHolder.tvBatchNo.setText(pickGoodsData.getBatchNo());

        // These defaults are used when neither product nor expiry display is on: the expiry label
        // with a placeholder date.
        String expireLabel = ResourceUtils.getString2(R.string.label_expire_date);
        String expireDate = "0000-00-00";

        // The produce date is derived by DateShiftUtil.shiftDate from the expiry date and the
        // validity days and type.
        if (mShowProduct && !mShowExpire) {
            // 只展示生产日期
            expireLabel = ResourceUtils.getString2(R.string.label_produce_date);
            expireDate = DateShiftUtil.shiftDate(pickGoodsData.getExpireDate(),
                    pickGoodsData.getValidityDays(),
                    pickGoodsData.getValidityType(),
                    false);
        }
        if (!mShowProduct && mShowExpire) {
            // 只展示过期日期
            expireLabel = ResourceUtils.getString2(R.string.label_expire_date_no_date_tag);
            expireDate = pickGoodsData.getExpireDate();
        }

        if (mShowProduct && mShowExpire) {
            // 都要展示
            expireLabel = ResourceUtils.getString2(R.string.label_validity_date);
            // With no expiry date only the derived date is shown. Otherwise the derived date and
            // the raw expiry date fill the validity template, in that order.
            expireDate = TextUtils.isEmpty(pickGoodsData.getExpireDate()) ?
                    DateShiftUtil.shiftDate(pickGoodsData.getExpireDate(),
                            pickGoodsData.getValidityDays(),
                            pickGoodsData.getValidityType(),
                            false) :
                    String.format(ResourceUtils.getString2(R.string.label_validity_expire_date),
                            DateShiftUtil.shiftDate(pickGoodsData.getExpireDate(),
                                    pickGoodsData.getValidityDays(),
                                    pickGoodsData.getValidityType(),
                                    false),
                            pickGoodsData.getExpireDate());
        }

        itemViewHolder.tvExpireLabel.setText(expireLabel);
        itemViewHolder.tvExpireDate.setText(expireDate);
        // The label text changes with the mode, so its width is measured again.
        itemViewHolder.tvExpireLabel.requestLayout();

        itemViewHolder.tvStockNum.setText(String.valueOf(pickGoodsData.getPositionData().getStockNum()));
        // The available count text is set even when its line is hidden.
        itemViewHolder.layoutAvailable.setVisibility(mShowPositionAvailable ? View.VISIBLE : View.GONE);
        itemViewHolder.tvAvailableNum.setText(String.valueOf(pickGoodsData.getPositionData().getPositionAvailableNum()));

        // 商品图片预览
        itemViewHolder.goodsImage.setOnClickListener(v -> showGoodsImageDialog(itemViewHolder, pickGoodsData, v));

        // 无条码拣货
        itemViewHolder.btnNoBarcodePick.setVisibility(showNoBarcodePick ? View.VISIBLE : View.GONE);
        // The button passes the row's data to the listener, and it is wired even while hidden.
        itemViewHolder.btnNoBarcodePick.setOnClickListener(v -> onNoBarcodePickClick(pickGoodsData, v));

        // A row counts as fully picked when something was picked and nothing remains: red
        // background and the "shipped" tag. A partly picked row is yellow with the partial tag. An
        // unpicked row is white (green for a serial-number goods) and hides the tag.
        if (pickGoodsData.getPickNum() > 0 && pickGoodsData.getNum() == 0) {
            // Picked 3 with 0 remaining lands here. Picked 3 with 2 remaining is yellow with the
            // partial tag, and picked 0 with an snType of 1 is green with the tag hidden.
            itemViewHolder.view.setBackgroundColor(ResourceUtils.getColor(R.color.red_bg));
            itemViewHolder.tvPickTag.setVisibility(View.VISIBLE);

            itemViewHolder.tvPickTag.setBackground(ResourceUtils.getDrawable(R.drawable.icon_fully_picked));
            itemViewHolder.tvPickTag.setText(ResourceUtils.getString2(R.string.shipped));
            itemViewHolder.layoutPick.setBackgroundColor(ResourceUtils.getColor(R.color.red_bg_2));
        } else {
            itemViewHolder.view.setBackgroundColor(ResourceUtils.getColor(pickGoodsData.getPickNum() > 0 ? R.color.yellow_bg
                    : pickGoodsData.getSnType() == 1 ? R.color.green_bg : R.color.white));
            itemViewHolder.tvPickTag.setVisibility(pickGoodsData.getPickNum() > 0 ? View.VISIBLE : View.GONE);

            // The partial tag drawable and text are set even when the tag is hidden, so a recycled
            // row never keeps the fully picked look.
            itemViewHolder.tvPickTag.setBackground(ResourceUtils.getDrawable(R.drawable.icon_partially_picked));
            itemViewHolder.tvPickTag.setText(ResourceUtils.getString2(R.string.common_part_pick));
            // The pick area is partial_picked_bg once something is picked, and yellow_bg_2
            // otherwise.
            itemViewHolder.layoutPick.setBackgroundColor(ResourceUtils.getColor(pickGoodsData.getPickNum() > 0 ? R.color.partial_picked_bg : R.color.yellow_bg_2));
        }

    }


    /**
     * Looks up every child once per row view. Field initializers run after the Holder constructor
     * returns, so they depend on it having set view.
     */
    private class ItemViewHolder extends Holder {

        // 商品信息
        TextView tvGoodsInfo = (TextView) view.findViewById(R.id.tv_goods_info);

        // 推荐库位
        TextView tvPositionNo = (TextView) view.findViewById(R.id.tv_position_no);

        // 库存数量
        TextView tvStockNum = (TextView) view.findViewById(R.id.tv_stock_num);

        // 拣货数量
        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);

        // 已拣数量
        TextView tvPickNum = (TextView) view.findViewById(R.id.tv_pick_num);

        // 商品示例图
        ImageView goodsImage = (ImageView) view.findViewById(R.id.goods_image);

        // 过期日期
        LinearLayout layoutExpire = (LinearLayout) view.findViewById(R.id.line_expire);

        // 批次号
        LinearLayout layoutBatch = (LinearLayout) view.findViewById(R.id.line_batch_no);

        TextView tvBatchNo = (TextView) view.findViewById(R.id.tv_batch_no);

        // 过期日期
        TextView tvExpireDate = (TextView) view.findViewById(R.id.tv_expire_date);
        /**
         * Holds the date label, whose text setView switches among expiry, produce and validity
         * wording.
         */
        TextView tvExpireLabel = (TextView) view.findViewById(R.id.goods_tag);

        // 已拣标识
        TextView tvPickTag = (TextView) view.findViewById(R.id.tv_pick_tag);
        RelativeLayout layoutPick = (RelativeLayout) view.findViewById(R.id.rl_pick);

        // 可用库存
        TextView tvAvailableNum = (TextView) view.findViewById(R.id.tv_stock_available_num);

        // 无条码拣货
        TextView btnNoBarcodePick = (TextView) view.findViewById(R.id.btn_no_barcode_pick);

        LinearLayout layoutAvailable = (LinearLayout) view.findViewById(R.id.line_available);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Left empty, since rows are bound through setView instead.
         */
        @Override
        public void bindData(PickGoodsData pickGoodsData) {

        }
    }

    /**
     * Receives the row's data when its no-barcode pick button is tapped.
     */
    public interface NoBarcodePickListener{
        void onPickGoods(PickGoodsData pickGoodsData);
    }

}
