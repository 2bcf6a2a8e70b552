/*
 * Typed binding for pop_show_view_up_list that exposes six of its views as final fields: five
 * LinearLayout rows and one plain View that the implementation toggles opposite the need-down row.
 * It declares no @Bindable fields. Subclasses pass the views to the constructor in the order
 * batchExpireSortLayout through positionOrderLayout. inflate builds the tree from the layout
 * resource, and bind wraps an already inflated one; both use the default binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class PopShowViewUpListBinding extends ViewDataBinding {
  public final android.widget.LinearLayout batchExpireSortLayout;
  public final android.widget.LinearLayout effectOrderLayout;
  public final android.view.View layoutHiddenForNeedDownNum;
  public final android.widget.LinearLayout needDownNumLayout;
  public final android.widget.LinearLayout orderListLayout;
  public final android.widget.LinearLayout positionOrderLayout;

  /**
   * The implementation passes binding slots 1 to 6 in this parameter order, so any reordering here
   * must be matched in that call.
   */
  protected PopShowViewUpListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout batchExpireSortLayout, android.widget.LinearLayout effectOrderLayout, android.view.View layoutHiddenForNeedDownNum, android.widget.LinearLayout needDownNumLayout, android.widget.LinearLayout orderListLayout, android.widget.LinearLayout positionOrderLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batchExpireSortLayout = batchExpireSortLayout;
    this.effectOrderLayout = effectOrderLayout;
    this.layoutHiddenForNeedDownNum = layoutHiddenForNeedDownNum;
    this.needDownNumLayout = needDownNumLayout;
    this.orderListLayout = orderListLayout;
    this.positionOrderLayout = positionOrderLayout;
  }

  public static PopShowViewUpListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopShowViewUpListBinding>inflateInternal(inflater, R.layout.pop_show_view_up_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PopShowViewUpListBinding bind(View view) {
    return (PopShowViewUpListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_show_view_up_list);
  }
}
