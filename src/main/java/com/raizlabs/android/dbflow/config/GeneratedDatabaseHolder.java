package com.raizlabs.android.dbflow.config;

import com.telvodor.erp3.api.dto.base.AppDataBaseAppDataBase_Database;

/**
 * Generated-style holder (what the DBFlow processor writes): registers the app's database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDataBaseAppDataBase_Database(this);
  }
}
