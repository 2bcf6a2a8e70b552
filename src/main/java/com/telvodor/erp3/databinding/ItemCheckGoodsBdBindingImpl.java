/*
 * Binds a goods row that has a checkbox and a pick count. The pick data sets the pick count's text
 * color by whether its pick number is above zero, and checkVisible shows or removes the checkbox.
 * Setters store a value and set a bit. The pick data is also observed through slot 0, so a
 * whole-object change inside it sets the same bit. executeBindings reads the bits once under the
 * lock and updates only the views whose masks were hit.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemCheckGoodsBdBindingImpl extends ItemCheckGoodsBdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen views found only by id take slots 3 to 17. Slots 0 to 2 hold the three views
        // whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297139, 3);
        sViewsWithIds.put(2131296815, 4);
        sViewsWithIds.put(2131297017, 5);
        sViewsWithIds.put(2131298174, 6);
        sViewsWithIds.put(2131297058, 7);
        sViewsWithIds.put(2131298015, 8);
        sViewsWithIds.put(2131297063, 9);
        sViewsWithIds.put(2131298019, 10);
        sViewsWithIds.put(2131297113, 11);
        sViewsWithIds.put(2131298145, 12);
        sViewsWithIds.put(2131297022, 13);
        sViewsWithIds.put(2131298357, 14);
        sViewsWithIds.put(2131298346, 15);
        sViewsWithIds.put(2131298513, 16);
        sViewsWithIds.put(2131298069, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCheckGoodsBdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCheckGoodsBdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, used only by the pick data object.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        this.mCheckCheckBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mPickNumView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so invalidating redraws the checkbox
                // visibility and the pick count color.
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 22 reach their setters and other ids return false. A value of the wrong type
        // fails its cast with ClassCastException.
        if (1 == variableId) {
            setPickGoodsVo((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo) variable);
        }
        else if (22 == variableId) {
            setCheckVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPickGoodsVo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo PickGoodsVo) {
        // Registering slot 0 makes a change notice from this object call onChangePickGoodsVo,
        // which sets the same 0x1 bit as this setter.
        updateRegistration(0, PickGoodsVo);
        this.mPickGoodsVo = PickGoodsVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setCheckVisible(@Nullable java.lang.Boolean CheckVisible) {
        // checkVisible is not observed, so a new value shows only after this setter is called.
        this.mCheckVisible = CheckVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePickGoodsVo((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangePickGoodsVo(com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo PickGoodsVo, int fieldId) {
        // Only field id 0, a change to the whole object, marks it dirty. Other field ids return
        // false and cause no rebind.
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
        synchronized(this) {
            // Bits set after this copy stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.pick.PickGoodsData pickGoodsVo = mPickGoodsVo;
        java.lang.Boolean checkVisible = mCheckVisible;
        int pickGoodsVoGetPickNum = 0;
        boolean pickGoodsVoGetPickNumGreaterThan0 = false;
        boolean checkVisibleSafeUnbox = false;
        int checkVisibleViewVisibleViewGone = 0;
        int pickGoodsVoGetPickNumGreaterThan0Color46Color46Color46 = 0;

        // A null pick data leaves the count at 0. For example, pickNum 2 is above 0 and picks the
        // first color resource, while pickNum 0, a negative count or null pick data pick the
        // second.
        if ((dirtyFlags & 0x5L) != 0) {
                if (pickGoodsVo != null) {
                    // read pickGoodsVo.pickNum
                    pickGoodsVoGetPickNum = pickGoodsVo.getPickNum();
                }


                // read pickGoodsVo.pickNum > 0
                pickGoodsVoGetPickNumGreaterThan0 = (pickGoodsVoGetPickNum) > (0);
                if((dirtyFlags & 0x5L) != 0) {
                        // 0x10 and 0x8 only record the branch taken in the local copy of the
                        // flags.
                        if(pickGoodsVoGetPickNumGreaterThan0) {
                                    dirtyFlags |= 0x10L;
                        }
                        else {
                                    dirtyFlags |= 0x8L;
                        }
                }


                // the pick count color depends on whether anything has been picked
                pickGoodsVoGetPickNumGreaterThan0Color46Color46Color46 = ((pickGoodsVoGetPickNumGreaterThan0) ? (getColorFromResource(mPickNumView, 2131099815)) : (getColorFromResource(mPickNumView, 2131099798)));
        }
        // safeUnbox turns null into false, so a null checkVisible hides the checkbox with
        // View.GONE, which also frees its layout space.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(checkVisible)
                checkVisibleSafeUnbox = safeUnbox(checkVisible);
                if((dirtyFlags & 0x6L) != 0) {
                        if(checkVisibleSafeUnbox) {
                                    dirtyFlags |= 0x40L;
                        }
                        else {
                                    dirtyFlags |= 0x20L;
                        }
                }


                // read safeUnbox(checkVisible) ? View.VISIBLE : View.GONE
                checkVisibleViewVisibleViewGone = ((checkVisibleSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs only on 0x2 or 0x4, so a pick data change leaves the checkbox visibility
            // alone.
            this.mCheckCheckBox.setVisibility(checkVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This runs only on 0x1 or 0x4, the same guard that computed the color.
            this.mPickNumView.setTextColor(pickGoodsVoGetPickNumGreaterThan0Color46Color46Color46);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: pickGoodsVo
        0x2L: checkVisible
        0x4L: invalidate all
        0x8L / 0x10L: pickGoodsVo.pickNum > 0 is false / true
        0x20L / 0x40L: safeUnbox(checkVisible) is false / true
    */
}
