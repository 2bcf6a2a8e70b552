/*
 * Gives typed access to the views of the fragment_refresh_box_goods_db layout and carries the
 * RefreshBoxGoodsViewModel that the layout reads. The inflate factories build a new view tree from
 * the layout, and bind wraps a tree that already exists; both use DataBindingUtil's default
 * component. The constructor fixes every view field once, and the view model is supplied later
 * through setViewModel, which the concrete subclass implements.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

/**
 * Instances come from the static factories below, typed by the cast they perform.
 */
public abstract class FragmentRefreshBoxGoodsDbBinding extends ViewDataBinding {
  /**
   * The final view fields are each assigned once by the constructor and point into the root view's
   * tree, so holding the binding keeps those views reachable.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton mbtnEnsureBtn;
  public final android.widget.LinearLayout boundView15;
  public final android.widget.ImageView boundView14;
  public final android.widget.ImageView mivGoodsImgUrl;
  public final android.widget.LinearLayout boundView16;
  public final android.widget.LinearLayout boundView11;
  public final android.widget.RelativeLayout boundView12;
  public final android.widget.TableLayout boundView17;
  public final android.widget.TextView mtvGoodsAdvice;
  public final android.widget.TextView mtvMaxCapacity;
  public final android.widget.TextView mtvGoodsName;
  public final android.widget.TextView mtvMax;
  public final android.widget.TextView mtvMin;
  public final com.telvodor.erp3.ui.widget.ClearEditView tvBarcodeText;
  public final android.widget.TextView tvPlaceText;
  public final android.widget.TextView boundView13;
  /**
   * Stays null until setViewModel runs; protected so the concrete subclass can read it.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel mViewModel;

  /**
   * Passes _localFieldCount through to the base class, which uses it to size its tracking of
   * observed fields.
   */
  protected FragmentRefreshBoxGoodsDbBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton mbtnEnsureBtn, android.widget.LinearLayout boundView15, android.widget.ImageView boundView14, android.widget.ImageView mivGoodsImgUrl, android.widget.LinearLayout boundView16, android.widget.LinearLayout boundView11, android.widget.RelativeLayout boundView12, android.widget.TableLayout boundView17, android.widget.TextView mtvGoodsAdvice, android.widget.TextView mtvMaxCapacity, android.widget.TextView mtvGoodsName, android.widget.TextView mtvMax, android.widget.TextView mtvMin, com.telvodor.erp3.ui.widget.ClearEditView tvBarcodeText, android.widget.TextView tvPlaceText, android.widget.TextView boundView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mbtnEnsureBtn = mbtnEnsureBtn;
    this.boundView15 = boundView15;
    this.boundView14 = boundView14;
    this.mivGoodsImgUrl = mivGoodsImgUrl;
    this.boundView16 = boundView16;
    this.boundView11 = boundView11;
    this.boundView12 = boundView12;
    this.boundView17 = boundView17;
    this.mtvGoodsAdvice = mtvGoodsAdvice;
    this.mtvMaxCapacity = mtvMaxCapacity;
    this.mtvGoodsName = mtvGoodsName;
    this.mtvMax = mtvMax;
    this.mtvMin = mtvMin;
    this.tvBarcodeText = tvBarcodeText;
    this.tvPlaceText = tvPlaceText;
    this.boundView13 = boundView13;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_box_info_refresh.page_refresh_box_goods.RefreshBoxGoodsViewModel ViewModel);

  /**
   * Inflates R.layout.fragment_refresh_box_goods_db; when attachToRoot is false, root only lends
   * layout parameters and the caller must add getRoot() to a parent.
   */
  public static FragmentRefreshBoxGoodsDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentRefreshBoxGoodsDbBinding>inflateInternal(inflater, R.layout.fragment_refresh_box_goods_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root and false leave the tree detached, with no parent layout parameters.
   */
  public static FragmentRefreshBoxGoodsDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout id selects which binding class wraps the view, so the returned object matches this
   * type.
   */
  public static FragmentRefreshBoxGoodsDbBinding bind(View view) {
    return (FragmentRefreshBoxGoodsDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_refresh_box_goods_db);
  }
}
