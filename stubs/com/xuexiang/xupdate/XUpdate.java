// Stand-in for XUpdate's XUpdate (library not served): the global settings the app makes at start and
// newBuild for a download. The app never asks XUpdate for a version check (it checks with its own
// server), so the check settings and the failure listener are taken and not used.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean get) {
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
    }
}
