/*
 * Subclass of SelectWarehouseCanSelectActivity that does its AndroidAnnotations wiring. It injects
 * the application, copies the "mShopId" and "mSalesType" extras into shopId and salesType,
 * inflates the warehouse layout and routes row clicks to selectWarehouse. Inside onCreate, init_
 * runs while this instance's notifier is installed. The setContentView that follows notifies it,
 * so onViewChanged binds warehouseList before calling init, and init's API request then has a list
 * to fill. SelectWarehouseCanSelectIntentBuilder builds the launch intent from a support fragment
 * using the same extra keys and starts the screen for a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.NewWarehouse;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectWarehouseCanSelectActivity_
    extends SelectWarehouseCanSelectActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener that init_ registers; each setContentView override fires it, so views are
     * rebound after any content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporary swap so that the registration in init_ targets this activity's notifier; the
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after init_: the window feature and the extras have to be in place before
        // inflation leads to init, which sends shopId in its request.
        setContentView(R.layout.activity_select_warehouse);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        readExtras_();
        // Android throws if a feature is requested after content is set, so this must run before
        // setContentView in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each extra is copied only if its key is present. An absent key leaves the field as it was,
     * which is 0 on a fresh instance; selectWarehouse treats salesType 0 as the offline case, and
     * shopId 0 is sent as the shop id.
     */
    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("mShopId")) {
            shopId = extras_.getInt("mShopId");
        }
        if (extras_.containsKey("mSalesType")) {
            salesType = extras_.getInt("mSalesType");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        warehouseList = hasViews.internalFindViewById(R.id.warehouse_list);
        if (warehouseList != null) {
            warehouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // showWarehouses fills the adapter with NewWarehouse items, which is what this
                    // cast relies on.
                    SelectWarehouseCanSelectActivity_.this.selectWarehouse(((NewWarehouse) parent.getAdapter().getItem(position)));
                }

            });
        }
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the two fields change; the list already shown stays until the next refresh.
        readExtras_();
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
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T>
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static SelectWarehouseCanSelectIntentBuilder intent(Fragment supportFragment) {
        return new SelectWarehouseCanSelectIntentBuilder(supportFragment);
    }

    public static class SelectWarehouseCanSelectIntentBuilder
        extends ActivityIntentBuilder<SelectWarehouseCanSelectIntentBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public SelectWarehouseCanSelectIntentBuilder(Fragment supportFragment) {
            // The fragment's getActivity supplies the launch context, and it is null while the
            // fragment is not attached to an activity.
            super(supportFragment.getActivity(), SelectWarehouseCanSelectActivity_.class);
            this.supportFragment = supportFragment;
        }

        public SelectWarehouseCanSelectIntentBuilder salesType(int salesType) {
            return super.extra("mSalesType", salesType);
        }

        public SelectWarehouseCanSelectIntentBuilder shopId(int shopId) {
            return super.extra("mShopId", shopId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
