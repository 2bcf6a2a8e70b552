/*
 * Binds a sales-by-order dialog layout to a SalesByOrderDialogViewModel: nine MutableLiveData
 * fields of the view model drive the text of eight text views and the visibility of three
 * containers. Setting the view model, or a change in any observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose mask matches. The observation slots 0 to 8 registered in
 * executeBindings are the same ids onFieldChange dispatches on, so the two must be changed
 * together.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;

/**
 * Bit layout of mDirtyFlags: 0x1 to 0x100 are the nine LiveData slots in onFieldChange order,
 * 0x200 is the view model and 0x400 is a full invalidation. Each update in executeBindings tests
 * its own slot bit together with 0x600, so replacing the view model or invalidating refreshes
 * every view.
 */
public class DialogSalesByOrderVmBindingImpl extends DialogSalesByOrderVmBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot in the
     * 29-element bindings array (slots 12 to 28). These views are held by the base class but get
     * no bound values here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ensure, 12);
        sViewsWithIds.put(R.id.btn_cancel, 13);
        sViewsWithIds.put(R.id.layout_display, 14);
        sViewsWithIds.put(R.id.layout_console, 15);
        sViewsWithIds.put(R.id.tv_use_box, 16);
        sViewsWithIds.put(R.id.ll_box_num, 17);
        sViewsWithIds.put(R.id.ll_filter, 18);
        sViewsWithIds.put(R.id.tv_customer, 19);
        sViewsWithIds.put(R.id.tv_start_time, 20);
        sViewsWithIds.put(R.id.tv_filter, 21);
        sViewsWithIds.put(R.id.tv_warehouse, 22);
        sViewsWithIds.put(R.id.et_customer, 23);
        sViewsWithIds.put(R.id.et_changenum, 24);
        sViewsWithIds.put(R.id.et_box_num, 25);
        sViewsWithIds.put(R.id.tv_order, 26);
        sViewsWithIds.put(R.id.tv_total, 27);
        sViewsWithIds.put(R.id.btn_clear_scan, 28);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout2;
    /**
     * Shows the goodsInfo value; held here because it is bound but has no field in the base class.
     */
    @NonNull
    private final android.widget.TextView titleText2;
    /**
     * Container at bindings slot 10; its visibility always follows llManual, shown when box mode
     * is off.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;

    /**
     * Maps the inflated root into 29 slots, filling slots 12 to 28 from sViewsWithIds, then passes
     * the array on to the private constructor.
     */
    public DialogSalesByOrderVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private DialogSalesByOrderVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observed fields and must match slots 0 to 8 in onFieldChange. The
        // views are cast from fixed slots, so their order must match both the superclass
        // constructor and the slot numbers produced by mapBindings.
        super(bindingComponent, root, 9
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[27]
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[28]
                , (android.widget.CheckBox) bindings[22]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[11]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[3]
        );
        // Bound views were located through their tags during mapping; each tag is cleared once the
        // view is held.
        this.etFilter.setTag(null);
        this.etRemark.setTag(null);
        this.llCamera.setTag(null);
        this.llManual.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.headerLayout2 = (android.widget.LinearLayout) bindings[0];
        this.headerLayout2.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[1];
        this.titleText2.setTag(null);
        this.tvControlSubtitle1.setTag(null);
        this.tvDisplaySubtitle1.setTag(null);
        this.tvDisplaySubtitle2.setTag(null);
        this.tvDisplaySubtitle3.setTag(null);
        this.tvDisplaySubtitle4.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view.
        setRootTag(root);
        // Narrows the all-ones initial flags to 0x400, so the first executeBindings reads every
        // value and registers every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x400 alone matches every mask in executeBindings, so any
            // other pending bits would add nothing.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits set by a LiveData change that has not been
        // bound yet.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the only accepted id, the same id announced by setViewModel. Any other id leaves
        // the binding unchanged and returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderDialogViewModel ViewModel) {
        // The model is stored before the bit is set, so the requested rebind sees it. Bit 0x200 is
        // in every mask, so all nine LiveData are re-read and re-registered against the new model,
        // or unregistered if it is null.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. A true
        // result makes the base class request a rebind. An unknown id returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0:
                return onPositionNo2Changed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onBoxCountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onDifferenceChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onGoodsInfoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onBooleanChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onDisplayTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onPickedTotalChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onPieceCountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onInputNumChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification, which the LiveData observer sends on each value change, marks
     * slot 0 (positionNo2, shown in tvControlSubtitle1). Any other field id is ignored.
     */
    private boolean onPositionNo2Changed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPositionNo2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2: boxCount, written into etFilter.
     */
    private boolean onBoxCountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBoxCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4: difference, shown in tvDisplaySubtitle1.
     */
    private boolean onDifferenceChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDifference, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8: goodsInfo, shown in titleText2.
     */
    private boolean onGoodsInfoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds useBoxMode; bit 0x10 drives the three visibility updates together.
     */
    private boolean onBooleanChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUseBoxMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20: displayText, shown in tvDisplaySubtitle3.
     */
    private boolean onDisplayTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDisplayText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40: pickedTotal, shown in tvDisplaySubtitle2.
     */
    private boolean onPickedTotalChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPickedTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80: pieceCount, written into etRemark.
     */
    private boolean onPieceCountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPieceCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100: inputNum, shown in tvDisplaySubtitle4.
     */
    private boolean onInputNumChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives during binding then
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 equals View.VISIBLE, but the two visibility locals are written to views only after the
        // 0x610 block has computed them.
        int viewModelUseBoxModeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPickedTotalValue = null;
        java.lang.String viewModelDisplayTextValue = null;
        java.lang.String viewModelBoxCountValue = null;
        java.lang.String viewModelInputNumValue = null;
        // Read once, so every block below works against the same model.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_by_order.SalesByOrderDialogViewModel viewModel = mViewModel;
        java.lang.String viewModelPositionNo2Value = null;
        java.lang.String viewModelGoodsInfoValue = null;
        java.lang.String viewModelDifferenceValue = null;
        int viewModelUseBoxModeViewGONEViewVISIBLE = 0;
        java.lang.String viewModelPieceCountValue = null;

        // 0x7ff covers every bit that can be set outside this method; with none set, nothing is
        // read or registered.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Example: a change only in positionNo2 gives flags 0x1, which matches 0x601 and no
            // other mask, so only this block runs and only tvControlSubtitle1 is rewritten.
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPositionNo2 = null;
                if (viewModel != null) {
                    // read viewModel.positionNo2
                    viewModelPositionNo2 = viewModel.getPositionNo2();
                }
                // Called even with null: null drops any earlier observer in slot 0, and a
                // different instance replaces the old one, so a swapped model stops feeding this
                // view.
                updateLiveDataRegistration(0, viewModelPositionNo2);
                if (viewModelPositionNo2 != null) {
                    // read viewModel.positionNo2.getValue()
                    viewModelPositionNo2Value = viewModelPositionNo2.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBoxCount = null;
                if (viewModel != null) {
                    // read viewModel.boxCount
                    viewModelBoxCount = viewModel.getBoxCount();
                }
                // Same registration rule as slot 0; the value read here stays null unless this
                // mask matched.
                updateLiveDataRegistration(1, viewModelBoxCount);
                if (viewModelBoxCount != null) {
                    // read viewModel.boxCount.getValue()
                    viewModelBoxCountValue = viewModelBoxCount.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDifference = null;
                if (viewModel != null) {
                    // read viewModel.difference
                    viewModelDifference = viewModel.getDifference();
                }
                updateLiveDataRegistration(2, viewModelDifference);
                if (viewModelDifference != null) {
                    // read viewModel.difference.getValue()
                    viewModelDifferenceValue = viewModelDifference.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoodsInfo = null;
                if (viewModel != null) {
                    // read viewModel.goodsInfo
                    viewModelGoodsInfo = viewModel.getGoodsInfo();
                }
                updateLiveDataRegistration(3, viewModelGoodsInfo);
                if (viewModelGoodsInfo != null) {
                    // read viewModel.goodsInfo.getValue()
                    viewModelGoodsInfoValue = viewModelGoodsInfo.getValue();
                }
            }
            // Both visibility results come from one unboxed value, so the two groups of containers
            // can never be shown at the same time.
            if ((dirtyFlags & 0x610L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUseBoxMode = null;
                java.lang.Boolean viewModelUseBoxModeValue = null;
                if (viewModel != null) {
                    // read viewModel.useBoxMode
                    viewModelUseBoxMode = viewModel.getUseBoxMode();
                }
                // With no model or no LiveData the value stays null, and safeUnbox below turns it
                // into false.
                updateLiveDataRegistration(4, viewModelUseBoxMode);
                if (viewModelUseBoxMode != null) {
                    // read viewModel.useBoxMode.getValue()
                    viewModelUseBoxModeValue = viewModelUseBoxMode.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.useBoxMode.getValue())
                boolean viewModelUseBoxModeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUseBoxModeValue);
                // Bits 0x800 to 0x4000 are set only in the local copy to record which branch was
                // taken; they are never stored back into mDirtyFlags.
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelUseBoxModeBoolean) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.useBoxMode.getValue()) ? View.VISIBLE : View.GONE
                viewModelUseBoxModeViewVISIBLEViewGONE = ((viewModelUseBoxModeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.useBoxMode.getValue()) ? View.GONE : View.VISIBLE
                viewModelUseBoxModeViewGONEViewVISIBLE = ((viewModelUseBoxModeBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDisplayText = null;
                if (viewModel != null) {
                    // read viewModel.displayText
                    viewModelDisplayText = viewModel.getDisplayText();
                }
                updateLiveDataRegistration(5, viewModelDisplayText);
                if (viewModelDisplayText != null) {
                    // read viewModel.displayText.getValue()
                    viewModelDisplayTextValue = viewModelDisplayText.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPickedTotal = null;
                if (viewModel != null) {
                    // read viewModel.pickedTotal
                    viewModelPickedTotal = viewModel.getPickedTotal();
                }
                updateLiveDataRegistration(6, viewModelPickedTotal);
                if (viewModelPickedTotal != null) {
                    // read viewModel.pickedTotal.getValue()
                    viewModelPickedTotalValue = viewModelPickedTotal.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPieceCount = null;
                if (viewModel != null) {
                    // read viewModel.pieceCount
                    viewModelPieceCount = viewModel.getPieceCount();
                }
                updateLiveDataRegistration(7, viewModelPieceCount);
                if (viewModelPieceCount != null) {
                    // read viewModel.pieceCount.getValue()
                    viewModelPieceCountValue = viewModelPieceCount.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputNum = null;
                if (viewModel != null) {
                    // read viewModel.inputNum
                    viewModelInputNum = viewModel.getInputNum();
                }
                updateLiveDataRegistration(8, viewModelInputNum);
                if (viewModelInputNum != null) {
                    // read viewModel.inputNum.getValue()
                    viewModelInputNumValue = viewModelInputNum.getValue();
                }
            }
        }
        // Example: useBoxMode true shows llCamera and hides llManual and mboundView10; false or
        // null does the reverse.
        if ((dirtyFlags & 0x610L) != 0) {
            this.llCamera.setVisibility(viewModelUseBoxModeViewVISIBLEViewGONE);
            this.llManual.setVisibility(viewModelUseBoxModeViewGONEViewVISIBLE);
            this.mboundView10.setVisibility(viewModelUseBoxModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // an unrelated rebind does not reset the cursor in the edit field. A null value clears
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFilter, viewModelBoxCountValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // Only pieceCount changes, a new model, or a full invalidation reach this edit field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, viewModelPieceCountValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText2, viewModelGoodsInfoValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvControlSubtitle1, viewModelPositionNo2Value);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplaySubtitle1, viewModelDifferenceValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplaySubtitle2, viewModelPickedTotalValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplaySubtitle3, viewModelDisplayTextValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDisplaySubtitle4, viewModelInputNumValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
