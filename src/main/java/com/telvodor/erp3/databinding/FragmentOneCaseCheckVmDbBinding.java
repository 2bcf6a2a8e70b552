/*
 * Binds the fragment_one_case_check_vm_db layout to a OneCaseCheckViewModel and holds final
 * references to its thirty-eight listed views, of types Button, CheckBox, AutoHideXClearEditView,
 * ImageView, LinearLayout, RelativeLayout, RecyclerView, CustomSpinner and TextView. Callers
 * obtain it from inflate, which builds the tree, or from bind over a tree already inflated from
 * that layout; both use DataBindingUtil's default component. The view model is then handed to
 * setViewModel, which a concrete subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_one_case_check.OneCaseCheckViewModel;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;

public abstract class FragmentOneCaseCheckVmDbBinding extends ViewDataBinding {
  public final Button b;
  /**
   * checkAllBox is a CheckBox, so its checked state is read and set through the CompoundButton
   * API.
   */
  public final CheckBox checkAllBox;
  public final AutoHideXClearEditView d;
  public final AutoHideXClearEditView e;
  public final AutoHideXClearEditView f;
  public final AutoHideXClearEditView g;
  public final AutoHideXClearEditView h;
  public final AutoHideXClearEditView i;
  /**
   * resetButton, confirmButton, submitButton and cancelButton are ImageViews, not Buttons, so they
   * offer only ImageView and View methods such as click listeners.
   */
  public final ImageView resetButton;
  public final ImageView confirmButton;
  public final ImageView l;
  public final ImageView m;
  public final ImageView submitButton;
  public final ImageView cancelButton;
  public final LinearLayout weightLayout;
  public final LinearLayout q;
  public final LinearLayout headerSecondLayout;
  public final LinearLayout s;
  public final LinearLayout t;
  public final LinearLayout tableLayout;
  public final LinearLayout v;
  public final RelativeLayout w;
  public final RelativeLayout rlAllReset;
  public final RelativeLayout y;
  /**
   * mboundView3 and the mboundView5, mboundView6 and mboundView8 text views keep those names as
   * they stand; each is assigned from its same-named constructor parameter.
   */
  public final RelativeLayout mboundView3;
  /**
   * tvQuantity is a RelativeLayout, not a TextView, so TextView methods such as setText are not
   * available on it.
   */
  public final RelativeLayout tvQuantity;
  public final RecyclerView z;
  public final CustomSpinner A;
  public final TextView mboundView5;
  public final TextView mboundView6;
  public final TextView unitTextView;
  public final TextView mboundView8;
  /**
   * sortButton is a TextView, not a Button, so it takes clicks only through a listener set on it.
   */
  public final TextView sortButton;
  public final TextView storeText;
  public final TextView userParentView;
  public final TextView N;
  public final TextView tvBrandAlias;
  public final TextView scaleStatusText;
  /**
   * Protected and null until the concrete subclass's setViewModel stores a view model.
   */
  @Bindable protected OneCaseCheckViewModel mViewModel;

  /**
   * Thirty-eight view arguments in field order, with runs of the same type such as six
   * AutoHideXClearEditViews and ten TextViews, so a reordering compiles but crosses the
   * references.
   */
  protected FragmentOneCaseCheckVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, Button b, CheckBox checkAllBox, AutoHideXClearEditView d, AutoHideXClearEditView e, AutoHideXClearEditView f, AutoHideXClearEditView g, AutoHideXClearEditView h, AutoHideXClearEditView i, ImageView resetButton, ImageView confirmButton, ImageView l, ImageView m, ImageView submitButton, ImageView cancelButton, LinearLayout weightLayout, LinearLayout q, LinearLayout headerSecondLayout, LinearLayout s, LinearLayout t, LinearLayout tableLayout, LinearLayout v, RelativeLayout w, RelativeLayout rlAllReset, RelativeLayout y, RelativeLayout mboundView3, RelativeLayout tvQuantity, RecyclerView z, CustomSpinner A, TextView mboundView5, TextView mboundView6, TextView unitTextView, TextView mboundView8, TextView sortButton, TextView storeText, TextView userParentView, TextView N, TextView tvBrandAlias, TextView scaleStatusText) {
    // The base class records component and root; _localFieldCount gives the number of observable
    // fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.b = b;
    this.checkAllBox = checkAllBox;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.resetButton = resetButton;
    this.confirmButton = confirmButton;
    this.l = l;
    this.m = m;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.weightLayout = weightLayout;
    this.q = q;
    this.headerSecondLayout = headerSecondLayout;
    this.s = s;
    this.t = t;
    this.tableLayout = tableLayout;
    this.v = v;
    this.w = w;
    this.rlAllReset = rlAllReset;
    this.y = y;
    this.mboundView3 = mboundView3;
    this.tvQuantity = tvQuantity;
    this.z = z;
    this.A = A;
    this.mboundView5 = mboundView5;
    this.mboundView6 = mboundView6;
    this.unitTextView = unitTextView;
    this.mboundView8 = mboundView8;
    this.sortButton = sortButton;
    this.storeText = storeText;
    this.userParentView = userParentView;
    this.N = N;
    this.tvBrandAlias = tvBrandAlias;
    this.scaleStatusText = scaleStatusText;
  }

  public abstract void setViewModel(@Nullable OneCaseCheckViewModel ViewModel);

  public static FragmentOneCaseCheckVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only shapes the top view's layout
    // parameters.
    return ViewDataBinding.<FragmentOneCaseCheckVmDbBinding>inflateInternal(inflater, R.layout.fragment_one_case_check_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOneCaseCheckVmDbBinding inflate(LayoutInflater inflater) {
    // Null root and false: the tree is returned without a parent, for the caller to add to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentOneCaseCheckVmDbBinding bind(View view) {
    // The view must be the root of a fragment_one_case_check_vm_db inflation for the cast to
    // succeed.
    return (FragmentOneCaseCheckVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_one_case_check_vm_db);
  }
}
