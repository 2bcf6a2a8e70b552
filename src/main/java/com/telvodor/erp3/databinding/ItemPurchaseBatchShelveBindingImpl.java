/*
 * Binds one goods row of a batch shelving list. A goods detail supplies the image, tag names,
 * provider, position number, quantity, unit ratio, batch number and dates. A view-model state
 * supplies section visibility, per-row edit controllers and the goods info line, and the row's
 * position picks this row's controllers. Setters and observer callbacks only set bits in
 * mDirtyFlags, and executeBindings uses masks to recompute and apply just the affected views.
 * Clicks on four views go through ViewClickRelay into onViewClick, which passes the view and the
 * row position to the view model.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Bits in mDirtyFlags: 0x1 means the state object changed, 0x2 the state LiveData emitted, 0x4 the
 * goods detail was set or fully changed, 0x8 the position was set, 0x10 the view model was set,
 * 0x20 goods detail field 9 changed and 0x40 a full invalidation. Higher bits are only set on the
 * local copy in executeBindings.
 */
public class ItemPurchaseBatchShelveBindingImpl extends ItemPurchaseBatchShelveBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no bound expressions, and each number is the view's slot in the
     * bindings array, after slots 0 to 18 used by bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.const_batch, 19);
        sViewsWithIds.put(R.id.et_shelve, 20);
        sViewsWithIds.put(R.id.goods_shelve, 21);
        sViewsWithIds.put(R.id.img_scan, 22);
        sViewsWithIds.put(R.id.linear_shelve, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * batchGroup (slot 8) is a ConstraintLayout Group, so its visibility switches every view it
     * references.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group batchGroup;
    // click listeners, numbered by their source id
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback4;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mCallback2;

    public ItemPurchaseBatchShelveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 slots: 0 to 18 for bound views and 19 to 23 for the id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemPurchaseBatchShelveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observable slots are 0 for the state object, 1 for its LiveData and 2 for the
        // goods detail.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[17]
            );
        this.actionImage.setTag(null);
        this.goodsImage.setTag(null);
        this.expireLayout.setTag(null);
        this.assistUnitLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.batchGroup = (androidx.constraintlayout.widget.Group) bindings[8];
        this.batchGroup.setTag(null);
        this.stockinNumEdit.setTag(null);
        this.unitLayout.setTag(null);
        this.virtualBatchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsInfoText.setTag(null);
        this.goodsTagText.setTag(null);
        this.numText.setTag(null);
        this.positionNoText.setTag(null);
        this.produceDateText.setTag(null);
        this.providerNameText.setTag(null);
        this.goodsTagLabel.setTag(null);
        this.unitRatioText.setTag(null);
        this.unitNumEdit.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 are what onViewClick receives. executeBindings attaches them to the
        // batch number, produce date, expire date and action image. The relays are built before
        // invalidateAll, so the first pass can attach them.
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback4 = new ViewClickRelay(this, 4);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns exactly 0x40, which every refresh mask below contains, so the next pass
                // redoes all views and reattaches the click relays.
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
        // Ids 34, 59 and 177 select the goods detail, position and view model; any other id
        // returns false. An object of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            if (34 == variableId) {
                setGoodDetail((com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail) variable);
            }
            else if (59 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setGoodDetail(@Nullable com.telvodor.erp3.api.dto.stockin.PurchaseGoodDetail GoodDetail) {
        // Registering slot 2 first routes later property changes of this detail to
        // onChangeGoodDetail; a new or null object replaces the previous observer.
        updateRegistration(2, GoodDetail);
        this.mGoodDetail = GoodDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Position is not observed, so only reassignment rebinds; a null position is read as 0 in
        // executeBindings.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_purchase_stockin.purchase_shelve_batch.PurchaseBatchShelveViewModel2 ViewModel) {
        // Only bit 0x10 is marked here; the view model's state LiveData is looked up and observed
        // during the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object, 1 the state LiveData and 2 the goods detail; unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeState((PurchaseBatchShelveState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<PurchaseBatchShelveState>) object, fieldId);
            case 2 :
                return onChangeGoodDetail((PurchaseGoodDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<PurchaseBatchShelveState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(PurchaseBatchShelveState state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodDetail(PurchaseGoodDetail GoodDetail, int fieldId) {
        // Field id 0 means the whole detail changed and redoes every detail view. Id 9 sets only
        // 0x20, which mask 0x64 limits to the batch number text. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means changes arriving during the pass set fresh
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseGoodDetail goodDetail = mGoodDetail;
        Integer position = mPosition;
        RouteFragment.RouteViewModel viewModel = mViewModel;
        String goodDetailExpireDate = null;
        boolean produceDateEmpty = false;
        boolean expireDateEmpty = false;
        String goodDetailBatchNo = null;
        boolean batchNoEmpty = false;
        String unitRatioString = null;
        String numString = null;
        String goodDetailProduceDate = null;
        String goodDetailImgUrl = null;
        boolean goodDetailHasFocus = false;
        String goodDetailGoodsLabelNames = null;
        String goodDetailProviderName = null;
        String goodDetailPositionNo = null;

        // Mask 0x77 covers every bit that can affect detail-derived values. The inner masks
        // separate the full detail refresh (0x44) from the batch-number-only refresh (0x64).
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                double goodDetailUnitRatio = 0;
                int goodDetailNum = 0;
                // With a null detail the strings stay null and the numbers 0, so the quantity
                // shows 0, the ratio 0.0, and both dates take their placeholders.
                if (goodDetail != null) {
                    goodDetailProduceDate = goodDetail.getProduceDate();
                    goodDetailUnitRatio = goodDetail.getUnitRatio();
                    goodDetailImgUrl = goodDetail.getImgUrl();
                    goodDetailHasFocus = goodDetail.isHasFocus();
                    goodDetailGoodsLabelNames = goodDetail.getGoodsLabelNames();
                    goodDetailProviderName = goodDetail.getProviderName();
                    goodDetailNum = goodDetail.getNum();
                    goodDetailPositionNo = goodDetail.getPositionNo();
                    goodDetailExpireDate = goodDetail.getExpireDate();
                }
                produceDateEmpty = TextUtils.isEmpty(goodDetailProduceDate);
                // String.valueOf on a double always keeps a decimal part, so a ratio of 12 shows
                // as 12.0.
                unitRatioString = String.valueOf(goodDetailUnitRatio);
                numString = String.valueOf(goodDetailNum);
                expireDateEmpty = TextUtils.isEmpty(goodDetailExpireDate);
                if (produceDateEmpty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                if (expireDateEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (goodDetail != null) {
                    goodDetailBatchNo = goodDetail.getBatchNo();
                }
                batchNoEmpty = TextUtils.isEmpty(goodDetailBatchNo);
                if (batchNoEmpty) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        int positionIndex = 0;
        if ((dirtyFlags & 0x5bL) != 0) {
            // safeUnbox turns a null position into 0, so such a row uses the first controllers.
            positionIndex = ViewDataBinding.safeUnbox(position);
        }
        boolean showGoodsUseAssistUnit = false;
        boolean showGoodsTag = false;
        boolean showGoodsBatch = false;
        boolean showImage = false;
        boolean showExpire = false;
        EditTextController stockinNumController = null;
        EditTextController unitNumController = null;
        String goodsInfoString = null;
        if ((dirtyFlags & 0x5fL) != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Re-registering on each pass follows the current view model's LiveData, and slot 0
            // then observes the emitted state object itself.
            updateLiveDataRegistration(1, viewModelState);
            PurchaseBatchShelveState state = null;
            if (viewModelState != null) {
                state = (PurchaseBatchShelveState) viewModelState.getValue();
            }
            updateRegistration(0, state);
            // With a null state every flag stays false and each optional section is hidden.
            if ((dirtyFlags & 0x53L) != 0 && state != null) {
                showGoodsUseAssistUnit = state.isShowGoodsUseAssistUnit();
                showGoodsTag = state.isShowGoodsTag();
                showGoodsBatch = state.isShowGoodsBatch();
                showImage = state.isShowImage();
                showExpire = state.isShowExpire();
            }
            if ((dirtyFlags & 0x5bL) != 0) {
                List<EditTextController> stockinNumControllers = null;
                List<EditTextController> unitNumControllers = null;
                if (state != null) {
                    stockinNumControllers = state.getStockinNumControllers();
                    unitNumControllers = state.getUnitNumControllers();
                }
                // Each list is indexed by row position and needs at least position + 1 entries, or
                // get throws IndexOutOfBoundsException; a null list gives a null controller.
                stockinNumController = stockinNumControllers != null ? stockinNumControllers.get(positionIndex) : null;
                unitNumController = unitNumControllers != null ? unitNumControllers.get(positionIndex) : null;
            }
            if ((dirtyFlags & 0x57L) != 0) {
                // The goods info line depends on both the state and the detail, so either change
                // redoes it (mask 0x57); a null state passes null as the format argument.
                String goodsInfo = state != null ? state.getGoodsInfo(goodDetail) : null;
                goodsInfoString = String.format(this.goodsInfoText.getResources().getString(2131821013), goodsInfo);
            }
        }
        // An empty expire date shows a fixed placeholder text and any other value is shown as
        // stored. Outside a detail refresh the value stays null and is never applied.
        String expireDateString = (dirtyFlags & 0x44L) != 0 ? (expireDateEmpty ? "结束日期" : goodDetailExpireDate) : null;
        // An empty batch number falls back to a string resource; this also runs on field 9
        // changes.
        String batchNoString = (dirtyFlags & 0x64L) != 0 ? (batchNoEmpty ? this.virtualBatchNoText.getResources().getString(2131822099) : goodDetailBatchNo) : null;
        // an empty or all-zero produce date shows the placeholder text
        boolean produceDateUnset = false;
        // Bit 0x800 was set above only for a non-empty produce date. Example: an empty date is
        // flagged in the next step, the all-zero string is flagged here, and any other string is
        // shown as is.
        if ((dirtyFlags & 0x800L) != 0) {
            produceDateUnset = "0000-00-00".equals(goodDetailProduceDate);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            if (produceDateEmpty) {
                produceDateUnset = true;
            }
            if (produceDateUnset) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        else {
            // Without a detail refresh the flag is reset, and produceDateString stays null and is
            // not applied.
            produceDateUnset = false;
        }
        String produceDateString = null;
        if ((dirtyFlags & 0x44L) != 0) {
            produceDateString = produceDateUnset ? "开始日期" : goodDetailProduceDate;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The relays never change, so they are attached only on a full invalidation.
            BindingAdapters.bindViewClick(this.actionImage, mCallback4, null);
            BindingAdapters.bindViewClick(this.virtualBatchNoText, mCallback1, null);
            BindingAdapters.bindViewClick(this.expireDateText, mCallback3, null);
            BindingAdapters.bindViewClick(this.produceDateText, mCallback2, null);
        }
        // The assist unit layout and the unit layout follow the same state flag, and the goods tag
        // text and its label share another.
        if ((dirtyFlags & 0x53L) != 0) {
            BindingAdapters.bindVisibility(this.goodsImage, showImage);
            BindingAdapters.bindVisibility(this.expireLayout, showExpire);
            BindingAdapters.bindVisibility(this.assistUnitLayout, showGoodsUseAssistUnit);
            BindingAdapters.bindVisibility(this.batchGroup, showGoodsBatch);
            BindingAdapters.bindVisibility(this.unitLayout, showGoodsUseAssistUnit);
            BindingAdapters.bindVisibility(this.goodsTagText, showGoodsTag);
            BindingAdapters.bindVisibility(this.goodsTagLabel, showGoodsTag);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, goodDetailImgUrl, true);
            // When the detail's focus flag is true, the quantity field selects its whole text on
            // gaining focus.
            this.stockinNumEdit.setSelectAllOnFocus(goodDetailHasFocus);
            TextViewBindingAdapter.setText(this.expireDateText, expireDateString);
            TextViewBindingAdapter.setText(this.goodsTagText, goodDetailGoodsLabelNames);
            TextViewBindingAdapter.setText(this.numText, numString);
            TextViewBindingAdapter.setText(this.positionNoText, goodDetailPositionNo);
            TextViewBindingAdapter.setText(this.produceDateText, produceDateString);
            TextViewBindingAdapter.setText(this.providerNameText, goodDetailProviderName);
            TextViewBindingAdapter.setText(this.unitRatioText, unitRatioString);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // Controllers are rebound when the state, position or view model changes (mask 0x5b),
            // not when only the detail changes.
            EditTextController.bindController(this.stockinNumEdit, stockinNumController);
            EditTextController.bindController(this.unitNumEdit, unitNumController);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.virtualBatchNoText, batchNoString);
        }
        // Applied whenever the state, view model or detail changed, matching where goodsInfoString
        // is built.
        if ((dirtyFlags & 0x57L) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoText, goodsInfoString);
        }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                java.lang.Integer position = mPosition;
                PurchaseBatchShelveViewModel2 viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
        }
    }
    // bits of the bindings still to be refreshed; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
