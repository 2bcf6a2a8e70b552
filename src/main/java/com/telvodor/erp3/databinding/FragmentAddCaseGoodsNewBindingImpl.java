/*
 * Binds the add-case goods screen to an AddCaseViewModel in both directions. executeBindings reads
 * the current AddCaseState from the model's LiveData and shows its case number, operator employee
 * number, goods list, goods count and menu items. It switches two groups of views by the state's
 * check-case flag. Two inverse listeners write edits to the case-number and operator fields back
 * into that same state. A submit click, a menu click and a toolbar scan are relayed to loadCase,
 * onMenuItemSelected and onScanBarcode. Dirty bits record what changed: state, LiveData, view
 * model, state field 45, and a full invalidate.
 */
package com.telvodor.erp3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.api.dto.shelve.CaseGoodsInfo;
import com.telvodor.erp3.listeners.MenuItemClickRelay;
import com.telvodor.erp3.listeners.StringRelay;
import com.telvodor.erp3.listeners.ViewClickRelay;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseState;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_add_case.AddCaseViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.Scaffold;
import com.telvodor.erp3.ui.widget.UniversalBindingAdapter;
import com.telvodor.erp3.ui.widget.base.OnViewClickListener;
import com.telvodor.erp3.utils.BindingAdapters;
import com.telvodor.erp3.utils.RouteUtils;

import java.util.List;

