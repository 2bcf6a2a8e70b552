// Stand-in for DBFlow 4's SQLiteType (library not served): SQLite column types for migrations.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
