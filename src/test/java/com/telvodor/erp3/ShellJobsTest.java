package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_about.AgreementDialog;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity;
import com.telvodor.erp3.ui.pages.page_login.PrivacyPolicyDialog;
import com.telvodor.erp3.ui.pages.page_login.PrivacyPolicyDialog2;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import erpstub.ErpStubServer;

/** The shell's own jobs from the main menu and the login screen: about and agreements, classic menu, camera scan. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    private ErpStubServer erp;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.standIns();
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    /** A10: 基础设置 › 关于 shows the version with the bundled agreement; 确定 closes it. */
    @Test
    public void aboutOpensFromTheMenuAndCloses() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.openMenu(main, "base_setting_about");
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AgreementDialog);
        assertTrue(about.isShowing());
        assertEquals("关于 " + ErpServiceClient.getAppVersion(), shadowOf(about).getTitle().toString());
        assertEquals("file:///android_asset/qjb_ysxy.html", shadowOf(web(about)).getLastLoadedUrl());
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertFalse(about.isShowing());
    }

    /** A10: the login screen's agreement link and the consent asked on login, through the privacy policy. */
    @Test
    public void agreementLinkAndConsentOpenThePolicyAndRecordTheChoice() throws Exception {
        LoginActivity login = (LoginActivity) AppRun.launch();
        CheckBox consent = login.findViewById(R.id.activity_login_privacy_checkbox);
        assertFalse(consent.isChecked());
        login.findViewById(R.id.activity_login_user_agreement_label).performClick();
        AppRun.idle();
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivacyPolicyDialog2);
        assertEquals("file:///android_asset/qjb_ysxy.html",
                shadowOf((WebView) policy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl());
        policy.findViewById(R.id.btn_cancel).performClick();
        AppRun.idle();
        assertFalse(policy.isShowing());
        assertFalse(consent.isChecked());

        // Logging in without consent asks for it; its 《隐私政策》 link opens the full policy, whose 同意 logs in.
        login.findViewById(R.id.activity_login_login).performClick();
        AppRun.idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof PrivacyPolicyDialog);
        TextView message = ask.findViewById(R.id.privacy_msg_text);
        Spanned text = (Spanned) message.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(message);
        AppRun.idle();
        assertFalse(ask.isShowing());
        AlertDialog full = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(full instanceof PrivacyPolicyDialog2);
        full.findViewById(R.id.btn_ok).performClick();
        AppRun.idle();
        assertFalse(full.isShowing());
        assertTrue(consent.isChecked());
        // consent given, the login goes on and checks its fields
        assertEquals(login.getString(R.string.hint_sid_can_not_empty), AppRun.toastText());
    }

    private static WebView web(AlertDialog dialog) {
        return (WebView) find(dialog.getWindow().getDecorView(), WebView.class);
    }

    private static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
