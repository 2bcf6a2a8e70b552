/*
 * Binds one stock-spec row of the manual quick-allocation screen. A StockSpecInfo supplies the
 * numbers, image, selection and focus. The view model's observable state decides whether the image
 * shows and whether defect or normal stock figures are used. Both the StockSpecInfo (slot 0) and
 * the state (slot 1) are observed; their changes, like the setters, only set bits in mDirtyFlags
 * and request a rebind. User input travels back through four relay callbacks, identified by source
 * ids 1 to 4, which forward clicks, focus and text changes to the view model together with the
 * current StockSpecInfo.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.R;
import com.telvodor.erp3.api.dto.StockSpecInfo;
import com.telvodor.erp3.listeners.FocusChangeRelay;
import com.telvodor.erp3.listeners.TextChangeRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.opt_manual_quick_allocation.ManualOptQuickAllocationViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.TextChangeListener;

public class ItemManualOptQuickAllocationBindingImpl extends ItemManualOptQuickAllocationBinding implements FocusChangeRelay.FocusChangeHandler, TextChangeRelay.TextChangeHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by id instead of a binding tag: a barrier at index 9 and two text
        // views at 10 and 11. They are passed to the base constructor but receive no bindings
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(2131297998, 10);
        sViewsWithIds.put(2131298274, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    private final TextView tvStockNum;
    // callbacks
    @Nullable
    private final View.OnFocusChangeListener mCallback10;
    @Nullable
    private final OnViewClickListener mCallback11;
    @Nullable
    private final TextChangeListener mCallback12;
    @Nullable
    private final OnViewClickListener mCallback9;

    // dirty bits: 0x1 stock spec info, 0x2 state, 0x4 view model, 0x8 focus, 0x10 invalidate all
    private long mDirtyFlags;

    public ItemManualOptQuickAllocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 12 views, at indices 0 to 11, from binding tags and from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemManualOptQuickAllocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed local fields: slot 0 for the StockSpecInfo and slot 1 for
        // the view model's state object.
        super(bindingComponent, root, 2
                , (Barrier) bindings[9]
                , (ClearEditView) bindings[7]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        this.mDirtyFlags = -1L;
        this.etPickNum.setTag(null);
        this.ivGoodsImg.setTag(null);
        // Only the root and the stock-number view are kept as fields here. The other bound views
        // are base-class fields already assigned by super, so only their tags are cleared.
        this.layoutRoot = ((ConstraintLayout) bindings[0]);
        this.layoutRoot.setTag(null);
        this.tvStockNum = ((TextView) bindings[4]);
        this.tvStockNum.setTag(null);
        this.tvNumAction.setTag(null);
        this.tvNum.setTag(null);
        this.tvSpecInfo.setTag(null);
        this.tvStockLabel.setTag(null);
        this.tvItemAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new FocusChangeRelay(this, 2);
        // Each relay carries the source id that the handler methods below receive: 1 item-action
        // click, 2 focus change, 3 text change, 4 number-action click.
        mCallback11 = new ViewClickRelay(this, 4);
        mCallback12 = new TextChangeRelay(this, 3);
        mCallback9 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, and it is the only bit that
                // attaches the click relays.
                mDirtyFlags = 0x10L;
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
        // Id 34 routes to the stock spec and 177 to the view model; any other id returns false.
        if (34 == variableId) {
            setStockSpecInfo((StockSpecInfo) variable);
        }
        else if (177 == variableId) {
            setViewModel((ManualOptQuickAllocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStockSpecInfo(@Nullable StockSpecInfo StockSpecInfo) {
        // Registering first moves the slot-0 observer to the new object, so later property changes
        // inside it reach onStockSpecChanged.
        updateRegistration(0, StockSpecInfo);
        this.mStockSpecInfo = StockSpecInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ManualOptQuickAllocationViewModel ViewModel) {
        // The view model itself is not observed. Bit 0x4 makes the next pass fetch its current
        // state object and register that in slot 1.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStockSpecChanged((StockSpecInfo) object, fieldId);
            case 1 :
                return onStateChanged((ManualOptQuickAllocationState) object, fieldId);
        }
        return false;
    }
    private boolean onStockSpecChanged(StockSpecInfo StockSpecInfo, int fieldId) {
        // Field id 0 marks the whole object as changed and refreshes every value derived from the
        // spec. Field id 42 sets only bit 0x8, which re-reads isFocus and rebinds the focus and
        // text relays without touching the other views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(ManualOptQuickAllocationState State, int fieldId) {
        // A whole-object change of the state sets bit 0x2. That bit recomputes image visibility,
        // the stock label and the stock number, but not the spec text, whose mask is 0x15.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StockSpecInfo stockSpecInfo = mStockSpecInfo;
        ManualOptQuickAllocationViewModel viewModel = mViewModel;
        boolean stockSpecInfoIsFocus;
        String tempNumText;
        String numText;
        boolean selected;
        String imgUrl;
        // Mask 0x1d means spec, view model, focus or invalidate all. The labeled block lets the
        // spec-values branch break out with real values, while every other path falls through to
        // the null and false defaults.
        stockSpecValues: {
            if ((0x1dL & dirtyFlags) != 0L) {
                // Focus is read only under mask 0x19; otherwise it is false. Because && binds
                // tighter than ?:, both the mask and a non-null spec are required before isFocus
                // is called.
                stockSpecInfoIsFocus = (dirtyFlags & 0x19L) != 0L && stockSpecInfo != null ? stockSpecInfo.isFocus() : false;
                // Mask 0x11 means only a new spec object or invalidate all re-reads the numbers,
                // image and selection. A null spec gives "0" for both numbers, no image and not
                // selected.
                if ((dirtyFlags & 0x11L) != 0L) {
                    int tempNum;
                    int num;
                    if (stockSpecInfo != null) {
                        tempNum = stockSpecInfo.getTempNum();
                        num = stockSpecInfo.getNum();
                        selected = stockSpecInfo.isSelected();
                        imgUrl = stockSpecInfo.getImgUrl();
                    } else {
                        tempNum = 0;
                        num = 0;
                        selected = false;
                        imgUrl = null;
                    }
                    tempNumText = String.valueOf(tempNum);
                    numText = String.valueOf(num);
                    break stockSpecValues;
                }
            } else {
                stockSpecInfoIsFocus = false;
            }
            // These defaults are never written, because the view updates below test 0x11 again.
            tempNumText = null;
            imgUrl = null;
            selected = false;
            numText = null;
        }
        // Mask 0x17 means spec, state, view model or invalidate all; any of these re-reads the
        // state object and everything that depends on it.
        long stateDirtyFlags = dirtyFlags & 0x17L;
        boolean stateIsShowImg;
        boolean stateIsDefect;
        String stockLabelText;
        String specInfoText;
        if (stateDirtyFlags != 0L) {
            ManualOptQuickAllocationState stateValue;
            if (viewModel != null) {
                stateValue = viewModel.getStateValue();
            } else {
                stateValue = null;
            }
            // Moves the slot-1 observer to the current state object, or drops it when there is
            // none, so its changes arrive through onStateChanged.
            updateRegistration(1, stateValue);
            stateIsShowImg = (dirtyFlags & 0x16L) != 0L && stateValue != null ? stateValue.isShowImg() : false;
            if (stateValue != null) {
                stateIsDefect = stateValue.isDefect();
            } else {
                stateIsDefect = false;
            }
            if (stateDirtyFlags != 0L) {
                // Local bit 0x40 (defect) or 0x20 (normal) records which stock figure to format
                // below. These bits exist only in this pass's copy of the flags.
                if (stateIsDefect) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                dirtyFlags |= stateIsDefect ? 256L : 128L;
            }
            // Picks one of two string resources according to the defect flag.
            stockLabelText = (dirtyFlags & 0x16L) != 0L ? this.tvStockLabel.getResources().getString(stateIsDefect ? 2131820986 : 2131820605) : null;
            // The spec text comes from the view model's getSpecInfo, so with no view model it is
            // null.
            specInfoText = (dirtyFlags & 0x15L) != 0L && viewModel != null ? viewModel.getSpecInfo(stockSpecInfo) : null;
        } else {
            specInfoText = null;
            stockLabelText = null;
            stateIsDefect = false;
            stateIsShowImg = false;
        }
        String defectStockNumText;
        String stockNumText;
        // At most one of 0x40 and 0x20 is set, so only the relevant figure is formatted. A defect
        // state with getStockNumForDefect 3 gives "3", a normal one with getStockNum 15 gives
        // "15", and a null spec gives "0".
        if ((dirtyFlags & 0x60L) != 0L) {
            defectStockNumText = (dirtyFlags & 0x40L) != 0L ? String.valueOf(stockSpecInfo != null ? stockSpecInfo.getStockNumForDefect() : 0) : null;
            stockNumText = (dirtyFlags & 0x20L) != 0L ? String.valueOf(stockSpecInfo != null ? stockSpecInfo.getStockNum() : 0) : null;
        } else {
            stockNumText = null;
            defectStockNumText = null;
        }
        long stockNumDirtyFlags = dirtyFlags & 0x17L;
        // When the state group ran, the defect text replaces the normal one if the state is
        // defective. Otherwise the text is null, and the write below is skipped by the same mask.
        if (stockNumDirtyFlags != 0L) {
            if (stateIsDefect) {
                stockNumText = defectStockNumText;
            }
        } else {
            stockNumText = null;
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.etPickNum, tempNumText);
            BindingAdapters.bindImageUrl(this.ivGoodsImg, imgUrl, false);
            BindingAdapters.bindSelected(this.layoutRoot, selected);
            TextViewBindingAdapter.setText(this.tvNum, numText);
        }
        // Reattached whenever the spec, focus or invalidate-all bits change, passing the current
        // isFocus along with the focus and text relays.
        if ((0x19L & dirtyFlags) != 0L) {
            BindingAdapters.bindFocusAndTextChange(this.etPickNum, mCallback10, mCallback12, stockSpecInfoIsFocus);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            BindingAdapters.bindVisibility(this.ivGoodsImg, stateIsShowImg);
            TextViewBindingAdapter.setText(this.tvStockLabel, stockLabelText);
        }
        if (stockNumDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvStockNum, stockNumText);
        }
        // The click relays are final and never change, so they are attached only on invalidate
        // all.
        if ((0x10L & dirtyFlags) != 0L) {
            BindingAdapters.bindViewClick(this.tvNumAction, mCallback11, null);
            BindingAdapters.bindViewClick(this.tvItemAction, mCallback9, null);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSpecInfo, specInfoText);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // stockSpecInfo
        StockSpecInfo stockSpecInfo = mStockSpecInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ManualOptQuickAllocationViewModel viewModel = mViewModel;

        // Source 1 is the item-action relay and source 4 the number-action relay. Each forwards
        // the current spec to the view model, and nothing happens when there is no view model.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemActionClick(stockSpecInfo);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNumActionClick(stockSpecInfo);
                }
                break;
            }
        }
    }
    /**
     * Only one focus relay exists, so the source id is not checked. The new focus state and the
     * current spec go to the view model, if there is one.
     */
    @Override
    public final void onFocusChange(int sourceId , View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        ManualOptQuickAllocationViewModel viewModel = mViewModel;
        // stockSpecInfo
        StockSpecInfo stockSpecInfo = mStockSpecInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNumFocusChanged(callbackArg_1, stockSpecInfo);
        }
    }
    /**
     * Only one text relay exists, so the source id is not checked. The new text and the current
     * spec go to the view model, and the event is dropped when there is none.
     */
    @Override
    public final void onTextChanged(int sourceId , String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ManualOptQuickAllocationViewModel viewModel = mViewModel;
        // stockSpecInfo
        StockSpecInfo stockSpecInfo = mStockSpecInfo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNumTextChanged(callbackArg_0, stockSpecInfo);
        }
    }
}
