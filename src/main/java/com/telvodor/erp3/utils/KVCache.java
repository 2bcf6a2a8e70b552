/*
 * Wraps MMKV's default store in a singleton key-value cache. It offers typed getters that supply
 * defaults, a put that dispatches on the value's type, and a one-time move of four
 * SharedPreferences files into the store. The instance comes from init, or, on the first
 * getInstance, from PreferenceStore; if both leave it null, getInstance throws.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.List;

public class KVCache {
    private MMKV store;
    private static KVCache instance;

    /**
     * The context is not used. The store is MMKV's default instance, so MMKV must already be
     * initialized when this runs.
     */
    protected KVCache(Context context) {
        store = MMKV.defaultMMKV();
    }

    public static KVCache getInstance() {
        if (instance == null) {
            // Falls back to PreferenceStore.getInstance() when init has not set the instance.
            instance = PreferenceStore.getInstance();
        }
        if (instance == null) {
            throw new RuntimeException("please init KVCache in your application");
        }
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their context.
     */
    public static KVCache init(Context context) {
        if (instance == null) {
            instance = new KVCache(context);
        }
        return instance;
    }

    /**
     * Unlike remove, this does not check contains first and reports nothing.
     */
    public void removeAll(List<String> keys) {
        for (String key : keys) {
            store.remove(key);
        }
    }

    public boolean contains(String key) {
        return store.contains(key);
    }


    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return store.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultVal) {
        return store.getBoolean(key, defaultVal);
    }

    /**
     * A missing key reads as -1, unlike getShort, whose default is 0.
     */
    public int getInt(String key) {
        return store.decodeInt(key, -1);
    }

    public int getIntWithDefault(String key, int defaultVal) {
        return store.decodeInt(key, defaultVal);
    }

    /**
     * Reads the stored int and narrows it to 16 bits. A stored 70000 comes back as 4464, because
     * the cast keeps only the low 16 bits.
     */
    public short getShort(String key) {
        return (short) store.getInt(key, 0);
    }

    public short getShortWithDefault(String key, short defaultVal) {
        return (short) store.getInt(key, defaultVal);
    }

    /**
     * A missing key reads as an empty string.
     */
    public String getString(String key) {
        return store.decodeString(key, "");
    }

    public String getStringWithDefault(String key, String defaultVal) {
        return store.decodeString(key, defaultVal);
    }

    /**
     * Imports the "global", "identity", "server_config" and "Aes" preference files in that order,
     * so a key found in more than one file ends up with the value from the later file. Each file
     * is cleared with apply after its import, so a second call finds them empty and does nothing.
     */
    public void importSharedPreferences(Context context) {
        SharedPreferences globalPrefs = context.getSharedPreferences("global", Context.MODE_PRIVATE);
        SharedPreferences identityPrefs = context.getSharedPreferences("identity", Context.MODE_PRIVATE);
        SharedPreferences serverConfigPrefs = context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
        SharedPreferences AesPrefs = context.getSharedPreferences("Aes", Context.MODE_PRIVATE);

        // An empty file is skipped, so nothing is imported from it or cleared in it.
        if (!globalPrefs.getAll().isEmpty()) {
            store.importFromSharedPreferences(globalPrefs);
            globalPrefs.edit().clear().apply();
        }

        if (!identityPrefs.getAll().isEmpty()) {
            store.importFromSharedPreferences(identityPrefs);
            identityPrefs.edit().clear().apply();
        }

        if (!serverConfigPrefs.getAll().isEmpty()) {
            store.importFromSharedPreferences(serverConfigPrefs);
            serverConfigPrefs.edit().clear().apply();
        }

        if (!AesPrefs.getAll().isEmpty()) {
            store.importFromSharedPreferences(AesPrefs);
            AesPrefs.edit().clear().apply();
        }

    }

    /**
     * Dispatches on the runtime type and stores only Integer, Short, Byte, Long, String and
     * Boolean values.
     */
    public void put(String key, Object value) {
        if (value instanceof Integer) {
            store.encode(key, (int) value);
        } else if (value instanceof Short) {
            store.encode(key, (short) value);
        } else if (value instanceof Byte) {
            store.encode(key, (byte) value);
        } else if (value instanceof Long) {
            store.encode(key, (long) value);
        } else if (value instanceof String) {
            store.encode(key, (String) value);
        } else if (value instanceof Boolean) {
            store.encode(key, (boolean) value);
        } else if (value != null) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns whether the key existed before removal.
     */
    public boolean remove(String key) {
        if (contains(key)) {
            store.remove(key);
            return true;
        } else {
            return false;
        }
    }
}
