/*
 * Extends the overview activity to fill its extras, application and views. onCreate installs its
 * own notifier, registers itself, sets the application, reads the extras and requests no title
 * before super.onCreate. It then restores the previous notifier and sets the layout. Each
 * setContentView overload fires the notifier, so onViewChanged binds the list and tabs, wires both
 * tab clicks and calls initViews. The nested builder starts the activity from a support fragment
 * with the three extras.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowPickOrderInfoActivity_
    extends ShowPickOrderInfoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<Class<?> , Object>();

    /**
     * Requesting the no-title feature here keeps it ahead of setContentView, which must come later
     * for the request to take effect.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = Erp3Application_.getInstance();
        injectIntentExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Only keys present overwrite fields; a missing key, or no extras at all, leaves the field at
     * 0.
     */
    private void injectIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("pickId")) {
                this.pickId = extras_.getInt("pickId");
            }
            if (extras_.containsKey("currentGoodsId")) {
                this.currentGoodsId = extras_.getLong("currentGoodsId");
            }
            if (extras_.containsKey("previousGoodsId")) {
                this.previousGoodsId = extras_.getLong("previousGoodsId");
            }
        }
    }

    public static ShowPickOrderInfoActivityBuilder intentBuilder(Fragment fragment) {
        return new ShowPickOrderInfoActivityBuilder(fragment);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans.get(clazz));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Searches the whole activity window, so lookups work once any layout has been set.
        return this.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initFromBundle goes to this activity's notifier while it is installed;
        // the old one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, yet binding still happens because the overridden
        // setContentView notifies this instance's notifier directly.
        setContentView(R.layout.activity_batch_delivery_ext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups come before initViews, which needs pickListView and the tabs to be bound when
        // loading completes.
        pickListView = ((ListView) hasViews.internalFindViewById(R.id.lv_pick_order_details));
        dispatchTab = ((TextView) hasViews.internalFindViewById(R.id.tv_d_tab));
        pickTab = ((TextView) hasViews.internalFindViewById(R.id.tv_b_tab));
        if (dispatchTab!= null) {
            dispatchTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShowPickOrderInfoActivity_.this.onDispatchTabClick();
                }

            }
            );
        }
        if (pickTab!= null) {
            pickTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShowPickOrderInfoActivity_.this.onPickTabClick();
                }

            }
            );
        }
        initViews();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies, so replacing the content re-binds views and
        // re-runs initViews, which requests the order again.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the extras but starts no reload, so the screen keeps the data
        // loaded with the old ones.
        super.setIntent(newIntent);
        injectIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static class ShowPickOrderInfoActivityBuilder
        extends ActivityIntentBuilder<ShowPickOrderInfoActivityBuilder>
    {

        private android.app.Fragment nativeFragment;
        private Fragment fragment;

        public ShowPickOrderInfoActivityBuilder(Fragment fragment) {
            // The host activity comes from fragment.getActivity(), so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ShowPickOrderInfoActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment first sends the result to that fragment rather than to
            // its activity.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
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

        public ShowPickOrderInfoActivityBuilder withCurrentGoodsId(long currentGoodsId) {
            // These keys must match the ones read in injectIntentExtras.
            return super.extra("currentGoodsId", currentGoodsId);
        }

        public ShowPickOrderInfoActivityBuilder withPickId(int pickId) {
            return super.extra("pickId", pickId);
        }

        public ShowPickOrderInfoActivityBuilder withPreviousGoodsId(long previousGoodsId) {
            return super.extra("previousGoodsId", previousGoodsId);
        }

    }

}
