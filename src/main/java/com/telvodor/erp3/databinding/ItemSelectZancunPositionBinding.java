/*
 * Abstract binding base that declares two bindable PositionInfo fields, positionInfo and
 * mPositionInfo, and passes its component, root view and observable-slot count to ViewDataBinding.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;

public abstract class ItemSelectZancunPositionBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.telvodor.erp3.api.dto.PositionInfo positionInfo;

  @Bindable
  protected com.telvodor.erp3.api.dto.PositionInfo mPositionInfo;

  protected ItemSelectZancunPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
