// Stand-in for DBFlow 4's OperatorGroup (library not served): conditions joined by AND / OR.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        separators.add(separator);
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(separators.get(i));
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        query.append(')');
    }
}
