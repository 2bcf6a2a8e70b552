/*
 * Sets up the goods-source screen that GoodsSourceActivity declares: it reads the
 * showPositionInput extra, asks for a window without a title, binds the search input, position
 * list and input panel, and passes scan broadcasts and list taps to the inherited handlers.
 * onCreate puts this instance's view-change notifier in place while initialization and the
 * superclass onCreate run, and sets the layout only after that. Each setContentView overload then
 * fires onViewChanged, which binds the views and calls setupViews. Scans arrive only between
 * onResume and onPause. The nested builder creates the launching intent from a support fragment.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.widget.ClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsSourceActivity_
  extends GoodsSourceActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  
  /**
   * One notifier per activity: initialize attaches onViewChanged to it, and every setContentView
   * overload fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds the beans for getBean and putBean, keyed by class; a second putBean for the same class
   * replaces the first bean.
   */
  private final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> ,Object> ();;
  /**
   * The scan action is added in initialize, before onResume first registers the receiver with this
   * filter.
   */
  private final IntentFilter filter_ = new IntentFilter();
  private final BroadcastReceiver receiver_ = new BroadcastReceiver() {


    @Override
    public void onReceive(Context context, Intent intent) {
      // A broadcast with no extras is treated as an empty bundle, so value becomes null and
      // onScanResult is still called with null.
      Bundle extras = intent.getExtras();
      if (extras == null) {
        extras = new Bundle();
      }
      String value = extras.getString("value");
      GoodsSourceActivity_ .this.onScanResult(value);
    }

  }
  ;

  private void initialize(Bundle savedInstanceState) {
    // Registers with whichever notifier is current; onCreate has just installed
    // onViewChangedNotifier_, so this activity's own layout changes reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = Erp3Application_.getInstance();
    // Extras are read before super.onCreate, so showPositionInput is already set when the
    // superclass setup runs.
    readExtras();
    // A window feature must be requested before any content is set, which is why this runs ahead
    // of setContentView in onCreate.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    filter_ .addAction("android.intent.action.SCANRESULT");
    
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // If the key is missing, showPositionInput keeps its current value (false on first creation)
      // instead of being reset.
      if (extras_.containsKey("showPositionInput")) {
        showPositionInput = extras_.getBoolean("showPositionInput");
      }
    }
  }

  @Override
  public<T > T getBean(Class<T> beanClass) {
    // Returns null for a class that was never stored with putBean.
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

  /**
   * Builds the intent for GoodsSourceActivity_ using the fragment's host activity as the context.
   */
  public static GoodsSourceIntentBuilder createIntentBuilder(Fragment fragment) {
    return new GoodsSourceIntentBuilder(fragment);
  }

  public static GoodsSourceIntentBuilder intent(Fragment fragment) {
    return createIntentBuilder(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so only the window between these two
    // calls registers listeners with this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last fires onViewChanged, so view binding and setupViews run only after
    // the extras, window feature and superclass creation are done.
    setContentView((2131492910));
  }

  @Override
  public void onPause() {
    // Pairs with the registration in onResume, so scans made while another screen is in front are
    // not delivered here.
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
    // Each lookup gives null if the id is not in the current layout; the list's click listener
    // below is attached only when the list is found.
    searchInput = ((ClearEditView) hasViews.internalFindViewById(R.id.search_input));
    positionList = ((ListView) hasViews.internalFindViewById(R.id.position_list));
    inputPanel = ((LinearLayout) hasViews.internalFindViewById(R.id.input_panel));
    AdapterView positionList = this.positionList;
    if (positionList!= null) {
      positionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Only the row position is passed on; the row view and id are not used.
          GoodsSourceActivity_ .this.onPositionOptionClicked(position);
        }

      }
      );
    }
    // Runs after all three fields are bound and the list listener is set.
    setupViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so replacing the content later binds the views again and calls
    // setupViews again.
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
    // Reads the extras again so showPositionInput follows an intent that is replaced with
    // setIntent.
    readExtras();
  }

  public static class GoodsSourceIntentBuilder
  extends ActivityIntentBuilder<GoodsSourceIntentBuilder>
  {

    private Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public GoodsSourceIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), GoodsSourceActivity_ .class);
      fragmentSupport_ = fragment;
    }

    /**
     * Uses the key showPositionInput, which is the key readExtras checks.
     */
    public GoodsSourceIntentBuilder withShowPositionInput(boolean showPositionInput) {
      return super.extra("showPositionInput", showPositionInput);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Fragment fragmentSupport = fragmentSupport_;
      // Tries the support fragment first, then the platform fragment, then the context itself;
      // only the last branch, with a context that is not an Activity, starts the screen without
      // asking for a result.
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
      // The returned starter wraps the builder's context.
      return new PostActivityStarter(context);
    }

  }
}
