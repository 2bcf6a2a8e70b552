/*
 * Extends SalesWeightFragment to bind its views, its click and selection handlers and a local
 * barcode receiver, then hands control to the parent's handlers. onCreate swaps in this class's
 * notifier so that init_ registers the listener there, and init_ also sets mApp and the scan
 * action. onCreateView keeps the root view, and onViewCreated then fires onViewChanged, which
 * finds each view through that root, attaches handlers and ends with onInitUI. The receiver is
 * registered in onResume and removed in onPause, so scans reach onScanBarcode only while the
 * fragment is resumed. onDestroyView clears the twelve view fields that onViewChanged assigns.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.base.EmployeeDTO;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.ui.widget.CustomSpinner;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesWeightFragment_
  extends SalesWeightFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Collects the listeners registered while it is the current notifier during onCreate, and later
   * tells them the views are ready.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean, with one entry per class key; a second putBean with the same key
   * replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  /**
   * Root view kept from onCreateView; it is null before that call and again after onDestroyView,
   * and internalFindViewById depends on it.
   */
  private View contentView_;
  /**
   * Starts with no actions; init_ adds the scan action before onResume registers the receiver with
   * it.
   */
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // An intent without extras gets an empty Bundle, so getString returns null instead of
      // throwing and onScanBarcode may receive null.
      Bundle extras_ = (intent.getExtras() == null) ? (new Bundle()) : intent.getExtras();
      String barcode = extras_.getString("value");
      SalesWeightFragment_.this.onScanBarcode(barcode);
    }

  }
  ;

  public static SalesWeightFragmentBuilder builder() {
    return new SalesWeightFragmentBuilder();
  }

  @Override
  public <T> T getBean(Class<T> key) {
    // Unchecked cast; returns null when nothing was stored for the key.
    return (T) beans_.get(key);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    View contentView = this.contentView_;
    // Lookups made before the view exists or after it is destroyed return null rather than
    // throwing.
    if (contentView == null) {
      return null;
    }
    return contentView.findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only results for RESQUEST_FUNCTION_SETTING are handled here, and resultCode and data are
    // ignored; other codes are left to the parent.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case Pref.RESQUEST_FUNCTION_SETTING:
        onSettingActivityResult();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init_ so the listener registration inside it is recorded
    // here, and the previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so mApp and the intent filter are already set when the parent's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the parent is kept; otherwise the layout is inflated without attaching
    // it, because the fragment manager adds it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_sales_weight, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references frees the old views; onViewChanged assigns them again when a new
    // view is created.
    contentView_ = null;
    swAutoWeight = null;
    tvWeigtEqipment = null;
    llOrderInfo = null;
    tvOrderInfo = null;
    llPackInfo = null;
    tvPackInfo = null;
    tvPackWeight = null;
    spPackager = null;
    ivPackager = null;
    ivPackagerLockStatus = null;
    llPackAccountWeight = null;
    ceAllPackWeight = null;
  }

  @Override
  public void onPause() {
    // Unregistered before super.onPause, the reverse of the order used in onResume.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // getActivity is non-null while the fragment is resumed, so the local broadcast manager can be
    // obtained here.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each cast throws if the layout holds a different view type; a missing id leaves the field
    // null, and the handler setup below skips it.
    swAutoWeight = ((Switch) hasViews.internalFindViewById(R.id.sw_auto_weight));
    tvWeigtEqipment = ((TextView) hasViews.internalFindViewById(R.id.tv_weigt_eqipment));
    llOrderInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_order_info));
    tvOrderInfo = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.tv_order_info));
    llPackInfo = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pack_info));
    tvPackInfo = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.tv_pack_info));
    tvPackWeight = ((EditText) hasViews.internalFindViewById(R.id.tv_pack_weight));
    spPackager = ((CustomSpinner) hasViews.internalFindViewById(R.id.spPackager));
    ivPackager = ((ImageView) hasViews.internalFindViewById(R.id.ivPackager));
    ivPackagerLockStatus = ((ImageView) hasViews.internalFindViewById(R.id.ivPackagerLockStatus));
    llPackAccountWeight = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pack_account_weight));
    ceAllPackWeight = ((ClearEditView) hasViews.internalFindViewById(R.id.ce_all_pack_weight));
    // Held only in locals, because these two views need a click handler and nothing else.
    View view_connection_scale = hasViews.internalFindViewById(R.id.view_connection_scale);
    View btn_submit = hasViews.internalFindViewById(R.id.btn_submit);
    if (view_connection_scale!= null) {
      view_connection_scale.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesWeightFragment_.this.getPackagerList();
        }

      }
      );
    }
    if (ivPackagerLockStatus!= null) {
      ivPackagerLockStatus.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesWeightFragment_.this.confirmPackager();
        }

      }
      );
    }
    if (ivPackager!= null) {
      ivPackager.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesWeightFragment_.this.simulatePackagerSpinner();
        }

      }
      );
    }
    if (tvWeigtEqipment!= null) {
      tvWeigtEqipment.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesWeightFragment_.this.connectionScales();
        }

      }
      );
    }
    if (btn_submit!= null) {
      btn_submit.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesWeightFragment_.this.submitGoodsWeight();
        }

      }
      );
    }
    if (spPackager!= null) {
      spPackager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // The packager spinner's adapter must hold EmployeeDTO items, or this cast fails.
          SalesWeightFragment_.this.onPackedSelected(true, ((EmployeeDTO) parent.getAdapter().getItem(position)));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
          SalesWeightFragment_.this.onPackedSelected(false, null);
        }

      }
      );
    }
    // Called last, so onInitUI can rely on every view field and listener being set.
    onInitUI();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow onCreateView, which stored contentView_; otherwise every lookup in onViewChanged
    // would return null.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mApp = Erp3Application_.getInstance();
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  /**
   * The Builder for {@link SalesWeightFragment}.
   */
  public static class SalesWeightFragmentBuilder
      extends FragmentBuilder<SalesWeightFragmentBuilder, SalesWeightFragment>
  {


    @Override
    public SalesWeightFragment build() {
      // Creates this subclass rather than the parent, so the view binding above applies; args
      // comes from FragmentBuilder.
      SalesWeightFragment_ fragment_ = new SalesWeightFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
