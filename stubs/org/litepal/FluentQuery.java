package org.litepal;

import java.util.List;

/**
 * Stand-in for LitePal's query builder (LitePal is served by no registry): holds the ORDER BY
 * clause given to {@link LitePal#order(String)} and runs the query.
 */
public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> type) {
        return LitePal.query(type, null, null, orderBy);
    }
}
