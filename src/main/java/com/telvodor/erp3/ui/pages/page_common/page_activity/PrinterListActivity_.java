/*
 * Sets up the printer-picker screen that PrinterListActivity declares: it fills printerList from
 * the launching intent, asks for a window without a title, binds listView and runs initViews.
 * onCreate puts this instance's view-change notifier in place while initialization and the
 * superclass onCreate run, and then sets the layout, whose notification calls onViewChanged. The
 * nested builder creates the intent from a support fragment and can start it for a result.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrinterListActivity_
  extends PrinterListActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  
  /**
   * Fires onViewChanged after each setContentView call on this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beanMap_ = new HashMap<Class<?> ,Object> ();;

  private void initialize(Bundle savedInstanceState) {
    // onCreate has made onViewChangedNotifier_ the current notifier, so this listener is attached
    // to this activity's own notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reads the extras before super.onCreate, so printerList is ready before initViews runs from
    // setContentView.
    readExtras();
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      // If the key is missing, printerList keeps its previous value, which is null on first
      // creation.
      if (extras_.containsKey("printerList")) {
        printerList = extras_.getStringArray("printerList");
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

  public static PrinterListIntentBuilder createIntentBuilder(Fragment fragment) {
    return new PrinterListIntentBuilder(fragment);
  }

  public static PrinterListIntentBuilder intent(Fragment fragment) {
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
    // Setting the layout fires onViewChanged, which binds listView and then builds the list in
    // initViews.
    setContentView((2131492929));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Must be bound before initViews, which sets the adapter and click listener on it.
    listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
    initViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so setting the content again reruns initViews and builds a new
    // adapter and listener.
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
    // Reads the extras again so printerList follows an intent that is replaced with setIntent.
    readExtras();
  }

  public static class PrinterListIntentBuilder
  extends ActivityIntentBuilder<PrinterListIntentBuilder>
  {

    private Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public PrinterListIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), PrinterListActivity_ .class);
      fragmentSupport_ = fragment;
    }

    public PrinterListIntentBuilder withPrinterList(String[] printerList) {
      return super.extra("printerList", printerList);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      Fragment fragmentSupport = fragmentSupport_;
      // Prefers the support fragment, then the platform fragment, then the context; a context that
      // is not an Activity starts the screen without a result.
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
