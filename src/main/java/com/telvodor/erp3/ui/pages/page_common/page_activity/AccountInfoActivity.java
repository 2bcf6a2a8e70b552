package com.telvodor.erp3.ui.pages.page_common.page_activity;

import android.view.Window;
import android.widget.TextView;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.PreferenceStore;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * Shows the signed-in seller account and user. Switching account signs out and returns OK, so
 * the caller opens the login page again.
 */
@EActivity(R.layout.activity_account_info)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class AccountInfoActivity extends BaseActivity {

    @App
    Erp3Application app;

    @ViewById(R.id.account_sid_text)
    TextView sidText;

    @ViewById(R.id.account_user_text)
    TextView userText;

    @AfterViews
    void init() {
        initToolbar();
        setTitle("账号信息");
        sidText.setText(ErpServiceClient.getSid());
        userText.setText(ErpServiceClient.getUname());
    }

    @Click(R.id.account_switch_button)
    void onSwitchAccountClick() {
        showConfirmDialog("确定切换账号吗?", true, this::switchAccount);
    }

    private void switchAccount(Boolean confirmed) {
        if (!confirmed) return;
        // Sign out as the classic menu's logout does: no auto-login and no saved password.
        ErpServiceClient.clearSecret(app);
        PreferenceStore preferences = PreferenceStore.getInstance();
        preferences.put("auto_login", false);
        preferences.put("password", "");
        setResult(RESULT_OK);
        finish();
    }
}
