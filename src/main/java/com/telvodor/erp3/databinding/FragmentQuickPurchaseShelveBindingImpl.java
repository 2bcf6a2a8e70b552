/*
 * Binds the quick purchase shelving screen's views to a shelve view model and its state object.
 * Observable sources are registered under four local slots: the state LiveData, the state read
 * from the view model, the LiveData's current value and the current goods detail. A change in any
 * of them sets bits in mDirtyFlags, and executeBindings reads those bits to redo only the affected
 * reads and view updates. Clicks, clears, list taps, menu taps, back presses and scanned strings
 * reach the view model through relay objects that call back here with a source id. Three inverse
 * listeners copy edited text back into the state.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.BackPressRelay;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.EmptyPageScanView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.TextInputHelper;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

/**
 * Implements every relay handler interface so that each relay built in the constructor can call
 * back into this object, passing the integer source id it was created with.
 */
public class FragmentQuickPurchaseShelveBindingImpl extends FragmentQuickPurchaseShelveBinding implements BackPressRelay.BackPressHandler, ClearRelay.ClearHandler, ClickRelay.ClickHandler, ItemClickRelay.ItemClickHandler, MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings gets no include
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression; the static block fills it with slots 32 to 42.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root RelativeLayout (slot 0); like the other mboundView fields it has no field in the
     * superclass, so it is held here.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final NestedScrollView mboundView1;
    /**
     * mboundView16 and mboundView18 are the rows whose visibility follows the print type: 16 shows
     * only with the assist unit, 18 only when the print type is 0.
     */
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final LinearLayout mboundView18;
    /**
     * Shown exactly when the current goods detail is null, the opposite of mboundView1 (the scroll
     * content).
     */
    @NonNull
    private final EmptyPageScanView mboundView28;
    /**
     * The callback fields are built once in the constructor and attached to views only in the
     * full-rebind pass; each wraps this object with a source id that the handler methods switch
     * on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final ClearEditView.OnClearListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback4;
    @Nullable
    private final OnViewClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final OnViewClickListener mCallback8;
    @Nullable
    private final Scaffold.OnMenuItemClickListener mCallback9;
    @Nullable
    private final OnViewClickListener mCallback10;
    @Nullable
    private final Scaffold.OnBackPressListener mCallback11;
    @Nullable
    private final RouteUtils.ScanListener mCallback12;
    /**
     * Pending-change bit set; starts with every bit on, and the constructor's invalidateAll
     * replaces it with 0x800000. Bits 0x1 to 0x8 mark the four observed sources, 0x10 the view
     * model, 0x20 to 0x400000 single state properties and 0x800000 a full rebind. Every update
     * mask in executeBindings contains 0x800000, so a full rebind redoes every view update.
     */
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener packNumListener = new InverseBindingListener() {
        // Fired by the text watcher on etInputNum; reads its current text and writes it into the
        // state's showPackNum, so edits flow back without a full rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.showPackNum
            //         is viewModel.state.setShowPackNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInputNum);
            // localize variables for thread safety
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel.state
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveState viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            // If the view model or its state is null, the edited text is dropped and nothing is
            // written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The state comes from getStateValue here, the same source as registration slot 1
                // in executeBindings.
                viewModelState = (QuickPurchaseShelveState) viewModel.getStateValue();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    // The forward binding later sets this same text on etInputNum;
                    // TextViewBindingAdapter.setText skips text that is unchanged, which keeps the
                    // two directions from feeding each other in a loop.
                    viewModelState.setShowPackNum(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener batchNoListener = new InverseBindingListener() {
        // Fired by the text watcher on tvBatchNo; copies its text into the state's batchNo with
        // the same null guards as the pack number listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.batchNo
            //         is viewModel.state.setBatchNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvBatchNo);
            // localize variables for thread safety
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel.state
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveState viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = (QuickPurchaseShelveState) viewModel.getStateValue();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    // A change to batchNo sets 0x800 through onStateFlagChanged if the state
                    // reports it, which only re-runs the tvBatchNo text update.
                    viewModelState.setBatchNo(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener showTotalNumListener = new InverseBindingListener() {
        // Fired by the text watcher on tvTotalNum; copies the text into the state's showTotalNum,
        // skipping the write when the view model or state is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.state.showTotalNum
            //         is viewModel.state.setShowTotalNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTotalNum);
            // localize variables for thread safety
            // viewModel
            RouteFragment.RouteViewModel viewModel = mViewModel;
            // viewModel.state
            com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveState viewModelState = null;
            // viewModel.state != null
            boolean viewModelStateJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelState = (QuickPurchaseShelveState) viewModel.getStateValue();

                viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {




                    // The forward direction for this value is the 0x840012 block, which sets
                    // tvTotalNum from getShowTotalNum.
                    viewModelState.setShowTotalNum(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    static {
        // No included layouts, so include handling is skipped when the views are mapped.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 32 to 42 are views that carry an id but bind no expression; the private
        // constructor still hands several of them to the superclass by index, for example slot 37
        // and slot 39.
        sViewsWithIds.put(R.id.batch_no, 32);
        sViewsWithIds.put(R.id.batch_no_icon, 33);
        sViewsWithIds.put(R.id.btn_add, 34);
        sViewsWithIds.put(R.id.btn_minus, 35);
        sViewsWithIds.put(R.id.btn_plus, 36);
        sViewsWithIds.put(R.id.clear_purchase, 37);
        sViewsWithIds.put(R.id.purchase_btn, 38);
        sViewsWithIds.put(R.id.no_recommend, 39);
        sViewsWithIds.put(R.id.numberLayout, 40);
        sViewsWithIds.put(R.id.quickSubmit, 41);
        sViewsWithIds.put(R.id.show_goods_product_name, 42);
    }

    // This is used for databinding to be able to add/remove changed listeners.  These methods should
    // not be called directly.
    private boolean onStateLiveDataChanged(MutableLiveData<QuickPurchaseShelveState> StateLiveData, int fieldId) {
        // Slot 0 is the state LiveData; a new value sets 0x1, which only the 0xc00015 block reads,
        // so the LiveData value is re-read and re-registered in slot 2. Any other fieldId is
        // ignored and false is returned.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the LiveData's current value. A whole-object change (fieldId 0) sets 0x4 and
     * fieldId 135 sets 0x400000; both fall only inside the 0xc00015 mask, so they only refresh the
     * goods tag row's visibility.
     */
    private boolean onStateFieldChanged(QuickPurchaseShelveState StateField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the current goods detail; any whole-object change sets 0x8, which reaches only the
     * 0x80001a block, refreshing the count fields, the content and empty-view visibility and the
     * label names.
     */
    private boolean onGoodsDetailChanged(PurchaseGoodDetail GoodsDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids 1, 2, 3 and 5 come from the ClickRelays on tvBatchNo, tvProductTime,
        // tvExpireTime and tvAction; all of them forward the clicked view, so the view model tells
        // them apart by the view. An unknown id does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Skipped when no view model is set, so a click before setViewModel is
                    // silently lost.
                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Only one ClearRelay (id 6, on etShelvePosition) exists, so sourceId is not checked; clearing
     * that field asks the view model to reset the shelf position.
     */
    @Override
    public final void onClear(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPositionClear();
        }
    }
    /**
     * Only the recommended-position list uses an ItemClickRelay (id 7); the tapped adapter
     * position is passed to onRecPositionClick unchanged.
     */
    @Override
    public final void onItemClick(int sourceId, int position) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRecPositionClick(position);
        }
    }
    /**
     * Ids 12, 4 and 11 are the ViewClickRelays bound to tvBottomAction, ivAction and tvGoodsCount;
     * each forwards the view to the same onClick as the plain click handler.
     */
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Called by the scaffold's menu relay (id 10); returns the view model's result, or false when
     * no view model is set so the click is reported as not handled.
     */
    @Override
    public final boolean onMenuItemClick(int sourceId, int IndexAfterSort) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onMenuItemClick(IndexAfterSort);
        }
        return false;
    }
    /**
     * Back press from the scaffold (id 8); false when the view model is null, which leaves the
     * press to whatever handles it next.
     */
    @Override
    public final boolean handleBackPress(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            return viewModel.onBackPress();
        }
        return false;
    }
    /**
     * Receives a scanned string from the scaffold's scan listener (id 9) and hands it to
     * onDispatchBarcode; with no view model the scan is dropped.
     */
    @Override
    public final void onRouteChanged(int sourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDispatchBarcode(callbackArg_0);
        }
    }

    /**
     * Inflation entry point: mapBindings walks the root and fills an array of 43 slots, 0 to 31
     * for bound views and 32 to 42 from sViewsWithIds.
     */
    public FragmentQuickPurchaseShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentQuickPurchaseShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local slots that onFieldChange handles (0 to 3); each
        // array slot is cast to its view type, and a layout whose view type differs would fail
        // here with a ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[26]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[21]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[8]
            , (com.telvodor.erp3.ui.widget.Scaffold) bindings[29]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[34]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[19]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[40]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[17]
            );
        // Clears the tags that marked these views as bound during mapping, so the tags are free
        // for other use.
        this.tvBottomAction.setTag(null);
        this.tvGoodsCount.setTag(null);
        this.etShelvePosition.setTag(null);
        this.etNum.setTag(null);
        this.etPackNum.setTag(null);
        this.rvRecPosition.setTag(null);
        this.ivAction.setTag(null);
        this.tvAction.setTag(null);
        this.ivGoodsImage.setTag(null);
        this.llBatchNo.setTag(null);
        this.scaffold.setTag(null);
        this.llGoodsTag.setTag(null);
        this.llNum.setTag(null);
        this.llPackNum.setTag(null);
        this.llGoodsProduct.setTag(null);
        // Views without a superclass field are pulled from the same array into this class's own
        // final fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView28 = (com.telvodor.erp3.ui.widget.EmptyPageScanView) bindings[28];
        this.mboundView28.setTag(null);
        this.etInputNum.setTag(null);
        this.llUnitRatio.setTag(null);
        this.tvOrderNum.setTag(null);
        this.tvBatchNo.setTag(null);
        this.tvExpireTime.setTag(null);
        this.tvGoodsInfo.setTag(null);
        this.tvGoodsLabel.setTag(null);
        this.tvProductTime.setTag(null);
        this.tvProviderName.setTag(null);
        this.tvTotalNum.setTag(null);
        this.tvUnitRatio.setTag(null);
        this.etUnitCount.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickRelay(this, 2);
        // Each relay captures this object and a source id; the ids line up with the switch cases
        // in the handler methods, for example ClickRelay 2 reaches case 2 of onClick.
        mCallback2 = new ClearRelay(this, 6);
        mCallback3 = new ClickRelay(this, 3);
        mCallback4 = new ItemClickRelay(this, 7);
        mCallback5 = new ViewClickRelay(this, 12);
        mCallback6 = new ClickRelay(this, 1);
        mCallback7 = new ClickRelay(this, 5);
        mCallback8 = new ViewClickRelay(this, 4);
        mCallback9 = new MenuItemClickRelay(this, 10);
        mCallback10 = new ViewClickRelay(this, 11);
        mCallback11 = new BackPressRelay(this, 8);
        mCallback12 = new StringRelay(this, 9);
        // Schedules the first binding pass only after every field and callback above is set, since
        // executeBindings uses all of them.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x800000 rather than OR-ing; every mask in executeBindings
     * contains that bit, so nothing is lost by dropping the others.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, including the full-rebind bit after construction or
     * invalidateAll.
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
     * Only variable id 177 is accepted, and it is routed to setViewModel; the cast fails with
     * ClassCastException if a different type is passed. Any other id returns false so the caller
     * knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x10, which is in the 0xc00015 mask and in every 0x..12 mask, so a new view model
     * re-reads the LiveData, the state and all state-derived values; property 177 is then
     * announced to observers of this binding.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_recommend.QuickPurchaseShelveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    /**
     * The local slot id equals the index passed to updateLiveDataRegistration and
     * updateRegistration in executeBindings, so slot 1 and slot 2 may both receive a state object
     * while keeping separate handlers and separate dirty bits.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChanged((MutableLiveData<QuickPurchaseShelveState>) object, fieldId);
            case 1 :
                return onStateFlagChanged((QuickPurchaseShelveState) object, fieldId);
            case 2 :
                return onStateFieldChanged((QuickPurchaseShelveState) object, fieldId);
            case 3 :
                return onGoodsDetailChanged((PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 1 is the state from getStateValue. Field 0 means the whole object changed and sets 0x2;
     * each other known field id sets one bit that matches a single update block, and unknown ids
     * return false without marking anything.
     */
    private boolean onStateFlagChanged(QuickPurchaseShelveState StateFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 126) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: first reads every value whose bits are dirty, recording branch
     * outcomes in local bits above 0x800000, then applies view updates under the same masks. Bits
     * 0x12 (view model or whole state) appear in nearly every mask, so swapping either refreshes
     * almost everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable names
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // All locals default to null, false or 0, so a missing view model or state leads to empty
        // texts and false visibilities rather than exceptions.
        QuickPurchaseShelveState viewModelState = null;
        boolean viewModelStateShowGoodsTag = false;
        java.lang.String viewModelStateGoodsInfoText = null;
        List<Scaffold.MenuItem> viewModelStateMenuItems = null;
        TextInputHelper viewModelStatePackNumFocusNode = null;
        TextInputHelper viewModelStateNumFocusNode = null;
        TextInputHelper viewModelStateUnitFocusNode = null;
        TextInputHelper viewModelStateInputNumFocusNode = null;
        TextInputHelper viewModelStatePositionFocusNode = null;
        java.lang.String viewModelStateUnitCountText = null;
        java.lang.String viewModelStateShowPackNum = null;
        java.lang.String viewModelStateGoodsCountText = null;
        java.lang.String viewModelStateImageUrl = null;
        boolean viewModelStatePrintTypeZero = false;
        boolean viewModelStatePrintTypeNotZero = false;
        boolean viewModelStateShowBatchNo = false;
        List viewModelStateRecPositionList = null;
        java.lang.String viewModelStateProviderName = null;
        java.lang.String viewModelStateBatchNo = null;
        java.lang.String viewModelStateShelvePositionNo = null;
        java.lang.String viewModelStateOrderNum = null;
        PurchaseGoodDetail viewModelStateGoodsDetail = null;
        boolean viewModelStateGoodsDetailNotNull = false;
        boolean viewModelStateGoodsDetailNull = false;
        java.lang.String viewModelStateGoodsDetailGoodsLabelNames = null;
        boolean viewModelStateShowImage = false;
        java.lang.String viewModelStateShowTotalNum = null;
        java.lang.String viewModelStateProductTime = null;
        boolean viewModelStateProductTimeEmpty = false;
        boolean viewModelStateShowGoodsProduct = false;
        java.lang.String viewModelStateUnitRatio = null;
        java.lang.String viewModelStateExpireTime = null;
        boolean viewModelStateExpireTimeEmpty = false;

        // 0xffffff covers every stored bit, 0x1 to 0x800000; the higher bits exist only inside
        // this method.
        if ((dirtyFlags & 0xffffffL) != 0) {
            // The goods tag flag is read from the LiveData's value, not from getStateValue, so it
            // refreshes on LiveData changes (0x1), changes to that value (0x4, 0x400000), a new
            // view model (0x10) or a full rebind.
            if ((dirtyFlags & 0xc00015L) != 0) {
                LiveData viewModelStateLiveData = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Re-registering slot 0 each time swaps the observer to the current LiveData;
                // passing null drops the old observation.
                updateLiveDataRegistration(0, viewModelStateLiveData);
                QuickPurchaseShelveState viewModelStateLiveDataValue = null;
                if (viewModelStateLiveData != null) {
                    viewModelStateLiveDataValue = (QuickPurchaseShelveState) viewModelStateLiveData.getValue();
                }
                // Registers the LiveData's value in slot 2 so that its field changes call
                // onStateFieldChanged.
                updateRegistration(2, viewModelStateLiveDataValue);
                if (viewModelStateLiveDataValue != null) {
                    // read viewModel.state.showGoodsTag
                    viewModelStateShowGoodsTag = viewModelStateLiveDataValue.isShowGoodsTag();
                }
            }
            // 0xbffffa excludes 0x1, 0x4 and 0x400000, so changes seen only through the LiveData
            // do not re-read the state here.
            if ((dirtyFlags & 0xbffffaL) != 0) {
                if (viewModel != null) {
                    viewModelState = (QuickPurchaseShelveState) viewModel.getStateValue();
                }
                // Slot 1 observes the state from getStateValue; its property changes arrive in
                // onStateFlagChanged.
                updateRegistration(1, viewModelState);
                if ((dirtyFlags & 0x800092L) != 0) {
                    // read viewModel.state.goodsInfo
                    java.lang.String goodsInfo = viewModelState != null ? viewModelState.getGoodsInfo() : null;
                    // goodsInfo is null when the state is null; the resource id is looked up
                    // through tvGoodsInfo's resources each time this block runs.
                    viewModelStateGoodsInfoText = java.lang.String.format(tvGoodsInfo.getResources().getString(2131821013), goodsInfo);
                }
                if ((dirtyFlags & 0x800012L) != 0) {
                    // Menu items, the five focus helpers and the unit count are refreshed only on
                    // a new view model, a whole-state change or a full rebind, since no
                    // single-property bit reaches this mask.
                    int viewModelStateUnitCount = 0;
                    if (viewModelState != null) {
                        viewModelStateMenuItems = viewModelState.menuItems;
                        viewModelStatePackNumFocusNode = viewModelState.packNumFocusNode;
                        viewModelStateUnitCount = viewModelState.getUnitCount();
                        viewModelStateNumFocusNode = viewModelState.numFocusNode;
                        viewModelStateUnitFocusNode = viewModelState.unitFocusNode;
                        viewModelStateInputNumFocusNode = viewModelState.inputNumFocusNode;
                        viewModelStatePositionFocusNode = viewModelState.positionFocusNode;
                    }
                    // read java.lang.String.valueOf(viewModel.state.unitCount)
                    viewModelStateUnitCountText = java.lang.String.valueOf(viewModelStateUnitCount);
                }
                // Getters for single values share a pattern: the mask joins that value's own bit
                // with 0x800012, and a null state leaves the default null or false.
                if ((dirtyFlags & 0x820012L) != 0 && viewModelState != null) {
                    viewModelStateShowPackNum = viewModelState.getShowPackNum();
                }
                if ((dirtyFlags & 0xa00012L) != 0) {
                    List<PurchaseGoodDetail> viewModelStateGoodsList = null;
                    if (viewModelState != null) {
                        viewModelStateGoodsList = viewModelState.getGoodsList();
                    }
                    // A null goods list counts as 0, so the formatted count shows zero items
                    // instead of failing.
                    int viewModelStateGoodsListSize = viewModelStateGoodsList != null ? viewModelStateGoodsList.size() : 0;
                    viewModelStateGoodsCountText = java.lang.String.format(tvGoodsCount.getResources().getString(2131822109), Integer.valueOf(viewModelStateGoodsListSize));
                }
                if ((dirtyFlags & 0x800032L) != 0 && viewModelState != null) {
                    viewModelStateImageUrl = viewModelState.getImageUrl();
                }
                // The print type decides which input rows appear; a null state yields 0, which
                // chooses the print-type-zero layout.
                if ((dirtyFlags & 0x808012L) != 0) {
                    int viewModelStatePrintType = 0;
                    if (viewModelState != null) {
                        viewModelStatePrintType = viewModelState.getPrintType();
                    }
                    viewModelStatePrintTypeZero = viewModelStatePrintType == 0;
                    if (viewModelStatePrintTypeZero) {
                        // Bit 0x8000000 records the zero case so the assist-unit flag is read
                        // below only when it can matter.
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                    // The inverse flag is consumed by the 0x808012 visibility block, so it is
                    // computed whenever printType is read.
                    viewModelStatePrintTypeNotZero = viewModelStatePrintType != 0;
                }
                if ((dirtyFlags & 0x800412L) != 0 && viewModelState != null) {
                    viewModelStateShowBatchNo = viewModelState.isShowBatchNo();
                }
                if ((dirtyFlags & 0x900012L) != 0 && viewModelState != null) {
                    viewModelStateRecPositionList = viewModelState.getRecPositionList();
                }
                if ((dirtyFlags & 0x800112L) != 0 && viewModelState != null) {
                    viewModelStateProviderName = viewModelState.getProviderName();
                }
                if ((dirtyFlags & 0x800812L) != 0 && viewModelState != null) {
                    viewModelStateBatchNo = viewModelState.getBatchNo();
                }
                if ((dirtyFlags & 0x880012L) != 0 && viewModelState != null) {
                    viewModelStateShelvePositionNo = viewModelState.getShelvePositionNo();
                }
                if ((dirtyFlags & 0x800212L) != 0 && viewModelState != null) {
                    viewModelStateOrderNum = viewModelState.getOrderNum();
                }
                // 0x80001a joins the goods detail bit 0x8 with 0x12; the current goods info is
                // re-registered in slot 3 every time so its own changes keep arriving.
                if ((dirtyFlags & 0x80001aL) != 0) {
                    if (viewModelState != null) {
                        viewModelStateGoodsDetail = viewModelState.getCurrentGoodsInfo();
                    }
                    updateRegistration(3, viewModelStateGoodsDetail);
                    viewModelStateGoodsDetailNotNull = viewModelStateGoodsDetail != null;
                    viewModelStateGoodsDetailNull = viewModelStateGoodsDetail == null;
                    // Null detail sets 0x2000000 and 0x80000000, non-null sets 0x1000000 and
                    // 0x40000000; the last two gate the pack count and pack number reads after the
                    // batch.
                    if (viewModelStateGoodsDetailNull) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L;
                    }
                    if (viewModelStateGoodsDetail != null) {
                        viewModelStateGoodsDetailGoodsLabelNames = viewModelStateGoodsDetail.getGoodsLabelNames();
                    }
                }
                if ((dirtyFlags & 0x800052L) != 0 && viewModelState != null) {
                    viewModelStateShowImage = viewModelState.isShowImage();
                }
                if ((dirtyFlags & 0x840012L) != 0 && viewModelState != null) {
                    viewModelStateShowTotalNum = viewModelState.getShowTotalNum();
                }
                if ((dirtyFlags & 0x802012L) != 0) {
                    if (viewModelState != null) {
                        viewModelStateProductTime = viewModelState.getProductTime();
                    }
                    // TextUtils.isEmpty treats both null and "" as empty, recorded as 0x200000000,
                    // otherwise 0x100000000.
                    viewModelStateProductTimeEmpty = TextUtils.isEmpty(viewModelStateProductTime);
                    if (viewModelStateProductTimeEmpty) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x801012L) != 0 && viewModelState != null) {
                    viewModelStateShowGoodsProduct = viewModelState.isShowGoodsProduct();
                }
                if ((dirtyFlags & 0x810012L) != 0 && viewModelState != null) {
                    viewModelStateUnitRatio = viewModelState.getUnitRatio();
                }
                if ((dirtyFlags & 0x804012L) != 0) {
                    if (viewModelState != null) {
                        viewModelStateExpireTime = viewModelState.getExpireTime();
                    }
                    viewModelStateExpireTimeEmpty = TextUtils.isEmpty(viewModelStateExpireTime);
                    // Only the empty flag is used later; it picks the placeholder for
                    // tvExpireTime.
                    dirtyFlags |= viewModelStateExpireTimeEmpty ? 0x800000000L : 0x400000000L;
                }
            }
        }
        // batch finished
        java.lang.String viewModelStateGoodsDetailPackNum = (dirtyFlags & 0x40000000L) != 0 && viewModelStateGoodsDetail != null ? viewModelStateGoodsDetail.getPackNum() : null;
        boolean viewModelStateProductTimeZero = false;
        // The "0000-00-00" comparison runs only for a non-empty product time, because the empty
        // case is already forced to the placeholder below.
        if ((dirtyFlags & 0x100000000L) != 0) {
            viewModelStateProductTimeZero = "0000-00-00".equals(viewModelStateProductTime);
        }
        boolean viewModelStateShowGoodsUseAssistUnit = false;
        // The assist-unit setting is read only when the print type was 0; for any other print type
        // it stays false.
        if ((dirtyFlags & 0x8000000L) != 0 && viewModelState != null) {
            viewModelStateShowGoodsUseAssistUnit = viewModelState.isShowGoodsUseAssistUnit();
        }
        java.lang.String viewModelStateGoodsDetailPackCount = null;
        if ((dirtyFlags & 0x1000000L) != 0 && viewModelStateGoodsDetail != null) {
            viewModelStateGoodsDetailPackCount = viewModelStateGoodsDetail.getPackCount();
        }
        java.lang.String viewModelStateExpireTimeText = null;
        // Example: an expire time of null or "" shows the fixed placeholder string, any other
        // value is shown unchanged.
        if ((dirtyFlags & 0x804012L) != 0) {
            // empty expire time falls back to the placeholder label
            viewModelStateExpireTimeText = viewModelStateExpireTimeEmpty ? "\u7ed3\u675f\u65e5\u671f" : viewModelStateExpireTime;
        }
        java.lang.String viewModelStateNumText = null;
        java.lang.String viewModelStatePackCountText = null;
        if ((dirtyFlags & 0x80001aL) != 0) {
            // With no current goods detail both fields get "" so stale numbers are cleared;
            // otherwise they get the detail's pack number and pack count, which may be null.
            viewModelStateNumText = viewModelStateGoodsDetailNull ? "" : viewModelStateGoodsDetailPackNum;
            viewModelStatePackCountText = viewModelStateGoodsDetailNull ? "" : viewModelStateGoodsDetailPackCount;
        }
        boolean viewModelStateShowAssistUnit = false;
        if ((dirtyFlags & 0x808012L) != 0) {
            // Equivalent to printType == 0 && showGoodsUseAssistUnit. Example: print type 0 with
            // the assist unit on gives true for mboundView16 and llUnitRatio; print type 2 gives
            // false whatever the setting.
            viewModelStateShowAssistUnit = !viewModelStatePrintTypeZero ? false : viewModelStateShowGoodsUseAssistUnit;
        }
        // Example: product time "" is empty, so zero becomes true; "0000-00-00" is non-empty and
        // matched above; both end with zero true and the placeholder shown.
        if ((dirtyFlags & 0x802012L) != 0) {
            if (viewModelStateProductTimeEmpty) {
                viewModelStateProductTimeZero = true;
            }
            dirtyFlags |= viewModelStateProductTimeZero ? 0x20000000L : 0x10000000L;
        }
        else {
            viewModelStateProductTimeZero = false;
        }
        // productTimeDirty gates both the placeholder choice and the tvProductTime update, so the
        // text is written only when one of 0x2000, 0x10, 0x2 or 0x800000 was set.
        long productTimeDirty = dirtyFlags & 0x802012L;
        if (productTimeDirty != 0) {
            // empty or zero product time falls back to the placeholder label
            if (viewModelStateProductTimeZero) {
                viewModelStateProductTime = "\u5f00\u59cb\u65e5\u671f";
            }
        }
        else {
            // When product time was not re-read, the value is cleared, and no update runs for it
            // below.
            viewModelStateProductTime = null;
        }
        // Listeners and text watchers are attached only in a full-rebind pass; the callbacks are
        // final, so one attachment lasts for the binding's life.
        if ((dirtyFlags & 0x800000L) != 0) {
            BindingAdapters.bindViewClick(this.tvBottomAction, mCallback5, null);
            BindingAdapters.bindViewClick(this.tvGoodsCount, mCallback10, null);
            BindingAdapters.bindClearEditView(this.etShelvePosition, mCallback2);
            BindingAdapters.bindViewClick(this.ivAction, mCallback8, null);
            this.tvAction.setOnClickListener(mCallback7);
            // Each text watcher supplies only the after-change hook, which runs the matching
            // inverse listener on every edit.
            TextViewBindingAdapter.setTextWatcher(this.etInputNum, null, null, null, packNumListener);
            this.tvBatchNo.setOnClickListener(mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.tvBatchNo, null, null, null, batchNoListener);
            this.tvExpireTime.setOnClickListener(mCallback3);
            this.tvProductTime.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.tvTotalNum, null, null, null, showTotalNumListener);
        }
        // 0xa00012 is the goods list bit 0x200000 plus 0x800012.
        if ((dirtyFlags & 0xa00012L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsCount, viewModelStateGoodsCountText);
        }
        // Focus helpers are bound again on each view model or state swap so the edit texts follow
        // the new state's helper objects.
        if ((dirtyFlags & 0x800012L) != 0) {
            BindingAdapters.bindFocusNode(this.etShelvePosition, viewModelStatePositionFocusNode);
            BindingAdapters.bindFocusNode(this.etNum, viewModelStateNumFocusNode);
            BindingAdapters.bindFocusNode(this.etPackNum, viewModelStatePackNumFocusNode);
            Scaffold scaffoldView = this.scaffold;
            // Sets up the top bar with a title from resources, the back-press relay, the menu
            // relay, the current menu items and the scan relay; the other slots are passed as
            // null.
            Scaffold.scaffoldSetting(scaffoldView, scaffoldView.getResources().getString(2131822219), mCallback11, mCallback9, null, viewModelStateMenuItems, null, null, null, null, mCallback12);
            BindingAdapters.bindFocusNode(this.etInputNum, viewModelStateInputNumFocusNode);
            BindingAdapters.bindFocusNode(this.etUnitCount, viewModelStateUnitFocusNode);
            TextViewBindingAdapter.setText(this.etUnitCount, viewModelStateUnitCountText);
        }
        if ((dirtyFlags & 0x880012L) != 0) {
            TextViewBindingAdapter.setText(this.etShelvePosition, viewModelStateShelvePositionNo);
        }
        // All five updates share the goods detail mask, so a non-null detail shows the scroll
        // content (mboundView1) and hides the empty scan view (mboundView28), and a null detail
        // does the opposite.
        if ((dirtyFlags & 0x80001aL) != 0) {
            TextViewBindingAdapter.setText(this.etNum, viewModelStateNumText);
            TextViewBindingAdapter.setText(this.etPackNum, viewModelStatePackCountText);
            BindingAdapters.bindVisibility(this.mboundView1, viewModelStateGoodsDetailNotNull);
            BindingAdapters.bindVisibility(this.mboundView28, viewModelStateGoodsDetailNull);
            TextViewBindingAdapter.setText(this.tvGoodsLabel, viewModelStateGoodsDetailGoodsLabelNames);
        }
        if ((dirtyFlags & 0x900012L) != 0) {
            // Rebuilds the recommended position list from the state's list with a fixed item
            // layout, the item-click relay (id 7) and the view model; the list may be null.
            UniversalBindingAdapter.recyclerViewAdapter(this.rvRecPosition, 2131493549, viewModelStateRecPositionList, mCallback4, null, viewModel, null, null, null, null, 0, 0, null);
        }
        // Visibility and image URL are separate blocks (0x40 and 0x20), so toggling one does not
        // reload the image.
        if ((dirtyFlags & 0x800052L) != 0) {
            BindingAdapters.bindVisibility(this.ivGoodsImage, viewModelStateShowImage);
        }
        if ((dirtyFlags & 0x800032L) != 0) {
            BindingAdapters.bindImageUrl(this.ivGoodsImage, viewModelStateImageUrl, true);
        }
        if ((dirtyFlags & 0x800412L) != 0) {
            BindingAdapters.bindVisibility(this.llBatchNo, viewModelStateShowBatchNo);
        }
        if ((dirtyFlags & 0xc00015L) != 0) {
            BindingAdapters.bindVisibility(this.llGoodsTag, viewModelStateShowGoodsTag);
        }
        if ((dirtyFlags & 0x801012L) != 0) {
            BindingAdapters.bindVisibility(this.llGoodsProduct, viewModelStateShowGoodsProduct);
        }
        // Example for print type 0: mboundView18 shows, llNum and llPackNum hide, and the two
        // assist-unit rows follow the assist setting; for any non-zero type, llNum and llPackNum
        // show and the other three hide.
        if ((dirtyFlags & 0x808012L) != 0) {
            BindingAdapters.bindVisibility(this.mboundView16, viewModelStateShowAssistUnit);
            BindingAdapters.bindVisibility(this.llUnitRatio, viewModelStateShowAssistUnit);
            BindingAdapters.bindVisibility(this.llNum, viewModelStatePrintTypeNotZero);
            BindingAdapters.bindVisibility(this.llPackNum, viewModelStatePrintTypeNotZero);
            BindingAdapters.bindVisibility(this.mboundView18, viewModelStatePrintTypeZero);
        }
        if ((dirtyFlags & 0x820012L) != 0) {
            // Pushes showPackNum into etInputNum; the pack number listener writes user edits back
            // the other way.
            TextViewBindingAdapter.setText(this.etInputNum, viewModelStateShowPackNum);
        }
        if ((dirtyFlags & 0x800212L) != 0) {
            TextViewBindingAdapter.setText(this.tvOrderNum, viewModelStateOrderNum);
        }
        if ((dirtyFlags & 0x800812L) != 0) {
            TextViewBindingAdapter.setText(this.tvBatchNo, viewModelStateBatchNo);
        }
        if ((dirtyFlags & 0x804012L) != 0) {
            TextViewBindingAdapter.setText(this.tvExpireTime, viewModelStateExpireTimeText);
        }
        if ((dirtyFlags & 0x800092L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsInfo, viewModelStateGoodsInfoText);
        }
        // Uses the mask captured before, so tvProductTime gets either the real product time or the
        // placeholder, never the null set when the product time was not re-read.
        if (productTimeDirty != 0) {
            TextViewBindingAdapter.setText(this.tvProductTime, viewModelStateProductTime);
        }
        if ((dirtyFlags & 0x800112L) != 0) {
            TextViewBindingAdapter.setText(this.tvProviderName, viewModelStateProviderName);
        }
        // Writes showTotalNum into tvTotalNum; the showTotalNum listener handles the reverse.
        if ((dirtyFlags & 0x840012L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalNum, viewModelStateShowTotalNum);
        }
        // Refreshed on property bit 0x10000 (field 175 in onStateFlagChanged) or on a view model,
        // whole-state or full rebind.
        if ((dirtyFlags & 0x810012L) != 0) {
            TextViewBindingAdapter.setText(this.tvUnitRatio, viewModelStateUnitRatio);
        }
    }

}
