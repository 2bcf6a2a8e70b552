/*
 * Concrete WaitCheckOrderActivity that performs its AndroidAnnotations wiring. It injects the app
 * and the intent extras before the parent's onCreate, sets the layout, binds the annotated views
 * once the content is set, and then calls initViews. It also forwards the goods-settings result to
 * onSettingsResult. OrderIntentBuilder packs the four extras under the keys that injectExtras_
 * reads.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_wait_check;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaitCheckOrderActivity_ extends WaitCheckOrderActivity implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> injectMap_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this activity's notifier current here means the listener registered in init_ goes to
    // it. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the content triggers notifyViewChanged, which runs onViewChanged. Views are
    // therefore looked up, and initViews runs, only after the app and extras are injected.
    setContentView(2131492946);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = Erp3Application_.getInstance();
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    settingsButton = ((ImageView) hasViews.internalFindViewById(2131296911));
    countText = ((TextView) hasViews.internalFindViewById(2131298466));
    leftCountText = ((TextView) hasViews.internalFindViewById(2131298465));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(2131297773));
    // initViews comes last because it uses settingsButton and loads the list into recyclerView.
    initViews();
  }

  /**
   * Every setContentView variant notifies, so whichever one is used binds the views.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Each field is overwritten only when its key is present, so a missing extra keeps the field
   * default of 0, null or false.
   */
  private <T> void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("pickOrderId")) {
        pickOrderId = (extras_.getInt("pickOrderId"));
      }
      if (extras_.containsKey("currentPrinter")) {
        currentPrinter = (extras_.getString("currentPrinter"));
      }
      if (extras_.containsKey("packagerId")) {
        packagerId = (extras_.getInt("packagerId"));
      }
      if (extras_.containsKey("isConsign")) {
        isConsign = (extras_.getBoolean("isConsign"));
      }
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> tClass) {
    // Returns the object stored by putBean for that exact class, or null if none was stored.
    return ((T)(injectMap_.get(tClass)));
  }

  @Override
  public <T> void putBean(Class<T> tClass, T obj) {
    injectMap_.put(tClass, obj);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == Pref.REQUEST_GOODS_SHOW_SETTING) {
      onSettingsResult();
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Replacing the intent reruns extra injection, so the fields pick up the new extras.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static WaitCheckOrderActivity_.OrderIntentBuilder builder(Fragment fragment) {
    return new WaitCheckOrderActivity_.OrderIntentBuilder(fragment);
  }

  public static class OrderIntentBuilder
      extends ActivityIntentBuilder<WaitCheckOrderActivity_.OrderIntentBuilder> {

    private android.app.Fragment frameworkFragment;
    private Fragment fragment;

    public OrderIntentBuilder(Fragment fragment) {
      // The fragment's activity becomes the context used to build the intent and, as the last
      // fallback, to start it.
      super(fragment.getActivity(), WaitCheckOrderActivity_.class);
      this.fragment = (fragment);
    }

    /**
     * Each with method stores one extra under the name injectExtras_ reads. For example,
     * withPickOrderId(42) puts 42 under "pickOrderId".
     */
    public WaitCheckOrderActivity_.OrderIntentBuilder withPrinterName(String printerName) {
      return super.extra("currentPrinter", printerName);
    }

    public WaitCheckOrderActivity_.OrderIntentBuilder withConsign(boolean isConsign) {
      return super.extra("isConsign", isConsign);
    }

    public WaitCheckOrderActivity_.OrderIntentBuilder withPackagerId(int packagerId) {
      return super.extra("packagerId", packagerId);
    }

    public WaitCheckOrderActivity_.OrderIntentBuilder withPickOrderId(int pickOrderId) {
      return super.extra("pickOrderId", pickOrderId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Fragment support = this.fragment;
      if (support != null) {
        support.startActivityForResult(intent, requestCode);
      } else {
        android.app.Fragment nativeFragment = this.frameworkFragment;
        if (nativeFragment!= null) {
          nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

  }

  /**
   * The cast is unchecked, so asking for the wrong view type fails only where the result is used.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

}
