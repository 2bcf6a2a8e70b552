/*
 * Extends FragmentContainerActivity so that its fields are filled in and its views bound when it
 * is created. onCreate temporarily installs this class's own view-change notifier while init_
 * registers the activity as a listener, gets the application instance, reads the "operation" extra
 * and requests a window feature. The base onCreate then runs, and the previous notifier is
 * restored. Setting the layout then fires onViewChanged, which binds mToolbar and calls onInit.
 * IntentBuilder_ builds the intent that carries the operation, and starts the activity from a
 * context, a framework fragment or a support fragment.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.ui.OperationDefinition;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FragmentContainerActivity_
    extends FragmentContainerActivity
    implements HasViews, OnViewChangedListener
{

    public final static String OPERATION_EXTRA = "operation";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making onViewChangedNotifier_ the current notifier is what lets the register call inside
        // init_ attach this activity to it; putting the previous one back afterwards leaves any
        // outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app and operation are already set when the base
        // class's creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Going through the overridden setContentView notifies listeners, so mToolbar is looked up
        // and onInit called only after the layout exists.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails only where the caller assigns
        // the result.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        supportRequestWindowFeature(1);
    }

    /**
     * Each setContentView overload notifies listeners, so replacing the layout later binds
     * mToolbar again and calls onInit again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentContainerActivity_.IntentBuilder_ intent(Context context) {
        return new FragmentContainerActivity_.IntentBuilder_(context);
    }

    public static FragmentContainerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new FragmentContainerActivity_.IntentBuilder_(fragment);
    }

    public static FragmentContainerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FragmentContainerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Yields null if the current layout has no R.id.toolbar view.
        mToolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        onInit();
    }

    /**
     * With no extras, or no "operation" key, operation keeps whatever value it already had.
     */
    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OPERATION_EXTRA)) {
                operation = ((OperationDefinition.Operation) extras_.getSerializable(OPERATION_EXTRA));
            }
        }
    }

    /**
     * Reading the extras again here keeps operation in step with the latest intent given to the
     * activity.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FragmentContainerActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which of these two fields is set; the Context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FragmentContainerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FragmentContainerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), FragmentContainerActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * The launcher is chosen in this order: support fragment, then framework fragment, then an
         * Activity context; a non-Activity context uses plain startActivity, which drops
         * requestCode so no result is delivered. The support-fragment call passes no lastOptions.
         */
        public PostActivityStarter startForResult(int requestCode) {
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
         * Stored under OPERATION_EXTRA, which is the key injectExtras_ reads back.
         */
        public FragmentContainerActivity_.IntentBuilder_ operation(OperationDefinition.Operation operation) {
            return super.extra(OPERATION_EXTRA, operation);
        }

    }

}
