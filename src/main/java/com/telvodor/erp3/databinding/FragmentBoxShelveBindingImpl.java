/*
 * Keeps a box-shelving screen in step with its BoxShelveViewModel. executeBindings follows
 * viewModel.state, a LiveData, to its current BoxShelveState. It then pushes the goods list, menu
 * items, spinner types and index, and scroll controller into the scaffold, recycler, spinner and
 * visibility adapters. Changes arrive through onFieldChange or setViewModel, which set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock.
 * User events go the other way: five relays, each built with this binding and its own source id,
 * call the handler methods, which forward to the view model or its current state and do nothing
 * when any link is null.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;

import java.util.List;

/**
 * Each handler interface is served by exactly one relay in this class, so the handler methods
 * below do not need to look at sourceId.
 */
public class FragmentBoxShelveBindingImpl extends FragmentBoxShelveBinding implements ItemSelectRelay.ItemSelectHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registering shelve_no here makes mapBindings place that view at bindings[6], which the
        // base constructor receives as its LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shelve_no, 6);
    }
    /**
     * Bit meanings: 0x1 the observed BoxShelveState changed as a whole, 0x2 the state LiveData
     * emitted, 0x4 a new view model was set, 0x8 everything was invalidated. Starting at -1 marks
     * everything dirty until the constructor's invalidateAll sets it to 0x8; every access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView emptyText;
    // listeners
    @Nullable
    private final OnViewClickListener submitClickListener;
    @Nullable
    private final RouteUtils.ScanListener scanListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    @Nullable
    private final BindingAdapters.ItemSelectedCallback itemSelectedCallback;
    @Nullable
    private final Scaffold.PageLifecycleListener pageLifecycleListener;

    public FragmentBoxShelveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array (indices 0 to 6) with the layout's views; the
        // private constructor then casts each slot to its expected widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBoxShelveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, matching the two cases in onFieldChange: id 0 for the
        // BoxShelveState value and id 1 for the LiveData that holds it.
        super(bindingComponent, root, 2
            , (AutoLogButton) bindings[5]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[3]
            , (Spinner) bindings[2]
            );
        // mapBindings has already used the layout tags to locate these views, so each tag is
        // cleared here.
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.shelveList.setTag(null);
        this.shelveSpinner.setTag(null);
        // setRootTag stores this binding on the root view so the library can find it again from
        // that view.
        setRootTag(root);
        // listeners
        submitClickListener = new ViewClickRelay(this, 5);
        scanListener = new StringRelay(this, 3);
        menuItemClickListener = new MenuItemClickRelay(this, 1);
        itemSelectedCallback = new ItemSelectRelay(this, 4);
        pageLifecycleListener = new PageCallRelay(this, 2);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x8 alone passes both the 0xf
                // mask and the 0x8 mask in executeBindings, so every view, the submit click
                // listener included, is rebound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; sIncludes is null, so there are no included bindings
            // to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 goes to setViewModel; any other id returns false so the caller
        // knows it was not accepted, and a value of the wrong class throws ClassCastException from
        // the cast.
        if (177 == variableId) {
            setViewModel((BoxShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is enough to make executeBindings reread the whole state chain from the new view
     * model, since every model binding is guarded by 0xf; a null view model leaves those bindings
     * with nulls, zero and false.
     */
    public void setViewModel(@Nullable BoxShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the BoxShelveState registered in executeBindings and local field 1 is
        // the LiveData; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((BoxShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<BoxShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(BoxShelveState object, int fieldId) {
        // Only fieldId 0 marks the state dirty; changes reported under any other property id
        // return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<BoxShelveState> ViewModelState, int fieldId) {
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
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being bound sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> viewModelStateTypeList = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize = 0;
        List<Scaffold.MenuItem> viewModelStateMenuItems = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize0 = false;
        boolean viewModelStateGoodsListEmpty = false;
        List<BoxShelveInfoDTO> viewModelStateGoodsList = null;
        int viewModelStateSpinnerSelectIndex = 0;
        RecyclerSelectionHolder viewModelStateScrollController = null;
        BoxShelveViewModel viewModel = this.viewModel;
        LiveData<BoxShelveState> viewModelState = null;
        BoxShelveState viewModelStateValue = null;

        // All four bits are in this mask, so any change rereads the chain viewModel, state,
        // getValue() and its fields from scratch.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Moves the LiveData observation to whatever viewModel.state now returns, dropping
                // it when that is null, so later emissions arrive as local field 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
                // Also observes the current state object itself, so its own change notifications
                // arrive as local field 0 even without a new LiveData value.
                updateRegistration(0, viewModelStateValue);


                if (viewModelStateValue != null) {
                    // read <BoxShelveState>.typeList
                    viewModelStateTypeList = viewModelStateValue.getTypeList();
                    // read <BoxShelveState>.menuItems
                    viewModelStateMenuItems = viewModelStateValue.getMenuItems();
                    // read <BoxShelveState>.goodsList
                    viewModelStateGoodsList = viewModelStateValue.getGoodsList();
                    // read <BoxShelveState>.spinnerSelectIndex
                    viewModelStateSpinnerSelectIndex = viewModelStateValue.getSpinnerSelectIndex();
                    // read <BoxShelveState>.scrollController
                    viewModelStateScrollController = viewModelStateValue.getScrollController();
                }


                // A null goods list counts as size 0. For example, three goods give size 3, so the
                // submit button and spinner flag are true and the empty text is hidden; a null or
                // empty list gives the reverse.
                if (viewModelStateGoodsList != null) {
                    // read <BoxShelveState>.goodsList.size()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize = viewModelStateGoodsList.size();
                }


                // read <BoxShelveState>.goodsList.size() > 0
                androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize) > (0);
                // read <BoxShelveState>.goodsList.size() == 0
                viewModelStateGoodsListEmpty = (androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize) == (0);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            BindingAdapters.bindVisibility(this.submitButton, androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize0);
            // The scaffold receives a string resource, the menu listener and items, the page-call
            // listener and the scan listener; the other slots are null.
            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821943), null, menuItemClickListener, null, viewModelStateMenuItems, null, pageLifecycleListener, null, null, scanListener);
            BindingAdapters.bindVisibility(this.emptyText, viewModelStateGoodsListEmpty);
            // The recycler gets a resource id, the goods list, the view model and the scroll
            // controller; with no view model every one of these except the resource id is null.
            UniversalBindingAdapter.recyclerViewAdapter(this.shelveList, 2131493356, viewModelStateGoodsList, null, null, viewModel, viewModelStateScrollController, null, null, null, 0, 0, null);
            // The spinner uses the platform simple_list_item_1 row layout, reports picks through
            // the item-select relay, and receives the same non-empty flag that shows the submit
            // button.
            BindingAdapters.bindSpinner(this.shelveSpinner, viewModelStateTypeList, android.R.layout.simple_list_item_1, itemSelectedCallback, viewModelStateSpinnerSelectIndex, androidxDatabindingViewDataBindingSafeUnboxViewModelStateGoodsListSize0, null);
        }
        // The submit click listener is final and never changes, so it is attached only on a full
        // invalidation, not on every state change.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.bindViewClick(this.submitButton, submitClickListener, null);
        }
    }
    // callback impls
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        BoxShelveViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelOnMenuItemClickPosition = false;



        // With no view model the click is reported as not handled (false); otherwise the view
        // model's answer is returned.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnMenuItemClickPosition = viewModel.onMenuItemClick(position);
        }
        return viewModelOnMenuItemClickPosition;
    }
    @Override
    public final void onRouteChanged(int sourceId , String data) {
        // localize variables for thread safety
        BoxShelveViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A scanned string reaches onScanBarcode only when a view model is set; otherwise it is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onScanBarcode(data);
        }
    }
    @Override
    public final void onItemSelected(int sourceId , int position) {
        // localize variables for thread safety
        BoxShelveState viewModelState = null;
        boolean viewModelStateJavaLangObjectNull = false;
        BoxShelveViewModel viewModel = this.viewModel;
        LiveData<BoxShelveState> viewModelState1 = null;
        boolean viewModelState1JavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;



        // The pick is written into the state the LiveData holds right now, not the one captured at
        // the last bind; if the view model, LiveData or value is null the pick is discarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelState1 = viewModel.getState();

            viewModelState1JavaLangObjectNull = (viewModelState1) != (null);
            if (viewModelState1JavaLangObjectNull) {


                // read viewModel.state.getValue()
                viewModelState = viewModelState1.getValue();


                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {


                    viewModelState.setSpinnerSelectIndex(position);
                }
            }
        }
    }
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        BoxShelveState viewModelState = null;
        boolean viewModelStateJavaLangObjectNull = false;
        BoxShelveViewModel viewModel = this.viewModel;
        LiveData<BoxShelveState> viewModelState1 = null;
        boolean viewModelState1JavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;



        // Follows the same null-checked chain as onItemSelected and asks the current state to
        // refresh.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelState1 = viewModel.getState();

            viewModelState1JavaLangObjectNull = (viewModelState1) != (null);
            if (viewModelState1JavaLangObjectNull) {


                // read viewModel.state.getValue()
                viewModelState = viewModelState1.getValue();


                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {


                    viewModelState.onRefresh();
                }
            }
        }
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BoxShelveViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Submits through the view model only when one is set; otherwise the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submitShelve();
        }
    }
}
