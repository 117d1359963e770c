/*
 * Holds a list of route descriptors and a dynamic-group flag, built either from an Android Bundle
 * or directly. fromBundle reads the "routes" parcelable list and the "supportsDynamicGroupRoute"
 * boolean, turns each route Bundle into a RouteDescriptor, and passes the result to the first
 * constructor. That constructor sets variant to 1, so toString prints the routes and an overall
 * validity flag. The List constructor sets variant to 0, so its instances print with Object's
 * toString.
 */
package app.scope.lazy;

import android.os.Bundle;

import media.RouteDescriptor;

import text.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProviderDescriptor {
    // Chooses the toString form: 1 describes the routes, anything else uses Object's.
    public final int variant;
    public final List routes;
    public final boolean supportsDynamicGroups;

    /**
     * Used by fromBundle; a null list becomes the shared immutable empty list, so routes is never
     * null in this form.
     */
    public ProviderDescriptor(boolean supportsDynamicGroups, ArrayList routes) {
        this.variant = 1;
        if (routes == null) {
            this.routes = Collections.EMPTY_LIST;
        } else {
            this.routes = routes;
        }
        this.supportsDynamicGroups = supportsDynamicGroups;
    }

    /**
     * Returns null for a null bundle. A missing or empty "routes" list leaves routes null, which
     * the constructor turns into the empty list. The flag defaults to false when its key is
     * absent.
     */
    public static ProviderDescriptor fromBundle(Bundle bundle) {
        ArrayList routes = null;
        if (bundle == null) {
            return null;
        }
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("routes");
        if (parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
            int size = parcelableArrayList.size();
            routes = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each element must be a Bundle or null, or the cast throws ClassCastException;
                // null elements are kept as null entries, so routes may hold nulls.
                Bundle routeBundle = (Bundle) parcelableArrayList.get(i);
                routes.add(routeBundle != null ? new RouteDescriptor(routeBundle) : null);
            }
        }
        boolean supportsDynamicGroups = bundle.getBoolean("supportsDynamicGroupRoute", false);
        return new ProviderDescriptor(supportsDynamicGroups, routes);
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 1: {
                StringBuilder sb = new StringBuilder("MediaRouteProviderDescriptor{ routes=");
                List routes = this.routes;
                StringBuilder prefix = sb.append(Arrays.toString(routes.toArray())).append(", isValid=");
                int size = routes.size();
                // isValid is true only when every route is non-null and reports isValid(), and an
                // empty list counts as valid. For [valid, null] the loop passes index 0, stops at
                // index 1 with valid still false, and returns at once.
                boolean valid = false;
                int i = 0;
                while (true) {
                    if (i < size) {
                        RouteDescriptor route = (RouteDescriptor) routes.get(i);
                        if (route != null && route.isValid()) {
                            i++;
                            continue;
                        }
                    } else {
                        valid = true;
                    }
                    return StringHelper.appendTail(prefix, valid, " }");
                }
            }
            default:
                return super.toString();
        }
    }

    /**
     * Keeps the given list as it is, null included; since variant is 0, toString falls back to
     * Object's form.
     */
    public ProviderDescriptor(List routes, boolean supportsDynamicGroups) {
        this.variant = 0;
        this.routes = routes;
        this.supportsDynamicGroups = supportsDynamicGroups;
    }
}
