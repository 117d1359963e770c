/*
 * Implements the search-history DAO on Room by wrapping each public method's work in a function
 * object and passing it to DBUtil.performBlocking, which blocks the calling thread until the work
 * finishes. Writes run inside a transaction, and reads run read-only without one.
 * SearchHistoryDaoAction sends insert and update back through runInsert and runUpdate, which use
 * the two entity adapters built in the constructor. The query and delete helpers each prepare,
 * bind, step and close one statement.
 */
package kr.co.quasanex.youngkangapp.common.database;

import app.epub.viewer.LayoutBindAction;

import app.lambdas.DispatchFunction;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.co.quasanex.welaaa.voice.onnx.g2p.DelegatingFunction;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter __insertAdapterOfSearchHistory;

  private final EntityDeleteOrUpdateAdapter __updateAdapterOfSearchHistory;

  public SearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: supplies the INSERT text and binds an entity's id and name to its two
    // placeholders.
    this.__insertAdapterOfSearchHistory = new EntityInsertAdapter<SearchHistory>() {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a fresh id. For
        // example, SearchHistory(0, "a") gets the next id, while SearchHistory(7, "a") is stored
        // as id 7 and aborts with a constraint error if id 7 already exists.
        return "INSERT OR ABORT INTO `SearchHistory` (`id`,`search_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.SQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        statement.bindLong(1, entity.getId());
        // The table declares search_name NOT NULL, so a null name bound here makes the statement
        // fail instead of storing NULL.
        if (entity.getSearch_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSearch_name());
        }
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeleteOrUpdateAdapter<SearchHistory>() {
      @Override
      @NonNull
      public String createQuery() {
        // The id is both set and matched, so the row keeps its id and only its name changes. If no
        // row has that id, nothing is updated.
        return "UPDATE OR ABORT `SearchHistory` SET `id` = ?,`search_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.SQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSearch_name() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSearch_name());
        }
        // The third placeholder is the WHERE id, bound to the same value as the first.
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public void insert(final SearchHistory searchHistory) {
    // Not read-only and inside a transaction; kind 1 makes the action insert.
    DBUtil.performBlocking(__db, false, true, new SearchHistoryDaoAction(this, searchHistory, 1));
  }

  @Override
  public void delete(final int id) {
    // Same write mode as insert; the id to delete is carried inside the action object.
    DBUtil.performBlocking(__db, false, true, new LayoutBindAction(id, 3));
  }

  @Override
  public List<SearchHistory> getAll() {
    // Read-only and without a transaction; the untyped result is cast to the list type.
    return (List<SearchHistory>) DBUtil.performBlocking(__db, true, false, new DelegatingFunction(16));
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, new DelegatingFunction(14));
  }

  @Override
  public void deleteExtraItems() {
    DBUtil.performBlocking(__db, false, true, new DelegatingFunction(15));
  }

  @Override
  public void update(final SearchHistory searchHistory) {
    // Kind 0 makes the action run the update adapter.
    DBUtil.performBlocking(__db, false, true, new SearchHistoryDaoAction(this, searchHistory, 0));
  }

  @Override
  public SearchHistory getSearchHistory(final String searchName) {
    // Read-only lookup by exact name; the result is null when no row matches.
    return (SearchHistory) DBUtil.performBlocking(__db, true, false, new DispatchFunction(searchName, 20));
  }

  // Entry points used by the function objects handed to ResultKt.performBlocking.
  public static Object runDeleteExtraItems(final androidx.sqlite.SQLiteConnection _connection) {
    return deleteExtraItemsOnConnection(_connection);
  }

  /**
   * Takes the DAO instance because the adapters are instance fields.
   */
  public static Object runInsert(final SearchHistoryDao_Impl dao, final SearchHistory searchHistory,
      final androidx.sqlite.SQLiteConnection _connection) {
    return dao.insertOnConnection(searchHistory, _connection);
  }

  public static List runGetAll(final androidx.sqlite.SQLiteConnection _connection) {
    return queryAllOnConnection(_connection);
  }

  public static Object runUpdate(final SearchHistoryDao_Impl dao, final SearchHistory searchHistory,
      final androidx.sqlite.SQLiteConnection _connection) {
    return dao.updateOnConnection(searchHistory, _connection);
  }

  public static Object runDeleteAll(final androidx.sqlite.SQLiteConnection _connection) {
    return deleteAllOnConnection(_connection);
  }

  public static Object runDelete(final int id, final androidx.sqlite.SQLiteConnection _connection) {
    return deleteOnConnection(id, _connection);
  }

  public static SearchHistory runGetSearchHistory(final String searchName,
      final androidx.sqlite.SQLiteConnection _connection) {
    return querySearchHistoryOnConnection(searchName, _connection);
  }

  /**
   * No type converters are needed: both columns map directly to SQLite INTEGER and TEXT.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private Object insertOnConnection(final SearchHistory searchHistory, final androidx.sqlite.SQLiteConnection _connection) {
    __insertAdapterOfSearchHistory.insert(_connection, searchHistory);
    return null;
  }

  private Object updateOnConnection(final SearchHistory searchHistory, final androidx.sqlite.SQLiteConnection _connection) {
    // handle returns the number of changed rows, which is dropped here.
    __updateAdapterOfSearchHistory.handle(_connection, searchHistory);
    return null;
  }

  private static List queryAllOnConnection(final androidx.sqlite.SQLiteConnection _connection) {
    // Highest id first; auto-assigned ids only grow, so those entries come out newest first.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY id desc";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Columns are looked up by name, so SELECT * column order does not matter; the lookup throws
      // if a column is missing.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfSearchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_name");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>();
      while (_stmt.step()) {
        final SearchHistory _item;
        final int _tmpId;
        // The id is read as a long and narrowed to the int that SearchHistory takes.
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpSearch_name;
        if (_stmt.isNull(_columnIndexOfSearchName)) {
          _tmpSearch_name = null;
        } else {
          _tmpSearch_name = _stmt.getText(_columnIndexOfSearchName);
        }
        _item = new SearchHistory(_tmpId,_tmpSearch_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the statement even when reading a row throws.
      _stmt.close();
    }
  }

  private static Object deleteAllOnConnection(final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "DELETE FROM SearchHistory";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // A single step runs the DELETE; there are no result rows to read.
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static Object deleteExtraItemsOnConnection(final androidx.sqlite.SQLiteConnection _connection) {
    // Keeps the 10 rows with the highest ids and deletes the rest. With ids 1 to 15 it deletes 1
    // to 5; with 10 or fewer rows it deletes nothing.
    final String _sql =
        "DELETE FROM SearchHistory WHERE id NOT IN (SELECT id FROM SearchHistory ORDER BY id DESC LIMIT 10)";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static Object deleteOnConnection(final int id, final androidx.sqlite.SQLiteConnection _connection) {
    final String _sql = "DELETE FROM SearchHistory Where id = ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // An id that matches no row deletes nothing.
      _stmt.bindLong(_argIndex, id);
      _stmt.step();
      return null;
    } finally {
      _stmt.close();
    }
  }

  private static SearchHistory querySearchHistoryOnConnection(final String searchName,
      final androidx.sqlite.SQLiteConnection _connection) {
    // With SQLite's default collation the = comparison is exact and case-sensitive.
    final String _sql = "SELECT * FROM SearchHistory WHERE search_name = ?";
    final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // In SQL, search_name = NULL is never true, so a null name finds no row and the method
      // returns null.
      if (searchName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, searchName);
      }
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfSearchName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "search_name");
      final SearchHistory _result;
      // Only the first result row is read; if several rows share the name, SQLite's scan order
      // decides which one comes back.
      if (_stmt.step()) {
        final int _tmpId;
        _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        final String _tmpSearch_name;
        if (_stmt.isNull(_columnIndexOfSearchName)) {
          _tmpSearch_name = null;
        } else {
          _tmpSearch_name = _stmt.getText(_columnIndexOfSearchName);
        }
        _result = new SearchHistory(_tmpId,_tmpSearch_name);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
