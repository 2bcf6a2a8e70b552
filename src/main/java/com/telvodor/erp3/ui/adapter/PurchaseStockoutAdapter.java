/*
 * Lists goods on a purchase return, each row showing an editable return quantity, the available
 * quantity, the first provider's name and an optional remark. A set of goods fields is also shown
 * or hidden by goodsShowMask. Quantity edits go to an OnModifyListener and row taps to an
 * OnItemClickListenter, both carrying the row position captured at bind time. The quantity view
 * keeps its active TextWatcher in its tag, so a recycled row can detach the old watcher before new
 * text is set. setView also recomputes providerPosition, one field shared by all rows that
 * describes whichever row was bound last.
 */
package com.telvodor.erp3.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.local.ProviderInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.vo.PurchaseReturnGoodsVO;

import java.util.List;

import java8.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;

public class PurchaseStockoutAdapter extends BaseListViewAdapter<PurchaseReturnGoodsVO> {

    /**
     * Gets every quantity edit. It must be set before the user types, because the watcher calls it
     * without a check.
     */
    private OnModifyListener mListener;
    private OnItemClickListenter clickListener;
    /**
     * Index within the last bound item's provider list. It is 0 when there was nothing to look up.
     */
    private int providerPosition = 0;

    public PurchaseStockoutAdapter(List<PurchaseReturnGoodsVO> mData, int goodsShowMask) {
        super(mData);
        this.goodsShowMask = goodsShowMask;
    }

    public void setModifyListener(OnModifyListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListenter listener) {
        clickListener = listener;
    }

    @Override
    public BaseListViewAdapter<PurchaseReturnGoodsVO>.ViewHolder initViewHolder(final View itemView) {
        Holder holder = new Holder(itemView);
        // Returning false leaves the long press unconsumed so other handlers can still see it.
        holder.itemView.setOnLongClickListener(view -> {
            return false;
        });
        return holder;
    }

    public interface OnItemClickListenter {
        void onItemClick(int position);
    }

    public void setGoodsShowMask(int goodsShowMask) {
        this.goodsShowMask = goodsShowMask;
        notifyDataSetChanged();
    }

