package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.telvodor.erp3.ui.pages.page_login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheManifestOnTheLoginScreen() {
        Activity screen = AppRun.launch();
        assertTrue(screen.getClass().getName(), screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.activity_login_sid));
    }

    @Test
    public void loginWithAnEmptySellerAccountIsRefused() {
        Activity login = AppRun.launch();
        AppRun.consentAndGrantPermissions(login);
        ((EditText) login.findViewById(R.id.activity_login_sid)).setText("");
        login.findViewById(R.id.activity_login_login).performClick();
        AppRun.idle();
        assertEquals(login.getString(R.string.hint_sid_can_not_empty), AppRun.toastText());
    }
}
