/*
 * Binds each goods row of the allocation list: it fills the goods text, stock, positions and
 * quantity from a TransferGoodsInfo and forwards quantity edits, taps and long presses to
 * listeners the host registers, each tagged with the row position captured at bind time. The
 * display flags come from the constructor, setDefectMode and setDisplayOptions and are read on
 * every bind. Only setDisplayOptions redraws the rows itself; the other flags take effect at the
 * next bind. Each quantity field keeps its current TextWatcher in its view tag, so a recycled row
 * can drop the watcher it had for its previous item.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.databinding.ItemStepAllocationGoodsBinding;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.widget.base.BaseRVBindingAdapter;
import com.telvodor.erp3.ui.widget.base.BaseRVHolder;

public class StepAllocationGoodsAdapter extends BaseRVBindingAdapter<StepAllocationGoodsAdapter.TransferGoodsInfo, ItemStepAllocationGoodsBinding> {

    private OnTextChangedListener textListener;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * Passed to GoodsInfoUtils.getInfo to choose how the goods text is composed; it stays 0 until
     * setDisplayOptions is called.
     */
    private int infoMode;
    private boolean showSecondary;
    /**
     * Controls primaryDetail and is set from the hasSecondary parameter of setDisplayOptions.
     * showSecondary, which controls secondaryRow, is set only by the constructor.
     */
    private boolean showPrimary;
    private boolean showUnitRatio;
    /**
     * Switches both the quantity label text and which stock count is shown.
     */
    private boolean defectMode;

    public StepAllocationGoodsAdapter(Context context, boolean showSecondary, boolean defectMode) {
        super(context);
        this.showSecondary = showSecondary;
        this.defectMode = defectMode;
    }

    /**
     * Returns false, so the long press is reported to the view as not consumed even when a
     * listener ran.
     */
    private boolean onItemLongClick(int longClickIndex, View view) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(longClickIndex);
        }
        return false;
    }

    private void onItemClick(int clickIndex, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(clickIndex);
        }
    }

    @Override
    protected BaseRVHolder<ItemStepAllocationGoodsBinding> initHolder(ItemStepAllocationGoodsBinding  binding) {
        return new StepAllocationGoodsHolder(binding);
    }

    @Override
    protected int initItemView(int i) {
        return 2131493562;
    }

    public void setDefectMode(boolean defectMode) {
        this.defectMode = defectMode;
    }

    /**
     * Redraws every row at once because these flags are only read inside onBindItemView.
     */
    public void setDisplayOptions(int infoMode, boolean hasSecondary, boolean showUnitRatio) {
        this.infoMode = infoMode;
        this.showPrimary = hasSecondary;
        this.showUnitRatio = showUnitRatio;
        notifyDataSetChanged();
    }

    public void setTextListener(OnTextChangedListener listener) {
        this.textListener = listener;
    }

    @Override
    protected void onBindItemView(@NonNull BaseRVHolder<ItemStepAllocationGoodsBinding> holder, int position) {
        // Focus is switched off first so a row that takes the early return stays non-editable;
        // snType turns it back on further down.
        holder.getBinding().quantityEdit.setFocusable(false);
        holder.getBinding().quantityEdit.setFocusableInTouchMode(false);
        // This position is no longer covered by mData. The full refresh is posted rather than
        // called directly, because RecyclerView rejects change notifications while it is binding
        // or laying out.
        if (position >= mData.size()) {
            holder.itemView.post(this::notifyDataSetChanged);
            return;
        }

        holder.getBinding().primaryRow.setVisibility(View.VISIBLE);
        holder.getBinding().secondaryRow.setVisibility(showSecondary ? View.VISIBLE : View.GONE);

        holder.getBinding().setVariable(4, mData.get(position));
        TransferGoodsInfo goodsInfo = mData.get(position);
        holder.getBinding().goodsInfoText.setText(GoodsInfoUtils.getInfo(infoMode,
                goodsInfo.getGoodsName(),
                goodsInfo.getShortName(),
                goodsInfo.getGoodsNo(),
                goodsInfo.getSpecNo(),
                goodsInfo.getSpecName(),
                goodsInfo.getSpecCode(),
                goodsInfo.getBarcode()));

        // Detach the watcher left from a previous bind before the text is reset
        TextWatcher watcher = (TextWatcher) holder.getBinding().quantityEdit.getTag();
        holder.getBinding().quantityEdit.removeTextChangedListener(watcher);

        holder.getBinding().quantityLabel.setText(defectMode ? "残品数量" : "数量");
        // In defect mode the defect stock count is shown instead of the normal stock count.
        holder.getBinding().stockText.setText(String.valueOf(defectMode ? goodsInfo.getStockNumForDefect() : goodsInfo.getStockNum()));
        holder.getBinding().positionText.setText(goodsInfo.getRecommendPosition());
        // The position text is still set, but its label is hidden when the recommended position is
        // null or empty.
        holder.getBinding().positionLabel.setVisibility(StringUtils.isNullOrEmpty(goodsInfo.getRecommendPosition()) ? View.GONE : View.VISIBLE);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the whole current text, not just the change, together with the position
                // captured when the row was bound. setTextListener must have been called before
                // the user edits a row.
                textListener.onTextChanged2(position, String.valueOf(holder.getBinding().quantityEdit.getText()));
            }
        };

        // The watcher is stored in the tag before setText but attached only after it, so filling
        // in the stored num does not reach the listener; only later typing or the increase button
        // does.
        holder.getBinding().quantityEdit.setTag(textWatcher);
        holder.getBinding().quantityEdit.setText(String.valueOf(goodsInfo.getNum()));
        holder.getBinding().quantityEdit.addTextChangedListener(textWatcher);

        holder.getBinding().positionNoText.setText(goodsInfo.getPositionNo());
        holder.getBinding().primaryDetail.setVisibility(showPrimary ? View.VISIBLE : View.GONE);
        holder.getBinding().brandText.setText(goodsInfo.getBrandName());

        holder.getBinding().itemContainer.setOnLongClickListener(v -> onItemLongClick(position, v));
        holder.getBinding().actionButton.setOnClickListener(v -> onItemClick(position, v));

        // The row background is one of two drawables, chosen by the item's hasFocus flag.
        holder.getBinding().itemContainer.setBackground(ContextCompat.getDrawable(
                context, goodsInfo.isHasFocus() ? 2131230991 : 2131230989));


        // An snType of 1 keeps the quantity field non-focusable, so it cannot be typed into; any
        // other value allows typing.
        holder.getBinding().quantityEdit.setFocusable(goodsInfo.getSnType() != 1);
        holder.getBinding().quantityEdit.setFocusableInTouchMode(goodsInfo.getSnType() != 1);

        holder.getBinding().unitRatioLayout.setVisibility(showUnitRatio ? View.VISIBLE : View.GONE);
        holder.getBinding().unitRatioText.setText(String.valueOf(goodsInfo.getUnitRatio()));

        // Adds the unit ratio, cast to int, to the item's stored num and writes the sum into the
        // field, which fires the watcher. For example, num 3 with ratio 2 shows 5. The starting
        // value is the item's num, not the text currently in the field.
        holder.getBinding().increaseButton.setOnClickListener(v -> {
            int currentValue = goodsInfo.getNum();
            currentValue += (int) goodsInfo.getUnitRatio();
            holder.getBinding().quantityEdit.setText(String.valueOf(currentValue));
        });

        // The action button is hidden only when snType is 0.
        holder.getBinding().actionButton.setVisibility(goodsInfo.getSnType() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Per-row state the adapter reads: the quantity being entered, normal and defect stock, the
     * position fields and the focus flag used for the background.
     */
    public static class TransferGoodsInfo extends GoodsInfo {
        private int containNum;
        private int mainContainNum;

        /**
         * The quantity written into the edit field on bind and used as the base by the increase
         * button.
         */
        private int num;
        private int stockNum;
        private int stockNumForDefect;

        private int positionId;
        private String positionNo;
        private String recommendPosition;

        public boolean isHasFocus() {
            return hasFocus;
        }

        public void setHasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
        }

        private boolean hasFocus;

        /**
         * Overridden so the value is read from and written to this class's own containNum field.
         */
        @Override
        public int getContainNum() {
            return containNum;
        }

        @Override
        public void setContainNum(int containNum) {
            this.containNum = containNum;
        }

        @Override
        public int getMainContainNum() {
            return mainContainNum;
        }

        @Override
        public void setMainContainNum(int mainContainNum) {
            this.mainContainNum = mainContainNum;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public int getStockNumForDefect() {
            return stockNumForDefect;
        }

        public void setStockNumForDefect(int stockNumForDefect) {
            this.stockNumForDefect = stockNumForDefect;
        }

        public String getRecommendPosition() {
            return recommendPosition;
        }

        public void setRecommendPosition(String recommendPosition) {
            this.recommendPosition = recommendPosition;
        }

        public int getPositionId() {
            return positionId;
        }

        public void setPositionId(int positionId) {
            this.positionId = positionId;
        }

        public String getPositionNo() {
            return positionNo;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }
    }

    /**
     * Called after every change to a quantity field, with the row position and the field's full
     * text.
     */
    public interface OnTextChangedListener {

        void onTextChanged2(int position, String newText);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