    @Override
    public void setView(BaseListViewAdapter<PurchaseReturnGoodsVO>.ViewHolder holder1, final int position) {
        // Unlike the other adapters here, this one has no guard for a position past the end, so
        // mData must still hold the row being bound.
        Holder holder = (Holder) holder1;
        final PurchaseReturnGoodsVO purchaseReturnGoods = mData.get(position);

        // Detaches the watcher left from this view's previous bind before setText; otherwise
        // loading this item's number would report a change for the old position.
        TextWatcher beforeWatcher = (TextWatcher) holder.goodsNumber.getTag();
        holder.goodsNumber.removeTextChangedListener(beforeWatcher);
        final Holder finalHolder = holder;
        TextWatcher afterWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports raw text with the position fixed when this watcher was made, not the row
                // the view may later show.
                mListener.onChangedNum(position, String.valueOf(finalHolder.goodsNumber.getText()));
            }
        };
        // Order matters: tag, text, then listener, so only edits made after binding reach
        // mListener.
        holder.goodsNumber.setTag(afterWatcher);
        holder.goodsNumber.setText(String.valueOf(purchaseReturnGoods.getNum()));
        holder.goodsNumber.addTextChangedListener(afterWatcher);

        // Only searches when a provider is chosen and there is more than one to pick from; a zero
        // id skips the list entirely. Example: provider ids [5, 9, 12] with providerId 9 give
        // index 1, while a single provider or id 0 gives 0.
        if (purchaseReturnGoods.getProviderId() != 0 && purchaseReturnGoods.getProviderList().size() > 1) {
            ProviderInfo goodsStockLock = StreamSupport.stream(purchaseReturnGoods.getProviderList())
                    .filter(locks -> locks.getProviderId() == purchaseReturnGoods.getProviderId())
                    .findFirst()
                    .orElse(null);
            // If no provider id matches, orElse yields null and indexOf(null) returns -1 unless
            // the list holds a null entry.
            providerPosition = purchaseReturnGoods.getProviderList().indexOf(goodsStockLock);
        } else {
            providerPosition = 0;
        }

        // Rebound each time so the lambda captures the current position. Taps do nothing while no
        // click listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        });

        holder.availableNum.setText(String.valueOf(purchaseReturnGoods.getAvailableNum()));
        setGoodsName(purchaseReturnGoods, holder);
    }

    /**
     * Each goods field has its own row. A row is shown only when its mask bit is set and the value
     * is not blank, and hidden otherwise, so recycled rows never keep an earlier item's
     * visibility.
     */
    private void setGoodsName(GoodsInfo item, Holder holder) {
        // The goods name wins when its bit is set and the name is not blank. Otherwise the
        // short-name bit shows the short name, falling back to the full name. Example: with only
        // MASK_SHORT_NAME set, a blank short name and goods name Tea, the row shows Tea.
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(item.getGoodsName())) {
            holder.lineGoodsName.setVisibility(View.VISIBLE);
            holder.goodsName.setText(String.valueOf(item.getGoodsName()));
        } else if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            // 商品简称
            if (StringUtils.isNotBlank(item.getShortName())) {
                holder.lineGoodsName.setVisibility(View.VISIBLE);
                holder.goodsName.setText(String.valueOf(item.getShortName()));
            } else {
                holder.lineGoodsName.setVisibility(View.VISIBLE);
                holder.goodsName.setText(String.valueOf(item.getGoodsName()));
            }
        } else {
            holder.lineGoodsName.setVisibility(View.GONE);
        }

        // A blank goods number hides its row even when the mask bit is set; the spec and barcode
        // rows below follow the same rule.
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(item.getGoodsNo())) {
            holder.lineGoodsNo.setVisibility(View.VISIBLE);
            holder.goodsNo.setText(String.valueOf(item.getGoodsNo()));
        } else {
            holder.lineGoodsNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(item.getSpecNo())) {
            holder.lineSpecNo.setVisibility(View.VISIBLE);
            holder.specNo.setText(String.valueOf(item.getSpecNo()));
        } else {
            holder.lineSpecNo.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(item.getSpecName())) {
            holder.lineSpecName.setVisibility(View.VISIBLE);
            holder.specName.setText(String.valueOf(item.getSpecName()));
        } else {
            holder.lineSpecName.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(item.getSpecCode())) {
            holder.lineSpecCode.setVisibility(View.VISIBLE);
            String specCode = String.valueOf(item.getSpecCode());
            holder.specCode.setText(specCode);
        } else {
            holder.lineSpecCode.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(item.getBarcode())) {
            holder.lineBarcode.setVisibility(View.VISIBLE);
            holder.barcode.setText(String.valueOf(item.getBarcode()));
        } else {
            holder.lineBarcode.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView() {
        // Layout inflated for every row; its ids must match the lookups in Holder.
        return R.layout.item_purchase_stockout;
    }

    public interface OnModifyListener {
        void onChangedNum(int position, String num);
    }

    private class Holder extends BaseListViewAdapter<PurchaseReturnGoodsVO>.ViewHolder {

        TextView providers;
        TextView goodsNumber;
        TextView remarks;
        LinearLayout remarksLable;
        TextView availableNum;
        LinearLayout lineSpecNo;
        TextView specNo;
        LinearLayout lineSpecCode;
        TextView specCode;
        LinearLayout lineSpecName;
        TextView specName;
        LinearLayout lineGoodsNo;
        TextView goodsNo;
        LinearLayout lineBarcode;
        TextView barcode;
        LinearLayout lineGoodsName;
        TextView goodsName;

        {
            // Runs right after super(itemView) returns, so the lookups see whatever the base
            // constructor set up.
            lineSpecNo = (LinearLayout) itemView.findViewById(R.id.line_spec_no);
            specNo = (TextView) itemView.findViewById(R.id.tv_spec_no);
            lineSpecCode = (LinearLayout) itemView.findViewById(R.id.line_spec_code);
            specCode = (TextView) itemView.findViewById(R.id.tv_spec_code);
            lineSpecName = (LinearLayout) itemView.findViewById(R.id.line_spec_name);
            specName = (TextView) itemView.findViewById(R.id.tv_spec_name);
            lineGoodsNo = (LinearLayout) itemView.findViewById(R.id.line_goods_no);
            goodsNo = (TextView) itemView.findViewById(R.id.tv_goods_no);
            lineBarcode = (LinearLayout) itemView.findViewById(R.id.line_barcode);
            barcode = (TextView) itemView.findViewById(R.id.tv_barcode);
            lineGoodsName = (LinearLayout) itemView.findViewById(R.id.line_goods_name);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);

            providers = (TextView) itemView.findViewById(R.id.base_position);
            goodsNumber = (TextView) itemView.findViewById(R.id.goods_num);
            remarks = (TextView) itemView.findViewById(R.id.remarks);
            remarksLable = (LinearLayout) itemView.findViewById(R.id.remark_lable);
            availableNum = (TextView) itemView.findViewById(R.id.available_num);
        }

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(PurchaseReturnGoodsVO stockOutGoodsVO) {
            // Always takes entry 0, whatever providerPosition holds, so the provider list must
            // have at least one entry when a row is bound.
            providers.setText((stockOutGoodsVO.getProviderList().get(0)).getProviderName());
            remarks.setText(stockOutGoodsVO.getRemark());
            // The remark label row is hidden for a null or empty remark so it takes no space.
            int remarkVisible = TextUtils.isEmpty(stockOutGoodsVO.getRemark()) ? View.GONE : View.VISIBLE;
            remarksLable.setVisibility(remarkVisible);
        }
    }
}
