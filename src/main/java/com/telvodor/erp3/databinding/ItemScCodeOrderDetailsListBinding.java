/*
 * Describes one row of the item_sc_code_order_details_list layout: typed handles for its
 * LinearLayout and TextView children, a bindable DetailsVO and an index field, and factories that
 * inflate or bind the row. The details object comes in through the abstract setDetailsVO, which a
 * concrete subclass implements to push its values into the views.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.interface_entity.DetailsVO;

public abstract class ItemScCodeOrderDetailsListBinding extends ViewDataBinding {
    @Bindable
    protected int mIndex;
  /**
   * The handles are final and set once by the constructor, so a recycled row keeps the same
   * widgets and only the bound details change.
   */
  public final LinearLayout containerLayout;
  public final LinearLayout boundView12;
  public final LinearLayout boundView10;
  public final LinearLayout firstLayout;
  public final LinearLayout secondLayout;
  public final LinearLayout zeroNumView;
  public final TextView statusLabelText;
  public final TextView boundView11;
  public final TextView numText;
  public final TextView boundView14;
  public final TextView goodsNameText;
  public final TextView scCodeText;
  public final TextView specNoText;
  public final TextView statusStrText;
  public final TextView boundView13;
  @Bindable protected DetailsVO mDetailsVO;

  /**
   * Fifteen views, six LinearLayouts then nine TextViews, are taken in a fixed order and stored by
   * position; passing two views of the same type swapped would wire them wrongly without any
   * error.
   */
  protected ItemScCodeOrderDetailsListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, LinearLayout boundView12, LinearLayout boundView10, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout zeroNumView, TextView statusLabelText, TextView boundView11, TextView numText, TextView boundView14, TextView goodsNameText, TextView scCodeText, TextView specNoText, TextView statusStrText, TextView boundView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.boundView12 = boundView12;
    this.boundView10 = boundView10;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.zeroNumView = zeroNumView;
    this.statusLabelText = statusLabelText;
    this.boundView11 = boundView11;
    this.numText = numText;
    this.boundView14 = boundView14;
    this.goodsNameText = goodsNameText;
    this.scCodeText = scCodeText;
    this.specNoText = specNoText;
    this.statusStrText = statusStrText;
    this.boundView13 = boundView13;
  }

  public abstract void setDetailsVO(@Nullable DetailsVO DetailsVO);

  /**
   * Inflates with the default DataBindingComponent; with a parent and attachToRoot false, the row
   * picks up the parent's layout parameters without being added to it.
   */
  public static ItemScCodeOrderDetailsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemScCodeOrderDetailsListBinding>inflateInternal(inflater, R.layout.item_sc_code_order_details_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemScCodeOrderDetailsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must already be the root of this layout, since bind looks up the binding class by the
   * layout id before the cast.
   */
  public static ItemScCodeOrderDetailsListBinding bind(View view) {
    return (ItemScCodeOrderDetailsListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_sc_code_order_details_list);
  }
}
