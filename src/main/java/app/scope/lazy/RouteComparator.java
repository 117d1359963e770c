/*
 * Orders two RouteItem objects by the order value of each one's tree node from TreeNodes.of,
 * letting AppContextHolder.compare decide the sign.
 */
package app.scope.lazy;

import context.AppContextHolder;

import items.RouteItem;

import java.util.Comparator;

public final class RouteComparator implements Comparator {
    @Override
    public int compare(Object routeItem, Object routeItem2) {
        return AppContextHolder.compare(app.tree.TreeNodes.of((RouteItem) routeItem).getOrder(), app.tree.TreeNodes.of((RouteItem) routeItem2).getOrder());
    }
}
