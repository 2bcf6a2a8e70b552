/*
 * Callback that takes one value and returns nothing.
 */
package com.telvodor.erp3.function;

@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T t);
}
