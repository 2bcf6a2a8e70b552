/*
 * Shows one serial code row: the position becomes a 1-based index label, the code fills the code
 * text, and a tap on the delete icon asks the view model to delete that code. Setters set bits
 * 0x1, 0x2 and 0x4 and request a rebind, while invalidateAll sets 0x8. Bit 0x8 alone attaches the
 * click listener and also refreshes both texts through masks 0x9 and 0xc. No fields are observed,
 * so onFieldChange always returns false.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.ui.widget.sn_code_dialog.SnCodeDialogViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemSnCodeBindingImpl extends ItemSnCodeBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed: all four views (slots 0 to 3) are found through their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView snCodeText;
    @Nullable
    private final OnViewClickListener deleteCallback;

    public ItemSnCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSnCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching an onFieldChange that ignores every change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.deleteIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.snCodeText = (TextView) bindings[2];
        this.snCodeText.setTag(null);
        this.indexText.setTag(null);
        setRootTag(root);
        // listeners
        deleteCallback = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 alone covers every block below.
                mDirtyFlags = 0x8L;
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
        if (59 == variableId) {
            setPosition((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((SnCodeDialogViewModel) variable);
        }
        else if (34 == variableId) {
            setSnCode((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SnCodeDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, because the view model is read only when a
            // click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setSnCode(@Nullable String SnCode) {
        this.mSnCode = SnCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        String snCode = mSnCode;
        String indexLabel = null;

        if ((dirtyFlags & 0x9L) != 0) {
                // 1-based index followed by an enumeration comma
                indexLabel = (String.valueOf(ViewDataBinding.safeUnbox(position) + 1)) + ("、");
        }
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.deleteIcon, this.deleteCallback, null);
        }
        // The code text is refreshed when the code changes (0x4) or on a full refresh (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.snCodeText, snCode);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.indexText, indexLabel);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View view) {
        // sourceId is not checked because only one relay exists. The code is read at click time,
        // so the code deleted is the one currently bound, and with no view model the click is
        // ignored.
        boolean viewModelNotNull = false;
        String snCode = mSnCode;
        SnCodeDialogViewModel viewModel = mViewModel;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.deleteSnCode(snCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
