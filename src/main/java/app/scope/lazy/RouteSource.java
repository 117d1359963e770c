/*
 * Declares six lookups on route data: three parameterless sets, and three queries that take a
 * QueryContext and return a collection, a RouteInfo and a RouteStatus.
 */
package app.scope.lazy;

import query.QueryContext;

import route.RouteInfo;
import route.RouteStatus;

import java.util.Collection;
import java.util.Set;

public interface RouteSource {
    Set getActiveRouteIds();

    Collection getRouteIds(QueryContext queryContext);

    Set getRouteInfo();

    Set getRouteKeys();

    RouteInfo getRouteStatus(QueryContext queryContext);

    RouteStatus getRoutesFor(QueryContext queryContext);
}
