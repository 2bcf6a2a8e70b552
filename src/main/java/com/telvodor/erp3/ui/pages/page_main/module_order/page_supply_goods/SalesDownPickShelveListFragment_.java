/*
 * Extends SalesDownPickShelveListFragment by filling in its fields and routing events to its
 * methods. In onCreate, before the superclass runs, it reads the fixed order and supply step from
 * the arguments, takes the application instance and sets up the scan action filter. Once the view
 * exists, onViewChanged looks up the views, attaches the click, item-click and long-press
 * handlers, then calls onInitUI. Activity results are decoded by request code into calls such as
 * onZoneSelected or onQcSuccess. Scanned barcodes arrive through a local broadcast receiver that
 * is registered only between onResume and onPause. onDestroyView clears every view field, and the
 * nested builder creates instances with their arguments set.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SupplyOrder;
import com.telvodor.erp3.ui.pages.page_common.page_adapter.SalesPickShelveListAdapter;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesDownPickShelveListFragment_
  extends SalesDownPickShelveListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Root view used for every lookup in internalFindViewById. It is null before onCreateView and
   * after onDestroyView.
   */
  private View contentView_;
  /**
   * Per-fragment notifier. It collects this fragment as a listener in init_ and fires once the
   * view is created.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Keys ending in _EXTRA are read from result intents in onActivityResult. The _ARG keys are
   * fragment argument keys written by the builder and read by injectFragmentArguments_.
   */
  public final static String AISLE_EXTRA = "aisle";
  public final static String SPEC_ID_EXTRA = "spec_id";
  public final static String ZONE_ID_EXTRA = "zone_id";
  public final static String PACK_MAP_EXTRA = "pack_map";
  public final static String FIXED_ORDER_ARG = "fixedOrder";
  public final static String NUM_EXTRA = "num";
  public final static String ZONE_NO_EXTRA = "zone_no";
  public final static String SUPPLY_STEP_ARG = "supplyStep";
  public final static String TYPE_EXTRA = "type";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is made current while init_ registers the listener, then the
    // earlier one is restored so other components keep theirs. init_ runs before super.onCreate so
    // that the arguments and app are already set when the superclass body runs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    app = Erp3Application_.getInstance();
    // Only scan-result broadcasts reach the receiver registered in onResume.
    this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view built by the superclass takes precedence; the layout is inflated only when it returns
    // null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_sales_down_pick_shelve_list, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the superclass has set up the view, and leads to onViewChanged below.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SalesDownPickShelveListFragment_.SalesDownPickShelveListBuilder_ builder() {
    return new SalesDownPickShelveListFragment_.SalesDownPickShelveListBuilder_();
  }

  @Override
  public void onViewChanged(HasViews aHasViews) {
    // Each lookup can return null when the layout lacks the id, which is why every listener below
    // is attached only behind a null check.
    listView = ((ListView) aHasViews.internalFindViewById(R.id.lv_zone_goods_list));
    toZone = ((TextView) aHasViews.internalFindViewById(R.id.tv_to_zone));
    fromZone = ((TextView) aHasViews.internalFindViewById(R.id.tv_from_zone));
    zoneSelect = ((LinearLayout) aHasViews.internalFindViewById(R.id.ll_zone_select));
    btnSupplyUp = ((Button) aHasViews.internalFindViewById(R.id.btn_supply_up));
    currentPosition = ((TextView) aHasViews.internalFindViewById(R.id.tv_current_position));
    lineCurrentPosition = ((LinearLayout) aHasViews.internalFindViewById(R.id.ll_current_position));
    sortButton = ((Button) aHasViews.internalFindViewById(R.id.tv_sort));
    mTvGoodsSort = ((Button) aHasViews.internalFindViewById(R.id.tv_goods_sort));
    lineButton = ((LinearLayout) aHasViews.internalFindViewById(R.id.ll_current_button));
    emptyView = ((TextView) aHasViews.internalFindViewById(R.id.empty_view));
    // The cancel icon is needed only for its click handler, so it is not kept in a field.
    View view_positionCancel = aHasViews.internalFindViewById(R.id.iv_position_cancel);
    if (toZone != null) {
      toZone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesDownPickShelveListFragment_.this.onClickSelectToZone();
        }
      }
      );
    }
    if (fromZone != null) {
      fromZone.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesDownPickShelveListFragment_.this.onClickSelectFromZone();
        }
      }
      );
    }
    if (view_positionCancel != null) {
      view_positionCancel.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesDownPickShelveListFragment_.this.onPositionCancelClick();
        }
      }
      );
    }
    if (sortButton != null) {
      sortButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesDownPickShelveListFragment_.this.onSortClick();
        }
      }
      );
    }
    if (mTvGoodsSort != null) {
      mTvGoodsSort.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesDownPickShelveListFragment_.this.getSortByGoods();
        }
      }
      );
    }
    if (btnSupplyUp != null) {
      btnSupplyUp.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SalesDownPickShelveListFragment_.this.getUpGoodsList();
        }
      }
      );
    }
    if (listView != null) {
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          SalesDownPickShelveListFragment_.this.onItemClick(position);
        }
      }
      );
      // Returning true consumes the long press, so no ordinary item click follows it.
      listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
          SalesDownPickShelveListFragment_.this.onItemLongClick(position);
          return true;
        }
      }
      );
    }
    // Called last, once every view field and handler is in place.
    onInitUI();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  /**
   * Drops all view references once the view is gone, since the fragment can outlive it.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    listView = null;
    toZone = null;
    fromZone = null;
    zoneSelect = null;
    btnSupplyUp = null;
    currentPosition = null;
    lineCurrentPosition = null;
    sortButton = null;
    mTvGoodsSort = null;
    lineButton = null;
    emptyView = null;
  }

  @Override
  public void onActivityResult(int requestCode, final int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code maps to one superclass callback; other codes are ignored after the
    // superclass has seen them.
    switch (requestCode) {
      case  3:
          final Bundle extras3;
          // With no result data an empty bundle is used, so the ids and type read as 0 and the
          // strings as null.
          if ((data!= null)&&(data.getExtras() != null)){
              extras3 = data.getExtras();
          }else{
              extras3 = new Bundle();
          }
          // Only the zone callback receives resultCode. The other cases run whatever the result
          // code is.
          onZoneSelected(resultCode, extras3.getInt(ZONE_ID_EXTRA), extras3.getString(ZONE_NO_EXTRA), extras3.getByte(TYPE_EXTRA),
                  extras3.getString(AISLE_EXTRA));
        break;
        case  13:
            final Bundle extras;
            if ((data!= null)&&(data.getExtras() != null)){
                 extras = data.getExtras();
            }else{
                 extras = new Bundle();
            }
            // getSerializable returns null when the map extra is absent, so the callback can
            // receive a null map.
            onInputGoodsNumResult(extras.getInt(NUM_EXTRA), (HashMap) extras.getSerializable(PACK_MAP_EXTRA));
        break;
        case  18:
            // This case reads no data from the result.
            onGoodsShowSet();
        break;
        case  30:
          final Bundle  extras30;
            if ((data!= null)&&(data.getExtras() != null)){
                extras30 = data.getExtras();
            }else{
                extras30 = new Bundle();
            }
            onQcSuccess(extras30.getInt(SPEC_ID_EXTRA), extras30.getInt(NUM_EXTRA));
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered here and unregistered in onPause, so scans are delivered only while the fragment
    // is resumed.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
  }

  @Override
  public void onPause() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
    super.onPause();
  }

  /**
   * Only keys present in the arguments overwrite fields; absent keys leave the superclass defaults
   * in place.
   */
  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    if (args_!= null) {
      if (args_.containsKey(FIXED_ORDER_ARG)) {
        fixedOrder = ((SupplyOrder) args_.getSerializable(FIXED_ORDER_ARG));
      }
      if (args_.containsKey(SUPPLY_STEP_ARG)) {
        supplyStep = ((SalesPickShelveListAdapter.SupplyStep) args_.getSerializable(SUPPLY_STEP_ARG));
      }
    }
  }

  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      final Bundle extras;
      if (intent.getExtras() != null){
          extras = intent.getExtras();
      }else{
          extras = new Bundle();
      }
      // The barcode is read from the "value" extra. It is null when the broadcast carries no such
      // extra.
      String barcode = extras.getString("value");
      SalesDownPickShelveListFragment_.this.onScanBarcode(barcode);
    }
  }
  ;
  /**
   * Beans keyed by class. getBean returns null for a class never stored, and putBean replaces any
   * earlier bean of the same class.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
  /**
   * Created with the fragment, and given its action in init_ before onResume first registers it.
   */
  private final IntentFilter intentFilter1_ = new IntentFilter();

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public static class SalesDownPickShelveListBuilder_
      extends FragmentBuilder<SalesDownPickShelveListFragment_.SalesDownPickShelveListBuilder_, SalesDownPickShelveListFragment>
  {



    @Override
    public SalesDownPickShelveListFragment build() {
      // Returns the subclass so argument injection and view wiring happen.
      SalesDownPickShelveListFragment_ fragment_ = new SalesDownPickShelveListFragment_();
      // Arguments are attached before the fragment is returned, so injectFragmentArguments_ finds
      // them in onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Both builder methods store their value as a Serializable argument and return the builder for
     * chaining.
     */
    public SalesDownPickShelveListFragment_.SalesDownPickShelveListBuilder_ supplyStep(SalesPickShelveListAdapter.SupplyStep supplyStep) {
      args.putSerializable(SUPPLY_STEP_ARG, supplyStep);
      return this;
    }

    public SalesDownPickShelveListFragment_.SalesDownPickShelveListBuilder_ fixedOrder(SupplyOrder fixedOrder) {
      args.putSerializable(FIXED_ORDER_ARG, fixedOrder);
      return this;
    }

  }

}
