/*
 * Binds a page made of a Scaffold, a RecyclerView and an empty-state text to its view model. A
 * change to the observed state object, a new view model or a full invalidate sets bits in
 * mDirtyFlags. executeBindings then reads the list from getStateValue(), hands it to the adapter,
 * and shows emptyView when that list is null or empty. The view model's onResume and onStop reach
 * the Scaffold through two cached listener objects, while row clicks return through an item-click
 * relay to the view model.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentBlueToothChooseBindingImpl extends FragmentBlueToothChooseBinding implements com.telvodor.erp3.listeners.ItemClickRelay.ItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewIds = null;

    /**
     * Both listener objects are cached across passes, so each rebind only points them at the
     * current view model instead of allocating new ones.
     */
    private StopListener mStopListener;

    private ResumeListener mResumeListener;

    /**
     * Bits: 0x1 for the state object changed as a whole, 0x2 for a new view model, 0x4 for
     * property 11 of the state, and 0x8 for a full rebind. Starting at -1 keeps everything dirty
     * until the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold mboundView1;

    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback2;

    public FragmentBlueToothChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIds));
    }

    private FragmentBlueToothChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot (0) is used, for the state object; index 3 is the TextView the
        // superclass keeps as emptyView. The item relay's id 1 is never checked, because it is the
        // only relay here.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telvodor.erp3.listeners.ItemClickRelay(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks in executeBindings, 0xf and 0xa, contain 0x8, so this bit alone
                // rebinds every view.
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
        // Variable id 177 is the only one accepted and it routes to setViewModel; any other id
        // returns false.
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in both 0xf and 0xa, so a new view model refreshes the list and re-points
            // the lifecycle listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateValue((com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateValue(com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseState ViewModelStateValue, int fieldId) {
        // fieldId 0 is a change of the whole object and sets 0x1, while property 11 sets 0x4. Both
        // bits lie only in the 0xf mask, so the list and empty view refresh while the Scaffold
        // setup is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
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
            // The flags are taken and cleared under the lock, so changes made during this pass
            // lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List viewModelStateBlueToothList = null;
        com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel viewModel = this.viewModel;
        boolean viewModelStateBlueToothListJavaLangObjectNullViewModelStateBlueToothListSize0 = false;
        ResumeListener viewModelResumeListener = null;
        com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseState viewModelStateValue = null;
        StopListener viewModelStopListener = null;
        int viewModelStateBlueToothListSize = 0;

        if ((dirtyFlags & 0xfL) != 0) {

                    // read viewModel.getStateValue()
                    viewModelStateValue = (viewModel != null) ? viewModel.getStateValue() : null;
                    // Slot 0 moves to whatever object getStateValue() returns now, so later
                    // property changes on that object call onFieldChange.
                    updateRegistration(0, viewModelStateValue);


                    // A null list counts as size 0. Example: a null or empty list gives size 0 and
                    // true for emptyView, while a list of three entries gives false.
                    if (viewModelStateValue != null) {
                        // read viewModel.getStateValue().blueToothList
                        viewModelStateBlueToothList = viewModelStateValue.getBlueToothList();
                    }


                    // read (viewModel.getStateValue().blueToothList != null) ? viewModel.getStateValue().blueToothList.size() : 0
                    viewModelStateBlueToothListSize = ((viewModelStateBlueToothList) != null) ? (viewModelStateBlueToothList.size()) : (0);
                    // read (viewModel.getStateValue().blueToothList != null) ? viewModel.getStateValue().blueToothList.size() : 0 == 0
                    viewModelStateBlueToothListJavaLangObjectNullViewModelStateBlueToothListSize0 = (viewModelStateBlueToothListSize) == (0);

            // Only a new view model or a full rebind passes 0xa; state property changes never
            // re-run this block.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onStop
                        StopListener stopListener = this.mStopListener;
                        if (stopListener == null) {
                            stopListener = new StopListener();
                            this.mStopListener = stopListener;
                        }
                        // Inside this guard the view model is non-null, so setValue returns the
                        // listener itself. Without a view model both locals stay null.
                        viewModelStopListener = stopListener.setValue(viewModel);
                        // read viewModel::onResume
                        ResumeListener resumeListener = this.mResumeListener;
                        if (resumeListener == null) {
                            resumeListener = new ResumeListener();
                            this.mResumeListener = resumeListener;
                        }
                        viewModelResumeListener = resumeListener.setValue(viewModel);
                    }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The Scaffold gets a title from a string resource plus the resume and stop listeners
            // in their own argument slots; null is passed for both when no view model is set.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.mboundView1, this.mboundView1.getResources().getString(2131820748), null, null, null, null, null, viewModelResumeListener, null, viewModelStopListener, null);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The adapter binding receives the list, the item relay and the view model on every
            // data change.
            com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothSelectAdapter.recyclerViewAdapter(this.mboundView2, viewModelStateBlueToothList, mCallback2, viewModel);
            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.emptyView, viewModelStateBlueToothListJavaLangObjectNullViewModelStateBlueToothListSize0);
        }
    }
    // Listener Stub Implementations
    public static class ResumeListener implements com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener {
        /**
         * Holds the view model whose onResume runs when the Scaffold calls onCall; onCall
         * dereferences it directly, so setValue must last have been given a non-null value.
         */
        private com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel value;
        public ResumeListener setValue(com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCall() {
            this.value.onResume();
        }
    }
    /**
     * Same pattern as ResumeListener, but onCall forwards to the held view model's onStop.
     */
    public static class StopListener implements com.telvodor.erp3.ui.widget.Scaffold.PageLifecycleListener {
        private com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel value;
        public StopListener setValue(com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCall() {
            this.value.onStop();
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.telvodor.erp3.ui.widget.blueToothChoose.BlueToothChooseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The clicked row's position goes to the view model's onItemClick; nothing happens
            // while no view model is set.
            viewModel.onItemClick(callbackArg_0);
        }
    }
}
