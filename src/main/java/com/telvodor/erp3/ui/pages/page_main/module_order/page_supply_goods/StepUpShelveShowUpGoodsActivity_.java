/*
 * Runtime wiring for StepUpShelveShowUpGoodsActivity through AndroidAnnotations. Before the base
 * onCreate and the layout, onCreate injects the application object, reads the serialized
 * supplyOrder extra and requests a title-less window. Setting the layout then triggers
 * onViewChanged, which binds the list, attaches the save click and item long-press listeners and
 * calls initViews. A nested builder puts a SupplyOrder into the launch intent and starts the
 * screen from a fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.dto.SupplyOrder;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class StepUpShelveShowUpGoodsActivity_
    extends StepUpShelveShowUpGoodsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier lets init_ register here without touching any other
        // screen's notifier, which is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_show_up_goods);
    }

    @Override
    public <T>T getBean(Class<T> type) {
        return (T) beans.get(type);
    }

    @Override
    public <T>void putBean(Class<T> type, T bean) {
        beans.put(type, bean);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        loadSupplyOrderExtra();
        // Window features must be requested before content is set, so this runs inside init_,
        // ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void loadSupplyOrderExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Without the key, supplyOrder keeps its previous value; the extra must be a
            // serialized SupplyOrder or the cast throws.
            if (extras_.containsKey("supplyOrder")) {
                supplyOrder = ((SupplyOrder) extras_.getSerializable("supplyOrder"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A newer intent replaces the order field, but the list already on screen is not rebuilt.
        loadSupplyOrderExtra();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and reruns initViews.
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
    public void onViewChanged(HasViews hasViews) {
        goodsListView = ((ListView) hasViews.internalFindViewById(R.id.goodsListView));
        {
            View view = hasViews.internalFindViewById(R.id.btn_save);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSubmitClick();
                    }

                }
                );
            }
        }
        if (goodsListView!= null) {
            goodsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Returning true consumes the long press, so no ordinary item click follows
                    // it.
                    onGoodsLongClick(i);
                    return true;
                }

            }
            );
        }
        initViews();
    }

    public static StepUpShelveShowUpGoodsActivity_.ShowUpGoodsActivityBuilder_ builder(Fragment supportFragment) {
        return new StepUpShelveShowUpGoodsActivity_.ShowUpGoodsActivityBuilder_(supportFragment);
    }

    public static class ShowUpGoodsActivityBuilder_
        extends ActivityIntentBuilder<StepUpShelveShowUpGoodsActivity_.ShowUpGoodsActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public ShowUpGoodsActivityBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StepUpShelveShowUpGoodsActivity_.class);
            // The fragment's host activity supplies the context; the fragment is kept so the
            // result is delivered to it.
            fragmentSupport_ = fragment;
        }

        public StepUpShelveShowUpGoodsActivity_.ShowUpGoodsActivityBuilder_ supplyOrder(SupplyOrder supplyOrder) {
            // The key matches the one loadSupplyOrderExtra reads.
            return super.extra("supplyOrder", supplyOrder);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first. Without a fragment, an Activity context gets a
            // result callback, and any other context starts the screen with no result.
            if (fragmentSupport_ != null) {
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

    }

}
