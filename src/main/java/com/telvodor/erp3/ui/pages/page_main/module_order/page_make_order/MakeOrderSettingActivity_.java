/*
 * Performs the setup that MakeOrderSettingActivity's annotations describe. onCreate registers the
 * activity with a view notifier, assigns app, reads the sales_type extra and requests no title
 * bar, then sets the layout. Each setContentView overload fires onViewChanged, which looks up the
 * views, attaches the click and checked listeners and calls initViews. setIntent reruns the extra
 * injection. SettingActivityIntentBuilder builds the launch intent from a support Fragment and
 * starts it for result through that fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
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

public final class MakeOrderSettingActivity_ extends MakeOrderSettingActivity implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * The map holds one bean per class, and putBean replaces any existing bean for that class.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();

    /**
     * The fragment must be attached to an activity, because the builder constructor takes its
     * context from getActivity.
     */
    public static SettingActivityIntentBuilder builder(Fragment fragment) {
        return new SettingActivityIntentBuilder(fragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is made current so that init registers this activity on it, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // init runs before super.onCreate and before any content is set, because Android requires
        // window features to be requested before setContentView.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. This still works because the
        // setContentView override calls viewChangedNotifier directly.
        setContentView(R.layout.activity_make_order_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This keeps salesType in step when the activity's intent is replaced.
        injectExtras();
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        injectExtras();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void injectExtras() {
        // Missing extras or a missing key leave salesType as it was, which is 0 on first creation,
        // so initViews then reads the offline shop name.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            if (intentExtras.containsKey("sales_type")) {
                salesType = intentExtras.getInt("sales_type");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This delegates to Activity.findViewById, so it returns null for ids not in the current
        // content.
        return (T) findViewById(id);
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
        // An id missing from the layout leaves its field null.
        scanPositionSwitch = (SwitchCompat) hasViews.internalFindViewById(R.id.switch_scan_position);
        shopNameText = (TextView) hasViews.internalFindViewById(R.id.tv_shop_name);
        View view_select_shop = hasViews.internalFindViewById(R.id.ll_select_shop);
        if (view_select_shop != null) {
            view_select_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectShopClicked();
                }
            });
        }
        if (scanPositionSwitch != null) {
            // The listener ignores its arguments, because onScanPositionChanged reads isChecked
            // from the switch itself.
            scanPositionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onScanPositionChanged();
                }
            });
        }
        // initViews runs after the fields and listeners are bound, so it works on the live views.
        initViews();
    }

    public static class SettingActivityIntentBuilder extends ActivityIntentBuilder<SettingActivityIntentBuilder> {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public SettingActivityIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the intent's context, and the fragment is kept so
            // the result can be routed back to it.
            super(fragment.getActivity(), MakeOrderSettingActivity_.class);
            supportFragment = fragment;
        }

        public SettingActivityIntentBuilder salesType(int salesType) {
            // The key matches the one injectExtras reads.
            return super.extra("sales_type", salesType);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set support fragment takes priority, so the result reaches that fragment's
            // onActivityResult. Otherwise an Activity context starts for result, and any other
            // context uses plain startActivity, which returns no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }

            // The returned starter wraps the same context used to launch.
            return new PostActivityStarter(context);
        }
    }
}
