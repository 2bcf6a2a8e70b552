/*
 * Runs the sign-in screen, which offers two ways to log in. The password path checks the privacy
 * checkbox and the permission request, then validates the seller id, user name and password and
 * calls ErpServiceClient.login. On success it stores the checkbox choices and the password, clears
 * cached warehouse data when the seller id changed, saves the session and finishes with RESULT_OK.
 * The QR path opens a full-screen popup backed by a WebSocket: a "start" message is turned into a
 * QR code, and an "auth" message is passed to onAuthResult. qrPopup and liveSocket are shared
 * between UI handlers and socket callbacks, and a dismissal of the popup always closes the socket.
 */
package com.telvodor.erp3.ui.pages.page_login;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.bugly.crashreport.CrashReport;
import com.telvodor.erp3.DefaultFlags;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.api.impl.RequestError;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.widget.PermissionBg;
import com.telvodor.erp3.utils.DensityUtils2;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.PermissionDialogs;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.QrCodeUtils;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

@EActivity(R.layout.activity_login)
@WindowFeature({Window.FEATURE_NO_TITLE})
public class LoginActivity extends BaseActivity {
    // Built on the UI thread in initViews with the default Handler constructor, so posted tasks
    // run on the main looper; its only use is the delayed TTS prompt, whose queue onDestroy
    // clears.
    private static class ActivityHandler extends Handler {
        public ActivityHandler(Context activity) {
            WeakReference<Context> mActicity = new WeakReference<>(activity);

        }

    }

    private ActivityHandler handler;
    // Assigned in initViews before any setChecked call there, because those calls fire the
    // checkbox handlers that write to it.
    PreferenceStore prefs;

    // At most one QR-login socket at a time; null whenever no QR session is open. Both UI code and
    // socket callbacks reset it.
    private WebSocket liveSocket = null;
    // Non-null exactly while the QR popup is shown; showQrLogin uses it to refuse a second popup.
    private volatile PopupWindow qrPopup = null;
    @ViewById(R.id.activity_login_sid)
    EditText sidInput;
    @ViewById(R.id.activity_login_username)
    EditText unameInput;
    @ViewById(R.id.activity_login_pwd)
    EditText passwordInput;
    @ViewById(R.id.activity_login_save_pwd)
    CheckBox savePwdCheck;
    @ViewById(R.id.activity_login_qr_login)
    TextView qrLoginView;
    @ViewById(R.id.activity_login_quest_with_admin)
    TextView troubleshootView;
    @ViewById(R.id.activity_login_auto_login)
    CheckBox autoLoginCheck;
    @ViewById(R.id.activity_login_debug_group)
    Group debugGroup;
    @ViewById(R.id.activity_login_ip_info)
    EditText ipInput;
    @ViewById(R.id.activity_login_privacy_checkbox)
    CheckBox privacyCheck;

    @App
    Erp3Application app;

    // Converted from dp to pixels once, when the class loads, so the application instance must
    // already exist at that point.
    private static final int LARGE_ICON_PX = DensityUtils2.dpToPx(Erp3Application.getInstance(), 31);
    private static final int SMALL_ICON_PX = DensityUtils2.dpToPx(Erp3Application.getInstance(), 19);
    private PermissionBg storagePermissionDialog;
    private List<String> permissions;
    // Mirrors the "login_read_privacy_policy1" preference; onPrivacyCheckChanged keeps both in
    // step.
    private boolean privacyAccepted;

