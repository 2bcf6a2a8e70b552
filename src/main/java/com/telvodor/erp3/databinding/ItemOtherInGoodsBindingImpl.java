/*
 * Binds one goods row of an other-stock-in list to a StockInGoodsInfo, its list position and the
 * goods-area view model. It fills the quantity, remark, batch, expiry, production date, storage
 * position and unit-ratio views, and shows or hides sections from view-model state. Setters and
 * observer callbacks only OR bits into the shared mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the view groups whose mask
 * overlaps them. Taps and the quantity clear button reach onViewClick and onClear through relay
 * objects, which pass the view and the current position to the view model.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.OtherStockInGoodsAreaViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_other_Stockin_order.goods_area_other_stock_in.StockInGoodsInfo;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.ResourceUtils;

/**
 * Implements both relay handler interfaces, so this one object receives every click and clear
 * callback of the row, told apart by the integer source id each relay was built with.
 */
public class ItemOtherInGoodsBindingImpl extends ItemOtherInGoodsBinding implements ClearRelay.ClearHandler, ViewClickRelay.ViewClickHandler {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of views that take no binding expression to fixed slots 20 to 25 of the
        // bindings array, so the parent constructor can still receive them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_image_layout, 20);
        sViewsWithIds.put(R.id.quantity_title, 21);
        sViewsWithIds.put(R.id.expire_title, 22);
        sViewsWithIds.put(R.id.position_title, 23);
        sViewsWithIds.put(R.id.batch_title, 24);
        sViewsWithIds.put(R.id.produce_date_title, 25);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // listeners
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView13;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.ClearEditView.OnClearListener mboundView7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView6;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener mboundView4;

