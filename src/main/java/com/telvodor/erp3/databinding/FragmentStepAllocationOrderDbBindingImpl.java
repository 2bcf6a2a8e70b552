/*
 * Two-way binds the remark text of StepAllocationOrderViewModel to the inputEdit field of the
 * allocation order screen. executeBindings reads viewModel.getRemark(), observes it as local field
 * 0 and writes its value into the edit text. A text watcher installed on the first full rebind
 * pushes typed text back into the same LiveData. Dirty bits record what changed: 0x1 the remark
 * value, 0x2 the view model, 0x4 a full rebind.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_allocation.page_step_quick_allocation.StepAllocationOrderViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ContainsEmojiEditText;

public class FragmentStepAllocationOrderDbBindingImpl extends FragmentStepAllocationOrderDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The spinners and submit button get slots 2 to 4 only so the base class can hold them. No
     * data is bound to them here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_spinner, 2);
        sViewsWithIds.put(R.id.second_spinner, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }
    @NonNull
    private final ScrollView rootScrollView;
    /**
     * Runs on each text change. It reads the current text and writes it into the remark LiveData,
     * doing nothing when the view model or the LiveData is null. That write sets bit 0x1 through
     * onChangeViewModelRemark and leads to a rebind that sets the same text back.
     */
    private InverseBindingListener inputEditTextChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remark.getValue()
            //         is viewModel.remark.setValue(text)
            String text = TextViewBindingAdapter.getTextString(inputEdit);
            MutableLiveData<String> viewModelRemark = null;
            StepAllocationOrderViewModel viewModel = mViewModel;

            if (viewModel != null) {


                viewModelRemark = viewModel.getRemark();

                if (viewModelRemark != null) {




                    viewModelRemark.setValue(text);
                }
            }
        }
    };
    /**
     * Starts all set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long scannerdirtyFlags = 0xffffffffffffffffL;
    public FragmentStepAllocationOrderDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root ScrollView in slot 0, inputEdit in slot 1, then the three id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentStepAllocationOrderDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the remark LiveData.
        super(bindingComponent, root, 1
            , (AutoLogButton) bindings[4]
            , (ContainsEmojiEditText) bindings[1]
            , (Spinner) bindings[2]
            , (Spinner) bindings[3]
            );
        this.inputEdit.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the text watcher. It must be set before the
                // first bind, or typed text would never reach the view model.
                scannerdirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (scannerdirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 177 is accepted. Other ids return false.
        if (177 == variableId) {
            setViewModel((StepAllocationOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepAllocationOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            scannerdirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the remark LiveData registered in executeBindings.
                return onChangeViewModelRemark((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemark(MutableLiveData<String> ViewModelRemark, int fieldId) {
        // Only fieldId 0 counts as a change, and it sets 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    scannerdirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock, so an edit made during binding marks a fresh bit for
            // the next pass.
            dirtyFlags = scannerdirtyFlags;
            scannerdirtyFlags = 0;
        }
        MutableLiveData<String> viewModelRemark = null;
        String viewModelRemarkGetValue = null;
        StepAllocationOrderViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so any change re-reads the remark and re-registers its
        // observer, even when only the text value changed.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.remark
                        viewModelRemark = viewModel.getRemark();
                    }
                    updateLiveDataRegistration(0, viewModelRemark);


                    if (viewModelRemark != null) {
                        // read viewModel.remark.getValue()
                        viewModelRemarkGetValue = viewModelRemark.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs under the same mask as the read, so with no view model or no remark LiveData
            // the setter receives null.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelRemarkGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full rebind. A later view model change (0x2) keeps the existing
            // watcher, which reads mViewModel each time it fires and so follows the new model.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputEditTextChangedListener);
        }
    }
}
