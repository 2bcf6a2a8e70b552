/*
 * Binds a batch purchase shelving layout to a PurchaseBatchShelveViewModel in both directions. The
 * view model's currentPosition LiveData is shown in stockInPositionEdit, and text typed into that
 * field is written back into the same LiveData. setViewModel, a LiveData change and invalidateAll
 * each set a bit in mDirtyFlags under a lock. executeBindings then reads and clears those bits
 * before it refreshes the text and, on a full refresh, installs the text watcher. Instances come
 * from the static inflate and bind methods, which check the layout tag first.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;

public class FragmentBatchPurchaseVmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its index in the array that mapBindings fills. Indexes 0 and 1, the
        // root and the edit field, are not listed here; the constructor still reads them from the
        // same array and clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_goods_list, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.pos_line, 4);
        sViewsWithIds.put(R.id.rb_scanGoods, 5);
        sViewsWithIds.put(R.id.rb_scanPos, 6);
        sViewsWithIds.put(R.id.line_bottom, 7);
        sViewsWithIds.put(R.id.goods_count, 8);
        sViewsWithIds.put(R.id.num_count, 9);
    }

    @NonNull
    public final TextView emptyView;
    @NonNull
    public final TextView goodsCount;
    @NonNull
    public final LinearLayout lineBottom;
    @NonNull
    public final TextView numCount;
    @NonNull
    public final LinearLayout posLine;
    @NonNull
    public final RadioButton rbScanGoods;
    @NonNull
    public final RadioButton rbScanPos;
    @NonNull
    public final RecyclerView rvGoodsList;
    @NonNull
    public final ClearEditView stockInPositionEdit;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private PurchaseBatchShelveViewModel mViewModel;
    /**
     * This is the write-back half of the two-way binding. On each text change the field's text is
     * read as a String and set into viewModel.currentPosition. If no view model is set, or
     * getCurrentPosition returns null, the change is dropped.
     */
    private InverseBindingListener stockInPositionEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String stockInPositionEditgetTextString = TextViewBindingAdapter.getTextString(stockInPositionEdit);
            PurchaseBatchShelveViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCurrentPositionJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPosition = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelCurrentPosition = viewModel.getCurrentPosition();

                viewModelCurrentPositionJavaLangObjectNull = (viewModelCurrentPosition) != (null);
                if (viewModelCurrentPositionJavaLangObjectNull) {




                    viewModelCurrentPosition.setValue(((java.lang.String) (stockInPositionEditgetTextString)));
                }
            }
        }
    };
    /**
     * Starts at -1 so every bit is dirty until the constructor's invalidateAll sets it to 0x4. Bit
     * 0x1 marks a currentPosition change, 0x2 a new view model, and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1;

    public FragmentBatchPurchaseVmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves one observed-field slot, which executeBindings uses as local
        // field id 0 for the currentPosition LiveData.
        super(bindingComponent, root, 1);
        // Ten slots cover the root, the edit field at index 1 and the eight IDs in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[3];
        this.goodsCount = (TextView) bindings[8];
        this.lineBottom = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numCount = (TextView) bindings[9];
        this.posLine = (LinearLayout) bindings[4];
        this.rbScanGoods = (RadioButton) bindings[5];
        this.rbScanPos = (RadioButton) bindings[6];
        this.rvGoodsList = (RecyclerView) bindings[2];
        this.stockInPositionEdit = (ClearEditView) bindings[1];
        this.stockInPositionEdit.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, so the text is set and the watcher is
        // installed before the user types.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. The value 0x4 alone passes both the 0x7 mask and the 0x4
            // test in executeBindings, so a full refresh also installs the text watcher again.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 32, the viewModel variable, is accepted. Any other id returns false so the
        // caller knows this binding has no such variable.
        switch (variableId) {
            // viewModel
            case 32:
                setViewModel((PurchaseBatchShelveViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PurchaseBatchShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes executeBindings read currentPosition from the new model and register
            // its LiveData, but the text watcher is not installed again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public PurchaseBatchShelveViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the currentPosition LiveData registered in executeBindings; changes
        // to any other id are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrentPosition((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPosition(MutableLiveData<String> ViewModelCurrentPosition, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A new LiveData value sets bit 0x1, which only refreshes the edit text.
                    // Returning true tells the base class that a rebind is needed.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared inside the lock. A change that arrives while
            // bindings run then sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseBatchShelveViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentPositionGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPosition = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.currentPosition
                viewModelCurrentPosition = viewModel.getCurrentPosition();
            }
            // This runs even when the value is null, so the LiveData of a replaced model stops
            // being observed. A non-null value is observed under local field id 0.
            updateLiveDataRegistration(0, viewModelCurrentPosition);


            if (viewModelCurrentPosition != null) {
                // read viewModel.currentPosition.getValue()
                viewModelCurrentPositionGetValue = viewModelCurrentPosition.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null value is passed through here, whether it comes from no model, no LiveData or
            // an unset value. The adapter's setText leaves the field alone when the text is
            // unchanged, which keeps the write-back from looping.
            TextViewBindingAdapter.setText(this.stockInPositionEdit, viewModelCurrentPositionGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full refresh. The three null callbacks leave just the inverse
            // listener, which runs after each text change.
            TextViewBindingAdapter.setTextWatcher(this.stockInPositionEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, stockInPositionEditandroidTextAttrChanged);
        }
    }

    @NonNull
    public static FragmentBatchPurchaseVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that is set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBatchPurchaseVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentBatchPurchaseVmBinding>inflate(inflater, R.layout.fragment_batch_purchase_vm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBatchPurchaseVmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBatchPurchaseVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.fragment_batch_purchase_vm, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBatchPurchaseVmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBatchPurchaseVmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag before any field is cast. An untagged view
        // fails with the message "view tag isn't correct on view:null".
        if (!"layout/fragment_batch_purchase_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBatchPurchaseVmBinding(bindingComponent, view);
    }
}
