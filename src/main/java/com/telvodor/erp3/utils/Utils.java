/*
 * Returns the map's value for key cast to V, or defaultV when the value is absent or null.
 */
package com.telvodor.erp3.utils;

import java.util.Map;

public class Utils {
    public static <K,V, V1> V getMapValue(Map<K, V1> map, K key, V defaultV) {
        V1 v = map.get(key);
        if (v == null) {
            return defaultV;
        } else {
            return (V)v;
        }
    }
}
