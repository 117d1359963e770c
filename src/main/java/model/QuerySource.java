package model;

import java.util.Collection;

import actions.ClickAction;
import lookup.QueryLocation;
import query.QueryContext;
import results.ResolvedResult;

/**
 * Collects results for options and an action, or resolves one result at a location.
 */
public interface QuerySource {
    Collection collect(QueryOptions query, ClickAction action);
    ResolvedResult resolve(QueryContext context, QueryLocation location);
}
