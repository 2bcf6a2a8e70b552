/*
 * Base binding for a jump-goods row of the batch pick. It holds the row's root layout, its text
 * views and a numeric view, with the pick goods data and the jump-goods view model as bindable
 * inputs. The subclass implements the setters and the binding.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoFitTextView;

public abstract class ItemJumpGoodsBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;
  public final android.widget.TextView batchNoView;
  public final android.widget.TextView distributeView;
  public final android.widget.TextView expireView;
  public final android.widget.TextView goodsInfoView;
  /**
   * Typed as the app's AutoFitTextView, not a plain TextView like the other text fields.
   */
  public final AutoFitTextView numView;
  public final android.widget.TextView positionView;
  /**
   * Both inputs may be null, as the setters' annotations allow.
   */
  @Bindable protected com.telvodor.erp3.api.dto.pick.SalesPickGoodsData mGoodsData;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel mViewModel;

  /**
   * Stores the views the subclass has already found; rootLayout arrives as its own argument,
   * separate from the root view.
   */
  protected ItemJumpGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, android.widget.TextView batchNoView, android.widget.TextView distributeView, android.widget.TextView expireView, android.widget.TextView goodsInfoView, AutoFitTextView numView, android.widget.TextView positionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.batchNoView = batchNoView;
    this.distributeView = distributeView;
    this.expireView = expireView;
    this.goodsInfoView = goodsInfoView;
    this.numView = numView;
    this.positionView = positionView;
  }

  public abstract void setGoodsData(@Nullable com.telvodor.erp3.api.dto.pick.SalesPickGoodsData GoodsData);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_jump_goods.PickJumpGoodsViewModel ViewModel);

  public static ItemJumpGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemJumpGoodsBinding>inflateInternal(inflater, R.layout.item_jump_goods, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the row gets no layout params until the caller adds it.
   */
  public static ItemJumpGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from item_jump_goods; the generic bind result is cast to this type.
   */
  public static ItemJumpGoodsBinding bind(View view) {
    return (ItemJumpGoodsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_jump_goods);
  }
}
