/*
 * Callback that takes two values and returns nothing.
 */
package com.telvodor.erp3.function;

@FunctionalInterface
public interface PairConsumer<T1, T2> {
    void accept(T1 t1, T2 t2);
}
