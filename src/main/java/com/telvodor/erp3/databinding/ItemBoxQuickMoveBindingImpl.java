/*
 * Binds one quick-move box row. A pack info object and the view model's state LiveData are turned
 * into label texts, a background color, and the visibility of the image and the target position.
 * Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and updates just the views whose inputs
 * changed. The bits are 0x1 for the state object, 0x2 for the state LiveData, 0x4 for the pack
 * info, 0x10 for the view model and 0x20 for a full refresh. Each rebind re-registers the current
 * LiveData and its value, so later changes come back through onFieldChange.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.stock.GoodsPackInfo;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_box_quick_move.BoxQuickMoveViewModel;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemBoxQuickMoveBindingImpl extends ItemBoxQuickMoveBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-mapped views, so mapBindings finds all 10 views
        // through their layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final RelativeLayout mPackBackground;
    @NonNull
    private final TextView mPackNoText;
    @NonNull
    private final TextView mInfoText;
    @NonNull
    private final TextView mBatchNoText;
    @NonNull
    private final TextView mExpireDateText;
    @NonNull
    private final TextView mNumText;
    @NonNull
    private final TextView mPositionNoText;
    @NonNull
    private final TextView mToPositionNoText;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh
     * bit 0x20 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    public ItemBoxQuickMoveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 10 bound views into an array, with the root in slot 0, and hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBoxQuickMoveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots are reserved: 0 for the state object and 1 for the state
        // LiveData, matching the ids handled in onFieldChange. Slot 2 of the array is the goods
        // image, which the base class holds.
        super(bindingComponent, root, 2
            , (ImageView) bindings[2]);
        // A view's layout tag is only needed to locate it, so each tag is cleared once the
        // reference is held.
        this.goodsImage.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPackBackground = (RelativeLayout) bindings[1];
        this.mPackBackground.setTag(null);
        this.mPackNoText = (TextView) bindings[3];
        this.mPackNoText.setTag(null);
        this.mInfoText = (TextView) bindings[4];
        this.mInfoText.setTag(null);
        this.mBatchNoText = (TextView) bindings[5];
        this.mBatchNoText.setTag(null);
        this.mExpireDateText = (TextView) bindings[6];
        this.mExpireDateText.setTag(null);
        this.mNumText = (TextView) bindings[7];
        this.mNumText.setTag(null);
        this.mPositionNoText = (TextView) bindings[8];
        this.mPositionNoText.setTag(null);
        this.mToPositionNoText = (TextView) bindings[9];
        this.mToPositionNoText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules a first bind so every view is filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x20 alone passes every mask in executeBindings, so
                // every view is recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by observers whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 34 is the pack info, 59 the index and 177 the view model; any other id
        // returns false so the caller knows the variable was not taken.
        if (34 == variableId) {
            setPackInfo((GoodsPackInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((BoxQuickMoveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4. This passes the 0x24 mask, so the pack texts, image URL, background and
     * target position are refreshed, and the 0x37 mask, so the info text is rebuilt too.
     */
    public void setPackInfo(@Nullable GoodsPackInfo PackInfo) {
        this.goodsPackInfo = PackInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setIndex(int Index) {
    }
    /**
     * Marks bit 0x10. The next bind re-reads viewModel.getState(), moves the LiveData observation
     * to it and recomputes image visibility and the info text, but leaves the pack texts alone.
     */
    public void setViewModel(@Nullable BoxQuickMoveViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration (0) or
        // updateLiveDataRegistration (1) in executeBindings; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((BoxQuickMoveState) object, fieldId);
            case 1 :
                return onViewModelState((MutableLiveData<BoxQuickMoveState>) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(BoxQuickMoveState State, int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelState(MutableLiveData<BoxQuickMoveState> ViewModelState, int fieldId) {
        // A new LiveData value arrives as field id 0 and sets bit 0x2.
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateShowInfoGoodsPackInfo = null;
        int viewModelStateIsShowImageViewVISIBLEViewGONE = 0;
        int goodsPackInfoAlreadyMoveViewVISIBLEViewGONE = 0;
        int goodsPackInfoAlreadyMoveColor = 0;
        GoodsPackInfo goodsPackInfo = this.goodsPackInfo;
        java.lang.String goodsPackInfoImgUrl = null;
        BoxQuickMoveViewModel viewModel = this.viewModel;
        BoxQuickMoveState viewModelStateValue = null;
        java.lang.String goodsPackInfoStackedValueOfTvBatchValue = null;
        java.lang.String goodsPackInfoStackedValueOfTvBoxExpire = null;
        java.lang.String goodsPackInfoStackedValueOfTvNumValue = null;
        java.lang.String goodsPackInfoStackedValueOfTvPackNoValue = null;
        java.lang.String goodsPackInfoStackedValueOfTvPosNoValue = null;
        java.lang.String goodsPackInfoStackedValueOfTvToPosNoValue = null;

        // Example: after setPackInfo alone the flags are 0x4, which passes 0x37 and 0x24 but not
        // 0x33, so image visibility is left as it was.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x24L) != 0) {
                        java.lang.String goodsPackInfoPackExpireDate = null;
                        boolean goodsPackInfoAlreadyMove = false;
                        int goodsPackInfoNum = 0;
                        java.lang.String goodsPackInfoPositionNo = null;
                        java.lang.String goodsPackInfoToPositionNo = null;
                        java.lang.String goodsPackInfoPackNo = null;
                        java.lang.String goodsPackInfoPackBatchNo = null;
                        // With no pack info every field keeps its default. The texts below then
                        // end with the string "null" or the number 0, and alreadyMove counts as
                        // false.
                        if (goodsPackInfo != null) {
                            // read goodsPackInfo.packExpireDate
                            goodsPackInfoPackExpireDate = goodsPackInfo.getPackExpireDate();
                            // read goodsPackInfo.isAlreadyMove
                            goodsPackInfoAlreadyMove = goodsPackInfo.isAlreadyMove();
                            // read goodsPackInfo.imgUrl
                            goodsPackInfoImgUrl = goodsPackInfo.getImgUrl();
                            // read goodsPackInfo.num
                            goodsPackInfoNum = goodsPackInfo.getNum();
                            // read goodsPackInfo.positionNo
                            goodsPackInfoPositionNo = goodsPackInfo.getPositionNo();
                            // read goodsPackInfo.toPositionNo
                            goodsPackInfoToPositionNo = goodsPackInfo.getToPositionNo();
                            // read goodsPackInfo.packNo
                            goodsPackInfoPackNo = goodsPackInfo.getPackNo();
                            // read goodsPackInfo.packBatchNo
                            goodsPackInfoPackBatchNo = goodsPackInfo.getPackBatchNo();
                        }

                        if(goodsPackInfoAlreadyMove) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                        // Each label is a resource prefix joined to a value. Expire date and batch
                        // get a space between the two, while the other four do not; for example, a
                        // num of 12 gives the num prefix directly followed by 12.
                        goodsPackInfoStackedValueOfTvBoxExpire = mExpireDateText.getResources().getString(2131820996) + " " + goodsPackInfoPackExpireDate;
                        // A moved pack gets one color resource and an unmoved pack the other; the
                        // same flag shows the target position only for moved packs.
                        goodsPackInfoAlreadyMoveColor = getColorFromResource(mPackBackground, goodsPackInfoAlreadyMove ? 2131099818 : 2131099993);
                        goodsPackInfoAlreadyMoveViewVISIBLEViewGONE = goodsPackInfoAlreadyMove ? View.VISIBLE : View.GONE;
                        goodsPackInfoStackedValueOfTvNumValue = mNumText.getResources().getString(2131820770) + goodsPackInfoNum;
                        goodsPackInfoStackedValueOfTvPosNoValue = mPositionNoText.getResources().getString(2131821726) + goodsPackInfoPositionNo;
                        goodsPackInfoStackedValueOfTvToPosNoValue = mToPositionNoText.getResources().getString(2131821736) + goodsPackInfoToPositionNo;
                        goodsPackInfoStackedValueOfTvPackNoValue = mPackNoText.getResources().getString(2131821720) + goodsPackInfoPackNo;
                        goodsPackInfoStackedValueOfTvBatchValue = mBatchNoText.getResources().getString(2131820966) + " " + goodsPackInfoPackBatchNo;
                }

                java.lang.String goodsPackInfoGoodsName = null;
                java.lang.String goodsPackInfoShortName = null;
                java.lang.String goodsPackInfoGoodsNo = null;
                java.lang.String goodsPackInfoSpecNo = null;
                java.lang.String goodsPackInfoSpecName = null;
                java.lang.String goodsPackInfoSpecCode = null;
                java.lang.String goodsPackInfoBarcode = null;
                // Name fields are read outside the 0x24 block because the info text must be
                // rebuilt when only the state changes, and that needs them even when 0x4 is clear.
                if (goodsPackInfo != null) {
                    goodsPackInfoGoodsName = goodsPackInfo.getGoodsName();
                    goodsPackInfoSpecNo = goodsPackInfo.getSpecNo();
                    goodsPackInfoShortName = goodsPackInfo.getShortName();
                    goodsPackInfoSpecName = goodsPackInfo.getSpecName();
                    goodsPackInfoSpecCode = goodsPackInfo.getSpecCode();
                    goodsPackInfoBarcode = goodsPackInfo.getBarcode();
                    goodsPackInfoGoodsNo = goodsPackInfo.getGoodsNo();
                }

                // read viewModel.state
                LiveData viewModelState = viewModel != null ? viewModel.getState() : null;
                // Registering slot 1 with the current view model's LiveData replaces the earlier
                // observation, so swapping the view model moves state updates to the new LiveData.
                updateLiveDataRegistration(1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateValue = (BoxQuickMoveState) viewModelState.getValue();
                }
                // The state value itself is registered in slot 0, so its own property
                // notifications set bit 0x1, not only a new LiveData value.
                updateRegistration(0, viewModelStateValue);

                // A null state passes show mark 0; the seven name fields are passed as they are,
                // and are null when no pack info is set.
                viewModelStateShowInfoGoodsPackInfo = GoodsInfoUtils.getInfo(viewModelStateValue != null ? viewModelStateValue.getShowMark() : 0,
                        goodsPackInfoGoodsName, goodsPackInfoShortName, goodsPackInfoGoodsNo, goodsPackInfoSpecNo,
                        goodsPackInfoSpecName, goodsPackInfoSpecCode, goodsPackInfoBarcode);

                // 0x33 leaves out the pack info bit, since image visibility depends only on the
                // state and the view model.
                if ((dirtyFlags & 0x33L) != 0) {
                        boolean viewModelStateIsShowImage = false;
                        if (viewModelStateValue != null) {
                            // read viewModel.state.isShowImage
                            viewModelStateIsShowImage = viewModelStateValue.isShowImage();
                        }
                        if(viewModelStateIsShowImage) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }

                        // read viewModel.state.isShowImage ? View.VISIBLE : View.GONE
                        viewModelStateIsShowImageViewVISIBLEViewGONE = ((viewModelStateIsShowImage) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Image visibility is written only when the state, the LiveData or the view model changed,
        // or on a full refresh; a change to the pack info alone leaves it.
        if ((dirtyFlags & 0x33L) != 0) {
            this.goodsImage.setVisibility(viewModelStateIsShowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Image URL, background, all six label texts and target-position visibility are
            // written together under 0x24.
            BindingAdapters.bindImageUrl(this.goodsImage, goodsPackInfoImgUrl, false);
            // The color int is wrapped as a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.mPackBackground, Converters.convertColorToDrawable(goodsPackInfoAlreadyMoveColor));
            TextViewBindingAdapter.setText(this.mPackNoText, goodsPackInfoStackedValueOfTvPackNoValue);
            TextViewBindingAdapter.setText(this.mBatchNoText, goodsPackInfoStackedValueOfTvBatchValue);
            TextViewBindingAdapter.setText(this.mExpireDateText, goodsPackInfoStackedValueOfTvBoxExpire);
            TextViewBindingAdapter.setText(this.mNumText, goodsPackInfoStackedValueOfTvNumValue);
            TextViewBindingAdapter.setText(this.mPositionNoText, goodsPackInfoStackedValueOfTvPosNoValue);
            TextViewBindingAdapter.setText(this.mToPositionNoText, goodsPackInfoStackedValueOfTvToPosNoValue);
            this.mToPositionNoText.setVisibility(goodsPackInfoAlreadyMoveViewVISIBLEViewGONE);
        }
        // The info text uses both pack and state data, so any input bit causes it to be written.
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.mInfoText, viewModelStateShowInfoGoodsPackInfo);
        }
    }
}
