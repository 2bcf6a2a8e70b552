/*
 * Maps NewWarehouse objects to and from the `NewWarehouse` SQLite table for DBFlow. The table has
 * a surrogate autoincrementing id, plus warehouseId, warehouseNo and name. Rows are written
 * through an AutoIncrementModelSaver, which calls the bind methods below against the matching SQL
 * strings and then stores the assigned id with updateAutoIncrement. Rows are read back through
 * loadFromCursor into a model made by newInstance. warehouseId is a short in the model but an
 * INTEGER column, and it is narrowed to short when loaded.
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

public final class NewWarehouse_Table extends ModelAdapter<NewWarehouse> {
  /**
   * Column handles for queries. The key handle is id, not warehouseId, so lookups by warehouse
   * number need an explicit where on warehouseId.
   */
  public static final Property<Integer> id = new Property<>(NewWarehouse.class, "id");

  public static final Property<Short> warehouseId = new Property<>(NewWarehouse.class, "warehouseId");

  public static final Property<String> warehouseNo = new Property<>(NewWarehouse.class, "warehouseNo");

  public static final Property<String> name = new Property<>(NewWarehouse.class, "name");

  /**
   * Listed in table order: the key first, then warehouseId, warehouseNo and name.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,warehouseId,warehouseNo,name};

  public NewWarehouse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NewWarehouse> getModelClass() {
    return NewWarehouse.class;
  }

  @Override
  public final String getTableName() {
    return "`NewWarehouse`";
  }

  @Override
  public final ModelSaver<NewWarehouse> createSingleModelSaver() {
    return new AutoIncrementModelSaver<NewWarehouse>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Number getAutoIncrementingId(NewWarehouse model) {
    // The key the saver checks; it comes from the int id field, not from warehouseId.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NewWarehouse model) {
    // Leaves out id so SQLite assigns it. The short warehouseId is stored through the Short
    // overload of put.
    values.put("`warehouseId`", model.warehouseId);
    values.put("`warehouseNo`", model.warehouseNo);
    values.put("`name`", model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NewWarehouse model,
      int start) {
    // start shifts all three positions. Start 0 fills ?1 to ?3 of getInsertStatementQuery. Start
    // 1, from bindToStatement, fills ?2 to ?4 of getCompiledStatementQuery, after id at ?1.
    statement.bindLong(start + 1, model.warehouseId);
    statement.bindStringOrNull(start + 2, model.warehouseNo);
    statement.bindStringOrNull(start + 3, model.name);
  }

  @Override
  public final void updateAutoIncrement(NewWarehouse model, Number id) {
    // Called with the new row id after an insert; intValue keeps only the low 32 bits.
    model.id = id.intValue();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, NewWarehouse model) {
    contentValues.put("`id`", model.id);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, NewWarehouse model) {
    // Binds the key at position 1; the remaining columns then start at 2 through the shared insert
    // binder.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NewWarehouse model) {
    // The five placeholders follow the UPDATE text: id, warehouseId, warehouseNo and name for SET,
    // then id for WHERE.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.warehouseId);
    statement.bindStringOrNull(3, model.warehouseNo);
    statement.bindStringOrNull(4, model.name);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NewWarehouse model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(NewWarehouse model, DatabaseWrapper wrapper) {
    // An id of 0 or less makes the method return false with no query. For a positive id, it
    // returns whether a row with that id exists.
    return model.id > 0 && SQLite.selectCountOf()
    .from(NewWarehouse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NewWarehouse model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id is used, so two rows with the same warehouseId are still separate records.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are backtick-quoted before matching, so "warehouseNo" and "`warehouseNo`" both
    // resolve. Any other string throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`warehouseId`": {
        return warehouseId;
      }
      case "`warehouseNo`": {
        return warehouseNo;
      }
      case "`name`": {
        return name;
      }
      case "`id`": {
        return id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // warehouseId has no uniqueness constraint; only id is unique, through the primary key.
    return "CREATE TABLE IF NOT EXISTS `NewWarehouse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `warehouseId` INTEGER, `warehouseNo` TEXT, `name` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `NewWarehouse`(`warehouseId`,`warehouseNo`,`name`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `NewWarehouse`(`id`,`warehouseId`,`warehouseNo`,`name`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NewWarehouse` SET `id`=?,`warehouseId`=?,`warehouseNo`=?,`name`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NewWarehouse` WHERE `id`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NewWarehouse model) {
    model.id = cursor.getIntOrDefault("id");
    // A stored warehouseId outside the short range, such as 40000, would come back truncated by
    // getShortOrDefault.
    model.warehouseId = cursor.getShortOrDefault("warehouseId");
    model.warehouseNo = cursor.getStringOrDefault("warehouseNo");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final NewWarehouse newInstance() {
    return new NewWarehouse();
  }
}
