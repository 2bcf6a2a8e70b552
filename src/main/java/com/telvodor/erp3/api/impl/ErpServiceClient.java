/*
 * Keeps one client session for a remote ERP service and sends signed HTTP requests to it with
 * Volley. initClient must run first, because every static method reads the shared instance and the
 * shared request queue. login fetches a certificate and checks its RSA signature against the
 * embedded key. It then encrypts the password with a key taken from that certificate and derives
 * the uid, secret and salt from the token response. createApi returns dynamic proxies that map
 * annotated interface methods to API names. Each call runs request, buildParams, post, onResponse
 * and parseResponse, then resolves a jdeferred promise on the main thread. A shared pendingCount
 * allows one call at a time, and an ErrorContext handler can retry a failure before the outcome is
 * held until the lifecycle is resumed.
 */
package com.telvodor.erp3.api.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telvodor.erp3.ApkUpdater;
import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.annotation.Api;
import com.telvodor.erp3.annotation.TimeOut;
import com.telvodor.erp3.api.ErpServiceApi;
import com.telvodor.erp3.function.Holder;
import com.telvodor.erp3.function.PairConsumer;
import com.telvodor.erp3.function.ValueConsumer;
import com.telvodor.erp3.ui.pages.page_common.page_activity.BaseActivity;
import com.telvodor.erp3.ui.pages.page_login.LoginActivity_;
import com.telvodor.erp3.utils.LoadingDialog;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.Pref;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.ReflectUtils;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;
import com.telvodor.erp3.utils.UserTrace;
import com.telvodor.erp3.utils.logging.JournalLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.jdeferred.AlwaysCallback;
import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.DoneFilter;
import org.jdeferred.DonePipe;
import org.jdeferred.FailCallback;
import org.jdeferred.FailFilter;
import org.jdeferred.FailPipe;
import org.jdeferred.ProgressCallback;
import org.jdeferred.ProgressFilter;
import org.jdeferred.ProgressPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.AbstractPromise;
import org.jdeferred.impl.DeferredObject;

/**
 * All session state is static or lives on the single instance, so every proxy and every login
 * share the same sid, secret, counters and URLs.
 */
public class ErpServiceClient {

    /**
     * Assigned only by initClient; the static accessors dereference it directly, so calling them
     * earlier throws a NullPointerException.
     */
    private static ErpServiceClient instance;
    /**
     * Created by initClient from the passed context; get and post add their requests to this
     * queue.
     */
    private static RequestQueue requestQueue;

    //校验服务器证书签名使用的RSA公钥
    private static final BigInteger rsaModulus = new BigInteger("125580618555229036750738494210153925059151822114869364305679242162013420510084364700263107316669229357754965261274729172511694158256244160064277159285214108111927710748750463456850898926649617441145647789056158874488144717503828568482336618700488390612177978165436003245028244486613577057680056407376132042469");
    /**
     * Used with rsaModulus to check the certificate signature, and with the modulus read from the
     * certificate to encrypt the login payload.
     */
    private static final BigInteger rsaExponent = new BigInteger("65537");
    /**
     * For API names in this list, onResponse logs only the URL and parameters, without the
     * response body. request logs them through logWithDetail instead of logPair.
     */
    List<String> quietApis = Arrays.asList(new String[]{"wms.stockout.Sales.singleConsign", "sales.TradeManual.newCashFromPDA", "sales.TradeManual.createAndConsignFromPDA", "sales.TradeManual.createFromPDA", "crm.Customer.queryBySpecificInfo"});

    /**
     * Set by initClient, restoreSession and updateBaseUrl. isLoggedIn requires it to be non-empty.
     */
    private static String baseUrl;
    /**
     * Kept as baseUrl + "pda?" wherever baseUrl is set, because post appends the encoded query
     * straight after it.
     */
    private static String pdaUrl;

    //信任的sid
    public static List<String> trustedSids = new ArrayList<String>() {
        {
            // Only for these sids do initClient, login, restoreSession and post use a stored,
            // passed-in or resolved host; every other sid is sent to the fixed default address.
            add("wdterp30");
            add("wdtss3");
            add("jszc3");
            add("wdtpda30");
            add("wdtapi3");
        }
    };


    private String sid;
    private String userName;
    private int userId;
    /**
     * Raw key bytes: after login, the MD5 of server data plus the nonce. It is persisted as hex
     * and wraps every signature in signParams. A zero-length array means not logged in.
     */
    private byte[] secret;
    /**
     * Sent as the "salt" parameter on every request. login sets it to the hex MD5 of server data
     * plus the nonce, and restoreSession sets it to the passed macAddr.
     */
    private String salt;
    /**
     * Seconds added to local time by getServerTimestamp so that signed timestamps match the server
     * clock.
     */
    private int timeOffset = 0;
    private static String appVersion = "";
    /**
     * Sent as "device_id" on every request. request refuses to send anything while it is empty.
     */
    private static String deviceId;
    /**
     * Number of operations in flight. ApiProxy.invoke and login refuse new work while it is
     * non-zero. It is raised before a request is sent and lowered by resolveOnMain or
     * rejectOnMain.
     */
    private int pendingCount = 0;

    //虚拟网络秘钥,发送请求时用作请求的tag
    private static String vmNetKey;


    /**
     * new Handler() binds to the looper of the thread that runs initClient. That thread must
     * therefore be the main thread for resolveOnMain, rejectOnMain and postRetry to deliver there.
     */
    private Handler mainHandler = null;

    /**
     * Holds the pendingCount recorded when an error handler asks for a retry. login lets a new
     * login through while pendingCount equals this non-zero value. retry resets it to 0.
     */
    private int waitingMarker = 0;

    /**
     * Set by login; onResponse shows the other-device confirmation dialog on it, so that code path
     * needs a login to have happened first.
     */
    private static BaseActivity currentActivity;



    /**
     * Secret is hex-encoded, and the keys match those read by saveSession, so the returned map can
     * be passed straight to saveSession.
     */
    public static Map<String, Object> getSessionInfo() {
        Map<String, Object> data = new HashMap<>();
        data.put("sid", instance.sid);
        data.put("uname", instance.userName);
        data.put("uid", instance.userId);
        data.put("secret", toHex(instance.secret));
        data.put("salt", instance.salt);
        data.put("base_url", baseUrl);
        return data;
    }

    public static int getUid() {
        return instance.userId;
    }

