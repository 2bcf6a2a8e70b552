/*
 * Binds each SalesSupplyOrderDetail row to a list item that shows goods info, source position,
 * down count, cart seat, batch number, expiry date and goods labels. getView records the parent
 * ViewGroup before delegating, and setView and showImageDialog take their Context from it, so they
 * rely on getView having been called first. setSetting stores the display options and refreshes
 * the list. setFlag picks which of the batch and expiry rows are visible. Each row's background
 * color comes from the row's flag and status values.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.graphics.Color;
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

import java.util.List;

public class PatrolReturnGoodsAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {

    private int batchExipreFlag;
    private boolean mShowGoodsTag;
    private boolean mShowProduct;

    public PatrolReturnGoodsAdapter(List<SalesSupplyOrderDetail> data) {
        super(data);
    }

    @Override
    public int getItemView() {
        return R.layout.item_carry_order_list;
    }

    /**
     * Set on every getView call and used as the Context source for string lookups, image loading
     * and the preview dialog.
     */
    ViewGroup parent;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public void setFlag(int batchExipreFlag) {
        this.batchExipreFlag = batchExipreFlag;
    }

    @Override
    public Holder initViewHolder(View view) {
        return new GoodsViewHolder(view);
    }

    @Override
    public void setView(Holder holder, int position) {
        // An index past the end of mData asks the list to refresh and binds nothing, so mData.get
        // below is never reached with an out-of-range position.
        if (position >= mData.size()) {
            this.notifyDataSetChanged();
            return;
        }
        final GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        SalesSupplyOrderDetail goods = mData.get(position);

        // When images are hidden, the text gets a five-space prefix. When they are shown, it gets
        // no prefix. goodsShowMask decides which of the passed fields GoodsInfoUtils includes.
        goodsViewHolder.goodsInfoText.setText(
                (showImage ? "" : "     ")
                        + GoodsInfoUtils.getInfo(goodsShowMask, goods.getGoodsName(), goods.getShortName(),
                        goods.getGoodsNo(), goods.getSpecNo(), goods.getSpecName(), goods.getSpecCode(),
                        goods.getBarcode()));
        if (showImage) {
            ImageLoadUtils.loadImage(parent.getContext(), goods.getImgUrl(), goodsViewHolder.goodsImageView);
            goodsViewHolder.goodsImageView.setVisibility(View.VISIBLE);
        } else {
            goodsViewHolder.goodsImageView.setVisibility(View.GONE);
        }

        // The down count and cart seat go through String.valueOf, so a numeric value is shown as
        // text and is not taken as a resource id by setText.
        goodsViewHolder.fromPositionText.setText(goods.getFromPositionNo());
        goodsViewHolder.downNumText.setText(String.valueOf(goods.getDownNum()));
        goodsViewHolder.cartSeatText.setText(String.valueOf(goods.getCartSeat()));

        if (TextUtils.isEmpty(goods.getBatchNo())) {
            goodsViewHolder.batchNoText.setText("");
        } else {
            goodsViewHolder.batchNoText.setText(goods.getBatchNo());
        }

        // The converted date from DateShiftUtil.shiftDate is shown only in product mode and only
        // when the date is not "0000-00-00". In every other case the raw expire date is shown as
        // stored.
        if (!"0000-00-00".equals(goods.getExpireDate()) && mShowProduct) {
            goodsViewHolder.expireDateText.setText(DateShiftUtil.shiftDate(goods.getExpireDate(),
                    goods.getValidityDays(), goods.getValidityType(), false));
        } else {
            goodsViewHolder.expireDateText.setText(goods.getExpireDate());
        }

        goodsViewHolder.modeText.setText(mShowProduct ? parent.getContext().getString(R.string.show_product_mode) :
                parent.getContext().getString(R.string.show_expire_date_mode));
        // For example, a flag of 1 shows only the expiry row, 2 shows both rows, and any value
        // outside 0 to 2 hides both rows.
        switch (batchExipreFlag) {
            case 0:
                goodsViewHolder.batchNoLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.expireDateLayout.setVisibility(View.GONE);
                break;
            case 1:
                goodsViewHolder.batchNoLayout.setVisibility(View.GONE);
                goodsViewHolder.expireDateLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                goodsViewHolder.batchNoLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.expireDateLayout.setVisibility(View.VISIBLE);
                break;
            default:
                goodsViewHolder.batchNoLayout.setVisibility(View.GONE);
                goodsViewHolder.expireDateLayout.setVisibility(View.GONE);
                break;
        }

        // The listener is set again on each bind, so a recycled view opens the image of the row it
        // currently shows.
        goodsViewHolder.goodsImageView.setOnClickListener(v -> showImageDialog(goodsViewHolder, goods, v));

        // A row with its flag set and status false turns yellow, and every other row starts white.
        // The status check below then overrides this with #71d189 when status is true.
        goodsViewHolder.itemLayout.setBackgroundColor(goods.isFlag()&&!goods.getStatus() ? Color.YELLOW : Color.WHITE);
        if (goods.getStatus()) {
            goodsViewHolder.itemLayout.setBackgroundColor(Color.parseColor("#71d189"));
        }
        goodsViewHolder.goodsTagLayout.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        goodsViewHolder.goodsLabelText.setText(goods.getGoodsLabelNames());

    }

    private void showImageDialog(GoodsViewHolder goodsViewHolder, SalesSupplyOrderDetail goods, View v) {
        // Uses the parent recorded in getView, so the dialog opens in the list's Context.
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(parent.getContext());
        imagePreviewDialog.setImage(goodsViewHolder.goodsImageView, goods.getImgUrl());
        imagePreviewDialog.show();
    }

    /**
     * Replaces all four display options together and redraws every visible row, so a change takes
     * effect without reloading the data.
     */
    public void setSetting(int goodsShowMask, boolean showProduct, boolean isShowImage, boolean showGoodsTag) {
        this.goodsShowMask = goodsShowMask;
        this.mShowProduct = showProduct;
        this.showImage = isShowImage;
        this.mShowGoodsTag = showGoodsTag;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up all child views once per inflated item so that setView only assigns values. The
     * layout must contain every id looked up here for the casts to succeed.
     */
    private class GoodsViewHolder extends Holder {

        View itemLayout;
        TextView goodsInfoText;
        TextView fromPositionText;
        TextView downNumText;
        TextView batchNoText;
        TextView expireDateText;
        TextView cartSeatText;
        TextView modeText;
        ImageView goodsImageView;
        LinearLayout batchNoLayout;
        LinearLayout expireDateLayout;
        LinearLayout goodsTagLayout;
        TextView goodsLabelText;

        public GoodsViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.line);
            goodsInfoText = (TextView) view.findViewById(R.id.text_view_goods_info);
            TextView titleText = (TextView) view.findViewById(R.id.text_view_my_go_print);
            fromPositionText = (TextView) view.findViewById(R.id.text_view_location_no);
            downNumText = (TextView) view.findViewById(R.id.text_view_down_num);
            batchNoLayout = (LinearLayout) view.findViewById(R.id.layout_batch_status);
            batchNoText = (TextView) view.findViewById(R.id.text_batchno);
            expireDateLayout = (LinearLayout) view.findViewById(R.id.layout_expire_date);
            expireDateText = (TextView) view.findViewById(R.id.text_view_expire_date);
            cartSeatText = (TextView) view.findViewById(R.id.text_view_cart_seat_no);
            goodsImageView = (ImageView) view.findViewById(R.id.imageView);
            modeText = (TextView) view.findViewById(R.id.text_view_show_mode);
            goodsTagLayout = (LinearLayout) view.findViewById(R.id.layout_goods_tag);
            goodsLabelText = (TextView) view.findViewById(R.id.text_goods_label);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail detail) {

        }
    }
}
