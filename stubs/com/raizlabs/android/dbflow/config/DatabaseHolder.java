// Stand-in for DBFlow 4's DatabaseHolder (library not served): the tables of every database, filled
// by the app's generated GeneratedDatabaseHolder.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
}
