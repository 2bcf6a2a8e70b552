/*
 * A function that takes one argument and returns a result.
 */
package com.telvodor.erp3.common;

@FunctionalInterface
public interface Function<T, R> {
    R   apply(T t);
}
