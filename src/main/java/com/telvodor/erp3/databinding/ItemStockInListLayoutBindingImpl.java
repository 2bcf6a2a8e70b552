/*
 * Binds one stock-in by order row and routes its taps back to the page's view model. Setting the
 * item, index or view model marks a dirty bit and requests a rebind. executeBindings then copies
 * the goods, numbers, batch and dates into the views, reading display switches and the per-row
 * edit controllers from the view model's current state. Listeners are attached only on the full
 * invalidate the constructor triggers. Each relay carries a source id that onViewClick, onClear
 * and onViewLongClick turn into a view model call, using the index and item current at tap time.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.listeners.ViewLongClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_list.StockInListViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.StockInSelectOrderViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.bean.StockinGoods;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

/**
 * Binds one row of the stock-in by order list (transfer, other, production) to its batch row, its index and the
 * page's view model; the row's buttons and its long click go back to the view model through the relays.
 */
public class ItemStockInListLayoutBindingImpl extends ItemStockInListLayoutBinding implements ViewClickRelay.ViewClickHandler, ViewLongClickRelay.ViewLongClickHandler, ClearRelay.ClearHandler {

    @NonNull
    private final RelativeLayout itemLayout;
    @NonNull
    private final ImageView goodsImage;
    @NonNull
    private final TextView goodsInfoText;
    @NonNull
    private final TextView expectNumText;
    @NonNull
    private final ClearEditView stockinNumEdit;
    @NonNull
    private final ClearEditView boxNumEdit;
    @NonNull
    private final TextView batchNoText;
    @NonNull
    private final TextView produceDateText;
    @NonNull
    private final TextView expireDateText;
    @NonNull
    private final TextView snButton;
    @NonNull
    private final TextView copyButton;
    @NonNull
    private final TextView addButton;
    @NonNull
    private final TextView removeButton;
    @NonNull
    private final TextView printButton;
    /**
     * Source ids 6 to 13 are the binding indexes of the batch, produce date, expire date, SN,
     * copy, add, remove and print texts; onViewClick switches on them.
     */
    private final ViewClickRelay clickListener6;
    private final ViewClickRelay clickListener7;
    private final ViewClickRelay clickListener8;
    private final ViewClickRelay clickListener9;
    private final ViewClickRelay clickListener10;
    private final ViewClickRelay clickListener11;
    private final ViewClickRelay clickListener12;
    private final ViewClickRelay clickListener13;
    private final ViewLongClickRelay longClickListener;
    /**
     * Source id 4 is the stock-in number field, the only view given a clear relay.
     */
    private final ClearRelay clearListener;
    @Nullable
    private StockinGoods.AdditionalData mItem;
    private int mIndex;
    @Nullable
    private StockInListViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the full-refresh
     * bit 0x8 before the first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemStockInListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's 14 bound views into an array whose slots 0 to 13 the private
        // constructor casts to their fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, null));
    }

    private ItemStockInListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.goodsImage = (ImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.goodsInfoText = (TextView) bindings[2];
        this.goodsInfoText.setTag(null);
        this.expectNumText = (TextView) bindings[3];
        this.expectNumText.setTag(null);
        // the two number fields take their controller as tag when bound
        this.stockinNumEdit = (ClearEditView) bindings[4];
        this.stockinNumEdit.setTag(null);
        this.boxNumEdit = (ClearEditView) bindings[5];
        this.boxNumEdit.setTag(null);
        this.batchNoText = (TextView) bindings[6];
        this.batchNoText.setTag(null);
        this.produceDateText = (TextView) bindings[7];
        this.produceDateText.setTag(null);
        this.expireDateText = (TextView) bindings[8];
        this.expireDateText.setTag(null);
        this.snButton = (TextView) bindings[9];
        this.snButton.setTag(null);
        this.copyButton = (TextView) bindings[10];
        this.copyButton.setTag(null);
        this.addButton = (TextView) bindings[11];
        this.addButton.setTag(null);
        this.removeButton = (TextView) bindings[12];
        this.removeButton.setTag(null);
        this.printButton = (TextView) bindings[13];
        this.printButton.setTag(null);
        // Stores this binding on the root view so the runtime can find it again from that view.
        setRootTag(root);
        // listeners: the source id is the view's binding index
        this.clickListener6 = new ViewClickRelay(this, 6);
        this.clickListener7 = new ViewClickRelay(this, 7);
        this.clickListener8 = new ViewClickRelay(this, 8);
        this.clickListener9 = new ViewClickRelay(this, 9);
        this.clickListener10 = new ViewClickRelay(this, 10);
        this.clickListener11 = new ViewClickRelay(this, 11);
        this.clickListener12 = new ViewClickRelay(this, 12);
        this.clickListener13 = new ViewClickRelay(this, 13);
        // The long click belongs to the row layout, binding index 0.
        this.longClickListener = new ViewLongClickRelay(this, 0);
        this.clearListener = new ClearRelay(this, 4);
        // Schedules the first full bind, which fills the values and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but the value block tests against 0xf, so a full invalidate reruns
            // both the value block and the listener block.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setItem((StockinGoods.AdditionalData) variable);
        } else if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (177 == variableId) {
            setViewModel((StockInListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter adds its own dirty bit (item 0x1, index 0x2, view model 0x4), notifies that
     * property and requests a rebind; the bits accumulate until executeBindings reads and clears
     * them.
     */
    public void setItem(@Nullable StockinGoods.AdditionalData item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable StockInListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset under the lock, so a setter that runs during the bind sets a
        // fresh bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StockinGoods.AdditionalData item = mItem;
        int index = mIndex;
        StockInListViewModel viewModel = mViewModel;
        // With no view model there is no state, and the value block below is skipped.
        StockInListState state = viewModel != null ? viewModel.getStateValue() : null;
        // the row's values: its goods (shown by the state's goods mask), the numbers, the batch and the dates
        if ((dirtyFlags & 0xfL) != 0L && item != null && state != null) {
            StockinGoods goods = item.getGoods();
            StockInListViewModel.bindItemBackground(itemLayout, goods, item.isFocus());
            goodsImage.setVisibility(state.isShowImg() ? View.VISIBLE : View.GONE);
            // The image URL is loaded only when images are shown, so a hidden image view starts no
            // load.
            if (state.isShowImg()) {
                BindingAdapters.bindImageUrl(goodsImage, goods.getImgUrl(), true);
            }
            BindingAdapters.bindSpanned(goodsInfoText, item.buildGoodsHtml(state.getGoodsShowMask(), 0));
            TextViewBindingAdapter.setText(expectNumText, String.valueOf(goods.getExpectNum()));
            // the controllers stand at the row's index of the show list
            EditTextController.bindController(stockinNumEdit, state.getStockinNumControllers().get(index));
            // Both lists are read at the same index, so each must hold at least index + 1
            // controllers; a row at index 2 binds the third controller of each list.
            EditTextController.bindController(boxNumEdit, state.getBoxNumControllers().get(index));
            // The box number field is shown only when the item has a current pack number.
            boxNumEdit.setVisibility(item.hasCurrentPackNo() ? View.VISIBLE : View.GONE);
            // The batch text follows isShowBatch, while both date texts below follow isShowExpire
            // together.
            batchNoText.setVisibility(state.isShowBatch() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(batchNoText, item.getBatchNo());
            produceDateText.setVisibility(state.isShowExpire() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(produceDateText, item.getProduceDate());
            expireDateText.setVisibility(state.isShowExpire() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(expireDateText, item.getExpireDate());
            // The SN button appears only when the goods' SN type equals 1.
            snButton.setVisibility(goods.getSnType() == 1 ? View.VISIBLE : View.GONE);
            // A row whose isFirst is true shows no remove button, so it cannot be removed from
            // here.
            removeButton.setVisibility(item.isFirst() ? View.GONE : View.VISIBLE);
            // The print button is hidden only for the NonePrint print type; every other type shows
            // it.
            printButton.setVisibility(state.printType == StockInSelectOrderViewModel.PrintType.NonePrint ? View.GONE : View.VISIBLE);
        }
        // Runs only after invalidateAll (bit 0x8), so listeners, underlines and the clear hook are
        // attached once rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0L) {
            BindingAdapters.bindViewLongClick(itemLayout, longClickListener, null);
            BindingAdapters.bindClearEditView(stockinNumEdit, clearListener);
            BindingAdapters.bindUnderline(batchNoText, true);
            BindingAdapters.bindViewClick(batchNoText, clickListener6, null);
            BindingAdapters.bindUnderline(produceDateText, true);
            BindingAdapters.bindViewClick(produceDateText, clickListener7, null);
            BindingAdapters.bindUnderline(expireDateText, true);
            BindingAdapters.bindViewClick(expireDateText, clickListener8, null);
            BindingAdapters.bindViewClick(snButton, clickListener9, null);
            BindingAdapters.bindViewClick(copyButton, clickListener10, null);
            BindingAdapters.bindViewClick(addButton, clickListener11, null);
            BindingAdapters.bindViewClick(removeButton, clickListener12, null);
            BindingAdapters.bindViewClick(printButton, clickListener13, null);
        }
    }

    @Override
    public final void onClear(int sourceId) {
        // The source id is ignored because only the stock-in number field clears; the row at the
        // current index is reset.
        if (mViewModel != null) {
            mViewModel.resetRow(mIndex);
        }
    }

    @Override
    public final void onViewLongClick(int sourceId, View view) {
        if (mViewModel != null) {
            // A long press on the row opens remark editing for the row at the current index.
            mViewModel.editRemark(mIndex);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        StockInListViewModel viewModel = this.mViewModel;
        StockinGoods.AdditionalData item = this.mItem;
        int index = this.mIndex;
        // Without a view model every tap is ignored.
        if (viewModel == null) {
            return;
        }
        // The batch, date and add actions take the item; the SN, copy, remove and print actions
        // take the index. Unknown ids do nothing.
        switch (sourceId) {
            case 6:
                viewModel.showBatchEntry(item);
                break;
            case 7:
                viewModel.pickProduceDate(item);
                break;
            case 8:
                viewModel.pickExpireDate(item);
                break;
            case 9:
                viewModel.showSnDialog(index);
                break;
            case 10:
                // Copy is handled by the view model's current state object rather than by the view
                // model itself.
                viewModel.getStateValue().onClickItemCopy(index);
                break;
            case 11:
                viewModel.addRowFor(item);
                break;
            case 12:
                viewModel.removeRow(index);
                break;
            case 13:
                viewModel.printPackBox(index);
                break;
            default:
                break;
        }
    }
}
