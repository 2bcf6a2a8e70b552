/*
 * Holds the views of a quick-check row built from layout item_quick_ckeck_bd. Seven views are
 * passed in and stored under boundView names, and five of them are also exposed under one or two
 * extra names. The class declares no bindable data and no setters, so callers write to the views
 * directly after inflate or bind.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemQuickCkeckBdBinding extends ViewDataBinding {
    /**
     * tvPosition and tvPositionInfo are both boundView6. A write through one is seen through the
     * other, and the last write wins.
     */
    public final android.widget.TextView tvPosition;
    public final android.widget.TextView tvPositionInfo;
    /**
     * goodsImg and ivGoodsImg both hold the ImageView boundView2.
     */
    public final android.widget.ImageView goodsImg;
    public final android.widget.ImageView ivGoodsImg;
    /**
     * llGoodsImg and llImage share boundView1, so changing visibility on either affects both.
     */
    public final android.widget.LinearLayout llGoodsImg;
    public final android.widget.LinearLayout llImage;
    /**
     * tvCheckNum and tvNum both refer to boundView4. tvGoodsInfo is boundView7.
     */
    public final android.widget.TextView tvCheckNum;
    public final android.widget.TextView tvGoodsInfo;
    public final android.widget.TextView tvNum;
  public final android.widget.ImageView boundView2;
  /**
   * boundView3 and boundView5 have no alias fields.
   */
  public final android.widget.LinearLayout boundView3;
  public final android.widget.LinearLayout boundView5;
  public final android.widget.LinearLayout boundView1;
  public final android.widget.TextView boundView7;
  public final android.widget.TextView boundView4;
  public final android.widget.TextView boundView6;

  /**
   * All sixteen fields are filled from the seven parameters, so there are only seven distinct view
   * objects behind them.
   */
  protected ItemQuickCkeckBdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView boundView2, android.widget.LinearLayout boundView3, android.widget.LinearLayout boundView5, android.widget.LinearLayout boundView1, android.widget.TextView boundView7, android.widget.TextView boundView4, android.widget.TextView boundView6) {
    super(_bindingComponent, _root, _localFieldCount);
        this.tvPosition = boundView6;
        this.tvPositionInfo = boundView6;
        this.goodsImg = boundView2;
        this.ivGoodsImg = boundView2;
        this.llGoodsImg = boundView1;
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
   * attachToRoot true attaches the row. False only borrows root's layout parameters.
   */
  public static ItemQuickCkeckBdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemQuickCkeckBdBinding>inflateInternal(inflater, R.layout.item_quick_ckeck_bd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, LayoutInflater ignores the top view's layout_ attributes.
   */
  public static ItemQuickCkeckBdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast assumes the view came from item_quick_ckeck_bd.
   */
  public static ItemQuickCkeckBdBinding bind(View view) {
    return (ItemQuickCkeckBdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_quick_ckeck_bd);
  }
}
