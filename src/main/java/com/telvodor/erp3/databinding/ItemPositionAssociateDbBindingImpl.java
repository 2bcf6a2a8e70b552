/*
 * Binds one row of a position-associate list. The row always shows its text, and shows a mark
 * image only when its index equals the place of the state's current position within the state's
 * position list. Setting the view model, index or text marks a dirty bit and requests a rebind.
 * The state LiveData and the state object are observed through slots 0 and 1, which
 * executeBindings re-registers on each pass that touches them before it writes the text and the
 * mark under separate masks.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPositionAssociateDbBindingImpl extends ItemPositionAssociateDbBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // No views are located by id, so all three slots come from binding tags: 0 is the root, 1
        // the text and 2 the image.
        viewIdMap = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textView;
    @NonNull
    private final ImageView imageView;

    public ItemPositionAssociateDbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    private ItemPositionAssociateDbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the state LiveData and 1 for the state, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to both masks, 0x2f and 0x30, so it reruns the mark check and the
                // text write.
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
        // In this layout id 34 carries the row text. Id 59 must hold a non-null Integer, because
        // the cast unboxes it.
        if (59 == variableId) {
            setIndex((int) variable);
        }
        else if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogViewModel) variable);
        }
        else if (34 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model itself is not observed; its state LiveData is registered only when
     * executeBindings reads it.
     */
    public void setViewModel(@Nullable com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateLiveDataChange((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState>) object, fieldId);
            case 1 :
                return onStateChange((com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState) object, fieldId);
        }
        return false;
    }
    private boolean onStateLiveDataChange(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState> ViewModelStateLiveData, int fieldId) {
        // Only whole-object notifications (field id 0) mark a flag. Other field ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChange(com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState ViewModelState, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCurrentPosition = false;
        int index = mIndex;
        com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogViewModel viewModel = mViewModel;
        java.util.List<java.lang.String> viewModelStatePositionList = null;
        java.lang.String viewModelStateCurrentPosition = null;
        java.lang.String text = mText;
        com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState viewModelState = null;
        androidx.lifecycle.LiveData<com.telvodor.erp3.ui.widget.position_associate_dialog.PositionAssociateDialogState> viewModelStateLiveData = null;

        // Every bit except a pure text change reruns this block, because the mark depends on the
        // view model, state, list and index together.
        if ((dirtyFlags & 0x2fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelStateLiveData = viewModel.getState();
                }
            // Re-registering on each pass moves observation to the current LiveData and state, so
            // a new view model or a posted state is followed.
            updateLiveDataRegistration(0, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read viewModel.state.getValue()
                    viewModelState = viewModelStateLiveData.getValue();
                }
            updateRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.positionList
                    viewModelStatePositionList = viewModelState.getPositionList();
                    // read viewModel.state.currentPosition
                    viewModelStateCurrentPosition = viewModelState.getCurrentPosition();
                }


                // read viewModel.state.positionList.indexOf(viewModel.state.currentPosition) == index
                isCurrentPosition = ((viewModelStatePositionList != null) ? viewModelStatePositionList.indexOf(viewModelStateCurrentPosition) : 0) == index;
        }
        // The text is written only for a text change or a full invalidation, not when the state
        // changes.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            com.telvodor.erp3.utils.BindingAdapters.bindVisibility(this.imageView, isCurrentPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.state.getValue()
        flag 2 (0x4L): index
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): text
        flag 5 (0x20L): null
    flag mapping end*/
}
