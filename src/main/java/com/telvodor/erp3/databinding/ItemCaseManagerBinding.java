/*
 * Binds the item_case_manager layout to a CaseInfo and a CaseManagerViewModel and exposes its
 * seven views as public final fields. A subclass passes the views in order to the protected
 * constructor and implements setCaseInfo and setViewModel. Instances come from the inflate
 * overloads or from bind.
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

public abstract class ItemCaseManagerBinding extends ViewDataBinding {
    /**
     * Boxed Integer, so it can be null, and reading it as an int needs a null check first.
     */
    @Bindable
    protected java.lang.Integer mIndex;
  public final android.widget.ImageView closeIcon;
  /**
   * itemDivider is an ImageView, like closeIcon; the other five view fields are TextViews.
   */
  public final android.widget.ImageView itemDivider;
  public final android.widget.TextView caseNoText;
  public final android.widget.TextView numText;
  public final android.widget.TextView operatorText;
  public final android.widget.TextView statusText;
  public final android.widget.TextView typeText;
  /**
   * mCaseInfo and mViewModel stay null until their setters run.
   */
  @Bindable protected com.telvodor.erp3.api.dto.CaseInfo mCaseInfo;
  @Bindable protected com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel mViewModel;

  /**
   * Views arrive in order closeIcon, itemDivider, then the five TextViews. Swapping two TextView
   * arguments compiles but binds the wrong field.
   */
  protected ItemCaseManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView closeIcon, android.widget.ImageView itemDivider, android.widget.TextView caseNoText, android.widget.TextView numText, android.widget.TextView operatorText, android.widget.TextView statusText, android.widget.TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.itemDivider = itemDivider;
    this.caseNoText = caseNoText;
    this.numText = numText;
    this.operatorText = operatorText;
    this.statusText = statusText;
    this.typeText = typeText;
  }

  public abstract void setCaseInfo(@Nullable com.telvodor.erp3.api.dto.CaseInfo CaseInfo);
  public abstract void setViewModel(@Nullable com.telvodor.erp3.ui.pages.page_main.module_stock.page_quality_inspect.page_case_manager.CaseManagerViewModel ViewModel);

  /**
   * Inflates R.layout.item_case_manager with DataBindingUtil's default component, attaching to
   * root only when attachToRoot is true.
   */
  public static ItemCaseManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemCaseManagerBinding>inflateInternal(inflater, R.layout.item_case_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the caller must add the returned view to a parent.
   */
  public static ItemCaseManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_case_manager.
   */
  public static ItemCaseManagerBinding bind(View view) {
    return (ItemCaseManagerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_case_manager);
  }
}
