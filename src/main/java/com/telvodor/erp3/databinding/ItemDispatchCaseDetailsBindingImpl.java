/*
 * Binds one goods row of a case detail list: a left image, a right image, a text line, a number
 * field and plus and minus buttons. The setters store the goods info, row index and view model, OR
 * a bit into mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits and refreshes only the views whose inputs changed. The binding also watches the view
 * model's state LiveData and the state object inside it, so changes there come back through
 * onFieldChange as bits 0x2 and 0x1. Clicks go through three ViewClickRelay listeners into
 * onViewClick, which acts on the view model or its state for this row's index.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_dispatch_case.page_show_details.DispatchCaseShowDetailsViewModel;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

public class ItemDispatchCaseDetailsBindingImpl extends ItemDispatchCaseDetailsBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.EditText numberEdit;
    @NonNull
    private final ImageView plusButton;
    @Nullable
    private final OnViewClickListener subNumClickListener;
    @Nullable
    private final OnViewClickListener addNumClickListener;
    @NonNull
    private final ImageView minusButton;
    @Nullable
    private final OnViewClickListener removeClickListener;
    /**
     * Pending-change bits are 0x1 for state fields, 0x2 for the state LiveData, 0x4 for
     * caseGoodsInfo, 0x8 for index, 0x10 for viewModel and 0x20 for a full rebind. Every read and
     * write of this field happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemDispatchCaseDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the seven views of the row into an array by binding index. With no includes and no
        // id-only views, indices 0 to 6 cover every view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDispatchCaseDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 matches the two observed slots that executeBindings registers:
        // slot 0 for the state object and slot 1 for its LiveData.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
        );

        this.imgLeft.setTag(null);
        this.imgRight.setTag(null);
        this.layoutRoot.setTag(null);

        // plusButton, numberEdit and minusButton are held only by this class, at binding indices
        // 4, 5 and 6.
        this.plusButton = (ImageView) bindings[4];
        this.plusButton.setTag(null);
        this.numberEdit = (EditText) bindings[5];
        this.numberEdit.setTag(null);
        this.minusButton = (ImageView) bindings[6];
        this.minusButton.setTag(null);

        this.tvText.setTag(null);

        setRootTag(root);
        // listeners
        subNumClickListener = new ViewClickRelay(this, 2);
        addNumClickListener = new ViewClickRelay(this, 3);
        removeClickListener = new ViewClickRelay(this, 1);
        // Runs last so that every view and listener field is set before the first full rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. 0x20 alone satisfies every mask in executeBindings,
            // because each mask includes that bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 34, 59 and 177 select caseGoodsInfo, index and viewModel, and any other id
        // returns false. The index value is unboxed to int, so it must be a non-null Integer.
        if (34 == variableId) {
            setCaseGoodsInfo((CaseGoodsInfo) variable);
        } else if (59 == variableId) {
            setIndex((Integer) variable);
        } else if (177 == variableId) {
            setViewModel((DispatchCaseShowDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCaseGoodsInfo(@Nullable CaseGoodsInfo caseGoodsInfo) {
        this.mCaseGoodsInfo = caseGoodsInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DispatchCaseShowDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state object and slot 1 is the LiveData that holds it. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onStateChange((DispatchCaseShowDetailsState) object, fieldId);
            case 1:
                return onLiveDataChange((MutableLiveData<DispatchCaseShowDetailsState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChange(DispatchCaseShowDetailsState state, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLiveDataChange(MutableLiveData<DispatchCaseShowDetailsState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // the rebind ORs into a fresh value and triggers another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String caseGoodsInfoImgUrl = null;
        LiveData viewModelState = null;
        int caseGoodsInfoNum = 0;
        EditTextController numberController = null;
        String caseGoodsInfoNumString = null;
        String goodsShowInfo = null;
        CaseGoodsInfo caseGoodsInfo = mCaseGoodsInfo;
        int index = mIndex;
        RouteFragment.RouteViewModel viewModel = mViewModel;

        // 0x24 is caseGoodsInfo (0x4) or a full rebind (0x20). A null caseGoodsInfo leaves num at
        // 0, so the number field shows "0" and the image URL stays null.
        if ((dirtyFlags & 0x24L) != 0) {
            // read caseGoodsInfo.num and caseGoodsInfo.imgUrl
            if (caseGoodsInfo != null) {
                caseGoodsInfoNum = caseGoodsInfo.getNum();
                caseGoodsInfoImgUrl = caseGoodsInfo.getImgUrl();
            }
            caseGoodsInfoNumString = String.valueOf(caseGoodsInfoNum);
        }

        // 0x3f covers every bit, so the state is read again and registered again on any change.
        // Registering slot 1 with the LiveData and slot 0 with its current value keeps
        // onFieldChange informed when either one changes or is replaced.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read viewModel.state
            viewModelState = (viewModel) != null ? viewModel.getState() : null;

            updateLiveDataRegistration(1, viewModelState);

            // read viewModel.state.getValue()
            DispatchCaseShowDetailsState stateGetValue = (viewModelState != null)
                    ? (DispatchCaseShowDetailsState) viewModelState.getValue() : null;

            updateRegistration(0, stateGetValue);

            // 0x3b is every bit except caseGoodsInfo (0x4), because the controller depends on the
            // state, the LiveData, the index, the view model or a full rebind. For example,
            // setIndex sets 0x8, and 0x8 & 0x3b is non-zero, so the controller at the new index is
            // fetched.
            if ((dirtyFlags & 0x3bL) != 0) {
                // read state.getGoodsControllers()[index]
                List<EditTextController> stateGetGoodsControllers = (stateGetValue != null) ? stateGetValue.getGoodsControllers() : null;
                // index must lie within the controller list, because List.get throws for an
                // out-of-range position.
                numberController = (stateGetGoodsControllers) != null ? stateGetGoodsControllers.get(index) : null;
            }

            // 0x37 is every bit except index (0x8). The shown text depends on the state and
            // caseGoodsInfo but not on the row position.
            if ((dirtyFlags & 0x37L) != 0) {
                // read state.goodsShowInfo(caseGoodsInfo)
                goodsShowInfo = (stateGetValue) != null ? stateGetValue.goodsShowInfo(caseGoodsInfo) : null;
            }
        }
        // The listener objects are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.bindViewClick(this.imgLeft, removeClickListener, null);
            BindingAdapters.bindViewClick(this.plusButton, subNumClickListener, null);
            BindingAdapters.bindViewClick(this.minusButton, addNumClickListener, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.bindImageUrl(this.imgRight, caseGoodsInfoImgUrl, false);
            TextViewBindingAdapter.setText(this.numberEdit, caseGoodsInfoNumString);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // A null controller is passed on when the view model, its state or the controller list
            // is missing.
            EditTextController.bindController(this.numberEdit, numberController);
        }
        if ((dirtyFlags & 0x37L) != 0) {
            TextViewBindingAdapter.setText(this.tvText, goodsShowInfo);
        }
    }

    // 1: remove the goods, 2: decrease its number, 3: increase its number
    @Override
    public final void onViewClick(int sourceId, View view) {
        // Each branch reads mIndex and mViewModel at click time, so a click acts on the values set
        // most recently, even if no rebind has run since.
        if (sourceId == 1) {
            int index = mIndex;
            DispatchCaseShowDetailsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.removeGoods(index);
            }
        } else if (sourceId == 2) {
            // Each step is null-checked, so a click that arrives before the view model, its
            // LiveData or its state value exists does nothing.
            int index = mIndex;
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    DispatchCaseShowDetailsState state = (DispatchCaseShowDetailsState) viewModelState.getValue();
                    if (state != null) {
                        // The boolean chooses the direction for the same index: false here and
                        // true in the next branch.
                        state.addOrSubNum(index, false);
                    }
                }
            }
        } else if (sourceId == 3) {
            int index = mIndex;
            RouteFragment.RouteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    DispatchCaseShowDetailsState state = (DispatchCaseShowDetailsState) viewModelState.getValue();
                    if (state != null) {
                        state.addOrSubNum(index, true);
                    }
                }
            }
        }
    }
}
