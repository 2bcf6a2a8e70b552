/*
 * Abstract binding for one row of the order display settings list. It keeps no views or variables
 * of its own and only provides the inflate and bind factories that return the concrete subclass
 * for layout adapter_lack_goods_reorganization_wave_setting_order_show.
 */
package com.telvodor.erp3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telvodor.erp3.R;

public abstract class AdapterLackGoodsReorganizationWaveSettingOrderShowBinding extends ViewDataBinding {

  protected AdapterLackGoodsReorganizationWaveSettingOrderShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * inflate builds new views from the layout and bind wraps views already inflated from it; both
   * use the default binding component.
   */
  public static AdapterLackGoodsReorganizationWaveSettingOrderShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdapterLackGoodsReorganizationWaveSettingOrderShowBinding>inflateInternal(inflater, R.layout.adapter_lack_goods_reorganization_wave_setting_order_show, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterLackGoodsReorganizationWaveSettingOrderShowBinding bind(View view) {
    return (AdapterLackGoodsReorganizationWaveSettingOrderShowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.adapter_lack_goods_reorganization_wave_setting_order_show);
  }
}
