/*
 * Exposes the views of the fragment_sc_code_query_db layout as final fields and holds the
 * ScCodeQueryViewModel that the layout is bound to. inflate creates the view tree from the layout
 * and bind attaches to an existing one, both through DataBindingUtil's default component. The
 * constructor stores each view once; the view model stays null until setViewModel, implemented by
 * a concrete subclass, supplies one.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_query.ScCodeQueryViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Abstract, so instances are obtained only through the factories below.
 */
public abstract class FragmentScCodeQueryDbBinding extends ViewDataBinding {
  /**
   * Each final view field is assigned once in the constructor and never changes afterwards.
   */
  public final AutoLogButton detailFooter;
  public final ClearEditView codeInput;
  public final LinearLayout bottomLayout;
  public final LinearLayout detailHeader;
  public final LinearLayout searchButton;
  public final NestedScrollView boundView4;
  public final RecyclerView detailList;
  public final TextView goodsNameText;
  public final TextView providerNameText;
  public final TextView purchaseNoText;
  public final TextView scCodeText;
  public final TextView statusDetailText;
  public final TextView statusText;
  public final TextView stockoutStatusText;
  /**
   * Null until setViewModel runs; protected so the subclass can read it.
   */
  @Bindable protected ScCodeQueryViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class to size its tracking of observed fields.
   */
  protected FragmentScCodeQueryDbBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton detailFooter, ClearEditView codeInput, LinearLayout bottomLayout, LinearLayout detailHeader, LinearLayout searchButton, NestedScrollView boundView4, RecyclerView detailList, TextView goodsNameText, TextView providerNameText, TextView purchaseNoText, TextView scCodeText, TextView statusDetailText, TextView statusText, TextView stockoutStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailFooter = detailFooter;
    this.codeInput = codeInput;
    this.bottomLayout = bottomLayout;
    this.detailHeader = detailHeader;
    this.searchButton = searchButton;
    this.boundView4 = boundView4;
    this.detailList = detailList;
    this.goodsNameText = goodsNameText;
    this.providerNameText = providerNameText;
    this.purchaseNoText = purchaseNoText;
    this.scCodeText = scCodeText;
    this.statusDetailText = statusDetailText;
    this.statusText = statusText;
    this.stockoutStatusText = stockoutStatusText;
  }

  public abstract void setViewModel(@Nullable ScCodeQueryViewModel viewModel);

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add
   * getRoot() to a parent.
   */
  public static FragmentScCodeQueryDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentScCodeQueryDbBinding>inflateInternal(inflater, R.layout.fragment_sc_code_query_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false keep the tree detached.
   */
  public static FragmentScCodeQueryDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout id picks this layout's binding class, which makes the cast valid.
   */
  public static FragmentScCodeQueryDbBinding bind(View view) {
    return (FragmentScCodeQueryDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sc_code_query_db);
  }
}
