/*
 * Wires the other stock-in fragment into the Android lifecycle. onCreate injects the warehouse,
 * zone and remark arguments before the parent runs. After the view is created, the widget fields
 * are bound, a text watcher is attached to the position field, and onInitUI is called. While the
 * fragment is resumed, a local broadcast receiver forwards scan results to onScanBarcode. The
 * nested builder packs the arguments into the bundle that onCreate later reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_quick_stockin.page_otherStockin_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Create this fragment through builder() so its arguments are set before onCreate reads them.
 */
public final class OtherStockInFragment_
  extends OtherStockInFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * These bundle keys are shared by the builder's setters and by injectFragmentArguments_, so both
   * sides must use the same constants.
   */
  public final static String STOCKIN_ZONE_ARG = "stockinZone";
  public final static String ORDER_REMARK_ARG = "orderRemark";
  public final static String STOCKIN_WAREHOUSE_ARG = "stockinWarehouse";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final IntentFilter intentFilter1_ = new IntentFilter();
  /**
   * Reads the "value" extra as the barcode. With no extras an empty Bundle is used, so
   * onScanBarcode receives null instead of the receiver throwing.
   */
  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {


    public final static String VALUE_EXTRA = "value";

    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle intentExtraBundle_;
      if (intent.getExtras()!= null) {
        intentExtraBundle_ = intent.getExtras();
      } else {
        intentExtraBundle_ = new Bundle();
      }
      String barcode = intentExtraBundle_.getString(VALUE_EXTRA);
      OtherStockInFragment_.this.onScanBarcode(barcode);
    }

  }
  ;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier while init_ and the parent's onCreate run, so listeners
    // registered in that window attach to it. The previous notifier is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Arguments are injected before super.onCreate, so the fields are already set when the
    // parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so view lookups made then yield
    // null.
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the parent's view if it provides one. Otherwise it inflates fragment_other_stockin
    // without attaching it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_other_stockin, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the root view and every bound widget reference when the view is destroyed.
    // onViewChanged binds them again on the next view creation.
    contentView_ = null;
    rvGoodsList = null;
    rbScanGoods = null;
    rbScanPos = null;
    positionEdit = null;
    mEmptyView = null;
    goodsCount = null;
    numCount = null;
    linePos = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    app = Erp3Application_.getInstance();
    // Only the scan-result action is matched. The filter takes effect when the receiver is
    // registered in onResume.
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, which binds the widgets and then calls onInitUI, so onInitUI and its
    // new requestId run once per created view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static OtherStockInFragment_.FragmentBuilder_ builder() {
    return new OtherStockInFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rvGoodsList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_goods_list));
    rbScanGoods = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanGoods));
    rbScanPos = ((RadioButton) hasViews.internalFindViewById(R.id.rb_scanPos));
    positionEdit = ((ClearEditView) hasViews.internalFindViewById(R.id.stock_in_position_edit));
    mEmptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
    goodsCount = ((TextView) hasViews.internalFindViewById(R.id.goods_count));
    numCount = ((TextView) hasViews.internalFindViewById(R.id.num_count));
    linePos = ((LinearLayout) hasViews.internalFindViewById(R.id.pos_line));
    {
      // Every change to the position field, including programmatic setText, calls afterTextChange
      // after the text has changed.
      View view = hasViews.internalFindViewById(R.id.stock_in_position_edit);
      if (view!= null) {
        ((TextView) view).addTextChangedListener(new TextWatcher() {


          @Override
          public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            OtherStockInFragment_.this.afterTextChange();
          }

          @Override
          public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          }

        }
        );
      }
    }
    // Runs last, so onInitUI sees every widget field already bound.
    onInitUI();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // A missing bundle or a missing key leaves that field at its current value. The warehouse is
    // read as a short and the zone as an int, matching the builder's put calls.
    if (args_!= null) {
      if (args_.containsKey(STOCKIN_WAREHOUSE_ARG)) {
        stockinWarehouse = args_.getShort(STOCKIN_WAREHOUSE_ARG);
      }
      if (args_.containsKey(STOCKIN_ZONE_ARG)) {
        stockinZone = args_.getInt(STOCKIN_ZONE_ARG);
      }
      if (args_.containsKey(ORDER_REMARK_ARG)) {
        orderRemark = args_.getString(ORDER_REMARK_ARG);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The receiver is registered only while resumed. onPause unregisters it before the parent's
    // onPause, so scans that arrive while paused are not delivered here.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onPause() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Request code 18 refreshes the goods display settings. The result code and data are not
      // checked, so a cancelled settings screen still triggers the refresh.
      case  18 :
        onGoodsShowSet();
        break;
    }
  }

  /**
   * Collects arguments into a Bundle. build() creates a new fragment and attaches that Bundle, so
   * each setter's value reaches injectFragmentArguments_.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<OtherStockInFragment_.FragmentBuilder_, OtherStockInFragment>
  {


    @Override
    public OtherStockInFragment build() {
      OtherStockInFragment_ fragment_ = new OtherStockInFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public OtherStockInFragment_.FragmentBuilder_ stockinWarehouse(short stockinWarehouse) {
      args.putShort(STOCKIN_WAREHOUSE_ARG, stockinWarehouse);
      return this;
    }

    public OtherStockInFragment_.FragmentBuilder_ stockinZone(int stockinZone) {
      args.putInt(STOCKIN_ZONE_ARG, stockinZone);
      return this;
    }

    public OtherStockInFragment_.FragmentBuilder_ orderRemark(String orderRemark) {
      args.putString(ORDER_REMARK_ARG, orderRemark);
      return this;
    }

  }

}
