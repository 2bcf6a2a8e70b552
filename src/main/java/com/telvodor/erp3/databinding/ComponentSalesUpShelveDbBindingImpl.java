/*
 * Binds the sales up-shelve component to a ComponentState item and a
 * SalesUpShelveComponentViewModel. setItem raises dirty bit 0x1 and invalidateAll raises 0x4.
 * executeBindings then fills the edits and text views from the item, including a remaining count
 * computed as downNum minus upNum. Three click relays, with ids 1, 2 and 3, feed one onViewClick
 * switch that pops the route, fills the remaining quantity or submits through the view model. The
 * quantity is two-way: nameEdit shows it, and textListener writes edits back into the item.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.RouteUtils;

public class ComponentSalesUpShelveDbBindingImpl extends ComponentSalesUpShelveDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // quantity_tip and quantity_num have no binding expressions; these entries place them in
        // slots 8 and 9 for the base constructor.
        sViewsWithIds.put(R.id.quantity_tip, 8);
        sViewsWithIds.put(R.id.quantity_num, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView positionText;
    @NonNull
    private final android.widget.TextView quantityText;
    /**
     * Slot 7. It is held here because the base class has no field for the submit button.
     */
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton submitButton;
    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener_1;
    /**
     * Relay id 1, attached to addIcon in executeBindings; a click pops the route.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener backClickListener;
    /**
     * Relay id 2, attached to actionText; a click calls fillRemaining on the view model.
     */
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener;

    /**
     * Ten slots: 0 container, 1 positionText, 2 addIcon, 3 quantityText, 4 actionText, 5 nameEdit,
     * 6 positionEdit, 7 submitButton, 8 quantity tip, 9 quantity number.
     */
    public ComponentSalesUpShelveDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ComponentSalesUpShelveDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 0: nothing inside the item is observed, so a change to the item's own fields
        // reaches the views only after setItem or invalidateAll.
        super(bindingComponent, root, 0
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[5]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.nameEdit.setTag(null);
        this.positionEdit.setTag(null);
        this.addIcon.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.positionText = (android.widget.TextView) bindings[1];
        this.positionText.setTag(null);
        this.quantityText = (android.widget.TextView) bindings[3];
        this.quantityText.setTag(null);
        this.submitButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[7];
        this.submitButton.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener_1 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        backClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        clickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        // Runs last so all three relays exist before the first pass binds them.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x4. Because 0x4 is inside the 0x5 mask, the next pass re-reads
     * the whole item as well as re-attaching the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x2 from setViewModel, which no binding step consumes.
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
     * 159 goes to setItem and 177 to setViewModel, the same ids those setters notify with. Any
     * other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (159 == variableId) {
            setItem((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel.ComponentState) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before raising bit 0x1, so the next pass reads every value from the new
     * item.
     */
    @Override
    public void setItem(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel.ComponentState Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls outside both masks in executeBindings. The new view model is used from the
     * next click on.
     */
    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * No observable field is registered here, so this method has nothing to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. Mask 0x5 (item or setup) refreshes every
     * text from the item, and 0x4 alone attaches the text watcher and the three click listeners.
     * For example, setItem leaves 0x1, which passes only the 0x5 tests, so the texts change but
     * the listeners are not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemQuantity = null;
        com.telvodor.erp3.utils.TextInputHelper itemScanHolder = null;
        int itemGoodsUpNum1 = 0;
        com.telvodor.erp3.api.dto.PositionInfo itemPosition = null;
        java.lang.String stringValueOfItemGoodsDownNumItemGoodsUpNum = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.SalesShelveGoodsDTO itemGoods1 = null;
        java.lang.String itemGoodsInfoText = null;
        java.lang.String positionPositionNo = null;
        int itemGoodsDownNum1 = 0;
        // mItem is read once, so every value in this pass comes from one item even if setItem runs
        // meanwhile.
        com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel.ComponentState item = mItem;

        if ((dirtyFlags & 0x5L) != 0) {

                    // With a null item, every string and the focus helper stay null and both
                    // counts stay 0.
                    if (item != null) {
                        // read item.quantity
                        itemQuantity = item.getQuantity();
                        // read item.scanHolder
                        itemScanHolder = item.scanHolder;
                        // read item.goods
                        itemGoods1 = item.getGoods();
                        // read item.position
                        itemPosition = item.getPosition();
                        // read item.goodsInfoText
                        itemGoodsInfoText = item.getGoodsInfoText();
                    }


                    // Both counts stay 0 when the item has no goods, so the remaining count reads
                    // "0". Otherwise it is int subtraction turned into text: downNum 12 and upNum
                    // 5 give "7", and downNum 5 with upNum 8 give "-3".
                    if (itemGoods1 != null) {
                        // read item.goods.downNum
                        itemGoodsDownNum1 = itemGoods1.getDownNum();
                        // read item.goods.upNum
                        itemGoodsUpNum1 = itemGoods1.getUpNum();
                    }


                    // positionNo stays null when the item has no position, giving positionEdit
                    // null text.
                    if (itemPosition != null) {
                        // read item.position.positionNo
                        positionPositionNo = itemPosition.getPositionNo();
                    }


                    // read (item.goods.downNum - item.goods.upNum)
                    stringValueOfItemGoodsDownNumItemGoodsUpNum = java.lang.String.valueOf((itemGoodsDownNum1 - itemGoodsUpNum1));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // nameEdit carries the quantity, which textListener writes back. positionEdit shows
            // the position number with scanHolder as its focus helper, positionText shows the
            // goods info text and quantityText shows the remaining count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, itemQuantity);
            com.telvodor.erp3.utils.BindingAdapters.bindFocusNode(this.positionEdit, itemScanHolder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionEdit, positionPositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, itemGoodsInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, stringValueOfItemGoodsDownNumItemGoodsUpNum);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // textListener is the text-changed callback that carries nameEdit edits back to the
            // item's quantity.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textListener);
            // addIcon gets relay 1 (pop), submitButton gets relay 3 (submit) and actionText gets
            // relay 2 (fill remaining).
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.addIcon, this.backClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.submitButton, this.clickListener_1, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.actionText, this.clickListener, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int ViewClickRelayViewId, android.view.View ViewClickRelayCallbackArg_0) {
        // The case number is the id given to the relay that received the click.
        switch(ViewClickRelayViewId) {
            case 1: {
                RouteUtils.pop();
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model was read once into a local; with none set, this click does
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.fillRemaining();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Same guard as case 2: without a view model, a submit click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.submitUpShelve();
                }
                break;
            }
        }
    }
    /**
     * Copies nameEdit's text into the item's quantity on each change. With no item set, the typed
     * text stays only in the view.
     */
    private androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.quantity
            //         is item.setQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods.page_shelve_up_more_position.component_up_goods.SalesUpShelveComponentViewModel.ComponentState item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {





                item.setQuantity(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