    private void openTtsSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("com.android.settings.TTS_SETTINGS");
        startActivity(intent);
        dialog.dismiss();
    }

    // Result of the privacy dialog opened by onLoginClick. setChecked fires onPrivacyCheckChanged,
    // which persists the choice; on agreement this goes straight to login() rather than back
    // through onLoginClick.
    private void onPrivacyDecision(Boolean bool) {
        privacyCheck.setChecked(bool);
        if (bool) {
            login();
        }
    }

    private void setPrivacyChecked(Boolean bool) {
        privacyCheck.setChecked(bool);
    }

    // Dismissal fires the listener set in showQrLogin, so onQrPopupDismissed also closes the
    // socket.
    private void onQrCancelClick(View view) {
        qrPopup.dismiss();
    }

    // Runs for every dismissal: cancel button, outside touch, dismissQrPopup or onDestroy.
    // Clearing both fields lets the next showQrLogin start a fresh session.
    private void onQrPopupDismissed() {
        qrPopup = null;
        if (liveSocket != null) {
            liveSocket.disconnect();
            liveSocket = null;
        }
    }

    private void loginAfterRationale() {
        login();
    }

    private void loginAfterDenied() {
        login();
    }

    // All arguments are captured when the request starts, so later edits to the fields do not
    // affect them. The stored sid defaults to "", so on a first login any non-empty sid differs
    // from it: the warehouse id is reset to 0 and every NewWarehouse row is deleted before the
    // session is saved.
    private void onLoginSuccess(boolean isSavePwd, String password, String sid, String old, Map<String, Object> sessionInfo) {
        LoadingDialog.setLoading(false);
        if (isSavePwd) {
            prefs.put("password", password);
        } else {
            prefs.put("password", "");
        }
        prefs.put("save_pwd", savePwdCheck.isChecked());
        prefs.put("auto_login", autoLoginCheck.isChecked());

        if (!sid.equals(old)) {
            app.setWarehouseId((short) 0);
            SQLite.delete(NewWarehouse.class).execute();
        }
        ErpServiceClient.saveSession(app.getApplicationContext(), sessionInfo);

        setResult(RESULT_OK);
        finish();
    }

    // Error code 8 is handed to checkStoragePermission together with the error. For other codes
    // the server detail is shown, except that "sid not found" is swapped for a fixed message.
    private void onLoginError(RequestError error) {
        if (error.getCode() == 8) {
            checkStoragePermission(error);
        } else {
            String detail = "sid not found".equals(error.getDetail()) ? "卖家账号不存在，请重新输入" : error.getDetail();
            ToastUtils.showToastAndReport(detail);
        }
    }
    // Fields are trimmed and checked in the order sid, user name, password, and the first empty
    // one stops with a toast. A password typed with surrounding spaces is therefore sent without
    // them.
    private void login() {
        final String sid = sidInput.getText().toString().trim();
        if (StringUtils.isEmpty(sid)) {
            ToastUtils.showToastAndReport(getStringRes(R.string.hint_sid_can_not_empty));
            return;
        }
        String uname = unameInput.getText().toString().trim();
        if (StringUtils.isEmpty(uname)) {
            ToastUtils.showToastAndReport(getStringRes(R.string.hint_uname_can_not_empty));
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToastAndReport(getStringRes(R.string.hint_password_can_not_empty));
            return;
        }
        PreferenceStore pref = PreferenceStore.getInstance();
        // Read before the request so onLoginSuccess can compare the new sid with the one stored
        // before this login.
        String oldSid = pref.getStringWithDefault("sid", "");
        // Saved even when the login later fails.
        pref.put("ip_info", ipInput.getText().toString());
        final boolean[] isSavePwd = {savePwdCheck.isChecked()};
        // Uses the sid and user name already in preferences, not the values typed on this attempt.
        updateCrashUserInfo();

        LoadingDialog.setLoading(true);
        ErpServiceClient.login(this, sid, uname, password)
                .done(sessionInfo -> onLoginSuccess(isSavePwd[0], password, sid, oldSid, sessionInfo))
                .fail(e -> onLoginError(e));
    }

    // Does nothing if a socket already exists. Any failure to create or connect resets the socket
    // and dismisses the popup.
    private void connectLiveSocket(ImageView qr) {
        if (liveSocket != null) {
            return;
        }

        try {
            liveSocket = new WebSocketFactory().createSocket("wss://mp.vendor.example/live");
        } catch (Exception e) {
            e.printStackTrace();
            dismissQrPopup();
            return;
        }
        String deviceId = ErpServiceClient.getDeviceId();
        // Only the MD5 of the nonce goes into the QR code; the nonce itself is passed on with the auth reply.
        String nonce = RandomStringUtils.random(16, 0, 0, true, true, null, new SecureRandom());
        String signature = new String(Hex.encodeHex(DigestUtils.md5(nonce)));

        // These callbacks run on the socket's own thread, so UI work goes through the @UiThread
        // methods showQrCode, onAuthResult and dismissQrPopup.
        liveSocket.addListener(new WebSocketAdapter() {

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                liveSocket = null;
                dismissQrPopup();
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                // The identity check keeps a late disconnect from an older socket from clearing a
                // newer one.
                if (liveSocket == websocket) {
                    liveSocket = null;
                    dismissQrPopup();
                }
            }

            @Override
            public void onTextMessage(WebSocket websocket, String msg) throws Exception {
                // Only "start" (which carries the session "id") and "auth" are handled; any other
                // type is ignored. For "auth" the whole JSON object is used as the session map.
                JSONObject obj = JSON.parseObject(msg);
                String type = obj.getString("type");
                if ("start".equals(type)) {
                    String sessionId = obj.getString("id");
                    showQrCode(qr, sessionId, deviceId, signature);
                } else if ("auth".equals(type)) {
                    onAuthResult(nonce, obj);
                }
            }
        });
        try {
            liveSocket.connectAsynchronously();
        } catch (Exception e) {
            liveSocket = null;
            e.printStackTrace();
            dismissQrPopup();
        }
    }

    // Re-initialises the crash reporter on every login attempt and tags it with
    // "sid:<sid>/user:<uname>", using "--" for an empty part. For example, stored sid "abc" and no
    // stored user name give "sid:abc/user:--".
    private void updateCrashUserInfo() {
        Context context = getApplicationContext();

        CrashReport.initCrashReport(context, DefaultFlags.IS_DEBUG ? "YOUR_BUGLY_APP_ID_DEBUG" : "YOUR_BUGLY_APP_ID_RELEASE", DefaultFlags.IS_DEBUG);

        PreferenceStore pref = PreferenceStore.getInstance();
        String sid = pref.getStringWithDefault("sid", "");
        String uname =pref.getStringWithDefault("uname", "");
        StringBuilder sb=new StringBuilder();
        sb.append("sid:");
        if(!TextUtils.isEmpty(sid)){
            sb.append(sid);
        }else{
            sb.append("--");
        }
        sb.append("/user:");
        if(!TextUtils.isEmpty(uname)){
            sb.append(uname);
        }else{
            sb.append("--");
        }
        CrashReport.setUserId(sb.toString());
        CrashReport.putUserData(this,"userInfo",sb.toString());

    }

    // Posted one second after initViews. It is skipped when either application flag is set;
    // otherwise it offers download, TTS settings or cancel.
    private void promptTtsInstall() {
        if (app.isHotContainerRunning() || app.isLoggerReady()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getStringRes(R.string.text_tts_unavailable))
                .setMessage(getStringRes(R.string.text_tts_unavailable_hint))
                .setPositiveButton(getStringRes(R.string.text_ok), (dialog, which) -> downloadTtsApk(dialog, which))
                .setNeutralButton(getStringRes(R.string.text_settings), (dialog, which) -> openTtsSettings(dialog, which))
                .setNegativeButton(getStringRes(R.string.text_cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Opens the package URL in a viewer app and finishes this activity, so the user returns to
    // login only by relaunching it.
    private void downloadTtsApk(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "http://dl.vendor.example/update/pda/tools/tts_chinese.apk";
        intent.setData(Uri.parse(url));
        startActivity(intent);
        finish();
    }

    // Gates login in order: privacy acceptance, then permissions. When requestPermissions returns
    // false, an explanatory banner is shown and login resumes from onRequestPermissionsResult.
    @Click(R.id.activity_login_login)
    void onLoginClick() {
        if (!privacyAccepted) {
            new PrivacyPolicyDialog(this, (bool) -> onPrivacyDecision(bool));
            return;
        }
        if (!PermissionUtils.requestPermissions(this, permissions)) {
            storagePermissionDialog = new PermissionBg(this);
            storagePermissionDialog.show("请允许云仓宝使用”存储“读写权限" , "该权限用于意见反馈的日志保存和反馈日志，如果不同意此权限将影响工作人员帮助查找反馈问题，请同意此权限。");
            return;
        }
        login();
    }

    // Unlike onLoginClick, agreeing here only ticks the checkbox, which persists the choice; it
    // does not start a login.
    @Click(R.id.activity_login_user_agreement_label)
    public void showUserAgreement(){
        new PrivacyPolicyDialog2(this, (bool) -> setPrivacyChecked(bool));
    }

    // Registers the dismiss listener before the socket connects, so a connection failure that
    // dismisses the popup also clears the fields.
    @Click(R.id.activity_login_qr_login)
    void showQrLogin() {
        if (qrPopup != null) {
            return;
        }
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_login_popup, null);
        contentView.setLayoutParams(new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        qrPopup = new PopupWindow(this);
        qrPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        qrPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        qrPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popup_bg)));
        qrPopup.setContentView(contentView);
        qrPopup.setTouchable(true);
        qrPopup.setOutsideTouchable(true);
        qrPopup.setFocusable(true);
        qrPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        contentView.findViewById(R.id.activity_login_popup_cancel).setOnClickListener((view) -> onQrCancelClick(view));
        qrPopup.setOnDismissListener(() -> onQrPopupDismissed());
        connectLiveSocket((ImageView) contentView.findViewById(R.id.activity_login_qr_image));
    }

    // The order matters: prefs must be set before the first setChecked, since checkbox handlers
    // write preferences. onAutoLoginChanged is called by hand because setChecked fires the
    // listener only when the state actually changes.
    @AfterViews
    void initViews(){
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_qr_code_20);
        drawable.setBounds(0,0, LARGE_ICON_PX, LARGE_ICON_PX);
        qrLoginView.setCompoundDrawables(drawable, null, null, null);
        Drawable troubleshootDrawable = ResourceUtils.getDrawable(R.drawable.account_settings_green_16);
        troubleshootDrawable.setBounds(0,0, SMALL_ICON_PX, SMALL_ICON_PX);
        troubleshootView.setCompoundDrawables(troubleshootDrawable, null, null, null);

        permissions = new ArrayList<>(2);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        Map<String, Object> sessionInfo = ErpServiceClient.getSessionInfo();
        prefs = PreferenceStore.getInstance();
        privacyAccepted = prefs.getBooleanWithDefault("login_read_privacy_policy1", false);
        privacyCheck.setChecked(privacyAccepted);

        sidInput.setText((String)sessionInfo.get("sid"));
        unameInput.setText((String)sessionInfo.get("uname"));
        savePwdCheck.setChecked(prefs.getBoolean("save_pwd"));
        onAutoLoginChanged(savePwdCheck.isChecked());

        LoadingDialog.setContext(this);
        if(savePwdCheck.isChecked()) {
            passwordInput.setText(prefs.getStringWithDefault("password", ""));
        }

        // An automatic login still passes the privacy and permission gates in onLoginClick.
        if(autoLoginCheck.isChecked()) {
            onLoginClick();
        }

        final LoginActivity targetActivity = this;

        handler = new ActivityHandler(this);
        handler.postDelayed(()->targetActivity.promptTtsInstall(),1000);

        debugGroup.setVisibility(DefaultFlags.IS_DEBUG ? View.VISIBLE : View.GONE);
    }

    // Auto-login is allowed only while "save password" is on. Unchecking it disables the box and
    // persists auto_login=false, so the next launch will not log in on its own.
    @CheckedChange(R.id.activity_login_save_pwd)
    public void onAutoLoginChanged(boolean checked){
        if(checked){
            autoLoginCheck.setEnabled(true);
            autoLoginCheck.setChecked(prefs.getBoolean("auto_login"));
        }else{
            autoLoginCheck.setEnabled(false);
            autoLoginCheck.setChecked(false);
            prefs.put("auto_login", false);
        }
    }

    // restoreSession returns the previously stored sid, or null when authentication fails. A
    // changed sid clears warehouse data just as a password login does.
    @UiThread
    void onAuthResult(String nonce, Map<String, Object> sessionInfo) {
        String oldSid = ErpServiceClient.restoreSession(app.getApplicationContext(), nonce,  sessionInfo);
        if (oldSid == null) {
            showAndSpeak(getStringRes(R.string.text_auth_fail));
            dismissQrPopup();
            return;
        }
        Object newSid = sessionInfo.get("sid");
        if (!oldSid.equals(newSid)) {
            app.setWarehouseId((short) 0);
            SQLite.delete(NewWarehouse.class).execute();
        }
        if (liveSocket != null) {
            liveSocket.disconnect();
            liveSocket = null;
        }

        ToastUtils.showToastAndReport(getStringRes(R.string.text_auth_success));
        setResult(RESULT_OK);
        finish();
    }

    // For session "s1" and device "d1", this encodes "erp:login?t=pda&ss=s1&d=d1&s=" followed by
    // the 32-character signature, drawn as a 256×256 bitmap.
    @UiThread
    void showQrCode(ImageView qr, String sessionId, String deviceId, String signature) {
        String text = "erp:login?t=pda&ss=" + sessionId + "&d=" + deviceId + "&s=" + signature;
        Bitmap bitmap = QrCodeUtils.encodeQrBitmap(text, 256, 256);
        qr.setImageBitmap(bitmap);
    }

    // Removing pending callbacks stops the delayed TTS dialog from opening on a destroyed
    // activity. The popup is copied to a local first because its dismiss listener sets the field
    // to null.
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        PopupWindow popup = qrPopup;
        if (popup != null) {
            popup.dismiss();
        }
        if (liveSocket != null) {
            liveSocket.disconnect();
            liveSocket = null;
        }
        super.onDestroy();
    }

    // Only request code 100 is handled. Full grant logs in; permanent denial offers the settings
    // dialog; otherwise a rationale is shown. All three end by retrying login.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100){
            if(storagePermissionDialog != null){
                storagePermissionDialog.hide();
            }
            if (PermissionUtils.isAllGranted(grantResults)) {
                login();
            } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                PermissionDialogs.showSettingsDialog(this, this::loginAfterRationale);
            } else {
                PermissionDialogs.showRationaleDialog(this, Arrays.asList(permissions),
                        getStringRes(R.string.text_we_need_storage_and_device_info), this::loginAfterDenied);
            }
        }
    }

    // Fires for programmatic setChecked calls as well as user taps, so every change is persisted
    // immediately.
    @CheckedChange(R.id.activity_login_privacy_checkbox)
    public void onPrivacyCheckChanged(boolean bool){
        prefs.put("login_read_privacy_policy1", bool);
        privacyAccepted = bool;
    }

    // Clears the field before dismissing; the dismiss listener then closes the socket.
    @UiThread
    void dismissQrPopup() {
        if (qrPopup != null) {
            PopupWindow popup = qrPopup;
            qrPopup = null;
            popup.dismiss();
        }
    }
}
