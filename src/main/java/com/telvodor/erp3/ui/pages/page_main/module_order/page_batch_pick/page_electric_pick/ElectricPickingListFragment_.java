/*
 * Subclass of ElectricPickingListFragment that fills in the state and views the parent declares.
 * It reads the cart number and sales pick order from the fragment arguments and sets the
 * application instance. Once the view exists, it looks up the list and scrolling text views and
 * attaches click and long-click handlers before calling onInitUI. Barcode results arrive as local
 * broadcasts with the SCANRESULT action. The receiver is registered in onResume and removed in
 * onPause, so scans reach onScanBarcode only while the fragment is resumed. The nested builder
 * stores arguments under the same keys that injectFragmentArguments_ reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_electric_pick;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.ScrollingTextView;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class ElectricPickingListFragment_
  extends ElectricPickingListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Argument keys. The builder and injectFragmentArguments_ repeat these as literal strings, so
   * changing a constant alone does not change the key actually used.
   */
  public static final String M_CART_NO_ARG = "mCartNo";
  public static final String M_SALES_PICK_ORDER_ARG = "mSalesPickOrder";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Beans are keyed by class. getBean returns null for a class never put, and a second put for the
   * same class replaces the earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public <T>void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T>T getBean(Class<T> beanClass) {
    return((T) beans_.get(beanClass));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is installed while init_ runs, so the listener registered there
    // lands on onViewChangedNotifier_. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so arguments and mApp are already set when the parent's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    mApp = Erp3Application_.getInstance();
    // The filter is filled here and used in onResume, which runs after onCreate.
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // If the parent returns no view, the default layout is inflated. contentView_ is the tree that
    // internalFindViewById searches.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_sorting_electron_goods, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // The view fields are cleared along with contentView_ and set again by onViewChanged when a
    // new view is created.
    lvElecSorting = null;
    tvSeparatePickSort = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // This calls onViewChanged(this) through the listener registered in init_, which binds the
    // views and handlers.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View>T internalFindViewById(int id) {
    View view = contentView_;
    if (view == null) {
      // Before onCreateView, or after onDestroyView, there is no view, so every lookup returns
      // null. onViewChanged checks for null before attaching listeners.
      return (T) null;
    }
    return (T) view.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    lvElecSorting = ((ListView) hasViews.internalFindViewById(R.id.lv_elec_sorting));
    tvSeparatePickSort = ((ScrollingTextView) hasViews.internalFindViewById(R.id.tv_separate_pick_sort));
    View view_btn_goods_show_set = hasViews.internalFindViewById(R.id.btn_goods_show_set);
    if (view_btn_goods_show_set!= null) {
      view_btn_goods_show_set.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(android.view.View view) {
          getJhcInfo();
        }

      }
      );
    }
    // A null lvElecSorting casts to null, so the long-click listener is skipped when the list is
    // missing.
    AdapterView view_lv_elec_sorting = (AdapterView) lvElecSorting;
    if (view_lv_elec_sorting != null) {
      view_lv_elec_sorting.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


        @Override
        public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
          onGoodsItemLongClick(position);
          // Returning true consumes the long press.
          return true;
        }

      }
      );
    }
    // onInitUI runs last, after the view fields and handlers are in place.
    onInitUI();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked, so onGoodsShowSet runs for any result of that request. Other
    // request codes reach only super.
    if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
      onGoodsShowSet();
    }
  }

  private void injectFragmentArguments_() {
    Bundle args = getArguments();
    // Missing arguments or missing keys leave mSalesPickOrder and mCartNo unchanged.
    if (args!= null) {
      if (args.containsKey("mSalesPickOrder")) {
        mSalesPickOrder = ((SalesPickData) args.getSerializable("mSalesPickOrder"));
      }
      if (args.containsKey("mCartNo")) {
        mCartNo = args.getString("mCartNo");
      }
    }
  }

  @Override
  public void onPause() {
    // This unregistration pairs with the registration in onResume, so the receiver is never
    // registered twice.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  private final IntentFilter intentFilter1_ = new IntentFilter();

  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver(){


    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle extras = null;
      String barcode = "";
      // Missing extras are replaced by an empty Bundle, so getString returns null instead of
      // failing. onScanBarcode can then receive null when the "value" extra is absent.
      extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
      barcode = extras.getString("value");
      onScanBarcode(barcode);
    }

  }
  ;

  public static ElectricPickingListFragmentBuilder builder() {
    return new ElectricPickingListFragmentBuilder();
  }

  public static class ElectricPickingListFragmentBuilder
    extends FragmentBuilder<ElectricPickingListFragmentBuilder, ElectricPickingListFragment>
  {


    @Override
    public ElectricPickingListFragment build() {
      // This subclass is what gets instantiated, so argument injection and view wiring happen.
      // args holds whatever withCartNo and withSalesPickOrder stored.
      ElectricPickingListFragment_ fragment_ = new ElectricPickingListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public ElectricPickingListFragmentBuilder withCartNo(String cartNo) {
      args.putString("mCartNo", cartNo);
      return this;
    }

    public ElectricPickingListFragmentBuilder withSalesPickOrder(SalesPickData salesPickOrder) {
      args.putSerializable("mSalesPickOrder", salesPickOrder);
      return this;
    }

  }

}
