/*
 * Application subclass that prepares storage at startup, initializing MMKV before it creates
 * KeyValueStore.
 */
package com.telvodor.pda_core.base;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.telvodor.pda_core.storage.KeyValueStore;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before KeyValueStore.getInstance, whose constructor calls MMKV.defaultMMKV,
        // which needs MMKV to be initialized first.
        MMKV.initialize(this);
        KeyValueStore.getInstance(this);
    }
}
