/*
 * Binds a case goods screen. executeBindings reads the view model's current state object and an
 * item decoration from the view model, then feeds the case goods list, the decoration and the view
 * model to a recycler adapter. The state object is observed directly as local field 0. The
 * scaffold gets only a fixed string resource, so it is set on a full invalidation alone.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.page_case_goods.CaseGoodsViewModel;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;

import java.util.List;

public class FragmentCaseGoodsBindingImpl extends FragmentCaseGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds is null, so the two-slot array from mapBindings holds only the tagged
        // scaffold and recycler.
        sViewsWithIds = null;
    }
    /**
     * Bit meanings: 0x1 state changed as a whole, 0x2 new view model, 0x4 state property 13
     * changed, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final RecyclerView goodsRecycler;

    public FragmentCaseGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentCaseGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.scaffold = (Scaffold) bindings[0];
        this.scaffold.setTag(null);
        this.goodsRecycler = (RecyclerView) bindings[1];
        this.goodsRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks in executeBindings, so it rebinds the scaffold and
                // the recycler.
                mDirtyFlags = 0x8L;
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
            setViewModel((CaseGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CaseGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls under the 0xf mask but not under 0x8, so a new view model rebinds the
            // recycler and leaves the scaffold alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((CaseGoodsState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(CaseGoodsState object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
        List viewModelStateCaseGoodsList = null;
        CaseGoodsState viewModelState = null;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;
        CaseGoodsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                // createItemDecoration is called again on every pass that hits the 0xf mask, and
                // its result goes straight to the adapter.
                if (viewModel != null) {
                    // read viewModel.stateValue
                    viewModelState = viewModel.getStateValue();
                    // read viewModel.createItemDecoration()
                    viewModelItemDecoration = viewModel.createItemDecoration();
                }
                // Moves the observation to the state object just read, or drops it when null, so
                // its change notifications come in as local field 0.
                updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModelState.caseGoodsList
                    viewModelStateCaseGoodsList = viewModelState.getCaseGoodsList();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            Scaffold.scaffoldSetting(this.scaffold, this.scaffold.getResources().getString(2131821665), null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With no view model, the list, decoration and view model arguments are all null.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493360, viewModelStateCaseGoodsList, null, null, viewModel, null, null, null, viewModelItemDecoration, 0, 0, null);
        }
    }
}
