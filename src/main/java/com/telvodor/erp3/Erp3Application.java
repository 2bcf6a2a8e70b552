/*
 * Sets up storage, database, networking, barcode scanning, speech, crash handling and update
 * checks once at process start, and then serves as a process-wide entry point through static
 * fields. Configuration values are read from PreferenceStore and memoised in configCache. Getters
 * fill the cache, while putConfig and removeConfig evict a key before changing the store, so the
 * next read sees the stored value. Some getters move a value from an old key to a new key on first
 * read. Activity lifecycle callbacks keep ActivityStack and a weak reference to the latest created
 * activity up to date. The barcode broadcast receiver is registered at start from a stored device
 * profile and can be registered again later.
 */
package com.telvodor.erp3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.mmkv.MMKV;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.telvodor.buried_point_lib.dao.DatabaseManager;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.local.NewWarehouse;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.local.PdaDevice;
import com.telvodor.erp3.service.BarcodeReciver_;
import com.telvodor.erp3.service.UpdateHttpClient;
import com.telvodor.erp3.utils.CrashHandler;
import com.telvodor.erp3.utils.NumberParser;
import com.telvodor.erp3.utils.PermissionUtils;
import com.telvodor.erp3.utils.PreferenceStore;
import com.telvodor.erp3.utils.TextToSpeaker;
import com.telvodor.erp3.utils.ScreenMetrics;
import com.telvodor.erp3.utils.ActivityStack;
import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.pda_core.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EApplication;

@EApplication
public class Erp3Application extends BaseApplication {
    @Deprecated
    public static Erp3Application instance;

    /**
     * Holds the same object as instance; both are null until onCreate assigns them.
     */
    public static Erp3Application app;

    /**
     * Values of mixed types, including null, are cached under each preference key, and every
     * getter casts the entry to the type it expects.
     */
    private final Map<String, Object> configCache = new HashMap<>();

    public static Erp3Application getInstance() {
        return instance;
    }

    private void initLibraries() {
        // MMKV is initialised before PreferenceStore is set up and imports the existing shared
        // preferences; the config getters rely on this store.
        MMKV.initialize(this);
        PreferenceStore.init(this).importSharedPreferences(this);
    }