public class FragmentAddCaseGoodsNewBindingImpl extends FragmentAddCaseGoodsNewBinding implements StringRelay.StringHandler, ViewClickRelay.ViewClickHandler, MenuItemClickRelay.MenuItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null, so every one of the 12 views is found through its binding tag
        // alone.
        sViewsWithIds = null;
    }


    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Scaffold scaffold;
    @NonNull
    private final TextView goodsCountText2;
    @NonNull
    private final TextView checkCaseText;
    // listeners
    @Nullable
    private final RouteUtils.ScanListener toolbarListener;
    @Nullable
    private final OnViewClickListener submitClickListener;
    @Nullable
    private final Scaffold.OnMenuItemClickListener menuItemClickListener;
    /**
     * Runs on each text change in caseNoEdit, once the text watcher is attached. It writes the new
     * text into the current state with setCaseNo. If the model, LiveData or state is null, the
     * edit is dropped. It marks no dirty bit itself.
     */
    private InverseBindingListener caseNoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().getValue().getCaseNo()
            //         is viewModel.getState().getValue().setCaseNo(caseNo)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(caseNoEdit);
            // viewModel
            RouteFragment.RouteViewModel viewModel = FragmentAddCaseGoodsNewBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.getState()
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    // viewModelState.getValue()
                    AddCaseState value = (AddCaseState) viewModelState.getValue();
                    if (value != null) {
                        value.setCaseNo(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Writes operateUserEdit's text into the state's operator as its employee number. When the
     * state has no operator object, the typed text is not stored anywhere.
     */
    private InverseBindingListener operateUserListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getState().getValue().getOperateUser().getEmployeeNo()
            //         is viewModel.getState().getValue().getOperateUser().setEmployeeNo(employeeNo)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(operateUserEdit);
            // viewModel
            RouteFragment.RouteViewModel viewModel = FragmentAddCaseGoodsNewBindingImpl.this.viewModel;
            if (viewModel != null) {
                // viewModel.getState()
                LiveData viewModelState = viewModel.getState();
                if (viewModelState != null) {
                    // viewModelState.getValue()
                    AddCaseState value = (AddCaseState) viewModelState.getValue();
                    if (value != null) {
                        // value.getOperateUser()
                        EmployeeDTO valueGetOperateUser = value.getOperateUser();
                        if (valueGetOperateUser != null) {
                            valueGetOperateUser.setEmployeeNo(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAddCaseGoodsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are mapped, indexes 0 to 11, and the private constructor casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentAddCaseGoodsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[6]
                , (AutoLogButton) bindings[5]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (AutoHideXClearEditView) bindings[4]
                , (AutoHideXClearEditView) bindings[3]
        );

        this.goodsRecycler.setTag(null);
        this.submitButton.setTag(null);
        this.caseStatusLayout.setTag(null);
        this.operateLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scaffold = (Scaffold) bindings[1];
        this.scaffold.setTag(null);
        this.goodsCountText2 = (TextView) bindings[11];
        this.goodsCountText2.setTag(null);
        this.checkCaseText = (TextView) bindings[9];
        this.checkCaseText.setTag(null);
        this.goodsCountText.setTag(null);
        this.caseNoEdit.setTag(null);
        this.operateUserEdit.setTag(null);

        setRootTag(root);
        // Each relay kind has only one instance, so the handlers ignore the type argument (1, 3
        // and 2).
        toolbarListener = new StringRelay(this, 1);
        submitClickListener = new ViewClickRelay(this, 3);
        menuItemClickListener = new MenuItemClickRelay(this, 2);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, the full-invalidate bit. It is inside the 0x17 and 0x1f masks, so
            // the first pass both reads the state and attaches the listeners.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateFieldChange((AddCaseState) object, fieldId);
            case 1:
                return onLiveDataFieldChange((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataFieldChange(MutableLiveData<AddCaseState> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onStateFieldChange(AddCaseState state, int fieldId) {
        // Field id 0 marks the whole state as changed (0x1).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        // Field id 45 marks only bit 0x8. That bit is in the 0x1f mask but not in 0x17, so such a
        // change refreshes goodsCountText2 alone.
        if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 177 selects the viewModel variable; any other id returns false without a change.
        if (177 == variableId) {
            setViewModel((AddCaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddCaseViewModel viewModel) {
        // The model is stored before bit 0x4 is set, so the requested rebind reads the new model
        // and re-registers its LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }

    @Override
    public final void onViewClick(int type, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddCaseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.loadCase();
        }
    }

    @Override
    public final boolean onMenuItemClick(int type, int arg0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddCaseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onMenuItemSelected(arg0);
        }
        return false;
    }

    @Override
    public final void onRouteChanged(int type, String arg0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddCaseViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onScanBarcode(arg0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any change made during this pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        RouteFragment.RouteViewModel viewModel = this.viewModel;
        // value.isCheckCase()
        boolean valueIsCheckCase = false;
        // !value.isCheckCase()
        boolean notCheckCase = false;
        // caseGoodsList.size()
        int res0Size = 0;
        // value.getMenuItems()
        List<Scaffold.MenuItem> valueGetMenuItems = null;
        // value.getCaseNo()
        String valueCaseNo = null;
        // value.getOperateUser().getEmployeeNo()
        String operateUserGetEmployeeNo = null;
        // value.getCaseGoodsList()
        List<CaseGoodsInfo> valueGetCaseGoodsList = null;
        // String.valueOf(caseGoodsList.size())
        String resOneString = null;
        // value.getGoodsCount()
        String valueGetGoodsCount = null;

        // 0x1f covers every bit this binding uses, so the state is looked up on any change.
        if ((dirtyFlags & 0x1fL) != 0) {
            // viewModel.getState()
            LiveData viewModelState;
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Slot 1 follows the current model's LiveData; slot 0 below follows the state value it
            // holds. A null value removes the previous observer.
            updateLiveDataRegistration(1, viewModelState);
            // viewModelState.getValue()
            AddCaseState value;
            if (viewModelState != null) {
                value = (AddCaseState) viewModelState.getValue();
            } else {
                value = null;
            }
            updateRegistration(0, value);
            // The goods count is read under the wider mask, so a field-45 change alone still picks
            // it up.
            if (value != null) {
                valueGetGoodsCount = value.getGoodsCount();
            }

            // 0x17 is state, LiveData, view model and full invalidate. For example, a change of
            // only field 45 gives 0x8 & 0x17 = 0, so this block is skipped.
            long stateDirtyFlags = dirtyFlags & 0x17L;
            if (stateDirtyFlags != 0L) {
                // value.getOperateUser()
                EmployeeDTO valueGetOperateUser = null;
                if (value != null) {
                    valueGetMenuItems = value.getMenuItems();
                    valueGetOperateUser = value.getOperateUser();
                    valueIsCheckCase = value.isCheckCase();
                    valueCaseNo = value.getCaseNo();
                    valueGetCaseGoodsList = value.getCaseGoodsList();
                }
                // With no state, isCheckCase stays false, so notCheckCase is true and the
                // non-check views are the ones made visible.
                notCheckCase = !valueIsCheckCase;
                if (stateDirtyFlags != 0L) {
                    if (notCheckCase) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A missing operator shows as null text in operateUserEdit.
                operateUserGetEmployeeNo = valueGetOperateUser != null ? valueGetOperateUser.getEmployeeNo() : null;
                if (valueGetCaseGoodsList != null) {
                    res0Size = valueGetCaseGoodsList.size();
                }
                // For example, a list of 3 goods gives "3", and a null list keeps the size at 0
                // and gives "0".
                resOneString = String.valueOf(res0Size);
            }
        }

        long stateDirtyFlags = dirtyFlags & 0x17L;
        // the goods count hint shows only outside case checking while the list is empty
        boolean showGoodsCountText = stateDirtyFlags != 0L ? (notCheckCase ? (dirtyFlags & 0x40L) != 0L && res0Size == 0 : false) : false;

        if (stateDirtyFlags != 0L) {
            // The recycler, operate and footer layouts follow notCheckCase, while caseStatusLayout
            // follows the opposite flag, so the two groups switch together.
            BindingAdapters.bindVisibility(this.goodsRecycler, notCheckCase);
            // Builds the goods list from an item layout resource with the view model. No item
            // callback or scroll holder is passed, and the remaining options are null or 0.
            UniversalBindingAdapter.recyclerViewAdapter(this.goodsRecycler, 2131493334, valueGetCaseGoodsList, null, null
                    , viewModel, null, null, null, null, 0, 0, null);
            BindingAdapters.bindVisibility(this.caseStatusLayout, valueIsCheckCase);
            BindingAdapters.bindVisibility(this.operateLayout, notCheckCase);
            BindingAdapters.bindVisibility(this.footerLayout, notCheckCase);
            Scaffold scaffold = this.scaffold;
            Scaffold.scaffoldSetting(scaffold, scaffold.getResources().getString(2131821661), null, menuItemClickListener, null, valueGetMenuItems, null, null, null
                    , null, toolbarListener);
            TextViewBindingAdapter.setText(this.checkCaseText, resOneString);
            BindingAdapters.bindVisibility(this.goodsCountText, showGoodsCountText);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps the inverse listeners from looping when their own write triggers a
            // rebind.
            TextViewBindingAdapter.setText(this.caseNoEdit, valueCaseNo);
            TextViewBindingAdapter.setText(this.operateUserEdit, operateUserGetEmployeeNo);
        }
        // 0x10: first binding after invalidateAll
        if ((dirtyFlags & 0x10L) != 0) {
            // The click handler and both text watchers do not depend on the state, so they are
            // attached once, on the full-invalidate pass.
            BindingAdapters.bindViewClick(this.submitButton, submitClickListener, null);
            TextViewBindingAdapter.setTextWatcher(this.caseNoEdit, null, null, null, caseNoListener);
            TextViewBindingAdapter.setTextWatcher(this.operateUserEdit, null, null, null, operateUserListener);
        }
        // This runs under the wider mask, so goodsCountText2 is the only view refreshed by a
        // field-45 change.
        if ((dirtyFlags & 0x1fL) != 0) {
            TextViewBindingAdapter.setText(this.goodsCountText2, valueGetGoodsCount);
        }
    }
}
