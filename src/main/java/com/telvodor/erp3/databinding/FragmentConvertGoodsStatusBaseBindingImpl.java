/*
 * Binds a two-option layout to a ConvertKindChooseModel. A full pass sets up the Scaffold and
 * attaches a click relay to each option layout, and clicks call the model's openConvertPage with
 * false for the first option and true for the second. Nothing is observed, so views are written
 * only on full rebinds, and the model is read at click time rather than bound into views.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentConvertGoodsStatusBaseBindingImpl extends FragmentConvertGoodsStatusBaseBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are located by layout id into slots 4 to 7; slots 0 to 3 are found by tag.
        sViewsWithIds.put(2131296986, 4);
        sViewsWithIds.put(2131298111, 5);
        sViewsWithIds.put(2131296985, 6);
        sViewsWithIds.put(2131298396, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerTwo;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListenerOne;

    public FragmentConvertGoodsStatusBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root, scaffold, the two option layouts, then the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentConvertGoodsStatusBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots. Slots 6 and 4 go in as the two images, 2 and 3 as the option layouts,
        // and 5 and 7 as the texts, in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.kindFirstLayout.setTag(null);
        this.kindSecondLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerTwo = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        clickListenerOne = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, the only one executeBindings checks.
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
            // 177 is the only accepted variable id; any other returns false.
            setModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.ConvertKindChooseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.ConvertKindChooseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is set here, but executeBindings reacts only to 0x2, so a new model changes no
            // view. It takes effect at the next click, when onViewClick reads mModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The Scaffold gets a string resource resolved from its own resources and null for the
        // other nine arguments. The option layouts get relay 1 and relay 2.
        if ((dirtyFlags & 0x2L) != 0) {
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131820944), null, null, null, null, null, null, null, null, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.kindFirstLayout, clickListenerOne, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.kindSecondLayout, clickListenerTwo, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.ConvertKindChooseModel model = mModel;



        // Relay 1 on kindFirstLayout passes false and relay 2 on kindSecondLayout passes true; a
        // null model ignores the click.
        switch(sourceId) {
            case 2: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.openConvertPage(true);
                }
                break;
            }
            case 1: {
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.openConvertPage(false);
                }
                break;
            }
        }
    }
}
