/*
 * Fills one dialog row with a goods name and a " * count" text. Two observables are watched: the
 * view model's state in slot 0 and the goods count entry in slot 1, so a change in either sets a
 * dirty bit and schedules executeBindings. The name depends on both the state and the entry, while
 * the count depends only on the entry.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageState;
import com.telvodor.erp3.ui.widget.combination_package_dialog.CombinationPackageViewModel;

public class ItemCombinationPackageDialogBindingImpl extends ItemCombinationPackageDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // rootLayout 不是采用的 findViewById，而是采用的 mapBindings
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 is a state change, 0x2 a goods entry change, 0x4 a new view model and 0x8 a full
     * refresh. invalidateAll replaces the initial all-ones value.
     */
    private long dirtyFlags = -1L;

    public ItemCombinationPackageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCombinationPackageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the two observable slots that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 2, (TextView) bindings[2], (TextView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        numText.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the first argument of updateRegistration: 0 for the state registered in
        // executeBindings, 1 for the goods entry registered in setGoodsNumInfo.
        switch (localFieldId) {
            case 0: {
                return onStateChange((CombinationPackageState) object, fieldId);
            }
            case 1: {
                return onGoodsNumChange((GoodsNumInfo) object, fieldId);
            }
        }
        return false;
    }

    private boolean onStateChange(CombinationPackageState state, int fieldId) {
        // Only field id 0 marks the row dirty. Any other field change returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onGoodsNumChange(GoodsNumInfo liveGoodsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setGoodsNumInfo((GoodsNumInfo) variable);
        } else if (177 == variableId) {
            setViewModel((CombinationPackageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so setters called during the bind set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CombinationPackageViewModel viewModel = mViewModel;
        GoodsNumInfo goodsNumInfo = mGoodsNumInfo;

        String numTextString = null, nameTextString = null;

        // 0xf covers all four bits, so the state is reread and re-registered on every bind.
        if ((dirtyFlags & 0xfL) != 0) {
            CombinationPackageState value = null;
            if (viewModel != null) {
                // 此过程取的是 state 的引用
                value = viewModel.getStateValue();
            }

            // 这个监听类似于注册了监听, 如果 state 中的数据发生了改变，会执行到 executeBindings() 方法中，刷新 UI
            updateRegistration(0, value);

            if (value != null) {
                // 使用新的 nameText 覆盖原来的 nameText
                nameTextString = value.getItemGoodsInfo(goodsNumInfo);
            }

            // 0xa is the goods entry bit or the full refresh. For example, a null entry yields " *
            // 0".
            if ((dirtyFlags & 0xaL) != 0) {
                // 使用新的 numText 覆盖原来的 numText
                numTextString = (" * ") + (((goodsNumInfo) != null ? goodsNumInfo.getNum() : 0));
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.numText, numTextString);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameTextString);
        }
    }

    public void setViewModel(@Nullable CombinationPackageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    public void setGoodsNumInfo(@Nullable GoodsNumInfo goodsNumInfo) {
        // Registering before storing moves the listener to the new entry, so changes on the old
        // entry no longer mark this row dirty.
        updateRegistration(1, goodsNumInfo);
        this.mGoodsNumInfo = goodsNumInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

}
