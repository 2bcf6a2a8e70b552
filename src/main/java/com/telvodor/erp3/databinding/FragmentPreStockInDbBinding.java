/*
 * Binds a relative-layout screen to a PreStockInViewModel, showing two Integer LiveData values,
 * goods kind and goods count, as text in tvTypeInfo and tvNumInfo. It uses the same dirty-bit
 * scheme as the other bindings: bits 0x1 and 0x2 mark the two LiveData, 0x4 marks a new view model
 * and 0x8 a full refresh. setViewModel, LiveData callbacks and invalidateAll set bits, and
 * executeBindings reads and writes only what those bits select. Data flows one way only; nothing
 * is written back to the view model.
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

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods.PreStockInViewModel;

public class FragmentPreStockInDbBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 8 are views looked up only by id; slots 0 to 2 (root, tvTypeInfo, tvNumInfo)
        // are the bound views found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_inform_scan_goods, 3);
        sViewsWithIds.put(R.id.rv_goods, 4);
        sViewsWithIds.put(R.id.rl_submit, 5);
        sViewsWithIds.put(R.id.tv_text_type, 6);
        sViewsWithIds.put(R.id.tv_text_num, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    // views
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;
    @NonNull
    public final android.widget.RelativeLayout rlSubmit;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGoods;
    @NonNull
    public final android.widget.TextView tvInformScanGoods;
    @NonNull
    public final android.widget.TextView tvNumInfo;
    @NonNull
    public final android.widget.TextView tvTextNum;
    @NonNull
    public final android.widget.TextView tvTextType;
    @NonNull
    public final android.widget.TextView tvTypeInfo;
    // variables
    @Nullable
    private PreStockInViewModel mViewModel;

    /**
     * The 2 passed to super reserves one observer slot per LiveData, matching local field ids 0
     * and 1. mapBindings fills 9 slots, indexes 0 to 8.
     */
    public FragmentPreStockInDbBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.Button) bindings[8];
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Bound views have their layout tags cleared after mapBindings has used them to find the
        // views.
        this.rootRelativeLayout.setTag(null);
        this.rlSubmit = (android.widget.RelativeLayout) bindings[5];
        this.rvGoods = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.tvInformScanGoods = (android.widget.TextView) bindings[3];
        this.tvNumInfo = (android.widget.TextView) bindings[2];
        this.tvNumInfo.setTag(null);
        this.tvTextNum = (android.widget.TextView) bindings[7];
        this.tvTextType = (android.widget.TextView) bindings[6];
        this.tvTypeInfo = (android.widget.TextView) bindings[1];
        this.tvTypeInfo.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for that view;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is part of both per-field masks (0xd and 0xe), so this one bit refreshes both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; there are no included child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 32 is accepted; anything else returns false, and a value of the wrong type
     * makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((PreStockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is part of both masks 0xd and 0xe, so a new or null view model re-reads both
     * LiveData and moves both observers.
     */
    public void setViewModel(@Nullable PreStockInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public PreStockInViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId 0 is goodsKindState and 1 is goodsNumState, as registered in executeBindings;
     * returning true schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGoodsKindState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsNumState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the LiveData value change, sets a bit. Bit 0x1 drives tvTypeInfo through
     * mask 0xd.
     */
    private boolean onChangeViewModelGoodsKindState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGoodsKindState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives tvNumInfo through mask 0xe.
     */
    private boolean onChangeViewModelGoodsNumState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGoodsNumState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and cleared under the lock so changes during the pass set new bits for
     * the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGoodsNumState = null;
        int viewModelGoodsKindStateGet = 0;
        int viewModelGoodsNumStateGet = 0;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_intelligent_return.page_pre_stock_in.page_pre_stock_in_goods.PreStockInViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGoodsKindState = null;
        java.lang.Integer viewModelGoodsKindStateJavaLangObjectNull = null;
        java.lang.Integer viewModelGoodsNumStateJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = goodsKindState bit 0x1 | view model 0x4 | full refresh 0x8. A null view model,
            // a null LiveData or a null value all end up as 0 after safeUnbox.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGoodsKindState()
                        viewModelGoodsKindState = viewModel.getGoodsKindState();
                    }
                    // Runs even with a null LiveData so an observer on a previous view model's
                    // LiveData is removed.
                    updateLiveDataRegistration(0, viewModelGoodsKindState);


                    if (viewModelGoodsKindState != null) {
                        // read viewModel.getGoodsKindState().getValue()
                        viewModelGoodsKindStateJavaLangObjectNull = viewModelGoodsKindState.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.getGoodsKindState().getValue())
                    viewModelGoodsKindStateGet = android.databinding.ViewDataBinding.safeUnbox(viewModelGoodsKindStateJavaLangObjectNull);
            }
            // 0xe = goodsNumState bit 0x2 | 0x4 | 0x8. A change to only goodsKindState (0x1) gives
            // 0x1 & 0xe == 0, so this block is skipped.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGoodsNumState()
                        viewModelGoodsNumState = viewModel.getGoodsNumState();
                    }
                    updateLiveDataRegistration(1, viewModelGoodsNumState);


                    if (viewModelGoodsNumState != null) {
                        // read viewModel.getGoodsNumState().getValue()
                        viewModelGoodsNumStateJavaLangObjectNull = viewModelGoodsNumState.getValue();
                    }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.getGoodsNumState().getValue())
                    viewModelGoodsNumStateGet = android.databinding.ViewDataBinding.safeUnbox(viewModelGoodsNumStateJavaLangObjectNull);
            }
        }
        // The int is turned into text with String.valueOf. A missing value therefore shows "0"
        // instead of blank, and a value of 12 shows "12".
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumInfo, java.lang.String.valueOf(viewModelGoodsNumStateGet));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeInfo, java.lang.String.valueOf(viewModelGoodsKindStateGet));
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument form lets a caller supply its own.
     */
    @NonNull
    public static FragmentPreStockInDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreStockInDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPreStockInDbBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pre_stock_in_db, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPreStockInDbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPreStockInDbBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root's layout tag is checked.
        return bind(inflater.inflate(R.layout.fragment_pre_stock_in_db, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPreStockInDbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException when the root's tag is not this layout's expected tag, for example
     * a view from another layout.
     */
    @NonNull
    public static FragmentPreStockInDbBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_pre_stock_in_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPreStockInDbBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.goodsKindState
        flag 1 (0x2L): viewModel.goodsNumState
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
