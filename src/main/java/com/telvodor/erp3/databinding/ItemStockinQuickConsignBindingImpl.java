/*
 * Fills one quick consign row from its goods detail and the page's view model, and sends taps back
 * to that view model. Setting data, index or view model marks a dirty bit and requests a rebind.
 * executeBindings writes the texts only when both data and view model are present, and attaches
 * the four click relays only on the full invalidate the constructor starts. onViewClick sends
 * source id 7 to delete and every other id, with the tapped view, to the item button handler, both
 * for the row at the current index.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.stockin_quick_consign.StockinQuickConsignViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Binds one goods row of the quick consign stock-in page: the goods (in the page's goods display), its provider, the
 * units received into stock, consigned and matched to trades, and its batch and dates; the batch, date and delete
 * texts go back to the view model.
 */
public class ItemStockinQuickConsignBindingImpl extends ItemStockinQuickConsignBinding implements ViewClickRelay.ViewClickHandler {

    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView goodsInfoText;
    @NonNull
    private final TextView providerText;
    @NonNull
    private final TextView numText;
    @NonNull
    private final TextView batchText;
    @NonNull
    private final TextView produceDateText;
    @NonNull
    private final TextView expireDateText;
    @NonNull
    private final TextView deleteButton;
    /**
     * Source ids 4 to 7 are the binding indexes of the batch, produce date, expire date and delete
     * texts.
     */
    private final ViewClickRelay batchListener;
    private final ViewClickRelay produceDateListener;
    private final ViewClickRelay expireDateListener;
    private final ViewClickRelay deleteListener;
    @Nullable
    private PurchaseGoodDetail mData;
    /**
     * onViewClick reads this at tap time, so a rebound row acts on its new index.
     */
    private int mIndex;
    @Nullable
    private StockinQuickConsignViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemStockinQuickConsignBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's 8 bound views into slots 0 to 7, which the private constructor casts
        // to their fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemStockinQuickConsignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.goodsInfoText = (TextView) bindings[1];
        this.goodsInfoText.setTag(null);
        this.providerText = (TextView) bindings[2];
        this.providerText.setTag(null);
        this.numText = (TextView) bindings[3];
        this.numText.setTag(null);
        this.batchText = (TextView) bindings[4];
        this.batchText.setTag(null);
        this.produceDateText = (TextView) bindings[5];
        this.produceDateText.setTag(null);
        this.expireDateText = (TextView) bindings[6];
        this.expireDateText.setTag(null);
        this.deleteButton = (TextView) bindings[7];
        this.deleteButton.setTag(null);
        // Stores this binding on the root view so the runtime can find it again from that view.
        setRootTag(root);
        // listeners: the source id is the view's binding index
        this.batchListener = new ViewClickRelay(this, 4);
        this.produceDateListener = new ViewClickRelay(this, 5);
        this.expireDateListener = new ViewClickRelay(this, 6);
        this.deleteListener = new ViewClickRelay(this, 7);
        // Schedules the first full bind, which fills the texts and attaches the click relays.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, but it lies inside the 0xf value mask, so a full invalidate reruns
            // both blocks.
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
            setData((PurchaseGoodDetail) variable);
        } else if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (177 == variableId) {
            setViewModel((StockinQuickConsignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter adds its own dirty bit (data 0x1, index 0x2, view model 0x4), notifies that
     * property and requests a rebind.
     */
    public void setData(@Nullable PurchaseGoodDetail data) {
        this.mData = data;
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

    public void setViewModel(@Nullable StockinQuickConsignViewModel viewModel) {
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
        PurchaseGoodDetail data = mData;
        StockinQuickConsignViewModel viewModel = mViewModel;
        // Needs both data and view model; if either is null the texts keep their previous values.
        if ((dirtyFlags & 0xfL) != 0L && data != null && viewModel != null) {
            // The view model's current goods show mask selects which of the name, short name,
            // goods number, spec and barcode fields appear.
            TextViewBindingAdapter.setText(goodsInfoText, GoodsInfoUtils.getInfo(viewModel.getStateValue().getGoodsShowMask(), data.getGoodsName(),
                    data.getShortName(), data.getGoodsNo(), data.getSpecNo(), data.getSpecName(), data.getSpecCode(), data.getBarcode()));
            TextViewBindingAdapter.setText(providerText, data.getProviderName());
            // into stock / consigned / matched
            TextViewBindingAdapter.setText(numText, data.getStockinNum() + " / " + data.getConsignOrderList().size() + " / " + data.getMatchOrderList().size());
            TextViewBindingAdapter.setText(batchText, data.getBatchNo());
            TextViewBindingAdapter.setText(produceDateText, data.getProduceDate());
            TextViewBindingAdapter.setText(expireDateText, data.getExpireDate());
        }
        // Runs only after invalidateAll, so the click relays are attached once, not on each data
        // change.
        if ((dirtyFlags & 0x8L) != 0L) {
            BindingAdapters.bindViewClick(batchText, batchListener, null);
            BindingAdapters.bindViewClick(produceDateText, produceDateListener, null);
            BindingAdapters.bindViewClick(expireDateText, expireDateListener, null);
            BindingAdapters.bindViewClick(deleteButton, deleteListener, null);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        StockinQuickConsignViewModel viewModel = this.mViewModel;
        // Without a view model every tap is ignored.
        if (viewModel == null) {
            return;
        }
        // Delete is id 7. The batch and date texts (ids 4 to 6) share one handler, which receives
        // the tapped view so it can tell them apart.
        if (sourceId == 7) {
            viewModel.onDeleteClick(mIndex);
        } else {
            viewModel.onItemButtonClick(view, mIndex);
        }
    }
}
