/*
 * Starts GoodsShowSettingActivity with boolean display options carried as intent extras, and wires
 * its views once the layout is set. Callers build the intent through IntentBuilder, whose setters
 * each put one boolean under a fixed key. On creation and on every later setIntent, injectExtras_
 * copies those booleans into the activity's fields. onCreate registers this activity on its own
 * OnViewChangedNotifier before setting the layout, so each setContentView variant triggers
 * onViewChanged, which looks up the recycler view, confirm button and progress bar and then calls
 * setupViews. A small class-keyed map lets other code store and fetch one bean per class.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
public final class GoodsShowSettingActivity_ extends GoodsShowSettingActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity: setContentView fires it, and init_ adds this activity to it
     * as the listener that binds views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> _BeanHolder_beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the listener registration inside
        // init_ lands on it rather than on whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read and the no-title feature is requested before the superclass onCreate
        // runs, so the fields are already filled when base-class setup executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made later by other components do
        // not attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after registration triggers onViewChanged, so views are bound and
        // setupViews runs at the end of onCreate.
        setContentView(R.layout.activity_goods_show_setting);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; setupViews runs only after all
        // three fields are assigned.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        confirmButton = (Button) hasViews.internalFindViewById(R.id.confirm);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        // setupViews runs on every notification, so a second setContentView call would run it
        // again with freshly looked-up views.
        setupViews();
    }

    /**
     * Entry point for callers. For example,
     * intent(ctx).showImage(true).showBrand(false).startForResult(1) puts two extras and starts
     * the activity for a result with request code 1.
     */
    public static GoodsShowSettingActivity_.IntentBuilder intent(Context context) {
        return new GoodsShowSettingActivity_.IntentBuilder(context);
    }

    /**
     * Same as the Context version, but it remembers the fragment so the result is delivered to
     * that fragment.
     */
    public static GoodsShowSettingActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new GoodsShowSettingActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Plain lookup on the activity window; onViewChanged calls it through the HasViews
        // interface.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload notifies after the superclass call, because the lookups in
        // onViewChanged need the new view hierarchy to exist.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reading extras here means a replacement intent updates the option fields; keys absent
        // from the new intent leave the earlier values in place.
        super.setIntent(intent);
        injectExtras_();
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
    public <T> void putBean(Class<T> beanClazz, T bean) {
        _BeanHolder_beans_.put(beanClazz, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClazz) {
        // Unchecked cast; returns null when no bean was stored for the class.
        return (T) _BeanHolder_beans_.get(beanClazz);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs while this activity's notifier is current (see onCreate), so onViewChanged is
        // called on later layout changes.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Window features have to be requested before any content is set, which is why this sits
        // in init_ rather than after setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras, and then every field keeps its
        // current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Each field is overwritten only when its key is present, so a caller that sets just
            // showImage leaves every other flag at its default. If a key holds a non-boolean
            // value, getBoolean yields false.
            if (extras_.containsKey("showExpireOnly")) {
                this.showExpireOnly = extras_.getBoolean("showExpireOnly");
            }
            // This key string must stay identical to the one the showBatchExpire builder method
            // writes, or the flag keeps its previous value.
            if (extras_.containsKey("showBatchExipre")) {
                this.showBatchExpire = extras_.getBoolean("showBatchExipre");
            }
            if (extras_.containsKey("showValidityDays")) {
                this.showValidityDays = extras_.getBoolean("showValidityDays");
            }
            if (extras_.containsKey("showNextButton")) {
                this.showNextButton = extras_.getBoolean("showNextButton");
            }
            if (extras_.containsKey("showPickSetting")) {
                this.showPickSetting = extras_.getBoolean("showPickSetting");
            }
            if (extras_.containsKey("showImage")) {
                this.showImage = extras_.getBoolean("showImage");
            }
            if (extras_.containsKey("orderOccupyNum")) {
                this.orderOccupyNum = extras_.getBoolean("orderOccupyNum");
            }
            if (extras_.containsKey("positionAvailableNum")) {
                this.positionAvailableNum = extras_.getBoolean("positionAvailableNum");
            }
            if (extras_.containsKey("showPositionAndGoodsInfo")) {
                this.showPositionAndGoodsInfo = extras_.getBoolean("showPositionAndGoodsInfo");
            }
            if (extras_.containsKey("showStockNum")) {
                this.showStockNum = extras_.getBoolean("showStockNum");
            }
            if (extras_.containsKey("showSupplier")) {
                this.showSupplier = extras_.getBoolean("showSupplier");
            }
            if (extras_.containsKey("showPropInfo")) {
                this.showPropInfo = extras_.getBoolean("showPropInfo");
            }
            if (extras_.containsKey("showRemark")) {
                this.showRemark = extras_.getBoolean("showRemark");
            }
            // Several keys do not match their field names (snake_case keys). The
            // key string, not the field name, is the contract with the builder.
            if (extras_.containsKey("show_basic_unit")) {
                this.showBasicUnit = extras_.getBoolean("show_basic_unit");
            }
            if (extras_.containsKey("showProduct")) {
                this.showProduct = extras_.getBoolean("showProduct");
            }
            if (extras_.containsKey("printImmediately")) {
                this.printImmediately = extras_.getBoolean("printImmediately");
            }
            // stockQuerySortEnabled and singleShelveSortEnabled are filled from keys written by
            // the builder's goodsShowSettingStockQuerySort and singleShelvePositionSortType
            // methods.
            if (extras_.containsKey("goods_show_setting_stock_query_sort")) {
                this.stockQuerySortEnabled = extras_.getBoolean("goods_show_setting_stock_query_sort");
            }
            if (extras_.containsKey("single_shelve_position_sort_type")) {
                this.singleShelveSortEnabled = extras_.getBoolean("single_shelve_position_sort_type");
            }
            if (extras_.containsKey("sales_by_order_use_box_prompt")) {
                this.salesByOrderUseBoxPrompt = extras_.getBoolean("sales_by_order_use_box_prompt");
            }
            if (extras_.containsKey("show_brand")) {
                this.showBrand = extras_.getBoolean("show_brand");
            }
            if (extras_.containsKey("show_type")) {
                this.showType = extras_.getBoolean("show_type");
            }
            if (extras_.containsKey("use_assist_unit")) {
                this.useAssistUnit = extras_.getBoolean("use_assist_unit");
            }
            if (extras_.containsKey("show_recommend_position")) {
                this.showRecommendPosition = extras_.getBoolean("show_recommend_position");
            }
            if (extras_.containsKey("sales_pick_shelve_show_occupy_num")) {
                this.salesPickShelveShowOccupyNum = extras_.getBoolean("sales_pick_shelve_show_occupy_num");
            }
            if (extras_.containsKey("showPreOccupy")) {
                this.showPreOccupy = extras_.getBoolean("showPreOccupy");
            }
            if (extras_.containsKey("showSevenSales")) {
                this.showSevenSales = extras_.getBoolean("showSevenSales");
            }
            if (extras_.containsKey("showFourteenSales")) {
                this.showFourteenSales = extras_.getBoolean("showFourteenSales");
            }
            if (extras_.containsKey("showRepertoryTag")) {
                this.showRepertoryTag = extras_.getBoolean("showRepertoryTag");
            }
            if (extras_.containsKey("showGoodsTag")) {
                this.showGoodsTag = extras_.getBoolean("showGoodsTag");
            }
            if (extras_.containsKey("showTuningTallyPosition")) {
                this.showTuningTallyPosition = extras_.getBoolean("showTuningTallyPosition");
            }
            if (extras_.containsKey("showGoodsUnitInfo")) {
                this.showGoodsUnitInfo = extras_.getBoolean("showGoodsUnitInfo");
            }
            if (extras_.containsKey("showUnitPicked")) {
                this.showUnitPicked = extras_.getBoolean("showUnitPicked");
            }
            if (extras_.containsKey("showUnitNum")) {
                this.showUnitNum = extras_.getBoolean("showUnitNum");
            }
            if (extras_.containsKey("showNeedOutOrder")) {
                this.showNeedOutOrder = extras_.getBoolean("showNeedOutOrder");
            }
        }
    }

    /**
     * Fluent builder for the launch intent: each setter stores one boolean extra under the key
     * that injectExtras_ reads back, and returns this builder for chaining.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<GoodsShowSettingActivity_.IntentBuilder> {

        /**
         * Set only by the support-fragment constructor; when it is non-null, startForResult routes
         * the launch through it.
         */
        private Fragment fragment;

        private android.app.Fragment fragment_;

        /**
         * Context-only builder: startForResult falls through to the Activity branch or the
         * plain-context branch.
         */
        public IntentBuilder(Context context) {
            super(context, GoodsShowSettingActivity_.class);
        }

        public IntentBuilder(Fragment supportFragment) {
            // The fragment's activity supplies the context, so the fragment needs to be attached
            // when the builder is created.
            super(supportFragment.getActivity(), GoodsShowSettingActivity_.class);
            fragment = supportFragment;
        }

        /**
         * Setters can be called in any order; calling the same setter twice leaves the last value
         * in the intent, because putExtra overwrites.
         */
        public GoodsShowSettingActivity_.IntentBuilder showUnitPicked(boolean showUnitPicked) {
            return super.extra("showUnitPicked", showUnitPicked);
        }

        public GoodsShowSettingActivity_.IntentBuilder showValidityDays(boolean showValidityDays) {
            return super.extra("showValidityDays", showValidityDays);
        }

        public GoodsShowSettingActivity_.IntentBuilder singleShelvePositionSortType(boolean singleShelvePositionSortType) {
            return super.extra("single_shelve_position_sort_type", singleShelvePositionSortType);
        }

        public GoodsShowSettingActivity_.IntentBuilder goodsShowSettingStockQuerySort(boolean goodsShowSettingStockQuerySort) {
            return super.extra("goods_show_setting_stock_query_sort", goodsShowSettingStockQuerySort);
        }

        public GoodsShowSettingActivity_.IntentBuilder useAssistUnit(boolean useAssistUnit) {
            return super.extra("use_assist_unit", useAssistUnit);
        }

        public GoodsShowSettingActivity_.IntentBuilder salesByOrderUseBoxPrompt(boolean salesByOrderUseBoxPrompt) {
            return super.extra("sales_by_order_use_box_prompt", salesByOrderUseBoxPrompt);
        }

        public GoodsShowSettingActivity_.IntentBuilder orderOccupyNum(boolean orderOccupyNum) {
            return super.extra("orderOccupyNum", orderOccupyNum);
        }

        public GoodsShowSettingActivity_.IntentBuilder positionAvailableNum(boolean positionAvailableNum) {
            return super.extra("positionAvailableNum", positionAvailableNum);
        }

        public GoodsShowSettingActivity_.IntentBuilder printImmediately(boolean printImmediately) {
            return super.extra("printImmediately", printImmediately);
        }

        public GoodsShowSettingActivity_.IntentBuilder showBasicUnit(boolean showBasicUnit) {
            return super.extra("show_basic_unit", showBasicUnit);
        }

        public GoodsShowSettingActivity_.IntentBuilder showBatchExpire(boolean showBatchExpire) {
            return super.extra("showBatchExipre", showBatchExpire);
        }

        public GoodsShowSettingActivity_.IntentBuilder showBrand(boolean showBrand) {
            return super.extra("show_brand", showBrand);
        }

        public GoodsShowSettingActivity_.IntentBuilder showExpireOnly(boolean showExpireOnly) {
            return super.extra("showExpireOnly", showExpireOnly);
        }

        public GoodsShowSettingActivity_.IntentBuilder showFourteenSales(boolean showFourteenSales) {
            return super.extra("showFourteenSales", showFourteenSales);
        }

        public GoodsShowSettingActivity_.IntentBuilder showGoodsTag(boolean showGoodsTag) {
            return super.extra("showGoodsTag", showGoodsTag);
        }

        public GoodsShowSettingActivity_.IntentBuilder showGoodsUnitInfo(boolean showGoodsUnitInfo) {
            return super.extra("showGoodsUnitInfo", showGoodsUnitInfo);
        }

        public GoodsShowSettingActivity_.IntentBuilder showImage(boolean showImage) {
            return super.extra("showImage", showImage);
        }

        public GoodsShowSettingActivity_.IntentBuilder showNeedOutOrder(boolean showNeedOutOrder) {
            return super.extra("showNeedOutOrder", showNeedOutOrder);
        }

        public GoodsShowSettingActivity_.IntentBuilder showNextButton(boolean showNextButton) {
            return super.extra("showNextButton", showNextButton);
        }

        public GoodsShowSettingActivity_.IntentBuilder showPreOccupy(boolean showPreOccupy) {
            return super.extra("showPreOccupy", showPreOccupy);
        }

        public GoodsShowSettingActivity_.IntentBuilder showPickSetting(boolean showPickSetting) {
            return super.extra("showPickSetting", showPickSetting);
        }

        public GoodsShowSettingActivity_.IntentBuilder showPositionAndGoodsInfo(boolean showPositionAndGoodsInfo) {
            return super.extra("showPositionAndGoodsInfo", showPositionAndGoodsInfo);
        }

        public GoodsShowSettingActivity_.IntentBuilder showProduct(boolean showProduct) {
            return super.extra("showProduct", showProduct);
        }

        public GoodsShowSettingActivity_.IntentBuilder showPropInfo(boolean showPropInfo) {
            return super.extra("showPropInfo", showPropInfo);
        }

        public GoodsShowSettingActivity_.IntentBuilder showRecommendPosition(boolean showRecommendPosition) {
            return super.extra("show_recommend_position", showRecommendPosition);
        }

        public GoodsShowSettingActivity_.IntentBuilder showRemark(boolean showRemark) {
            return super.extra("showRemark", showRemark);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context, and finally a plain startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                // The result comes back to the fragment's onActivityResult with this requestCode.
                fragment.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                // lastOptions is whatever activity options the base builder recorded, possibly
                // null.
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context cannot receive results, so requestCode is dropped here
                // and the activity is started without one.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public GoodsShowSettingActivity_.IntentBuilder showRepertoryTag(boolean showRepertoryTag) {
            return super.extra("showRepertoryTag", showRepertoryTag);
        }

        public GoodsShowSettingActivity_.IntentBuilder showSevenSales(boolean showSevenSales) {
            return super.extra("showSevenSales", showSevenSales);
        }

        public GoodsShowSettingActivity_.IntentBuilder showStockNum(boolean showStockNum) {
            return super.extra("showStockNum", showStockNum);
        }

        public GoodsShowSettingActivity_.IntentBuilder showSupplier(boolean showSupplier) {
            return super.extra("showSupplier", showSupplier);
        }

        public GoodsShowSettingActivity_.IntentBuilder showTuningTallyPosition(boolean showTuningTallyPosition) {
            return super.extra("showTuningTallyPosition", showTuningTallyPosition);
        }

        public GoodsShowSettingActivity_.IntentBuilder showType(boolean showType) {
            return super.extra("show_type", showType);
        }

        /**
         * Like the other setters, this only edits the pending intent; nothing is launched until
         * the builder is started.
         */
        public GoodsShowSettingActivity_.IntentBuilder showUnitNum(boolean showUnitNum) {
            return super.extra("showUnitNum", showUnitNum);
        }
    }
}
