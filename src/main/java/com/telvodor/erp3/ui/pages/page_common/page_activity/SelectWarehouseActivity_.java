/*
 * Subclass that carries out what SelectWarehouseActivity's annotations declare. It injects the
 * application, reads the persist extra, binds the list and search views, routes item clicks to
 * onWarehouseSelected, and then calls init. onCreate installs this instance's view notifier while
 * initialize and the base onCreate run, then restores the previous notifier and sets the layout.
 * Each setContentView variant fires the notifier, which calls onViewChanged. The nested builder
 * assembles the launching intent and starts it from a support fragment, an activity or a plain
 * context.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.widget.AutoHideXClearEditView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectWarehouseActivity_ extends SelectWarehouseActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class. getBean returns null for a class that
     * was never put.
     */
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();

    /**
     * intent and intentBuilder are aliases. The fragment form launches through that fragment, so
     * the fragment's own onActivityResult receives the result.
     */
    public static SelectWarehouseActivityBuilder intentBuilder(Context context) {
        return new SelectWarehouseActivityBuilder(context);
    }

    public static SelectWarehouseActivityBuilder intent(Context context) {
        return intentBuilder(context);
    }

    public static SelectWarehouseActivityBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new SelectWarehouseActivityBuilder(fragment);
    }

    /**
     * Runs before super.onCreate. The application and extras must be set, and the window feature
     * requested, before any content view exists; Android requires window features to be requested
     * before that point.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = Erp3Application_.getInstance();
        readExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * persist is overwritten only when the key is present, so a missing extra keeps the field
     * default of true.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("persist")) {
                persist = (extras_.getBoolean("persist"));
            }
        }
    }

    @Override
    public <T>T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @SuppressWarnings("unchecked")
	@Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers initialize, where this activity registers itself, so onViewChanged is
        // tied to this instance's notifier. The previous notifier is put back before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which runs onViewChanged and then init, so the
        // views are bound before init reads them.
        setContentView(R.layout.act_select_warehouse);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null if the layout lacks the id. init expects both views to be
        // found.
        warehouseList = ((ListView) hasViews.internalFindViewById(R.id.warehouse_gv));
        searchView = ((AutoHideXClearEditView) hasViews.internalFindViewById(R.id.warehouse_search_view));
        if (warehouseList!= null) {
            warehouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @SuppressWarnings("unchecked")
				@Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast holds because loadWarehouses fills the adapter with NewWarehouse
                    // objects.
                    SelectWarehouseActivity_.this.onWarehouseSelected(((NewWarehouse) (parent.getAdapter().getItem(position))));
                }
            });
        }
;
        // init runs after every content-view change, not only the first one.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public<T>void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent's persist value takes effect here. As in onCreate, an absent key
        // leaves the current value in place.
        readExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class SelectWarehouseActivityBuilder
        extends ActivityIntentBuilder<SelectWarehouseActivityBuilder> {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment platformFragment;

        public SelectWarehouseActivityBuilder(Context context) {
            super(context, SelectWarehouseActivity_.class);
        }

        public SelectWarehouseActivityBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectWarehouseActivity_.class);
            supportFragment = fragment;
        }

        public SelectWarehouseActivityBuilder persist(boolean persist) {
            // Stored under the same persist key that readExtras looks up.
            return super.extra("persist", persist);
        }

        /**
         * Chooses the launcher in this order: the support fragment, then an activity context with
         * the request code. A context that is not an activity can only start the screen, without a
         * result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (platformFragment!= null) {
                    platformFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // requestCode is dropped here, so no result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
