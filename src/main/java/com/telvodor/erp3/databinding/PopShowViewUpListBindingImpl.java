/*
 * Wires the sort-choice popup layout. setVariable stores the click listener or one of four
 * booleans, ORs in that value's dirty bit, notifies observers of the property and requests a
 * rebind. executeBindings then takes and clears the accumulated bits under the lock. It reapplies
 * only the groups whose own bit, or the full-rebind bit, is set: the listener onto all six choice
 * views, and each boolean onto its row's visibility. The constructor fills choiceViews from slots
 * 7 to 12 before invalidateAll schedules the first full rebind, which touches every group.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * The sort choices of ShowViewUpListPop: variable 84 is the popup (the click listener of the six
 * choices), 148, 132, 125 and 141 show the position, effect, batch-expiry and need-down rows. Dirty
 * bits: 0x1 popup, 0x2 position, 0x4 effect, 0x8 batch, 0x10 need-down, 0x20 full rebind.
 */
public class PopShowViewUpListBindingImpl extends PopShowViewUpListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 feed the six inherited fields and slots 7 to 12 become choiceViews, so
        // these slot numbers must stay in step with both constructors.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.batch_expire_sort_layout, 1);
        sViewsWithIds.put(R.id.effect_order_layout, 2);
        sViewsWithIds.put(R.id.layout_hidden_for_need_down_num, 3);
        sViewsWithIds.put(R.id.need_down_num_layout, 4);
        sViewsWithIds.put(R.id.order_list_layout, 5);
        sViewsWithIds.put(R.id.position_order_layout, 6);
        sViewsWithIds.put(R.id.lit_7f0904df, 7);
        sViewsWithIds.put(R.id.lit_7f0904db, 8);
        sViewsWithIds.put(R.id.lit_7f0901e3, 9);
        sViewsWithIds.put(R.id.lit_7f0904bb, 10);
        sViewsWithIds.put(R.id.lit_7f090752, 11);
        sViewsWithIds.put(R.id.lit_7f0907ce, 12);
    }

    /**
     * -1 has every bit set, but the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    // the six sort choices, each reported to the popup's onClick by its id
    @NonNull
    private final View[] choiceViews = new View[6];
    /**
     * Stays null until variable 84 is set; a null listener is also pushed to the choices, which
     * clears theirs.
     */
    @Nullable
    private View.OnClickListener mPop;
    /**
     * All four flags start false and change only through setVariable; a null or non-Boolean value
     * becomes false.
     */
    private boolean mShowPositionOrder;
    private boolean mShowEffectOrder;
    private boolean mShowBatchExpireSort;
    private boolean mShowNeedDownNum;

    public PopShowViewUpListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, the six named rows at 1 to 6, and the six choices at 7 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PopShowViewUpListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (View) bindings[3], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Copies slots 7 to 12 in order, so choiceViews[0] is the slot-7 view and choiceViews[5]
        // is the slot-12 view.
        for (int i = 0; i < choiceViews.length; i++) {
            choiceViews[i] = (View) bindings[7 + i];
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 sits in every group's mask in executeBindings, so a
            // full rebind reapplies all five groups and any single bits it drops are covered.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any setVariable or invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        long flag;
        // Example: setVariable(132, true) sets mShowEffectOrder and ORs in 0x4, so the next
        // executeBindings reapplies only the effect row. An unknown id returns false before any
        // flag, notification or rebind.
        if (84 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here, before
            // any dirty bit is set.
            mPop = (View.OnClickListener) variable;
            flag = 0x1L;
        } else if (148 == variableId) {
            mShowPositionOrder = Boolean.TRUE.equals(variable);
            flag = 0x2L;
        } else if (132 == variableId) {
            mShowEffectOrder = Boolean.TRUE.equals(variable);
            flag = 0x4L;
        } else if (125 == variableId) {
            mShowBatchExpireSort = Boolean.TRUE.equals(variable);
            flag = 0x8L;
        } else if (141 == variableId) {
            mShowNeedDownNum = Boolean.TRUE.equals(variable);
            flag = 0x10L;
        } else {
            return false;
        }
        synchronized (this) {
            // Bits from several calls add up until one rebind consumes them; for example, 0x2 then
            // 0x10 leaves 0x12.
            mDirtyFlags |= flag;
        }
        // Tells callbacks registered on this binding that this property id has changed.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means a setVariable landing during the rebind keeps
        // its bit for the next pass rather than losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x21 matches the popup bit or a full rebind; all six choices receive the same listener
        // instance.
        if ((dirtyFlags & 0x21L) != 0) {
            for (View choice : choiceViews) {
                choice.setOnClickListener(mPop);
            }
        }
        // Each visibility group below tests its own bit together with 0x20, so a change to one
        // flag leaves the other rows alone.
        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.bindVisibility(positionOrderLayout, mShowPositionOrder);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindVisibility(effectOrderLayout, mShowEffectOrder);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.bindVisibility(batchExpireSortLayout, mShowBatchExpireSort);
        }
        // Example: variable 141 set to true gives 0x10, and 0x10 & 0x30 is nonzero.
        // needDownNumLayout then gets true and layoutHiddenForNeedDownNum gets false, which keeps
        // the two opposite.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindVisibility(needDownNumLayout, mShowNeedDownNum);
            BindingAdapters.bindVisibility(layoutHiddenForNeedDownNum, !mShowNeedDownNum);
        }
    }
}
