/*
 * Turns a string into an int, giving 0 for null or empty input.
 */
package com.telvodor.erp3.common;

import org.apache.commons.lang3.StringUtils;

public class ConvertUtils {
    public static int toInt(String str) {
        if(StringUtils.isEmpty(str)) return 0;
        return Integer.parseInt(str);
    }
}
