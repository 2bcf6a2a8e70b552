/*
 * Subclass of SelectShopActivity that does its AndroidAnnotations wiring. It injects the
 * application, copies the "mSalesType" intent extra into shopType, inflates the shop list layout
 * and sends row clicks to onShopClick. While init_ runs inside onCreate, this instance's notifier
 * is installed, so the listener registration lands on it. The later setContentView fires that
 * notifier, and onViewChanged then binds listView and calls init. SelectShopIntentBuilder writes
 * the same extra key and starts the screen, preferring a fragment so that the result returns
 * there.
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
import com.telvodor.erp3.api.dto.pack.Shop;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectShopActivity_ extends SelectShopActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered in init_; every setContentView override below fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class; getBean returns null for any class never passed to putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public SelectShopActivity_() {
    }

    public static SelectShopIntentBuilder intent(Context context) {
        return new SelectShopIntentBuilder(context);
    }

    public static SelectShopIntentBuilder intent(Fragment fragment) {
        return new SelectShopIntentBuilder(fragment);
    }

    /**
     * Runs before super.onCreate and before setContentView, because Android throws if a window
     * feature is requested after content has been added.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        readExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Leaves shopType as it was when there are no extras or the key is absent, so it keeps its
     * previous or default value.
     */
    private void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("mSalesType")) {
            shopType = extras_.getInt("mSalesType");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerOnViewChangedListener in init_
        // attaches to it, then restores the previous notifier so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; inflating the layout here fires the notifier, which runs
        // onViewChanged and then init, so init always sees bound views.
        setContentView(R.layout.activity_select_shop);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The null check lets a layout without list_view skip the click binding, while init still
        // runs.
        listView = hasViews.internalFindViewById(R.id.list_view);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Assumes the adapter holds Shop items; the clicked row's item is cast and
                    // handed to onShopClick.
                    SelectShopActivity_.this.onShopClick(((Shop) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        init();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that a replacement intent also updates shopType.
        super.setIntent(newIntent);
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

    public static class SelectShopIntentBuilder
        extends ActivityIntentBuilder<SelectShopIntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public SelectShopIntentBuilder(Context context) {
            super(context, SelectShopActivity_.class);
        }

        public SelectShopIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SelectShopActivity_.class);
            supportFragment = fragment;
        }

        public SelectShopIntentBuilder salesType(int salesType) {
            return super.extra("mSalesType", salesType);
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
