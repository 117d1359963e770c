/*
 * A NumberRounding subtype with no fields beyond its shared INSTANCE constant.
 */
package app.scope.lazy;

import rounding.NumberRounding;

public final class EmptyRouteState extends NumberRounding {
    public static final EmptyRouteState INSTANCE = new EmptyRouteState();
}
