/*
 * Times API requests for data collection and stores each finished call through DCDBHelper. init
 * must run first to save the context and app, open DCDBHelper and read the package version;
 * getInstance then builds the singleton. A call is opened with startRequest and closed with
 * endRequestSuccess or endRequestfailur, using the same name and key. register and unRegister drop
 * every open request.
 */
package com.telvodor.erp3.dc;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.telvodor.erp3.Erp3Application;
import com.telvodor.erp3.dc.bean.APIInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 主要是提供数据采集所需要的接口，初始化方式是在application中
 */

public class DCUtils {

    /**
     * Open requests, keyed by the API name joined to key.hashCode(). Two keys with equal hash
     * codes share one entry, and the later start replaces the earlier one.
     */
    private Map<String, APIInfo> portMap = new HashMap<>();

    private DCUtils(Context context, Erp3Application mApp) {
        this.mContext = context;
        this.mApp = mApp;

    }

    /**
     * 初始化上下文、数据库
     */
    public static void init(Context context, Erp3Application mApp) {
        mContext = context;
        DCUtils.mApp = mApp;
        try {
            DCDBHelper.getInstants(mContext, mApp);
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // A missing package only prints the stack trace, leaving versionName null and
            // versionCode 0, after DCDBHelper has already been set up.
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * 单例
     */
    private static DCUtils mDCUtils = null;
    private static Context mContext;
    public static Erp3Application mApp;
    /**
     * Global collection switch; LogInside writes to its file only while this is true.
     */
    public static Boolean mDc = true;
    public static String versionName;
    public static int versionCode;

    public static DCUtils getInstance() {

        if (mDCUtils == null) {
            // Fails with a bare RuntimeException when init has not stored a context.
            if (mContext == null) {
                throw new RuntimeException();
            }
            mDCUtils = new DCUtils(mContext, mApp);
        }

        return mDCUtils;
    }

    /**
     * 开始记录页面的接口请求
     */
    public void register(Activity activity) {
        // The argument is not used: each register and unRegister overload discards all open
        // requests.
        portMap.clear();
    }

    public void register(Fragment fragment) {
        portMap.clear();
    }

    /**
     * 清空所有数据
     */
    public void unRegister(Activity activity) {
        portMap.clear();
    }

    /**
     * 清空所有数据
     */
    public void unRegister(Fragment fragment) {
        portMap.clear();
    }

    /**
     * 开始接口请求返回时间
     */
    public void startRequest(String api_name, Object key) {
        if (!TextUtils.isEmpty(api_name)) {
            APIInfo info = new APIInfo();
            info.api_name = api_name;
            info.api_time = System.currentTimeMillis() + "";
            // Example: api_name "goods_query" with a key whose hashCode is 42 is stored under
            // "goods_query42", with the start time in milliseconds as text. An empty name records
            // nothing, and a null key throws NullPointerException.
            portMap.put(api_name + key.hashCode(), info);
        }
    }

    /**
     * 请求成功
     */
    public void endRequestSuccess(String api_name, Object key) {
        endRequest(api_name, key, "ok", true);
    }

    /**
     * 请求失败
     */
    public void endRequestfailur(String api_name, Object key, String fail_msg) {
        endRequest(api_name, key, fail_msg, false);
    }

    private void endRequest(String api_name, Object key, String api_detail, boolean isSuccess) {
        if (!TextUtils.isEmpty(api_name)) {
            // An end with no matching start, or one whose start was cleared by register, is
            // ignored.
            if (portMap.containsKey(api_name + key.hashCode())) {
                APIInfo info = portMap.remove(api_name + key.hashCode());
                // Elapsed time is stored as text: a start at 1000 ms and an end at 1450 ms give
                // "450". Successes carry detail "ok" and go to addAPI; failures carry the given
                // message and go to addAPIERR.
                info.api_stay_time = System.currentTimeMillis() - Long.valueOf(info.api_time) + "";
                info.api_detail = api_detail;
                if (isSuccess) {
                    DCDBHelper.startTrack().addAPI(info);
                } else {
                    DCDBHelper.startTrack().addAPIERR(info);
                }
            }
        }
    }
}
