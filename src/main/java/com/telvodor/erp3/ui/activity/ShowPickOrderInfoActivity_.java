/*
 * Extends ShowPickOrderInfoActivity with the wiring its annotations ask for: it injects the
 * application object and the pickId, currentGoodsId and previousGoodsId extras, requests a window
 * with no title, binds the list and the two tab views, and connects the tab clicks to the two tab
 * handlers. onCreate makes this object's notifier current while init_ registers it, runs the
 * parent's onCreate, restores the previous notifier, and then sets the layout, whose notification
 * calls onViewChanged and finally onInitUI. IntentBuilder_ builds intents that launch this screen
 * with the three int extras.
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
import android.widget.ListView;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowPickOrderInfoActivity_
    extends ShowPickOrderInfoActivity
    implements HasViews, OnViewChangedListener
{

    public final static String PICK_ID_EXTRA = "pickId";
    public final static String CURRENT_GOODS_ID_EXTRA = "currentGoodsId";
    public final static String PREVIOUS_GOODS_ID_EXTRA = "previousGoodsId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is kept so it can be restored once init_ has registered
        // this activity on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Extras are injected before the parent's onCreate, so it already sees them.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers view binding and onInitUI, after super.onCreate and
        // with the notifier already restored.
        setContentView(R.layout.activity_show_pick_info);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails where the caller assigns it, and an unknown
        // id yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras_();
        // The feature must be requested before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static ShowPickOrderInfoActivity_ .IntentBuilder_ intent(Context context) {
        return new ShowPickOrderInfoActivity_ .IntentBuilder_(context);
    }

    public static ShowPickOrderInfoActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ShowPickOrderInfoActivity_ .IntentBuilder_(fragment);
    }

    public static ShowPickOrderInfoActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ShowPickOrderInfoActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are looked up before onInitUI, which uses the list and the tab views.
        mLvOrderList = ((ListView) hasViews.internalFindViewById(R.id.lv_order_list));
        mTvOrderList = ((TextView) hasViews.internalFindViewById(R.id.tv_order_list));
        mTvGoodsList = ((TextView) hasViews.internalFindViewById(R.id.tv_goods_list));
        // The order tab label switches back to the order rows.
        if (mTvOrderList!= null) {
            mTvOrderList.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickGoodsQuery();
                }

            });
        }
        // The goods tab label switches to the goods rows.
        if (mTvGoodsList!= null) {
            mTvGoodsList.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickPositionQuery();
                }

            });
        }
        // Runs last, once the views and click handlers are in place.
        onInitUI();
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite the fields; absent ones keep their current
        // value, 0 on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(PICK_ID_EXTRA)) {
                // getInt returns 0 when the value was stored under another type, so callers must
                // put ints, as the builder methods do.
                pickId = extras_.getInt(PICK_ID_EXTRA);
            }
            if (extras_.containsKey(CURRENT_GOODS_ID_EXTRA)) {
                currentGoodsId = extras_.getInt(CURRENT_GOODS_ID_EXTRA);
            }
            if (extras_.containsKey(PREVIOUS_GOODS_ID_EXTRA)) {
                previousGoodsId = extras_.getInt(PREVIOUS_GOODS_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-injects the extras from the new intent; onInitUI is not rerun, so the shown overview
        // keeps the old pickId until it is loaded again.
        super.setIntent(intent);
        injectExtras_();
    }

    /**
     * Each setter stores one int extra under the key the activity reads back.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShowPickOrderInfoActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is the context, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), ShowPickOrderInfoActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShowPickOrderInfoActivity_ .class);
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ShowPickOrderInfoActivity_ .IntentBuilder_ pickId(int pickId) {
            return super.extra(PICK_ID_EXTRA, pickId);
        }

        public ShowPickOrderInfoActivity_ .IntentBuilder_ currentGoodsId(int currentGoodsId) {
            return super.extra(CURRENT_GOODS_ID_EXTRA, currentGoodsId);
        }

        public ShowPickOrderInfoActivity_ .IntentBuilder_ previousGoodsId(int previousGoodsId) {
            return super.extra(PREVIOUS_GOODS_ID_EXTRA, previousGoodsId);
        }

    }

}
