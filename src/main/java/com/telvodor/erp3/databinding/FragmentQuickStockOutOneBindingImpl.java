/*
 * Keeps a layout in step with a NewQuickStockOutViewModel. The view model's state LiveData and its
 * stateValue object are observed, and each change sets a bit in mDirtyFlags. executeBindings later
 * reads the view model and writes only the views whose bits are set: the scaffold bar, a clickable
 * position row, an empty-page scan view, the goods RecyclerView and three text views. User actions
 * come back through four relay objects built in the constructor, which call the handler methods at
 * the end. Each handler forwards to the current view model when one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.TransferGoodsInfo;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuickStockOutOneBindingImpl extends FragmentQuickStockOutOneBinding implements BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to their slot in the bindings
        // array, here slots 8 to 11, so the constructor can hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.priceLinear, 8);
        sViewsWithIds.put(R.id.removeLinear, 9);
        sViewsWithIds.put(R.id.clearBtn, 10);
        sViewsWithIds.put(R.id.positionLinear, 11);
    }
    /**
     * Bits: 0x1 is the state object itself changed, 0x2 is the state LiveData value changed, 0x4
     * is the stateValue object changed, 0x8 is a new view model, 0x10 is state property id 53,
     * 0x20 is stateValue property id 108 and 0x40 is a full rebind. The starting -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.telvodor.erp3.ui.widget.EmptyPageScanView mboundView4;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView5;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback12;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback14;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener mCallback13;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener mCallback11;

    public FragmentQuickStockOutOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 12 views, indexed as the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentQuickStockOutOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, 0 to 2, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.quantityText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.telvodor.erp3.ui.widget.EmptyPageScanView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.priceText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new StringRelay(this, 2);
        mCallback14 = new ViewClickRelay(this, 4);
        mCallback13 = new MenuItemClickRelay(this, 3);
        mCallback11 = new BackPressRelay(this, 1);
        // Marks everything dirty so the first executeBindings writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 is part of every mask executeBindings
                // tests (0x7f, 0x5b, 0x4b and 0x6c), so the other bits add nothing.
                mDirtyFlags = 0x40L;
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
        // 177 is the id for the viewModel variable. Any other id returns false, so the caller can
        // tell that the variable was not taken.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every state mask, so a new view model refreshes all data-driven views. It
            // does not rebind the click listener, which is bound only under 0x40.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is the state value, 1 is the
        // state LiveData and 2 is stateValue.
        switch (localFieldId) {
            case 0 :
                return onChangeStateBinding((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState>) object, fieldId);
            case 2 :
                return onChangeStateBindingValue((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState> StateLiveData, int fieldId) {
        // A LiveData only reports its whole value changing, which arrives as field id 0.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeStateBinding(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState StateBinding, int fieldId) {
        // Field id 0 means the whole object changed and rebinds every state view through 0x1.
        // Property 53 sets 0x10, which only mask 0x5b contains, so only priceText is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateBindingValue(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState StateBindingValue, int fieldId) {
        // Property 108 sets 0x20, which only mask 0x6c contains, so a change to it refreshes only
        // the empty-page text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives while binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewQuickStockOutViewModel viewModel = mViewModel;
        // Stays 0 when the id list is null, so the quantity text then shows 0 formatted.
        int onlySpecIdCount = 0;
        boolean goodsListEmpty;
        NewQuickStockOutState viewModelState;
        String goodsListSumText;
        RecyclerView.ItemDecoration viewModelDecoration;
        List<TransferGoodsInfo> viewModelStateGoodsList;
        List<Scaffold.MenuItem> viewModelStateMenuItemList;
        String onlySpecIdCountText;
        boolean scannedPosition;
        String emptyPageText;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x5bL) != 0) {
                LiveData viewModelStateLiveData;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                } else {
                    viewModelStateLiveData = null;
                }
                // Starts true, so a null goods list counts as empty and the empty page is shown.
                goodsListEmpty = true;
                // The LiveData is registered before the value it holds, so slot 0 always observes
                // the object currently inside the LiveData. A new value moves that observer.
                updateLiveDataRegistration(1, viewModelStateLiveData);
                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = (NewQuickStockOutState) viewModelStateLiveData.getValue();
                } else {
                    viewModelState = null;
                }
                updateRegistration(0, viewModelState);
                if ((dirtyFlags & 0x4bL) != 0) {
                    ArrayList<Integer> viewModelStateOnlySpecIdList;
                    if (viewModelState != null) {
                        scannedPosition = viewModelState.isScannedPosition();
                        viewModelStateGoodsList = viewModelState.getGoodsList();
                        viewModelStateMenuItemList = viewModelState.getMenuItemList();
                        viewModelStateOnlySpecIdList = viewModelState.getOnlySpecIdList();
                    } else {
                        scannedPosition = false;
                        viewModelStateGoodsList = null;
                        viewModelStateMenuItemList = null;
                        viewModelStateOnlySpecIdList = null;
                    }
                    // Records the branch in local bits 0x100 and 0x80, so the position number
                    // below is read only when a position has been scanned.
                    if (scannedPosition) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                    // For example, a list of 3 goods gives goodsCount 3, so goodsListEmpty becomes
                    // false and the empty page is hidden. A null list counts as 0.
                    int goodsCount = viewModelStateGoodsList != null ? viewModelStateGoodsList.size() : 0;
                    if (viewModelStateOnlySpecIdList != null) {
                        onlySpecIdCount = viewModelStateOnlySpecIdList.size();
                    }
                    if (goodsCount != 0) {
                        goodsListEmpty = false;
                    }
                    onlySpecIdCountText = NumberUtils2.format2(onlySpecIdCount);
                } else {
                    // Reached when only 0x10 is dirty. These defaults are never written to a view,
                    // because the writes that use them are guarded by 0x4b.
                    onlySpecIdCountText = null;
                    goodsListEmpty = false;
                    scannedPosition = false;
                    viewModelStateGoodsList = null;
                    viewModelStateMenuItemList = null;
                }
                // read viewModel.state.goodsListSum
                goodsListSumText = NumberUtils2.format2(viewModelState != null ? viewModelState.getGoodsListSum() : 0);
            } else {
                onlySpecIdCountText = null;
                viewModelState = null;
                goodsListEmpty = false;
                goodsListSumText = null;
                scannedPosition = false;
                viewModelStateGoodsList = null;
                viewModelStateMenuItemList = null;
            }
            // The decoration is fetched only when the RecyclerView binding below will run.
            if ((dirtyFlags & 0x4bL) != 0 && viewModel != null) {
                viewModelDecoration = viewModel.getDecoration(13);
            } else {
                viewModelDecoration = null;
            }
            if ((dirtyFlags & 0x6cL) != 0) {
                NewQuickStockOutState viewModelStateValue;
                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelStateValue = viewModel.getStateValue();
                } else {
                    viewModelStateValue = null;
                }
                // stateValue is observed in slot 2, apart from the object held by the LiveData in
                // slot 0.
                updateRegistration(2, viewModelStateValue);
                boolean viewModelStateScanPosition;
                if (viewModelStateValue != null) {
                    // read viewModel.stateValue.scanPosition
                    viewModelStateScanPosition = viewModelStateValue.isScanPosition();
                } else {
                    viewModelStateScanPosition = false;
                }
                if (viewModelStateScanPosition) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                // Chooses between two string resources by scanPosition.
                emptyPageText = this.mboundView4.getResources().getString(viewModelStateScanPosition ? 2131821573 : 2131821882);
            } else {
                emptyPageText = null;
            }
        } else {
            // No data bit is set, so every derived value stays empty and none of the guarded
            // writes below runs.
            scannedPosition = false;
            onlySpecIdCountText = null;
            goodsListSumText = null;
            viewModelState = null;
            goodsListEmpty = false;
            viewModelStateGoodsList = null;
            emptyPageText = null;
            viewModelDecoration = null;
            viewModelStateMenuItemList = null;
        }

        String positionNo;
        // the position number is only read once a position has been scanned
        if ((dirtyFlags & 0x100L) != 0) {
            PositionInfo currentPosition;
            if (viewModelState != null) {
                // read viewModel.state.currentPosition
                currentPosition = viewModelState.getCurrentPosition();
            } else {
                currentPosition = null;
            }
            // With no current position, positionNo stays null.
            if (currentPosition != null) {
                positionNo = currentPosition.getPositionNo();
            } else {
                positionNo = null;
            }
        } else {
            positionNo = null;
        }
        // Not scanned gives a fixed string resource. Scanned gives the current position's number,
        // or null when the state has none.
        String positionText = (dirtyFlags & 0x4bL) != 0
                ? (!scannedPosition ? this.totalText.getResources().getString(2131821877) : positionNo)
                : null;

        if ((dirtyFlags & 0x4bL) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, onlySpecIdCountText);
            // The title comes from a string resource. The back, menu and scan callbacks are the
            // relays, and the menu items come from the state.
            Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131822130), mCallback11, mCallback13, null, viewModelStateMenuItemList, null, null, null, null, mCallback12);
            // The position row shows only after a position is scanned, and the empty-page view
            // only when the goods list is empty.
            BindingAdapters.bindVisibility(this.mboundView3, scannedPosition);
            BindingAdapters.bindVisibility(this.mboundView4, goodsListEmpty);
            UniversalBindingAdapter.recyclerViewAdapter(this.mboundView5, 2131493509, viewModelStateGoodsList, null, null, viewModel, null, null, null, viewModelDecoration, 0, 0, null);
            TextViewBindingAdapter.setText(this.totalText, positionText);
        }
        // only on a full rebind
        if ((dirtyFlags & 0x40L) != 0) {
            // The callback never changes, so binding it once on a full rebind is enough. A new
            // view model alone does not repeat it.
            BindingAdapters.bindViewClick(this.mboundView3, this.mCallback14, null);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            BindingAdapters.bindEmptyPageScanContent(this.mboundView4, emptyPageText);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // priceText shows the formatted goods list sum.
            TextViewBindingAdapter.setText(this.priceText, goodsListSumText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRouteChanged(int flag, java.lang.String callbackArg) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel viewModel = mViewModel;

        // mViewModel is read once into a local, so the null check and the call use the same
        // object. With no view model the scan is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onScanBarcode(callbackArg);
        }
    }
    @Override
    public final void onViewClick(int flag, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // A click on the position row resets the scanned position.
            viewModel.resetPosition();
        }
    }
    @Override
    public final boolean onMenuItemClick(int flag, int callbackArg_0) {

        boolean result = false;

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Returns false when no view model is set, otherwise the view model's answer.
            result = viewModel.onMenuItemSelected(callbackArg_0);
        }
        return result;
    }
    @Override
    public final boolean handleBackPress(int flag) {

        boolean result = false;

        // localize variables for thread safety
        // viewModel::onExit != null
        boolean viewModelOnExitJavaLangObjectNull = false;
        // viewModel::onExit
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel viewModelOnExit = mViewModel;

        viewModelOnExitJavaLangObjectNull = (viewModelOnExit) != (null);
        if (viewModelOnExitJavaLangObjectNull) {

            // Returns false when no view model is set, otherwise whatever onExit returns.
            result = viewModelOnExit.onExit();
        }
        return result;
    }
}
