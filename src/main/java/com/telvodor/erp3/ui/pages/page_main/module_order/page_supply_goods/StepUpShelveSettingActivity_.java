/*
 * Subclass that wires StepUpShelveSettingActivity to AndroidAnnotations at runtime. onCreate
 * injects the application object and the mChooseRight extra, then sets the layout. Every
 * setContentView call reports to onViewChanged, which looks up the checkbox, attaches click and
 * checked-change listeners and finally runs setupViews. Activity results for the goods display
 * settings request are routed to onGoodsSettingResult, and the nested builder fills an intent for
 * this subclass and starts it from a fragment or an activity.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_supply_goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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

@SuppressWarnings("all")
public final class StepUpShelveSettingActivity_
    extends StepUpShelveSettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier makes the listener registration in init_ attach
        // here; the previous notifier is put back right after, before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the base onCreate so app and mChooseRight already hold their values
        // when any base setup code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_up_shelve_step_setting);
    }

    @Override
    public <T>T getBean(Class<T> type) {
        // Returns null for a type that was never put.
        return (T) beans.get(type);
    }

    @Override
    public <T>void putBean(Class<T> type, T bean) {
        beans.put(type, bean);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        loadExtras_();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overrides the field, so an intent without it keeps the default of
            // true.
            if (extras_.containsKey("mChooseRight")) {
                mChooseRight= extras_.getBoolean("mChooseRight");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps mChooseRight in step with a newer intent; the views are not
        // set up again.
        super.setIntent(newIntent);
        loadExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change reports to onViewChanged, so setting content again re-binds the views
        // and reruns setupViews.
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
        // The listeners are attached before setupViews runs. The setChecked call there therefore
        // reaches onChooseTypeChanged whenever the stored value differs from the box's current
        // state, and it writes that same value back.
        checkBox = (CheckBox) hasViews.internalFindViewById(R.id.chooseRight);
        {
            View view = hasViews.internalFindViewById(R.id.btn_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openGoodsSettings();
                    }

                }
                );
            }
        }
        if (checkBox!= null) {
            checkBox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCheckBoxClick();
                }

            }
            );
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    onChooseTypeChanged(checked);
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the goods display settings request is handled here; other request codes just reach
        // the base class.
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsSettingResult();
                break;
        }
    }

    public static StepUpShelveSettingActivity_.SettingActivityBuilder_ builder(Fragment supportFragment) {
        return new StepUpShelveSettingActivity_.SettingActivityBuilder_(supportFragment);
    }

    public static class SettingActivityBuilder_
        extends ActivityIntentBuilder<StepUpShelveSettingActivity_.SettingActivityBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public SettingActivityBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the intent context, and the fragment itself is
            // kept so the result is delivered to it.
            super(fragment.getActivity(), StepUpShelveSettingActivity_.class);
            fragmentSupport_ = fragment;
        }

        public StepUpShelveSettingActivity_.SettingActivityBuilder_ chooseRight(boolean chooseRight) {
            // The key matches the one loadExtras_ reads.
            return super.extra("mChooseRight", chooseRight);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context;
            // any other context starts the screen without a result.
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