    /**
     * mapBindings fills a 26-element array, slots 0 to 25, from the root view; tagged bound views
     * take the low slots and the ids in sViewsWithIds take 20 to 25.
     */
    public ItemOtherInGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ItemOtherInGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding uses, matching cases 0 to 3 in
        // onFieldChange; the array slots are passed in the order the parent constructor declares
        // its views.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[4]
                , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[16]
                , (com.telvodor.erp3.ui.widget.ContainsEmojiEditText) bindings[19]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[25]
        );
        // The layout tags were only needed to locate each bound view during mapBindings, so every
        // bound view's tag is reset to null.
        this.goodsNameText.setTag(null);
        this.batchButton.setTag(null);
        this.expandButton.setTag(null);
        this.goodsImage.setTag(null);
        this.removeButton.setTag(null);
        this.positionArrow.setTag(null);
        this.remarkLayout.setTag(null);
        this.batchLayout.setTag(null);
        this.expireLayout.setTag(null);
        this.positionLayout.setTag(null);
        // Slot 0 is the row's root layout, held here rather than in the parent; it later receives
        // the background that reflects whether the goods item has focus.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityInput.setTag(null);
        this.remarkInput.setTag(null);
        this.positionHintLayout.setTag(null);
        this.assistUnitLayout.setTag(null);
        this.positionText.setTag(null);
        this.batchText.setTag(null);
        this.expireDateText.setTag(null);
        this.produceDateText.setTag(null);
        this.unitRatioText.setTag(null);
        // Associates this binding with the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mboundView1 = new ViewClickRelay(this, 2);
        mboundView13 = new ViewClickRelay(this, 3);
        mboundView2 = new ViewClickRelay(this, 1);
        mboundView3 = new ViewClickRelay(this, 6);
        mboundView7 = new ClearRelay(this, 7);
        mboundView5 = new ViewClickRelay(this, 8);
        mboundView6 = new ViewClickRelay(this, 4);
        mboundView4 = new ViewClickRelay(this, 5);
        // Marks the whole row dirty, so the first binding pass sets every view, including the
        // listener wiring that runs only on a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because bit 0x80 is part of every mask
            // tested in executeBindings and so forces every block to run.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a change has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches the variable id to its typed setter; an unknown id returns false and stores
        // nothing, while a value of the wrong type fails in the cast.
        if (59 == variableId) {
            setPosition((Integer) variable);
        } else if (34 == variableId) {
            setGoodsInfo((StockInGoodsInfo) variable);
        } else if (177 == variableId) {
            setViewModel((OtherStockInGoodsAreaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        // Position is a plain Integer with no observer; only this setter marks bit 0x10, which
        // refreshes the selection and expansion views (mask 0xb0) but not the goods text.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setGoodsInfo(@Nullable StockInGoodsInfo goodsInfo) {
        // Observes the goods object in slot 3 before storing it, so its later change notifications
        // arrive as onFieldChange case 3 and replace any earlier object in that slot.
        updateRegistration(3, goodsInfo);
        this.mGoodsInfo = goodsInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable OtherStockInGoodsAreaViewModel ViewModel) {
        // The view model itself is not observed; its state LiveData and stateValue are registered
        // inside executeBindings, so those registrations follow whichever view model is set at the
        // next pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations: 0 is the state LiveData, 1 is stateValue, 2 is the
        // state LiveData's current value, 3 is the goods object.
        switch (localFieldId) {
            case 0:
                return onChangeState((MutableLiveData<OtherStockInGoodsAreaState>) object, fieldId);
            case 1:
                return onChangeStateValue((OtherStockInGoodsAreaState) object, fieldId);
            case 2:
                return onChangeStateFlags((OtherStockInGoodsAreaState) object, fieldId);
            case 3:
                return onChangeGoodsInfo((StockInGoodsInfo) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }

    private boolean onChangeState(MutableLiveData<OtherStockInGoodsAreaState> State, int fieldId) {
        // Only field id 0, the whole-object notification, marks the row dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateValue(OtherStockInGoodsAreaState StateValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateFlags(OtherStockInGoodsAreaState StateFlags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoodsInfo(StockInGoodsInfo GoodsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and triggers the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        StockInGoodsInfo goodsInfo = mGoodsInfo;
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;
        int positionValue = 0;
        EditTextController goodsInfoController = null;
        String goodsInfoProduceDate = null;
        String goodsInfoPositionNo = null;
        String goodsInfoExpireDate = null;
        String unitRatioString = null;
        Drawable backgroundDrawable = null;
        boolean produceDateNull = false;
        boolean positionNoEmpty = false;
        boolean expireDateNull = false;
        boolean batchNoEmpty = false;
        int remarkVisibility = 0;
        String goodsInfoRemark = null;
        String goodsInfoImgUrl = null;
        String numString = null;
        String goodsInfoBatchNo = null;
        Drawable expandDrawable = null;
        boolean stateShowImage = false;
        String stateValueGoodsInfo = null;
        boolean stateValueShowGoodsBatch = false;
        boolean stateValueShowGoodsUseAssistUnit = false;
        boolean stateValueShowExpire = false;
        int expandButtonVisibility = 0;
        int removeButtonVisibility = 0;
        boolean selectedGoods = false;
        String expireDateString = null;
        String produceDateString = null;
        String positionNoString = null;

        // Mask 0xb0 is full refresh, view model or position; safeUnbox turns a null position into
        // 0, so the view model is then asked about item 0.
        if ((dirtyFlags & 0xb0L) != 0) {
            // read ViewDataBinding.safeUnbox(position)
            positionValue = ViewDataBinding.safeUnbox(position);
        }
        // Mask 0xea covers every bit that can change goods-derived values: full refresh, goods
        // property 9, view model, goods object or stateValue.
        if ((dirtyFlags & 0xeaL) != 0) {
            // Mask 0x88 re-reads all goods fields on a full refresh or when the goods object is
            // set or replaced as a whole.
            if ((dirtyFlags & 0x88L) != 0) {
                double goodsInfoUnitRatio = 0;
                boolean goodsInfoHasFocus = false;
                String goodsInfoRemarkContent = null;
                int goodsInfoNum = 0;
                // With a null goods object the defaults stay. In that case unitRatio 0 shows
                // "0.0", num 0 shows "0", the unfocused background is chosen, both dates show
                // "0000-00-00", the position shows the resource text, and the remark row is
                // hidden.
                if (goodsInfo != null) {
                    // read goodsInfo.unitRatio
                    goodsInfoUnitRatio = goodsInfo.getUnitRatio();
                    // read goodsInfo.remark
                    goodsInfoRemark = goodsInfo.getRemark();
                    // read goodsInfo.imgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                    // read goodsInfo.hasFocus
                    goodsInfoHasFocus = goodsInfo.isHasFocus();
                    // read goodsInfo.controller
                    goodsInfoController = goodsInfo.controller;
                    // read goodsInfo.produceDate
                    goodsInfoProduceDate = goodsInfo.getProduceDate();
                    // read goodsInfo.remark
                    goodsInfoRemarkContent = goodsInfo.getRemark();
                    // read goodsInfo.num
                    goodsInfoNum = goodsInfo.getNum();
                    // read goodsInfo.positionNo
                    goodsInfoPositionNo = goodsInfo.getPositionNo();
                    // read goodsInfo.expireDate
                    goodsInfoExpireDate = goodsInfo.getExpireDate();
                }
                if ((dirtyFlags & 0x88L) != 0) {
                    if (goodsInfoHasFocus) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read String.valueOf(goodsInfo.unitRatio)
                unitRatioString = String.valueOf(goodsInfoUnitRatio);
                // the border drawable depends on goodsInfo.hasFocus
                backgroundDrawable = ResourceUtils.getDrawable(goodsInfoHasFocus ? 2131230991 : 2131230983);
                // read goodsInfo.produceDate == null
                produceDateNull = goodsInfoProduceDate == null;
                // read android.text.TextUtils.isEmpty(goodsInfo.remark)
                boolean remarkEmpty = TextUtils.isEmpty(goodsInfoRemarkContent);
                // read String.valueOf(goodsInfo.num)
                numString = String.valueOf(goodsInfoNum);
                // read android.text.TextUtils.isEmpty(goodsInfo.positionNo)
                positionNoEmpty = TextUtils.isEmpty(goodsInfoPositionNo);
                // read goodsInfo.expireDate == null
                expireDateNull = goodsInfoExpireDate == null;
                if ((dirtyFlags & 0x88L) != 0) {
                    if (produceDateNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0) {
                    if (remarkEmpty) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0) {
                    if (positionNoEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x88L) != 0) {
                    if (expireDateNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // read android.text.TextUtils.isEmpty(goodsInfo.remark) ? View.GONE : View.VISIBLE
                remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
            }
            // Mask 0xc8 re-reads only the batch number, so property 9 alone refreshes it; an empty
            // or null batch number is swapped for a resource text further down.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (goodsInfo != null) {
                    // read goodsInfo.batchNo
                    goodsInfoBatchNo = goodsInfo.getBatchNo();
                }

                // read android.text.TextUtils.isEmpty(goodsInfo.batchNo)
                batchNoEmpty = TextUtils.isEmpty(goodsInfoBatchNo);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (batchNoEmpty) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
        }
        // Mask 0xbf is every bit except 0x40, so a goods property 9 change never queries the view
        // model.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xb0L) != 0) {
                boolean expandItem = false;
                // Without a view model both answers stay false, so the expand button is made
                // INVISIBLE, the collapsed drawable is chosen, and false is passed for both
                // position layouts.
                if (viewModel != null) {
                    // read viewModel.isSelectedGoods(position)
                    selectedGoods = viewModel.isSelectedGoods(positionValue);
                    // read viewModel.isExpandItem(position)
                    expandItem = viewModel.isExpandItem(positionValue);
                }
                if ((dirtyFlags & 0xb0L) != 0) {
                    if (expandItem) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                // read viewModel.isExpandItem(position) ? View.VISIBLE : View.INVISIBLE
                expandButtonVisibility = expandItem ? View.VISIBLE : View.INVISIBLE;
                // The drawable follows the expand state and is applied to both removeButton and
                // positionArrow; INVISIBLE on the expand button keeps its space in the layout,
                // unlike GONE.
                expandDrawable = ResourceUtils.getDrawable(expandItem ? 2131623962 : 2131624027);
            }
            // Mask 0xa5 is full refresh, view model, the state LiveData or its current value, all
            // of which can change showImage.
            if ((dirtyFlags & 0xa5L) != 0) {
                LiveData<OtherStockInGoodsAreaState> state = null;
                OtherStockInGoodsAreaState stateGetValue = null;
                if (viewModel != null) {
                    // read viewModel.state
                    state = viewModel.getState();
                }
                // Re-registering slot 0 on every pass moves the observer to the current view
                // model's LiveData; a null LiveData leaves the slot with nothing to observe.
                updateLiveDataRegistration(0, state);
                if (state != null) {
                    // read viewModel.state.getValue()
                    stateGetValue = state.getValue();
                }
                // The LiveData's current value is observed separately in slot 2. When the LiveData
                // emits a new object, bit 0x1 reruns this block and slot 2 moves to that new
                // object.
                updateRegistration(2, stateGetValue);
                if (stateGetValue != null) {
                    // read viewModel.state.getValue().showImage
                    stateShowImage = stateGetValue.isShowImage();
                }
            }
            // Mask 0xaa is full refresh, view model, goods object or stateValue; the goods name
            // depends on both stateValue and the goods object passed to getGoodsInfo.
            if ((dirtyFlags & 0xaaL) != 0) {
                OtherStockInGoodsAreaState stateValue = null;
                if (viewModel != null) {
                    // read viewModel.stateValue
                    stateValue = viewModel.getStateValue();
                }
                // stateValue is observed in slot 1, so its whole-object notifications set bit 0x2.
                updateRegistration(1, stateValue);
                if (stateValue != null) {
                    // read viewModel.stateValue.getGoodsInfo(goodsInfo)
                    stateValueGoodsInfo = stateValue.getGoodsInfo(goodsInfo);
                }
                // Mask 0xa2 leaves out the goods bit, because these three flags depend only on the
                // view model and its stateValue.
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (stateValue != null) {
                        // read viewModel.stateValue.showGoodsBatch
                        stateValueShowGoodsBatch = stateValue.isShowGoodsBatch();
                        // read viewModel.stateValue.showGoodsUseAssistUnit
                        stateValueShowGoodsUseAssistUnit = stateValue.isShowGoodsUseAssistUnit();
                        // read viewModel.stateValue.showExpire
                        stateValueShowExpire = stateValue.isShowExpire();
                    }
                    if ((dirtyFlags & 0xa2L) != 0) {
                        if (stateValueShowExpire) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }

                    // read viewModel.stateValue.showExpire ? View.INVISIBLE : View.VISIBLE
                    removeButtonVisibility = stateValueShowExpire ? View.INVISIBLE : View.VISIBLE;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x88L) != 0) {
            // read goodsInfo.expireDate == null ? "0000-00-00" : goodsInfo.expireDate
            expireDateString = expireDateNull ? "0000-00-00" : goodsInfoExpireDate;
            // read goodsInfo.produceDate == null ? "0000-00-00" : goodsInfo.produceDate
            produceDateString = produceDateNull ? "0000-00-00" : goodsInfoProduceDate;
            // an empty position number is replaced by a resource text
            positionNoString = positionNoEmpty ? this.positionText.getResources().getString(2131821304) : goodsInfoPositionNo;
        }
        // The batch label is finalized here so the resource text is loaded only when the batch
        // number is empty or null.
        if ((dirtyFlags & 0xc8L) != 0) {
            // an empty batch number is replaced by a resource text
            if (batchNoEmpty) {
                // TextUtils.isEmpty treats null and "" alike, so both show the resource text; any
                // other value is shown as stored.
                goodsInfoBatchNo = this.batchText.getResources().getString(2131822098);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaaL) != 0) {
            // A null stateValue leaves stateValueGoodsInfo null, and the goods name is set to null
            // text.
            TextViewBindingAdapter.setText(this.goodsNameText, stateValueGoodsInfo);
        }
        // Runs only on a full invalidation, because the relays are final and never change; click
        // handlers and underlines are set once and stay in place.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.bindViewClick(this.batchButton, mboundView3, null);
            BindingAdapters.bindViewClick(this.expandButton, mboundView5, null);
            BindingAdapters.bindViewClick(this.removeButton, mboundView2, null);
            BindingAdapters.bindViewClick(this.positionArrow, mboundView13, null);
            BindingAdapters.bindClearEditView(this.quantityInput, mboundView7);
            BindingAdapters.bindUnderline(this.batchText, true);
            BindingAdapters.bindViewClick(this.batchText, mboundView1, null);
            BindingAdapters.bindUnderline(this.expireDateText, true);
            BindingAdapters.bindViewClick(this.expireDateText, mboundView4, null);
            BindingAdapters.bindUnderline(this.produceDateText, true);
            BindingAdapters.bindViewClick(this.produceDateText, mboundView6, null);
        }
        // Applies the values computed under mask 0xb0: expand button visibility, the shared expand
        // drawable, and the two position layouts driven by isSelectedGoods.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.expandButton.setVisibility(expandButtonVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.removeButton, expandDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.positionArrow, expandDrawable);
            BindingAdapters.bindVisibility(this.positionLayout, selectedGoods);
            BindingAdapters.bindVisibility(this.positionHintLayout, selectedGoods);
        }
        // Only showImage from the state LiveData's current value decides whether the goods image
        // is shown.
        if ((dirtyFlags & 0xa5L) != 0) {
            BindingAdapters.bindVisibility(this.goodsImage, stateShowImage);
        }
        // Writes every goods-derived value together. For example, num 12 and unitRatio 2.5 show
        // "12" and "2.5", and an expireDate of "2024-01-31" is shown unchanged.
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, goodsInfoImgUrl, true);
            this.remarkLayout.setVisibility(remarkVisibility);
            ViewBindingAdapter.setBackground(this.rootLayout, backgroundDrawable);
            EditTextController.bindController(this.quantityInput, goodsInfoController);
            TextViewBindingAdapter.setText(this.quantityInput, numString);
            TextViewBindingAdapter.setText(this.remarkInput, goodsInfoRemark);
            TextViewBindingAdapter.setText(this.positionText, positionNoString);
            TextViewBindingAdapter.setText(this.expireDateText, expireDateString);
            TextViewBindingAdapter.setText(this.produceDateText, produceDateString);
            TextViewBindingAdapter.setText(this.unitRatioText, unitRatioString);
        }
        // removeButton is INVISIBLE when showExpire is true and VISIBLE otherwise, while the
        // expiry layout follows showExpire directly.
        if ((dirtyFlags & 0xa2L) != 0) {
            this.removeButton.setVisibility(removeButtonVisibility);
            BindingAdapters.bindVisibility(this.batchLayout, stateValueShowGoodsBatch);
            BindingAdapters.bindVisibility(this.expireLayout, stateValueShowExpire);
            BindingAdapters.bindVisibility(this.assistUnitLayout, stateValueShowGoodsUseAssistUnit);
        }
        // Mask 0xc8 matches the block that computed the label, so batchText is written exactly
        // when its value was recomputed.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.batchText, goodsInfoBatchNo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Every case forwards the same way, so the view model tells the controls apart by the View
        // passed in; the position is read at click time, so it reflects the latest setPosition and
        // may be null; source 7 has no case because it arrives through onClear.
        switch(sourceId) {
            case 5: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
            case 8: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
            case 4: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
            case 6: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
            case 2: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
            case 1: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
            case 3: {
                Integer position = mPosition;
                OtherStockInGoodsAreaViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onViewClick(callbackArg_0, position);
                }
                break;
            }
        }
    }
    @Override
    public final void onClear(int sourceId) {
        // sourceId is not checked, since the quantity input's clear relay is the only ClearRelay;
        // the possibly null position is passed without unboxing.
        Integer position = mPosition;
        OtherStockInGoodsAreaViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClearNum(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.state
        0x2L: viewModel.stateValue
        0x4L: viewModel.state.getValue()
        0x8L: goodsInfo
        0x10L: position
        0x20L: viewModel
        0x40L: goodsInfo property 9
        0x80L: all
    flag mapping end*/
}
