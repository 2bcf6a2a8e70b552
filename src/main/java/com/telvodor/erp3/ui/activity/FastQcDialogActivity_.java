/*
 * Concrete subclass that carries out the AndroidAnnotations wiring declared on
 * FastQcDialogActivity: it injects the application and intent extras, binds views and listeners,
 * registers the scan receiver and builds launch intents. onCreate injects and requests the window
 * feature before the layout is set. setContentView then notifies onViewChanged, which binds the
 * views, attaches click and text-change listeners and finally runs onInitUI. The scan receiver is
 * registered in onResume and removed in onPause, so scans reach the dialog only while it is in the
 * foreground.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;
import com.telvodor.erp3.vo.QcGoodsInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FastQcDialogActivity_ extends FastQcDialogActivity implements HasViews, OnViewChangedListener {

  /**
   * These keys are written by IntentBuilder_ and read by injectExtras_; changing one side alone
   * leaves the field at its default.
   */
  public static final String WAREHOUSE_ID_EXTRA = "warehouseId";

  public static final String QC_GOODS_INFO_EXTRA = "qcGoodsInfo";

  public static final String IS_BATCH_EXPIRE_EXTRA = "isBatchExpire";

  public static final String QC_REMARK_EXTRA = "qcRemark";

  public static final String GOODS_SHOW_MASK_EXTRA = "goodsShowMask";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private final IntentFilter intentFilter1_ = new IntentFilter();

  private final BroadcastReceiver onScanBarcodeReceiver_ = new BroadcastReceiver() {
    public static final String VALUE_EXTRA = "value";

    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast without extras yields a null barcode, which onScanBarcode ignores.
      Bundle extras_ = intent.getExtras();
      if (extras_ == null) {
        extras_ = new Bundle();
      }
      String barcode = extras_.getString(VALUE_EXTRA);
      FastQcDialogActivity_.this.onScanBarcode(barcode);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The activity's own notifier is installed while init_ and super.onCreate run, so the listener
    // registered in init_ attaches to it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras and the no-title feature must be in place before the layout is set, since window
    // features cannot be requested after content is added.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, and with it onInitUI.
    setContentView(R.layout.activity_goods_qingcha);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = Erp3Application_.getInstance();
    injectExtras_();
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    intentFilter1_.addAction("android.intent.action.SCANRESULT");
  }

  /**
   * Every setContentView variant notifies listeners, so setting content again would rebind views,
   * add another text watcher and rerun onInitUI.
   */
  @Override
  public void setContentView(int layoutResID) {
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

  public static FastQcDialogActivity_.IntentBuilder_ intent(Context context) {
    return new FastQcDialogActivity_.IntentBuilder_(context);
  }

  public static FastQcDialogActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new FastQcDialogActivity_.IntentBuilder_(fragment);
  }

  public static FastQcDialogActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new FastQcDialogActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves the field null, and onInitUI dereferences these views without checks.
    mTvTotalNum = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_total_num));
    mTvNum = ((ClearEditView) hasViews.internalFindViewById(R.id.tv_num));
    mGoodsInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_info));
    View view_submit = hasViews.internalFindViewById(R.id.btn_submit);
    View view_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
    // Buttons absent from the layout simply get no listener.
    if (view_submit!= null) {
      view_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FastQcDialogActivity_.this.onClickSubmit();
        }
      }
      );
    }
    if (view_cancel!= null) {
      view_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          FastQcDialogActivity_.this.onClickCancel();
        }
      }
      );
    }
    TextView textView = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
    if (textView!= null) {
      // The watcher is attached before onInitUI runs, so the prefilled count set there already
      // reaches onNumChange.
      textView.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          FastQcDialogActivity_.this.onNumChange();
        }
      }
      );
    }
    // Runs last so all views and listeners are in place.
    onInitUI();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // A field keeps its declared default when its key is absent, e.g. isBatchExpire stays false
    // and qcRemark keeps its default remark.
    if (extras_!= null) {
      if (extras_.containsKey(WAREHOUSE_ID_EXTRA)) {
        warehouseId = (extras_.getShort(WAREHOUSE_ID_EXTRA));
      }
      if (extras_.containsKey(QC_GOODS_INFO_EXTRA)) {
        // Read as a Serializable, matching how the builder stores QcGoodsInfo.
        qcGoodsInfo = ((QcGoodsInfo) extras_.getSerializable(QC_GOODS_INFO_EXTRA));
      }
      if (extras_.containsKey(IS_BATCH_EXPIRE_EXTRA)) {
        isBatchExpire = (extras_.getBoolean(IS_BATCH_EXPIRE_EXTRA));
      }
      if (extras_.containsKey(QC_REMARK_EXTRA)) {
        qcRemark = (extras_.getString(QC_REMARK_EXTRA));
      }
      if (extras_.containsKey(GOODS_SHOW_MASK_EXTRA)) {
        goodsShowMask = (extras_.getInt(GOODS_SHOW_MASK_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads the extras into the fields, but the views are not refreshed because
    // onInitUI does not run again.
    injectExtras_();
  }

  @Override
  public void onResume() {
    super.onResume();
    // LocalBroadcastManager delivers only broadcasts sent within this process.
    LocalBroadcastManager.getInstance(this).registerReceiver(onScanBarcodeReceiver_, intentFilter1_);
  }

  @Override
  public void onPause() {
    // Unregistering before super.onPause stops scans reaching a dialog that is leaving the
    // foreground.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(onScanBarcodeReceiver_);
    super.onPause();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<FastQcDialogActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, FastQcDialogActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, and the fragment is kept so startForResult
      // can launch from it and the result goes back to it.
      super(fragment.getActivity(), FastQcDialogActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), FastQcDialogActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is tried first, then the platform fragment, then an Activity context;
      // the support fragment path passes no launch options.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so the request code is dropped and
            // the dialog is simply started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Each setter stores its value under the matching key constant and returns the builder for
     * chaining.
     */
    public FastQcDialogActivity_.IntentBuilder_ warehouseId(short warehouseId) {
      return super.extra(WAREHOUSE_ID_EXTRA, warehouseId);
    }

    public FastQcDialogActivity_.IntentBuilder_ qcGoodsInfo(QcGoodsInfo qcGoodsInfo) {
      return super.extra(QC_GOODS_INFO_EXTRA, qcGoodsInfo);
    }

    public FastQcDialogActivity_.IntentBuilder_ isBatchExpire(boolean isBatchExpire) {
      return super.extra(IS_BATCH_EXPIRE_EXTRA, isBatchExpire);
    }

    public FastQcDialogActivity_.IntentBuilder_ qcRemark(String qcRemark) {
      return super.extra(QC_REMARK_EXTRA, qcRemark);
    }

    public FastQcDialogActivity_.IntentBuilder_ goodsShowMask(int goodsShowMask) {
      return super.extra(GOODS_SHOW_MASK_EXTRA, goodsShowMask);
    }

  }

}
