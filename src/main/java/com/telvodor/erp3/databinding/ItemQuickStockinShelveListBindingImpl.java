/*
 * Binds one row of the quick stock-in shelving list. It writes a goods detail's image, position,
 * expiry, batch and quantity into the row's views, and it shows or hides the batch and expiry rows
 * from the view model's state. The remove button's click goes to the view model along with the
 * row's position. Setters and observer callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and refreshes only the views whose
 * masks match. Four observed objects (state, state LiveData, detail, state value) are tracked as
 * local fields 0 to 3 and routed back through onFieldChange.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * Implementing ViewClickRelay.ViewClickHandler lets the remove button's relay call back into
 * onViewClick.
 */
public class ItemQuickStockinShelveListBindingImpl extends ItemQuickStockinShelveListBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views have ids but no bound expressions; their numbers 10 to 14 are their slots in
        // the bindings array, after the bound views in slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_delete, 10);
        sViewsWithIds.put(R.id.img_large_container, 11);
        sViewsWithIds.put(R.id.img_small_container, 12);
        sViewsWithIds.put(R.id.layout_goods_image2, 13);
        sViewsWithIds.put(R.id.sp_position_list, 14);
    }

    /**
     * Click callback for the remove button, created once in the constructor and attached only when
     * bit 0x200 is set.
     */
    private final OnViewClickListener mCallback2;
    /**
     * Pending-change bits: 0x1 state, 0x2 state LiveData, 0x4 detail, 0x8 state value, 0x10
     * position, 0x20 view model, 0x40/0x80/0x100 single-property notices, and 0x200 full refresh;
     * starting at -1 marks every bit dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemQuickStockinShelveListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 15 views and fills the array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Handles notices from the observed detail (local field 2). A whole-object notice marks 0x4,
     * which refreshes every detail text, while property 9 marks 0x80, which refreshes only the
     * batch number; returning false tells the caller the notice was ignored.
     */
    private boolean onDetailChanged(ShelveGoodsDetail detail, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles notices from the state LiveData (local field 1): a whole change marks 0x2 and
     * property 8 marks 0x40, and either bit leads to re-reading the batch/expire flag.
     */
    private boolean onStateDataChanged(MutableLiveData<QuickStockInShelveShowListState> state, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern for the state object taken from the LiveData (local field 0), with 0x1 for a
     * whole change; property 8 shares bit 0x40 with the LiveData handler.
     */
    private boolean onStateChanged(QuickStockInShelveShowListState state, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles the object returned by viewModel.getStateValue() (local field 3). Property 138 marks
     * 0x100, which re-reads only isShowImage, while a whole change (0x8) also re-reads the goods
     * info text.
     */
    private boolean onStateValueChanged(QuickStockInShelveShowListState stateValue, int fieldId) {
        if (fieldId == com.telvodor.erp3.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 138) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the pending bits under the lock so that a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int detailNum = 0;
        java.lang.String detailPositionNo = null;
        java.lang.String detailExpireDate = null;
        java.lang.String detailBatchNo = null;
        java.lang.String detailImgUrl = null;
        ShelveGoodsDetail detail = this.mGoodsDetail;
        java.lang.String stringDetailNum = null;
        QuickStockInShelveShowListViewModel2 viewModel = this.mViewModel;
        QuickStockInShelveShowListState stateGetValueResult = null;
        java.lang.String stateGetValueResultGetGoodsInfoDetail = null;
        boolean stateGetValueResultIsShowImage = false;
        LiveData<QuickStockInShelveShowListState> viewModelState = null;
        QuickStockInShelveShowListState value = null;
        int viewModelStateValueBatchExpireFlag = 0;
        boolean batchFlagSet = false;
        boolean expireFlagSet = false;
        int batchVisibility = 0;
        int expireVisibility = 0;
        if ((dirtyFlags & 0x2acL) != 0) {
            if ((dirtyFlags & 0x204L) != 0) {
                // With a null detail the texts stay null and detailNum stays 0, so the quantity
                // view shows "0".
                if (detail != null) {
                    // read detail.num
                    detailNum = detail.getNum();
                    // read detail.positionNo
                    detailPositionNo = detail.getPositionNo();
                    // read detail.expireDate
                    detailExpireDate = detail.getExpireDate();
                    // read detail.imgUrl
                    detailImgUrl = detail.getImgUrl();
                }
                // read String.valueOf(detail.num)
                stringDetailNum = java.lang.String.valueOf(detailNum);
            }
        }
        // The batch number is read separately because its mask includes 0x80, so a property-9
        // notice refreshes it without touching the other detail fields.
        if ((dirtyFlags & 0x284L) != 0) {
            if (detail != null) {
                // read detail.batchNo
                detailBatchNo = detail.getBatchNo();
            }
        }
        if ((dirtyFlags & 0x36fL) != 0) {
            if ((dirtyFlags & 0x263L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getState();
                }
                // Re-register local field 1 on whatever LiveData the view model now returns, so
                // later emissions reach onStateDataChanged through onFieldChange.
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.getState().getValue()
                    value = viewModelState.getValue();
                }
                // The current value is itself observed as local field 0; with no view model or no
                // value the flag stays 0 and both rows are hidden.
                updateRegistration(0, value);

                if (value != null) {
                    // read viewModel.state.value.batchExpireFlag
                    viewModelStateValueBatchExpireFlag = value.getBatchExpireFlag();
                }
                // bit 1 of the flag shows the batch row, bit 2 the expire-date row
                batchFlagSet = (viewModelStateValueBatchExpireFlag & 1) != 0;
                expireFlagSet = (viewModelStateValueBatchExpireFlag & 2) != 0;
                if (batchFlagSet) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
                if (expireFlagSet) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // Example: a flag of 2 gives 2 & 1 = 0, so the batch row is GONE, and 2 & 2 = 2,
                // so the expire row is VISIBLE; a flag of 3 shows both.
                batchVisibility = batchFlagSet ? View.VISIBLE : View.GONE;
                expireVisibility = expireFlagSet ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x32cL) != 0) {
            if (viewModel != null) {
                // read viewModel.getStateValue()
                stateGetValueResult = (QuickStockInShelveShowListState) viewModel.getStateValue();
            }

            // Observed as local field 3, apart from the LiveData value registered as field 0, so
            // notices from either object trigger their own refresh.
            updateRegistration(3, stateGetValueResult);

            if ((dirtyFlags & 0x22cL) != 0) {
                // Goods info combines the state value with this row's detail, so it is recomputed
                // when either changes (bits 0x4 or 0x8).
                if (stateGetValueResult != null) {
                    // read viewModel.getStateValue().getGoodsInfo(goodsDetail)
                    stateGetValueResultGetGoodsInfoDetail = stateGetValueResult.getGoodsInfo(detail);
                }
            }
            if ((dirtyFlags & 0x328L) != 0) {
                if (stateGetValueResult != null) {
                    // read viewModel.getStateValue().isShowImage()
                    stateGetValueResultIsShowImage = stateGetValueResult.isShowImage();
                }
            }
        }
        if ((dirtyFlags & 0x328L) != 0) {
            BindingAdapters.bindVisibility(this.imgGoods, stateGetValueResultIsShowImage);
        }
        // These views change only when the detail object is replaced or everything is invalidated,
        // not on a property-9 notice.
        if ((dirtyFlags & 0x204L) != 0) {
            BindingAdapters.bindImageUrl(this.imgGoods, detailImgUrl, false);
            TextViewBindingAdapter.setText(this.tvExpireDate, detailExpireDate);
            TextViewBindingAdapter.setText(this.tvPositionNo, detailPositionNo);
            TextViewBindingAdapter.setText(this.tvNum, stringDetailNum);
        }
        // Visibility is applied under the same mask that computed it, so the default of 0
        // (VISIBLE) never reaches the views without a fresh computation.
        if ((dirtyFlags & 0x263L) != 0) {
            this.layoutBatchNo.setVisibility(batchVisibility);
            this.layoutExpireDate.setVisibility(expireVisibility);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.tvBatchNo, detailBatchNo);
        }
        // The click listener never changes, so it is attached only on a full refresh, which the
        // constructor triggers.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.bindViewClick(this.btnRemove, this.mCallback2, null);
        }
        if ((dirtyFlags & 0x22cL) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsInfo, stateGetValueResultGetGoodsInfoDetail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x200 still reaches every branch, because every mask tested in
            // executeBindings includes that bit.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots used in executeBindings and setGoodsDetail;
        // an unknown id is ignored.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((QuickStockInShelveShowListState) object, fieldId);
            case 1 :
                return onStateDataChanged((MutableLiveData<QuickStockInShelveShowListState>) object, fieldId);
            case 2 :
                return onDetailChanged((ShelveGoodsDetail) object, fieldId);
            case 3 :
                return onStateValueChanged((QuickStockInShelveShowListState) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // The view model and position are read at click time, so the call uses the position last
        // set; position changes (0x10) therefore need no view refresh.
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockInShelveShowListViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel != null);
        // With no view model the click does nothing.
        if (viewModelJavaLangObjectNull) {
            // read position
            java.lang.Integer position = mPosition;
            viewModel.confirmRemoveAt(position);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 34, 59 and 177 select the three setters; any other id returns false so the
        // caller knows this layout has no such variable.
        if (34 == variableId) {
            setGoodsDetail((ShelveGoodsDetail) variable);
        } else if (59 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (177 == variableId) {
            setViewModel((QuickStockInShelveShowListViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoodsDetail(@Nullable ShelveGoodsDetail goodsDetail) {
        // Registering before storing moves the change listener from the previous detail to the new
        // one, so only the current detail can mark this binding dirty.
        updateRegistration(2, goodsDetail);
        this.mGoodsDetail = goodsDetail;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notify this binding's listeners, then schedule executeBindings instead of updating views
        // immediately.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable QuickStockInShelveShowListViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    private ItemQuickStockinShelveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields; the casts follow the slot order that
        // mapBindings used.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            );
        // Clear the lookup tags that mapBindings used to find these views.
        this.imgGoods.setTag(null);
        this.layoutRoot.setTag(null);
        this.layoutBatchNo.setTag(null);
        this.layoutExpireDate.setTag(null);
        this.tvBatchNo.setTag(null);
        this.btnRemove.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvGoodsInfo.setTag(null);
        this.tvPositionNo.setTag(null);
        this.tvNum.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass can attach it to the remove
        // button.
        mCallback2 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

}
