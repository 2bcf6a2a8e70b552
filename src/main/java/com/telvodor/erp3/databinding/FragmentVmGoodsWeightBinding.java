/*
 * Binds the fragment_vm_goods_weight layout, exposing its 21 views as public final fields and
 * declaring two bindable variables, a GoodsWeighViewModel and a GoodsWeightViewModel. A subclass
 * passes every view to the protected constructor in a fixed order, and each view is stored in the
 * field of the same name. Callers create an instance with one of the two inflate overloads or with
 * bind, then supply both variables through the abstract setters.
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

public abstract class FragmentVmGoodsWeightBinding extends ViewDataBinding {
  /**
   * btnNextGoods and btnSearch use the app's AutoLogButton widget rather than a platform Button,
   * and ckReadSacale is the layout's only CheckBox.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnNextGoods;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnSearch;
  public final android.widget.CheckBox ckReadSacale;
  public final android.widget.LinearLayout llBarcode;
  public final android.widget.LinearLayout llConnectInfo;
  public final android.widget.LinearLayout llGoodsInfo;
  public final android.widget.LinearLayout llGoodsName;
  public final android.widget.LinearLayout llGoodsNo;
  public final android.widget.LinearLayout llSpecCode;
  public final android.widget.LinearLayout llSpecName;
  public final android.widget.LinearLayout llSpecNo;
  public final android.widget.ScrollView scrollView;
  public final android.widget.TextView tvBarcode;
  /**
   * tvGoodsBarcode and tvGoodsWeight are ClearEditView widgets, not TextView, even though they
   * share the tv prefix with the plain text fields.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView tvGoodsBarcode;
  public final android.widget.TextView tvGoodsName;
  public final android.widget.TextView tvGoodsNo;
  public final com.telvodor.erp3.ui.widget.ClearEditView tvGoodsWeight;
  public final android.widget.TextView tvSpecCode;
  public final android.widget.TextView tvSpecName;
  public final android.widget.TextView tvSpecNo;
  public final android.widget.TextView tvWeightEquipment;
  /**
   * The two variables are separate classes, GoodsWeighViewModel for mViewModel and
   * GoodsWeightViewModel for mGoodsWeight, so passing one where the other is expected does not
   * compile. Both stay null until their setters run.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel mViewModel;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel mGoodsWeight;

  /**
   * Parameters must arrive in field declaration order, from btnNextGoods to tvWeightEquipment.
   * Many share a type, such as the seven LinearLayouts, so swapping two of them still compiles but
   * wires the wrong view. The fields are final and cannot be replaced after construction.
   */
  protected FragmentVmGoodsWeightBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnNextGoods, com.telvodor.erp3.ui.widget.AutoLogButton btnSearch, android.widget.CheckBox ckReadSacale, android.widget.LinearLayout llBarcode, android.widget.LinearLayout llConnectInfo, android.widget.LinearLayout llGoodsInfo, android.widget.LinearLayout llGoodsName, android.widget.LinearLayout llGoodsNo, android.widget.LinearLayout llSpecCode, android.widget.LinearLayout llSpecName, android.widget.LinearLayout llSpecNo, android.widget.ScrollView scrollView, android.widget.TextView tvBarcode, com.telvodor.erp3.ui.widget.ClearEditView tvGoodsBarcode, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsNo, com.telvodor.erp3.ui.widget.ClearEditView tvGoodsWeight, android.widget.TextView tvSpecCode, android.widget.TextView tvSpecName, android.widget.TextView tvSpecNo, android.widget.TextView tvWeightEquipment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextGoods = btnNextGoods;
    this.btnSearch = btnSearch;
    this.ckReadSacale = ckReadSacale;
    this.llBarcode = llBarcode;
    this.llConnectInfo = llConnectInfo;
    this.llGoodsInfo = llGoodsInfo;
    this.llGoodsName = llGoodsName;
    this.llGoodsNo = llGoodsNo;
    this.llSpecCode = llSpecCode;
    this.llSpecName = llSpecName;
    this.llSpecNo = llSpecNo;
    this.scrollView = scrollView;
    this.tvBarcode = tvBarcode;
    this.tvGoodsBarcode = tvGoodsBarcode;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNo = tvGoodsNo;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvSpecCode = tvSpecCode;
    this.tvSpecName = tvSpecName;
    this.tvSpecNo = tvSpecNo;
    this.tvWeightEquipment = tvWeightEquipment;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeighViewModel ViewModel);

  public abstract void setGoodsWeight(@Nullable com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_goods_weight.GoodsWeightViewModel GoodsWeight);

  /**
   * Inflates R.layout.fragment_vm_goods_weight with DataBindingUtil's default component; root is
   * the intended parent, and the view is added to it only when attachToRoot is true.
   */
  public static FragmentVmGoodsWeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVmGoodsWeightBinding>inflateInternal(inflater, R.layout.fragment_vm_goods_weight, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the returned view has no parent and the caller must add it to
   * a container.
   */
  public static FragmentVmGoodsWeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the binding over a view already inflated from fragment_vm_goods_weight, again with the
   * default component.
   */
  public static FragmentVmGoodsWeightBinding bind(View view) {
    return (FragmentVmGoodsWeightBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_vm_goods_weight);
  }
}
