/*
 * Subclass of LoginActivity that performs its annotated setup by hand: it injects the application,
 * requests the no-title window feature, looks up the views after each setContentView, binds the
 * login button and then calls onLoadUserInfo. The three @UiThread methods are overridden to post
 * the parent's body to the main thread through UiThreadExecutor. IntentBuilder_ starts this
 * activity from a Context, a framework Fragment or a support Fragment, and its startForResult
 * returns the result to whichever of them built it.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvodor.erp3.Erp3Application_;
import com.telvodor.erp3.R;

import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during init_; every setContentView override fires it, so
     * onViewChanged runs once a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around init_ and super.onCreate, so the
        // registration in init_ lands on this instance's notifier; the previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById returns null for an id that is not in the current layout, so callers may
        // receive null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = Erp3Application_.getInstance();
        // A window feature has to be requested before content is set, which is why this runs in
        // init_, ahead of super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Typical use is LoginActivity_.intent(this).startForResult(1), as MainActivity does for
     * login.
     */
    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new LoginActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the fields LoginActivity reads; an id missing from the layout leaves its field
        // null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        sidEdit = ((EditText) hasViews.internalFindViewById(R.id.sid_edit));
        usernameEdit = ((EditText) hasViews.internalFindViewById(R.id.username_edit));
        passwordEdit = ((EditText) hasViews.internalFindViewById(R.id.password_edit));
        savePwd = ((CheckBox) hasViews.internalFindViewById(R.id.save_psw));
        View view_login_btn = hasViews.internalFindViewById(R.id.login_btn);
        // The click handler is attached only if the button exists. onLoadUserInfo runs last, so
        // the text fields and checkbox are already assigned when it fills them.
        if (view_login_btn!= null) {
            view_login_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onClickLogin();
                }
            });
        }
        onLoadUserInfo();
    }

    @Override
    void showQrCode(final ImageView imageLoginQrcode, final String sessionId, final String deviceId, final String saltMD5) {
        // Posts the parent body to the main thread with no delay, so this can be called from the
        // WebSocket listener thread and still touch the ImageView.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.showQrCode(imageLoginQrcode, sessionId, deviceId, saltMD5);
            }
        }, 0L);
    }

    @Override
    void setSecret(final String salt, final Map<String, Object> secret) {
        // Same main-thread hop for setSecret, which shows a toast and finishes the activity.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.setSecret(salt, secret);
            }
        }, 0L);
    }

    @Override
    void dismissPopupWindow() {
        // Same hop for dismissPopupWindow, which the socket error paths call from the listener
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoginActivity_.super.dismissPopupWindow();
            }
        }, 0L);
    }

    /**
     * Fluent builder: the constructor chosen records the caller, and startForResult uses that
     * record to pick the right start method.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport = fragment;
        }

        /**
         * Prefers the support fragment, then the framework fragment, so the result goes to that
         * fragment's onActivityResult. Otherwise an Activity context starts it through
         * ActivityCompat, and a plain Context can only start it with no result delivered.
         */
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
