/*
 * Binds one row of a stock-position inventory list. A goods entry, a row index and a view model
 * drive a checkbox, an image, several texts, two date fields, a batch row and an edit field, and
 * clicks on the row go back to the view model. Setters and observed changes each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. The goods object, the view model's state LiveData
 * and the current state value are all observed, so changes inside them also set bits. Five click
 * relays call back into onClick or onViewClick with a numeric id, and that id picks the view-model
 * action using the current index and goods.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PdOrderDetail;
import com.telvodor.erp3.listeners.ClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_inventory.page_stock_position_inventory.StockPositionInventoryViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Implements both relay handler interfaces so the five listeners built in the constructor can
 * route clicks back here by numeric id.
 */
public class ItemStockPositionInventoryBindingImpl extends ItemStockPositionInventoryBinding implements ViewClickRelay.ViewClickHandler, ClickRelay.ClickHandler {

    /**
     * No included layouts, so mapBindings resolves nothing from includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only tv_splitter is found by id, at slot 17 of the bindings array; slots 0 to 16 are
        // filled from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_splitter, 17);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CheckBox checkBox;
    @NonNull
    private final LinearLayout copyLayout;
    @NonNull
    private final ClearEditView clearEditView;
    @NonNull
    private final ImageView goodsImage;
    @NonNull
    private final TextView infoText;
    @NonNull
    private final LinearLayout rowLayout;
    @NonNull
    private final TextView batchNoText;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final LinearLayout inventoryNumLayout;
    @NonNull
    private final TextView stockNumText;
    /**
     * Built once in the constructor: relays with ids 3, 4 and 5 reach onViewClick, and ids 1 and 2
     * reach onClick.
     */
    @Nullable
    private final OnViewClickListener mCallback18;
    @Nullable
    private final OnViewClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final OnViewClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    // bit 0: state, 1: state LiveData, 2: goods, 3: index, 4: vm, 5: goods property 9, 6: full rebind
    private long mDirtyFlags = -1L;

