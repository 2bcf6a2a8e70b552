/*
 * Binds one row of a goods-selection list to a GoodsInfo and a MultipleGoodsSelectViewModel. It
 * fills an image, a batch number, an expiry date, an extra property and a composite info line, and
 * sets the visibility of three LinearLayout groups. Setters and observed-object callbacks raise
 * bits in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the bits,
 * reads goods fields and the view model's current state, and updates only the views whose mask
 * matched. Slot 0 tracks the state object, slot 1 the state LiveData and slot 2 the goods info.
 * Empty batch numbers and expiry dates are replaced by fixed placeholder texts.
 */
package com.telvodor.erp3.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.api.dto.base.GoodsInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemMultipleGoodsSelectDialogBindingImpl extends ItemMultipleGoodsSelectDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, all 10 slots handed out by mapBindings are located through layout
        // tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;

    public ItemMultipleGoodsSelectDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemMultipleGoodsSelectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root; slots 4, 6, 8 and 9 go to mboundView2, mboundView4, mboundView6 and
        // mboundView8, whose numbers do not follow their slots.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.imageView.setTag(null);
        this.ll.setTag(null);
        this.llDate.setTag(null);
        this.llExpendInfo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[6];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[8];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[9];
        this.mboundView8.setTag(null);
        this.tvBatchNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is the state object, 0x2 the state LiveData, 0x4 the goods info, 0x10
                // the view model, 0x20 goods-info field 9 and 0x40 a full rebind. 0x40 is
                // contained in every mask in executeBindings, so it forces a full first pass.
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
        // Ids 34, 59 and 177 go to the goods-info, index and view-model setters; any other id
        // returns false.
        boolean variableSet = true;
        if (34 == variableId) {
            setGoodsInfo((com.telvodor.erp3.api.dto.base.GoodsInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable com.telvodor.erp3.api.dto.base.GoodsInfo GoodsInfo) {
        // Moves slot 2 to the new goods info so its property notifications arrive through
        // onGoodsInfoChanged.
        updateRegistration(2, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectViewModel ViewModel) {
        // Only the field is stored; the state LiveData behind it is registered later in
        // executeBindings under slot 1.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setIndex(int Index) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState) object, fieldId);
            case 1 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState>) object, fieldId);
            case 2 :
                return onGoodsInfoChanged((com.telvodor.erp3.api.dto.base.GoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState State, int fieldId) {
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
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.multiple_goods_select.MultipleGoodsSelectState> LiveData, int fieldId) {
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
    private boolean onGoodsInfoChanged(com.telvodor.erp3.api.dto.base.GoodsInfo GoodsInfo, int fieldId) {
        // fieldId 0 marks the whole goods info (0x4). fieldId 9 sets only 0x20, which of all the
        // masks only 0x64 and the outer 0x77 contain, so that notification refreshes just the
        // batch-number text in mboundView2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        // Reading and clearing under the lock lets changes that arrive during binding set new bits
        // for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsInfo goodsInfo = this.mGoodsInfo;
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        LiveData liveData = null;
        MultipleGoodsSelectState state = null;
        String goodsInfoBatchNo = null;
        boolean goodsInfoBatchNoIsEmpty = false;
        String goodsInfoExpireDate = null;
        boolean goodsInfoExpireDateIsEmpty = false;
        String goodsInfoGoodsProp1 = null;
        String goodsInfoImgUrl = null;
        String goodsInfoText = null;
        String stateExpendInfo = null;
        boolean stateShowExpireDate = false;
        boolean stateShowBatch = false;
        boolean stateExpendInfoIsEmpty = false;
        int llDateVisibility = 0;
        int llVisibility = 0;
        int llExpendInfoVisibility = 0;

        // The outer test lets any goods or state bit in; the inner masks decide which goods fields
        // are actually read.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x64L) != 0) {
                if (goodsInfo != null) {
                    // read goodsInfo.batchNo
                    goodsInfoBatchNo = goodsInfo.getBatchNo();
                }
                // TextUtils.isEmpty is true for null or "", so a missing goods info also counts as
                // an empty batch number.
                goodsInfoBatchNoIsEmpty = TextUtils.isEmpty(goodsInfoBatchNo);
                dirtyFlags |= goodsInfoBatchNoIsEmpty ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (goodsInfo != null) {
                    // read goodsInfo.expireDate, goodsProp1 and imgUrl
                    goodsInfoExpireDate = goodsInfo.getExpireDate();
                    goodsInfoGoodsProp1 = goodsInfo.getGoodsProp1();
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }
                // Example: an expire date of "" or a null goods info gives true here, so the date
                // text later becomes "0000-00-00".
                goodsInfoExpireDateIsEmpty = TextUtils.isEmpty(goodsInfoExpireDate);
                dirtyFlags |= goodsInfoExpireDateIsEmpty ? 0x10000L : 0x8000L;
            }
        }
        if ((dirtyFlags & 0x57L) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                liveData = viewModel.getState();
            }
            // Re-registering on each pass moves slot 1 to the current LiveData, or drops it when
            // liveData is null.
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                // read viewModel.state.getValue()
                state = (MultipleGoodsSelectState) liveData.getValue();
            }
            updateRegistration(0, state);
            // Uses the state's goodsMask, or 0 when there is no state. Because 0x57 includes 0x4,
            // a goods-info change also recomputes this line.
            goodsInfoText = GoodsInfoUtils.getInfo(state != null ? state.getGoodsMask() : 0, goodsInfo);
            // 0x53 omits 0x4, so a goods-info change alone leaves the three visibilities and the
            // extra-info text as they were.
            if ((dirtyFlags & 0x53L) != 0) {
                if (state != null) {
                    stateShowExpireDate = state.getShowExpireDate();
                    stateShowBatch = state.getShowBatch();
                    stateExpendInfo = state.getExpendInfo();
                }
                dirtyFlags |= stateShowExpireDate ? 0x1000L : 0x800L;
                dirtyFlags |= stateShowBatch ? 0x100L : 0x80L;
                // When the state is missing both flags stay false, which makes the date group and
                // the group ll GONE.
                llDateVisibility = stateShowExpireDate ? View.VISIBLE : View.GONE;
                llVisibility = stateShowBatch ? View.VISIBLE : View.GONE;
                // A null expendInfo leaves stateExpendInfoIsEmpty false, so the group stays
                // VISIBLE with no text; only an empty string hides it.
                if (stateExpendInfo != null) {
                    stateExpendInfoIsEmpty = stateExpendInfo.isEmpty();
                }
                dirtyFlags |= stateExpendInfoIsEmpty ? 0x400L : 0x200L;
                llExpendInfoVisibility = stateExpendInfoIsEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // an empty batch number is shown with a placeholder text
        if ((dirtyFlags & 0x64L) != 0 && goodsInfoBatchNoIsEmpty) {
            // The mask test is repeated because goodsInfoBatchNoIsEmpty is only computed when 0x64
            // matched.
            goodsInfoBatchNo = "\u65e0";
        }
        // Evaluates to null outside the 0x44 case, but it is only used inside the matching block
        // below.
        String expireDateText = (dirtyFlags & 0x44L) != 0
                ? (goodsInfoExpireDateIsEmpty ? "0000-00-00" : goodsInfoExpireDate)
                : null;
        if ((dirtyFlags & 0x44L) != 0) {
            BindingAdapters.bindImageUrl(this.imageView, goodsInfoImgUrl, false);
            TextViewBindingAdapter.setText(this.mboundView4, expireDateText);
            TextViewBindingAdapter.setText(this.mboundView8, goodsInfoGoodsProp1);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            this.ll.setVisibility(llVisibility);
            this.llDate.setVisibility(llDateVisibility);
            this.llExpendInfo.setVisibility(llExpendInfoVisibility);
            // The extra-info text is written together with the visibilities, since both come from
            // the state.
            TextViewBindingAdapter.setText(this.mboundView6, stateExpendInfo);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, goodsInfoBatchNo);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            // tvBatchNo receives the composite line from GoodsInfoUtils.getInfo, while the batch
            // number itself goes to mboundView2.
            TextViewBindingAdapter.setText(this.tvBatchNo, goodsInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
