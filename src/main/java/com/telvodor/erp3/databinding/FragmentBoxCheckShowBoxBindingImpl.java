/*
 * Binds the box list screen to its view model. It observes the state LiveData and the state object
 * inside it, and tracks changes as bits in a dirty mask. On rebind it pushes the select-all flag
 * to a checkbox, the box list and refresh controller to a recycler, and the current printer's name
 * to a text view. Listeners are created once in the constructor and attached on a full pass. Taps
 * on the printer name, total count and bottom bar, select-all toggles and list item clicks return
 * through relays to the handlers at the end. Those handlers act only when a view model is set, and
 * two of them also need a state value.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.CheckedChangeRelay;
import com.telvodor.erp3.listeners.ItemClickRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public class FragmentBoxCheckShowBoxBindingImpl extends FragmentBoxCheckShowBoxBinding implements CheckedChangeRelay.CheckedChangeHandler, ItemClickRelay.ItemClickHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Three views found by layout id land in slots 7, 8 and 9 of the bindings array. They are
     * passed to the superclass constructor and no expression writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final OnViewClickListener mCallback24;
    @Nullable
    private final com.telvodor.erp3.utils.BindingAdapters.ItemClickCallback mCallback22;
    @Nullable
    private final OnViewClickListener mCallback25;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback23;
    @Nullable
    private final OnViewClickListener mCallback21;
    @NonNull
    private final Scaffold mboundView1;
        /**
         * Pending-change bits, guarded by this object's lock. 0x1 means the state value changed as
         * a whole and 0x2 that the LiveData changed. 0x4 is a new view model, 0x8 is state field
         * id 32, 0x10 is state field id 20 and 0x20 is a full invalidate. Starting at -1 marks
         * everything dirty until invalidateAll sets 0x20.
         */
        private long mDirtyFlags = -1L;


        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.linearLayout, 7);
            sViewsWithIds.put(R.id.tableBoxes, 8);
            sViewsWithIds.put(2131297077, 9);
        }


        public FragmentBoxCheckShowBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings fills 10 slots, indices 0 to 9, which the private constructor casts to
            // view types.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
        }

        private FragmentBoxCheckShowBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Two observable slots: 0 for the state value and 1 for its LiveData, matching the
            // cases in onFieldChange.
            super(bindingComponent, root, 2
                    , (android.widget.CheckBox) bindings[4]
                    , (android.widget.LinearLayout) bindings[9]
                    , (android.widget.LinearLayout) bindings[6]
                    , (android.widget.LinearLayout) bindings[7]
                    , (android.widget.TextView) bindings[2]
                    , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                    , (android.widget.TableLayout) bindings[8]
                    , (android.widget.TextView) bindings[5]
            );
            this.selectAllBox.setTag(null);
            this.bottomBar.setTag(null);
            this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView1 = (Scaffold) bindings[1];
            this.mboundView1.setTag(null);
            this.printerName.setTag(null);
            this.boxRecycler.setTag(null);
            this.totalCountText.setTag(null);
            setRootTag(root);
            // listeners
            mCallback24 = new ViewClickRelay(this, 4);
            // Relay numbers line up with the handlers. View clicks with 1 load printers, 4 confirm
            // the check and 5 print the selected boxes. The item relay and the checked relay go to
            // their own methods, which do not read sourceId.
            mCallback22 = new ItemClickRelay(this, 2);
            mCallback25 = new ViewClickRelay(this, 5);
            mCallback23 = new CheckedChangeRelay(this, 3);
            mCallback21 = new ViewClickRelay(this, 1);
            // Leaves only 0x20 set. Every mask in executeBindings includes it, so the first pass
            // reads all values and attaches listeners and the scaffold title.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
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
            // Only variable id 177 is accepted. Any other id returns false without changing the
            // binding.
            if (177 == variableId) {
                setViewModel((com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                // 0x4 is in every state mask (0x3f, 0x37, 0x27, 0x2f) but the listener block tests
                // only 0x20. A new view model therefore re-reads state without attaching listeners
                // again; the handlers read this.viewModel when they fire.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(177);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot numbers match the registrations in executeBindings. Any other slot returns
            // false and causes no rebind.
            switch (localFieldId) {
                case 0 :
                    return onChangeState((BoxCheckShowBoxState) object, fieldId);
                case 1 :
                    return onChangeStateLiveData((MutableLiveData<BoxCheckShowBoxState>) object, fieldId);
            }
            return false;
        }
        /**
         * Field id 32 sets 0x8, which only mask 0x2f tests, so it refreshes just the printer name.
         * Field id 20 sets 0x10, which only 0x37 tests, so it refreshes just the checkbox. Other
         * field ids are ignored.
         */
        private boolean onChangeState(BoxCheckShowBoxState State, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == 32) {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            else if (fieldId == 20) {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        /**
         * Only a whole-LiveData change is watched. Bit 0x2 is in every state mask, so the value is
         * read and registered again.
         */
        private boolean onChangeStateLiveData(MutableLiveData<BoxCheckShowBoxState> StateLiveData, int fieldId) {
            if (fieldId == BR._all) {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            // Snapshot and clear under the lock, so changes made during this pass set bits for the
            // next one.
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            boolean stateChecked = false;
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel viewModel = this.viewModel;
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState> stateLiveData = null;
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState state = null;
            com.telvodor.erp3.utils.RecyclerViewController stateRefreshController = null;
            com.telvodor.erp3.api.dto.system.Printer stateCurrentPrinter = null;
            java.util.List<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.bean_box_check.StockoutBoxDetail> stateBoxList = null;
            java.lang.String stateCurrentPrinterName = null;

            // 0x3f is any bit, so the LiveData and its value are read and registered again on
            // every pending change. With no view model both are null, and their slots are
            // released.
            if ((dirtyFlags & 0x3fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        stateLiveData = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, stateLiveData);


                    if (stateLiveData != null) {
                        // read viewModel.state.getValue()
                        state = stateLiveData.getValue();
                    }
                    updateRegistration(0, state);

                // A missing state leaves stateChecked false, so the checkbox is set to unchecked.
                if ((dirtyFlags & 0x37L) != 0) {



                        if (state != null) {
                            // read viewModel.state.getValue().checked
                            stateChecked = state.isChecked();
                    }
                }
                // The list and refresh controller refresh on 0x27: invalidate, new view model, a
                // LiveData change or a whole-value change, but not on field id 32 or 20 alone.
                if ((dirtyFlags & 0x27L) != 0) {



                        if (state != null) {
                            // read viewModel.state.getValue().refreshController
                            stateRefreshController = state.getRefreshController();
                            // read viewModel.state.getValue().boxList
                            stateBoxList = state.getBoxList();
                    }
                }
                if ((dirtyFlags & 0x2fL) != 0) {



                        if (state != null) {
                            // read viewModel.state.getValue().currentPrinter
                            stateCurrentPrinter = state.getCurrentPrinter();
                    }


                        // Either no state or no current printer leaves the name null.
                        if (stateCurrentPrinter != null) {
                            // read viewModel.state.getValue().currentPrinter.name
                            stateCurrentPrinterName = stateCurrentPrinter.getName();
                    }
                }
            }
            // batch finished
            if ((dirtyFlags & 0x37L) != 0) {

                // Within a pass, the checked value is applied before the 0x20 block calls
                // bindCheckedChangeListener.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllBox, stateChecked);
            }
            if ((dirtyFlags & 0x20L) != 0) {

                com.telvodor.erp3.utils.BindingAdapters.bindCheckedChangeListener(this.selectAllBox, mCallback23);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.bottomBar, mCallback25, null);
                // Only the title argument, from a numeric string resource, is given. Every other
                // scaffold option is null.
                Scaffold.scaffoldSetting(this.mboundView1,
                                this.mboundView1.getResources().getString(2131820670),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null, null, null, null);
                // printerName both starts printer loading when tapped and receives the printer
                // name in the 0x2f block below.
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.printerName, mCallback21, null);
                com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.totalCountText, mCallback24, null);
            }
            if ((dirtyFlags & 0x2fL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printerName, stateCurrentPrinterName);
            }
            if ((dirtyFlags & 0x27L) != 0) {

                // The item relay is passed so that list clicks reach onItemClick. No view model or
                // scroll controller is given to this recycler.
                com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.boxRecycler, 2131493351, stateBoxList, mCallback22, null, null, null, null, stateRefreshController, null, 0, 0, null);
            }
        }
        // Listener Stub Implementations
        // callback impls
        @Override
        public final void onCheckChanged(int sourceId , android.widget.CompoundButton checkBox, boolean isChecked) {
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState stateBoxCheckShowBoxStateValue = null;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState> stateBoxCheckShowBoxState = null;
            // viewModel.state.getValue() != null
            boolean stateBoxCheckShowBoxStateJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The new checked flag goes to selectAll on the state value, not on the view model. It
            // is skipped if the view model, its LiveData or the value is null.
            if (viewModelJavaLangObjectNull) {


                stateBoxCheckShowBoxState = viewModel.getState();

                stateBoxCheckShowBoxStateJavaLangObjectNull = (stateBoxCheckShowBoxState) != (null);
                if (stateBoxCheckShowBoxStateJavaLangObjectNull) {




                    stateBoxCheckShowBoxStateValue = stateBoxCheckShowBoxState.getValue();

                    if ((stateBoxCheckShowBoxStateValue) != (null)) {


                        stateBoxCheckShowBoxStateValue.selectAll(isChecked);
                    }
                }
            }
        }
        @Override
        public final void onItemClick(int sourceId , int position) {
            // localize variables for thread safety
            // viewModel
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.state.getValue()
            com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState stateBoxCheckShowBoxStateValue = null;
            // viewModel.state
            androidx.lifecycle.LiveData<com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxState> stateBoxCheckShowBoxState = null;
            // viewModel.state.getValue() != null
            boolean stateBoxCheckShowBoxStateJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The clicked position goes to the state value's onItemClick, with the same three null
            // checks as the checkbox handler.
            if (viewModelJavaLangObjectNull) {


                stateBoxCheckShowBoxState = viewModel.getState();

                stateBoxCheckShowBoxStateJavaLangObjectNull = (stateBoxCheckShowBoxState) != (null);
                if (stateBoxCheckShowBoxStateJavaLangObjectNull) {




                    stateBoxCheckShowBoxStateValue = stateBoxCheckShowBoxState.getValue();

                    if ((stateBoxCheckShowBoxStateValue) != (null)) {


                        stateBoxCheckShowBoxStateValue.onItemClick(position);
                    }
                }
            }
        }
        @Override
        public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
            // Cases 1, 4 and 5 each call one view model method when a view model is set. Any other
            // number does nothing.
            switch(sourceId) {
                case 1: {
                    // localize variables for thread safety
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel viewModel = this.viewModel;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.loadPrinters();
                    }
                    break;
                }
                case 4: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel viewModel = this.viewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.confirmBoxCheck();
                    }
                    break;
                }
                case 5: {
                    // localize variables for thread safety
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    com.telvodor.erp3.ui.pages.page_main.module_order.opt_box_check.page_show_box.BoxCheckShowBoxViewModel viewModel = this.viewModel;



                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModel.printSelectedBoxes();
                    }
                    break;
                }
            }
        }
}
