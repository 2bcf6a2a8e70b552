/*
 * Keeps the edtInputLogistics text field of the fragment_register_staff_pick_replace layout in
 * step, in both directions, with a RegisterPickerViewModel's getEdtLogisticNoState LiveData. The
 * constructor maps views to fields and requests a full pass. executeBindings then observes the
 * LiveData and copies its value into the field; on that full pass it also installs the watcher
 * whose inverse listener writes edits back. mDirtyFlags, read and written under
 * synchronized(this), records why a pass is due: 0x1 for a LiveData change, 0x2 for a new view
 * model, 0x4 for invalidateAll. Because edits land in the LiveData, each keystroke also triggers a
 * rebind that writes the same text back.
 */
package com.telvodor.erp3.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public class FragmentRegisterStaffPickReplaceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Runs on each text change of edtInputLogistics and stores the text in the view model's
     * LiveData. With no view model, or a null LiveData, the edit remains only in the view.
     */
    private InverseBindingListener edtInputLogisticsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(edtInputLogistics);
            RegisterPickerViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> edtLogisticNoState = viewModel.getEdtLogisticNoState();
                if (edtLogisticNoState != null) {
                    edtLogisticNoState.setValue(textString);
                }
            }
        }
    };
    @NonNull
    public final Button btnConfirmRegisterPacker;
    @NonNull
    public final AutoHideXClearEditView edtInputLogistics;
    @NonNull
    public final ImageView ivTaskType;
    @NonNull
    public final ImageView ivTypeLockStatus;
    @NonNull
    public final LinearLayout llInputOrderNo;
    @NonNull
    public final LinearLayout llTopInput;
    @Nullable
    private RegisterPickerViewModel mViewModel;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Spinner spEmployeeNo;

    static {
        // Maps the six views that have ids but no expressions to slots 2 to 7. Slot 0 (the root)
        // and slot 1 (edtInputLogistics) are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_input, 2);
        sViewsWithIds.put(R.id.sp_employee_no, 3);
        sViewsWithIds.put(R.id.iv_task_type, 4);
        sViewsWithIds.put(R.id.iv_type_lock_status, 5);
        sViewsWithIds.put(R.id.ll_input_order_no, 6);
        sViewsWithIds.put(R.id.btn_confirm_register_packer, 7);
    }

    public FragmentRegisterStaffPickReplaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed slot, the one updateLiveDataRegistration(0, ...) uses.
        super(bindingComponent, root, 1);
        // The array has 8 slots, indices 0 to 7. If the layout puts another view type in a slot,
        // the matching cast throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnConfirmRegisterPacker = (Button) bindings[7];
        this.edtInputLogistics = (AutoHideXClearEditView) bindings[1];
        // Removes the binding tag that was used to locate this field.
        this.edtInputLogistics.setTag(null);
        this.ivTaskType = (ImageView) bindings[4];
        this.ivTypeLockStatus = (ImageView) bindings[5];
        this.llInputOrderNo = (LinearLayout) bindings[6];
        this.llTopInput = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared too, so the static bind rejects this same view
        // afterwards. setRootTag links the binding to the view for later lookup.
        this.rootLayout.setTag(null);
        this.spEmployeeNo = (Spinner) bindings[3];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits with 0x4. Every mask in executeBindings includes 0x4, so
            // nothing is skipped.
            mDirtyFlags = 0x4L;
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
        // Accepts only id 32, the id setViewModel notifies. An object of the wrong type throws on
        // the cast, and any other id reports false.
        if (32 == variableId) {
            setViewModel((RegisterPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RegisterPickerViewModel ViewModel) {
        // Bit 0x2 makes the next pass fetch getEdtLogisticNoState from the new object, which
        // re-points the observer. Passing null unregisters the observer and empties the field.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public RegisterPickerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the LiveData, and a true result from its handler causes a rebind to be
        // scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEdtLogisticNoState((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEdtLogisticNoState(MutableLiveData<String> ViewModelEdtLogisticNoState, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and resetting the flags under the lock lets a change that arrives
            // mid-pass queue its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEdtLogisticNoStateGet = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_picker.RegisterPickerViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEdtLogisticNoState = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.edtLogisticNoState
                    viewModelEdtLogisticNoState = viewModel.getEdtLogisticNoState();
                }
                // Registers the current LiveData in slot 0 and drops any earlier one; with null,
                // nothing is observed. Observation needs a lifecycle owner on the binding.
                updateLiveDataRegistration(0, viewModelEdtLogisticNoState);


                if (viewModelEdtLogisticNoState != null) {
                    // read viewModel.edtLogisticNoState.getValue()
                    viewModelEdtLogisticNoStateGet = viewModelEdtLogisticNoState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit. When the LiveData value equals the shown text, the adapter
            // leaves the field as is, so the echo of a keystroke does not move the cursor.
            TextViewBindingAdapter.setText(this.edtInputLogistics, viewModelEdtLogisticNoStateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation. The adapter swaps in this watcher in place of any
            // it set before.
            TextViewBindingAdapter.setTextWatcher(this.edtInputLogistics, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtInputLogisticsandroidTextAttrChanged);
        }
    }

    @NonNull
    public static FragmentRegisterStaffPickReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterStaffPickReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding class for it, optionally
        // attaching the view to root.
        return (FragmentRegisterStaffPickReplaceBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_register_staff_pick_replace, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterStaffPickReplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterStaffPickReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so no container layout params apply, and the view goes straight to
        // bind.
        return bind(inflater.inflate(R.layout.fragment_register_staff_pick_replace, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterStaffPickReplaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterStaffPickReplaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, including one already bound, with a
        // RuntimeException that names the tag.
        if (!"layout/fragment_register_staff_pick_replace_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterStaffPickReplaceBinding(bindingComponent, view);
    }
}
