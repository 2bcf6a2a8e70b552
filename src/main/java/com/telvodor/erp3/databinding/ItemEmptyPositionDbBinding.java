/*
 * Declares an abstract binding base that holds two bindable EmptyPositionInfo values and no view
 * references. Its constructor only forwards the component, root and local field count to
 * ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo;

public abstract class ItemEmptyPositionDbBinding extends ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.api.dto_pure.base.EmptyPositionInfo mPositionInfo;

    @Bindable
    protected EmptyPositionInfo mEmptyPositionInfo;

    protected ItemEmptyPositionDbBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
