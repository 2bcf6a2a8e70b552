/*
 * Maps City objects to and from the `City` SQLite table for DBFlow. The table has cityId as an
 * autoincrementing primary key, plus name and provinceId. An AutoIncrementModelSaver does the
 * saving: it binds either the two-column insert or the full statement, then writes the new key
 * back through updateAutoIncrement. Values are placed by position, so every bind method must list
 * columns in the same order as its SQL string.
 */
package com.telvodor.erp3.local;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class City_Table extends ModelAdapter<City> {
  /**
   * Typed column handles for building queries such as cityId.eq(5); each holds the unquoted column
   * name.
   */
  public static final Property<Integer> cityId = new Property<>(City.class, "cityId");

  public static final Property<String> name = new Property<>(City.class, "name");

  public static final Property<Integer> provinceId = new Property<>(City.class, "provinceId");

  /**
   * Kept in the order cityId, name, provinceId, which is the column order of the creation query
   * and the full insert query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{cityId,name,provinceId};

  public City_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<City> getModelClass() {
    return City.class;
  }

  @Override
  public final String getTableName() {
    return "`City`";
  }

  @Override
  public final ModelSaver<City> createSingleModelSaver() {
    return new AutoIncrementModelSaver<City>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Number getAutoIncrementingId(City model) {
    // Boxes the int key as a Number so the saver can read it whatever the key type.
    return model.cityId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "cityId";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, City model) {
    // Leaves cityId out so the database assigns the key on insert; each key is backtick-quoted to
    // match the quoted column names in the SQL.
    values.put("`name`", model.name);
    values.put("`provinceId`", model.provinceId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, City model, int start) {
    // Positions are offset by start. With start 0, name goes to 1 and provinceId to 2, matching
    // getInsertStatementQuery. With start 1, as bindToStatement passes, they go to 2 and 3, after
    // cityId.
    statement.bindStringOrNull(start + 1, model.name);
    statement.bindLong(start + 2, model.provinceId);
  }

  @Override
  public final void updateAutoIncrement(City model, Number id) {
    // Receives the inserted row id and narrows it to int, so an id above Integer.MAX_VALUE would
    // wrap.
    model.cityId = id.intValue();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, City model) {
    // Puts the key first, then reuses the insert binding so the non-key columns are bound in one
    // place only.
    contentValues.put("`cityId`", model.cityId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, City model) {
    statement.bindLong(1, model.cityId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, City model) {
    // The update has four placeholders: three SET values, then the WHERE key. cityId is therefore
    // bound at both 1 and 4, and the row keeps its key.
    statement.bindLong(1, model.cityId);
    statement.bindStringOrNull(2, model.name);
    statement.bindLong(3, model.provinceId);
    statement.bindLong(4, model.cityId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, City model) {
    statement.bindLong(1, model.cityId);
  }

  @Override
  public final boolean exists(City model, DatabaseWrapper wrapper) {
    // A cityId of 0 or below returns false without a query, so such a model is treated as new.
    // Otherwise the method checks whether any row matches the key.
    return model.cityId > 0 && SQLite.selectCountOf()
    .from(City.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(City model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(cityId.eq(model.cityId));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Plain and quoted names both work, because "name" becomes "`name`" before the switch; any
    // name outside the three columns throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`cityId`": {
        return cityId;
      }
      case "`provinceId`": {
        return provinceId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `City`(`cityId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `provinceId` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `City`(`name`,`provinceId`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `City`(`cityId`,`name`,`provinceId`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `City` SET `cityId`=?,`name`=?,`provinceId`=? WHERE `cityId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `City` WHERE `cityId`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, City model) {
    // Columns are looked up by name, so their order in the cursor does not matter. A NULL or
    // missing column gives the cursor's default value instead.
    model.cityId = cursor.getIntOrDefault("cityId");
    model.name = cursor.getStringOrDefault("name");
    model.provinceId = cursor.getIntOrDefault("provinceId");
  }

  @Override
  public final City newInstance() {
    return new City();
  }
}
