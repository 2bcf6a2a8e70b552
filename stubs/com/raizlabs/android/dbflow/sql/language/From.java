// Stand-in for DBFlow 4's From/Where (library not served): builds the query on the model's table and
// runs it on Android's SQLite with the values as bound parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {
    private final String head;
    private final Class<T> table;
    private final OperatorGroup where = OperatorGroup.clause();

    From(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    /**
     * where, and and or add to one condition group and return this From, where DBFlow's where
     * returns a separate Where object instead.
     */
    public From<T> where(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public From<T> and(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> or(SQLOperator condition) {
        where.or(condition);
        return this;
    }

    private String query(List<Object> args, String tail) {
        StringBuilder query = new StringBuilder(head).append("FROM ")
                .append(FlowManager.getModelAdapter(table).getTableName());
        if (!where.isEmpty()) {
            query.append(" WHERE ");
            where.appendConditionToQuery(query, args);
        }
        return query.append(tail).toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private long runStatement(DatabaseWrapper wrapper, boolean count) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(query(args, ""));
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindObject(i + 1, args.get(i));
            }
            return count ? statement.simpleQueryForLong() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private List<T> load(String tail) {
        List<Object> args = new ArrayList<>();
        String sql = query(args, tail);
        // Values are bound as their toString text, so Integer 5 is bound as "5", while DBFlow
        // writes each value into the SQL string itself.
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = args.get(i).toString();
        }
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = database().rawQuery(sql, values)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public List<T> queryList() {
        return load("");
    }

    public T querySingle() {
        List<T> list = load(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void execute() {
        runStatement(database(), false);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return runStatement(wrapper, true) > 0;
    }
}
