/*
 * Binds one up-shelve box row. A BoxShelveInfoDTO supplies the stock, batch, expire and shelve
 * texts, the view model's state supplies the goods show mask and a list of position edit
 * controllers, and the row index picks this row's controller. Setters and observers OR bits into
 * mDirtyFlags (0x1 state object, 0x2 state LiveData, 0x4 info, 0x8 index, 0x10 view model, 0x20
 * full refresh), and executeBindings rewrites only the views whose inputs are marked. A click on
 * the box list text goes through a relay to onViewClick, which asks the view model to show the box
 * list for this row's info.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemBoxShelveInfoBindingImpl extends ItemBoxShelveInfoBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nine views without binding expressions are found by id and placed in slots 8 to 16; the
        // other views are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_ll, 8);
        sViewsWithIds.put(R.id.edit_linear, 9);
        sViewsWithIds.put(R.id.position_edit, 10);
        sViewsWithIds.put(R.id.barCodeLayout, 11);
        sViewsWithIds.put(R.id.quality_rl, 12);
        sViewsWithIds.put(R.id.edit_check_box, 13);
        sViewsWithIds.put(R.id.inv_number_show, 14);
        sViewsWithIds.put(R.id.interval_view, 15);
        sViewsWithIds.put(R.id.verse_fifo_offset_text, 16);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback15;
    public ItemBoxShelveInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: 0 is the root, 1 to 7 are tagged views and 8 to 16 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemBoxShelveInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for the state object and 1 for the state LiveData.
        super(bindingComponent, root, 2
            , (ClearEditView) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            );
        // Only the views driven by expressions carry a binding tag to clear; the id-mapped views
        // are left as they are.
        this.positionEdit.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.stockNumText.setTag(null);
        this.batchNoText.setTag(null);
        this.expireDateText.setTag(null);
        this.goodsInfoText.setTag(null);
        this.shelveNumText.setTag(null);
        this.boxListText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ViewClickRelay(this, 1);
        // Runs after the relay exists, because the full-refresh bind attaches mCallback15 to the
        // box list text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x20 is in every mask, so the first pass writes every bound
                // view and attaches the click listener.
                mDirtyFlags = 0x20L;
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
        // Id 34 is the info, 59 the index and 177 the view model; unknown ids return false.
        if (34 == variableId) {
            setInfo((BoxShelveInfoDTO) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((BoxShelveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0x24 and 0x37, so the four info texts and the goods info text are
     * rebuilt, but the position controller is not.
     */
    public void setInfo(@Nullable BoxShelveInfoDTO Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Marks 0x8, which only the 0x3f and 0x3b masks include, so a new index rebinds the position
     * controller without touching any text. When the controller list is present, the index must
     * lie in 0..size-1 because it goes to List.get.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable BoxShelveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registrations in executeBindings: 0 is the state object and 1 the
        // state LiveData.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((BoxShelveState) object, fieldId);
            case 1 :
                return onViewModelState((MutableLiveData<BoxShelveState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(BoxShelveState State, int fieldId) {
        // Only field id 0 marks bit 0x1; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelState(MutableLiveData<BoxShelveState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so bits set during this pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoxShelveInfoDTO info = this.info;
        int infoShelveNum = 0;
        java.lang.String infoBatchNo = null;
        EditTextController viewModelStatePositionControllerListIndex = null;
        BoxShelveViewModel viewModel = this.viewModel;
        java.lang.String stringValueOfInfoShelveNum = null;
        int index = this.index;
        java.lang.String stringValueOfInfoStockNum = null;
        int infoStockNum = 0;
        BoxShelveState viewModelStateValue = null;
        List<EditTextController> viewModelStatePositionControllerList = null;
        int viewModelStateGoodsShowMask = 0;
        java.lang.String stringValueOfGoodsInfoUtilsGetInfoViewModelStateGoodsShowMaskInfo = null;
        java.lang.String infoExpireDate = null;

        // With null info the numbers stay 0, so both number texts read "0", and the batch and
        // expire texts are null.
        if ((dirtyFlags & 0x24L) != 0) {

                if (info != null) {
                    // read info.shelveNum
                    infoShelveNum = info.getShelveNum();
                    // read info.batchNo
                    infoBatchNo = info.getBatchNo();
                    // read info.expireDate
                    infoExpireDate = info.getExpireDate();
                    // read info.stockNum
                    infoStockNum = info.getStockNum();
                }

                // read String.valueOf(info.shelveNum)
                stringValueOfInfoShelveNum = java.lang.String.valueOf(infoShelveNum);
                // read String.valueOf(info.stockNum)
                stringValueOfInfoStockNum = java.lang.String.valueOf(infoStockNum);
        }
        // 0x3f is every bit. The LiveData and the state are re-registered on each pass, so a
        // replaced view model or state value is observed from then on.
        if ((dirtyFlags & 0x3fL) != 0) {

                // read viewModel.state
                LiveData viewModelState = viewModel != null ? viewModel.getState() : null;
            updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateValue = (BoxShelveState) viewModelState.getValue();
                }
            updateRegistration(0, viewModelStateValue);

                // 0x3b leaves out the info bit because the controller depends only on the state,
                // the index and the view model. Example: setIndex(3) gives flags 0x8, which passes
                // 0x3f and 0x3b but not 0x37 or 0x24, so only the controller at position 3 is
                // rebound.
                if ((dirtyFlags & 0x3bL) != 0) {

                        if (viewModelStateValue != null) {
                            // read viewModel.state.positionControllerList
                            viewModelStatePositionControllerList = viewModelStateValue.getPositionControllerList();
                        }

                        // A null state or list leaves the controller null, and bindController then
                        // receives null.
                        if (viewModelStatePositionControllerList != null) {
                            // read viewModel.state.positionControllerList.get(index)
                            viewModelStatePositionControllerListIndex = viewModelStatePositionControllerList.get(index);
                        }
                }
                // 0x37 leaves out the index bit because the goods info text depends on the state,
                // the info and the view model; a null state passes mask 0.
                if ((dirtyFlags & 0x37L) != 0) {

                        if (viewModelStateValue != null) {
                            // read viewModel.state.goodsShowMask
                            viewModelStateGoodsShowMask = viewModelStateValue.getGoodsShowMask();
                        }

            // read GoodsInfoUtils.getInfo(viewModel.state.goodsShowMask, info)
            stringValueOfGoodsInfoUtilsGetInfoViewModelStateGoodsShowMaskInfo = GoodsInfoUtils.getInfo(viewModelStateGoodsShowMask, info);
                }
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            EditTextController.bindController(this.positionEdit, viewModelStatePositionControllerListIndex);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.stockNumText, stringValueOfInfoStockNum);
            TextViewBindingAdapter.setText(this.batchNoText, infoBatchNo);
            TextViewBindingAdapter.setText(this.expireDateText, infoExpireDate);
            TextViewBindingAdapter.setText(this.shelveNumText, stringValueOfInfoShelveNum);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.goodsInfoText, stringValueOfGoodsInfoUtilsGetInfoViewModelStateGoodsShowMaskInfo);
        }
        // The listener never changes, so it is attached only on a full refresh and not on every
        // data change.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.boxListText, this.mCallback15, null);
        }
    }

    /**
     * With no view model the click does nothing; info is passed on even when it is null.
     */
    @Override
    public final void onViewClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        BoxShelveViewModel viewModel = this.viewModel;
        // info
        BoxShelveInfoDTO info = this.info;

        if (viewModel != null) {
            viewModel.showBoxList(info);
        }
    }
}
