/*
 * Application-wide key-value store kept as one lazily created instance. init must run first,
 * usually at application start; getInstance throws until it has.
 */
package com.telvodor.erp3.utils;

import android.content.Context;

/**
 * The same default MMKV store as KVCache, under the name most callers use.
 */
public class PreferenceStore extends KVCache {
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        super(context);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            // Fails loudly instead of returning null, so a missing init shows at the first use.
            throw new RuntimeException("please init PreferenceStore in your application");
        }
        return instance;
    }

    public static PreferenceStore init(Context context) {
        // Later calls keep the first instance and ignore their context.
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }
}
