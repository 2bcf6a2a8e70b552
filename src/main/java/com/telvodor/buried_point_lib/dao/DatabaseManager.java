/*
 * Keeps one process-wide instance whose init opens or creates the private database file on the
 * first call and keeps the handle. Later calls reuse that handle and ignore their context.
 */
package com.telvodor.buried_point_lib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the local database that keeps the buried-point (usage tracking) records.
 */
public class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private SQLiteDatabase database;

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Because init is synchronized, two threads that call it first cannot both open the file.
        if (database == null) {
            database = context.openOrCreateDatabase("buried_point.db", Context.MODE_PRIVATE, null);
        }
    }
}
