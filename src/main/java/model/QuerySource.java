/*
 * Contract for sources that collect results for query options, passing each through an action, and
 * that resolve a location within a query context.
 */
package model;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import lookup.QueryLocation;
import query.QueryContext;
import results.ResolvedResult;

public interface QuerySource {
    Collection collect(QueryOptions query, Function1 action);
    ResolvedResult resolve(QueryContext context, QueryLocation location);
}
