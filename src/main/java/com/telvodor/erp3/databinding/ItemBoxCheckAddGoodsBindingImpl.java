/*
 * Binds one goods row of a box check add list. The goods info fills the image, two count texts and
 * an info text. The row index picks a number-edit controller from the view model's state, and the
 * delete button removes that row through the state. Three objects are observed: the state value
 * (id 0), the state LiveData (id 1) and the goods info (id 2). Their notifications and the three
 * setters set dirty bits that executeBindings consumes in one pass. onViewClick reads the view
 * model and index at click time, not values cached by the last pass.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class ItemBoxCheckAddGoodsBindingImpl extends ItemBoxCheckAddGoodsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvodor.erp3.R.id.layout_num, 7);
        sViewsWithIds.put(com.telvodor.erp3.R.id.layout_pack_num, 8);
        sViewsWithIds.put(com.telvodor.erp3.R.id.layout_receivable_num, 9);
        sViewsWithIds.put(com.telvodor.erp3.R.id.linearLayout8, 10);
    }
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Listener for the delete button. It is created once in the constructor and attached only on a
     * full rebind.
     */
    @Nullable
    private final OnViewClickListener mCallback2;

    public ItemBoxCheckAddGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the container, 1 to 6 are the bound views, and 7 to 10 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBoxCheckAddGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 covers registration ids 0 (state value), 1 (state LiveData) and
        // 2 (goods info).
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.numberEdit.setTag(null);
        this.deleteButton.setTag(null);
        this.goodsImage.setTag(null);
        this.container.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.goodsInfoText.setTag(null);
        setRootTag(root);
        // Built with this binding as handler and source id 1. The first bindings pass, requested
        // by invalidateAll next, attaches it to the delete button.
        mCallback2 = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask of executeBindings, and it is the only bit that
                // reattaches the click listener.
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
        // Ids 34, 59 and 177 map to the goods info, the index and the view model; any other id
        // returns false. The index arrives boxed and is unboxed by setIndex.
        if (34 == variableId) {
            setGoodsInfo((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo) variable);
        }
        else if (59 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsInfo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo GoodsInfo) {
        // Registers the goods info under id 2, so its change notifications set bit 0x4 just as
        // this setter does.
        updateRegistration(2, GoodsInfo);
        this.goodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Marks bit 0x8, which only the controller mask 0x3b contains, so an index change does not
     * recompute the texts or the image. The click handler reads this field directly.
     */
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10; the view model's state LiveData is registered later, inside executeBindings.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the state value, 1 is the LiveData holding it and 2 is the goods info; unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateFlagState((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState>) object, fieldId);
            case 2 :
                return onChangeGoodsInfo((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateFlagState(com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState StateFlagState, int fieldId) {
        // Only field id 0 marks a bit, and the same holds for the two handlers below; any other
        // field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_box_add_goods.BoxAddGoodsState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo GoodsInfo, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock: a notification arriving mid-pass sets fresh bits
            // and causes another pass.
            mDirtyFlags = 0;
        }
        com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.BoxCheckGoodsInfo goodsInfo = this.goodsInfo;
        boolean showImage = false;
        LiveData viewModelState = null;
        BoxAddGoodsState stateFlagState = null;
        int index = this.index;
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        java.lang.String goodsInfoText = null;
        java.util.List<com.telvodor.erp3.utils.EditTextController> viewModelGetNumControllers = null;
        int stateFlagGoodsShowMask = 0;
        com.telvodor.erp3.utils.EditTextController viewModelGetNumControllersGetIndex = null;
        java.lang.String goodsInfoImgUrl = null;
        int goodsInfoPackNum = 0;
        int goodsInfoNum = 0;
        java.lang.String packNumString = null;
        java.lang.String numString = null;

        // 0x3f is every tracked bit, so on any pass the state LiveData and its value are read and
        // re-registered, even when only the goods info changed.
        if ((dirtyFlags & 0x3fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                // Watching the LiveData under id 1 routes its change notifications to
                // onChangeViewModelState, which marks bit 0x2 so the next pass reads the new state
                // value.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    stateFlagState = (BoxAddGoodsState) viewModelState.getValue();
                }
                // Registers the current state value under id 0. With a null view model or an empty
                // LiveData, this is null.
                updateRegistration(0, stateFlagState);

                // 0x33 is 0x1|0x2|0x10|0x20, which covers anything that can change the state
                // value. showImage stays false when the state is null.
                if((dirtyFlags & 0x33L) != 0) {
                        if (stateFlagState != null) {
                            // read viewModel.state.getValue().showImage
                            showImage = stateFlagState.isShowImage();
                        }
                }

            // 0x3b adds the index bit 0x8 to the state bits. For example, with a list of 3
            // controllers and an index of 3, the controller stays null and bindController receives
            // null.
            if ((dirtyFlags & 0x3bL) != 0) {

                    if (stateFlagState != null) {
                        // read viewModel.state.getValue().numControllers
                        viewModelGetNumControllers = stateFlagState.getNumControllers();
                    }


                    // index must be within numControllers, or get throws
                    // IndexOutOfBoundsException. An index outside it or a null list leaves the controller null.
                    if (viewModelGetNumControllers != null && index >= 0 && index < viewModelGetNumControllers.size()) {
                        // read viewModel.state.getValue().numControllers.get(index)
                        viewModelGetNumControllersGetIndex = viewModelGetNumControllers.get(index);
                    }
            }
            // 0x37 adds the goods info bit 0x4, because the info text depends on both the state's
            // show mask and the goods info. With a null state, the mask passed is 0.
            if ((dirtyFlags & 0x37L) != 0) {


                    if (stateFlagState != null) {
                        // read viewModel.state.getValue().goodsShowMask
                        stateFlagGoodsShowMask = stateFlagState.getGoodsShowMask();
                    }


                    // read com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(viewModel.state.getValue().goodsShowMask, goodsInfo)
                    goodsInfoText = com.telvodor.erp3.ui.helper.GoodsInfoUtils.getInfo(stateFlagGoodsShowMask, goodsInfo);
            }
            // 0x24 is the goods info bit or a full rebind. A null goods info formats 0 into both
            // count strings and leaves the image url null.
            if ((dirtyFlags & 0x24L) != 0) {


                if (goodsInfo != null) {
                    // read goodsInfo.packNum
                    goodsInfoPackNum = goodsInfo.getPackNum();
                    // read goodsInfo.num
                    goodsInfoNum = goodsInfo.getNum();
                    // read goodsInfo.imgUrl
                    goodsInfoImgUrl = goodsInfo.getImgUrl();
                }


                    // Each count is formatted with its own string resource, fetched through the
                    // view that will show it.
                    packNumString = java.lang.String.format(this.mboundView5.getResources().getString(2131820669), goodsInfoPackNum);
                    numString = java.lang.String.format(this.mboundView4.getResources().getString(2131820671), goodsInfoNum);
            }
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            com.telvodor.erp3.utils.EditTextController.bindController(this.numberEdit, viewModelGetNumControllersGetIndex);
        }
        // The listener never changes after construction, so it is attached only under the
        // full-rebind bit.
        if ((dirtyFlags & 0x20L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.deleteButton, mCallback2, null);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.goodsImage, showImage);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindImageUrl(this.goodsImage, goodsInfoImgUrl, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, numString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, packNumString);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goodsInfoText, goodsInfoText);
        }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The index and view model are read when the click happens, so after setIndex the button
        // deletes the new index even before a bindings pass.
        int index = this.index;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // viewModel.state
        LiveData viewModelState = null;
        // viewModel.state.getValue()
        BoxAddGoodsState viewModelStateGetValue = null;
        // viewModel.state.getValue() != null
        boolean viewModelStateGetValueJavaLangObjectNull = false;



        // Each link of viewModel.state.getValue() is null-checked; a click with any link missing
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                viewModelStateGetValue = (BoxAddGoodsState) viewModelState.getValue();
                viewModelStateGetValueJavaLangObjectNull = (viewModelStateGetValue) != (null);
                if (viewModelStateGetValueJavaLangObjectNull) {




                    // Deletion is delegated to the state with the row index; this binding does not
                    // change its own views here.
                    viewModelStateGetValue.deleteItem(index);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): goodsInfo
        flag 3 (0x8L): index
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
