/*
 * Wires the patrol goods-selection fragment to its layout, lifecycle and inputs on top of
 * PatrolSelectGoodsFragment. During onCreate the instance registers itself with a private
 * view-change notifier; onViewCreated then fires that notifier, which binds the view fields,
 * attaches click handlers and calls onInitUI. Barcode scans arrive as local broadcasts only
 * between onResume and onPause and are passed to onScanBarcode. Activity results are sorted by
 * request code into zone-selection, display-setting and count-result handlers. Instances are built
 * through the nested builder, which sets the fragment arguments.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_patrol_warehouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatrolSelectGoodsFragment_
  extends PatrolSelectGoodsFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Bundle keys for reading activity results: NUM_EXTRA for the count result, the other three for
   * zone selection.
   */
  public final static String NUM_EXTRA = "num";
  public final static String TYPE_EXTRA = "type";
  public final static String ZONE_ID_EXTRA = "zone_id";
  public final static String ZONE_NO_EXTRA = "zone_no";
  /**
   * Root view returned from onCreateView; it is cleared in onDestroyView, so view lookups return
   * null once the view is gone.
   */
  private View contentView_;
  /**
   * Holds the listener that init_ registers during onCreate; onViewCreated fires it to run
   * onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
  /**
   * Its action is added in init_ during onCreate, which runs before onResume registers the
   * receiver with this filter.
   */
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


      @Override
      public void onReceive(Context context, Intent intent) {
        // A scan intent with no extras gets an empty Bundle, so onScanBarcode receives null rather
        // than the call throwing.
        Bundle extras_ = ((intent.getExtras() == null)?new Bundle():intent.getExtras());
        String value = extras_.getString("value");
        onScanBarcode(value);
      }

  }
  ;

  public static PatrolSelectGoodsFragment_.PatrolSelectGoodsBuilder builder() {
    return new PatrolSelectGoodsFragment_.PatrolSelectGoodsBuilder();
  }

  /**
   * Registration targets whichever notifier is current; onCreate swaps in onViewChangedNotifier_
   * first, so this instance is the listener that onViewCreated later notifies.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mApp = Erp3Application_.getInstance();
    intentFilter1_ .addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public <T >T getBean(Class<T> beanClass) {
    // Unchecked cast of the stored bean; returns null for any class never passed to putBean.
    return((T) beans_ .get(beanClass));
  }

  @Override
  public <T extends View >T internalFindViewById(int id) {
    return((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is forwarded only for zone selection; the other two cases ignore it.
    switch (requestCode) {
      case Pref.REQUEST_SELECT_ZONE:
        // Null data or missing extras yields an empty Bundle, so zone_id and type fall back to 0
        // and zone_no to null.
        Bundle extras_ = ((data!= null)&&(data.getExtras()!= null)?data.getExtras():new Bundle());
        final int zone_id = extras_.getInt(ZONE_ID_EXTRA);
        final String zone_no = extras_.getString(ZONE_NO_EXTRA);
        final byte type = extras_.getByte(TYPE_EXTRA);
        onZoneSelected(resultCode, zone_id, zone_no, type);
        break;
      case Pref.REQUEST_GOODS_SHOW_SETTING:
        onGoodsShowSet();
        break;
      case Pref.REQUEST_GOODS_QINGDIAN:
        Bundle extras__ = ((data!= null)&&(data.getExtras()!= null)?data.getExtras():new Bundle());
        // A missing count extra reads as 0, which onQcSuccess then receives.
        final int num = extras__.getInt(NUM_EXTRA);
        onQcSuccess(num);
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must run while onViewChangedNotifier_ is current and before super.onCreate; the
    // previous notifier is restored afterwards so later registrations go back to it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass may build the view itself; the layout is inflated only when it returns null,
    // with attachToRoot false because the fragment's container attaches the view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_page_patrol_select_goods, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the root and every bound view so they are not used after the view is destroyed; they
    // are bound again on the next onViewChanged.
    contentView_ = null;
    tvToZone = null;
    tvFromZone = null;
    llCurrentPosition = null;
    lvSelectGoods = null;
    tvEmptyView = null;
  }

  @Override
  public void onPause() {
    // Unregistering before super.onPause pairs with the registration in onResume, so scans are
    // handled only while the fragment is resumed.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // LocalBroadcastManager delivers only intents sent through it inside this process, not
    // system-wide broadcasts with the same action.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup goes through internalFindViewById on contentView_, so a missing id leaves that
    // field null.
    tvToZone = hasViews.internalFindViewById(R.id.tvToZone);
    tvFromZone = hasViews.internalFindViewById(R.id.tvFromZone);
    llCurrentPosition = hasViews.internalFindViewById(R.id.llCurrentPosition);
    lvSelectGoods = hasViews.internalFindViewById(R.id.lvSelectGoods);
    tvEmptyView = hasViews.internalFindViewById(R.id.tvEmptyView);
    // These two views get click handlers but are not kept in fields.
    View view_positionCancel = hasViews.internalFindViewById(R.id.layout_position_cancel);
    View view_downShelve = hasViews.internalFindViewById(R.id.layout_down_shelve);
    // The null checks skip listener setup for any view the layout lacks, so binding never throws.
    if (tvToZone!= null) {
      tvToZone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolSelectGoodsFragment_.this.onClickSelectToZone();
        }
      }

      );
    }
    if (tvFromZone!= null) {
      tvFromZone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolSelectGoodsFragment_.this.onClickSelectFromZone();
        }
      }

      );
    }
    if (view_positionCancel!= null) {
      view_positionCancel.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolSelectGoodsFragment_.this.onPositionCancelClick();
        }
      }

      );
    }
    if (view_downShelve!= null) {
      view_downShelve.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolSelectGoodsFragment_.this.downShelveGoods();
        }
      }

      );
    }
    // Runs last, once every field is bound and every listener is attached.
    onInitUI();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // contentView_ was already set by onCreateView, so the lookups in onViewChanged can find the
    // views.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T >void putBean(Class<T> beanClass, T bean) {
    // Putting a second bean for the same class replaces the first one.
    beans_ .put(beanClass, bean);
  }

  public static class PatrolSelectGoodsBuilder
    extends FragmentBuilder<PatrolSelectGoodsFragment_.PatrolSelectGoodsBuilder, PatrolSelectGoodsFragment>
  {


    @Override
    public PatrolSelectGoodsFragment build() {
      // The builder returns this subclass so the lifecycle wiring above is in place, and it copies
      // the collected arguments into it.
      PatrolSelectGoodsFragment_ fragment_ = new PatrolSelectGoodsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
