/*
 * Abstract binding type for the register picker fragment layout. FragmentRegisterPickerBindingImpl
 * extends it: that subclass finds the layout's views in the inflated root and passes them into the
 * constructor below.
 */
package com.telvodor.erp3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.MaxLimitRecyclerView;
import com.telvodor.erp3.ui.widget.SelectSpinner;

public abstract class FragmentRegisterPickerBinding extends ViewDataBinding {

    /**
     * Receives the binding component, the root view, the count of observed local fields and the
     * resolved views. The first three go to ViewDataBinding, which ties the binding to the root.
     */
    protected FragmentRegisterPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton mBtnAction, AutoHideXClearEditView mEdtAssignUser, AutoHideXClearEditView mEdtBinCode, AutoHideXClearEditView mEdtBinSort, AutoHideXClearEditView mEdtBinSortIn, AutoHideXClearEditView mEdtBinSortOut, ImageView mImgDeleteCondition, ImageView mImgDiscard, ImageView mImgEditCondition, LinearLayout mLlTabPlatform, LinearLayout mLlTabResult, LinearLayout mLlTabShow, LinearLayout mLlTabSteper, LinearLayout mLlTabUser, RelativeLayout mRlTabCondition, MaxLimitRecyclerView mRvPlatformList, SelectSpinner mSearchTypeSpinner, TextView tv1, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
