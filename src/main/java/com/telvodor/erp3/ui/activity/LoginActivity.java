/*
 * Lets the user sign in with a seller account (sid), a user name and a password, with the fields
 * prefilled from the stored secret info. On success it saves the returned secret and finishes with
 * RESULT_OK, so the caller can react. A second path opens a WebSocket and draws a QR code from the
 * server's session id, the device id and an MD5 of a random salt. When an "auth" message arrives,
 * the raw salt and the message go to ErpServiceClient.setSecret to complete the login. Socket
 * callbacks arrive off the main thread, so the view-touching methods they reach are marked
 * @UiThread, and webSocket and popupWindow are the state shared between these paths.
 */
package com.telvodor.erp3.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.R;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.BarcodeUtils;

import java.security.SecureRandom;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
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
@WindowFeature(Window.FEATURE_NO_TITLE)
public class LoginActivity extends BaseActivity {

    @ViewById(R.id.username_edit)
    EditText usernameEdit;
    @ViewById(R.id.password_edit)
    EditText passwordEdit;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.sid_edit)
    EditText sidEdit;

    @ViewById(R.id.save_psw)
    CheckBox savePwd;

    @App
    Erp3Application app;

    /**
     * Non-null while a connection is being made or is open; connectWebSocket returns early when it
     * is set, and the connect-error, disconnect and successful-auth paths set it back to null so a
     * new attempt can start.
     */
    private WebSocket webSocket = null;
    private volatile PopupWindow popupWindow = null;

    private static final String DOWNLOAD_URL = "http://203.0.113.10/update/pda/tools/tts_chinese.apk";

    /**
     * Runs once the views are bound. The save-password box is ticked only when a non-empty saved
     * secret exists, which matches onClickLogin blanking the secret when the box was unchecked.
     */
    @AfterViews
    void onLoadUserInfo() {
        Map<String, Object> secret = ErpServiceClient.getSecretInfo();
        sidEdit.setText((String) secret.get("sid"));
        usernameEdit.setText((String) secret.get("uname"));
        if (StringUtils.isNotEmpty((String) secret.get("secret"))) {
            savePwd.setChecked(true);
        }


        //延迟一会儿后再执行对应语音包检测
        new Handler().postDelayed(this::judgeSpeechPack, 1000);

    }

    /**
     * The dialog appears only when both application flags are false. 下载 opens the download in a
     * browser and finishes this activity; 设置 opens the system TTS settings and keeps the login
     * screen; 取消 just closes the dialog.
     */
    private void judgeSpeechPack() {
        if (!app.isHotContainerRunning() && !app.isLoggerReady()) {
            new AlertDialog.Builder(this)
                    .setTitle("中文TTS缺失")
                    .setMessage("1.若未安装中文语音程序,请去浏览器下载\n\n2.若已安装,请设置文字转语言引擎为中文\n设置->语言和输入法->文字转语音(TTS)输出")
                    .setPositiveButton("下载", (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(DOWNLOAD_URL));
                        startActivity(intent);
                        finish();
                    })
                    .setNeutralButton("设置", (dialog, which) -> {
                        startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }

    }

    /**
     * Checks the fields in the order sid, username, password and stops at the first empty one with
     * a toast. Values are trimmed, so input made only of spaces counts as empty.
     */
    @Click(R.id.login_btn)
    void onClickLogin() {
        final String sid = sidEdit.getText().toString().trim();
        if (StringUtils.isEmpty(sid)) {
            Toast.makeText(this, "请输入卖家帐号", Toast.LENGTH_SHORT).show();
            return;
        }

        final String username = usernameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }

        final String password = passwordEdit.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Read before the async call, so the comparison below uses the account stored before this
        // login overwrites it. A changed account resets the warehouse id to 0, which MainActivity
        // treats as no warehouse chosen.
        final String oldSid = getSharedPreferences("identity", MODE_PRIVATE).getString("sid", "");
        // Captured at click time, so the callback uses the checkbox state the user submitted.
        final boolean isSaveSet = savePwd.isChecked();
        //发起登录请求
        ErpServiceClient.login(sid, username, password).done(secret -> {
            // An empty secret is what onLoadUserInfo reads as not saved, so the box comes up
            // unchecked next time.
            if (!isSaveSet) {
                secret.put("secret", "");
            }
            if (!sid.equals(oldSid)) {
                app.setWarehouseId((short) 0);
            }
            ErpServiceClient.saveSecret(app.getApplicationContext(), secret);
            setResult(RESULT_OK);
            finish();
        }).fail(error -> {
            // A status of 8 goes to showUpdateUi and skips the toast; any other failure shows the
            // server's message.
            if (error.getStatus() == 8) {
                showUpdateUi(error);
                return;
            }

            Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Returns at once if a socket already exists. The salt is 16 random letters and digits from
     * SecureRandom. Only its hex MD5 goes into the QR code, while the raw salt stays in this
     * closure until the "auth" message.
     */
    private void connectWebSocket(ImageView imageLoginQrcode) {
        if (webSocket != null) {
            return;
        }

        try {
            webSocket = new WebSocketFactory().createSocket("wss://mp.example/live");
        } catch (Exception e) {
            // A failed creation closes the popup and leaves webSocket null, so a later call can
            // try again.
            e.printStackTrace();
            dismissPopupWindow();
            return;
        }

        final String deviceId = ErpServiceClient.getDeviceId();
        final String salt = RandomStringUtils.random(16, 0, 0, true, true, null, new SecureRandom());
        final String saltMD5 = new String(Hex.encodeHex(DigestUtils.md5(salt)));

        webSocket.addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                JSONObject jsonMessage = JSON.parseObject(text);
                String type = jsonMessage.getString("type");
                // "start" carries the session id the server assigned and "auth" carries the login
                // data; other message types are ignored.
                if ("start".equals(type)) {
                    String sessionId = jsonMessage.getString("id");
                    showQrCode(imageLoginQrcode, sessionId, deviceId, saltMD5);

                } else if ("auth".equals(type)) {
                    setSecret(salt, jsonMessage);
                }
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                webSocket = null;
                dismissPopupWindow();
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                webSocket = null;
                dismissPopupWindow();
            }
        });

        try {
            // connectAsynchronously returns immediately; the outcome arrives later through
            // onConnectError or the message and disconnect callbacks.
            webSocket.connectAsynchronously();
        } catch (Exception e) {
            webSocket = null;
            e.printStackTrace();
            dismissPopupWindow();
        }
    }

    @UiThread
    void showQrCode(ImageView imageView, String sessionId, String deviceId, String saltMD5) {
        // For example, session abc, device d1 and salt hash ff12 give
        // erp:login?t=pda&ss=abc&d=d1&s=ff12, drawn as a 256 by 256 bitmap.
        String qrcodeText = "erp:login?t=pda&ss=" + sessionId + "&d=" + deviceId + "&s=" + saltMD5;
        Bitmap qrCodeBitmap = BarcodeUtils.textToQrCodeBitmap(qrcodeText, 256, 256);
        imageView.setImageBitmap(qrCodeBitmap);
    }

    @UiThread
    void setSecret(String salt, Map<String, Object> secret) {
        // ErpServiceClient.setSecret returns the sid it stored, or null on failure, in which case
        // the user hears 登录失败 and the popup closes.
        String sid = ErpServiceClient.setSecret(app.getApplicationContext(), salt, secret);
        if (sid == null) {
            showAndSpeak("登录失败");
            dismissPopupWindow();
            return;
        }

        // When the returned sid differs from the message's sid entry, the warehouse id is reset to
        // 0, so MainActivity asks for a warehouse again.
        if (!sid.equals(secret.get("sid"))) {
            app.setWarehouseId((short) 0);
        }

        // The socket is disconnected and cleared before finishing; onDisconnected will also null
        // it and close the popup.
        if (webSocket != null) {
            webSocket.disconnect();
            webSocket = null;
        }

        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

        setResult(RESULT_OK);
        finish();
    }

    @UiThread
    void dismissPopupWindow() {
        // Copying to tmp and clearing the field first means a repeated call finds null and does
        // not dismiss the same window twice.
        if (popupWindow != null) {
            PopupWindow tmp = popupWindow;
            popupWindow = null;
            tmp.dismiss();
        }
    }

}
