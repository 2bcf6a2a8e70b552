/*
 * Subclass of MakeOrderChooseCustomerActivity that injects the mPriceTypeString extra, binds the
 * list, empty view and keyword input, wires the two search buttons, and calls initViews once the
 * layout is set. It also routes the add-customer result: onActivityResult unpacks the "customer"
 * extra and hands it to onCustomerPicked. The nested builder is created from a support fragment,
 * and it starts the activity through that fragment so the result goes back to it.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MakeOrderChooseCustomerActivity_
    extends MakeOrderChooseCustomerActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current while init_ registers the activity as listener; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting content last triggers onViewChanged, which binds the views and runs initViews
        // with the extra already injected.
        setContentView(R.layout.activity_make_order_choose_customer);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Erp3Application_.getInstance();
        // The extra has to be read before initViews, because initToolbar decides the add button's
        // visibility from it.
        injectExtras_();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("mPriceTypeString")) {
                // An absent key keeps the field null, which hides the add-customer button.
                mPriceTypeString = extras_.getString("mPriceTypeString");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // The new intent's extra replaces the field, but the toolbar button visibility is not
        // recomputed here.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        keywordInput = ((EditText) hasViews.internalFindViewById(R.id.keyword_input));
        customerList = ((RecyclerView) hasViews.internalFindViewById(R.id.customer_list));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.empty_view));
        View view_normal_btn = hasViews.internalFindViewById(R.id.normal);
        View view_wholesale_btn = hasViews.internalFindViewById(R.id.wholesale);
        // Each search button gets its click hook only if the layout contains it.
        if (view_normal_btn!= null) {
            view_normal_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MakeOrderChooseCustomerActivity_.this.searchNormal();
                }
            });
        }
        if (view_wholesale_btn!= null) {
            view_wholesale_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MakeOrderChooseCustomerActivity_.this.searchWholesale();
                }
            });
        }
        // initViews runs after binding; initToolbar finds and wires the add-customer button by id
        // itself.
        initViews();
    }

    /**
     * The one entry point takes a support fragment, so fragmentSupport_ is set by the builder's
     * constructor.
     */
    public static MakeOrderChooseCustomerActivity_.ChooseCustomerIntentBuilder builder(Fragment fragment) {
        return new MakeOrderChooseCustomerActivity_.ChooseCustomerIntentBuilder(fragment);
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

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static class ChooseCustomerIntentBuilder
        extends ActivityIntentBuilder<MakeOrderChooseCustomerActivity_.ChooseCustomerIntentBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public ChooseCustomerIntentBuilder(Fragment fragment) {
            // The fragment's activity is the intent's context, and the fragment is kept so
            // startForResult can launch through it.
            super(fragment.getActivity(), MakeOrderChooseCustomerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Taken whenever the builder came from builder(Fragment), since the constructor
                // sets this field.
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

        public MakeOrderChooseCustomerActivity_.ChooseCustomerIntentBuilder setPriceType(String priceType) {
            // Stored under the mPriceTypeString key that injectExtras_ reads.
            return super.extra("mPriceTypeString", priceType);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then only the add-customer request code is
        // routed here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Pref.REQUEST_MAKE_ORDER_ADD_CUSTOMER:
                {
                    // A missing intent or missing extras becomes an empty Bundle, so a cancelled
                    // add reaches onCustomerPicked with a null customer instead of throwing, and
                    // onCustomerPicked returns on the non-OK code.
                    Bundle extras = data == null || data.getExtras() == null? new Bundle() :data.getExtras();
                    onCustomerPicked(resultCode, ((CustomerDto) extras.getSerializable("customer")));
                    break;
                }
        }
    }

}
