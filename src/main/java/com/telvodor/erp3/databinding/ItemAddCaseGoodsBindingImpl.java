/*
 * Binds one goods row of the add-case list. The title text and the number input come from the
 * AddCaseState held in the view model's LiveData, looked up by the row index, and the second image
 * loads the goods info's image URL. Setters record which inputs changed as bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits and refreshes only the views
 * that depend on them. The binding also observes both the LiveData and the state object, and a tap
 * on the first image deletes this row's entry from the current state.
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
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemAddCaseGoodsBindingImpl extends ItemAddCaseGoodsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to slots 5 and 6 of the array
        // built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_scan, 5);
        sViewsWithIds.put(R.id.tv_edit, 6);
    }

    /**
     * Pending work as bits, guarded by this: 1 state object changed, 2 LiveData changed, 4 index,
     * 8 view model, 16 goods info, 32 full rebind.
     */
    private long mDirtyFlags;
    @Nullable
    private final OnViewClickListener callback;

    public ItemAddCaseGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemAddCaseGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the AddCaseState object and slot
        // 1 is its LiveData, both registered in executeBindings.
        super(bindingComponent, root, 2, (AutoHideXClearEditView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1], (RelativeLayout) bindings[0], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[6]);




        this.mDirtyFlags = -1L;
        this.goodsInput.setTag((Object)null);
        this.firstImage.setTag((Object)null);
        this.secondImage.setTag((Object)null);
        this.itemLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag((View)root);
        // The only relay in this binding, attached to the first image, so onViewClick does not
        // check the id it receives.
        this.callback = new ViewClickRelay(this, 1);
        // Replaces the -1 with bit 32, which every mask in executeBindings includes, so the first
        // pass binds all views.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unmatched ids leave every field untouched and return false.
        if (59 == variableId) {
            // A null Integer fails here on unboxing, because setIndex takes a primitive int.
            this.setIndex((Integer) variable);
        } else if (177 == variableId) {
            this.setViewModel((AddCaseViewModel) variable);
        }
        else if(34 == variableId){
            this.setGoodsInfo((CaseGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Each setter stores its value, sets its own bit under the lock, notifies listeners of that
     * property and schedules a rebind. The views change only when executeBindings runs.
     */
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setGoodsInfo(@Nullable CaseGoodsInfo goodsInfo) {
        this.mGoodsInfo = goodsInfo;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AddCaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration.
        // Slot 0 sets bit 1 and slot 1 sets bit 2.
        switch (localFieldId) {
            case 0:
                return this.onChangeState((AddCaseState) object, fieldId);
            case 1:
                return this.onChangeData((MutableLiveData<AddCaseState>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take and clear the pending bits in one locked step. Changes that arrive during this pass
        // then set fresh bits and schedule another rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int index = this.mIndex;
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        CaseGoodsInfo goods = this.mGoodsInfo;
        String goodsPosition = null;
        LiveData<AddCaseState> state = null;
        String imgUrl = null;
        AddCaseState vmData = null;
        List<EditTextController> controllers = null;
        EditTextController controller = null;
        String goodsUrl = null;

        // Mask 47 is every bit except 16. Index, view model, LiveData, state or full rebind all
        // force the state to be read again. For example, a change to the goods info alone (16)
        // skips this block and only reloads the second image.
        if ((dirtyFlags & 47L) != 0L) {
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Registering again on each pass keeps the observer on the LiveData of the current
            // view model.
            this.updateLiveDataRegistration(1, state);
            if (state != null) {
                vmData = state.getValue();
            }
            // Also observes the state object itself, so its own changes set bit 1.
            this.updateRegistration(0, vmData);
            if (vmData != null) {
                controllers = vmData.getNumEditControllers();
                goodsPosition = vmData.getGoodsInfo(index);
            }
            if (controllers != null) {
                // controller stays null when there is no state or no controller list, and
                // bindController then receives null.
                controller = controllers.get(index);
            }
        }
        // Mask 48 is goods info (16) or full rebind (32).
        if ((dirtyFlags & 48L) != 0L) {
            if (goods != null) {
                goodsUrl = goods.getImgUrl();
            }
            imgUrl = goodsUrl;
        }
        if ((dirtyFlags & 47L) != 0L) {
            EditTextController.bindController(this.goodsInput, controller);
            TextViewBindingAdapter.setText(this.titleText, goodsPosition);
        }
        // Bit 32 is set only by invalidateAll, so the click listener is attached on the full pass
        // and is not bound again on later changes.
        if ((dirtyFlags & 32L) != 0L) {
            BindingAdapters.bindViewClick(this.firstImage, this.callback, null);
        }
        if ((dirtyFlags & 48L) != 0L) {
            BindingAdapters.bindImageUrl(this.secondImage, imgUrl, false);
        }
    }

    @Override
    public final void onViewClick(int position, View view) {
        int index = this.mIndex;
        RouteFragment.RouteViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            LiveData<AddCaseState> state = viewModel.getState();
            if (state != null) {
                AddCaseState data = state.getValue();
                if (data != null) {
                    data.deleteInfo(index);
                }
            }
        }
    }

    /**
     * The second parameter is the changed field id. Only 0, the id for a change of the whole
     * object, marks the row dirty. Other ids return false and cause no rebind.
     */
    private boolean onChangeState(AddCaseState vmState, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change of the LiveData value arrives with field id 0. Bit 2 then makes the state-dependent
     * block run again.
     */
    private boolean onChangeData(MutableLiveData<AddCaseState> vmData, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

}
