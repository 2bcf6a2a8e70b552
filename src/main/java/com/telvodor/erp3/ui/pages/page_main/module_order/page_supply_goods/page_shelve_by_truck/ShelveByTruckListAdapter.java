/*
 * RecyclerView adapter that shows supply-order detail rows for cart shelving in one of two modes
 * fixed at construction. Mode 0 shows the quantity to take down, the source position, any
 * alternate source position and the stock count. Mode 1 shows the destination position, the cart
 * seat and the quantity left to put up. Options from setDisplayOptions and setBottomMode are read
 * on every bind, but only setDisplayOptions refreshes the list. Taps and long presses go by
 * position to optional listeners. The row background is green when done or when down equals up,
 * yellow when flagged but not done, and otherwise white.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_by_truck;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_dialog.ImagePreviewDialog;
import com.telvodor.erp3.utils.DateShiftUtil;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

public class ShelveByTruckListAdapter extends RecyclerView.Adapter<ShelveByTruckViewHolder> {

    /**
     * 0 selects the take-down layout and 1 the put-up layout; any other value sets none of the
     * mode-specific views.
     */
    int displayMode;
    private Context context;
    private List<SalesSupplyOrderDetail> details;
    private LayoutInflater inflater;
    private ShelveByTruckListAdapter.OnItemClickListener itemClickListener;
    private ShelveByTruckListAdapter.OnItemLongClickListener itemLongClickListener;
    /**
     * Selects the flag layouts: 0 shows neither, 1 the first, 2 the second, and any other value
     * both.
     */
    private int bottomMode;

    boolean showImage;
    int goodsShowMask;
    private boolean showProduct;
    boolean showButtons;


    public ShelveByTruckListAdapter(Context context, List<SalesSupplyOrderDetail> details, int displayMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.details = details;
        this.displayMode = displayMode;
    }

    @Override
    public ShelveByTruckViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is ignored.
        final View view = inflater.inflate(2131493541, parent, false);
        final ShelveByTruckViewHolder holder = new ShelveByTruckViewHolder(view);

        return holder;
    }

    private void showImageDialog(ShelveByTruckViewHolder viewHolder, SalesSupplyOrderDetail goodsSpec, View view) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context);
        imagePreviewDialog.setImage(viewHolder.productImage, goodsSpec.getImgUrl());
        imagePreviewDialog.show();
    }

    @Override
    public void onBindViewHolder(ShelveByTruckViewHolder holder, final int position) {
        // For an out-of-range position, the refresh is posted to the item view rather than called
        // during binding, because RecyclerView rejects notify calls while it is computing a
        // layout.
        if (position >= details.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        final ShelveByTruckViewHolder viewHolder = holder;
        final SalesSupplyOrderDetail salesSupplyOrderDetail = details.get(position);
        // When no image is shown, five leading spaces are added to the title.
        holder.goodsInfoText.setText(
                (showImage ? "" : "     ") +
                        GoodsInfoUtils.getInfo(goodsShowMask,
                                salesSupplyOrderDetail.getGoodsName(),
                                salesSupplyOrderDetail.getShortName(),
                                salesSupplyOrderDetail.getGoodsNo(),
                                salesSupplyOrderDetail.getSpecNo(),
                                salesSupplyOrderDetail.getSpecName(),
                                salesSupplyOrderDetail.getSpecCode(),
                                salesSupplyOrderDetail.getBarcode()));

        if (showImage) {
            ImageLoadUtils.loadImage(context, salesSupplyOrderDetail.getImgUrl(), holder.productImage);
            holder.productImage.setVisibility(View.VISIBLE);
        } else {
            holder.productImage.setVisibility(View.GONE);
        }

        switch (displayMode) {
            case 0:
                holder.downNumText.setText(String.valueOf(salesSupplyOrderDetail.getDownNum()));
                holder.locationText.setText("货位 " + salesSupplyOrderDetail.getFromPositionNo());
                // When there is an alternate source position, the text is rebuilt as HTML. Both
                // position numbers are escaped so that characters such as < appear literally, and
                // the alternate part is greyed.
                if (!TextUtils.isEmpty(salesSupplyOrderDetail.getPossibleSourcePositionNo())) {
                    holder.locationText.setText(Html.fromHtml("货位 " + Html.escapeHtml(salesSupplyOrderDetail.getFromPositionNo()) + "<font color='#999999'>" + " 备选 " + Html.escapeHtml(salesSupplyOrderDetail.getPossibleSourcePositionNo()) + "</font>"));
                }
                holder.flagLayoutThree.setVisibility(View.GONE);
                holder.flagLayoutFour.setVisibility(View.VISIBLE);
                holder.flagLayoutFive.setVisibility(View.VISIBLE);
                holder.stockNumText.setText(String.valueOf(salesSupplyOrderDetail.getStockNum()));
                holder.auxImage.setVisibility(View.GONE);
                holder.modeLabel.setText("应下  ");
                break;

            case 1:
                holder.locationText.setText(salesSupplyOrderDetail.getToPositionNo());
                holder.flagLayoutThree.setVisibility(View.VISIBLE);
                holder.flagLayoutFour.setVisibility(View.VISIBLE);
                holder.flagLayoutFive.setVisibility(View.GONE);
                holder.stockText.setText(String.valueOf(salesSupplyOrderDetail.getCartSeat()));
                // The quantity left to put up is down minus up; for example, 10 taken down and 4
                // put up shows 6.
                holder.downNumText.setText(String.valueOf(salesSupplyOrderDetail.getDownNum() - salesSupplyOrderDetail.getUpNum()));
                holder.auxImage.setVisibility(View.GONE);
                holder.modeLabel.setText("上架  ");
                break;

            default:
                break;
        }

        holder.effectCountText.setText(String.valueOf(salesSupplyOrderDetail.getEffectOrderCount()));

        if (TextUtils.isEmpty(salesSupplyOrderDetail.getBatchNo())) {
            holder.batchNoText.setText("");
        } else {
            holder.batchNoText.setText(salesSupplyOrderDetail.getBatchNo());
        }
        // The zero-date literal and, when showProduct is false, every date are shown unchanged;
        // only other dates are shifted.
        if (!"0000-00-00".equals(salesSupplyOrderDetail.getExpireDate()) && showProduct) {
            String date = DateShiftUtil.shiftDate(salesSupplyOrderDetail.getExpireDate(), salesSupplyOrderDetail.getValidityDays(), salesSupplyOrderDetail.getValidityType(), false);
            holder.expireDateText.setText(date);
        } else {
            holder.expireDateText.setText(salesSupplyOrderDetail.getExpireDate());
        }
        holder.typeLabel.setText(showProduct ? context.getString(2131821074) : context.getString(2131820996));

        switch (bottomMode) {
            case 0:
                holder.flagLayoutOne.setVisibility(View.GONE);
                holder.flagLayoutTwo.setVisibility(View.GONE);
                break;
            case 1:
                holder.flagLayoutOne.setVisibility(View.VISIBLE);
                holder.flagLayoutTwo.setVisibility(View.GONE);
                break;
            case 2:
                holder.flagLayoutOne.setVisibility(View.GONE);
                holder.flagLayoutTwo.setVisibility(View.VISIBLE);
                break;
            default:
                holder.flagLayoutOne.setVisibility(View.VISIBLE);
                holder.flagLayoutTwo.setVisibility(View.VISIBLE);
                break;
        }

        // Brought to the front so the level badge draws over its sibling views.
        holder.supplyLevelImage.bringToFront();
        holder.supplyLevelImage.setVisibility(View.VISIBLE);
        // Only levels 90, 95, 98 and 99 get a badge image, and any other level hides it.
        switch (salesSupplyOrderDetail.getSupplyLevel()) {
            case 90:
                holder.supplyLevelImage.setImageResource(2131624091);
                break;
            case 95:
                holder.supplyLevelImage.setImageResource(2131624093);
                break;
            case 98:
                holder.supplyLevelImage.setImageResource(2131624092);
                break;
            case 99:
                holder.supplyLevelImage.setImageResource(2131624094);
                break;
            default:
                holder.supplyLevelImage.setVisibility(View.GONE);
                break;
        }

        holder.productImage.setOnClickListener((view) -> {
            showImageDialog(viewHolder, salesSupplyOrderDetail, view);
        });

        // Yellow applies only to flagged rows whose status is false. The next check overrides it
        // with green when status is true or down equals up, for example 5 down and 5 up.
        holder.rootView.setBackgroundColor(salesSupplyOrderDetail.isFlag() && !salesSupplyOrderDetail.getStatus() ? Color.YELLOW : Color.WHITE);
        if (salesSupplyOrderDetail.getStatus() || (salesSupplyOrderDetail.getDownNum() == salesSupplyOrderDetail.getUpNum())) {
            holder.rootView.setBackgroundColor(Color.parseColor("#71d189"));
        }

        // Both listeners capture the position given at bind time.
        holder.rootView.setOnClickListener(view -> dispatchItemClick(position, view));
        holder.rootView.setOnLongClickListener(view -> dispatchItemLongClick(position, view));
        holder.tagLayout.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        holder.goodsLabelText.setText(salesSupplyOrderDetail.getGoodsLabelNames());
    }

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private boolean dispatchItemLongClick(int position,View view){
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(position);
        }
        // Always consumes the long press, even with no listener, so a click does not fire as well.
        return true;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return details == null ? 0 : details.size();
    }

    public void setBottomMode(int bottomMode) {
        this.bottomMode = bottomMode;
    }

    public void setOnItemClickListener(ShelveByTruckListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(ShelveByTruckListAdapter.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Sets all four options together and redraws every row once.
     */
    public void setDisplayOptions(int mask, boolean showProduct, boolean showImage, boolean showButton) {
        this.goodsShowMask = mask;
        this.showProduct = showProduct;
        this.showImage = showImage;
        this.showButtons = showButton;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
