/*
 * Maps Zone objects to and from the SQLite table `Zone`, whose four columns are zoneId, type,
 * zoneNo and flag, with zoneId as the auto-increment key. The static properties name the columns
 * for building queries. The bind methods fill placeholders in the same order as the SQL strings
 * from the query getters, and loadFromCursor reads a row back into a model. Inserts leave out
 * zoneId so the database picks it, and updateAutoIncrement stores that new id in the model.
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

@SuppressWarnings("ALL")
public final class Zone_Table extends ModelAdapter<Zone> {

  public static final Property<Integer> zoneId = new Property<>(Zone.class, "zoneId");

  public static final Property<Integer> type = new Property<>(Zone.class, "type");

  public static final Property<String> zoneNo = new Property<>(Zone.class, "zoneNo");

  public static final Property<Integer> flag = new Property<>(Zone.class, "flag");

  /**
   * Order matches the column order in getCompiledStatementQuery and getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {zoneId, type, zoneNo, flag};

  public Zone_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Zone> getModelClass() {
    return Zone.class;
  }

  @Override
  public final String getTableName() {
    return "`Zone`";
  }

  @Override
  public final Zone newInstance() {
    return new Zone();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both zoneId and `zoneId` match a case below; any other name throws.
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
      case "`flag`": {
        return flag;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Zone model, Number id) {
    // intValue drops high bits if the row id is past the int range.
    model.zoneId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Zone model) {
    return model.zoneId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "zoneId";
  }

  @Override
  public final ModelSaver<Zone> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Zone>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Zone model) {
    // zoneId is left out so an insert through these values gets a key assigned by the database.
    values.put("`type`", model.type);
    values.put("`zoneNo`", model.zoneNo);
    values.put("`flag`", model.flag);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Zone model) {
    values.put("`zoneId`", model.zoneId);
    // Full values are the key plus the three insert columns.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Zone model, int start) {
    // With start 0 these fill positions 1 to 3, the three placeholders of getInsertStatementQuery.
    statement.bindLong(start + 1, model.type);
    statement.bindStringOrNull(start + 2, model.zoneNo);
    statement.bindLong(start + 3, model.flag);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Zone model) {
    int start = 0;
    statement.bindLong(start + 1, model.zoneId);
    // Passing 1 shifts the insert columns to positions 2 to 4 after zoneId at 1, which fits the
    // four placeholders of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Zone model) {
    statement.bindLong(1, model.zoneId);
    statement.bindLong(2, model.type);
    statement.bindStringOrNull(3, model.zoneNo);
    statement.bindLong(4, model.flag);
    // The fifth placeholder is the WHERE key. Position 1 writes the same id into SET, so the key
    // is set to its own value.
    statement.bindLong(5, model.zoneId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Zone model) {
    statement.bindLong(1, model.zoneId);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Zone`(`type`,`zoneNo`,`flag`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Zone`(`zoneId`,`type`,`zoneNo`,`flag`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Zone` SET `zoneId`=?,`type`=?,`zoneNo`=?,`flag`=? WHERE `zoneId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Zone` WHERE `zoneId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite assign zoneId when an insert leaves it out.
    return "CREATE TABLE IF NOT EXISTS `Zone`(`zoneId` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `zoneNo` TEXT, `flag` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Zone model) {
    // A null column yields a default value rather than throwing.
    model.zoneId = cursor.getIntOrDefault("zoneId");
    model.type = cursor.getIntOrDefault("type");
    model.zoneNo = cursor.getStringOrDefault("zoneNo");
    model.flag = cursor.getIntOrDefault("flag");
  }

  @Override
  public final boolean exists(Zone model, DatabaseWrapper wrapper) {
    // A zoneId of 0 or below counts as unsaved without any query. For example, a new Zone with
    // zoneId 0 returns false, while zoneId 5 runs a count for that key.
    return model.zoneId > 0 && SQLite.selectCountOf()
    .from(Zone.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Zone model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is one column, so the clause holds a single equality.
    clause.and(zoneId.eq(model.zoneId));
    return clause;
  }
}
