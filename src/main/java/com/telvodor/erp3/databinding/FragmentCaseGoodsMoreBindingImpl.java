/*
 * Binds the case goods more screen to its CaseGoodsMoreViewModel. The goods list comes from the
 * view model's stateValue, while the refresh controller, return position and menu items come from
 * the current value of viewModel.state. Each group is refreshed only when a dirty bit that
 * concerns it is set. Scan, menu and cancel events come back through three relays; the handlers
 * forward them to the view model, or for cancel to the LiveData's current state, and drop them
 * when any link is null.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PositionInfo;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsData;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreState;
import com.telvodor.erp3.ui.pages.page_main.module_order.page_pick_return_back.page_case_goods_more.CaseGoodsMoreViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RecyclerViewController;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentCaseGoodsMoreBindingImpl extends FragmentCaseGoodsMoreBinding implements MenuItemClickRelay.MenuItemClickHandler, StringRelay.StringHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // return_position and cancel_box are found by id into slots 4 and 5, which the base
        // constructor receives as its RelativeLayout and ImageView.
        sViewsWithIds.put(R.id.return_position, 4);
        sViewsWithIds.put(R.id.cancel_box, 5);
    }
    /**
     * Bit meanings: 0x1 LiveData value changed as a whole, 0x2 stateValue object changed as a
     * whole, 0x4 LiveData emitted, 0x8 new view model, 0x10 LiveData value property 107 changed,
     * 0x20 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView cancelText;
    // listeners
    @Nullable
    private final RouteUtils.ScanListener scanListener;
    @Nullable
    private final OnViewClickListener cancelClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;

    public FragmentCaseGoodsMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCaseGoodsMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match onFieldChange: 0 is the LiveData's value, 1 is stateValue and 2
        // is the LiveData itself.
        super(bindingComponent, root, 3
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        this.scaffold = (Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.cancelText = (TextView) bindings[2];
        this.cancelText.setTag(null);
        this.caseGoodsRecycler.setTag(null);
        this.positionNoText.setTag(null);
        setRootTag(root);
        // listeners
        scanListener = new StringRelay(this, 1);
        menuItemClickListener = new MenuItemClickRelay(this, 2);
        cancelClickListener = new ViewClickRelay(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 passes every mask in executeBindings, so all views, the cancel click
                // listener included, are rebound.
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
            setViewModel((CaseGoodsMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CaseGoodsMoreViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every model mask (0x2f, 0x3d, 0x2d), so a new view model rereads all
            // values; only the cancel listener wiring under 0x20 is skipped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((CaseGoodsMoreState) object, fieldId);
            case 1 :
                return onChangeReturnState((CaseGoodsMoreState) object, fieldId);
            case 2 :
                return onChangeViewModelState((MutableLiveData<CaseGoodsMoreState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(CaseGoodsMoreState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReturnState(CaseGoodsMoreState object, int fieldId) {
        // A whole change of stateValue sets 0x2, which only 0x2f contains, so only the goods
        // recycler is rebound; for flags 0x2, 0x2 & 0x3d and 0x2 & 0x2d are both 0, leaving the
        // text and scaffold untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<CaseGoodsMoreState> ViewModelState, int fieldId) {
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
            mDirtyFlags = 0;
        }
        List<CaseGoodsData> viewModelStateCaseGoodsList = null;
        RecyclerViewController viewModelStateRefreshController = null;
        CaseGoodsMoreState viewModelStateValue = null;
        CaseGoodsMoreState viewModelStateGetValue = null;
        PositionInfo viewModelStateReturnPosition = null;
        List<Scaffold.MenuItem> viewModelStateMenuItemList = null;
        String viewModelStateReturnPositionGetPositionNo = null;
        LiveData<CaseGoodsMoreState> viewModelState = null;
        CaseGoodsMoreViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits; the inner masks below pick which values are reread.
        if ((dirtyFlags & 0x3fL) != 0) {


            // stateValue is read and re-registered only when a bit that affects the recycler is
            // set; a pass triggered by 0x10 alone keeps the earlier registration.
            if ((dirtyFlags & 0x2fL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.stateValue
                        viewModelStateValue = viewModel.getStateValue();
                    }
                    updateRegistration(1, viewModelStateValue);


                    if (viewModelStateValue != null) {
                        // read viewModel.stateValue.caseGoodsList
                        viewModelStateCaseGoodsList = viewModelStateValue.getCaseGoodsList();
                    }
            }

                // The LiveData and its value are reread and re-registered on any dirty bit, since
                // the refresh controller, position text and menu items all depend on them.
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(2, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                updateRegistration(0, viewModelStateGetValue);


                if (((dirtyFlags & 0x2fL) != 0)) {

                        if (viewModelStateGetValue != null) {
                            // read viewModel.state.getValue().refreshController
                            viewModelStateRefreshController = viewModelStateGetValue.getRefreshController();
                        }
                }
                // A null value or null return position leaves the position text null.
                if (((dirtyFlags & 0x3dL) != 0)) {

                        if (viewModelStateGetValue != null) {
                            // read viewModel.state.getValue().returnPosition
                            viewModelStateReturnPosition = viewModelStateGetValue.getReturnPosition();
                        }


                        if (viewModelStateReturnPosition != null) {
                            // read viewModel.state.getValue().returnPosition.getPositionNo()
                            viewModelStateReturnPositionGetPositionNo = viewModelStateReturnPosition.getPositionNo();
                        }
                }
                if (((dirtyFlags & 0x2dL) != 0)) {

                        if (viewModelStateGetValue != null) {
                            // read viewModel.state.getValue().menuItemList
                            viewModelStateMenuItemList = viewModelStateGetValue.getMenuItemList();
                        }
                }
        }
        // The scaffold is rebuilt for menu item changes but not for stateValue (0x2) or property
        // 107 (0x10) changes.
        if ((dirtyFlags & 0x2dL) != 0) {

            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821715), null, menuItemClickListener, null, viewModelStateMenuItemList, null, null, null, null, scanListener);
        }
        // The cancel listener is final, so it is wired only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.bindViewClick(this.cancelText, cancelClickListener, null);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // The recycler gets a resource id, stateValue's goods list, the view model and the
            // LiveData value's refresh controller.
            UniversalBindingAdapter.recyclerViewAdapter(this.caseGoodsRecycler, 2131493361, viewModelStateCaseGoodsList, null, null, viewModel, null, null, viewModelStateRefreshController, null, 0, 0, null);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            TextViewBindingAdapter.setText(this.positionNoText, viewModelStateReturnPositionGetPositionNo);
        }
    }
    // callback impls
    @Override
    public final void onRouteChanged(int sourceId , String data) {
        // localize variables for thread safety
        CaseGoodsMoreViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A scanned string reaches scanBarcode only when a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.scanBarcode(data);
        }
    }
    @Override
    public final boolean onMenuItemClick(int sourceId , int position) {
        // localize variables for thread safety
        CaseGoodsMoreViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelOnMenuItemClickPosition = false;



        // Returns false, meaning not handled, when there is no view model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnMenuItemClickPosition = viewModel.onMenuItemClick(position);
        }
        return viewModelOnMenuItemClickPosition;
    }
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CaseGoodsMoreState viewModelStateValue = null;
        boolean viewModelStateValueJavaLangObjectNull = false;
        CaseGoodsMoreViewModel viewModel = this.viewModel;
        LiveData<CaseGoodsMoreState> viewModelState = null;
        boolean viewModelStateJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;



        // Cancel calls clickCancel on the state the LiveData holds at click time; a null view
        // model, LiveData or value drops the click.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelState = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState) != (null);
            if (viewModelStateJavaLangObjectNull) {


                // read viewModel.state.getValue()
                viewModelStateValue = viewModelState.getValue();


                viewModelStateValueJavaLangObjectNull = (viewModelStateValue) != (null);
                if (viewModelStateValueJavaLangObjectNull) {


                    viewModelStateValue.clickCancel();
                }
            }
        }
    }
}
