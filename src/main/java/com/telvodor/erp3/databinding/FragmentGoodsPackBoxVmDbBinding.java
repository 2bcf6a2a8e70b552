/*
 * Declares the binding for the fragment_goods_pack_box_vm_db layout, exposing the layout's
 * identified views as public final fields along with one bindable view model. The protected
 * constructor receives every view by position from the concrete subclass and stores each once, so
 * the references stay fixed for the life of the binding. The static factories either inflate the
 * layout or wrap an existing view through the default binding component. The one-argument inflate
 * delegates to the three-argument one with no parent.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.GoodsPackBoxFragmentViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class FragmentGoodsPackBoxVmDbBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so a view added to or removed from
   * the layout needs a matching change here and in the subclass's constructor call.
   */
  public final TextView btnCoding;
  public final AutoLogButton btnElementClear;
  public final AutoLogButton boundView33;
  public final TextView btnExpressCode;
  public final ConstraintLayout boundView25;
  public final ImageView ivGoodsImg;
  public final LinearLayout boundView32;
  public final TableLayout boundView31;
  public final TextView tvGoodsNum;
  public final TextView tvIsExpressCode;
  public final TextView boundView30;
  public final TextView tvIndicator;
  public final ClearEditView etCoding;
  public final TextView boundView26;
  public final TextView tvReceiveGoodsName;
  public final TextView tvGoodsColor;
  public final TextView tvRemark;
  public final TextView tvReturnExpressCode;
  public final TextView boundView27;
  public final ClearEditView etExpressCode;
  public final TextView tvLogisticsName;
  public final TextView boundView29;
  public final TextView tvBoxNum;
  public final TextView boundView28;
  public final TextView tvRegion;
  /**
   * There is no getter for the view model here, so only this class and its subclasses can read it.
   */
  @Bindable protected GoodsPackBoxFragmentViewModel mViewModel;

  /**
   * Views arrive by position, so a subclass call must follow this parameter order exactly. Many
   * neighbours share the TextView type, so a swapped pair would still compile and bind the wrong
   * views.
   */
  protected FragmentGoodsPackBoxVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCoding, AutoLogButton btnElementClear, AutoLogButton boundView33, TextView btnExpressCode, ConstraintLayout boundView25, ImageView ivGoodsImg, LinearLayout boundView32, TableLayout boundView31, TextView tvGoodsNum, TextView tvIsExpressCode, TextView boundView30, TextView tvIndicator, ClearEditView etCoding, TextView boundView26, TextView tvReceiveGoodsName, TextView tvGoodsColor, TextView tvRemark, TextView tvReturnExpressCode, TextView boundView27, ClearEditView etExpressCode, TextView tvLogisticsName, TextView boundView29, TextView tvBoxNum, TextView boundView28, TextView tvRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCoding = btnCoding;
    this.btnElementClear = btnElementClear;
    this.boundView33 = boundView33;
    this.btnExpressCode = btnExpressCode;
    this.boundView25 = boundView25;
    this.ivGoodsImg = ivGoodsImg;
    this.boundView32 = boundView32;
    this.boundView31 = boundView31;
    this.tvGoodsNum = tvGoodsNum;
    this.tvIsExpressCode = tvIsExpressCode;
    this.boundView30 = boundView30;
    this.tvIndicator = tvIndicator;
    this.etCoding = etCoding;
    this.boundView26 = boundView26;
    this.tvReceiveGoodsName = tvReceiveGoodsName;
    this.tvGoodsColor = tvGoodsColor;
    this.tvRemark = tvRemark;
    this.tvReturnExpressCode = tvReturnExpressCode;
    this.boundView27 = boundView27;
    this.etExpressCode = etExpressCode;
    this.tvLogisticsName = tvLogisticsName;
    this.boundView29 = boundView29;
    this.tvBoxNum = tvBoxNum;
    this.boundView28 = boundView28;
    this.tvRegion = tvRegion;
  }

  /**
   * The concrete subclass decides whether setting the view model marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GoodsPackBoxFragmentViewModel viewModel);

  public static FragmentGoodsPackBoxVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGoodsPackBoxVmDbBinding>inflateInternal(inflater, R.layout.fragment_goods_pack_box_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root, the layout_ attributes of the layout's root element are not turned into
   * layout parameters. Callers that need them should pass a parent to the three-argument form.
   */
  public static FragmentGoodsPackBoxVmDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGoodsPackBoxVmDbBinding bind(View view) {
    return (FragmentGoodsPackBoxVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_goods_pack_box_vm_db);
  }
}
