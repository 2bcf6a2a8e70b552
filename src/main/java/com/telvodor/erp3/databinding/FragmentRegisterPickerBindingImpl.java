/*
 * Concrete binding for the register picker fragment layout, with no bound variables or observed
 * fields. It resolves the NestedScrollView root and 22 child views into a 23-slot array and hands
 * them to FragmentRegisterPickerBinding. Beyond that it keeps only a dirty flag, so the
 * data-binding scheduler sees one pending pass after construction. The public constructor runs
 * mapBindings before delegating, because the private constructor reads the finished array.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentRegisterPickerBindingImpl extends FragmentRegisterPickerBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys view IDs to their slots in the bindings array; slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 22 come from this table and slot 0 from the root, which is why mapBindings is
        // asked for 23 entries.
        sViewsWithIds.put(2131297200, 1);
        sViewsWithIds.put(2131297841, 2);
        sViewsWithIds.put(2131296936, 3);
        sViewsWithIds.put(2131296931, 4);
        sViewsWithIds.put(2131297197, 5);
        sViewsWithIds.put(2131298311, 6);
        sViewsWithIds.put(2131296964, 7);
        sViewsWithIds.put(2131297195, 8);
        sViewsWithIds.put(2131296722, 9);
        sViewsWithIds.put(2131297752, 10);
        sViewsWithIds.put(2131297208, 11);
        sViewsWithIds.put(2131296724, 12);
        sViewsWithIds.put(2131297149, 13);
        sViewsWithIds.put(2131296720, 14);
        sViewsWithIds.put(2131297711, 15);
        sViewsWithIds.put(2131298530, 16);
        sViewsWithIds.put(2131296733, 17);
        sViewsWithIds.put(2131298133, 18);
        sViewsWithIds.put(2131296698, 19);
        sViewsWithIds.put(2131296438, 20);
        sViewsWithIds.put(2131298427, 21);
        sViewsWithIds.put(2131298426, 22);
    }

    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegisterPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Nothing is bound from data here. Clearing the flag under the lock is what makes
     * hasPendingBindings turn false after the first pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writes in executeBindings and invalidateAll, so the flag is read
        // consistently across threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single dirty bit and asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With zero observed local fields no change notification can arrive, so this returns false and
     * requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id; there is no field for it to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Argument order follows the superclass parameters, not slot order: slot 20 becomes
     * mBtnAction, slot 2 becomes mSearchTypeSpinner and slot 1 becomes mLlTabSteper. Each cast
     * throws ClassCastException if the view in that slot has a different type.
     */
    private FragmentRegisterPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[20]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[19]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[14]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[9]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[12]
                , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[17]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[15]
                , (com.telvodor.erp3.ui.widget.MaxLimitRecyclerView) bindings[10]
                , (com.telvodor.erp3.ui.widget.SelectSpinner) bindings[2]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[16]
        );
        // Slot 0 holds the layout's root container.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so it can be looked up again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty binding pass.
        invalidateAll();
    }
}
