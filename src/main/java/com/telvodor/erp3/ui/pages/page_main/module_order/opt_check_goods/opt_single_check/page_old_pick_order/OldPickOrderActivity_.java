/*
 * Subclass that wires OldPickOrderActivity into AndroidAnnotations. onCreate reads the intent
 * extra into orderListBean and requests a title-less window. setContentView then binds the list
 * view and calls setupList through the view-change notifier. The nested builder fills an intent
 * with that extra and starts the activity for a result from a fragment or an activity. Beans in
 * beans_ belong to this instance only.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.opt_single_check.page_old_pick_order;

import android.app.Activity;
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

public final class OldPickOrderActivity_ extends OldPickOrderActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        // The no-title feature is requested here, before super.onCreate and setContentView,
        // because window features cannot be requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the span of init and super.onCreate, so this
        // activity registers with its own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the content last fires notifyViewChanged, which reaches onViewChanged. By then
        // readIntentExtras has already filled orderListBean for setupList.
        setContentView(R.layout.activity_old_pick_order);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no orderListBean key, the field keeps whatever value it had. On a
        // fresh instance that value is null.
        if (extras_!= null) {
            if (extras_.containsKey("orderListBean")) {
                orderListBean = ((OldPickOrderInfoListBean) extras_.getSerializable("orderListBean"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading here keeps orderListBean in step with an intent replaced after creation. The
        // list itself is rebuilt only on the next setContentView.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.orderListView));
        setupList();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so every call finds the list view again and reruns
        // setupList, which creates a fresh adapter and click listener.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T > T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public static OldPickOrderActivity_ .OldPickOrderActivityBuilder intentBuilder(Fragment fragment) {
        return new OldPickOrderActivity_ .OldPickOrderActivityBuilder(fragment);
    }

    public static class OldPickOrderActivityBuilder
        extends ActivityIntentBuilder<OldPickOrderActivity_ .OldPickOrderActivityBuilder>
    {

        private Fragment fragment_;
        private android.app.Fragment fragmentSupport_;

        public OldPickOrderActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), OldPickOrderActivity_ .class);
            fragment_ = fragment;
        }

        public OldPickOrderActivity_ .OldPickOrderActivityBuilder orderListBean(OldPickOrderInfoListBean orderListBean) {
            return super.extra("orderListBean", orderListBean);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start routes the result to that fragment's onActivityResult, and an
            // Activity context sends it to the activity. Any other context starts the activity
            // without a request code, so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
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
