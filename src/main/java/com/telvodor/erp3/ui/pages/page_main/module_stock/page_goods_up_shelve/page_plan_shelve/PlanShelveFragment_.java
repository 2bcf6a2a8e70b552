/*
 * Wires PlanShelveFragment's views, arguments and scan events to its handlers. onCreate reads the
 * mShelveOrders and mLockSourcePosition arguments and registers this fragment for view-change
 * notices. onViewCreated then binds each view field, attaches click and selection listeners that
 * call the parent's handlers, and runs onInitUI. Activity results are routed to the parent by
 * request code. While the fragment is resumed, a local broadcast receiver forwards each SCANRESULT
 * barcode to onScanBarcode. Instances are built through builder(), which packs the arguments into
 * the bundle read at creation.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_plan_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.stockin.StockinShelveOrders;
import com.telvodor.erp3.local.Zone;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlanShelveFragment_
  extends PlanShelveFragment
  implements HasViews, OnViewChangedListener
{
  public static final String M_LOCK_SOURCE_POSITION_ARG = "mLockSourcePosition";
  public static final String M_SHELVE_ORDERS_ARG = "mShelveOrders";
  public static final String NUM_EXTRA = "num";
  public static final String PACK_MAP_EXTRA = "pack_map";
  public static final String SPEC_ID_EXTRA = "spec_id";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in only around init_ and super.onCreate, so the registration in
    // init_ goes to this fragment's own notifier. The previous notifier is restored afterwards so
    // the swap does not outlast this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, which the null checks in
    // onViewChanged allow for.
    if (this.contentView_ == null) {
      return null;
    }
    return (T) this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view returned by the parent takes precedence; fragment_plan_shelve is inflated only when
    // the parent returns null.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_plan_shelve, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing every view reference lets the destroyed hierarchy be collected while the fragment
    // object itself may still be kept.
    this.contentView_ = null;
    this.lvShelveList = null;
    this.tvEmptyView = null;
    this.spStockinZone = null;
    this.spGoodsSource = null;
    this.llStockinZone = null;
    this.llGoodsSource = null;
    this.llShelveUpTip = null;
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged below, because init_ registered this fragment with
    // onViewChangedNotifier_.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.lvShelveList = ((ListView) hasViews.internalFindViewById(R.id.lv_shelve_list));
    this.tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.tv_empty_view));
    this.spStockinZone = ((Spinner) hasViews.internalFindViewById(R.id.sp_stockin_zone));
    this.spGoodsSource = ((Spinner) hasViews.internalFindViewById(R.id.sp_goods_source));
    this.llStockinZone = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_stockin_zone));
    this.llGoodsSource = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_goods_source));
    this.llShelveUpTip = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_shelve_up_tip));
    // Each listener is attached only if its view exists in the layout, so a layout lacking one of
    // these ids skips that listener instead of failing.
    if (this.llStockinZone != null) {
      this.llStockinZone.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlanShelveFragment_.this.onZoneSelect();
        }
      });
    }
    if (this.llGoodsSource != null) {
      this.llGoodsSource.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PlanShelveFragment_.this.getGoodsSorce();
        }
      });
    }
    if (this.spStockinZone != null) {
      this.spStockinZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
          // The item at the chosen position in the spinner's adapter is cast to Zone, so that
          // adapter must hold Zone objects.
          PlanShelveFragment_.this.onStockinZoneSelected(true, (Zone) parent.getAdapter().getItem(position));
        }
        
        public void onNothingSelected(AdapterView<?> parent)
        {
          // Losing the selection is reported as false with a null zone.
          PlanShelveFragment_.this.onStockinZoneSelected(false, null);
        }
      });
    }
    if (this.spGoodsSource != null) {
      this.spGoodsSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
          PlanShelveFragment_.this.onGoodsSourceSelect(true, position);
        }
        
        public void onNothingSelected(AdapterView<?> parent)
        {
          // -1 marks that no goods source is selected.
          PlanShelveFragment_.this.onGoodsSourceSelect(false, -1);
        }
      });
    }
    // Runs only after every view field above is bound, so onInitUI can use them.
    onInitUI();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case Pref.REQUEST_INPUT_GOODS_NUM:
    {
      // An empty bundle is used when the result has no extras. In that case getInt yields 0 for
      // spec_id and num, and pack_map comes back null.
      Bundle extras = new Bundle();
      if ((data != null) && (data.getExtras() != null)) {
        extras = data.getExtras();
      }
      // resultCode is passed through unchecked, so the parent must tell a cancel apart itself. For
      // example, a cancelled result with no data arrives as spec_id 0, num 0 and a null map.
      onGoodsShelveRequest(resultCode, extras.getInt("spec_id"), extras.getInt("num"), (HashMap) extras.getSerializable("pack_map"));
      break;
    }
    case Pref.REQUEST_GOODS_SHOW_SETTING:
      onGoodsShowSet();
      break;
    }
  }
  
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver()
  {
    public static final String VALUE_EXTRA = "value";
    
    public void onReceive(Context context, Intent intent)
    {
      // A broadcast without extras, or without a value entry, still calls onScanBarcode with null.
      String value = (intent.getExtras() != null ? intent.getExtras() : new Bundle()).getString("value");
     PlanShelveFragment_.this.onScanBarcode(value);
    }
  };
  
  private void init_(Bundle bundle)
  {
    // Registers with whichever notifier is currently installed, which onCreate has set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are copied into fields before super.onCreate runs, so the parent's onCreate
    // already sees them.
    injectFragmentArguments_();
    this.mApp = Erp3Application_.getInstance();
    this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }
  
  public static PlanShelveFragment_.FragmentBuilder_ builder()
  {
    return new PlanShelveFragment_.FragmentBuilder_();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      // A key missing from the bundle leaves that field's existing value unchanged.
      if (args.containsKey("mShelveOrders")) {
        this.mShelveOrders = ((StockinShelveOrders) args.getSerializable("mShelveOrders"));
      }
      if (args.containsKey("mLockSourcePosition")) {
        this.mLockSourcePosition = args.getInt("mLockSourcePosition");
      }
    }
  }
  
  public void onResume()
  {
    super.onResume();
    // Scan broadcasts are received only between onResume and onPause, so barcodes scanned while
    // the fragment is paused are not delivered here.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
  }
  
  public void onPause()
  {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
    super.onPause();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, PlanShelveFragment>
  {
    public PlanShelveFragment build()
    {
      // Creates this subclass rather than the plain parent, so the view binding and barcode
      // receiver above take effect.
      PlanShelveFragment_ fragment = new PlanShelveFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
    
    public FragmentBuilder_ mShelveOrders(StockinShelveOrders mShelveOrders)
    {
      // Stores the value under the same key that injectFragmentArguments_ reads back.
      this.args.putSerializable("mShelveOrders", mShelveOrders);
      return this;
    }
    
    public FragmentBuilder_ mLockSourcePosition(int mLockSourcePosition)
    {
      this.args.putInt("mLockSourcePosition", mLockSourcePosition);
      return this;
    }
  }
}
