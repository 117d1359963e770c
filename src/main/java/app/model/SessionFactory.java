/*
 * Single-method factory that produces an ItemSource from a permission record, a preset string and
 * two item keys.
 */
package app.model;

import items.ItemKey;
import items.ItemSource;

import records.PermissionFragment;

public interface SessionFactory {
    ItemSource createSession(PermissionFragment ctx, String preset, ItemKey indexKey, ItemKey model);
}
