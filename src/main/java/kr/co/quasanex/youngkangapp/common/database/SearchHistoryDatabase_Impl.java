/*
 * Room database implementation for one SearchHistory table at schema version 1. The open delegate
 * creates the table and Room's master table, stores the identity hash and starts invalidation
 * tracking on open. It also compares the live table with the expected columns when Room asks for
 * validation. searchHistoryDao lazily builds one SearchHistoryDao_Impl bound to this database and
 * returns that same instance on every later call.
 */
package kr.co.quasanex.youngkangapp.common.database;

import androidx.room.migration.AutoMigrationSpec;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;

import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Version 1 plus the schema identity hashes Room compares with the value stored in
    // room_master_table when the database is opened.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "1a20322dc5320f091d18845b439327e5", "15dfdc196d70cb8d2a14049987289193") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows, so the DAO's ordering by id
        // follows insertion order for auto-assigned ids.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_name` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity-hash row, even if table
        // creation runs again.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a20322dc5320f091d18845b439327e5')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `SearchHistory`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Sets up change tracking for SearchHistory each time a connection opens.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection db) {
        final Map<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        // Column arguments give the name, type, NOT NULL flag, primary-key position (1 for id, 0
        // for search_name) and no default value.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("search_name", new TableInfo.Column("search_name", "TEXT", true, 0, null, 1));
        final Set _foreignKeysSearchHistory = new HashSet(0);
        final Set _indicesSearchHistory = new HashSet(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "SearchHistory");
        // Any difference in columns, foreign keys or indices fails validation, with a message
        // showing the expected and found forms that Room reports as an error.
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
    // Only SearchHistory is tracked; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistory");
  }

  @Override
  public void clearAllTables() {
    // The flag is false because the schema declares no foreign keys.
    performClear(false, "SearchHistory");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no converters, so it maps to an empty list.
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so this set and the migration list below are both empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // The volatile field lets the unsynchronized check see a fully built DAO, and the re-check
    // under the lock stops two threads from each creating one.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
