/*
 * Typed holder for the item_tuning_tally_down_shelves row. It exposes one ImageView and seven
 * TextViews as final fields and declares two nullable variables: a TuningTallyGoodsPositionInfo
 * and a TuningTallyDownShelvesViewModel. Their abstract setters are filled in by a subclass.
 * inflate creates a new row from the layout and bind wraps an existing one, both using the default
 * binding component.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.TuningTallyGoodsPositionInfo;
import com.telvodor.erp3.ui.pages.page_main.module_stock.page_tuning_process.tuning_tally_down_shelves.TuningTallyDownShelvesViewModel;

public abstract class ItemTuningTallyDownShelvesBinding extends ViewDataBinding {
  public final ImageView goodsImageView;
  public final TextView fromPositionNoView;
  public final TextView imgLabel;
  public final TextView goodsInfoView;
  public final TextView fromStockNumView;
  public final TextView line;
  public final TextView toPositionNoView;
  public final TextView toPositionText;
  /**
   * Kept protected so the subclass reads them when it writes the views.
   */
  @Bindable protected TuningTallyGoodsPositionInfo mGoodsPositionInfo;
  @Bindable protected TuningTallyDownShelvesViewModel mViewModel;

  /**
   * Passes the component, root and field count up, then assigns each view to the field of the same
   * name.
   */
  protected ItemTuningTallyDownShelvesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView goodsImageView, TextView fromPositionNoView, TextView imgLabel, TextView goodsInfoView, TextView fromStockNumView, TextView line, TextView toPositionNoView, TextView toPositionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImageView = goodsImageView;
    this.fromPositionNoView = fromPositionNoView;
    this.imgLabel = imgLabel;
    this.goodsInfoView = goodsInfoView;
    this.fromStockNumView = fromStockNumView;
    this.line = line;
    this.toPositionNoView = toPositionNoView;
    this.toPositionText = toPositionText;
  }

  public abstract void setGoodsPositionInfo(@Nullable TuningTallyGoodsPositionInfo GoodsPositionInfo);
  public abstract void setViewModel(@Nullable TuningTallyDownShelvesViewModel ViewModel);

  /**
   * Inflates item_tuning_tally_down_shelves. With attachToRoot true the row is added to root at
   * once.
   */
  public static ItemTuningTallyDownShelvesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTuningTallyDownShelvesBinding>inflateInternal(inflater, R.layout.item_tuning_tally_down_shelves, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflating without a parent drops the layout_* attributes of the root element.
   */
  public static ItemTuningTallyDownShelvesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating one.
   */
  public static ItemTuningTallyDownShelvesBinding bind(View view) {
    return (ItemTuningTallyDownShelvesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tuning_tally_down_shelves);
  }
}
