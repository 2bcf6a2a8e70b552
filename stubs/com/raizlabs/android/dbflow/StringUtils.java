// Stand-in for DBFlow 4's com.raizlabs.android.dbflow.StringUtils (library not served): the string checks the app calls.
package com.raizlabs.android.dbflow;

public class StringUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String s) {
        return !isNullOrEmpty(s);
    }
}
