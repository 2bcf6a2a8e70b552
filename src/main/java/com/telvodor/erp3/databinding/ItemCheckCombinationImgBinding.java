/*
 * Abstract ViewDataBinding base holding one bindable image URL string, which
 * ItemCheckCombinationImgBindingImpl stores and binds to its image.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCheckCombinationImgBinding extends ViewDataBinding {
  @Bindable
  protected String mImageUrl;

  protected ItemCheckCombinationImgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
