package com.telvodor.erp3.utils;

/**
 * The parsing helpers of NumberUtils2 under the name most callers use.
 */
public class NumberParser extends NumberUtils2 {
}
