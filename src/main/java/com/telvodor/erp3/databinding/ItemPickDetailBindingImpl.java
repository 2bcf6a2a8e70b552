/*
 * Binds one pick-detail row: a number text and a position text come from a SalesPickGoodsData
 * item, and an info text comes from that item combined with the view model's info mask. Setters
 * and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and recomputes only the texts whose inputs are dirty. Bit
 * 0x1 stands for data, 0x2 for the view model and 0x4 for a full invalidation.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailViewModel;

public class ItemPickDetailBindingImpl extends ItemPickDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // sku_num has no binding expression, but listing it here makes mapBindings put it in slot
        // 4 of the bindings array, which the constructor passes as the second LinearLayout.
        sViewsWithIds.put(R.id.sku_num, 4);
    }

    public ItemPickDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: slots 0 to 3 come from the tagged views and slot 4
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPickDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is reserved: id 0, the data object registered in setData and
        // routed back through onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoFitTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings has already found these views through their tags, so the tags are cleared
        // here.
        this.rootLayout.setTag(null);
        this.numText.setTag(null);
        this.infoText.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x4, which both the 0x7 and 0x5 masks in executeBindings
        // include, so the first pass fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone already passes every check in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any id other than 177 or 34 returns false, which tells the caller this layout has no
        // such variable.
        if (177 == variableId) {
            setViewModel((ShowListDetailViewModel) variable);
        }
        else if (34 == variableId) {
            setData((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only 0x2 is set, and that bit is in mask 0x7 but not in 0x5, so a new view model recomputes
     * the info text and leaves the number and position texts alone.
     */
    public void setViewModel(@Nullable ShowListDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setData(@Nullable com.telvodor.erp3.api.dto.pick.SalesPickGoodsData Data) {
        // Observes the new data object as local field 0 in place of the previous one, so later
        // property changes on it reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((com.telvodor.erp3.api.dto.pick.SalesPickGoodsData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks data dirty. Any other property id returns false and causes no rebind.
     */
    private boolean onDataChanged(com.telvodor.erp3.api.dto.pick.SalesPickGoodsData Data, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPositionNo = null;
        com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_show_list_detail.ShowListDetailViewModel viewModel = mViewModel;
        int dataNum = 0;
        java.lang.String dataInfo = null;
        com.telvodor.erp3.api.dto.pick.SalesPickGoodsData data = mData;
        java.lang.String stringValueOfDataNum = null;
        java.lang.String dataGetPositionNo = null;

        // The info text depends on both data and view model. With a null view model the mask stays
        // 0, and GoodsInfoUtils.getInfo still receives data, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

                int viewModelInfoMask = 0;
                if (viewModel != null) {
                    viewModelInfoMask = viewModel.getInfoMask();
                }

                // read GoodsInfoUtils.getInfo(viewModel.getInfoMask(), data)
                dataInfo = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(viewModelInfoMask, data);
        }
        // With null data, num stays 0, so numText shows "0" and positionText receives null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.positionNo
                    dataPositionNo = data.getPositionNo();
                    // read data.num
                    dataNum = data.getNum();
                }

                // read String.valueOf(data.num)
                stringValueOfDataNum = java.lang.String.valueOf(dataNum);
                dataGetPositionNo = dataPositionNo;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numText, stringValueOfDataNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, dataGetPositionNo);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, dataInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
