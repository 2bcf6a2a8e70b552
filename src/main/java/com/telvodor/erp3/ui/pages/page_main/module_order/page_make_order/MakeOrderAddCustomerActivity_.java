/*
 * Subclass of MakeOrderAddCustomerActivity that the app launches: it injects the mTypeMapString
 * extra, binds the annotated views, wires the submit button and then runs initViews. Binding is
 * driven by a view-changed notifier. Each setContentView overload ends by notifying it, which
 * calls onViewChanged on this activity. The nested builder puts the extra into the intent and
 * starts the activity for a result from a support fragment, a platform fragment or an Activity
 * context.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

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

public final class MakeOrderAddCustomerActivity_
    extends MakeOrderAddCustomerActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ runs, so
        // registerOnViewChangedListener attaches this activity to it; the previous notifier is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, so views, the click listener and initViews
        // all come after the extras are in place.
        setContentView(R.layout.activity_make_order_add_customer);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        // Extras are read before super.onCreate and before any layout, so initViews already sees
        // mTypeMapString.
        injectExtras_();
        // A window feature has to be requested before content is set, which the order in onCreate
        // ensures.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field unchanged, which is null on first creation.
            if (extras_.containsKey("mTypeMapString")) {
                mTypeMapString = extras_.getString("mTypeMapString");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change binds the views again and calls initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent re-reads the extra, but the spinners and price types are not reloaded
        // here.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mobileInput = ((TextView) hasViews.internalFindViewById(R.id.mobile_input));
        nameInput = ((TextView) hasViews.internalFindViewById(R.id.name_input));
        typeSpinner = ((Spinner) hasViews.internalFindViewById(R.id.type_spinner));
        priceTypeSpinner = ((Spinner) hasViews.internalFindViewById(R.id.price_type_spinner));
        View view_submit_btn = hasViews.internalFindViewById(R.id.submit_btn);
        // The click hook is attached only if the layout has a submit button; the four view fields
        // are assigned even when a lookup returns null.
        if (view_submit_btn!= null) {
            view_submit_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MakeOrderAddCustomerActivity_.this.onSubmitClick();
                }
            });
        }
        // initViews runs only after all four fields are bound, since it sets adapters on both
        // spinners.
        initViews();
    }

    public static MakeOrderAddCustomerActivity_.AddCustomerIntentBuilder builder(Context context) {
        return new MakeOrderAddCustomerActivity_.AddCustomerIntentBuilder(context);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Backing map for getBean and putBean, keyed by class; nothing in this class adds to it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static class AddCustomerIntentBuilder
        extends ActivityIntentBuilder<MakeOrderAddCustomerActivity_.AddCustomerIntentBuilder>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public AddCustomerIntentBuilder(Context context) {
            super(context, MakeOrderAddCustomerActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: a support fragment if set, then a platform fragment, then the context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so this path starts the
                        // activity plainly and drops requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public AddCustomerIntentBuilder setPriceType(String priceType) {
            // The value is stored under the mTypeMapString key, which loadPriceTypes parses as a
            // JSON array of price types.
            return super.extra("mTypeMapString", priceType);
        }

    }

}