    public static String getUname() {
        return instance.userName;
    }

    public static String getSid() {
        return instance.sid;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    /**
     * Queries the update endpoint with the given value as "version". A response code of 0 resolves
     * with the returned "url"; any other code rejects with error code 99 and the server message.
     */
    public static Promise<Object, RequestError, Double> checkAppUpdate(final String apkUrl) {
        final Deferred<Object, RequestError, Double> deferred = new DeferredObject<>();
        ValueConsumer<RequestError> errorCallback = error -> rejectOnMain(deferred, error);
        Map<String, String> data = new HashMap<>();
        data.put("version", apkUrl);
        // Raised before sending so that the single resolveOnMain or rejectOnMain call on
        // completion brings the count back.
        instance.pendingCount += 1;
        instance.get("http://erp.erp-vendor.example/mobile/update.php",
                data,
                object -> {
                    try {
                        // fastjson's getIntValue yields 0 for a missing key, so a response without
                        // "code" counts as success.
                        int status = object.getIntValue("code");
                        if (status != 0) {
                            String message = object.getString("message");
                            errorCallback.accept(instance.buildError(99, message, null, null));
                            return;
                        }
                        String url = object.getString("url");
                        resolveOnMain(deferred, url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorCallback.accept(instance.buildError(-1, "gate服务器无效响应", null, e));
                    }
                },
                errorCallback);
        return deferred.promise();
    }


    /**
     * Order matters: the JSON naming, the instance, the handler and the queue come first, then the
     * device id, then the stored session, and finally the base URL, which depends on the restored
     * sid.
     */
    public static void initClient(Context context) {

        // Switches fastjson serialization to snake_case for the whole process, so request
        // arguments with camelCase fields are sent as snake_case keys.
        SerializeConfig.getGlobalInstance()
                .setPropertyNamingStrategy(PropertyNamingStrategy.SnakeCase);
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, appVersion stays "" and is sent as an empty "v"
            // parameter.
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        instance = new ErpServiceClient();
        instance.mainHandler = new Handler();
        requestQueue = Volley.newRequestQueue(context);
        try {
            deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // A null ANDROID_ID, or one equal to the listed constant, falls back to the random
            // UUID persisted by getOrCreateDeviceUuid.
            if (null == deviceId || "9774d56d682e549c".equals(deviceId)) {
                deviceId = getOrCreateDeviceUuid();
            }

        } catch (Exception e) {
            // Any exception here can leave deviceId null, and every later request then fails with
            // code 99.
            e.printStackTrace();
        }
        PreferenceStore store = PreferenceStore.getInstance();
        instance.sid = store.getStringWithDefault("sid", "");
        instance.userName = store.getStringWithDefault("uname", "");
        instance.userId = store.getIntWithDefault("uid", 0);
        try {
            // An empty stored string decodes to a zero-length array. Odd-length or non-hex text
            // throws DecoderException and also gives an empty secret. Either way isLoggedIn
            // returns false.
            instance.secret = Hex.decodeHex(store.getStringWithDefault("secret", "").toCharArray());
        } catch (DecoderException e) {
            instance.secret = new byte[0];
        }
        instance.salt = store.getStringWithDefault("salt", "");

        //判断是否是信任的sid,信任的sid才可以使用存储的地址
        if (trustedSids.indexOf(instance.sid) >= 0) {
            // May be "" when nothing was saved. In that case pdaUrl is not set below unless
            // updateBaseUrl runs.
            baseUrl = store.getStringWithDefault("base_url", "");
        } else {
            baseUrl = "http://qj.erp-vendor.example/";
        }
        if (StringUtils.isNotEmpty(baseUrl)) {
            pdaUrl = baseUrl + "pda?";
        }
        {
            //判断是否是信任的sid,信任的sid才可以使用存储的地址
            if (trustedSids.indexOf(instance.sid) >= 0 && isLoggedIn()) {
                // Runs only for a trusted sid with a complete session. It is passed a non-null
                // context, so the resolved address is also written back to the store.
                instance.updateBaseUrl(context);
            }
        }
    }

    public static boolean hasPendingRequest() {
        return instance.pendingCount != 0;
    }

    /**
     * All six conditions must hold. For example, after clearSecret the secret has length 0, so the
     * result is false even though sid, uid and salt remain.
     */
    public static boolean isLoggedIn() {
        return StringUtils.isNotEmpty(instance.sid)
                && instance.userId > 0
                && instance.secret != null
                && instance.secret.length > 0
                && StringUtils.isNotEmpty(instance.salt)
                && StringUtils.isNotEmpty(baseUrl);
    }


    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * The first call generates a random UUID and persists it under the preference key. Every later
     * call returns that same stored value.
     */
    @NonNull
    public static String getOrCreateDeviceUuid() {
        PreferenceStore store = PreferenceStore.getInstance();
        String uuid = store.getStringWithDefault("device_rendom_uuid", "");
        // Maps an empty stored value to case 0 (generate and save) and any other value to case 1
        // (reuse).
        switch (TextUtils.isEmpty(uuid) ? 0 : 1) {
            case 0:
                uuid = UUID.randomUUID().toString();
                store.put("device_rendom_uuid", uuid);

                break;
            case 1:
                break;
        }
        return uuid;
    }

    /**
     * Parses the reply only to spot the "OTHER_DEVICE_LOGIN" code. Otherwise the raw string goes
     * to callback, which in ApiProxy parses it again in parseResponse. A reply that is not JSON
     * becomes error -1.
     */
    private void onResponse(String apiName, String currentUrl, String strParams, Map params,
                            String vmNetKey, ValueConsumer<String> callback, ValueConsumer<RequestError> errorCallback,
                            int timeout, String arg1) {
        if (quietApis.indexOf(apiName) < 0) {
            JournalLogger.logTagged("request", currentUrl + strParams + arg1);
        } else {
            JournalLogger.logWithDetail("request", currentUrl + strParams, "");
        }
        try {
            JSONObject res = JSON.parseObject(arg1);
            String code = res.getString("code");
            // In this case callback is not called; the call stays pending until the user answers
            // the dialog, and onReloginChoice then decides what happens.
            if ("OTHER_DEVICE_LOGIN".equals(code)) {
                currentActivity.showConfirmDialog(res.getString("message")
                        , false, (confirm) -> {
                            onReloginChoice(params, apiName, strParams, vmNetKey, callback,
                                    errorCallback, timeout, confirm);
                        });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            JournalLogger.logMessage("JSON.parseObject解析异常:  " + e.getMessage());
            errorCallback.accept(instance.buildError(-1, "无效响应", null, e));
            return;
        }
        callback.accept(arg1);
    }

    /**
     * On confirm, the same params map is posted again with pda_forced_login set to "true". The
     * flag is added after any sign was computed, like the "false" set in request, so sign and
     * timestamp are reused unchanged. On decline, only the loading dialog and pendingCount are
     * released, and no callback fires.
     */
    private void onReloginChoice(Map params, String apiName, String strParams, String vmNetKey, ValueConsumer<String> callback,
                                 ValueConsumer<RequestError> errorCallback,
                                 int timeout, Boolean confirm) {
        if (confirm) {
            params.put("pda_forced_login", "true");
            post(params, apiName, strParams, vmNetKey, callback, errorCallback, timeout);
        } else {
            LoadingDialog.setLoading(false);
            instance.pendingCount -= 1;
        }
    }

    /**
     * Resets the session to the new sid and user with uid 0 and an empty secret, then runs the
     * handshake. It fetches the certificate, checks its signature and encrypts the password with
     * the certificate key. It then calls createPDAToken and derives the uid, secret and salt.
     * Resolves with getSessionInfo, which the caller can persist through saveSession.
     */
    public static Promise<Map<String, Object>, RequestError, Double> login(BaseActivity context, String sid, String userName, String password) {
        instance.sid = sid;
        instance.userName = userName;
        instance.userId = 0;
        instance.secret = new byte[0];
        currentActivity = context;
        Deferred deferred = new DeferredObject<>();
        // Rejects while other work is pending, unless pendingCount equals a non-zero
        // waitingMarker, meaning the only pending work is a call held for retry by an error
        // handler. This early reject does not touch pendingCount.
        if (instance.pendingCount != 0 && (instance.waitingMarker == 0 || instance.waitingMarker != instance.pendingCount)) {
            deferred.reject(instance.buildError(99, "正在等待服务器响应,请稍候", null, null));
            return deferred.promise();
        }
        instance.pendingCount += 1;
        ValueConsumer<RequestError> errorCallback = error -> rejectOnMain(deferred, error);
        // Token reply data has the form "uid:a:b". The uid is parsed from the first part, the
        // secret is MD5(a + nonce) and the salt is hex(MD5(b + nonce)). The same nonce used in the
        // encrypted payload must be mixed in, so it is passed along with the reply.
        PairConsumer<String, String> callback1 = (nonce, response) -> {
            try {
                JSONObject res = JSON.parseObject(response);
                int status = res.getIntValue("status");
                if (status != 0) {
                    String message = res.getString("message");
                    rejectOnMain(deferred, instance.buildError(status, message, null, null));
                    return;
                }
                String[] data = res.getString("data").split(":");
                instance.userId = NumberParser.parseInt(data[0]);
                instance.secret = DigestUtils.md5(data[1] + nonce);
                instance.salt = toHex(DigestUtils.md5(data[2] + nonce));
                resolveOnMain(deferred, getSessionInfo());
            } catch (JSONException e) {
                e.printStackTrace();
                rejectOnMain(deferred, instance.buildError(-1, "无效响应", null, e));
            }
        };
        ValueConsumer<JSONObject> callback = res -> {
            try {
                int timestamp = res.getIntValue("timestamp");
                // The offset is cleared before reading local time so that the difference is
                // absolute. For example, server 1000 and local 990 give an offset of 10.
                instance.timeOffset = 0;
                int currentTimestamp = instance.getServerTimestamp();
                instance.timeOffset = timestamp - currentTimestamp;
                // Certificate layout: a 4-byte big-endian length len, then len bytes of body, then
                // signature bytes for the remainder. The MD5 of the body must equal signature^e
                // mod n.
                byte[] signedCert = Hex.decodeHex(res.getString("cert").toCharArray());
                ByteBuffer buffer = ByteBuffer.allocate(signedCert.length).order(ByteOrder.BIG_ENDIAN);
                buffer.put(signedCert);
                buffer.flip();
                int len = buffer.getInt();
                MessageDigest md5Digest = DigestUtils.getMd5Digest();
                md5Digest.update(signedCert, 4, len);
                byte[] sigDigest = md5Digest.digest();
                byte[] signature = new byte[signedCert.length - len - 4];
                System.arraycopy(signedCert, 4 + len, signature, 0, signedCert.length - len - 4);
                // BigInteger.toByteArray is minimal two's complement. A digest whose top bit is
                // set comes back as 17 bytes with a leading 0, and one whose first byte is 0 comes
                // back as 15 bytes, hence the three length cases. For example, a digest starting
                // 0x9A yields 0x00 0x9A and so on.
                byte[] signDigest = new BigInteger(1, signature).modPow(rsaExponent, rsaModulus).toByteArray();
                boolean valid = false;
                if (signDigest.length == 16) {
                    valid = Arrays.equals(sigDigest, signDigest);
                } else if (signDigest.length == 17 && signDigest[0] == 0) {
                    valid = true;
                    for (int i = 0; i < 16; i++) {
                        if (signDigest[i + 1] != sigDigest[i]) {
                            valid = false;
                            break;
                        }
                    }
                } else if (signDigest.length == 15 && sigDigest[0] == 0) {
                    valid = true;
                    for (int j = 0; j < 15; j++) {
                        if (signDigest[j] != sigDigest[j + 1]) {
                            valid = false;
                            break;
                        }
                    }
                }
                if (!valid) {
                    rejectOnMain(deferred, instance.buildError(-1, "证书错误", null, null));
                    return;
                }
                // Scans the body from offset 4 for the second zero byte and stops just past it. It
                // then skips 8 more bytes, and the rest of the body up to 4 + len is the modulus.
                // For example, a second zero at index 20 gives p = 21, then 29, so the key is
                // bytes 29 to len + 3.
                int p = 4, t = 0;
                while (p < 4 + len) {
                    if (signedCert[p] == 0) {
                        if (++t == 2) {
                            p++;
                            break;
                        }
                    }
                    p++;
                }
                p += 8;
                byte[] mByte = new byte[4 + len - p];
                System.arraycopy(signedCert, p, mByte, 0, 4 + len - p);
                BigInteger mKey = new BigInteger(1, mByte);
                String nonce = RandomStringUtils.randomAlphanumeric(8);
                // Reuses the buffer sized to the certificate. The payload is MD5(password) (16
                // bytes), the timestamp (4 bytes, big-endian) and the nonce (8 ASCII bytes), 28
                // bytes in all, so a shorter certificate makes these puts overflow.
                buffer.clear();
                buffer.put(DigestUtils.md5(password));
                buffer.putInt(instance.getServerTimestamp());
                buffer.put(nonce.getBytes());
                byte[] bytes = new byte[(buffer.flip()).remaining()];
                buffer.get(bytes);
                // The 28 payload bytes are read as an unsigned integer, raised to the fixed
                // exponent modulo the certificate key, and sent as hex.
                BigInteger bigNumber = new BigInteger(1, bytes);
                String secret = toHex(bigNumber.modPow(rsaExponent, mKey).toByteArray());
                ValueConsumer callback2 = result -> {
                    callback1.accept(nonce, (String) result);
                };
                // Sent with login=false, so it is not signed and does not require an existing
                // session. The callback receives the raw reply string.
                instance.request("system.Core.createPDAToken", new Object[]{userName, secret}, false, callback2, errorCallback, 0);
            } catch (JSONException | DecoderException e) {
                e.printStackTrace();
                rejectOnMain(deferred, instance.buildError(-1, "cert服务器无效响应", null, e));
            }
        };
        if (trustedSids.contains(instance.sid)) {
            // updateBaseUrl(null) resolves the host without persisting it, and the certificate is
            // then fetched from that host.
            instance.updateBaseUrl(null);
            instance.get(baseUrl + "cert", null, callback, errorCallback);
        } else {
            instance.get("http://qj.erp-vendor.example/cert", null, callback, errorCallback);
        }
        return deferred.promise();
    }

    /**
     * Runs on the main handler. It lowers pendingCount and hides the loading dialog on each call.
     * The reject itself only applies while the deferred is still pending.
     */
    private static void rejectOnMain(Deferred<?, RequestError, Double> deferred, RequestError error) {
        instance.mainHandler.post(() -> {
            instance.pendingCount -= 1;
            LoadingDialog.setLoading(false);
            if (deferred.isPending()) {
                deferred.reject(error);
            }
        });
    }

    /**
     * Unlike rejectOnMain, this does not check isPending and does not hide the loading dialog.
     */
    private static void resolveOnMain(Deferred<Object, RequestError, Double> deferred, Object result) {
        instance.mainHandler.post(() -> {
            instance.pendingCount -= 1;
            deferred.resolve(result);
        });
    }

    /**
     * 构建请求参数
     */
    private TreeMap<String, String> buildParams(String apiName, String strParams, boolean login) {
        // A TreeMap keeps keys sorted, so signParams hashes them in a fixed alphabetical order
        // that the server can reproduce.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("v", appVersion);
        params.put("app", "erp");
        params.put("device_id", deviceId);
        params.put("sid", instance.sid);
        params.put("uid", Integer.toString(instance.userId));
        params.put("method", apiName);
        params.put("salt", instance.salt);
        params.put("timestamp", Integer.toString(getServerTimestamp()));
        // For signed calls the JSON body is included in the signature and then removed, so only
        // "sign" travels in the query while the body goes as the POST payload. Unsigned calls
        // carry no sign.
        if (login) {
            params.put("body", strParams);
            params.put("sign", signParams(params));
            params.remove("body");
        }
        return params;
    }

    /**
     * Expects the keys produced by getSessionInfo, with uid as an Integer. base_url is only
     * overwritten when non-empty, so an earlier stored address survives.
     */
    public static void saveSession(Context context, Map<String, Object> map) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.put("sid", (String) map.get("sid"));
        store.put("uname", (String) map.get("uname"));
        store.put("uid", (Integer) map.get("uid"));
        store.put("secret", (String) map.get("secret"));
        store.put("salt", (String) map.get("salt"));
        String addr = (String) map.get("base_url");
        if (StringUtils.isNotEmpty(addr)) {
            store.put("base_url", addr);
        }

    }

    /**
     * The key is stored only when noEmpty is true. The remaining lines only log whether the given
     * value is empty.
     */
    public static void setVmNetKey(String vmNetKey,boolean noEmpty) {
        if(noEmpty){
            ErpServiceClient.vmNetKey=vmNetKey;
        }
        if(!TextUtils.isEmpty(vmNetKey)){
            Log.i("====================="+vmNetKey,vmNetKey+":"+noEmpty);
        }else {
            JournalLogger.logMessage("please init vm net key");
        }
    }

    /**
     * Adopts a session handed in from elsewhere. Bad secret hex returns null before any state
     * changes. sessionData must hold Integer "uid" and "timestamp", or unboxing throws. Only the
     * sid is persisted, and the other stored session keys are removed, so a later initClient finds
     * no complete session. Returns the previously stored sid.
     */
    public static String restoreSession(Context context, String macAddr, Map<String, Object> sessionData) {
        String sid = (String) sessionData.get("sid");
        int uid = (Integer) sessionData.get("uid");
        String uname = (String) sessionData.get("uname");
        String secret = (String) sessionData.get("secret");
        String host = (String) sessionData.get("host");
        try {
            instance.secret = Hex.decodeHex(secret.toCharArray());
        } catch (DecoderException ex) {
            return null;
        }
        // Here the salt is the passed macAddr rather than a value derived at login.
        instance.salt = macAddr;
        instance.sid = sid;
        instance.userId = uid;
        instance.userName = uname;
        int serverTimestamp = (Integer) sessionData.get("timestamp");
        // The offset is cleared first so that the new offset is measured against plain local time,
        // as in login.
        instance.timeOffset = 0;
        int currentTimestamp = instance.getServerTimestamp();
        instance.timeOffset = serverTimestamp - currentTimestamp;
        //判断是否是信任的sid,信任的sid才使用传入的host
        if (trustedSids.indexOf(instance.sid) >= 0) {
            baseUrl = "http://" + host + "/";
            pdaUrl = baseUrl + "pda?";
        }
        PreferenceStore store = PreferenceStore.getInstance();
        String oldSid = store.getStringWithDefault("sid", "");
        store.put("sid", instance.sid);
        store.remove("uid");
        store.remove("uname");
        store.remove("secret");
        store.remove("salt");
        return oldSid;
    }

    /**
     * Called from handleError with the server time carried in a code-7 error.
     */
    public static void syncServerTime(int serverTimestamp) {
        instance.timeOffset = serverTimestamp - instance.getServerTimestamp();
    }

    /**
     * Returns the hex MD5 of secret, then key1, value1, key2, value2 and so on in TreeMap order as
     * UTF-8, then secret again: always 32 lowercase hex characters. Every value must be non-null,
     * or getBytes throws.
     */
    private String signParams(TreeMap<String, String> params) {
        MessageDigest md5Digest = DigestUtils.getMd5Digest();
        md5Digest.update(instance.secret);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                md5Digest.update(entry.getKey().getBytes(StandardCharsets.UTF_8));
                md5Digest.update(entry.getValue().getBytes(StandardCharsets.UTF_8));
            } else {
                md5Digest.update(entry.getKey().getBytes(Charset.forName("UTF-8")));
                md5Digest.update(entry.getValue().getBytes(Charset.forName("UTF-8")));
            }
        }
        md5Digest.update(instance.secret);
        byte[] digest = md5Digest.digest();
        return toHex(digest);
    }

