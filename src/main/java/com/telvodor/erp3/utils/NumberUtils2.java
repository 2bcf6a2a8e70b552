/*
 * Converts between text and numbers without throwing. Each parser returns zero for null, blank or
 * unparseable input, and format2 formats a double with US grouping.
 */
package com.telvodor.erp3.utils;

import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class NumberUtils2 {
    /**
     * Example: 1234567.891 becomes "1,234,567.891", because the US number format groups thousands
     * with commas and keeps at most three fraction digits by default.
     */
    public static String format2(double value){
        try {
            return NumberFormat.getNumberInstance(Locale.US).format(value);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static double parseDouble(CharSequence value) {
        // Blank means empty after trimming, but the untrimmed text is what gets parsed.
        // Double.parseDouble accepts the surrounding spaces.
        if (value == null || StringUtils.isEmpty(value.toString().trim())) {
            return 0d;
        }
        try {
            return Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static float parseFloat(CharSequence value) {
        if (value == null || StringUtils.isEmpty(value.toString().trim())) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static int parseInt(CharSequence value) {
        if (value == null || StringUtils.isEmpty(value.toString().trim())) {
            return 0;
        }
        try {
            // Parses the text as a double and truncates toward zero, so "12.9" gives 12 and "-3.7"
            // gives -3. Values beyond the int range clamp to Integer.MAX_VALUE or
            // Integer.MIN_VALUE.
            return (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLong(CharSequence value) {
        if (value == null || StringUtils.isEmpty(value.toString().trim())) {
            return 0L;
        }
        try {
            // Unlike parseInt, a decimal such as "12.5" fails here and gives 0. Surrounding spaces
            // also give 0, because Long.parseLong does not trim.
            return Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
