/*
 * Adds view binding, extras loading and a launch builder to the check-goods settings screen.
 * onCreate points the AndroidAnnotations notifier at this activity and runs init_ (app instance
 * plus extras) before the superclass onCreate, then sets the layout. Each setContentView call
 * fires onViewChanged, which looks up the rows and checkboxes, attaches listeners that forward to
 * the superclass handlers, and then calls initView. Callers launch the screen through intent(...)
 * and set the three boolean extras on IntentBuilder_; injectExtras_ reads the same keys back at
 * creation and whenever setIntent supplies a new intent.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_check_goods;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;
import com.telvodor.erp3.utils.Pref;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 验货设置对应的类
 */
public final class CheckGoodsSettingActivity_ extends CheckGoodsSettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the builder setters and injectExtras_, so both sides always use the
     * same value.
     */
    public static final String SHOW_CHECK_AND_DELIVERY_EXTRA = "show_ckeck_and_delivery";
    public static final String SHOW_REGISTER_PACK_EXTRA = "show_register_pack";
    public static final String SHOW_REGISTER_PACK_TABLE_EXTRA = "show_register_pack_table";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back after
        // super.onCreate so the swap covers only this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mApp and the extras fields already hold their values when
        // the superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and the override below fires onViewChanged, so views are bound
        // and initView runs only after the notifier has been restored.
        setContentView(R.layout.activity_check_goods_setting);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a wrong view class fails with
        // ClassCastException at the assignment, and an id missing from the layout yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mApp = Erp3Application_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so the view fields follow whichever layout was set last.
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

    public static CheckGoodsSettingActivity_.IntentBuilder_ intent(Context context) {
        return new CheckGoodsSettingActivity_.IntentBuilder_(context);
    }

    public static CheckGoodsSettingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CheckGoodsSettingActivity_.IntentBuilder_(fragment);
    }

    public static CheckGoodsSettingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CheckGoodsSettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup is null when its id is missing from the current layout; the checks below guard
        // only the views that get listeners.
        rlShowRegisterPack = hasViews.internalFindViewById(R.id.rl_show_register_pack);
        cbRegisterPack = hasViews.internalFindViewById(R.id.cb_register_pack);
        rlCheckAndDelivery = hasViews.internalFindViewById(R.id.rl_check_and_delivery);
        cbCheckAndDelivery = hasViews.internalFindViewById(R.id.cb_check_and_delivery);
        rlShowRegisterTable = hasViews.internalFindViewById(R.id.rl_show_register_table);
        cbRegisterTable = hasViews.internalFindViewById(R.id.cb_register_table);
        View view_rl_goods_show = hasViews.internalFindViewById(R.id.rl_goods_show_setting);
        if (view_rl_goods_show != null) {
            view_rl_goods_show.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckGoodsSettingActivity_.this.onClickGoodsShow();
                }
            });
        }
        // The listener is attached before initView, so any checked state that initView changes on
        // this box also reaches onStatusChange.
        if (cbRegisterPack != null) {
            cbRegisterPack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
                    CheckGoodsSettingActivity_.this.onStatusChange(flag);
                }
            });
        }
        if (cbRegisterTable != null) {
            cbRegisterTable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
                    CheckGoodsSettingActivity_.this.onRegisterTable(flag);
                }
            });
        }
        initView();
    }

    /**
     * A field is overwritten only when its key is present, and a null extras bundle leaves all
     * three alone. Example: an intent carrying only SHOW_REGISTER_PACK_EXTRA set to true sets
     * showRegisterPack and leaves the other two flags at their current values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SHOW_REGISTER_PACK_EXTRA)) {
                showRegisterPack = extras_.getBoolean(SHOW_REGISTER_PACK_EXTRA);
            }
            if (extras_.containsKey(SHOW_CHECK_AND_DELIVERY_EXTRA)) {
                showCheckAndDelivery = extras_.getBoolean(SHOW_CHECK_AND_DELIVERY_EXTRA);
            }
            if (extras_.containsKey(SHOW_REGISTER_PACK_TABLE_EXTRA)) {
                showRegisterPackTable = extras_.getBoolean(SHOW_REGISTER_PACK_TABLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the flags from the new intent; only the fields change here, and the views are
        // not rebound.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reaches onGoodsShowSet for this request; other
        // request codes get only the superclass handling.
        switch (requestCode) {
            case Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSet();
                break;
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CheckGoodsSettingActivity_.IntentBuilder_> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, CheckGoodsSettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CheckGoodsSettingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CheckGoodsSettingActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context, so
            // the result goes back to whichever one started the screen. A non-Activity context
            // falls back to startActivity, where no result is delivered. The support-fragment path
            // does not pass lastOptions.
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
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
         * Writes under the key that injectExtras_ reads, and returns the builder for chaining.
         */
        public CheckGoodsSettingActivity_.IntentBuilder_ showRegisterPack(boolean showRegisterPack) {
            return super.extra(SHOW_REGISTER_PACK_EXTRA, showRegisterPack);
        }

        public CheckGoodsSettingActivity_.IntentBuilder_ showCheckAndDelivery(boolean showCheckAndDelivery) {
            return super.extra(SHOW_CHECK_AND_DELIVERY_EXTRA, showCheckAndDelivery);
        }

        public CheckGoodsSettingActivity_.IntentBuilder_ showRegisterPackTable(boolean showRegisterTable) {
            return super.extra(SHOW_REGISTER_PACK_TABLE_EXTRA, showRegisterTable);
        }

    }

}
