/*
 * Subclass of SupplyShelveFragment that wires it up through AndroidAnnotations. It supplies mApp,
 * finds the page's views, attaches click handlers, routes activity results and delivers scanner
 * broadcasts to the parent's methods. onCreate installs this instance's notifier around init_,
 * which registers the fragment as a view-changed listener. onViewCreated then fires the notifier,
 * so onViewChanged binds the views and ends by calling onInitView. The scan receiver is registered
 * in onResume and removed in onPause, so barcodes reach onScanBarcode only while the fragment is
 * resumed.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.page_supply_shelve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.SelectTextView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SupplyShelveFragment_
  extends SupplyShelveFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Extra keys read from the result data of request code 13.
   */
  public final static String NUM_EXTRA = "num";
  public final static String SPEC_ID_EXTRA = "spec_id";
  public final static String PACK_MAP_EXTRA = "pack_map";
  public final static String POSITION_ID_EXTRA = "position_id";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans stored by putBean and read by getBean, keyed by class; getBean returns null for a class
   * that was never put.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final BroadcastReceiver onScanBarcodeReceiver_ = new ScanBarcodeBroadcastReceiver();

  public static SupplyShelveFragmentBuilder builder() {
    return new SupplyShelveFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mApp = Erp3Application_.getInstance();
    // Only this action is listened for, and only through LocalBroadcastManager, so only broadcasts
    // sent inside the app with this action arrive.
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  @SuppressWarnings("unchecked")
  public<T extends Object> T getBean(Class<T> beanType) {
    return ((T) beans_.get(beanType));
  }

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, since contentView_ is set only
    // between them.
    return ((contentView_ == null)?(T) null:((T) contentView_.findViewById(id)));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Bundle bundle;
    switch (requestCode) {
      case  Pref.REQUEST_GOODS_SHOW_SETTING: {
        onGoodsShowSet();
        break;
      }
      case  13:
      {
        // A missing result or missing extras gives an empty bundle, so the spec id, count and
        // position id arrive as 0 and the pack map arrives as null.
        if ((data != null)&&(data.getExtras() != null)) {
          bundle = data.getExtras();
        } else {
          bundle = new Bundle();
        }
        onGoodsShelveRequest(bundle.getInt(SPEC_ID_EXTRA), bundle.getInt(NUM_EXTRA), bundle.getInt(POSITION_ID_EXTRA), ((HashMap) bundle.getSerializable(PACK_MAP_EXTRA)));
        break;
      }

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so only listeners registered during
    // init_ go to this fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's view is used if it returns one; otherwise the fragment_supply_shelve layout is
    // inflated without attaching it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_supply_shelve, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears view references so the destroyed view hierarchy is not held; onViewChanged binds them
    // again for a new view.
    contentView_ = null;
    tvInform = null;
    rvStockInGoods = null;
    tvFromPosition = null;
    tvToZone = null;
  }

  @Override
  public void onPause() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvInform = ((TextView) hasViews.internalFindViewById(R.id.title_pop_up_shelve_inform));
    rvStockInGoods = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pop_up_shelve_operation));
    tvFromPosition = ((SelectTextView) hasViews.internalFindViewById(R.id.tv_pop_up_shelve_position));
    tvToZone = ((SelectTextView) hasViews.internalFindViewById(R.id.tv_pop_up_shelve_on_zone));
    {
      View view = tvFromPosition;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            onClickPosition();
          }

        });
      }
    }
    {
      View view = tvToZone;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            onClickZone();
          }

        });
      }
    }
    // Called last, so onInitView sees every view field and click listener already set.
    onInitView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public<T extends Object> void putBean(Class<T> beanType, T bean) {
    beans_.put(beanType, bean);
  }

  public static class SupplyShelveFragmentBuilder
    extends FragmentBuilder<SupplyShelveFragmentBuilder, SupplyShelveFragment>
  {


    @Override
    public SupplyShelveFragment build() {
      // Builds this subclass rather than the parent, so the wiring above runs; args collected by
      // the builder become the fragment's arguments.
      SupplyShelveFragment_ fragment_ = new SupplyShelveFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

  private class ScanBarcodeBroadcastReceiver
    extends BroadcastReceiver
  {


    @Override
    public void onReceive(Context context, Intent intent) {
      // An intent with no extras yields an empty bundle, and onScanBarcode then receives null.
      Bundle bundle_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
      String barcode = bundle_.getString("value");
      onScanBarcode(barcode);
    }

  }

}
