/*
 * Maps Warehouse objects to and from the Warehouse SQLite table for DBFlow. It binds model fields
 * to the insert, update and delete statements, reads them back from cursors and supplies each SQL
 * string. warehouseId is the autoincrement primary key: the plain insert statement leaves it out
 * so SQLite assigns it, and updateAutoIncrement stores the generated value back as a short. The
 * compiled insert, update and delete statements all bind it. The static Property fields let typed
 * queries name these columns.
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

public final class Warehouse_Table extends ModelAdapter<Warehouse> {

    public static final Property<Short> warehouseId = new Property<Short>(Warehouse.class, "warehouseId");

    public static final Property<String> warehouseNo = new Property<String>(Warehouse.class, "warehouseNo");

    public static final Property<String> name = new Property<String>(Warehouse.class, "name");

    /**
     * Same order as the columns in the creation query.
     */
    public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{warehouseId, warehouseNo, name};

    public Warehouse_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Warehouse> getModelClass() {
        return Warehouse.class;
    }

    @Override
    public final Warehouse newInstance() {
        return new Warehouse();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Column names are quoted with backticks when needed, so "name" and "`name`" both match.
        // Any other name throws IllegalArgumentException.
        String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName2) {
            case "`warehouseId`": {
                return warehouseId;
            }
            case "`warehouseNo`": {
                return warehouseNo;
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
    public final void updateAutoIncrement(Warehouse model, Number id) {
        // The id is narrowed to a short, so values above 32767 wrap; for example, 32768 becomes
        // -32768.
        model.warehouseId = id.shortValue();
    }

    @Override
    public final Number getAutoIncrementingId(Warehouse model) {
        return model.warehouseId;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "warehouseId";
    }

    @Override
    public final ModelSaver<Warehouse> createSingleModelSaver() {
        // Single-model saves use the auto-increment saver, which matches the generated
        // warehouseId.
        return new AutoIncrementModelSaver<Warehouse>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Warehouse model) {
        // warehouseId is left out so the database assigns it on insert.
        values.put("`warehouseNo`", model.warehouseNo);
        values.put("`name`", model.name);
    }

    @Override
    public final void bindToContentValues(ContentValues values, Warehouse model) {
        // Puts the id first, then reuses the insert binding for the other columns.
        values.put("`warehouseId`", model.warehouseId);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Warehouse model, int start) {
        // start shifts the indexes. bindToStatement passes 1, so warehouseNo and name land at 2
        // and 3 after the id, matching the compiled insert. With start 0 they fill the two slots
        // of the plain insert.
        statement.bindStringOrNull(1 + start, model.warehouseNo);
        statement.bindStringOrNull(2 + start, model.name);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Warehouse model) {
        // Index 1 is warehouseId, the first column of the compiled insert.
        statement.bindLong(1, model.warehouseId);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Warehouse model) {
        // Three SET values, then the WHERE id at index 4. Both ids come from the model, so the row
        // is matched by its current id.
        statement.bindLong(1, model.warehouseId);
        statement.bindStringOrNull(2, model.warehouseNo);
        statement.bindStringOrNull(3, model.name);
        statement.bindLong(4, model.warehouseId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, Warehouse model) {
        statement.bindLong(1, model.warehouseId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Warehouse model) {
        // The OrDefault getters fall back to a default value instead of failing when a column is
        // null.
        model.warehouseId = cursor.getShortOrDefault("warehouseId");
        model.warehouseNo = cursor.getStringOrDefault("warehouseNo");
        model.name = cursor.getStringOrDefault("name");
    }

    @Override
    public final boolean exists(Warehouse model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false without querying, so a new model with id 0 counts as
        // not stored. Otherwise a count query checks for a row with that id.
        return model.warehouseId > 0 && SQLite.selectCountOf()
        .from(Warehouse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Warehouse model) {
        // The key has a single column, so the clause is just warehouseId equals the model's id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(warehouseId.eq(model.warehouseId));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run on each startup without error.
        return "CREATE TABLE IF NOT EXISTS `Warehouse`(`warehouseId` INTEGER PRIMARY KEY AUTOINCREMENT, `warehouseNo` TEXT, `name` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Warehouse`(`warehouseNo`,`name`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Warehouse`(`warehouseId`,`warehouseNo`,`name`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Parameter order here is the order bindToUpdateStatement fills.
        return "UPDATE `Warehouse` SET `warehouseId`=?,`warehouseNo`=?,`name`=? WHERE `warehouseId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Warehouse` WHERE `warehouseId`=?";
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted, like the column names in the queries.
        return "`Warehouse`";
    }
}
