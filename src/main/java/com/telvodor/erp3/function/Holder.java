/*
 * Mutable box around one public value that anyone holding the reference can replace.
 */
package com.telvodor.erp3.function;

public class Holder<T> {
    public T value;

    public Holder(T t) {
        this.value = t;
    }
}
