/*
 * Binds the supply-chain code query page: a Scaffold header with title, back, menu, lifecycle and
 * scan callbacks, a code input with a search button, a details list, and a block of code, goods,
 * order and stockout fields. It observes three objects, each under its own local field id, and
 * each sets its own dirty bit in onFieldChange: the view model's state LiveData, the
 * ScCodeQueryState inside it, and the ScCodeInfoVO inside that state's order info. executeBindings
 * recomputes the values when any bit is set, then writes view groups by mask, so a change to the
 * info alone refreshes only the text block. Five relays route user actions back to view-model
 * calls.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.PageCallRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.ScCodeQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.ScCodeQueryViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeInfoVO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentScCodeQueryDbBindingImpl extends FragmentScCodeQueryDbBinding implements BackPressRelay.BackPressHandler, MenuItemClickRelay.MenuItemClickHandler, PageCallRelay.PageCallHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views with an id but no binding, at slots 15 and 16 of the 17-slot bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.detail_header, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Scaffold mboundView1;
    @NonNull
    private final LinearLayout mboundView13;
    // listeners
    @Nullable
    private final RouteUtils.ScanListener mCallback92;
    /**
     * Each relay below implements the listener type declared for it and is built once in the
     * constructor. This class has only one relay of each kind, so none of the handler methods has
     * to check sourceId.
     */
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback93;
    @Nullable
    private final Scaffold.PageLifecycleListener mCallback94;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback91;
    @Nullable
    private final OnViewClickListener mCallback95;

    /**
     * mapBindings fills a 17-slot array: tagged bound views go to slots 0 to 14 and id-only views
     * to 15 and 16.
     */
    public FragmentScCodeQueryDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentScCodeQueryDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the three observed local fields: 0 for the state, 1 for the state LiveData
        // and 2 for the code info.
        super(bindingComponent, root, 3
                , (AutoLogButton) bindings[3]
                , (ClearEditView) bindings[2]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[5]
                , (NestedScrollView) bindings[4]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                );
        // Bound views are found through their layout tags, and the tags are cleared once the views
        // are held.
        this.codeInput.setTag(null);
        this.detailFooter.setTag(null);
        this.detailHeader.setTag(null);
        this.detailList.setTag(null);
        this.goodsNameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.providerNameText.setTag(null);
        this.purchaseNoText.setTag(null);
        this.scCodeText.setTag(null);
        this.searchButton.setTag(null);
        this.statusDetailText.setTag(null);
        this.statusText.setTag(null);
        this.stockoutStatusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback92 = new StringRelay(this, 2);
        mCallback93 = new MenuItemClickRelay(this, 3);
        mCallback94 = new PageCallRelay(this, 4);
        mCallback91 = new BackPressRelay(this, 1);
        mCallback95 = new ViewClickRelay(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16L is bit 0x10, which falls inside every mask executeBindings tests (0x1f, 0x1b
                // and 0x10), so it forces a full redraw including the search click.
                mDirtyFlags = 16L;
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
        // Only the view-model id is accepted. The state has no variable of its own because it
        // comes from the view model's LiveData.
        if (177 == variableId) {
            setViewModel((ScCodeQueryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScCodeQueryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 drives a full recompute, which calls getState again and moves the LiveData
            // registration to the new view model's data.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the registration calls in executeBindings. Returning true
        // tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ScCodeQueryState) object, fieldId);
            case 1 :
                return onChangeViewModelQueryData((MutableLiveData<ScCodeQueryState>) object, fieldId);
            case 2 :
                return onChangeStateScCodeOrderInfoDTOScCodeInfo((ScCodeInfoVO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ScCodeQueryState State, int fieldId) {
        // Only fieldId 0, the catch-all id, marks the bit; any other fieldId returns false and
        // marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is inside both 0x1b and 0x1f, so a new LiveData value redraws the whole screen.
     */
    private boolean onChangeViewModelQueryData(MutableLiveData<ScCodeQueryState> ViewModelQueryData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies outside 0x1b, so a change to the info alone rewrites only the text block and
     * leaves the input, menu, list and detail visibility as they are.
     */
    private boolean onChangeStateScCodeOrderInfoDTOScCodeInfo(ScCodeInfoVO StateScCodeOrderInfoDTOScCodeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes that arrive during
            // binding set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RouteFragment.RouteViewModel viewModel = mViewModel;
        EditTextController stateScCodeInputTextController;
        List stateScCodeOrderInfoDTODetails;
        String stateScCodeOrderInfoDTOScCodeInfoTradeNo;
        String goodsName;
        List<Scaffold.MenuItem> stateMenuItemList;
        int statusLayoutVisibility;
        String stateScCodeOrderInfoDTOScCodeInfoScCode;
        String stateScCodeOrderInfoDTOScCodeInfoStockoutStatusStr;
        String stateScCodeOrderInfoDTOScCodeInfoPurchaseNo;
        String stateScCodeOrderInfoDTOScCodeInfoProviderName;
        int stockoutStatusTextColor;
        int detailVisibility;
        float stockoutStatusTextSize;
        String statusDetail;
        boolean tradeNoNull;

        // 0x1f covers all five bits, so any change recomputes every value below before the masks
        // decide which views are written.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData queryData;
            if (viewModel != null) {
                queryData = viewModel.getState();
            } else {
                queryData = null;
            }
            // Registering before reading keeps the binding subscribed to whichever LiveData the
            // current view model returns.
            updateLiveDataRegistration(1, queryData);
            ScCodeQueryState state;
            if (queryData != null) {
                state = (ScCodeQueryState) queryData.getValue();
            } else {
                state = null;
            }
            // Slot 0 follows the current state object, so a new LiveData value also moves the
            // observation to the new state.
            updateRegistration(0, state);
            // 0x1b leaves out the info bit 0x4, so the input controller and menu items are read
            // only when something other than the info changed.
            long stateDirty = dirtyFlags & 0x1bL;
            if (stateDirty != 0L && state != null) {
                stateScCodeInputTextController = state.getScCodeInputTextController();
                stateMenuItemList = state.getMenuItemList();
            } else {
                stateScCodeInputTextController = null;
                stateMenuItemList = null;
            }
            ScCodeOrderInfoDTO stateScCodeOrderInfoDTO;
            if (state != null) {
                stateScCodeOrderInfoDTO = state.getScCodeOrderInfoDTO();
            } else {
                stateScCodeOrderInfoDTO = null;
            }
            // Starts as GONE and is made VISIBLE below for any stockout status other than 5.
            statusLayoutVisibility = View.GONE;
            if (stateDirty != 0L) {
                stateScCodeOrderInfoDTODetails = stateScCodeOrderInfoDTO != null ? stateScCodeOrderInfoDTO.getDetails() : null;
                boolean hasOrderInfo = stateScCodeOrderInfoDTO != null;
                if (stateDirty != 0L) {
                    if (hasOrderInfo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The header and footer show only when the state has order info. Without it,
                // details is null and the list gets no data.
                detailVisibility = hasOrderInfo ? View.VISIBLE : View.GONE;
            } else {
                stateScCodeOrderInfoDTODetails = null;
                detailVisibility = 0;
            }
            ScCodeInfoVO stateScCodeOrderInfoDTOScCodeInfo;
            if (stateScCodeOrderInfoDTO != null) {
                stateScCodeOrderInfoDTOScCodeInfo = stateScCodeOrderInfoDTO.getScCodeInfo();
            } else {
                stateScCodeOrderInfoDTOScCodeInfo = null;
            }
            // Slot 2 follows the info inside the current order info, so edits to that object alone
            // reach onChangeStateScCodeOrderInfoDTOScCodeInfo.
            updateRegistration(2, stateScCodeOrderInfoDTOScCodeInfo);
            int stateScCodeOrderInfoDTOScCodeInfoStockoutStatus;
            String stateScCodeOrderInfoDTOScCodeInfoStatusStr;
            if (stateScCodeOrderInfoDTOScCodeInfo != null) {
                stateScCodeOrderInfoDTOScCodeInfoStockoutStatus = stateScCodeOrderInfoDTOScCodeInfo.getStockoutStatus();
                stateScCodeOrderInfoDTOScCodeInfoScCode = stateScCodeOrderInfoDTOScCodeInfo.getScCode();
                stateScCodeOrderInfoDTOScCodeInfoStockoutStatusStr = stateScCodeOrderInfoDTOScCodeInfo.getStockoutStatusStr();
                stateScCodeOrderInfoDTOScCodeInfoPurchaseNo = stateScCodeOrderInfoDTOScCodeInfo.getPurchaseNo();
                stateScCodeOrderInfoDTOScCodeInfoTradeNo = stateScCodeOrderInfoDTOScCodeInfo.getTradeNo();
                stateScCodeOrderInfoDTOScCodeInfoProviderName = stateScCodeOrderInfoDTOScCodeInfo.getProviderName();
                stateScCodeOrderInfoDTOScCodeInfoStatusStr = stateScCodeOrderInfoDTOScCodeInfo.getStatusStr();
            } else {
                stateScCodeOrderInfoDTOScCodeInfoStatusStr = null;
                stateScCodeOrderInfoDTOScCodeInfoScCode = null;
                stateScCodeOrderInfoDTOScCodeInfoStockoutStatusStr = null;
                stateScCodeOrderInfoDTOScCodeInfoPurchaseNo = null;
                stateScCodeOrderInfoDTOScCodeInfoTradeNo = null;
                stateScCodeOrderInfoDTOScCodeInfoProviderName = null;
                // Missing info leaves the stockout status at 0, which is not 5, so the status
                // block stays visible while the other info fields are null.
                stateScCodeOrderInfoDTOScCodeInfoStockoutStatus = 0;
            }
            // getGoodsName receives the info even when it is null because there is no order info.
            goodsName = state != null ? state.getGoodsName(stateScCodeOrderInfoDTOScCodeInfo) : null;
            // Status 5 switches the stockout text to the other size and colour resources and hides
            // the status block mboundView13.
            boolean stockoutStatus5 = stateScCodeOrderInfoDTOScCodeInfoStockoutStatus == 5;
            tradeNoNull = stateScCodeOrderInfoDTOScCodeInfoTradeNo == null;
            // statusDetail wraps the status string in parentheses, so a status string S becomes
            // (S) and a null one concatenates to (null).
            String statusDetailPrefix = "(" + stateScCodeOrderInfoDTOScCodeInfoStatusStr;
            if((dirtyFlags & 0x1fL) != 0) {
                if(stockoutStatus5) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x1fL) != 0) {
                if(tradeNoNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // the status block is hidden for stockout status 5, which is highlighted instead
            if (!stockoutStatus5) {
                statusLayoutVisibility = View.VISIBLE;
            }
            stockoutStatusTextSize = this.stockoutStatusText.getResources().getDimension(stockoutStatus5 ? 2131165637 : 2131165363);
            stockoutStatusTextColor = ViewDataBinding.getColorFromResource(this.stockoutStatusText, stockoutStatus5 ? 2131099945 : 2131099791);
            statusDetail = statusDetailPrefix + ")";
        } else {
            goodsName = null;
            statusDetail = null;
            stateScCodeInputTextController = null;
            stateScCodeOrderInfoDTODetails = null;
            stateScCodeOrderInfoDTOScCodeInfoTradeNo = null;
            stateMenuItemList = null;
            stateScCodeOrderInfoDTOScCodeInfoScCode = null;
            stateScCodeOrderInfoDTOScCodeInfoStockoutStatusStr = null;
            stateScCodeOrderInfoDTOScCodeInfoPurchaseNo = null;
            stateScCodeOrderInfoDTOScCodeInfoProviderName = null;
            stockoutStatusTextSize = 0.0F;
            stockoutStatusTextColor = 0;
            detailVisibility = 0;
            tradeNoNull = false;
            statusLayoutVisibility = 0;
        }

        boolean tradeNoEmpty;
        // The empty check runs only for a non-null trade number, since bit 0x8000 is set exactly
        // when the trade number is not null.
        if ((dirtyFlags & 0x8000L) != 0 && stateScCodeOrderInfoDTOScCodeInfoTradeNo != null) {
            tradeNoEmpty = stateScCodeOrderInfoDTOScCodeInfoTradeNo.isEmpty();
        } else {
            tradeNoEmpty = false;
        }
        long allDirty = dirtyFlags & 0x1fL;
        if (allDirty != 0L) {
            // Null counts as empty, so a missing trade number and an empty one both choose the
            // fixed placeholder literal for statusText.
            if (tradeNoNull) {
                tradeNoEmpty = true;
            }
            if (allDirty != 0L) {
                if (tradeNoEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        } else {
            tradeNoEmpty = false;
        }
        long stateDirtyAll = 0x1fL & dirtyFlags;
        // Example: trade number T100 shows T100, while null or an empty string shows the
        // placeholder. When no bit in 0x1f is set, orderNo stays null but is not written.
        String orderNo = stateDirtyAll != 0L ? (tradeNoEmpty ? "未绑定订单" : stateScCodeOrderInfoDTOScCodeInfoTradeNo) : null;
        if ((dirtyFlags & 0x10L) != 0) {
            // The search click is attached only on the initial pass.
            BindingAdapters.bindViewClick(this.searchButton, mCallback95, null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            EditTextController.bindController(this.codeInput, stateScCodeInputTextController);
            this.detailHeader.setVisibility(detailVisibility);
            Scaffold scaffold = this.mboundView1;
            // The title comes from a string resource. The four relays fill the back, menu,
            // page-lifecycle and scan slots, together with the current menu items.
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131822160), mCallback91, mCallback93, null, stateMenuItemList, null, mCallback94, null, null, mCallback92);
            this.detailFooter.setVisibility(detailVisibility);
            // The details are bound with a fixed item layout resource, and the list is null when
            // the state has no order info.
            UniversalBindingAdapter.recyclerViewAdapter(this.detailList, 2131493526, stateScCodeOrderInfoDTODetails, null, null, null, null, null, null, null, 0, 0, null);
        }
        // This block runs for any bit, including the info-only 0x4, because these views show the
        // code info fields.
        if (stateDirtyAll != 0) {
            this.mboundView13.setVisibility(statusLayoutVisibility);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            TextViewBindingAdapter.setText(this.scCodeText, stateScCodeOrderInfoDTOScCodeInfoScCode);
            TextViewBindingAdapter.setText(this.statusText, orderNo);
            TextViewBindingAdapter.setText(this.stockoutStatusText, stateScCodeOrderInfoDTOScCodeInfoStockoutStatusStr);
            this.stockoutStatusText.setTextColor(stockoutStatusTextColor);
            TextViewBindingAdapter.setTextSize(this.stockoutStatusText, stockoutStatusTextSize);
            TextViewBindingAdapter.setText(this.purchaseNoText, stateScCodeOrderInfoDTOScCodeInfoPurchaseNo);
            TextViewBindingAdapter.setText(this.statusDetailText, statusDetail);
            TextViewBindingAdapter.setText(this.providerNameText, stateScCodeOrderInfoDTOScCodeInfoProviderName);
        }
    }

    /**
     * Returns false when no view model is set; otherwise the result of exitPage decides whether
     * the back press is handled.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        ScCodeQueryViewModel viewModel = mViewModel;
        return viewModel != null ? viewModel.exitPage() : false;
    }

    /**
     * The int argument goes straight to onMenuItemSelected, whose result is returned, or false
     * when there is no view model.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int view) {
        // localize variables for thread safety
        ScCodeQueryViewModel viewModel = mViewModel;
        return viewModel != null ? viewModel.onMenuItemSelected(view) : false;
    }

    /**
     * Called through the StringRelay, which passes the scanned text on to onScanBarcode.
     */
    @Override
    public final void onRouteChanged(int sourceId, String bar) {
        // localize variables for thread safety
        ScCodeQueryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onScanBarcode(bar);
        }
    }

    /**
     * Reads the state from the LiveData at call time rather than the value captured in
     * executeBindings, and does nothing if any link in the chain is null.
     */
    @Override
    public final void onPageCall(int sourceId) {
        // localize variables for thread safety
        RouteFragment.RouteViewModel viewModel = mViewModel;
        if (viewModel != null) {
            LiveData viewModelQueryData = viewModel.getState();
            if (viewModelQueryData != null) {
                ScCodeQueryState queryDataValue = (ScCodeQueryState) viewModelQueryData.getValue();
                if (queryDataValue != null) {
                    queryDataValue.refreshGoodsMask();
                }
            }
        }
    }

    /**
     * Only the search button uses this relay, so every click submits the search.
     */
    @Override
    public final void onViewClick(int sourceId , View callbackArg0) {
        // localize variables for thread safety
        ScCodeQueryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSearchSubmit();
        }
    }

    // dirty flags: 0x1 state, 0x2 state live data, 0x4 sc code info, 0x8 viewModel, 0x10 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
