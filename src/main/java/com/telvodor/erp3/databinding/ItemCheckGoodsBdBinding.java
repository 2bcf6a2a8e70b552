/*
 * Declares the typed view handles, the two bindable variables and the static entry points for the
 * item_check_goods_bd row layout. A subclass implements setPickGoodsVo and setCheckVisible, and
 * the inflate and bind methods return such a subclass through the default binding component. The
 * constructor stores each passed view under two or three public names, so every alias of a view
 * reads back the same object. Code may use any alias, but a listener or state set through one is
 * seen through all of them.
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

public abstract class ItemCheckGoodsBdBinding extends ViewDataBinding {
    /**
     * b, mCheckCheckBox and cbClickCheck are all assigned the one CheckBox parameter in the
     * constructor.
     */
    public final android.widget.CheckBox b;
    /**
     * tvCheckNum, tvGoodsInfo, tvPickNum and tvPositionInfo are the same TextViews as h, i, j and
     * k, and as boundView8, boundView10, boundView17 and boundView12.
     */
    public final android.widget.TextView tvCheckNum;
    public final android.widget.TextView tvGoodsInfo;
    public final android.widget.TextView tvPickNum;
    public final android.widget.TextView tvPositionInfo;
    public final android.widget.ImageView c;
    public final android.widget.LinearLayout d;
    public final android.widget.RelativeLayout e;
    public final android.widget.LinearLayout f;
    public final android.widget.LinearLayout g;
    /**
     * goodsImg, c and boundView4 hold one ImageView; llImage and boundView3 hold one LinearLayout.
     */
    public final android.widget.ImageView goodsImg;
    public final android.widget.LinearLayout llImage;
    public final android.widget.TextView h;
    public final android.widget.TextView i;
    public final android.widget.TextView j;
    public final android.widget.TextView k;
    public final android.widget.TextView l;
    public final android.widget.TextView m;
    public final android.widget.TextView n;
    public final android.widget.TextView o;
  public final android.widget.CheckBox mCheckCheckBox;
    public final android.widget.CheckBox cbClickCheck;
  public final android.widget.ImageView boundView4;
  public final android.widget.LinearLayout boundView5;
  public final android.widget.RelativeLayout boundView13;
  public final android.widget.LinearLayout boundView7;
  public final android.widget.LinearLayout boundView9;
  public final android.widget.LinearLayout boundView11;
  public final android.widget.LinearLayout boundView3;
  public final android.widget.TextView boundView8;
  public final android.widget.TextView boundView10;
  public final android.widget.TextView boundView17;
  public final android.widget.TextView boundView12;
  public final android.widget.TextView boundView6;
  /**
   * mPickNumView and boundView11 are stored only under their own names; no alias receives them.
   */
  public final android.widget.TextView mPickNumView;
  public final android.widget.TextView boundView15;
  public final android.widget.TextView boundView14;
  public final android.widget.TextView boundView16;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo mPickGoodsVo;
  /**
   * A boxed Boolean, so it can be null as well as true or false; pass a definite value if the row
   * must show one state.
   */
  @Bindable protected java.lang.Boolean mCheckVisible;

  /**
   * The parameter names shadow fields of the same name, which is why every assignment needs this.
   */
  protected ItemCheckGoodsBdBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox mCheckCheckBox, android.widget.ImageView boundView4, android.widget.LinearLayout boundView5, android.widget.RelativeLayout boundView13, android.widget.LinearLayout boundView7, android.widget.LinearLayout boundView9, android.widget.LinearLayout boundView11, android.widget.LinearLayout boundView3, android.widget.TextView boundView8, android.widget.TextView boundView10, android.widget.TextView boundView17, android.widget.TextView boundView12, android.widget.TextView boundView6, android.widget.TextView mPickNumView, android.widget.TextView boundView15, android.widget.TextView boundView14, android.widget.TextView boundView16) {
    // _localFieldCount sizes the base class's table of observed slots, which a subclass registers
    // into.
    super(_bindingComponent, _root, _localFieldCount);
        this.b = mCheckCheckBox;
        this.tvCheckNum = boundView8;
        this.tvGoodsInfo = boundView10;
        this.tvPickNum = boundView17;
        this.tvPositionInfo = boundView12;
        this.c = boundView4;
        this.d = boundView5;
        this.e = boundView13;
        this.f = boundView7;
        this.g = boundView9;
        this.goodsImg = boundView4;
        this.llImage = boundView3;
        this.h = boundView8;
        this.i = boundView10;
        this.j = boundView17;
        this.k = boundView12;
        this.l = boundView6;
        this.m = boundView15;
        this.n = boundView14;
        this.o = boundView16;
    this.mCheckCheckBox = mCheckCheckBox;
        this.cbClickCheck = mCheckCheckBox;
    this.boundView4 = boundView4;
    this.boundView5 = boundView5;
    this.boundView13 = boundView13;
    this.boundView7 = boundView7;
    this.boundView9 = boundView9;
    this.boundView11 = boundView11;
    this.boundView3 = boundView3;
    this.boundView8 = boundView8;
    this.boundView10 = boundView10;
    this.boundView17 = boundView17;
    this.boundView12 = boundView12;
    this.boundView6 = boundView6;
    this.mPickNumView = mPickNumView;
    this.boundView15 = boundView15;
    this.boundView14 = boundView14;
    this.boundView16 = boundView16;
  }

  /**
   * Both setters accept null; how a null row or flag is shown is left to the subclass.
   */
  public abstract void setPickGoodsVo(@Nullable com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_normal_check.PickGoodsDataVo PickGoodsVo);
  public abstract void setCheckVisible(@Nullable java.lang.Boolean CheckVisible);

  /**
   * Inflates item_check_goods_bd against root with the default binding component; with
   * attachToRoot false, root only supplies layout params and the caller adds the view itself, as a
   * RecyclerView adapter must.
   */
  public static ItemCheckGoodsBdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCheckGoodsBdBinding>inflateInternal(inflater, R.layout.item_check_goods_bd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as inflate(inflater, null, false): no parent is given and nothing is attached.
   */
  public static ItemCheckGoodsBdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_check_goods_bd; the library looks the binding up by
   * that layout id, so the view must come from that layout.
   */
  public static ItemCheckGoodsBdBinding bind(View view) {
    return (ItemCheckGoodsBdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_check_goods_bd);
  }
}
