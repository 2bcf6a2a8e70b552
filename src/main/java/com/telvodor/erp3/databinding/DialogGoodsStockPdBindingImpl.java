/*
 * Binds a stock-count dialog layout to its view model. Each bind pass reads the state object from
 * the view model's LiveData and formats the current position's number, stock count, batch and
 * dates into the dialog's text views. Barcode text typed by the user is written back into that
 * state. Changes to the LiveData or to the state object set bits in mDirtyFlags and request a
 * rebind, and executeBindings later uses those bits to decide what to refresh. Clicks on two
 * buttons and three text views reach the view model through ViewClickRelay instances, which call
 * onViewClick with fixed source ids. Listeners are attached only on passes where the 0x8 bit from
 * invalidateAll is set.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdState;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class DialogGoodsStockPdBindingImpl extends DialogGoodsStockPdBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expressions are mapped by id to slots 9 through 13 of the
        // array built by mapBindings; slots 0 to 8 are found through the layout's binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_pd, 9);
        sViewsWithIds.put(R.id.pd_container, 10);
        sViewsWithIds.put(R.id.pd_container_left, 11);
        sViewsWithIds.put(R.id.pd_container_right, 12);
        sViewsWithIds.put(R.id.tv_pd_product, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton leftButton;
    @NonNull
    private final com.telvodor.erp3.ui.widget.AutoLogButton rightButton;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final OnViewClickListener cancelListener;
    /**
     * Each relay carries a source id that onViewClick switches on; the constructor decides which
     * id goes with which relay.
     */
    @Nullable
    private final OnViewClickListener ensureListener;
    @Nullable
    private final OnViewClickListener clearListener;
    @Nullable
    private final OnViewClickListener checkTrueListener;
    @Nullable
    private final OnViewClickListener checkFalseListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkNumListener = new InverseBindingListener() {
        // The text watcher attached to tvPdBarcode in executeBindings calls this on each edit. It
        // copies the current text into the state's checkNum, and drops the edit if the view model,
        // its LiveData or the LiveData's value is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().checkNum
            String checkNum = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPdBarcode);
            com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The raw LiveData value is cast to GoodsStockPdState, so a value of any other
                // type would throw ClassCastException here.
                LiveData viewModelGetState = viewModel.getState();
                if (viewModelGetState != null) {
                    GoodsStockPdState viewModelGetStateValue = (GoodsStockPdState) viewModelGetState.getValue();
                    if (viewModelGetStateValue != null) {
                        viewModelGetStateValue.setCheckNum(checkNum);
                    }
                }
            }
        }
    };

    public DialogGoodsStockPdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array with the layout's views, and the private constructor
        // below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogGoodsStockPdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: 0 is the state object and 1 is the LiveData
        // that holds it. The views follow in the order of the base constructor's parameters.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view, so
        // the view's tag is left free.
        this.rootLayout.setTag(null);
        this.leftButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[7];
        this.leftButton.setTag(null);
        this.rightButton = (com.telvodor.erp3.ui.widget.AutoLogButton) bindings[8];
        this.rightButton.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvPdBarcode.setTag(null);
        this.tvPdNum.setTag(null);
        this.tvPdProductName.setTag(null);
        this.tvPdStock.setTag(null);
        setRootTag(root);
        // listeners
        cancelListener = new ViewClickRelay(this, 4);
        ensureListener = new ViewClickRelay(this, 5);
        clearListener = new ViewClickRelay(this, 1);
        checkTrueListener = new ViewClickRelay(this, 2);
        checkFalseListener = new ViewClickRelay(this, 3);
        // Schedules the first full bind, which attaches the listeners and reads the state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh. It is the only bit that attaches listeners, and
                // because it lies inside the 0xf mask it also forces every text to be recomputed.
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
        // 177 is the id this binding uses for its view model. Any other id returns false, telling
        // the caller the variable does not belong here.
        if (177 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 177.
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 records that the view model changed. It lies in the 0xf mask, so the next pass
            // reads the state from the new view model and re-registers its observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration (0) or
        // updateLiveDataRegistration (1) in executeBindings. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdState State, int fieldId) {
        // Only fieldId 0, the notification that all properties changed, marks the state dirty.
        // Notifications for single properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdState> ViewModelState, int fieldId) {
        // A new LiveData value arrives with fieldId 0 and sets 0x2.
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
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        RouteFragment.RouteViewModel viewModel = mViewModel;
        // 0xf covers all four input bits: state object, LiveData, view model and full refresh.
        // When none is set, every value stays null and no view text is touched.
        long stateDirtyFlags = dirtyFlags & 0xfL;
        boolean produceDateUnset = true;
        boolean showStartDate = false;
        String checkNum;
        String expireDate;
        String batchNo;
        String positionText;
        boolean produceDateIsEmpty;
        boolean expireDateIsEmpty;
        boolean batchNoIsEmpty;
        String stockText;
        String produceDate;

        if (stateDirtyFlags != 0) {
            // read viewModel.state
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Registering on every pass moves the observer to whichever LiveData the current view
            // model returns, and unregisters it when that is null.
            updateLiveDataRegistration(1, viewModelState);
            // read viewModel.state.value
            GoodsStockPdState viewModelStateValue;
            if (viewModelState != null) {
                viewModelStateValue = (GoodsStockPdState) viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }
            // Observing the value as local field 0 lets changes inside the state object reach
            // onChangeState. Re-registering drops the observer on the previous state object.
            updateRegistration(0, viewModelStateValue);
            StockDetail currentPosition;
            if (viewModelStateValue != null) {
                checkNum = viewModelStateValue.getCheckNum();
                currentPosition = viewModelStateValue.getCurrentPosition();
            } else {
                currentPosition = null;
                checkNum = null;
            }
            String positionNo;
            int stockNum;
            if (currentPosition != null) {
                positionNo = currentPosition.getPositionNo();
                produceDate = currentPosition.getProduceDate();
                expireDate = currentPosition.getExpireDate();
                batchNo = currentPosition.getBatchNo();
                stockNum = currentPosition.getStockNum();
            } else {
                // Without a current position, the stock count is 0 and the position number, dates
                // and batch are null.
                stockNum = 0;
                positionNo = null;
                produceDate = null;
                expireDate = null;
                batchNo = null;
            }
            // The format string comes from resources, and positionNo is passed as is, even when it
            // is null.
            positionText = String.format(tvPdNum.getResources().getString(2131822154), positionNo);
            produceDateIsEmpty = TextUtils.isEmpty(produceDate);
            expireDateIsEmpty = TextUtils.isEmpty(expireDate);
            batchNoIsEmpty = TextUtils.isEmpty(batchNo);
            // stockNum is boxed to fill the format argument; with no current position it is 0.
            stockText = String.format(tvPdStock.getResources().getString(2131821109), Integer.valueOf(stockNum));
            if (stateDirtyFlags != 0) {
                // 0x100 is set when produceDate has text and 0x200 when it is empty. 0x100 gates
                // the zero-date comparison below.
                dirtyFlags |= produceDateIsEmpty ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= expireDateIsEmpty ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= batchNoIsEmpty ? 0x800L : 0x400L;
            }
        } else {
            stockText = null;
            positionText = null;
            produceDateIsEmpty = false;
            produceDate = null;
            expireDateIsEmpty = false;
            checkNum = null;
            batchNoIsEmpty = false;
            expireDate = null;
            batchNo = null;
        }
        // read "0000-00-00".equals(viewModel.state.currentPosition.produceDate)
        boolean produceDateIsZero = (dirtyFlags & 0x100L) != 0 ? "0000-00-00".equals(produceDate) : false;
        long textDirtyFlags = dirtyFlags & 0xfL;
        String expireDateText;
        String batchNoText;
        if (textDirtyFlags != 0) {
            // An empty expiry date is replaced by a fixed label, and an empty batch number by a
            // resource string.
            expireDateText = expireDateIsEmpty ? "\u7ed3\u675f\u65e5\u671f" : expireDate;
            batchNoText = batchNoIsEmpty ? tvCancel.getResources().getString(2131822099) : batchNo;
        } else {
            expireDateText = null;
            batchNoText = null;
        }
        if (textDirtyFlags != 0) {
            if (!produceDateIsEmpty) {
                // produceDateUnset starts true, so an empty produceDate stays unset, while a
                // non-empty one is unset only when it equals the zero date. Example: for
                // 0000-00-00 the value is non-empty, then zero, then unset, so the label is shown
                // instead.
                produceDateUnset = produceDateIsZero;
            }
            if (textDirtyFlags != 0) {
                dirtyFlags |= produceDateUnset ? 0x20L : 0x10L;
            }
            showStartDate = produceDateUnset;
        }
        long bindDirtyFlags = dirtyFlags & 0xfL;
        if (bindDirtyFlags != 0) {
            if (showStartDate) {
                // The label overwrites produceDate itself, which is then bound to tvPdProductName.
                produceDate = "\u5f00\u59cb\u65e5\u671f";
            }
        } else {
            produceDate = null;
        }
        // Listeners and the text watcher are attached only when the full-refresh bit is set, not
        // on ordinary state changes.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.bindViewClick(this.leftButton, cancelListener, null);
            BindingAdapters.bindViewClick(this.rightButton, ensureListener, null);
            BindingAdapters.bindViewClick(this.tvCancel, clearListener, null);
            BindingAdapters.bindViewClick(this.tvConfirm, checkFalseListener, null);
            TextViewBindingAdapter.setTextWatcher(this.tvPdBarcode, null, null, null, checkNumListener);
            BindingAdapters.bindViewClick(this.tvPdProductName, checkTrueListener, null);
        }
        // Texts are pushed whenever any input bit is set. TextViewBindingAdapter.setText skips a
        // view whose text already matches, so writing checkNum back to tvPdBarcode while the user
        // types does not reset it.
        if (bindDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.tvCancel, batchNoText);
            TextViewBindingAdapter.setText(this.tvConfirm, expireDateText);
            TextViewBindingAdapter.setText(this.tvPdBarcode, checkNum);
            TextViewBindingAdapter.setText(this.tvPdNum, positionText);
            TextViewBindingAdapter.setText(this.tvPdProductName, produceDate);
            TextViewBindingAdapter.setText(this.tvPdStock, stockText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_pd.GoodsStockPdViewModel viewModel = mViewModel;

        // Each source id matches one relay made in the constructor. An id outside 1 to 5 is
        // ignored, and every call is skipped while no view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectBatch();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // tvPdProductName, which shows the production date, opens the picker with
                    // true; tvConfirm, which shows the expiry date, opens it with false.
                    viewModel.showDatePicker(true);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDatePicker(false);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickCancel();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickEnsure();
                }
                break;
            }
        }
    }
}
