/*
 * Binds one box row to a box record, with two-way text for the shelve number and a click handler
 * on the delete icon. Setting the box marks bit 0x2 and rebinds the shelve number and pack number
 * texts. The text watcher and click listener are attached only on the full bind that follows
 * construction. Typing in the edit writes the text back into the current box. Clicking the icon
 * walks from the view model to its state value and asks it to delete this row's box. No observable
 * slots are registered, so only the setters trigger rebinds.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.BoxShelveInfoDTO;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve.page_box_list_dialog.BoxListViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;

public class ItemBoxInfoBindingImpl extends ItemBoxInfoBinding implements ViewClickRelay.ViewClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final OnViewClickListener mboundView1mRelayMViewClick0;
    // Inverse Binding Event Handlers
    private InverseBindingListener shelveNumEditandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the edit's current text and stores it as the box's shelve number. With no box set,
        // the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of box.shelveNum
            //         is box.setShelveNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(shelveNumEdit);
            // localize variables for thread safety
            // box
            BoxShelveInfoDTO.Box box = mBox;
            // box != null
            boolean boxJavaLangObjectNull = false;



            boxJavaLangObjectNull = (box) != (null);
            if (boxJavaLangObjectNull) {




                box.setShelveNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ItemBoxInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root layout, 1 the pack number text, 2 the shelve number edit and 3
        // the delete icon. There are no id-only views, so the id map is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBoxInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: neither the box nor the view model is watched for property
        // changes.
        super(bindingComponent, root, 0
            , (ClearEditView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.shelveNumEdit.setTag(null);
        this.deleteIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packNoText.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1mRelayMViewClick0 = new ViewClickRelay(this, 1);
        // Must run after the relay is created, because the first bind hands the relay to the
        // delete icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both masks in executeBindings include. The first pass
                // therefore fills the texts and also attaches the watcher and click listener.
                mDirtyFlags = 0x4L;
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
            setViewModel((BoxListViewModel) variable);
        }
        else if (34 == variableId) {
            setBox((BoxShelveInfoDTO.Box) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable BoxListViewModel ViewModel) {
        // No block in executeBindings tests bit 0x1. The view model is read only when the delete
        // icon is clicked, so setting it alone changes no view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    public void setBox(@Nullable BoxShelveInfoDTO.Box Box) {
        // The inverse listener and the click handler read mBox each time they run, so they always
        // act on the box set most recently.
        this.mBox = Box;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String boxShelveNum = null;
        BoxShelveInfoDTO.Box box = mBox;
        java.lang.String boxPackNo = null;

        // 0x6 means a box change or a full invalidate. A null box leaves both texts null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (box != null) {
                    // read box.shelveNum
                    boxShelveNum = box.getShelveNum();
                    // read box.packNo
                    boxPackNo = box.getPackNo();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.shelveNumEdit, boxShelveNum);
            TextViewBindingAdapter.setText(this.packNoText, boxPackNo);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when bit 0x4 is set, and only invalidateAll sets that bit.
            TextViewBindingAdapter.setTextWatcher(this.shelveNumEdit, null, null, null, shelveNumEditandroidTextAttrChanged);
            BindingAdapters.bindViewClick(this.deleteIcon, mboundView1mRelayMViewClick0, null);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int viewId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.state != null
        boolean viewModelStateJavaLangObjectNull = false;
        // viewModel.state.value
        BoxListState viewModelState = null;
        // viewModel
        BoxListViewModel viewModel = mViewModel;
        // viewModel.state
        LiveData<BoxListState> viewModelState1 = null;
        // box
        BoxShelveInfoDTO.Box box = mBox;



        // Each step is null-checked. deleteBox runs only when the view model, its state LiveData
        // and the current state all exist, and it may receive a null box.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // read viewModel.state
            viewModelState1 = viewModel.getState();

            viewModelStateJavaLangObjectNull = (viewModelState1) != (null);
            if (viewModelStateJavaLangObjectNull) {

                // read viewModel.state.value
                viewModelState = viewModelState1.getValue();

                if (viewModelState != null) {
                    viewModelState.deleteBox(box);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): box
        flag 2 (0x4L): null
    flag mapping end*/
}
