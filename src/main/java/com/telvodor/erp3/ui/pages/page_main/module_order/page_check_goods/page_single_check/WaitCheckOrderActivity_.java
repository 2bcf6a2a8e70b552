/*
 * Subclass of WaitCheckOrderActivity that fills in its application reference, launch extras and
 * views, and offers a chained builder for starting it. In onCreate it installs its own
 * OnViewChangedNotifier and registers itself, reads the extras, runs the parent onCreate, and then
 * inflates the layout. Inflating fires onViewChanged, which binds four views and calls initView,
 * so initView always sees extras that were already read. Calling setIntent reads the extras again.
 * A result that arrives with the goods-show-setting request code is passed to onSettingResult.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WaitCheckOrderActivity_ extends WaitCheckOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the IntentBuilder_ setters and injectExtras_; a value written by a
     * launch is only read back because both sides use these same constants.
     */
    public final static String PICK_ORDER_ID_EXTRA = "pickOrderId";
    public final static String CURRENT_PRINTER_EXTRA = "currentPrinter";
    public final static String PACKAGER_ID_EXTRA = "packagerId";
    public final static String IS_CONSIGN_EXTRA = "isConsign";
    /**
     * This instance owns the notifier; every setContentView overload fires it, and it calls back
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so the registration in init_ goes to this
        // instance's notifier; the previous one is restored after the parent onCreate so other
        // objects created later do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so the view binding and initView run
        // after mApp and the extras are in place.
        setContentView(R.layout.activity_wait_check_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the view has another type, the ClassCastException is thrown at
        // the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp is set before super.onCreate runs, so the parent's onCreate can already use it.
        mApp = Erp3Application_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the views are bound whichever overload is used; calling it a
        // second time binds again and runs initView again.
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

    public static WaitCheckOrderActivity_ .IntentBuilder_ intent(Context context) {
        return new WaitCheckOrderActivity_ .IntentBuilder_(context);
    }

    public static WaitCheckOrderActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new WaitCheckOrderActivity_ .IntentBuilder_(fragment);
    }

    public static WaitCheckOrderActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new WaitCheckOrderActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the current layout leaves its field null; initView runs only
        // after all four fields are assigned.
        ivFunctionSetting = ((ImageView) hasViews.internalFindViewById(R.id.iv_function_setting));
        tvScheduleTotal = ((TextView) hasViews.internalFindViewById(R.id.tv_schedule_total));
        tvScheduleChecked = ((TextView) hasViews.internalFindViewById(R.id.tv_schedule_checked));
        rvWaitCheckList = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_wait_check_list));
        initView();
    }

    private void injectExtras_() {
        // A launch with no extras gives a null bundle, and the fields then keep their default
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked first, so an absent key leaves the field unchanged instead of
            // overwriting it with 0, null or false.
            if (extras_.containsKey(PICK_ORDER_ID_EXTRA)) {
                pickOrderId = extras_.getInt(PICK_ORDER_ID_EXTRA);
            }
            if (extras_.containsKey(CURRENT_PRINTER_EXTRA)) {
                currentPrinter = extras_.getString(CURRENT_PRINTER_EXTRA);
            }
            if (extras_.containsKey(PACKAGER_ID_EXTRA)) {
                packagerId = extras_.getInt(PACKAGER_ID_EXTRA);
            }
            if (extras_.containsKey(IS_CONSIGN_EXTRA)) {
                isConsign = extras_.getBoolean(IS_CONSIGN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The extras are read again after replacing the intent; keys missing from the new intent
        // keep their old values, e.g. a new intent with only pickOrderId=7 changes pickOrderId and
        // leaves packagerId as it was.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the goods-show-setting request is handled, and it is handled whatever the
        // resultCode is.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onSettingResult();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the launch intent for this activity from a Context, a framework Fragment or a support
     * Fragment, and remembers which fragment started it so the result goes back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<WaitCheckOrderActivity_ .IntentBuilder_>
    {

        /**
         * The constructor sets at most one of these two; when neither is set, startForResult falls
         * back to the context.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WaitCheckOrderActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), WaitCheckOrderActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WaitCheckOrderActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the same context that was used for the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one value under its shared key and returns the builder, so calls can
         * be chained before start or startForResult.
         */
        public WaitCheckOrderActivity_ .IntentBuilder_ pickOrderId(int pickOrderId) {
            return super.extra(PICK_ORDER_ID_EXTRA, pickOrderId);
        }

        public WaitCheckOrderActivity_ .IntentBuilder_ currentPrinter(String currentPrinter) {
            return super.extra(CURRENT_PRINTER_EXTRA, currentPrinter);
        }

        public WaitCheckOrderActivity_ .IntentBuilder_ packagerId(int packagerId) {
            return super.extra(PACKAGER_ID_EXTRA, packagerId);
        }

        public WaitCheckOrderActivity_ .IntentBuilder_ isConsign(boolean isConsign) {
            return super.extra(IS_CONSIGN_EXTRA, isConsign);
        }

    }

}
