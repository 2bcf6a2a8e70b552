/*
 * Parses the text as a double and truncates toward zero, so "12.9" gives 12 and "-3.7" gives -3.
 * Null or unparsable text gives 0.
 */
package com.telvodor.erp3.utils;

public class Convert {
    public static int toInt(CharSequence charSequence) {
        if(charSequence == null) {
            return 0;
        }
        double res;
        try {
            res = Double.parseDouble(charSequence.toString());
        }catch (NumberFormatException ex) {
            return 0;
        }
        return (int) res;
    }
}
