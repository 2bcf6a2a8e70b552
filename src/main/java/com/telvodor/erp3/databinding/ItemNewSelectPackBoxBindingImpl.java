/*
 * Binds a pack-box row: it shows the box name in nameView and passes clicks on that view to the
 * view model together with the row index. Each setter stores its value, sets a dirty bit (0x1
 * index, 0x2 view model, 0x4 pack box, 0x8 full) and requests a rebind. executeBindings then
 * writes only what those bits affect. No fields are observed, so a change inside a PackBox shows
 * only after setPackBox or invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.listeners.ClickRelay;

public class ItemNewSelectPackBoxBindingImpl extends ItemNewSelectPackBoxBinding implements ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public ItemNewSelectPackBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root layout and index 1 is the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNewSelectPackBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickRelay(this, 1);
        // The click callback is built before invalidateAll, so the first bind, which carries 0x8,
        // can attach it to nameView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the listener, so the listener is set once per
                // full invalidation and not on every data change.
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
        // The ids follow the setters' notifyPropertyChanged calls: 34 is the pack box, 177 the
        // view model and 59 the index. Any other id returns false.
        if (34 == variableId) {
            setPackBox((com.telvodor.erp3.api.dto.pack.PackBox) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        // The index and the view model feed no view. They are read only when a click arrives, so
        // their bits match none of the view writes.
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setPackBox(@Nullable com.telvodor.erp3.api.dto.pack.PackBox PackBox) {
        this.mPackBox = PackBox;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.pack.PackBox packBox = mPackBox;
        java.lang.String packBoxGetName = null;

        // 0xc means the pack box changed or a full bind is due. A null pack box leaves the name
        // null, which clears the text.
        if ((dirtyFlags & 0xcL) != 0) {
                if (packBox != null) {
                    // read packBox.name
                    packBoxGetName = packBox.getName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.nameView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, packBoxGetName);
        }
    }

    /**
     * This is the ClickRelay.ClickHandler method. It is the only place where the index and the
     * view model are used.
     */
    @Override
    public final void onClick(int sourceId, View callbackView) {
        // localize variables for thread safety
        // index
        int index = mIndex;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_pack_box.NewSelectPackBoxViewModel viewModel = mViewModel;

        // With no view model the click is dropped. Otherwise, a tap on the row whose latest
        // setIndex value was 3 calls onItemClick(3).
        if (viewModel != null) {
            viewModel.onItemClick(index);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
