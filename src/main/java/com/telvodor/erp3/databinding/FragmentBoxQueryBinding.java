/*
 * Binds the fragment_box_query layout to a BoxQueryViewModel and exposes its views: a goods image,
 * a box information layout, a radio group with two scan-mode buttons, a scan area and text labels
 * for box number, count, position, spec and prompt. Instances come from inflate or bind, which
 * resolve the layout through ViewDataBinding with the default component. The abstract setViewModel
 * is implemented elsewhere.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_box_query.BoxQueryViewModel;

public abstract class FragmentBoxQueryBinding extends ViewDataBinding {
  public final ImageView goodsImage;
  public final LinearLayout boxInfoLayout;
  /**
   * radioScanBox and radioScanPosition are kept as separate fields next to radioGroup; this class
   * does not link their checked state.
   */
  public final RadioButton radioScanBox;
  public final RadioButton radioScanPosition;
  public final RadioGroup radioGroup;
  public final RelativeLayout scanLayout;
  public final TextView tipView;
  public final TextView goodsName;
  public final TextView boxNoText;
  public final TextView boxNumText;
  public final TextView boxPositionText;
  public final TextView boxSpecText;
  public final TextView boxPromptText;
  /**
   * Has no getter, so the model can only be set, never read back through this class.
   */
  @Bindable protected BoxQueryViewModel viewModel;

  /**
   * Each view argument is stored in the same-named field, in declaration order.
   */
  protected FragmentBoxQueryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView goodsImage, LinearLayout boxInfoLayout, RadioButton radioScanBox, RadioButton radioScanPosition, RadioGroup radioGroup, RelativeLayout scanLayout, TextView tipView, TextView goodsName, TextView boxNoText, TextView boxNumText, TextView boxPositionText, TextView boxSpecText, TextView boxPromptText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.boxInfoLayout = boxInfoLayout;
    this.radioScanBox = radioScanBox;
    this.radioScanPosition = radioScanPosition;
    this.radioGroup = radioGroup;
    this.scanLayout = scanLayout;
    this.tipView = tipView;
    this.goodsName = goodsName;
    this.boxNoText = boxNoText;
    this.boxNumText = boxNumText;
    this.boxPositionText = boxPositionText;
    this.boxSpecText = boxSpecText;
    this.boxPromptText = boxPromptText;
  }

  public abstract void setViewModel(@Nullable BoxQueryViewModel viewModel);

  /**
   * The layout id fixes which XML is inflated; root and attachToRoot follow standard
   * LayoutInflater meaning.
   */
  public static FragmentBoxQueryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentBoxQueryBinding>inflateInternal(inflater, R.layout.fragment_box_query, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching.
   */
  public static FragmentBoxQueryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Works only on a view already inflated from fragment_box_query; the result is cast to this
   * class.
   */
  public static FragmentBoxQueryBinding bind(View view) {
    return (FragmentBoxQueryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_box_query);
  }
}
