/*
 * Binds the single-goods shelving layout, where one edit field, etPositionNo, is two-way bound to
 * the view model's hint LiveData; the other mapped views are only exposed as fields.
 * executeBindings observes that LiveData in slot 0, writes its value into the field and, on the
 * first pass after invalidateAll, attaches a text watcher whose listener writes edits back with
 * setValue. mDirtyFlags uses three bits: 0x1 for a new LiveData value, 0x2 for a new view model
 * and 0x4 for full invalidation.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class FragmentVmSingleGoodsShelveBindingImpl extends FragmentVmSingleGoodsShelveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 24, so mapBindings also captures views that have an id but
        // no binding expression; slots 0 and 1 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_commit, 2);
        sViewsWithIds.put(R.id.sp_page_number, 3);
        sViewsWithIds.put(R.id.sp_pre_or_next, 4);
        sViewsWithIds.put(R.id.nsv_shelves, 5);
        sViewsWithIds.put(R.id.llTypeGoods, 6);
        sViewsWithIds.put(R.id.iv_first_img, 7);
        sViewsWithIds.put(R.id.iv_second_img, 8);
        sViewsWithIds.put(R.id.tvThreeOut, 9);
        sViewsWithIds.put(R.id.tv_top_one, 10);
        sViewsWithIds.put(R.id.tvTwoArea, 11);
        sViewsWithIds.put(R.id.ivupdown, 12);
        sViewsWithIds.put(R.id.tv_currency, 13);
        sViewsWithIds.put(R.id.tvOneType, 14);
        sViewsWithIds.put(R.id.tvTwoType, 15);
        sViewsWithIds.put(R.id.tvOneNum, 16);
        sViewsWithIds.put(R.id.tvOneSku, 17);
        sViewsWithIds.put(R.id.llUpDown, 18);
        sViewsWithIds.put(R.id.tvTwoNum, 19);
        sViewsWithIds.put(R.id.tvTwoSku, 20);
        sViewsWithIds.put(R.id.tvThreeNum, 21);
        sViewsWithIds.put(R.id.tvThreeSku, 22);
        sViewsWithIds.put(R.id.et_sku, 23);
        sViewsWithIds.put(R.id.tv_unit, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        // Reads etPositionNo's text and posts it to getHint() with setValue, which LiveData
        // requires to run on the main thread; the edit is dropped when the view model or its hint
        // is null. The new value sets 0x1 and schedules a pass that writes the same text back, and
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, which
        // ends the round trip.
        @Override
        public void onChange() {
            // Inverse of viewModel.getHint().getValue()
            //         is viewModel.getHint().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPositionNo);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel viewModel = mViewModel;
            // viewModel.getHint()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHint = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHint = viewModel.getHint();

                if (viewModelHint != null) {
                    viewModelHint.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    // all bindings are dirty until the first rebind
    private long mDirtyFlags = -1L;


    public FragmentVmSingleGoodsShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: index 0 is the root layout, and indices 2 to 24 are filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentVmSingleGoodsShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single registration slot, used for the hint LiveData.
        super(bindingComponent, root, 1
            , (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[23]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[19]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[21]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[15]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[1]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etPositionNo.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Bit 0x4 is inside both 0x7 and 0x4, so the next pass writes the hint text and attaches the
     * text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any of the three bits waits for a pass.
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
     * Only id 34 is recognised; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34: id of the view model binding variable
        if (34 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass re-read the hint from the new model and move the observer to it;
     * the watcher is not re-attached, since it reads mViewModel on each edit.
     */
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Slot 0 is the hint LiveData; returning true schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A new value on the hint LiveData sets 0x1, so the next pass rewrites etPositionNo.
     */
    private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHint, int fieldId) {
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
        // The flags are copied and cleared under the lock so that changes arriving during the pass
        // trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getHint().getValue()
        java.lang.String viewModelHintValue = null;
        // viewModel.getHint()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHint = null;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_single_shelve.SingleGoodsShelveViewModel viewModel = mViewModel;

        // 0x7 selects any of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getHint()
                    viewModelHint = viewModel.getHint();
                }

            // Points slot 0 at the current hint LiveData, or clears it when the view model is
            // null.
            updateLiveDataRegistration(0, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.getHint().getValue()
                        viewModelHintValue = viewModelHint.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When there is no view model or no hint value, null is written, which leaves the
            // field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPositionNo, viewModelHintValue);
        }
        // Only on full invalidation, so the watcher is attached once rather than on every hint
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPositionNo, null, null, null, textWatcher);
        }
    }
}
