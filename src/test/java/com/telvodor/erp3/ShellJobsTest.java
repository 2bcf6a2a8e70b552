package com.telvodor.erp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_camera_scan.CameraScanActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.QuickMoveOptionFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_choose_move_details.component_move_by_spec.MoveBySpecVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.page_move_vm.MoveGoodsViewModel;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_goods_quick_move.QuickMoveGoodsPositionStockVo;
import com.telvodor.erp3.ui.pages.page_common.page_about.AgreementDialog;
import com.telvodor.erp3.ui.pages.page_common.page_activity.page_introduce.IntroductoryActivity;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.ui.pages.page_feed_back.FeedBackActivity;
import com.telvodor.erp3.ui.pages.page_common.page_activity.TakePhotoActivity;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.PurchaseStockinOnlyVmFragment;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stockin_by_order.page_stockin_by_order_select_order.page_purchase_stockin_only.component_submit_dialog.StockInSubmitDialog;
import com.telvodor.erp3.ui.pages.page_main.FragmentContainerActivity;
import com.telvodor.erp3.ui.pages.page_main.MainActivity;
import com.telvodor.erp3.ui.pages.page_main.module_stock.opt_stock_query.page_stock_query_base.StockQueryBaseFragment;
import com.telvodor.erp3.ui.pages.page_setting.SettingActivity;
import com.telvodor.erp3.ui.pages.page_login.PrivacyPolicyDialog;
import com.telvodor.erp3.ui.pages.page_login.PrivacyPolicyDialog2;
import com.telvodor.erp3.ui.pages.page_main.new_main.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import androidx.databinding.DataBindingUtil;
import com.telvodor.erp3.databinding.FragmentMoveBySpecDbBinding;
import com.telvodor.erp3.databinding.FragmentMoveGoodsDbBinding;
import com.telvodor.erp3.databinding.ItemMoveGoodsDbBinding;

