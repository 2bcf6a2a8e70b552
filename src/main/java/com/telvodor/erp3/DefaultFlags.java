package com.telvodor.erp3;

public final class DefaultFlags {

    public static final Boolean FALSE_VALUE = false;

    public static final Boolean IS_DEBUG = FALSE_VALUE;
}
