/*
 * Binds one row of the smart shelving list, with text and image values read from a
 * PurchaseGoodDetail and section visibility and goods info read from the view model's state.
 * Setters and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then refreshes only the views whose mask overlaps
 * them. Bit 0x200, set by invalidateAll, appears in every mask, so it forces a full refresh and is
 * the only bit that attaches the click listeners. The three ViewClickRelay listeners carry source
 * ids 1 to 3, which onViewClick turns into view model calls with the row position.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.SmartPurchaseShelveShowListViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implements ViewClickHandler so that the relay listeners built in the constructor can call back
 * into onViewClick on this instance.
 */
public class ItemSmartStockinShelveShowListBindingImpl extends ItemSmartStockinShelveShowListBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to slots 16 through 22 of the
        // bindings array, so mapBindings can place them next to the views found through their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297646, 16);
        sViewsWithIds.put(2131297126, 17);
        sViewsWithIds.put(2131297236, 18);
        sViewsWithIds.put(2131297221, 19);
        sViewsWithIds.put(2131297130, 20);
        // Slot 21 is cast to Barrier when passed to the superclass constructor.
        sViewsWithIds.put(R.id.barrier, 21);
        sViewsWithIds.put(2131298645, 22);
    }
    // views
    @NonNull
    private final TextView packCountText;
    /**
     * Relay with source id 3, attached to actionView; a click ends in confirmClearPack.
     */
    @Nullable
    private final OnViewClickListener confirmClearPackListener;
    /**
     * Relay with source id 1, attached to printButtonLayout; a click ends in printPackCodeAt.
     */
    @Nullable
    private final OnViewClickListener printPackCodeListener;
    /**
     * Relay with source id 2, attached to secondaryActionView; a click ends in onEditGoods.
     */
    @Nullable
    private final OnViewClickListener editGoodsListener;

    public ItemSmartStockinShelveShowListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, one more than the highest index used (22).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemSmartStockinShelveShowListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, which onFieldChange
        // dispatches. The casts must follow the superclass parameter order; slot 10 is not passed
        // and is kept here as packCountText.
        super(bindingComponent, root, 4
            , (Barrier) bindings[21]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (View) bindings[22]
            );
        // Clears the tags mapBindings used to find these views, so they no longer hold binding
        // markers.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.layoutBatchNo.setTag(null);
        this.layoutExpire.setTag(null);
        this.layoutPrint.setTag(null);
        this.packCountText = (TextView) bindings[10];
        this.packCountText.setTag(null);
        this.batchNoText.setTag(null);
        this.actionView.setTag(null);
        this.secondaryActionView.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsInfoText.setTag(null);
        this.positionNoText.setTag(null);
        this.numText.setTag(null);
        this.printButtonLayout.setTag(null);
        this.providerNameText.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // listeners
        confirmClearPackListener = new ViewClickRelay(this, 3);
        printPackCodeListener = new ViewClickRelay(this, 1);
        editGoodsListener = new ViewClickRelay(this, 2);
        // Runs last so the first executeBindings pass fills every view and attaches the listeners
        // after all fields exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x200 on its own already enables every block
                // in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setDetail((PurchaseGoodDetail) variable);
        }
        else if (59 == variableId) {
            setPosition((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((SmartPurchaseShelveShowListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable PurchaseGoodDetail Detail) {
        // Registers the detail as local field 2, so its property changes reach onChangeDetail.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        // Only schedules a rebind, so several setters in a row lead to one executeBindings pass.
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        // The position is read only when a click arrives; bit 0x10 is in none of the masks, so it
        // refreshes no view.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SmartPurchaseShelveShowListViewModel ViewModel) {
        // Bit 0x20 is in the masks that re-read getState and getStateValue, so a new view model
        // re-registers both sources.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are 0 for the LiveData's current value, 1 for the LiveData itself, 2 for the
        // detail and 3 for the object from getStateValue. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((SmartPurchaseShelveShowListState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<SmartPurchaseShelveShowListState>) object, fieldId);
            case 2 :
                return onChangeDetail((PurchaseGoodDetail) object, fieldId);
            case 3 :
                return onChangeViewModelStateValue((SmartPurchaseShelveShowListState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(SmartPurchaseShelveShowListState State, int fieldId) {
        // fieldId 0 means the whole object changed, and 8 is one bindable property. Both bits fall
        // in mask 0x263, so only the batch and expiry visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new emission sets 0x2, which re-reads the LiveData value and moves registration 0 to it.
     */
    private boolean onChangeViewModelState(MutableLiveData<SmartPurchaseShelveShowListState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x4, which refreshes every detail-derived text and the goods info. fieldId 9
     * sets 0x80, which falls only in mask 0x284, so only batchNoText is rewritten.
     */
    private boolean onChangeDetail(PurchaseGoodDetail Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x8, which covers image visibility, print visibility and goods info. fieldId
     * 138 sets 0x100, which is only in the 0x328 and 0x32c masks, so it refreshes image visibility
     * alone.
     */
    private boolean onChangeViewModelStateValue(SmartPurchaseShelveShowListState ViewModelStateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and clear happen together under the lock, so a bit set by a callback during
            // this pass stays in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseGoodDetail detail = mDetail;
        SmartPurchaseShelveShowListViewModel viewModel = mViewModel;
        boolean showImage = false;
        String packNumString;
        String packCountValue;
        String numString;
        String batchNoString;
        String imgUrl;
        String providerName;
        String positionNo;
        String expireDate;

        // values read from the detail item
        if ((dirtyFlags & 0x2acL) != 0) {
            if ((dirtyFlags & 0x204L) != 0) {
                String packNum;
                String packCount;
                int numValue;
                // With a null detail every text becomes null and the number is 0, so numberText
                // shows "0".
                if (detail != null) {
                    packNum = detail.getPackNum();
                    packCount = detail.getPackCount();
                    imgUrl = detail.getImgUrl();
                    providerName = detail.getProviderName();
                    numValue = detail.getNum();
                    positionNo = detail.getPositionNo();
                    expireDate = detail.getExpireDate();
                }
                else {
                    packNum = null;
                    packCount = null;
                    imgUrl = null;
                    providerName = null;
                    numValue = 0;
                    positionNo = null;
                    expireDate = null;
                }
                // The pack number and pack count are inserted into string resources taken from the
                // text views' own resources.
                packNumString = String.format(numText.getResources().getString(2131820682), packNum);
                packCountValue = String.format(packCountText.getResources().getString(2131820686), packCount);
                numString = String.valueOf(numValue);
            }
            else {
                packNumString = null;
                packCountValue = null;
                numString = null;
                imgUrl = null;
                providerName = null;
                positionNo = null;
                expireDate = null;
            }
            // Read under 0x284 rather than 0x204, so a change to property 9 alone updates the
            // batch number without reformatting the other texts.
            if ((dirtyFlags & 0x284L) != 0 && detail != null) {
                batchNoString = detail.getBatchNo();
            }
            else {
                batchNoString = null;
            }
        }
        else {
            packNumString = null;
            packCountValue = null;
            providerName = null;
            positionNo = null;
            numString = null;
            batchNoString = null;
            imgUrl = null;
            expireDate = null;
        }

        // values read from the view model state
        int expireVisibility;
        String goodsInfo;
        int batchVisibility;
        boolean printVisible;
        if ((dirtyFlags & 0x36fL) != 0) {
            long stateDirtyFlags = dirtyFlags & 0x263L;
            if (stateDirtyFlags != 0) {
                LiveData<SmartPurchaseShelveShowListState> viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                else {
                    viewModelState = null;
                }
                // Observes the view model's LiveData as local field 1. A null view model passes
                // null, which leaves nothing observed in that slot.
                updateLiveDataRegistration(1, viewModelState);
                SmartPurchaseShelveShowListState viewModelStateValue;
                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }
                else {
                    viewModelStateValue = null;
                }
                // Registers the current state value as local field 0, so its property changes
                // arrive through onChangeState.
                updateRegistration(0, viewModelStateValue);
                int batchExpireFlag;
                if (viewModelStateValue != null) {
                    batchExpireFlag = viewModelStateValue.getBatchExpireFlag();
                }
                else {
                    // A missing state gives flag 0, which hides both the batch and the expiry
                    // sections.
                    batchExpireFlag = 0;
                }
                // bit 1: batch number shown, bit 2: expire date shown
                boolean batchFlagSet = (batchExpireFlag & 1) != 0;
                boolean expireFlagSet = (batchExpireFlag & 2) != 0;
                if (stateDirtyFlags != 0) {
                    dirtyFlags |= expireFlagSet ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x263L) != 0) {
                    dirtyFlags |= batchFlagSet ? 0x2000L : 0x1000L;
                }
                batchVisibility = View.GONE;
                expireVisibility = expireFlagSet ? View.VISIBLE : View.GONE;
                if (batchFlagSet) {
                    batchVisibility = View.VISIBLE;
                }
            }
            else {
                // These zeros are never applied, because the setVisibility block below uses the
                // same 0x263 mask.
                expireVisibility = 0;
                batchVisibility = 0;
            }
            if ((dirtyFlags & 0x32cL) != 0) {
                SmartPurchaseShelveShowListState stateValue;
                if (viewModel != null) {
                    // getStateValue is registered separately as field 3, so changes to it arrive
                    // through onChangeViewModelStateValue rather than onChangeState.
                    stateValue = viewModel.getStateValue();
                }
                else {
                    stateValue = null;
                }
                updateRegistration(3, stateValue);
                if ((dirtyFlags & 0x328L) != 0 && stateValue != null) {
                    showImage = stateValue.isShowImage();
                }
                // Print views are visible only when a state exists and its print type is not 0;
                // with print type 0 both layoutPrint and printButtonLayout are hidden.
                printVisible = (dirtyFlags & 0x228L) != 0 && (stateValue != null ? stateValue.getPrintType() : 0) != 0;
                if ((dirtyFlags & 0x22cL) != 0 && stateValue != null) {
                    // Goods info is built by the state from the current detail, so it is rebuilt
                    // when either the detail (0x4) or the state (0x8) changes.
                    goodsInfo = stateValue.getGoodsInfo(detail);
                }
                else {
                    goodsInfo = null;
                }
            }
            else {
                goodsInfo = null;
                printVisible = false;
            }
        }
        else {
            goodsInfo = null;
            batchVisibility = 0;
            expireVisibility = 0;
            printVisible = false;
        }

        if ((dirtyFlags & 0x328L) != 0) {
            BindingAdapters.bindVisibility(this.imageView, showImage);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            BindingAdapters.bindImageUrl(this.imageView, imgUrl, true);
            TextViewBindingAdapter.setText(this.packCountText, packCountValue);
            TextViewBindingAdapter.setText(this.expireDateText, expireDate);
            TextViewBindingAdapter.setText(this.positionNoText, positionNo);
            TextViewBindingAdapter.setText(this.numText, packNumString);
            TextViewBindingAdapter.setText(this.providerNameText, providerName);
            TextViewBindingAdapter.setText(this.numberText, numString);
        }
        if ((dirtyFlags & 0x263L) != 0) {
            this.layoutBatchNo.setVisibility(batchVisibility);
            this.layoutExpire.setVisibility(expireVisibility);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            BindingAdapters.bindVisibility(this.layoutPrint, printVisible);
            BindingAdapters.bindVisibility(this.printButtonLayout, printVisible);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, batchNoString);
        }
        // The listeners never change, so they are attached only on the full refresh from
        // invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.bindViewClick(this.actionView, this.confirmClearPackListener, null);
            BindingAdapters.bindViewClick(this.secondaryActionView, this.editGoodsListener, null);
            BindingAdapters.bindViewClick(this.printButtonLayout, this.printPackCodeListener, null);
        }
        if ((dirtyFlags & 0x22cL) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoText, goodsInfo);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View view) {
        // Position and view model are read at click time, so a click uses the values bound at that
        // moment. A null position is passed through unchanged, and with no view model the click
        // does nothing.
        Integer position = mPosition;
        boolean viewModelNotNull = false;
        SmartPurchaseShelveShowListViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.confirmClearPack(position);
                }
                break;
            }
            case 1: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.printPackCodeAt(position);
                }
                break;
            }
            case 2: {
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    viewModel.onEditGoods(position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
