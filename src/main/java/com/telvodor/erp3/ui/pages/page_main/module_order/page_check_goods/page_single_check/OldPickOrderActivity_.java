/*
 * Subclass of OldPickOrderActivity that performs the wiring its annotations ask for. Before the
 * superclass runs, onCreate installs this activity's view notifier, injects the orderListBean
 * extra and requests a title-less window, then sets the layout. Each setContentView fires
 * onViewChanged, which looks up the list view and calls onInitUI. The nested IntentBuilder_ puts
 * the bean into the launching intent as a serializable extra and starts the activity from a
 * context, a platform fragment or a support fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods.page_single_check;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.telvodor.erp3.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldPickOrderActivity_
    extends OldPickOrderActivity
    implements HasViews, OnViewChangedListener
{

    public final static String M_OLD_PICK_ORDER_INFO_LIST_BEAN_EXTRA = "orderListBean";
    /**
     * Collects the view-changed listeners for this activity. Each setContentView notifies it, so
     * views are bound only once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is swapped in, the listener registered in init_ lands in it. The
        // previous global notifier is restored once superclass onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the bean is already injected when onViewChanged calls
        // onInitUI, which needs it.
        setContentView(R.layout.activity_old_pick_order);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Window features must be requested before any content view is set, which is why this runs
        // in init_ ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the superclass has installed the content, so a later
        // setContentView binds lvOrder again and reruns onInitUI.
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

    public static OldPickOrderActivity_.IntentBuilder_ intent(Context context) {
        return new OldPickOrderActivity_.IntentBuilder_(context);
    }

    public static OldPickOrderActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OldPickOrderActivity_.IntentBuilder_(fragment);
    }

    public static OldPickOrderActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new OldPickOrderActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the list view before onInitUI uses it.
        lvOrder = ((ListView) hasViews.internalFindViewById(R.id.lv_order));
        onInitUI();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field as it was, which is null on first creation.
            if (extras_.containsKey(M_OLD_PICK_ORDER_INFO_LIST_BEAN_EXTRA)) {
                mOldPickOrderInfoListBean = ((OldPickOrderInfoListBean) extras_.getSerializable(M_OLD_PICK_ORDER_INFO_LIST_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OldPickOrderActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OldPickOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OldPickOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), OldPickOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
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
         * Stores the bean under orderListBean, the key that injectExtras_ reads back.
         */
        public OldPickOrderActivity_.IntentBuilder_ mOldPickOrderInfoListBean(OldPickOrderInfoListBean mOldPickOrderInfoListBean) {
            return super.extra(M_OLD_PICK_ORDER_INFO_LIST_BEAN_EXTRA, mOldPickOrderInfoListBean);
        }

    }

}
