/*
 * Extends the book query contract with two loaders that share the same three arguments and return
 * an untyped Object.
 */
package app.model;

import androidx.room.O_2;

import items.ItemSource;

import records.AppLogger;

public interface ContinuationRepository extends BookRepository {
    Object loadPage(O_2 a, AppLogger l, ItemSource i);
    Object loadItems(O_2 a, AppLogger l, ItemSource i);
}
