/*
 * Binds the fragment_new_goods_pack_box layout to a NewGoodsPackBoxViewModel and keeps a final
 * reference to each of its thirty-eight listed views. These are four AutoLogButtons and two
 * ClearEditView inputs, plus the image views, layout containers, a TableLayout and the text views
 * around them. Callers create it with inflate, which builds the tree from the layout, or with
 * bind, which wraps a tree already built from it; both pass DataBindingUtil's default component.
 * The view model is supplied afterwards through setViewModel, which a concrete subclass
 * implements.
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

public abstract class FragmentNewGoodsPackBoxBinding extends ViewDataBinding {
  /**
   * The four buttons are typed as AutoLogButton, so that widget's own methods are callable without
   * a cast.
   */
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnResetPackCount;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnSubmitPrint;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnExit;
  public final com.telvodor.erp3.ui.widget.AutoLogButton btnLoadPackNos;
  /**
   * The boundView27 to boundView38 fields keep those names as they stand; renaming one means
   * changing the field, the constructor parameter and the assignment together.
   */
  public final android.widget.ImageView boundView29;
  public final android.widget.ImageView boundView32;
  public final android.widget.ImageView boundView35;
  public final android.widget.ImageView ivGoods;
  public final android.widget.LinearLayout llBarcode;
  public final android.widget.LinearLayout llGoodsName;
  public final android.widget.LinearLayout llGoodsNo;
  public final android.widget.LinearLayout llSpecCode;
  public final android.widget.LinearLayout llSpecName;
  public final android.widget.LinearLayout llSpecNo;
  public final android.widget.LinearLayout boundView36;
  public final android.widget.RelativeLayout boundView30;
  public final android.widget.LinearLayout boundView38;
  public final android.widget.RelativeLayout boundView27;
  public final android.widget.RelativeLayout rlReferenceZone;
  public final android.widget.TableLayout boundView37;
  public final android.widget.TextView tvAdviceCapacity;
  public final android.widget.TextView tvBarcode;
  public final android.widget.TextView tvBoxCapacity;
  /**
   * etBox and etPack are typed as ClearEditView rather than TextView, so callers use that widget's
   * API on them directly.
   */
  public final com.telvodor.erp3.ui.widget.ClearEditView etBox;
  public final android.widget.TextView tvGoodsName;
  public final android.widget.TextView tvGoodsNo;
  public final android.widget.TextView tvMaxCapacity;
  public final android.widget.TextView tvMinCapacity;
  public final com.telvodor.erp3.ui.widget.ClearEditView etPack;
  public final android.widget.TextView tvPackBox;
  public final android.widget.TextView tvPrinter;
  public final android.widget.TextView boundView34;
  public final android.widget.TextView tvSpecCode;
  public final android.widget.TextView tvSpecName;
  public final android.widget.TextView tvSpecNo;
  public final android.widget.TextView boundView28;
  public final android.widget.TextView boundView31;
  public final android.widget.TextView boundView33;
  /**
   * Starts null and is assigned by the concrete subclass's setViewModel; being protected, it is
   * visible in this package and to subclasses.
   */
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel viewModel;

  /**
   * Parameters follow the field declaration order, and with thirty-eight view arguments, swapping
   * two of the same type (two TextViews, say) would still compile but would cross the references.
   */
  protected FragmentNewGoodsPackBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvodor.erp3.ui.widget.AutoLogButton btnResetPackCount, com.telvodor.erp3.ui.widget.AutoLogButton btnSubmitPrint, com.telvodor.erp3.ui.widget.AutoLogButton btnExit, com.telvodor.erp3.ui.widget.AutoLogButton btnLoadPackNos, android.widget.ImageView boundView29, android.widget.ImageView boundView32, android.widget.ImageView boundView35, android.widget.ImageView ivGoods, android.widget.LinearLayout llBarcode, android.widget.LinearLayout llGoodsName, android.widget.LinearLayout llGoodsNo, android.widget.LinearLayout llSpecCode, android.widget.LinearLayout llSpecName, android.widget.LinearLayout llSpecNo, android.widget.LinearLayout boundView36, android.widget.RelativeLayout boundView30, android.widget.LinearLayout boundView38, android.widget.RelativeLayout boundView27, android.widget.RelativeLayout rlReferenceZone, android.widget.TableLayout boundView37, android.widget.TextView tvAdviceCapacity, android.widget.TextView tvBarcode, android.widget.TextView tvBoxCapacity, com.telvodor.erp3.ui.widget.ClearEditView etBox, android.widget.TextView tvGoodsName, android.widget.TextView tvGoodsNo, android.widget.TextView tvMaxCapacity, android.widget.TextView tvMinCapacity, com.telvodor.erp3.ui.widget.ClearEditView etPack, android.widget.TextView tvPackBox, android.widget.TextView tvPrinter, android.widget.TextView boundView34, android.widget.TextView tvSpecCode, android.widget.TextView tvSpecName, android.widget.TextView tvSpecNo, android.widget.TextView boundView28, android.widget.TextView boundView31, android.widget.TextView boundView33) {
    // The base class records the binding component and root view; _localFieldCount sizes its table
    // of observable fields that the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetPackCount = btnResetPackCount;
    this.btnSubmitPrint = btnSubmitPrint;
    this.btnExit = btnExit;
    this.btnLoadPackNos = btnLoadPackNos;
    this.boundView29 = boundView29;
    this.boundView32 = boundView32;
    this.boundView35 = boundView35;
    this.ivGoods = ivGoods;
    this.llBarcode = llBarcode;
    this.llGoodsName = llGoodsName;
    this.llGoodsNo = llGoodsNo;
    this.llSpecCode = llSpecCode;
    this.llSpecName = llSpecName;
    this.llSpecNo = llSpecNo;
    this.boundView36 = boundView36;
    this.boundView30 = boundView30;
    this.boundView38 = boundView38;
    this.boundView27 = boundView27;
    this.rlReferenceZone = rlReferenceZone;
    this.boundView37 = boundView37;
    this.tvAdviceCapacity = tvAdviceCapacity;
    this.tvBarcode = tvBarcode;
    this.tvBoxCapacity = tvBoxCapacity;
    this.etBox = etBox;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNo = tvGoodsNo;
    this.tvMaxCapacity = tvMaxCapacity;
    this.tvMinCapacity = tvMinCapacity;
    this.etPack = etPack;
    this.tvPackBox = tvPackBox;
    this.tvPrinter = tvPrinter;
    this.boundView34 = boundView34;
    this.tvSpecCode = tvSpecCode;
    this.tvSpecName = tvSpecName;
    this.tvSpecNo = tvSpecNo;
    this.boundView28 = boundView28;
    this.boundView31 = boundView31;
    this.boundView33 = boundView33;
  }

  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_pack_box.page_new_goods_pack_box.NewGoodsPackBoxViewModel ViewModel);

  public static FragmentNewGoodsPackBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates through the default component; with attachToRoot false and a non-null root, root
    // only shapes the top view's layout parameters.
    return ViewDataBinding.<FragmentNewGoodsPackBoxBinding>inflateInternal(inflater, R.layout.fragment_new_goods_pack_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewGoodsPackBoxBinding inflate(LayoutInflater inflater) {
    // Null root and no attachment: the returned tree has no parent, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentNewGoodsPackBoxBinding bind(View view) {
    // Wraps an existing tree, which must be the root of a fragment_new_goods_pack_box inflation
    // for the cast to succeed.
    return (FragmentNewGoodsPackBoxBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_new_goods_pack_box);
  }
}
