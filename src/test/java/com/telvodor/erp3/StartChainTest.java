/*
 * Runs the app's start path under Robolectric against the ERP stub: each test goes from the
 * launcher screen through QR login, a device model and a warehouse to NewMainActivity in
 * logInAndSetUp, then checks one result of that path (cached device model and warehouse, menu
 * rights, scan routing, saved settings, logout, a refused menu item). The @Before method starts
 * the stub with a live socket and sets which account the QR login answers with; a test that needs
 * another account overwrites it before logging in. The @After method lets pending requests end
 * before the next test begins. logInAndSetUp sets the introduced field, and the first test reads
 * it.
 */
package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.PdaDevice;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectWarehouseActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_introduce.IntroductoryActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.SelectZoneActivity_;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;
import com.telvodor.erp3.ui.pages.page_main.new_main.SecondMenuItem;
import com.telvodor.erp3.ui.pages.page_setting.SettingActivity;
import com.telvodor.erp3.ui.pages.page_setting.SelectEquipmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import erpstub.ErpStubServer;

/** The way in, from the program's start against the stand-ins: QR login, device model, warehouse, menu rights, scanner. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * The Robolectric application instance; the asserts read the chosen device model, the
     * warehouse id and the menu rights back from its cache.
     */
    private final Erp3Application app = (Erp3Application) RuntimeEnvironment.getApplication();
    private ErpStubServer erp;
    /**
     * Written by logInAndSetUp: true when the screen after the warehouse choice was
     * IntroductoryActivity and not the menu.
     */
    private boolean introduced;

    @Before
    public void standIns() throws Exception {
        erp = AppRun.withLiveSocket();
        // The stub's qr_login entry names the account a QR login is answered with; the test with
        // another account overwrites it before it calls logInAndSetUp.
        erp.data.getJSONObject("qr_login").put("account", "zhang");
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Clicks the row at position once the list's adapter holds more than position rows. The lists
     * fill from server answers, so without the wait getChildAt(position) could return no row to
     * click.
     */
    private static void pick(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        AppRun.idle();
    }

    /** From the launcher: QR login, the second device model, the second warehouse; returns the main menu. */
    private NewMainActivity logInAndSetUp(int warehouse) throws InterruptedException {
        // Each screen hands over by finishing, and AppRun.returnResult gives the screen that
        // follows it. The asserts use the actual class name as their message, so a wrong turn
        // names the screen the chain reached.
        Activity login = AppRun.launch();
        assertTrue(login instanceof LoginActivity);
        AppRun.tap(login.findViewById(R.id.activity_login_qr_login));
        // The login screen finishes after the QR login; waiting for that keeps isLoggedIn from
        // being checked before the answer has arrived.
        AppRun.waitFor(login::isFinishing);
        assertTrue(ErpServiceClient.isLoggedIn());

        Activity equipment = AppRun.returnResult(login);
        assertTrue(equipment.getClass().getName(), equipment instanceof SelectEquipmentActivity);
        // Position 1 is the second device model in the list; the first test reads its scan key
        // back from the cache.
        pick(equipment, R.id.listView, 1);
        Activity warehouses = AppRun.returnResult(equipment);
        assertTrue(warehouses.getClass().getName(), warehouses instanceof SelectWarehouseActivity);
        pick(warehouses, R.id.warehouse_gv, warehouse);
        AppRun.waitFor(warehouses::isFinishing);
        Activity main = AppRun.returnResult(warehouses);
        // The settings read is the last request of the chain, so the test waits for it to be the
        // latest one logged before it goes on.
        AppRun.waitFor(() -> "setting.SysSetting.getConfig".equals(AppRun.lastRequest()));
        AppRun.settle(); // the client refuses a request while one is pending: the menu's own requests end first
        introduced = main instanceof IntroductoryActivity;
        if (introduced) {
            // the first-run introduction, shown once; closing it keeps the new menu
            main.finish();
            main = AppRun.returnResult(main);
        }
        return (NewMainActivity) main;
    }

    @Test
    public void qrLoginThenDeviceModelAndWarehouseLeadToTheMenuWithTheServersRights() throws Exception {
        logInAndSetUp(1);
        // The asserts expect the introduction to show and expect warehouse id 2 for the warehouse
        // at list position 1.
        assertTrue(introduced);
        assertEquals("zhang", ErpServiceClient.getUname());
        assertEquals("com.scanner.broadcast", JSON.parseObject(app.getStringCached("equipment_barcode_info", ""), PdaDevice.class).getScanKey());
        assertEquals(2, app.getWarehouseId());
        assertTrue(app.getStringCached("fragment_use_right", "").contains("pda_stock_query_sub"));
    }

    @Test
    public void aScanOfTheChosenDeviceModelReachesTheOpenScreen() throws Exception {
        NewMainActivity main = logInAndSetUp(1);
        // The F6 key on the menu opens a page; follow gives the screen that this started.
        main.onKeyDown(KeyEvent.KEYCODE_F6, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F6));
        Activity page = AppRun.follow(main);
        assertTrue(page.getClass().getName(), page instanceof FragmentContainerActivity);
        AppRun.settle(); // the page's own first requests end before the first scan
        // A broadcast with the standard scan action comes first. The chosen model's scan key is
        // com.scanner.broadcast, and the test expects this other action to start nothing.
        app.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", "JH0001"));
        AppRun.idle();
        assertNull(shadowOf(page).getNextStartedActivity());

        // the chosen model's broadcast reaches the pick page, which asks for the zone first
        app.sendBroadcast(new Intent("com.scanner.broadcast").putExtra("data", " JH0001 "));
        AppRun.idle();
        // The value is sent with spaces around it, and the test still expects the zone screen that
        // the bare code would open.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SelectZoneActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsAreSavedFromTheMenu() throws Exception {
        NewMainActivity main = logInAndSetUp(1);
        // The menu item is built by hand with the FUNCTION_SETTING tag, so openMenuItem runs
        // without the test finding the item's view on the menu.
        main.openMenuItem(new SecondMenuItem(SecondMenuItem.SpecialMenuTag.FUNCTION_SETTING, "base_setting_set", 2131624186, "设置"));
        Activity settings = AppRun.follow(main);
        assertTrue(settings.getClass().getName(), settings instanceof SettingActivity);
        CheckBox speakTwice = settings.findViewById(R.id.speakTwiceCheck);
        // Flipping the stored value means a save must change it. The default passed to getBoolean
        // below is the opposite of the choice, so the assert fails if nothing was written.
        speakTwice.setChecked(!app.getBoolean("pick_speak_twice", false));
        boolean chosen = speakTwice.isChecked();
        AppRun.tap(settings.findViewById(R.id.saveButton));
        assertEquals(chosen, app.getBoolean("pick_speak_twice", !chosen));
    }

    @Test
    public void switchingAccountLogsOutBackToTheLogin() throws Exception {
        NewMainActivity main = logInAndSetUp(1);
        AppRun.tap(main.findViewById(R.id.account_info));
        Activity account = AppRun.follow(main);
        AppRun.tap(account.findViewById(R.id.account_switch_button));
        // The confirm dialog's positive button is found in the latest AlertDialog's window; the
        // logout must be complete once the tap returns.
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_db2_positive));
        assertFalse(ErpServiceClient.isLoggedIn());
        Activity next = AppRun.returnResult(account);
        assertTrue(next.getClass().getName(), next instanceof LoginActivity);
    }

    @Test
    public void aMenuItemWithoutItsRightIsRefused() throws Exception {
        // Another account, one the test expects to lack the right for the F6 item; it logs in with
        // warehouse position 0.
        erp.data.getJSONObject("qr_login").put("account", "li");
        NewMainActivity main = logInAndSetUp(0);
        main.onKeyDown(KeyEvent.KEYCODE_F6, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F6));
        AppRun.idle();
        // A refusal here means two things: no activity was started, and a toast shows the app's
        // own string resource.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(2131821806), AppRun.toastText());
    }
}
