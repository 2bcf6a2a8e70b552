package com.telvodor.erp3.utils;

public class NumberUtils extends NumberParser {
    public static int parse(CharSequence value) {
        return parseInt(value);
    }

    public static int parseNumber(CharSequence value) {
        return parseInt(value);
    }
}