    /**
     * Maps the 18 view slots from root, then hands the array to the private constructor.
     */
    public ItemStockPositionInventoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemStockPositionInventoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: state at 0, state LiveData at 1 and goods
        // at 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[14]
                , (RelativeLayout) bindings[12]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
        );
        // Each captured view has its tag cleared, since the tag only served to find it in the
        // bindings array.
        this.ivAddUnit.setTag(null);
        this.layoutUnitRatio.setTag(null);
        this.layoutDate.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        this.copyLayout = (LinearLayout) bindings[15];
        this.copyLayout.setTag(null);
        this.clearEditView = (ClearEditView) bindings[16];
        this.clearEditView.setTag(null);
        this.goodsImage = (ImageView) bindings[2];
        this.goodsImage.setTag(null);
        this.infoText = (TextView) bindings[3];
        this.infoText.setTag(null);
        this.rowLayout = (LinearLayout) bindings[4];
        this.rowLayout.setTag(null);
        this.batchNoText = (TextView) bindings[5];
        this.batchNoText.setTag(null);
        this.labelText = (TextView) bindings[6];
        this.labelText.setTag(null);
        this.inventoryNumLayout = (LinearLayout) bindings[7];
        this.inventoryNumLayout.setTag(null);
        this.stockNumText = (TextView) bindings[8];
        this.stockNumText.setTag(null);
        this.tvUnitRatio.setTag(null);
        this.tvExpireDate.setTag(null);
        this.tvProduceDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ViewClickRelay(this, 3);
        // Ids 3 and 4 belong to the produce and expire date fields, 5 to the add-unit icon, 1 to
        // the checkbox and 2 to the batch row. The listeners are attached to views only during a
        // full rebind.
        mCallback19 = new ViewClickRelay(this, 4);
        mCallback20 = new ClickRelay(this, 1);
        mCallback21 = new ViewClickRelay(this, 5);
        mCallback22 = new ClickRelay(this, 2);
        // Starts with just the full-rebind bit, so the first pass binds everything, listeners
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs. Bit 0x40 is in every mask executeBindings tests, so it
            // alone forces every branch to run.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over, including one set by an observed change, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (34 == variableId) {
            setGoods((PdOrderDetail.PdGoods) variable);
        } else if (59 == variableId) {
            // The cast unboxes the Object, so passing null as the index throws.
            setIndex((int) variable);
        } else if (177 == variableId) {
            setViewModel((StockPositionInventoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGoods(@Nullable PdOrderDetail.PdGoods goods) {
        // Moves observation at slot 2 to the new goods, so property changes on it, and no longer
        // on the old one, reach onChangeGoods.
        updateRegistration(2, goods);
        this.mGoods = goods;
        synchronized (this) {
            // Bit 0x4 reaches every goods-driven block, because the masks 0x44, 0x57 and 0x64 all
            // include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setIndex(int index) {
        // The index is not observed; only bit 0x8 is set. Among the setter blocks only 0x5b
        // carries it, so an index change rebinds just the checked state and the edit controller.
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable StockPositionInventoryViewModel vm) {
        // The view model itself is not observed. Its state LiveData is registered during
        // executeBindings instead.
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((StockPositionInventoryState) object, fieldId);
            case 1:
                return onChangeStateLiveData((MutableLiveData<StockPositionInventoryState>) object, fieldId);
            case 2:
                return onChangeGoods((PdOrderDetail.PdGoods) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(StockPositionInventoryState ChangeState, int fieldId) {
        // fieldId 0 reports that the whole object changed; any other property change on the state
        // is ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(MutableLiveData<StockPositionInventoryState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Besides whole-object changes, property 9 of goods sets its own bit 0x20. Only the 0x64 batch
     * mask carries that bit, so such a change refreshes just the batch text.
     */
    private boolean onChangeGoods(PdOrderDetail.PdGoods Goods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PdOrderDetail.PdGoods goods = mGoods;
        int index = mIndex;
        StockPositionInventoryViewModel vm = mVm;
        // Stays 0 when goods is null or the defect block is skipped, and 0 later counts as not
        // serial.
        int snType = 0;
        String expireDate;
        String produceDate;
        boolean produceDateNull;
        String stockNumString;
        String labelNamesString;
        boolean expireDateEmpty;
        String defectString;
        boolean notSerial;
        boolean batchNoEmpty;
        String unitRatioString;
        String imgUrl;
        String batchNo;
        // 0x77 leaves out the index bit 0x8, so an index-only change skips every goods read.
        if ((dirtyFlags & 0x77L) != 0L) {
            if ((dirtyFlags & 0x44L) != 0L) {
                int stockNum;
                String goodsLabelNames;
                double unitRatio;
                // Without goods, the string steps below show the stock as "0" and the unit ratio
                // as "0.0".
                if (goods != null) {
                    // read goods.produceDate, unitRatio, imgUrl, stockNum, goodsLabelNames, expireDate
                    produceDate = goods.getProduceDate();
                    unitRatio = goods.getUnitRatio();
                    imgUrl = goods.getImgUrl();
                    stockNum = goods.getStockNum();
                    goodsLabelNames = goods.getGoodsLabelNames();
                    expireDate = goods.getExpireDate();
                } else {
                    stockNum = 0;
                    goodsLabelNames = null;
                    unitRatio = 0.0;
                    produceDate = null;
                    imgUrl = null;
                    expireDate = null;
                }
                produceDateNull = produceDate == null;
                unitRatioString = String.valueOf(unitRatio);
                // Example: a stockNum of 12 becomes "12", and a unitRatio of 2.5 becomes "2.5"
                // just above.
                stockNumString = "" + stockNum;
                // The label names are filled into the format pattern read from labelText's
                // resources on each pass.
                labelNamesString = String.format(labelText.getResources().getString(R.string.good_label_name), goodsLabelNames);
                expireDateEmpty = TextUtils.isEmpty(expireDate);
                if ((dirtyFlags & 0x44L) != 0L) {
                    // These high bits record which branch of a condition was taken. Of all of them
                    // only 0x400000, 0x40000 and 0x4000 are tested later, and they gate reads from
                    // the state.
                    dirtyFlags |= produceDateNull ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x44L) != 0L) {
                    dirtyFlags |= expireDateEmpty ? 0x4000000L : 0x2000000L;
                }
            } else {
                stockNumString = null;
                labelNamesString = null;
                expireDateEmpty = false;
                unitRatioString = null;
                produceDate = null;
                imgUrl = null;
                expireDate = null;
                produceDateNull = false;
            }
            // 0x57 covers the state, LiveData, goods, view model and full-rebind bits, since the
            // info text mixes the defect flag, the serial type and the state's goods mask.
            if ((dirtyFlags & 0x57L) != 0L) {
                boolean defect;
                if (goods != null) {
                    defect = goods.isDefect();
                    snType = goods.getSnType();
                } else {
                    defect = false;
                }
                if ((dirtyFlags & 0x57L) != 0L) {
                    dirtyFlags |= defect ? 0x1000000L : 0x800000L;
                }
                // read (goods.defect) ? (Defect) : (NotDefect)
                defectString = infoText.getResources().getString(defect ? R.string.defect : R.string.not_defect);
                // Example: snType 1 gives notSerial false, so 0x200000 is set instead of 0x400000
                // and the unit-ratio layout ends hidden.
                notSerial = snType != 1;
                if ((dirtyFlags & 0x57L) != 0L) {
                    if (notSerial) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                notSerial = false;
                defectString = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                if (goods != null) {
                    batchNo = goods.getBatchNo();
                } else {
                    batchNo = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // prompt text further down.
                batchNoEmpty = TextUtils.isEmpty(batchNo);
                if ((dirtyFlags & 0x64L) != 0L) {
                    dirtyFlags |= batchNoEmpty ? 0x400L : 0x200L;
                }
            } else {
                batchNo = null;
                batchNoEmpty = false;
            }
        } else {
            notSerial = false;
            defectString = null;
            batchNo = null;
            stockNumString = null;
            labelNamesString = null;
            expireDateEmpty = false;
            batchNoEmpty = false;
            produceDate = null;
            expireDate = null;
            produceDateNull = false;
            unitRatioString = null;
            imgUrl = null;
        }
        String infoString;
        boolean showGoodsTag;
        boolean notSingle;
        EditTextController editTextController;
        StockPositionInventoryState state;
        int inventoryNumVisibility;
        int copyLayoutVisibility;
        boolean itemSelected;
        int checkBoxVisibility;
        // 0x5f covers every bit except the batch property bit 0x20, because the state and its
        // lists are read here.
        if ((dirtyFlags & 0x5fL) != 0L) {
            // read vm.state
            LiveData stateLiveData;
            if (vm != null) {
                stateLiveData = vm.getState();
            } else {
                stateLiveData = null;
            }
            // Registers slot 1 with the LiveData the view model returns now, or with null when
            // there is no view model, so a new emitted value sets bit 0x2.
            updateLiveDataRegistration(1, stateLiveData);
            // read vm.state.value
            if (stateLiveData != null) {
                state = (StockPositionInventoryState) stateLiveData.getValue();
            } else {
                state = null;
            }
            // The state value itself is observed at slot 0, so a whole-object change on it sets
            // bit 0x1 even when the LiveData emits nothing.
            updateRegistration(0, state);
            // Without a state the goods mask falls back to 0. The info text is the defect label
            // followed by what GoodsInfoUtils builds from that mask and the goods.
            infoString = (dirtyFlags & 0x57L) != 0L ? defectString + GoodsInfoUtils.getInfo(state != null ? state.getGoodsMask() : 0, goods) : null;
            // 0x53 leaves out the goods and index bits, since these visibilities depend only on
            // the state.
            if ((dirtyFlags & 0x53L) != 0L) {
                boolean copyStatus;
                boolean single;
                boolean showInventoryNum;
                if (state != null) {
                    showGoodsTag = state.isShowGoodsTag();
                    showInventoryNum = state.getShowInventoryNum();
                    copyStatus = state.isCopyStatus();
                    single = state.isSingle();
                } else {
                    showInventoryNum = false;
                    showGoodsTag = false;
                    copyStatus = false;
                    single = false;
                }
                if ((dirtyFlags & 0x53L) != 0L) {
                    dirtyFlags |= showInventoryNum ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x53L) != 0L) {
                    if (copyStatus) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                inventoryNumVisibility = showInventoryNum ? View.GONE : View.VISIBLE;
                // Copy mode shows the checkbox and hides copyLayout; outside copy mode it is the
                // other way round.
                checkBoxVisibility = copyStatus ? View.VISIBLE : View.GONE;
                copyLayoutVisibility = copyStatus ? View.GONE : View.VISIBLE;
                notSingle = !single;
                if ((dirtyFlags & 0x53L) != 0L) {
                    if (notSingle) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                notSingle = false;
                showGoodsTag = false;
                // These defaults equal View.VISIBLE but are never applied, because the setter
                // block tests the same 0x53 mask that skipped this branch.
                inventoryNumVisibility = 0;
                copyLayoutVisibility = 0;
                checkBoxVisibility = 0;
            }
            if ((dirtyFlags & 0x5bL) != 0L) {
                List<EditTextController> editTextControllers;
                List<Boolean> itemSelectStatus;
                // Whenever the state supplies both lists, index must be inside each of them or get
                // throws. A null entry in the select list is unboxed to false, leaving the box
                // unchecked.
                if (state != null) {
                    editTextControllers = state.getEditTextControllers();
                    itemSelectStatus = state.getItemSelectStatus();
                } else {
                    editTextControllers = null;
                    itemSelectStatus = null;
                }
                // read state.getEditTextControllers().get(index)
                editTextController = editTextControllers != null ? editTextControllers.get(index) : null;
                // read state.getItemSelectStatus().get(index)
                itemSelected = ViewDataBinding.safeUnbox(itemSelectStatus != null ? itemSelectStatus.get(index) : null);
            } else {
                editTextController = null;
                itemSelected = false;
            }
        } else {
            infoString = null;
            editTextController = null;
            checkBoxVisibility = 0;
            notSingle = false;
            copyLayoutVisibility = 0;
            inventoryNumVisibility = 0;
            showGoodsTag = false;
            itemSelected = false;
            state = null;
        }
        // The state flag is read only when this pass marked the goods as not serial. The check
        // further down also forces it to false when the defect block did not run.
        boolean showUnitRatio = (dirtyFlags & 0x400000L) != 0L && state != null ? state.isShowUnitRatio() : false;
        // Example: a single-mode state never sets 0x40000, so showBatch stays false and the batch
        // row is hidden whatever getShowBatch returns.
        boolean showBatch = (dirtyFlags & 0x40000L) != 0L && state != null ? state.getShowBatch() : false;
        if ((dirtyFlags & 0x64L) != 0L) {
            // read goods.batchNo.isEmpty() ? (Tips) : (goods.batchNo)
            if (batchNoEmpty) {
                // An empty batch number is replaced by a fixed prompt text, so the clickable batch
                // row still shows a label.
                batchNo = "\u8bf7\u9009\u62e9\u6279\u6b21";
            }
        } else {
            batchNo = null;
        }
        String produceDateText;
        String expireDateText;
        if ((dirtyFlags & 0x44L) != 0L) {
            // A null produce date shows the zero-date placeholder, but an empty one is shown as it
            // is. The expire date uses isEmpty, so both null and empty get the placeholder.
            produceDateText = produceDateNull ? "0000-00-00" : produceDate;
            expireDateText = expireDateEmpty ? "0000-00-00" : expireDate;
        } else {
            produceDateText = null;
            expireDateText = null;
        }
        // Gated like showBatch: read only when notSingle set 0x4000 in this pass.
        boolean showExpireDate = (dirtyFlags & 0x4000L) != 0L && state != null ? state.getShowExpireDate() : false;
        boolean batchVisible;
        boolean dateVisible;
        if ((dirtyFlags & 0x53L) != 0L) {
            // Both the batch row and the date layout need multi mode; when single is true, both
            // are hidden.
            batchVisible = notSingle ? showBatch : false;
            dateVisible = notSingle ? showExpireDate : false;
        } else {
            dateVisible = false;
            batchVisible = false;
        }
        // The unit-ratio layout is shown only in a pass that recomputed the defect block and found
        // non-serial goods.
        if ((dirtyFlags & 0x57L) == 0L || !notSerial) {
            showUnitRatio = false;
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0L) {
            BindingAdapters.bindViewClick(ivAddUnit, mCallback21, null);
            checkBox.setOnClickListener(mCallback20);
            rowLayout.setOnClickListener(mCallback22);
            BindingAdapters.setViewEnabled(tvExpireDate, true);
            // The expire and produce date fields use relays 4 and 3, and both lead to the same
            // view-model call.
            BindingAdapters.bindViewClick(tvExpireDate, mCallback19, null);
            BindingAdapters.setViewEnabled(tvProduceDate, true);
            BindingAdapters.bindViewClick(tvProduceDate, mCallback18, null);
        }
        if ((dirtyFlags & 0x57L) != 0L) {
            BindingAdapters.bindVisibility(layoutUnitRatio, showUnitRatio);
            TextViewBindingAdapter.setText(infoText, infoString);
        }
        if ((dirtyFlags & 0x53L) != 0L) {
            BindingAdapters.bindVisibility(layoutDate, dateVisible);
            checkBox.setVisibility(checkBoxVisibility);
            copyLayout.setVisibility(copyLayoutVisibility);
            BindingAdapters.bindVisibility(rowLayout, batchVisible);
            BindingAdapters.bindVisibility(labelText, showGoodsTag);
            inventoryNumLayout.setVisibility(inventoryNumVisibility);
        }
        // Runs on index changes too, since the checked state and the edit controller are both
        // looked up by index.
        if ((dirtyFlags & 0x5bL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, itemSelected);
            // Attaches the controller for this index to the edit view, or passes null when the
            // state or its list is missing.
            EditTextController.bindController(clearEditView, editTextController);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            BindingAdapters.bindImageUrl(goodsImage, imgUrl, false);
            TextViewBindingAdapter.setText(labelText, labelNamesString);
            TextViewBindingAdapter.setText(stockNumText, stockNumString);
            TextViewBindingAdapter.setText(tvUnitRatio, unitRatioString);
            TextViewBindingAdapter.setText(tvExpireDate, expireDateText);
            TextViewBindingAdapter.setText(tvProduceDate, produceDateText);
        }
        // Apart from the goods and full-rebind bits, only the 0x20 property bit reaches this
        // setter; no other goods text reacts to it.
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(batchNoText, batchNo);
        }
    }

    /**
     * Handles ids 1 and 2 from the ClickRelay listeners. The view argument is unused, and a null
     * view model turns the click into a no-op.
     */
    @Override
    public final void onClick(int aInt, View view0) {
        // localize variables for thread safety
        // vm
        StockPositionInventoryViewModel vm = mVm;
        // index
        int index = mIndex;

        switch(aInt) {
            // Checkbox click hands this row's index to the view model. The box's shown state is
            // set only by the 0x5b block, from itemSelectStatus.
            case 1: {
                // View.OnClickListener
                boolean vmJavaLangObjectNull1 = (vm) != (null);
                if (vmJavaLangObjectNull1) {
                    vm.onItemCheckClick(index);
                }
                break;
            }
            // A batch-row click passes the index, not the goods, so the view model resolves the
            // row itself.
            case 2: {
                // View.OnClickListener
                boolean vmJavaLangObjectNull2 = (vm) != (null);
                if (vmJavaLangObjectNull2) {
                    vm.onBatchClick(index);
                }
                break;
            }
        }
    }

    /**
     * Handles ids 3 to 5 from the ViewClickRelay listeners, reading goods, view model and index
     * once at the start.
     */
    @Override
    public final void onViewClick(int aInt, View view0) {
        // localize variables for thread safety
        // goods
        PdOrderDetail.PdGoods goods = mGoods;
        // vm
        StockPositionInventoryViewModel vm = mVm;
        // index
        int index = mIndex;
        // vm != null
        boolean vmJavaLangObjectNull1 = false;

        switch(aInt) {
            // The produce and expire date clicks make the same call; the clicked view is the only
            // argument that differs between them.
            case 3: {
                // OnViewClickListener
                // vm != null
                vmJavaLangObjectNull1 = (vm) != (null);
                if (vmJavaLangObjectNull1) {
                    vm.onDateClick(view0, goods);
                }
                break;
            }
            case 4: {
                // OnViewClickListener
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onDateClick(view0, goods);
                }
                break;
            }
            case 5: {
                // OnViewClickListener
                // vm != null
                vmJavaLangObjectNull1 = (vm) != (null);
                // Add-unit click walks the view model, its LiveData and the current value, and any
                // null among them skips the call.
                if (vmJavaLangObjectNull1) {
                    // vm.state
                    LiveData vmViewModelState1 = vm.getState();

                    // vm.state != null
                    boolean vmViewModelStateJavaLangObjectNull1 = false;
                    vmViewModelStateJavaLangObjectNull1 = (vmViewModelState1) != (null);
                    if (vmViewModelStateJavaLangObjectNull1) {
                        StockPositionInventoryState stateValue = (StockPositionInventoryState) vmViewModelState1.getValue();

                        // vm.state.value != null
                        boolean stateValueJavaLangObjectNull = false;
                        stateValueJavaLangObjectNull = (stateValue) != (null);
                        if (stateValueJavaLangObjectNull) {
                            // The state adds the unit for this row's index. The view updates only
                            // if the state then reports a change through its observation at slot
                            // 0.
                            stateValue.addItemUnit(index);
                        }
                    }
                }
                break;
            }
        }
    }
}
