/*
 * Subclasses LoginActivity to wire it up. onCreate registers the activity as a view listener,
 * injects the application and requests the no-title window, then sets the layout. Each
 * setContentView overload notifies onViewChanged, which fills the view fields, attaches click and
 * checked-change listeners and finally calls initViews. The three UI-thread methods are overridden
 * to queue their bodies on the main thread, and IntentBuilder_ starts this class from a Context or
 * Fragment.
 */
package com.telvodor.erp3.ui.pages.page_login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_ and notifies them whenever content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a later putBean for the same class replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * The window feature must be requested before any content is set, which is why this runs
     * before setContentView.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier means the registration in init_ lands here; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so initViews runs only after the layout exists and the fields
        // are bound.
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Setting content again repeats view binding and initViews.
        super.setContentView(layoutResID);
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

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Click and checked-change listeners are attached before initViews, so setChecked calls inside
     * initViews already reach onAutoLoginChanged and onPrivacyCheckChanged. A missing view just
     * skips its listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        Toolbar toolbar = ((Toolbar) hasViews.internalFindViewById(2131297971));
        sidInput = ((EditText) hasViews.internalFindViewById(R.id.activity_login_sid));
        unameInput = ((EditText) hasViews.internalFindViewById(R.id.activity_login_username));
        passwordInput = ((EditText) hasViews.internalFindViewById(R.id.activity_login_pwd));
        savePwdCheck = ((CheckBox) hasViews.internalFindViewById(R.id.activity_login_save_pwd));
        qrLoginView = ((TextView) hasViews.internalFindViewById(R.id.activity_login_qr_login));
        troubleshootView = ((TextView) hasViews.internalFindViewById(R.id.activity_login_quest_with_admin));
        autoLoginCheck = ((CheckBox) hasViews.internalFindViewById(R.id.activity_login_auto_login));
        debugGroup = ((Group) hasViews.internalFindViewById(R.id.activity_login_debug_group));
        ipInput = ((EditText) hasViews.internalFindViewById(R.id.activity_login_ip_info));
        privacyCheck = ((CheckBox) hasViews.internalFindViewById(R.id.activity_login_privacy_checkbox));
        View view_activity_login_user_agreement_label = hasViews.internalFindViewById(R.id.activity_login_user_agreement_label);
        View view_activity_login_login = hasViews.internalFindViewById(R.id.activity_login_login);
        if (view_activity_login_user_agreement_label != null) {
            view_activity_login_user_agreement_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showUserAgreement();
                }
            });
        }
        if (view_activity_login_login != null) {
            view_activity_login_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLoginClick();
                }
            });
        }
        if (qrLoginView != null) {
            qrLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQrLogin();
                }
            });
        }
        if (savePwdCheck != null) {
            savePwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onAutoLoginChanged(isChecked);
                }
            });
        }
        if (privacyCheck != null) {
            privacyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onPrivacyCheckChanged(isChecked);
                }
            });
        }
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    void dismissQrPopup() {
        // Queued on the main thread with no delay, so the call returns at once and socket-thread
        // callers can use it.
        UiThreadExecutor.runTask(
                "", new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity_.super.dismissQrPopup();
                    }
                }, 0);
    }

    @Override
    void onAuthResult(final String nonce, final Map<String, Object> sessionInfo) {
        // Runs later on the main thread; the nonce and session map are captured as final values.
        UiThreadExecutor.runTask(
                "", new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity_.super.onAuthResult(nonce, sessionInfo);
                    }
                }, 0);
    }

    @Override
    void showQrCode(final ImageView qr, final String sessionId, final String deviceId, final String signature) {
        // Queued so the bitmap is set on the main thread even though the "start" message arrives
        // on the socket thread.
        UiThreadExecutor.runTask(
                "", new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity_.super.showQrCode(qr, sessionId, deviceId, signature);
                    }
                }, 0);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        /**
         * A Fragment is preferred so that it receives the result; next comes an Activity context
         * via ActivityCompat. Any other Context falls back to a plain startActivity, so no result
         * comes back to the caller.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentSupport_!= null) {
                    fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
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
