/*
 * Runs the check-goods settings screen as a subclass of CheckGoodsSettingActivity. It reads which
 * sections to show from boolean intent extras, binds the layout's views into inherited fields, and
 * forwards checkbox, row-click and spinner events to the parent's handler methods. Startup follows
 * a fixed order: onCreate installs a private view-change notifier, reads the application and
 * extras, runs the parent onCreate, then sets the layout. The setContentView override then
 * triggers onViewChanged, which binds views, attaches listeners and finally calls initViews. The
 * nested IntentBuilder writes the extra keys that readExtras reads and starts the screen for a
 * result from a support Fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.opt_check_goods.page_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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

/**
 * Every field this class fills (app, the show flags and the view references) is declared in the
 * parent class, so the parent's handlers and initViews see the values set here.
 */
@SuppressLint("NonConstantResourceId")
public final class CheckGoodsSettingActivity_ extends CheckGoodsSettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that collects the listeners registered while it is the installed
     * static notifier; the setContentView overrides fire it to deliver onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this activity's notifier in before init_ makes the registration in init_, and
        // any made during super.onCreate, land on this instance rather than on whatever notifier
        // was current; the previous one is put back afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // init_ runs before super.onCreate, so app and the show flags are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored, yet the override below still fires
        // this instance's notifier, so onViewChanged runs here; the view fields stay null until
        // this point.
        setContentView(R.layout.activity_check_goods_setting);
    }

    /**
     * Must run while viewChangedNotifier_ is the installed notifier, otherwise the registration
     * below would attach this activity to a different notifier and onViewChanged would never be
     * called.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application is taken from its static singleton rather than through the activity's
        // context.
        app = Erp3Application_.getInstance();
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the content is in place, so the lookups
        // in onViewChanged find the new views; replacing the content later rebinds every field and
        // reattaches the listeners.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads the show flags from the new intent; nothing here rebinds or refreshes views, so
        // the new flags only take effect where the parent reads them afterwards.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look views up through the HasViews interface; an id that is not in
        // the current layout yields null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup leaves its field null when the id is missing from the inflated layout, which
        // is why every listener below is attached only after a null check.
        registerPackageCheck = hasViews.internalFindViewById(R.id.registerPackageCheck);
        registerPackTableLayout = hasViews.internalFindViewById(R.id.register_pack_table_layout);
        registerTableCheck = hasViews.internalFindViewById(R.id.registerTableCheck);
        remarkCheck = hasViews.internalFindViewById(R.id.remarkCheck);
        buyerMessageCheck = hasViews.internalFindViewById(R.id.buyerMessageCheck);
        registerWeightLayout = hasViews.internalFindViewById(R.id.register_weight_layout);
        registerWeightCheck = hasViews.internalFindViewById(R.id.registerWeightCheck);
        scanOnceLayout = hasViews.internalFindViewById(R.id.scan_once_layout);
        scanOnceFlagCheck = hasViews.internalFindViewById(R.id.scanOnceFlagCheck);
        registerPackerCheck = hasViews.internalFindViewById(R.id.registerPackerCheck);
        suitImageLayout = hasViews.internalFindViewById(R.id.suit_image_layout);
        suitImageCheck = hasViews.internalFindViewById(R.id.suitImageCheck);
        goodsSortLayout = hasViews.internalFindViewById(R.id.goods_sort_image_layout);
        goodsSortCheck = hasViews.internalFindViewById(R.id.goods_sort_image_check);
        registerPackerLayout = hasViews.internalFindViewById(R.id.register_packer_layout);
        registerOperatorLayout = hasViews.internalFindViewById(R.id.register_operator_layout);
        registerOperatorCheck = hasViews.internalFindViewById(R.id.registerOperatorCheck);
        fixPackLayout = hasViews.internalFindViewById(R.id.fix_pack_layout);
        recommendPackLayout = hasViews.internalFindViewById(R.id.recommend_pack_layout);
        registerPackAfterCheckLayout = hasViews.internalFindViewById(R.id.registe_pack_after_check_layout);
        goodsSettingLayout = hasViews.internalFindViewById(R.id.goodsSettingItemLayout);
        fixPackCheck = hasViews.internalFindViewById(R.id.fixPackCheck);
        recommendPackCheck = hasViews.internalFindViewById(R.id.recommendPackCheck);
        registerPackAfterCheckBox = hasViews.internalFindViewById(R.id.registerPackAfterCheck);
        startEndScanLayout = hasViews.internalFindViewById(R.id.start_end_scan_layout);
        startEndScanCheck = hasViews.internalFindViewById(R.id.startEndScanCheck);
        scaleSpinner = hasViews.internalFindViewById(R.id.scaleLabel);
        batchCheckLayout = hasViews.internalFindViewById(R.id.batch_check_layout);
        scanOnceCheck = hasViews.internalFindViewById(R.id.check_goods_scan_once_check_check);
        printSettingLayout = hasViews.internalFindViewById(R.id.printSettingLayout);
        printInfoLayout = hasViews.internalFindViewById(R.id.print_info_layout);
        printLogisticsNoCheck = hasViews.internalFindViewById(R.id.printLogisticsNoCheck);
        printConsignNoCheck = hasViews.internalFindViewById(R.id.printConsignNoCheck);
        registerPackageLayout = hasViews.internalFindViewById(R.id.register_pack_layout);
        elescaleLayout = hasViews.internalFindViewById(R.id.elescale_layout);
        csRemarkLayout = hasViews.internalFindViewById(R.id.cs_remark_layout);
        buyerMessageLayout = hasViews.internalFindViewById(R.id.buyer_message_layout);
        if (goodsSettingLayout != null) {
            // A click anywhere on the goods-setting row is routed to the parent's
            // onGoodsSettingClick.
            goodsSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckGoodsSettingActivity_.this.onGoodsSettingClick();
                }
            });
        }
        if (registerPackageCheck != null) {
            // Each checkbox passes only its new checked state to its parent handler. These
            // listeners are attached before initViews, so any setChecked call there that changes a
            // box also reaches the matching handler.
            registerPackageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRegisterPackageChanged(b);
                }
            });
        }
        if (recommendPackCheck != null) {
            recommendPackCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRecommendPackChanged(b);
                }
            });
        }
        if (suitImageCheck != null) {
            suitImageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onSuitImageChanged(b);
                }
            });
        }
        if (goodsSortCheck != null) {
            goodsSortCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onGoodsSortChanged(b);
                }
            });
        }
        if (fixPackCheck != null) {
            fixPackCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onFixPackChanged(b);
                }
            });
        }
        if (registerPackAfterCheckBox != null) {
            registerPackAfterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRegisterPackAfterCheckChanged(b);
                }
            });
        }
        if (startEndScanCheck != null) {
            startEndScanCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onStartEndScanChanged(b);
                }
            });
        }
        if (registerTableCheck != null) {
            registerTableCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRegisterTableChanged(b);
                }
            });
        }
        if (remarkCheck != null) {
            remarkCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRemarkChanged(b);
                }
            });
        }
        if (buyerMessageCheck != null) {
            buyerMessageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onBuyerMessageChanged(b);
                }
            });
        }
        if (registerWeightCheck != null) {
            registerWeightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRegisterWeightChanged(b);
                }
            });
        }
        if (scanOnceFlagCheck != null) {
            scanOnceFlagCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onScanOnceFlagChanged(b);
                }
            });
        }
        if (scanOnceCheck != null) {
            scanOnceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onScanOnceChanged(b);
                }
            });
        }
        if (registerPackerCheck != null) {
            registerPackerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRegisterPackerChanged(b);
                }
            });
        }
        if (registerOperatorCheck != null) {
            registerOperatorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onRegisterOperatorChanged(b);
                }
            });
        }
        if (printLogisticsNoCheck != null) {
            printLogisticsNoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onPrintLogisticsNoChanged(b);
                }
            });
        }
        if (printConsignNoCheck != null) {
            printConsignNoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    CheckGoodsSettingActivity_.this.onPrintConsignNoChanged(b);
                }
            });
        }
        if (scaleSpinner != null) {
            // A selection forwards true with the zero-based position, for example the third entry
            // gives position 2.
            scaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    CheckGoodsSettingActivity_.this.onScaleItemSelected(true, i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // When the spinner loses its selection the handler gets false with -1 as the
                    // position, so -1 stands for no entry chosen.
                    CheckGoodsSettingActivity_.this.onScaleItemSelected(false, -1);
                }
            });
        }
        // initViews runs last, after every field is bound and every listener attached, so it can
        // rely on the views present in this layout being non-null.
        initViews();
    }

    private void readExtras() {
        // A null extras bundle leaves every flag at its current value. Each flag is assigned only
        // when its key is present, so an absent key keeps the field's default on the first read,
        // or the value from an earlier intent after setIntent.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("show_register_pack")) {
                extras_.getBoolean("show_register_pack");
            }
            if (extras_.containsKey("show_ckeck_and_delivery")) {
                extras_.getBoolean("show_ckeck_and_delivery");
            }
            if (extras_.containsKey("show_register_pack_table")) {
                showRegisterPackTable = extras_.getBoolean("show_register_pack_table");
            }
            if (extras_.containsKey("show_register_weight")) {
                showRegisterWeight = extras_.getBoolean("show_register_weight");
            }
            if (extras_.containsKey("show_suit_image")) {
                showSuitImage = extras_.getBoolean("show_suit_image");
            }
            if (extras_.containsKey("show_scan_once")) {
                showScanOnce = extras_.getBoolean("show_scan_once");
            }
            if (extras_.containsKey("show_fix_pack")) {
                showFixPack = extras_.getBoolean("show_fix_pack");
            }
            if (extras_.containsKey("show_recommend_pack")) {
                showRecommendPack = extras_.getBoolean("show_recommend_pack");
            }
            // This key string must match the one IntentBuilder.showRegisterPackAfterCheck writes
            // character for character; if they differ the flag silently keeps its old value.
            if (extras_.containsKey("show_registe_pack_afger_check")) {
                showRegisterPackAfterCheck = extras_.getBoolean("show_registe_pack_afger_check");
            }
            if (extras_.containsKey("show_goods_setting")) {
                showGoodsSetting = extras_.getBoolean("show_goods_setting");
            }
            if (extras_.containsKey("show_start_end_scan_config")) {
                showStartEndScanConfig = extras_.getBoolean("show_start_end_scan_config");
            }
            if (extras_.containsKey("show_register_packer")) {
                showRegisterPacker = extras_.getBoolean("show_register_packer");
            }
            if (extras_.containsKey("show_register_operator")) {
                showRegisterOperator = extras_.getBoolean("show_register_operator");
            }
            if (extras_.containsKey("show_batch_check")) {
                showBatchCheck = extras_.getBoolean("show_batch_check");
            }
            if (extras_.containsKey("show_print_info")) {
                showPrintInfo = extras_.getBoolean("show_print_info");
            }
            if (extras_.containsKey("show_elescale_info")) {
                showElescaleInfo = extras_.getBoolean("show_elescale_info");
            }
            if (extras_.containsKey("show_cs_remark")) {
                showCsRemark = extras_.getBoolean("show_cs_remark");
            }
            if (extras_.containsKey("show_buyer_message")) {
                showBuyerMessage = extras_.getBoolean("show_buyer_message");
            }
            if (extras_.containsKey("show_register_package")) {
                showRegisterPackage = extras_.getBoolean("show_register_package");
            }
            if (extras_.containsKey("show_goods_sort")) {
                showGoodsSort = extras_.getBoolean("show_goods_sort");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_GOODS_SHOW_SETTING is handled here, and it calls onActivityResultFinish
        // whatever the resultCode or data; any other request code gets only the parent's handling.
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onActivityResultFinish();
                break;
        }
    }

    /**
     * Callers build with a support Fragment, chain the show methods, then call startForResult so
     * the result is delivered to that fragment.
     */
    public static CheckGoodsSettingActivity_.IntentBuilder intent(Fragment fragment) {
        return new CheckGoodsSettingActivity_.IntentBuilder(fragment);
    }

    /**
     * Class-keyed store behind BeanHolder; it holds one bean per class, and a second putBean for
     * the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean has been put for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Collects boolean extras on an intent aimed at this activity; each show method returns the
     * builder so the calls can be chained before startForResult.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<CheckGoodsSettingActivity_.IntentBuilder> {

        private android.app.Fragment fragment_;
        private Fragment supportFragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), CheckGoodsSettingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch paths are tried in order: the support fragment, then the platform fragment,
            // then an Activity context, and last a plain startActivity. Whenever this constructor
            // completes, supportFragment is non-null, so the first path is the one taken.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // An Activity context launches through ActivityCompat, passing both the
                        // request code and the options.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity has no onActivityResult of its own, so
                        // the screen is started without requestCode and no result comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each show method stores one boolean under the key readExtras checks. A flag the caller
         * never sets is absent from the intent, so the activity keeps its default for it.
         */
        public IntentBuilder showBatchCheck(boolean show_batch_check) {
            return super.extra("show_batch_check", show_batch_check);
        }

        public IntentBuilder showBuyerMessage(boolean show_buyer_message) {
            return super.extra("show_buyer_message", show_buyer_message);
        }

        public IntentBuilder showCsRemark(boolean show_cs_remark) {
            return super.extra("show_cs_remark", show_cs_remark);
        }

        public IntentBuilder showElescaleInfo(boolean show_elescale_info) {
            return super.extra("show_elescale_info", show_elescale_info);
        }

        public IntentBuilder showFixPack(boolean show_fix_pack) {
            return super.extra("show_fix_pack", show_fix_pack);
        }

        public IntentBuilder showGoodsSetting(boolean show_goods_setting) {
            return super.extra("show_goods_setting", show_goods_setting);
        }

        public IntentBuilder showGoodsSort(boolean show_goods_sort) {
            return super.extra("show_goods_sort", show_goods_sort);
        }

        public IntentBuilder showPrintInfo(boolean show_print_info) {
            return super.extra("show_print_info", show_print_info);
        }

        public IntentBuilder showRecommendPack(boolean show_recommend_pack) {
            return super.extra("show_recommend_pack", show_recommend_pack);
        }

        /**
         * The parameter and key keep the same spelling that readExtras looks for; both sides have
         * to change together.
         */
        public IntentBuilder showRegisterPackAfterCheck(boolean show_registe_pack_afger_check) {
            return super.extra("show_registe_pack_afger_check", show_registe_pack_afger_check);
        }

        public IntentBuilder showRegisterOperator(boolean show_register_operator) {
            return super.extra("show_register_operator", show_register_operator);
        }

        public IntentBuilder showRegisterPack(boolean show_register_pack) {
            return super.extra("show_register_pack", show_register_pack);
        }

        public IntentBuilder showRegisterPackTable(boolean show_register_pack_table) {
            return super.extra("show_register_pack_table", show_register_pack_table);
        }

        public IntentBuilder showRegisterPackage(boolean show_register_package) {
            return super.extra("show_register_package", show_register_package);
        }

        public IntentBuilder showRegisterPacker(boolean show_register_packer) {
            return super.extra("show_register_packer", show_register_packer);
        }

        public IntentBuilder showRegisterWeight(boolean show_register_weight) {
            return super.extra("show_register_weight", show_register_weight);
        }

        public IntentBuilder showScanOnce(boolean show_scan_once) {
            return super.extra("show_scan_once", show_scan_once);
        }

        public IntentBuilder showStartEndScanConfig(boolean show_start_end_scan_config) {
            return super.extra("show_start_end_scan_config", show_start_end_scan_config);
        }

        public IntentBuilder showSuitImage(boolean show_suit_image) {
            return super.extra("show_suit_image", show_suit_image);
        }

    }

}
