/*
 * Binds the pre-stock-in customer search screen's layout to a PreStockInChooseCustomerViewModel
 * and keeps the search EditText in two-way sync with the view model's inputSelectInfoState
 * LiveData. Setters and LiveData callbacks only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes values to the view. Text the user
 * types flows back through edtSelectInfoAttrChanged into the LiveData. The static inflate and bind
 * methods are the entry points, and bind rejects views not inflated from this layout. The list,
 * the empty view and the two filter labels are only exposed as fields.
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
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.PreStockInChooseCustomerViewModel;

public class ActivityPreStockInChooseCustomerBinding extends ViewDataBinding  {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array. Slots 0 and 1, the root and the
        // search box, are found by tag instead, so they are absent here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_select_by_name, 2);
        sViewsWithIds.put(R.id.tv_select_by_phone, 3);
        sViewsWithIds.put(R.id.rv_customer, 4);
        sViewsWithIds.put(R.id.tv_empty_view, 5);
    }
    // views
    @NonNull public final EditText edtSelectInfo;
    @NonNull private final LinearLayout rootLayout;
    @NonNull public final RecyclerView rvCustomer;
    @NonNull public final TextView tvEmptyView;
    @NonNull public final TextView tvSelectByName;
    @NonNull public final TextView tvSelectByPhone;
    // variables
    @Nullable
    private PreStockInChooseCustomerViewModel mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtSelectInfoAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the search box and copies the current text into
        // inputSelectInfoState. It does nothing if the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputSelectInfoState.getValue()
            String viewModelInputSelectInfoStateGetValue = TextViewBindingAdapter.getTextString(edtSelectInfo);
            PreStockInChooseCustomerViewModel viewModel = mViewModel;
            // viewModel.inputSelectInfoState != null
            boolean viewModelInputSelectInfoStateJavaLangObjectNull = false;
            // viewModel.inputSelectInfoState
            MutableLiveData<String> viewModelInputSelectInfoState = null;



            viewModelInputSelectInfoStateJavaLangObjectNull = (viewModel) != (null);
            if (viewModelInputSelectInfoStateJavaLangObjectNull) {



                viewModelInputSelectInfoState = viewModel.getInputSelectInfoState();

                viewModelInputSelectInfoStateJavaLangObjectNull = (viewModelInputSelectInfoState) != (null);
                if (viewModelInputSelectInfoStateJavaLangObjectNull) {
                    // MutableLiveData.setValue must be called on the main thread, which holds here
                    // because text watchers fire on the UI thread.
                    viewModelInputSelectInfoState.setValue(viewModelInputSelectInfoStateGetValue);
                }
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed on declares one observed field, the LiveData registered at local field id 0.
     */
    public ActivityPreStockInChooseCustomerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 1);
    }
    private ActivityPreStockInChooseCustomerBinding(DataBindingComponent bindingComponent, View root, int numBindings) {
        super(bindingComponent, root, numBindings
            );
        // Six slots, indices 0 to 5: the root, the search box and the four ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.edtSelectInfo = (EditText) bindings[1];
        // The root and the search box were located by their tags, which are cleared once the views
        // are captured.
        this.edtSelectInfo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvCustomer = (RecyclerView) bindings[4];
        this.tvEmptyView = (TextView) bindings[5];
        this.tvSelectByName = (TextView) bindings[2];
        this.tvSelectByPhone = (TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil can return it for that view later.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x4 rather than adding to them. In executeBindings
                // that bit both refreshes the text and attaches the text watcher.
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
        // 32: view model variable id
        if (32 == variableId) {
            setViewModel((PreStockInChooseCustomerViewModel) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the view model and raises bit 0x2; reading and observing its LiveData waits
     * until executeBindings runs.
     */
    public void setViewModel(@Nullable PreStockInChooseCustomerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public PreStockInChooseCustomerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData that executeBindings registers; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputSelectInfoState((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputSelectInfoState(MutableLiveData<String> ViewModelInputSelectInfoState, int fieldId) {
        // 0: any field changed
        if (fieldId == 0) {
            // Bit 0x1 marks the text as stale, and returning true lets the base class schedule a
            // rebind.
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
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentViewModel
        PreStockInChooseCustomerViewModel currentViewModel = mViewModel;
        // field currentViewModel.inputSelectInfoState
        MutableLiveData<String> currentViewModelInputSelectInfoState = null;
        // read currentViewModel.inputSelectInfoState getValue()
        java.lang.String currentViewModelInputSelectInfoStateGetValue = null;

        // Mask 0x7 covers all three bits, so a new view model, a LiveData change or a full
        // invalidate each re-read the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (currentViewModel != null) {
                    // read currentViewModel.inputSelectInfoState
                    currentViewModelInputSelectInfoState = currentViewModel.getInputSelectInfoState();
                }
                // Moves the observer to the current LiveData, or drops it when the view model or
                // LiveData is null. LiveData changes only arrive once a lifecycle owner has been
                // set on the binding.
                updateLiveDataRegistration(0, currentViewModelInputSelectInfoState);


                if (currentViewModelInputSelectInfoState != null) {
                    // read currentViewModel.inputSelectInfoState.getValue()
                    currentViewModelInputSelectInfoStateGetValue = currentViewModelInputSelectInfoState.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Trace: typing "ab" sets the LiveData to "ab", bit 0x1 is raised, and this call gets
            // "ab" back. TextViewBindingAdapter.setText skips text equal to what is shown, so the
            // cursor does not jump and the watcher is not triggered again.
            TextViewBindingAdapter.setText(this.edtSelectInfo, currentViewModelInputSelectInfoStateGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full invalidate (bit 0x4), so the watcher is installed once
            // rather than on every text change.
            TextViewBindingAdapter.setTextWatcher(this.edtSelectInfo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, edtSelectInfoAttrChanged);
        }
    }

    @NonNull
    public static ActivityPreStockInChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreStockInChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPreStockInChooseCustomerBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_pre_stock_in_choose_customer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPreStockInChooseCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreStockInChooseCustomerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(R.layout.activity_pre_stock_in_choose_customer, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPreStockInChooseCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPreStockInChooseCustomerBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout throws here
        // instead of being wrongly cast.
        if (!"layout/activity_pre_stock_in_choose_customer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreStockInChooseCustomerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.inputSelectInfoState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
