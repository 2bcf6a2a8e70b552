/*
 * Produces a result on demand without taking any input.
 */
package com.telvodor.erp3.function;

@FunctionalInterface
public interface ResultSupplier<R>{
    R apply();
}
