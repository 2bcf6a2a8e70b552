/*
 * Binds a Scaffold with a fixed title and two LinearLayouts that act as choices on a
 * NewSelectPrintTypeViewModel. A click on the first calls selectBlueTooth and a click on the
 * second calls selectNormalPrint. No view-model data is observed, so the local field count is 0
 * and onFieldChange always returns false. The views are set up only when the 0x2 bit from
 * invalidateAll is present. The click handler reads mViewModel when a click arrives, so a new view
 * model takes effect without re-applying the views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNewSelectPrintTypeBindingImpl extends FragmentNewSelectPrintTypeBinding implements com.telvodor.erp3.listeners.ClickRelay.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentNewSelectPrintTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentNewSelectPrintTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three views are mapped, but 0 local fields are observed, because the views read no
        // view-model data.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.telvodor.erp3.listeners.ClickRelay(this, 2);
        mCallback3 = new com.telvodor.erp3.listeners.ClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests, so invalidating is what gets the
                // title and click listeners applied.
                mDirtyFlags = 0x2L;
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
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls outside the 0x2 test: 0x1 & 0x2 = 0, so a new view model alone updates
            // no view. hasPendingBindings still reports true until the next pass clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no data change can mark this binding dirty.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The title comes from a fixed string resource; no menu-click listener or menu items
            // are passed.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, this.mboundView0.getResources().getString(2131820727), null, null, null, null, null, null, null, null, null);
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceViewId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_select_print_type.NewSelectPrintTypeViewModel viewModel = mViewModel;



        // Any other id falls through and does nothing, and a null view model makes either case a
        // no-op.
        switch(sourceViewId) {
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectNormalPrint();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectBlueTooth();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
