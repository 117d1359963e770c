/*
 * Result set whose keys, items and tags are all the one shared EmptySetHolder.EMPTY set; callers
 * use the single instance field rather than constructing new ones.
 */
package model;

import collections.EmptySetHolder;

import java.util.Set;

public final class EmptyResultSets extends ResultSetBase {
	public static final EmptyResultSets instance = new EmptyResultSets();
	@Override final public Set getKeys() {
		return EmptySetHolder.EMPTY;
	}
	@Override final public Set getItems() {
		return EmptySetHolder.EMPTY;
	}
    @Override
    final public Set getTags() {
        return EmptySetHolder.EMPTY;
    }
}
