/*
 * Room callback that holds a DAO, one SearchHistory entry and a kind code. When Room calls it with
 * a SQLiteConnection, it performs that entry's write on the connection.
 */
package kr.co.quasanex.youngkangapp.common.database;

import kotlin.jvm.functions.Function1;

public final class SearchHistoryDaoAction implements Function1 {
  public final int kind;

  public final SearchHistoryDao_Impl dao;

  public final SearchHistory history;

  public SearchHistoryDaoAction(SearchHistoryDao_Impl impl, SearchHistory entry, int actionKind) {
    kind = actionKind;
    dao = impl;
    history = entry;
  }

  @Override
  public final Object invoke(Object obj) {
    // Kind 0 selects update; 1, or any other value, selects insert.
    switch (kind) {
      case 0:
        return SearchHistoryDao_Impl.runUpdate(dao, history, (androidx.sqlite.SQLiteConnection) obj);
      default:
        return SearchHistoryDao_Impl.runInsert(dao, history, (androidx.sqlite.SQLiteConnection) obj);
    }
  }
}
