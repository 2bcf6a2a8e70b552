/*
 * Typed binding for pop_show_view_down_list that exposes its MaxLimitRecyclerView as listView and
 * declares no layout variables. Instances come from inflate, which builds the tree from the layout
 * resource, or from bind, which wraps an existing view. Both use the default binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class PopShowViewDownListBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view that the subclass maps for R.id.list_view.
   */
  public final com.telvodor.erp3.ui.widget.MaxLimitRecyclerView listView;

  protected PopShowViewDownListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.MaxLimitRecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public static PopShowViewDownListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopShowViewDownListBinding>inflateInternal(inflater, R.layout.pop_show_view_down_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PopShowViewDownListBinding bind(View view) {
    return (PopShowViewDownListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pop_show_view_down_list);
  }
}
