/*
 * Fills one row for a stock record (QuickMoveGoodsPositionStockVo): position and batch numbers,
 * stock and available counts, expiry text, background color, a click listener on the root, and
 * several sections shown or hidden by flags in the view model's state. Input arrives through
 * setStockVo and setViewModel, and through observers on the state object, its LiveData and the
 * stock record. Each of these sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and refreshes only the views whose inputs are marked. The
 * expiry text and background depend on both the record and the view model, and a fixed empty-text
 * string is written only on full invalidation.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemQuickMoveBySpecDbBindingImpl extends ItemQuickMoveBySpecDbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Two views found by id fill slots 12 and 13 of the fourteen-entry array; no expression writes
     * to them, so the constructor leaves their tags alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.position_text_layout, 12);
        sViewsWithIds.put(R.id.state_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final TextView availableNumText;
    @NonNull
    private final TextView stateText;
    @NonNull
    private final LinearLayout positionLayout;
    @NonNull
    private final TextView emptyText;

    /**
     * mDirtyFlags starts with every bit set, so a pending check before the first pass reports
     * work; the delegated constructor then narrows it through invalidateAll.
     */
    public ItemQuickMoveBySpecDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemQuickMoveBySpecDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are declared: 0 for the state object, 1 for its LiveData and 2
        // for the stock record, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.batchKeyLayout.setTag(null);
        this.defaultRecIcon.setTag(null);
        this.productLayout.setTag(null);
        // Views kept only in this class are taken from fixed slots; each cast must match the view
        // type at that slot, or construction fails.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.availableNumText = (TextView) bindings[10];
        this.availableNumText.setTag(null);
        this.stateText = (TextView) bindings[6];
        this.stateText.setTag(null);
        this.positionLayout = (LinearLayout) bindings[8];
        this.positionLayout.setTag(null);
        this.emptyText = (TextView) bindings[9];
        this.emptyText.setTag(null);
        this.batchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.positionNoText.setTag(null);
        this.stockNumText.setTag(null);
        setRootTag(root);
        // invalidateAll comes after every field is assigned, because the pass it schedules writes
        // into all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x10 replaces the all-ones start value; 0x10 lies in every mask
                // executeBindings tests (0x14, 0x1f, 0x1c, 0x1b and 0x10 alone), so the next pass
                // refreshes every view, including the empty text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from invalidateAll, means views are still waiting to
            // be refreshed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this layout has no such variable; a
        // value of the wrong type fails its cast.
        if (34 == variableId) {
            setStockVo((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStockVo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo StockVo) {
        // Registering slot 2 before storing the record lets its later whole-object notifications
        // set bit 0x4 through onChangeStockVo; passing another record moves that observer, and
        // passing null drops it.
        updateRegistration(2, StockVo);
        this.mStockVo = StockVo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel ViewModel) {
        // The view model itself is not observed; bit 0x8 makes the next pass read its state
        // LiveData again and recompute the expiry text and item color.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot an observer was registered under; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState) object, fieldId);
            case 1 :
                return onChangeStateLiveData((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState>) object, fieldId);
            case 2 :
                return onChangeStockVo((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState State, int fieldId) {
        // Only a whole-object change (BR._all) counts; a notification about a single property
        // returns false and does not refresh the row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeStateLiveData(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState> StateLiveData, int fieldId) {
        // When the LiveData emits, bit 0x2 makes the next pass read the new value and move slot 0
        // onto it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeStockVo(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo StockVo, int fieldId) {
        // Record changes reuse bit 0x4, the same bit setStockVo sets, so they refresh exactly the
        // views that a new record would.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock before any view is touched, so a change that
        // lands during this pass sets fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stockVoAvaliableNum = 0;
        int viewModelStateBatchKeyLayoutAndroidVisibilityVISIBLEViewGONE = 0;
        java.lang.String stockVoAvaliableNumString = null;
        int viewModelStateShowPositionAvailableNumViewGONEViewVISIBLE = 0;
        int viewModelStateShowProductLayoutAndroidVisibilityVISIBLEViewGONE = 0;
        boolean viewModelStateExpireKey = false;
        int viewModelItemColor = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo stockVo = mStockVo;
        boolean viewModelStateShowProduct = false;
        androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState> viewModelStateLiveData = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel viewModel = mViewModel;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecState viewModelState = null;
        java.lang.String stockVoStockNumString = null;
        int stockVoStockNum = 0;
        java.lang.String stockVoBatchNo = null;
        java.lang.String stockVoPositionNo = null;
        OnViewClickListener stockVoOnItemClickListener = null;
        java.lang.String stateTextString = null;
        int stockVoDefaultRecId = 0;
        java.lang.String expireDateTextViewModelGetExpireDateTextStockVo = null;
        int stockVoDefaultRecIconVisibility = 0;
        boolean viewModelStateShowPositionAvailableNum = false;
        boolean viewModelStateBatchKey = false;

        // Mask 0x14 is the record (0x4) or full invalidation (0x10); with a null record both
        // counts show "0", the batch and position texts are null, the listener is null and the
        // icon is GONE.
        if ((dirtyFlags & 0x14L) != 0) {

                if (stockVo != null) {
                    // read stockVo.onItemClickListener
                    stockVoOnItemClickListener = stockVo.onItemClickListener;
                    // read stockVo.defaultRecId
                    stockVoDefaultRecId = stockVo.getDefaultRecId();
                    // read stockVo.avaliableNum
                    stockVoAvaliableNum = stockVo.getAvaliableNum();
                    // read stockVo.batchNo
                    stockVoBatchNo = stockVo.getBatchNo();
                    // read stockVo.positionNo
                    stockVoPositionNo = stockVo.getPositionNo();
                    // read stockVo.stockNum
                    stockVoStockNum = stockVo.getStockNum();
                }


                // read String.valueOf(stockVo.avaliableNum)
                stockVoAvaliableNumString = java.lang.String.valueOf(stockVoAvaliableNum);
                // read String.valueOf(stockVo.stockNum)
                stockVoStockNumString = java.lang.String.valueOf(stockVoStockNum);
            if((dirtyFlags & 0x14L) != 0) {
                if(stockVoDefaultRecId > 0) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read stockVo.defaultRecId > 0 ? View.VISIBLE : View.GONE
                stockVoDefaultRecIconVisibility = ((stockVoDefaultRecId > 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x1f matches any input bit; the two narrower checks inside it recompute each group
        // only when its own inputs changed.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Expiry text and item color come from the view model, given the record, so they
                // use mask 0x1c (record, view model or full invalidation); a state-only change
                // skips them, and a null view model leaves the text null and the color 0.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel::getExpireDateText(stockVo)
                            expireDateTextViewModelGetExpireDateTextStockVo = viewModel.getExpireDateText(stockVo);
                            // read viewModel::getItemColor(stockVo)
                            viewModelItemColor = viewModel.getItemColor(stockVo);
                        }
                }
            // Mask 0x1b covers the state (0x1), the LiveData (0x2), the view model (0x8) and full
            // invalidation (0x10); a change to the record alone skips every state-driven section.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
                // Registration runs even when the LiveData is null, so an observer left from a
                // previous view model is dropped.
                updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
                // Slot 0 follows whatever value the LiveData holds right now; with no value the
                // state observer is dropped.
                updateRegistration(0, viewModelState);


                // A null state leaves all four flags false: the position block, product section
                // and batch section become GONE, and the state label takes the second of its two
                // resources.
                if (viewModelState != null) {
                    // read viewModel.state.isShowPositionAvailableNum
                    viewModelStateShowPositionAvailableNum = viewModelState.isShowPositionAvailableNum();
                    // read viewModel.state.showProduct
                    viewModelStateShowProduct = viewModelState.isShowProduct();
                    // read viewModel.state.expireKey
                    viewModelStateExpireKey = viewModelState.isExpireKey();
                    // read viewModel.state.isBatchKey
                    viewModelStateBatchKey = viewModelState.isBatchKey();
                }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelStateShowPositionAvailableNum) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelStateShowProduct) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelStateExpireKey) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelStateBatchKey) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.state.isShowPositionAvailableNum ? View.VISIBLE : View.GONE
                viewModelStateShowPositionAvailableNumViewGONEViewVISIBLE = ((viewModelStateShowPositionAvailableNum) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read the state label chosen by viewModel.state.showProduct
                stateTextString = stateText.getResources().getString(((viewModelStateShowProduct) ? (2131821074) : (2131820996)));
                // read viewModel.state.isBatchKey ? View.VISIBLE : View.GONE
                viewModelStateBatchKeyLayoutAndroidVisibilityVISIBLEViewGONE = ((viewModelStateBatchKey) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The OR with expireKey runs after stateTextString is built, so the label follows
        // showProduct alone while productLayout follows showProduct or expireKey. For example,
        // showProduct false with expireKey true gives a VISIBLE productLayout but the second
        // label. Moving this block above the label would change the label.
        if ((dirtyFlags & 0x1bL) != 0) {
                // the product layout is also shown when the expire key is set
                if (viewModelStateExpireKey) {
                    viewModelStateShowProduct = true;
                }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelStateShowProduct) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (viewModel.state.showProduct || viewModel.state.expireKey) ? View.VISIBLE : View.GONE
                viewModelStateShowProductLayoutAndroidVisibilityVISIBLEViewGONE = ((viewModelStateShowProduct) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // These writes use the same 0x1b condition as their values; on other passes the locals
        // keep their defaults, 0 (View.VISIBLE) and null, and would override the current state.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.batchKeyLayout.setVisibility(viewModelStateBatchKeyLayoutAndroidVisibilityVISIBLEViewGONE);
            this.productLayout.setVisibility(viewModelStateShowProductLayoutAndroidVisibilityVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateText, stateTextString);
            this.positionLayout.setVisibility(viewModelStateShowPositionAvailableNumViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.defaultRecIcon.setVisibility(stockVoDefaultRecIconVisibility);
            // The listener is the record's public onItemClickListener field, or null when there is
            // no record; the third argument here is always null.
            BindingAdapters.bindViewClick(this.rootLayout, stockVoOnItemClickListener, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.availableNumText, stockVoAvaliableNumString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchNoText, stockVoBatchNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionNoText, stockVoPositionNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockNumText, stockVoStockNumString);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Converters.convertColorToDrawable wraps the int in a ColorDrawable, so color 0 from
            // a missing view model gives a transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelItemColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateText, expireDateTextViewModelGetExpireDateTextStockVo);
        }
        // Only a full invalidation sets 0x10 without other causes, so this text, which depends on
        // no variable, is written on invalidateAll passes and not on ordinary changes.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, emptyText.getResources().getString(2131821553));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
