/*
 * Binds one row of a shelve-up selection list to a SalesSupplyOrderDetail and to the
 * StepShelveUpZoneSelectState held in the view model's state LiveData. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, derives texts, drawables and visibilities, and writes
 * only the views whose inputs changed. Three observable slots are used: the state object (0), the
 * state LiveData (1) and the detail (2). Bit 0x1 marks the state, 0x2 the LiveData, 0x4 the
 * detail, 0x8 the view model and 0x10 a full invalidation.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_up_zone.page_step_shelve_up_zone_select.StepShelveUpZoneSelectViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

public class ItemStepShelveUpSelectDbBindingImpl extends ItemStepShelveUpSelectDbBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views to
     * resolve; every bound view is found through its layout tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView labelNamesText;
    @NonNull
    private final TextView pendingOrderText;
    @NonNull
    private final TextView stockText;
    @NonNull
    private final TextView toReplenishText;
    @NonNull
    private final TextView selectedText;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final LinearLayout tagLayout;
    /**
     * Starts with every bit set so the binding counts as pending from construction; the
     * constructor's invalidateAll then replaces this with 0x10, which every mask in
     * executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ItemStepShelveUpSelectDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the size of the bindings array that mapBindings fills, one slot per tagged
        // view; the private constructor reads indices 0 to 15 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemStepShelveUpSelectDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding may register, matching the local
        // ids 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[15]
        );
        // Tags are cleared after the views are captured, so the tags used to map them are not left
        // on the views.
        this.batchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsImage.setTag(null);
        this.batchNoLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.labelNamesText = (TextView) bindings[10];
        this.labelNamesText.setTag(null);
        this.pendingOrderText = (TextView) bindings[11];
        this.pendingOrderText.setTag(null);
        this.stockText = (TextView) bindings[12];
        this.stockText.setTag(null);
        this.toReplenishText = (TextView) bindings[13];
        this.toReplenishText.setTag(null);
        this.selectedText = (TextView) bindings[14];
        this.selectedText.setTag(null);
        this.goodsNameText = (TextView) bindings[3];
        this.goodsNameText.setTag(null);
        this.tagLayout = (LinearLayout) bindings[9];
        this.tagLayout.setTag(null);
        this.productLabelText.setTag(null);
        this.supplyLevelImage.setTag(null);
        // Stores this binding on the root so the binding for an already inflated row can be looked
        // up from its view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone makes every mask test in
                // executeBindings pass, so all views are rewritten on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x10 full-invalidation bit, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 34 routes to setDetail and id 177 to setViewModel; any other id leaves the binding
        // unchanged and returns false so the caller knows the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (34 == variableId) {
            setDetail((SalesSupplyOrderDetail) variable);
        }
        else if (177 == variableId) {
            setViewModel((StepShelveUpZoneSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(@Nullable SalesSupplyOrderDetail Detail) {
        // Registers the detail in slot 2 so its own change notifications reach onFieldChange and
        // onChangeDetail; passing a different object moves the observation to the new one.
        updateRegistration(2, Detail);
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Unlike setDetail, the view model itself is not observed here; its state LiveData is
     * registered in slot 1 during executeBindings, so a new view model takes effect only after the
     * next binding pass.
     */
    public void setViewModel(@Nullable StepShelveUpZoneSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateRegistration or updateLiveDataRegistration,
        // which selects the cast and the dirty bit; an unknown slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((StepShelveUpZoneSelectState) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<StepShelveUpZoneSelectState>) object, fieldId);
            case 2 :
                return onChangeDetail((SalesSupplyOrderDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(StepShelveUpZoneSelectState state, int fieldId) {
        // Only a change reported with field id 0 marks the state dirty; any other field id returns
        // false, so property-level notifications from the state do not trigger a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<StepShelveUpZoneSelectState> ViewModelState, int fieldId) {
        // A LiveData value change arrives with field id 0 and sets bit 0x2, which every mask
        // except the detail-only 0x14 includes.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDetail(SalesSupplyOrderDetail Detail, int fieldId) {
        // Sets the same 0x4 bit as setDetail, so a change inside the detail object is handled
        // exactly like assigning a new detail.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change arriving while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesSupplyOrderDetail detail = this.detail;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        String detailGetImgUrl;
        String detailGetGoodsLabelNames;
        String detailGetBatchNo;
        String stringFormatPendingOrder;
        String stringFormatStock;
        String stringFormatToReplenish;
        String stringFormatAlreadyNum;
        boolean stateIsShowExpire;
        boolean stateIsPickMode;
        boolean stateIsShowProduct;
        int detailGetAlreadyNum;
        String productLabelString;
        boolean stateIsShowGoodsTag;
        int goodsImageVisibility;
        int batchNoLayoutVisibility;
        Drawable stateGetSupplyLevelDetail;
        String stateGetGoodsNameDetail;

        // Mask 0x1f covers every input bit. 0x14 means the detail or a full invalidation, and 0x1b
        // means everything except the detail. For example, a detail-only change gives 0x4: the
        // 0x1f and 0x14 blocks run but the 0x1b blocks do not, so texts and the row background
        // refresh while visibilities keep their last values.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {
                // A null detail yields null strings and zero counts, so each counter line still
                // shows its label followed by 0.
                int detailGetEffectOrderCount;
                int detailGetSourceStockNum;
                int detailGetDownNum;
                if (detail != null) {
                    detailGetEffectOrderCount = detail.getEffectOrderCount();
                    detailGetImgUrl = detail.getImgUrl();
                    detailGetGoodsLabelNames = detail.getGoodsLabelNames();
                    detailGetSourceStockNum = detail.getSourceStockNum();
                    detailGetBatchNo = detail.getBatchNo();
                    detailGetDownNum = detail.getDownNum();
                    detailGetAlreadyNum = detail.getAlreadyNum();
                }
                else {
                    detailGetImgUrl = null;
                    detailGetGoodsLabelNames = null;
                    detailGetBatchNo = null;
                    detailGetDownNum = 0;
                    detailGetAlreadyNum = 0;
                    detailGetEffectOrderCount = 0;
                    detailGetSourceStockNum = 0;
                }

                // Each counter label is literal text followed by the number from the detail, so a
                // zero count still produces visible text.
                stringFormatPendingOrder = ("待补货订单：") + (detailGetEffectOrderCount);
                stringFormatStock = ("暂存量：") + (detailGetSourceStockNum);
                stringFormatToReplenish = ("待补量：") + (detailGetDownNum);
                stringFormatAlreadyNum = ("已选量：") + (detailGetAlreadyNum);
            }
            else {
                // These placeholders are written to views only under the 0x14 test later, which is
                // false whenever this branch runs.
                stringFormatPendingOrder = null;
                stringFormatStock = null;
                stringFormatToReplenish = null;
                stringFormatAlreadyNum = null;
                detailGetImgUrl = null;
                detailGetGoodsLabelNames = null;
                detailGetBatchNo = null;
                detailGetAlreadyNum = 0;
            }

            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            else {
                viewModelState = null;
            }
            // Re-registering on every pass that reaches here lets a replaced view model switch
            // which LiveData is observed; a null view model leaves slot 1 with nothing to observe.
            updateLiveDataRegistration(1, viewModelState);

            StepShelveUpZoneSelectState state;
            if (viewModelState != null) {
                state = (StepShelveUpZoneSelectState) viewModelState.getValue();
            }
            else {
                state = null;
            }
            // The current state value is observed in slot 0 as well, so property changes inside
            // the same state instance also trigger a rebind, not only a new LiveData value.
            updateRegistration(0, state);

            if ((dirtyFlags & 0x1bL) != 0) {
                boolean stateIsShowBatch;
                boolean stateIsShowImg;
                if (state != null) {
                    stateIsShowGoodsTag = state.isShowGoodsTag();
                    stateIsShowBatch = state.isShowBatch();
                    stateIsShowImg = state.isShowImg();
                    stateIsShowExpire = state.isShowExpire();
                }
                else {
                    stateIsShowGoodsTag = false;
                    stateIsShowBatch = false;
                    stateIsShowImg = false;
                    stateIsShowExpire = false;
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (stateIsShowBatch) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (stateIsShowImg) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (stateIsShowExpire) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Shown fields become VISIBLE and hidden ones GONE, so a hidden batch row or image
                // takes no space in the layout.
                batchNoLayoutVisibility = ((stateIsShowBatch) ? (View.VISIBLE) : View.GONE);
                goodsImageVisibility = ((stateIsShowImg) ? (View.VISIBLE) : View.GONE);
            }
            else {
                stateIsShowGoodsTag = false;
                // Zero equals View.VISIBLE, but these defaults are applied only under the 0x1b
                // test, which is false when this branch runs.
                batchNoLayoutVisibility = 0;
                goodsImageVisibility = 0;
                stateIsShowExpire = false;
            }

            if (state != null) {
                // The goods name and supply-level drawable come from the state, with the detail as
                // argument, so they are recomputed whenever the state or the detail changes.
                stateGetGoodsNameDetail = state.getGoodsName(detail);
                stateIsPickMode = state.isPickMode();
                stateGetSupplyLevelDetail = state.getSupplyLevel(detail);
                stateIsShowProduct = state.isShowProduct();
            }
            else {
                stateGetGoodsNameDetail = null;
                stateGetSupplyLevelDetail = null;
                stateIsShowProduct = false;
                stateIsPickMode = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                // Bit 0x100000 records pick mode; the row-selection test below depends on it.
                if (stateIsPickMode) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (stateIsShowProduct) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Bit 0x4000 marks product mode and 0x2000 the opposite, so the 0x6000 test further
            // down passes whenever this block ran; only 0x4000 also reads validity data and shifts
            // the expiry date.
            if ((dirtyFlags & 0x1fL) != 0) {
                if (stateIsShowProduct) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                // Chooses between two string resources depending on the product flag; with no
                // state the flag is false and the second resource is used.
                productLabelString = ((stateIsShowProduct) ? (this.productLabelText.getResources().getString(2131821075)) : (this.productLabelText.getResources().getString(2131820999)));
            }
            else {
                productLabelString = null;
            }
        }
        else {
            stringFormatPendingOrder = null;
            stringFormatStock = null;
            stringFormatToReplenish = null;
            stringFormatAlreadyNum = null;
            detailGetImgUrl = null;
            stateGetGoodsNameDetail = null;
            detailGetGoodsLabelNames = null;
            stateGetSupplyLevelDetail = null;
            detailGetBatchNo = null;
            productLabelString = null;
            stateIsShowProduct = false;
            goodsImageVisibility = 0;
            batchNoLayoutVisibility = 0;
            detailGetAlreadyNum = 0;
            stateIsShowGoodsTag = false;
            stateIsPickMode = false;
            stateIsShowExpire = false;
        }

        int detailGetValidityDays;
        int detailGetValidityType;
        // Validity type and days are read only in product mode with a non-null detail; otherwise
        // both stay 0 and are not used, since the shifted date is computed only under the same
        // 0x4000 bit.
        if ((dirtyFlags & 0x4000L) != 0 && detail != null) {
            detailGetValidityType = detail.getValidityType();
            detailGetValidityDays = detail.getValidityDays();
        }
        else {
            detailGetValidityDays = 0;
            detailGetValidityType = 0;
        }

        int expireLayoutVisibility;
        if ((dirtyFlags & 0x1bL) != 0) {
            boolean stateShowExpireOrProduct;
            // The expiry row is shown when either the expiry or the product flag is set; for
            // example showExpire false and showProduct true still gives VISIBLE.
            if (stateIsShowExpire) {
                stateShowExpireOrProduct = true;
            }
            else {
                stateShowExpireOrProduct = stateIsShowProduct;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (stateShowExpireOrProduct) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            expireLayoutVisibility = ((stateShowExpireOrProduct) ? (View.VISIBLE) : View.GONE);
        }
        else {
            expireLayoutVisibility = 0;
        }

        String detailGetExpireDate;
        String shiftedExpireDate;
        // The raw expiry date is fetched whenever either product-mode marker is set; the shifted
        // date is computed only in product mode, passing validity days, validity type and false to
        // DateShiftUtil.shiftDate.
        if ((dirtyFlags & 0x6000L) != 0) {
            if (detail != null) {
                detailGetExpireDate = detail.getExpireDate();
            }
            else {
                detailGetExpireDate = null;
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                shiftedExpireDate = DateShiftUtil.shiftDate(detailGetExpireDate, detailGetValidityDays, detailGetValidityType, false);
            }
            else {
                shiftedExpireDate = null;
            }
        }
        else {
            shiftedExpireDate = null;
            detailGetExpireDate = null;
        }

        // in pick mode an item counts as selected once some quantity has been chosen
        boolean detailHasAlreadyNum = (dirtyFlags & 0x100000L) != 0
                && (detail != null ? detail.getAlreadyNum() : detailGetAlreadyNum) > 0;

        Drawable rowBackground;
        String expireDateString;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Product mode displays the shifted date and otherwise the raw detail date, so the
            // same TextView can show different dates for the same detail.
            expireDateString = stateIsShowProduct ? shiftedExpireDate : detailGetExpireDate;
            // A row is selected only in pick mode with an already-chosen quantity above 0: pick
            // mode with quantity 3 selects it, while quantity 0, or quantity 3 outside pick mode,
            // does not.
            boolean rowSelected = false;
            if (stateIsPickMode) {
                rowSelected = detailHasAlreadyNum;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (rowSelected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The drawable is resolved from the row container's context on each pass where 0x1f is
            // set, choosing one of two resources by the selection result.
            rowBackground = AppCompatResources.getDrawable(this.mboundView1.getContext(), rowSelected ? 2131230991 : 2131230983);
        }
        else {
            expireDateString = null;
            rowBackground = null;
        }

        // Detail-derived texts and the image are written only when the detail changed or
        // everything was invalidated, so state-only changes leave them untouched.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, detailGetBatchNo);
            // The image is reloaded from the detail's URL each time this block runs; a null detail
            // passes a null URL.
            BindingAdapters.bindImageUrl(this.goodsImage, detailGetImgUrl, true);
            TextViewBindingAdapter.setText(this.labelNamesText, detailGetGoodsLabelNames);
            TextViewBindingAdapter.setText(this.pendingOrderText, stringFormatPendingOrder);
            TextViewBindingAdapter.setText(this.stockText, stringFormatStock);
            TextViewBindingAdapter.setText(this.toReplenishText, stringFormatToReplenish);
            TextViewBindingAdapter.setText(this.selectedText, stringFormatAlreadyNum);
        }
        // These views depend on both the state and the detail, so any input bit rewrites them.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.expireDateText, expireDateString);
            ViewBindingAdapter.setBackground(this.mboundView1, rowBackground);
            TextViewBindingAdapter.setText(this.goodsNameText, stateGetGoodsNameDetail);
            ViewBindingAdapter.setBackground(this.supplyLevelImage, stateGetSupplyLevelDetail);
        }
        // Visibilities and the product label depend only on the state, so a detail-only change
        // skips this block and keeps what the last state-driven pass set.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.goodsImage.setVisibility(goodsImageVisibility);
            this.batchNoLayout.setVisibility(batchNoLayoutVisibility);
            this.expireLayout.setVisibility(expireLayoutVisibility);
            BindingAdapters.bindVisibility(this.tagLayout, stateIsShowGoodsTag);
            TextViewBindingAdapter.setText(this.productLabelText, productLabelString);
        }
    }
}
