package com.telvodor.erp3.common;

/**
 * There is only one abstract method in relative interface.
 * @see Function
 * @see BiAction
 * @see BiFunction
 * @see ZeroFunction
 * @param <T>
 */
@FunctionalInterface
public interface Action<T> {
    /**
     * Consumes one value and returns nothing.
     */
    void   execute(T t);
}
