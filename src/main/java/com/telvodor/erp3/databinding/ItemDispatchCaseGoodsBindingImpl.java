/*
 * Binds one case row in a list, showing its index, case number, prefix and goods count, and uses
 * text colour and background to mark the case that is currently selected. The setters for the case
 * info and the view model OR bits into mDirtyFlags and request a rebind. Changes to the view
 * model's state LiveData, or to the state itself, come back through onFieldChange as bits 0x2 and
 * 0x1. executeBindings takes a snapshot of the flags, recomputes the values whose inputs changed
 * and writes them to the views. A row counts as selected when its case index equals the state's
 * current index.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_add_goods.DispatchCaseAddGoodsViewModel;

public class ItemDispatchCaseGoodsBindingImpl extends ItemDispatchCaseGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits are 0x1 for state fields, 0x2 for the state LiveData, 0x4 for
     * caseShelveInfo, 0x8 for viewModel and 0x10 for a full rebind. Bits 0x20 to 0x400 are only
     * ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemDispatchCaseGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDispatchCaseGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches slot 0 (the state) and slot 1 (its LiveData), which
        // executeBindings registers. Binding indices 0 to 4 are the root layout and the four text
        // views.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[0]
        );

        this.indexText.setTag(null);
        this.caseNoText.setTag(null);
        this.countText.setTag(null);
        this.prefixText.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone satisfies both masks that executeBindings tests, 0x14 and 0x1f.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Id 34 maps to caseShelveInfo and id 177 to viewModel. This row has no index variable;
        // its index is read from caseShelveInfo.
        if (34 == variableId) {
            setCaseShelveInfo((CaseShelveInfo) variable);
        }
        else if (177 == variableId) {
            setViewModel((DispatchCaseAddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaseShelveInfo(@Nullable CaseShelveInfo caseShelveInfo) {
        this.mCaseShelveInfo = caseShelveInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DispatchCaseAddGoodsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state and slot 1 is its LiveData. Other slots report no change.
        switch (localFieldId) {
            case 0: {
                return onStateChange((DispatchCaseAddGoodsState) object, fieldId);
            }
            case 1: {
                return onLiveDataChange((MutableLiveData<DispatchCaseAddGoodsState>) object, fieldId);
            }

        }
        return false;
    }
    private boolean onStateChange(DispatchCaseAddGoodsState state, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLiveDataChange(MutableLiveData<DispatchCaseAddGoodsState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen together under the lock, so a change made during this
            // pass sets a fresh bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaseShelveInfo caseShelveInfo = mCaseShelveInfo;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        boolean prefixEmpty = false;
        String prefixTextValue = null;
        String caseShelveInfoCaseNo = null;
        String caseShelveInfoPrefix = null;
        String goodsCount = null;
        int indexTextColor = 0;
        Drawable rootLayoutBackground = null;
        String caseShelveInfoIndexString = null;

        // 0x1f matches any change, so colour, background and count are recomputed whenever the
        // state, the LiveData, the case info or the view model changes.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x14 means caseShelveInfo changed or a full rebind is due. Only then are the case
            // number and prefix read.
            long caseShelveInfoDirty = dirtyFlags & 0x14L;
            if (caseShelveInfoDirty != 0) {
                if (caseShelveInfo != null) {
                    // read caseShelveInfo.caseNo
                    caseShelveInfoCaseNo = caseShelveInfo.getCaseNo();
                    // read caseShelveInfo.prefix
                    caseShelveInfoPrefix = caseShelveInfo.getPrefix();
                }
                // isEmpty is true for both null and "", so a missing case info or a blank prefix
                // is shown as "--" further down.
                prefixEmpty = TextUtils.isEmpty(caseShelveInfoPrefix);
                if (caseShelveInfoDirty != 0) {
                    dirtyFlags |= prefixEmpty ? 0x40L : 0x20L;
                }
            }

            // read caseShelveInfo.index
            int caseShelveInfoIndex = (caseShelveInfo) != null ? caseShelveInfo.getIndex() : 0;

            // read viewModel.state
            LiveData viewModelState = (viewModel) != null ? viewModel.getState() : null;
            // Registering slot 1 with the LiveData, and slot 0 with its value below, makes later
            // state changes mark bits 0x2 and 0x1 through onFieldChange.
            updateLiveDataRegistration(1, viewModelState);

            if ((dirtyFlags & 0x14L) != 0) {
                // read String.valueOf(caseShelveInfo.index)
                caseShelveInfoIndexString = String.valueOf(caseShelveInfoIndex);
            }

            DispatchCaseAddGoodsState viewModelStateGetValue = null;
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                viewModelStateGetValue = (DispatchCaseAddGoodsState) viewModelState.getValue();
            }
            updateRegistration(0, viewModelStateGetValue);

            // With no state value, currentIndex stays 0 and goodsCount stays null, so a case whose
            // index is 0 is then shown as selected.
            int currentIndex = 0;
            if (viewModelStateGetValue != null) {
                goodsCount = viewModelStateGetValue.getGoodsCount(caseShelveInfo);
                currentIndex = viewModelStateGetValue.getCurrentIndex();
            }

            // the case is the one currently selected
            boolean isSelected = caseShelveInfoIndex == currentIndex;
            if ((dirtyFlags & 0x1fL) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }

            // The first resource of each pair is used for the selected row. For example, case
            // index 3 with current index 3 takes the first colour and drawable, while the same
            // case with current index 2 takes the second pair.
            indexTextColor = ViewDataBinding.getColorFromResource(indexText, isSelected ? 2131099738 : 2131099917);
            rootLayoutBackground = AppCompatResources.getDrawable(rootLayout.getContext(), isSelected ? 2131230964 : 2131230965);
        }

        long caseShelveInfoFlags = dirtyFlags & 0x14L;
        if (caseShelveInfoFlags != 0) {
            // prefixEmpty is computed under the same 0x14 condition, so its value is current
            // whenever this branch runs.
            prefixTextValue = prefixEmpty ? "--" : caseShelveInfoPrefix;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            this.indexText.setTextColor(indexTextColor);
            TextViewBindingAdapter.setText(this.countText, goodsCount);
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
        }
        // Index, case number and prefix are written only when the case info changed or on a full
        // rebind. A state change alone updates colour, count and background but leaves these texts
        // as they were.
        if (caseShelveInfoFlags != 0) {
            TextViewBindingAdapter.setText(this.indexText, caseShelveInfoIndexString);
            TextViewBindingAdapter.setText(this.caseNoText, caseShelveInfoCaseNo);
            TextViewBindingAdapter.setText(this.prefixText, prefixTextValue);
        }
    }
}
