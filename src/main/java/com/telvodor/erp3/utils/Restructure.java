/*
 * Source-only type annotation carrying string values; javac discards it, so it has no runtime
 * effect.
 */
package com.telvodor.erp3.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Restructure {
    String[] value();
}
