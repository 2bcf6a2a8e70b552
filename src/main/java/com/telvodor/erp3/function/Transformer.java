/*
 * Maps one value of type T to a result of type R.
 */
package com.telvodor.erp3.function;

@FunctionalInterface
public interface Transformer<T, R> {
    R apply(T t);
}
