/*
 * Lazily created single holder of MMKV's default instance. The first getInstance call builds it
 * and later calls return the same object.
 */
package com.telvodor.pda_core.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class KeyValueStore {
    private static KeyValueStore instance;
    private MMKV mmkv;

    /**
     * The context argument is not used; the store always wraps defaultMMKV.
     */
    private KeyValueStore(Context context) {
        mmkv = MMKV.defaultMMKV();
    }

    public static KeyValueStore getInstance(Context context) {
        // A context passed after the first call is ignored.
        if (instance == null) {
            instance = new KeyValueStore(context);
        }

        return instance;
    }
}
