/*
 * A mutable box whose public value can be read and replaced at any time.
 */
package com.telvodor.erp3.common;

public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
