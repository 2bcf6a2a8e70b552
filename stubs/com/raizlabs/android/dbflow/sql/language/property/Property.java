// Stand-in for DBFlow 4's Property (library not served): a typed column that makes the WHERE
// conditions the app uses; values go into the query as bound parameters.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String name;

    public Property(Class<?> table, String columnName) {
        this.name = columnName;
    }

    public Operator<T> is(T value) {
        return new Operator<>(name, value == null ? " IS " : "=", value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }

    public Operator<T> isNot(T value) {
        return new Operator<>(name, value == null ? " IS NOT " : "!=", value);
    }
}
