/*
 * Abstract binding for the goods pack box screen layout, exposing its views as public final fields
 * and one bindable view model that a concrete subclass applies to them. The fields include action
 * buttons and goods detail texts such as name, number, spec, barcode and zone. There are also
 * capacity and quantity texts, two editable inputs for quantity and box count, image views, a
 * loading overlay, and linear layouts named with numeric suffixes. Instances come from inflate for
 * a new view tree or bind for an existing one. Every field is assigned once in the constructor and
 * never reassigned.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.GoodsPackBoxViewModel;
import com.telvodor.erp3.ui.widget.AutoLogButton;
import com.telvodor.erp3.ui.widget.ClearEditView;

public abstract class ActivityGoodsPackBoxVmDbBinding extends ViewDataBinding {
  public final AutoLogButton btnFillPackQuantity;
  public final AutoLogButton btnSubmit;
  public final AutoLogButton boundView38;
  public final AutoLogButton btnPackNos;
  public final LinearLayout boundView35;
  public final ImageView boundView29;
  public final ImageView boundView32;
  public final ImageView boundView34;
  public final ImageView ivGoodsImage;
  public final LinearLayout llNameFlag40;
  public final LinearLayout llNameFlag1Or2;
  public final LinearLayout llNameFlag4;
  public final LinearLayout llNameFlag20;
  public final LinearLayout llNameFlag10;
  public final LinearLayout llNameFlag8;
  public final RelativeLayout boundView30;
  public final LinearLayout boundView37;
  public final RelativeLayout boundView27;
  /**
   * rlLoading is fixed at construction like every other view, so showing or hiding the overlay
   * means changing its visibility, not replacing the field.
   */
  public final RelativeLayout rlLoading;
  public final TableLayout boundView36;
  public final TextView tvPackQuantity;
  public final TextView tvBarcode;
  public final TextView tvBoxCapacity;
  /**
   * etQuantity and etBoxCount use the ClearEditView widget from the app's ui.widget package, the
   * only two inputs among otherwise plain TextView fields.
   */
  public final ClearEditView etQuantity;
  public final TextView tvGoodsName;
  public final TextView tvGoodsNo;
  public final TextView tvMaxCapacity;
  public final TextView tvMinCapacity;
  public final ClearEditView etBoxCount;
  public final TextView tvBoxName;
  public final TextView tvPrinterName;
  public final TextView tvZoneNo;
  public final TextView tvSpecCode;
  public final TextView tvSpecName;
  public final TextView tvSpecNo;
  public final TextView boundView28;
  public final TextView boundView31;
  public final TextView boundView33;
  /**
   * Only bindable variable here; it is protected, so outside code sets it through setViewModel,
   * which a concrete subclass implements.
   */
  @Bindable protected GoodsPackBoxViewModel mViewModel;

  /**
   * Super receives the component, the root view and the count of observable local fields; the
   * remaining arguments follow the field declaration order exactly and are stored one to one.
   */
  protected ActivityGoodsPackBoxVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLogButton btnFillPackQuantity, AutoLogButton btnSubmit, AutoLogButton boundView38, AutoLogButton btnPackNos, LinearLayout boundView35, ImageView boundView29, ImageView boundView32, ImageView boundView34, ImageView ivGoodsImage, LinearLayout llNameFlag40, LinearLayout llNameFlag1Or2, LinearLayout llNameFlag4, LinearLayout llNameFlag20, LinearLayout llNameFlag10, LinearLayout llNameFlag8, RelativeLayout boundView30, LinearLayout boundView37, RelativeLayout boundView27, RelativeLayout rlLoading, TableLayout boundView36, TextView tvPackQuantity, TextView tvBarcode, TextView tvBoxCapacity, ClearEditView etQuantity, TextView tvGoodsName, TextView tvGoodsNo, TextView tvMaxCapacity, TextView tvMinCapacity, ClearEditView etBoxCount, TextView tvBoxName, TextView tvPrinterName, TextView tvZoneNo, TextView tvSpecCode, TextView tvSpecName, TextView tvSpecNo, TextView boundView28, TextView boundView31, TextView boundView33) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFillPackQuantity = btnFillPackQuantity;
    this.btnSubmit = btnSubmit;
    this.boundView38 = boundView38;
    this.btnPackNos = btnPackNos;
    this.boundView35 = boundView35;
    this.boundView29 = boundView29;
    this.boundView32 = boundView32;
    this.boundView34 = boundView34;
    this.ivGoodsImage = ivGoodsImage;
    this.llNameFlag40 = llNameFlag40;
    this.llNameFlag1Or2 = llNameFlag1Or2;
    this.llNameFlag4 = llNameFlag4;
    this.llNameFlag20 = llNameFlag20;
    this.llNameFlag10 = llNameFlag10;
    this.llNameFlag8 = llNameFlag8;
    this.boundView30 = boundView30;
    this.boundView37 = boundView37;
    this.boundView27 = boundView27;
    this.rlLoading = rlLoading;
    this.boundView36 = boundView36;
    this.tvPackQuantity = tvPackQuantity;
    this.tvBarcode = tvBarcode;
    this.tvBoxCapacity = tvBoxCapacity;
    this.etQuantity = etQuantity;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNo = tvGoodsNo;
    this.tvMaxCapacity = tvMaxCapacity;
    this.tvMinCapacity = tvMinCapacity;
    this.etBoxCount = etBoxCount;
    this.tvBoxName = tvBoxName;
    this.tvPrinterName = tvPrinterName;
    this.tvZoneNo = tvZoneNo;
    this.tvSpecCode = tvSpecCode;
    this.tvSpecName = tvSpecName;
    this.tvSpecNo = tvSpecNo;
    this.boundView28 = boundView28;
    this.boundView31 = boundView31;
    this.boundView33 = boundView33;
  }

  public abstract void setViewModel(@Nullable GoodsPackBoxViewModel ViewModel);

  public static ActivityGoodsPackBoxVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The layout id must match the XML these fields mirror; inflateInternal inflates it and
    // returns the binding, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityGoodsPackBoxVmDbBinding>inflateInternal(inflater, R.layout.activity_goods_pack_box_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGoodsPackBoxVmDbBinding inflate(LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityGoodsPackBoxVmDbBinding bind(View view) {
    // Wraps an existing view tree from this layout instead of inflating a new one; the cast
    // assumes the helper returned this binding type.
    return (ActivityGoodsPackBoxVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_goods_pack_box_vm_db);
  }
}
