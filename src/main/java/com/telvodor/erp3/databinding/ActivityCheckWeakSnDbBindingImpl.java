/*
 * Connects the CheckWeakSn layout to CheckWeakSnViewModel. It finds views by id and observes three
 * LiveData fields of the model: hintList, snCount and snInput. It redraws only the views whose
 * dirty bits are set: hintList goes to the title, snCount to the message as a number, snInput to
 * the edit field, and packOptions, ruleId and isSnMontageRuleOpen to the spinner. Edits to the
 * input flow back into snInput through a text watcher. Button clicks and spinner selections are
 * relayed to submitInput, refreshCheck and setRuleId. Every read and write of the dirty bits
 * happens under a lock on this binding.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.BR;
import com.telvodor.erp3.R;
import com.telvodor.erp3.listeners.ItemSelectRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.page_check_weak_sn.CheckWeakSnViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

import java.util.List;

public class ActivityCheckWeakSnDbBindingImpl extends ActivityCheckWeakSnDbBinding implements ItemSelectRelay.ItemSelectHandler, ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views used only for lookup get slots 7 to 13; the views bound by expressions hold slots
        // 1 to 6, and the root holds slot 0.
        sViewsWithIds.put(R.id.linearLayout9, 7);
        sViewsWithIds.put(R.id.textView6, 8);
        sViewsWithIds.put(R.id.scan_content_layout, 9);
        sViewsWithIds.put(R.id.goods_info_layout, 10);
        sViewsWithIds.put(R.id.one_line_control_layout, 11);
        sViewsWithIds.put(R.id.operation_layout, 12);
        sViewsWithIds.put(R.id.goodsList, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Relays spinner selections with source id 1 to onItemSelected.
     */
    @Nullable
    private final BindingAdapters.ItemSelectedCallback mCallback43;
    /**
     * Relay for the right button click, with source id 3, which onViewClick routes to
     * refreshCheck.
     */
    @Nullable
    private final OnViewClickListener mCallback45;
    /**
     * Relay for the left button click, with source id 2, which onViewClick routes to submitInput.
     */
    @Nullable
    private final OnViewClickListener mCallback44;
    // Inverse Binding Event Handlers
    private InverseBindingListener snInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the user edits snInput: it reads the view's current text and writes it into
        // the model's snInput LiveData.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.snInput
            String callbackArg_0 = TextViewBindingAdapter.getTextString(snInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.snInput
            MutableLiveData<String> viewModelSnInput = null;
            // viewModel.snInput != null
            boolean viewModelSnInputJavaLangObjectNull = false;
            // viewModel
            CheckWeakSnViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A missing model or a null snInput LiveData drops the edit from the model, while the
            // view still shows the typed text.
            if (viewModelJavaLangObjectNull) {
                viewModelSnInput = viewModel.getSnInput();

                viewModelSnInputJavaLangObjectNull = (viewModelSnInput) != (null);
                if (viewModelSnInputJavaLangObjectNull) {
                    viewModelSnInput.setValue(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x10; the flag
     * mapping at the end names each bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCheckWeakSnDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0, six expression-bound views at 1 to 6 and seven
        // lookup-only views at 7 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCheckWeakSnDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed, with ids 0, 1 and 2, matching the first argument of
        // each updateLiveDataRegistration call in executeBindings.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (Button) bindings[6]
            , (ClearEditView) bindings[2]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[12]
            , (Spinner) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        // Tags on the found views are cleared, and setRootTag then attaches this binding to the
        // root.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.snInput.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positionSpinner.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new ItemSelectRelay(this, 1);
        mCallback45 = new ViewClickRelay(this, 3);
        mCallback44 = new ViewClickRelay(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x10 bit alone gives a full first bind, because every mask in
                // executeBindings includes it; for example, 0x10 & 0x1a is nonzero, so messageText
                // is set, and the listeners are attached too.
                mDirtyFlags = 0x10L;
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
        // 177 is the id used for viewModel both here and in setViewModel; any other id is reported
        // as not set.
        if (177 == variableId) {
            setViewModel((CheckWeakSnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckWeakSnViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in the 0x19, 0x18, 0x1a and 0x1c masks, so a new model makes every
            // model value reread; only the listener-only 0x10 block is skipped.
            mDirtyFlags |= 0x8L;
        }
        // Property listeners learn of the new model before a rebind is requested.
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is hintList, 1 is
        // snCount and 2 is snInput, and each case sets its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHintList((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSnCount((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTipDialogText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHintList(MutableLiveData<String> ViewModelHintList, int fieldId) {
        // Only a BR._all change sets bit 0x1; other field ids are ignored and return false, while
        // true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSnCount(MutableLiveData<Integer> ViewModelSnCount, int fieldId) {
        // Same rule as for hintList, but it sets bit 0x2 for snCount.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipDialogText(MutableLiveData<String> ViewModelTipDialogText, int fieldId) {
        // This case handles local field 2, which executeBindings registers to snInput, so it sets
        // snInput's bit 0x4.
        if (fieldId == BR._all) {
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
            // The bits are copied and cleared under the lock, so a change flagged while views are
            // being set survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelHintListGetValue = null;
        CheckWeakSnViewModel viewModel = mViewModel;
        String viewModelSnCountString = null;
        Integer viewModelSnCountGetValue = null;
        MutableLiveData<String> viewModelHintList = null;
        int ruleId = 0;
        List<String> viewModelPackOptions = null;
        String viewModelSnInputGetValue = null;
        boolean viewModelIsSnMontageRuleOpen = false;
        MutableLiveData<Integer> viewModelSnCount = null;
        MutableLiveData<String> viewModelSnInput = null;
        int viewModelSnMontageRuleAndVisibilityManualOrVisible = 0;

        // 0x1f covers bits 0 to 4; when none is set, no model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 combines hintList 0x1, the model 0x8 and the full-bind 0x10. For example,
                // if only snCount changed (0x2), this block is skipped and only the 0x1a block
                // runs.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintList
                        viewModelHintList = viewModel.getHintList();
                    }
                    // Called even with null, so observation follows the current LiveData and stops
                    // on one that is no longer the model's.
                    updateLiveDataRegistration(0, viewModelHintList);


                    if (viewModelHintList != null) {
                        // read viewModel.hintList.getValue()
                        viewModelHintListGetValue = viewModelHintList.getValue();
                    }
                }
                // 0x18 holds only the model and full-bind bits: ruleId, packOptions and
                // isSnMontageRuleOpen are plain reads with no observation, so changing them alone
                // does not redraw the spinner until the model is set again or everything is
                // invalidated.
                if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ruleId
                        ruleId = viewModel.ruleId;
                        // read viewModel.packOptions
                        viewModelPackOptions = viewModel.packOptions;
                        // read viewModel.isSnMontageRuleOpen()
                        viewModelIsSnMontageRuleOpen = viewModel.isSnMontageRuleOpen();
                    }
                    if((dirtyFlags & 0x18L) != 0) {
                        if(viewModelIsSnMontageRuleOpen) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModelIsSnMontageRuleOpen ? View.VISIBLE : View.GONE
                        viewModelSnMontageRuleAndVisibilityManualOrVisible = ((viewModelIsSnMontageRuleOpen) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x1a combines snCount 0x2, the model 0x8 and the full-bind 0x10.
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snCount
                        viewModelSnCount = viewModel.getSnCount();
                    }
                    updateLiveDataRegistration(1, viewModelSnCount);


                    // A null model or an unset LiveData leaves null here; safeUnbox turns that
                    // into 0, so messageText shows "0".
                    if (viewModelSnCount != null) {
                        // read viewModel.snCount.getValue()
                        viewModelSnCountGetValue = viewModelSnCount.getValue();
                    }


                    // read String.valueOf(safeUnbox(viewModel.snCount.getValue()))
                    viewModelSnCountString = String.valueOf(ViewDataBinding.safeUnbox(viewModelSnCountGetValue));
                }
                // 0x1c combines snInput 0x4, the model 0x8 and the full-bind 0x10.
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.snInput
                        viewModelSnInput = viewModel.getSnInput();
                    }
                    // Slot 2 is handled by onChangeViewModelTipDialogText, which sets bit 0x4.
                    updateLiveDataRegistration(2, viewModelSnInput);


                    if (viewModelSnInput != null) {
                        // read viewModel.snInput.getValue()
                        viewModelSnInputGetValue = viewModelSnInput.getValue();
                    }
                }
        }
        // Listeners are attached only under the full-bind bit 0x10 set by invalidateAll, since the
        // relays and the watcher do not depend on model values.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.bindViewClick(this.leftButton, mCallback44, null);
            BindingAdapters.bindViewClick(this.rightButton, mCallback45, null);
            // The watcher reports every text change to snInputandroidTextAttrChanged, which writes
            // the text back to the model.
            TextViewBindingAdapter.setTextWatcher(this.snInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, snInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // With no model, or no value in snInput, the text is set to null.
            TextViewBindingAdapter.setText(this.snInput, viewModelSnInputGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The spinner is GONE when the rule is closed and also when the model is null, since
            // isSnMontageRuleOpen then stays false.
            this.positionSpinner.setVisibility(viewModelSnMontageRuleAndVisibilityManualOrVisible);
            // The spinner receives packOptions with the custom item layout, ruleId as an argument,
            // and mCallback43 for selections, which reach setRuleId.
            BindingAdapters.bindSpinner(this.positionSpinner, viewModelPackOptions, R.layout.view_custom_spinner_text_item_layout, mCallback43, ruleId, false, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title shows hintList's current value, or null when there is no model or no
            // value.
            TextViewBindingAdapter.setText(this.titleText, viewModelHintListGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelSnCountString);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // viewModel
        CheckWeakSnViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id each ViewClickRelay was built with: 2 for the left button and 3 for
        // the right.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while the model is null does nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.submitInput();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // As in case 2, a click with no model is dropped.
                if (viewModelJavaLangObjectNull) {


                    viewModel.refreshCheck();
                }
                break;
            }
        }
    }
    @Override
    public final void onItemSelected(int sourceId , int index) {
        // viewModel
        CheckWeakSnViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A selection made while the model is null is dropped.
        if (viewModelJavaLangObjectNull) {


            // The spinner index is passed through unchanged.
            viewModel.setRuleId(index);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hintList
        flag 1 (0x2L): viewModel.snCount
        flag 2 (0x4L): viewModel.snInput
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isSnMontageRuleOpen() false
        flag 6 (0x40L): viewModel.isSnMontageRuleOpen() true
        flag mapping end*/
}
