/*
 * Binds one goods row on the detail-allocation screen. A DetailAllocationVO fills the unit ratio,
 * batch number, expiry date, stock number and serial-number controls. The view model's state
 * supplies the defect label and, picked by the row index, the EditTextController attached to the
 * quantity input. Setters and change callbacks only set bits in mDirtyFlags, and executeBindings
 * takes a snapshot of them to update each group of views only when one of its inputs changed.
 * Three click relays send the add-unit, copy and serial-code clicks back into onViewClick, which
 * reads the current index and view model at click time and calls into the state or the view model.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.DetailAllocationVO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_detail_allocation_add.DetailAllocationGoodsViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemDetailAllocationGoodsBindingImpl extends ItemDetailAllocationGoodsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three layouts go into slots 11 to 13 of the fourteen-slot array from mapBindings;
        // the constructor reads slots 0 to 10 as the other views.
        sViewsWithIds.put(R.id.scan_code_layout, 11);
        sViewsWithIds.put(R.id.left_container, 12);
        sViewsWithIds.put(R.id.st_tv, 13);
    }
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView snCodeText;
    @NonNull
    private final TextView defectText;
    @NonNull
    private final ClearEditView inputView;
    @NonNull
    private final TextView copyButton;
    // listeners
    @Nullable
    private final OnViewClickListener mCallback3;
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback2;

    public ItemDetailAllocationGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemDetailAllocationGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable ids: 0 is the state value, 1 the state LiveData
        // and 2 the vo.
        super(bindingComponent, root, 3
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Each view's tag is cleared once the view has been found, which leaves the tag free for
        // other use.
        this.addUnitButton.setTag(null);
        this.numLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.snCodeText = (TextView) bindings[10];
        this.snCodeText.setTag(null);
        this.defectText = (TextView) bindings[7];
        this.defectText.setTag(null);
        this.inputView = (ClearEditView) bindings[8];
        this.inputView.setTag(null);
        this.copyButton = (TextView) bindings[9];
        this.copyButton.setTag(null);
        this.ratioText.setTag(null);
        this.text2.setTag(null);
        this.text6.setTag(null);
        this.text8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ViewClickRelay(this, 3);
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces a full pass, because every mask that executeBindings tests
                // (0x24, 0x33, 0x3b and 0x20) includes it.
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
        // Variable id 34 goes to setVo, 59 to setIndex and 177 to setViewModel; any other id
        // returns false.
        if (34 == variableId) {
            setVo((DetailAllocationVO) variable);
        }
        else if (59 == variableId) {
            // setIndex takes an int, so the Integer is unboxed and this variable must not be null.
            setIndex((Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((DetailAllocationGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable DetailAllocationVO Vo) {
        // The vo is observed under local id 2, so its later changes reach onChangeVo.
        updateRegistration(2, Vo);
        this.vo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        // The index is a plain int and is not observed. Changing it selects another controller in
        // executeBindings and changes the position used by clicks.
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DetailAllocationGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations. Only field id 0 sets a dirty bit; any other field id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((DetailAllocationGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelStateData((MutableLiveData<DetailAllocationGoodsState>) object, fieldId);
            case 2 :
                return onChangeVo((DetailAllocationVO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(DetailAllocationGoodsState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateData(MutableLiveData<DetailAllocationGoodsState> viewModelStateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVo(DetailAllocationVO object, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes made during binding set
            // fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DetailAllocationVO vo = this.vo;
        int index = this.index;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // 0x24 means the vo changed or a full refresh is running.
        long voFlags = dirtyFlags & 0x24L;
        boolean viewDefect = false;
        String voBatchNo;
        boolean notSingleSn;
        int snTextVisibility;
        String snText;
        String textRatioString;
        String voStockNum;
        String voExpireDate;
        boolean hasSn;
        if (voFlags != 0L) {
            double voUnitRatio;
            int stockNum;
            int voSnType;
            if (vo != null) {
                voUnitRatio = vo.getUnitRatio();
                voBatchNo = vo.getBatchNo();
                voExpireDate = vo.getExpireDate();
                stockNum = vo.getStockNum();
                voSnType = vo.getSnType();
            } else {
                // A null vo binds as ratio "0.0", stock "0" and snType 0, which means no serial
                // text and the quantity controls shown.
                voBatchNo = null;
                voExpireDate = null;
                voSnType = 0;
                voUnitRatio = 0.0;
                stockNum = 0;
            }
            textRatioString = String.valueOf(voUnitRatio);
            voStockNum = String.valueOf(stockNum);
            // snType picks the row mode. 0 hides the serial text and shows the quantity controls.
            // 1 shows the serial text with the first string, hides the quantity layout and copy
            // button, and makes the input unfocusable. Any other value shows the serial text with
            // the second string and also keeps the quantity controls.
            hasSn = voSnType != 0;
            boolean singleSn = voSnType == 1;
            notSingleSn = voSnType != 1;
            if (voFlags != 0L) {
                dirtyFlags |= hasSn ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= singleSn ? 0x800L : 0x400L;
            }
            snTextVisibility = hasSn ? View.VISIBLE : View.GONE;
            snText = singleSn ? snCodeText.getResources().getString(2131822026) : snCodeText.getResources().getString(2131822027);
        } else {
            voBatchNo = null;
            snText = null;
            textRatioString = null;
            voStockNum = null;
            voExpireDate = null;
            notSingleSn = false;
            snTextVisibility = 0;
            hasSn = false;
        }
        EditTextController numController;
        String defectLabel;
        // 0x3b covers the state value, state LiveData, index, view model and full refresh, which
        // are all the inputs to the controller choice.
        if ((dirtyFlags & 0x3bL) != 0L) {
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // The LiveData is re-registered every pass, so a replaced view model's LiveData is
            // observed under id 1 and its current value under id 0.
            updateLiveDataRegistration(1, viewModelState);
            DetailAllocationGoodsState viewModelStateValue;
            if (viewModelState != null) {
                viewModelStateValue = (DetailAllocationGoodsState) viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }
            updateRegistration(0, viewModelStateValue);
            List<EditTextController> numControllers;
            if (viewModelStateValue != null) {
                numControllers = viewModelStateValue.getNumControllers();
            } else {
                numControllers = null;
            }
            // This picks the controller at the row's index, so the list must have an entry at that
            // index or get throws IndexOutOfBoundsException. A missing state or list yields no
            // controller.
            numController = numControllers != null ? numControllers.get(index) : null;
            // 0x33 leaves out index, because the defect label does not depend on the row position.
            long defectFlags = dirtyFlags & 0x33L;
            if (defectFlags != 0L) {
                if (viewModelStateValue != null) {
                    // viewDefect stays false without a state, so the label then uses the second
                    // string resource.
                    viewDefect = viewModelStateValue.isViewDefect();
                }
                if (defectFlags != 0L) {
                    dirtyFlags |= viewDefect ? 0x200L : 0x100L;
                }
                defectLabel = defectText.getResources().getString(viewDefect ? 2131820986 : 2131821055);
            } else {
                defectLabel = null;
            }
        } else {
            numController = null;
            defectLabel = null;
        }
        // The click listeners are final fields, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0L) {
            BindingAdapters.bindViewClick(this.addUnitButton, mCallback1, null);
            BindingAdapters.bindViewClick(this.snCodeText, mCallback3, null);
            BindingAdapters.bindViewClick(this.copyButton, mCallback2, null);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            BindingAdapters.bindVisibility(this.numLayout, notSingleSn);
            TextViewBindingAdapter.setText(this.snCodeText, snText);
            this.snCodeText.setVisibility(snTextVisibility);
            this.inputView.setFocusable(notSingleSn);
            this.inputView.setHidex(hasSn);
            BindingAdapters.bindVisibility(this.copyButton, notSingleSn);
            TextViewBindingAdapter.setText(this.ratioText, textRatioString);
            TextViewBindingAdapter.setText(this.text2, voBatchNo);
            TextViewBindingAdapter.setText(this.text6, voExpireDate);
            TextViewBindingAdapter.setText(this.text8, voStockNum);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            TextViewBindingAdapter.setText(this.defectText, defectLabel);
        }
        if ((dirtyFlags & 0x3bL) != 0L) {
            // The controller is rebound on any change to the index or the state, so the input
            // always uses the controller for the current index.
            EditTextController.bindController(this.inputView, numController);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View view) {
        switch(sourceId) {
            case 1: {
                // The index and view model are read when the click happens, not at bind time, so
                // the action uses the row's current position.
                int index = this.index;
                RouteFragment.RouteViewModel viewModel = this.viewModel;
                // If the view model, its state LiveData or the state value is null, the click does
                // nothing.
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        DetailAllocationGoodsState viewModelStateValue = (DetailAllocationGoodsState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.addItemUnit(index);
                        }
                    }
                }
                break;
            }
            // Unlike the other two clicks, the serial-code click goes to the view model rather
            // than to the state.
            case 3: {
                int index = this.index;
                DetailAllocationGoodsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSnCodeDialog(index);
                }
                break;
            }
            case 2: {
                int index = this.index;
                RouteFragment.RouteViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        DetailAllocationGoodsState viewModelStateValue = (DetailAllocationGoodsState) viewModelState.getValue();
                        if (viewModelStateValue != null) {
                            viewModelStateValue.itemCopy(index);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): vo
        flag 3 (0x8L): index
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): vo.snType != 0 false
        flag 7 (0x80L): vo.snType != 0 true
        flag 8 (0x100L): viewModel.state.getValue().isViewDefect() false
        flag 9 (0x200L): viewModel.state.getValue().isViewDefect() true
        flag 10 (0x400L): vo.snType == 1 false
        flag 11 (0x800L): vo.snType == 1 true
    flag mapping end*/
}
