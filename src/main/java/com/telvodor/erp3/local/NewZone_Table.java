/*
 * Maps NewZone objects to rows of the NewZone SQLite table for the DBFlow library. It holds the
 * column handles, the SQL text for create, insert, update and delete, and the code that binds
 * model fields to those statements or reads them back from a cursor. Every query and every binder
 * keeps one column order, zoneId, type, zoneNo, name, flag, supply_source_zone, so parameter
 * positions line up. zoneId is the auto-increment key: plain inserts leave it out and the
 * generated value is written back into the model, while the compiled insert, update, delete and
 * exists checks all use it.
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

public final class NewZone_Table extends ModelAdapter<NewZone> {
  /**
   * Column handles for building typed queries; each is registered against the NewZone class under
   * its column name.
   */
  public static final Property<Integer> zoneId = new Property<Integer>(NewZone.class, "zoneId");

  public static final Property<Integer> type = new Property<Integer>(NewZone.class, "type");

  public static final Property<String> zoneNo = new Property<String>(NewZone.class, "zoneNo");

  public static final Property<String> name = new Property<String>(NewZone.class, "name");

  public static final Property<Integer> flag = new Property<Integer>(NewZone.class, "flag");

  /**
   * The column is named supply_source_zone, while the model field it carries is supplySourceZone.
   */
  public static final Property<Integer> supply_source_zone = new Property<Integer>(NewZone.class, "supply_source_zone");

  /**
   * The order here matches the column order in every SQL string below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{zoneId,type,zoneNo,name,flag,supply_source_zone};

  public NewZone_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NewZone> getModelClass() {
    return NewZone.class;
  }

  @Override
  public final String getTableName() {
    return "`NewZone`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either zoneId or `zoneId` and reach the same case; any other
    // name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`zoneId`": {
        return zoneId;
      }
      case "`type`": {
        return type;
      }
      case "`zoneNo`": {
        return zoneNo;
      }
      case "`name`": {
        return name;
      }
      case "`flag`": {
        return flag;
      }
      case "`supply_source_zone`": {
        return supply_source_zone;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(NewZone model, Number id) {
    // Receives the key the database generated for an insert that left zoneId out; intValue keeps
    // only the low 32 bits, so a key of 42 becomes zoneId 42.
    model.zoneId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(NewZone model) {
    return model.zoneId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "zoneId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NewZone model, int start) {
    // Positions are offset by start. With start 0 they run 1 to 5 for getInsertStatementQuery;
    // with start 1 they run 2 to 6, after zoneId, in the compiled query. zoneNo and name may be
    // null, and the int fields are bound as longs.
    statement.bindLong(start + 1, model.type);
    statement.bindStringOrNull(start + 2, model.zoneNo);
    statement.bindStringOrNull(start + 3, model.name);
    statement.bindLong(start + 4, model.flag);
    statement.bindLong(start + 5, model.supplySourceZone);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NewZone model) {
    // Fills the seven placeholders of getUpdateStatementQuery: zoneId for the SET list at 1, the
    // other columns at 2 to 6, and zoneId again at 7 for the WHERE clause, so the row is rewritten
    // under its own key.
    statement.bindLong(1, model.zoneId);
    statement.bindLong(2, model.type);
    statement.bindStringOrNull(3, model.zoneNo);
    statement.bindStringOrNull(4, model.name);
    statement.bindLong(5, model.flag);
    statement.bindLong(6, model.supplySourceZone);
    statement.bindLong(7, model.zoneId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NewZone model) {
    // Fills the single WHERE placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.zoneId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NewZone model) {
    // Keys are quoted to match the quoted column names in the SQL; zoneId is left out so an insert
    // lets the database assign it.
    values.put("`type`", model.type);
    values.put("`zoneNo`", model.zoneNo);
    values.put("`name`", model.name);
    values.put("`flag`", model.flag);
    values.put("`supply_source_zone`", model.supplySourceZone);
  }

  @Override
  public final void bindToContentValues(ContentValues values, NewZone model) {
    // Puts the key first and then the five insert values, giving all six columns.
    values.put("`zoneId`", model.zoneId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NewZone model) {
    // zoneId takes position 1, and the call with start 1 moves the other five to 2 through 6,
    // matching getCompiledStatementQuery.
    statement.bindLong(1, model.zoneId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(NewZone model, DatabaseWrapper wrapper) {
    // A zoneId of 0 or below counts as not yet saved and returns false without querying; otherwise
    // a count of rows matching the key decides.
    return model.zoneId > 0 && SQLite.selectCountOf()
    .from(NewZone.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NewZone model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(zoneId.eq(model.zoneId));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // zoneId is omitted so AUTOINCREMENT supplies it.
    return "INSERT INTO `NewZone`(`type`,`zoneNo`,`name`,`flag`,`supply_source_zone`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NewZone`(`zoneId`,`type`,`zoneNo`,`name`,`flag`,`supply_source_zone`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NewZone` SET `zoneId`=?,`type`=?,`zoneNo`=?,`name`=?,`flag`=?,`supply_source_zone`=? WHERE `zoneId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NewZone` WHERE `zoneId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps a repeated creation from failing when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `NewZone`(`zoneId` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `zoneNo` TEXT, `name` TEXT, `flag` INTEGER, `supply_source_zone` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NewZone model) {
    // Columns are read by name, so the cursor's column order does not matter; a null or absent
    // column falls back to a default value instead of throwing.
    model.zoneId = cursor.getIntOrDefault("zoneId");
    model.type = cursor.getIntOrDefault("type");
    model.zoneNo = cursor.getStringOrDefault("zoneNo");
    model.name = cursor.getStringOrDefault("name");
    model.flag = cursor.getIntOrDefault("flag");
    model.supplySourceZone = cursor.getIntOrDefault("supply_source_zone");
  }

  @Override
  public final ModelSaver<NewZone> createSingleModelSaver() {
    // Saving goes through an auto-increment saver, which relies on getAutoIncrementingId and
    // updateAutoIncrement above.
    return new AutoIncrementModelSaver<NewZone>();
  }

  @Override
  public final NewZone newInstance() {
    return new NewZone();
  }
}
