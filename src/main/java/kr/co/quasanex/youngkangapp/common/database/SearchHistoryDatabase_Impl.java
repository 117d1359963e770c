package kr.co.quasanex.youngkangapp.common.database;

import schemareader.AnimationUpdateListener;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;

import tables.OnLoadMoreListener;
import tables.BookmarkFragment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;

public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first hash must equal the identity_hash written into room_master_table
    // below, or the stored schema is treated as different.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "1a20322dc5320f091d18845b439327e5", "1530f2e698dda457bfb4f930538717a5") {
      @Override
      public void createAllTables(@NonNull final sqlite.Database db) {
        // search_name NOT NULL here must agree with the notNull flag checked in onValidateSchema,
        // or validation fails on every open.
        ddl.SqlRunner.exec("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_name` TEXT NOT NULL)", db);
        ddl.SqlRunner.exec("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", db);
        // Row 42 is the single fixed row holding the identity hash; INSERT OR REPLACE keeps it to
        // one row when tables are re-created.
        ddl.SqlRunner.exec("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a20322dc5320f091d18845b439327e5')", db);
      }

      @Override
      public void dropAllTables(@NonNull final sqlite.Database db) {
        ddl.SqlRunner.exec("DROP TABLE IF EXISTS `SearchHistory`", db);
      }

      @Override
      public void onCreate(@NonNull final sqlite.Database db) {
      }

      @Override
      public void onOpen(@NonNull final sqlite.Database db) {
        // Invalidation tracking is set up on every open, not only on creation, so change
        // notifications work for an existing file too.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final sqlite.Database db) {
        ResultKt.prepareForMigration(db);
      }

      @Override
      public void onPostMigrate(@NonNull final sqlite.Database db) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final sqlite.Database db) {
        // These column descriptions must match the CREATE TABLE statement exactly; any difference
        // in type, nullability or key position counts as a mismatch.
        final Map<String, OnLoadMoreListener> _columnsSearchHistory = new HashMap<String, OnLoadMoreListener>(2);
        _columnsSearchHistory.put("id", new OnLoadMoreListener(1, 1, "id", "INTEGER", null, true));
        _columnsSearchHistory.put("search_name", new OnLoadMoreListener(0, 1, "search_name", "TEXT", null, true));
        final Set _foreignKeysSearchHistory = new HashSet(0);
        final Set _indicesSearchHistory = new HashSet(0);
        final BookmarkFragment2 _infoSearchHistory = new BookmarkFragment2("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final BookmarkFragment2 _existingSearchHistory = AnimationUpdateListener.readTableInfo("SearchHistory", db);
        // On a mismatch the result carries both the expected and the found table info, so the
        // message shows exactly which part differs.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenDelegate.ValidationResult(false, "SearchHistory(kr.co.quasanex.youngkangapp.common.database.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // SearchHistory is the only table watched; a new table would have to be added here for its
    // changes to be tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistory");
  }

  @Override
  public void clearAllTables() {
    // Clears the SearchHistory table only; room_master_table is left alone, so the identity hash
    // survives.
    performClear(false, "SearchHistory");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<migrations.Migration> getAutoMigrations(
      @NonNull final Map<Class<Object>, Object> autoMigrationSpecs) {
    final List<migrations.Migration> _autoMigrations = new ArrayList<migrations.Migration>();
    return _autoMigrations;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Double-checked locking: the field is volatile, so a DAO published by one thread is fully
    // visible to others. Only one instance is ever created.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the block.
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
