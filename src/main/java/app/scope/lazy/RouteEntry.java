/*
 * Wraps one RouteItem as a NumberRounding subtype; the item is set once, at construction.
 */
package app.scope.lazy;

import items.RouteItem;

import rounding.NumberRounding;

public final class RouteEntry extends NumberRounding {
    public final RouteItem item;

    public RouteEntry(RouteItem item) {
        this.item = item;
    }
}
