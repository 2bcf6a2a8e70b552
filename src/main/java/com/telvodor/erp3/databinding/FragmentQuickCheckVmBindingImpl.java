/*
 * Keeps the quick-check screen's views in step with a QuickCheckViewModel in both directions. A
 * change to any of eight LiveData fields of the view model, or a new view model, sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then reads only the values those bits cover
 * and pushes them into text, visibility and list views. Edits typed into three edit views flow
 * back through inverse listeners into the matching MutableLiveData, and five click relays route
 * taps to view model actions through onViewClick. Text watchers and click handlers are attached
 * only on a full rebind, which the constructor requests.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.PickGoodsData;
import com.telvodor.erp3.api.dto.pick.TradeDetailInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel;

import java.util.List;

/**
 * Acts as the ViewClickHandler for its own ViewClickRelay callbacks, so every relayed click ends
 * in onViewClick carrying the source id the relay was built with.
 */
public class FragmentQuickCheckVmBindingImpl extends FragmentQuickCheckVmBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression still get a slot in the bindings array.
        // Here two views map to slots 17 and 18, which the constructor only passes on to the
        // superclass; nothing is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_main_balance, 17);
        sViewsWithIds.put(R.id.top_view, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;
    // listeners
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        // Runs when the text of etBarcode changes and copies that text into viewModel.remarkText.
        // If there is no view model, or its remarkText getter returns null, the typed text is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.remarkText.getValue()
            //         is viewModel.remarkText.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBarcode);
            // localize variables for thread safety
            // viewModel.remarkText != null
            boolean viewModelRemarkTextJavaLangObjectNull = false;
            // viewModel.remarkText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRemarkText = null;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel viewModel = mViewModel;



            // The same boolean holds both null checks in turn, so the write below happens only
            // when both the view model and its LiveData exist.
            viewModelRemarkTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelRemarkTextJavaLangObjectNull) {


                viewModelRemarkText = viewModel.getRemarkText();

                viewModelRemarkTextJavaLangObjectNull = (viewModelRemarkText) != (null);
                if (viewModelRemarkTextJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread, where text watchers
                    // fire. The new value comes back through onChangeViewModelRemarkText and a
                    // rebind. There TextViewBindingAdapter.setText finds the text unchanged and
                    // leaves the view alone, so the round trip does not loop.
                    viewModelRemarkText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path as the first listener, but copies etPackage's text into
     * viewModel.scanText. An edit is dropped while the view model or its scanText is null.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.scanText.getValue()
            //         is viewModel.scanText.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackage);
            // localize variables for thread safety
            // viewModel.scanText != null
            boolean viewModelScanTextJavaLangObjectNull = false;
            // viewModel.scanText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelScanText = null;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel viewModel = mViewModel;



            viewModelScanTextJavaLangObjectNull = (viewModel) != (null);
            if (viewModelScanTextJavaLangObjectNull) {


                viewModelScanText = viewModel.getScanText();

                viewModelScanTextJavaLangObjectNull = (viewModelScanText) != (null);
                if (viewModelScanTextJavaLangObjectNull) {




                    viewModelScanText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etTable's text into viewModel.searchText. As in the other two listeners, one boolean
     * serves for both null checks, and the write happens only when both pass.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.searchText.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTable);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchText = viewModel.getSearchText();

                viewModelJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModelSearchText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 19-slot array, indexed as in the layout, before
     * the private constructor casts each slot to its view type.
     */
    public FragmentQuickCheckVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentQuickCheckVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed to the superclass is the number of observable field slots. It matches
        // localFieldId 0 to 7 handled in onFieldChange and the slot numbers used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[16]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[7]
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            );
        // Each view that mapBindings found is given a null tag. mboundView0, the root layout at
        // slot 0, is the only view this class keeps in a field of its own.
        this.etBarcode.setTag(null);
        this.etPackage.setTag(null);
        this.etTable.setTag(null);
        this.showHintView.setTag(null);
        this.hideHintView.setTag(null);
        this.sortDescendingView.setTag(null);
        this.sortAscendingView.setTag(null);
        this.llBarcode.setTag(null);
        this.llPackage.setTag(null);
        this.llTable.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.goodsListContainer.setTag(null);
        this.hintView.setTag(null);
        this.rvGoods.setTag(null);
        this.tvGoodsCount.setTag(null);
        this.sortText.setTag(null);
        this.tvOrderCount.setTag(null);
        // Ties this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback3 = new ViewClickRelay(this, 3);
        // Each relay carries a source id that onViewClick switches on. 1 shows the hint and 2
        // hides it; 3, 4 and 5 all toggle the sort order.
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback5 = new ViewClickRelay(this, 5);
        mCallback2 = new ViewClickRelay(this, 2);
        // Requests the first full bind. The relays must already exist, because executeBindings
        // hands them to the click adapters on that pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 alone makes every block in executeBindings
                // run, since each block's mask includes 0x200, so keeping older field bits would
                // add nothing.
                mDirtyFlags = 0x200L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so a new binding reports pending work. It drops to 0 only
            // when executeBindings takes the flags, and any later field change or setViewModel
            // makes this true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 177 is the id that setViewModel passes to notifyPropertyChanged. Any other id leaves
            // the binding untouched and returns false to tell the caller the variable was not
            // handled.
            if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 marks a new view model. Every block in executeBindings tests it, so all
            // eight LiveData are read again from the new model and their observers move over to
            // it; a null model blanks the bound values.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slot
        // n here must refer to the same LiveData as slot n there. An unknown slot returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibleFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsList((androidx.lifecycle.MutableLiveData<java.util.List<com.telvodor.erp3.api.dto.pick.PickGoodsData>>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel.QuickCheckState>) object, fieldId);
            case 3 :
                return onChangeViewModelRemarkText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRegisterPackage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSortDescending((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelScanText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibleFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibleFlag, int fieldId) {
        // Only a whole-value change (BR._all) counts, which is the id reported for LiveData
        // updates. Returning true tells the superclass to schedule a rebind. Bit 0x1 belongs to
        // visibleFlag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * goodsList uses bit 0x2, which drives the empty view and the list views.
     */
    private boolean onChangeViewModelGoodsList(androidx.lifecycle.MutableLiveData<java.util.List<com.telvodor.erp3.api.dto.pick.PickGoodsData>> ViewModelGoodsList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * state uses bit 0x4, which covers the hint views and both label views.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel.QuickCheckState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * remarkText uses bit 0x8; it only refreshes etBarcode's text.
     */
    private boolean onChangeViewModelRemarkText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRemarkText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * searchText uses bit 0x10, for etTable.
     */
    private boolean onChangeViewModelSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * registerPackage uses bit 0x20, for llPackage's visibility.
     */
    private boolean onChangeViewModelRegisterPackage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRegisterPackage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * sortDescending uses bit 0x40, for both sort arrows and sortText.
     */
    private boolean onChangeViewModelSortDescending(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSortDescending, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * scanText uses bit 0x80, for etPackage.
     */
    private boolean onChangeViewModelScanText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelScanText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A LiveData change that arrives while
        // the views are being updated sets fresh bits and triggers another pass, so it is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once here, so every block in this pass sees the same model even if
        // setViewModel runs in between.
        QuickCheckViewModel viewModel = mViewModel;
        int csRemarkVisibility = 0;
        String buyerMessage = null;
        int showHintVisibility = 0;
        boolean csRemarkNull = false;
        String remarkTextValue = null;
        String searchTextValue = null;
        int sortAscendingVisibility = 0;
        String scanTextValue = null;
        int visibleFlagVisibility = 0;
        String csRemark = null;
        int registerPackageVisibility = 0;
        int hintVisibility = 0;
        int buyerMessageVisibility = 0;
        int sortDescendingVisibility = 0;
        boolean buyerMessageNull = false;
        int emptyVisibility = 0;
        String sortLabel = null;
        int goodsListVisibility = 0;

        // 0x3ff covers the eight field bits plus 0x100 and 0x200. Each block below tests its own
        // field bit together with 0x300: for example 0x301 for visibleFlag, or 0x340 for
        // sortDescending.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.visibleFlag
                LiveData<Boolean> viewModelVisibleFlag = null;
                if (viewModel != null) {
                    viewModelVisibleFlag = viewModel.getVisibleFlag();
                }
                // Registering again on each read moves the observer for slot 0 to whatever
                // LiveData the current model returns; passing null removes it.
                updateLiveDataRegistration(0, viewModelVisibleFlag);
                // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
                // hides llTable.
                boolean visibleFlagValue = ViewDataBinding.safeUnbox(viewModelVisibleFlag != null ? viewModelVisibleFlag.getValue() : null);
                if ((dirtyFlags & 0x301L) != 0) {
                    dirtyFlags |= visibleFlagValue ? 0x20000000L : 0x10000000L;
                }
                visibleFlagVisibility = visibleFlagValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.goodsList
                LiveData<List<PickGoodsData>> viewModelGoodsList = null;
                if (viewModel != null) {
                    viewModelGoodsList = viewModel.getGoodsList();
                }
                updateLiveDataRegistration(1, viewModelGoodsList);
                List<PickGoodsData> goodsListValue = null;
                if (viewModelGoodsList != null) {
                    goodsListValue = viewModelGoodsList.getValue();
                }
                // Example: a null list shows llBarcode and hides goodsListContainer and rvGoods. A
                // non-null list, even one with zero items, hides llBarcode and shows both list
                // views.
                boolean goodsListNotNull = goodsListValue != null;
                boolean goodsListNull = goodsListValue == null;
                if ((dirtyFlags & 0x302L) != 0) {
                    dirtyFlags |= goodsListNotNull ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    dirtyFlags |= goodsListNull ? 0x8000000L : 0x4000000L;
                }
                // the empty view shows only while there is no list
                emptyVisibility = goodsListNotNull ? View.GONE : View.VISIBLE;
                goodsListVisibility = goodsListNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.state
                LiveData<QuickCheckViewModel.QuickCheckState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(2, viewModelState);
                QuickCheckViewModel.QuickCheckState stateValue = null;
                if (viewModelState != null) {
                    stateValue = viewModelState.getValue();
                }
                boolean buyerMessageEnabled = false;
                boolean hintShown = false;
                boolean remarkEnabled = false;
                TradeDetailInfo tradeDetail = null;
                // With no state value every flag stays false and tradeDetail stays null. The hint
                // is then hidden, showHintView is visible, and both label views are gone.
                if (stateValue != null) {
                    buyerMessageEnabled = stateValue.buyerMessageEnabled;
                    hintShown = stateValue.hintShown;
                    remarkEnabled = stateValue.remarkEnabled;
                    tradeDetail = stateValue.tradeDetail;
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= buyerMessageEnabled ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= hintShown ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= remarkEnabled ? 0x200000000L : 0x100000000L;
                }
                buyerMessageVisibility = buyerMessageEnabled ? View.VISIBLE : View.GONE;
                hintVisibility = hintShown ? View.VISIBLE : View.GONE;
                boolean hintHidden = !hintShown;
                csRemarkVisibility = remarkEnabled ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= hintHidden ? 0x800000000L : 0x400000000L;
                }
                // buyerMessage and csRemark stay null when there is no tradeDetail. The null flags
                // set below turn them into empty text when the labels are built.
                if (tradeDetail != null) {
                    buyerMessage = tradeDetail.getBuyerMessage();
                    csRemark = tradeDetail.getCsRemark();
                }
                // showHintView is visible exactly when hideHintView and hintView are not, so only
                // one of the two toggles can be tapped at a time.
                showHintVisibility = hintHidden ? View.VISIBLE : View.GONE;
                buyerMessageNull = buyerMessage == null;
                csRemarkNull = csRemark == null;
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= buyerMessageNull ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    dirtyFlags |= csRemarkNull ? 0x800000L : 0x400000L;
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.remarkText
                LiveData<String> viewModelRemarkText = null;
                if (viewModel != null) {
                    viewModelRemarkText = viewModel.getRemarkText();
                }
                // A null remarkText value is passed on as null text for etBarcode.
                updateLiveDataRegistration(3, viewModelRemarkText);
                if (viewModelRemarkText != null) {
                    remarkTextValue = viewModelRemarkText.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.searchText
                LiveData<String> viewModelSearchText = null;
                if (viewModel != null) {
                    viewModelSearchText = viewModel.getSearchText();
                }
                updateLiveDataRegistration(4, viewModelSearchText);
                if (viewModelSearchText != null) {
                    searchTextValue = viewModelSearchText.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.registerPackage
                LiveData<Boolean> viewModelRegisterPackage = null;
                if (viewModel != null) {
                    viewModelRegisterPackage = viewModel.getRegisterPackage();
                }
                updateLiveDataRegistration(5, viewModelRegisterPackage);
                // As with visibleFlag, a null value counts as false, so llPackage is hidden until
                // registerPackage is set to true.
                boolean registerPackageValue = ViewDataBinding.safeUnbox(viewModelRegisterPackage != null ? viewModelRegisterPackage.getValue() : null);
                if ((dirtyFlags & 0x320L) != 0) {
                    dirtyFlags |= registerPackageValue ? 0x2000000L : 0x1000000L;
                }
                registerPackageVisibility = registerPackageValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.sortDescending
                LiveData<Boolean> viewModelSortDescending = null;
                if (viewModel != null) {
                    viewModelSortDescending = viewModel.getSortDescending();
                }
                updateLiveDataRegistration(6, viewModelSortDescending);
                boolean sortDescendingValue = ViewDataBinding.safeUnbox(viewModelSortDescending != null ? viewModelSortDescending.getValue() : null);
                if ((dirtyFlags & 0x340L) != 0) {
                    // A single flag chooses three outputs at once: the visibility of both arrows
                    // and the label text.
                    if (sortDescendingValue) {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x40000L;
                    }
                }
                sortDescendingVisibility = sortDescendingValue ? View.VISIBLE : View.GONE;
                // True and false pick between two different string resources for sortText. The
                // string is looked up again on every sortDescending change, and a null value
                // counts as false.
                sortLabel = this.sortText.getResources().getString(sortDescendingValue ? 2131820854 : 2131820855);
                // The ascending arrow is the inverse of the descending one, so exactly one arrow
                // is visible.
                sortAscendingVisibility = sortDescendingValue ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.scanText
                LiveData<String> viewModelScanText = null;
                if (viewModel != null) {
                    viewModelScanText = viewModel.getScanText();
                }
                updateLiveDataRegistration(7, viewModelScanText);
                if (viewModelScanText != null) {
                    scanTextValue = viewModelScanText.getValue();
                }
            }
        }
        String buyerMessageLabel = null;
        String csRemarkLabel = null;
        if ((dirtyFlags & 0x304L) != 0) {
            String csRemarkOrEmpty = csRemarkNull ? "" : csRemark;
            // Each label is a fixed Chinese prefix followed by the value. For example, a csRemark
            // of null gives the prefix alone, while "abc" gives the prefix followed by "abc".
            buyerMessageLabel = "买家留言：" + (buyerMessageNull ? "" : buyerMessage);
            csRemarkLabel = "客服备注：" + csRemarkOrEmpty;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // etBarcode shows remarkText. Its inverse listener, firstTextListener, writes edits
            // back to that same LiveData.
            TextViewBindingAdapter.setText(this.etBarcode, remarkTextValue);
        }
        // A new view model alone (bit 0x100) does not re-run this block. The watchers and relays
        // installed earlier still work because they read mViewModel each time an event fires.
        if ((dirtyFlags & 0x200L) != 0) {
            // one-time setup of watchers and click handlers on a full rebind

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBarcode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTable, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.showHintView, mCallback1, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.hideHintView, mCallback2, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.sortDescendingView, mCallback3, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.sortAscendingView, mCallback4, null);
            com.telvodor.erp3.utils.BindingAdapters.bindTextViewDetailDialog(this.tvGoodsCount, true);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.sortText, mCallback5, null);
            com.telvodor.erp3.utils.BindingAdapters.bindTextViewDetailDialog(this.tvOrderCount, true);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // etPackage shows scanText, the value secondTextListener writes back.
            TextViewBindingAdapter.setText(this.etPackage, scanTextValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // etTable shows searchText, the value thirdTextListener writes back.
            TextViewBindingAdapter.setText(this.etTable, searchTextValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.showHintView.setVisibility(showHintVisibility);
            this.hideHintView.setVisibility(hintVisibility);
            this.hintView.setVisibility(hintVisibility);
            // tvGoodsCount shows the buyer-message label and tvOrderCount the remark label. Each
            // is hidden when the matching enabled flag in the state is false, even if its text is
            // set.
            TextViewBindingAdapter.setText(this.tvGoodsCount, buyerMessageLabel);
            this.tvGoodsCount.setVisibility(buyerMessageVisibility);
            TextViewBindingAdapter.setText(this.tvOrderCount, csRemarkLabel);
            this.tvOrderCount.setVisibility(csRemarkVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.sortDescendingView.setVisibility(sortDescendingVisibility);
            this.sortAscendingView.setVisibility(sortAscendingVisibility);
            TextViewBindingAdapter.setText(this.sortText, sortLabel);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // llBarcode acts as the empty view here, and the two list views use the opposite
            // visibility.
            this.llBarcode.setVisibility(emptyVisibility);
            this.goodsListContainer.setVisibility(goodsListVisibility);
            this.rvGoods.setVisibility(goodsListVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // registerPackage only toggles llPackage; that container's edit view is still bound
            // through scanText.
            this.llPackage.setVisibility(registerPackageVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // visibleFlag only toggles llTable; that container's edit view is bound through
            // searchText.
            this.llTable.setVisibility(visibleFlagVisibility);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_quick_check.QuickCheckViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Each case reads mViewModel again and does nothing when it is null, so taps made before a
        // view model is set, or after it is cleared, are dropped.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 1 comes from showHintView; source 2 below comes from hideHintView.
                    viewModel.showHint();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 5 comes from sortText, and sources 3 and 4 come from the descending
                    // and ascending arrows. All three call toggleSort, so tapping the label or
                    // either arrow flips the order.
                    viewModel.toggleSort();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // hideHint is reached only from hideHintView, which is visible only while the
                    // state's hint is shown.
                    viewModel.hideHint();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleSort();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 4 is the ascending arrow, which is visible only while sortDescending
                    // is false or null.
                    viewModel.toggleSort();
                }
                break;
            }
        }
    }
}
