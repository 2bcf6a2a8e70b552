/*
 * Binds the sales-return select-goods layout. Its only live binding is a click on the back icon,
 * which pops the current route through RouteUtils. No data flows into the views: no observable
 * field is ever registered, and executeBindings reads no variable. A single dirty bit, 0x2, stands
 * for the listener setup and is raised at construction and by invalidateAll.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;

public class ComponentSalesReturnShelveSelectGoodsDbBindingImpl extends ComponentSalesReturnShelveSelectGoodsDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tip_text and goods_list carry no binding expressions; these entries give them slots 2
        // and 3 so the constructor can hand them to the base.
        sViewsWithIds.put(R.id.tip_text, 2);
        sViewsWithIds.put(R.id.goods_list, 3);
    }
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener;

    /**
     * Four slots: 0 is the container, 1 the back icon, 2 the tip text and 3 the goods list.
     */
    public ComponentSalesReturnShelveSelectGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentSalesReturnShelveSelectGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.backIcon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        // Leaves only bit 0x2 set, so the first pass binds the back-icon click.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2, the only bit executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts only id 177, returning true; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_return_more_position.component_select_goods.SelectSalesReturnShelveGoodsComponentViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. Bit 0x2 is the only trigger, so the click
     * listener is bound again only after invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.backIcon, this.clickListener, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int ViewClickRelayViewId, android.view.View ViewClickRelayCallbackArg_0) {
        // Every click through the relay pops the route, whatever view id arrives.
        com.telvodor.erp3.utils.RouteUtils.pop();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
