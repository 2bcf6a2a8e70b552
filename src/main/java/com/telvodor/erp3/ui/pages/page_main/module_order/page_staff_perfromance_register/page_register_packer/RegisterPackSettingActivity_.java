/*
 * Adds runtime wiring to the register settings activity. onCreate installs this activity's own
 * view-change notifier while init_ registers the activity as a listener and sets app and
 * registerType; it then restores the previous notifier and sets the layout. Each setContentView
 * overload here notifies that notifier, which calls onViewChanged. onViewChanged binds the
 * checkbox, panel and layout fields by id, attaches a checked-change listener to each bound
 * checkbox that forwards to a matching handler on the base class, and finally calls initViews.
 * registerType travels as the "registerType" intent extra, which the nested builder writes when it
 * starts the activity from a support fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_staff_perfromance_register.page_register_packer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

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

public final class RegisterPackSettingActivity_
    extends RegisterPackSettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, so view-change callbacks for this activity are not mixed with those
     * of other components.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds at most one bean per
     * class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is restored after
        // super.onCreate. registerOnViewChangedListener inside init_ attaches to whichever
        // notifier is current, so this swap is what makes the activity a listener of its own
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so app and registerType are already set when the base
        // onCreate body reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView below, so inflating the layout is what
        // binds the view fields and attaches the listeners. This class binds no views before this
        // call, after the base onCreate has already run.
        setContentView(R.layout.activity_register_pac_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application singleton is stored before super.onCreate, so the base class can use app
        // from the start.
        app = Erp3Application_.getInstance();
        initRegisterType();
    }

    /**
     * Reads registerType from the "registerType" extra. With no extras or no such key, registerType keeps its current
     * value.
     */
    private void initRegisterType() {
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getExtras();
        if (mBundle!= null) {
            if (mBundle.containsKey("registerType")) {
                // Class.cast lets null through, so a present but null "registerType" extra sets registerType to
                // null. A value of another type throws ClassCastException.
                registerType = REGISTER_TYPE.class.cast(mBundle.getSerializable("registerType"));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // notifyViewChanged calls onViewChanged on this activity, because init_ registered it with
        // this notifier. Every setContentView call therefore rebinds all view fields and
        // reattaches all listeners.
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

    /**
     * Re-reads registerType so a replaced intent updates the register type, not just getIntent().
     */
    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent runs first so that getIntent() inside initRegisterType returns the new
        // intent.
        super.setIntent(newIntent);
        initRegisterType();
    }

    /**
     * The result of startForResult goes back to this fragment's onActivityResult, because the
     * support-fragment path starts the activity through the fragment.
     */
    public static RegisterPackSettingActivity_.RegisterPackSettingActivityBuilder builder(Fragment fragment) {
        return new RegisterPackSettingActivity_.RegisterPackSettingActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets whatever findViewById returns, which is null for an id missing from the
        // layout. That is why every listener below is attached only behind a null check.
        pickLayout = hasViews.internalFindViewById(R.id.pick_layout);
        pickPanel = hasViews.internalFindViewById(R.id.pick_panel);
        pickOverrideCheckBox = hasViews.internalFindViewById(R.id.pick_override_cb);
        packLayout = hasViews.internalFindViewById(R.id.pack_layout);
        pickInfoCheckBox = hasViews.internalFindViewById(R.id.pick_info_cb);
        multiplePackagesCheckBox = hasViews.internalFindViewById(R.id.multi_package_cb);
        packInfoPanel = hasViews.internalFindViewById(R.id.pack_info_panel);
        pickInfoPanel = hasViews.internalFindViewById(R.id.pick_info_panel);
        permanentPackageCheckBox = hasViews.internalFindViewById(R.id.permanent_package_cb);
        pickTableCheckBox = hasViews.internalFindViewById(R.id.pick_table_cb);
        packOverridePanel = hasViews.internalFindViewById(R.id.pack_override_panel);
        packOverrideCheckBox = hasViews.internalFindViewById(R.id.pack_override_cb);
        consignPanel = hasViews.internalFindViewById(R.id.consign_panel);
        consignCheckBox = hasViews.internalFindViewById(R.id.consign_cb);
        batchRegisterPanel = hasViews.internalFindViewById(R.id.batch_register_panel);
        batchRegisterCheckBox = hasViews.internalFindViewById(R.id.batch_register_cb);
        caseRegisterCheckBox = hasViews.internalFindViewById(R.id.batch_casefull_register_cb);
        splitPartCheckBox = hasViews.internalFindViewById(R.id.batch_split_part_cb);
        batchRegisterForPickCheckBox = hasViews.internalFindViewById(R.id.batch_register_after_pick_cb);
        checkLayout = hasViews.internalFindViewById(R.id.check_layout);
        checkPanel = hasViews.internalFindViewById(R.id.check_panel);
        checkerOverrideCheckBox = hasViews.internalFindViewById(R.id.check_override_cb);
        consignAfterCheckCheckBox = hasViews.internalFindViewById(R.id.consign_after_check_cb);
        batchCheckCheckBox = hasViews.internalFindViewById(R.id.batch_check_cb);
        consignAfterPickCheckBox = hasViews.internalFindViewById(R.id.consign_after_pick_cb);
        operateLayout = hasViews.internalFindViewById(R.id.operate_layout);
        operatePanel = hasViews.internalFindViewById(R.id.operate_panel);
        operatorOverrideCheckBox = hasViews.internalFindViewById(R.id.operate_override_cb);
        RelativeLayout view_instead_consign_cb = hasViews.internalFindViewById(R.id.view_instead_consign_cb);
        if (pickInfoCheckBox!= null) {
            // The listener fires on any checked-state change, including one made in code. Because
            // all listeners are attached before initViews runs, any checked state that initViews
            // changes also reaches these handlers.
            pickInfoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only isChecked is passed on; the handler is not told which view fired.
                    RegisterPackSettingActivity_.this.onPickInfoChecked(isChecked);
                }
            }
            );
        }
        if (multiplePackagesCheckBox!= null) {
            multiplePackagesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onMultiplePackagesChecked(isChecked);
                }
            }
            );
        }
        if (permanentPackageCheckBox!= null) {
            permanentPackageCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onPermanentPackageChecked(isChecked);
                }
            }
            );
        }
        if (pickTableCheckBox!= null) {
            pickTableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onPickTableChecked(isChecked);
                }
            }
            );
        }
        if (packOverrideCheckBox!= null) {
            packOverrideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onPackOverrideChecked(isChecked);
                }
            }
            );
        }
        if (consignCheckBox!= null) {
            consignCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onConsignChecked(isChecked);
                }
            }
            );
        }
        if (batchRegisterCheckBox!= null) {
            batchRegisterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onBatchRegisterChecked(isChecked);
                }
            }
            );
        }
        if (caseRegisterCheckBox!= null) {
            caseRegisterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onCaseRegisterChecked(isChecked);
                }
            }
            );
        }
        if (splitPartCheckBox!= null) {
            splitPartCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onSplitPartChecked(isChecked);
                }
            }
            );
        }
        if (batchRegisterForPickCheckBox!= null) {
            batchRegisterForPickCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onBatchRegisterForPickChecked(isChecked);
                }
            }
            );
        }
        if (pickOverrideCheckBox!= null) {
            pickOverrideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onPickOverrideChecked(isChecked);
                }
            }
            );
        }
        if (checkerOverrideCheckBox!= null) {
            checkerOverrideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onCheckerOverrideChecked(isChecked);
                }
            }
            );
        }
        if (consignAfterCheckCheckBox!= null) {
            consignAfterCheckCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onConsignAfterCheckChecked(isChecked);
                }
            }
            );
        }
        if (consignAfterPickCheckBox!= null) {
            consignAfterPickCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onConsignAfterPickChecked(isChecked);
                }
            }
            );
        }
        if (batchCheckCheckBox!= null) {
            batchCheckCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onBatchCheckChecked(isChecked);
                }
            }
            );
        }
        if (operatorOverrideCheckBox!= null) {
            operatorOverrideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    RegisterPackSettingActivity_.this.onOperatorOverrideChecked(isChecked);
                }
            }
            );
        }
        // Runs last, so it sees every field bound and every listener in place.
        initViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // The cast is unchecked, so a bean stored under a mismatched class fails only where the
        // caller uses the result. A class with no stored bean returns null.
        return((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Searches the activity's whole view hierarchy. It returns null before setContentView or
        // for an unknown id.
        return findViewById(id);
    }

    /**
     * Builds an intent aimed at RegisterPackSettingActivity_ and starts it from the fragment given
     * at construction.
     */
    public static class RegisterPackSettingActivityBuilder
        extends ActivityIntentBuilder<RegisterPackSettingActivity_.RegisterPackSettingActivityBuilder>
    {

        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public RegisterPackSettingActivityBuilder(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), RegisterPackSettingActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Stored under "registerType", the same key initRegisterType reads.
         */
        public RegisterPackSettingActivity_.RegisterPackSettingActivityBuilder withType(RegisterPackSettingActivity.REGISTER_TYPE registerType) {
            // The value is stored as a Serializable extra, and initRegisterType reads it back with
            // getSerializable.
            return super.extra("registerType", registerType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch route is picked in order: the support fragment, then a platform fragment,
            // then an Activity context through ActivityCompat. lastOptions is not passed on the
            // support-fragment route.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so it gets a
                        // plain startActivity and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the same context so callers can chain follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

    }

}
