/*
 * Holds typed references to the views of the fragment_quick_stockin_shelve layout together with
 * the QuickStockinShelveViewModel that the layout reads. A binding comes from one of the static
 * factories: inflate builds the view tree from the layout and wraps it, while bind wraps a view
 * tree that already exists. Both go through DataBindingUtil's default component. The constructor
 * fills every view field once, so none of them change afterward. The view model starts out null
 * and is supplied later through setViewModel, whose body lives in a concrete subclass.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_quick_shelve.QuickStockinShelveViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

/**
 * Abstract, so callers get an instance only from inflate or bind, which return the concrete
 * subclass for this layout.
 */
public abstract class FragmentQuickStockinShelveBinding extends ViewDataBinding {
  /**
   * Each final view field below is set exactly once in the constructor, so a reference read from
   * it stays the same view for as long as the binding lives.
   */
  public final AutoLogButton closeButton;
  public final ClearEditView unitNumInput;
  public final ClearEditView shelvePositionInput;
  public final ClearEditView showPackNumInput;
  public final ImageView submitButton;
  public final ImageView backButton;
  public final ImageView productImage;
  public final ImageView addButton;
  public final LinearLayout batchNoLayout;
  public final LinearLayout boundView33;
  public final LinearLayout scanOnceIcon;
  public final LinearLayout boundView32;
  public final LinearLayout needStockoutLayout;
  public final LinearLayout scanOnceHint;
  public final LinearLayout batchExpireLayout;
  public final RelativeLayout boundView28;
  public final RelativeLayout boundView30;
  public final RelativeLayout goodsInfoLayout;
  public final RecyclerView positionRecyclerView;
  public final RelativeLayout assistUnitLayout;
  public final Spinner zoneSpinner;
  public final TextView batchNoText;
  public final TextView emptyGoodsHint;
  public final TextView expireTimeText;
  public final TextView goodsInfoText;
  public final TextView imagePlaceholder;
  public final TextView tradeReserveNumText;
  public final TextView productTimeText;
  public final TextView containerLayout;
  public final TextView showTotalNumInput;
  public final TextView unitRatioText;
  public final TextView boundView31;
  public final TextView boundView29;
  /**
   * Null until setViewModel is called; kept protected so the concrete subclass can read it while
   * evaluating the layout's expressions.
   */
  @Bindable protected QuickStockinShelveViewModel mViewModel;

  /**
   * Stores the views in the order they are passed. _localFieldCount goes to the base class, which
   * sizes its table of observed fields from it, and _bindingComponent is the component used for
   * custom binding adapters.
   */
  protected FragmentQuickStockinShelveBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton closeButton, ClearEditView unitNumInput, ClearEditView shelvePositionInput, ClearEditView showPackNumInput, ImageView submitButton, ImageView backButton, ImageView productImage, ImageView addButton, LinearLayout batchNoLayout, LinearLayout boundView33, LinearLayout scanOnceIcon, LinearLayout boundView32, LinearLayout needStockoutLayout, LinearLayout scanOnceHint, LinearLayout batchExpireLayout, RelativeLayout boundView28, RelativeLayout boundView30, RelativeLayout goodsInfoLayout, RecyclerView positionRecyclerView, RelativeLayout assistUnitLayout, Spinner zoneSpinner, TextView batchNoText, TextView emptyGoodsHint, TextView expireTimeText, TextView goodsInfoText, TextView imagePlaceholder, TextView tradeReserveNumText, TextView productTimeText, TextView containerLayout, TextView showTotalNumInput, TextView unitRatioText, TextView boundView31, TextView boundView29) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.unitNumInput = unitNumInput;
    this.shelvePositionInput = shelvePositionInput;
    this.showPackNumInput = showPackNumInput;
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.productImage = productImage;
    this.addButton = addButton;
    this.batchNoLayout = batchNoLayout;
    this.boundView33 = boundView33;
    this.scanOnceIcon = scanOnceIcon;
    this.boundView32 = boundView32;
    this.needStockoutLayout = needStockoutLayout;
    this.scanOnceHint = scanOnceHint;
    this.batchExpireLayout = batchExpireLayout;
    this.boundView28 = boundView28;
    this.boundView30 = boundView30;
    this.goodsInfoLayout = goodsInfoLayout;
    this.positionRecyclerView = positionRecyclerView;
    this.assistUnitLayout = assistUnitLayout;
    this.zoneSpinner = zoneSpinner;
    this.batchNoText = batchNoText;
    this.emptyGoodsHint = emptyGoodsHint;
    this.expireTimeText = expireTimeText;
    this.goodsInfoText = goodsInfoText;
    this.imagePlaceholder = imagePlaceholder;
    this.tradeReserveNumText = tradeReserveNumText;
    this.productTimeText = productTimeText;
    this.containerLayout = containerLayout;
    this.showTotalNumInput = showTotalNumInput;
    this.unitRatioText = unitRatioText;
    this.boundView31 = boundView31;
    this.boundView29 = boundView29;
  }

  /**
   * Null is allowed by the annotation; the concrete subclass decides how a new value reaches the
   * views.
   */
  public abstract void setViewModel(@Nullable QuickStockinShelveViewModel ViewModel);

  /**
   * Inflates R.layout.fragment_quick_stockin_shelve under the default component; with attachToRoot
   * true the new tree is added to root, otherwise root only supplies layout parameters.
   */
  public static FragmentQuickStockinShelveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentQuickStockinShelveBinding>inflateInternal(inflater, R.layout.fragment_quick_stockin_shelve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent and false means the tree is not attached anywhere and gets no parent
   * layout parameters, so the caller must add getRoot() to a parent itself.
   */
  public static FragmentQuickStockinShelveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps an existing view tree; the layout id picks this layout's binding class, which is why the
   * cast to this type holds.
   */
  public static FragmentQuickStockinShelveBinding bind(View view) {
    return (FragmentQuickStockinShelveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_quick_stockin_shelve);
  }
}
