/*
 * Binds the staff performance register fragment layout by collecting its root LinearLayout and
 * four rows, each a RelativeLayout holding an ImageView and a TextView, into public fields.
 * Instances come from the static inflate or bind methods, which all end in the constructor; the
 * constructor maps the view tree into a slot array and schedules a first rebind. A view model can
 * be stored and read back, but executeBindings only clears the dirty word, so no view content is
 * written from it in this class. The dirty word is read and written under the instance lock by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.telvodor.erp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.StaffPerformanceRegisterViewModel;

public class FragmentStaffPerformanceRegisterVmBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other binding layouts; it is passed to mapBindings
     * unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Each row takes three
     * slots in a row (container, image, text), and slot 0 is kept for the root, which is why the
     * array has 13 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivOperatorCheck;
    @NonNull
    public final ImageView ivRegisterCheck;
    @NonNull
    public final ImageView ivRegisterPack;
    @NonNull
    public final ImageView ivRegisterPick;
    @NonNull
    public final RelativeLayout rlOperatorCheck;
    @NonNull
    public final RelativeLayout rlRegisterCheck;
    @NonNull
    public final RelativeLayout rlRegisterPack;
    @NonNull
    public final RelativeLayout rlRegisterPick;
    @NonNull
    public final TextView tvOperatorCheck;
    @NonNull
    public final TextView tvRegisterCheck;
    @NonNull
    public final TextView tvRegisterPack;
    @NonNull
    public final TextView tvRegisterPick;
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Word of pending-work bits: invalidateAll sets it to 2, and 0 means nothing is pending.
     */
    private long mDirtyFlags;
    @Nullable
    private StaffPerformanceRegisterViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_register_pick, 1);
        sViewsWithIds.put(R.id.iv_register_pick, 2);
        sViewsWithIds.put(R.id.tv_register_pick, 3);
        sViewsWithIds.put(R.id.rl_register_pack, 4);
        sViewsWithIds.put(R.id.iv_register_pack, 5);
        sViewsWithIds.put(R.id.tv_register_pack, 6);
        sViewsWithIds.put(R.id.rl_register_check, 7);
        sViewsWithIds.put(R.id.iv_register_check, 8);
        sViewsWithIds.put(R.id.tv_register_check, 9);
        sViewsWithIds.put(R.id.rl_operator_check, 10);
        sViewsWithIds.put(R.id.iv_operator_check, 11);
        sViewsWithIds.put(R.id.tv_operator_check, 12);
    }

    public FragmentStaffPerformanceRegisterVmBinding(@NonNull DataBindingComponent bindingComponent,
                                                     @NonNull View root) {
        // The last argument is the count of observed local fields. It is zero here, so
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Marks every bit dirty before invalidateAll narrows the word to 2.
        this.mDirtyFlags = -1;
        // Walks root once and fills 13 slots: the root goes into slot 0, and each view whose id is
        // in sViewsWithIds goes into its mapped slot. The casts below throw ClassCastException if
        // a view in the layout changes type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds);
        this.ivOperatorCheck = (ImageView) bindings[11];
        this.ivRegisterCheck = (ImageView) bindings[8];
        this.ivRegisterPack = (ImageView) bindings[5];
        this.ivRegisterPick = (ImageView) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root no longer carries it after binding.
        this.layoutRoot.setTag((Object) null);
        this.rlOperatorCheck = (RelativeLayout) bindings[10];
        this.rlRegisterCheck = (RelativeLayout) bindings[7];
        this.rlRegisterPack = (RelativeLayout) bindings[4];
        this.rlRegisterPick = (RelativeLayout) bindings[1];
        this.tvOperatorCheck = (TextView) bindings[12];
        this.tvRegisterCheck = (TextView) bindings[9];
        this.tvRegisterPack = (TextView) bindings[6];
        this.tvRegisterPick = (TextView) bindings[3];
        // Stores this binding on root so that DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Called last, so a rebind is scheduled only after every view field is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears under the same lock.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 32 and casts the value to the view model type. Any other id returns
     * false, so callers can tell the variable does not belong to this layout. A value of the wrong
     * type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            this.setViewModel((StaffPerformanceRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable StaffPerformanceRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public StaffPerformanceRegisterViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Reads and clears the dirty bits under the lock, which makes hasPendingBindings return false
     * after a rebind. No view is updated here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStaffPerformanceRegisterVmBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStaffPerformanceRegisterVmBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot,
                                                                    @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id. root and attachToRoot
        // behave as they do in LayoutInflater.inflate.
        return (FragmentStaffPerformanceRegisterVmBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_staff_performance_register_vm, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentStaffPerformanceRegisterVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStaffPerformanceRegisterVmBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_staff_performance_register_vm, (ViewGroup) null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentStaffPerformanceRegisterVmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStaffPerformanceRegisterVmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout tag identifies which layout the view came from. A view from any other layout,
        // or one with no tag, is rejected, and the exception message shows the tag it had.
        if (!"layout/fragment_staff_performance_register_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragmentStaffPerformanceRegisterVmBinding(bindingComponent, view);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
