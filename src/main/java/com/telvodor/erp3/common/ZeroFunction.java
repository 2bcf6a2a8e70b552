/*
 * A function that takes no arguments and returns a result.
 */
package com.telvodor.erp3.common;

@FunctionalInterface
public interface ZeroFunction<R> {
    R apply();
}
