/*
 * Base activity that tracks one dialog at a time, creates and caches the service client used by
 * subclasses, and turns request errors into toasts, spoken messages, a login round trip, a clock
 * resync or an update. For an error with code 2 it stores the error context and starts login for a
 * result. onActivityResult later fails that context with null after a successful login, or with
 * its original error otherwise. The dialog field is shared with ActivityUtils through the
 * CurrentDialog interface, and the alert and showDialog helpers pass this activity as that holder.
 */
package com.telvodor.erp3.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.UpdateManager;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.common.Action;
import com.telvodor.erp3.common.ZeroFunction;
import com.telvodor.erp3.dc.DCUtils;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;
import com.telvodor.erp3.utils.Logger;
import com.telvodor.erp3.utils.Pref;

import org.jdeferred.Promise;

public class BaseActivity extends AppCompatActivity implements ActivityUtils.CurrentDialog {
    /**
     * The dialog currently on screen, or null; it is read and written through getDialog and
     * setDialog.
     */
    private Dialog currentDialog = null;
    private ErpServiceApi serviceApi = null;
    /**
     * Error context of the request waiting on the login screen. Only one is held, so a second code
     * 2 error before login returns replaces the first.
     */
    private ErpServiceClient.ErrorContext lastCallBeforLaunchLogin = null;
    /**
     * Handles request errors by code. Every branch that sets text also shows it as a toast, and
     * the text is then spoken and logged. Branches that leave text null (2, 6, 8 and the resync
     * path of 7) are neither spoken nor logged.
     */
    protected void defaultErrorHandler(ErpServiceClient.ErrorContext errorContext) {
        RequestError err = errorContext.getError();
        String text = null;

        switch (err.getCode()) {
            case -1:
                text = "服务器无效响应";
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // Kept so that onActivityResult can finish this request once login returns, and
                // the request is marked for retry.
                lastCallBeforLaunchLogin = errorContext;
                tryLogin();
                errorContext.setRetry(true);
                break;
            case -2:
                text = "网络通信异常";
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
            case -3:
                text = "网络超时";
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
            case 3: {
                text = "系统安全设置开启动态口令,PDA目录不支持";
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
            }
            case 6:
                Toast.makeText(this, err.getDetail(), Toast.LENGTH_SHORT).show();
                break;
            case 7:
                // While the context's code is below 3, the server time in the detail is applied
                // and the request is failed with null and marked for retry. From 3 on, the
                // mismatch is shown instead.
                if (errorContext.getCode() < 3) {
                    ErpServiceClient.syncServerTime(Integer.parseInt(err.getDetail()));
                    errorContext.setRetry(true);
                    errorContext.fail2(null);
                    break;
                }
                text = "系统时间不同步";
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
            case 8: {
                showUpdateUi(err);
            }
                break;
            default:
                text = err.getDetail();
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                break;
        }
        if (text != null) {
            ((Erp3Application) getApplication()).speak(text);
            Logger.log(text);
        }
    }

    protected void tryLogin() {
        LoginActivity_.intent(this).startForResult(Pref.REQUEST_CODE_LOGIN);
    }

    protected void showUpdateUi(RequestError errorContext) {
        // The detail is passed to the update check. On success the returned URL starts the update
        // manager; any failure only shows a toast.
        ErpServiceClient.checkAppUpdate(errorContext.getDetail()).done(url -> {
            new UpdateManager(this, (String) url).start();
        }).fail(e -> {
            Toast.makeText(this, "升级新版本失败", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login result with a pending request is handled here; every other result goes to
        // the superclass.
        if (requestCode == Pref.REQUEST_CODE_LOGIN && lastCallBeforLaunchLogin != null) {
            if (resultCode == BaseActivity.RESULT_OK) {
                // After a successful login the request fails with a null error; otherwise it fails
                // with the error it first had.
                lastCallBeforLaunchLogin.fail2(null);
            } else {
                lastCallBeforLaunchLogin.fail2(lastCallBeforLaunchLogin.getError());
            }
            // Cleared so that a later login result is not applied to this request again.
            lastCallBeforLaunchLogin = null;
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * api and apiAsync fill the same cached field, so whichever runs first fixes the client. api
     * passes a tag built from the class name and hash code, and apiAsync passes null. Errors go to
     * defaultErrorHandler, and the client is bound to the process lifecycle.
     */
    public ErpServiceApi api() {
        if (serviceApi == null) {
            serviceApi = ErpServiceClient.createApi(ProcessLifecycleOwner.get().getLifecycle(), this::defaultErrorHandler, getClass().getName() + hashCode());
        }
        return serviceApi;
    }

    public ErpServiceApi apiAsync() {
        if (serviceApi == null) {
            serviceApi = ErpServiceClient.createApi(ProcessLifecycleOwner.get().getLifecycle(), this::defaultErrorHandler, null);
        }
        return serviceApi;
    }

    protected void initToolbar() {
        // The layout must contain a view with id toolbar; its navigation icon is set to the app's
        // arrow after the up button is enabled.
        Toolbar toolbar  = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.arrows_nav);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // DCUtils registration covers only the visible period: it is added in onPostResume after
        // resume completes and removed here.
        DCUtils.getInstance().unRegister(BaseActivity.this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        DCUtils.getInstance().register(BaseActivity.this);
    }

    protected void alert(String s, boolean cancelable, Action<Boolean> action) {
        ActivityUtils.alert(this, s, cancelable, action, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Erp3Application app = (Erp3Application) getApplication();
        // The menu key is consumed and does nothing. F1 releases the logger and still falls
        // through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_F1) {
            app.releaseLogger();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showAndSpeak(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        ((Erp3Application)getApplication()).speak(text);
    }

    protected void showAndSpeak(Erp3Application app, String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        app.speak(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected Promise<Dialog, Object, Double> showDialog(ZeroFunction<Dialog> function) {
        return ActivityUtils.showDialog(function, this);
    }

    protected void dismissDialog() {
        // The field is cleared here and not only through the dismiss listener, so isDialogShown is
        // false straight away.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    protected boolean isDialogShown() {
        return currentDialog != null;
    }

    @Override
    public Dialog getDialog() {
        return currentDialog;
    }

    @Override
    public void setDialog(Dialog dialog) {
        // A late dismiss callback from an earlier dialog must not clear the one now showing.
        if (dialog == null && currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        currentDialog = dialog;
    }
}
