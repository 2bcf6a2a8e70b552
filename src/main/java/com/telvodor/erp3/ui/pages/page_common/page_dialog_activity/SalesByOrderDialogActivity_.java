/*
 * Connects SalesByOrderDialogActivity to its layout, its intent extras and scanner broadcasts.
 * onCreate makes this activity's notifier current, loads extras in init_, runs the parent's
 * onCreate, restores the notifier, and sets the content view, which calls onViewChanged.
 * onViewChanged binds the shared and sales-specific views, attaches listeners, and then runs
 * initViews followed by initSalesViews. While resumed, a local broadcast receiver passes scans to
 * the overridden onScanResult, which may look up a position instead.
 */
package com.telvodor.erp3.ui.pages.page_common.page_dialog_activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesByOrderDialogActivity_
    extends SalesByOrderDialogActivity
    implements BeanHolder, HasViews, OnViewChangedListener {


  /**
   * Receives this activity's registration in init_; each setContentView override fires it so that
   * onViewChanged runs.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


  /**
   * Storage for getBean and putBean; a second bean for the same class replaces the first.
   */
  private final Map<Class<?>, Object> beanMap = new HashMap<>();

  /**
   * Gains the scan action in init_ and is used whenever onResume registers the receiver.
   */
  private final IntentFilter scanFilter = new IntentFilter();

  /**
   * A broadcast with no extras is read from an empty Bundle, so onScanResult receives null. The
   * call dispatches to the override that checks position-field focus.
   */
  private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent data) {
      Bundle bundle = data.getExtras() != null ? data.getExtras() : new Bundle();
      String message = bundle.getString("value");
      onScanResult(message);
    }
  };


  @Override
  public void onPause() {
    // Unregisters before pausing and registers again in onResume, so scans arrive only while the
    // dialog is in front.
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
    localBroadcastManager.unregisterReceiver(scanReceiver);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
    localBroadcastManager.registerReceiver(scanReceiver, scanFilter);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Extras are loaded and the no-title feature is requested before the parent's onCreate. The
    // global notifier is restored before setContentView, which still notifies this activity's own
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_dialog_sales_by_order);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = Erp3Application_.getInstance();
    // The stock record has to come in under mGoodsInfo, because initSalesViews reads stockInfo
    // without a null check.
    loadExtras();
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    // The same action the scanner broadcasts use, so only those broadcasts reach scanReceiver.
    scanFilter.addAction("android.intent.action.SCANRESULT");
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent overwrites only the fields whose keys it contains.
    super.setIntent(newIntent);
    loadExtras();
  }

  /**
   * Reads the same keys as the shelve dialog up to mForbidInput, but no position, capacity, zone
   * or unit-ratio keys. Each field is set only when its key is present.
   */
  @SuppressWarnings("unchecked")
  private void loadExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("mWarehouseId")) {
        warehouseId = extras.getShort("mWarehouseId");
      }
      if (extras.containsKey("mGoodsInfo")) {
        stockInfo = (GoodsNumDialogActivity.GoodsStockNumInfo) extras.getSerializable("mGoodsInfo");
      }
      if (extras.containsKey("mPackNo")) {
        currentBarcode = extras.getString("mPackNo");
      }
      if (extras.containsKey("mGoodsShowMask")) {
        goodsShowMask = extras.getInt("mGoodsShowMask");
      }
      if (extras.containsKey("mCheckDuplicatePackSet")) {
        // Raw-typed casts for the set and maps; their element types are not checked here.
        existingBarcodes = (HashSet) extras.getSerializable("mCheckDuplicatePackSet");
      }
      if (extras.containsKey("mZeroable")) {
        allowZero = extras.getBoolean("mZeroable");
      }
      if (extras.containsKey("mPackNumMap")) {
        packMap = (HashMap) extras.getSerializable("mPackNumMap");
      }
      if (extras.containsKey("mOldPackNumMap")) {
        scannedPackMap = (HashMap) extras.getSerializable("mOldPackNumMap");
      }
      if (extras.containsKey("mExpectStockName")) {
        unitName = extras.getString("mExpectStockName");
      }
      if (extras.containsKey("mInputNormalNum")) {
        // These flags are read as serialized Boolean objects, so they have to be stored that way
        // by whoever starts the dialog.
        fillNumber = (Boolean) extras.getSerializable("mInputNormalNum");
      }
      if (extras.containsKey("mIsNoticesDownNum")) {
        needConfirm = (Boolean) extras.getSerializable("mIsNoticesDownNum");
      }
      if (extras.containsKey("mIsNoticesOverDownNum")) {
        pickConfirmed = (Boolean) extras.getSerializable("mIsNoticesOverDownNum");
      }
      if (extras.containsKey("mIsNoticesUpNum")) {
        Boolean isNoticesUpNum = (Boolean) extras.getSerializable("mIsNoticesUpNum");
      }
      if (extras.containsKey("mIsFromSupply")) {
        firstScanPending = (Boolean) extras.getSerializable("mIsFromSupply");
      }
      if (extras.containsKey("mSourceFunctionName")) {
        callerTag = extras.getString("mSourceFunctionName");
      }
      if (extras.containsKey("mForbidInput")) {
        readOnly = extras.getBoolean("mForbidInput");
      }
    }
  }

  /**
   * Binds the base dialog's fields plus positionInput and expectText. A view missing from the
   * layout leaves its field null and gets no listener.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    LinearLayout parentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.shelve_num_dialog_parent);
    goodsInfoView = (TextView) hasViews.internalFindViewById(R.id.shelve_num_dialog_title);
    numEdit = (AutoHideXClearEditView) hasViews.internalFindViewById(R.id.shelve_num_dialog_input);
    alertLayout = (LinearLayout) hasViews.internalFindViewById(R.id.shelve_num_dialog_spec_warn);
    TextView hintView_ = (TextView) hasViews.internalFindViewById(R.id.dialog_hint);
    scanCountView = (TextView) hasViews.internalFindViewById(R.id.dialog_scan_count);
    remainView = (TextView) hasViews.internalFindViewById(R.id.txt_dialog_remain);
    hintView = (TextView) hasViews.internalFindViewById(R.id.txt_dialog_hint);
    positionInput = (ClearEditView) hasViews.internalFindViewById(R.id.et_goods_belong);
    expectText = (TextView) hasViews.internalFindViewById(R.id.txt_usable_quantity);
    View iconDelete = hasViews.internalFindViewById(R.id.dialog_icon_delete);
    View btnConfirm = hasViews.internalFindViewById(R.id.btn_confirm);
    View btnCancel = hasViews.internalFindViewById(R.id.dialog_btn_cancel);
    if (iconDelete != null) {
      iconDelete.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          SalesByOrderDialogActivity_.this.clearInput();
        }
      });
    }
    if (btnConfirm != null) {
      btnConfirm.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // Dispatches to SalesByOrderDialogActivity.confirm, which checks tryPick before building
          // and validating the result.
          SalesByOrderDialogActivity_.this.confirm();
        }
      });
    }
    if (btnCancel != null) {
      btnCancel.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          SalesByOrderDialogActivity_.this.cancel();
        }
      });
    }
    TextView dialogInput = (TextView) hasViews.internalFindViewById(R.id.shelve_num_dialog_input);
    if (dialogInput != null) {
      dialogInput.addTextChangedListener(new TextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
          // Also fires when initSalesViews sets the starting quantity, because the watcher is
          // attached before that setup runs.
          SalesByOrderDialogActivity_.this.onNumChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
      });
    }
    // initViews runs before initSalesViews, so the sales setup (field texts, focus, packMap)
    // overrides whatever the shared setup left.
    initViews();
    initSalesViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Every overload notifies after the parent has set the content, so each call runs
    // onViewChanged again and attaches listeners anew.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends Object> T getBean(Class<T> beanClass) {
    // Returns null for a class that was never stored; the cast relies on putBean's typed
    // signature.
    return (T) beanMap.get(beanClass);
  }

  @Override
  public <T extends Object> void putBean(Class<T> beanClass, T bean) {
    beanMap.put(beanClass, bean);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The unchecked cast defers any type mismatch to the assignment in onViewChanged, where it
    // raises ClassCastException.
    return (T) findViewById(id);
  }


}
