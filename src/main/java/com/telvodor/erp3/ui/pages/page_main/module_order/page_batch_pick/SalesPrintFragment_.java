/*
 * Wires a sales print screen fragment into the Android lifecycle. A builder packs the lack-goods
 * order, pick order and pick type into the argument bundle, and onCreate reads them back into
 * inherited fields. onViewCreated then fires the view notifier, so onViewChanged looks up every
 * view, attaches click handlers and finally calls onInitUI. While resumed, the fragment listens
 * for local scan-result broadcasts and passes each scanned value to onScanBarcode. View lookups go
 * through contentView_, which exists only between onCreateView and onDestroyView.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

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
import com.telvodor.erp3.api.dto.pick.LackGoodsOrder;
import com.telvodor.erp3.api.dto.pick.SalesPickData;
import com.telvodor.erp3.ui.widget.MGridView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesPrintFragment_
  extends SalesPrintFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  public static final String LACK_GOODS_ORDER_ARG = "lackGoodsOrder";
  public static final String PICK_ORDER_ARG = "pickOrder";
  public static final String PICK_TYPE_ARG = "pickType";
  private View contentView_;
  /**
   * Gets the scan-result action in init_ and is used when the receiver is registered in onResume.
   */
  private final IntentFilter intentFilter1_ = new IntentFilter();
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
    public void onReceive(Context context, Intent intent) {
      // An intent without extras gets an empty bundle, so getString returns null instead of
      // throwing, and onScanBarcode then receives null.
      Bundle extrasIntent = intent.getExtras() != null ? intent.getExtras() : new Bundle();
      String value = extrasIntent.getString("value");

      SalesPrintFragment_.this.onScanBarcode(value);
    }
  };

  public static SalesPrintFragmentBuilder builder()
  {
    return new SalesPrintFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState)
  {
    // Runs while onCreate has installed this fragment's own notifier, so the listener is
    // registered there and is later called from onViewCreated.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    this.app = Erp3Application_.getInstance();
    this.intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  /**
   * Each field is set only when its key is present; a missing key keeps the field's current value,
   * and a null bundle changes nothing.
   */
  private void injectFragmentArguments_()
  {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("lackGoodsOrder")) {
        this.lackGoodsOrder = ((LackGoodsOrder)args.getSerializable("lackGoodsOrder"));
      }
      if (args.containsKey("pickOrder")) {
        this.pickOrder = ((SalesPickData)args.getSerializable("pickOrder"));
      }
      if (args.containsKey("pickType"))
        this.pickType = args.getInt("pickType");
    }
  }

  /**
   * Returns null for a class never stored with putBean; the cast is unchecked.
   */
  public <T> T getBean(Class<T> beanClass)
  {
    return (T) this.beans_.get(beanClass);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView and after onDestroyView there is no content view, so every lookup yields
    // null.
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }

  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier for the duration of init_ and the base onCreate, then puts
    // the previous one back so listeners registered afterwards do not land here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the arguments and app are already set when the base
    // class creates itself.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating this fragment's own layout when the base class supplies no view.
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(2131493248, container, false);
    }
    return this.contentView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the view references stops the fragment from holding the destroyed view tree, since
    // a fragment can outlive its view.
    this.contentView_ = null;
    this.mPrinterInfoTextView = null;
    this.mLackGoodsListView = null;
    this.btnPrintOrder = null;
    this.mLlPrintButton = null;
    this.mBoxLckView = null;
    this.mTagPrinter = null;
    this.mLlTagPrint = null;
  }

  public void onPause()
  {
    // Unregistered here and registered again in onResume, so scans arrive only while the fragment
    // is resumed.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.onScanBarcodeReceiver_);
    super.onPause();
  }

  public void onResume()
  {
    super.onResume();
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.onScanBarcodeReceiver_, this.intentFilter1_);
  }

  public void onViewChanged(HasViews hasViews) {
    this.mPrinterInfoTextView = ((TextView)hasViews.internalFindViewById(2131297513));
    this.mLackGoodsListView = ((ListView)hasViews.internalFindViewById(2131297360));
    this.btnPrintOrder = ((Button)hasViews.internalFindViewById(2131296434));
    this.mLlPrintButton = ((LinearLayout)hasViews.internalFindViewById(2131297224));
    this.mBoxLckView = ((MGridView)hasViews.internalFindViewById(2131296832));
    this.mTagPrinter = ((TextView)hasViews.internalFindViewById(2131297920));
    this.mLlTagPrint = ((LinearLayout)hasViews.internalFindViewById(2131297309));
    // One local is reused for all three clickable views; a view that is not found gets no
    // listener.
    View view_clicked_mPrinterInfoTextView = this.mPrinterInfoTextView;
    if (view_clicked_mPrinterInfoTextView != null) {
      view_clicked_mPrinterInfoTextView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SalesPrintFragment_.this.refreshPrinterList();
        }
      });
    }
    view_clicked_mPrinterInfoTextView = this.mTagPrinter;
    if (view_clicked_mPrinterInfoTextView != null) {
      view_clicked_mPrinterInfoTextView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SalesPrintFragment_.this.getTagPinterList();
        }
      });
    }
    view_clicked_mPrinterInfoTextView = this.btnPrintOrder;
    if (view_clicked_mPrinterInfoTextView != null) {
      view_clicked_mPrinterInfoTextView.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          SalesPrintFragment_.this.printOrder();
        }
      });
    }
    // Called last so that onInitUI sees every view field already bound.
    onInitUI();
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on the listener registered during onCreate.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public <T> void putBean(Class<T> beanClass, T bean)
  {
    this.beans_.put(beanClass, bean);
  }

  public static class SalesPrintFragmentBuilder
    extends FragmentBuilder<SalesPrintFragmentBuilder, SalesPrintFragment>
  {
    public SalesPrintFragment build()
    {
      // Creates the subclass so the lifecycle hooks above apply, and hands over the bundle filled
      // by the setter methods below.
      SalesPrintFragment_ fragment_ = new SalesPrintFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }

    public SalesPrintFragmentBuilder lackGoodsOrder(LackGoodsOrder lackGoodsOrder) {
      this.args.putSerializable("lackGoodsOrder", lackGoodsOrder);
      return this;
    }

    public SalesPrintFragmentBuilder pickOrder(SalesPickData pickOrder) {
      this.args.putSerializable("pickOrder", pickOrder);
      return this;
    }

    public SalesPrintFragmentBuilder pickType(int pickType) {
      this.args.putInt("pickType", pickType);
      return this;
    }
  }
}
