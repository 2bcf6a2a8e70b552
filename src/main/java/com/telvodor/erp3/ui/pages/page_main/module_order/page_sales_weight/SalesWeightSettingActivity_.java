/*
 * Extends SalesWeightSettingActivity to bind its views, listeners and the hideRegisterPack extra,
 * and adds a builder for starting it from a support Fragment. onCreate swaps in its own notifier
 * so that the listener registration in initInjections is recorded there, sets app, reads the
 * extras, runs super.onCreate and then sets the layout. Each setContentView override then
 * notifies, which runs onViewChanged: it finds the views, attaches the listeners and calls
 * initAfterViews last. setIntent reads the extras again.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_weight;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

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

public final class SalesWeightSettingActivity_
    extends SalesWeightSettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered during onCreate; the setContentView overrides call it
     * directly.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans = (new HashMap<Class<?> , Object>());

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Activity lookup; it returns null before any content view is set.
        return findViewById(id);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // Extras are read before super.onCreate, so hideRegisterPack is set before the views are
        // bound.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // The key is checked first, so an intent without it leaves the field as it was.
            if (extras_.containsKey("hideRegisterPack")) {
                hideRegisterPack = extras_.getBoolean("hideRegisterPack");
            }
        }
    }

    /**
     * The fragment passed in receives the result when startForResult is used.
     */
    public static SalesWeightSettingActivityBuilder intent(Fragment superFragment) {
        return new SalesWeightSettingActivityBuilder(superFragment);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around initInjections and super.onCreate so the registration
        // lands here, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it still fires this activity's own notifier,
        // which triggers view binding.
        setContentView(R.layout.activity_sales_weight_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each content change runs onViewChanged and
        // therefore initAfterViews again.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates hideRegisterPack.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws if the layout holds another view type; a missing id leaves the field
        // null, and its listener setup below is skipped.
        layoutAutoWeight = ((RelativeLayout) hasViews.internalFindViewById(R.id.layoutAutoWeight));
        registerPackCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.sales_weight_setting_register_pack));
        accountWeightCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.sales_weight_setting_account_weight));
        scaleSpinner = ((Spinner) hasViews.internalFindViewById(R.id.sales_weight_setting_scale));
        speakInfoList = ((RecyclerView) hasViews.internalFindViewById(R.id.sales_weight_setting_speak_list));
        // Held only in locals, because these views need click handlers and nothing else.
        View view_scale_setting = hasViews.internalFindViewById(R.id.sales_weight_setting_scale_spinner);
        View sales_weight_setting_save = hasViews.internalFindViewById(R.id.sales_weight_setting_save);
        if (view_scale_setting!= null) {
            view_scale_setting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesWeightSettingActivity_.this.openScaleSpinner();
                }

            }
            );
        }
        if (sales_weight_setting_save!= null) {
            sales_weight_setting_save.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SalesWeightSettingActivity_.this.onSaveClick();
                }

            }
            );
        }
        if (registerPackCheckBox!= null) {
            registerPackCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SalesWeightSettingActivity_.this.onRegisterPackChecked(isChecked);
                }

            }
            );
        }
        if (accountWeightCheckBox!= null) {
            accountWeightCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SalesWeightSettingActivity_.this.onAccountWeightChecked(isChecked);
                }

            }
            );
        }
        if (scaleSpinner!= null) {
            scaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is passed through; onScaleSelected ignores the boolean flag.
                    SalesWeightSettingActivity_.this.onScaleSelected(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    SalesWeightSettingActivity_.this.onScaleSelected(false, (- 1));
                }

            }
            );
        }
        // Called after every field and listener is set, so initAfterViews can use them.
        initAfterViews();
    }

    public static class SalesWeightSettingActivityBuilder
        extends ActivityIntentBuilder<SalesWeightSettingActivityBuilder>
    {

        private android.app.Fragment frameworkFragment;
        private Fragment supportFragment;

        /**
         * The context comes from fragment.getActivity(), so the fragment should be attached when
         * the builder is created.
         */
        public SalesWeightSettingActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), SalesWeightSettingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, so the result returns to that fragment's
            // onActivityResult, where SalesWeightFragment_ handles RESQUEST_FUNCTION_SETTING.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can only start the screen; no result
                        // comes back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
