/*
 * Holds a debug switch that is fixed to false.
 */
package com.telvodor.erp3;

public final class DefaultFlags {

    public static final Boolean IS_DEBUG = false;
}
