/*
 * Extends SelectLogisticsActivity with window setup, content view setting and view binding. In
 * onCreate, this activity's notifier is made current while init_ registers the activity and
 * requests the no-title window feature, and then the superclass runs. After the previous notifier
 * is restored, setContentView inflates the layout. Each setContentView override fires
 * onViewChanged, which binds listView, attaches the item click handler and runs init.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Logistics;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectLogisticsActivity_ extends SelectLogisticsActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // Looks up views in the activity's own content.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        injectExtras_();
        // Requested before super.onCreate and before any content view is set, since Android needs
        // window features requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mSalesType")) {
                extras_.getInt("mSalesType");
            }
        }
    }

    @Override
    public<T> T getBean(Class<T> classObj) {
        return ((T) this.beans_.get(classObj));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier around init_ ties the static registration to this activity.
        // The previous notifier is put back before setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_select_logistics);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call rebinds listView and runs init
        // again, which starts another list fetch.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter holds Logistics objects, so the item at the tapped position is
                    // cast back and handed to onLogisticsClick.
                    onLogisticsClick((Logistics) parent.getAdapter().getItem(position));
                }
            });
        }
        init();
    }

    @Override
    public void setIntent(Intent intent) {
        // Extras are read again whenever the intent is replaced.
        super.setIntent(intent);
        injectExtras_();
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
    public<T> void putBean(Class<T> classObj, T bean) {
        beans_.put(classObj, bean);
    }

}
