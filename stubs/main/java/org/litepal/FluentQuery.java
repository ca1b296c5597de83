/*
 * Stand-in for org.litepal.FluentQuery of the LitePal ORM (not served by any registry): the
 * query that LitePal.where(...) returns, with the find and findFirst the app calls.
 */
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.query(modelClass, conditions, null);
    }

    /** The first matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Tables.query(modelClass, conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
