/*
 * Binds a single-check fragment layout to a SingleCheckViewModel by observing three LiveData
 * values on it: input text, an ExamineState and hint text. Each LiveData change sets its own bit
 * in mDirtyFlags. executeBindings takes and clears those bits under a lock and refreshes only the
 * views that depend on them; setting a view model or invalidating all refreshes everything. The
 * quantity field works both ways: its text comes from the state, and edits flow back through
 * textInverseEvent into the current ExamineState. Two image views relay clicks into the view
 * model's minus and plus actions.
 */
package com.telvodor.erp3.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_single_check.SingleCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

/**
 * ViewClickRelay objects call back into this binding, and the slot id each relay was built with
 * picks the branch in onViewClick.
 */
public class FragmentSingleCheckVmBindingImpl extends FragmentSingleCheckVmBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 11 to
        // 28 come only from this map and are passed on to the base class without their tags being
        // touched.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297200, 11);
        sViewsWithIds.put(2131297841, 12);
        sViewsWithIds.put(2131296946, 13);
        sViewsWithIds.put(2131296947, 14);
        sViewsWithIds.put(2131297149, 15);
        sViewsWithIds.put(2131296709, 16);
        sViewsWithIds.put(2131297122, 17);
        sViewsWithIds.put(2131296916, 18);
        sViewsWithIds.put(2131297125, 19);
        sViewsWithIds.put(2131298177, 20);
        sViewsWithIds.put(2131298179, 21);
        sViewsWithIds.put(2131298525, 22);
        sViewsWithIds.put(2131298523, 23);
        sViewsWithIds.put(2131298521, 24);
        sViewsWithIds.put(2131298010, 25);
        sViewsWithIds.put(2131297179, 26);
        sViewsWithIds.put(2131298205, 27);
        sViewsWithIds.put(2131296439, 28);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView labelChecked;
    @NonNull
    private final TextView labelQuantity;
    // Writes the edited quantity text back into the current state
    private InverseBindingListener textInverseEvent = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of tvRefresh and stores it on the ExamineState object held by
            // the state LiveData, changing that object in place instead of setting a new LiveData
            // value. If the view model, its state LiveData or the state value is null, the edit is
            // dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvRefresh);
            SingleCheckViewModel viewModel = FragmentSingleCheckVmBindingImpl.this.viewModel;
            if (viewModel != null) {
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    SingleCheckViewModel.ExamineState viewModelStateValue = (SingleCheckViewModel.ExamineState) viewModelState.getValue();
                    if (viewModelStateValue != null) {
                        viewModelStateValue.setInputQty(callbackArg_0);
                    }
                }
            }
        }
    };
    /* dirty flags
        0x1L: viewModel.inputText
        0x2L: viewModel.state
        0x4L: viewModel.hintText
        0x8L: viewModel
        0x10L: invalidate all
    */
    private long mDirtyFlags = -1L;

    public FragmentSingleCheckVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 29 binding slots (0 to 28). Slots 11 to 28 come from sViewsWithIds and slots 0
        // to 10 come from the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSingleCheckVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, matching the three LiveData observer slots 0, 1 and 2
        // used by executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (AutoLogButton) bindings[28]
            , (AutoHideXClearEditView) bindings[16]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[18]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (CustomSpinner) bindings[12]
            , (TextView) bindings[25]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[27]
            , (TextView) bindings[6]
            , (ClearEditView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            );
        // Clears the binding tags on the views that executeBindings writes to, after mapBindings
        // has used those tags to locate them.
        this.ivChooseEmployee.setTag(null);
        this.ivConfirmEmployee.setTag(null);
        this.hintLayout.setTag(null);
        this.qtyLayout.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelChecked = (TextView) bindings[10];
        this.labelChecked.setTag(null);
        this.labelQuantity = (TextView) bindings[9];
        this.labelQuantity.setTag(null);
        this.tvPrintContinue.setTag(null);
        this.tvRefresh.setTag(null);
        this.tvScanHint.setTag(null);
        setRootTag(root);
        // Each relay carries the id that onViewClick switches on: 1 routes to onMinusClick and 2
        // to onPlusClick.
        mCallback1 = new ViewClickRelay(this, 1);
        mCallback2 = new ViewClickRelay(this, 2);
        // Replaces the initial -1 with only the invalidate-all bit 0x10. Every mask in
        // executeBindings includes that bit, so the first pass sets all values and also attaches
        // the click relays and the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because a full rebind already covers any
                // partial bits that were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, including right after construction, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 177 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id leaves the binding untouched and returns false.
        if (177 == variableId) {
            setViewModel((SingleCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SingleCheckViewModel viewModel) {
        // The field is written before the bit is set, so the rebind reads the new view model. Bit
        // 0x8 is in the input-text, state and hint masks, so all three LiveData are fetched again
        // and their observers are moved to them.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is inputText, 1 is state
        // and 2 is hintText. An unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelState((MutableLiveData<SingleCheckViewModel.ExamineState>) object, fieldId);
            case 2 :
                return onChangeViewModelHintText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(MutableLiveData<String> ViewModelInputText, int fieldId) {
        // Field id 0 means the LiveData value itself changed. Any other id is ignored, and
        // returning false means no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<SingleCheckViewModel.ExamineState> ViewModelState, int fieldId) {
        // Sets 0x2, which the 0x1a mask in executeBindings turns into a refresh of every
        // state-driven view at once.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintText(MutableLiveData<String> ViewModelHintText, int fieldId) {
        // Sets 0x4, which only the 0x1c mask picks up; that mask rewrites tvPrintContinue.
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
            // Copies the bits and clears them under the lock, so a change that arrives during
            // binding sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleCheckViewModel viewModel = this.viewModel;
        String inputTextValue = null;
        String inputQty = null;
        String checkedLabel = null;
        String quantityLabel = null;
        Drawable statusBackground = null;
        String hintTextValue = null;
        int qtyVisibility = 0;
        int minusVisibility = 0;
        int hintVisibility = 0;
        int statusVisibility = 0;

        // 0x1f covers all five bits. Each inner mask combines one LiveData bit with 0x8 (view
        // model) and 0x10 (invalidate all); for example, 0x19 is 0x10, 0x8 and 0x1 for inputText.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData viewModelInputText = null;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getInputText();
                }
                // Moves observer slot 0 to the current inputText LiveData, or clears it when there
                // is no view model, so later value changes reach onChangeViewModelInputText.
                updateLiveDataRegistration(0, viewModelInputText);
                if (viewModelInputText != null) {
                    inputTextValue = (String) viewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                }
                // Slot 1 now follows the current state LiveData, and its value changes arrive at
                // onChangeViewModelState as bit 0x2.
                updateLiveDataRegistration(1, viewModelState);
                SingleCheckViewModel.ExamineState viewModelStateValue = null;
                if (viewModelState != null) {
                    viewModelStateValue = (SingleCheckViewModel.ExamineState) viewModelState.getValue();
                }

                int checkStatus = 0;
                String checkedText = null;
                boolean statusVisible = false;
                boolean hintVisible = false;
                boolean qtyVisible = false;
                String quantityText = null;
                // With no state value every flag stays false and checkStatus stays 0. The status
                // view, hint layout and qtyLayout then end up GONE, ivChooseEmployee is shown, and
                // the second background is chosen.
                if (viewModelStateValue != null) {
                    checkStatus = viewModelStateValue.checkStatus;
                    checkedText = viewModelStateValue.checkedText;
                    statusVisible = viewModelStateValue.statusVisible;
                    hintVisible = viewModelStateValue.hintVisible;
                    qtyVisible = viewModelStateValue.qtyVisible;
                    quantityText = viewModelStateValue.getQuantityText();
                    inputQty = viewModelStateValue.getInputQty();
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if(statusVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(hintVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(qtyVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // status 2 means the check is finished
                boolean checkFinished = checkStatus == 2;
                checkedLabel = ("已验：" + checkedText);
                // Visible flags map to VISIBLE or GONE rather than INVISIBLE, so hidden views take
                // no layout space.
                statusVisibility = statusVisible ? View.VISIBLE : View.GONE;
                hintVisibility = hintVisible ? View.VISIBLE : View.GONE;
                qtyVisibility = qtyVisible ? View.VISIBLE : View.GONE;
                boolean qtyHidden = !qtyVisible;
                // quantityText comes from getQuantityText() and feeds the read-only label, while
                // inputQty comes from getInputQty() and feeds the editable tvRefresh.
                quantityLabel = ("数量：" + quantityText);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(checkFinished) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if(qtyHidden) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // checkStatus 2 selects the first drawable. Any other value, including the 0 used
                // when the state value is null, selects the second. Both are loaded with the
                // status view's context.
                if(checkFinished) {
                    statusBackground = AppCompatResources.getDrawable(statusView.getContext(), 2131231008);
                }
                else {
                    statusBackground = AppCompatResources.getDrawable(statusView.getContext(), 2131231014);
                }
                // ivChooseEmployee uses the inverse of qtyVisible, so it swaps with
                // ivConfirmEmployee. When qtyVisible is true, ivConfirmEmployee and qtyLayout show
                // and ivChooseEmployee is GONE; when it is false, the reverse.
                minusVisibility = qtyHidden ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelHintText = null;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getHintText();
                }
                // Slot 2 follows hintText; its changes set 0x4 through onChangeViewModelHintText.
                updateLiveDataRegistration(2, viewModelHintText);
                if (viewModelHintText != null) {
                    hintTextValue = (String) viewModelHintText.getValue();
                }
            }
        }
        // Every state-driven view is written together whenever the state, view model or
        // invalidate-all bit is set, even if only one ExamineState field differs.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.ivChooseEmployee.setVisibility(minusVisibility);
            this.ivConfirmEmployee.setVisibility(qtyVisibility);
            this.hintLayout.setVisibility(hintVisibility);
            this.qtyLayout.setVisibility(qtyVisibility);
            ViewBindingAdapter.setBackground(this.statusView, statusBackground);
            this.statusView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.labelChecked, checkedLabel);
            TextViewBindingAdapter.setText(this.labelQuantity, quantityLabel);
            TextViewBindingAdapter.setText(this.tvRefresh, inputQty);
        }
        // Click relays and the text watcher are attached only on a full invalidate. They read
        // this.viewModel when an event fires, so swapping the view model needs no re-attachment.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.bindViewClick(this.ivChooseEmployee, mCallback1, null);
            BindingAdapters.bindViewClick(this.ivConfirmEmployee, mCallback2, null);
            TextViewBindingAdapter.setTextWatcher(this.tvRefresh, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textInverseEvent);
        }
        // tvPrintContinue shows hintText and tvScanHint shows inputText. Each is refreshed only by
        // its own LiveData bit, a view model change or a full invalidate.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintContinue, hintTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvScanHint, inputTextValue);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        // sourceId is the id passed to each ViewClickRelay in the constructor. With no view model
        // the click is dropped, and any id other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                SingleCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMinusClick();
                }
                break;
            }
            case 2: {
                SingleCheckViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPlusClick();
                }
                break;
            }
        }
    }
    /**
     * Built once in the constructor and bound to ivChooseEmployee and ivConfirmEmployee,
     * respectively, on the first full binding pass.
     */
    @Nullable
    private final OnViewClickListener mCallback1;
    @Nullable
    private final OnViewClickListener mCallback2;
}
