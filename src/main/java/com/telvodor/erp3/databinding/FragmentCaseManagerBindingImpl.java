/*
 * Binds the case-manager screen layout to a CaseManagerViewModel. It fills a list of cases from
 * the view model's state, shows a label driven by whether that list is empty, and sets a fixed
 * title on the Scaffold. Changes are recorded as bits in mDirtyFlags by setViewModel,
 * invalidateAll or notifications from the observed state object, and executeBindings consumes all
 * of them in one pass. Row clicks come back through an ItemClickRelay to onItemClick, which
 * forwards the row index to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel;

public class FragmentCaseManagerBindingImpl extends FragmentCaseManagerBinding implements ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps ids of views that have no binding expression to their slots in the array that
        // mapBindings fills; slots 0 to 3 hold the tagged views read in the constructor, so these
        // start at 4.
        sViewsWithIds.put(R.id.top_tips, 4);
        sViewsWithIds.put(R.id.case_id, 5);
        sViewsWithIds.put(R.id.goods_count, 6);
        sViewsWithIds.put(R.id.check_status, 7);
        sViewsWithIds.put(R.id.operation, 8);
        sViewsWithIds.put(R.id.is_active, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback1;
    /**
     * Bit set of pending work: 0x1 means the whole state changed, 0x2 the view model was replaced,
     * 0x4 state property 14 changed, and 0x8 a full invalidation. It starts as all ones until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentCaseManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, all of which are read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCaseManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed-object slot that executeBindings
        // uses for the state object.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[4]
        );
        // The tags only served to locate these views during mapBindings, so they are cleared
        // afterwards.
        this.recyclerView.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        mboundView1.setTag(null);
        mboundView3 = (android.widget.TextView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        // Queues a first binding pass, so the title and list are filled even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: the 0x8 bit is covered by every mask in
            // executeBindings, so all binding blocks run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits set by the state observer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 is the only variable id this binding accepts; any other id leaves the binding
        // unchanged and returns false.
        if (177 == variableId) {
            setViewModel((CaseManagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CaseManagerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bits already queued by state notifications.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the state object registered in executeBindings; its
                // notifications are turned into dirty bits here.
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerState) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerState state,
                                   int fieldId) {
        // A whole-object change sets 0x1 and property 14 sets 0x4; both fall inside mask 0xf, so
        // either one re-reads the list. Other property ids return false, so no rebind is
        // requested.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 14: {
                synchronized (this) {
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
        synchronized (this) {
            // Copying and clearing under the lock means flags set by another thread during this
            // pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telvodor.erp3.api.dto.CaseInfo> caseManagerStateCaseList = null;
        boolean caseListIsEmpty = false;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel viewModel = mViewModel;
        int caseListGetCaseListSize = 0;
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerState caseManagerState = null;
        int caseListGetCaseListSizeInt0IntegerZero = 0;

        // For example, after setViewModel dirtyFlags is 0x2; 0x2 & 0xf is nonzero, so the state is
        // read and registered again and the list is pushed to the adapter.
        if ((dirtyFlags & 0xfL) != 0) {

            // With no view model the state stays null, so the list resolves to null with size 0
            // and caseListIsEmpty becomes true.
            if (viewModel != null) {
                // read viewModel.state
                caseManagerState = viewModel.getStateValue();
            }
            // Registering the current state, or null, moves observation off a replaced state
            // object, so that object no longer marks this binding dirty.
            updateRegistration(0, caseManagerState);
            // read viewModel.state.caseList
            caseManagerStateCaseList = (caseManagerState != null) ? caseManagerState.getCaseList() : null;

            // read viewModel.state.caseList.size()
            caseListGetCaseListSize = ((caseManagerStateCaseList != null) ? caseManagerStateCaseList.size() : 0);


            // read viewModel.state.caseList.size() == 0
            caseListIsEmpty = (caseListGetCaseListSize) == (caseListGetCaseListSizeInt0IntegerZero);
        }
        // The title depends only on a fixed resource string, so it is set on a full invalidation
        // (0x8) and not on view-model or state changes.
        if ((dirtyFlags & 0x8L) != 0) {
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, mboundView1.getResources().getString(2131821715), null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // mboundView3 is the label whose visibility follows the empty-list check.
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.mboundView3, caseListIsEmpty);
            // The list goes to the adapter together with the view model and mCallback1, so the
            // rows can reach both; clicks return through onItemClick.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.recyclerView, 2131493362, caseManagerStateCaseList, this.mCallback1, null, viewModel, null, null, null, null, 0, 0, null);
        }
    }

    /**
     * The relay calls this with code 1. mViewModel is read once into a local, so a concurrent
     * setViewModel cannot swap it mid-call, and the click is dropped when no view model is set.
     */
    @Override
    public final void onItemClick(int code, int index) {
        // localize variables for thread safety
        // viewModel
        com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openCaseGoods(index);
        }
    }
}
