/*
 * Subclass of SelectZoneActivity that sets up its extras, application reference, list view and
 * item clicks, and provides a builder for launching it. onCreate reads the launching Intent's
 * extras into warehouseId, type and persist before the parent's onCreate runs. Setting the layout
 * then fires the view-changed notifier, which calls onViewChanged. That method binds the list,
 * routes item clicks to onSelectZone and finally runs onInitUI. IntentBuilder_ writes the same
 * three extra keys that injectExtras_ reads, so caller and screen agree only through those
 * strings.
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
import com.telvodor.erp3.local.Zone;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectZoneActivity_
        extends SelectZoneActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys: the builder methods below write the same literal strings, so renaming only one
     * side would leave the field at its default.
     */
    public final static String PERSIST_EXTRA = "persist";
    public final static String TYPE_EXTRA = "type";
    public final static String WAREHOUSE_ID_EXTRA = "warehouseId";
    /**
     * Per-instance notifier: listeners registered while it is the current notifier are told
     * whenever the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ lands on it, and
        // restores the previous one after super.onCreate. The layout is set last, which triggers
        // onViewChanged and so onInitUI after the extras are already injected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_object_select);
    }

    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"})
    public <T
            extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller asking for the wrong view type gets a ClassCastException at its
        // own assignment, not here.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // Window features have to be requested before any content is set, which is why this runs
        // in init_ ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listeners, so the views are rebound and
        // onInitUI runs again whenever the content changes.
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

    public static SelectZoneActivity_.IntentBuilder_ intent(Context context) {
        return new SelectZoneActivity_.IntentBuilder_(context);
    }

    public static SelectZoneActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectZoneActivity_.IntentBuilder_(fragment);
    }

    public static SelectZoneActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SelectZoneActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup returns null if the layout lacks this id. In that case no click listener is
        // attached, but onInitUI still runs.
        mListView = ((ListView) hasViews.internalFindViewById(R.id.listview));
        if (mListView!= null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // The adapter's items must be Zone objects, and the item at the tapped
                    // position is handed to onSelectZone.
                    SelectZoneActivity_.this.onSelectZone(((Zone) parent.getAdapter().getItem(pos)));
                }

            });
        }
        onInitUI();
    }

    private void injectExtras_() {
        // Only keys that are present overwrite fields. For example, an Intent carrying only
        // warehouseId sets that field and leaves type and persist at their earlier values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(WAREHOUSE_ID_EXTRA)) {
                warehouseId = extras_.getShort(WAREHOUSE_ID_EXTRA);
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getByte(TYPE_EXTRA);
            }
            if (extras_.containsKey(PERSIST_EXTRA)) {
                persist = extras_.getBoolean(PERSIST_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again from the new Intent, because getIntent now returns it. This does
        // not rerun onInitUI.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<SelectZoneActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectZoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the Context, and the fragment itself is kept so
            // the result is delivered back to it.
            super(fragment.getActivity(), SelectZoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectZoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch preference is support fragment, then platform fragment, then Activity
            // context. A context that is not an Activity is started without a result, so the
            // request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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

        /**
         * Stores the value under the same key injectExtras_ reads and returns this builder for
         * chaining.
         */
        public SelectZoneActivity_.IntentBuilder_ warehouseId(short warehouseId) {
            return super.extra("warehouseId", warehouseId);
        }

        public SelectZoneActivity_.IntentBuilder_ type(byte type) {
            return super.extra("type", type);
        }

        public SelectZoneActivity_.IntentBuilder_ persist(boolean persist) {
            return super.extra("persist", persist);
        }

    }

}
