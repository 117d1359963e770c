/*
 * Single-method factory that builds a BadgeDetailClickListener from the given MemberRef.
 */
package app.model;

import identity.MemberRef;

public interface ResolverFactory {
    BadgeDetailClickListener createResolver(MemberRef baseModule);
}