    /**
     * 初始化更新
     */
    private void initUpdater() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)                                   //默认设置只在wifi下检查版本更新
                .isGet(true)                                        //默认设置使用get请求检查版本
                .isAutoMode(false)                                  //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))          //设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(error -> {              //设置版本更新出错的监听
                    // Every update failure except the one with code 2004 is read aloud.
                    if (error.getCode() != 2004) {
                        TextToSpeaker.getInstance().speak(error.toString());
                    }
                })
                .supportSilentInstall(false)                        //设置是否支持静默安装
                .setIUpdateHttpService(new UpdateHttpClient())           //实现网络请求功能
                .init(this);
    }

    /**
     * 检查服务是否运行
     *
     * @param className 服务名
     * @return 是否在运行
     */
    private boolean isServiceRunning(String className) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);

        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // The match is an exact comparison of the full class name.
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;

    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes held in secondary dex files can
        // be loaded.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Once cached, a key is never reread from the store until putConfig or removeConfig evicts
        // it, and the cached value must be a Boolean.
        if (configCache.containsKey(key)) {
            return (boolean) configCache.get(key);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.contains(key)) {
                // When the key is absent, the default of the first caller is cached, so later
                // callers passing a different default still get the first one.
                defaultValue = preferenceStore.getBooleanWithDefault(key, defaultValue);
            }
            configCache.put(key, defaultValue);
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        if (configCache.containsKey(key)) {
            // A null cached by getIntegerOrNull is returned as 0 here, not as defaultValue.
            return configCache.get(key) == null ? 0 : (int) configCache.get(key);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.contains(key)) {
                defaultValue = preferenceStore.getIntWithDefault(key, defaultValue);
            }
            configCache.put(key, defaultValue);
            return defaultValue;
        }
    }

    public int getIntWithFallback(String key, String oldKey, int defaultValue) {
        if (configCache.containsKey(key)) {
            return (int) configCache.get(key);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.contains(key)) {
                defaultValue = preferenceStore.getIntWithDefault(key, defaultValue);
            } else {
                // Migration example: key is absent and oldKey holds 5, so 5 is written under key,
                // oldKey is deleted, and 5 is returned; if neither key exists, defaultValue is
                // cached.
                if (preferenceStore.contains(oldKey)) {
                    defaultValue = preferenceStore.getIntWithDefault(oldKey, defaultValue);
                    putConfig(key, defaultValue);
                    preferenceStore.remove(oldKey);
                }
            }
            // putConfig above evicted this key, so the value is cached only after it.
            configCache.put(key, defaultValue);
            return defaultValue;
        }
    }

    public Integer getIntegerOrNull(String key) {
        if (configCache.containsKey(key)) {
            // Unlike getInt, a missing key returns and caches null, so callers can tell an absent
            // value from 0.
            return (Integer) configCache.get(key);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            Integer value = null;
            if (preferenceStore.contains(key)) {
                value = preferenceStore.getIntWithDefault(key, 0);
            }
            configCache.put(key, value);
            return value;
        }
    }

    /**
     * 取出配置文件中int属性
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 取出的value值
     */
    public int getIntParsed(String key, int defaultValue) {
        String value = getStringValue(key, null);
        // The string is read without the cache; any stored value is parsed, so defaultValue only
        // covers a missing key.
        return value == null ? defaultValue : NumberParser.parseInt(value);
    }

    /**
     * 取出配置文件中String属性
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 取出的value值
     */
    public String getStringValue(String key, String defaultValue) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // The cache is bypassed, so this always reflects the current stored value.
        return preferenceStore.contains(key) ? preferenceStore.getStringWithDefault(key, defaultValue) : defaultValue;
    }

    /**
     * 取出配置文件中boolean属性
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 取出的value值
     */
    public boolean getBooleanParsed(String key, boolean defaultValue) {
        String value = getStringValue(key, null);
        // The value is true when the stored string parses to a non-zero number.
        return value == null ? defaultValue : NumberParser.parseInt(value) != 0;
    }

    /**
     * 取出配置文件中String属性
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 取出的value值
     */
    public String getStringCached(String key, String defaultValue) {
        if (configCache.containsKey(key)) {
            return (String) configCache.get(key);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.contains(key)) {
                defaultValue = preferenceStore.getStringWithDefault(key, defaultValue);
            }
            configCache.put(key, defaultValue);
            return defaultValue;
        }
    }

    public String getStringWithFallback(String key, String oldKey, String defaultValue) {
        if (configCache.containsKey(key)) {
            return (String) configCache.get(key);
        } else {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            if (preferenceStore.contains(key)) {
                defaultValue = preferenceStore.getStringWithDefault(key, defaultValue);
            } else {
                if (preferenceStore.contains(oldKey)) {
                    defaultValue = preferenceStore.getStringWithDefault(oldKey, defaultValue);
                    // Moves the string from oldKey to key the same way getIntWithFallback moves
                    // ints.
                    putConfig(key, defaultValue);
                    preferenceStore.remove(oldKey);
                }
            }
            configCache.put(key, defaultValue);
            return defaultValue;
        }
    }

    private BarcodeReciver_ barcodeReceiver = null;

    Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The most recently created activity is tracked, not the resumed one, and the weak
            // reference lets it be collected after it is destroyed.
            currentActivity = new WeakReference<>(activity);
            ActivityStack.getInstance().push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().remove(activity);
            // The reference is cleared only when the destroyed activity is the tracked one, so
            // destroying an older activity leaves it in place.
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity.clear();
            }
        }
    };

    private WeakReference<Activity> currentActivity;

    public Activity getCurrentActivity() {
        // Returns null after clearing or collection, and needs at least one activity to have been
        // created, since currentActivity starts out null.
        return currentActivity.get();
    }

    public short getWarehouseId() {
        return warehouseId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
        // The database is initialised before the warehouse query below runs.
        FlowManager.init(this);
        ErpServiceClient.initClient(this);
        ZXingLibrary.initDisplayOpinion(this);
        ScreenMetrics.getInstance().refresh(this);
        DatabaseManager.getInstance().init(this);
        instance = this;
        app = this;
        // The saved warehouse is read through the cache; if no NewWarehouse row has that id, it is
        // reset to 0 and written back to the store.
        warehouseId = (short) getInt("warehouse_id", 0);
        if (SQLite.select()
                .from(NewWarehouse.class)
                .where(NewWarehouse_Table.warehouseId.is(instance.getWarehouseId()))
                .queryList()
                .size() == 0) {
            setWarehouseId((short) 0);
        }
        // The detected service decides how speech starts, and the result is stored for prepare to
        // reuse.
        hotContainerRunning = isServiceRunning("com.telvodor.hotcontainer.BroadcastService");
        TextToSpeaker.init(this, hotContainerRunning);
        PermissionUtils.init(this);
        JournalLogger.getInstance().setContext(this);
        registerActivityLifecycleCallbacks(activityCallbacks);
        // A stored device profile in JSON supplies the scan broadcast action, extra key, data type
        // and category; without a profile a default action and the "value" extra are used.
        String device = getStringCached("equipment_barcode_info", "");
        if (!TextUtils.isEmpty(device)) {
            PdaDevice pdaDevice = JSON.parseObject(device, PdaDevice.class);
            registerScanReceiver(pdaDevice.getScanKey(), pdaDevice.getDataKey(), pdaDevice.getDataType(), pdaDevice.getCategory());
        } else {
            registerScanReceiver("android.intent.action.SCANRESULT", "value", 1, "");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A builder with no detections replaces the VM policy, so no StrictMode VM checks are
            // active.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        CrashHandler handler = new CrashHandler(this);
        // The crash handler becomes the default for uncaught exceptions on every thread.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        initUpdater();
    }

    @Override
    public void onTerminate() {
        TextToSpeaker.getInstance().stop();
        super.onTerminate();
    }

    private boolean hotContainerRunning;

    private short warehouseId;

    public boolean isHotContainerRunning() {
        return hotContainerRunning;
    }

    public boolean isLoggerReady() {
        // Reports whether the speech engine is ready.
        return TextToSpeaker.getInstance().isReady();
    }

    public void putConfig(String key, Object value) {
        // The key is evicted before writing, so the next cached getter rereads the store; the new
        // value itself is not cached here.
        configCache.remove(key);
        PreferenceStore.getInstance().put(key, value);
    }

    public void setWarehouseId(short warehouseId) {
        this.warehouseId = warehouseId;
        // The id is stored as an int, so getInt reads it back.
        putConfig("warehouse_id", (int) warehouseId);
    }

    public void registerScanReceiver(String filterName, String extraKey, int type, String category) {
        // One receiver instance is reused across calls.
        if (barcodeReceiver == null) {
            barcodeReceiver = new BarcodeReciver_();
        }
        // First try to unregister previous receiver if it exists
        try {
            // Unregistering first makes a repeated call replace the earlier filter instead of
            // registering the receiver twice; the exception thrown when it was never registered is
            // ignored.
            unregisterReceiver(barcodeReceiver);
        } catch (Exception e) {
            // ignore if previously registered receiver doesn't exist
        }
        // The receiver is configured before it is registered, so the first broadcast it gets is
        // parsed with the new settings.
        barcodeReceiver.configure(getApplicationContext(), type, extraKey, category);
        IntentFilter intentFilter = new IntentFilter(filterName);
        // With a category, only broadcasts that carry that category match the filter.
        if (!TextUtils.isEmpty(category)) {
            intentFilter.addCategory(category);
        }
        getApplicationContext().registerReceiver(barcodeReceiver, intentFilter);
    }

    public void removeConfig(String key) {
        configCache.remove(key);
        PreferenceStore.getInstance().remove(key);
    }

    public void saveConfigMap(Map<String, String> configValues) {
        for (Map.Entry<String, String> entry : configValues.entrySet()) {
            String configKey = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                // A null value deletes the key instead of storing null.
                removeConfig(configKey);
            } else {
                // Values are stored as strings, so they suit getStringValue, getIntParsed and
                // getBooleanParsed.
                putConfig(configKey, value);
            }
        }
    }

    public void releaseLogger() {
        TextToSpeaker.getInstance().stop();
    }

    public boolean getBoolean(String key, String oldKey, boolean defaultValue) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        // The old value moves only when the new key is missing, and the result is then read
        // through the cache.
        if (!preferenceStore.contains(key) && preferenceStore.contains(oldKey)) {
            putConfig(key, preferenceStore.getBooleanWithDefault(oldKey, defaultValue));
            preferenceStore.remove(oldKey);
        }
        return getBoolean(key, defaultValue);
    }

    /**
     * Bit 0: batches are managed (batch_key); bit 1: expire or production dates are (expire_key,
     * product_key).
     */
    public short getStockMode() {
        // Example: batch on, expire off and product on give 1 | 2 = 3.
        int mode = getBoolean("batch_key", false) ? 1 : 0;
        if (getBoolean("expire_key", false) || getBoolean("product_key", false)) {
            mode |= 2;
        }
        return (short) mode;
    }

    public void speak(String text) {
        TextToSpeaker.getInstance().speak(text);
    }

    public void speak(String text, boolean isEnglish) {
        TextToSpeaker.getInstance().speakText(text, isEnglish);
    }

    /** Makes sure the speech engine is up before a screen that speaks its scans opens. */
    public void prepare() {
        // The engine is initialised again only when it is not ready, with the service flag found
        // at start.
        if (!TextToSpeaker.getInstance().isReady()) {
            TextToSpeaker.init(this, hotContainerRunning);
        }
    }

}
