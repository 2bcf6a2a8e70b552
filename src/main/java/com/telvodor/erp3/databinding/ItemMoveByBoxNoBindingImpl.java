/*
 * Binds one row of a move-by-box list. executeBindings reads a GoodsPackInfo and the view model's
 * MoveByBoxNoState LiveData, then writes the pack number, a goods-info line, the quantity, the
 * position, the batch, the expiry date, the image and the image's visibility. Setters and change
 * callbacks OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * takes and clears those bits, then tests three masks, 0x37, 0x33 and 0x24, to choose which views
 * to rewrite. Listener slot 1 tracks the state LiveData and slot 0 the state object it currently
 * holds.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMoveByBoxNoBindingImpl extends ItemMoveByBoxNoBinding {

    /**
     * Both tables are null: there are no included layouts and no views found by id alone, so every
     * view is located by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemMoveByBoxNoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 8 tagged views: index 0 is the root layout, 1 the image and 2 to 7 the
        // six text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMoveByBoxNoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the listener slot count: slot 0 for the state object and slot 1 for its
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing each tag after capture leaves no binding tag on the views.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each mboundViewN holds bindings[N + 1]; for example mboundView3 is bindings[4] and shows
        // the quantity.
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[7];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x20, which falls inside all three masks, so the first pass writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 34 and 177 store a variable and flag it; id 59 goes to setIndex, which stores
        // nothing, yet the call still returns true.
        boolean variableSet = true;
        if (34 == variableId) {
            setGoodsPackInfo((com.telvodor.erp3.api.dto.stock.GoodsPackInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsPackInfo(@Nullable com.telvodor.erp3.api.dto.stock.GoodsPackInfo GoodsPackInfo) {
        // 0x4 falls inside 0x37 and 0x24 but not 0x33, so the texts, image URL and goods info
        // refresh while image visibility keeps its last value.
        this.mGoodsPackInfo = GoodsPackInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxViewModel ViewModel) {
        // 0x10 falls inside 0x37 and 0x33 but not 0x24, so a new view model re-reads the state,
        // image visibility and goods info only.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match those used with updateRegistration and updateLiveDataRegistration in
        // executeBindings; true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState State, int fieldId) {
        // Only fieldId 0, meaning the whole object changed, sets a flag; notifications for single
        // properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState> State, int fieldId) {
        // A LiveData emission arrives as fieldId 0 and sets 0x2 so the next pass reads and
        // registers the new value.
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
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.api.dto.stock.GoodsPackInfo goodsPackInfo = mGoodsPackInfo;
        com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment.RouteViewModel viewModel = mViewModel;
        java.lang.String goodsPackInfoGoodsName = null;
        java.lang.String goodsPackInfoShortName = null;
        java.lang.String goodsPackInfoGoodsNo = null;
        java.lang.String goodsPackInfoSpecNo = null;
        java.lang.String goodsPackInfoSpecName = null;
        java.lang.String goodsPackInfoSpecCode = null;
        java.lang.String goodsPackInfoBarcode = null;
        java.lang.String goodsInfo = null;
        java.lang.String goodsPackInfoPackNo = null;
        java.lang.String goodsPackInfoPositionNo = null;
        boolean viewModelStateIsShowImage = false;
        int imageViewVisibility = 0;
        androidx.lifecycle.LiveData viewModelState = null;
        java.lang.String goodsPackInfoImgUrl = null;
        java.lang.String numText = null;
        java.lang.String positionNoText = null;
        int goodsPackInfoNum = 0;
        java.lang.String packNoText = null;
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState viewModelStateGetValue = null;
        java.lang.String goodsPackInfoPackBatchNo = null;
        java.lang.String batchNoText = null;
        java.lang.String goodsPackInfoPackExpireDate = null;
        java.lang.String expireDateText = null;


        // 0x37 is 0x1, 0x2, 0x4, 0x10 and 0x20 together, every bit this class sets.
        if ((dirtyFlags & 0x37L) != 0) {

            // These seven fields only feed the goods-info line; the other GoodsPackInfo fields are
            // read further down, under 0x24 alone.
            if (goodsPackInfo != null) {
                // read goodsPackInfo.specCode
                goodsPackInfoSpecCode = goodsPackInfo.getSpecCode();
                // read goodsPackInfo.barcode
                goodsPackInfoBarcode = goodsPackInfo.getBarcode();
                // read goodsPackInfo.goodsName
                goodsPackInfoGoodsName = goodsPackInfo.getGoodsName();
                // read goodsPackInfo.specNo
                goodsPackInfoSpecNo = goodsPackInfo.getSpecNo();
                // read goodsPackInfo.shortName
                goodsPackInfoShortName = goodsPackInfo.getShortName();
                // read goodsPackInfo.goodsNo
                goodsPackInfoGoodsNo = goodsPackInfo.getGoodsNo();
                // read goodsPackInfo.specName
                goodsPackInfoSpecName = goodsPackInfo.getSpecName();
            }

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }


                // Slot 1 is re-pointed before the value is read, so emissions from the current
                // LiveData reach onStateLiveDataChanged.
                updateLiveDataRegistration(1, viewModelState);


            if (viewModelState != null) {
                // read viewModel.state.value
                viewModelStateGetValue = (com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_box_no.MoveByBoxNoState) viewModelState.getValue();
            }


                // Slot 0 follows the state object the LiveData holds now, so its whole-object
                // changes reach onStateChanged.
                updateRegistration(0, viewModelStateGetValue);


            // 0x33 covers a state, LiveData or view model change or invalidateAll, but not a
            // goodsPackInfo change.
            if ((dirtyFlags & 0x33L) != 0) {


                    // With no state, isShowImage stays false and the image is set to GONE.
                    if (viewModelStateGetValue != null) {
                        // read viewModel.state.value.isShowImage
                        viewModelStateIsShowImage = viewModelStateGetValue.isShowImage();
                    }
                // The 0x40 and 0x80 bits mark the branch taken in the local copy only; none of the
                // masks tested below include them.
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelStateIsShowImage) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read viewModel.state.value.isShowImage ? VISIBLE : GONE
                    imageViewVisibility = viewModelStateIsShowImage ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The mark is 0 without a state, and each name field is null when goodsPackInfo is
            // null.
            goodsInfo = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(viewModelStateGetValue != null ? viewModelStateGetValue.getShowMark() : 0, goodsPackInfoGoodsName, goodsPackInfoShortName, goodsPackInfoGoodsNo, goodsPackInfoSpecNo, goodsPackInfoSpecName, goodsPackInfoSpecCode, goodsPackInfoBarcode);

            // 0x24 limits these reads to a goodsPackInfo change or invalidateAll.
            if ((dirtyFlags & 0x24L) != 0) {


                if (goodsPackInfo != null) {
                    // read goodsPackInfo.num
                    goodsPackInfoNum = goodsPackInfo.getNum();
                    // read goodsPackInfo.packExpireDate
                    goodsPackInfoPackExpireDate = goodsPackInfo.getPackExpireDate();
                    // read goodsPackInfo.positionNo
                    goodsPackInfoPositionNo = goodsPackInfo.getPositionNo();
                    // read goodsPackInfo.packNo
                    goodsPackInfoPackNo = goodsPackInfo.getPackNo();
                    // read goodsPackInfo.imgUrl
                    goodsPackInfoImgUrl = goodsPackInfo.getImgUrl();
                    // read goodsPackInfo.packBatchNo
                    goodsPackInfoPackBatchNo = goodsPackInfo.getPackBatchNo();
                }
                // Label and value are joined with no separator: a num of 12 appends "12", and with
                // goodsPackInfo null the count stays 0 while each string field appends the text
                // "null".
                numText = mboundView3.getResources().getString(2131820770) + goodsPackInfoNum;
                // Expiry date and batch put a space between label and value; position and pack
                // number do not.
                expireDateText = mboundView6.getResources().getString(2131820996) + " " + goodsPackInfoPackExpireDate;
                positionNoText = mboundView4.getResources().getString(2131821732) + goodsPackInfoPositionNo;
                packNoText = mboundView1.getResources().getString(2131821720) + goodsPackInfoPackNo;
                batchNoText = mboundView5.getResources().getString(2131820966) + " " + goodsPackInfoPackBatchNo;
            }
        }
        // Visibility is written under 0x33 only, so it follows the state rather than the goods
        // pack.
        if ((dirtyFlags & 0x33L) != 0) {

                this.imageView.setVisibility(imageViewVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // The image URL is written under 0x24, separately from visibility, so a new
                // goodsPackInfo changes the picture but keeps the visibility from the last state
                // pass.
                com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.imageView, goodsPackInfoImgUrl, true);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, packNoText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, numText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, positionNoText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, batchNoText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, expireDateText);
        }
        // The goods-info line depends on both goodsPackInfo and the state, so it uses the widest
        // mask.
        if ((dirtyFlags & 0x37L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodsInfo);
        }
    }

    // the index is not bound to any view
    public void setIndex(int index) {}

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.value
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsPackInfo
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): state.isShowImage false
        flag 7 (0x80L): state.isShowImage true
    flag mapping end*/
}
