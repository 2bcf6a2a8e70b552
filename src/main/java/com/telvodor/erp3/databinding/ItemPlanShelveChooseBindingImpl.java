/*
 * Binds one row of the planned-shelving choose list. It sets the goods image and its visibility, a
 * layout shown by goods quantity, and a formatted content text. An edit field and a number text
 * are tied to this row's entry in the state's numeric controllers. The state is reached as the
 * value of viewModel.getState(). Three objects are observed: that LiveData (local field 1), the
 * state itself (0) and goodsDetail (2). Setters and observer callbacks OR bits into mDirtyFlags,
 * and executeBindings drains them and checks each output against its own mask. Delete and
 * clear-number clicks come through two ViewClickRelays and act on the current state with the row
 * index.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.ShelveGoodsDetail;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.helper.GoodsInfoUtils;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemPlanShelveChooseBindingImpl extends ItemPlanShelveChooseBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have no binding expressions and fill slots 8 to 10, completing the
        // array of 11.
        sViewsWithIds.put(R.id.hidden_layout, 8);
        sViewsWithIds.put(R.id.layout_num, 9);
        sViewsWithIds.put(R.id.layout_text_num, 10);
    }
    // views
    @NonNull
    private final TextView cleanNumText;
    // listeners
    @Nullable
    private final OnViewClickListener cleanNumClickListener;
    @Nullable
    private final OnViewClickListener deleteClickListener;

    public ItemPlanShelveChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are 0 to 7 from tagged views plus 8 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPlanShelveChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are reserved, matching the three cases in onFieldChange: state (0),
        // state LiveData (1) and goods detail (2).
        super(bindingComponent, root, 3
            , (com.telvodor.erp3.ui.widget.AutoHideXClearEditView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (com.telvodor.erp3.ui.widget.AutoAdaptTextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.inputView.setTag(null);
        this.deleteIcon.setTag(null);
        this.goodsImage.setTag(null);
        this.container.setTag(null);
        this.hiddenLayout.setTag(null);
        // cleanNumText exists only in this class, where it serves as the clear-number click
        // target.
        this.cleanNumText = (TextView) bindings[6];
        this.cleanNumText.setTag(null);
        this.contentText.setTag(null);
        this.numText.setTag(null);
        setRootTag(root);
        // The source ids select the branch in onViewClick: 1 deletes the row and 2 clears its
        // number.
        cleanNumClickListener = new ViewClickRelay(this, 2);
        deleteClickListener = new ViewClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, and it is the only bit that
                // attaches the click listeners, so a full invalidation rebinds everything.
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
        if (177 == variableId) {
            setViewModel((PlanShelveChooseViewModel) variable);
        }
        else if (34 == variableId) {
            setGoodsDetail((ShelveGoodsDetail) variable);
        }
        else if (59 == variableId) {
            // The cast unboxes an Integer, so variable must be a non-null Integer here or a
            // NullPointerException is thrown.
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 falls inside 0x3f, 0x33, 0x3b and 0x37 because a new view model can supply a different
     * state. It falls outside 0x24, so the image URL and the quantity layout are left as they are.
     */
    public void setViewModel(@Nullable PlanShelveChooseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setGoodsDetail(@Nullable ShelveGoodsDetail GoodsDetail) {
        // Observes the new goods detail as local field 2, replacing the previous registration.
        updateRegistration(2, GoodsDetail);
        this.mGoodsDetail = GoodsDetail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * 0x8 falls only inside 0x3b, so a new index reselects the controller and number text and
     * touches nothing else. Clicks read mIndex when they happen.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any bit that marks the state dirty (0x1 here, 0x2 for the LiveData) falls in
                // 0x33, 0x3b and 0x37. So a state change refreshes the image visibility, the
                // controller and number, and the content text.
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState) object, fieldId);
            case 1 :
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState>) object, fieldId);
            case 2 :
                return onGoodsDetailChanged((ShelveGoodsDetail) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState State, int fieldId) {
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
    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_plan_shelve.page_plan_shelve_choose.PlanShelveChooseState> StateLiveData, int fieldId) {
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
    private boolean onGoodsDetailChanged(ShelveGoodsDetail GoodsDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShelveGoodsDetail goodsDetail = mGoodsDetail;
        int index = mIndex;
        // RouteViewModel.getState() returns a raw LiveData, so its value is cast to
        // PlanShelveChooseState, and a value of another type would throw ClassCastException.
        RouteFragment.RouteViewModel viewModel = mViewModel;
        boolean goodsDetailNumGtInt0 = false;
        PlanShelveChooseState state = null;
        boolean stateShowImage = false;
        int goodsDetailNum = 0;
        java.lang.String goodsDetailImgUrl = null;
        java.lang.String stateGetNumIndex = null;
        LiveData viewModelGetState = null;
        EditTextController stateNumControllersIndex = null;
        java.lang.String contentTextContent = null;
        List<EditTextController> stateNumControllers = null;

        // Example: with num 3, goodsDetailNumGtInt0 is true. With a null goods detail, num stays
        // 0, the flag is false and the image URL is null.
        if ((dirtyFlags & 0x24L) != 0) {

                if (goodsDetail != null) {
                    // read goodsDetail.num
                    goodsDetailNum = goodsDetail.getNum();
                    // read goodsDetail.imgUrl
                    goodsDetailImgUrl = goodsDetail.getImgUrl();
                }
                // read goodsDetail.num > 0
                goodsDetailNumGtInt0 = (goodsDetailNum) > (0);
        }
        // 0x3f matches any dirty bit, because every output except the quantity and image URL needs
        // the state.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelGetState = viewModel.getState();
                }
                // Observation moves to whatever LiveData the current view model returns, dropping
                // the old one. A null LiveData leaves nothing observed, so a new view model's
                // state is followed from now on.
                updateLiveDataRegistration(1, viewModelGetState);
                if (viewModelGetState != null) {
                    // read viewModel.getState().getValue()
                    state = (PlanShelveChooseState) viewModelGetState.getValue();
                }
                // The current state value is also observed, so a whole-object change inside it
                // (fieldId 0) sets 0x1 and triggers a rebind.
                updateRegistration(0, state);

                // With no state, stateShowImage stays false.
                if ((dirtyFlags & 0x33L) != 0 && state != null) {
                    // read state.isShowImage()
                    stateShowImage = state.isShowImage();
                }
                // 0x3b adds the index, because a new index selects a different controller and
                // number. An index outside the controller list gives a null controller.
                if ((dirtyFlags & 0x3bL) != 0) {
                    // Example: with 2 controllers and index 2, the controller is null, getNum is
                    // skipped and numText receives null. state.getNum runs only when a controller
                    // was found, which implies state is non-null.
                    if (state != null) {
                        // read state.getNumControllers()
                        stateNumControllers = state.getNumControllers();
                    }

                    // read state.getNumControllers().get(index)
                    stateNumControllersIndex = stateNumControllers != null && index >= 0 && index < stateNumControllers.size() ? stateNumControllers.get(index) : null;
                    if (stateNumControllersIndex != null) {
                        // read state.getNum(index)
                        stateGetNumIndex = state.getNum(index);
                    }
                }
                // 0x37 leaves out the index bit, so the content text depends only on state, goods
                // detail, view model and invalidation. A null state uses mask 0.
                if ((dirtyFlags & 0x37L) != 0) {
                    int stateGoodsShowMask = 0;
                    if (state != null) {
                        stateGoodsShowMask = state.getGoodsShowMask();
                    }
                    java.lang.String goodsInfo = GoodsInfoUtils.getInfo(stateGoodsShowMask, goodsDetail);
                    contentTextContent = java.lang.String.format(this.contentText.getResources().getString(2131821013), goodsInfo);
                }
        }
        // The edit field and number text are rebound together, so the controller and the number
        // shown always come from the same index.
        if ((dirtyFlags & 0x3bL) != 0) {
            EditTextController.bindController(this.inputView, stateNumControllersIndex);
            TextViewBindingAdapter.setText(this.numText, stateGetNumIndex);
        }
        // Both click listeners are fixed, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.deleteIcon, deleteClickListener, null);
            BindingAdapters.bindViewClick(this.cleanNumText, cleanNumClickListener, null);
        }
        // Uses the same 0x33 mask under which stateShowImage was read.
        if ((dirtyFlags & 0x33L) != 0) {
            BindingAdapters.bindVisibility(this.goodsImage, stateShowImage);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.goodsImage, goodsDetailImgUrl, false);
            BindingAdapters.bindVisibility(this.hiddenLayout, goodsDetailNumGtInt0);
        }
        // Pushes the formatted content through AutoAdaptTextView.textContent rather than a text
        // binding adapter.
        if ((dirtyFlags & 0x37L) != 0) {
            this.contentText.textContent(contentTextContent);
        }
    }

    @Override
    public final void onViewClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                int index = mIndex;
                RouteFragment.RouteViewModel viewModel = mViewModel;

                // Each link in view model, LiveData and state value is null-checked, and a click
                // with any of them missing is ignored. The index passed is the one held when the
                // click happens.
                if (viewModel != null) {
                    LiveData viewModelGetState = viewModel.getState();
                    if (viewModelGetState != null) {
                        PlanShelveChooseState state = (PlanShelveChooseState) viewModelGetState.getValue();
                        if (state != null) {
                            state.deleteItem(index);
                        }
                    }
                }
                break;
            }
            // Same lookup as case 1, but it clears this row's number instead of deleting the row.
            case 2: {
                // localize variables for thread safety
                int index = mIndex;
                RouteFragment.RouteViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    LiveData viewModelGetState = viewModel.getState();
                    if (viewModelGetState != null) {
                        PlanShelveChooseState state = (PlanShelveChooseState) viewModelGetState.getValue();
                        if (state != null) {
                            state.cleanNum(index);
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
        flag 0 (0x1L): state
        flag 1 (0x2L): stateLiveData
        flag 2 (0x4L): goodsDetail
        flag 3 (0x8L): index
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