import java.lang.reflect.Field;
import java.util.List;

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

    /** 基础设置 › 关于 shows the version with the bundled agreement; 确定 closes it. */
    @Test
    public void aboutOpensFromTheMenuAndCloses() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        AppRun.openMenu(main, "base_setting_about");
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AgreementDialog);
        assertTrue(about.isShowing());
        assertEquals("关于 " + ErpServiceClient.getAppVersion(), shadowOf(about).getTitle().toString());
        assertEquals("file:///android_asset/qjb_ysxy.html", shadowOf(web(about)).getLastLoadedUrl());
        AppRun.tap(about.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(about.isShowing());
    }

    /** The login screen's agreement link and the consent asked on login, through the privacy policy. */
    @Test
    public void agreementLinkAndConsentOpenThePolicyAndRecordTheChoice() throws Exception {
        LoginActivity login = (LoginActivity) AppRun.launch();
        CheckBox consent = login.findViewById(R.id.activity_login_privacy_checkbox);
        assertFalse(consent.isChecked());
        AppRun.tap(login.findViewById(R.id.activity_login_user_agreement_label));
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof PrivacyPolicyDialog2);
        assertEquals("file:///android_asset/qjb_ysxy.html",
                shadowOf((WebView) policy.findViewById(R.id.wv_privacy_policy)).getLastLoadedUrl());
        AppRun.tap(policy.findViewById(R.id.btn_cancel));
        assertFalse(policy.isShowing());
        assertFalse(consent.isChecked());

        // Logging in without consent asks for it; its 《隐私政策》 link opens the full policy, whose 同意 logs in.
        AppRun.tap(login.findViewById(R.id.activity_login_login));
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
        AppRun.tap(full.findViewById(R.id.btn_ok));
        assertFalse(full.isShowing());
        assertTrue(consent.isChecked());
        // consent given, the login goes on and checks its fields
        assertEquals(login.getString(R.string.hint_sid_can_not_empty), AppRun.toastText());
    }

    /**
     * Quick move with the camera instead of the scanner: the camera menu item opens CameraScanActivity, the
     * camera's preview frame shows the goods barcode, then the target position's code; the move is submitted.
     */
    @Test
    public void cameraScanFeedsTheQuickMoveLikeTheScanner() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "warehouse_quick_move");
        int from = AppRun.stock(2501, 2501);
        int to = AppRun.stock(2501, 2502);
        int calls = erp.calls.size();

        cameraScan(page, "6925010000014", BarcodeFormat.EAN_13);
        QuickMoveOptionFragment options = AppRun.fragment(page, QuickMoveOptionFragment.class);
        MoveBySpecVmFragment bySpecPage = (MoveBySpecVmFragment) options.getViewModel().getStateValue().getFragmentMap().values().iterator().next();
        MoveBySpecViewModel bySpec = bySpecPage.getViewModel();
        assertEquals("[1,\"6925010000014\",0,true]", AppRun.answered("wms.StockSpec.queryGoodsStockSpecs", calls).toJSONString());
        AppRun.until(() -> bySpec.getStateValue().getGoodsPositionStockVoList() != null && !bySpec.getStateValue().getGoodsPositionStockVoList().isEmpty());
        List<QuickMoveGoodsPositionStockVo> rows = bySpec.getStateValue().getGoodsPositionStockVoList();
        int row = 0;
        while (!"S-25-01".equals(rows.get(row).getPositionNo())) {
            row++;
        }
        FragmentMoveBySpecDbBinding bySpecView = AppRun.binding(bySpecPage);
        AppRun.tap(AppRun.listRow(bySpecView.rvGoods, row)); // checks it
        AppRun.tap(bySpecView.btnNext);

        MoveGoodsFragment movePage = AppRun.fragment(page, MoveGoodsFragment.class);
        MoveGoodsViewModel move = movePage.getViewModel();
        FragmentMoveGoodsDbBinding moveView = AppRun.binding(movePage);
        cameraScan(page, "S-25-02", BarcodeFormat.CODE_128);
        AppRun.until(() -> move.getStateValue().getPositionId() == 2502);
        AppRun.settle();
        AppRun.tap(DataBindingUtil.<ItemMoveGoodsDbBinding>bind(AppRun.listRow(moveView.goodsRecyclerView, 0)).actionButton); // fill
        AppRun.tap(moveView.confirmButton);
        JSONObject detail = AppRun.answered("wms.MoveOrder.create", calls).getJSONArray(1).getJSONObject(0);
        assertEquals(2501, detail.getIntValue("from_position_id"));
        assertEquals(2502, detail.getIntValue("to_position_id"));
        assertEquals(from, detail.getIntValue("num"));
        assertEquals(0, AppRun.stock(2501, 2501));
        assertEquals(to + from, AppRun.stock(2501, 2502));
    }

    /**
     * The page's camera menu item (id 3), the camera screen it opens, the permission granted as a user grants it, and
     * a preview frame showing the code, as the camera device delivers it; the screen's result goes back to the page.
     */
    private static void cameraScan(Activity page, String code, BarcodeFormat format) throws Exception {
        assertTrue(shadowOf(page).clickMenuItem(3));
        CameraScanActivity scanner = (CameraScanActivity) AppRun.follow(page);
        SurfaceView surface = (SurfaceView) find(scanner.getWindow().getDecorView(), SurfaceView.class);
        scanner.surfaceCreated(surface.getHolder());
        if (shadowOf(scanner).getLastRequestedPermission() != null) { // the first time: asked, and granted
            assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(scanner).getNextStartedActivity(); // the system's permission screen
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            scanner.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        Field field = CameraScanActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        BitMatrix bars = new MultiFormatWriter().encode(code, format, 640, 240);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(bars.getWidth(), bars.getHeight());
        camera.setParameters(parameters);
        byte[] frame = new byte[bars.getWidth() * bars.getHeight() * 3 / 2]; // NV21: the luminance plane first
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                frame[y * bars.getWidth() + x] = (byte) (bars.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        AppRun.returnResult(scanner);
    }

    /**
     * The first-run introduction over the new menu is paged through with its next buttons to the menu-style
     * choice; the old menu chosen there is saved and the classic menu opens in place of the new one.
     */
    @Test
    public void introductionPagesToTheMenuStyleChoiceAndOpensTheChosenClassicMenu() throws Exception {
        Activity intro = AppRun.firstScreen("zhang");
        assertTrue(intro.getClass().getName(), intro instanceof IntroductoryActivity);
        ViewPager pager = intro.findViewById(R.id.view_pager);
        int[] next = {R.id.next_1, R.id.next_2, R.id.next_3, R.id.next_4, R.id.next_5};
        for (int i = 0; i < next.length; i++) {
            AppRun.tap(intro.findViewById(next[i]));
            assertEquals(i + 1, pager.getCurrentItem());
        }
        RadioGroup styles = intro.findViewById(R.id.radio_group);
        AppRun.tap(styles.getChildAt(1)); // the old menu
        Button choose = intro.findViewById(R.id.button1);
        assertEquals("继续用旧版", choose.getText().toString());
        AppRun.tap(choose);
        assertTrue(intro.isFinishing());
        assertTrue(PreferenceStore.getInstance().getBooleanWithDefault("main_menu_use_last", false));
        assertTrue(AppRun.returnResult(intro) instanceof MainActivity);
    }

    /**
     * The classic grid menu, chosen in 设置 (打开上次使用的界面) and saved; its drawer's Inventory tab shows the stock
     * jobs, a tap on 库存查询 opens it after the rights check; the drawer's Log out, confirmed, clears the session and
     * opens the login screen.
     */
    @Test
    public void classicMenuOpensAJobFromItsTabAndLogsOut() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        SettingActivity settings = (SettingActivity) AppRun.openMenu(main, "base_setting_set");
        ((CheckBox) settings.findViewById(R.id.mainMenuUseLastCheck)).setChecked(true);
        AppRun.tap(settings.findViewById(R.id.saveButton));
        MainActivity classic = (MainActivity) AppRun.returnResult(settings);
        assertTrue(main.isFinishing());

        drawerItem(classic, "Inventory");
        assertEquals(classic.getString(R.string.main_menu_stock), classic.getTitle().toString());
        GridView grid = classic.findViewById(2131296827);
        assertEquals("库存查询", grid.getAdapter().getItem(0).toString());
        grid.performItemClick(null, 0, 0);
        FragmentContainerActivity query = (FragmentContainerActivity) AppRun.follow(classic);
        assertTrue(AppRun.page(query) instanceof StockQueryBaseFragment);
        query.finish();

        drawerItem(classic, "Log out");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(classic.getString(R.string.dialog_yes), ((TextView) confirm.findViewById(R.id.btn_db2_positive)).getText().toString());
        AppRun.tap(confirm.findViewById(R.id.btn_db2_positive));
        assertFalse(ErpServiceClient.isLoggedIn());
        assertTrue(AppRun.follow(classic) instanceof LoginActivity);
    }

    /**
     * With pick scan ticked, the scan-type radios exclude one another: a tap on the first and then on the third
     * leaves only the third checked, and Save stores its type.
     */
    @Test
    public void settingsSavesTheLastScanTypeTapped() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        SettingActivity settings = (SettingActivity) AppRun.openMenu(main, "base_setting_set");
        AppRun.tap(settings.findViewById(R.id.pickScanCheck));
        RadioButton first = settings.findViewById(R.id.scanEveryRadio);
        RadioButton third = settings.findViewById(R.id.scanOnceRadio);
        AppRun.tap(first);
        AppRun.tap(third);
        assertFalse(first.isChecked());
        assertTrue(third.isChecked());
        AppRun.tap(settings.findViewById(R.id.saveButton));
        assertEquals("scan_once", PreferenceStore.getInstance().getStringWithDefault("pick_scan_type", ""));
    }

    /**
     * The feedback's error path: with the storage permission granted (as the menu asks for it), 基础设置 › 意见反馈 opens the
     * feedback page; sending it without a text is refused with the page's message and sends nothing.
     */
    @Test
    public void feedbackOpensOnceStorageIsGrantedAndRefusesAnEmptyText() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = (FeedBackActivity) AppRun.openMenu(main, "base_setting_feedback");
        int calls = erp.calls.size();
        AppRun.tap(feedback.findViewById(R.id.feedback));
        assertEquals("请输入反馈信息!", AppRun.toastText());
        assertFalse(feedback.isFinishing());
        assertEquals(calls, erp.calls.size());
    }

    /**
     * The feedback with today's log goes to the upload service (its stand-in shares 443 with the QR-login socket),
     * which keeps the form; the page says thanks and closes.
     */
    @Test
    public void feedbackWithTodaysLogReachesTheUploadService() throws Exception {
        AppRun.withLiveSocket();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the device's storage, where the app keeps its log
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = (FeedBackActivity) AppRun.openMenu(AppRun.mainMenu("zhang"), "base_setting_feedback");
        ((TextView) feedback.findViewById(R.id.feedback_edit)).setText("Scanner misses codes");
        ((TextView) feedback.findViewById(R.id.et_contact)).setText("13800000000");
        ((CheckBox) feedback.findViewById(R.id.check_include_log)).setChecked(true);
        JSONArray kept = erp.data.getJSONArray("feedback");
        int before = kept.size();
        AppRun.tap(feedback.findViewById(R.id.feedback));
        AppRun.until(feedback::isFinishing);
        JSONObject form = kept.getJSONObject(before);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals("Scanner misses codes   日期：" + today, form.getString("question"));
        assertEquals("13800000000", form.getString("contact"));
        assertEquals("wdtpda30/zhang", form.getString("sid") + "/" + form.getString("user"));
        assertEquals(today + ".txt", form.getString("file_name"));
        assertTrue(form.getString("upload_file"), form.getString("upload_file").contains("setting.SysSetting.getConfig"));
        assertEquals("反馈成功，谢谢您的宝贵意见！", AppRun.toastText());
    }

    /**
     * The stand-in marks the app's version outdated; the next request (a goods scan in quick move) is answered
     * status 8 naming the newest version; the app asks the update server for it, downloads the package through its
     * HTTP client and hands it to the installer.
     */
    @Test
    public void aRequestAnsweredEightDownloadsAndInstallsTheNewVersion() throws Exception {
        erpstub.UpdateServer updates = AppRun.withUpdateServer();
        AppRun.openMenu(AppRun.mainMenu("zhang"), "warehouse_quick_move");
        JSONObject release = erp.data.getJSONArray("app_releases").getJSONObject(0);
        assertEquals(ErpServiceClient.getAppVersion(), release.getString("version"));
        int calls = updates.calls.size();
        release.put("outdated", true);
        try {
            AppRun.scan("6925010000014");
            AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } finally {
            release.put("outdated", false);
        }
        assertEquals("[/mobile/update.php?version=1.1&, /mobile/erp3-1.1.apk]", updates.calls.subList(calls, updates.calls.size()).toString());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        java.io.File apk = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "container/apk/erp30/erp3-1.1.apk");
        assertEquals("content://com.telvodor.erp3.updateFileProvider/external/container/apk/erp30/erp3-1.1.apk", install.getData().toString());
        assertEquals("PK erp3 1.1", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /**
     * Purchase stock-in with two photos: the photo menu item opens TakePhotoActivity, the camera app hands
     * back each picture, each is uploaded to the COS stand-in with the server's COS config (getConfig), and the
     * stock-in is submitted with both addresses.
     */
    @Test
    public void photosOfAPurchaseStockinAreUploadedAndSubmittedWithIt() throws Exception {
        NewMainActivity main = AppRun.mainMenu("zhang");
        Activity page = AppRun.openMenu(main, "other_purchase_stockin");
        AppRun.answered("wms.stockin.Purchase.queryNoneFullInPurchaseOrderV2", 0);
        int calls = erp.calls.size();
        AppRun.scan("CG25001");
        AppRun.answered("purchase.PurchaseOrder.fetchPurchaseByNo", calls);
        PurchaseStockinOnlyVmFragment goods = AppRun.fragment(page, PurchaseStockinOnlyVmFragment.class);
        AppRun.settle();
        AppRun.scan("6925010000014");
        AppRun.scan("6925010000014");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        goods.getViewModel().onMenuClick(3);
        AppRun.idle();
        Intent photoIntent = shadowOf(page).getNextStartedActivity();
        TakePhotoActivity photo = (TakePhotoActivity) AppRun.start(photoIntent);
        takePicture(photo, Color.RED);
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_db2_positive)); // 继续拍照
        takePicture(photo, Color.BLUE);
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_db2_negative));
        assertTrue(photo.isFinishing());
        shadowOf(page).receiveResult(photoIntent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        AppRun.idle();

        goods.getViewModel().onMenuClick(2);
        AppRun.idle();
        calls = erp.calls.size();
        AppRun.tap(ReflectionHelpers.getField(AppRun.binding(AppRun.fragment(page, StockInSubmitDialog.class)), "submitButton"));
        JSONArray args = AppRun.answered("wms.stockin.Base.submitStockin", calls);
        assertEquals(25001, args.getJSONObject(0).getIntValue("src_order_id"));
        assertEquals(2, args.getJSONArray(1).getJSONObject(0).getIntValue("num"));
        JSONArray images = args.getJSONArray(6);
        assertEquals(2, images.size());
        String host = "http://pda-photos-1250000025.cos.ap-shanghai.myqcloud.com/";
        java.io.File bucket = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "cos/ap-shanghai/pda-photos-1250000025");
        for (int i = 0; i < images.size(); i++) {
            assertTrue(images.getString(i), images.getString(i).startsWith(host + ErpServiceClient.getSid() + "/"));
            java.io.File stored = new java.io.File(bucket, images.getString(i).substring(host.length()));
            AppRun.until(() -> stored.length() > 0);
        }
    }

    /** The camera app's answer to the screen's capture request: a picture of one colour. */
    private static void takePicture(Activity photo, int colour) {
        Intent capture = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        AppRun.idle();
    }

    /** A tap on the classic drawer's item with that title. */
    /** Taps the classic menu's drawer item of that title. */
    static void drawerItem(MainActivity classic, String title) throws InterruptedException {
        RecyclerView drawer = classic.findViewById(2131297749);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 4000);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            android.view.View item = drawer.getChildAt(i);
            TextView text = item.findViewById(R.id.tv_menu_title);
            if (text != null && title.equals(text.getText().toString())) {
                AppRun.tap(item);
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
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
