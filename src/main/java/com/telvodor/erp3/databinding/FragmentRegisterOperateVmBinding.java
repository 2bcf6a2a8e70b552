/*
 * Wires the fragment_register_operate_vm layout to a RegisterOperatorViewModel, with two-way
 * binding between the edtOrderNo text field and the view model's getEdtLogisticsNoState LiveData.
 * The constructor maps the inflated views into fields and calls invalidateAll, which schedules
 * executeBindings. That pass reads the LiveData, registers it for observation and pushes its value
 * into the field; on a full invalidation only, it also installs a text watcher. User edits flow
 * back through the inverse listener into the same LiveData, whose change marks the binding dirty
 * and triggers another pass. The shared state is mDirtyFlags, guarded by synchronized(this): 0x1
 * means the LiveData changed, 0x2 means the view model was replaced, and 0x4 means a full rebind.
 */
package com.telvodor.erp3.databinding;

import androidx.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator.RegisterOperatorViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

public class FragmentRegisterOperateVmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Called by the text watcher on each edit of edtOrderNo, and copies the field text into the
     * view model's LiveData. While mViewModel or its LiveData is null, the edit stays only in the
     * view. The setValue fires onFieldChange, and the following rebind writes the same text back.
     */
    private InverseBindingListener edtOrderNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(edtOrderNo);
            RegisterOperatorViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> edtLogisticsNoState = viewModel.getEdtLogisticsNoState();
                if (edtLogisticsNoState != null) {
                    edtLogisticsNoState.setValue(textString);
                }
            }
        }
    };
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final AutoHideXClearEditView edtOrderNo;
    @NonNull
    public final ImageView ivOperator;
    @NonNull
    public final ImageView ivOperatorLockStatus;
    @NonNull
    public final ImageView ivTaskType;
    @NonNull
    public final ImageView ivTypeLockStatus;
    @NonNull
    public final LinearLayout llInputOrderNo;
    @Nullable
    private RegisterOperatorViewModel mViewModel;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Spinner spTaskType;
    @NonNull
    public final TextView tvOperator;
    @NonNull
    public final TextView tvOperatorShortName;
    @NonNull
    public final TextView tvTaskType;

    static {
        // Gives each view that has an id but no binding expression its slot in the bindings array,
        // here slots 2 through 11. Slots 0 and 1, the root and edtOrderNo, are absent because
        // mapBindings finds them by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_operator, 2);
        sViewsWithIds.put(R.id.tv_operator_short_name, 3);
        sViewsWithIds.put(R.id.iv_operator, 4);
        sViewsWithIds.put(R.id.iv_operator_lock_status, 5);
        sViewsWithIds.put(R.id.tv_task_type, 6);
        sViewsWithIds.put(R.id.sp_task_type, 7);
        sViewsWithIds.put(R.id.iv_task_type, 8);
        sViewsWithIds.put(R.id.iv_type_lock_status, 9);
        sViewsWithIds.put(R.id.ll_input_order_no, 10);
        sViewsWithIds.put(R.id.btn_register, 11);
    }

    public FragmentRegisterOperateVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, which executeBindings and
        // onFieldChange use as local field 0 for the LiveData.
        super(bindingComponent, root, 1);
        // An array of 12 covers slots 0 to 11. Each cast below relies on the layout putting that
        // view type at that slot; a mismatch throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnRegister = (Button) bindings[11];
        this.edtOrderNo = (AutoHideXClearEditView) bindings[1];
        // Clears the binding tag that mapBindings used to locate this field.
        this.edtOrderNo.setTag(null);
        this.ivOperator = (ImageView) bindings[4];
        this.ivOperatorLockStatus = (ImageView) bindings[5];
        this.ivTaskType = (ImageView) bindings[8];
        this.ivTypeLockStatus = (ImageView) bindings[9];
        this.llInputOrderNo = (LinearLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // rootLayout is the root view itself. Clearing its layout tag means a later call to the
        // static bind on the same view fails the tag check and throws, while setRootTag links this
        // binding to the view for lookup.
        this.rootLayout.setTag(null);
        this.spTaskType = (Spinner) bindings[7];
        this.tvOperator = (TextView) bindings[2];
        this.tvOperatorShortName = (TextView) bindings[3];
        this.tvTaskType = (TextView) bindings[6];
        this.setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings both fills the field and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x4. Nothing is
            // skipped, because every mask in executeBindings includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll, setViewModel or a LiveData change until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 32, the same id setViewModel announces. The cast throws if the
        // object is not a RegisterOperatorViewModel, and any other id returns false without
        // storing anything.
        if (32 == variableId) {
            setViewModel((RegisterOperatorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RegisterOperatorViewModel ViewModel) {
        // Bit 0x2 makes the next pass re-read getEdtLogisticsNoState from the new object, which
        // moves the observer to the new LiveData. Passing null unregisters the observer and
        // empties the field.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public RegisterOperatorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot. Returning true from its handler makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEdtLogisticsNoState((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEdtLogisticsNoState(MutableLiveData<String> ViewModelEdtLogisticsNoState, int fieldId) {
        // fieldId 0 is the id a LiveData value change arrives with, and only that id sets bit 0x1.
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
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEdtLogisticsNoStateGet = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_operator.RegisterOperatorViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEdtLogisticsNoState = null;

        // 0x7 matches any bit, so the LiveData is re-read whether its value changed, the view
        // model was swapped or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.edtLogisticsNoState
                    viewModelEdtLogisticsNoState = viewModel.getEdtLogisticsNoState();
                }
                // Passing null unregisters the previous LiveData, and a non-null value replaces
                // the old observer in slot 0. The LiveData is observed only once a lifecycle owner
                // is set on the binding.
                updateLiveDataRegistration(0, viewModelEdtLogisticsNoState);


                if (viewModelEdtLogisticsNoState != null) {
                    // read viewModel.edtLogisticsNoState.getValue()
                    viewModelEdtLogisticsNoStateGet = viewModelEdtLogisticsNoState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: if the LiveData holds "A1" and the field already shows "A1", the adapter
            // skips the update. The echo of a keystroke therefore leaves text and cursor untouched
            // and does not loop.
            TextViewBindingAdapter.setText(this.edtOrderNo, viewModelEdtLogisticsNoStateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on bit 0x4, that is after invalidateAll. The watcher carrying the inverse
            // listener is therefore installed once per full rebind, not on every value change.
            TextViewBindingAdapter.setTextWatcher(this.edtOrderNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtOrderNoandroidTextAttrChanged);
        }
    }

    @NonNull
    public static FragmentRegisterOperateVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterOperateVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding class for it, optionally
        // attaching the view to root.
        return (FragmentRegisterOperateVmBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_register_operate_vm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterOperateVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterOperateVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params are applied, then binds the
        // result directly.
        return bind(inflater.inflate(R.layout.fragment_register_operate_vm, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterOperateVmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterOperateVmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still carry this layout's tag. A view from another layout, or one whose
        // tag an earlier binding cleared, makes this throw with the tag it found.
        if (!"layout/fragment_register_operate_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterOperateVmBinding(bindingComponent, view);
    }
}
