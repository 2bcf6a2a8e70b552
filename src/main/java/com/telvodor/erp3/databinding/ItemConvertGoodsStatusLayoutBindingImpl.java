/*
 * Binds one row of a goods status conversion list from a stock position detail, a row index and a
 * view model. The detail supplies the image, stock count, expiry and batch number. The view
 * model's LiveData state supplies the goods name for the index, the visibility of the image,
 * expiry and batch containers, and a status text, and the state's list entry at the index supplies
 * the position number. Setters and observed changes each set a dirty bit, and executeBindings
 * rereads and rewrites only the view groups whose mask includes a set bit.
 */
package com.telvodor.erp3.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.StockPositionInfoDetail;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_convert_status.page_convert_status.ConvertGoodsStatusState;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ItemConvertGoodsStatusLayoutBindingImpl extends ItemConvertGoodsStatusLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Header, detail and stock count container views get slots 11 to 13, after the tagged
        // views in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 11);
        sViewsWithIds.put(R.id.detail_layout, 12);
        sViewsWithIds.put(R.id.stock_numContainer, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView stockNumText;
    @NonNull
    private final TextView goodsNameText;
    @NonNull
    private final TextView positionNoText;
    @NonNull
    private final LinearLayout expireContainer;
    @NonNull
    private final TextView expireDateText;
    @NonNull
    private final LinearLayout batchContainer;
    @NonNull
    private final TextView batchNoText;
    @NonNull
    private final TextView statusText;

    public ItemConvertGoodsStatusLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the tagged views 0 to 10 and the three id-mapped views 11 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemConvertGoodsStatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields match the observable slots 0 to 3 that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[11]
            , (LinearLayout) bindings[13]
            );
        // mapBindings has already located these views, so their tags are cleared before the root
        // tag is set.
        this.goodsImage.setTag(null);
        this.imageContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockNumText = (TextView) bindings[10];
        this.stockNumText.setTag(null);
        this.goodsNameText = (TextView) bindings[3];
        this.goodsNameText.setTag(null);
        this.positionNoText = (TextView) bindings[4];
        this.positionNoText.setTag(null);
        this.expireContainer = (LinearLayout) bindings[5];
        this.expireContainer.setTag(null);
        this.expireDateText = (TextView) bindings[6];
        this.expireDateText.setTag(null);
        this.batchContainer = (LinearLayout) bindings[7];
        this.batchContainer.setTag(null);
        this.batchNoText = (TextView) bindings[8];
        this.batchNoText.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask checked in executeBindings, so the next pass rebinds every
                // view.
                mDirtyFlags = 0x80L;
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
            if (34 == variableId) {
                setDetail((StockPositionInfoDetail) variable);
            }
            else if (59 == variableId) {
                // The Integer is unboxed for setIndex, so a null value for this id throws
                // NullPointerException.
                setIndex((Integer) variable);
            }
            else if (177 == variableId) {
                setViewModel((ConvertGoodsStatusModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setDetail(@Nullable StockPositionInfoDetail Detail) {
        // The new detail is registered in slot 3 before it is stored, so field changes on it reach
        // onChangeDetail.
        updateRegistration(3, Detail);
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // 0x10 is in the 0xb7 and 0xb3 masks but not in 0xa3. A new index therefore rereads
            // the position number and goods name but leaves container visibility and status text
            // alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ConvertGoodsStatusModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in the 0xb7, 0xb3 and 0xa3 masks, so a new view model rebinds every
            // state-derived view while the detail views stay as they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls: 0 is the state object, 1 the LiveData, 2 the
        // list entry at the index, and 3 the detail.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ConvertGoodsStatusState) object, fieldId);
            case 1 :
                return onChangeViewModelLiveState((MutableLiveData<ConvertGoodsStatusState>) object, fieldId);
            case 2 :
                return onChangeViewModelStateValueInfoDetailsListIterate((StockPositionInfoDetail) object, fieldId);
            case 3 :
                return onChangeDetail((StockPositionInfoDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ConvertGoodsStatusState ViewModelState, int fieldId) {
        // Field id 0 marks the whole state dirty with 0x1, and other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveState(MutableLiveData<ConvertGoodsStatusState> ViewModelLiveState, int fieldId) {
        // 0x2 is in the 0xb7, 0xb3 and 0xa3 masks, so a new LiveData value rebinds every
        // state-derived view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateValueInfoDetailsListIterate(StockPositionInfoDetail ViewModelStateValueInfoDetailsListIterate, int fieldId) {
        // 0x4 is only in the 0xb7 mask, so a change on the list entry rebinds just the position
        // number.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(StockPositionInfoDetail Detail, int fieldId) {
        // Field id 0 sets 0x8, which rebinds all detail views. Field 9 sets 0x40, which is only in
        // the 0xc8 mask, so it rebinds just the batch number.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set while binding start another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StockPositionInfoDetail detail = mDetail;
        // The inputs are copied into locals once, so every view written in this pass sees the same
        // detail, index and view model.
        int index = mIndex;
        ConvertGoodsStatusModel viewModel = mViewModel;
        String detailGetBatchNo = null;
        String detailGetExpireDate = null;
        String detailGetImgUrl = null;
        int detailGetStockNum = 0;
        String stringValueOfDetailStockNum = null;
        LiveData<ConvertGoodsStatusState> viewModelLiveState = null;
        ConvertGoodsStatusState viewModelStateValue = null;
        List<StockPositionInfoDetail> viewModelStateValueInfoDetailsList = null;
        StockPositionInfoDetail viewModelStateValueInfoDetailsListIterate = null;
        String viewModelStateValueInfoDetailsListIteratePositionNo = null;
        String viewModelStateValueGoodsName = null;
        boolean viewModelStateValueShowBatch = false;
        boolean viewModelStateValueShowImg = false;
        boolean viewModelStateValueConvertToDefectMode = false;
        boolean viewModelStateValueShowExpire = false;
        int viewModelStateValueShowBatchViewVISIBLEViewGONE = 0;
        int viewModelStateValueShowImgViewVISIBLEViewGONE = 0;
        int viewModelStateValueShowExpireViewVISIBLEViewGONE = 0;
        String viewModelStateValueConvertToDefectModeBooleanResult = null;

        // 0xc8 is a full refresh, a field 9 change or a detail change, and only the batch number
        // is read at this level.
        if ((dirtyFlags & 0xc8L) != 0) {

                if (detail != null) {
                    // read detail.getBatchNo()
                    detailGetBatchNo = detail.getBatchNo();
                }

            // 0x88 leaves out the field 9 bit, so a field 9 change does not reread the image,
            // expiry or stock count.
            if ((dirtyFlags & 0x88L) != 0) {

                    // With a null detail the stock count stays 0 and is shown as "0", while the
                    // image URL and expiry are bound as null.
                    if (detail != null) {
                        // read detail.getExpireDate()
                        detailGetExpireDate = detail.getExpireDate();
                        // read detail.getImgUrl()
                        detailGetImgUrl = detail.getImgUrl();
                        // read detail.getStockNum()
                        detailGetStockNum = detail.getStockNum();
                    }

                    // read String.valueOf(detail.getStockNum())
                    stringValueOfDetailStockNum = String.valueOf(detailGetStockNum);
            }
        }
        // 0xb7 is any change that can alter the state chain or the list entry: a full refresh, a
        // new view model, a new index, a LiveData change, a state object change or a list entry
        // change.
        if ((dirtyFlags & 0xb7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelLiveState = viewModel.getState();
                }
                // The watch chain is refreshed on each pass, so it follows the current LiveData,
                // its current value and the current list entry.
                updateLiveDataRegistration(1, viewModelLiveState);

                if (viewModelLiveState != null) {
                    // read viewModel.getState().getValue()
                    viewModelStateValue = viewModelLiveState.getValue();
                }
                // Watching the state object itself means field changes inside it rebind the row
                // even when the LiveData still holds the same value.
                updateRegistration(0, viewModelStateValue);

                if (viewModelStateValue != null) {
                    // read viewModel.getState().getValue().getInfoDetailsList()
                    viewModelStateValueInfoDetailsList = viewModelStateValue.getInfoDetailsList();
                }

                // get(index) needs index to be within the list's range, and an index outside it
                // throws IndexOutOfBoundsException.
                if (viewModelStateValueInfoDetailsList != null) {
                    // read viewModel.getState().getValue().getInfoDetailsList().get(index)
                    viewModelStateValueInfoDetailsListIterate = viewModelStateValueInfoDetailsList.get(index);
                }
                updateRegistration(2, viewModelStateValueInfoDetailsListIterate);

                if (viewModelStateValueInfoDetailsListIterate != null) {
                    // read viewModel.getState().getValue().getInfoDetailsList().get(index).getPositionNo()
                    viewModelStateValueInfoDetailsListIteratePositionNo = viewModelStateValueInfoDetailsListIterate.getPositionNo();
                }

                // 0xb3 drops the list entry bit 0x4, so a change on the entry alone rereads the
                // position number but not the goods name.
                if ((dirtyFlags & 0xb3L) != 0 && viewModelStateValue != null) {
                    // read viewModel.getState().getValue().getGoodsName(index)
                    viewModelStateValueGoodsName = viewModelStateValue.getGoodsName(index);
                }

            // 0xa3 drops both the index bit and the list entry bit, because the flags read here do
            // not depend on the index.
            if ((dirtyFlags & 0xa3L) != 0) {

                    // With a null state every flag stays false, so the image, expiry and batch
                    // containers are hidden and the status text takes its non-defect value.
                    if (viewModelStateValue != null) {
                        // read viewModel.getState().getValue().isShowBatch()
                        viewModelStateValueShowBatch = viewModelStateValue.isShowBatch();
                        // read viewModel.getState().getValue().isShowImg()
                        viewModelStateValueShowImg = viewModelStateValue.isShowImg();
                        // read viewModel.getState().getValue().isConvertToDefectMode()
                        viewModelStateValueConvertToDefectMode = viewModelStateValue.isConvertToDefectMode();
                        // read viewModel.getState().getValue().isShowExpire()
                        viewModelStateValueShowExpire = viewModelStateValue.isShowExpire();
                    }
                if((dirtyFlags & 0xa3L) != 0) {
                    if(viewModelStateValueShowBatch) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xa3L) != 0) {
                    if(viewModelStateValueShowImg) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xa3L) != 0) {
                    if(viewModelStateValueConvertToDefectMode) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xa3L) != 0) {
                    if(viewModelStateValueShowExpire) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read viewModel.getState().getValue().isShowBatch() ? View.VISIBLE : View.GONE
                    viewModelStateValueShowBatchViewVISIBLEViewGONE = ((viewModelStateValueShowBatch) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.getState().getValue().isShowImg() ? View.VISIBLE : View.GONE
                    viewModelStateValueShowImgViewVISIBLEViewGONE = ((viewModelStateValueShowImg) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.getState().getValue().isShowExpire() ? View.VISIBLE : View.GONE
                    viewModelStateValueShowExpireViewVISIBLEViewGONE = ((viewModelStateValueShowExpire) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.getState().getValue().isConvertToDefectMode() ? "残" : "正"
                    viewModelStateValueConvertToDefectModeBooleanResult = ((viewModelStateValueConvertToDefectMode) ? ("残") : ("正"));
            }
        }

        // Each write block uses the same mask as the read that produced its values, so a view is
        // only set when its value was just computed.
        if ((dirtyFlags & 0x88L) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, detailGetImgUrl, false);
            TextViewBindingAdapter.setText(this.stockNumText, stringValueOfDetailStockNum);
            TextViewBindingAdapter.setText(this.expireDateText, detailGetExpireDate);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            this.imageContainer.setVisibility(viewModelStateValueShowImgViewVISIBLEViewGONE);
            this.expireContainer.setVisibility(viewModelStateValueShowExpireViewVISIBLEViewGONE);
            this.batchContainer.setVisibility(viewModelStateValueShowBatchViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.statusText, viewModelStateValueConvertToDefectModeBooleanResult);
        }
        if ((dirtyFlags & 0xb3L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameText, viewModelStateValueGoodsName);
        }
        if ((dirtyFlags & 0xb7L) != 0) {
            TextViewBindingAdapter.setText(this.positionNoText, viewModelStateValueInfoDetailsListIteratePositionNo);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.batchNoText, detailGetBatchNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
