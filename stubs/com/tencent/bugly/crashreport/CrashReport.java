// Stand-in for Tencent Bugly's CrashReport (crash-report service): the served aar would report to
// Tencent's servers, which no run may call. It keeps the app id, user id and user data it is given,
// and reports nowhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CrashReport {
    public static final Map<String, String> USER_DATA = new ConcurrentHashMap<>();
    public static String appId;
    public static String userId;

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug) {
        appId = crashReportAppID;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }
}
