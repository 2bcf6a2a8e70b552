/*
 * Wraps the return stock-out info fragment with view binding, scan-broadcast handling and listener
 * wiring, and hands all real behaviour to the superclass methods. onCreate installs this
 * fragment's own notifier, so init_ registers the fragment as its listener. onCreateView keeps the
 * view, and onViewCreated fires the notifier, which calls onViewChanged to look up each widget
 * field, attach click, checked and selection listeners, then call onInitUI. Scan results arrive by
 * local broadcast only between onResume and onPause, and onDestroyView clears every bound view so
 * none outlives the view hierarchy.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_stock_purchase_return_stockout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnStockOutFragment_ extends ReturnStockOutFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private View contentView_;
  /**
   * Notifier owned by this fragment; listeners registered while it is installed are told once the
   * view exists.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean store keyed by class: each class maps to at most one bean, so a second put replaces the
   * first.
   */
  private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?> ,Object>();
  private final IntentFilter intentFilter1_ = new IntentFilter();
  /**
   * Handles broadcasts matching intentFilter1_ and passes their "value" extra to onScanBarcode.
   */
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast without extras gets an empty Bundle, so the lookup yields null instead of
      // throwing; onScanBarcode can therefore receive a null barcode.
      Bundle extras = ((intent.getExtras() == null)?new Bundle ():intent.getExtras());
      String barcode = extras.getString("value");
      ReturnStockOutFragment_.this.onScanBarcode(barcode);
    }

  }
  ;

  public static ReturnStockOutFragmentBuilder builder() {
    return new ReturnStockOutFragmentBuilder();
  }

  @Override
  public <T >T getBean(Class<T> clazz) {
    // Unchecked cast; yields null when no bean was stored for the class.
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T >void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View > T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no view, so every lookup yields null.
    if (contentView_ == null) {
      return (null);
    }
    return ((T) contentView_ .findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current lets the registration in init_ land on it; the previous one is
    // restored after super.onCreate so other components keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so mApp is already set when the superclass's onCreate runs.
    this.mApp = Erp3Application_.getInstance();
    intentFilter1_ .addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view supplied by the superclass is kept; only a null result falls back to inflating
    // fragment_stockout_infopage, not attached to container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_stockout_infopage, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged(this); it runs after super.onViewCreated, so widget fields are still
    // null during that superclass call.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the view and every bound widget lets them be collected while the fragment instance
    // itself lives on, for example on the back stack.
    contentView_ = null;
    rbSubmitAndCheck = null;
    rbSubmitNoCheck = null;
    spStockoutPosition = null;
    edtProvider = null;
    spFlag = null;
    spLogistics = null;
    clContact = null;
    etMobile = null;
    clAddress = null;
    etPostFee = null;
    etOtherFee = null;
    etRemarks = null;
    llOtherInfo = null;
    cbDefect = null;
    cbByPositionMode = null;
    cbCreatePurchase = null;
    etLogisticsNo = null;
    rbChooseEvery = null;
    rbChooseFirst = null;
  }

  @Override
  public void onPause() {
    // Unregistered before super.onPause, so no scan is delivered once pausing starts; onResume
    // registers it again.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered after super.onResume, so scans reach onScanBarcode only while the fragment is
    // resumed.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rbSubmitAndCheck = hasViews.internalFindViewById(R.id.rbSubmitAndCheck);
    rbSubmitNoCheck = hasViews.internalFindViewById(R.id.rbSubmitNoCheck);
    spStockoutPosition = hasViews.internalFindViewById(R.id.spStockoutPosition);
    edtProvider = hasViews.internalFindViewById(R.id.edtProvider);
    spFlag = hasViews.internalFindViewById(R.id.spFlag);
    spLogistics = hasViews.internalFindViewById(R.id.spLogistics);
    clContact = hasViews.internalFindViewById(R.id.clContact);
    etMobile = hasViews.internalFindViewById(R.id.etMobile);
    clAddress = hasViews.internalFindViewById(R.id.clAddress);
    etPostFee = hasViews.internalFindViewById(R.id.etPostFee);
    etOtherFee = hasViews.internalFindViewById(R.id.etOtherFee);
    etRemarks = hasViews.internalFindViewById(R.id.etRemarks);
    llOtherInfo = hasViews.internalFindViewById(R.id.llOtherInfo);
    cbDefect = hasViews.internalFindViewById(R.id.cbDefect);
    cbByPositionMode = hasViews.internalFindViewById(R.id.cbByPositionMode);
    cbCreatePurchase = hasViews.internalFindViewById(R.id.cbCreatePurchase);
    etLogisticsNo = hasViews.internalFindViewById(R.id.etLogisticsNo);
    rbChooseEvery = hasViews.internalFindViewById(R.id.rbChooseEvery);
    rbChooseFirst = hasViews.internalFindViewById(R.id.rbChooseFirst);
    // These three views only get listeners and are not kept in fields.
    View view_btnSubmit = hasViews.internalFindViewById(R.id.btnSubmit);
    CompoundButton view_showmore = ((CompoundButton) hasViews.internalFindViewById(R.id.swShowMore));
    AdapterView<?>  view_spProvider = ((AdapterView<?> ) hasViews.internalFindViewById(R.id.spProvider));
    // A listener is attached only when its view exists in the layout; a missing id is skipped
    // silently.
    if (view_btnSubmit!= null) {
      view_btnSubmit.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ReturnStockOutFragment_.this.submitClick();
        }

      }
      );
    }
    if (view_showmore!= null) {
      view_showmore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          ReturnStockOutFragment_.this.showmoreCheck(isChecked);
        }

      }
      );
    }
    if (view_spProvider!= null) {
      view_spProvider.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
          // Picking the third entry calls onPoviderSelectChanged(true, 2); losing the selection
          // passes false with -1.
          ReturnStockOutFragment_.this.onPoviderSelectChanged(true, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
          ReturnStockOutFragment_.this.onPoviderSelectChanged(false, -1);
        }

      }
      );
    }
    // Runs last, after all fields are bound and listeners attached.
    onInitUI();
  }

  public static class ReturnStockOutFragmentBuilder
    extends FragmentBuilder<ReturnStockOutFragmentBuilder, ReturnStockOutFragment>
  {


    @Override
    public ReturnStockOutFragment build() {
      // Builds this subclass, so the binding and receiver logic above applies, and attaches the
      // builder's argument Bundle.
      ReturnStockOutFragment_ fragment_ = new ReturnStockOutFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
