/*
 * Shows a BoxGoodsInfo's pack number and quantity in a row of two texts. setBoxGoodsInfo observes
 * the info in slot 0, marks bit 0x1 and asks for a rebind. executeBindings then reads both values
 * and writes both texts in one step.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemPositionCheckBoxListBindingImpl extends ItemPositionCheckBoxListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView packNoText;
    @NonNull
    private final TextView numText;

    public ItemPositionCheckBoxListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots come from binding tags: 0 is the root, 1 the pack-number text and 2 the
        // quantity text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ItemPositionCheckBoxListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the BoxGoodsInfo itself.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.packNoText = (android.widget.TextView) bindings[1];
        this.packNoText.setTag(null);
        this.numText = (android.widget.TextView) bindings[2];
        this.numText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so this forces both texts to be rewritten on the
                // next pass.
                mDirtyFlags = 0x2L;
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
        // Id 34 is the only id recognized here and carries the box goods info; in the
        // position-associate row the same id carries the text.
        if (34 == variableId) {
            setBoxGoodsInfo((com.telvodor.erp3.api.dto.stock.BoxGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBoxGoodsInfo(@Nullable com.telvodor.erp3.api.dto.stock.BoxGoodsInfo BoxGoodsInfo) {
        // Observing slot 0 makes later notifications from the info reach onBoxGoodsInfoChange.
        updateRegistration(0, BoxGoodsInfo);
        this.mBoxGoodsInfo = BoxGoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBoxGoodsInfoChange((com.telvodor.erp3.api.dto.stock.BoxGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onBoxGoodsInfoChange(com.telvodor.erp3.api.dto.stock.BoxGoodsInfo BoxGoodsInfo, int fieldId) {
        // Only whole-object notifications (field id 0) redo the row. A notification for a single
        // property returns false and leaves the texts as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a notification that arrives during
        // binding schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.stock.BoxGoodsInfo boxGoodsInfo = mBoxGoodsInfo;
        java.lang.String boxGoodsInfoPackNo = null;
        java.lang.String boxGoodsInfoNumString = null;
        int boxGoodsInfoNum = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no info, the pack-number text gets null and the quantity shows "0", because
                // the count defaults to 0 before String.valueOf.
                if (boxGoodsInfo != null) {
                    // read boxGoodsInfo.packNo
                    boxGoodsInfoPackNo = boxGoodsInfo.getPackNo();
                    // read boxGoodsInfo.num
                    boxGoodsInfoNum = boxGoodsInfo.getNum();
                }
                // read (boxGoodsInfo.num)+''
                boxGoodsInfoNumString = String.valueOf(boxGoodsInfoNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.packNoText, boxGoodsInfoPackNo);
            TextViewBindingAdapter.setText(this.numText, boxGoodsInfoNumString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boxGoodsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
