/*
 * Binds the views of the fragment_replace_update_goods_volume layout to an UpdateGoodsVolumeModel,
 * the one model variable this binding declares. Callers create it with inflate, which builds the
 * layout's views, or with bind, which wraps views that already exist; both go through
 * DataBindingUtil's default component. The constructor records each view once in a final field,
 * including the four ClearEditView inputs and the ScrollView stored as goodsInfoLayout. The model
 * reference starts null and is set through setViewModel, whose body belongs to the concrete
 * subclass.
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
import com.telvodor.erp3.ui.pages.page_main.module_data_maintenance.page_update_goods_volume.replace_update_goods_volume.UpdateGoodsVolumeModel;

/**
 * Kept abstract because setViewModel has no body here, so instances come from the factories as the
 * layout's concrete subclass.
 */
public abstract class FragmentReplaceUpdateGoodsVolumeBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor, so each keeps pointing at the same
   * view for the binding's lifetime.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnSearch;
  public final com.telvodor.erp3.ui.widget.AutoLogButton mboundView183;
  public final com.telvodor.erp3.ui.widget.ClearEditView edtGoodsBarcode;
  public final com.telvodor.erp3.ui.widget.ClearEditView edtHeight;
  public final com.telvodor.erp3.ui.widget.ClearEditView edtLength;
  public final com.telvodor.erp3.ui.widget.ClearEditView edtWidth;
  public final android.widget.LinearLayout llHeight;
  public final android.widget.LinearLayout llGoodsInfo;
  public final android.widget.LinearLayout llMainLayout;
  public final android.widget.LinearLayout llGoodsMask4;
  public final android.widget.LinearLayout llGoodsMask32;
  public final android.widget.LinearLayout llGoodsMask16;
  public final android.widget.LinearLayout llGoodsMask8;
  public final android.widget.ScrollView goodsInfoLayout;
  public final android.widget.TextView tv4;
  public final android.widget.TextView tv2;
  public final android.widget.TextView tv6;
  public final android.widget.TextView tv8;
  public final android.widget.TextView tvAppraisalMethods;
  public final android.widget.TextView tvDatum;
  /**
   * Null until setViewModel is called; protected so the subclass that evaluates the layout's
   * expressions can read it.
   */
  @Bindable protected UpdateGoodsVolumeModel mViewModel;

  /**
   * Arguments arrive in the same order as the fields are declared. _localFieldCount is handed to
   * the base class to size its per-field observer storage.
   */
  protected FragmentReplaceUpdateGoodsVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnSearch, com.telvodor.erp3.ui.widget.AutoLogButton mboundView183, com.telvodor.erp3.ui.widget.ClearEditView edtGoodsBarcode, com.telvodor.erp3.ui.widget.ClearEditView edtHeight, com.telvodor.erp3.ui.widget.ClearEditView edtLength, com.telvodor.erp3.ui.widget.ClearEditView edtWidth, android.widget.LinearLayout llHeight, android.widget.LinearLayout llGoodsInfo, android.widget.LinearLayout llMainLayout, android.widget.LinearLayout llGoodsMask4, android.widget.LinearLayout llGoodsMask32, android.widget.LinearLayout llGoodsMask16, android.widget.LinearLayout llGoodsMask8, android.widget.ScrollView goodsInfoLayout, android.widget.TextView tv4, android.widget.TextView tv2, android.widget.TextView tv6, android.widget.TextView tv8, android.widget.TextView tvAppraisalMethods, android.widget.TextView tvDatum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.mboundView183 = mboundView183;
    this.edtGoodsBarcode = edtGoodsBarcode;
    this.edtHeight = edtHeight;
    this.edtLength = edtLength;
    this.edtWidth = edtWidth;
    this.llHeight = llHeight;
    this.llGoodsInfo = llGoodsInfo;
    this.llMainLayout = llMainLayout;
    this.llGoodsMask4 = llGoodsMask4;
    this.llGoodsMask32 = llGoodsMask32;
    this.llGoodsMask16 = llGoodsMask16;
    this.llGoodsMask8 = llGoodsMask8;
    this.goodsInfoLayout = goodsInfoLayout;
    this.tv4 = tv4;
    this.tv2 = tv2;
    this.tv6 = tv6;
    this.tv8 = tv8;
    this.tvAppraisalMethods = tvAppraisalMethods;
    this.tvDatum = tvDatum;
  }

  /**
   * Nullable per its annotation; what passing null does to the views is up to the concrete
   * subclass.
   */
  public abstract void setViewModel(@Nullable UpdateGoodsVolumeModel ViewModel);

  /**
   * Inflates R.layout.fragment_replace_update_goods_volume; with attachToRoot true the new views
   * join root, otherwise root only provides layout parameters.
   */
  public static FragmentReplaceUpdateGoodsVolumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentReplaceUpdateGoodsVolumeBinding>inflateInternal(inflater, R.layout.fragment_replace_update_goods_volume, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the tree detached with no parent layout parameters, so the caller must place getRoot()
   * into a parent itself.
   */
  public static FragmentReplaceUpdateGoodsVolumeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast holds because the layout id steers DataBindingUtil to this layout's binding class.
   */
  public static FragmentReplaceUpdateGoodsVolumeBinding bind(View view) {
    return (FragmentReplaceUpdateGoodsVolumeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_replace_update_goods_volume);
  }
}
