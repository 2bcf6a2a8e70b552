/*
 * Renders supply-order detail rows for shelving, with each row's look chosen by the SupplyStep
 * fixed at construction. Down steps show the source position, down quantity and stock. Up steps
 * show the target position, cart seat and quantity, PATROL shows a pending row with a delete
 * button, and any other step shows a put-back row. getView records the parent ViewGroup before
 * delegating, so that setView and the image click can reach a Context. The fields goodsShowMask,
 * showImage and flag belong to the base; setSetting sets the first two, and setView reads flag's
 * bits for the batch and expiry sections.
 */
package com.telvodor.erp3.ui.pages.page_common.page_adapter;

import android.graphics.Color;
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
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class SalesPickShelveListAdapter extends BaseListViewAdapter<SalesSupplyOrderDetail> {
    /**
     * Fixed in the constructor with no setter, so every row goes through the same branch of the
     * step switch.
     */
    private SupplyStep supplyStep;
    private boolean mShowProduct;
    private boolean mShowGoodsTag;
    /**
     * Written by getView before each bind; setView and onImageClick use its Context, so both
     * depend on getView having run first.
     */
    ViewGroup parent;

    public SalesPickShelveListAdapter(List<SalesSupplyOrderDetail> data, SupplyStep supplyStep) {
        super(data);

        this.supplyStep = supplyStep;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored before calling the base, so the parent is already set when the base binds this
        // row.
        this.parent = parent;
        return super.getView(position, convertView, parent);
    }

    @Override
    public BaseListViewAdapter<SalesSupplyOrderDetail>.Holder initViewHolder(View itemView) {
        return new SalesPickViewHolder(itemView);
    }

    /**
     * Stores the display options and calls notifyDataSetChanged so visible rows rebind with them;
     * flag is not among them and keeps whatever value the base holds.
     */
    public void setSetting(
            int goodsShowMask,
            boolean showImage,
            boolean showProduct,
            boolean showGoodsTag) {
        this.goodsShowMask = goodsShowMask;
        this.showImage = showImage;
        this.mShowProduct = showProduct;
        this.mShowGoodsTag = showGoodsTag;

        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<SalesSupplyOrderDetail>.Holder holder, int position) {
        if (position >= mData.size()) {
            notifyDataSetChanged();
            return;
        }

        SalesPickViewHolder viewHolder = (SalesPickViewHolder) holder;
        SalesSupplyOrderDetail data = mData.get(position);

        // GoodsInfoUtils.getInfo builds the text from the goods fields under goodsShowMask; only
        // when images are hidden does it get five leading spaces.
        viewHolder.goodsInfoText.setText((showImage ? "" : "     ") + GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data.getShortName(),
                data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));

        if (showImage){
            // The image is loaded with the parent's Context, which is why getView records parent.
            ImageLoadUtils.loadImage(parent.getContext(), data.getImgUrl(), viewHolder.productImage);
            viewHolder.productImage.setVisibility(View.VISIBLE);
        } else{
            viewHolder.productImage.setVisibility(View.GONE);
        }

        // Each branch sets positionText, downNumText, upLayout, downLayout, stockLayout,
        // deleteButton and statusText. Only the down branch sets effectLayout and effectCountText.
        switch (supplyStep) {
            case STEP_DOWN:
            case SINGLE_DOWN:
                viewHolder.downNumText.setText(String.valueOf(data.getDownNum()));
                viewHolder.positionText.setText("货位 " + data.getFromPositionNo());
                // When an alternate source position exists, the plain text is replaced by HTML.
                // Both position numbers are escaped, so characters such as < show literally, and
                // the alternate is drawn in grey #999999. For example, from "A-01" with alternate
                // "B-02" shows 货位 A-01 and then a grey 备选 B-02.
                if (!TextUtils.isEmpty(data.getPossibleSourcePositionNo())) {
                    viewHolder.positionText.setText(Html.fromHtml("货位 " + Html.escapeHtml(data.getFromPositionNo()) + "<font color='#999999'> 备选 " + Html.escapeHtml(data.getPossibleSourcePositionNo()) + "</font>"));
                }

                viewHolder.upLayout.setVisibility(View.GONE);
                viewHolder.downLayout.setVisibility(View.VISIBLE);
                viewHolder.stockLayout.setVisibility(View.VISIBLE);
                viewHolder.stockText.setText(String.valueOf(data.getStockNum()));
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.statusText.setText("下架  ");
                viewHolder.effectLayout.setVisibility(View.VISIBLE);
                viewHolder.effectCountText.setText(String.valueOf(data.getEffectOrderCount()));
                break;

            case STEP_UP:
            case SINGLE_UP:
                viewHolder.positionText.setText(data.getToPositionNo());
                viewHolder.upLayout.setVisibility(View.VISIBLE);
                viewHolder.downLayout.setVisibility(View.VISIBLE);
                viewHolder.stockLayout.setVisibility(View.VISIBLE);
                viewHolder.cartSeatText.setText(String.valueOf(data.getCartSeat()));
                viewHolder.stockText.setText(String.valueOf(data.getStockNum()));
                // An up quantity of 0 falls back to the down quantity; upNum 0 with downNum 5
                // shows 5, while upNum 3 shows 3.
                if (data.getUpNum() == 0) {
                    viewHolder.downNumText.setText(String.valueOf(data.getDownNum()));
                } else {
                    viewHolder.downNumText.setText(String.valueOf(data.getUpNum()));
                }
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.statusText.setText("上架  ");
                break;

            case PATROL:
                viewHolder.downNumText.setText(String.valueOf(data.getDownNum()));
                viewHolder.positionText.setText(data.getPositionNo());

                viewHolder.upLayout.setVisibility(View.GONE);
                viewHolder.downLayout.setVisibility(View.GONE);
                viewHolder.stockLayout.setVisibility(View.VISIBLE);
                viewHolder.stockText.setText(String.valueOf(data.getStockNum()));
                // Binding a PATROL row clears the status on the data object itself, so the green
                // background set further down never applies to patrol rows.
                data.setStatus(false);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("待补  ");
                break;

            // Covers OTHER; this put-back row hides stock and shows the cart seat.
            default:
                viewHolder.positionText.setText("放回货位：" + data.getFromPositionNo());
                viewHolder.downNumText.setText(String.valueOf(data.getDownNum()));

                viewHolder.upLayout.setVisibility(View.VISIBLE);
                viewHolder.downLayout.setVisibility(View.VISIBLE);
                viewHolder.stockLayout.setVisibility(View.GONE);
                viewHolder.cartSeatText.setText(String.valueOf(data.getCartSeat()));
                viewHolder.deleteButton.setVisibility(View.GONE);
                viewHolder.statusText.setText("放回  ");
                break;
        }

        // An empty or null batch shows as blank, but this text is overwritten further down when
        // flag has bit value 1.
        if (TextUtils.isEmpty(data.getBatchNo())) {
            viewHolder.batchText.setText("");
        } else {
            viewHolder.batchText.setText(data.getBatchNo());
        }

        // The expiry is shown as stored when it equals "0000-00-00" or product mode is off.
        // Otherwise DateShiftUtil.shiftDate computes the shown date from the expiry, validity days
        // and validity type.
        if ("0000-00-00".equals(data.getExpireDate()) || !mShowProduct) {
            viewHolder.expireText.setText(data.getExpireDate());
        } else {
            String shiftDate = DateShiftUtil.shiftDate(data.getExpireDate(), data.getValidityDays(), data.getValidityType(), false);
            viewHolder.expireText.setText(shiftDate);
        }

        // The mode label follows mShowProduct and comes from string resources through the parent's
        // Context.
        viewHolder.modeText.setText(mShowProduct ? parent.getContext().getString(R.string.product_show) : parent.getContext().getString(R.string.goods_show));

        // flag is a bit set: value 1 shows the batch section and value 2 the expiry section. For
        // example, flag 3 shows both and flag 0 hides both.
        if ((flag & 1) != 0) {
            viewHolder.batchLayout.setVisibility(View.VISIBLE);
            viewHolder.batchText.setText(data.getBatchNo());
        } else {
            viewHolder.batchLayout.setVisibility(View.GONE);
        }
        if ((flag & 2) != 0) {
            viewHolder.expireLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.expireLayout.setVisibility(View.GONE);
        }

        // The lambda captures the position at bind time; removeItem deletes that index and
        // refreshes, so the remaining rows rebind with their new positions.
        viewHolder.deleteButton.setOnClickListener(v -> removeItem(position, v));
        // Raises the icon above its siblings so it draws on top of overlapping row content, then
        // shows it before the level check decides.
        viewHolder.supplyLevelIcon.bringToFront();
        viewHolder.supplyLevelIcon.setVisibility(View.VISIBLE);

        // Only levels 90, 95, 98 and 99 have an icon; any other value, such as 0, hides it. This
        // is why visibility was reset to VISIBLE just above.
        switch (data.getSupplyLevel()) {
            case 90:
                viewHolder.supplyLevelIcon.setImageResource(R.mipmap.supply_level_icon_90);
                break;
            case 95:
                viewHolder.supplyLevelIcon.setImageResource(R.mipmap.supply_level_icon_95);
                break;
            case 98:
                viewHolder.supplyLevelIcon.setImageResource(R.mipmap.supply_level_icon_98);
                break;
            case 99:
                viewHolder.supplyLevelIcon.setImageResource(R.mipmap.supply_level_icon_99);
                break;
            default:
                viewHolder.supplyLevelIcon.setVisibility(View.GONE);
                break;
        }

        viewHolder.productImage.setOnClickListener(v -> onImageClick(viewHolder, data, v));

        // The row's own isFlag with a false status gives yellow, and anything else gives white; a
        // true status then overrides with green #71d189. For example, isFlag true with status
        // false ends yellow, and isFlag true with status true ends green.
        viewHolder.itemView.setBackgroundColor(data.isFlag() && !data.getStatus() ? 0xFFFFFF00 : 0xFFFFFFFF);
        if (data.getStatus()) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#71d189"));
        }

        viewHolder.labelLayout.setVisibility(mShowGoodsTag ? View.VISIBLE : View.GONE);
        viewHolder.labelsText.setText(data.getGoodsLabelNames());
    }

    /**
     * Removes by index from the adapter's list, so the index must still refer to the same item;
     * the refresh rebinds every visible row.
     */
    private void removeItem(int position, View v) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Opens a preview of the row's image, passing the tapped ImageView and the URL; it needs
     * parent to have been set by getView.
     */
    private void onImageClick(SalesPickViewHolder holder, SalesSupplyOrderDetail detail, View view) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(parent.getContext());
        imagePreviewDialog.setImage(holder.productImage, detail.getImgUrl());
        imagePreviewDialog.show();
    }

    @Override
    public int getItemView() {
        return R.layout.page_goods_detail_lv_item;
    }


    /**
     * Picks the row layout in setView; OTHER has no case of its own and takes the put-back branch.
     */
    public enum SupplyStep {
        STEP_DOWN,
        STEP_UP,
        SINGLE_DOWN,
        SINGLE_UP,
        PATROL, OTHER;
    }

    /**
     * Looks up every row view once per inflated row. itemView is the inner view with id item_view,
     * which setView colours as the row background.
     */
    private class SalesPickViewHolder extends BaseListViewAdapter<SalesSupplyOrderDetail>.Holder {
        View itemView;
        TextView goodsInfoText;
        TextView positionText;
        TextView downNumText;
        TextView batchText;
        TextView expireText;
        TextView cartSeatText;
        TextView stockText;
        LinearLayout batchLayout;
        LinearLayout expireLayout;
        LinearLayout upLayout;
        LinearLayout downLayout;
        LinearLayout stockLayout;
        ImageView deleteButton;
        ImageView productImage;
        ImageView supplyLevelIcon;
        TextView statusText;
        TextView modeText;
        TextView effectCountText;
        LinearLayout effectLayout;
        TextView labelsText;
        LinearLayout labelLayout;

        public SalesPickViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.item_view);
            goodsInfoText = view.findViewById(R.id.goods_info_text);
            positionText = view.findViewById(R.id.goods_position_text);
            downNumText = view.findViewById(R.id.down_num_text);
            expireText = view.findViewById(R.id.expire_date_text);
            batchText = view.findViewById(R.id.batch_no_text);
            cartSeatText = view.findViewById(R.id.cart_seat_text);
            stockText = view.findViewById(R.id.stock_text);
            batchLayout = view.findViewById(R.id.batch_no_layout);
            expireLayout = view.findViewById(R.id.expire_date_layout);
            upLayout = view.findViewById(R.id.up_layout);
            downLayout = view.findViewById(R.id.down_layout);
            stockLayout = view.findViewById(R.id.stock_layout);
            deleteButton = view.findViewById(R.id.delete_button);
            productImage = view.findViewById(R.id.product_image);
            supplyLevelIcon = view.findViewById(R.id.supply_level_icon);
            statusText = view.findViewById(R.id.status_text);
            modeText = view.findViewById(R.id.mode_text);
            effectCountText = view.findViewById(R.id.effect_count_text);
            effectLayout = view.findViewById(R.id.effect_layout);
            labelsText = view.findViewById(R.id.goods_label_names_text);
            labelLayout = view.findViewById(R.id.goods_label_layout);
        }

        @Override
        public void bindData(SalesSupplyOrderDetail data) {

        }
    }

}
