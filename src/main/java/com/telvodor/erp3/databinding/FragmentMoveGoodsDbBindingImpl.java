/*
 * Binds the quick move goods screen to a MoveGoodsViewModel. It observes the state LiveData and
 * the MoveGoodsState inside it, and fills the scaffold title bar and menu, the goods list, the
 * barcode editor, and a check box whose visibility and checked state come from the state. Each
 * source of change sets its own bit in mDirtyFlags, and executeBindings uses masks over those bits
 * to redo only the views that depend on what changed. Confirm, check box, back, menu and
 * scanned-barcode events come in through relay objects and are forwarded to the view model when
 * one is set.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xupdate.R;
import com.telvodor.erp3.api.dto.stock.ShelveOptions;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsDto;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.utils.EditTextController;

import java.util.List;

/**
 * Implements four relay handler interfaces, so all five relays built in the constructor call back
 * into this instance.
 */
public class FragmentMoveGoodsDbBindingImpl extends FragmentMoveGoodsDbBinding implements com.telvodor.erp3.listeners.ViewClickRelay.ViewClickHandler, com.telvodor.erp3.listeners.BackPressRelay.BackPressHandler, com.telvodor.erp3.listeners.StringRelay.StringHandler, com.telvodor.erp3.listeners.MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means any MoveGoodsState property changed, 0x2 the state LiveData emitted, 0x4 the
     * view model was replaced, 0x8 the bindPosition property changed, and 0x10 a full
     * invalidation. executeBindings also sets branch bits in its local copy: 0x20/0x40 for isSpec
     * false/true, 0x200/0x400 for a non-null/null shelve-options list, and 0x80/0x100 for a
     * hidden/shown check box.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.telvodor.erp3.ui.widget.Scaffold scaffold;
    @NonNull
    private final android.widget.CheckBox checkBox;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener confirmClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnBackPressListener backPressListener;
    @Nullable
    private final com.telvodor.erp3.utils.RouteUtils.ScanListener searchListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.base.OnViewClickListener checkBoxClickListener;
    @Nullable
    private final com.telvodor.erp3.ui.widget.Scaffold.OnMenuItemClickListener menuItemClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the top LinearLayout is found by id; it fills slot 6 of the 7-slot array.
        sViewsWithIds.put(R.id.ll_top, 6);
    }

    public FragmentMoveGoodsDbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMoveGoodsDbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                2,
                (Button) bindings[5],
                (LinearLayout) bindings[6],
                (RecyclerView) bindings[4],
                (ClearEditView) bindings[2]);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (com.telvodor.erp3.ui.widget.Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[3];
        this.checkBox.setTag(null);
        this.goodsRecyclerView.setTag(null);
        this.barcodeEdit.setTag(null);
        setRootTag(root);
        // The ids 5 and 4 given to the two ViewClickRelay instances are the values onViewClick
        // switches on to tell the confirm button from the check box.
        this.confirmClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 5);
        this.backPressListener = new com.telvodor.erp3.listeners.BackPressRelay(this, 1);
        this.searchListener = new com.telvodor.erp3.listeners.StringRelay(this, 2);
        this.checkBoxClickListener = new com.telvodor.erp3.listeners.ViewClickRelay(this, 4);
        this.menuItemClickListener = new com.telvodor.erp3.listeners.MenuItemClickRelay(this, 3);
        // Called last, after all five listeners exist, so the first rebind with bit 0x10 attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 0x10 alone. That bit is inside every mask executeBindings uses
            // (0x1f, 0x17, 0x14), so it redoes every view and also attaches the click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177: id of the viewModel variable
        if (177 == variableId) {
            setViewModel((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 falls in masks 0x17 and 0x14, so a new view model rebinds the state-driven
            // views and also the editor action listener taken from the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState) object, fieldId);
            case 1:
                return onStateLiveDataChanged((androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState State, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 10: the bindPosition property changed
        else if (fieldId == 10) {
            // Bit 0x8 is outside mask 0x17. A bindPosition change therefore only re-reads the
            // state and recomputes check box visibility, leaving the title bar, list, editor and
            // checked state alone.
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids are ignored and no rebind is scheduled.
        return false;
    }

    private boolean onStateLiveDataChanged(androidx.lifecycle.MutableLiveData<com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsState> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed inside the lock, so changes arriving during this pass set
            // fresh bits for a later pass.
            mDirtyFlags = 0;
        }
        MoveGoodsViewModel viewModel = mViewModel;
        // Starts true, but each path below either confirms it from the first shelve option or sets
        // it false.
        boolean saveGoodsPositionModeIsTwo = true;
        boolean checkBoxChecked = false;
        MoveGoodsState State = null;
        List<MoveGoodsDto> stateGoodsList = null;
        boolean shelveOptionsListIsNull = false;
        boolean stateIsSpec = false;
        EditTextController statePositionTextController = null;
        List<Scaffold.MenuItem> stateMenuItems = null;
        List<ShelveOptions> stateShelveOptionsList = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData<MoveGoodsState> StateLiveData = null;

            if (viewModel != null) {
                // read viewModel.state
                StateLiveData = viewModel.getState();
            }
            // Registration is redone each pass, first the LiveData and then its value, so the
            // observers follow the current view model and state; null drops the earlier observer
            // for that slot.
            updateLiveDataRegistration(1, StateLiveData);

            if (StateLiveData != null) {
                // read viewModel.state.getValue()
                State = StateLiveData.getValue();
            }
            updateRegistration(0, State);

            // Mask 0x17 skips these reads when only bindPosition changed, so these four values
            // stay null and the views that use them are not rebound in that pass.
            if ((dirtyFlags & 0x17L) != 0) {
                if (State != null) {
                    statePositionTextController = State.getPositionTextController();
                    stateMenuItems = State.getMenuItems();
                    stateGoodsList = State.getGoodsList();
                    stateShelveOptionsList = State.getShelveOptionsList();
                }

                shelveOptionsListIsNull = stateShelveOptionsList == null;

                if ((dirtyFlags & 0x17L) != 0) {
                    // The branch bit chosen here decides below whether the first shelve option is
                    // examined: 0x200 when there is a list, 0x400 when it is null, which includes
                    // a null State.
                    if (shelveOptionsListIsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            if (State != null) {
                stateIsSpec = State.isSpec();
            }

            // isSpec is read under the full mask, so a bindPosition-only change still records 0x40
            // or 0x20 and the check box visibility is recomputed.
            if ((dirtyFlags & 0x1fL) != 0) {
                if (stateIsSpec) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // The editor action listener is a field of the view model, so it is re-read only when
            // the view model changes or on a full invalidation, not on state changes.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                viewModelEditorActionListener = viewModel.editorActionListener;
            }
        }

        boolean showCheckBox = false;
        // Example: isSpec true and bindPosition false give showCheckBox true, while bindPosition
        // true gives false. With a null State, bindPosition counts as false.
        if ((dirtyFlags & 0x40L) != 0) {
            showCheckBox = !(State != null ? State.isBindPosition() : false);
        }

        // With a non-null list, only element 0 counts. A saveGoodsPositionMode of 2 keeps the
        // value true; any other mode, an empty list, or no list gives false. For example, modes
        // [2, 1] give true and [1, 2] give false.
        if ((dirtyFlags & 0x200L) != 0) {
            ShelveOptions firstShelveOptions = null;
            if (stateShelveOptionsList != null && !stateShelveOptionsList.isEmpty()) {
                firstShelveOptions = stateShelveOptionsList.get(0);
            }
            if ((firstShelveOptions != null ? firstShelveOptions.getSaveGoodsPositionMode() : (byte) 0) != 2) {
                saveGoodsPositionModeIsTwo = false;
            }
        } else {
            saveGoodsPositionModeIsTwo = false;
        }

        int checkBoxVisibility = 0;
        if ((dirtyFlags & 0x1fL) != 0) {
            // When isSpec is false, the check box is hidden whatever bindPosition is, so it is
            // VISIBLE only for a spec with bindPosition false.
            if (!stateIsSpec) {
                showCheckBox = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                if (showCheckBox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            checkBoxVisibility = showCheckBox ? View.VISIBLE : View.GONE;
        }

        // A null shelve-options list leaves the box unchecked; otherwise it is checked exactly
        // when the first option's mode is 2.
        if ((dirtyFlags & 0x17L) != 0 && !shelveOptionsListIsNull) {
            checkBoxChecked = saveGoodsPositionModeIsTwo;
        }

        // Click bindings are attached only on a full invalidation, since only invalidateAll sets
        // bit 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.confirmButton, this.confirmClickListener, null);
            com.telvodor.erp3.utils.BindingAdapters.bindViewClick(this.checkBox, this.checkBoxClickListener, null);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // The scaffold gets a fixed title, the back, menu and search relays, and the state's
            // menu items; text from the search relay reaches onRouteChanged.
            com.telvodor.erp3.ui.widget.Scaffold.scaffoldSetting(this.scaffold, "快速移位", this.backPressListener, this.menuItemClickListener, null, stateMenuItems, null, null, null, null, this.searchListener);
            com.telvodor.erp3.utils.BindingAdapters.bindCheckBoxChecked(this.checkBox, checkBoxChecked);
            // The goods list adapter receives the state's goods list and the view model, with no
            // item click listener.
            com.telvodor.erp3.ui.widget.UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecyclerView, 2131493432, stateGoodsList, null, null, viewModel, null, null, null, null, 0, 0, null);
            com.telvodor.erp3.utils.EditTextController.bindController(this.barcodeEdit, statePositionTextController);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Visibility is rebound under the full mask because it depends on bindPosition (bit
            // 0x8) as well as on isSpec.
            this.checkBox.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.telvodor.erp3.utils.BindingAdapters.bindEditorAction(this.barcodeEdit, viewModelEditorActionListener);
        }
    }

    @Override
    public final void onViewClick(int __internalArrayIndex, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

        switch(__internalArrayIndex) {
        // Case 5 is the confirm button, which calls submit, and case 4 is the check box, which
        // calls toggleAllSavePositionMode; any other id does nothing.
        case (5): {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.submit();
                }break;
            }
        case (4): {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleAllSavePositionMode();
                }break;
            }
    }
    }

    /**
     * Returns the view model's confirmExit answer; with no view model it returns false.
     */
    @Override
    public final boolean handleBackPress(int flag) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            return viewModel.confirmExit();
        }
        return false;
    }

    /**
     * Returns whatever onMenuItemSelected reports for the menu id, or false when no view model is
     * set.
     */
    @Override
    public final boolean onMenuItemClick(int __internalArrayIndex, int menuId) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            return viewModel.onMenuItemSelected(menuId);
        }
        return false;
    }

    /**
     * Passes the text delivered by the scaffold's search relay to onDispatchBarcode; the text is
     * dropped when no view model is set.
     */
    @Override
    public final void onRouteChanged(int __internalArrayIndex, java.lang.String barcode) {
        // localize variables for thread safety
        com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onDispatchBarcode(barcode);
        }
    }
}
