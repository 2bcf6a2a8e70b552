/*
 * A callback that takes two values and returns nothing.
 */
package com.telvodor.erp3.common;

@FunctionalInterface
public interface BiAction<T1, T2> {
    void execute(T1 t1, T2 t2);
}
