/*
 * Binds purchase-return goods rows into list items, showing the quantity, a stock or stock-out
 * count, an optional unit-ratio block, optional shelf-position details and goods identity fields
 * chosen by a bit mask. setView fills each row for its position and wires a quantity TextWatcher
 * and click handlers, which report back through the two listener interfaces. The holder's bindData
 * fills the provider and remark text. setConfigInfo stores the display mask and the assist and
 * available flags that every row shares, then redraws the list. The position-mode and
 * stock-out-count flags are fixed at construction.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_purchase_return_stockout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.BaseListViewAdapter;
import com.telvodor.erp3.vo.PurchaseReturnGoodsVO;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PurchaseStockoutAdapter extends BaseListViewAdapter<PurchaseReturnGoodsVO> {

    /**
     * Receives quantity edits as a row position and the current text; while null, edits are not
     * reported.
     */
    private SortToggleRefresh mListener;
    private ItemClickListener clickListener;
    /**
     * Both flags stay false until setConfigInfo sets them; assist controls the unit-ratio block
     * and available controls the available-quantity row in position mode.
     */
    private boolean mShowAssistNum;
    private boolean mShowAvailableNum;
    /**
     * Chooses which count and label each row shows: the stock-out count when true, the stock count
     * otherwise.
     */
    private boolean mStockOutNumControl;
    /**
     * When true, each row hides the normal layout and shows the shelf position number and
     * quantity.
     */
    private boolean mByPositionMode;

    public interface SortToggleRefresh {
        /**
         * Called after every quantity change with the row index and the whole field text, which
         * may be empty or non-numeric because it is passed unparsed.
         */
        void onValueChanged(int position, String value);
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public void setModifyListener(SortToggleRefresh listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Forwards only the row position; the clicked view is not passed on.
     */
    private void notifyItemClick(int pos, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(pos);
        }
    }

    public PurchaseStockoutAdapter(List<PurchaseReturnGoodsVO> list, boolean mByPositionMode, boolean mStockoutNumControl) {
        super(list);
        this.mByPositionMode = mByPositionMode;
        this.mStockOutNumControl = mStockoutNumControl;
    }

    @Override
    public BaseListViewAdapter<PurchaseReturnGoodsVO>.Holder initViewHolder(View v) {
        return new PurchaseStockoutViewHolder(v);
    }

    @Override
    public int getItemView() {
        return R.layout.item_return_stockout_goods;
    }

    @Override
    public void setView(BaseListViewAdapter<PurchaseReturnGoodsVO>.Holder holderV, final int position) {
        PurchaseStockoutViewHolder holder = (PurchaseStockoutViewHolder) holderV;
        final PurchaseReturnGoodsVO goods = mData.get(position);

        // The tag holds the watcher from this view's previous binding. It must be removed before
        // the setText below, or a recycled row would fire the old watcher with the old position
        // and stack several watchers on one field.
        final TextWatcher oldTextWatcher = (TextWatcher) holder.quantityEdit.getTag();
        if (null != oldTextWatcher) {
            holder.quantityEdit.removeTextChangedListener(oldTextWatcher);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != mListener) {
                    mListener.onValueChanged(position, String.valueOf(holder.quantityEdit.getText()));
                }
            }
        };
        // The new watcher is attached only after setText, so filling in the stored quantity
        // reports no change; only later edits call onValueChanged.
        holder.quantityEdit.setTag(textWatcher);
        holder.quantityEdit.setText(String.valueOf(goods.getNum()));
        holder.quantityEdit.addTextChangedListener(textWatcher);
        // Set again on every bind, so the click reports the row's current position.
        holder.view.setOnClickListener((v) -> notifyItemClick(position, v));

        // With mStockOutNumControl true the row uses the stock-out label and getStockOutNum; with
        // it false it uses the return-quantity label and getStockNum.
        if (mStockOutNumControl) {
            holder.numLabel.setText(holder.view.getContext().getResources().getString(R.string.record_purchase_return_stock_out_num));
            holder.numValue.setText(String.valueOf(goods.getStockOutNum()));
        } else {
            holder.numLabel.setText(holder.view.getContext().getResources().getString(R.string.record_purchase_return_num));
            holder.numValue.setText(String.valueOf(goods.getStockNum()));
        }

        holder.assistLayout.setVisibility(mShowAssistNum ? View.VISIBLE : View.GONE);
        holder.unitRatioText.setText(String.valueOf(goods.getUnitRatio()));
        // The add button writes the stored num plus the unit ratio truncated to int, and that
        // write fires the watcher; e.g. num 5 and ratio 2.5 give the text "7". Because it reads
        // goods.getNum() and not the field, each tap gives the same text unless the item's num
        // changes between taps.
        holder.addButton.setOnClickListener((v) -> holder.quantityEdit.setText(String.valueOf(goods.getNum() + (int) goods.getUnitRatio())));

        // In position mode the available row also depends on mShowAvailableNum.
        if (mByPositionMode) {
            holder.normalLayout.setVisibility(View.GONE);
            holder.positionNoLayout.setVisibility(View.VISIBLE);
            holder.positionNumLayout.setVisibility(View.VISIBLE);

            if (mShowAvailableNum) {
                holder.availableLayout.setVisibility(View.VISIBLE);
                holder.availableText.setText(String.valueOf(goods.getPositionAvailableNum()));
            } else {
                holder.availableLayout.setVisibility(View.GONE);
            }

            holder.positionNumText.setText(String.valueOf(goods.getPositionNum()));
            holder.positionNoText.setText(goods.getPositionNo());
        } else {
            holder.positionNoLayout.setVisibility(View.GONE);
            holder.positionNumLayout.setVisibility(View.GONE);
            holder.availableLayout.setVisibility(View.GONE);
        }

        setGoodsName(goods, holder);
    }

    /**
     * configInfo is a bit mask of GoodsInfoUtils MASK_ values, read by setGoodsName;
     * notifyDataSetChanged rebinds the rows so the new flags take effect at once.
     */
    public void setConfigInfo(int configInfo, boolean showAssistNum, boolean showAvailableNum) {
        goodsShowMask = configInfo;
        mShowAssistNum = showAssistNum;
        mShowAvailableNum = showAvailableNum;
        notifyDataSetChanged();
    }

    /**
     * The name line follows this precedence: the goods name when its bit is set and it is
     * non-blank; else, if the short-name bit is set, the short name, falling back to the goods
     * name even when that is blank; else the line is hidden. E.g. with both bits set, a blank
     * goods name and short name "ABC", the row shows "ABC".
     */
    private void setGoodsName(GoodsInfo goods, PurchaseStockoutViewHolder holder) {
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NAME) != 0 && StringUtils.isNotBlank(goods.getGoodsName())) {
            holder.goodsNameLayout.setVisibility(View.VISIBLE);
            holder.goodsNameText.setText(String.valueOf(goods.getGoodsName()));
        } else if ((goodsShowMask & GoodsInfoUtils.MASK_SHORT_NAME) != 0) {
            if (StringUtils.isNotBlank(goods.getShortName())) {
                holder.goodsNameLayout.setVisibility(View.VISIBLE);
                holder.goodsNameText.setText(String.valueOf(goods.getShortName()));
            } else {
                holder.goodsNameLayout.setVisibility(View.VISIBLE);
                holder.goodsNameText.setText(String.valueOf(goods.getGoodsName()));
            }
        } else {
            holder.goodsNameLayout.setVisibility(View.GONE);
        }
        // Each remaining field shows only when its mask bit is set and its value is non-blank.
        // Otherwise its layout is hidden, so a recycled row never keeps the previous item's value
        // visible.
        if ((goodsShowMask & GoodsInfoUtils.MASK_GOODS_NO) != 0 && StringUtils.isNotBlank(goods.getGoodsNo())) {
            holder.goodsNoLayout.setVisibility(View.VISIBLE);
            holder.goodsNoText.setText(String.valueOf(goods.getGoodsNo()));
        } else {
            holder.goodsNoLayout.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NO) != 0 && StringUtils.isNotBlank(goods.getSpecNo())) {
            holder.specNoLayout.setVisibility(View.VISIBLE);
            holder.specNoText.setText(String.valueOf(goods.getSpecNo()));
        } else {
            holder.specNoLayout.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_NAME) != 0 && StringUtils.isNotBlank(goods.getSpecName())) {
            holder.specNameLayout.setVisibility(View.VISIBLE);
            holder.specNameText.setText(String.valueOf(goods.getSpecName()));
        } else {
            holder.specNameLayout.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_SPEC_CODE) != 0 && StringUtils.isNotBlank(goods.getSpecCode())) {
            holder.specCodeLayout.setVisibility(View.VISIBLE);
            holder.specCodeText.setText(String.valueOf(goods.getSpecCode()));
        } else {
            holder.specCodeLayout.setVisibility(View.GONE);
        }

        if ((goodsShowMask & GoodsInfoUtils.MASK_BARCODE) != 0 && StringUtils.isNotBlank(goods.getBarcode())) {
            holder.barcodeLayout.setVisibility(View.VISIBLE);
            holder.barcodeText.setText(String.valueOf(goods.getBarcode()));
        } else {
            holder.barcodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's views so that binding only sets text and visibility.
     */
    private class PurchaseStockoutViewHolder extends BaseListViewAdapter<PurchaseReturnGoodsVO>.Holder {

        TextView specNoText;
        TextView specCodeText;
        TextView specNameText;
        TextView goodsNoText;
        TextView barcodeText;
        TextView goodsNameText;
        /**
         * Holds the editable quantity but is typed as TextView; setView uses only TextView methods
         * on it.
         */
        TextView quantityEdit;
        TextView remarkText;
        LinearLayout remarkLayout;
        TextView numLabel;
        TextView numValue;
        TextView unitRatioText;
        ImageView addButton;
        TextView positionNoText;
        TextView positionNumText;
        TextView availableText;
        TextView providerText;

        LinearLayout goodsNameLayout;
        LinearLayout goodsNoLayout;
        LinearLayout specNoLayout;
        LinearLayout specNameLayout;
        LinearLayout specCodeLayout;
        LinearLayout barcodeLayout;
        RelativeLayout assistLayout;

        LinearLayout positionNoLayout;
        LinearLayout normalLayout;
        LinearLayout availableLayout;
        LinearLayout positionNumLayout;

        public PurchaseStockoutViewHolder(View view) {
            super(view);

            specNoLayout = view.findViewById(R.id.spect_no_layout);
            specNoText = view.findViewById(R.id.item_goods_specNo);
            specCodeLayout = view.findViewById(R.id.spec_code_layout);
            specCodeText = view.findViewById(R.id.item_goods_specCode);
            specNameLayout = view.findViewById(R.id.spec_name_layout);
            specNameText = view.findViewById(R.id.item_goods_specName);
            goodsNoLayout = view.findViewById(R.id.goods_no_layout);
            goodsNoText = view.findViewById(R.id.item_goods_goodsNo);
            barcodeLayout = view.findViewById(R.id.bar_code_layout);
            barcodeText = view.findViewById(R.id.item_goods_barcode);
            goodsNameLayout = view.findViewById(R.id.goods_name_layout);
            goodsNameText = view.findViewById(R.id.item_goods_goodsName);
            providerText = view.findViewById(R.id.item_return_stockout_provider);
            quantityEdit = view.findViewById(R.id.item_return_stockout_quantity);
            remarkText = view.findViewById(R.id.item_return_stockout_remark);
            remarkLayout = view.findViewById(R.id.item_return_stockout_remark_layout);
            numLabel = view.findViewById(R.id.stock_out_num_label);

            numValue = view.findViewById(R.id.stock_out_num);

            assistLayout = this.view.findViewById(R.id.assistInfo);
            unitRatioText = this.view.findViewById(R.id.item_return_stockout_goods_unitRatio);
            addButton = this.view.findViewById(R.id.item_return_stockout_add);

            positionNoLayout = this.view.findViewById(R.id.item_goods_stockout_position_layout);
            positionNoText = this.view.findViewById(R.id.item_return_stockout_position_no);
            normalLayout = this.view.findViewById(R.id.item_goods_position_list_unmanaged_layout);
            availableLayout = this.view.findViewById(R.id.available_layout);
            positionNumLayout = this.view.findViewById(R.id.item_goods_position_list_stockout_num_layout);
            positionNumText = this.view.findViewById(R.id.item_return_stockout_position_num);
            availableText = this.view.findViewById(R.id.item_return_stockout_position_available_num);

            // Returning false reports long presses as not handled.
            view.setOnLongClickListener((v) -> false);
        }

        @Override
        public void bindData(PurchaseReturnGoodsVO purchaseReturnGoods) {
            // Expects a non-empty provider list and shows only the first provider's name; an empty
            // list throws IndexOutOfBoundsException.
            providerText.setText(purchaseReturnGoods.getProviderList().get(0).getProviderName());
            remarkText.setText(purchaseReturnGoods.getRemark());

            // TextUtils.isEmpty treats null and "" alike, so the remark row is hidden in both
            // cases.
            int remarkLayoutVisibility = TextUtils.isEmpty(purchaseReturnGoods.getRemark()) ? View.GONE : View.VISIBLE;
            remarkLayout.setVisibility(remarkLayoutVisibility);
        }
    }
}
