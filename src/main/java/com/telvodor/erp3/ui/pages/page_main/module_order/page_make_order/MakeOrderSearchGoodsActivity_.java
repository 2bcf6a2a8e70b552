/*
 * Subclass that is started for this screen; it fills in the annotated fields of
 * MakeOrderSearchGoodsActivity and wires its click handlers. onCreate installs its own view-change
 * notifier, sets the application and intent extras, and then the setContentView call triggers
 * onViewChanged. onViewChanged looks up each view by id, attaches the click listeners and finally
 * calls initViews, so the first search runs only after the views exist. setIntent rereads the
 * extras. The nested builder lets a support fragment open this screen with the three extras and
 * wait for a result.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public final class MakeOrderSearchGoodsActivity_
    extends MakeOrderSearchGoodsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView override; it is swapped in as the global notifier during
     * onCreate so that the listener registration in init_ lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean store behind getBean and putBean; getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> superBeans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so the application field and the extras are already set when the
     * base activity's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = Erp3Application_.getInstance();
        loadExtras();
    }

    /**
     * Only keys present in the bundle are copied; a missing key keeps the current value, so ints
     * stay 0 and priceType null on first load, and values from an earlier intent survive
     * setIntent.
     */
    private void loadExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mPriceType")) {
                this.priceType = extras_.getString("mPriceType");
            }
            if (extras_.containsKey("mShopId")) {
                this.shopId = extras_.getInt("mShopId");
            }
            if (extras_.containsKey("mCustomerId")) {
                this.customerId = extras_.getInt("mCustomerId");
            }
        }
    }

    /**
     * Caller-side entry point: chain withPriceType, withShopId and withCustomerId, then
     * startForResult.
     */
    public static SearchGoodsIntentBuilder createIntentBuilder(Fragment fragment) {
        return new SearchGoodsIntentBuilder(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass_) {
        // Unchecked cast; a bean stored under a mismatched class fails with ClassCastException
        // where the caller assigns it.
        return ((T)(superBeans_.get(beanClass_)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous global notifier, which is restored right after, so
        // the registration is scoped to this activity's setup.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Although the global notifier is already restored, the setContentView override notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs.
        setContentView(R.layout.activity_make_order_search_goods);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, and listeners below are attached only to views that were
        // found.
        this.keywordEdit = hasViews.internalFindViewById(R.id.search_keyword);
        this.searchByNameView = hasViews.internalFindViewById(R.id.tabs_search_by_goods_name);
        this.searchBySpecView = hasViews.internalFindViewById(R.id.tabs_search_by_spec_no);
        this.goodsCountText = hasViews.internalFindViewById(R.id.goods_count);
        this.selectedCountText = hasViews.internalFindViewById(R.id.selected_count);
        this.goodsList = hasViews.internalFindViewById(R.id.goods_list_view);
        this.checkoutButton = hasViews.internalFindViewById(R.id.btn_checkout);
        View view_tabs_search_by_goods_name = this.searchByNameView;
        if (view_tabs_search_by_goods_name!= null) {
            view_tabs_search_by_goods_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MakeOrderSearchGoodsActivity_.this.onGoodsNameClick();
                }

            }
            );
        }
        View view_tabs_search_by_spec_no = this.searchBySpecView;
        if (view_tabs_search_by_spec_no!= null) {
            view_tabs_search_by_spec_no.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MakeOrderSearchGoodsActivity_.this.onSpecNoClick();
                }

            }
            );
        }
        View view_btn_checkout = this.checkoutButton;
        if (view_btn_checkout!= null) {
            view_btn_checkout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MakeOrderSearchGoodsActivity_.this.checkout();
                }

            }
            );
        }
        // Called last, after every view field is assigned, because the search it starts reads
        // keywordEdit.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass_, T bean_) {
        superBeans_.put(beanClass_, bean_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so any later call rebinds the views and runs
        // initViews again, which starts a new search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the extras from the new intent; keys it lacks keep their old values.
        loadExtras();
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

    public static class SearchGoodsIntentBuilder
        extends ActivityIntentBuilder<SearchGoodsIntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment supportFragment_;

        public SearchGoodsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MakeOrderSearchGoodsActivity_.class);
            // Kept so startForResult launches through this fragment and the result is delivered to
            // that fragment.
            supportFragment_ = fragment;
        }

        public SearchGoodsIntentBuilder withCustomerId(int customerId) {
            return super.extra("mCustomerId" , customerId);
        }

        public SearchGoodsIntentBuilder withPriceType(String priceType) {
            return super.extra("mPriceType" , priceType);
        }

        public SearchGoodsIntentBuilder withShopId(int shopId) {
            return super.extra("mShopId" , shopId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch preference is the support fragment, then a platform fragment, then the
            // context as an activity; lastOptions are passed on except in the support-fragment
            // branch.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A non-activity context cannot receive a result, so the request code is
                        // dropped here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
