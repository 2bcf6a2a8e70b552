/*
 * Wraps PatrolUpGoodsFragment with its lifecycle plumbing: it reads a SalesSupplyOrder argument,
 * binds views and click handlers, listens for barcode scan broadcasts, and routes activity results
 * to handler methods of the superclass. The builder stores the order in the argument bundle, and
 * onCreate reads it back through init_. After the view is created, the view-changed notifier calls
 * onViewChanged, which looks up every view field, attaches the click listeners and only then calls
 * onInitUI. Scan broadcasts reach onScanBarcode only between onResume and onPause.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrder;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatrolUpGoodsFragment_ extends PatrolUpGoodsFragment implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * The builder stores the order under this argument key, and injectFragmentArguments_ reads it
   * back.
   */
  public static final String M_UP_SHELVE_ORDER_ARG = "mUpShelveOrder";
  /**
   * Keys for the extras read from result intents in onActivityResult, one for each request code
   * that carries data.
   */
  public static final String MOVE_NUM_EXTRA = "move_num";
  public static final String NUM_EXTRA = "num";
  public static final String PACK_MAP_EXTRA = "pack_map";
  /**
   * Null before onCreateView and after onDestroyView, so internalFindViewById returns null outside
   * that window.
   */
  private View contentView_;
  /**
   * This fragment's own notifier. onCreate installs it as the current one, so the registration
   * done in init_ attaches this fragment to it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  /**
   * Empty until init_ adds the scan action, and must be filled before onResume registers the
   * receiver with it.
   */
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // If the intent has no extras, an empty bundle is used, so onScanBarcode gets a null value
      // rather than the read throwing.
      Bundle extras_ = ((intent.getExtras()!= null)?intent.getExtras():new Bundle());
      String value = extras_.getString("value");
      PatrolUpGoodsFragment_.this.onScanBarcode(value);
    }

  };

  public static PatrolUpGoodsFragmentBuilder builder() {
    return new PatrolUpGoodsFragmentBuilder();
  }

  /**
   * Runs from onCreate before super.onCreate, so the order argument and mApp are already set when
   * the superclass creation code runs.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    mApp = Erp3Application_.getInstance();
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  private void injectFragmentArguments_() {
    Bundle args = getArguments();
    // When there are no arguments or the key is missing, mUpShelveOrder keeps whatever value it
    // already has.
    if (args!= null) {
      if (args.containsKey(M_UP_SHELVE_ORDER_ARG)) {
        mUpShelveOrder = ((SalesSupplyOrder) args.getSerializable(M_UP_SHELVE_ORDER_ARG));
      }
    }
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // The cast is unchecked, and a class that was never put returns null.
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code maps to one handler. Any other code is ignored, apart from the superclass
    // call above.
    switch (requestCode) {
      case Pref.REQUEST_GOODS_SHOW_SETTING:
        onGoodsShowSet();
        break;
      case 13:
        // If the result carries no data, an empty bundle is used: for code 13, num becomes 0 and
        // packMapResult null, and onGoodsNumResult is still called.
        Bundle bundle_ = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
        int num;
        num = bundle_.getInt(NUM_EXTRA);
        HashMap packMapResult;
        packMapResult = ((HashMap) bundle_.getSerializable(PACK_MAP_EXTRA));
        onGoodsNumResult(num, packMapResult);
        break;
      case 22:
        // The same fallback applies here: with no result extras, moveNum is 0 and
        // onGoodsShelveRequest(0) still runs.
        Bundle bundle_1 = ((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle();
        int moveNum;
        moveNum = bundle_1 .getInt(MOVE_NUM_EXTRA);
        onGoodsShelveRequest(moveNum);
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier only while init_ and super.onCreate run, then restores the
    // previous one, so other fragments' registrations are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses a view from the superclass if it returns one, and inflates the up-goods layout only
    // when it returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_order_up_goods, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Drops all view references after the view is destroyed, and onViewChanged assigns them again
    // when a new view is created.
    super.onDestroyView();
    contentView_ = null;
    lvGoodsList = null;
    tvToZone = null;
    tvFromZone = null;
    llZoneSelect = null;
    tvSupplyUp = null;
    tvCurrentPosition = null;
    llCurrentPosition = null;
    btnSort = null;
    tvEmptyView = null;
  }

  @Override
  public void onPause() {
    // Paired with the registration in onResume, so a paused fragment gets no scan callbacks.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_,intentFilter1_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null when the id is absent from the layout, which is why each listener below
    // is attached only after a null check.
    lvGoodsList = ((ListView) hasViews.internalFindViewById(R.id.goods_list));
    tvToZone = ((TextView) hasViews.internalFindViewById(R.id.tv_to_zone));
    tvFromZone = ((TextView) hasViews.internalFindViewById(R.id.tv_from_zone));
    llZoneSelect = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zone_select));
    tvSupplyUp = ((TextView) hasViews.internalFindViewById(R.id.tv_supply_up));
    tvCurrentPosition = ((TextView) hasViews.internalFindViewById(R.id.tv_current_position));
    llCurrentPosition = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_current_position));
    btnSort = ((Button) hasViews.internalFindViewById(R.id.btn_sort));
    tvEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty));
    View view_cancel_image = hasViews.internalFindViewById(R.id.cancel_image);
    if (view_cancel_image!= null) {
      view_cancel_image.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolUpGoodsFragment_.this.onPositionCancelClick();
        }

      }
      );
    }
    if (btnSort!= null) {
      btnSort.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolUpGoodsFragment_.this.onSortClick();
        }

      }
      );
    }
    if (tvSupplyUp!= null) {
      tvSupplyUp.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          PatrolUpGoodsFragment_.this.getUpGoodsList();
        }

      }
      );
    }
    // Called last, so onInitUI sees every view field and click listener already in place.
    onInitUI();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged through the notifier that init_ registered this fragment with.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  public static class PatrolUpGoodsFragmentBuilder
      extends FragmentBuilder<PatrolUpGoodsFragmentBuilder, PatrolUpGoodsFragment> {


    public PatrolUpGoodsFragmentBuilder withOrder(SalesSupplyOrder order) {
      args.putSerializable(M_UP_SHELVE_ORDER_ARG, order);
      return this;
    }

    @Override
    public PatrolUpGoodsFragment build() {
      // Creates this subclass so the argument, view and scan wiring above applies, even though the
      // declared return type is the base fragment.
      PatrolUpGoodsFragment_ fragment_ = new PatrolUpGoodsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }

}
