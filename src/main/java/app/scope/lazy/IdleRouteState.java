/*
 * A NumberRounding subtype with no fields beyond its shared INSTANCE constant.
 */
package app.scope.lazy;

import rounding.NumberRounding;

public final class IdleRouteState extends NumberRounding {
    public static final IdleRouteState INSTANCE = new IdleRouteState();
}
