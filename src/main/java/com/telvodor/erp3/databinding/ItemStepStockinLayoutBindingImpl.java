/*
 * Binds one row of the step stock-in list. The row shows a goods item's quantity, remark,
 * location, batch, produce and expiry dates and unit ratio, plus selection and detail visibility
 * that the view model reports for the row's position. Setters and observer callbacks set bits in
 * mDirtyFlags; executeBindings copies and clears those bits, then recomputes and applies only the
 * view groups whose mask matches. Taps on seven views and the clear action on the quantity field
 * come back through relay objects that carry a source id, and each is forwarded to the view model
 * with this row's position. The goods item and the view model's state object are observed;
 * position and view model take effect only through their setters.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_step_stockin_order.StepStockInViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

public class ItemStepStockinLayoutBindingImpl extends ItemStepStockinLayoutBinding implements ClearRelay.ClearHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots; filled once in the static block and read by mapBindings when
     * each instance is built.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click relays, one per clickable view, each carrying the source id that onViewClick receives;
     * they are final, so wiring them once on a full rebind is enough.
     */
    @Nullable
    private final OnViewClickListener clickListener2;
    @Nullable
    private final OnViewClickListener clickListener3;
    @Nullable
    private final OnViewClickListener clickListener1;
    @Nullable
    private final OnViewClickListener clickListener6;
    @Nullable
    private final OnViewClickListener clickListener4;
    @Nullable
    private final OnViewClickListener clickListener8;
    @Nullable
    private final OnViewClickListener clickListener5;
    /**
     * Relay for the quantity field's clear action, created with source id 7 and routed to onClear.
     */
    @Nullable
    private final ClearEditView.OnClearListener clearListener;
    /**
     * Top-level view at slot 0, held only here rather than in the base class; its background
     * follows whether the goods item has focus.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Looks up the 25 views of the layout into a slot array, which the private constructor then
     * unpacks by index.
     */
    public ItemStepStockinLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemStepStockinLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 holds the view model's state and
        // slot 1 the goods item, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[15]
            , (com.telvodor.erp3.ui.widget.ContainsEmojiEditText) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[24]
            );
        // mapBindings has already placed each view in its slot, so the tags used to find them are
        // cleared.
        this.textGoodsName.setTag(null);
        this.imageLeftOne.setTag(null);
        this.layoutLeftOne.setTag(null);
        this.imageExpand.setTag(null);
        this.imageSelect.setTag(null);
        this.layoutStatus.setTag(null);
        this.layoutGoodsBatch.setTag(null);
        this.layoutExpire.setTag(null);
        this.layoutPrimary.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputNum.setTag(null);
        this.textRemark.setTag(null);
        this.layoutSecondary.setTag(null);
        this.layoutAssistUnit.setTag(null);
        this.textPositionNo.setTag(null);
        this.textBatchNo.setTag(null);
        this.textExpireDate.setTag(null);
        this.textProduceDate.setTag(null);
        this.textUnitRatio.setTag(null);
        // Links the root view back to this binding so the binding can later be fetched from the
        // view.
        setRootTag(root);
        // listeners
        clickListener2 = new ViewClickRelay(this, 2);
        clickListener3 = new ViewClickRelay(this, 3);
        clickListener1 = new ViewClickRelay(this, 1);
        clickListener6 = new ViewClickRelay(this, 6);
        clearListener = new ClearRelay(this, 7);
        clickListener4 = new ViewClickRelay(this, 4);
        clickListener8 = new ViewClickRelay(this, 8);
        clickListener5 = new ViewClickRelay(this, 5);
        // Requests a full rebind (0x20), so the first pass wires the listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x20 alone; every mask tested in executeBindings contains
        // 0x20, so all groups are refreshed.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones start value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter: 59 goes to position, 34 to the goods item and
        // 177 to the view model. Any other id returns false so the caller knows it was not taken,
        // and a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (59 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (34 == variableId) {
            setGoodsInfo((StockInGoodsInfo) variable);
        }
        else if (177 == variableId) {
            setViewModel((StepStockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        // Position is not observed, so a new position reaches the views only through this setter;
        // bit 0x4 refreshes the selection, the check icons and detail visibility.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setGoodsInfo(@Nullable StockInGoodsInfo GoodsInfo) {
        // Registers the goods item as observed field 1 in place of any previous item, so its later
        // changes arrive in onChangeGoodsInfo.
        updateRegistration(1, GoodsInfo);
        this.goodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable StepStockInViewModel ViewModel) {
        // Bit 0x8 reaches every group that reads the view model: selection, detail visibility,
        // state flags and goods name.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object reports a change; returning true tells the base class
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((StepStockInState) object, fieldId);
            case 1 :
                return onChangeGoodsInfo((StockInGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(StepStockInState State, int fieldId) {
        // Field id 0 is a change of the whole state object; any other property change of the state
        // is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(StockInGoodsInfo GoodsInfo, int fieldId) {
        // A whole-object change sets 0x2 and refreshes everything read from the goods item. Field
        // id 9 sets only 0x10, which of the masks in executeBindings matches only the 0x3b guard
        // and the batch-number group (0x32).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        StockInGoodsInfo goodsInfo = this.goodsInfo;
        StepStockInViewModel viewModel = this.viewModel;
        int positionValue = 0;
        EditTextController goodsInfoController = null;
        String goodsInfoProduceDate = null;
        String goodsInfoPositionNo = null;
        String goodsInfoExpireDate = null;
        String textUnitRatioCharSequence = null;
        Drawable layoutRootViewLayerListDrawable = null;
        boolean produceDateNull = false;
        boolean positionNoIsEmpty = false;
        boolean expireDateNull = false;
        String goodsInfoBatchNo = null;
        boolean goodsInfobatchNoEmpty = false;
        int layoutStatusVisibility = 0;
        String goodsInfoRemark = null;
        String edittextInputNumAndroidTextString = null;
        boolean showDetail = false;
        Drawable checkDrawable = null;
        String goodsInfoText = null;
        boolean showGoodsBatch = false;
        boolean showGoodsUseAssistUnit = false;
        boolean showExpire = false;
        int imageExpandVisibility = 0;
        int layoutLeftOneVisibility = 0;

        // 0x2c covers position, view model or full rebind; a null position unboxes to 0, so the
        // view model is then asked about row 0.
        if ((dirtyFlags & 0x2cL) != 0) {
            positionValue = ViewDataBinding.safeUnbox(position);
        }
        // Outer guard for the goods-item groups; 0x1 and 0x8 are in this mask but neither inner
        // group tests them, so a state-only change computes nothing here.
        if ((dirtyFlags & 0x3bL) != 0) {
            // 0x22 is goods item or full rebind. With a null item the defaults stand: ratio 0.0
            // shows as 0.0, quantity 0 as 0, null dates fall back to the placeholder below and the
            // empty remark hides layoutStatus.
            if ((dirtyFlags & 0x22L) != 0) {
                double goodsInfoUnitRatio = 0.0;
                boolean goodsInfoHasFocusTrue = false;
                String goodsInfoRemarkForVisibility = null;
                int goodsInfoNum = 0;
                if (goodsInfo != null) {
                    goodsInfoUnitRatio = goodsInfo.getUnitRatio();
                    goodsInfoRemark = goodsInfo.getRemark();
                    goodsInfoHasFocusTrue = goodsInfo.isHasFocus();
                    goodsInfoController = goodsInfo.controller;
                    goodsInfoProduceDate = goodsInfo.getProduceDate();
                    goodsInfoRemarkForVisibility = goodsInfo.getRemark();
                    goodsInfoNum = goodsInfo.getNum();
                    goodsInfoPositionNo = goodsInfo.getPositionNo();
                    goodsInfoExpireDate = goodsInfo.getExpireDate();
                }
                dirtyFlags |= goodsInfoHasFocusTrue ? 0x800L : 0x400L;
                // String.valueOf on the double keeps the decimal form, so a ratio of 2 shows as
                // 2.0 and 0.5 as 0.5.
                textUnitRatioCharSequence = String.valueOf(goodsInfoUnitRatio);
                // root background depends on whether the item has focus
                layoutRootViewLayerListDrawable = ResourceUtils.getDrawable(goodsInfoHasFocusTrue ? 2131230991 : 2131230983);
                // Dates are tested for null only, so an empty date string is shown as it is, while
                // the location uses isEmpty and treats null and empty alike.
                produceDateNull = goodsInfoProduceDate == null;
                boolean goodsInfoRemarkEmpty = TextUtils.isEmpty(goodsInfoRemarkForVisibility);
                edittextInputNumAndroidTextString = String.valueOf(goodsInfoNum);
                positionNoIsEmpty = TextUtils.isEmpty(goodsInfoPositionNo);
                expireDateNull = goodsInfoExpireDate == null;
                dirtyFlags |= produceDateNull ? 0x8000L : 0x4000L;
                dirtyFlags |= goodsInfoRemarkEmpty ? 0x200000L : 0x100000L;
                dirtyFlags |= positionNoIsEmpty ? 0x80000L : 0x40000L;
                dirtyFlags |= expireDateNull ? 0x2000L : 0x1000L;
                // A null or empty remark removes the status row from the layout; any other remark
                // shows it.
                if (goodsInfoRemarkEmpty) {
                    layoutStatusVisibility = View.GONE;
                }
                else {
                    layoutStatusVisibility = View.VISIBLE;
                }
            }
            // 0x32 covers goods item, its field-9 change or full rebind; an empty or null batch
            // number is replaced by a resource string further down.
            if ((dirtyFlags & 0x32L) != 0) {
                if (goodsInfo != null) {
                    goodsInfoBatchNo = goodsInfo.getBatchNo();
                }
                goodsInfobatchNoEmpty = TextUtils.isEmpty(goodsInfoBatchNo);
                dirtyFlags |= goodsInfobatchNoEmpty ? 0x800000L : 0x400000L;
            }
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            // A checked row shows layoutLeftOne; an unchecked one hides it but keeps its space.
            // With a null view model, checked and showDetail both stay false.
            if ((dirtyFlags & 0x2cL) != 0) {
                boolean checked = false;
                if (viewModel != null) {
                    showDetail = viewModel.isShowDetail(positionValue);
                    checked = viewModel.isChecked(positionValue);
                }
                if (checked) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x20000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x10000L;
                }
                if (checked) {
                    layoutLeftOneVisibility = View.VISIBLE;
                }
                else {
                    layoutLeftOneVisibility = View.INVISIBLE;
                }
                // Chosen from two drawable resources by checked, then set on both imageExpand and
                // imageSelect.
                checkDrawable = ResourceUtils.getDrawable(checked ? 2131623962 : 2131624027);
            }
            // 0x2b covers state, goods item, view model or full rebind, because the goods name
            // text depends on both the state and the goods item.
            if ((dirtyFlags & 0x2bL) != 0) {
                StepStockInState stateValue = null;
                if (viewModel != null) {
                    stateValue = viewModel.getStateValue();
                }
                // Re-registers the current state as observed field 0 on every pass, so after a
                // view model swap the listener follows the new state object; a null state drops
                // it.
                updateRegistration(0, stateValue);
                goodsInfoText = stateValue != null ? stateValue.getGoodsInfo(goodsInfo) : null;
                // 0x29 leaves out 0x2: the batch, expiry and assist-unit flags depend on the state
                // alone, not on the goods item.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (stateValue != null) {
                        showGoodsBatch = stateValue.isShowGoodsBatch();
                        showGoodsUseAssistUnit = stateValue.isShowGoodsUseAssistUnit();
                        showExpire = stateValue.isShowExpire();
                    }
                    dirtyFlags |= showExpire ? 0x200L : 0x100L;
                    // imageExpandVisibility starts at 0, which is View.VISIBLE, so the expand icon
                    // is hidden only when expiry is shown, and it keeps its space.
                    if (showExpire) {
                        imageExpandVisibility = View.INVISIBLE;
                    }
                }
            }
        }

        String textExpireDateCharSequence = null;
        String textProduceDateCharSequence = null;
        String textPositionNoCharSequence = null;
        if ((dirtyFlags & 0x22L) != 0) {
            // Null dates show the literal 0000-00-00; an empty location shows a resource string
            // instead of the item's value.
            textExpireDateCharSequence = expireDateNull ? "0000-00-00" : goodsInfoExpireDate;
            textProduceDateCharSequence = produceDateNull ? "0000-00-00" : goodsInfoProduceDate;
            textPositionNoCharSequence = positionNoIsEmpty ? textPositionNo.getResources().getString(2131821304) : goodsInfoPositionNo;
        }
        String goodsInfobatchNoTextBatchNoGoodsInfoBatchNo = null;
        if ((dirtyFlags & 0x32L) != 0) {
            goodsInfobatchNoTextBatchNoGoodsInfoBatchNo = goodsInfobatchNoEmpty ? textBatchNo.getResources().getString(2131822098) : goodsInfoBatchNo;
        }

        if ((dirtyFlags & 0x2bL) != 0) {
            TextViewBindingAdapter.setText(this.textGoodsName, goodsInfoText);
        }
        // Listeners are wired only on a full rebind; the relays call back into this binding, which
        // reads the current position and view model at tap time, so later changes need no
        // rewiring.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.imageLeftOne, clickListener6, null);
            BindingAdapters.bindViewClick(this.layoutLeftOne, clickListener8, null);
            BindingAdapters.bindViewClick(this.imageExpand, clickListener1, null);
            BindingAdapters.bindViewClick(this.imageSelect, clickListener3, null);
            BindingAdapters.bindClearEditView(this.inputNum, clearListener);
            BindingAdapters.bindUnderline(this.textBatchNo, true);
            BindingAdapters.bindViewClick(this.textBatchNo, clickListener2, null);
            BindingAdapters.bindUnderline(this.textExpireDate, true);
            BindingAdapters.bindViewClick(this.textExpireDate, clickListener5, null);
            BindingAdapters.bindUnderline(this.textProduceDate, true);
            BindingAdapters.bindViewClick(this.textProduceDate, clickListener4, null);
        }
        // Each apply block below uses the same mask as the computation that fed it, so a view is
        // written only when its inputs may have changed.
        if ((dirtyFlags & 0x2cL) != 0) {
            this.layoutLeftOne.setVisibility(layoutLeftOneVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.imageExpand, checkDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageSelect, checkDrawable);
            BindingAdapters.bindVisibility(this.layoutPrimary, showDetail);
            BindingAdapters.bindVisibility(this.layoutSecondary, showDetail);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Example: when showExpire turns false, imageExpandVisibility stays 0 and the icon
            // becomes visible again, undoing an earlier INVISIBLE.
            this.imageExpand.setVisibility(imageExpandVisibility);
            BindingAdapters.bindVisibility(this.layoutGoodsBatch, showGoodsBatch);
            BindingAdapters.bindVisibility(this.layoutExpire, showExpire);
            BindingAdapters.bindVisibility(this.layoutAssistUnit, showGoodsUseAssistUnit);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.layoutStatus.setVisibility(layoutStatusVisibility);
            ViewBindingAdapter.setBackground(this.rootLayout, layoutRootViewLayerListDrawable);
            EditTextController.bindController(this.inputNum, goodsInfoController);
            TextViewBindingAdapter.setText(this.inputNum, edittextInputNumAndroidTextString);
            TextViewBindingAdapter.setText(this.textRemark, goodsInfoRemark);
            TextViewBindingAdapter.setText(this.textPositionNo, textPositionNoCharSequence);
            TextViewBindingAdapter.setText(this.textExpireDate, textExpireDateCharSequence);
            TextViewBindingAdapter.setText(this.textProduceDate, textProduceDateCharSequence);
            TextViewBindingAdapter.setText(this.textUnitRatio, textUnitRatioCharSequence);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.textBatchNo, goodsInfobatchNoTextBatchNoGoodsInfoBatchNo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Reads position and view model at tap time; with no view model the tap is dropped. Every
        // source id makes the same call, so the view model tells the targets apart by the view
        // passed: 1 imageExpand, 2 textBatchNo, 3 imageSelect, 4 textProduceDate, 5
        // textExpireDate, 6 imageLeftOne, 8 layoutLeftOne. Position is passed boxed here and may
        // be null.
        java.lang.Integer position = this.position;
        StepStockInViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 2: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
                case 3: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
                case 1: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
                case 6: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
                case 4: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
                case 8: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
                case 5: {
                    viewModel.onItemViewClick(callbackArg_0, position);
                    break;
                }
            }
        }
    }
    @Override
    public final void onClear(int sourceId ) {
        // sourceId is not read because only the quantity field's clear relay (id 7) calls this;
        // the boxed position is passed on as is and may be null.
        boolean viewModelJavaLangObjectNull = false;
        StepStockInViewModel viewModel = this.viewModel;
        java.lang.Integer position = this.position;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onNumClear(position);
        }
    }
    // dirty flag: 0x1 state, 0x2 goodsInfo, 0x4 position, 0x8 viewModel, 0x10 goodsInfo.hasFocus, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // No included layouts. Slots 19 to 24 are filled by looking up views by their view ids.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297122, 19);
        sViewsWithIds.put(2131298579, 20);
        sViewsWithIds.put(2131297030, 21);
        sViewsWithIds.put(2131298573, 22);
        sViewsWithIds.put(2131297886, 23);
        sViewsWithIds.put(2131298620, 24);
    }
}
