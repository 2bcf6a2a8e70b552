/*
 * Exposes the views of a quantity-check row inflated from item_quantity_check_db. The constructor
 * takes seven views and stores each under its boundView name, and five of them also under one or
 * two extra names, so some pairs of fields point to the same widget. The class has no bindable
 * variables and no setters; callers fill the views through the fields after inflate or bind.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemQuantityCheckDbBinding extends ViewDataBinding {
    /**
     * tvPositionInfo and tvPositionNo both hold boundView6. Setting text through either one
     * changes the same view, so writing both in sequence keeps only the second value.
     */
    public final android.widget.TextView tvPositionInfo;
    public final android.widget.TextView tvPositionNo;
    /**
     * goodsImg and ivGoodsImage both refer to boundView2, one ImageView.
     */
    public final android.widget.ImageView goodsImg;
    public final android.widget.ImageView ivGoodsImage;
    /**
     * layoutGoodsImage and llImage are the same LinearLayout, boundView1. Hiding one hides the
     * other.
     */
    public final android.widget.LinearLayout layoutGoodsImage;
    public final android.widget.LinearLayout llImage;
    /**
     * tvCheckNum and tvNum both point to boundView4. tvGoodsInfo alone maps to boundView7.
     */
    public final android.widget.TextView tvCheckNum;
    public final android.widget.TextView tvGoodsInfo;
    public final android.widget.TextView tvNum;
  public final android.widget.ImageView boundView2;
  /**
   * boundView3 and boundView5 have no alternate names. They are reachable only through these
   * fields.
   */
  public final android.widget.LinearLayout boundView3;
  public final android.widget.LinearLayout boundView5;
  public final android.widget.LinearLayout boundView1;
  public final android.widget.TextView boundView7;
  public final android.widget.TextView boundView4;
  public final android.widget.TextView boundView6;

  /**
   * Only seven views come in. The nine named fields are filled from them before the boundView
   * fields, so every field refers to one of these seven objects.
   */
  protected ItemQuantityCheckDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView boundView2, android.widget.LinearLayout boundView3, android.widget.LinearLayout boundView5, android.widget.LinearLayout boundView1, android.widget.TextView boundView7, android.widget.TextView boundView4, android.widget.TextView boundView6) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvPositionInfo = boundView6;
        this.tvPositionNo = boundView6;
        this.goodsImg = boundView2;
        this.ivGoodsImage = boundView2;
        this.layoutGoodsImage = boundView1;
        this.llImage = boundView1;
        this.tvCheckNum = boundView4;
        this.tvGoodsInfo = boundView7;
        this.tvNum = boundView4;
    this.boundView2 = boundView2;
    this.boundView3 = boundView3;
    this.boundView5 = boundView5;
    this.boundView1 = boundView1;
    this.boundView7 = boundView7;
    this.boundView4 = boundView4;
    this.boundView6 = boundView6;
  }


  /**
   * attachToRoot true adds the row to root. False uses root for layout parameters only.
   */
  public static ItemQuantityCheckDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuantityCheckDbBinding>inflateInternal(inflater, R.layout.item_quantity_check_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent drops the row's top-level layout_ attributes.
   */
  public static ItemQuantityCheckDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast assumes the view was inflated from item_quantity_check_db.
   */
  public static ItemQuantityCheckDbBinding bind(View view) {
    return (ItemQuantityCheckDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_quantity_check_db);
  }
}
