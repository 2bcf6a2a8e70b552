/*
 * Maps District objects to and from the `District` SQLite table for DBFlow. districtId is the
 * autoincrementing primary key, and the other columns are name and a cityId integer. Saves go
 * through an AutoIncrementModelSaver: it uses getInsertStatementQuery when the database should
 * assign the key and getCompiledStatementQuery when the key is bound too. After an insert it
 * stores the returned row id through updateAutoIncrement. Every binder fills placeholders by
 * position, so a new column has to be added to the SQL strings, the binders, getProperty and
 * loadFromCursor together.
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

public final class District_Table extends ModelAdapter<District> {
  /**
   * Query handles for the three columns, e.g. District_Table.cityId.eq(7) selects the districts
   * whose cityId is 7.
   */
  public static final Property<Integer> districtId = new Property<>(District.class, "districtId");

  public static final Property<String> name = new Property<>(District.class, "name");

  public static final Property<Integer> cityId = new Property<>(District.class, "cityId");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery: districtId, name,
   * cityId.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{districtId,name,cityId};

  public District_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<District> getModelClass() {
    return District.class;
  }

  @Override
  public final String getTableName() {
    return "`District`";
  }

  @Override
  public final ModelSaver<District> createSingleModelSaver() {
    return new AutoIncrementModelSaver<District>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Number getAutoIncrementingId(District model) {
    return model.districtId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "districtId";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, District model) {
    // The primary key is left out so that SQLite picks the next districtId.
    values.put("`name`", model.name);
    values.put("`cityId`", model.cityId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, District model, int start) {
    // Binds name and cityId at start+1 and start+2. getInsertStatementQuery needs start 0, which
    // gives positions 1 and 2. bindToStatement passes 1, which gives positions 2 and 3 after the
    // key.
    statement.bindStringOrNull(start + 1, model.name);
    statement.bindLong(start + 2, model.cityId);
  }

  @Override
  public final void updateAutoIncrement(District model, Number id) {
    // Writes the database-assigned row id into the model after insert; intValue drops any bits
    // above 32.
    model.districtId = id.intValue();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, District model) {
    // Same key-then-rest order as bindToStatement, but keyed by column name, so the order has no
    // effect here.
    contentValues.put("`districtId`", model.districtId);
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, District model) {
    statement.bindLong(1, model.districtId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, District model) {
    // Matches the five-column UPDATE with its four placeholders: districtId, name and cityId in
    // SET, then districtId again for WHERE. Both key positions read the same field, so a row
    // cannot be moved to a new key this way.
    statement.bindLong(1, model.districtId);
    statement.bindStringOrNull(2, model.name);
    statement.bindLong(3, model.cityId);
    statement.bindLong(4, model.districtId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, District model) {
    statement.bindLong(1, model.districtId);
  }

  @Override
  public final boolean exists(District model, DatabaseWrapper wrapper) {
    return model.districtId > 0 && SQLite.selectCountOf()
    .from(District.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(District model) {
    // Builds a single equality on districtId. This clause serves as the WHERE of exists and of
    // other key-based lookups.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(districtId.eq(model.districtId));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either "cityId" or "`cityId`"; the check is case-sensitive,
    // and unknown names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`cityId`": {
        return cityId;
      }
      case "`districtId`": {
        return districtId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `District`(`districtId` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cityId` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `District`(`name`,`cityId`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `District`(`districtId`,`name`,`cityId`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `District` SET `districtId`=?,`name`=?,`cityId`=? WHERE `districtId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `District` WHERE `districtId`=?";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, District model) {
    // A NULL districtId or cityId reads as the cursor's int default rather than failing, and a
    // NULL name uses the string default.
    model.districtId = cursor.getIntOrDefault("districtId");
    model.name = cursor.getStringOrDefault("name");
    model.cityId = cursor.getIntOrDefault("cityId");
  }

  @Override
  public final District newInstance() {
    return new District();
  }
}
