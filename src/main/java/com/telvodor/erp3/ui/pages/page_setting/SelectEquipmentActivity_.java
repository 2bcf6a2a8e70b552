/*
 * Subclass that makes SelectEquipmentActivity's annotations take effect. During onCreate it
 * injects the application and requests the no-title window feature. Setting the content view then
 * binds listView, attaches the item-click handler and calls onViewsReady. A nested builder starts
 * the activity for a result from a support fragment, a framework fragment, an activity or a plain
 * context.
 */
package com.telvodor.erp3.ui.pages.page_setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.PdaDevice;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectEquipmentActivity_ extends SelectEquipmentActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate registers this activity on it, and every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = Erp3Application_.getInstance();
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_'s registerOnViewChangedListener attach this activity to
        // viewChangedNotifier_. The previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content triggers onViewChanged, so the listView lookup and onViewsReady run
        // here, after init_ has already assigned application.
        setContentView(R.layout.activity_select_equipment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static SelectEquipmentActivity_.SelectEquipmentIntentBuilder intentBuilder(Context context) {
        return new SelectEquipmentActivity_.SelectEquipmentIntentBuilder(context);
    }

    public static SelectEquipmentActivity_.SelectEquipmentIntentBuilder intent(Context context) {
        return intentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = hasViews.internalFindViewById(R.id.listView);
        // If the layout has no R.id.listView, no click handler is attached, but onViewsReady still
        // runs.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast holds because bindDevices fills the list with an
                    // ArrayAdapter<PdaDevice>. Until a load completes the list has no rows, so no
                    // click can reach this point.
                    SelectEquipmentActivity_.this.onDeviceSelected((PdaDevice) parent.getAdapter().getItem(position));
                }
            });
        }
        onViewsReady();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Keyed by class, so a second bean of the same class replaces the first.
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public static class SelectEquipmentIntentBuilder
            extends ActivityIntentBuilder<SelectEquipmentIntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public SelectEquipmentIntentBuilder(Context context) {
            super(context, SelectEquipmentActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then the context. The
            // support-fragment branch passes no launch options.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity can only start the activity normally, so
                    // the request code is dropped and no result comes back.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
