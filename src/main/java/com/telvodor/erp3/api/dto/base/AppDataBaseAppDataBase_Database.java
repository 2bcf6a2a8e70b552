/*
 * Describes the DBFlow database by the name and version held in AppDataBase. It registers one
 * migration for the current version and one model adapter per local table, each also recorded in
 * the given holder.
 */
package com.telvodor.erp3.api.dto.base;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.telvodor.erp3.local.City_Table;
import com.telvodor.erp3.local.District_Table;
import com.telvodor.erp3.local.NewWarehouse_Table;
import com.telvodor.erp3.local.NewZone;
import com.telvodor.erp3.local.NewZone_Table;
import com.telvodor.erp3.local.Province_Table;
import com.telvodor.erp3.local.Warehouse_Table;
import com.telvodor.erp3.local.Zone_Table;

/**
 * Generated-style definition of the AppDataBase database (what the DBFlow processor writes): its
 * tables and MyMigration, which belongs to the current version.
 */
public final class AppDataBaseAppDataBase_Database extends DatabaseDefinition {
  public AppDataBaseAppDataBase_Database(DatabaseHolder holder) {
    // The migration is keyed by AppDataBase.VERSION, so DBFlow applies it when upgrading to that
    // version. It is built for the NewZone model class.
    addMigration(AppDataBase.VERSION, new MyMigration(NewZone.class));
    // addModelAdapter also records each table's model class in the holder, so a lookup by model
    // class through the holder finds this database.
    addModelAdapter(new City_Table(this), holder);
    addModelAdapter(new District_Table(this), holder);
    addModelAdapter(new NewWarehouse_Table(this), holder);
    addModelAdapter(new NewZone_Table(this), holder);
    addModelAdapter(new Province_Table(this), holder);
    addModelAdapter(new Warehouse_Table(this), holder);
    addModelAdapter(new Zone_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    // Name and version both come from AppDataBase, so raising VERSION there also moves the key of
    // the migration registered above.
    return AppDataBase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDataBase.VERSION;
  }
}
