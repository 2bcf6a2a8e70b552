/*
 * Binds an empty-position view model's LiveData state to a scaffold page. Depending on the state,
 * the page shows the position name or a placeholder layout, a toast text when the info list is
 * empty, and a RecyclerView of rows when it is not. setViewModel and observed changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * viewModel.state, re-registers observers on the LiveData (slot 1) and on its current value (slot
 * 0), and pushes the values into the views. Scanned strings from the scaffold reach the view model
 * through a StringRelay that calls back into onRouteChanged.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.utils.BindingAdapters;

public class FragmentEmptyPositionBindingImpl extends FragmentEmptyPositionBinding implements StringRelay.StringHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view is looked up by id; it lands in slot 6, and the constructor hands
        // that slot to the superclass as the title TextView.
        sViewsWithIds.put(R.id.position_list_title, 6);
    }
    // views
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener mCallback1;

    public FragmentEmptyPositionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers slots 0 to 6; slot 6 is the highest index read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEmptyPositionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots, used as 0 for the state value and 1 for the
        // LiveData in executeBindings and onFieldChange; slot 5 is the RecyclerView and slot 6 the
        // title.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[0];
        // Each bound view has its binding tag cleared once mapBindings has found it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvodor.erp3.listeners.StringRelay(this, 1);
        // The first pass sets flag 3, so it runs the one-time scaffold setup and, because 0xf
        // includes 0x8, also the full state binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed, which drops the all-ones start value;
                // 0x8 alone still satisfies both checks in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included layouts exist here, so pending work is exactly a non-zero flag set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 177 is the same id that setViewModel notifies; any other id is reported as not handled
        // by returning false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 2 is enough to force a rebind, because any bit under 0xf re-reads the whole
            // viewModel.state chain.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel0((com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState) object, fieldId);
            case 1 :
                return onChangeViewModelState1((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel0(com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState ViewModel, int fieldId) {
        // Only fieldId 0 marks the state value dirty; a change to any other property id returns
        // false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState1(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState> ViewModelState, int fieldId) {
        // A LiveData emission arrives as fieldId 0 and sets flag 1.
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
            // Flags are copied and cleared under the lock, so bits set while binding runs are kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState> viewModelState = null;
        java.lang.String viewModelPositionName = null;
        java.util.List<com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo> viewModelPositionInfoList = null;
        boolean viewModelPositionInfoListEmpty = false;
        java.lang.String viewModelToastInfo = null;
        boolean viewModelPositionNameEmpty = false;
        com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionViewModel viewModel = this.viewModel;
        com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionState viewModelStateGetValue = null;

        // Any dirty bit re-reads the whole chain. For example, flags 0x2 from a LiveData emission
        // still recompute the name, the toast text and the list.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // When the view model is null this registers null, which stops observing the
                // previous LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }
                // Slot 0 follows the state object itself, so a notifying change inside it marks
                // flag 0 and triggers a rebind.
                updateRegistration(0, viewModelStateGetValue);


                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().positionName
                    viewModelPositionName = viewModelStateGetValue.getPositionName();
                    // read viewModel.state.getValue().toastInfo
                    viewModelToastInfo = viewModelStateGetValue.getToastInfo();
                    // read viewModel.state.getValue().positionInfoList
                    viewModelPositionInfoList = viewModelStateGetValue.getPositionInfoList();
                }


                // read TextUtils.isEmpty(viewModel.state.getValue().positionName)
                viewModelPositionNameEmpty = android.text.TextUtils.isEmpty(viewModelPositionName);
                // read viewModel.state.getValue().positionInfoList.size() == 0
                viewModelPositionInfoListEmpty = ((viewModelPositionInfoList != null) ? viewModelPositionInfoList.size() : 0)==0;
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // This runs only on flag 3, so the title and the scan listener (the last argument)
                // are set once rather than on every state change.
                com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView0, mboundView0.getResources().getString(R.string.title_empty_position), null, null, null, null, null, null, null, null, mCallback1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // Layout 1 and name text 2 take opposite visibility from the same flag, so exactly
                // one of them is shown.
                BindingAdapters.bindVisibility(this.mboundView1, viewModelPositionNameEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPositionName);
                BindingAdapters.bindVisibility(this.mboundView2, !viewModelPositionNameEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelToastInfo);
                // The toast text shows only when the list is empty; layout 4 and the RecyclerView
                // show only when it is not.
                BindingAdapters.bindVisibility(this.mboundView3, viewModelPositionInfoListEmpty);
                BindingAdapters.bindVisibility(this.mboundView4, !viewModelPositionInfoListEmpty);
                BindingAdapters.bindVisibility(this.recyclerView, !viewModelPositionInfoListEmpty);
                // Rows inflate item_empty_position_db and receive viewModel; a null list is
                // passed straight through.
                com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, R.layout.item_empty_position_db, viewModelPositionInfoList, null, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }
    // callback impls
    @Override
    public final void onRouteChanged(int index, java.lang.String data) {
        com.telvodor.erp3.ui.pages.page_common.page_activity.page_empty_position.EmptyPositionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A scan that arrives while no view model is set is dropped.
        if (viewModelJavaLangObjectNull) {


            viewModel.onDispatchBarcode(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.getValue()
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
