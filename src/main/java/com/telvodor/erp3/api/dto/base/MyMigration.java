/*
 * Adds an INTEGER column named supply_source_zone to the table mapped by NewZone, through DBFlow's
 * alter-table migration, which queues the column in onPreMigrate.
 */
package com.telvodor.erp3.api.dto.base;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.telvodor.erp3.local.NewZone;

public class MyMigration extends AlterTableMigration<NewZone> {

    public MyMigration(Class<NewZone> table) {
        super(table);

    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, "supply_source_zone");

    }
}
