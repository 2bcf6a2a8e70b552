/*
 * Binds a dialog layout to a SuitMessageViewModel. executeBindings reads the view model's state
 * LiveData and the SuitMessageState inside it, then fills a label with the goods name, a
 * RecyclerView with the suit goods list and an edit with the quantity controller. Changes are kept
 * as dirty bits: 0x1 for the state object, 0x2 for the LiveData, 0x4 for a new view model and 0x8
 * for a full invalidation; any of them triggers a full reread. Two buttons reach the view model
 * through ViewClickRelay ids 1 and 2.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.base.GoodsNumInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Both buttons share the single onViewClick callback, and the relay id passed with each click
 * tells them apart.
 */
public class DialogSuitMessageBindingImpl extends DialogSuitMessageBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, mapBindings finds all six views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final com.telvodor.erp3.ui.widget.ClearEditView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView4cancelListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView5ensureListener;

    // Field
    private long mDirtyFlags = -1L;


    public DialogSuitMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six tagged views into slots 0 to 5, and the private constructor
        // assigns each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSuitMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the observed slots: 0 for the state object and 1 for its LiveData. No views
        // are passed up, because the base class declares none.
        super(bindingComponent, root, 2
            );
        // Slot 0 is the root NestedScrollView, which contains the RecyclerView in slot 2.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.telvodor.erp3.ui.widget.ClearEditView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mboundView4cancelListener = new ViewClickRelay(this, 1);
        // Id 1 is the relay on the first button and leads to onClickCancel; id 2 is the relay on
        // the second button and leads to onClickEnsure.
        mboundView5ensureListener = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting from 0x8 makes the next pass bind every value and attach the button
                // relays, since 0x8 falls inside the 0xf mask as well.
                mDirtyFlags = 0x8L;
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
        switch(variableId) {
            // 177 routes to setViewModel; any other id returns false and changes nothing.
            case 177 :
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model; the next pass rereads its state, and the RecyclerView
            // adapter is given the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 is the LiveData, matching the registration calls
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState State, int fieldId) {
        // Only the whole-object notification (field id 0) marks the state dirty; single-property
        // notifications return false and do not rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set new bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<GoodsNumInfo> stateValueSuitGoodsList = null;
        SuitMessageViewModel viewModel = mViewModel;
        EditTextController stateNumController = null;
        String stateGoodsName = null;
        MutableLiveData<SuitMessageState> viewModelState = null;
        String goodsNameLabel = null;
        SuitMessageState stateValue = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // read viewModel.state
                viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registering slot 1 on each pass follows the current LiveData, and a null
                // LiveData stops observation.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.value
                    stateValue = viewModelState.getValue();
                }
                // Slot 0 is moved to the value now held by the LiveData, so a new value posted
                // there is watched from this pass on.
                updateRegistration(0, stateValue);


                // numController is read directly as a field; if the state is null, the controller,
                // list and name all stay null.
                if (stateValue != null) {
                    // read viewModel.state.value.numController
                    stateNumController = stateValue.numController;
                    // read viewModel.state.value.suitGoodsList
                    stateValueSuitGoodsList = stateValue.getSuitGoodsList();
                    // read viewModel.state.value.goodsName
                    stateGoodsName = stateValue.getGoodsName();
                }


                // The name is appended to a fixed prefix by string concatenation, so a null state
                // or null goods name yields the prefix followed by "null".
                goodsNameLabel = "\u7ec4\u5408\u88c5\uff1a" + stateGoodsName;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, goodsNameLabel);
            // The list is handed over with a fixed item layout resource and the view model; a null
            // list reaches the adapter as null.
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView2, 2131493590, stateValueSuitGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
            EditTextController.bindController(this.mboundView3, stateNumController);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Nested scrolling is turned off once, on a full invalidation, so the list scrolls
            // with its NestedScrollView parent instead of on its own.
            BindingAdapters.bindNestedScrollingEnabled(this.mboundView2, false);
            BindingAdapters.bindViewClick(this.mboundView4, mboundView4cancelListener, null);
            BindingAdapters.bindViewClick(this.mboundView5, mboundView5ensureListener, null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_suit_message.SuitMessageViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Clicks carrying any id other than 1 or 2 are ignored, and a null view model makes both
        // ids do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
}
