/*
 * Binds the supply-chain code query screen to its view model. It observes three sources: the view
 * model's state LiveData, the state object inside it, and that state's code info object. Each
 * change becomes a bit in mDirtyFlags. Each executeBindings pass takes and clears those bits under
 * the lock, then reads the input controller, order info, detail list and code fields, and writes
 * only the view groups whose bits are set. Observations are registered again on every pass, so
 * swapping the view model or state moves observation to the new objects. Submit clicks go to a
 * relay that has this binding as handler, and onViewClick passes them on to the view model.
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

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_sc_query.ScGoodsQueryViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeInfoVO;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.ScCodeOrderInfoDTO;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class FragmentScGoodsQueryBindingImpl extends FragmentScGoodsQueryBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x10.
     * The bits are 0x1 state object changed, 0x2 state LiveData changed, 0x4 code info changed,
     * 0x8 view model set and 0x10 full refresh. Higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Row at binding index 12, shown unless the stockout status is 5.
     */
    @NonNull
    private final LinearLayout mboundView12;
    /**
     * Relay built with source id 1 and this binding as handler; it is attached to the submit
     * button.
     */
    @Nullable
    private final OnViewClickListener mCallback24;

    static {
        // These two views are found by resource id and put at binding slots 14 and 15. They get no
        // bound values and only reach the base class as layout fields.
        sViewsWithIds.put(2131297150, 14);
        sViewsWithIds.put(2131297263, 15);
    }

    public FragmentScGoodsQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 16 views into the bindings array: indexes 0 to 13 come from binding tags, and
        // 14 and 15 from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentScGoodsQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the state object, 1 the state LiveData and 2 the code
        // info object. These ids pick the branch in onFieldChange.
        super(bindingComponent, root, 3
            , (AutoLogButton) bindings[2]
            , (ClearEditView) bindings[1]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[3]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            );
        // The tags were used only to find views during mapping, so they are cleared once each view
        // is held in a field.
        this.submitButton.setTag(null);
        this.inputView.setTag(null);
        this.orderInfoLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.orderInfoScroll.setTag(null);
        this.detailList.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvScCode.setTag(null);
        this.tvTradeNo.setTag(null);
        this.tvStockoutStatus.setTag(null);
        this.tvPurchaseNo.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTradeProviderName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new ViewClickRelay(this, 1);
        // Queues the first pass with the full-refresh bit, so every view gets values even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough, because every mask in executeBindings (0x1f, 0x1b, 0x10)
                // includes it, so all views are rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet;
        // 177 is the id of the viewModel variable
        if (177 == variableId) {
            setViewModel((ScGoodsQueryViewModel) variable);
            variableSet = true;
        }
        else {
            // Any other variable id leaves the binding untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScGoodsQueryViewModel viewModel) {
        // The field is written before 0x8 is marked, so the pass that follows reads the new view
        // model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration calls in executeBindings. An unknown id returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ScGoodsQueryState) object, fieldId);
            case 1 :
                return onChangeState1((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeOrderInfo((ScCodeInfoVO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ScGoodsQueryState state, int fieldId) {
        // fieldId 0 stands for a change of the whole object. Other property ids are ignored here
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeState1(MutableLiveData<ScGoodsQueryState> state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Marks only 0x4, which lies outside the 0x1b mask. A code info change therefore rewrites the
     * text fields but not the input controller, visibility or detail list.
     */
    private boolean onChangeOrderInfo(ScCodeInfoVO orderInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and reset under the lock, so changes that arrive during this pass
            // set new bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once into a local, so a concurrent setViewModel cannot change it
        // partway through the pass.
        RouteFragment.RouteViewModel routeViewModel = viewModel;
        EditTextController inputController;
        String tradeNo;
        String goodsName;
        String scCode;
        int stockoutVisibility;
        List details;
        String stockoutStatusStr;
        String purchaseNo;
        String providerName;
        int stockoutStatusColor;
        int orderInfoVisibility;
        float stockoutStatusTextSize;
        String statusText;
        boolean tradeNoNull;
        // 0x1f covers every source bit, so any change re-reads the whole chain from view model to
        // state to order info to code info.
        if ((dirtyFlags & 0x1fL) != 0L) {
            LiveData viewModelState;
            if (routeViewModel != null) {
                // read viewModel.state
                viewModelState = routeViewModel.getState();
            } else {
                viewModelState = null;
            }
            // Registering slot 1 on every pass moves observation to the current LiveData; passing
            // null stops observing the previous one.
            updateLiveDataRegistration(1, viewModelState);
            ScGoodsQueryState state;
            if (viewModelState != null) {
                // read viewModel.state.getValue()
                state = (ScGoodsQueryState) viewModelState.getValue();
            } else {
                state = null;
            }
            updateRegistration(0, state);
            // 0x1b leaves out the code info bit 0x4, because the controller, detail list and
            // order-info visibility depend only on the state, LiveData, view model and refresh
            // bits.
            long inputFlags = dirtyFlags & 0x1bL;
            inputController = inputFlags != 0L && state != null ? state.getScCodeInputTextController() : null;
            ScCodeOrderInfoDTO orderInfo;
            if (state != null) {
                orderInfo = state.getScCodeOrderInfoDTO();
            } else {
                orderInfo = null;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. The stockout row starts hidden and is shown
            // below unless the status is 5.
            stockoutVisibility = 8;
            if (inputFlags != 0L) {
                details = orderInfo != null ? orderInfo.getDetails() : null;
                boolean hasOrderInfo = orderInfo != null;
                if (inputFlags != 0L) {
                    dirtyFlags |= hasOrderInfo ? 64L : 32L;
                }
                // Without order info, both the order-info layout and its scroll view are hidden.
                if (!hasOrderInfo) {
                    orderInfoVisibility = 8;
                } else {
                    orderInfoVisibility = 0;
                }
            } else {
                details = null;
                orderInfoVisibility = 0;
            }
            ScCodeInfoVO scCodeInfo;
            if (orderInfo != null) {
                scCodeInfo = orderInfo.getScCodeInfo();
            } else {
                scCodeInfo = null;
            }
            // Registers slot 2, so a change on the code info object marks 0x4 through
            // onChangeOrderInfo.
            updateRegistration(2, scCodeInfo);
            int stockoutStatus;
            String statusStr;
            if (scCodeInfo != null) {
                stockoutStatus = scCodeInfo.getStockoutStatus();
                scCode = scCodeInfo.getScCode();
                stockoutStatusStr = scCodeInfo.getStockoutStatusStr();
                purchaseNo = scCodeInfo.getPurchaseNo();
                tradeNo = scCodeInfo.getTradeNo();
                providerName = scCodeInfo.getProviderName();
                statusStr = scCodeInfo.getStatusStr();
            } else {
                statusStr = null;
                scCode = null;
                stockoutStatusStr = null;
                purchaseNo = null;
                tradeNo = null;
                providerName = null;
                // With no code info the status reads as 0, which is not 5, so the stockout row
                // stays visible.
                stockoutStatus = 0;
            }
            goodsName = state != null ? state.getGoodsName(scCodeInfo) : null;
            // Status 5 picks a different size and color resource for the stockout text and hides
            // its row. Any other value uses the other pair.
            boolean stockoutStatusIs5 = stockoutStatus == 5;
            tradeNoNull = tradeNo == null;
            // Wraps the status text in parentheses, so a statusStr of "Open" becomes "(Open)".
            String statusPrefix = "(" + statusStr;
            if ((dirtyFlags & 0x1fL) != 0L) {
                if (stockoutStatusIs5) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1fL) != 0L) {
                if (tradeNoNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (!stockoutStatusIs5) {
                stockoutVisibility = 0;
            }
            stockoutStatusTextSize = this.tvStockoutStatus.getResources().getDimension(stockoutStatusIs5 ? 2131165637 : 2131165363);
            stockoutStatusColor = ViewDataBinding.getColorFromResource(this.tvStockoutStatus, stockoutStatusIs5 ? 2131099945 : 2131099791);
            statusText = statusPrefix + ")";
        } else {
            goodsName = null;
            statusText = null;
            inputController = null;
            scCode = null;
            tradeNo = null;
            details = null;
            stockoutStatusStr = null;
            purchaseNo = null;
            providerName = null;
            stockoutStatusTextSize = 0.0F;
            stockoutStatusColor = 0;
            orderInfoVisibility = 0;
            tradeNoNull = false;
            stockoutVisibility = 0;
        }
        boolean tradeNoEmpty;
        // Bit 0x8000 is set only when tradeNo is non-null, so isEmpty is called only on a real
        // string.
        if ((dirtyFlags & 0x8000L) != 0L && tradeNo != null) {
            tradeNoEmpty = tradeNo.isEmpty();
        } else {
            tradeNoEmpty = false;
        }
        long stateFlags = dirtyFlags & 0x1fL;
        if (stateFlags != 0L) {
            // A null trade number counts as empty, so both null and "" lead to the placeholder
            // text.
            if (tradeNoNull) {
                tradeNoEmpty = true;
            }
            if (stateFlags != 0L) {
                dirtyFlags |= tradeNoEmpty ? 4096L : 2048L;
            }
        } else {
            tradeNoEmpty = false;
        }
        long textFlags = 0x1fL & dirtyFlags;
        // A tradeNo of "T1" shows "T1", while null or "" show a fixed placeholder string. The
        // value is null when no source bit is set, and the text writes are then skipped.
        String tradeNoText = textFlags != 0L ? tradeNoEmpty ? "\u672a\u7ed1\u5b9a\u8ba2\u5355" : tradeNo : null;
        if ((dirtyFlags & 0x10L) != 0L) {
            // Runs only when 0x10 is set, that is after invalidateAll, so the click callback is
            // not attached again on ordinary state changes.
            BindingAdapters.bindViewClick(this.submitButton, mCallback24, null);
        }
        if ((0x1bL & dirtyFlags) != 0L) {
            // These views depend only on the state and the view model, so they skip passes
            // triggered solely by a code info change.
            EditTextController.bindController(this.inputView, inputController);
            this.orderInfoLayout.setVisibility(orderInfoVisibility);
            this.orderInfoScroll.setVisibility(orderInfoVisibility);
            // Rebuilds the detail list from details with a fixed row layout resource. A null list
            // is passed when there is no order info.
            UniversalBindingAdapter.recyclerViewAdapter(this.detailList, 2131493526, details, null, null, null, null, null, null, null,
                    0, 0, null);
        }
        if (textFlags != 0L) {
            this.mboundView12.setVisibility(stockoutVisibility);
            TextViewBindingAdapter.setText(this.tvGoodsName, goodsName);
            TextViewBindingAdapter.setText(this.tvScCode, scCode);
            TextViewBindingAdapter.setText(this.tvTradeNo, tradeNoText);
            TextViewBindingAdapter.setText(this.tvStockoutStatus, stockoutStatusStr);
            // Color and size come from the same status-5 check, so the stockout text, color and
            // size always change together.
            this.tvStockoutStatus.setTextColor(stockoutStatusColor);
            TextViewBindingAdapter.setTextSize(this.tvStockoutStatus, stockoutStatusTextSize);
            TextViewBindingAdapter.setText(this.tvPurchaseNo, purchaseNo);
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
            TextViewBindingAdapter.setText(this.tvTradeProviderName, providerName);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        ScGoodsQueryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSubmitClick();
        }
    }

}
