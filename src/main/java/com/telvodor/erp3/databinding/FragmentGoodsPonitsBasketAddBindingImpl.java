/*
 * Binds a Scaffold page with a case grid to a GoodsPointsBasketAddViewModel. executeBindings reads
 * the view model's case selector and state, then pushes the case list into the grid and an
 * empty-list flag into the empty-page view. A rebind is requested after setViewModel, after change
 * notifications from the observed state object through onFieldChange, and after invalidateAll;
 * each of these first sets its own bit in mDirtyFlags. Four relay callbacks carry back presses,
 * scanned barcodes, grid item positions and clicks on the points text to the handler methods,
 * which call the view model only when one is set.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xupdate.R;
import com.telvodor.erp3.api.dto.shelve.CaseShelveInfo;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ItemPositionRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add.GoodsPointsBasketAddState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve.page_goods_points_basket_add.GoodsPointsBasketAddViewModel;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerSelectionHolder;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentGoodsPonitsBasketAddBindingImpl extends FragmentGoodsPonitsBasketAddBinding implements BackPressRelay.BackPressHandler, ItemPositionRelay.ItemPositionHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The static block below puts the ll_top view at slot 5 of the bindings array, and the
     * constructor passes that slot to the base class as the LinearLayout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ll_top, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final EmptyPageScanView mboundView4;
    /**
     * The four listener objects are built once in the constructor and handed to views in
     * executeBindings, and each one is a relay back into this binding.
     */
    @Nullable
    private final Scaffold.OnBackPressListener mCallback1;
    @Nullable
    private final BindingAdapters.IndexCallback mCallback4;
    @Nullable
    private final RouteUtils.ScanListener mCallback5;
    @Nullable
    private final OnViewClickListener mCallback6;

    public FragmentGoodsPonitsBasketAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers six views into an array indexed 0 to 5, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private FragmentGoodsPonitsBasketAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and the only one is the view model's
        // state, registered as local field 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view; the same is done for slots 0
        // to 4.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (EmptyPageScanView) bindings[4];
        this.mboundView4.setTag(null);
        this.caseGrid.setTag(null);
        this.pointsText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BackPressRelay(this, 1);
        mCallback4 = new ItemPositionRelay(this, 3);
        mCallback5 = new StringRelay(this, 2);
        mCallback6 = new ViewClickRelay(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Bit 0x8 alone triggers the one-time setup block,
                // and because it lies inside mask 0xf it also triggers the state-driven block, so
                // the first pass binds every view.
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
        // 177 is the variable id this binding accepts for its view model; any other id is not
        // bound and is reported with false.
        if (177 == variableId) {
            setViewModel((GoodsPointsBasketAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GoodsPointsBasketAddViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, so executeBindings rereads its selector and state
            // and re-registers the state for notifications.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the state registered in executeBindings; no other local field
                // exists, so any other id returns false.
                return onChangeViewModelState((GoodsPointsBasketAddState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(GoodsPointsBasketAddState ViewModelState, int fieldId) {
        // Field id 0 is the whole-object notification and sets bit 0x1, and field 14 sets bit 0x4.
        // Both bits fall inside mask 0xf, so either one rebinds the grid and the empty flag. Any
        // other field id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<CaseShelveInfo> caseListGetValue = null;
        int caseListSize = 0;
        GoodsPointsBasketAddState viewModelState = null;
        boolean caseListSizeInt0 = false;
        GoodsPointsBasketAddViewModel viewModel = mViewModel;
        RecyclerSelectionHolder viewModelCaseSelector = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                // read viewModel.caseSelector
                viewModelCaseSelector = viewModel.caseSelector;
                // read viewModel.state
                viewModelState = viewModel.getStateValue();
            }
            // Keeps the observer on whichever state object the view model currently returns, so a
            // replaced state sends its notifications to onFieldChange case 0.
            updateRegistration(0, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.caseList
                caseListGetValue = viewModelState.getCaseList();
            }


            // A null list leaves caseListSize at 0, so a missing list and an empty list both set
            // caseListSizeInt0 to true, while a list of three cases sets it to false.
            if (caseListGetValue != null) {
                // read viewModel.state.caseList.size()
                caseListSize = caseListGetValue.size();
            }
            // read viewModel.state.caseList.size() == 0
            caseListSizeInt0 = (caseListSize) == (0);
        }

        // Only invalidateAll sets 0x8, so the title, back and scan callbacks, the empty-page text
        // and the points-text click are bound once, not on every state change.
        if ((dirtyFlags & 0x8L) != 0) {
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131821969), this.mCallback1, null, null, null, null, null, null, null, this.mCallback5);
            BindingAdapters.bindEmptyPageScanContent(this.mboundView4, this.mboundView4.getResources().getString(2131821706));
            BindingAdapters.bindViewClick(this.pointsText, mCallback6, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The same boolean goes to bindVisibility for the empty-page view, and the grid
            // receives the item layout id, the possibly null case list, the position callback, the
            // view model and the case selector.
            BindingAdapters.bindVisibility(this.mboundView4, caseListSizeInt0);
            UniversalBindingAdapter.recyclerViewAdapter(this.caseGrid, 2131493402, caseListGetValue, null, mCallback4, viewModel, viewModelCaseSelector, null, null, null, 0, 0, null);
        }
    }

    /**
     * Clicks come only from pointsText. With a view model set they call submitCases, and without
     * one they do nothing.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        GoodsPointsBasketAddViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitCases();
        }
    }

    /**
     * Barcodes from the Scaffold scan listener go to onDispatchBarcode, and they are dropped when
     * no view model is set.
     */
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String barcode) {
        GoodsPointsBasketAddViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDispatchBarcode(barcode);
        }
    }

    /**
     * Returns confirmExit's result to the Scaffold back-press listener, or false when no view
     * model is set.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        GoodsPointsBasketAddViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelConfirmExitInt = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // read viewModel.confirmExit()
            viewModelConfirmExitInt = viewModel.confirmExit();
            return viewModelConfirmExitInt;
        }
        return false;
    }

    /**
     * A grid item position goes to askRemoveCase, and it is ignored when no view model is set.
     */
    @Override
    public final void onPositionChanged(int sourceId, int position) {
        GoodsPointsBasketAddViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.askRemoveCase(position);
        }
    }
    /**
     * This is an all-ones start value, which the constructor's invalidateAll overwrites with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
