/*
 * Extends SelectLogisticsActivity with view binding and click routing. During onCreate the
 * activity's own notifier is current while init registers this activity with it and requests a
 * window with no title. setContentView then notifies that notifier, which calls onViewChanged to
 * bind listView, route item clicks to onLogisticsClick and run initViews. The nested builder
 * starts the activity for a result, preferring a support Fragment as the starter so the result
 * returns to that fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Logistics;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLogisticsActivity_
        extends SelectLogisticsActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        // A window feature has to be requested before content is set, which holds because onCreate
        // calls setContentView only after init.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static SelectLogisticsActivityBuilder builder(Fragment fragment) {
        return new SelectLogisticsActivityBuilder(fragment);
    }

    @Override
    public <T> T getBean(final Class<T> clazz) {
        return (T) beans.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's target type must match the actual view class.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, but the override notifies this
        // instance's own notifier, where init registered the activity.
        setContentView(R.layout.activity_select_customer);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.lv_customer_select);
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    // The cast holds because showLogistics installs an ArrayAdapter of Logistics.
                    SelectLogisticsActivity_.this.onLogisticsClick(((Logistics) adapterView.getAdapter().getItem(i)));
                }
            });
        }
        initViews();
    }

    @Override
    public <T> void putBean(final Class<T> clazz, final T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three setContentView overloads notify, so binding and initViews run whichever
        // overload sets the content.
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static class SelectLogisticsActivityBuilder
            extends ActivityIntentBuilder<SelectLogisticsActivity_.SelectLogisticsActivityBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment frameworkFragment;

        public SelectLogisticsActivityBuilder(Fragment fragment) {
            // The intent is built with the fragment's activity as its context, so the fragment
            // must be attached when the builder is created.
            super(fragment.getActivity(), SelectLogisticsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the support fragment delivers the result to that fragment's
            // onActivityResult; the other branches are fallbacks used when it is null.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started without one and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the context so the caller can chain calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
