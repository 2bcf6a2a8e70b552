/*
 * Robolectric tests of the app's first screen, driven through the AppRun helpers. Launching from
 * the manifest must land on LoginActivity. A missing speech engine must raise a prompt whose
 * neutral button opens the speech settings. The login button must refuse empty fields, and must
 * stop a password login before a PDA token is requested. Every test launches its own login screen,
 * the two login tests call AppRun.consentAndGrantPermissions before typing, and logInWith does the
 * typing, tapping and toast reading for them.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheManifestOnTheLoginScreen() {
        Activity screen = AppRun.launch();
        // The assertion message is the launched class name, so a failure shows which activity the
        // manifest started instead.
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.activity_login_sid));
    }

    /** With no speech engine ready, the login screen offers the engine's download or the speech settings. */
    @Test
    public void withoutASpeechEngineTheLoginScreenOffersOne() throws Exception {
        Activity login = AppRun.launch();
        // Advancing the main looper by a second runs the posted work that raises the prompt, so
        // getLatestDialog finds it showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.text_tts_unavailable),
                ((TextView) prompt.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button is the settings choice; the test checks only the action of the intent
        // it starts.
        AppRun.tap(prompt.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(login).getNextStartedActivity().getAction());
    }

    /**
     * Sets all three fields on every call, so a value from an earlier call cannot satisfy a later
     * check, then taps login and returns whatever toast that tap produced.
     */
    private static String logInWith(Activity login, String sid, String user, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.activity_login_sid)).setText(sid);
        ((EditText) login.findViewById(R.id.activity_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.activity_login_pwd)).setText(password);
        AppRun.tap(login.findViewById(R.id.activity_login_login));
        return AppRun.toastText();
    }

    @Test
    public void loginWithAnEmptyFieldIsRefusedWithItsMessage() throws Exception {
        Activity login = AppRun.launch();
        AppRun.consentAndGrantPermissions(login);
        // Each call leaves exactly one field empty, in the order sid, user name, password, and
        // expects that field's own message.
        assertEquals(login.getString(R.string.hint_sid_can_not_empty), logInWith(login, "", "zhang", "secret"));
        assertEquals(login.getString(R.string.hint_uname_can_not_empty), logInWith(login, "wdtpda30", "", "secret"));
        assertEquals(login.getString(R.string.hint_password_can_not_empty), logInWith(login, "wdtpda30", "zhang", ""));
    }

    /** The server's certificate must verify against the vendor's key, which the stand-in does not hold. */
    @Test
    public void passwordLoginStopsAtTheCertificateCheck() throws Exception {
        Activity login = AppRun.launch();
        AppRun.consentAndGrantPermissions(login);
        ((EditText) login.findViewById(R.id.activity_login_ip_info)).setText(AppRun.erpHost());
        logInWith(login, "wdtpda30", "zhang", "secret");
        // Polls until the toast text equals the literal string compared here, since the request
        // and its failure complete asynchronously.
        AppRun.waitFor(() -> "证书错误".equals(AppRun.toastText()));
        assertFalse(ErpServiceClient.isLoggedIn());
        // Passes when no request was recorded at all, or when the last one recorded was not the
        // PDA token request.
        assertTrue(AppRun.standIns().calls.isEmpty() || !"system.Core.createPDAToken".equals(AppRun.lastRequest()));
    }
}
