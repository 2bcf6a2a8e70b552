/*
 * Binds one row of a quick stock-out list. It copies a goods record's numbers, batch and image
 * into the row's views, and takes the goods name and quantity controller for the row's index from
 * the view model's current state. It also turns that state's show flags into view visibility.
 * Setters and change callbacks only set bits in dirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. A tap on
 * the clear icon and the clearing of either number field come back through onViewClick and
 * onClear, which forward to the view model or its state with the row's index or goods record.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.ClearRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.NewQuickStockOutViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_quick_stock_out_refactor.TransferGoodsInfo;
import com.telvodor.erp3.ui.widget.AutoAdaptTextView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;
import com.telvodor.erp3.utils.TextInputHelper;

import java.util.List;

public class ItemQuickStockOutOneBindingImpl extends ItemQuickStockOutOneBinding implements ClearRelay.ClearHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots 16 to 21 of the bindings array,
     * so mapBindings can still find them for the base constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298579, 16);
        sViewsWithIds.put(2131298573, 17);
        sViewsWithIds.put(2131298008, 18);
        sViewsWithIds.put(2131298620, 19);
        sViewsWithIds.put(2131298617, 20);
        sViewsWithIds.put(2131298280, 21);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Group assistGroup;
    @NonNull
    private final Group positionGroup;
    /**
     * The relays are built once in the constructor and attached to their views only on a full
     * rebind.
     */
    @Nullable
    private final ClearEditView.OnClearListener goodsNumClearListener;
    @Nullable
    private final OnViewClickListener clickListener;
    @Nullable
    private final ClearEditView.OnClearListener unitNumClearListener;

    /**
     * Bit set of pending changes: 0x1 state object, 0x2 state LiveData, 0x4 goods info, 0x8 index,
     * 0x10 view model, 0x20 goods info field 9, 0x40 full rebind. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows it to 0x40.
     */
    private long dirtyFlags = -1L;

    public ItemQuickStockOutOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the number of view slots, indices 0 to 21, that the private constructor casts into
        // typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemQuickStockOutOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable sources this binding registers: slot 0 the state object,
        // slot 1 the state LiveData and slot 2 the goods info, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[15]
            , (ImageView) bindings[1]
            , (ClearEditView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (AutoAdaptTextView) bindings[2]
            , (TextView) bindings[21]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[10]
            , (TextView) bindings[19]
            , (ClearEditView) bindings[11]
            );
        // Tags used to locate views during mapping are cleared once each view has been captured.
        this.clearIcon.setTag(null);
        this.goodsImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.assistGroup = (Group) bindings[12];
        this.assistGroup.setTag(null);
        this.positionGroup = (Group) bindings[13];
        this.positionGroup.setTag(null);
        this.goodsNumEdit.setTag(null);
        this.positionText.setTag(null);
        this.stockNumText.setTag(null);
        this.availableNumText.setTag(null);
        this.batchNoText.setTag(null);
        this.batchLabel.setTag(null);
        this.expireDateText.setTag(null);
        this.expireDateLabel.setTag(null);
        this.goodsNameText.setTag(null);
        this.unitRatioText.setTag(null);
        this.unitNumEdit.setTag(null);
        setRootTag(root);
        // listeners
        goodsNumClearListener = new ClearRelay(this, 2);
        clickListener = new ViewClickRelay(this, 3);
        unitNumClearListener = new ClearRelay(this, 1);
        // Schedules the first full bind, so every view gets its initial value and its listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this single bit makes
                // the next pass refresh every view and attach the listeners again.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setGoodsInfo((TransferGoodsInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((NewQuickStockOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateValueChanged((NewQuickStockOutState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((MutableLiveData<NewQuickStockOutState>) object, fieldId);
            case 2 :
                return onGoodsInfoChanged((TransferGoodsInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; any other property id returns false and causes no rebind.
     */
    private boolean onStateValueChanged(NewQuickStockOutState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(MutableLiveData<NewQuickStockOutState> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 marks every goods-derived view dirty (0x4). fieldId 9 sets 0x20, which only the
     * outer goods block and the batch mask test, so that change re-reads getBatchNo alone.
     */
    private boolean onGoodsInfoChanged(TransferGoodsInfo GoodsInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public void setGoodsInfo(@Nullable TransferGoodsInfo GoodsInfo) {
        // Registers the new goods object in slot 2 in place of the previous one, so its own
        // property changes reach onGoodsInfoChanged.
        updateRegistration(2, GoodsInfo);
        this.goodsInfo = GoodsInfo;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * The index is a plain int with no registration; it only selects the goods name and the
     * quantity controller from the state.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * The view model itself is not registered. Its state LiveData is registered during
     * executeBindings, so replacing the view model moves that observation on the next pass.
     */
    public void setViewModel(@Nullable NewQuickStockOutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change that arrives while views
        // are being updated sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TransferGoodsInfo goodsInfo = this.goodsInfo;
        int index = this.index;
        NewQuickStockOutViewModel viewModel = this.viewModel;
        int goodsInfoUnitCount = 0;
        TextInputHelper goodsInfoUnitFocusNode = null;
        boolean goodsInfoUnitCountZero = false;
        String goodsInfoUnitRatio = null;
        String goodsInfoStockNum = null;
        String goodsInfoImgUrl = null;
        String goodsInfoAvailableNum = null;
        String goodsInfoPositionNo = null;
        String goodsInfoBatchNo = null;

        // 0x77 gathers every bit that could require reading goods info, but the fields are only
        // read under the narrower masks inside it.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x44L) != 0) {
                int availableNum = 0;
                double unitRatio = 0.0;
                int stockNum = 0;
                // With no goods record the three numbers show as "0", "0" and "0.0", the unit
                // count text is empty, and the image URL, position and focus node are null.
                if (goodsInfo != null) {
                    availableNum = goodsInfo.getAvailableNum();
                    unitRatio = goodsInfo.getUnitRatio();
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                    stockNum = goodsInfo.getStockNum();
                    goodsInfoPositionNo = goodsInfo.getPositionNo();
                    goodsInfoUnitCount = goodsInfo.getUnitCount();
                    goodsInfoUnitFocusNode = goodsInfo.unitFocusNode;
                }
                goodsInfoAvailableNum = String.valueOf(availableNum);
                goodsInfoUnitRatio = String.valueOf(unitRatio);
                goodsInfoStockNum = String.valueOf(stockNum);
                goodsInfoUnitCountZero = goodsInfoUnitCount == 0;
                if (goodsInfoUnitCountZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The batch number is read on a full goods change, or on a field 9 change alone
            // (0x64).
            if ((dirtyFlags & 0x64L) != 0 && goodsInfo != null) {
                goodsInfoBatchNo = goodsInfo.getBatchNo();
            }
        }

        // 0x5b covers the state object, the state LiveData, the index, the view model and a full
        // rebind, which is everything the goods name and the quantity controller depend on. For
        // example, a change of index alone refreshes these two but no visibility flags or goods
        // numbers.
        long stateDirtyFlags = dirtyFlags & 0x5bL;
        boolean stateValueIsShowBatch = false;
        boolean stateValueIsShowExpireDate = false;
        boolean stateValueIsShowAssistNum = false;
        boolean stateValueIsShowPositionAvailable = false;
        boolean stateValueIsShowGoodsImg = false;
        EditTextController goodsNumController = null;
        String stateValueExpireDateInfo = null;
        String goodsNameContent = null;
        // 0x5f adds goods info to those bits because expireDateInfo takes the goods record, so the
        // state has to be looked up then as well.
        if ((dirtyFlags & 0x5fL) != 0) {
            LiveData viewModelState = null;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // The LiveData is registered before its value is read, so a later value comes back
            // through slot 1. With no view model, null is registered and the previous observation
            // is dropped.
            updateLiveDataRegistration(1, viewModelState);
            NewQuickStockOutState stateValue = null;
            if (viewModelState != null) {
                stateValue = (NewQuickStockOutState) viewModelState.getValue();
            }
            // The state object is registered in slot 0, so property changes inside it mark 0x1
            // without a new LiveData value.
            updateRegistration(0, stateValue);
            // Visibility flags depend only on the state and the view model (0x53); with no state
            // they all stay false.
            if ((dirtyFlags & 0x53L) != 0 && stateValue != null) {
                stateValueIsShowPositionAvailable = stateValue.isShowPositionAvailable();
                stateValueIsShowBatch = stateValue.isShowBatch();
                stateValueIsShowGoodsImg = stateValue.isShowGoodsImg();
                stateValueIsShowExpireDate = stateValue.isShowExpireDate();
                stateValueIsShowAssistNum = stateValue.isShowAssistNum();
            }
            if (stateDirtyFlags != 0) {
                String stateValueGetGoodsName = null;
                List<EditTextController> goodsList = null;
                if (stateValue != null) {
                    stateValueGetGoodsName = stateValue.getGoodsName(index);
                    goodsList = stateValue.getNumControllerList();
                }
                goodsNameContent = String.format(this.goodsNameText.getResources().getString(2131821013), stateValueGetGoodsName);
                // When the controller list exists, index must be a valid position in it or get
                // throws; with no list the field is bound to a null controller.
                goodsNumController = goodsList != null ? goodsList.get(index) : null;
            }
            // Expiry text is recomputed when the state or the goods record changes (0x57), but not
            // on a field 9 change of the goods record.
            if ((dirtyFlags & 0x57L) != 0 && stateValue != null) {
                stateValueExpireDateInfo = stateValue.expireDateInfo(goodsInfo);
            }
        }

        // 0x44 means a full goods change or a full rebind. Only then are the goods fields read and
        // applied, so the unit count text stays null and unused otherwise.
        long goodsInfoDirtyFlags = dirtyFlags & 0x44L;
        // an empty text is shown instead of a zero unit count
        String goodsInfoUnitCountText = goodsInfoDirtyFlags != 0 ? String.valueOf(goodsInfoUnitCountZero ? "" : (Object) Integer.valueOf(goodsInfoUnitCount)) : null;

        // Listeners are attached only on a full rebind. The handlers read viewModel, goodsInfo and
        // index when they fire, so later changes to those need no new listeners.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.bindViewClick(this.clearIcon, this.clickListener, null);
            BindingAdapters.bindClearEditView(this.goodsNumEdit, this.goodsNumClearListener);
            BindingAdapters.bindClearEditView(this.unitNumEdit, this.unitNumClearListener);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            BindingAdapters.bindVisibility(this.goodsImage, stateValueIsShowGoodsImg);
            BindingAdapters.bindVisibility(this.assistGroup, stateValueIsShowAssistNum);
            BindingAdapters.bindVisibility(this.positionGroup, stateValueIsShowPositionAvailable);
            // Batch and expiry labels share the flag with their values, so each label and its
            // value show or hide together.
            BindingAdapters.bindVisibility(this.batchNoText, stateValueIsShowBatch);
            BindingAdapters.bindVisibility(this.batchLabel, stateValueIsShowBatch);
            BindingAdapters.bindVisibility(this.expireDateText, stateValueIsShowExpireDate);
            BindingAdapters.bindVisibility(this.expireDateLabel, stateValueIsShowExpireDate);
        }
        if (goodsInfoDirtyFlags != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, goodsInfoImgUrl, false);
            TextViewBindingAdapter.setText(this.positionText, goodsInfoPositionNo);
            TextViewBindingAdapter.setText(this.stockNumText, goodsInfoStockNum);
            TextViewBindingAdapter.setText(this.availableNumText, goodsInfoAvailableNum);
            TextViewBindingAdapter.setText(this.unitRatioText, goodsInfoUnitRatio);
            BindingAdapters.bindFocusNode(this.unitNumEdit, goodsInfoUnitFocusNode);
            TextViewBindingAdapter.setText(this.unitNumEdit, goodsInfoUnitCountText);
        }
        if (stateDirtyFlags != 0) {
            // A change of state, view model or index binds the goods number field to the
            // controller at this row's index.
            EditTextController.bindController(this.goodsNumEdit, goodsNumController);
            this.goodsNameText.textContent(goodsNameContent);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, goodsInfoBatchNo);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            TextViewBindingAdapter.setText(this.expireDateText, stateValueExpireDateInfo);
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackView) {
        // localize variables for thread safety
        // index
        int index = this.index;
        // viewModel
        NewQuickStockOutViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.confirmDeleteGoods(index);
        }
    }
    @Override
    public final void onClear(int sourceId ) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                NewQuickStockOutViewModel viewModel = this.viewModel;
                // goodsInfo
                TransferGoodsInfo goodsInfo = this.goodsInfo;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.state != null
                boolean viewModelStateJavaLangObjectNull = false;
                // viewModel.state.getValue()
                NewQuickStockOutState viewModelStateValue = null;
                // viewModel.state
                LiveData viewModelState = null;
                // viewModel.state.value != null
                boolean viewModelStateValueJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelState = viewModel.getState();
                    viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                    if (viewModelStateJavaLangObjectNull) {
                        viewModelStateValue = (NewQuickStockOutState) viewModelState.getValue();
                        viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                        if (viewModelStateValueJavaLangObjectNull) {
                            viewModelStateValue.onUnitNumClear(goodsInfo);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                NewQuickStockOutViewModel viewModel = this.viewModel;
                // goodsInfo
                TransferGoodsInfo goodsInfo = this.goodsInfo;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.state != null
                boolean viewModelStateJavaLangObjectNull = false;
                // viewModel.state.getValue()
                NewQuickStockOutState viewModelStateValue = null;
                // viewModel.state
                LiveData viewModelState = null;
                // viewModel.state.value != null
                boolean viewModelStateValueJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelState = viewModel.getState();
                    viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                    if (viewModelStateJavaLangObjectNull) {
                        viewModelStateValue = (NewQuickStockOutState) viewModelState.getValue();
                        viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                        if (viewModelStateValueJavaLangObjectNull) {
                            viewModelStateValue.onGoodsNumClear(goodsInfo);
                        }
                    }
                }
                break;
            }
        }
    }
}
