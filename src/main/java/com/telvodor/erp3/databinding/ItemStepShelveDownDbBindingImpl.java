/*
 * Binds one shelve-down list row to a SalesSupplyOrderDetail and to the StepShelveDownZoneState
 * held in the view model's LiveData. Setters and observer callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, reads
 * the detail and the current state, and writes only the views whose inputs changed. Detail fields
 * fill the quantity, position, batch and image views, and the state decides which sections are
 * visible. Together the two pick the goods name, the supply-level drawable, the date text and the
 * row background.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods_by_zone.page_step_shelve_down_zone.StepShelveDownZoneViewModel;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.DateShiftUtil;

public class ItemStepShelveDownDbBindingImpl extends ItemStepShelveDownDbBinding {

    /**
     * Both lookup tables stay null because the layout has no included layouts and no views found
     * only by id; every view is reached through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView labelNamesText;
    @NonNull
    private final TextView stockNumText;
    @NonNull
    private final TextView downNumText;
    @NonNull
    private final TextView effectOrderText;
    @NonNull
    private final ImageView goodsImage;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView positionText;
    /**
     * Change bits: 1 is the state object, 2 is the state LiveData, 4 is the detail, 8 is the view
     * model and 16 is a full rebind. Higher bits are set only inside executeBindings to record
     * which branch was taken. Always read or written while holding this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStepShelveDownDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tagged views under root into a 16-slot array indexed by each
        // view's binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemStepShelveDownDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers (state, state LiveData,
        // detail), matching localFieldId 0 to 2 in onFieldChange. Slots 5 to 10 and 15 go to
        // superclass fields, and the rest are kept here.
        super(bindingComponent, root, 3, (TextView) bindings[6], (TextView) bindings[9], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[10], (TextView) bindings[8], (ImageView) bindings[15]);
        // Starts with every bit set; invalidateAll below replaces this with the single full-rebind
        // bit.
        this.mDirtyFlags = -1;
        // Clears the layout tags that were only needed to locate views in mapBindings.
        this.batchNoText.setTag(null);
        this.dateText.setTag(null);
        this.batchLayout.setTag(null);
        this.dateLayout.setTag(null);
        this.goodsTagLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.labelNamesText = (TextView) bindings[11];
        this.labelNamesText.setTag(null);
        this.stockNumText = (TextView) bindings[12];
        this.stockNumText.setTag(null);
        this.downNumText = (TextView) bindings[13];
        this.downNumText.setTag(null);
        this.effectOrderText = (TextView) bindings[14];
        this.effectOrderText.setTag(null);
        this.goodsImage = (ImageView) bindings[2];
        this.goodsImage.setTag(null);
        this.goodsNameText = (TextView) bindings[3];
        this.goodsNameText.setTag(null);
        this.positionText = (TextView) bindings[4];
        this.positionText.setTag(null);
        this.dateLabelText.setTag(null);
        this.supplyLevelImage.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A rebind is pending whenever any change bit has not yet been consumed by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 falls inside every mask executeBindings tests (0x1f, 0x14, 0x1b), so every
            // view is rewritten.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Id 34 carries the detail and 177 the view model; any other id returns false so the caller
     * knows this layout has no such variable. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (34 == variableId) {
            setDetail((SalesSupplyOrderDetail) variable);
        } else if (177 != variableId) {
            return false;
        } else {
            setViewModel((StepShelveDownZoneViewModel) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 for the state and 1 for its LiveData
        // in executeBindings, 2 for the detail in setDetail.
        switch (localFieldId) {
            case 0:
                return onStateChanged((StepShelveDownZoneState) object, fieldId);
            case 1:
                return onViewModelChanged((MutableLiveData) object, fieldId);
            case 2:
                return onDetailChanged((SalesSupplyOrderDetail) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onStateChanged(StepShelveDownZoneState state, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the row dirty; notifications for single
        // properties return false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 lies in 0x1b, so visibility, goods name, supply drawable and date label are
            // recomputed.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChanged(MutableLiveData<StepShelveDownZoneState> viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 means the LiveData emitted a new state, and it has the same rebind scope as
            // bit 1.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onDetailChanged(SalesSupplyOrderDetail detail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 lies in 0x14 and 0x1f but not 0x1b, so a detail change leaves the section
            // visibility as it was.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public void setDetail(@Nullable SalesSupplyOrderDetail Detail) {
        // Registering slot 2 routes the detail's own change events back through onFieldChange; a
        // new detail replaces the previous registration.
        updateRegistration(2, Detail);
        this.mDetail = Detail;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable StepShelveDownZoneViewModel ViewModel) {
        // Nothing is registered here; the view model's state LiveData is registered during
        // executeBindings. Bit 8 falls in 0x1b but not 0x14, so detail-only views are not
        // rewritten.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change arriving mid-bind sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SalesSupplyOrderDetail detail = this.mDetail;
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        String fromPositionNo;
        String goodsLabelNames;
        String effectOrderCountValue;
        String stockNumValue;
        String downNumValue;
        boolean flag;
        StepShelveDownZoneState state;
        boolean showGoodsTag;
        boolean showExpire;
        int batchVisibility;
        boolean showProduct;
        String imgUrl;
        String batchNo;
        String goodsName;
        Drawable supplyLevel;
        String dateLabel;
        int imgVisibility;
        if ((dirtyFlags & 0x1fL) != 0) {
            // Detail-only values are read only when the detail changed or on a full rebind (0x14
            // is 4 plus 16).
            if ((dirtyFlags & 0x14L) != 0) {
                int effectOrderCount;
                int stockNum;
                int downNum;
                if (detail != null) {
                    fromPositionNo = detail.getFromPositionNo();
                    effectOrderCount = detail.getEffectOrderCount();
                    imgUrl = detail.getImgUrl();
                    stockNum = detail.getStockNum();
                    goodsLabelNames = detail.getGoodsLabelNames();
                    batchNo = detail.getBatchNo();
                    downNum = detail.getDownNum();
                } else {
                    fromPositionNo = null;
                    goodsLabelNames = null;
                    imgUrl = null;
                    batchNo = null;
                    downNum = 0;
                    stockNum = 0;
                    effectOrderCount = 0;
                }
                // The effect order count is passed through unclamped, unlike the two quantities
                // below.
                effectOrderCountValue = String.valueOf(effectOrderCount);
                // negative quantities are shown as zero
                stockNumValue = String.valueOf(Math.max(0, stockNum));
                downNumValue = String.valueOf(Math.max(0, downNum));
            } else {
                downNumValue = null;
                effectOrderCountValue = null;
                fromPositionNo = null;
                stockNumValue = null;
                goodsLabelNames = null;
                imgUrl = null;
                batchNo = null;
            }
            if (detail != null) {
                flag = detail.isFlag();
            } else {
                flag = false;
            }
            // Bits 0x100000 and 0x80000 record the flag outcome; 0x80000 later gates the
            // supply-order background lookup, which is skipped when flag is true.
            if (flag) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
            LiveData stateLiveData;
            if (viewModel != null) {
                stateLiveData = viewModel.getState();
            } else {
                stateLiveData = null;
            }
            // Registering on every pass follows a replaced view model or LiveData, and slot 1 then
            // reports new emissions through onViewModelChanged.
            updateLiveDataRegistration(1, stateLiveData);
            if (stateLiveData != null) {
                state = (StepShelveDownZoneState) stateLiveData.getValue();
            } else {
                state = null;
            }
            // The state object itself is registered in slot 0 so its own notifications set bit 1.
            updateRegistration(0, state);
            // 0x1b covers state, LiveData, view model and full rebind; a detail-only change skips
            // this block and keeps the visibility values.
            if ((dirtyFlags & 0x1bL) != 0) {
                boolean showBatch;
                boolean showImg;
                if (state != null) {
                    showGoodsTag = state.isShowGoodsTag();
                    showBatch = state.isShowBatch();
                    showImg = state.isShowImg();
                    showExpire = state.isShowExpire();
                } else {
                    showGoodsTag = false;
                    showBatch = false;
                    showImg = false;
                    showExpire = false;
                }
                dirtyFlags |= showBatch ? 0x10000L : 0x8000L;
                dirtyFlags |= showImg ? 0x100L : 0x80L;
                dirtyFlags |= showExpire ? 0x1000L : 0x800L;
                // 0 is View.VISIBLE and 8 is View.GONE.
                batchVisibility = showBatch ? 0 : 8;
                imgVisibility = showImg ? 0 : 8;
            } else {
                batchVisibility = 0;
                imgVisibility = 0;
                showGoodsTag = false;
                showExpire = false;
            }
            // Goods name and supply drawable depend on both the state and the detail, so they are
            // computed on any change.
            if (state != null) {
                goodsName = state.getGoodsName(detail);
                supplyLevel = state.getSupplyLevel(detail);
                showProduct = state.isShowProduct();
            } else {
                goodsName = null;
                supplyLevel = null;
                showProduct = false;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                dirtyFlags |= showProduct ? 0x40L : 0x20L;
            }
            // Bits 0x4000 and 0x2000 record showProduct, and one of them is set on any change, so
            // the date block below always runs when anything is rebound.
            if ((dirtyFlags & 0x1fL) != 0) {
                dirtyFlags |= showProduct ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (showProduct) {
                    // The label resource differs only by showProduct.
                    dateLabel = this.dateLabelText.getResources().getString(2131821075);
                } else {
                    dateLabel = this.dateLabelText.getResources().getString(2131820999);
                }
            } else {
                dateLabel = null;
            }
        } else {
            state = null;
            downNumValue = null;
            effectOrderCountValue = null;
            dateLabel = null;
            fromPositionNo = null;
            stockNumValue = null;
            goodsLabelNames = null;
            imgUrl = null;
            batchNo = null;
            goodsName = null;
            supplyLevel = null;
            batchVisibility = 0;
            imgVisibility = 0;
            flag = false;
            showGoodsTag = false;
            showExpire = false;
            showProduct = false;
        }
        String expireDate;
        String dateValue;
        // Validity type and days are read only in product mode and are 0 otherwise. In product
        // mode the shown date comes from DateShiftUtil applied to the expire date.
        if ((dirtyFlags & 0x6000L) != 0) {
            boolean productShown = (dirtyFlags & 0x4000L) != 0;
            int validityType;
            int validityDays;
            if (productShown && detail != null) {
                validityType = detail.getValidityType();
                validityDays = detail.getValidityDays();
            } else {
                validityType = 0;
                validityDays = 0;
            }
            if (detail != null) {
                expireDate = detail.getExpireDate();
            } else {
                expireDate = null;
            }
            if (productShown) {
                dateValue = DateShiftUtil.shiftDate(expireDate, validityDays, validityType, false);
            } else {
                dateValue = null;
            }
        } else {
            dateValue = null;
            expireDate = null;
        }
        int dateVisibility;
        if ((dirtyFlags & 0x1bL) != 0) {
            // The date row is shown if either flag is true; for example showExpire false and
            // showProduct true gives 0, so it is visible.
            boolean showDate = showExpire || showProduct;
            dirtyFlags |= showDate ? 0x40000L : 0x20000L;
            dateVisibility = showDate ? 0 : 8;
        } else {
            dateVisibility = 0;
        }
        boolean hasSupplyOrder;
        // Runs only when flag was false. A missing supply order counts as recId 0, which means no
        // supply order.
        if ((dirtyFlags & 0x80000L) != 0) {
            SupplyOrder supplyOrder;
            if (state != null) {
                supplyOrder = state.getSupplyOrder();
            } else {
                supplyOrder = null;
            }
            hasSupplyOrder = (supplyOrder != null ? supplyOrder.getRecId() : 0) != 0;
            dirtyFlags |= hasSupplyOrder ? 0x400000L : 0x200000L;
        } else {
            hasSupplyOrder = false;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Outside product mode the raw expire date string is shown unchanged.
            if (!showProduct) {
                dateValue = expireDate;
            }
        } else {
            dateValue = null;
        }
        // Example: flag false, supply order recId 12 and alreadyNum 3 make alreadyDown true and
        // select the first drawable. An alreadyNum of 0 or a recId of 0 selects the second.
        boolean alreadyDown = (dirtyFlags & 0x400000L) != 0 && (detail != null ? detail.getAlreadyNum() : 0) > 0;
        Drawable stateBackground;
        if ((dirtyFlags & 0x80000L) != 0) {
            if (!hasSupplyOrder) {
                alreadyDown = false;
            }
            dirtyFlags |= alreadyDown ? 0x400L : 0x200L;
            stateBackground = AppCompatResources.getDrawable(this.containerLayout.getContext(), alreadyDown ? 2131230986 : 2131230983);
        } else {
            stateBackground = null;
        }
        long bindFlags = dirtyFlags & 0x1fL;
        // A true flag overrides the state-based background with its own fixed drawable.
        Drawable background = bindFlags != 0
                ? flag ? AppCompatResources.getDrawable(this.containerLayout.getContext(), 2131230991) : stateBackground : null;
        // Views fed only by the detail are written only when the detail changed or on a full
        // rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, batchNo);
            TextViewBindingAdapter.setText(this.labelNamesText, goodsLabelNames);
            TextViewBindingAdapter.setText(this.stockNumText, stockNumValue);
            TextViewBindingAdapter.setText(this.downNumText, downNumValue);
            TextViewBindingAdapter.setText(this.effectOrderText, effectOrderCountValue);
            BindingAdapters.bindImageUrl(this.goodsImage, imgUrl, true);
            TextViewBindingAdapter.setText(this.positionText, fromPositionNo);
        }
        // These views mix detail and state inputs, so any change rewrites them.
        if (bindFlags != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateValue);
            ViewBindingAdapter.setBackground(this.containerLayout, background);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsName);
            ViewBindingAdapter.setBackground(this.supplyLevelImage, supplyLevel);
        }
        // Section visibility and the date label depend only on state or view model changes.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.batchLayout.setVisibility(batchVisibility);
            this.dateLayout.setVisibility(dateVisibility);
            // The goods tag section gets the raw boolean through BindingAdapters rather than a
            // visibility constant.
            BindingAdapters.bindVisibility(this.goodsTagLayout, showGoodsTag);
            this.goodsImage.setVisibility(imgVisibility);
            TextViewBindingAdapter.setText(this.dateLabelText, dateLabel);
        }
    }

}
