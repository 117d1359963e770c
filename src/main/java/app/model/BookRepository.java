/*
 * Declares a data-access contract of nine query methods that all return raw, untyped lists. Two
 * take a Criteria with a view-model or fragment record. The rest take O_2 with paging offsets,
 * sources, positions or a category entry, and listItems takes a ContinuationState.
 */
package app.model;

import androidx.room.O_2;

import java.util.ArrayList;
import java.util.List;

import metadataversion.Criteria;

import providers.ContextProvider;

import records.AppLogger;
import records.CategoryEntry;
import records.ContentDetailViewModel;
import records.PermissionFragment;
import records.RangeSpec;

public interface BookRepository {


    ArrayList fetchSorted(ContentDetailViewModel arg0, Criteria arg1);

    ArrayList fetchFiltered(PermissionFragment arg0, Criteria arg1);

    /**
     * offset and pageSize choose which slice of results to return, and range narrows them further;
     * no bounds are checked at this level.
     */
    List fetchRange(O_2 scope, ContextProvider position, int offset, int pageSize, RangeSpec range);

    List fetchBookmarks(O_2 scope, AppLogger source);

    List fetchNotes(O_2 scope, AppLogger source);

    List fetchSections(O_2 a, ContextProvider p, int makeRef);

    List fetchChapters(O_2 a, ContextProvider p, int makeRef);

    List fetchCategories(O_2 a, CategoryEntry ctx);

    ArrayList listItems(ContinuationState ctx);
}
