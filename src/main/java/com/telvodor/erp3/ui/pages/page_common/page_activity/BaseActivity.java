/*
 * Shared parent for the app's screens. getApiService builds the ERP API client on first use, tied
 * to this activity's lifecycle and keyed by class name plus hash code, and api() returns that same
 * object. One Dialog reference is kept through the DialogHolder methods, and this activity is
 * passed to the DialogUtils2 helpers as that holder; hasDialog and dismissDialog read and clear
 * it. The class also wires the toolbar's up arrow to back, stops speech on F1, and opens the login
 * page for a result.
 */
package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telvodor.erp3.ApkUpdater;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.function.ResultSupplier;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;
import com.telvodor.erp3.utils.DialogUtils2;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.Arrays;

import org.jdeferred.Promise;

/**
 * Base for screens: a lazily created API client, one tracked dialog, toolbar, speech and login.
 */
public class BaseActivity extends AppCompatActivity implements DialogUtils2.DialogHolder, DialogUtils2.ShowAndSpeak {
    protected TextToSpeaker ttsUtil = TextToSpeaker.getInstance();
    private ErpServiceApi serviceApi;
    private Dialog dialog;

    public ErpServiceApi getApiService() {
        if (serviceApi == null) {
            // The key joins class name and hashCode, for example a class name com.x.MainActivity
            // with hash 12345 gives com.x.MainActivity12345, so two open instances of one screen
            // get distinct keys.
            serviceApi = ErpServiceClient.createDefaultApi(getLifecycle(), getClass().getName() + hashCode());
        }
        return serviceApi;
    }

    public ErpServiceApi api() {
        return getApiService();
    }

    protected String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public void showAndSpeak(String text) {
        ToastUtils.showToast(text);
        TextToSpeaker.getInstance().speak(text);
    }

    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Screens whose layout has no toolbar id skip the setup entirely.
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just given a toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.arrows_nav);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts exactly like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_F1) {
            TextToSpeaker.getInstance().stop();
        }
        // F1 stops speech but is still passed on, so normal key handling also runs.
        return super.onKeyDown(keyCode, event);
    }

    protected void showLoginPrompt() {
        startLogin();
    }

    // Request code 1 is the login result the menus wait for.
    protected void startLogin() {
        LoginActivity_.intent(this).startForResult(Pref.REQUEST_CODE_LOGIN);
    }

    public void showConfirmDialog(String message, boolean cancelable, ValueConsumer<Boolean> callback) {
        DialogUtils2.showDefaultConfirmDialog(this, message, cancelable, callback, this);
    }

    protected void alert(String message, boolean cancelable, ValueConsumer<Boolean> callback) {
        showConfirmDialog(message, cancelable, callback);
    }

    // Error code 8 carries the download address of a newer version, saved to storage.
    protected void checkStoragePermission(RequestError error) {
        // The update check runs only when requestPermissions returns true; the URL it resolves and
        // the error detail both go to ApkUpdater, and a failure shows a toast.
        if (PermissionUtils.requestPermissions(this, Arrays.asList(PermissionUtils.STORAGE_PERMISSIONS))) {
            ErpServiceClient.checkAppUpdate(error.getDetail()).done(url -> new ApkUpdater(this, (String) url, error.getDetail()))
                    .fail(e -> ToastUtils.showToastAndReport("升级新版本失败"));
        }
    }

    protected Promise<Dialog, Object, Double> showDialogAsync(ResultSupplier<Dialog> dialogSupplier) {
        return DialogUtils2.showDialogNoCallback(dialogSupplier, this);
    }

    protected boolean hasDialog() {
        return dialog != null;
    }

    protected void dismissDialog() {
        if (dialog != null) {
            // The reference is cleared after dismissing, so hasDialog reports false at once.
            dialog.dismiss();
            dialog = null;
        }
    }

    public void hideKeyboard() {
        DialogUtils2.hideSoftKeyboard(this);
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void setDialog(Dialog dialog, ValueConsumer<Object> callback) {
        // A late dismiss callback from an earlier dialog must not clear the one now showing.
        if (dialog == null && this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        // Any non-null dialog replaces the stored one even if another is still showing; null
        // clears it only once the stored dialog has stopped showing.
        this.dialog = dialog;
    }
}
