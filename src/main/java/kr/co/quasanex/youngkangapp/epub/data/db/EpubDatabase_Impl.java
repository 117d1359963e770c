package kr.co.quasanex.youngkangapp.epub.data.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import telvevik.EpubDatabaseCallback;

import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao;
import kr.co.quasanex.youngkangapp.epub.data.db.dao.EpubDatabaseDao_Impl;

public final class EpubDatabase_Impl extends EpubDatabase {
  private volatile EpubDatabaseDao _epubDatabaseDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    return new EpubDatabaseCallback(this);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "epub_history_table","epub_table","epub_book_mark_table","epub_highlight_table");
  }

  @Override
  public void clearAllTables() {
    performClear(false, "epub_history_table", "epub_table", "epub_book_mark_table", "epub_highlight_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EpubDatabaseDao.class, EpubDatabaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // EpubDatabaseCallback sits in another package, so it starts invalidation tracking through this.
  public void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public EpubDatabaseDao getDao() {
    if (_epubDatabaseDao != null) {
      return _epubDatabaseDao;
    } else {
      synchronized(this) {
        if(_epubDatabaseDao == null) {
          _epubDatabaseDao = new EpubDatabaseDao_Impl(this);
        }
        return _epubDatabaseDao;
      }
    }
  }
}
