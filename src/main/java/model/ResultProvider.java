/*
 * Extends QuerySource with key, item and tag sets and two result lookups by context and location;
 * defaultInstance is an interface constant pointing at DefaultResultSource.instance.
 */
package model;

import java.util.Collection;
import java.util.Set;

import lookup.QueryLocation;
import query.QueryContext;

public interface ResultProvider extends QuerySource {
    DefaultResultSource defaultInstance = DefaultResultSource.instance;
    Set getItems();
    Collection findResults(QueryContext query, QueryLocation location);
    Set getTags();
    Collection findResultsFiltered(QueryContext query, QueryLocation location);
    Set getKeys();
}