    private int getServerTimestamp() {
        // 以 2012-01-01 00:00 (UTC+8) 为起点的秒数,加上与服务器的时间偏移
        long ts = (System.currentTimeMillis() - 1325347200000L) / 1000;
        // Seconds since 2012 fit in an int for about 68 years, so the cast keeps the value intact.
        return (int) ts + this.timeOffset;
    }

    /**
     * Removes only the stored secret and empties the in-memory one; isLoggedIn then returns false
     * while sid, uid and salt remain.
     */
    public static void clearSecret(Context context) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.remove("secret");
        instance.secret = new byte[0];
    }

    /**
     * Note the argument order: the second argument becomes detail and the third becomes message.
     * Callers pass user-facing text as detail and a server code, or null, as message.
     */
    private RequestError buildError(int code, String detail, String message, Exception ex) {
        RequestError error = new RequestError();
        error.setCode(code);
        error.setMessage(message);
        error.setDetail(detail);
        error.onException(ex);
        return error;
    }

    /**
     * Default error handler. Code 2 hides loading, lowers pendingCount, clears the secret, opens
     * the login screen and marks the call for retry, so handleFailure neither rejects it nor
     * lowers the count again. Code 7 resyncs the clock and resends. Code 8 starts an app update
     * using detail as the version. Other codes show a toast.
     */
    public static void handleError(ErrorContext c) {
        LoadingDialog.setLoading(false);
        RequestError err = c.getError();
        Erp3Application context = Erp3Application.getInstance();
        // Stays "" for codes 2, 6 and 8, so an empty message is logged for them.
        String error = "";
        switch (err.getCode()) {
            case 2:
                instance.pendingCount -= 1;
                clearSecret(context);
                ToastUtils.showToastAndReport("账号已在其他设备登录");
                JournalLogger.logMessage("弹出登录界面");
                LoginActivity_.intent(RouteUtils.getTopFragment()).startForResult(Pref.REQUEST_CODE_LOGIN);
                c.setRetry(true);
                break;
            case 6:
                ToastUtils.showToastAndReport("");
                break;
            case -1:
                ToastUtils.showToastAndReport("服务器无效响应");
                error = "服务器无效响应";
                break;
            case -2:
                ToastUtils.showToastAndReport("网络通信异常");
                error = "网络通信异常";
                break;
            case -3:
                ToastUtils.showToastAndReport("网络超时");
                error = "网络超时";
                break;
            case 3: //服务器安全设置开启动态口令，PDA目录不支持
                ToastUtils.showToastAndReport("系统安全设置开启动态口令,PDA目录不支持");
                error = "系统安全设置开启动态口令,PDA目录不支持";
                break;
            case 8:
                String url = err.getDetail();
                // On success the returned download URL goes to ApkUpdater; a rejection only shows
                // a toast.
                checkAppUpdate(url).done(result -> new ApkUpdater(context, (String) result, url))
                        .fail((RequestError e) -> ToastUtils.showToastAndReport("升级新版本失败"));
                break;
            case 7:
                //重试次数小于3时同步服务器时间并重试,否则提示时间不同步
                if (c.getCode() < 3) {
                    syncServerTime(NumberParser.parseInt(err.getDetail()));
                    c.setRetry(true);
                    // fail2(null) reaches retry with no error, which increments the attempt count
                    // and sends the same call again.
                    c.fail2(null);
                } else {
                    ToastUtils.showToastAndReport("系统时间不同步");
                    error = "系统时间不同步";
                }
                break;
            default:
                error = err.getDetail();
                ToastUtils.showToastAndReport(error);
                break;
        }
        JournalLogger.logMessage(error);
    }

    /**
     * Hex.encodeHex produces lowercase characters, two per byte.
     */
    private static String toHex(byte[] bytes) {
        char[] chars = Hex.encodeHex(bytes);
        return new String(chars);
    }

    /**
     * Each pair becomes "key=value&" with both URL-encoded, and the trailing '&' is kept. For
     * example, {a: "1 2"} gives "a=1+2&", and an empty map gives "".
     */
    private String buildQuery(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                builder.append('=');
                builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                builder.append('&');
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: UTF-8", e);
        }
    }

    /**
     * Each call creates a new ServiceProxyHandler, whose constructor overwrites the static
     * vmNetKey, so requests from every API use the key of the most recently created one.
     */
    public static ErpServiceApi createApi(Lifecycle lifecycle, ValueConsumer<ErrorContext> handler, String vmNetKey) {
        return (ErpServiceApi) Proxy.newProxyInstance(ErpServiceApi.class.getClassLoader(),
                new Class[]{ErpServiceApi.class},
                new ServiceProxyHandler(handler, vmNetKey, lifecycle));
    }

    public static ErpServiceApi createDefaultApi(Lifecycle lifecycle, String vmNetKey) {
        // Uses handleError as the error handler, so the standard retry, toast and login behaviour
        // applies.
        return createApi(lifecycle, ErpServiceClient::handleError, vmNetKey);
    }

    /**
     * Points baseUrl at the fixed address, or at the stored "ip_info" host when one is present,
     * and rebuilds pdaUrl. Only a non-null context causes sid and base_url to be persisted.
     */
    private void updateBaseUrl(Context context) {
        Map<String, String> data = new HashMap<>();
        data.put("sid", sid);
        data.put("ua", "pda");
        baseUrl = "http://203.0.113.46:80/";
        PreferenceStore store = PreferenceStore.getInstance();
        String addr = store.getStringWithDefault("ip_info", "");
        if (StringUtils.isNotEmpty(addr)) {
            baseUrl = "http://" + addr + "/";
        }
        pdaUrl = baseUrl + "pda?";
        if (context != null) {
            store = PreferenceStore.getInstance();
            store.put("sid", sid);
            store.put("base_url", baseUrl);
        }
    }

    /**
     * Plain GET that parses the reply as JSON. Timeouts map to -3, and connection or other
     * failures map to -2. callback must be non-null; errorCallback may be null, in which case
     * failures are dropped.
     */
    protected void get(String url, Map<String, String> params, ValueConsumer<JSONObject> callback, ValueConsumer<RequestError> errorCallback) {
        String query = "";
        if (params != null && !params.isEmpty()) {
            query = buildQuery(params);
        }
        String currentUrl = url;
        if (StringUtils.isNotEmpty(query)) {
            currentUrl += "?" + query;
        }
        StringRequest strReq = new StringRequest(currentUrl, response -> {
            JSONObject jsonObject;
            try {
                jsonObject = JSON.parseObject(response);
            } catch (JSONException ex) {
                ex.printStackTrace();
                if (errorCallback != null) {
                    errorCallback.accept(instance.buildError(-1, "服务器无效响应", null, ex));
                }
                return;
            }
            callback.accept(jsonObject);
        }, error -> {
            error.printStackTrace();
            if (errorCallback != null) {
                if (error instanceof TimeoutError) {
                    errorCallback.accept(instance.buildError(-3, "网络超时,请重试", null, error));
                } else if (error instanceof NoConnectionError) {
                    errorCallback.accept(instance.buildError(-2, "连接服务器失败,请检查网络", null, error));
                } else {
                    errorCallback.accept(instance.buildError(-2, error.getMessage(), null, error));
                }
            }
        });
        // 10 s timeout and zero retries, so Volley makes a single attempt.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(policy);
        requestQueue.add(strReq);
    }

    /**
     * POSTs the JSON argument string as the body, with the signed parameters in the query string.
     * A non-empty vmNetKey becomes the request tag so that the requests can be grouped and
     * cancelled by tag.
     */
    protected void post(Map<String, String> params, String apiName, String strParams, String vmNetKey,
                        ValueConsumer<String> callback, ValueConsumer<RequestError> errorCallback,
                        int timeout) {
        String query = buildQuery(params);
        // Untrusted sids always go to the fixed host, whatever pdaUrl holds.
        String url = trustedSids.contains(instance.sid) ? pdaUrl + query : "http://qj.erp-vendor.example/pda?" + query;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, response -> {
            onResponse(apiName, url, strParams, params, vmNetKey, callback, errorCallback, timeout, response);
        }, error -> {
            error.printStackTrace();
            // Network failures hide the loading dialog here before the error reaches ApiProxy's
            // handling.
            LoadingDialog.setLoading(false);
            if (error instanceof TimeoutError) {
                JournalLogger.logMessage("error --------> 网络超时,请重试。");
                errorCallback.accept(instance.buildError(-3, "网络超时,请重试", null, error));
            } else if (error instanceof NoConnectionError) {
                JournalLogger.logMessage("error --------> 连接服务器失败,请检查网络。");
                errorCallback.accept(instance.buildError(-2, "连接服务器失败,请检查网络", null, error));
            } else {
                JournalLogger.logMessage("error --------> " + error.getMessage());
                errorCallback.accept(instance.buildError(-2, error.getMessage(), null, error));
            }
        }) {
            @Override
            public byte[] getBody() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return strParams.getBytes(StandardCharsets.UTF_8);
                } else {
                    return strParams.getBytes(Charset.forName("UTF-8"));
                }
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // A timeout of 0 means no @TimeOut was given and selects 20 s. For example,
        // @TimeOut(60000) gives 60 s with no retries.
        int requestTimeout = timeout == 0 ? 20000 : timeout;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(requestTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        if (!TextUtils.isEmpty(vmNetKey)) {
            strReq.setTag(vmNetKey);
        }
        strReq.setShouldCache(false);
        strReq.setRetryPolicy(policy);
        requestQueue.add(strReq);
    }

    /**
     * Early failures (not logged in, no device id, unserializable arguments) call errorCallback
     * synchronously on the caller's thread and send nothing.
     */
    protected void request(String path, Object[] arguments, boolean login,
                           ValueConsumer<String> callback, ValueConsumer<RequestError> errorCallback,
                           int timeout) {
        // Read once at the start, so a key changed mid-call does not affect this request.
        String netKey = ErpServiceClient.vmNetKey;
        if (login && !isLoggedIn()) {
            errorCallback.accept(buildError(2, "系统未登录", null, null));
            return;
        }
        if (StringUtils.isEmpty(deviceId)) {
            errorCallback.accept(buildError(99, "无法读取设备ID", null, null));
            return;
        }
        String strParams = "";
        try {
            // The argument array is sent as a JSON array; for example, {"u", "s"} becomes
            // ["u","s"], with fields named in snake_case.
            strParams = JSON.toJSONString(arguments);
        } catch (JSONException e) {
            e.printStackTrace();
            errorCallback.accept(buildError(1, "参数无效", null, e));
            return;
        }
        if (quietApis.indexOf(path) < 0) {
            JournalLogger.logPair("netClient", path + "：" + strParams);
        } else {
            JournalLogger.logWithDetail("request", path + "：" + strParams, "");
        }
        TreeMap<String, String> params = buildParams(path, strParams, login);
        Log.i("net_info_pre_2_start", System.currentTimeMillis() + " " + netKey + " " + path);
        if ("system.Core.createPDAToken".equals(path)) {
            // The first token attempt always asks for a non-forced login; onReloginChoice
            // overwrites this with "true" after the user confirms.
            params.put("pda_forced_login", "false");
        }
        post(params, path, strParams, netKey, callback, errorCallback, timeout);
    }

    private static class ServiceProxyHandler implements InvocationHandler {

        private final Map<Method, Object> cache = new ConcurrentHashMap<>();
        private final ValueConsumer<ErrorContext> handler;
        private final Lifecycle lifecycle;

        ServiceProxyHandler(ValueConsumer<ErrorContext> handler, String vmNetKey, Lifecycle lifecycle) {
            this.handler = handler;
            // Sets the static key shared by all requests, not a per-handler field.
            ErpServiceClient.vmNetKey = vmNetKey;
            this.lifecycle = lifecycle;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Object info = cache.get(method);
            if (info != null) {
                // Returns a cached sub-API without taking the lock.
                return info;
            }
            synchronized (cache) {
                // The return type must be a plain Class carrying @Api; a missing annotation throws
                // a NullPointerException here. An empty value means its methods use their own
                // names as they stand.
                Class<?> api = (Class<?>) method.getGenericReturnType();
                String apiName = api.getAnnotation(Api.class).value();
                if ("".equals(apiName)) {
                    apiName = null;
                }
                info = Proxy.newProxyInstance(ErpServiceApi.class.getClassLoader(),
                        new Class[]{api}, new ApiProxy(apiName, handler, lifecycle));
                cache.put(method, info);
                return info;
            }
        }
    }

    /**
     * Turns each call on a sub-API interface into one network call. It resolves the full API name
     * and timeout from annotations and returns a SimplePromise that settles only after the
     * lifecycle is resumed.
     */
    private static class ApiProxy implements InvocationHandler {

        private static final Object[] EMPTY_ARGS = new Object[0];
        private final ValueConsumer<ErrorContext> handler;
        private final String apiName;
        private final Lifecycle lifecycle;
        private LifecycleObserver lifecycleObserver;

        ApiProxy(String apiName, ValueConsumer<ErrorContext> handler, Lifecycle lifecycle) {
            this.apiName = apiName;
            this.handler = handler;
            this.lifecycle = lifecycle;
        }

        /**
         * Hides loading, then runs the callback at once if the lifecycle is resumed. It drops the
         * callback if the lifecycle is destroyed, and otherwise registers a one-shot observer. Any
         * earlier waiting observer is removed first, so only the latest callback per ApiProxy can
         * run.
         */
        private void waitForResume(ValueConsumer<String> callback) {
            unobserve();
            LoadingDialog.setLoading(false);
            if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                callback.accept(null);
                return;
            } else if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            lifecycleObserver = new NetLifecycleObserver() {
                @Override
                public void onDestroy() {
                    unobserve();
                }

                @Override
                public void onResume() {
                    callback.accept(null);
                    unobserve();
                }
            };
            lifecycle.addObserver(lifecycleObserver);
        }

        private void unobserve() {
            if (lifecycleObserver == null) {
                return;
            }
            lifecycle.removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }

        /**
         * A SimplePromise<T> return type makes T the type that "data" is converted to; any other
         * parameterized return type throws IllegalArgumentException.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Log.i("net_info_pre_start", System.currentTimeMillis() + " " + ErpServiceClient.vmNetKey + " " + method.getName());
            Type returnType = method.getGenericReturnType();
            if (returnType instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) returnType;
                Type rawType = type.getRawType();
                if (!rawType.equals(SimplePromise.class)) {
                    throw new IllegalArgumentException("invalid return type");
                }
                returnType = type.getActualTypeArguments()[0];
            }
            Type responseType = returnType;
            Deferred<Object, RequestError, Double> deferred = new DeferredObject<>();
            UserTrace log = new UserTrace(instance.sid, instance.userName);
            try {
                // Attaches a UserTrace to the promise's private "log" field by reflection; a
                // failure is only printed, and the call still proceeds.
                ReflectUtils.setPrivateField(AbstractPromise.class, deferred, "log", log);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Only one call may run at a time. Any pending work makes this one fail at once with
            // code 99, and pendingCount is left unchanged.
            if (instance.pendingCount != 0) {
                deferred.reject(instance.buildError(99, "任务正在执行,请稍候", null, null));
                return new PromiseWrapper(deferred.promise());
            }
            instance.pendingCount += 1;
            String apiName = method.getAnnotation(Api.class).value();
            // 以"."开头的接口名拼接在接口类的前缀之后
            String fullName = this.apiName != null && apiName.charAt(0) == '.'
                    ? this.apiName + apiName : apiName;
            int timeout = 0;

            if (method.isAnnotationPresent(TimeOut.class)) {
                timeout = method.getAnnotation(TimeOut.class).value();
            }
            final int finalTimeout = timeout;
            // The holders let the two lambdas refer to each other: the retry step needs the
            // failure callback, and the failure callback needs the retry step.
            Holder<Integer> attemptCount = new Holder<>(0);
            Holder<ValueConsumer<RequestError>> nextCallback = new Holder<>(null);
            ValueConsumer<RequestError> callback = result -> {
                retry(attemptCount, fullName, args, responseType, deferred, nextCallback, finalTimeout, result);
            };
            nextCallback.value = (result -> {
                postRetry(attemptCount, callback, deferred, result);
            });
            // A null error starts the first attempt through retry.
            callback.accept(null);
            return new PromiseWrapper(deferred.promise());
        }

        /**
         * With a null error, the attempt count is incremented and the call is sent again. With an
         * error, the deferred is rejected once the lifecycle is resumed.
         */
        private void retry(Holder<Integer> attemptCount, String apiName, Object[] args, Type responseType,
                           Deferred<Object, RequestError, Double> deferred,
                           Holder<ValueConsumer<RequestError>> nextCallback,
                           int timeout, RequestError error) {
            instance.waitingMarker = 0;
            if (error == null) {
                attemptCount.value = attemptCount.value + 1;
                resend(apiName, args == null ? EMPTY_ARGS : args, responseType,
                        deferred, nextCallback.value, timeout);
            } else {
                // Lowered while waiting so that other calls are not blocked. It is raised again
                // just before rejectOnMain lowers it, so the net change is one decrement.
                instance.pendingCount -= 1;
                waitForResume(result -> {
                    instance.pendingCount += 1;
                    rejectOnMain(deferred, error);
                });
            }
        }

        /**
         * Defers failure handling to the main looper, so the handler runs on the main thread,
         * after the code that reported the error has returned.
         */
        private void postRetry(Holder<Integer> attemptCount,
                               ValueConsumer<RequestError> callback,
                               Deferred<Object, RequestError, Double> deferred, RequestError error) {
            instance.mainHandler.post(() -> handleFailure(error, attemptCount, callback, deferred));
        }

        /**
         * A non-zero status becomes an error whose code is the status, with the server "code"
         * stored as message and the text stored as detail. Status 0 converts "data" to the
         * response type once the lifecycle is resumed.
         */
        private void parseResponse(ValueConsumer<RequestError> errorCallback,
                                   Deferred<Object, RequestError, Double> deferred,
                                   Type responseType, String response) {
            try {
                JSONObject res = JSON.parseObject(response);
                int status = res.getIntValue("status");
                if (status != 0) {
                    String code = res.getString("code");
                    String message = res.getString("message");
                    errorCallback.accept(instance.buildError(status, message, code, null));
                    return;
                }
                // Same release-and-restore pattern as in retry, so a call waiting for resume does
                // not block others.
                instance.pendingCount -= 1;
                waitForResume(result -> {
                    instance.pendingCount += 1;
                    resolveOnMain(deferred, res.getObject("data", responseType));
                });
            } catch (JSONException e) {
                errorCallback.accept(instance.buildError(-1, "无效响应", null, e));
            } catch (Exception e) {
                errorCallback.accept(instance.buildError(99, "未知错误", null, e));
            }
        }

        /**
         * Gives the handler the error and attempt count. If it marks a retry, the deferred stays
         * pending and waitingMarker records the current count, and the handler may resend later
         * through fail2. Otherwise the call is rejected after resume.
         */
        private void handleFailure(RequestError error, Holder<Integer> attemptCount,
                                   ValueConsumer<RequestError> callback,
                                   Deferred<Object, RequestError, Double> deferred) {
            if (handler != null) {
                ErrorContext c = new ErrorContext(error, attemptCount.value, callback);
                handler.accept(c);
                if (c.isRetry()) {
                    instance.waitingMarker = instance.pendingCount;
                    return;
                }
            }
            instance.pendingCount -= 1;
            waitForResume(x -> {
                instance.pendingCount += 1;
                rejectOnMain(deferred, error);
            });
        }

        /**
         * Always sent with login=true, so it needs a complete session. Server replies go to
         * parseResponse, and failures go to errorCallback, which is the postRetry path.
         */
        private void resend(String apiName, Object[] args, Type responseType,
                            Deferred<Object, RequestError, Double> deferred,
                            ValueConsumer<RequestError> errorCallback, int timeout) {
            ValueConsumer<String> callback = response -> parseResponse(errorCallback, deferred, responseType, response);
            instance.request(apiName, args, true, callback, errorCallback, timeout);
        }
    }

    /**
     * Carries one failure to the error handler. code is the attempt count, not the error code.
     * setRetry(true) stops the automatic rejection.
     */
    public static class ErrorContext {

        private final RequestError error;
        private final int code;
        private final ValueConsumer<RequestError> callback;
        private boolean retry;

        public ErrorContext(RequestError error, int code, ValueConsumer<RequestError> callback) {
            this.error = error;
            this.code = code;
            this.callback = callback;
            this.retry = false;
        }

        public boolean isRetry() {
            return retry;
        }

        public RequestError getError() {
            return error;
        }

        public int getCode() {
            return code;
        }

        /**
         * A null argument resends the call, and a non-null error rejects it after resume; both go
         * through the retry path.
         */
        public void fail2(RequestError error) {
            callback.accept(error);
        }

        public void setRetry(boolean retry) {
            this.retry = retry;
        }
    }

    /**
     * Delegates every promise method to the wrapped jdeferred promise, so proxy methods can return
     * the SimplePromise type.
     */
    private static class PromiseWrapper<T> implements SimplePromise<T> {

        private final Promise<T, RequestError, Double> promise;

        public PromiseWrapper(Promise<T, RequestError, Double> promise) {
            this.promise = promise;
        }

        @Override
        public Promise always(AlwaysCallback always) {
            return promise.always(always);
        }

        @Override
        public Promise done(DoneCallback done) {
            return promise.done(done);
        }

        @Override
        public Promise fail(FailCallback fail) {
            // The loading dialog is hidden as soon as a fail callback is attached, not when the
            // promise actually fails.
            LoadingDialog.setLoading(false);
            return promise.fail(fail);
        }

        @Override
        public boolean isPending() {
            return promise.isPending();
        }

        @Override
        public boolean isRejected() {
            return promise.isRejected();
        }

        @Override
        public boolean isResolved() {
            return promise.isResolved();
        }

        @Override
        public Promise progress(ProgressCallback progress) {
            return promise.progress(progress);
        }

        @Override
        public State state() {
            return promise.state();
        }

        @Override
        public Promise then(DoneCallback doneCallback) {
            return promise.then(doneCallback);
        }

        @Override
        public void waitSafely() throws InterruptedException {
            promise.waitSafely();
        }

        @Override
        public Promise then(DoneCallback doneCallback, FailCallback failCallback) {
            return promise.then(doneCallback, failCallback);
        }

        @Override
        public void waitSafely(long millis) throws InterruptedException {
            promise.waitSafely(millis);
        }

        @Override
        public Promise then(DoneCallback doneCallback, FailCallback failCallback, ProgressCallback progressCallback) {
            return promise.then(doneCallback, failCallback, progressCallback);
        }

        @Override
        public Promise then(DonePipe donePipe, FailPipe failPipe, ProgressPipe progressPipe) {
            return promise.then(donePipe, failPipe, progressPipe);
        }

        @Override
        public Promise then(DonePipe donePipe, FailPipe failPipe) {
            return promise.then(donePipe, failPipe);
        }

        @Override
        public Promise then(DonePipe donePipe) {
            return promise.then(donePipe);
        }

        @Override
        public Promise then(DoneFilter doneFilter, FailFilter failFilter, ProgressFilter progressFilter) {
            return promise.then(doneFilter, failFilter, progressFilter);
        }

        @Override
        public Promise then(DoneFilter doneFilter, FailFilter failFilter) {
            return promise.then(doneFilter, failFilter);
        }

        @Override
        public Promise then(DoneFilter doneFilter) {
            return promise.then(doneFilter);
        }
    }

    /**
     * androidx lifecycle's annotation-based dispatch routes ON_RESUME and ON_DESTROY to these
     * methods for the anonymous observer in waitForResume.
     */
    private interface NetLifecycleObserver extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();
    }
}
