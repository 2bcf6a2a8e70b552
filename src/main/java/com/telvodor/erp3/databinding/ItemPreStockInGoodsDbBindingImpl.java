/*
 * Binds one pre-stock-in goods row. It watches a PreStockInGoods item, a row index and a
 * PreStockInGoodsViewModel, and pushes their values into the row's images, texts, edit fields and
 * layout visibility. Setters and change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose mask matches. The view model's state LiveData, and the state object inside it, are
 * re-registered on each pass that reads them. Clicks reach onViewClick through seven
 * ViewClickRelay instances, and onViewClick forwards them to the view model with the current index
 * or goods.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ViewClickHandler so this binding can be handed to each ViewClickRelay as the handler
 * whose onViewClick switches on the relay's number.
 */
public class ItemPreStockInGoodsDbBindingImpl extends ItemPreStockInGoodsDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views are reached only by their ids. mapBindings places them in slots 15 and 16 of
        // the 17-slot array, and the constructor passes them on to the base as plain
        // LinearLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297128, 15);
        sViewsWithIds.put(2131297099, 16);
    }
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener5;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener1;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener6;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener2;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener7;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener3;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener clickListener4;
    // bit flags marking which bindings have to be evaluated again
    private long mDirtyFlags = -1L;
    /**
     * Bound views that the base class does not expose; they come from slots 1 and 10. They are
     * kept here so executeBindings can drive their visibility.
     */
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView tipText;

    public ItemPreStockInGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into an array of 17 slots, using sIncludes (none here)
        // and sViewsWithIds to place each view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemPreStockInGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: 0 is the state object, 1 is the state
        // LiveData and 2 is the goods item, matching the cases of onFieldChange. Each cast must
        // match the view type at its slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[14]
            , (com.telvodor.erp3.ui.widget.ClearEditView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // Tags on the bound views are cleared once mapBindings has placed the views in the array.
        this.defectNumEdit.setTag(null);
        this.numEdit.setTag(null);
        this.multipleDataImage.setTag(null);
        this.goodsImage.setTag(null);
        this.detailImage.setTag(null);
        this.extraDetailImage.setTag(null);
        this.batchLayout.setTag(null);
        this.expireDateLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[10];
        this.tipText.setTag(null);
        this.rootLayout.setTag(null);
        this.batchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsNameText.setTag(null);
        this.produceDateText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        clickListener5 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        // Relay numbers map to views in executeBindings: 1 containerLayout, 2 detailImage, 3
        // batchNoText, 4 extraDetailImage, 5 produceDateText, 6 expireDateText, 7
        // multipleDataImage.
        clickListener1 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 1);
        clickListener6 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 6);
        clickListener2 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 2);
        clickListener7 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 7);
        clickListener3 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 3);
        clickListener4 = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        // Marks everything dirty so the first pass also attaches the click listeners and
        // underlines, which are set only on a full invalidation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask in executeBindings
                // and already forces every view to refresh. The other low bits are 0x1 state
                // object changed, 0x2 state LiveData changed, 0x4 goods replaced, 0x8 index, 0x10
                // view model and 0x20 goods property 9.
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
        boolean variableSet = true;
        // Ids 34, 59 and 177 select goods, index and view model. Any other id changes nothing and
        // returns false, so the caller knows the variable was not taken.
        if (34 == variableId) {
            setGoods((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods) variable);
        }
        else if (59 == variableId) {
            // The Integer is unboxed for setIndex, so a null value for id 59 throws
            // NullPointerException.
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoods(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods Goods) {
        // Registers the new goods item as local field 2 in place of whatever was observed there
        // before, so its own change notifications reach onGoodsChanged.
        updateRegistration(2, Goods);
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel ViewModel) {
        // Unlike setGoods, this setter does not observe the view model itself. Its state LiveData
        // is registered inside executeBindings when bit 0x10 triggers the state block.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object by its local field id. Returning true makes the
        // base class schedule a rebind; returning false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState) object, fieldId);
            case 1 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState>) object, fieldId);
            case 2 :
                return onGoodsChanged((com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState State, int fieldId) {
        // Only field id 0 on the state object counts and marks 0x1; notifications for any other
        // property id are dropped.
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
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState> Data, int fieldId) {
        // A field-0 notification from the LiveData marks 0x2, so the next pass reads the new state
        // value and registers it.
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
    private boolean onGoodsChanged(com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods Goods, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Goods property id 9 sets only 0x20. Apart from the outer 0x77 guard, only the 0x64
            // batch-number mask contains that bit, so such a change refreshes batchNoText without
            // re-reading dates, image or name.
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the dirty bits and clears them under the lock. A setter running
        // during this pass sets fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works on one consistent set of
        // values.
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods goods = mGoods;
        int index = mIndex;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
        java.lang.String goodsProduceDate = null;
        boolean goodsIsMultipleData = false;
        java.lang.String goodsImgUrl = null;
        boolean goodsIsShowGoodsInfo = false;
        java.lang.String goodsExpireDate = null;
        boolean goodsProduceDateJavaLangObjectNull = false;
        int goodsIsMultipleDataIcon = 0;
        boolean textUtilsIsEmptyGoodsExpireDate = false;
        boolean goodsExpireDateJavaLangObjectNull = false;
        boolean goodsExpireDateNotEmpty = false;
        java.lang.String goodsBatchNo = null;
        boolean goodsBatchNoJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState> viewModelState = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsState stateValue = null;
        boolean stateValueIsShowBatch = false;
        boolean stateValueIsShowExpireDate = false;
        int stateValueIsShowBatchViewVisibleViewGone = 0;
        int stateValueIsShowExpireDateViewInvisibleViewVisible = 0;
        int stateValueIsShowExpireDateViewVisibleViewGone = 0;
        java.lang.String stateValueGoodsNameGoods = null;
        java.util.List<com.telvodor.erp3.utils.EditTextController> stateValueNumTextControllers = null;
        java.util.List<com.telvodor.erp3.utils.EditTextController> stateValueDefectNumControllers = null;
        com.telvodor.erp3.utils.EditTextController stateValueNumTextControllersIndex = null;
        com.telvodor.erp3.utils.EditTextController stateValueDefectNumControllersIndex = null;
        java.lang.String goodsBatchNoText = null;
        java.lang.String goodsProduceDateText = null;
        java.lang.String goodsExpireDateText = null;

        // 0x77 is every input bit except the index bit 0x8, and guards both goods reads below.
        if ((dirtyFlags & 0x77L) != 0) {
            // Mask 0x44 (goods replaced or full invalidation) re-reads produce date, multiple-data
            // flag, image URL, info flag and expire date; a property-9 change alone does not. With
            // null goods all of them keep their defaults: null strings and false flags.
            if ((dirtyFlags & 0x44L) != 0) {
                if (goods != null) {
                    // read goods.getProduceDate()
                    goodsProduceDate = goods.getProduceDate();
                    // read goods.isMultipleData()
                    goodsIsMultipleData = goods.isMultipleData();
                    // read goods.getImgUrl()
                    goodsImgUrl = goods.getImgUrl();
                    // read goods.isShowGoodsInfo()
                    goodsIsShowGoodsInfo = goods.isShowGoodsInfo();
                    // read goods.getExpireDate()
                    goodsExpireDate = goods.getExpireDate();
                }
                // The bits from 0x80 upward that are set here and below only record, on the local
                // copy, which branch of each null or flag test was taken.
                if ((dirtyFlags & 0x44L) != 0) {
                    if (goodsIsMultipleData) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read goods.getProduceDate() == null
                goodsProduceDateJavaLangObjectNull = (goodsProduceDate == null);
                // One of two image resources is picked for both detail images from the
                // multiple-data flag.
                goodsIsMultipleDataIcon = ((goodsIsMultipleData) ? (2131623962) : (2131624027));
                // read TextUtils.isEmpty(goods.getExpireDate())
                textUtilsIsEmptyGoodsExpireDate = android.text.TextUtils.isEmpty(goodsExpireDate);
                // read goods.getExpireDate() == null
                goodsExpireDateJavaLangObjectNull = (goodsExpireDate == null);
                if ((dirtyFlags & 0x44L) != 0) {
                    if (goodsProduceDateJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x44L) != 0) {
                    if (goodsExpireDateJavaLangObjectNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // TextUtils.isEmpty treats null and the empty string alike, so tipText becomes
                // visible only when the expire date has at least one character; with null goods it
                // stays hidden.
                goodsExpireDateNotEmpty = !textUtilsIsEmptyGoodsExpireDate;
            }
            // Mask 0x64 adds 0x20 to the goods mask, so the batch number is the one value re-read
            // when goods reports property 9.
            if ((dirtyFlags & 0x64L) != 0) {
                if (goods != null) {
                    // read goods.getBatchNo()
                    goodsBatchNo = goods.getBatchNo();
                }
                // read goods.getBatchNo() == null
                goodsBatchNoJavaLangObjectNull = (goodsBatchNo == null);
                if ((dirtyFlags & 0x64L) != 0) {
                    if (goodsBatchNoJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // Mask 0x5f is every bit except 0x20. The state is re-read when the state, its LiveData,
        // the view model, the goods item or the index changes, because the name and the edit
        // controllers below also depend on goods and index.
        if ((dirtyFlags & 0x5fL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getState();
                }
            // Registers whatever LiveData is current, possibly null, as local field 1, so swapping
            // the view model moves the observer to the new LiveData.
            updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.getState().getValue()
                    stateValue = viewModelState.getValue();
                }
            // The value inside the LiveData is observed as local field 0. Both a new value and a
            // notification from the state object itself then lead to a rebind.
            updateRegistration(0, stateValue);
            // Mask 0x53 (state, LiveData, view model or full invalidation) drives the layout
            // visibility; a null state leaves both flags false.
            if ((dirtyFlags & 0x53L) != 0) {
                if (stateValue != null) {
                    // read state.isShowBatch()
                    stateValueIsShowBatch = stateValue.isShowBatch();
                    // read state.isShowExpireDate()
                    stateValueIsShowExpireDate = stateValue.isShowExpireDate();
                }
                if ((dirtyFlags & 0x53L) != 0) {
                    if (stateValueIsShowBatch) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x53L) != 0) {
                    if (stateValueIsShowExpireDate) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Example: isShowBatch true and isShowExpireDate false give batchLayout VISIBLE,
                // expireDateLayout GONE and detailImage VISIBLE. With isShowExpireDate true,
                // detailImage turns INVISIBLE (keeping its space) while expireDateLayout becomes
                // VISIBLE.
                stateValueIsShowBatchViewVisibleViewGone = ((stateValueIsShowBatch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                stateValueIsShowExpireDateViewInvisibleViewVisible = ((stateValueIsShowExpireDate) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                stateValueIsShowExpireDateViewVisibleViewGone = ((stateValueIsShowExpireDate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x57 adds the goods bit, because the name comes from the state applied to the
            // current goods item; a null state leaves the name null.
            if ((dirtyFlags & 0x57L) != 0) {
                if (stateValue != null) {
                    // read state.getGoodsName(goods)
                    stateValueGoodsNameGoods = stateValue.getGoodsName(goods);
                }
            }
            // Mask 0x5b adds the index bit, because each edit field's controller is picked by
            // position from the state's lists.
            if ((dirtyFlags & 0x5bL) != 0) {
                if (stateValue != null) {
                    // read state.getNumTextControllers()
                    stateValueNumTextControllers = stateValue.getNumTextControllers();
                    // read state.getDefectNumControllers()
                    stateValueDefectNumControllers = stateValue.getDefectNumControllers();
                }
                // index must be a valid position in each non-null list; otherwise List.get throws
                // IndexOutOfBoundsException during binding.
                if (stateValueNumTextControllers != null) {
                    // read state.getNumTextControllers().get(index)
                    stateValueNumTextControllersIndex = stateValueNumTextControllers.get(index);
                }
                if (stateValueDefectNumControllers != null) {
                    // read state.getDefectNumControllers().get(index)
                    stateValueDefectNumControllersIndex = stateValueDefectNumControllers.get(index);
                }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // A null batch number shows a fixed prompt string instead; an empty one is shown as it
            // is.
            goodsBatchNoText = ((goodsBatchNoJavaLangObjectNull) ? ("\u8bf7\u70b9\u51fb\u9009\u62e9") : (goodsBatchNo));
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Null dates show the literal 0000-00-00, while empty strings pass through unchanged.
            goodsProduceDateText = ((goodsProduceDateJavaLangObjectNull) ? ("0000-00-00") : (goodsProduceDate));
            goodsExpireDateText = ((goodsExpireDateJavaLangObjectNull) ? ("0000-00-00") : (goodsExpireDate));
        }
        // Both edit fields are bound to the controller at this row's index, or to null when the
        // state or a list is missing.
        if ((dirtyFlags & 0x5bL) != 0) {
            com.telvodor.erp3.utils.EditTextController.bindController(this.defectNumEdit, stateValueDefectNumControllersIndex);
            com.telvodor.erp3.utils.EditTextController.bindController(this.numEdit, stateValueNumTextControllersIndex);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.multipleDataImage, goodsIsMultipleData);
            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.goodsImage, goodsImgUrl, false);
            // Both detail images get the same icon, but detailImage alone is also hidden or shown
            // by the expire-date flag further down.
            this.detailImage.setImageResource(goodsIsMultipleDataIcon);
            this.extraDetailImage.setImageResource(goodsIsMultipleDataIcon);
            // containerLayout follows the goods-info flag, and tipText follows the non-empty
            // expire date computed above.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.containerLayout, goodsIsShowGoodsInfo);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.tipText, goodsExpireDateNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expireDateText, goodsExpireDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.produceDateText, goodsProduceDateText);
        }
        // Only a full invalidation attaches the click relays and underlines the three tappable
        // texts; other passes leave them as they are.
        if ((dirtyFlags & 0x40L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.multipleDataImage, this.clickListener7, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.detailImage, this.clickListener2, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.extraDetailImage, this.clickListener4, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.containerLayout, this.clickListener1, null);
            com.telvodor.erp3.utils.BindingAdapters.bindUnderline(this.batchNoText, true);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.batchNoText, this.clickListener3, null);
            com.telvodor.erp3.utils.BindingAdapters.bindUnderline(this.expireDateText, true);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.expireDateText, this.clickListener6, null);
            com.telvodor.erp3.utils.BindingAdapters.bindUnderline(this.produceDateText, true);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.produceDateText, this.clickListener5, null);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            this.detailImage.setVisibility(stateValueIsShowExpireDateViewInvisibleViewVisible);
            this.batchLayout.setVisibility(stateValueIsShowBatchViewVisibleViewGone);
            this.expireDateLayout.setVisibility(stateValueIsShowExpireDateViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.batchNoText, goodsBatchNoText);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, stateValueGoodsNameGoods);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by relay number to the view model, reading mGoods, mIndex and
        // mViewModel at click time rather than at the last bind. When the view model is null the
        // click does nothing.
        switch(sourceId) {
            // The container click passes the goods item itself rather than the index.
            case 1: {
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.PreStockInGoods goods = mGoods;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onGoodsInfoClick(
goods);
                }
                break;
            }
            // detailImage (2) and extraDetailImage (4) both call onDetailClick with the row index.
            case 2: {
                int index = mIndex;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onDetailClick(
index);
                }
                break;
            }
            case 3: {
                int index = mIndex;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onBatchNoClick(
index);
                }
                break;
            }
            case 4: {
                int index = mIndex;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onDetailClick(
index);
                }
                break;
            }
            // produceDateText (5) and expireDateText (6) share onDateClick and are told apart by
            // the second argument, 0 or 1.
            case 5: {
                int index = mIndex;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onDateClick(
index, 0);
                }
                break;
            }
            case 6: {
                int index = mIndex;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onDateClick(
index, 1);
                }
                break;
            }
            case 7: {
                int index = mIndex;
                com.telvodor.erp3.ui.pages.page_main.module_order.opt_sales_return_order.page_pre_stock_in_order.page_pre_stock_in_goods.PreStockInGoodsViewModel viewModel = mViewModel;
                boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) { 
                    viewModel.onMultipleDataClick(
index);
                }
                break;
            }
        }
    }
}
