/*
 * Base type for a box-goods row that holds one BoxGoodsInfo as its bindable variable, which the
 * concrete binding reads when it fills the row.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.api.dto.stock.BoxGoodsInfo;

public abstract class ItemPositionCheckBoxListBinding extends ViewDataBinding {
  @Bindable
  protected BoxGoodsInfo mBoxGoodsInfo;

  protected ItemPositionCheckBoxListBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
