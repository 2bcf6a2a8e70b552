/*
 * Connects ConSignSettingActivity to its views and callbacks through the AndroidAnnotations
 * runtime. onCreate installs this instance's notifier, sets the application field and then sets
 * the layout. Each setContentView overload notifies onViewChanged, which looks up the views,
 * attaches listeners that forward to the parent's handlers and finally calls initViews.
 * onActivityResult sends its request code to the matching result handler. FragmentIntentBuilder
 * starts this screen from a support Fragment so that the result returns to that fragment.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_sales_consign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public final class ConSignSettingActivity_ extends ConSignSettingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier, which becomes the current global notifier only during onCreate, so
     * that the registration in init_ attaches this activity to it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: this notifier is swapped in, init_ registers the activity on it,
        // super.onCreate runs, and the previous notifier is restored. setContentView runs after
        // the restore but calls this instance's notifier directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_consign_setting_2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the layout is set, so app is available when initViews and populateScales
        // run.
        app = Erp3Application_.getInstance();
    }

    public static ConSignSettingActivity_.FragmentIntentBuilder builder(Fragment supportFragment) {
        return new ConSignSettingActivity_.FragmentIntentBuilder(supportFragment);
    }

    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; returns null for a class that was never put.
        return((T) beans.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans.put(clazz, bean);
    }

    /**
     * The null checks let a layout that lacks a view simply skip its listener. initViews runs
     * last, so every field and listener is in place first. Because the listeners already exist, a
     * setChecked in initViews that changes a box's state fires its handler, which writes the same
     * value back.
     */
    public void onViewChanged(HasViews hasViews) {
        registerPackageCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_register_pack);
        scaleSpinner = (Spinner) hasViews.internalFindViewById(R.id.select_scale);
        interceptOrderCheck = (CheckBox) hasViews.internalFindViewById(R.id.cb_intercept_order);
        View view_tv_goods_show_setting = hasViews.internalFindViewById(R.id.tv_goods_show_setting);
        if (view_tv_goods_show_setting!= null) {
            view_tv_goods_show_setting.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onGoodsShowSettingClick();
                }

            }
            );
        }
        if (registerPackageCheck!= null) {
            registerPackageCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    onRegisterPackageChecked(checked);
                }

            }
            );
        }
        if (interceptOrderCheck!= null) {
            interceptOrderCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    onInterceptOrderChecked(checked);
                }

            }
            );
        }
        if (scaleSpinner!= null) {
            scaleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Both spinner callbacks go to onScaleSelected; the flag says whether an item
                    // is selected, and the position is -1 when nothing is.
                    onScaleSelected(true, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    onScaleSelected(false, -1);
                }

            }
            );
        }
        initViews();
    }

    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Every overload notifies, so the views are rebound whichever overload is used. Setting the
     * content again reruns onViewChanged, including initViews and its scale load.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is matched; the result code and data are not passed to the
        // handler.
        switch (requestCode) {
            case  Pref.REQUEST_GOODS_SHOW_SETTING:
                onGoodsShowSettingResult();
                break;
            default:
                break;
        }
    }

    public static class FragmentIntentBuilder
        extends ActivityIntentBuilder<ConSignSettingActivity_.FragmentIntentBuilder>
    {

        private android.app.Fragment fragment;
        private Fragment fragmentSupport;

        public FragmentIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ConSignSettingActivity_.class);
            this.fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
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

    }

}
