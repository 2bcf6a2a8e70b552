/*
 * Sets up the shelve-return screen that SalesShelveReturnActivity declares: it gets the
 * application instance, reads the goods detail, show mask and zone id from the intent, asks for a
 * window without a title, binds the four views and the confirm button, and calls initViews.
 * onCreate puts this instance's view-change notifier in place while initialization and the
 * superclass onCreate run, and then sets the layout, whose notification calls onViewChanged. Scan
 * broadcasts reach onScanResult only between onResume and onPause. The nested builder writes the
 * same extra keys that readExtras reads, and launches from a support fragment.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SalesSupplyOrderDetail;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalesShelveReturnActivity_
  extends SalesShelveReturnActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  
  /**
   * Fires onViewChanged after each setContentView call on this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> ,Object> ();;
  /**
   * Gets the scan action in initialize, before onResume registers the receiver with it.
   */
  private final IntentFilter filter_ = new IntentFilter();
  private final BroadcastReceiver receiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // With no extras an empty bundle is used, so onScanResult receives a null barcode.
      Bundle extras = intent.getExtras();
      if (extras == null) {
        extras = new Bundle();
      }
      String value = extras.getString("value");
      SalesShelveReturnActivity_ .this.onScanResult(value);
    }

  }
  ;

  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // app is set before super.onCreate, so it is ready before any request is made.
    app = Erp3Application_.getInstance();
    // Reads the extras before super.onCreate and before initViews, which fills the screen from
    // goodsDetail and showMask.
    readExtras();
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    filter_ .addAction("android.intent.action.SCANRESULT");
    
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // The keys are goodsInfo, goodsShowMask and zoneId, matching the builder's with methods;
      // each missing key leaves its field unchanged.
      if (extras_.containsKey("goodsInfo")) {
        // Cast from the Serializable form that withGoodsInfo stored.
        goodsDetail = ((SalesSupplyOrderDetail) extras_.getSerializable("goodsInfo"));
      }
      if (extras_.containsKey("goodsShowMask")) {
        showMask = extras_.getInt("goodsShowMask");
      }
      if (extras_.containsKey("zoneId")) {
        zoneId = extras_.getInt("zoneId");
      }
    }
  }

  @Override
  public<T > T getBean(Class<T> beanClass) {
    return ((T) beanMap_ .get(beanClass));
  }

  @Override
  public<T > void putBean(Class<T> beanClass, T bean) {
    beanMap_ .put(beanClass, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static SalesShelveReturnIntentBuilder createIntentBuilder(Fragment fragment) {
    return new SalesShelveReturnIntentBuilder(fragment);
  }

  public static SalesShelveReturnIntentBuilder intent(Fragment fragment) {
    return createIntentBuilder(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier for the initialize and super.onCreate calls, and puts the
    // previous one back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, which binds the views and then runs initViews.
    setContentView((2131492941));
  }

  @Override
  public void onPause() {
    // Pairs with the registration in onResume, so scans are not handled while the screen is in the
    // background.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver_);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver_, filter_);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // All four fields must be bound before initViews, which writes to goodsInfoView,
    // fromPositionView and quantityInput and focuses positionInput.
    goodsInfoView = ((TextView) hasViews.internalFindViewById(R.id.goods_info));
    fromPositionView = ((TextView) hasViews.internalFindViewById(R.id.from_position));
    positionInput = ((ClearEditView) hasViews.internalFindViewById(R.id.position_input));
    quantityInput = ((ClearEditView) hasViews.internalFindViewById(R.id.quantity_input));
    {
      // The click listener is attached only when the layout contains a confirm view.
      View view = hasViews.internalFindViewById(com.telvodor.erp3.R.id.confirm);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            SalesShelveReturnActivity_ .this.onConfirmClick();
          }

        }
        );
      }
    }
    // Runs last, after every view and the confirm listener are in place.
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so setting the content again binds the views again and reruns
    // initViews.
    onViewChangedNotifier_ .notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_ .notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_ .notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Reads the extras again so the fields follow an intent that is replaced with setIntent.
    readExtras();
  }

  public static class SalesShelveReturnIntentBuilder
  extends ActivityIntentBuilder<SalesShelveReturnIntentBuilder>
  {

    private Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public SalesShelveReturnIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), SalesShelveReturnActivity_ .class);
      fragmentSupport_ = fragment;
    }

    /**
     * Stored under goodsInfo, the key readExtras reads into goodsDetail.
     */
    public SalesShelveReturnIntentBuilder withGoodsInfo(SalesSupplyOrderDetail goodsInfo) {
      return super.extra("goodsInfo", goodsInfo);
    }

    /**
     * Stored under goodsShowMask, which readExtras reads into showMask.
     */
    public SalesShelveReturnIntentBuilder withShowMask(int showMask) {
      return super.extra("goodsShowMask", showMask);
    }

    /**
     * Stored under zoneId, which readExtras reads into zoneId.
     */
    public SalesShelveReturnIntentBuilder withZoneId(int zoneId) {
      return super.extra("zoneId", zoneId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Fragment fragmentSupport = fragmentSupport_;
      // Prefers the support fragment, then the platform fragment, then the context; a context that
      // is not an Activity starts the screen without a result, and the caller then receives no
      // move_num.
      if (fragmentSupport!= null) {
        fragmentSupport.startActivityForResult(intent, requestCode);
      } else {
        android.app.Fragment fragment = fragment_;
        if (fragment!= null) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          Context context = this.context;
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }

      }
      return new PostActivityStarter(context);
    }

  }
}
