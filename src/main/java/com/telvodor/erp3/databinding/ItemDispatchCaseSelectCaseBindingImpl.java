/*
 * Binds a case row that shows the case's index and number and asks the view model to confirm
 * deleting the case when its image is clicked. The setters store the index, the view model and the
 * case info, set bits 0x1, 0x2 and 0x4 in mDirtyFlags and request a rebind. executeBindings writes
 * text only when the case info changed or a full rebind (0x8) is due. Nothing is observed, so the
 * local field count is 0 and onFieldChange returns false. The single ViewClickRelay calls
 * onViewClick, which reads the current index and view model at click time.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_select_case.DispatchCaseSelectCaseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemDispatchCaseSelectCaseBindingImpl extends ItemDispatchCaseSelectCaseBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final OnViewClickListener deleteClickListener;

    /**
     * Bits are 0x1 for index, 0x2 for viewModel, 0x4 for caseShelveInfo and 0x8 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemDispatchCaseSelectCaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDispatchCaseSelectCaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
        );

        this.indexText.setTag(null);
        this.caseNoText.setTag(null);
        this.selectImage.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        deleteClickListener = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // The index value is unboxed to int, so it must be a non-null Integer.
        if (59 == variableId) {
            setIndex((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((DispatchCaseSelectCaseViewModel) variable);
        }
        else if (34 == variableId) {
            setCaseShelveInfo((CaseShelveInfo) variable);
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

    /**
     * The 0x1 bit set here, and the 0x2 bit that setViewModel sets, are tested by no mask in
     * executeBindings. Neither setter changes any view; both values are read only in onViewClick.
     */
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DispatchCaseSelectCaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String caseShelveInfoCaseNo = null;
        CaseShelveInfo caseShelveInfo = mCaseShelveInfo;
        String caseShelveInfoIndexString = null;
        int caseShelveInfoIndex = 0;

        // 0xc means caseShelveInfo changed (0x4) or a full rebind is due (0x8). A null case info
        // shows the index as "0" and a null case number.
        if ((dirtyFlags & 0xcL) != 0) {
                if (caseShelveInfo != null) {
                    // read caseShelveInfo.caseNo
                    caseShelveInfoCaseNo = caseShelveInfo.getCaseNo();
                    // read caseShelveInfo.index
                    caseShelveInfoIndex = caseShelveInfo.getIndex();
                }

                // read String.valueOf(caseShelveInfo.index)
                caseShelveInfoIndexString = String.valueOf(caseShelveInfoIndex);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.indexText, caseShelveInfoIndexString);
            TextViewBindingAdapter.setText(this.caseNoText, caseShelveInfoCaseNo);
        }
        // The listener is final, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.selectImage, deleteClickListener, null);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        // The delete acts on mIndex, which is set separately from the case info's own index shown
        // in indexText.
        int index = mIndex;
        DispatchCaseSelectCaseViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // viewModel.confirmDeleteCase(index)
            viewModel.confirmDeleteCase(index);
        }
    }
}
