/*
 * Base binding for a zone list row. It exposes iconView and titleView, which are stored from the
 * subclass constructor, and declares bindable inputs for the row index, the view model and the
 * zone. These inputs exist twice, as one set of fields with an m prefix and one without.
 */
package com.telvodor.erp3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.page_new_select_zone.NewSelectZoneViewModel;

public abstract class ItemNewSelectZoneBinding extends ViewDataBinding {
    @Bindable
    protected int index;
    @Bindable
    protected NewSelectZoneViewModel viewModel;
    @Bindable
    protected NewZone zone;
  // variables
    @Bindable
    protected int mIndex;
    @NonNull
    public final android.widget.ImageView iconView;
    @Bindable
    protected NewSelectZoneViewModel mViewModel;
    @NonNull
    public final android.widget.TextView titleView;
    @Bindable
    protected NewZone mZone;

  /**
   * The views arrive already located. They are stored after the base constructor has set up the
   * root and the observed-slot count.
   */
  protected ItemNewSelectZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView iconView, android.widget.TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
