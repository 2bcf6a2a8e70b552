/*
 * Base binding for a one-case check row with one bindable input, the Boolean mShowImage, and no
 * view model. Six fields named goodsImage, itemLayout, goodsInfoText, numText, pickNumText and
 * positionText are second names for boundView fields, so callers can reach each view by either
 * name.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class ItemOneCaseCheckVmDbBinding extends ViewDataBinding {
    /**
     * This and the next five fields alias, in order, boundView2, boundView4, boundView6,
     * boundView3, boundView7 and boundView5.
     */
    public final ImageView goodsImage;
    public final LinearLayout itemLayout;
    public final TextView goodsInfoText;
    public final TextView numText;
    public final TextView pickNumText;
    public final TextView positionText;
  public final ImageView boundView2;
  /**
   * A LinearLayout, not an ImageView; the ImageView is boundView2.
   */
  public final LinearLayout imageView;
  public final LinearLayout boundView4;
  public final LinearLayout containerLayout;
  public final TextView boundView6;
  public final TextView boundView3;
  public final TextView boundView7;
  public final TextView boundView5;
  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable protected Boolean mShowImage;

  /**
   * Only the eight views are parameters; the six alias fields are filled from them.
   */
  protected ItemOneCaseCheckVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView boundView2, LinearLayout imageView, LinearLayout boundView4, LinearLayout containerLayout, TextView boundView6, TextView boundView3, TextView boundView7, TextView boundView5) {
    super(_bindingComponent, _root, _localFieldCount);
        this.goodsImage = boundView2;
        this.itemLayout = boundView4;
        this.goodsInfoText = boundView6;
        this.numText = boundView3;
        this.pickNumText = boundView7;
        this.positionText = boundView5;
    this.boundView2 = boundView2;
    this.imageView = imageView;
    this.boundView4 = boundView4;
    this.containerLayout = containerLayout;
    this.boundView6 = boundView6;
    this.boundView3 = boundView3;
    this.boundView7 = boundView7;
    this.boundView5 = boundView5;
  }

  /**
   * Accepts null.
   */
  public abstract void setShowImage(@Nullable Boolean ShowImage);

  public static ItemOneCaseCheckVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOneCaseCheckVmDbBinding>inflateInternal(inflater, R.layout.item_one_case_check_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach: the caller adds the row.
   */
  public static ItemOneCaseCheckVmDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view from item_one_case_check_vm_db; the result is cast to this type.
   */
  public static ItemOneCaseCheckVmDbBinding bind(View view) {
    return (ItemOneCaseCheckVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_one_case_check_vm_db);
  }
}
