/*
 * Subclass of SelectWarehouseActivity that provides its injection and startup. It fills app and
 * the persist extra, requests a no-title window and sets the list layout. Once the content is set
 * it binds mListView, routes list clicks to onSelectWarehouse and calls onInitUI. IntentBuilder_
 * lets callers set persist and start the screen for a result from a Context, a framework Fragment
 * or an androidx Fragment.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.local.Warehouse;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectWarehouseActivity_
    extends SelectWarehouseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must match the key that IntentBuilder_.persist writes and that injectExtras_ reads.
     */
    public final static String PERSIST_EXTRA = "persist";
    /**
     * Owned by this instance; onCreate makes it current just long enough for init_ to register
     * this activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so that other components created
        // later register with their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, which in turn runs
        // onInitUI.
        setContentView(R.layout.activity_object_select);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Extras are read before super.onCreate, so persist already holds its final value when the
        // base class initialises.
        injectExtras_();
        // Must come before setContentView below, or the window feature request is rejected.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the base call, so findViewById can see the inflated
        // layout.
        super.setContentView(layoutResID);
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

    public static SelectWarehouseActivity_.IntentBuilder_ intent(Context context) {
        return new SelectWarehouseActivity_.IntentBuilder_(context);
    }

    public static SelectWarehouseActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectWarehouseActivity_.IntentBuilder_(fragment);
    }

    public static SelectWarehouseActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SelectWarehouseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no listview id, the field stays null, no click handler is set, and
        // onInitUI still runs.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter holds Warehouse objects (set by loadWarehouseList), so the item
                    // at position i is cast back to Warehouse.
                    Warehouse i_ = ((Warehouse) adapterView.getAdapter().getItem(i));
                    SelectWarehouseActivity_.this.onSelectWarehouse(i_);
                }
            });
        }
        onInitUI();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // When the key is absent, persist keeps its field default of true; a caller must pass
            // false explicitly to get return-only mode.
            if (extras_.containsKey(PERSIST_EXTRA)) {
                persist = extras_.getBoolean(PERSIST_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement Intent updates persist too, so the next selection uses the new mode.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectWarehouseActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectWarehouseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SelectWarehouseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectWarehouseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: androidx fragment, then framework fragment, then an Activity context,
            // so the result goes back to the component that asked.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context can't get a result, so it just starts the screen
                        // and ignores the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Passing false makes the screen return warehouse_id and warehouse_name instead of
         * changing the app's warehouse.
         */
        public SelectWarehouseActivity_.IntentBuilder_ persist(boolean persist) {
            return super.extra(PERSIST_EXTRA, persist);
        }
    }
}
