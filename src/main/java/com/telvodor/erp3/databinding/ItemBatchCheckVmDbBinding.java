/*
 * Binds the item_batch_check_vm_db layout, holding its views as public final fields and two
 * Boolean variables, checked and showImage. A subclass hands twelve views to the protected
 * constructor, which stores them. The subclass also implements setChecked and setShowImage.
 * Instances come from the inflate overloads or from bind.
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

public abstract class ItemBatchCheckVmDbBinding extends ViewDataBinding {
    public final android.widget.CheckBox b;
    public final android.widget.ImageView c;
    public final android.widget.LinearLayout d;
    public final android.widget.LinearLayout f;
    public final android.widget.TextView g;
    public final android.widget.TextView h;
    public final android.widget.TextView i;
    public final android.widget.TextView j;
    public final android.widget.TextView k;
    public final android.widget.TextView l;
  public final android.widget.CheckBox checkBox;
  /**
   * The boundView numbers do not follow constructor order: the parameters run boundView6,
   * boundView9, boundView4, boundView11, boundView10, boundView8. A subclass must therefore match
   * positions, not numbers.
   */
  public final android.widget.ImageView boundView3;
  public final android.widget.LinearLayout boundView5;
  public final android.widget.LinearLayout imageLayout;
  public final android.widget.LinearLayout boundView7;
  public final android.widget.LinearLayout itemLayout;
  public final android.widget.TextView boundView6;
  public final android.widget.TextView boundView9;
  public final android.widget.TextView boundView4;
  public final android.widget.TextView boundView11;
  public final android.widget.TextView boundView10;
  public final android.widget.TextView boundView8;
  /**
   * Boxed Boolean, so each value may be null as well as true or false, and code reading these must
   * handle null before unboxing.
   */
  @Bindable protected java.lang.Boolean mChecked;
  @Bindable protected java.lang.Boolean mShowImage;

  /**
   * Views arrive in the order checkBox, boundView3, boundView5, imageLayout, boundView7,
   * itemLayout, then the six TextViews.
   */
  protected ItemBatchCheckVmDbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkBox, android.widget.ImageView boundView3, android.widget.LinearLayout boundView5, android.widget.LinearLayout imageLayout, android.widget.LinearLayout boundView7, android.widget.LinearLayout itemLayout, android.widget.TextView boundView6, android.widget.TextView boundView9, android.widget.TextView boundView4, android.widget.TextView boundView11, android.widget.TextView boundView10, android.widget.TextView boundView8) {
    super(_bindingComponent, _root, _localFieldCount);
        this.b = checkBox;
        this.c = boundView3;
        this.d = boundView5;
        this.f = boundView7;
        this.g = boundView6;
        this.h = boundView9;
        this.i = boundView4;
        this.j = boundView11;
        this.k = boundView10;
        this.l = boundView8;
    this.checkBox = checkBox;
    this.boundView3 = boundView3;
    this.boundView5 = boundView5;
    this.imageLayout = imageLayout;
    this.boundView7 = boundView7;
    this.itemLayout = itemLayout;
    this.boundView6 = boundView6;
    this.boundView9 = boundView9;
    this.boundView4 = boundView4;
    this.boundView11 = boundView11;
    this.boundView10 = boundView10;
    this.boundView8 = boundView8;
  }

  /**
   * Both setters accept null, which matches the boxed fields they fill.
   */
  public abstract void setChecked(@Nullable java.lang.Boolean Checked);
  public abstract void setShowImage(@Nullable java.lang.Boolean ShowImage);

  /**
   * Inflates R.layout.item_batch_check_vm_db with DataBindingUtil's default component, attaching
   * to root only when attachToRoot is true.
   */
  public static ItemBatchCheckVmDbBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemBatchCheckVmDbBinding>inflateInternal(inflater, R.layout.item_batch_check_vm_db, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the caller must add the returned view to a parent.
   */
  public static ItemBatchCheckVmDbBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_batch_check_vm_db.
   */
  public static ItemBatchCheckVmDbBinding bind(View view) {
    return (ItemBatchCheckVmDbBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_batch_check_vm_db);
  }
}
