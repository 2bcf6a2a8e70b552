/*
 * Subtype of Transformer with the same type parameters, adding no methods.
 */
package com.telvodor.erp3.function;

public interface SortToggleRefresh<T, R> extends Transformer<T, R> {
}
