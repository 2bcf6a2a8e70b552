/*
 * Connects PickedGoodsActivity to the Android lifecycle. It reads the intent extras into the
 * fields, requests the no-title window feature and inflates activity_picked_goods. It then binds
 * every view field and click handler, and only then calls initViews. The binding runs through an
 * OnViewChangedNotifier that each setContentView overload fires, so the views exist before
 * initViews touches them. The nested intent builder writes the same extra keys that
 * readIntentExtras reads back.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_batch_pick.page_picked_goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class PickedGoodsActivity_
        extends PickedGoodsActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Gets this activity as its listener during init_, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so init_ registers the listener on it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the extras are already in the fields and the window
        // feature is requested before any content exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which binds the views and ends with initViews, so initViews always
        // sees the extras already read.
        setContentView(R.layout.activity_picked_goods);
    }


    public static PickedGoodsIntentBuilder intentBuilder(Fragment fragment) {
        return new PickedGoodsIntentBuilder(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();

        // Window features have to be requested before content is added, which is why this runs
        // ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each field is set only when its key is present, so an absent showType keeps the -1
        // default that initViews replaces with the stored setting.
        if (extras_ != null) {
            if (extras_.containsKey("pickedGoodsListStr")) {
                this.pickedGoodsListStr = extras_.getString("pickedGoodsListStr");
            }
            if (extras_.containsKey("showType")) {
                this.showType = extras_.getInt("showType");
            }
            if (extras_.containsKey("orderCount")) {
                this.orderCount = extras_.getInt("orderCount");
            }
            if (extras_.containsKey("isPrint")) {
                this.isPrint = extras_.getBoolean("isPrint");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later setContentView call binds the views again and
        // reruns initViews.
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


    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent, but nothing redraws, so the fields change
        // without initViews running again.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        prevGoodsText = hasViews.internalFindViewById(R.id.tv_pre_goods);
        prevButton = hasViews.internalFindViewById(R.id.image_prev);
        nextButton = hasViews.internalFindViewById(R.id.image_next);
        goodsImage = hasViews.internalFindViewById(R.id.goods_image);
        goodsNameText = hasViews.internalFindViewById(R.id.tv_goods_name);
        positionText = hasViews.internalFindViewById(R.id.tv_position);
        salesGrid = hasViews.internalFindViewById(R.id.gv_wall_goods);
        goodsPropertyText = hasViews.internalFindViewById(R.id.tv_goods_property);
        distributeGrid = hasViews.internalFindViewById(R.id.gv_new_distribute_list);
        pickedNumText = hasViews.internalFindViewById(R.id.tv_picked_num);
        printButton = hasViews.internalFindViewById(R.id.print_button);
        printLayout = hasViews.internalFindViewById(R.id.print_layout);
        stockText = hasViews.internalFindViewById(R.id.tv_stock);
        View back_imageButton = hasViews.internalFindViewById(R.id.ib_back);
        // Listeners are attached only to views the layout actually has; a missing id leaves the
        // field null and the handler unwired.
        if (prevButton != null) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickedGoodsActivity_.this.onPrevClick();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickedGoodsActivity_.this.onNextClick();
                }
            });
        }
        if (back_imageButton != null) {
            back_imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickedGoodsActivity_.this.onBackClick();
                }
            });
        }
        if (goodsImage != null) {
            goodsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickedGoodsActivity_.this.showImagePreview();
                }
            });
        }
        if (printButton != null) {
            printButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PickedGoodsActivity_.this.onPrintClick();
                }
            });
        }
        // Runs last so that every view field is already bound.
        initViews();
    }


    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    /**
     * Builds an intent for PickedGoodsActivity_ from a support Fragment; each setter writes one
     * extra under the key readIntentExtras expects.
     */
    public static class PickedGoodsIntentBuilder
            extends ActivityIntentBuilder<PickedGoodsIntentBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment appFragment;

        public PickedGoodsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PickedGoodsActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult( int requestCode ){
            // Prefers the support fragment so the result returns to that fragment's
            // onActivityResult. Otherwise it starts from the app fragment, then from the context
            // activity, and as a last resort does a plain start that returns no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (appFragment != null) {
                    appFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }

            return new PostActivityStarter( context );
        }

        public PickedGoodsIntentBuilder setPrint(boolean isPrint) {
            return super.extra("isPrint", isPrint);
        }

        public PickedGoodsIntentBuilder setOrderCount(int orderCount) {
            return super.extra("orderCount", orderCount);
        }

        /**
         * Expects a JSON array of PickedGoodsDetail, the format initViews parses.
         */
        public PickedGoodsIntentBuilder setPickedGoodsJson(String pickedGoodsListStr) {
            return super.extra("pickedGoodsListStr", pickedGoodsListStr);
        }

        /**
         * Leaving this out keeps showType at -1 in the activity, which then falls back to the
         * stored setting.
         */
        public PickedGoodsIntentBuilder setShowType(int showType) {
            return super.extra("showType", showType);
        }
    }
}
