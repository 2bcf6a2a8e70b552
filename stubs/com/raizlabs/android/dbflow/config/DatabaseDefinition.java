// Stand-in for DBFlow 4's DatabaseDefinition (library not served): one SQLite database on Android's
// SQLiteOpenHelper, made from the generated definition's model adapters and migrations.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * On the first call to getWritableDatabase, opens a SQLite file named after the database through
 * SQLiteOpenHelper and keeps one wrapper for later calls. A new file gets each registered
 * adapter's creation query. An upgrade reruns those queries and then the migrations of every
 * version above the old one up to the new, lowest first, since the TreeMap keeps versions in
 * order.
 */
public abstract class DatabaseDefinition {
    final Map<Class<?>, ModelAdapter<?>> adapters = new LinkedHashMap<>();
    private final Map<Integer, List<AlterTableMigration<?>>> migrations = new TreeMap<>();
    private DatabaseWrapper wrapper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        adapters.put(adapter.getModelClass(), adapter);
        holder.databases.put(adapter.getModelClass(), this);
    }

    protected void addMigration(int version, AlterTableMigration<?> migration) {
        migrations.computeIfAbsent(version, v -> new ArrayList<>()).add(migration);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null,
                    getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    DatabaseWrapper w = new DatabaseWrapper(db);
                    for (Map.Entry<Integer, List<AlterTableMigration<?>>> e : migrations.entrySet()) {
                        if (e.getKey() > oldVersion && e.getKey() <= newVersion) {
                            for (AlterTableMigration<?> m : e.getValue()) {
                                // Only onPreMigrate and migrate run here; DBFlow also calls
                                // onPostMigrate after each migration.
                                m.onPreMigrate();
                                m.migrate(w);
                            }
                        }
                    }
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : adapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }
}
