/*
 * Binds the lack-goods route screen, a header with a fixed title and two button layouts, to a
 * LackGoodsListRouteViewModel without observing any LiveData. The header and both click listeners
 * are bound only in the pass started by invalidateAll. Clicks arrive through two ViewClickRelay
 * objects whose ids pick the action. Id 1 from the left button calls openLackGoodsList and id 2
 * from the right calls openReorganizationWave, each on the view model held at click time, and the
 * call is skipped when none is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.telvodor.erp3.ui.pages.page_main.module_order.page_lack_pick_goods.LackGoodsListRouteViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

@SuppressWarnings("unchecked")
public class FragmentLackGoodsListRouteBindingImpl extends FragmentLackGoodsListRouteBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;

    }

    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout leftButtonLayout;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rightButtonLayout;
    // listeners
    @Nullable
    private final OnViewClickListener leftClickListener;
    @Nullable
    private final OnViewClickListener rightClickListener;

    public FragmentLackGoodsListRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four views are mapped, in the order root layout, scaffold, left button layout and right
        // button layout, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLackGoodsListRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange has nothing to dispatch and always
        // returns false.
        super(bindingComponent, root, 0
            );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.leftButtonLayout = (android.widget.LinearLayout) bindings[2];
        this.leftButtonLayout.setTag(null);
        this.rightButtonLayout = (android.widget.LinearLayout) bindings[3];
        this.rightButtonLayout.setTag(null);


        setRootTag(root);
        // listeners
        this.leftClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        this.rightClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        // Flag 0x2 makes the first pass bind the header and the click listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 177 is the only variable id accepted; other ids leave the binding unchanged and
            // return false.
            if (177 == variableId) {
                setViewModel((LackGoodsListRouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable LackGoodsListRouteViewModel ViewModel) {
        this.lackGoodsListRouteViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is outside the 0x2 test in executeBindings, so the rebind requested here
            // changes no view; the new view model takes effect because onViewClick reads the field
            // on each click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the invalidateAll bit passes this test; the title and the listeners do not depend
        // on the view model, so one binding lasts.
        if ((dirtyFlags & 0x2L) != 0) {



            // The title is a fixed string, and no back, menu or other scaffold listeners are set.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, "缺货补拣", null, null, null, null, null, null, null, null, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.leftButtonLayout, this.leftClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.rightButtonLayout, this.rightClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int viewId, android.view.View ViewInstance) {
        LackGoodsListRouteViewModel ViewModel;
        boolean ViewModelJavaLangObjectNull;
        // viewId is the relay id from the constructor; ids other than 1 and 2 fall through and do
        // nothing.
        switch(viewId) {
            case 1: {
                ViewModel = lackGoodsListRouteViewModel;
                ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.openLackGoodsList();
                }
                break;
            }
            case 2: {
                ViewModel = lackGoodsListRouteViewModel;
                ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {




                    ViewModel.openReorganizationWave();
                }
                break;
            }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only 0x2, the one bit executeBindings acts on.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
