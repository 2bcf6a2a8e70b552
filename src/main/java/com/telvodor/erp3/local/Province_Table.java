/*
 * Maps Province objects to rows of the Province SQLite table for the DBFlow library, with two
 * columns, an auto-increment provinceId and a text name. It holds the column handles, the SQL for
 * create, insert, update and delete, and the binders that copy fields into statements or read them
 * from a cursor. All of them keep the order provinceId, name. Plain inserts bind only name and
 * take the generated key back into the model, while update, delete and exists look rows up by
 * provinceId.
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

public final class Province_Table extends ModelAdapter<Province> {
  /**
   * Typed column handles, registered against the Province class, for building queries.
   */
  public static final Property<Integer> provinceId = new Property<Integer>(Province.class, "provinceId");

  public static final Property<String> name = new Property<String>(Province.class, "name");

  /**
   * The order matches the column order in every SQL string below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{provinceId,name};

  public Province_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Province> getModelClass() {
    return Province.class;
  }

  @Override
  public final String getTableName() {
    return "`Province`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass name or `name`; any other column name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`provinceId`": {
        return provinceId;
      }
      case "`name`": {
        return name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Province model, Number id) {
    // Stores the key generated after an insert without provinceId; intValue keeps only the low 32
    // bits, so 7 becomes 7.
    model.provinceId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Province model) {
    return model.provinceId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "provinceId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Province model, int start) {
    // Only name is bound, at start plus 1: position 1 for getInsertStatementQuery, position 2
    // after provinceId for the compiled query. A null name is bound as SQL NULL.
    statement.bindStringOrNull(start + 1, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Province model) {
    // Fills the three placeholders of getUpdateStatementQuery: the key in the SET list, the name,
    // and the key again for the WHERE clause.
    statement.bindLong(1, model.provinceId);
    statement.bindStringOrNull(2, model.name);
    statement.bindLong(3, model.provinceId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Province model) {
    statement.bindLong(1, model.provinceId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Province model) {
    // The key is left out so the database assigns it on insert.
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Province model) {
    // Adds the key ahead of the insert values, covering both columns.
    values.put("`provinceId`", model.provinceId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Province model) {
    // The key takes position 1 and start 1 moves name to position 2, matching
    // getCompiledStatementQuery.
    statement.bindLong(1, model.provinceId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(Province model, DatabaseWrapper wrapper) {
    // A provinceId of 0 or below returns false without a query; otherwise a count of rows matching
    // the key decides.
    return model.provinceId > 0 && SQLite.selectCountOf()
    .from(Province.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Province model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(provinceId.eq(model.provinceId));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // provinceId is omitted so AUTOINCREMENT supplies it.
    return "INSERT INTO `Province`(`name`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Province`(`provinceId`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key appears both in SET and in WHERE, which is why bindToUpdateStatement binds it twice.
    return "UPDATE `Province` SET `provinceId`=?,`name`=? WHERE `provinceId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Province` WHERE `provinceId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the creation run again without failing.
    return "CREATE TABLE IF NOT EXISTS `Province`(`provinceId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Province model) {
    // Read by column name; a null or absent column falls back to a default value.
    model.provinceId = cursor.getIntOrDefault("provinceId");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final ModelSaver<Province> createSingleModelSaver() {
    // The auto-increment saver relies on getAutoIncrementingId and updateAutoIncrement above.
    return new AutoIncrementModelSaver<Province>();
  }

  @Override
  public final Province newInstance() {
    return new Province();
  }
}
