/*
 * Fills the pick-by-order list, one row for each SalesPickGoodsData, with goods text chosen by a
 * display mask, an optional image, quantities, position, batch and expiry. The zone row is shown
 * in stockout mode 2, and a background color encodes the pick state. getView records the parent
 * ViewGroup so setView can get a Context. Taps on a row's pick and batch-change views are passed
 * to the two listeners by row index, so both listeners must be set before any row can be tapped.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickGoodsData;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.ui.pages.page_main.BaseFragment;
import com.telvodor.erp3.utils.ImageLoadUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SalesByOrderAdapter extends BaseListViewAdapter<SalesPickGoodsData> {
    /**
     * Set in getView and read in setView for the Context, so setView relies on getView having run
     * first.
     */
    private ViewGroup mParent;
    ClickListener mListener;
    ChangeBatchListener mChangeBatchListener;
    /**
     * Compared with 2 in setView to show the zone row. No other value is checked.
     */
    private int mStockoutMode = 0;
    private BaseFragment mFragment;
    private boolean mShowBatchChange;

    public interface ClickListener {
        void onItemClick(int position);
    }

    public interface ChangeBatchListener {
        void onChangeBatch(int position);
    }

    public SalesByOrderAdapter(List<SalesPickGoodsData> data, BaseFragment fragment, int mode, boolean showBatchChange) {
        super(data);
        mFragment = fragment;
        mStockoutMode = mode;
        mShowBatchChange = showBatchChange;
    }

    private void onItemClick(int position, View v) {
        mListener.onItemClick(position);
    }

    private void onChangeBatchClick(int position, View v) {
        mChangeBatchListener.onChangeBatch(position);
    }

    public void setChangeBatchListener(ChangeBatchListener changeBatchListener) {
        mChangeBatchListener = changeBatchListener;
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Rebinds all visible rows so the new mask takes effect right away.
     */
    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    /**
     * No refresh here, so the change shows on the next bind. setView unboxes this, so it must not
     * be null.
     */
    public void setShowImage(Boolean showImage) {
        this.showImage = showImage;
    }

    @Override
    public int getItemView() {
        return R.layout.list_item_by_order;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        mParent = viewGroup;
        return super.getView(i, view, viewGroup);
    }

    @Override
    public BaseListViewAdapter<SalesPickGoodsData>.Holder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setView(BaseListViewAdapter<SalesPickGoodsData>.Holder holder, int i) {
        // A stale index after the data shrank asks for a refresh and skips binding, so the row is
        // not filled from the list.
        if (i >= mData.size()) {
            notifyDataSetChanged();
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A final copy that the click lambdas below capture.
        final int position = i;
        SalesPickGoodsData data = mData.get(position);
        viewHolder.goodsInfoText.setText(GoodsInfoUtils.getInfo(goodsShowMask, data.getGoodsName(), data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(),
                data.getSpecCode(), data.getBarcode()));
        if (showImage) {
            ImageLoadUtils.loadImageLegacy(mParent.getContext(), data.getImgUrl(), viewHolder.imageView, mFragment, null);
            viewHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        viewHolder.pickNumText.setText(String.valueOf(data.getPickNum()));
        viewHolder.stockNumText.setText(String.valueOf(data.getPositionData().getStockNumShow()));
        viewHolder.numText.setText(String.valueOf(data.getNum()));
        viewHolder.positionNoText.setText(data.getPositionData().getPositionNo());
        // Bit 0x1 of flag shows flag1Layout and bit 0x2 shows flag2Layout: flag 3 shows both, flag
        // 2 only the second, flag 0 neither.
        if ((flag & 0x1) != 0) viewHolder.flag1Layout.setVisibility(View.VISIBLE);
        else viewHolder.flag1Layout.setVisibility(View.GONE);
        if ((flag & 0x2) != 0) viewHolder.flag2Layout.setVisibility(View.VISIBLE);
        else viewHolder.flag2Layout.setVisibility(View.GONE);
        // Forces both flag layouts on, whatever the flag bits are, when batch stockout is 1,
        // allocation mode is 2 and strong batch pick type is 1 or 3. With the defaults 0, 1 and 1,
        // an unset configuration leaves this off.
        if (Erp3Application.getInstance().getIntParsed("stockout_open_batch", 0) == 1 &&
                Erp3Application.getInstance().getIntParsed("stockout_order_allocation_position_mode", 1) == 2 &&
                (Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) == 1 ||
                Erp3Application.getInstance().getIntParsed("stockout_strong_batch_pick_type", 1) == 3)) {
            viewHolder.flag1Layout.setVisibility(View.VISIBLE);
            viewHolder.flag2Layout.setVisibility(View.VISIBLE);
        }
        // Shows the placeholder text for a null or empty batch number, and the same for the expiry
        // date below.
        viewHolder.batchNoText.setText(StringUtils.isEmpty(data.getBatchNo()) ? "无" : data.getBatchNo());
        viewHolder.expireDateText.setText(StringUtils.isEmpty(data.getExpireDate()) ? "无" : data.getExpireDate());
        // The zone row is made visible only here and never hidden in this method, so in other
        // modes it stays as the layout defines it.
        if (mStockoutMode == 2) {
            viewHolder.zoneLayout.setVisibility(View.VISIBLE);
            viewHolder.zoneNoText.setText(data.getPositionData().getZoneNo());
        }
        // Precedence: status -1 gives deep yellow, even when num is 0. Otherwise num 0 or status 1
        // gives green, the current row light blue, and every other row white.
        if (data.getPickStatus() == -1) {
            holder.view.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.deep_yellow));
        } else if (data.getNum() == 0 || data.getPickStatus() == 1) {
            holder.view.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.green));
        } else {
            if (data.isCurrent()) {
                holder.view.setBackgroundColor(ContextCompat.getColor(mParent.getContext(), R.color.light_blue));
            } else {
                holder.view.setBackgroundColor(Color.WHITE);
            }
        }

        // Listeners are set again on every bind because recycled row views would otherwise keep
        // the old position.
        viewHolder.pickView.setOnClickListener(view -> onItemClick(position, view));
        viewHolder.batchChangeView.setOnClickListener(view -> onChangeBatchClick(position, view));

        viewHolder.batchChangeView.setVisibility(mShowBatchChange ? View.VISIBLE : View.GONE);
    }

    /**
     * Caches the row's child views once per inflated row. Binding happens in setView, not in
     * bindData.
     */
    private class ViewHolder extends BaseListViewAdapter<SalesPickGoodsData>.Holder {
        TextView goodsInfoText;
        TextView positionNoText;
        TextView pickNumText;
        TextView stockNumText;
        TextView numText;
        ImageView imageView;
        LinearLayout zoneLayout;
        TextView zoneNoText;
        TextView pickView;
        LinearLayout flag1Layout;
        LinearLayout flag2Layout;
        TextView batchNoText;
        TextView expireDateText;
        //换批次
        TextView batchChangeView;

        @Override
        public void bindData(SalesPickGoodsData pickGoodsData) { }

        public ViewHolder(View view) {
            super(view);
            goodsInfoText = view.findViewById(R.id.text_goods_info);
            positionNoText = view.findViewById(R.id.text_position_no);
            pickNumText = view.findViewById(R.id.text_pick_num);
            stockNumText = view.findViewById(R.id.text_stock_num);
            numText = view.findViewById(R.id.text_num);
            imageView = view.findViewById(R.id.goods_image);
            zoneLayout = view.findViewById(R.id.layout_zone);
            zoneNoText = view.findViewById(R.id.text_zone);
            pickView = view.findViewById(R.id.text_pick);
            flag1Layout = view.findViewById(R.id.layout_flag_1);
            flag2Layout = view.findViewById(R.id.layout_flag_2);
            batchNoText = view.findViewById(R.id.text_batch_no);
            expireDateText = view.findViewById(R.id.text_expire_date);
            batchChangeView = view.findViewById(R.id.text_batch_change);
        }
    }
}
