/*
 * Wraps the return stock-out goods fragment: it reads the launch options from the argument Bundle,
 * binds the goods-list widgets, and forwards scans, long clicks and a settings result to the
 * superclass. The nested builder writes each option under a key constant. init_, run inside
 * onCreate before super.onCreate, reads back only the keys that are present. When the view exists,
 * onViewCreated triggers onViewChanged, which looks up each widget, attaches the long-click
 * listener and calls onInitUI. Scan broadcasts are received only between onResume and onPause, and
 * onDestroyView clears every bound view.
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
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.PurchaseStockoutOrder;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReturnStockOutGoodsFragment_ extends ReturnStockOutGoodsFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Argument keys shared by the builder setters and injectFragmentArguments_; each key matches the
   * field it fills.
   */
  public static final String M_BY_POSITION_MODE_ARG = "mByPositionMode";
  public static final String M_CHOOSE_EVERY_ARG = "mChooseEvery";
  public static final String M_IS_CREATE_PURCHASE_ARG = "mIsCreatePurchase";
  public static final String M_IS_DEFECT_ARG = "mIsDefect";
  public static final String M_STOCKOUT_ORDER_ARG = "mStockoutOrder";
  public static final String M_STOCKOUT_POSITION_ID_ARG = "mStockoutPositionId";
  public static final String M_SUBMIT_AND_CHECK_ARG = "mSubmitAndCheck";
  private View contentView_;
  /**
   * Per-fragment notifier that onCreate installs temporarily so init_ can register this fragment
   * with it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?> ,Object>();
  private final IntentFilter intentFilter1_ = new IntentFilter();
  /**
   * Scan-result receiver; it is active only while registered between onResume and onPause.
   */
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // Missing extras become an empty Bundle, so barcode is null rather than a crash, and
      // onScanBarcode must accept null.
      Bundle extras = ((intent.getExtras() == null)?new Bundle ():intent.getExtras());
      String barcode = extras.getString("value");
      ReturnStockOutGoodsFragment_.this.onScanBarcode(barcode);
    }

  }
  ;

  public static ReturnStockOutGoodsFragmentBuilder builder() {
    return new ReturnStockOutGoodsFragmentBuilder();
  }

  @Override
  public <T >T getBean(Class<T> clazz) {
    // Unchecked cast; null when nothing is stored for that class.
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T >void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View > T internalFindViewById(int id) {
    // No view yet, or already destroyed: lookups return null.
    if (contentView_ == null) {
      return (null);
    }
    return ((T) contentView_ .findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap sends the listener registration in init_ to this fragment's notifier; the prior
    // notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Injected before super.onCreate, so the superclass's onCreate already sees the launch options
    // in its fields.
    injectFragmentArguments_();
    this.mApp = Erp3Application_.getInstance();
    intentFilter1_ .addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The handler is chosen by request code alone; resultCode and data are not checked, so
    // onGoodsShowSet runs for any result of that request.
    switch (requestCode) {
      case  Pref.REQUEST_GOODS_SHOW_SETTING:
        onGoodsShowSet();
        break;
      // Other request codes are handled only by the superclass call above.
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Falls back to inflating fragment_stockout_goodspage only when the superclass returns no
    // view.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_stockout_goodspage, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the widgets through onViewChanged; this happens after super.onViewCreated returns.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view and widget references so they can be collected while the fragment instance
    // is retained.
    contentView_ = null;
    tvTipMessage = null;
    lvGoodsList = null;
    tvGoodsCount = null;
    tvNumCount = null;
    llCurrentPosition = null;
    tvCurrentPosition = null;
    tvPosCancel = null;
    tvBottomTip = null;
    llCountInfo = null;
  }

  @Override
  public void onPause() {
    // Unregistering before super.onPause stops scans as soon as pausing begins.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-registered on every resume, so each onPause/onResume pair stays balanced.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvTipMessage = hasViews.internalFindViewById(R.id.tvTipMessage);
    // Cast to ListView so the long-click listener can be set on it.
    lvGoodsList = ((ListView) hasViews.internalFindViewById(R.id.lvGoodsList));
    tvGoodsCount = hasViews.internalFindViewById(R.id.tvGoodsCount);
    tvNumCount = hasViews.internalFindViewById(R.id.tvNumCount);
    llCurrentPosition = hasViews.internalFindViewById(R.id.llCurrentPosition);
    tvCurrentPosition = hasViews.internalFindViewById(R.id.tvCurrentPosition);
    tvPosCancel = hasViews.internalFindViewById(R.id.tvPosCancel);
    tvBottomTip = hasViews.internalFindViewById(R.id.tvBottomTip);
    llCountInfo = hasViews.internalFindViewById(R.id.llCountInfo);
    // Skipped when the layout has no lvGoodsList.
    if (lvGoodsList!= null) {
      lvGoodsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
          ReturnStockOutGoodsFragment_.this.onItemLongClick(position);
          // Returning true consumes the long press, so the list does not also deliver an item
          // click for it.
          return true;
        }

      }
      );
    }
    // Called only after every field is bound and the listener attached.
    onInitUI();
  }

  private void injectFragmentArguments_() {
    // With no arguments, for example a fragment built without the builder, every field keeps its
    // default.
    Bundle args_ = getArguments();
    if (args_!= null) {
      // Each key is read only if present. For example,
      // builder().stockoutOrder(o).byPositionMode(true).build() fills mStockoutOrder and
      // mByPositionMode, while mSubmitAndCheck, mStockoutPositionId, mChooseEvery, mIsDefect and
      // mIsCreatePurchase keep their defaults.
      if (args_.containsKey(M_STOCKOUT_ORDER_ARG)) {
        // The cast requires that anything stored under this key is a PurchaseStockoutOrder, as the
        // stockoutOrder setter ensures.
        mStockoutOrder = ((PurchaseStockoutOrder) args_.getSerializable(M_STOCKOUT_ORDER_ARG));
      }
      if (args_.containsKey(M_SUBMIT_AND_CHECK_ARG)) {
        mSubmitAndCheck = args_.getBoolean(M_SUBMIT_AND_CHECK_ARG);
      }
      if (args_.containsKey(M_BY_POSITION_MODE_ARG)) {
        mByPositionMode = args_.getBoolean(M_BY_POSITION_MODE_ARG);
      }
      if (args_.containsKey(M_STOCKOUT_POSITION_ID_ARG)) {
        // Written with putInt by stockoutPositionId, so it is read back with getInt.
        mStockoutPositionId = args_.getInt(M_STOCKOUT_POSITION_ID_ARG);
      }
      if (args_.containsKey(M_CHOOSE_EVERY_ARG)) {
        mChooseEvery = args_.getBoolean(M_CHOOSE_EVERY_ARG);
      }
      if (args_.containsKey(M_IS_DEFECT_ARG)) {
        mIsDefect = args_.getBoolean(M_IS_DEFECT_ARG);
      }
      if (args_.containsKey(M_IS_CREATE_PURCHASE_ARG)) {
        mIsCreatePurchase = args_.getBoolean(M_IS_CREATE_PURCHASE_ARG);
      }
    }
  }

  public static class ReturnStockOutGoodsFragmentBuilder
    extends FragmentBuilder<ReturnStockOutGoodsFragmentBuilder, ReturnStockOutGoodsFragment>
  {


    @Override
    public ReturnStockOutGoodsFragment build() {
      // Creates this subclass so argument injection and view binding run, then attaches the Bundle
      // that the setters filled.
      ReturnStockOutGoodsFragment_ fragment_ = new ReturnStockOutGoodsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Setters return the builder for chaining; calling one twice keeps the last value because the
     * same Bundle key is overwritten.
     */
    public ReturnStockOutGoodsFragmentBuilder stockoutOrder(PurchaseStockoutOrder stockoutOrder) {
      args.putSerializable(M_STOCKOUT_ORDER_ARG, stockoutOrder);
      return this;
    }

    public ReturnStockOutGoodsFragmentBuilder submitAndCheck(boolean submitAndCheck) {
      args.putBoolean(M_SUBMIT_AND_CHECK_ARG, submitAndCheck);
      return this;
    }

    public ReturnStockOutGoodsFragmentBuilder byPositionMode(boolean byPositionMode) {
      args.putBoolean(M_BY_POSITION_MODE_ARG, byPositionMode);
      return this;
    }

    /**
     * Stores an int; the field is filled only if this setter was called.
     */
    public ReturnStockOutGoodsFragmentBuilder stockoutPositionId(int stockoutPositionId) {
      args.putInt(M_STOCKOUT_POSITION_ID_ARG, stockoutPositionId);
      return this;
    }

    public ReturnStockOutGoodsFragmentBuilder chooseEvery(boolean chooseEvery) {
      args.putBoolean(M_CHOOSE_EVERY_ARG, chooseEvery);
      return this;
    }

    public ReturnStockOutGoodsFragmentBuilder isDefect(boolean isDefect) {
      args.putBoolean(M_IS_DEFECT_ARG, isDefect);
      return this;
    }

    public ReturnStockOutGoodsFragmentBuilder isCreatePurchase(boolean isCreatePurchase) {
      args.putBoolean(M_IS_CREATE_PURCHASE_ARG, isCreatePurchase);
      return this;
    }

  }

}
