/*
 * Binds one stock row of the goods-by-position query list. A PositionStockDetail supplies the
 * image, counts, provider, batch and default-rec flag. The view model's state LiveData decides
 * which rows, which image and whether the expire-date block are visible, and it formats the goods
 * name and date from the detail. Setters and observer callbacks only OR bits into mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and rewrites only the views
 * whose inputs changed. Clicks on the quick-move button come back through onViewClick, which hands
 * the current detail to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stock.PositionStockDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemGoodsQueryByPositionBindingImpl extends ItemGoodsQueryByPositionBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // position_text has an id but no expression, so it is registered here to get slot 14 of
        // the 15-slot bindings array, which the constructor passes up as a LinearLayout.
        sViewsWithIds.put(R.id.position_text, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView availableNumText;
    @NonNull
    private final android.widget.LinearLayout expireDateLayout;
    @NonNull
    private final android.widget.TextView dateTagText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.TextView providerText;
    @NonNull
    private final android.widget.LinearLayout positionAvailableLayout;
    @Nullable
    private final OnViewClickListener quickMoveClickListener;

    public ItemGoodsQueryByPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and collects the 15 views (slots 0 to 14) into
        // the array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemGoodsQueryByPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching onFieldChange ids 0 (state value),
        // 1 (state LiveData) and 2 (detail); each cast must match the slot that mapBindings
        // filled.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag each bound view carried for mapBindings; the same is done for every bound
        // view below.
        this.recIcon.setTag(null);
        this.goodsImage.setTag(null);
        this.quickMoveButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.availableNumText = (android.widget.TextView) bindings[11];
        this.availableNumText.setTag(null);
        this.expireDateLayout = (android.widget.LinearLayout) bindings[5];
        this.expireDateLayout.setTag(null);
        this.dateTagText = (android.widget.TextView) bindings[6];
        this.dateTagText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[7];
        this.dateText.setTag(null);
        this.providerText = (android.widget.TextView) bindings[8];
        this.providerText.setTag(null);
        this.positionAvailableLayout = (android.widget.LinearLayout) bindings[9];
        this.positionAvailableLayout.setTag(null);
        this.batchText.setTag(null);
        this.goodsNameText.setTag(null);
        this.stockNumText.setTag(null);
        setRootTag(root);
        // listeners
        quickMoveClickListener = new ViewClickRelay(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces any pending bits; 0x10 is inside every mask
                // that executeBindings tests against input bits, so every block runs, including
                // the one-time click listener and title setup.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a setter or an observed change has happened since
            // the last executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 34 routes to setDetail and id 177 to setViewModel; any other id changes nothing and
        // returns false.
        boolean variableSet = true;
        if (34 == variableId) {
            setDetail((com.telvodor.erp3.api.dto.stock.PositionStockDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable com.telvodor.erp3.api.dto.stock.PositionStockDetail Detail) {
        // Registers the detail as observed local field 2, replacing any earlier one, so its
        // property changes reach onDetailChanged; bit 0x4 then queues the detail-driven views plus
        // goods name and date.
        updateRegistration(2, Detail);
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel) {
        // The view model itself is not observed; its state LiveData is registered inside
        // executeBindings. Bit 0x8 rebinds the state-driven views and the quick-move visibility.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler ORs its own bit and returns true so a rebind is scheduled, or returns false
        // to ignore the notification.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState>) object, fieldId);
            case 2 :
                return onDetailChanged((com.telvodor.erp3.api.dto.stock.PositionStockDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState state, int fieldId) {
        // Only fieldId 0 marks the state dirty; a notification with any other property id returns
        // false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionState> state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(com.telvodor.erp3.api.dto.stock.PositionStockDetail detail, int fieldId) {
        // Same rule as for the state: only fieldId 0 sets the detail bit 0x4.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits inside the lock means a change made while binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PositionStockDetail detail = this.detail;
        GoodsQueryByPositionViewModel viewModel = this.viewModel;
        GoodsQueryByPositionState state = null;
        String detailImgUrl = null;
        String availableNumString = null;
        String stockNumString = null;
        String providerString = null;
        String batchString = null;
        String stateShowDateTag = null;
        String stateGoodsName = null;
        String stateShowDate = null;
        int recIconVisibility = 0;
        int goodsImageVisibility = 0;
        int providerVisibility = 0;
        int batchVisibility = 0;
        int positionAvailableVisibility = 0;
        int expireDateVisibility = 0;
        boolean stateShowProduct = false;
        boolean stateShowExpireData = false;
        boolean canQuickMove = false;

        // Masks: 0x14 is detail or full; 0x1b is state value, state LiveData, view model or full;
        // 0x18 is view model or full. For example, setDetail alone gives 0x4, so the 0x14 and 0x1f
        // blocks run but the 0x1b and 0x18 blocks do not.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                int defaultRecId = 0;
                int availableNum = 0;
                int stockNum = 0;
                String providerName = null;
                String batchNo = null;
                // With a null detail the numbers stay 0 and the strings stay null, so the
                // available count shows "0" and the rec icon is hidden.
                if (detail != null) {
                    // read detail.defaultRecId
                    defaultRecId = detail.getDefaultRecId();
                    // read detail.avaliableNum
                    availableNum = detail.getAvaliableNum();
                    // read detail.imgUrl
                    detailImgUrl = detail.getImgUrl();
                    // read detail.stockNum
                    stockNum = detail.getStockNum();
                    // read detail.providerName
                    providerName = detail.getProviderName();
                    // read detail.batchNo
                    batchNo = detail.getBatchNo();
                }
                // read detail.defaultRecId > 0
                boolean hasDefaultRec = defaultRecId > 0;
                availableNumString = String.valueOf(availableNum);
                stockNumString = String.format(stockNumText.getResources().getString(2131821109), stockNum);
                providerString = String.format(providerText.getResources().getString(2131821024), providerName);
                batchString = String.format(batchText.getResources().getString(2131820968), batchNo);
                if ((dirtyFlags & 0x14L) != 0) {
                    dirtyFlags |= hasDefaultRec ? 0x40000L : 0x20000L;
                }
                // The rec icon shows only for a defaultRecId above 0; zero and negative ids hide
                // it.
                recIconVisibility = hasDefaultRec ? View.VISIBLE : View.GONE;
            }
            LiveData stateLiveData = null;
            if (viewModel != null) {
                // read viewModel.state
                stateLiveData = viewModel.getState();
            }
            // The LiveData is re-registered on every pass as local field 1, so swapping view
            // models moves observation to the new LiveData, and a null view model drops it.
            updateLiveDataRegistration(1, stateLiveData);
            if (stateLiveData != null) {
                state = (GoodsQueryByPositionState) stateLiveData.getValue();
            }
            // The current state value is observed as local field 0, so its property changes set
            // bit 0x1.
            updateRegistration(0, state);
            // With a null state every show flag stays false, which hides supplier, batch, position
            // count and image.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean stateShowSupplier = false;
                boolean stateShowBatch = false;
                boolean stateShowPositionAvailableNum = false;
                boolean stateGoodsShowImage = false;
                if (state != null) {
                    // read state.showSupplier
                    stateShowSupplier = state.isShowSupplier();
                    // read state.showBatch
                    stateShowBatch = state.isShowBatch();
                    // read state.showDateTag
                    stateShowDateTag = state.getShowDateTag();
                    // read state.showPositionAvailableNum
                    stateShowPositionAvailableNum = state.isShowPositionAvailableNum();
                    // read state.showProduct
                    stateShowProduct = state.isShowProduct();
                    // read state.goodsShowImage
                    stateGoodsShowImage = state.isGoodsShowImage();
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= stateShowSupplier ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= stateShowBatch ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= stateShowPositionAvailableNum ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    // Bit 0x20 means showProduct is false; it is the bit tested below to decide
                    // whether showExpireData has to be read.
                    dirtyFlags |= stateShowProduct ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    dirtyFlags |= stateGoodsShowImage ? 0x400L : 0x200L;
                }
                providerVisibility = stateShowSupplier ? View.VISIBLE : View.GONE;
                batchVisibility = stateShowBatch ? View.VISIBLE : View.GONE;
                positionAvailableVisibility = stateShowPositionAvailableNum ? View.VISIBLE : View.GONE;
                goodsImageVisibility = stateGoodsShowImage ? View.VISIBLE : View.GONE;
            }
            // Goods name and date depend on both state and detail, so they are recomputed under
            // the broad 0x1f mask; a null state leaves both texts null.
            if (state != null) {
                // read state.getGoodsName(detail)
                stateGoodsName = state.getGoodsName(detail);
                // read state.getShowDate(detail)
                stateShowDate = state.getShowDate(detail);
            }
            // Only a view model change or a full rebind rereads canQuickMove.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.canQuickMove
                canQuickMove = viewModel.canQuickMove();
            }
        }
        // the expire date flag is only read when the product is not shown
        if ((dirtyFlags & 0x20L) != 0 && state != null) {
            stateShowExpireData = state.isShowExpireData();
        }
        // Expire-date visibility is showProduct OR showExpireData. With showProduct true, bit 0x20
        // is clear, showExpireData is never read and the flag is forced true (VISIBLE). With
        // showProduct false, the value read above decides, so false gives GONE.
        if ((dirtyFlags & 0x1bL) != 0) {
            // read state.showProduct || state.showExpireData
            if (stateShowProduct) {
                stateShowExpireData = true;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= stateShowExpireData ? 0x100L : 0x80L;
            }
            expireDateVisibility = stateShowExpireData ? View.VISIBLE : View.GONE;
        }

        // Detail-driven views are written only under 0x14, so a state-only change leaves image,
        // counts, provider and batch text untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            this.recIcon.setVisibility(recIconVisibility);
            BindingAdapters.bindImageUrl(this.goodsImage, detailImgUrl, true);
            TextViewBindingAdapter.setText(this.availableNumText, availableNumString);
            TextViewBindingAdapter.setText(this.providerText, providerString);
            TextViewBindingAdapter.setText(this.batchText, batchString);
            TextViewBindingAdapter.setText(this.stockNumText, stockNumString);
        }
        // Under 0x1b the visibilities from the state are applied, together with the date tag text.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.goodsImage.setVisibility(goodsImageVisibility);
            this.expireDateLayout.setVisibility(expireDateVisibility);
            TextViewBindingAdapter.setText(this.dateTagText, stateShowDateTag);
            this.providerText.setVisibility(providerVisibility);
            this.positionAvailableLayout.setVisibility(positionAvailableVisibility);
            this.batchText.setVisibility(batchVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.bindVisibility(this.quickMoveButton, canQuickMove);
        }
        // 0x10 is set only by invalidateAll, so the click listener and the fixed title are applied
        // once per full rebind rather than on each change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.quickMoveButton, quickMoveClickListener, null);
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getString(2131821553));
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, stateShowDate);
            TextViewBindingAdapter.setText(this.goodsNameText, stateGoodsName);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_goods_query_by_position.GoodsQueryByPositionViewModel viewModel = this.viewModel;
        // detail
        com.telvodor.erp3.api.dto.stock.PositionStockDetail detail = this.detail;

        // A null view model drops the click; a null detail is still passed on to quickMoveGoods.
        if ((viewModel != null) ) {
            viewModel.quickMoveGoods(detail);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): detail
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
