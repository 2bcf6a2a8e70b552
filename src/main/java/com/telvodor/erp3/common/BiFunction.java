package com.telvodor.erp3.common;

/**
 * Takes two inputs and gives one result.
 */
@FunctionalInterface
public interface BiFunction<T1, T2, R> {
    /**
     * apply the function and get an calculate result
     * @param t1 input1
     * @param t2 input2
     * @return an calculate result
     */
    R   apply(T1 t1, T2 t2);
}
